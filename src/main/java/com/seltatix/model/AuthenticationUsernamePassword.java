/*
 * Carries a username and password authentication body with a required type discriminator string,
 * bound to JSON by Jackson and described for Swagger. Values are assigned through chaining methods
 * that return this, or through setters. equals and hashCode cover all three fields. toString lists
 * each field on its own line through toIndentedString, the password among them.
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
 * Username and Password Authentication
 */
@ApiModel(description = "Username and Password Authentication")
@JsonPropertyOrder({
  // Keys are serialized in the fixed order type, username, password.
  AuthenticationUsernamePassword.JSON_PROPERTY_TYPE,
  AuthenticationUsernamePassword.JSON_PROPERTY_USERNAME,
  AuthenticationUsernamePassword.JSON_PROPERTY_PASSWORD
})
public class AuthenticationUsernamePassword {
  // Each key constant names the JSON property and is reused by the order list and by the matching
  // getter annotation.
  public static final String JSON_PROPERTY_TYPE = "type";
  private String type;

  public static final String JSON_PROPERTY_USERNAME = "username";
  private String username;

  public static final String JSON_PROPERTY_PASSWORD = "password";
  private String password;

  public AuthenticationUsernamePassword type(String type) {
    this.type = type;
    return this;
  }

  /**
   * Type of authentication: UsernamePassword
   * @return type
  **/
  @ApiModelProperty(required = true, value = "Type of authentication: UsernamePassword")
  @JsonProperty(JSON_PROPERTY_TYPE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public String getType() {
    // NON_ABSENT keeps a null type out of the output; the other two fields use the mapper's
    // default inclusion instead.
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public AuthenticationUsernamePassword username(String username) {
    this.username = username;
    return this;
  }

  /**
   * Username
   * @return username
  **/
  @Nullable
  @ApiModelProperty(value = "Username")
  @JsonProperty(JSON_PROPERTY_USERNAME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getUsername() {
    // Nullable; the value is returned exactly as stored, with no trimming or checks.
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public AuthenticationUsernamePassword password(String password) {
    this.password = password;
    return this;
  }

  /**
   * Password
   * @return password
  **/
  @Nullable
  @ApiModelProperty(value = "Password")
  @JsonProperty(JSON_PROPERTY_PASSWORD)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getPassword() {
    // Nullable; returned as stored, and the same value is written to JSON and shown in toString.
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class test makes an instance of a subclass never equal to an instance of this
    // class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthenticationUsernamePassword authenticationUsernamePassword = (AuthenticationUsernamePassword) o;
    // All three fields must match, nulls included: null equals null, but null never equals a
    // non-null value.
    return Objects.equals(this.type, authenticationUsernamePassword.type) &&
        Objects.equals(this.username, authenticationUsernamePassword.username) &&
        Objects.equals(this.password, authenticationUsernamePassword.password);
  }

  @Override
  public int hashCode() {
    // Hashes type, username and password together, matching the fields equals checks.
    return Objects.hash(type, username, password);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthenticationUsernamePassword {\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    username: ").append(toIndentedString(username)).append("\n");
    // The password value is included verbatim in this output.
    sb.append("    password: ").append(toIndentedString(password)).append("\n");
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
    // Prefixes each line after the first with four spaces; for example "x\ny" becomes "x\n    y".
    // Null prints as null.
    return o.toString().replace("\n", "\n    ");
  }

}
