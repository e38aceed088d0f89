/*
 * Wraps the identifier string of a created element under the JSON key id. It is set with the
 * chaining method id or the setter. Equality, hashing and toString rely on that one string.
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
 * Identifier of a created element
 */
@ApiModel(description = "Identifier of a created element")
@JsonPropertyOrder({
  Id.JSON_PROPERTY_ID
})
public class Id {
  public static final String JSON_PROPERTY_ID = "id";
  // Nullable string, so null means no id was set.
  private String id;

  public Id id(String id) {
    this.id = id;
    return this;
  }

  /**
   * The id.
   * @return id
  **/
  @Nullable
  @ApiModelProperty(value = "The id.")
  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getId() {
    // Returned as stored; under USE_DEFAULTS whether a null is written depends on the mapper.
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only objects of exactly this class can compare equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The local variable is named id like the field, so id.id reads the other object's field and
    // this.id reads this one's.
    Id id = (Id) o;
    return Objects.equals(this.id, id.id);
  }

  @Override
  public int hashCode() {
    // Hash of the id alone, matching equals.
    return Objects.hash(id);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Id {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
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
    // Adds four spaces after each newline; null becomes the text null.
    return o.toString().replace("\n", "\n    ");
  }

}
