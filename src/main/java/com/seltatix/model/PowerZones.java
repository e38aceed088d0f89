/*
 * Holds a base value and six zone upper bounds as nullable integers that Jackson reads and writes
 * under the property names kept in the constants. Callers fill it through the fluent methods,
 * which return the same instance so calls chain, or through the plain setters. Neither kind checks
 * a value or compares one zone with another. equals, hashCode and toString all read the same seven
 * fields, so a new field has to be added to all three to keep them in step.
 */
package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Power Zones
 */
@JsonPropertyOrder({
  // Fixes the order in which Jackson writes the properties, so serialized output lists base first
  // and maxZone6 last whatever the order of fields or methods in the class.
  PowerZones.JSON_PROPERTY_BASE,
  PowerZones.JSON_PROPERTY_MAX_ZONE1,
  PowerZones.JSON_PROPERTY_MAX_ZONE2,
  PowerZones.JSON_PROPERTY_MAX_ZONE3,
  PowerZones.JSON_PROPERTY_MAX_ZONE4,
  PowerZones.JSON_PROPERTY_MAX_ZONE5,
  PowerZones.JSON_PROPERTY_MAX_ZONE6
})
@ApiModel(description = "Power Zones")
public class PowerZones {
  // Each JSON_PROPERTY constant is used both in the property order list and in the matching
  // getter's @JsonProperty, so renaming a JSON key means changing only the constant.
  public static final String JSON_PROPERTY_BASE = "base";
  // Boxed Integer rather than int, so an absent value stays null instead of becoming 0; the six
  // zone fields below follow the same rule.
  private Integer base;

  public static final String JSON_PROPERTY_MAX_ZONE1 = "maxZone1";
  private Integer maxZone1;

  public static final String JSON_PROPERTY_MAX_ZONE2 = "maxZone2";
  private Integer maxZone2;

  public static final String JSON_PROPERTY_MAX_ZONE3 = "maxZone3";
  private Integer maxZone3;

  public static final String JSON_PROPERTY_MAX_ZONE4 = "maxZone4";
  private Integer maxZone4;

  public static final String JSON_PROPERTY_MAX_ZONE5 = "maxZone5";
  private Integer maxZone5;

  public static final String JSON_PROPERTY_MAX_ZONE6 = "maxZone6";
  private Integer maxZone6;


  // Fluent setter that assigns and returns this, so new PowerZones().base(150).maxZone1(200)
  // builds an object in one expression.
  public PowerZones base(Integer base) {
    this.base = base;
    return this;
  }

