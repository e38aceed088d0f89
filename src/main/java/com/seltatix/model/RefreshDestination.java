package com.seltatix.model;

import io.swagger.annotations.ApiModel;

import java.util.Objects;

/**
 * This is a destination which refreshes the data periodically.
 */
@ApiModel(description = "This is a destination which refreshes the data periodically.")
public class RefreshDestination extends DestinationTask {
  public RefreshDestination() {
    // Every new instance carries the type "refresh" through the parent. There are no settings of
    // its own, so equality and hashing come from DestinationTask alone.
    setType("refresh");
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RefreshDestination {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  @Override
  protected String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
