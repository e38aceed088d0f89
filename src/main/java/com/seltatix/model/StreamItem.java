/*
 * Describes one entry of a stream as a mutable JSON bean: ids, display text, links, a date, its
 * source and a list of KPI values. Every field is a nullable reference that starts null. Each
 * field has a chained method that sets it and returns this, plus a plain setter, and both write
 * the same field. The kpi list can be replaced whole or grown one element at a time by addKpiItem,
 * which creates it on first use. equals, hashCode and toString cover all eleven fields in the
 * declared JSON order.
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
 * An item in the Stream
 */
@ApiModel(description = "An item in the Stream")
@JsonPropertyOrder({
  // Fixes the key order in serialized JSON; each name must be one of the JSON_PROPERTY constants
  // declared below.
  StreamItem.JSON_PROPERTY_ITEM_ID,
  StreamItem.JSON_PROPERTY_TASK_ID,
  StreamItem.JSON_PROPERTY_IMAGE,
  StreamItem.JSON_PROPERTY_TYPE,
  StreamItem.JSON_PROPERTY_LINK,
  StreamItem.JSON_PROPERTY_OVERVIEW,
  StreamItem.JSON_PROPERTY_TITLE,
  StreamItem.JSON_PROPERTY_DATE,
  StreamItem.JSON_PROPERTY_SOURCE,
  StreamItem.JSON_PROPERTY_SOURCE_LINK,
  StreamItem.JSON_PROPERTY_KPI
})
public class StreamItem {
  // Each key string is shared by the order list and by the @JsonProperty on its getter, so a key
  // is renamed in one place.
  public static final String JSON_PROPERTY_ITEM_ID = "itemId";
  private String itemId;

  public static final String JSON_PROPERTY_TASK_ID = "taskId";
  private String taskId;

  public static final String JSON_PROPERTY_IMAGE = "image";
  private String image;

  public static final String JSON_PROPERTY_TYPE = "type";
  private String type;

  public static final String JSON_PROPERTY_LINK = "link";
  private String link;

  public static final String JSON_PROPERTY_OVERVIEW = "overview";
  private String overview;

  public static final String JSON_PROPERTY_TITLE = "title";
  private String title;

  public static final String JSON_PROPERTY_DATE = "date";
  // Held as a String, so this class does no date parsing or validation, and two dates are equal
  // only if their text matches exactly.
  private String date;

  public static final String JSON_PROPERTY_SOURCE = "source";
  private String source;

  public static final String JSON_PROPERTY_SOURCE_LINK = "sourceLink";
  private String sourceLink;

  public static final String JSON_PROPERTY_KPI = "kpi";
  // Stays null until kpi, setKpi or addKpiItem gives it a list, so getKpi may return null rather
  // than an empty list.
  private List<KPI> kpi = null;

  // Leaves every field null.
  public StreamItem() {
  }

  // Chainable, so new StreamItem().itemId(a).taskId(b).title(t) builds an item in one expression,
  // with each call returning the same object.
  public StreamItem itemId(String itemId) {
    
    this.itemId = itemId;
    return this;
  }

