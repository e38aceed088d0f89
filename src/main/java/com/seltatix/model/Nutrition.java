/*
 * Holds one nutrition entry for JSON exchange: free-text food and meal fields, an approximated
 * meal time, nutrient amounts as Double, a glycemic load as Integer, and water. It extends
 * SyncItem, and its constructor passes "Nutrition" to the inherited setType before any field is
 * filled. Each value can be set with a chaining method that returns this or with a bean setter.
 * Each value is read through an annotated getter that carries the JSON name, the inclusion rule
 * and the API description. equals, hashCode and toString cover all twenty fields plus the SyncItem
 * state, so records that compare equal also hash alike.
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
 * Fixes the order of these properties in serialized JSON, and any property not listed is written
 * after them. Each entry must match the value of a JSON_PROPERTY_ constant below, so renaming a
 * property means changing both places.
 */
@JsonPropertyOrder({
        "food",
        "meal",
        "mealApproximation",
        "calories",
        "carbohydrates",
        "fat",
        "fiber",
        "protein",
        "sugar",
        "cholesterol",
        "saturatedFat",
        "sodium",
        "iron",
        "potassium",
        "vitaminA",
        "vitaminC",
        "vitaminD",
        "calcium",
        "glycemicLoad",
        "water"
})
@ApiModel(description = "Nutrition Record")
public class Nutrition extends SyncItem {

    // Each JSON_PROPERTY_ constant is the wire name used in the matching getter's @JsonProperty.
    // If a constant and its entry in the order list above drift apart, that property drops out of
    // the fixed ordering.
    public static final String JSON_PROPERTY_FOOD = "food";
    private String food;
    public static final String JSON_PROPERTY_MEAL = "meal";
    // Stored exactly as given: the getter's description lists typical values, but nothing in this
    // class restricts the string to them.
    private String meal;
    /**
     * Based on the time, this is SeltaTix's best approximation of the meal time
     */
    public static final String JSON_PROPERTY_MEAL_APPROXIMATION = "mealApproximation";
    // Compared, hashed and printed like every other field, so two records that differ only in this
    // value are unequal.
    private String mealApproximation;
    public static final String JSON_PROPERTY_CALORIES = "calories";
    // Boxed Double, so an unset value stays null rather than defaulting to 0.0. The
    // calories-or-water rule in the getter's description is not checked in this class, so both may
    // be null on an instance.
    private Double calories;
    public static final String JSON_PROPERTY_CARBOHYDRATES = "carbohydrates";
    // The nutrient amounts from here down use different units, as their getters' descriptions
    // state: grams, milligrams or IU. Values need to be in the stated unit before they are stored,
    // because nothing converts them.
    private Double carbohydrates;
    public static final String JSON_PROPERTY_FAT = "fat";
    private Double fat;
    public static final String JSON_PROPERTY_FIBER = "fiber";
    private Double fiber;
    public static final String JSON_PROPERTY_PROTEIN = "protein";
    private Double protein;
    public static final String JSON_PROPERTY_SUGAR = "sugar";
    private Double sugar;
    public static final String JSON_PROPERTY_CHOLESTEROL = "cholesterol";
    private Double cholesterol;
    public static final String JSON_PROPERTY_SATURATED_FAT = "saturatedFat";
    private Double saturatedFat;
    public static final String JSON_PROPERTY_SODIUM = "sodium";
    private Double sodium;
    public static final String JSON_PROPERTY_IRON = "iron";
    private Double iron;
    public static final String JSON_PROPERTY_POTASSIUM = "potassium";
    private Double potassium;
    public static final String JSON_PROPERTY_VITAMIN_A = "vitaminA";
    private Double vitaminA;
    public static final String JSON_PROPERTY_VITAMIN_C = "vitaminC";
    private Double vitaminC;
    public static final String JSON_PROPERTY_VITAMIN_D = "vitaminD";
    private Double vitaminD;
    public static final String JSON_PROPERTY_CALCIUM = "calcium";
    private Double calcium;
    public static final String JSON_PROPERTY_GLYCEMIC_LOAD = "glycemicLoad";
    // Integer rather than Double, unlike the other amounts, so a load such as 12 binds directly.
    // Whether a fractional JSON value is accepted and truncated depends on the ObjectMapper's
    // coercion settings.
    private Integer glycemicLoad;
    public static final String JSON_PROPERTY_WATER = "water";
    // Measured in fluid ounces; this is the counterpart of calories in the either-or rule
    // described on its getter.
    private Double water;

