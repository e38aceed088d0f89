/*
 * Holds a nullable list of tag strings for JSON under tags, set whole or built one tag at a time.
 * equals, hashCode and toString all depend only on that list.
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
 * List of Tags
 */
@ApiModel(description = "List of Tags")
@JsonPropertyOrder({
  ListOfTags.JSON_PROPERTY_TAGS
})
public class ListOfTags {
  public static final String JSON_PROPERTY_TAGS = "tags";
  // Plain strings in an ArrayList, so duplicate and null entries can be added and are kept in
  // insertion order.
  private List<String> tags = null;

  public ListOfTags tags(List<String> tags) {
    this.tags = tags;
    return this;
  }

  // Creates the list on first use, then appends, so a tag can be added to an instance whose list
  // was never set.
  public ListOfTags addTagsItem(String tagsItem) {
    if (this.tags == null) {
      this.tags = new ArrayList<String>();
    }
    this.tags.add(tagsItem);
    return this;
  }

  /**
   * The tags.
   * @return tags
  **/
  @Nullable
  @ApiModelProperty(value = "The tags.")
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
    ListOfTags listOfTags = (ListOfTags) o;
    // Tags are compared by position, so ["a","b"] and ["b","a"] make two unequal instances.
    return Objects.equals(this.tags, listOfTags.tags);
  }

  @Override
  public int hashCode() {
    // The hash is 31 for a null list and 32 for an empty one, matching the fact that equals tells
    // those two cases apart.
    return Objects.hash(tags);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ListOfTags {\n");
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
