/*
 * Tests of the SeltaTixAPI client against the server from TestApp.server(). They cover sign-in,
 * error text, source and destination CRUD, storing sync items, retrying refused requests and the
 * authorization redirect. Before each test, signUp makes a new account and leaves api holding that
 * account's client token. The tests then call api and check either its return values or the
 * account's data kept by the server. One test instead runs its own local HttpServer that refuses
 * requests on purpose.
 */
package com.seltatix.api;

import com.seltatix.model.Activity;
import com.seltatix.model.AlertDestination;
import com.seltatix.model.BodyComposition;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.EmailDestination;
import com.seltatix.model.RefreshDestination;
import com.seltatix.model.ShoeDestination;
import com.seltatix.model.SocialDestination;
import com.seltatix.model.SourceData;
import com.seltatix.model.SyncDestination;
import com.seltatix.model.SyncItem;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.testing.TestApp;
import com.seltatix.utils.WebServiceQueryException;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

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
        // A new email per test keeps accounts separate on the shared server.
        email = TestApp.newEmail();
        api = new SeltaTixAPI(TestApp.server().getBaseUrl());
        api.createAccountAndClientToken(email, TestApp.PASSWORD, false, "client", "secret", "app://");
    }

    @Test
    public void anAccountSignsInWithItsPassword() throws Exception
    {
        // A second client with no token signs in with the password alone.
        SeltaTixAPI other = new SeltaTixAPI(TestApp.server().getBaseUrl());
        ClientToken token = other.createClientToken(email, TestApp.PASSWORD, null, "client", "secret");

        assertFalse(token.getAccessToken().isEmpty());
        // The returned token is also the one the client keeps for its later calls, as the
        // preferences call then shows.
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
            // A wrong password gives 403. Its JSON body carries error_description, which getError
            // passes on as the user-facing text.
            assertEquals(403, e.getResponseCode());
            String description = new com.fasterxml.jackson.databind.ObjectMapper().readTree(e.getErrorMessage()).get("error_description").asText();
            assertEquals(description, api.getError(context, e));
        }
        String invalidUsername = context.getString(R.string.invalid_username);
        // A 403 body without error_description falls back to the localized invalid_username
        // string.
        assertEquals(invalidUsername, api.getError(context, new WebServiceQueryException(403, "{\"error\":\"denied\"}", "Forbidden")));
        // With no body, the text given as the exception's message comes back as it is.
        assertEquals(SeltaTixAPI.PLEASE_REAUTHENTICATE, api.getError(context, new WebServiceQueryException(403, null, SeltaTixAPI.PLEASE_REAUTHENTICATE)));
    }

    @Test
    public void aSourceIsCreatedListedUpdatedAndDeleted() throws Exception
    {
        SourceData source = new SourceData().type("Activity").providerType("SamsungHealth").name("Phone").enabled(true);
        // The same source object is later passed to updateSource. That relies on the object
        // carrying the id the server assigned.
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
        // Filtering by provider and type: the renamed source is still an Activity of
        // SamsungHealth, so a Weight filter finds nothing.
        assertEquals(1, api.getSources("SamsungHealth", "Activity").size());
        assertTrue(api.getSources("SamsungHealth", "Weight").isEmpty());

        api.deleteSource(id);
        assertTrue(api.getSources().isEmpty());
    }

    @Test
    public void destinationsOfEachTypeComeBackAsTheirOwnSubclasses() throws Exception
    {
        // One destination of each of six types, created in order. The order of the list read back
        // is asserted index by index.
        api.createDestination(new SyncDestination().taskType("Activity").providerType("SamsungHealth").type("sync"));
        api.createDestination(new EmailDestination().type("email"));
        api.createDestination(new ShoeDestination().type("shoe"));
        api.createDestination(new SocialDestination().type("social"));
        api.createDestination(new AlertDestination().alarmType(AlertDestination.AlarmTypeEnum.daysago).type("alert"));
        api.createDestination(new RefreshDestination().type("refresh"));

        List<DestinationTask> destinations = api.getDestinations();
        assertEquals(6, destinations.size());
        // The casts succeed only if each entry was read back as its own subclass, chosen by its
        // type field.
        assertEquals("SamsungHealth", ((SyncDestination) destinations.get(0)).getProviderType());
        assertTrue(destinations.get(1) instanceof EmailDestination);
        assertTrue(destinations.get(2) instanceof ShoeDestination);
        assertTrue(destinations.get(3) instanceof SocialDestination);
        assertEquals(AlertDestination.AlarmTypeEnum.daysago, ((AlertDestination) destinations.get(4)).getAlarmType());
        // Fetching one destination by id also yields the subclass.
        assertTrue(api.getDestination(destinations.get(5).getId()) instanceof RefreshDestination);
        // Only the sync destination names SamsungHealth as its provider, so the provider filter
        // returns one of the six.
        assertEquals(1, api.getDestinations("SamsungHealth").size());
    }

    @Test
    public void itemsBesideActivitiesOfSeveralDaysAreStoredToo() throws Exception
    {
        String sourceId = api.createSource(new SourceData().type("Activity").providerType("SamsungHealth").name("Phone").enabled(true));
        long day = 24 * 60 * 60 * 1000L;
        // Two activities two days apart plus a body composition, so the batch spans several days
        // and more than one item kind.
        List<SyncItem> items = new ArrayList<>(List.of(new Activity().title("Run").date(1700000000000L),
                new BodyComposition().weight(70.0).date(1700000000000L), new Activity().title("Ride").date(1700000000000L + 2 * day)));

        // One entry comes back per item stored.
        assertEquals(3, api.storeSyncItems(sourceId, items, 0, false, false, false).size());
        // account.items maps a source id to that source's stored items. Finding a BodyComposition
        // there shows non-activity items were kept.
        assertTrue(TestApp.server().getAccount(email).items.get(sourceId).values().stream().anyMatch(item -> item instanceof BodyComposition));
    }

    @Test
    public void aRefusalTheServerRepeatsIsThrownAfterAFewRequests() throws Exception
    {
        // The stand-in never refuses so; this server refuses each path's first five requests: a
        // 413 for items, a body that does not parse for preferences.
        final Map<String, AtomicInteger> requests = new HashMap<>();
        // Port 0 lets the system pick a free port, read back when the client URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Counts requests per path, so the two endpoints are refused independently during
            // their first five calls each.
            boolean refused = requests.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet() <= 5;
            boolean items = path.endsWith("/items/");
            // The items path always answers with an id body, but with status 413 while refused.
            // Preferences answer 200 with an unparseable body while refused, then "{}".
            byte[] body = (items ? "{\"id\":[\"i1\"]}" : refused ? "not json" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(items && refused ? 413 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try
        {
            SeltaTixAPI refusing = new SeltaTixAPI("http://127.0.0.1:" + server.getAddress().getPort());
            // Reuses the signed-up account's token, so the requests carry the same authorization
            // the real client sends.
            refusing.setClientToken(api.getClientToken());
            try
            {
                refusing.storeSyncItems("s1", new ArrayList<>(List.of(new Activity().title("Run").date(1L))), 0, false, false, false);
                fail("a refused item was taken as stored");
            } catch (WebServiceQueryException e)
            {
                // The 413 reaches the caller as a WebServiceQueryException with its code kept.
                assertEquals(413, e.getResponseCode());
            }
            try
            {
                refusing.getUserPreferences();
                fail("unreadable preferences were taken");
            } catch (IOException e)
            {
                // Three requests were made before the IOException. Three is below the five
                // refusals, so the client gave up without ever reaching a readable answer.
                assertEquals(3, requests.get("/api/users/preferences/").get());
            }
            // A single request on the items path: the 413 was thrown after the first try.
            assertEquals(1, requests.get("/api/internal/providers/sources/s1/items/").get());
        } finally
        {
            server.stop(0);
        }
    }

    @Test
    public void anAuthorizationUrlSendsTheBrowserBackToItsRedirect() throws Exception
    {
        // Redirects are not followed, so the server's Location header stays readable.
        // getHeaderField sends the request.
        HttpURLConnection connection = (HttpURLConnection) new URL(api.createRedirectUrl("client", "app://done", "all", "s1")).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestProperty("Authorization", "Bearer " + api.getClientToken().getAccessToken());
        String location = connection.getHeaderField("Location");
        // The server answers the authorized request by sending the browser to the given redirect
        // with a code query parameter.
        assertTrue(location, location.startsWith("app://done?code="));
    }
}
