package com.seltatix.api;

import com.seltatix.model.AlertDestination;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.EmailDestination;
import com.seltatix.model.RefreshDestination;
import com.seltatix.model.ShoeDestination;
import com.seltatix.model.SocialDestination;
import com.seltatix.model.SourceData;
import com.seltatix.model.SyncDestination;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.testing.TestApp;
import com.seltatix.utils.WebServiceQueryException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SeltaTixAPITest
{
    private SeltaTixAPI api;
    private String email;

    @Before
    public void signUp() throws Exception
    {
        email = TestApp.newEmail();
        api = new SeltaTixAPI(TestApp.server().getBaseUrl());
        api.createAccountAndClientToken(email, TestApp.PASSWORD, false, "client", "secret", "app://");
    }

    @Test
    public void anAccountSignsInWithItsPassword() throws Exception
    {
        SeltaTixAPI other = new SeltaTixAPI(TestApp.server().getBaseUrl());
        ClientToken token = other.createClientToken(email, TestApp.PASSWORD, null, "client", "secret");

        assertFalse(token.getAccessToken().isEmpty());
        assertEquals(token.getAccessToken(), other.getClientToken().getAccessToken());
        assertNotNull(other.getUserPreferences());
    }

    @Test
    public void signInErrorsShowTheServersDescriptionElseInvalidUsername() throws Exception
    {
        android.content.Context context = RuntimeEnvironment.getApplication();
        try
        {
            api.createClientToken(email, "wrong", null, "client", "secret");
            fail("a wrong password was taken");
        } catch (WebServiceQueryException e)
        {
            assertEquals(403, e.getResponseCode());
            String description = new com.fasterxml.jackson.databind.ObjectMapper().readTree(e.getErrorMessage()).get("error_description").asText();
            assertEquals(description, api.getError(context, e));
        }
        String invalidUsername = context.getString(R.string.invalid_username);
        assertEquals(invalidUsername, api.getError(context, new WebServiceQueryException(403, "{\"error\":\"denied\"}", "Forbidden")));
        assertEquals(SeltaTixAPI.PLEASE_REAUTHENTICATE, api.getError(context, new WebServiceQueryException(403, null, SeltaTixAPI.PLEASE_REAUTHENTICATE)));
    }

    @Test
    public void aSourceIsCreatedListedUpdatedAndDeleted() throws Exception
    {
        SourceData source = new SourceData().type("Activity").providerType("SamsungHealth").name("Phone").enabled(true);
        String id = api.createSource(source);

        List<SourceData> sources = api.getSources();
        assertEquals(1, sources.size());
        assertEquals("Phone", sources.get(0).getName());

        source.setName("Watch");
        source.setEnabled(false);
        api.updateSource(source);
        SourceData updated = api.getSource(id);
        assertEquals("Watch", updated.getName());
        assertFalse(updated.getEnabled());
        assertEquals(1, api.getSources("SamsungHealth", "Activity").size());
        assertTrue(api.getSources("SamsungHealth", "Weight").isEmpty());

        api.deleteSource(id);
        assertTrue(api.getSources().isEmpty());
    }

    @Test
    public void destinationsOfEachTypeComeBackAsTheirOwnSubclasses() throws Exception
    {
        api.createDestination(new SyncDestination().taskType("Activity").providerType("SamsungHealth").type("sync"));
        api.createDestination(new EmailDestination().type("email"));
        api.createDestination(new ShoeDestination().type("shoe"));
        api.createDestination(new SocialDestination().type("social"));
        api.createDestination(new AlertDestination().alarmType(AlertDestination.AlarmTypeEnum.daysago).type("alert"));
        api.createDestination(new RefreshDestination().type("refresh"));

        List<DestinationTask> destinations = api.getDestinations();
        assertEquals(6, destinations.size());
        assertEquals("SamsungHealth", ((SyncDestination) destinations.get(0)).getProviderType());
        assertTrue(destinations.get(1) instanceof EmailDestination);
        assertTrue(destinations.get(2) instanceof ShoeDestination);
        assertTrue(destinations.get(3) instanceof SocialDestination);
        assertEquals(AlertDestination.AlarmTypeEnum.daysago, ((AlertDestination) destinations.get(4)).getAlarmType());
        assertTrue(api.getDestination(destinations.get(5).getId()) instanceof RefreshDestination);
        assertEquals(1, api.getDestinations("SamsungHealth").size());
    }
}
