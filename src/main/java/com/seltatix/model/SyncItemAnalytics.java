/*
 * Holds one synced item's analytics as a mutable Jackson/Swagger bean: text fields, a KPI object,
 * map coordinates, distance markers and chart reports. Callers fill it either with the fluent
 * methods, which assign and return this so calls chain, or with the plain setters. Jackson writes
 * it out through the annotated getters, with keys in the order fixed by @JsonPropertyOrder.
 * equals, hashCode and toString all cover the same 23 fields, so a new field must be added to each
 * of them and to the property order to stay consistent.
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
 * Sync Item Analytics
 */
@JsonPropertyOrder({"provider", "link", "shareTitle", "date", "time", "endTime", "icon", "comment", "tags", "type", "title", "context", "kpi", "mapCenter", "mapTopRight", "mapBottomLeft", "map", "miles", "charts", "lapCharts", "splits", "hrr", "sleep"})
@ApiModel(description = "Sync Item Analytics")
public class SyncItemAnalytics {
    // Each JSON_PROPERTY constant is the exact key passed to @JsonProperty on the matching getter,
    // and the same string appears in @JsonPropertyOrder. Changing a constant renames the JSON key,
    // so the order list must be edited to match.
    public static final String JSON_PROPERTY_PROVIDER = "provider";
    private String provider;

    public static final String JSON_PROPERTY_LINK = "link";
    private String link;

    public static final String JSON_PROPERTY_SHARE_TITLE = "shareTitle";
    private String shareTitle;

    public static final String JSON_PROPERTY_DATE = "date";
    private String date;

    public static final String JSON_PROPERTY_TIME = "time";
    private String time;

    public static final String JSON_PROPERTY_END_TIME = "endTime";
    private String endTime;

    public static final String JSON_PROPERTY_ICON = "icon";
    private String icon;

    public static final String JSON_PROPERTY_COMMENT = "comment";
    private String comment;

    public static final String JSON_PROPERTY_TAGS = "tags";
    // List and object fields start as null rather than empty. A new instance therefore serializes
    // or compares with no list at all until a list is set or an add method runs.
    private List<String> tags = null;

    public static final String JSON_PROPERTY_TYPE = "type";
    private String type;

    public static final String JSON_PROPERTY_TITLE = "title";
    private String title;

    public static final String JSON_PROPERTY_CONTEXT = "context";
    private List<ItemContext> context = null;

    public static final String JSON_PROPERTY_KPI = "kpi";
    private KPIItem kpi = null;

    public static final String JSON_PROPERTY_MAP_CENTER = "mapCenter";
    // The three LatLng fields are set independently. Nothing in this class checks that the center
    // lies between the two corners or that any of them is present.
    private LatLng mapCenter = null;

    public static final String JSON_PROPERTY_MAP_TOP_RIGHT = "mapTopRight";
    private LatLng mapTopRight = null;

    public static final String JSON_PROPERTY_MAP_BOTTOM_LEFT = "mapBottomLeft";
    private LatLng mapBottomLeft = null;

    public static final String JSON_PROPERTY_MAP = "map";
    // The route points (map) and the distance markers (miles) are separate lists of the same
    // LatLng type, and each keeps its own insertion order.
    private List<LatLng> map = null;

    public static final String JSON_PROPERTY_MILES = "miles";
    private List<LatLng> miles = null;

    public static final String JSON_PROPERTY_CHARTS = "charts";
    // Charts and lapCharts hold the same element type but are stored, compared and printed as two
    // distinct lists.
    private List<SyncItemReport> charts = null;

    public static final String JSON_PROPERTY_LAP_CHARTS = "lapCharts";
    private List<SyncItemReport> lapCharts = null;

    public static final String JSON_PROPERTY_SPLITS = "splits";
    // Splits, hrr and sleep are carried as plain strings; this class never parses or validates
    // their contents.
    private String splits;

    public static final String JSON_PROPERTY_HRR = "hrr";
    private String hrr;

