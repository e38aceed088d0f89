/*
 * Wraps a list of Description objects as one JSON object holding a single results array, so a body
 * shaped {"results": [...]} maps onto it. The list stays null until it is set or until
 * addResultsItem creates it, so getResults can return null.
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

@ApiModel(description = "Wrapper around the results array.")
@JsonPropertyOrder({
  DescriptionResults.JSON_PROPERTY_RESULTS
})

public class DescriptionResults {
  public static final String JSON_PROPERTY_RESULTS = "results";
  
  // Null rather than empty by default; with USE_DEFAULTS the mapper's inclusion setting decides
  // whether a null list is written.
  private List<Description> results = null;


  // Keeps the caller's list reference itself, so later changes to that list show here and
  // addResultsItem appends to that same list.
  public DescriptionResults results(List<Description> results) {
    this.results = results;
    return this;
  }

  // Creates an ArrayList on first use, so adding two items to a fresh object gives a list of size
  // two instead of a NullPointerException.
  public DescriptionResults addResultsItem(Description resultsItem) {
    if (this.results == null) {
      this.results = new ArrayList<Description>();
    }
    this.results.add(resultsItem);
    return this;
  }

  /**
   * The array of results.
   * @return results
  */
  @ApiModelProperty(value = "The array of results.")
  @JsonProperty(JSON_PROPERTY_RESULTS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public List<Description> getResults() {
    return results;
  }

  public void setResults(List<Description> results) {
    this.results = results;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DescriptionResults descriptionResults = (DescriptionResults) o;
    // Delegates to List.equals, so both element order and each Description's equals matter, and a
    // null list equals only another null list.
    return Objects.equals(this.results, descriptionResults.results);
  }

  @Override
  public int hashCode() {
    return Objects.hash(results);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DescriptionResults {\n");
    sb.append("    results: ").append(toIndentedString(results)).append("\n");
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
