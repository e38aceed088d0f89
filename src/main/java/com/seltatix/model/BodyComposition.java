/*
 * Holds one body-composition measurement as a mutable JSON model built on SyncItem, with nineteen
 * boxed Double fields that can each be null. Each field has an annotated getter that carries the
 * Jackson and Swagger mapping, a plain setter, and a chaining setter that returns this. The
 * constructor sets the inherited type tag before any field is filled in. Jackson reads through the
 * getters in the order fixed by the property-order list and writes back through the setters.
 * equals, hashCode and toString cover all nineteen fields and then defer to SyncItem, so
 * base-class state also counts when records are compared or printed.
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
 * Body composition data record
 */
@ApiModel(description = "Weight Record")
@JsonPropertyOrder({
    // Fixes the order in which Jackson writes these nineteen properties. The keys come from the
    // constants below, so changing a constant's value renames the key both here and in the
    // matching getter's @JsonProperty.
    BodyComposition.JSON_PROPERTY_WEIGHT,
    BodyComposition.JSON_PROPERTY_HEIGHT,
    BodyComposition.JSON_PROPERTY_FAT_FREE_MASS,
    BodyComposition.JSON_PROPERTY_FAT_RATIO,
    BodyComposition.JSON_PROPERTY_BONE_MASS,
    BodyComposition.JSON_PROPERTY_BODY_WATER_KG,
    BodyComposition.JSON_PROPERTY_BMI,
    BodyComposition.JSON_PROPERTY_MUSCLE_MASS,
    BodyComposition.JSON_PROPERTY_FAT_MASS_WEIGHT,
    BodyComposition.JSON_PROPERTY_CALIPER_CHEST,
    BodyComposition.JSON_PROPERTY_CALIPER_MIDAXILLARY,
    BodyComposition.JSON_PROPERTY_CALIPER_BICEP,
    BodyComposition.JSON_PROPERTY_CALIPER_ABDOMINAL,
    BodyComposition.JSON_PROPERTY_CALIPER_SUPRAILIAC,
    BodyComposition.JSON_PROPERTY_CALIPER_THIGH,
    BodyComposition.JSON_PROPERTY_CALIPER_CALF,
    BodyComposition.JSON_PROPERTY_CALIPER_SUBSCAPULAR,
    BodyComposition.JSON_PROPERTY_CALIPER_TRICEP,
    BodyComposition.JSON_PROPERTY_CALIPER_LOWER_BACK })
public class BodyComposition extends SyncItem {
  // Each JSON_PROPERTY constant is the one place its JSON key is spelled, and the property-order
  // list and the getter share it. The private field that follows holds the value and stays null
  // until a setter or Jackson fills it.
  public static final String JSON_PROPERTY_WEIGHT = "weight";
  private Double weight;

  public static final String JSON_PROPERTY_HEIGHT = "height";
  private Double height;

  public static final String JSON_PROPERTY_FAT_FREE_MASS = "fatFreeMass";
  private Double fatFreeMass;

  public static final String JSON_PROPERTY_FAT_RATIO = "fatRatio";
  private Double fatRatio;

  public static final String JSON_PROPERTY_BONE_MASS = "boneMass";
  private Double boneMass;

  public static final String JSON_PROPERTY_BODY_WATER_KG = "bodyWaterKg";
  private Double bodyWaterKg;

  public static final String JSON_PROPERTY_BMI = "bmi";
  private Double bmi;

  public static final String JSON_PROPERTY_MUSCLE_MASS = "muscleMass";
  private Double muscleMass;

  public static final String JSON_PROPERTY_FAT_MASS_WEIGHT = "fatMassWeight";
  private Double fatMassWeight;

  public static final String JSON_PROPERTY_CALIPER_CHEST = "caliperChest";
  private Double caliperChest;

  public static final String JSON_PROPERTY_CALIPER_MIDAXILLARY = "caliperMidaxillary";
  private Double caliperMidaxillary;

  public static final String JSON_PROPERTY_CALIPER_BICEP = "caliperBicep";
  private Double caliperBicep;

  public static final String JSON_PROPERTY_CALIPER_ABDOMINAL = "caliperAbdominal";
  private Double caliperAbdominal;

  public static final String JSON_PROPERTY_CALIPER_SUPRAILIAC = "caliperSuprailiac";
  private Double caliperSuprailiac;

  public static final String JSON_PROPERTY_CALIPER_THIGH = "caliperThigh";
  private Double caliperThigh;

