/*
 * Pairs a source id with an item id to name one item to sync, as a JSON bean whose two keys come
 * from the constants below. Values are set by chained methods or by setters. equals and hashCode
 * compare both fields, so a pair can serve as a set element or a map key.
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
 * Element specifying the source id and id of items to sync
 */
@ApiModel(description = "Element specifying the source id and id of items to sync")
@JsonPropertyOrder({
  SourceId.JSON_PROPERTY_SOURCE_ID,
  SourceId.JSON_PROPERTY_ITEM_ID
})
public class SourceId {
  public static final String JSON_PROPERTY_SOURCE_ID = "sourceId";
  private String sourceId;

  public static final String JSON_PROPERTY_ITEM_ID = "itemId";
  private String itemId;

  // Leaves both ids null; callers fill them afterwards through the chained methods or the setters.
  public SourceId() {
  }

  // Returns this so both ids can be set in one chain, as in new SourceId().sourceId(s).itemId(i).
  public SourceId sourceId(String sourceId) {
    
    this.sourceId = sourceId;
    return this;
  }

   /**
   * Source Data Id
   * @return sourceId
  **/
  @ApiModelProperty(value = "Source Data Id")
  @JsonProperty(JSON_PROPERTY_SOURCE_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public String getSourceId() {
    return sourceId;
  }


  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }


  public SourceId itemId(String itemId) {
    
    this.itemId = itemId;
    return this;
  }

   /**
   * Source Item Id
   * @return itemId
  **/
  @ApiModelProperty(value = "Source Item Id")
  @JsonProperty(JSON_PROPERTY_ITEM_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public String getItemId() {
    return itemId;
  }


  public void setItemId(String itemId) {
    this.itemId = itemId;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SourceId sourceId = (SourceId) o;
    // Both ids must match, with null equal only to null, so a SourceId with only sourceId set is
    // not equal to one that also has an itemId.
    return Objects.equals(this.sourceId, sourceId.sourceId) &&
        Objects.equals(this.itemId, sourceId.itemId);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals, which keeps hashCode consistent with it.
    return Objects.hash(sourceId, itemId);
  }

  

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SourceId {\n");
    sb.append("    sourceId: ").append(toIndentedString(sourceId)).append("\n");
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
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
    // Shifts each line after the first right by four spaces so nested text stays under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
