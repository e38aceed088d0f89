/*
 * Holds a nullable list of Goal values for JSON under goals, which callers fill either all at once
 * or one goal at a time. For equals and hashCode, what counts is the list's contents and their
 * order.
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
 * List of Goals
 */
@ApiModel(description = "List of Goals")
@JsonPropertyOrder({
  ListOfGoals.JSON_PROPERTY_GOALS
})
public class ListOfGoals {
  public static final String JSON_PROPERTY_GOALS = "goals";
  // Left null by default, so an untouched instance is not equal to one holding an empty list.
  private List<Goal> goals = null;

  public ListOfGoals goals(List<Goal> goals) {
    this.goals = goals;
    return this;
  }

  // Returns this after appending, so several goals can be added in one chained expression.
  // Duplicates are kept, because ArrayList does not reject them.
  public ListOfGoals addGoalsItem(Goal goalsItem) {
    if (this.goals == null) {
      this.goals = new ArrayList<Goal>();
    }
    this.goals.add(goalsItem);
    return this;
  }

  /**
   * The goals.
   * @return goals
  **/
  @Nullable
  @ApiModelProperty(value = "The goals.")
  @JsonProperty(JSON_PROPERTY_GOALS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<Goal> getGoals() {
    return goals;
  }

  public void setGoals(List<Goal> goals) {
    this.goals = goals;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ListOfGoals listOfGoals = (ListOfGoals) o;
    return Objects.equals(this.goals, listOfGoals.goals);
  }

  @Override
  public int hashCode() {
    // For a single field, Objects.hash yields 31 plus the list's hash: 31 when the list is null
    // and 32 when it is empty.
    return Objects.hash(goals);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ListOfGoals {\n");
    sb.append("    goals: ").append(toIndentedString(goals)).append("\n");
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