    // Jackson builds instances through this no-argument constructor, so records read from JSON
    // also get the "Nutrition" type value unless the JSON sets another one afterwards.
    public Nutrition() {
        super();
        this.setType("Nutrition");
    }

    // Chaining counterpart of setFood: it writes the same field and returns this. For example, new
    // Nutrition().food(x).meal(y).calories(z) builds a record in one expression.
    public Nutrition food(String food) {
        this.food = food;
        return this;
    }

    /**
     * Description of the Food Eaten
     *
     * @return food
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_FOOD)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Description of the Food Eaten")

    public String getFood() {
        // USE_DEFAULTS defers to the mapper's or the class's default inclusion, so whether a null
        // food is written as an explicit null depends on the ObjectMapper configuration.
        return food;
    }

    // Bean-style setter that writes the same field as the chaining method, so whichever of the two
    // runs last decides the value.
    public void setFood(String food) {
        this.food = food;
    }

    public Nutrition meal(String meal) {
        this.meal = meal;
        return this;
    }

    /**
     * Meal that this was eaten at, typically Breakfast, Lunch, Dinner, Snack, or Other
     *
     * @return meal
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_MEAL)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Meal that this was eaten at, typically Breakfast, Lunch, Dinner, Snack, or Other")

    public String getMeal() {
        return meal;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    /**
     * Based on the time, this is SeltaTix's best approximation of the meal time
     *
     * @return mealApproximation
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_MEAL_APPROXIMATION)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Based on the time, this is SeltaTix's best approximation of the meal time")

    public String getMealApproximation() {
        return mealApproximation;
    }

    // Accepts null, which clears a previously set calorie count.
    public Nutrition calories(Double calories) {
        this.calories = calories;
        return this;
    }

    /**
     * Number of calories in this meal. This field is required if Water is not present.
     *
     * @return calories
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_CALORIES)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Number of calories in this meal. This field is required if Water is not present.")

    public Double getCalories() {
        // Same inclusion rule as the other nullable getters: a null value is kept or dropped
        // according to the mapper's default.
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public Nutrition carbohydrates(Double carbohydrates) {
        this.carbohydrates = carbohydrates;
        return this;
    }

    /**
     * Carbohydrates in Grams
     *
     * @return carbohydrates
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_CARBOHYDRATES)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Carbohydrates in Grams")

    public Double getCarbohydrates() {
        return carbohydrates;
    }

    public void setCarbohydrates(Double carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    public Nutrition fat(Double fat) {
        this.fat = fat;
        return this;
    }

    /**
     * Fat in Grams
     *
     * @return fat
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_FAT)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Fat in Grams")

    public Double getFat() {
        return fat;
    }

    public void setFat(Double fat) {
        this.fat = fat;
    }

    public Nutrition fiber(Double fiber) {
        this.fiber = fiber;
        return this;
    }

    /**
     * Fiber in Grams
     *
     * @return fiber
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_FIBER)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Fiber in Grams")

    public Double getFiber() {
        return fiber;
    }

    public void setFiber(Double fiber) {
        this.fiber = fiber;
    }

    public Nutrition protein(Double protein) {
        this.protein = protein;
        return this;
    }

    /**
     * Protein in Grams
     *
     * @return protein
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_PROTEIN)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Protein in Grams")

    public Double getProtein() {
        return protein;
    }

    public void setProtein(Double protein) {
        this.protein = protein;
    }

    public Nutrition sugar(Double sugar) {
        this.sugar = sugar;
        return this;
    }

    /**
     * Sugar in Grams
     *
     * @return sugar
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_SUGAR)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Sugar in Grams")

    public Double getSugar() {
        return sugar;
    }

    public void setSugar(Double sugar) {
        this.sugar = sugar;
    }

    public Nutrition cholesterol(Double cholesterol) {
        this.cholesterol = cholesterol;
        return this;
    }

    /**
     * Cholesterol in Grams
     *
     * @return cholesterol
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_CHOLESTEROL)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Cholesterol in Grams")

    public Double getCholesterol() {
        return cholesterol;
    }

    public void setCholesterol(Double cholesterol) {
        this.cholesterol = cholesterol;
    }

    public Nutrition saturatedFat(Double saturatedFat) {
        this.saturatedFat = saturatedFat;
        return this;
    }

    /**
     * Saturated Fat in Grams
     *
     * @return saturatedFat
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_SATURATED_FAT)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Saturated Fat in Grams")

    public Double getSaturatedFat() {
        return saturatedFat;
    }

    public void setSaturatedFat(Double saturatedFat) {
        this.saturatedFat = saturatedFat;
    }

    public Nutrition sodium(Double sodium) {
        this.sodium = sodium;
        return this;
    }

    /**
     * Sodium in milligrams
     *
     * @return sodium
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_SODIUM)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Sodium in milligrams")

    public Double getSodium() {
        return sodium;
    }

    public void setSodium(Double sodium) {
        this.sodium = sodium;
    }

    public Nutrition iron(Double iron) {
        this.iron = iron;
        return this;
    }

    /**
     * Iron in milligrams
     *
     * @return iron
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_IRON)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Iron in milligrams")

    public Double getIron() {
        return iron;
    }

    public void setIron(Double iron) {
        this.iron = iron;
    }

    public Nutrition potassium(Double potassium) {
        this.potassium = potassium;
        return this;
    }

    /**
     * Potassium in milligrams
     *
     * @return potassium
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_POTASSIUM)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Potassium in milligrams")

    public Double getPotassium() {
        return potassium;
    }

    public void setPotassium(Double potassium) {
        this.potassium = potassium;
    }

    public Nutrition vitaminA(Double vitaminA) {
        this.vitaminA = vitaminA;
        return this;
    }

    /**
     * Vitamin A in IU
     *
     * @return vitaminA
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_VITAMIN_A)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Vitamin A in IU")

    public Double getVitaminA() {
        return vitaminA;
    }

    public void setVitaminA(Double vitaminA) {
        this.vitaminA = vitaminA;
    }

    public Nutrition vitaminC(Double vitaminC) {
        this.vitaminC = vitaminC;
        return this;
    }

    /**
     * Vitamin C in grams
     *
     * @return vitaminC
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_VITAMIN_C)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Vitamin C in grams")

    public Double getVitaminC() {
        return vitaminC;
    }

    public void setVitaminC(Double vitaminC) {
        this.vitaminC = vitaminC;
    }

    public Nutrition vitaminD(Double vitaminD) {
        this.vitaminD = vitaminD;
        return this;
    }

    /**
     * Vitamin D in IU
     *
     * @return vitaminD
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_VITAMIN_D)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Vitamin D in IU")

    public Double getVitaminD() {
        return vitaminD;
    }

    public void setVitaminD(Double vitaminD) {
        this.vitaminD = vitaminD;
    }

    public Nutrition calcium(Double calcium) {
        this.calcium = calcium;
        return this;
    }

    /**
     * Calcium in grams
     *
     * @return calcium
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_CALCIUM)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Calcium in grams")

    public Double getCalcium() {
        return calcium;
    }

    public void setCalcium(Double calcium) {
        this.calcium = calcium;
    }

    // Takes a boxed Integer, so a primitive int argument is autoboxed and null remains allowed.
    public Nutrition glycemicLoad(Integer glycemicLoad) {
        this.glycemicLoad = glycemicLoad;
        return this;
    }

    /**
     * Glycemic Load
     *
     * @return glycemicLoad
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_GLYCEMIC_LOAD)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Glycemic Load")

    public Integer getGlycemicLoad() {
        return glycemicLoad;
    }

    public void setGlycemicLoad(Integer glycemicLoad) {
        this.glycemicLoad = glycemicLoad;
    }

    // Returns this like the other chaining methods, so water and calories can be set in one chain
    // when both are known.
    public Nutrition water(Double water) {
        this.water = water;
        return this;
    }

    /**
     * Number of Fluid Ounces of Water Consumed. This field is required if Calories is not present.
     *
     * @return water
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_WATER)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Number of Fluid Ounces of Water Consumed. This field is required if Calories is not present.")

    public Double getWater() {
        return water;
    }

    public void setWater(Double water) {
        this.water = water;
    }

    // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a plain
    // Nutrition even when all fields match. This keeps equals symmetric.
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Nutrition nutrition = (Nutrition) o;
        // Objects.equals tolerates null on either side and uses Double.equals for the numbers, so
        // two NaN values compare equal while 0.0 and -0.0 do not. The SyncItem state is checked
        // last, through super.equals.
        return Objects.equals(this.food, nutrition.food) &&
                Objects.equals(this.meal, nutrition.meal) &&
                Objects.equals(this.mealApproximation, nutrition.mealApproximation) &&
                Objects.equals(this.calories, nutrition.calories) &&
                Objects.equals(this.carbohydrates, nutrition.carbohydrates) &&
                Objects.equals(this.fat, nutrition.fat) &&
                Objects.equals(this.fiber, nutrition.fiber) &&
                Objects.equals(this.protein, nutrition.protein) &&
                Objects.equals(this.sugar, nutrition.sugar) &&
                Objects.equals(this.cholesterol, nutrition.cholesterol) &&
                Objects.equals(this.saturatedFat, nutrition.saturatedFat) &&
                Objects.equals(this.sodium, nutrition.sodium) &&
                Objects.equals(this.iron, nutrition.iron) &&
                Objects.equals(this.potassium, nutrition.potassium) &&
                Objects.equals(this.vitaminA, nutrition.vitaminA) &&
                Objects.equals(this.vitaminC, nutrition.vitaminC) &&
                Objects.equals(this.vitaminD, nutrition.vitaminD) &&
                Objects.equals(this.calcium, nutrition.calcium) &&
                Objects.equals(this.glycemicLoad, nutrition.glycemicLoad) &&
                Objects.equals(this.water, nutrition.water) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the same twenty fields that equals compares, plus super.hashCode(), so equal
        // records always get equal hashes. A field added to one method must also be added to the
        // other.
        return Objects.hash(food, meal, mealApproximation, calories, carbohydrates, fat, fiber, protein, sugar, cholesterol, saturatedFat, sodium, iron, potassium, vitaminA, vitaminC, vitaminD, calcium, glycemicLoad, water, super.hashCode());
    }

    @Override
    public String toString() {
        // Builds a multi-line dump: the SyncItem part comes first, then each field on its own line
        // in declaration order, with unset fields printed as null.
        StringBuilder sb = new StringBuilder();
        sb.append("class Nutrition {\n");
        // super.toString() goes through toIndentedString so that its inner lines line up under
        // this block. For example, "a\nb" becomes "a\n    b".
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    food: ").append(toIndentedString(food)).append("\n");
        sb.append("    meal: ").append(toIndentedString(meal)).append("\n");
        sb.append("    mealApproximation: ").append(toIndentedString(mealApproximation)).append("\n");
        sb.append("    calories: ").append(toIndentedString(calories)).append("\n");
        sb.append("    carbohydrates: ").append(toIndentedString(carbohydrates)).append("\n");
        sb.append("    fat: ").append(toIndentedString(fat)).append("\n");
        sb.append("    fiber: ").append(toIndentedString(fiber)).append("\n");
        sb.append("    protein: ").append(toIndentedString(protein)).append("\n");
        sb.append("    sugar: ").append(toIndentedString(sugar)).append("\n");
        sb.append("    cholesterol: ").append(toIndentedString(cholesterol)).append("\n");
        sb.append("    saturatedFat: ").append(toIndentedString(saturatedFat)).append("\n");
        sb.append("    sodium: ").append(toIndentedString(sodium)).append("\n");
        sb.append("    iron: ").append(toIndentedString(iron)).append("\n");
        sb.append("    potassium: ").append(toIndentedString(potassium)).append("\n");
        sb.append("    vitaminA: ").append(toIndentedString(vitaminA)).append("\n");
        sb.append("    vitaminC: ").append(toIndentedString(vitaminC)).append("\n");
        sb.append("    vitaminD: ").append(toIndentedString(vitaminD)).append("\n");
        sb.append("    calcium: ").append(toIndentedString(calcium)).append("\n");
        sb.append("    glycemicLoad: ").append(toIndentedString(glycemicLoad)).append("\n");
        sb.append("    water: ").append(toIndentedString(water)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    @Override
    protected String toIndentedString(java.lang.Object o) {
        // A null argument yields the literal text "null" instead of throwing, which lets toString
        // print unset fields.
        if (o == null) {
            return "null";
        }
        // Only "\n" is replaced, so "\r\n" becomes "\r\n    " with the carriage return kept. The
        // first line gets no indent because the caller has already written its label.
        return o.toString().replace("\n", "\n    ");
    }

}
