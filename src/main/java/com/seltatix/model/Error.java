/*
 * Represents an error response with an error code string and a description string, bound to JSON
 * by Jackson and documented for Swagger. The description's JSON key, error_description, differs
 * from its Java name, and the key constant maps the two. Both fields are optional, and equality
 * and hashing cover both. Inside this package the simple name Error means this class rather than
 * java.lang.Error.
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
 * Error
 */
@ApiModel(description = "Error")
@JsonPropertyOrder({
  // Writes error before error_description.
  Error.JSON_PROPERTY_ERROR,
  Error.JSON_PROPERTY_ERROR_DESCRIPTION
})
public class Error {
  public static final String JSON_PROPERTY_ERROR = "error";
  private String error;

  // The snake_case key here is the name the JSON uses; the Java field and accessors keep
  // camelCase.
  public static final String JSON_PROPERTY_ERROR_DESCRIPTION = "error_description";
  private String errorDescription;

  public Error error(String error) {
    this.error = error;
    return this;
  }

  /**
   * Error code
   * @return error
  **/
  @Nullable
  @ApiModelProperty(value = "Error code")
  @JsonProperty(JSON_PROPERTY_ERROR)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getError() {
    // Nullable; serialized under the key error.
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }

  public Error errorDescription(String errorDescription) {
    this.errorDescription = errorDescription;
    return this;
  }

  /**
   * Description of the error
   * @return errorDescription
  **/
  @Nullable
  @ApiModelProperty(value = "Description of the error")
  @JsonProperty(JSON_PROPERTY_ERROR_DESCRIPTION)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getErrorDescription() {
    // Serialized under error_description, not under the Java property name.
    return errorDescription;
  }

  public void setErrorDescription(String errorDescription) {
    this.errorDescription = errorDescription;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact-class comparison; null or any other type returns false.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The local variable shares the field's name, so this.error reads this instance's field while
    // error.error reads the other object's field.
    Error error = (Error) o;
    return Objects.equals(this.error, error.error) &&
        Objects.equals(this.errorDescription, error.errorDescription);
  }

  @Override
  public int hashCode() {
    // Hashes both fields, as equals compares them.
    return Objects.hash(error, errorDescription);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Error {\n");
    sb.append("    error: ").append(toIndentedString(error)).append("\n");
    sb.append("    errorDescription: ").append(toIndentedString(errorDescription)).append("\n");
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