  public static final String JSON_PROPERTY_CALIPER_CALF = "caliperCalf";
  private Double caliperCalf;

  public static final String JSON_PROPERTY_CALIPER_SUBSCAPULAR = "caliperSubscapular";
  private Double caliperSubscapular;

  public static final String JSON_PROPERTY_CALIPER_TRICEP = "caliperTricep";
  private Double caliperTricep;

  public static final String JSON_PROPERTY_CALIPER_LOWER_BACK = "caliperLowerBack";
  private Double caliperLowerBack;

  // Tags every instance with type "Weight", not the class name. Jackson needs a no-argument
  // constructor to build records from JSON, so deserialized records also start with this tag
  // before their properties are applied.
  public BodyComposition() {
    setType("Weight");
  }

   /**
   * Weight in KG
   * @return weight
  **/
  @ApiModelProperty(required = true, value = "Weight in KG")
  @JsonProperty(JSON_PROPERTY_WEIGHT)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public Double getWeight() {
    // With NON_ABSENT, a null weight is left out of the JSON output instead of being written as
    // null. Every other property here uses the mapper's default inclusion, and the Swagger model
    // still lists weight as required.
    return weight;
  }

  
  // No null, sign or range check is done, so null, NaN or a negative value is stored exactly as
  // passed.
  public void setWeight(Double weight) {
    this.weight = weight;
  }

  // Stores the value the same way as setWeight but returns this, so values chain, for example new
  // BodyComposition().weight(80.5).height(1.8).
  public BodyComposition weight(Double weight) {
    this.weight = weight;
    return this;
  }

