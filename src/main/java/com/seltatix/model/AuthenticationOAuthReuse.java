/*
 * Describes a request to reuse an OAuth authentication that already exists, identified by its id
 * string, next to a required type string. Fields are set through chaining methods that return
 * this, or through plain setters. Jackson writes the keys in the order type, id. Value equality
 * and hashing cover both fields, and toString prints them one per line.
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
 * Reuse of an existing OAuth Authentication
 */
@ApiModel(description = "Reuse of an existing OAuth Authentication")
@JsonPropertyOrder({
  // Serialized key order is type, then id.
  AuthenticationOAuthReuse.JSON_PROPERTY_TYPE,
  AuthenticationOAuthReuse.JSON_PROPERTY_ID
})
public class AuthenticationOAuthReuse {
  // The JSON key constants are referenced both here and by the getter annotations, so the two
  // cannot drift apart.
  public static final String JSON_PROPERTY_TYPE = "type";
  private String type;

  public static final String JSON_PROPERTY_ID = "id";
  private String id;

  public AuthenticationOAuthReuse type(String type) {
    this.type = type;
    return this;
  }

  /**
   * Type of authentication: OAuthReuse
   * @return type
  **/
  @ApiModelProperty(required = true, value = "Type of authentication: OAuthReuse")
  @JsonProperty(JSON_PROPERTY_TYPE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public String getType() {
    // A null type is omitted from the output because of NON_ABSENT, while id below follows the
    // mapper's default inclusion.
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public AuthenticationOAuthReuse id(String id) {
    this.id = id;
    return this;
  }

  /**
   * Id of the authentication to reuse
   * @return id
  **/
  @Nullable
  @ApiModelProperty(value = "Id of the authentication to reuse")
  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getId() {
    // May be null when no id was supplied; under USE_DEFAULTS whether null appears in the JSON
    // depends on the mapper configuration.
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only objects of exactly this runtime class can compare equal; subclasses and nulls return
    // false here.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthenticationOAuthReuse authenticationOAuthReuse = (AuthenticationOAuthReuse) o;
    // Objects.equals treats two null fields as equal, so two empty instances compare equal.
    return Objects.equals(this.type, authenticationOAuthReuse.type) &&
        Objects.equals(this.id, authenticationOAuthReuse.id);
  }

  @Override
  public int hashCode() {
    // Built from type and id, the same fields equals uses, to keep hash-based collections
    // consistent.
    return Objects.hash(type, id);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthenticationOAuthReuse {\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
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
    // Replacing each newline with a newline plus four spaces indents nested output; a null
    // argument becomes the literal text null.
    return o.toString().replace("\n", "\n    ");
  }

}
