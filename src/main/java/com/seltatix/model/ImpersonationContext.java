/*
 * Carries one link string under the JSON key link, for Jackson binding and Swagger documentation.
 * It is set through the chaining method link or the setter. Equality, hashing and toString depend
 * only on the link, and the link is stored exactly as given.
 */
package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Sharing link for an item or a dashboard
 */
@ApiModel(description = "Sharing link for an item or a dashboard")
@JsonPropertyOrder({
  // One key, so the order list holds a single entry.
  ImpersonationContext.JSON_PROPERTY_LINK
})
public class ImpersonationContext {
  public static final String JSON_PROPERTY_LINK = "link";
  // Nullable string, stored as given with no parsing or validation.
  private String link;

  public ImpersonationContext link(String link) {
    this.link = link;
    return this;
  }

  /**
   * Link that can be shared
   * @return link
  **/
  @Nullable
  @ApiModelProperty(value = "Link that can be shared")
  @JsonProperty(JSON_PROPERTY_LINK)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getLink() {
    // Returned unchanged; serialization of null follows the mapper default because of
    // USE_DEFAULTS.
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Instances of other classes, subclasses included, never compare equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ImpersonationContext impersonationContext = (ImpersonationContext) o;
    // Plain string comparison, so links differing only in case or a trailing slash are unequal.
    return Objects.equals(this.link, impersonationContext.link);
  }

  @Override
  public int hashCode() {
    // Hashes just the link, consistent with equals.
    return Objects.hash(link);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ImpersonationContext {\n");
    sb.append("    link: ").append(toIndentedString(link)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  protected String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents continuation lines by four spaces; null returns null.
    return o.toString().replace("\n", "\n    ");
  }

}
