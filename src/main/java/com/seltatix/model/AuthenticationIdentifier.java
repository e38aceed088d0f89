/*
 * Holds one identifier credential: a type label and the identifier value, each mapped to a JSON
 * property of the same name. Fluent methods and setters assign the same two fields, and equality,
 * hashing and text output all use both.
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
 * Identifier Authentication
 */
@ApiModel(description = "Identifier Authentication")
@JsonPropertyOrder({
  // The type is written before the identifier.
  AuthenticationIdentifier.JSON_PROPERTY_TYPE,
  AuthenticationIdentifier.JSON_PROPERTY_IDENTIFIER
})
public class AuthenticationIdentifier {
  public static final String JSON_PROPERTY_TYPE = "type";
  // Marked required in the API model. With NON_ABSENT on its getter, a null type is left out of
  // the written JSON rather than sent as null.
  private String type;

  public static final String JSON_PROPERTY_IDENTIFIER = "identifier";
  // Optional. It is written according to the mapper's default inclusion rule, unlike type.
  private String identifier;

  public AuthenticationIdentifier type(String type) {
    this.type = type;
    return this;
  }

  /**
   * Type of authentication: Identifier
   * @return type
  **/
  @ApiModelProperty(required = true, value = "Type of authentication: Identifier")
  @JsonProperty(JSON_PROPERTY_TYPE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public AuthenticationIdentifier identifier(String identifier) {
    this.identifier = identifier;
    return this;
  }

  /**
   * Identifier
   * @return identifier
  **/
  @Nullable
  @ApiModelProperty(value = "Identifier")
  @JsonProperty(JSON_PROPERTY_IDENTIFIER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getIdentifier() {
    return identifier;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires an exact class match, so an instance of a subclass never equals this one. Both
    // fields then compare with Objects.equals, where two nulls match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthenticationIdentifier authenticationIdentifier = (AuthenticationIdentifier) o;
    return Objects.equals(this.type, authenticationIdentifier.type) &&
        Objects.equals(this.identifier, authenticationIdentifier.identifier);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, which keeps the two consistent.
    return Objects.hash(type, identifier);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthenticationIdentifier {\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    identifier: ").append(toIndentedString(identifier)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  protected String toIndentedString(Object o) {
    // A null field prints as the word null instead of failing on toString().
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
