package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Base type for synchronized items; the JSON "type" value selects which subclass is built on read.
 */
@ApiModel(description = "Base type for all synchronized items. The type property selects the subclass.")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
@JsonSubTypes({
  // These names must match the type strings exactly; a new subclass needs an entry here to
  // be chosen on read. BodyComposition travels as "Weight".
  @JsonSubTypes.Type(value = Activity.class, name = "Activity"),
  @JsonSubTypes.Type(value = BodyComposition.class, name = "Weight"),
  @JsonSubTypes.Type(value = BloodPressure.class, name = "BloodPressure"),
  @JsonSubTypes.Type(value = Cholesterol.class, name = "Cholesterol"),
  @JsonSubTypes.Type(value = Condition.class, name = "Condition"),
  @JsonSubTypes.Type(value = Glucose.class, name = "Glucose"),
  @JsonSubTypes.Type(value = Nutrition.class, name = "Nutrition"),
  @JsonSubTypes.Type(value = Oxygen.class, name = "Oxygen"),
  @JsonSubTypes.Type(value = Sleep.class, name = "Sleep"),
  @JsonSubTypes.Type(value = Temperature.class, name = "Temperature"),
})
@JsonPropertyOrder({
  SyncItem.JSON_PROPERTY_TYPE,
  SyncItem.JSON_PROPERTY_ITEM_ID,
  SyncItem.JSON_PROPERTY_COMMENT,
  SyncItem.JSON_PROPERTY_DATE,
  SyncItem.JSON_PROPERTY_TAGS
})
public class SyncItem {
  public static final String JSON_PROPERTY_TYPE = "type";
  private String type;

  public static final String JSON_PROPERTY_ITEM_ID = "itemId";
  private String itemId;

  public static final String JSON_PROPERTY_COMMENT = "comment";
  private String comment;

  public static final String JSON_PROPERTY_DATE = "date";
  private Long date;

  public static final String JSON_PROPERTY_TAGS = "tags";
  private List<String> tags = null;

  public SyncItem type(String type) {
    this.type = type;
    return this;
  }

  /**
   * This is the type of item. Must be one of Activity, Weight, BloodPressure, Cholesterol, Condition, Glucose, Nutrition, Oxygen, Sleep, Temperature
   * @return type
  **/
  @ApiModelProperty(required = true, value = "This is the type of item. Must be one of Activity, Weight, BloodPressure, Cholesterol, Condition, Glucose, Nutrition, Oxygen, Sleep, Temperature")
  @JsonProperty(JSON_PROPERTY_TYPE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public SyncItem itemId(String itemId) {
    this.itemId = itemId;
    return this;
  }

  /**
   * A String identifier for the item. This is used throughout the API for uniquely identifying this item.
   * @return itemId
  **/
  @Nullable
  @ApiModelProperty(value = "A String identifier for the item. This is used throughout the API for uniquely identifying this item.")
  @JsonProperty(JSON_PROPERTY_ITEM_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getItemId() {
    return itemId;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  public SyncItem comment(String comment) {
    this.comment = comment;
    return this;
  }

  /**
   * A user comment for the item.
   * @return comment
  **/
  @Nullable
  @ApiModelProperty(value = "A user comment for the item.")
  @JsonProperty(JSON_PROPERTY_COMMENT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public SyncItem date(Long date) {
    this.date = date;
    return this;
  }

  /**
   * Time in milliseconds since the Epoch in UTC
   * @return date
  **/
  @ApiModelProperty(required = true, value = "Time in milliseconds since the Epoch in UTC")
  @JsonProperty(JSON_PROPERTY_DATE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public Long getDate() {
    return date;
  }

  public void setDate(Long date) {
    this.date = date;
  }

  public SyncItem tags(List<String> tags) {
    this.tags = tags;
    return this;
  }

  public SyncItem addTagsItem(String tagsItem) {
    if (this.tags == null) {
      this.tags = new ArrayList<String>();
    }
    this.tags.add(tagsItem);
    return this;
  }

  /**
   * Tags attached to the item.
   * @return tags
  **/
  @Nullable
  @ApiModelProperty(value = "Tags attached to the item.")
  @JsonProperty(JSON_PROPERTY_TAGS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<String> getTags() {
    return tags;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SyncItem syncItem = (SyncItem) o;
    return Objects.equals(this.type, syncItem.type) &&
        Objects.equals(this.itemId, syncItem.itemId) &&
        Objects.equals(this.comment, syncItem.comment) &&
        Objects.equals(this.date, syncItem.date) &&
        Objects.equals(this.tags, syncItem.tags);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, itemId, comment, date, tags);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SyncItem {\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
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