   /**
   * Height in Meters
   * @return height
  **/
  @ApiModelProperty(value = "Height in Meters")
  @JsonProperty(JSON_PROPERTY_HEIGHT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getHeight() {
    // Returned exactly as stored. Unlike weight, a null height falls under the mapper's default
    // inclusion rule, so whether it is written as null depends on that configuration.
    return height;
  }

  
  public void setHeight(Double height) {
    this.height = height;
  }

  public BodyComposition height(Double height) {
    this.height = height;
    return this;
  }

   /**
   * Fat Free Mass in KG
   * @return fatFreeMass
  **/
  @ApiModelProperty(value = "Fat Free Mass in KG")
  @JsonProperty(JSON_PROPERTY_FAT_FREE_MASS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getFatFreeMass() {
    // Kept independent of weight and fatMassWeight, since no setter checks that fat-free mass plus
    // fat mass adds up to the total weight.
    return fatFreeMass;
  }

  
  public void setFatFreeMass(Double fatFreeMass) {
    this.fatFreeMass = fatFreeMass;
  }

  public BodyComposition fatFreeMass(Double fatFreeMass) {
    this.fatFreeMass = fatFreeMass;
    return this;
  }

   /**
   * Fat Ratio
   * @return fatRatio
  **/
  @ApiModelProperty(value = "Fat Ratio")
  @JsonProperty(JSON_PROPERTY_FAT_RATIO)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getFatRatio() {
    // Stored without any unit or range check, so this class does not force the ratio into any
    // particular scale.
    return fatRatio;
  }

  
  public void setFatRatio(Double fatRatio) {
    this.fatRatio = fatRatio;
  }

  public BodyComposition fatRatio(Double fatRatio) {
    this.fatRatio = fatRatio;
    return this;
  }

   /**
   * Bone Mass in KG
   * @return boneMass
  **/
  @ApiModelProperty(value = "Bone Mass in KG")
  @JsonProperty(JSON_PROPERTY_BONE_MASS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getBoneMass() {
    // Each of the mass fields returns the raw stored value, with no conversion between units.
    return boneMass;
  }

  
  public void setBoneMass(Double boneMass) {
    this.boneMass = boneMass;
  }

  public BodyComposition boneMass(Double boneMass) {
    this.boneMass = boneMass;
    return this;
  }

   /**
   * Body Water in KG
   * @return bodyWaterKg
  **/
  @ApiModelProperty(value = "Body Water in KG")
  @JsonProperty(JSON_PROPERTY_BODY_WATER_KG)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getBodyWaterKg() {
    // Returned unchanged, and no check ties it to weight.
    return bodyWaterKg;
  }

  
  public void setBodyWaterKg(Double bodyWaterKg) {
    this.bodyWaterKg = bodyWaterKg;
  }

  public BodyComposition bodyWaterKg(Double bodyWaterKg) {
    this.bodyWaterKg = bodyWaterKg;
    return this;
  }

   /**
   * Body Mass Index. May be calculated if the User Preferences has the user&#39;s height.
   * @return bmi
  **/
  @ApiModelProperty(value = "Body Mass Index. May be calculated if the User Preferences has the user's height.")
  @JsonProperty(JSON_PROPERTY_BMI)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getBmi() {
    // Returned exactly as last set. Nothing in this class derives it from weight and height, so it
    // stays null unless a caller or the incoming JSON supplies it.
    return bmi;
  }

  
  // Setting weight or height later does not touch this value, so a stored bmi can drift out of
  // step with them.
  public void setBmi(Double bmi) {
    this.bmi = bmi;
  }

  public BodyComposition bmi(Double bmi) {
    this.bmi = bmi;
    return this;
  }

   /**
   * Muscle Mass in KG
   * @return muscleMass
  **/
  @ApiModelProperty(value = "Muscle Mass in KG")
  @JsonProperty(JSON_PROPERTY_MUSCLE_MASS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getMuscleMass() {
    // Returned unchanged, like the other mass fields.
    return muscleMass;
  }

  
  public void setMuscleMass(Double muscleMass) {
    this.muscleMass = muscleMass;
  }

  public BodyComposition muscleMass(Double muscleMass) {
    this.muscleMass = muscleMass;
    return this;
  }

   /**
   * Fat Mass Weight in KG
   * @return fatMassWeight
  **/
  @ApiModelProperty(value = "Fat Mass Weight in KG")
  @JsonProperty(JSON_PROPERTY_FAT_MASS_WEIGHT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getFatMassWeight() {
    // Returned unchanged, and no check ties it to fatFreeMass or weight.
    return fatMassWeight;
  }

  
  public void setFatMassWeight(Double fatMassWeight) {
    this.fatMassWeight = fatMassWeight;
  }

  public BodyComposition fatMassWeight(Double fatMassWeight) {
    this.fatMassWeight = fatMassWeight;
    return this;
  }

   /**
   * Chest Caliper in MM
   * @return caliperChest
  **/
  @ApiModelProperty(value = "Chest Caliper in MM")
  @JsonProperty(JSON_PROPERTY_CALIPER_CHEST)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getCaliperChest() {
    // Each caliper getter from here to caliperLowerBack follows the same pattern: nullable,
    // default inclusion, and the stored value returned as is.
    return caliperChest;
  }

  
  // Each caliper value is stored as given, with no range check, so a zero or negative reading is
  // kept.
  public void setCaliperChest(Double caliperChest) {
    this.caliperChest = caliperChest;
  }

  public BodyComposition caliperChest(Double caliperChest) {
    this.caliperChest = caliperChest;
    return this;
  }

   /**
   * Midaxillary Caliper in MM
   * @return caliperMidaxillary
  **/
  @ApiModelProperty(value = "Midaxillary Caliper in MM")
  @JsonProperty(JSON_PROPERTY_CALIPER_MIDAXILLARY)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getCaliperMidaxillary() {
    return caliperMidaxillary;
  }

  
  public void setCaliperMidaxillary(Double caliperMidaxillary) {
    this.caliperMidaxillary = caliperMidaxillary;
  }

  // As with every chaining setter here, this changes the current object and returns the same
  // instance, not a copy.
  public BodyComposition caliperMidaxillary(Double caliperMidaxillary) {
    this.caliperMidaxillary = caliperMidaxillary;
    return this;
  }

   /**
   * Bicep Caliper in MM
   * @return caliperBicep
  **/
  @ApiModelProperty(value = "Bicep Caliper in MM")
  @JsonProperty(JSON_PROPERTY_CALIPER_BICEP)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getCaliperBicep() {
    return caliperBicep;
  }

  
  public void setCaliperBicep(Double caliperBicep) {
    this.caliperBicep = caliperBicep;
  }

  public BodyComposition caliperBicep(Double caliperBicep) {
    this.caliperBicep = caliperBicep;
    return this;
  }

   /**
   * Abdominal Caliper in MM
   * @return caliperAbdominal
  **/
  @ApiModelProperty(value = "Abdominal Caliper in MM")
  @JsonProperty(JSON_PROPERTY_CALIPER_ABDOMINAL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getCaliperAbdominal() {
    return caliperAbdominal;
  }

  
  public void setCaliperAbdominal(Double caliperAbdominal) {
    this.caliperAbdominal = caliperAbdominal;
  }

  public BodyComposition caliperAbdominal(Double caliperAbdominal) {
    this.caliperAbdominal = caliperAbdominal;
    return this;
  }

   /**
   * Suprailiac Caliper in MM
   * @return caliperSuprailiac
  **/
  @ApiModelProperty(value = "Suprailiac Caliper in MM")
  @JsonProperty(JSON_PROPERTY_CALIPER_SUPRAILIAC)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getCaliperSuprailiac() {
    return caliperSuprailiac;
  }

  
  public void setCaliperSuprailiac(Double caliperSuprailiac) {
    this.caliperSuprailiac = caliperSuprailiac;
  }

  // The chaining setters can be mixed freely in any order, because each one touches only its own
  // field.
  public BodyComposition caliperSuprailiac(Double caliperSuprailiac) {
    this.caliperSuprailiac = caliperSuprailiac;
    return this;
  }

   /**
   * Thigh Caliper in MM
   * @return caliperThigh
  **/
  @ApiModelProperty(value = "Thigh Caliper in MM")
  @JsonProperty(JSON_PROPERTY_CALIPER_THIGH)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getCaliperThigh() {
    return caliperThigh;
  }

  
  public void setCaliperThigh(Double caliperThigh) {
    this.caliperThigh = caliperThigh;
  }

  public BodyComposition caliperThigh(Double caliperThigh) {
    this.caliperThigh = caliperThigh;
    return this;
  }

   /**
   * Calf Caliper in MM
   * @return caliperCalf
  **/
  @ApiModelProperty(value = "Calf Caliper in MM")
  @JsonProperty(JSON_PROPERTY_CALIPER_CALF)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getCaliperCalf() {
    return caliperCalf;
  }

  
  public void setCaliperCalf(Double caliperCalf) {
    this.caliperCalf = caliperCalf;
  }

  // The last assignment wins, so calling this twice keeps only the second value.
  public BodyComposition caliperCalf(Double caliperCalf) {
    this.caliperCalf = caliperCalf;
    return this;
  }

   /**
   * Subscapular Caliper in MM
   * @return caliperSubscapular
  **/
  @ApiModelProperty(value = "Subscapular Caliper in MM")
  @JsonProperty(JSON_PROPERTY_CALIPER_SUBSCAPULAR)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getCaliperSubscapular() {
    return caliperSubscapular;
  }

  
  public void setCaliperSubscapular(Double caliperSubscapular) {
    this.caliperSubscapular = caliperSubscapular;
  }

  public BodyComposition caliperSubscapular(Double caliperSubscapular) {
    this.caliperSubscapular = caliperSubscapular;
    return this;
  }

   /**
   * Tricep Caliper in MM
   * @return caliperTricep
  **/
  @ApiModelProperty(value = "Tricep Caliper in MM")
  @JsonProperty(JSON_PROPERTY_CALIPER_TRICEP)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getCaliperTricep() {
    return caliperTricep;
  }

  
  public void setCaliperTricep(Double caliperTricep) {
    this.caliperTricep = caliperTricep;
  }

  public BodyComposition caliperTricep(Double caliperTricep) {
    this.caliperTricep = caliperTricep;
    return this;
  }

   /**
   * Lower Back Caliper in MM
   * @return caliperLowerBack
  **/
  @ApiModelProperty(value = "Lower Back Caliper in MM")
  @JsonProperty(JSON_PROPERTY_CALIPER_LOWER_BACK)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getCaliperLowerBack() {
    // The last property in the order list, so Jackson writes it last among the fields declared
    // here.
    return caliperLowerBack;
  }

  
  public void setCaliperLowerBack(Double caliperLowerBack) {
    this.caliperLowerBack = caliperLowerBack;
  }

  public BodyComposition caliperLowerBack(Double caliperLowerBack) {
    this.caliperLowerBack = caliperLowerBack;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass instead of instanceof means an instance of a subclass never equals a plain
    // BodyComposition, which keeps equals symmetric across the hierarchy.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BodyComposition bodyComposition = (BodyComposition) o;
    // Objects.equals is null-safe and uses Double.equals for each field, so two nulls match, NaN
    // matches NaN, and 0.0 does not match -0.0. super.equals runs last because of
    // short-circuiting, so SyncItem's state is compared only after all nineteen fields match.
    return Objects.equals(this.weight, bodyComposition.weight) &&
        Objects.equals(this.height, bodyComposition.height) &&
        Objects.equals(this.fatFreeMass, bodyComposition.fatFreeMass) &&
        Objects.equals(this.fatRatio, bodyComposition.fatRatio) &&
        Objects.equals(this.boneMass, bodyComposition.boneMass) &&
        Objects.equals(this.bodyWaterKg, bodyComposition.bodyWaterKg) &&
        Objects.equals(this.bmi, bodyComposition.bmi) &&
        Objects.equals(this.muscleMass, bodyComposition.muscleMass) &&
        Objects.equals(this.fatMassWeight, bodyComposition.fatMassWeight) &&
        Objects.equals(this.caliperChest, bodyComposition.caliperChest) &&
        Objects.equals(this.caliperMidaxillary, bodyComposition.caliperMidaxillary) &&
        Objects.equals(this.caliperBicep, bodyComposition.caliperBicep) &&
        Objects.equals(this.caliperAbdominal, bodyComposition.caliperAbdominal) &&
        Objects.equals(this.caliperSuprailiac, bodyComposition.caliperSuprailiac) &&
        Objects.equals(this.caliperThigh, bodyComposition.caliperThigh) &&
        Objects.equals(this.caliperCalf, bodyComposition.caliperCalf) &&
        Objects.equals(this.caliperSubscapular, bodyComposition.caliperSubscapular) &&
        Objects.equals(this.caliperTricep, bodyComposition.caliperTricep) &&
        Objects.equals(this.caliperLowerBack, bodyComposition.caliperLowerBack) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the same nineteen fields that equals compares, plus super.hashCode(). A null field
    // adds 0 to the array hash, so equal records produce the same value as long as the base class
    // is consistent.
    return Objects.hash(weight, height, fatFreeMass, fatRatio, boneMass, bodyWaterKg, bmi, muscleMass, fatMassWeight, caliperChest, caliperMidaxillary, caliperBicep, caliperAbdominal, caliperSuprailiac, caliperThigh, caliperCalf, caliperSubscapular, caliperTricep, caliperLowerBack, super.hashCode());
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BodyComposition {\n");
    // The base class's text is passed through toIndentedString so that any line breaks in it stay
    // nested four spaces under the class header.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    // A null field prints as the word null, because toIndentedString maps null to that text.
    sb.append("    weight: ").append(toIndentedString(weight)).append("\n");
    sb.append("    height: ").append(toIndentedString(height)).append("\n");
    sb.append("    fatFreeMass: ").append(toIndentedString(fatFreeMass)).append("\n");
    sb.append("    fatRatio: ").append(toIndentedString(fatRatio)).append("\n");
    sb.append("    boneMass: ").append(toIndentedString(boneMass)).append("\n");
    sb.append("    bodyWaterKg: ").append(toIndentedString(bodyWaterKg)).append("\n");
    sb.append("    bmi: ").append(toIndentedString(bmi)).append("\n");
    sb.append("    muscleMass: ").append(toIndentedString(muscleMass)).append("\n");
    sb.append("    fatMassWeight: ").append(toIndentedString(fatMassWeight)).append("\n");
    sb.append("    caliperChest: ").append(toIndentedString(caliperChest)).append("\n");
    sb.append("    caliperMidaxillary: ").append(toIndentedString(caliperMidaxillary)).append("\n");
    sb.append("    caliperBicep: ").append(toIndentedString(caliperBicep)).append("\n");
    sb.append("    caliperAbdominal: ").append(toIndentedString(caliperAbdominal)).append("\n");
    sb.append("    caliperSuprailiac: ").append(toIndentedString(caliperSuprailiac)).append("\n");
    sb.append("    caliperThigh: ").append(toIndentedString(caliperThigh)).append("\n");
    sb.append("    caliperCalf: ").append(toIndentedString(caliperCalf)).append("\n");
    sb.append("    caliperSubscapular: ").append(toIndentedString(caliperSubscapular)).append("\n");
    sb.append("    caliperTricep: ").append(toIndentedString(caliperTricep)).append("\n");
    sb.append("    caliperLowerBack: ").append(toIndentedString(caliperLowerBack)).append("\n");
    // The closing brace goes on its own line with no trailing newline, so a parent's
    // toIndentedString can indent this whole block.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  @Override
  protected String toIndentedString(Object o) {
    // A null argument returns the literal text "null" instead of throwing, which lets toString
    // print unset fields.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline, so "a\nb" becomes "a\n    b". The first line gets no
    // extra indent because the caller already writes that prefix.
    return o.toString().replace("\n", "\n    ");
  }
}
