/*
 * Checks of how Jackson maps the model classes: which subclass the type field selects, that the
 * type is written back, and how equals compares records. It uses a bare ObjectMapper that ignores
 * unknown properties, so it needs neither Android nor the server.
 */
package com.seltatix.model;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ModelJsonTest
{
    /**
     * The same setting utils.readMapper uses, so the model's own annotations decide the subclass
     * here.
     */
    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Test
    public void syncItemsBecomeTheirSubclassesAndKeepTheirType() throws Exception
    {
        String json = "{\"items\":[{\"type\":\"Activity\",\"itemId\":\"a1\",\"date\":1000,\"tags\":[\"run\"]},"
                + "{\"type\":\"Weight\",\"itemId\":\"w1\",\"date\":2000},"
                + "{\"type\":\"BloodPressure\",\"itemId\":\"b1\",\"systolic\":120.0,\"diastolic\":80.0}]}";
        // The type "Weight" maps to BodyComposition, not to a class of that name.
        List<SyncItem> items = mapper.readValue(json, ListSyncItems.class).getItems();

        assertTrue(items.get(0) instanceof Activity);
        assertEquals(List.of("run"), items.get(0).getTags());
        assertTrue(items.get(1) instanceof BodyComposition);
        assertEquals(Double.valueOf(120), ((BloodPressure) items.get(2)).getSystolic());

        // Serializing the list must write each item's type again. That is what lets the read into
        // List<SyncItem> rebuild the subclasses.
        String written = mapper.writeValueAsString(items);
        assertTrue(written, written.contains("\"type\":\"Weight\""));
        List<SyncItem> again = mapper.readValue(written, new TypeReference<List<SyncItem>>() {});
        assertTrue(again.get(1) instanceof BodyComposition);
        // The last item keeps its itemId through the round trip.
        assertEquals("b1", again.get(2).getItemId());
    }

    @Test
    public void destinationTasksBecomeTheirSubclassesAndKeepTheirType() throws Exception
    {
        String json = "{\"items\":[{\"type\":\"sync\",\"taskType\":\"Activity\",\"providerType\":\"SamsungHealth\"},"
                + "{\"type\":\"email\"},{\"type\":\"shoe\"},{\"type\":\"social\"},{\"type\":\"refresh\"},"
                + "{\"type\":\"alert\",\"alarmType\":\"daysago\"}]}";
        // The lowercase type values select the destination subclasses. The alert entry also keeps
        // its alarmType as an enum.
        List<DestinationTask> items = mapper.readValue(json, ListDestinationTask.class).getItems();

        assertEquals("SamsungHealth", ((SyncDestination) items.get(0)).getProviderType());
        assertTrue(items.get(1) instanceof EmailDestination);
        assertTrue(items.get(2) instanceof ShoeDestination);
        assertTrue(items.get(3) instanceof SocialDestination);
        assertTrue(items.get(4) instanceof RefreshDestination);
        assertEquals(AlertDestination.AlarmTypeEnum.daysago, ((AlertDestination) items.get(5)).getAlarmType());

        // A single destination is written on its own, with its type property included.
        String written = mapper.writeValueAsString(items.get(5));
        assertTrue(written, written.contains("\"type\":\"alert\"") && written.contains("\"alarmType\":\"daysago\""));
        // Reading it into the base class DestinationTask yields the subclass again.
        assertTrue(mapper.readValue(written, DestinationTask.class) instanceof AlertDestination);
    }

    @Test
    public void recordsWithTheSameBaseFieldsButOtherOwnFieldsAreNotEqual()
    {
        // Each pair shares the base fields and differs only in a subclass field. Equality must
        // therefore include the subclass's own fields.
        assertNotEquals(new Activity().title("Run").date(1000L), new Activity().title("Ride").date(1000L));
        assertNotEquals(new BodyComposition().weight(70.0).date(1000L), new BodyComposition().weight(71.0).date(1000L));
        assertNotEquals(new Cholesterol().ldl(2.5).date(1000L), new Cholesterol().ldl(3.1).date(1000L));
        assertNotEquals(new Glucose().value(5.2).date(1000L), new Glucose().value(7.9).date(1000L));
        assertNotEquals(new Condition().condition("Asthma").date(1000L), new Condition().condition("Flu").date(1000L));
        assertNotEquals(new EmailDestination().message("Weekly").type("email"), new EmailDestination().message("Daily").type("email"));
        // The same subclass values do compare equal.
        assertEquals(new Glucose().value(5.2).date(1000L), new Glucose().value(5.2).date(1000L));
    }
}
