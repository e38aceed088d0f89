/*
 * Fetches dashboard JSON through SeltaTixAPI, turns it into parallel lists of report names and
 * report objects, and renders one report at a time as an HTML page for a web view.
 * parseDashboardResponse fills lists owned by the caller, and the first createHtml overload then
 * reads those same lists by index, so the two must be called in that order with the same lists.
 * All three createHtml overloads share the head built by getCommonScripts, which loads the local
 * chart and UI scripts and sets the Highcharts default colours. Each finished page is passed
 * through utils.removeLinks before it is returned.
 */
package com.seltatix.seltatix_for_samsung_health.ui.dashboard;

import com.seltatix.api.DataView;
import com.seltatix.api.SeltaTixAPI;
import com.seltatix.api.Granularity;
import com.seltatix.model.ReportItem;
import com.seltatix.model.SyncItemReport;
import com.seltatix.model.TaskType;
import com.seltatix.utils.utils;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common routines for the Dashboard
 */

public class DashboardCommon {

    /**
     * Request the dashboard data from the API
     * @param startTime start of the period
     * @param endTime end of the period
     * @return the dashboard response
     */
    public static String getDashboardData(SeltaTixAPI api, ReportItem reportId, Granularity granularity, DataView dataView,
                                          long startTime, long endTime, boolean includeUnassociated, boolean includeUntracked, List<TaskType> defaultTrack,
                                          List<String> measurers, List<Integer> values) throws IOException {


        // Every argument is passed through to the API unchanged, and any IOException from the call
        // propagates to the caller.
        return api.getDashboard(reportId, granularity, dataView, startTime, endTime, includeUnassociated, includeUntracked, defaultTrack, measurers, values);

    }

    /**
     * Time range of the dashboard response
     */
    public static class DashboardResults {
       /**
        * Both values are copied from the startTimeMillis and endTimeMillis values of the response.
        */
       public long startTime, endTime;
    }
    /**
     * Parse the dashboard response, skipping reports without data
     * @param responseBuffer the JSON response
     * @param colours colors used to display report
     * @return the time range of the dashboard
     * @throws JSONException
     */
    public static DashboardResults parseDashboardResponse(String responseBuffer, List<String> dashboardNames,
                                                      List<JSONObject> dashboardData,
                                                      List<String> colours) throws JSONException {


        // Init
        dashboardNames.clear(); dashboardData.clear(); colours.clear();
        // The three output lists are cleared above, so anything they held before is lost. After
        // return, dashboardNames and dashboardData are parallel: index i of one matches index i of
        // the other.
        DashboardResults results = new DashboardResults();

        JSONObject responseBufferJSON = new JSONObject(responseBuffer);
        // startTimeMillis, endTimeMillis and order are required, and a missing one throws
        // JSONException out of this method. The colors array is optional.
        results.startTime = responseBufferJSON.getLong("startTimeMillis");
        results.endTime = responseBufferJSON.getLong("endTimeMillis");

        JSONArray jsonArray;
        // Without a colors array the colours list stays empty, and getCommonScripts then leaves
        // the Highcharts colours as they are.
        if (responseBufferJSON.has("colors")) {
            jsonArray = responseBufferJSON.getJSONArray("colors");
            for (int jsonArrayIndex = 0; jsonArrayIndex < jsonArray.length(); jsonArrayIndex++) {
                colours.add(jsonArray.getString(jsonArrayIndex));
            }
        }

        jsonArray = responseBufferJSON.getJSONArray("order");
        for (int jsonArrayIndex = 0; jsonArrayIndex < jsonArray.length(); jsonArrayIndex++) {
            String name = jsonArray.getString(jsonArrayIndex);
            // Each name in order must also be a top-level key holding an object, or JSONException
            // is thrown. Output order follows this array, minus any skipped entries.
            JSONObject reportJsonObject = responseBufferJSON.getJSONObject(name);
            if (reportJsonObject.has("chart")) {
                // The chart value is a string holding JSON, parsed here only to read its no-data
                // flags. A string that is not a JSON object throws from this method, because this
                // line sits outside the try blocks.
                JSONObject chartJsonObject = new JSONObject(reportJsonObject.getString("chart"));
                try {
                    // A report is skipped when fitsyncNoData equals 0 or isNoData is true, checked
                    // first in the chart and then on the report itself. A missing key or a wrong
                    // type throws inside each try and is swallowed, so that check does not skip.
                    // Example: chart {"isNoData":false} with report {"fitsyncNoData":0} is skipped
                    // at the third check.
                    if (chartJsonObject.getInt("fitsyncNoData") == 0) {
                        continue;
                    }
                } catch (Exception e) {
                    // no need to log exceptions here
                }
                try {
                    if (chartJsonObject.getBoolean("isNoData")) {
                        continue;
                    }
                } catch (Exception e) {
                    // no need to log exceptions here
                }
            }
            if (reportJsonObject.has("fitsyncNoData")) {
                try {
                    if (reportJsonObject.getInt("fitsyncNoData") == 0) {
                        continue;
                    }
                } catch (Exception e) {
                    // no need to log exceptions here
                }
            }
            if (reportJsonObject.has("isNoData")) {
                try {
                    if (reportJsonObject.getBoolean("isNoData")) {
                        continue;
                    }
                } catch (Exception e) {
                    // no need to log exceptions here
                }
            }
            // Reached only when none of the four checks skipped the report.
            dashboardNames.add(name);
            dashboardData.add(reportJsonObject);
        }
        return results;
    }

