/*
 * Holds an OAuth authentication body for Jackson JSON binding and Swagger documentation, with a
 * required type string and an optional redirect string. Callers build it with the chaining methods
 * type and redirect, which assign the field and return the same instance, or with the plain
 * setters. equals and hashCode compare both fields by value. toString renders a multi-line dump,
 * and toIndentedString indents any nested text.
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
 * OAuth Authentication
 */
@ApiModel(description = "OAuth Authentication")
@JsonPropertyOrder({
  // Fixes the serialized key order to type first, then redirect, whatever order the fields or
  // methods are declared in.
  AuthenticationOAuth.JSON_PROPERTY_TYPE,
  AuthenticationOAuth.JSON_PROPERTY_REDIRECT
})
public class AuthenticationOAuth {
  // The order list and the getter annotations both read these key constants, so renaming a JSON
  // key takes only one edit.
  public static final String JSON_PROPERTY_TYPE = "type";
  private String type;

  public static final String JSON_PROPERTY_REDIRECT = "redirect";
  private String redirect;

  public AuthenticationOAuth type(String type) {
    this.type = type;
    return this;
  }

  /**
   * Type of authentication: OAuth
   * @return type
  **/
  @ApiModelProperty(required = true, value = "Type of authentication: OAuth")
  @JsonProperty(JSON_PROPERTY_TYPE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public String getType() {
    // NON_ABSENT on this getter leaves a null type out of the JSON instead of writing it as null.
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public AuthenticationOAuth redirect(String redirect) {
    this.redirect = redirect;
    return this;
  }

  /**
   * URL to redirect to once the OAuth flow completes
   * @return redirect
  **/
  @Nullable
  @ApiModelProperty(value = "URL to redirect to once the OAuth flow completes")
  @JsonProperty(JSON_PROPERTY_REDIRECT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getRedirect() {
    // USE_DEFAULTS defers to the class or mapper inclusion setting, so a null redirect is written
    // or dropped depending on how the mapper is configured.
    return redirect;
  }

  public void setRedirect(String redirect) {
    this.redirect = redirect;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof keeps any subclass instance unequal to this
    // class, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthenticationOAuth authenticationOAuth = (AuthenticationOAuth) o;
    return Objects.equals(this.type, authenticationOAuth.type) &&
        Objects.equals(this.redirect, authenticationOAuth.redirect);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal objects get equal hash codes.
    return Objects.hash(type, redirect);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthenticationOAuth {\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    redirect: ").append(toIndentedString(redirect)).append("\n");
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
    // Indents every line after the first so nested multi-line values line up under their key; for
    // example "a\nb" becomes "a\n    b". Null prints as the text null.
    return o.toString().replace("\n", "\n    ");
  }

}