    public static final String JSON_PROPERTY_SLEEP = "sleep";
    private String sleep;

    // Fluent setter: does the same assignment as setProvider but returns this, so a chain like new
    // SyncItemAnalytics().provider(p).title(t) builds the object in one expression.
    public SyncItemAnalytics provider(String provider) {
        this.provider = provider;
        return this;
    }

    /**
     * Provider
     *
     * @return provider
     **/
    @ApiModelProperty(value = "Provider")

    @JsonProperty(JSON_PROPERTY_PROVIDER)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getProvider() {
        // @JsonProperty binds this getter to the "provider" key. USE_DEFAULTS leaves the choice of
        // writing nulls to class-level or mapper settings, so a null value is emitted or omitted
        // depending on the ObjectMapper configuration.
        return provider;
    }


    // Plain bean setter with no return value; it follows the getX/setX naming that Jackson and
    // other bean tools rely on.
    public void setProvider(String provider) {
        this.provider = provider;
    }


    public SyncItemAnalytics link(String link) {
        this.link = link;
        return this;
    }

    /**
     * Link
     *
     * @return link
     **/
    @ApiModelProperty(value = "Link")

    @JsonProperty(JSON_PROPERTY_LINK)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getLink() {
        return link;
    }


    public void setLink(String link) {
        this.link = link;
    }


    public SyncItemAnalytics shareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    /**
     * Share Title
     *
     * @return shareTitle
     **/
    @ApiModelProperty(value = "Share Title")

    @JsonProperty(JSON_PROPERTY_SHARE_TITLE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getShareTitle() {
        return shareTitle;
    }


    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }


    public SyncItemAnalytics date(String date) {
        this.date = date;
        return this;
    }

    /**
     * DDate
     *
     * @return date
     **/
    @ApiModelProperty(value = "DDate")

