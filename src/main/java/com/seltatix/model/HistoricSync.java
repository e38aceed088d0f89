/*
 * Models a historic sync request as a start and an end timestamp in epoch milliseconds plus a
 * Boolean flag for a completion e-mail. All three fields are optional boxed types set through
 * chaining methods or setters, and the class stores them as given. Jackson writes them in the
 * order start, end, email. equals and hashCode cover all three fields.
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
 * Historic Sync request
 */
@ApiModel(description = "Historic Sync request")
@JsonPropertyOrder({
  // Fixed key order: start, end, email.
  HistoricSync.JSON_PROPERTY_START,
  HistoricSync.JSON_PROPERTY_END,
  HistoricSync.JSON_PROPERTY_EMAIL
})
public class HistoricSync {
  public static final String JSON_PROPERTY_START = "start";
  // Boxed Long, so null means the caller gave no start.
  private Long start;

  public static final String JSON_PROPERTY_END = "end";
  private Long end;

  public static final String JSON_PROPERTY_EMAIL = "email";
  // Boxed Boolean with three states: true, false, or null when not given.
  private Boolean email;

  public HistoricSync start(Long start) {
    this.start = start;
    return this;
  }

  /**
   * Start of the range in milliseconds since the Epoch in UTC
   * @return start
  **/
  @Nullable
  @ApiModelProperty(value = "Start of the range in milliseconds since the Epoch in UTC")
  @JsonProperty(JSON_PROPERTY_START)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Long getStart() {
    // Returns the stored value unchanged; null stays null.
    return start;
  }

  public void setStart(Long start) {
    this.start = start;
  }

  public HistoricSync end(Long end) {
    this.end = end;
    return this;
  }

  /**
   * End of the range in milliseconds since the Epoch in UTC
   * @return end
  **/
  @Nullable
  @ApiModelProperty(value = "End of the range in milliseconds since the Epoch in UTC")
  @JsonProperty(JSON_PROPERTY_END)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Long getEnd() {
    // Returned as stored, with no comparison against start.
    return end;
  }

  public void setEnd(Long end) {
    this.end = end;
  }

  public HistoricSync email(Boolean email) {
    this.email = email;
    return this;
  }

  /**
   * True to e-mail the user when the sync completes
   * @return email
  **/
  @Nullable
  @ApiModelProperty(value = "True to e-mail the user when the sync completes")
  @JsonProperty(JSON_PROPERTY_EMAIL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Boolean getEmail() {
    // May be null, which differs from false; callers that test it as a boolean must handle null
    // before unboxing.
    return email;
  }

  public void setEmail(Boolean email) {
    this.email = email;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same runtime class for equality.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HistoricSync historicSync = (HistoricSync) o;
    // All three fields must match, and a null email is not equal to false.
    return Objects.equals(this.start, historicSync.start) &&
        Objects.equals(this.end, historicSync.end) &&
        Objects.equals(this.email, historicSync.email);
  }

  @Override
  public int hashCode() {
    // Combines start, end and email, the same fields equals compares.
    return Objects.hash(start, end, email);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HistoricSync {\n");
    sb.append("    start: ").append(toIndentedString(start)).append("\n");
    sb.append("    end: ").append(toIndentedString(end)).append("\n");
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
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
    // Indents each line after the first by four spaces; null yields null.
    return o.toString().replace("\n", "\n    ");
  }

}
