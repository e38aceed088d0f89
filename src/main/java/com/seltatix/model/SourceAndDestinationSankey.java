/*
 * Carries a Sankey diagram of sources and destinations as two strings, the HTML markup and the
 * script text that goes with it, which Jackson serializes in html, scripts order. Both fields are
 * optional and nullable and can be set through the chaining methods or the plain setters. The
 * class does not parse or check either string.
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
 * Sankey for Sources annd Destinations
 */
@JsonPropertyOrder({SourceAndDestinationSankey.JSON_PROPERTY_HTML, SourceAndDestinationSankey.JSON_PROPERTY_SCRIPTS})
@ApiModel(description = "Sankey for Sources annd Destinations")

public class SourceAndDestinationSankey {
  public static final String JSON_PROPERTY_HTML = "html";
  public static final String JSON_PROPERTY_SCRIPTS = "scripts";
  // Stored as opaque text that this class never inspects or escapes, so serialization emits
  // whatever string was set.
  private String html;
  private String scripts;

  // Returns this so both parts can be set in one expression, e.g. new
  // SourceAndDestinationSankey().html(markup).scripts(js).
  public SourceAndDestinationSankey html(String html) {
    
    this.html = html;
    return this;
  }

   /**
   * HTML
   * @return html
  **/
  @JsonProperty(JSON_PROPERTY_HTML)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "HTML")
@Nullable 
  public String getHtml() {
    return html;
  }

  public void setHtml(String html) {
    this.html = html;
  }


  public SourceAndDestinationSankey scripts(String scripts) {
    
    this.scripts = scripts;
    return this;
  }

   /**
   * Scripts
   * @return scripts
  **/
  @JsonProperty(JSON_PROPERTY_SCRIPTS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "Scripts")
@Nullable 
  public String getScripts() {
    return scripts;
  }

  public void setScripts(String scripts) {
    this.scripts = scripts;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SourceAndDestinationSankey sourceAndDestinationSankey = (SourceAndDestinationSankey) o;
    // Two diagrams are equal only when both the markup and the scripts match character for
    // character, or are null on both sides, and hashCode uses the same two fields.
    return Objects.equals(this.html, sourceAndDestinationSankey.html) &&
        Objects.equals(this.scripts, sourceAndDestinationSankey.scripts);
  }

  @Override
  public int hashCode() {
    return Objects.hash(html, scripts);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SourceAndDestinationSankey {\n");
    
    sb.append("    html: ").append(toIndentedString(html)).append("\n");
    sb.append("    scripts: ").append(toIndentedString(scripts)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // This helper is private here, unlike the protected one in the other models, so a subclass
    // cannot change how these fields are indented in toString.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
