/*
 * Holds a reference to an authentication as an id, which can be used to pick it again, and a
 * display name, both nullable strings written to JSON as id then name. Each field has a chaining
 * setter that returns this instance and a plain setter. equals and hashCode use both fields, so
 * two keys with the same id but different names are not equal.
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
 * Authentication Key
 */
@ApiModel(description = "Authentication Key")
@JsonPropertyOrder({
  ProviderAuthenticationKey.JSON_PROPERTY_ID,
  ProviderAuthenticationKey.JSON_PROPERTY_NAME
})
public class ProviderAuthenticationKey {
  public static final String JSON_PROPERTY_ID = "id";
  // The id is stored exactly as given, with no trimming or format check.
  private String id;

  public static final String JSON_PROPERTY_NAME = "name";
  // The name is only for display, but it still takes part in equals and hashCode.
  private String name;

  public ProviderAuthenticationKey id(String id) {
    this.id = id;
    return this;
  }

  /**
   * Id of the authentication, used to reuse it.
   * @return id
  **/
  @Nullable
  @ApiModelProperty(value = "Id of the authentication, used to reuse it.")
  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public ProviderAuthenticationKey name(String name) {
    this.name = name;
    return this;
  }

  /**
   * Name of the authentication for display purposes.
   * @return name
  **/
  @Nullable
  @ApiModelProperty(value = "Name of the authentication for display purposes.")
  @JsonProperty(JSON_PROPERTY_NAME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProviderAuthenticationKey providerAuthenticationKey = (ProviderAuthenticationKey) o;
    // Both fields must match, and a null field equals only a null field.
    return Objects.equals(this.id, providerAuthenticationKey.id) &&
        Objects.equals(this.name, providerAuthenticationKey.name);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals, in the same order, so equal keys hash alike.
    return Objects.hash(id, name);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProviderAuthenticationKey {\n");
    // Prints the id in full alongside the name, with null shown as the text null.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

}
