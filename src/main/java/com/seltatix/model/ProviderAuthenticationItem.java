/*
 * Describes one authentication provider as a display name, a providerType value and a nullable
 * list of ProviderAuthenticationKey entries, which Jackson maps to JSON in that property order. It
 * is the element type of the providers list in ProviderAuthentication. Its keys list follows the
 * same pattern: null until assigned, or until addKeysItem creates it. equals, hashCode and
 * toString all cover the three fields.
 */
package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Authentication Item
 */
@JsonPropertyOrder({
  ProviderAuthenticationItem.JSON_PROPERTY_NAME,
  ProviderAuthenticationItem.JSON_PROPERTY_PROVIDER_TYPE,
  ProviderAuthenticationItem.JSON_PROPERTY_KEYS
})
@ApiModel(description = "Authentication Item")
public class ProviderAuthenticationItem {
  public static final String JSON_PROPERTY_NAME = "name";
  // Plain String with no checks; null, empty and any other text are stored as given.
  private String name;

  public static final String JSON_PROPERTY_PROVIDER_TYPE = "providerType";
  private String providerType;

  public static final String JSON_PROPERTY_KEYS = "keys";
  // Starts null rather than empty, and under equals a null list and an empty list make two items
  // unequal.
  private List<ProviderAuthenticationKey> keys = null;


  public ProviderAuthenticationItem name(String name) {
    this.name = name;
    return this;
  }

   /**
   * This is the description of the provider for display purposes.
   * @return name
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "This is the description of the provider for display purposes.")
  @JsonProperty(JSON_PROPERTY_NAME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public String getName() {
    return name;
  }


  public void setName(String name) {
    this.name = name;
  }

  public ProviderAuthenticationItem providerType(String providerType) {
    this.providerType = providerType;
    return this;
  }

   /**
   * This is the value of the providerType to be passed in. This should not be displayed.
   * @return providerType
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "This is the value of the providerType to be passed in. This should not be displayed.")
  @JsonProperty(JSON_PROPERTY_PROVIDER_TYPE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public String getProviderType() {
    return providerType;
  }


  public void setProviderType(String providerType) {
    this.providerType = providerType;
  }

  // Stores the caller's list by reference without copying, so afterwards the item and the caller
  // share one list.
  public ProviderAuthenticationItem keys(List<ProviderAuthenticationKey> keys) {
    this.keys = keys;
    return this;
  }

  // Creates an ArrayList when none exists, so addKeysItem(a).addKeysItem(b) works on a fresh item;
  // nothing checks for duplicates, so adding the same key twice stores it twice.
  public ProviderAuthenticationItem addKeysItem(ProviderAuthenticationKey keysItem) {
    if (this.keys == null) {
      this.keys = new ArrayList<>();
    }
    this.keys.add(keysItem);
    return this;
  }

   /**
   * Get keys
   * @return keys
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")
  @JsonProperty(JSON_PROPERTY_KEYS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public List<ProviderAuthenticationKey> getKeys() {
    // Returns the internal list, not a copy, so changes made through it change this item.
    return keys;
  }


  public void setKeys(List<ProviderAuthenticationKey> keys) {
    this.keys = keys;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProviderAuthenticationItem providerAuthenticationItem = (ProviderAuthenticationItem) o;
    // Keys compare element by element in order, so the same keys in another order make two items
    // unequal.
    return Objects.equals(this.name, providerAuthenticationItem.name) &&
        Objects.equals(this.providerType, providerAuthenticationItem.providerType) &&
        Objects.equals(this.keys, providerAuthenticationItem.keys);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, which keeps equal items at equal hash codes; a field
    // added to one must be added to the other.
    return Objects.hash(name, providerType, keys);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProviderAuthenticationItem {\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    providerType: ").append(toIndentedString(providerType)).append("\n");
    // toIndentedString indents any line breaks in the list's text so it stays under the keys
    // label.
    sb.append("    keys: ").append(toIndentedString(keys)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  protected String toIndentedString(Object o) {
    // A missing value prints as the word null.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each line break; text with no line break comes back unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