   /**
   * Item Id
   * @return itemId
  **/
  @ApiModelProperty(value = "Item Id")
  @JsonProperty(JSON_PROPERTY_ITEM_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public String getItemId() {
    return itemId;
  }


  public void setItemId(String itemId) {
    this.itemId = itemId;
  }


  public StreamItem taskId(String taskId) {
    
    this.taskId = taskId;
    return this;
  }

   /**
   * Task Id
   * @return taskId
  **/
  @ApiModelProperty(value = "Task Id")
  @JsonProperty(JSON_PROPERTY_TASK_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public String getTaskId() {
    return taskId;
  }


  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }


  public StreamItem image(String image) {
    
    this.image = image;
    return this;
  }

   /**
   * Image
   * @return image
  **/
  @ApiModelProperty(value = "Image")
  @JsonProperty(JSON_PROPERTY_IMAGE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public String getImage() {
    return image;
  }


  public void setImage(String image) {
    this.image = image;
  }


  public StreamItem type(String type) {
    
    this.type = type;
    return this;
  }

   /**
   * Type
   * @return type
  **/
  @ApiModelProperty(value = "Type")
  @JsonProperty(JSON_PROPERTY_TYPE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public String getType() {
    return type;
  }


  public void setType(String type) {
    this.type = type;
  }


  public StreamItem link(String link) {
    
    this.link = link;
    return this;
  }

   /**
   * Link
   * @return link
  **/
  @ApiModelProperty(value = "Link")
  @JsonProperty(JSON_PROPERTY_LINK)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public String getLink() {
    return link;
  }


  public void setLink(String link) {
    this.link = link;
  }


  public StreamItem overview(String overview) {
    
    this.overview = overview;
    return this;
  }

   /**
   * Overview
   * @return overview
  **/
  @ApiModelProperty(value = "Overview")
  @JsonProperty(JSON_PROPERTY_OVERVIEW)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public String getOverview() {
    return overview;
  }


  public void setOverview(String overview) {
    this.overview = overview;
  }


  public StreamItem title(String title) {
    
    this.title = title;
    return this;
  }

   /**
   * Title
   * @return title
  **/
  @ApiModelProperty(value = "Title")
  @JsonProperty(JSON_PROPERTY_TITLE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public String getTitle() {
    return title;
  }


  public void setTitle(String title) {
    this.title = title;
  }


  public StreamItem date(String date) {
    
    this.date = date;
    return this;
  }

   /**
   * Date
   * @return date
  **/
  @ApiModelProperty(value = "Date")
  @JsonProperty(JSON_PROPERTY_DATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public String getDate() {
    return date;
  }


  public void setDate(String date) {
    this.date = date;
  }


  public StreamItem source(String source) {
    
    this.source = source;
    return this;
  }

   /**
   * Source
   * @return source
  **/
  @ApiModelProperty(value = "Source")
  @JsonProperty(JSON_PROPERTY_SOURCE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public String getSource() {
    return source;
  }


  public void setSource(String source) {
    this.source = source;
  }


  public StreamItem sourceLink(String sourceLink) {
    
    this.sourceLink = sourceLink;
    return this;
  }

   /**
   * Source Link
   * @return sourceLink
  **/
  @ApiModelProperty(value = "Source Link")
  @JsonProperty(JSON_PROPERTY_SOURCE_LINK)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public String getSourceLink() {
    return sourceLink;
  }


  public void setSourceLink(String sourceLink) {
    this.sourceLink = sourceLink;
  }


  public StreamItem kpi(List<KPI> kpi) {
    
    // Keeps the given list itself, so a later addKpiItem appends to the caller's list, and passing
    // an immutable list makes that add throw.
    this.kpi = kpi;
    return this;
  }

  public StreamItem addKpiItem(KPI kpiItem) {
    // The first add on a fresh item creates an ArrayList; adding two KPIs to a new item leaves a
    // list of size two.
    if (this.kpi == null) {
      this.kpi = new ArrayList<KPI>();
    }
    this.kpi.add(kpiItem);
    return this;
  }

   /**
   * KPIs
   * @return kpi
  **/
  @ApiModelProperty(value = "KPIs")
  @JsonProperty(JSON_PROPERTY_KPI)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public List<KPI> getKpi() {
    // Returns the stored list itself, so changes made through it alter this item and its equals
    // and hashCode results.
    return kpi;
  }


  public void setKpi(List<KPI> kpi) {
    this.kpi = kpi;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StreamItem streamItem = (StreamItem) o;
    // All eleven fields must match, with nulls matching only nulls. The kpi lists compare element
    // by element in order, using each element's equals.
    return Objects.equals(this.itemId, streamItem.itemId) &&
        Objects.equals(this.taskId, streamItem.taskId) &&
        Objects.equals(this.image, streamItem.image) &&
        Objects.equals(this.type, streamItem.type) &&
        Objects.equals(this.link, streamItem.link) &&
        Objects.equals(this.overview, streamItem.overview) &&
        Objects.equals(this.title, streamItem.title) &&
        Objects.equals(this.date, streamItem.date) &&
        Objects.equals(this.source, streamItem.source) &&
        Objects.equals(this.sourceLink, streamItem.sourceLink) &&
        Objects.equals(this.kpi, streamItem.kpi);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal items hash alike. Because the fields are mutable,
    // changing one while the item sits in a hash-based collection makes that collection lose track
    // of it.
    return Objects.hash(itemId, taskId, image, type, link, overview, title, date, source, sourceLink, kpi);
  }

  

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StreamItem {\n");
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    taskId: ").append(toIndentedString(taskId)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    link: ").append(toIndentedString(link)).append("\n");
    sb.append("    overview: ").append(toIndentedString(overview)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    source: ").append(toIndentedString(source)).append("\n");
    sb.append("    sourceLink: ").append(toIndentedString(sourceLink)).append("\n");
    // The kpi list prints through its own toString, and toIndentedString indents any line breaks
    // in that output by four spaces.
    sb.append("    kpi: ").append(toIndentedString(kpi)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces; a title of "x\ny" prints as "    title:
    // x" followed by "    y".
    return o.toString().replace("\n", "\n    ");
  }

}