    /**
     * Create the HTML that will be used
     * @param dashboardPos scroller value
     * @param darkTheme dark theme
     * @return HTML
     */
    public static String createHtml(List<String> dashboardNames, List<JSONObject> dashboardData, List<String> colours, int dashboardPos, boolean darkTheme) throws IOException, JSONException {

        // The requested value is kept only for the exception message.
        int requestedPos = dashboardPos;
        // The position is clamped into the list: with 5 reports, 7 becomes 4 and -2 becomes 0.
        // With an empty list it becomes -1 and then 0, which still fails the check below and
        // throws IndexOutOfBoundsException.
        if (dashboardPos >= dashboardData.size()){
            dashboardPos = dashboardData.size() - 1;
        }
        if (dashboardPos < 0) {
            dashboardPos = 0;
        }
        if (dashboardPos >= dashboardData.size()) {
            throw new IndexOutOfBoundsException("Asked for "+requestedPos+", changed to "+dashboardPos+", but got: "+dashboardData.size());
        }
        String ret = "<!DOCTYPE html>\n";
        ret += "<html lang=\"en\"><head><meta name=\"viewport\" content=\"width=device-width,height=device-height,minimum-scale=1.0,maximum-scale=1.0,initial-scale=1.0,user-scalable=no\"><title>SeltaTix Dashboard</title>";
        // The head loads its scripts before the inline script in the body runs.
        ret += DashboardCommon.getCommonScripts(colours, darkTheme);
        ret += "</head>";
        ret += "<body>";

        ret += "<div id=\"reports\"></div>";

        // The report JSON is carried in a hidden textarea and read back with JSON.parse below. It
        // is serialized before chart and opt_options are taken out, so it still holds both keys.
        ret += "<textarea id=\"reportData\" style='display:none'>";
        ret += dashboardData.get(dashboardPos).toString();
        ret += "</textarea>";
        ret += "<div id=\"reports2\"></div>";
        ret += "<script type=\"text/javascript\">/*<![CDATA[*/";
        ret += "try{";

        // addBack records whether either key was removed, so the object can be restored after the
        // page is built.
        Object chartJsonObject = null, optionsJsonObject = null;
        boolean addBack = false;
        try {
            if (dashboardData.get(dashboardPos).has("chart")) {
                // This removes the key from the caller's shared JSONObject; it is put back below.
                chartJsonObject = dashboardData.get(dashboardPos).remove("chart");
                addBack = true;
            }
        } catch (Exception e) {
            // no need to log exceptions here
        }
        try {
            if (dashboardData.get(dashboardPos).has("opt_options")) {
                optionsJsonObject = dashboardData.get(dashboardPos).remove("opt_options");
                addBack = true;
            }
        } catch (Exception e) {
            // no need to log exceptions here
        }
        ret += "var cids=[];";
        ret += "var charts=[];";
        ret += "var fschrt=[];";
        // Both results and the drawReports call use the report name quoted as a JSON string.
        ret += "var results={\"order\":[" + JSONObject.quote(dashboardNames.get(dashboardPos)) + "]};";
        ret += "var i=0;";
        ret += "var en=JSON.parse(document.getElementById('reportData').value);";
        if (chartJsonObject != null) {
            // The chart value is written as a JS string literal, quoted and escaped as JSON.
            ret += "en['chart']="+JSONObject.quote(chartJsonObject.toString())+";";
        }
        ret += "drawReports(" + JSONObject.quote(dashboardNames.get(dashboardPos)) + ",en);";
        ret += "}catch(e){";
        // On any script error, the error and a stack trace are written into the reports div. The
        // stack comes from e.stack, then from e.message, and otherwise from walking the caller
        // chain.
        ret += "var stack=null;";
        ret += "try{if(e.stack){stack=e.stack;}else if(window.opera&&e.message){stack=e.message;}else{var cf=arguments.callee.caller;var s='';while(cf){var fn=cf.toString();s+=fn+'\\n';cf=cf.caller;}stack=s;}}catch(e2){}";
        ret += "document.getElementById('reports').innerHTML=e+'<br />'+stack;";
        ret += "}";
        ret += "/*]]>*/</script>";

        ret += "</body></html>";

        // The removed values are put back on the caller's object. If only one key existed, the
        // other is put with null, which org.json treats as removing that key, so the object ends
        // with the keys it started with.
        if (addBack) {
            dashboardData.get(dashboardPos).put("chart", chartJsonObject);
            dashboardData.get(dashboardPos).put("opt_options", optionsJsonObject);
        }
        // JSON quoting writes the slash of a closing anchor tag escaped, as <\/a>. It is turned
        // back into </a> before the page goes through utils.removeLinks.
        return utils.removeLinks(ret.replace("<\\/a>", "</a>"));

    }

