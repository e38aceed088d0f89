/*
 * Carries a partial set of user edits for a synced item as a Jackson/Swagger bean: a comment,
 * activity name and title, food and meal, measurement type and context, and tags. Callers fill it
 * through the chaining fluent methods or the setters, and Jackson writes the fields in the order
 * fixed by @JsonPropertyOrder. equals, hashCode and toString all cover the same eight fields.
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
 * Interface for updating edits
 */
@JsonPropertyOrder({"comment", "activity", "title", "food", "meal", "measurementType", "measurementContext", "tags"})
@ApiModel(description = "Interface for updating edits")
public class SyncItemEdits {
    // Each constant is the JSON key given to @JsonProperty on its getter and listed in
    // @JsonPropertyOrder. Renaming one changes the wire format, so both places must agree.
    public static final String JSON_PROPERTY_COMMENT = "comment";
    private String comment;

    public static final String JSON_PROPERTY_ACTIVITY = "activity";
    private String activity;

    public static final String JSON_PROPERTY_TITLE = "title";
    private String title;

    public static final String JSON_PROPERTY_FOOD = "food";
    private String food;

    public static final String JSON_PROPERTY_MEAL = "meal";
    private String meal;

    public static final String JSON_PROPERTY_MEASUREMENT_TYPE = "measurementType";
    private String measurementType;

    public static final String JSON_PROPERTY_MEASUREMENT_CONTEXT = "measurementContext";
    private String measurementContext;

    public static final String JSON_PROPERTY_TAGS = "tags";
    // Starts null rather than empty, so an edit object with no tags compares unequal to one
    // holding an empty list.
    private List<String> tags = null;

    public SyncItemEdits comment(String comment) {
        this.comment = comment;
        return this;
    }

    /**
     * Comment
     *
     * @return comment
     **/
    @ApiModelProperty(value = "Comment")

    @JsonProperty(JSON_PROPERTY_COMMENT)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getComment() {
        return comment;
    }


    public void setComment(String comment) {
        this.comment = comment;
    }


    // The Swagger labels tie some fields to a kind of item, but the class does not enforce which
    // fields are set together; any combination can be filled.
    public SyncItemEdits activity(String activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Activity Name (for Activity)
     *
     * @return activity
     **/
    @ApiModelProperty(value = "Activity Name (for Activity)")

    @JsonProperty(JSON_PROPERTY_ACTIVITY)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getActivity() {
        return activity;
    }


    public void setActivity(String activity) {
        this.activity = activity;
    }


    public SyncItemEdits title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Title (for Activity)
     *
     * @return title
     **/
    @ApiModelProperty(value = "Title (for Activity)")

    @JsonProperty(JSON_PROPERTY_TITLE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public SyncItemEdits food(String food) {
        this.food = food;
        return this;
    }

    /**
     * Food (for Nutrition)
     *
     * @return food
     **/
    @ApiModelProperty(value = "Food (for Nutrition)")

    @JsonProperty(JSON_PROPERTY_FOOD)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getFood() {
        return food;
    }


    public void setFood(String food) {
        this.food = food;
    }


    public SyncItemEdits meal(String meal) {
        this.meal = meal;
        return this;
    }

    /**
     * Meal (for Nutrition)
     *
     * @return meal
     **/
    @ApiModelProperty(value = "Meal (for Nutrition)")

    @JsonProperty(JSON_PROPERTY_MEAL)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getMeal() {
        return meal;
    }


    public void setMeal(String meal) {
        this.meal = meal;
    }


    public SyncItemEdits measurementType(String measurementType) {
        this.measurementType = measurementType;
        return this;
    }

    /**
     * Measurement Type (for Glucose)
     *
     * @return measurementType
     **/
    @ApiModelProperty(value = "Measurement Type (for Glucose)")

    @JsonProperty(JSON_PROPERTY_MEASUREMENT_TYPE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getMeasurementType() {
        return measurementType;
    }


    public void setMeasurementType(String measurementType) {
        this.measurementType = measurementType;
    }


    public SyncItemEdits measurementContext(String measurementContext) {
        this.measurementContext = measurementContext;
        return this;
    }

    /**
     * Measurement Context (for Glucose)
     *
     * @return measurementContext
     **/
    @ApiModelProperty(value = "Measurement Context (for Glucose)")

    @JsonProperty(JSON_PROPERTY_MEASUREMENT_CONTEXT)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getMeasurementContext() {
        return measurementContext;
    }


    public void setMeasurementContext(String measurementContext) {
        this.measurementContext = measurementContext;
    }


    // Keeps the caller's list reference rather than a copy, so later changes to that list alter
    // this object's equality and hash.
    public SyncItemEdits tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    // Creates an ArrayList on the first call, then appends. If tags() was given a fixed-size or
    // unmodifiable list, add throws UnsupportedOperationException.
    public SyncItemEdits addTagsItem(String tagsItem) {
        if (this.tags == null) {
            this.tags = new ArrayList<String>();
        }
        this.tags.add(tagsItem);
        return this;
    }

    /**
     * Tags
     *
     * @return tags
     **/
    @ApiModelProperty(value = "Tags")

    @JsonProperty(JSON_PROPERTY_TAGS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public List<String> getTags() {
        // Returns the stored list itself, or null if no tags were set; changes made through it
        // affect this object directly.
        return tags;
    }


    public void setTags(List<String> tags) {
        this.tags = tags;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison means a subclass instance never equals a SyncItemEdits, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SyncItemEdits syncItemEdits = (SyncItemEdits) o;
        // Compares all eight fields with null-safe Objects.equals. The tags lists must match
        // element by element in the same order, and a null list differs from an empty one.
        return Objects.equals(this.comment, syncItemEdits.comment) &&
                Objects.equals(this.activity, syncItemEdits.activity) &&
                Objects.equals(this.title, syncItemEdits.title) &&
                Objects.equals(this.food, syncItemEdits.food) &&
                Objects.equals(this.meal, syncItemEdits.meal) &&
                Objects.equals(this.measurementType, syncItemEdits.measurementType) &&
                Objects.equals(this.measurementContext, syncItemEdits.measurementContext) &&
                Objects.equals(this.tags, syncItemEdits.tags);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields compared in equals, so equal objects always share a hash code.
        // The result changes if the held tags list is mutated.
        return Objects.hash(comment, activity, title, food, meal, measurementType, measurementContext, tags);
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class SyncItemEdits {\n");
        sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
        sb.append("    activity: ").append(toIndentedString(activity)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    food: ").append(toIndentedString(food)).append("\n");
        sb.append("    meal: ").append(toIndentedString(meal)).append("\n");
        sb.append("    measurementType: ").append(toIndentedString(measurementType)).append("\n");
        sb.append("    measurementContext: ").append(toIndentedString(measurementContext)).append("\n");
        sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Prints null fields as the text "null", and shifts each later line of a multi-line value
        // right by four spaces so it nests under its field name.
        return o.toString().replace("\n", "\n    ");
    }

}
