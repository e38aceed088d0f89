/*
 * Carries a list of stream items, a count and an upgrade flag as a mutable JSON bean. The items
 * list starts null. It is either replaced whole by items or setItems, or created on demand by
 * addItemsItem. count is stored separately and no method here derives it from the list, so callers
 * must keep the two consistent themselves.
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
 * Impersonation Context
 */
@ApiModel(description = "Impersonation Context")
@JsonPropertyOrder({
  Stream.JSON_PROPERTY_ITEMS,
  Stream.JSON_PROPERTY_COUNT,
  Stream.JSON_PROPERTY_PRO_UPGRADE
})
public class Stream {
  public static final String JSON_PROPERTY_ITEMS = "items";
  // Starts as null rather than empty, so getItems returns null until a list is set or an item is
  // added.
  private List<StreamItem> items = null;

  public static final String JSON_PROPERTY_COUNT = "count";
  private Integer count;

  public static final String JSON_PROPERTY_PRO_UPGRADE = "proUpgrade";
  private Boolean proUpgrade;

  public Stream() {
  }

  public Stream items(List<StreamItem> items) {
    
    // Stores the caller's list itself, not a copy, so later changes to that list show up here and
    // addItemsItem adds into it.
    this.items = items;
    return this;
  }

  public Stream addItemsItem(StreamItem itemsItem) {
    // Creates the list on the first add so callers need not set one beforehand; two calls on a
    // fresh Stream leave items as a two-element ArrayList. If a list supplied earlier rejects add,
    // the add below throws.
    if (this.items == null) {
      this.items = new ArrayList<StreamItem>();
    }
    this.items.add(itemsItem);
    return this;
  }

   /**
   * list of items
   * @return items
  **/
  @ApiModelProperty(value = "list of items")
  @JsonProperty(JSON_PROPERTY_ITEMS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public List<StreamItem> getItems() {
    return items;
  }


  public void setItems(List<StreamItem> items) {
    this.items = items;
  }


  public Stream count(Integer count) {
    
    // Not checked against items, so setting count to 5 on a stream holding two items keeps both
    // values exactly as given.
    this.count = count;
    return this;
  }

   /**
   * Number of items
   * @return count
  **/
  @ApiModelProperty(value = "Number of items")
  @JsonProperty(JSON_PROPERTY_COUNT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Integer getCount() {
    return count;
  }


  public void setCount(Integer count) {
    this.count = count;
  }


  public Stream proUpgrade(Boolean proUpgrade) {
    
    this.proUpgrade = proUpgrade;
    return this;
  }

   /**
   * Trrue if the user should upgrade
   * @return proUpgrade
  **/
  @ApiModelProperty(value = "Trrue if the user should upgrade")
  @JsonProperty(JSON_PROPERTY_PRO_UPGRADE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Boolean getProUpgrade() {
    return proUpgrade;
  }


  public void setProUpgrade(Boolean proUpgrade) {
    this.proUpgrade = proUpgrade;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Stream stream = (Stream) o;
    // Lists compare element by element in order, so the same items in a different order make two
    // streams unequal.
    return Objects.equals(this.items, stream.items) &&
        Objects.equals(this.count, stream.count) &&
        Objects.equals(this.proUpgrade, stream.proUpgrade);
  }

  @Override
  public int hashCode() {
    return Objects.hash(items, count, proUpgrade);
  }

  

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Stream {\n");
    // The list's toString calls each StreamItem.toString, and toIndentedString pushes that
    // multi-line text four spaces to the right.
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
    sb.append("    count: ").append(toIndentedString(count)).append("\n");
    sb.append("    proUpgrade: ").append(toIndentedString(proUpgrade)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
