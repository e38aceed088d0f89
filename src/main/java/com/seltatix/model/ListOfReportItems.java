/*
 * Groups two independent nullable lists of ReportItem values, one for the user's reports and one
 * for system reports, written to JSON as reports then systemReports. Each list has its own
 * chaining setter, plain setter and add method. Each add method creates only its own list when
 * that list is still null. equals and hashCode need both lists to match, and toString prints both,
 * each indented under its field name.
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
 * List of Reports
 */
@ApiModel(description = "List of Reports")
@JsonPropertyOrder({
  ListOfReportItems.JSON_PROPERTY_REPORTS,
  ListOfReportItems.JSON_PROPERTY_SYSTEM_REPORTS
})
public class ListOfReportItems {
  public static final String JSON_PROPERTY_REPORTS = "reports";
  // The two lists start null and are created separately, so after one addReportsItem call
  // systemReports is still null.
  private List<ReportItem> reports = null;

  public static final String JSON_PROPERTY_SYSTEM_REPORTS = "systemReports";
  private List<ReportItem> systemReports = null;

  // Stores the passed reference itself, so later addReportsItem calls grow the caller's list.
  public ListOfReportItems reports(List<ReportItem> reports) {
    this.reports = reports;
    return this;
  }

  public ListOfReportItems addReportsItem(ReportItem reportsItem) {
    if (this.reports == null) {
      this.reports = new ArrayList<ReportItem>();
    }
    this.reports.add(reportsItem);
    return this;
  }

  /**
   * Reports of the user.
   * @return reports
  **/
  @Nullable
  @ApiModelProperty(value = "Reports of the user.")
  @JsonProperty(JSON_PROPERTY_REPORTS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<ReportItem> getReports() {
    return reports;
  }

  public void setReports(List<ReportItem> reports) {
    this.reports = reports;
  }

  public ListOfReportItems systemReports(List<ReportItem> systemReports) {
    this.systemReports = systemReports;
    return this;
  }

  // Works like addReportsItem but for the second list; it never touches reports.
  public ListOfReportItems addSystemReportsItem(ReportItem systemReportsItem) {
    if (this.systemReports == null) {
      this.systemReports = new ArrayList<ReportItem>();
    }
    this.systemReports.add(systemReportsItem);
    return this;
  }

  /**
   * Reports provided by the system.
   * @return systemReports
  **/
  @Nullable
  @ApiModelProperty(value = "Reports provided by the system.")
  @JsonProperty(JSON_PROPERTY_SYSTEM_REPORTS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<ReportItem> getSystemReports() {
    return systemReports;
  }

  public void setSystemReports(List<ReportItem> systemReports) {
    this.systemReports = systemReports;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ListOfReportItems listOfReportItems = (ListOfReportItems) o;
    // A report held in reports does not match the same report held in systemReports, because each
    // list is compared only with its counterpart.
    return Objects.equals(this.reports, listOfReportItems.reports) &&
        Objects.equals(this.systemReports, listOfReportItems.systemReports);
  }

  @Override
  public int hashCode() {
    // Both lists feed the hash in the same order as in equals, so swapping the two lists' contents
    // normally changes the hash.
    return Objects.hash(reports, systemReports);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ListOfReportItems {\n");
    sb.append("    reports: ").append(toIndentedString(reports)).append("\n");
    sb.append("    systemReports: ").append(toIndentedString(systemReports)).append("\n");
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
