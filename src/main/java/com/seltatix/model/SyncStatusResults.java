/*
 * Wraps a list of SyncStatus entries under the single JSON key results. The list starts null and
 * is created on the first addResultsItem call. results and setResults replace it with the caller's
 * own list object. equals, hashCode and toString delegate to that list.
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
 * Results of the Sync Status
 */

@ApiModel(description = "Results of the Sync Status")
@JsonPropertyOrder({
        SyncStatusResults.JSON_PROPERTY_RESULTS
})
public class SyncStatusResults {
    public static final String JSON_PROPERTY_RESULTS = "results";
    // Null until set or added to, so getResults returns null, not an empty list, for a fresh
    // instance.
    private List<SyncStatus> results = null;


    // Stores the passed list itself, so later addResultsItem calls append to the caller's list. A
    // list that rejects add, such as one from List.of, makes those calls throw
    // UnsupportedOperationException.
    public SyncStatusResults results(List<SyncStatus> results) {

        this.results = results;
        return this;
    }

    // Creates an ArrayList on first use. Two calls on a fresh instance give a list of size 2, and
    // a null item is added like any other.
    public SyncStatusResults addResultsItem(SyncStatus resultsItem) {
        if (this.results == null) {
            this.results = new ArrayList<SyncStatus>();
        }
        this.results.add(resultsItem);
        return this;
    }

    /**
     * Get results
     *
     * @return results
     **/
    @ApiModelProperty(value = "")
    @JsonProperty(JSON_PROPERTY_RESULTS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable List<SyncStatus> getResults() {
        return results;
    }

    public void setResults(List<SyncStatus> results) {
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
        SyncStatusResults syncStatusResults = (SyncStatusResults) o;
        // List equality runs element by element in order, so the same statuses in a different
        // order are unequal. A null list equals only another null list.
        return Objects.equals(this.results, syncStatusResults.results);
    }

    @Override
    public int hashCode() {
        return Objects.hash(results);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SyncStatusResults {\n");

        // The list's toString puts its elements in brackets separated by commas. Each SyncStatus
        // block inside is indented four spaces after its first line.
        sb.append("    results: ").append(toIndentedString(results)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    protected String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}
