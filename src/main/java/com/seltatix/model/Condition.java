/*
 * Records a named condition and an optional end time as a JSON model built on SyncItem, tagged
 * with type "Condition" by its constructor. Both fields have getters, plain setters and chaining
 * setters, and equals, hashCode and toString cover both fields before deferring to the base class.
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
 * Condition record
 */
@ApiModel(description = "Condition Record")
@JsonPropertyOrder({
    Condition.JSON_PROPERTY_CONDITION,
    Condition.JSON_PROPERTY_END_DATE })
public class Condition extends SyncItem {
  public static final String JSON_PROPERTY_CONDITION = "condition";
  private String condition;

  public static final String JSON_PROPERTY_END_DATE = "endDate";
  // A boxed Long, so null means no value is set and is separate from 0, which the getter's
  // documentation treats as ongoing.
  private Long endDate;

  public Condition() {
    setType("Condition");
  }

   /**
   * Condition Name
   * @return condition
  **/
  @ApiModelProperty(required = true, value = "Condition Name")
  @JsonProperty(JSON_PROPERTY_CONDITION)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public String getCondition() {
    // With NON_ABSENT, a null condition name is left out of the output, even though the Swagger
    // model lists it as required.
    return condition;
  }

  
  public void setCondition(String condition) {
    this.condition = condition;
  }

  public Condition condition(String condition) {
    this.condition = condition;
    return this;
  }

   /**
   * Time in milliseconds since the Epoch in UTC of when this condition ended. 0 implies that it is ongoing.
   * @return endDate
  **/
  @ApiModelProperty(value = "Time in milliseconds since the Epoch in UTC of when this medication was last used. 0 implies that it is ongoing.")
  @JsonProperty(JSON_PROPERTY_END_DATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Long getEndDate() {
    return endDate;
  }

  
  // Stored as given, with no check on sign or range, so a negative time is kept as is.
  public void setEndDate(Long endDate) {
    this.endDate = endDate;
  }

  public Condition endDate(Long endDate) {
    this.endDate = endDate;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // This local variable has the same name as the condition field, so the comparison reads the
    // other object's field as condition.condition.
    Condition condition = (Condition) o;
    // Objects.equals treats a null endDate and 0L as different, so an unset end time never equals
    // an ongoing one.
    return Objects.equals(this.condition, condition.condition) &&
        Objects.equals(this.endDate, condition.endDate) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(condition, endDate, super.hashCode());
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Condition {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    condition: ").append(toIndentedString(condition)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  @Override
  protected String toIndentedString(Object o) {
    // A null argument returns the text "null". Otherwise each newline gets four spaces after it,
    // so nested output stays indented.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