    /**
     * Create HTML for individual reports
     * @param report report to render
     * @param defaultColours
     * @param darkTheme dark theme
     * @return HTML
     */
    public static String createHtml(SyncItemReport report, List<String> defaultColours, boolean darkTheme) throws IOException {

        // Build into HTML
        String ret = "<!DOCTYPE html>\n";
        // This overload uses the same page shell as the list overload, but the report supplies its
        // own container markup, globals and update code in place of drawReports.
        ret += "<html lang=\"en\"><head><meta name=\"viewport\" content=\"width=device-width,height=device-height,minimum-scale=1.0,maximum-scale=1.0,initial-scale=1.0,user-scalable=no\"><title>SeltaTix Dashboard</title>";

        ret += getCommonScripts(defaultColours, darkTheme);
        ret += "</head>";
        ret += "<body>";

        // The report's container markup sits inside the reports div, so an error message written
        // there by the catch block replaces it.
        ret += "<div id=\"reports\">";
        ret += report.getContainer();
        ret += "</div>";

        ret += "<div id=\"reports2\"></div>";
        ret += "<script type=\"text/javascript\">/*<![CDATA[*/";
        ret += "var fschrt=[];";
        ret += report.getGlobals();
        // init0 is defined empty. The report's update code becomes the body of init0Update, which
        // receives the config map as js.
        ret += "function init0(){";
        ret += "}";
        ret += "function init0Update(js){";
        ret += report.getUpdate();
        ret += "}";
        ret += "try{";
        ret += "init0();";
        // The config is passed as a JS string value keyed by the report id. It is quoted and
        // escaped as JSON, so the value stays inside its "..." literal.
        ret += "init0Update({\"" + report.getId() + "\":";
        ret += JSONObject.quote(report.getConfig());
        ret += "});";
        ret += "}catch(e){";
        ret += "var stack=null;";
        ret += "try{if(e.stack){stack=e.stack;}else if(window.opera&&e.message){stack=e.message;}else{var cf=arguments.callee.caller;var s='';while(cf){var fn=cf.toString();s+=fn+'\\n';cf=cf.caller;}stack=s;}}catch(e2){}";
        ret += "document.getElementById('reports').innerHTML=e+'<br />'+stack;";
        ret += "}";
        ret += "/*]]>*/</script>";

        ret += "</body></html>";

        // Closing anchor tags get the same fix-up as in the list overload.
        return utils.removeLinks(ret.replace("<\\/a>", "</a>"));
    }

