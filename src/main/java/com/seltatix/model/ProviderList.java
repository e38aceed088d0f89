/*
 * Holds a nullable list of Provider objects for JSON transfer under the single property
 * "providers". The list can be set whole through providers() or setProviders(), or built one entry
 * at a time through addProvidersItem(), which creates it on first use. Both routes keep the list
 * object they are given rather than a copy, so later changes by the caller show up here. equals,
 * hashCode and toString all read that one field.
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

import javax.annotation.Nullable;

/**
 * List of Providers
 */
@ApiModel(description = "List of Providers")
@JsonPropertyOrder({
  ProviderList.JSON_PROPERTY_PROVIDERS
})
public class ProviderList {
  public static final String JSON_PROPERTY_PROVIDERS = "providers";
  private List<Provider> providers = null;

  public ProviderList providers(List<Provider> providers) {
    this.providers = providers;
    return this;
  }

  // On a null list a new ArrayList is made first; otherwise the item is appended to whatever list
  // is already held.
  public ProviderList addProvidersItem(Provider providersItem) {
    if (this.providers == null) {
      this.providers = new ArrayList<Provider>();
    }
    this.providers.add(providersItem);
    return this;
  }

  /**
   * The providers.
   * @return providers
  **/
  @Nullable
  @ApiModelProperty(value = "The providers.")
  @JsonProperty(JSON_PROPERTY_PROVIDERS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<Provider> getProviders() {
    return providers;
  }

  public void setProviders(List<Provider> providers) {
    this.providers = providers;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProviderList providerList = (ProviderList) o;
    // A null list and an empty list are not equal here, since Objects.equals(null, []) is false.
    return Objects.equals(this.providers, providerList.providers);
  }

  @Override
  public int hashCode() {
    // With a null list this yields 31, as the one-element array holding null hashes to 31 * 1 + 0.
    return Objects.hash(providers);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProviderList {\n");
    sb.append("    providers: ").append(toIndentedString(providers)).append("\n");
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
    // Indents every line after the first by four spaces, so "a\nb" becomes "a\n    b" and a nested
    // toString lines up under its field.
    return o.toString().replace("\n", "\n    ");
  }

}