   /**
   * Base Power Zone
   * @return base
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Base Power Zone")
  @JsonProperty(JSON_PROPERTY_BASE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getBase() {
    return base;
  }


  // Plain JavaBean setter with the same effect as base(Integer) but no return value.
  public void setBase(Integer base) {
    this.base = base;
  }

  public PowerZones maxZone1(Integer maxZone1) {
    this.maxZone1 = maxZone1;
    return this;
  }

   /**
   * Maximum value for Zone 1
   * @return maxZone1
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Maximum value for Zone 1")
  @JsonProperty(JSON_PROPERTY_MAX_ZONE1)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getMaxZone1() {
    return maxZone1;
  }


  public void setMaxZone1(Integer maxZone1) {
    this.maxZone1 = maxZone1;
  }

  public PowerZones maxZone2(Integer maxZone2) {
    this.maxZone2 = maxZone2;
    return this;
  }

   /**
   * Maximum value for Zone 2
   * @return maxZone2
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Maximum value for Zone 2")
  @JsonProperty(JSON_PROPERTY_MAX_ZONE2)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getMaxZone2() {
    return maxZone2;
  }


  public void setMaxZone2(Integer maxZone2) {
    this.maxZone2 = maxZone2;
  }

  public PowerZones maxZone3(Integer maxZone3) {
    this.maxZone3 = maxZone3;
    return this;
  }

   /**
   * Maximum value for Zone 3
   * @return maxZone3
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Maximum value for Zone 3")
  @JsonProperty(JSON_PROPERTY_MAX_ZONE3)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getMaxZone3() {
    return maxZone3;
  }


  public void setMaxZone3(Integer maxZone3) {
    this.maxZone3 = maxZone3;
  }

  public PowerZones maxZone4(Integer maxZone4) {
    this.maxZone4 = maxZone4;
    return this;
  }

   /**
   * Maximum value for Zone 4
   * @return maxZone4
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Maximum value for Zone 4")
  @JsonProperty(JSON_PROPERTY_MAX_ZONE4)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getMaxZone4() {
    return maxZone4;
  }


  public void setMaxZone4(Integer maxZone4) {
    this.maxZone4 = maxZone4;
  }

  public PowerZones maxZone5(Integer maxZone5) {
    this.maxZone5 = maxZone5;
    return this;
  }

   /**
   * Maximum value for Zone 5
   * @return maxZone5
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Maximum value for Zone 5")
  @JsonProperty(JSON_PROPERTY_MAX_ZONE5)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getMaxZone5() {
    return maxZone5;
  }


  public void setMaxZone5(Integer maxZone5) {
    this.maxZone5 = maxZone5;
  }

  public PowerZones maxZone6(Integer maxZone6) {
    this.maxZone6 = maxZone6;
    return this;
  }

   /**
   * Maximum value for Zone 6
   * @return maxZone6
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Maximum value for Zone 6")
  @JsonProperty(JSON_PROPERTY_MAX_ZONE6)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getMaxZone6() {
    return maxZone6;
  }


  public void setMaxZone6(Integer maxZone6) {
    this.maxZone6 = maxZone6;
  }


  // Equal only when both objects have exactly the same class, so a subclass instance never equals
  // a PowerZones, and every field matches under Objects.equals, where two nulls match but null
  // never matches 0.
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PowerZones powerZones = (PowerZones) o;
    return Objects.equals(this.base, powerZones.base) &&
        Objects.equals(this.maxZone1, powerZones.maxZone1) &&
        Objects.equals(this.maxZone2, powerZones.maxZone2) &&
        Objects.equals(this.maxZone3, powerZones.maxZone3) &&
        Objects.equals(this.maxZone4, powerZones.maxZone4) &&
        Objects.equals(this.maxZone5, powerZones.maxZone5) &&
        Objects.equals(this.maxZone6, powerZones.maxZone6);
  }

  // Built from the same seven fields as equals, so equal objects hash alike; a null field
  // contributes 0 to the combined hash.
  @Override
  public int hashCode() {
    return Objects.hash(base, maxZone1, maxZone2, maxZone3, maxZone4, maxZone5, maxZone6);
  }


  // Writes one labelled line per field; with base set to 150 and nothing else set, the base line
  // reads base: 150 and each other line ends in null.
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PowerZones {\n");
    
    sb.append("    base: ").append(toIndentedString(base)).append("\n");
    sb.append("    maxZone1: ").append(toIndentedString(maxZone1)).append("\n");
    sb.append("    maxZone2: ").append(toIndentedString(maxZone2)).append("\n");
    sb.append("    maxZone3: ").append(toIndentedString(maxZone3)).append("\n");
    sb.append("    maxZone4: ").append(toIndentedString(maxZone4)).append("\n");
    sb.append("    maxZone5: ").append(toIndentedString(maxZone5)).append("\n");
    sb.append("    maxZone6: ").append(toIndentedString(maxZone6)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  protected String toIndentedString(Object o) {
    // An unset field prints as the word null instead of failing on a toString call.
    if (o == null) {
      return "null";
    }
    // Four spaces follow every line break, so a nested object's multi-line text sits under its
    // label; text with lines a and b comes back as a, then b indented by four spaces.
    return o.toString().replace("\n", "\n    ");
  }

}
