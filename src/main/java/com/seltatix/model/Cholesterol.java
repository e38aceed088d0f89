/*
 * Holds one blood lipid reading as a JSON model built on SyncItem, with four boxed Double values
 * that can each be null. Each value has an annotated getter, a plain setter, and a chaining setter
 * that returns this. The constructor tags each instance with type "Cholesterol", and equals,
 * hashCode and toString cover the four values and then defer to the base class.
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
 * Blood Cholesterol levels record
 */
@ApiModel(description = "Cholesterol Record")
@JsonPropertyOrder({
    // Fixes the order in which Jackson writes the four lipid keys, using the same constants as the
    // getters.
    Cholesterol.JSON_PROPERTY_LDL,
    Cholesterol.JSON_PROPERTY_HDL,
    Cholesterol.JSON_PROPERTY_TOTAL_CHOLESTEROL,
    Cholesterol.JSON_PROPERTY_TRIGLYCERIDE })
public class Cholesterol extends SyncItem {
  public static final String JSON_PROPERTY_LDL = "ldl";
  private Double ldl;

  public static final String JSON_PROPERTY_HDL = "hdl";
  private Double hdl;

  public static final String JSON_PROPERTY_TOTAL_CHOLESTEROL = "totalCholesterol";
  private Double totalCholesterol;

  public static final String JSON_PROPERTY_TRIGLYCERIDE = "triglyceride";
  private Double triglyceride;

  // Instances built by callers and those built by Jackson both start with this type tag.
  public Cholesterol() {
    setType("Cholesterol");
  }

   /**
   * LDL Cholesterol in mmol per Liter
   * @return ldl
  **/
  @ApiModelProperty(value = "LDL Cholesterol in mmol per Liter")
  @JsonProperty(JSON_PROPERTY_LDL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getLdl() {
    // All four getters use the mapper's default inclusion, so none of them overrides how null
    // values are written.
    return ldl;
  }

  
  // Stored as given, with no unit conversion or range check.
  public void setLdl(Double ldl) {
    this.ldl = ldl;
  }

  public Cholesterol ldl(Double ldl) {
    this.ldl = ldl;
    return this;
  }

   /**
   * HDL Cholesterol in mmol per Liter
   * @return hdl
  **/
  @ApiModelProperty(value = "HDL Cholesterol in mmol per Liter")
  @JsonProperty(JSON_PROPERTY_HDL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getHdl() {
    return hdl;
  }

  
  public void setHdl(Double hdl) {
    this.hdl = hdl;
  }

  public Cholesterol hdl(Double hdl) {
    this.hdl = hdl;
    return this;
  }

   /**
   * Total Cholesterol in mmol per Liter
   * @return totalCholesterol
  **/
  @ApiModelProperty(value = "Total Cholesterol in mmol per Liter")
  @JsonProperty(JSON_PROPERTY_TOTAL_CHOLESTEROL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getTotalCholesterol() {
    return totalCholesterol;
  }

  
  public void setTotalCholesterol(Double totalCholesterol) {
    this.totalCholesterol = totalCholesterol;
  }

  // Stored on its own and never computed from ldl, hdl or triglyceride, so it can disagree with
  // them.
  public Cholesterol totalCholesterol(Double totalCholesterol) {
    this.totalCholesterol = totalCholesterol;
    return this;
  }

   /**
   * Triglyceride in mmol per Liter
   * @return triglyceride
  **/
  @ApiModelProperty(value = "Triglyceride in mmol per Liter")
  @JsonProperty(JSON_PROPERTY_TRIGLYCERIDE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @Nullable
  public Double getTriglyceride() {
    return triglyceride;
  }

  
  public void setTriglyceride(Double triglyceride) {
    this.triglyceride = triglyceride;
  }

  public Cholesterol triglyceride(Double triglyceride) {
    this.triglyceride = triglyceride;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because getClass is compared, a subclass instance never counts as equal, which keeps equals
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Cholesterol cholesterol = (Cholesterol) o;
    // Compares each value with Objects.equals, so two null readings match. The base-class check
    // runs only if all four values match.
    return Objects.equals(this.ldl, cholesterol.ldl) &&
        Objects.equals(this.hdl, cholesterol.hdl) &&
        Objects.equals(this.totalCholesterol, cholesterol.totalCholesterol) &&
        Objects.equals(this.triglyceride, cholesterol.triglyceride) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields plus the base hash, matching what equals compares.
    return Objects.hash(ldl, hdl, totalCholesterol, triglyceride, super.hashCode());
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Cholesterol {\n");
    // The base-class text is indented so that its line breaks nest under this header.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    ldl: ").append(toIndentedString(ldl)).append("\n");
    sb.append("    hdl: ").append(toIndentedString(hdl)).append("\n");
    sb.append("    totalCholesterol: ").append(toIndentedString(totalCholesterol)).append("\n");
    sb.append("    triglyceride: ").append(toIndentedString(triglyceride)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  @Override
  protected String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each newline, so "x\ny" becomes "x\n    y". A null argument instead
    // returns the text "null".
    return o.toString().replace("\n", "\n    ");
  }
}