    /**
     * Builds a page from raw pieces: globals goes into a style element in the head and update into
     * a script at the end of the body, and each is left out when empty. globals and update must be
     * non-null, because length() is called on both.
     */
    public static String createHtml(String container, String update, String globals, List<String> defaultColours, boolean darkTheme) throws IOException {

        // Build into HTML
        String ret = "<!DOCTYPE html>\n";
        ret += "<html lang=\"en\"><head><meta name=\"viewport\" content=\"width=device-width,height=device-height,minimum-scale=1.0,maximum-scale=1.0,initial-scale=1.0,user-scalable=no\"><title>SeltaTix Dashboard</title>";

        ret += getCommonScripts(defaultColours, darkTheme);

        if (globals.length() != 0) {
            ret += "<style>";
            ret += globals;
            ret += "</style>";
        }
        ret += "</head>";
        ret += "<body>";

        ret += container;
        if (update.length() != 0) {
            ret += "<script type=\"text/javascript\">/*<![CDATA[*/";
            ret += update;
            ret += "/*]]>*/</script>";
        }
        ret += "</body></html>";

        return utils.removeLinks(ret.replace("<\\/a>", "</a>"));
    }

    /**
     * Builds the head shared by all pages. It includes a stylesheet, local jQuery, Highcharts
     * modules and app scripts, a dark theme script only when darkTheme is set, tag-it styles, a
     * remote script, and inline CSS that follows the system light or dark scheme.
     */
    private static String getCommonScripts(List<String> defaultColours, boolean darkTheme) throws IOException {
        String ret = "<link href=\"css/style.css\" rel=\"stylesheet\" type=\"text/css\" />";
        ret += "<script src='js/jquery.min.js'></script><script src='js/jquery-ui.min.js'></script><script src='js/highcharts.js'></script><script src='js/highcharts-more.js'></script><script src='js/heatmap.js'></script><script src='js/sankey.js'></script><script src='js/variwide.js'></script><script src='js/variable-pie.js'></script><script src='js/xrange.js'></script><script src='js/solid-gauge.js'></script><script src='js/SeltaTix.js'></script><script type='text/javascript' src='js/tag-it.js'></script>";
        ret += darkTheme ? "<script type='text/javascript' src='js/dark-unica.js'></script>" : "";
        ret += "<link rel='stylesheet' type='text/css' href='css/jquery.tagit.css' media='all' /><link rel='stylesheet' type='text/css' href='css/tagit.ui-zendesk.css' media='all' />";
        ret += "<script src='https://www.vendor.example/app.js?version=2&app'></script>";
        ret += "<style type=\"text/css\">";
        ret += ":root {" +
                "color-scheme: light dark;" +
                "}";
        ret += "@media (prefers-color-scheme: light) {" +
                "body {"+
                "background-color: #FFF;"+
                "color: #000;"+
                "}"+
                "}";
        ret += "@media (prefers-color-scheme: dark) {" +
                "body {"+
                "background-color: #000;"+
                "color: #FFF;"+
                "}"+
                ".table {"+
                "background-color: #000;"+
                "color: #FFF;"+
                "}"+
                ".table tr.odd {"+
                "background-color: #222;"+
                "color: #EEE;"+
                "}"+
                "}";
        ret += "</style>";

        // Default colours are written as a JSON array by utils.writeMapper, while a null or empty
        // list leaves the Highcharts colours unchanged. This script must follow highcharts.js,
        // which is loaded earlier in the same head.
        if (defaultColours != null && defaultColours.size() != 0) {
            ret += "<script>Highcharts.setOptions({colors:";
            ret += utils.writeMapper.writeValueAsString(defaultColours);
            ret += "});</script>";
        }
        return ret;
    }
}
