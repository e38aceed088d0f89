/*
 * Wraps a nullable list of KPI values that Jackson writes to JSON under the name kpi. The list is
 * built either by handing over a whole list or by adding one KPI at a time. equals, hashCode and
 * toString all follow that one list.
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
 * Wrapper around a list of KPIs
 */
@ApiModel(description = "Wrapper around a list of KPIs")
@JsonPropertyOrder({
  KPIItem.JSON_PROPERTY_KPI
})
public class KPIItem {
  public static final String JSON_PROPERTY_KPI = "kpi";
  // Starts null, not empty, so a fresh wrapper and one holding an empty list are not equal.
  // Objects.hash gives 31 for the null list and 32 for an empty one.
  private List<KPI> kpi = null;

  // Stores the caller's list reference itself, so later addKpiItem calls append to that same list.
  public KPIItem kpi(List<KPI> kpi) {
    this.kpi = kpi;
    return this;
  }

  public KPIItem addKpiItem(KPI kpiItem) {
    // Creates the list on the first add, so adding works on a wrapper whose list was never set.
    if (this.kpi == null) {
      this.kpi = new ArrayList<KPI>();
    }
    this.kpi.add(kpiItem);
    return this;
  }

  /**
   * The KPIs.
   * @return kpi
  **/
  @Nullable
  @ApiModelProperty(value = "The KPIs.")
  @JsonProperty(JSON_PROPERTY_KPI)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<KPI> getKpi() {
    return kpi;
  }

  public void setKpi(List<KPI> kpi) {
    this.kpi = kpi;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    KPIItem kPIItem = (KPIItem) o;
    // List equality compares elements in order with KPI.equals, so the same KPIs in another order
    // are not equal.
    return Objects.equals(this.kpi, kPIItem.kpi);
  }

  @Override
  public int hashCode() {
    return Objects.hash(kpi);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class KPIItem {\n");
    sb.append("    kpi: ").append(toIndentedString(kpi)).append("\n");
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
