/*
 * Wraps a nullable list of ProviderAuthenticationItem entries under the JSON property providers,
 * for Jackson to read and write. The list starts null and is created only when addProvidersItem
 * adds the first item. providers and setProviders store the caller's own list, so later changes
 * the caller makes to that list show up here.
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
 * Authentication List
 */
@JsonPropertyOrder({
  ProviderAuthentication.JSON_PROPERTY_PROVIDERS
})
@ApiModel(description = "Authentication List")
public class ProviderAuthentication {
  public static final String JSON_PROPERTY_PROVIDERS = "providers";
  // Null rather than empty until set or added to; equals tells the two apart, and Objects.hash
  // gives 31 for a null list but 32 for an empty one, since an empty list hashes to 1.
  private List<ProviderAuthenticationItem> providers = null;


  public ProviderAuthentication providers(List<ProviderAuthenticationItem> providers) {
    this.providers = providers;
    return this;
  }

  // Creates an ArrayList on first use so the add never meets a null list; if the stored list came
  // from a caller and is unmodifiable, the add throws UnsupportedOperationException.
  public ProviderAuthentication addProvidersItem(ProviderAuthenticationItem providersItem) {
    if (this.providers == null) {
      this.providers = new ArrayList<>();
    }
    this.providers.add(providersItem);
    return this;
  }

   /**
   * List of providers
   * @return providers
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "List of providers")
  @JsonProperty(JSON_PROPERTY_PROVIDERS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public List<ProviderAuthenticationItem> getProviders() {
    // Returns the stored list itself, so a caller can change this object's contents through it.
    return providers;
  }


  public void setProviders(List<ProviderAuthenticationItem> providers) {
    this.providers = providers;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProviderAuthentication providerAuthentication = (ProviderAuthentication) o;
    // List equality is element by element in order, so the same items in a different order make
    // two objects unequal.
    return Objects.equals(this.providers, providerAuthentication.providers);
  }

  @Override
  public int hashCode() {
    return Objects.hash(providers);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProviderAuthentication {\n");
    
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
    return o.toString().replace("\n", "\n    ");
  }

}