    @JsonProperty(JSON_PROPERTY_DATE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getDate() {
        return date;
    }


    public void setDate(String date) {
        this.date = date;
    }


    public SyncItemAnalytics time(String time) {
        this.time = time;
        return this;
    }

    /**
     * Time
     *
     * @return time
     **/
    @ApiModelProperty(value = "Time")

    @JsonProperty(JSON_PROPERTY_TIME)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getTime() {
        return time;
    }


    public void setTime(String time) {
        this.time = time;
    }


    public SyncItemAnalytics endTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * End Time
     *
     * @return endTime
     **/
    @ApiModelProperty(value = "End Time")

    @JsonProperty(JSON_PROPERTY_END_TIME)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getEndTime() {
        return endTime;
    }


    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public SyncItemAnalytics icon(String icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Icon
     *
     * @return icon
     **/
    @ApiModelProperty(value = "Icon")

    @JsonProperty(JSON_PROPERTY_ICON)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getIcon() {
        return icon;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }


    public SyncItemAnalytics comment(String comment) {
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


    // Stores the caller's list reference itself, not a copy, so later changes the caller makes to
    // that list show up here and in equals and hashCode.
    public SyncItemAnalytics tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    // Creates the list lazily on the first add. For example, addTagsItem("a") then
    // addTagsItem("a") on a new object yields ["a", "a"]: duplicates and null items are kept.
    // After tags(null), the next add starts a fresh list.
    public SyncItemAnalytics addTagsItem(String tagsItem) {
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
        // Returns the live list, so adding to the result changes this object; it may also return
        // null if no tags were ever set.
        return tags;
    }


    public void setTags(List<String> tags) {
        this.tags = tags;
    }


    public SyncItemAnalytics type(String type) {
        this.type = type;
        return this;
    }

    /**
     * Type
     *
     * @return type
     **/
    @ApiModelProperty(value = "Type")

    @JsonProperty(JSON_PROPERTY_TYPE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }


    public SyncItemAnalytics title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Title
     *
     * @return title
     **/
    @ApiModelProperty(value = "Title")

    @JsonProperty(JSON_PROPERTY_TITLE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public SyncItemAnalytics context(List<ItemContext> context) {
        this.context = context;
        return this;
    }

    // Appends to whatever list is held. If context() was given a fixed-size or unmodifiable list,
    // such as one from Arrays.asList or List.of, add throws UnsupportedOperationException.
    public SyncItemAnalytics addContextItem(ItemContext contextItem) {
        if (this.context == null) {
            this.context = new ArrayList<ItemContext>();
        }
        this.context.add(contextItem);
        return this;
    }

    /**
     * Context
     *
     * @return context
     **/
    @ApiModelProperty(value = "Context")

    @JsonProperty(JSON_PROPERTY_CONTEXT)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public List<ItemContext> getContext() {
        return context;
    }


    public void setContext(List<ItemContext> context) {
        this.context = context;
    }


    // KPI is a single nested object, replaced as a whole; there is no add method for it.
    public SyncItemAnalytics kpi(KPIItem kpi) {
        this.kpi = kpi;
        return this;
    }

    /**
     * Get kpi
     *
     * @return kpi
     **/
    @ApiModelProperty(value = "kpi")

    @JsonProperty(JSON_PROPERTY_KPI)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public KPIItem getKpi() {
        return kpi;
    }


    public void setKpi(KPIItem kpi) {
        this.kpi = kpi;
    }


    public SyncItemAnalytics mapCenter(LatLng mapCenter) {
        this.mapCenter = mapCenter;
        return this;
    }

    /**
     * Map Center
     *
     * @return mapCenter
     **/
    @ApiModelProperty(value = "Map Center")

    @JsonProperty(JSON_PROPERTY_MAP_CENTER)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public LatLng getMapCenter() {
        return mapCenter;
    }


    public void setMapCenter(LatLng mapCenter) {
        this.mapCenter = mapCenter;
    }


    public SyncItemAnalytics mapTopRight(LatLng mapTopRight) {
        this.mapTopRight = mapTopRight;
        return this;
    }

    /**
     * Top Right
     *
     * @return mapTopRight
     **/
    @ApiModelProperty(value = "Top Right")

    @JsonProperty(JSON_PROPERTY_MAP_TOP_RIGHT)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public LatLng getMapTopRight() {
        return mapTopRight;
    }


    public void setMapTopRight(LatLng mapTopRight) {
        this.mapTopRight = mapTopRight;
    }


    public SyncItemAnalytics mapBottomLeft(LatLng mapBottomLeft) {
        this.mapBottomLeft = mapBottomLeft;
        return this;
    }

    /**
     * Bottom Left
     *
     * @return mapBottomLeft
     **/
    @ApiModelProperty(value = "Bottom Left")

    @JsonProperty(JSON_PROPERTY_MAP_BOTTOM_LEFT)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public LatLng getMapBottomLeft() {
        return mapBottomLeft;
    }


    public void setMapBottomLeft(LatLng mapBottomLeft) {
        this.mapBottomLeft = mapBottomLeft;
    }


    public SyncItemAnalytics map(List<LatLng> map) {
        this.map = map;
        return this;
    }

    // Points are appended in call order. Because list equality is order-sensitive, adding the same
    // points in a different order gives objects that are not equal.
    public SyncItemAnalytics addMapItem(LatLng mapItem) {
        if (this.map == null) {
            this.map = new ArrayList<LatLng>();
        }
        this.map.add(mapItem);
        return this;
    }

    /**
     * Map coordinates
     *
     * @return map
     **/
    @ApiModelProperty(value = "Bottom Left")

    @JsonProperty(JSON_PROPERTY_MAP)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public List<LatLng> getMap() {
        return map;
    }


    public void setMap(List<LatLng> map) {
        this.map = map;
    }


    public SyncItemAnalytics miles(List<LatLng> miles) {
        this.miles = miles;
        return this;
    }

    // Same lazy-create-then-append pattern as addMapItem, but it fills the separate miles list.
    public SyncItemAnalytics addMilesItem(LatLng milesItem) {
        if (this.miles == null) {
            this.miles = new ArrayList<LatLng>();
        }
        this.miles.add(milesItem);
        return this;
    }

    /**
     * Distance Markers
     *
     * @return miles
     **/
    @ApiModelProperty(value = "Distance Markers")

    @JsonProperty(JSON_PROPERTY_MILES)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public List<LatLng> getMiles() {
        return miles;
    }


    public void setMiles(List<LatLng> miles) {
        this.miles = miles;
    }


    public SyncItemAnalytics charts(List<SyncItemReport> charts) {
        this.charts = charts;
        return this;
    }

    // Appends a report to charts; it never touches lapCharts, even though both lists take
    // SyncItemReport.
    public SyncItemAnalytics addChartsItem(SyncItemReport chartsItem) {
        if (this.charts == null) {
            this.charts = new ArrayList<SyncItemReport>();
        }
        this.charts.add(chartsItem);
        return this;
    }

    /**
     * Charts
     *
     * @return charts
     **/
    @ApiModelProperty(value = "Charts")

    @JsonProperty(JSON_PROPERTY_CHARTS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public List<SyncItemReport> getCharts() {
        return charts;
    }


    public void setCharts(List<SyncItemReport> charts) {
        this.charts = charts;
    }


    public SyncItemAnalytics lapCharts(List<SyncItemReport> lapCharts) {
        this.lapCharts = lapCharts;
        return this;
    }

    // Lazily creates lapCharts on first use, then appends in call order.
    public SyncItemAnalytics addLapChartsItem(SyncItemReport lapChartsItem) {
        if (this.lapCharts == null) {
            this.lapCharts = new ArrayList<SyncItemReport>();
        }
        this.lapCharts.add(lapChartsItem);
        return this;
    }

    /**
     * Lap Charts
     *
     * @return lapCharts
     **/
    @ApiModelProperty(value = "Lap Charts")

    @JsonProperty(JSON_PROPERTY_LAP_CHARTS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public List<SyncItemReport> getLapCharts() {
        return lapCharts;
    }


    public void setLapCharts(List<SyncItemReport> lapCharts) {
        this.lapCharts = lapCharts;
    }


    public SyncItemAnalytics splits(String splits) {
        this.splits = splits;
        return this;
    }

    /**
     * Splits
     *
     * @return splits
     **/
    @ApiModelProperty(value = "Splits")

    @JsonProperty(JSON_PROPERTY_SPLITS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getSplits() {
        return splits;
    }


    public void setSplits(String splits) {
        this.splits = splits;
    }


    public SyncItemAnalytics hrr(String hrr) {
        this.hrr = hrr;
        return this;
    }

    /**
     * HRR
     *
     * @return hrr
     **/
    @ApiModelProperty(value = "HRR")

    @JsonProperty(JSON_PROPERTY_HRR)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getHrr() {
        return hrr;
    }


    public void setHrr(String hrr) {
        this.hrr = hrr;
    }


    public SyncItemAnalytics sleep(String sleep) {
        this.sleep = sleep;
        return this;
    }

    /**
     * Sleep
     *
     * @return sleep
     **/
    @ApiModelProperty(value = "Sleep")

    @JsonProperty(JSON_PROPERTY_SLEEP)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @Nullable
    public String getSleep() {
        return sleep;
    }


    public void setSleep(String sleep) {
        this.sleep = sleep;
    }


    // Value equality over all 23 fields, used together with hashCode below.
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // plain SyncItemAnalytics, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SyncItemAnalytics syncItemAnalytics = (SyncItemAnalytics) o;
        // Objects.equals treats two nulls as equal and compares lists element by element in order.
        // A null tags list and an empty one are therefore unequal, as are ["a","b"] and ["b","a"].
        return Objects.equals(this.provider, syncItemAnalytics.provider) &&
                Objects.equals(this.link, syncItemAnalytics.link) &&
                Objects.equals(this.shareTitle, syncItemAnalytics.shareTitle) &&
                Objects.equals(this.date, syncItemAnalytics.date) &&
                Objects.equals(this.time, syncItemAnalytics.time) &&
                Objects.equals(this.endTime, syncItemAnalytics.endTime) &&
                Objects.equals(this.icon, syncItemAnalytics.icon) &&
                Objects.equals(this.comment, syncItemAnalytics.comment) &&
                Objects.equals(this.tags, syncItemAnalytics.tags) &&
                Objects.equals(this.type, syncItemAnalytics.type) &&
                Objects.equals(this.title, syncItemAnalytics.title) &&
                Objects.equals(this.context, syncItemAnalytics.context) &&
                Objects.equals(this.kpi, syncItemAnalytics.kpi) &&
                Objects.equals(this.mapCenter, syncItemAnalytics.mapCenter) &&
                Objects.equals(this.mapTopRight, syncItemAnalytics.mapTopRight) &&
                Objects.equals(this.mapBottomLeft, syncItemAnalytics.mapBottomLeft) &&
                Objects.equals(this.map, syncItemAnalytics.map) &&
                Objects.equals(this.miles, syncItemAnalytics.miles) &&
                Objects.equals(this.charts, syncItemAnalytics.charts) &&
                Objects.equals(this.lapCharts, syncItemAnalytics.lapCharts) &&
                Objects.equals(this.splits, syncItemAnalytics.splits) &&
                Objects.equals(this.hrr, syncItemAnalytics.hrr) &&
                Objects.equals(this.sleep, syncItemAnalytics.sleep);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, keeping the equals/hashCode contract. Mutating a held
        // list after the object is placed in a HashSet or used as a HashMap key changes this
        // value, so the entry can no longer be found.
        return Objects.hash(provider, link, shareTitle, date, time, endTime, icon, comment, tags, type, title, context, kpi, mapCenter, mapTopRight, mapBottomLeft, map, miles, charts, lapCharts, splits, hrr, sleep);
    }

    @Override
    public String toString() {

        // Produces one "name: value" line per field inside "class SyncItemAnalytics { ... }", in
        // the same field order as the JSON property list.
        StringBuilder sb = new StringBuilder();
        sb.append("class SyncItemAnalytics {\n");
        sb.append("    provider: ").append(toIndentedString(provider)).append("\n");
        sb.append("    link: ").append(toIndentedString(link)).append("\n");
        sb.append("    shareTitle: ").append(toIndentedString(shareTitle)).append("\n");
        sb.append("    date: ").append(toIndentedString(date)).append("\n");
        sb.append("    time: ").append(toIndentedString(time)).append("\n");
        sb.append("    endTime: ").append(toIndentedString(endTime)).append("\n");
        sb.append("    icon: ").append(toIndentedString(icon)).append("\n");
        sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
        sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    context: ").append(toIndentedString(context)).append("\n");
        sb.append("    kpi: ").append(toIndentedString(kpi)).append("\n");
        sb.append("    mapCenter: ").append(toIndentedString(mapCenter)).append("\n");
        sb.append("    mapTopRight: ").append(toIndentedString(mapTopRight)).append("\n");
        sb.append("    mapBottomLeft: ").append(toIndentedString(mapBottomLeft)).append("\n");
        sb.append("    map: ").append(toIndentedString(map)).append("\n");
        sb.append("    miles: ").append(toIndentedString(miles)).append("\n");
        sb.append("    charts: ").append(toIndentedString(charts)).append("\n");
        sb.append("    lapCharts: ").append(toIndentedString(lapCharts)).append("\n");
        sb.append("    splits: ").append(toIndentedString(splits)).append("\n");
        sb.append("    hrr: ").append(toIndentedString(hrr)).append("\n");
        sb.append("    sleep: ").append(toIndentedString(sleep)).append("\n");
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
        // Indents nested multi-line output so it nests under its field. For example, "class LatLng
        // {\n    lat: 1\n}" becomes "class LatLng {\n        lat: 1\n    }": every line after the
        // first gains four spaces.
        return o.toString().replace("\n", "\n    ");
    }

}
