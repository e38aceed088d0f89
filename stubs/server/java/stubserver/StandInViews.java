/*
 * Part of the STAND-IN for the maker's web service (see StandInServer); it is NOT the real service.
 * The views that service computes from the stored items: the stream, the dashboard report data,
 * one item's analytics (charts, laps, splits, sleep, heart-rate recovery), and the Sankey diagram
 * of sources and destinations.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.seltatix.model.Activity;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.GPSData;
import com.seltatix.model.Goal;
import com.seltatix.model.ItemContext;
import com.seltatix.model.KPI;
import com.seltatix.model.KPIItem;
import com.seltatix.model.Lap;
import com.seltatix.model.LatLng;
import com.seltatix.model.Point;
import com.seltatix.model.ReportQuery;
import com.seltatix.model.Sleep;
import com.seltatix.model.SleepPoint;
import com.seltatix.model.SourceAndDestinationSankey;
import com.seltatix.model.SourceData;
import com.seltatix.model.Stream;
import com.seltatix.model.StreamItem;
import com.seltatix.model.StreamQuery;
import com.seltatix.model.SyncItem;
import com.seltatix.model.SyncItemAnalytics;
import com.seltatix.model.SyncItemReport;
import com.seltatix.model.TaskType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.StandInServer.NOTEBOOK;
import static stubserver.StandInServer.bean;
import static stubserver.StandInServer.catalogue;
import static stubserver.StandInServer.dateOf;
import static stubserver.StandInServer.mapper;
import static stubserver.StandInServer.tree;

final class StandInViews
{
    /** Task types whose report values are summed per period; the others are averaged. */
    private static final List<String> SUMMED = Arrays.asList("Activity", "Nutrition", "Sleep");
    private static final double METERS_PER_MILE = 1609.344;

    private StandInViews()
    {
    }

    static class Entry
    {
        final String sourceId;
        final SyncItem item;

        Entry(String sourceId, SyncItem item)
        {
            this.sourceId = sourceId;
            this.item = item;
        }
    }

    /**
     * Stored items passing the filters (a null filter passes everything), newest first. An
     * activity passes an activity-type filter when its activity is a distinct activity whose key
     * is listed. notebook null: the notebook is the source id "Notebook" (stream); true/false:
     * notebook items are in or out whatever sourceIds says (reports).
     */
    static List<Entry> select(StandInServer.Account a, List<String> taskTypes, List<String> sourceIds, List<Integer> activityTypes, Boolean notebook)
    {
        List<Entry> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, SyncItem>> source : a.items.entrySet())
        {
            String sid = source.getKey();
            boolean skip = (notebook != null && sid.equals(NOTEBOOK)) ? !notebook : sourceIds != null && !sourceIds.contains(sid);
            if (skip)
                continue;
            for (SyncItem item : source.getValue().values())
            {
                if (taskTypes != null && !taskTypes.contains(item.getType()))
                    continue;
                if (activityTypes != null && item instanceof Activity && !activityTypes.contains(activityKey((Activity) item)))
                    continue;
                out.add(new Entry(sid, item));
            }
        }
        out.sort((x, y) -> Long.compare(dateOf(y.item), dateOf(x.item)));
        return out;
    }

    static Stream stream(StandInServer.Account a, StreamQuery q)
    {
        List<Entry> all = select(a, q.getTaskTypes(), q.getSourceIds(), q.getActivityTypes(), null);
        int offset = Math.min(all.size(), q.getOffset() == null ? 0 : q.getOffset());
        int limit = q.getLimit() == null ? all.size() : q.getLimit();
        DateTimeFormatter format = DateTimeFormatter.ofPattern(Boolean.TRUE.equals(a.preferences.getInternationaltime()) ? "d MMM yyyy HH:mm" : "MMM d, yyyy h:mm a", Locale.ENGLISH);
        Stream stream = new Stream();
        stream.setCount(all.size());
        stream.setItems(new ArrayList<>());
        for (Entry e : all.subList(offset, Math.min(all.size(), offset + limit)))
        {
            StreamItem item = new StreamItem();
            item.setItemId(e.item.getItemId());
            item.setTaskId(e.sourceId);
            item.setType(e.item.getType());
            item.setImage(image(e.item));
            item.setTitle(title(e.item));
            item.setOverview(e.item.getComment());
            item.setDate(format.format(when(a, dateOf(e.item))));
            item.setSource(sourceName(a, e.sourceId));
            item.setKpi(kpis(a, e.item));
            stream.getItems().add(item);
        }
        return stream;
    }

    /**
     * Dashboard data: one column (summed types) or line (averaged types) chart per requested task
     * type that has items in the range, a series per data field, one point per period, each chart
     * subtitled with the report's name. Without a custom range the range ends now and its length
     * follows the data view (ten periods, a quarter, half a year, a year, otherwise 90 days); a
     * custom end counts its whole day. startTimeMillis and endTimeMillis give back the custom range
     * asked for (0 where none), which the app keeps and sends again.
     */
    static ObjectNode report(StandInServer.Account a, ReportQuery q)
    {
        ZoneId zone = zone(a);
        String granularity = String.valueOf(q.getGranularity()).toUpperCase(Locale.ROOT);
        String view = String.valueOf(q.getDataview()).toUpperCase(Locale.ROOT);
        boolean customEnd = q.getCustomEnd() != null && q.getCustomEnd() != 0;
        long end = customEnd ? q.getCustomEnd() : System.currentTimeMillis();
        ZonedDateTime endDay = Instant.ofEpochMilli(end).atZone(zone).toLocalDate().atStartOfDay(zone);
        if (customEnd)
            end = endDay.plusDays(1).toInstant().toEpochMilli() - 1;
        ZonedDateTime first;
        if (q.getCustomStart() != null && q.getCustomStart() != 0)
            first = Instant.ofEpochMilli(q.getCustomStart()).atZone(zone).toLocalDate().atStartOfDay(zone);
        else if (view.contains("TEN"))
            first = step(endDay, granularity, -9);
        else if (view.contains("QUARTER"))
            first = endDay.minusMonths(3);
        else if (view.contains("HALF"))
            first = endDay.minusMonths(6);
        else if (view.contains("YEAR"))
            first = endDay.minusYears(1);
        else
            first = endDay.minusDays(90);
        long start = first.toInstant().toEpochMilli();

        List<Long> periods = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        DateTimeFormatter labelFormat = DateTimeFormatter.ofPattern(granularity.contains("MONTH") ? "yyyy-MM" : "yyyy-MM-dd");
        for (ZonedDateTime t = first; t.toInstant().toEpochMilli() <= end; t = step(t, granularity, 1))
        {
            periods.add(t.toInstant().toEpochMilli());
            labels.add(labelFormat.format(t));
        }

        List<Entry> entries = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Entry e : select(a, q.getTaskTypes(), q.getSourceIds(), q.getActivityTypes(), Boolean.TRUE.equals(q.getNotebook())))
        {
            long date = dateOf(e.item);
            // removeDuplicates: the same type at the same moment from another source counts once.
            if (date >= start && date <= end && (!Boolean.TRUE.equals(q.getRemoveDuplicates()) || seen.add(e.item.getType() + "@" + date)))
                entries.add(e);
        }

        ObjectNode out = mapper.createObjectNode();
        out.put("startTimeMillis", q.getCustomStart() == null ? 0 : q.getCustomStart());
        out.put("endTimeMillis", q.getCustomEnd() == null ? 0 : q.getCustomEnd());
        String reportName = q.getReportName();
        for (JsonNode r : catalogue.get("systemReports"))
            if (r.get("id").asText().equals(q.getReportId()))
                reportName = r.get("name").asText();
        ArrayNode order = out.putArray("order");
        List<String> types = new ArrayList<>();
        if (q.getTaskTypes() != null)
            types.addAll(q.getTaskTypes());
        else
            for (TaskType t : TaskType.values())
                types.add(t.getValue());
        for (String type : types)
        {
            List<Entry> ofType = new ArrayList<>();
            for (Entry e : entries)
                if (type.equals(e.item.getType()))
                    ofType.add(e);
            if (ofType.isEmpty())
                continue;
            boolean summed = SUMMED.contains(type);
            ArrayNode series = mapper.createArrayNode();
            for (JsonNode field : catalogue.at("/descriptions/dataFields"))
            {
                String key = field.get("key").asText();
                if (key.startsWith(type + "."))
                    addSeries(series, field.get("description").asText(), ofType, key.substring(type.length() + 1), periods, summed);
            }
            if (series.isEmpty())
                addSeries(series, "Entries", ofType, null, periods, true);
            String name = friendly(type);
            ObjectNode chart = mapper.createObjectNode();
            chart.putObject("chart").put("type", summed ? "column" : "line");
            chart.putObject("title").put("text", name);
            chart.putObject("subtitle").put("text", reportName);
            chart.putObject("xAxis").set("categories", mapper.valueToTree(labels));
            chart.putObject("yAxis").putObject("title").putNull("text");
            chart.set("series", series);
            out.putObject(name).put("chart", chart.toString());
            order.add(name);
        }
        return out;
    }

    private static ZonedDateTime step(ZonedDateTime t, String granularity, int times)
    {
        if (granularity.contains("10"))
            return t.plusDays(10L * times);
        if (granularity.contains("WEEK"))
            return t.plusWeeks(times);
        if (granularity.contains("MONTH"))
            return t.plusMonths(times);
        return t.plusDays(times);
    }

    /** A series of the field's per-period sum or average (field null: count of items). */
    private static void addSeries(ArrayNode series, String name, List<Entry> entries, String field, List<Long> periods, boolean summed)
    {
        double[] sums = new double[periods.size()];
        int[] counts = new int[periods.size()];
        boolean any = false;
        for (Entry e : entries)
        {
            JsonNode value = field == null ? null : tree(e.item).get(field);
            if (field != null && (value == null || !value.isNumber()))
                continue;
            int period = periods.size() - 1;
            while (period > 0 && periods.get(period) > dateOf(e.item))
                period--;
            if (period < 0)
                continue;
            sums[period] += value == null ? 1 : value.asDouble();
            counts[period]++;
            any = true;
        }
        if (!any)
            return;
        ObjectNode s = series.addObject();
        s.put("name", name);
        ArrayNode data = s.putArray("data");
        for (int i = 0; i < sums.length; i++)
        {
            if (counts[i] == 0)
                data.addNull();
            else
                data.add(round(summed ? sums[i] : sums[i] / counts[i]));
        }
    }

    /**
     * Analytics of one item: KPIs, context, and from its GPS data a map, mile markers, a track
     * chart, a chart per lap (two or more), kilometre splits and the heart-rate drop over the last
     * minute; a sleep item's stages or points.
     */
    static SyncItemAnalytics analytics(StandInServer.Account a, String sourceId, SyncItem item)
    {
        JsonNode t = tree(item);
        boolean h24 = Boolean.TRUE.equals(a.preferences.getInternationaltime());
        DateTimeFormatter date = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.ENGLISH);
        DateTimeFormatter time = DateTimeFormatter.ofPattern(h24 ? "HH:mm" : "h:mm a", Locale.ENGLISH);
        SyncItemAnalytics an = new SyncItemAnalytics();
        an.setProvider(sourceName(a, sourceId));
        an.setTitle(title(item));
        an.setShareTitle(title(item));
        an.setType(item.getType());
        an.setIcon(image(item));
        an.setComment(item.getComment());
        an.setTags(item.getTags());
        an.setDate(date.format(when(a, dateOf(item))));
        an.setTime(time.format(when(a, dateOf(item))));
        long endDate = t.path("endDate").asLong(t.path("awakeTime").asLong(0));
        if (endDate == 0 && t.hasNonNull("duration"))
            endDate = dateOf(item) + (long) (t.get("duration").asDouble() * 1000);
        if (endDate != 0)
            an.setEndTime(time.format(when(a, endDate)));

        List<KPI> kpis = kpis(a, item);
        List<ItemContext> context = new ArrayList<>();
        context.add(bean(ItemContext.class, "label", "Source", "value", sourceName(a, sourceId)));
        context.add(bean(ItemContext.class, "label", "Type", "value", friendly(item.getType())));

        GPSData gps = item instanceof Activity ? ((Activity) item).getGps() : null;
        List<Point> points = new ArrayList<>();
        if (gps != null && gps.getLap() != null)
        {
            for (Lap lap : gps.getLap())
                if (lap.getPoints() != null)
                    points.addAll(lap.getPoints());
            context.add(bean(ItemContext.class, "label", "Laps", "value", String.valueOf(gps.getLap().size())));
            context.add(bean(ItemContext.class, "label", "Track Points", "value", String.valueOf(points.size())));
        }
        List<LatLng> map = new ArrayList<>();
        List<LatLng> miles = new ArrayList<>();
        double meters = 0, climb = 0;
        Double lastAltitude = null;
        LatLng last = null;
        Long start = null;
        List<Long> kilometres = new ArrayList<>();
        for (Point p : points)
        {
            if (p.getAltitude() != null)
            {
                if (lastAltitude != null && p.getAltitude() > lastAltitude)
                    climb += p.getAltitude() - lastAltitude;
                lastAltitude = p.getAltitude();
            }
            LatLng at = p.getPoint();
            if (at == null || at.getLat() == null || at.getLng() == null)
                continue;
            if (last != null)
            {
                double before = meters;
                meters += distance(last, at);
                if (Math.floor(meters / METERS_PER_MILE) > Math.floor(before / METERS_PER_MILE))
                    miles.add(at);
                if (Math.floor(meters / 1000) > Math.floor(before / 1000) && start != null && p.getTime() != null)
                    kilometres.add(p.getTime());
            }
            else
                start = p.getTime();
            map.add(at);
            last = at;
        }
        if (!map.isEmpty())
        {
            double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
            for (LatLng p : map)
            {
                minLat = Math.min(minLat, p.getLat());
                maxLat = Math.max(maxLat, p.getLat());
                minLng = Math.min(minLng, p.getLng());
                maxLng = Math.max(maxLng, p.getLng());
            }
            an.setMap(map);
            an.setMiles(miles);
            an.setMapBottomLeft(bean(LatLng.class, "lat", minLat, "lng", minLng));
            an.setMapTopRight(bean(LatLng.class, "lat", maxLat, "lng", maxLng));
            an.setMapCenter(bean(LatLng.class, "lat", (minLat + maxLat) / 2, "lng", (minLng + maxLng) / 2));
            kpis.add(kpi(a, "Activity.distanceKM", "GPS Distance", meters / 1000));
        }
        if (lastAltitude != null)
            kpis.add(bean(KPI.class, "label", "Elevation Gain", "value", number(climb), "unit", "m", "high", false));
        an.setKpi(bean(KPIItem.class, "kpi", kpis));
        an.setContext(context);
        SyncItemReport track = trackChart("track", "Track", points);
        if (track != null)
        {
            an.setCharts(new ArrayList<>());
            an.getCharts().add(track);
        }
        if (gps != null && gps.getLap() != null && gps.getLap().size() >= 2)
        {
            an.setLapCharts(new ArrayList<>());
            for (int i = 0; i < gps.getLap().size(); i++)
            {
                List<Point> lapPoints = gps.getLap().get(i).getPoints();
                SyncItemReport lap = trackChart("lap" + (i + 1), "Lap " + (i + 1), lapPoints == null ? List.of() : lapPoints);
                if (lap != null)
                    an.getLapCharts().add(lap);
            }
        }
        an.setSplits(splits(start, kilometres));
        an.setHrr(hrr(points));
        if (item instanceof Sleep)
            an.setSleep(sleep((Sleep) item, a, time));
        return an;
    }

    /** A table of the time each whole kilometre took, from the times it was reached. */
    private static String splits(Long start, List<Long> kilometres)
    {
        if (kilometres.isEmpty())
            return null;
        StringBuilder html = new StringBuilder("<table class=\"splits\"><tr><th>km</th><th>Time</th></tr>");
        long from = start;
        for (int i = 0; i < kilometres.size(); i++)
        {
            html.append("<tr><td>").append(i + 1).append("</td><td>").append(clock((kilometres.get(i) - from) / 1000)).append("</td></tr>");
            from = kilometres.get(i);
        }
        return html.append("</table>").toString();
    }

    /** How far the heart rate fell over the last minute of the points that carry it. */
    private static String hrr(List<Point> points)
    {
        Point end = null, minuteBefore = null;
        for (Point p : points)
            if (p.getHeartRate() != null && p.getTime() != null)
                end = p;
        if (end == null)
            return null;
        for (Point p : points)
            if (p.getHeartRate() != null && p.getTime() != null && p.getTime() <= end.getTime() - 60_000)
                minuteBefore = p;
        if (minuteBefore == null)
            return null;
        return "<p class=\"hrr\">Heart rate recovery: " + number(minuteBefore.getHeartRate() - end.getHeartRate()) + " bpm in the last minute</p>";
    }

    /** The minutes of each sleep stage the item has, or else its sleep points' heart rate. */
    private static String sleep(Sleep sleep, StandInServer.Account a, DateTimeFormatter time)
    {
        StringBuilder rows = new StringBuilder();
        String[] stages = {"Deep", "Light", "REM", "Awake"};
        Integer[] minutes = {sleep.getDeepSleepMinutes(), sleep.getLightSleepMinutes(), sleep.getRemSleepMinutes(), sleep.getAwakeMinutes()};
        for (int i = 0; i < stages.length; i++)
            if (minutes[i] != null)
                rows.append("<tr><td>").append(stages[i]).append("</td><td>").append(minutes[i]).append(" min</td></tr>");
        if (rows.length() == 0 && sleep.getSleepPoints() != null)
            for (SleepPoint p : sleep.getSleepPoints())
                if (p.getTime() != null && p.getHeartRate() != null)
                    rows.append("<tr><td>").append(time.format(when(a, p.getTime()))).append("</td><td>").append(number(p.getHeartRate())).append(" bpm</td></tr>");
        return rows.length() == 0 ? null : "<table class=\"sleep\">" + rows + "</table>";
    }

    /** Heart rate, altitude, speed, cadence and power over time, those the points carry. */
    private static SyncItemReport trackChart(String id, String title, List<Point> points)
    {
        String[] fields = {"heartRate", "altitude", "speed", "cadence", "power"};
        String[] names = {"Heart Rate", "Altitude", "Speed", "Cadence", "Power"};
        ArrayNode series = mapper.createArrayNode();
        for (int i = 0; i < fields.length; i++)
        {
            ArrayNode data = mapper.createArrayNode();
            for (Point p : points)
            {
                JsonNode value = tree(p).get(fields[i]);
                if (p.getTime() != null && value != null && value.isNumber())
                    data.addArray().add(p.getTime()).add(value.asDouble());
            }
            if (!data.isEmpty())
            {
                ObjectNode s = series.addObject();
                s.put("name", names[i]);
                s.set("data", data);
            }
        }
        if (series.isEmpty())
            return null;
        ObjectNode config = mapper.createObjectNode();
        config.putObject("title").put("text", title);
        config.putObject("xAxis").put("type", "datetime");
        config.set("series", series);
        return bean(SyncItemReport.class, "id", id, "container", "<div id=\"" + id + "\"></div>", "globals", "",
                "update", "Highcharts.chart('" + id + "',JSON.parse(js['" + id + "']));", "config", config.toString());
    }

    /**
     * Sankey of which sources feed which destinations: a destination with a task type takes the
     * sources of that type, a shoe destination activities, a social one the types it has switched
     * on, the others every source. Each link weighs the source's stored item count (at least 1).
     */
    static SourceAndDestinationSankey sankey(StandInServer.Account a)
    {
        ArrayNode nodes = mapper.createArrayNode();
        ArrayNode data = mapper.createArrayNode();
        Set<String> named = new HashSet<>();
        for (SourceData s : a.sources.values())
            for (DestinationTask d : a.destinations.values())
            {
                JsonNode t = tree(d);
                boolean feeds;
                if (t.hasNonNull("taskType"))
                    feeds = t.get("taskType").asText().equals(s.getType());
                else if ("shoe".equals(d.getType()))
                    feeds = "Activity".equals(s.getType());
                else if ("social".equals(d.getType()))
                    feeds = s.getType() != null && t.path(Character.toLowerCase(s.getType().charAt(0)) + s.getType().substring(1)).asBoolean(false);
                else
                    feeds = true;
                if (!feeds)
                    continue;
                if (named.add(s.getId()))
                    nodes.addObject().put("id", s.getId()).put("name", s.getName() != null ? s.getName() : friendly(s.getType()));
                if (named.add(d.getId()))
                    nodes.addObject().put("id", d.getId()).put("name", d.getName() != null ? d.getName() : d.getType());
                data.addObject().put("from", s.getId()).put("to", d.getId())
                        .put("weight", Math.max(1, a.items.getOrDefault(s.getId(), Map.of()).size()));
            }
        if (data.isEmpty())
            return bean(SourceAndDestinationSankey.class, "html", "", "scripts", "");
        ObjectNode chart = mapper.createObjectNode();
        chart.putObject("title").put("text", "");
        ObjectNode series = chart.putArray("series").addObject();
        series.put("type", "sankey");
        series.set("nodes", nodes);
        series.set("data", data);
        return bean(SourceAndDestinationSankey.class, "html", "<div id=\"sankey\"></div>",
                "scripts", "Highcharts.chart('sankey'," + chart + ");");
    }

    // ---------------------------------------------------------------- item presentation

    /** KPIs of the item's data fields that it has; high when the value is above a goal for that field. */
    static List<KPI> kpis(StandInServer.Account a, SyncItem item)
    {
        JsonNode t = tree(item);
        List<KPI> list = new ArrayList<>();
        for (JsonNode field : catalogue.at("/descriptions/dataFields"))
        {
            String key = field.get("key").asText();
            if (!key.startsWith(item.getType() + "."))
                continue;
            JsonNode value = t.get(key.substring(item.getType().length() + 1));
            if (value != null && value.isNumber())
                list.add(kpi(a, key, field.get("description").asText(), value.asDouble()));
        }
        return list;
    }

    private static KPI kpi(StandInServer.Account a, String key, String label, double value)
    {
        String unit = catalogue.path("units").path(key).asText("");
        boolean high = false;
        for (Goal g : a.goals)
            if (key.equals(g.getDataField()) && g.getValue() != null && value > g.getValue())
                high = true;
        if (unit.equals("h:mm:ss"))
            return bean(KPI.class, "label", label, "value", clock(Math.round(value)), "unit", "", "high", high);
        return bean(KPI.class, "label", label, "value", number(value), "unit", unit, "high", high);
    }

    private static String clock(long s)
    {
        return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static String number(double value)
    {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static double round(double value)
    {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String title(SyncItem item)
    {
        JsonNode t = tree(item);
        for (String field : new String[]{"title", "activity", "food", "condition"})
            if (t.hasNonNull(field) && !t.get(field).asText().isEmpty())
                return t.get(field).asText();
        return friendly(item.getType());
    }

    /** Icon key: the activity's own icon when the catalogue has one, else the task type's. */
    static String image(SyncItem item)
    {
        JsonNode icons = catalogue.get("icons");
        if (item instanceof Activity && ((Activity) item).getActivity() != null && icons.has(((Activity) item).getActivity()))
            return icons.get(((Activity) item).getActivity()).asText();
        return icons.path(String.valueOf(item.getType())).asText("activity");
    }

    /** "BloodPressure" -> "Blood Pressure". */
    static String friendly(String type)
    {
        return type == null ? "" : type.replaceAll("(?<=[a-z])(?=[A-Z])", " ");
    }

    static String sourceName(StandInServer.Account a, String sourceId)
    {
        SourceData s = a.sources.get(sourceId);
        if (s == null)
            return sourceId;
        return s.getName() != null ? s.getName() : StandInServer.providerName(s.getProviderType());
    }

    private static Integer activityKey(Activity activity)
    {
        for (JsonNode d : catalogue.at("/descriptions/distinctActivities"))
        {
            String name = d.get("description").asText();
            if (name.equals(activity.getActivity()) || name.equals(activity.getSeltaTixActivity()))
                return Integer.valueOf(d.get("key").asText());
        }
        return null;
    }

    private static ZoneId zone(StandInServer.Account a)
    {
        try
        {
            return ZoneId.of(a.preferences.getTimezone());
        } catch (RuntimeException e)
        {
            return ZoneOffset.UTC;
        }
    }

    private static ZonedDateTime when(StandInServer.Account a, long millis)
    {
        return Instant.ofEpochMilli(millis).atZone(zone(a));
    }

    /** Great-circle distance in meters. */
    private static double distance(LatLng from, LatLng to)
    {
        double dLat = Math.toRadians(to.getLat() - from.getLat());
        double dLng = Math.toRadians(to.getLng() - from.getLng());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.getLat())) * Math.cos(Math.toRadians(to.getLat())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
