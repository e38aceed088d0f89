/*
 * Wraps the server's HTTP API for accounts, OAuth tokens, sources, destinations, sync items,
 * notebook items, reports, goals, preferences and sharing links. Each call builds a URL plus a
 * form or JSON body, sends it through WebServiceQuery, and parses the reply with the shared
 * Jackson mappers in utils. Calls that send a bearer token get their headers from
 * buildDefaultHeaders, which reads the shared token field. On a 401 they hand the current token to
 * the RefreshToken callback and repeat the same call recursively. New tokens are published on
 * TokenChanged, and accepted source and destination edits on SourcesChanged and
 * DestinationsChanged. setRefreshToken must run before any call that can get a 401, and
 * setConnectivityManager before getError can report a missing connection.
 */
package com.seltatix.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.translation.AndroidTranslator;
import com.seltatix.seltatix_for_samsung_health.ui.translation.Translation;
import com.seltatix.model.Activity;
import com.seltatix.model.AuthenticationIdentifier;
import com.seltatix.model.AuthenticationOAuth;
import com.seltatix.model.AuthenticationOAuthReuse;
import com.seltatix.model.AuthenticationUsernamePassword;
import com.seltatix.model.DescriptionResults;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.DestinationTaskItem;
import com.seltatix.model.FreshnessDate;
import com.seltatix.model.HistoricSync;
import com.seltatix.model.Id;
import com.seltatix.model.ImpersonationContext;
import com.seltatix.model.ListDestinationTask;
import com.seltatix.model.ListOfGoals;
import com.seltatix.model.ListOfReportItems;
import com.seltatix.model.ListOfSourceData;
import com.seltatix.model.ListOfSyncSourceItemId;
import com.seltatix.model.ListOfTags;
import com.seltatix.model.ListSyncItems;
import com.seltatix.model.ListTaskType;
import com.seltatix.model.Oversubscribed;
import com.seltatix.model.ProviderAuthentication;
import com.seltatix.model.ProviderList;
import com.seltatix.model.ReportItem;
import com.seltatix.model.ReportQuery;
import com.seltatix.model.SourceAndDestinationSankey;
import com.seltatix.model.SourceData;
import com.seltatix.model.SourceDataItem;
import com.seltatix.model.SourceId;
import com.seltatix.model.Stream;
import com.seltatix.model.StreamQuery;
import com.seltatix.model.SyncItem;
import com.seltatix.model.SyncItemAnalytics;
import com.seltatix.model.SyncItemEdits;
import com.seltatix.model.SyncItemItem;
import com.seltatix.model.SyncSourceItemId;
import com.seltatix.model.SyncStatusResults;
import com.seltatix.model.TaskType;
import com.seltatix.model.UserPreferences;
import com.seltatix.utils.WebServiceQuery;
import com.seltatix.utils.WebServiceQueryException;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.seltatix.utils.utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static com.seltatix.utils.WebServiceQuery.urlEncode;

public class SeltaTixAPI
{
    /**
     * Message carried by the 403 WebServiceQueryException this class throws when the user has to
     * sign in again. getError compares an exception's message with it to tell this case apart from
     * a rejected username, so the text has to match exactly.
     */
    public static final String PLEASE_REAUTHENTICATE = "Please reauthenticate";
    public static final String SYNC_ALREADY_IN_PROGRESS = "Sync already in progress.";

    private static final String APPLICATION_JSON = "application/json";
    private static final Logger log = LogManager.getLogger(SeltaTixAPI.class);
    /**
     * Channel for every ClientToken created, refreshed or blanked here. buildDefaultHeaders and
     * refreshClientToken read the boolean returned by observe, and a false result makes them throw
     * the PLEASE_REAUTHENTICATE exception.
     */
    public final Observables<ClientToken> TokenChanged = new Observables<>();
    /**
     * Gets a one-element list holding the source after createSource or updateSource succeeds, and
     * null after deleteSource, so observers must accept a null value.
     */
    public final Observables<List<SourceData>> SourcesChanged = new Observables<>();
    /**
     * Gets a one-element list holding the destination after createDestination or updateDestination
     * succeeds, and null after deleteDestination.
     */
    public final Observables<List<DestinationTask>> DestinationsChanged = new Observables<>();
    /**
     * Chunk size storeSyncItems uses once a single-day list holds more than 501 items; a 413 reply
     * can split a chunk further.
     */
    private static final int MAX_BATCH_SIZE = 500;
    private final String baseUrl;
    /**
     * Only getError reads this. While it is null, getError's connectivity check throws, the
     * exception is swallowed, and no "no internet" message is chosen.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Token whose access token goes into the Authorization header of every authenticated request.
     * It is replaced by setClientToken, or by the TokenChanged observer when that observer is
     * handed a non-empty token.
     */
    private ClientToken token;
    /**
     * Invoked with the current token before each 401 retry. It must be set before such a call, or
     * the 401 handling itself fails.
     */
    private RefreshToken refreshToken;

    public SeltaTixAPI(String baseUrl)
    {
        this.baseUrl = baseUrl;
        // The observer only stores tokens that carry a usable access token. The blank
        // ClientToken("", "") values published after failed refreshes, or the null one from
        // buildDefaultHeaders, are logged with a stack trace and the previously held token stays
        // in place.
        this.TokenChanged.addObserver(new Observer<ClientToken>()
        {
            @Override
            public boolean observe(ClientToken value)
            {
                if (value.getAccessToken() == null || value.getAccessToken().isEmpty())
                {
                    SeltaTixAPI.log.info("Got back a bad token", new Exception());
                } else
                    SeltaTixAPI.this.token = value;
                // The observer returns true whether it stored the value or rejected it.
                return true;
            }
        });
    }

    public SeltaTixAPI()
    {
        // Default base URL; every endpoint path in this class is appended to it, so it must not
        // end with a slash.
        this("https://www.seltatix.com");
    }

    public void setConnectivityManager(ConnectivityManager connectivityManager)
    {
        this.connectivityManager = connectivityManager;
    }

    public String getBaseUrl()
    {
        return baseUrl;
    }

    public ClientToken getClientToken()
    {
        return token;
    }

    public ClientToken createClientToken(String email, String password, String mfaCode, String client_id, String client_secret) throws IOException
    {
        // Resource-owner password grant. The email and password are URL-encoded into the form
        // body, and the MFA code is appended as a code field only when mfaCode is non-null. There
        // is no 401 retry here; any failure from makePostRequest reaches the caller.
        String url = baseUrl + "/api/oauth/access_token";
        String body = "grant_type=password&username=" + urlEncode(email) + "&password=" + urlEncode(password) + "&client_id=" + client_id + "&client_secret=" + client_secret + (mfaCode != null ? "&code=" + mfaCode : "");
        String result = WebServiceQuery.makePostRequest(url, body.getBytes(WebServiceQuery.UTF8), "application/x-www-form-urlencoded", null);
        SeltaTixAPI.log.info("Created new token");
        final ClientToken token = utils.writeMapper.readValue(result, ClientToken.class);
        // The parsed token is published and then returned as parsed, even if the observer rejected
        // it for an empty access token.
        this.TokenChanged.observe(token);
        return token;
    }

    public ClientToken createAccountAndClientToken(String email, String password, boolean wantsNotifications, String client_id, String client_secret, String redirect_uri) throws IOException
    {
        String url = baseUrl + "/api/oauth/access_token";
        // Same password grant with create=true added. periodicEmails is appended only when
        // wantsNotifications is true, and redirect_uri is URL-encoded. The resulting token is
        // published on TokenChanged and returned, as in createClientToken.
        String body = "grant_type=password&create=true&username=" + urlEncode(email) + "&password=" + urlEncode(password) + "&client_id=" + client_id + "&client_secret=" + client_secret + (wantsNotifications ? "&periodicEmails=" : "") + "&redirect_uri=" + urlEncode(redirect_uri);
        String result = WebServiceQuery.makePostRequest(url, body.getBytes(WebServiceQuery.UTF8), "application/x-www-form-urlencoded", null);
        SeltaTixAPI.log.info("Created new account token");
        final ClientToken token = utils.writeMapper.readValue(result, ClientToken.class);
        this.TokenChanged.observe(token);
        return token;
    }

    public String resetPassword(String email) throws IOException
    {
        String url = baseUrl + "/reset-password";
        // Sends the email as form field u and returns the status field of the JSON reply converted
        // to text. No bearer token is sent, so this works before sign-in.
        String body = "json=&u=" + urlEncode(email);
        String result = WebServiceQuery.makePostRequest(url, body.getBytes(WebServiceQuery.UTF8), "application/x-www-form-urlencoded", null);
        return utils.writeMapper.readValue(result, new TypeReference<Map<String, Object>>()
        {
        }).get("status").toString();
    }

    public ClientToken refreshClientToken(String refreshToken, String client_id, String client_secret, String redirect_uri) throws IOException
    {
        // An empty or null refresh token cannot be exchanged, so no request is made. A blank
        // ClientToken is published instead. If observe reports false, the caller gets the 403
        // PLEASE_REAUTHENTICATE exception; otherwise the token this instance already holds is
        // returned, which may still be the old one.
        if (refreshToken == null || refreshToken.isEmpty())
        {
            SeltaTixAPI.log.warn("Received an empty refresh token", new Exception());
            ClientToken token = new ClientToken("", "");
            if (TokenChanged == null || !TokenChanged.observe(token))
                throw new WebServiceQueryException(403, null, PLEASE_REAUTHENTICATE);
            else
                return this.token;
        }
        String url = baseUrl + "/api/oauth/access_token";
        // refresh_token grant; the refresh token and redirect_uri are URL-encoded, the client
        // credentials are inserted as given.
        String body = "grant_type=refresh_token&refresh_token=" + urlEncode(refreshToken) + "&client_id=" + client_id + "&client_secret=" + client_secret + "&redirect_uri=" + urlEncode(redirect_uri);
        String result;
        try
        {
            result = WebServiceQuery.makePostRequest(url, body.getBytes(WebServiceQuery.UTF8), "application/x-www-form-urlencoded", null);
            SeltaTixAPI.log.info("Refresh token");
            final ClientToken token = utils.writeMapper.readValue(result, ClientToken.class);
            this.TokenChanged.observe(token);
            return token;
        } catch (WebServiceQueryException e)
        {
            // getting 401
            if (e.getResponseCode() == 401 || e.getResponseCode() == 403 || (e.getResponseCode() == 400 && e.getErrorMessage().contains("Missing parameters: refresh_token")))
            {
                ClientToken token = new ClientToken("", "");
                this.TokenChanged.observe(token);
                throw new WebServiceQueryException(403, null, PLEASE_REAUTHENTICATE);
            }
            SeltaTixAPI.log.error("Got an exception while refreshing the token", e);
            throw e;
        }
    }

    public String createRedirectUrl(String client_id, String redirect_uri, String scope, String state)
    {
        // Only builds the authorization-code URL; no request is made. All four parameters are
        // URL-encoded. The code later delivered to redirect_uri is what accessClientToken
        // exchanges for a token.
        String url = baseUrl + "/api/oauth/authorize?response_type=code&client_id=" + urlEncode(client_id) + "&redirect_uri=" + urlEncode(redirect_uri) + "&scope=" + urlEncode(scope) + "&state=" + urlEncode(state);
        return url;
    }

    public ClientToken accessClientToken(String client_id, String client_secret, String redirect_uri, String code) throws IOException
    {
        try
        {
            String url = baseUrl + "/api/oauth/access_token";
            // authorization_code grant. A successful reply is parsed, published on TokenChanged
            // and returned, as in the other grants.
            String body = "grant_type=authorization_code&code=" + urlEncode(code) + "&client_id=" + client_id + "&client_secret=" + client_secret + "&redirect_uri=" + urlEncode(redirect_uri) + "&code=" + urlEncode(code);
            String result = WebServiceQuery.makePostRequest(url, body.getBytes(WebServiceQuery.UTF8), "application/x-www-form-urlencoded", null);
            final ClientToken token = utils.writeMapper.readValue(result, ClientToken.class);
            this.TokenChanged.observe(token);
            return token;
        } catch (WebServiceQueryException e)
        {
            // On a 401 a blank ClientToken is also published on TokenChanged. Every error, a 401
            // included, is then logged and rethrown with no retry.
            if (e.getResponseCode() == 401)
            {
                ClientToken token = new ClientToken("", "");
                this.TokenChanged.observe(token);
            }
            SeltaTixAPI.log.error("Got an error while trying to refresh the token", e);
            throw e;
        }
    }

    public void setClientToken(ClientToken clientToken)
    {
        // Assigns the field directly, bypassing the TokenChanged observer, so a null or empty
        // token is stored here too.
        this.token = clientToken;
    }

    public void setRefreshToken(RefreshToken refreshToken)
    {
        this.refreshToken = refreshToken;
    }

    private Map<String, List<String>> buildDefaultHeaders() throws IOException
    {
        Map<String, List<String>> headers;
        // No usable access token is held. A ClientToken with null fields is published first, and a
        // false result from observe ends the call with the 403 PLEASE_REAUTHENTICATE exception
        // before any request is sent.
        if (this.token == null || this.token.getAccessToken() == null || this.token.getAccessToken().isEmpty())
        {
            if (!this.TokenChanged.observe(new ClientToken(null, null)))
                throw new WebServiceQueryException(403, null, PLEASE_REAUTHENTICATE);
            // If the field is still null after publishing, an empty header map is returned and the
            // request goes out without Authorization or Accept-Language.
            if (this.token == null)
            {
                headers = new HashMap<>();
                return headers;
            }
        }
        headers = new HashMap<>();
        // The header reads "Bearer " followed by the access token as currently held, so a token
        // set through setClientToken takes effect on the very next request.
        headers.put("Authorization", Collections.singletonList("Bearer " + this.token.getAccessToken()));
        // Accept-Language is the default locale's language code only, for example "en" for an
        // en_US locale.
        headers.put("Accept-Language", Collections.singletonList(Locale.getDefault().getLanguage()));
        return headers;
    }

    public long getFreshness(String sourceId) throws IOException
    {
        String url;
        Map<String, List<String>> headers;
        String result;
        try
        {
            // sourceId is URL-encoded as one path segment, so a slash inside it cannot add a path
            // level.
            url = baseUrl + "/api/internal/providers/sources/" + WebServiceQuery.urlEncode(sourceId) + "/items/freshest";
            headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            FreshnessDate data = utils.writeMapper.readValue(result, FreshnessDate.class);
            // The parsed FreshnessDate goes through Defaulter.defaulter before its date is read
            // and returned as a long.
            Defaulter.defaulter(data);
            return data.getDate();
        } catch (WebServiceQueryException e)
        {
            // Same 401 handling as every authenticated call below: refreshToken.refresh gets the
            // current token, and the method calls itself with the same arguments. The retry
            // rebuilds its headers from whatever token is held by then. Any other status is
            // rethrown unchanged.
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getFreshness(sourceId);
            }
            throw e;
        }
    }

    public void updateMetadata(String sourceId, String itemId, SyncItemEdits edits) throws IOException
    {
        String url;
        Map<String, List<String>> headers;
        String result;
        try
        {
            // Posts the edits as JSON to the item's update endpoint; both ids are URL-encoded and
            // the reply body is not read.
            url = baseUrl + "/api/internal/providers/sources/" + WebServiceQuery.urlEncode(sourceId) + "/update/" + WebServiceQuery.urlEncode(itemId);
            headers = buildDefaultHeaders();
            result = WebServiceQuery.makePostRequest(url, utils.readMapper.writeValueAsBytes(edits), APPLICATION_JSON, headers);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                // The method returns nothing, so the result of the recursive retry is all the
                // caller observes; its exceptions propagate from here.
                updateMetadata(sourceId, itemId, edits);
            } else
                throw e;
        }
    }

    public ListOfGoals listGoals() throws IOException
    {
        String result;
        try
        {
            // GET and POST share this URL: listGoals reads the goals and updateGoals sends a
            // ListOfGoals back.
            String url = this.baseUrl + "/api/internal/goal/";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            // Parsed and returned without a Defaulter.defaulter pass, unlike most reads in this
            // class.
            return utils.writeMapper.readValue(result, ListOfGoals.class);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return listGoals();
            }
            throw e;
        }
    }

    public SourceAndDestinationSankey getSourceAndDestinationSankey() throws IOException
    {
        String result;
        try
        {
            // Returns the source-and-destination sankey data after Defaulter.defaulter has
            // processed it.
            String url = this.baseUrl + "/api/internal/general/source_and_destination/sankey";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            SourceAndDestinationSankey data = utils.writeMapper.readValue(result, SourceAndDestinationSankey.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getSourceAndDestinationSankey();
            }
            throw e;
        }
    }

    public void updateGoals(ListOfGoals goals) throws IOException
    {
        String result;
        try
        {
            String url = this.baseUrl + "/api/internal/goal/";
            Map<String, List<String>> headers = buildDefaultHeaders();
            // The goals are serialised with writeMapper and posted as JSON; the reply is kept in
            // result but not parsed.
            result = WebServiceQuery.makePostRequest(url, utils.writeMapper.writeValueAsBytes(goals), APPLICATION_JSON, headers);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                updateGoals(goals);
            } else
                throw e;
        }
    }

    public ListOfReportItems listReports() throws IOException
    {
        String result;
        try
        {
            String url = this.baseUrl + "/api/internal/report/";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            // Report list parsed straight into ListOfReportItems with no Defaulter.defaulter pass.
            return utils.writeMapper.readValue(result, ListOfReportItems.class);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return listReports();
            }
            throw e;
        }
    }

    public ListOfTags listOfTags() throws IOException
    {
        String result;
        try
        {
            // Tags of the user's sources; the parsed ListOfTags is returned without a
            // Defaulter.defaulter pass.
            String url = this.baseUrl + "/api/internal/providers/sources/tags";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            return utils.writeMapper.readValue(result, ListOfTags.class);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return listOfTags();
            }
            throw e;
        }
    }

    public String getDashboard(ReportItem report, Granularity granularity, DataView dataView, long startTime, long endTime, boolean removeDuplicates, boolean notebook, List<TaskType> taskTypes, List<String> sources, List<Integer> activityTypes) throws IOException
    {
        String result;
        try
        {
            // Returns the raw response body, unparsed. The report contributes its id and name.
            // Granularity and dataView are sent as their toString forms, and the time range goes
            // in as customStart and customEnd.
            String url = this.baseUrl + "/api/internal/report/data/";
            Map<String, List<String>> headers = buildDefaultHeaders();
            ReportQuery query = new ReportQuery();
            query.setReportId(report.getId());
            query.setReportName(report.getName());
            query.setGranularity(granularity.toString());
            query.setDataview(dataView.toString());
            query.setCustomStart(startTime);
            query.setCustomEnd(endTime);
            query.setActivityTypes(activityTypes);
            query.setRemoveDuplicates(removeDuplicates);
            query.setNotebook(notebook);
            query.setTaskTypes(new ArrayList<>());
            // A null taskTypes list sends the types in TaskTypeHelper.Order. A given list is
            // copied before the loop, and each type is sent as getValue() in the caller's order,
            // so two types become a two-string list.
            Iterable<TaskType> tTypes = taskTypes == null ? TaskTypeHelper.Order : new ArrayList<>(taskTypes);
            for (TaskType taskType : tTypes)
                query.getTaskTypes().add(taskType.getValue());
            // sources and activityTypes are passed to the query as given; a null value is
            // serialised however writeMapper handles nulls.
            query.setSourceIds(sources);
            result = WebServiceQuery.makePostRequest(url, utils.writeMapper.writeValueAsBytes(query), APPLICATION_JSON, headers);
            return result;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getDashboard(report, granularity, dataView, startTime, endTime, removeDuplicates, notebook, taskTypes, sources, activityTypes);
            }
            throw e;
        }
    }

    public Stream getStream(int offset, int limit, List<TaskType> taskTypes, List<String> sources, List<Integer> activityTypes) throws IOException
    {
        String result;
        try
        {
            // Same task-type expansion as getDashboard, without copying the caller's list. Here
            // the reply is parsed into a Stream and run through Defaulter.defaulter before it is
            // returned.
            String url = this.baseUrl + "/api/internal/stream/data/";
            Map<String, List<String>> headers = buildDefaultHeaders();
            StreamQuery query = new StreamQuery();
            // offset and limit go into the JSON query body, not into the URL.
            query.setOffset(offset);
            query.setLimit(limit);
            query.setActivityTypes(activityTypes);
            query.setTaskTypes(new ArrayList<>());
            Iterable<TaskType> tTypes = taskTypes == null ? TaskTypeHelper.Order : taskTypes;
            for (TaskType taskType : tTypes)
                query.getTaskTypes().add(taskType.getValue());
            query.setSourceIds(sources);
            result = WebServiceQuery.makePostRequest(url, utils.writeMapper.writeValueAsBytes(query), APPLICATION_JSON, headers);
            Stream stream = utils.writeMapper.readValue(result, Stream.class);
            Defaulter.defaulter(stream);
            return stream;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getStream(offset, limit, taskTypes, sources, activityTypes);
            }
            throw e;
        }
    }

    public SyncItemAnalytics getSyncItemDashboard(String sourceId, String itemId) throws IOException
    {
        String result;
        try
        {
            // Source id and item id are each URL-encoded as separate path segments.
            String url = this.baseUrl + "/api/internal/stream/" + urlEncode(sourceId) + "/" + urlEncode(itemId);
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            SyncItemAnalytics analytics = utils.writeMapper.readValue(result, SyncItemAnalytics.class);
            Defaulter.defaulter(analytics);
            return analytics;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getSyncItemDashboard(sourceId, itemId);
            }
            throw e;
        }
    }

    public String maybeRefreshDashboard() throws IOException
    {
        try
        {
            // GET whose body is returned as plain text without parsing.
            String url = this.baseUrl + "/api/internal/report/refresh";
            Map<String, List<String>> headers = buildDefaultHeaders();
            return WebServiceQuery.makeRequest(url, headers);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return maybeRefreshDashboard();
            }
            throw e;
        }
    }

    public String storeSyncItem(String sourceId, SourceId syncSourceId, long startTime, boolean refreshGPS, boolean cumulate, boolean partialEditsAllowed) throws IOException
    {
        String result;
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String body = utils.writeMapper.writeValueAsString(syncSourceId);
            // The SourceId is PUT as JSON to the itemIds endpoint. The four arguments are sent as
            // the lastUpdate, gpsCalc, updateSteps and compact query parameters, the same names
            // storeSyncItems uses.
            String url = baseUrl + "/api/internal/providers/sources/" + urlEncode(sourceId) + "/itemIds/?lastUpdate=" + startTime + "&gpsCalc=" + refreshGPS + "&updateSteps=" + cumulate + "&compact=" + partialEditsAllowed;
            result = WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true);
            // Only the id field of the JSON reply is used, converted to text.
            return utils.writeMapper.readValue(result, new TypeReference<Map<String, Object>>()
            {
            }).get("id").toString();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return storeSyncItem(sourceId, syncSourceId, startTime, refreshGPS, cumulate, partialEditsAllowed);
            }
            throw e;
        }
    }

    public List<String> storeSyncItems(String sourceId, List<SyncItem> items, long lastUpdate, boolean refreshMap, boolean cumulateSteps, boolean allowPartialEdits) throws IOException
    {
        String result;
        // Stores the items and returns the server ids of all requests concatenated in the order
        // the requests were made. The caller's list is reordered, and loses its activities when
        // they span several days. An empty list returns a new empty list without any request.
        if (items.isEmpty())
            return new ArrayList<>();
        // SimpleDateFormat uses the default time zone, so activities are grouped by local calendar
        // day. The yyyy-MM-dd keys sort as strings in date order, so the TreeMap sends the day
        // groups from earliest to latest.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, List<SyncItem>> dates = new TreeMap<>();
        List<SyncItem> activities = new ArrayList<>();
        for (SyncItem item : items)
        {
            // Only Activity items are grouped by day; other SyncItem types stay in items and are
            // sent together with any single-day activities.
            if (item instanceof Activity)
            {
                activities.add(item);
                dates.computeIfAbsent(sdf.format(item.getDate()), s -> new ArrayList<>()).add(item);
            }
        }
        // When activities fall on more than one day, they are stored with one call per day. For
        // example, activities on two days with 3 and 4 items give two calls of 3 and 4. In this
        // branch the activities are first removed from the caller's list; the items left, which
        // are not activities, are stored after the per-day calls, and all their ids are returned.
        if (dates.size() > 1)
        {
            items.removeAll(activities);
            List<String> ids = new ArrayList<>();
            for (Map.Entry<String, List<SyncItem>> entry : dates.entrySet())
                ids.addAll(storeSyncItems(sourceId, entry.getValue(), lastUpdate, refreshMap, cumulateSteps, allowPartialEdits));
            // What is left contains no activities, so its recursive call also finds no dates and
            // sends everything in one request, or in chunks if it is large.
            ids.addAll(storeSyncItems(sourceId, items, lastUpdate, refreshMap, cumulateSteps, allowPartialEdits));
            return ids;
        }
        // Activities whose summary flag is Boolean true are moved to the end of the request.
        // removeAll followed by addAll keeps both groups in their original relative order: [a, s1,
        // b, s2], with s1 and s2 as summaries, becomes [a, b, s1, s2].
        List<SyncItem> summaries = new ArrayList<>();
        for (SyncItem item : items)
            if (item instanceof Activity && ((Activity) item).getSummary() != null && ((Activity) item).getSummary())
                summaries.add(item);
        items.removeAll(summaries);
        items.addAll(summaries);
        if (items.isEmpty())
            return new ArrayList<>();
        // Only lists of more than MAX_BATCH_SIZE + 1 items are chunked. 1200 items go as 500, 500
        // and 200, while exactly 501 still go in one request. Each chunk is a subList view handed
        // to a recursive call.
        if (items.size() > MAX_BATCH_SIZE + 1)
        {
            List<String> ids = new ArrayList<>();
            for (int i = 0, size = items.size(); i < size; i += MAX_BATCH_SIZE)
                ids.addAll(storeSyncItems(sourceId, items.subList(i, Math.min(i + MAX_BATCH_SIZE, size)), lastUpdate, refreshMap, cumulateSteps, allowPartialEdits));
            return ids;
        }
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            // The whole batch is serialised as one JSON array and PUT with the same query
            // parameters as storeSyncItem.
            String body = utils.writeMapper.writeValueAsString(items);
            String url = baseUrl + "/api/internal/providers/sources/" + urlEncode(sourceId) + "/items/?lastUpdate=" + lastUpdate + "&gpsCalc=" + refreshMap + "&updateSteps=" + cumulateSteps + "&compact=" + allowPartialEdits;
            result = WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true);
            // The id field of the reply is returned as this batch's list of ids; the cast is
            // unchecked, so element types are only checked when the strings are read.
            return (List<String>) utils.writeMapper.readValue(result, new TypeReference<Map<String, Object>>()
            {
            }).get("id");
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return storeSyncItems(sourceId, items, lastUpdate, refreshMap, cumulateSteps, allowPartialEdits);
            } else if (e.getResponseCode() == 413 && items.size() > 1)
            {
                // A 413 splits the batch into about three parts and sends each one separately.
                // count is size / 3 and at least 1, so 10 items give 3, 3, 3 and 1, and 2 items give
                // 1 and 1. A single item cannot be split, so its 413 is thrown.
                log.warn("Got a 413; retrying with a smaller batch size");
                List<String> ids = new ArrayList<>();
                int count = Math.max(1, items.size() / 3);
                for (int i = 0, size = items.size(); i < size; i += count)
                    ids.addAll(storeSyncItems(sourceId, items.subList(i, Math.min(i + count, size)), lastUpdate, refreshMap, cumulateSteps, allowPartialEdits));
                return ids;
            }
            throw e;
        }
    }

    public List<SourceId> remoteSync(String providerId, long startTime, long endTime) throws IOException
    {
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            // Asks the server to sync one provider and returns the item ids it reports.
            String url = baseUrl + "/api/internal/providers/sources/" + urlEncode(providerId) + "/sync";
            String params = "";
            // A time of 0 leaves that override out. Start 5 and end 9 give
            // "?startTimeOverride=5&endTimeOverride=9", end 9 alone gives "?endTimeOverride=9",
            // and two zeros send no query string.
            if (startTime != 0)
                params += (params + "?") + "startTimeOverride=" + startTime;
            if (endTime != 0)
                params = params + (params.isEmpty() ? "?" : "&") + "endTimeOverride=" + endTime;
            url = url + params;
            String result = WebServiceQuery.makeRequest(url, headers);
            ListOfSyncSourceItemId items = utils.writeMapper.readValue(result, ListOfSyncSourceItemId.class);
            Defaulter.defaulter(items);
            List<SourceId> ids = new ArrayList<>();
            // Each SyncSourceItemId is copied field by field into a new SourceId, so the returned
            // list does not share objects with the parsed response.
            for (SyncSourceItemId itemId : items.getItems())
            {
                SourceId sourceId = new SourceId();
                sourceId.setSourceId(itemId.getSourceId());
                sourceId.setItemId(itemId.getItemId());
                ids.add(sourceId);
            }
            return ids;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return remoteSync(providerId, startTime, endTime);
            }
            throw e;
        }
    }

    public void finishSync() throws IOException
    {
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/internal/providers/sources/finishSync";
            // PUT with an empty body; the reply is ignored.
            WebServiceQuery.makeRequest(url, "PUT", "", APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                finishSync();
            } else
                throw e;
        }
    }

    public SyncItem getSourceItem(String sourceId, String itemId) throws IOException
    {
        String result;
        try
        {
            // Public items path, without the internal prefix. The item inside the SyncItemItem
            // wrapper goes through Defaulter.defaulter and is returned on its own.
            String url = baseUrl + "/api/providers/sources/" + urlEncode(sourceId) + "/items/" + urlEncode(itemId);
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            SyncItemItem data = utils.writeMapper.readValue(result, SyncItemItem.class);
            Defaulter.defaulter(data.getItem());
            return data.getItem();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getSourceItem(sourceId, itemId);
            }
            throw e;
        }
    }

    public SyncItem getSourceItem(String sourceId, String itemId, boolean spreadSteps) throws IOException
    {
        String result;
        try
        {
            // Same request as the two-argument overload with spreadSteps added as a query
            // parameter, sent as "true" or "false".
            String url = baseUrl + "/api/providers/sources/" + urlEncode(sourceId) + "/items/" + urlEncode(itemId) + "?spreadSteps=" + spreadSteps;
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            SyncItemItem data = utils.writeMapper.readValue(result, SyncItemItem.class);
            Defaulter.defaulter(data.getItem());
            return data.getItem();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getSourceItem(sourceId, itemId, spreadSteps);
            }
            throw e;
        }
    }

    public ProviderList getProviderDetails(boolean withSocial) throws IOException
    {
        String result;
        try
        {
            // includeSocial=true is appended only when withSocial is true; otherwise the URL ends
            // at "/types/". The reply is read with readMapper rather than writeMapper.
            String url = baseUrl + "/api/providers/types/" + (withSocial ? "?includeSocial=true" : "");
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            final ProviderList data = utils.readMapper.readValue(result, ProviderList.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getProviderDetails(withSocial);
            }
            throw e;
        }
    }

    public ProviderAuthentication getProviderExistingAuthentication() throws IOException
    {
        String result;
        try
        {
            // Reads the existing provider authentications and passes the parsed object through
            // Defaulter.defaulter.
            String url = baseUrl + "/api/providers/authentication/";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            ProviderAuthentication authentication = utils.writeMapper.readValue(result, ProviderAuthentication.class);
            Defaulter.defaulter(authentication);
            return authentication;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getProviderExistingAuthentication();
            }
            throw e;
        }
    }

    public void refreshSource(String sourceId) throws IOException
    {
        // Delegates with no HistoricSync, which makes the POST body empty.
        refreshSource(sourceId, null);
    }

    public void refreshSource(String sourceId, HistoricSync sync) throws IOException
    {
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/sources/" + urlEncode(sourceId) + "/refresh";
            // POSTs the HistoricSync as JSON, or an empty body when sync is null, to the source's
            // refresh endpoint; the reply is not read.
            WebServiceQuery.makeRequest(url, "POST", sync == null ? "" : utils.writeMapper.writeValueAsString(sync), APPLICATION_JSON, headers, false);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                refreshSource(sourceId, sync);
            } else
                throw e;
        }
    }

    public List<SyncItem> getSourceItems(String sourceId, int offset, int limit) throws IOException
    {
        String result;
        try
        {
            // offset and limit are sent as query parameters; Defaulter.defaulter gets the whole
            // item list before it is returned.
            String url = baseUrl + "/api/providers/sources/" + urlEncode(sourceId) + "/items/?offset=" + offset + "&limit=" + limit;
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            ListSyncItems list = utils.writeMapper.readValue(result, ListSyncItems.class);
            Defaulter.defaulter(list.getItems());
            return list.getItems();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getSourceItems(sourceId, offset, limit);
            }
            throw e;
        }
    }

    public UserPreferences getUserPreferences() throws IOException
    {
        // Starts the private overload's retry counter at 0.
        return getUserPreferences(0);
    }

    /**
     * retries counts attempts across the recursive calls. A body that fails to parse triggers a
     * new request with retries + 1, until that would reach 3, when the parse error is thrown. On
     * a 401, retries is incremented once in the check and again in the call. Starting at 0, the
     * first 401 refreshes and retries with 2, and a second 401 raises it to 3 and is thrown
     * without another refresh.
     */
    private UserPreferences getUserPreferences(int retries) throws IOException
    {
        String result;
        try
        {
            String url = this.baseUrl + "/api/users/preferences/";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            try
            {
                final UserPreferences data = utils.readMapper.readValue(result, UserPreferences.class);
                Defaulter.defaulter(data);
                return data;
            } catch (IOException e)
            {
                if (retries + 1 >= 3)
                    throw e;
                return getUserPreferences(retries + 1);
            }
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                if (++retries == 3)
                    throw e;
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getUserPreferences(++retries);
            }
            throw e;
        }
    }

    public UserPreferences setUserPreferences(final UserPreferences preferences) throws IOException
    {
        String result;
        try
        {
            String url = this.baseUrl + "/api/users/preferences/";
            Map<String, List<String>> headers = buildDefaultHeaders();
            // The preferences are POSTed and the server's copy is returned after
            // Defaulter.defaulter.
            result = WebServiceQuery.makeRequest(url, "POST", utils.writeMapper.writeValueAsString(preferences), APPLICATION_JSON, headers, true);
            try
            {
                final UserPreferences data = utils.writeMapper.readValue(result, UserPreferences.class);
                Defaulter.defaulter(data);
                return data;
            } catch (IOException e)
            {
                // If the reply cannot be parsed, the stored preferences are fetched with a fresh
                // GET, which has its own retry limit.
                return getUserPreferences();
            }
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return setUserPreferences(preferences);
            }
            throw e;
        }
    }

    public boolean isOversubscribed() throws IOException
    {
        boolean canAddMoreSources;
        String result;
        try
        {
            // Reads the server's Oversubscribed flags; only canAdd is used.
            String url = this.baseUrl + "/api/users/oversubscribed/";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            final Oversubscribed credits = utils.writeMapper.readValue(result, Oversubscribed.class);
            Defaulter.defaulter(credits);
            canAddMoreSources = credits.getCanAdd();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return isOversubscribed();
            }
            throw e;
        }
        // Returns the negation of canAdd: canAdd true gives false, and canAdd false gives true.
        return !canAddMoreSources;
    }

    public List<SourceData> getSources() throws IOException
    {
        // The (String) cast picks the String overload; a bare null would match both two-argument
        // overloads and not compile. Without either filter no query string is sent.
        return getSources(null, (String) null);
    }

    public List<SourceData> getSources(String provider) throws IOException
    {
        return getSources(provider, (String) null);
    }

    public List<SourceData> getSources(String provider, TaskType taskType) throws IOException
    {
        // taskType must be non-null, since getValue is called on it before delegating.
        return getSources(provider, taskType.getValue());
    }

    public List<SourceData> getSources(String provider, String taskType) throws IOException
    {
        String result;
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/sources/";
            String params = "";
            // Both filters are optional and URL-encoded. Provider "p" alone gives
            // "?providerType=p", task type "t" alone "?taskType=t", and both together
            // "?providerType=p&taskType=t".
            if (provider != null)
                params += (params + "?") + "providerType=" + urlEncode(provider);
            if (taskType != null)
                params = params + (params.isEmpty() ? "?" : "&") + "taskType=" + urlEncode(taskType);
            url += params;
            result = WebServiceQuery.makeRequest(url, headers);
            ListOfSourceData data = utils.writeMapper.readValue(result, ListOfSourceData.class);
            // Defaulter.defaulter is applied to the list of sources, and that same list is
            // returned.
            Defaulter.defaulter(data.getItems());
            return data.getItems();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getSources(provider, taskType);
            }
            throw e;
        }
    }

    public SourceData getSource(String id) throws IOException
    {
        String result;
        try
        {
            // The id is URL-encoded; the source is taken from the SourceDataItem wrapper after
            // Defaulter.defaulter.
            String url = baseUrl + "/api/providers/sources/" + urlEncode(id);
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            SourceDataItem item = utils.writeMapper.readValue(result, SourceDataItem.class);
            Defaulter.defaulter(item.getItem());
            return item.getItem();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getSource(id);
            }
            throw e;
        }
    }

    public void setAuthentication(SourceData data, String email, String password) throws IOException
    {
        // The typed body carries the type name "UsernamePassword" and the credentials. It is PUT
        // to the source's authentication endpoint, with the id inserted as data.getId() returns
        // it.
        AuthenticationUsernamePassword authentication = new AuthenticationUsernamePassword();
        authentication.setType("UsernamePassword");
        authentication.username(email);
        authentication.password(password);
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/sources/" + data.getId() + "/authentication";
            String body = utils.writeMapper.writeValueAsString(authentication);
            WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                setAuthentication(data, email, password);
            } else
                throw e;
        }
    }

    public void setAuthentication(SourceData data, String identifier) throws IOException
    {
        // Same PUT as the username and password variant, with a body of type "Identifier" holding
        // one identifier string.
        AuthenticationIdentifier authentication = new AuthenticationIdentifier();
        authentication.setType("Identifier");
        authentication.identifier(identifier);
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/sources/" + data.getId() + "/authentication";
            String body = utils.writeMapper.writeValueAsString(authentication);
            WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                setAuthentication(data, identifier);
            } else
                throw e;
        }
    }

    public String setOAuthAuthentication(SourceData data, String redirect) throws IOException
    {
        // Both flags false, so no query string is added.
        return setOAuthAuthentication(data, redirect, false, false);
    }

    public String setOAuthAuthentication(SourceData data, String redirect, boolean all, boolean reuse) throws IOException
    {
        AuthenticationOAuth authentication = new AuthenticationOAuth();
        authentication.setType("OAuth");
        authentication.redirect(redirect);
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            Map<String, List<String>> responseHeaders = new HashMap<>();
            // all and reuse become query flags: both true give "?reauthAll=true&reuseAll=true",
            // reuse alone gives "?reuseAll=true", and all alone gives "?reauthAll=true".
            String params = "";
            if (all)
                params += (params + "?") + "reauthAll=true";
            if (reuse)
                params = params + (params.contains("?") ? "&" : "?") + "reuseAll=true";
            String url = baseUrl + "/api/providers/sources/" + data.getId() + "/authentication" + params;
            String body = utils.writeMapper.writeValueAsString(authentication);
            // This overload fills responseHeaders, because the result of the call is a header
            // rather than the body.
            WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true, responseHeaders);
            // The header map is looked up by exact key, so both "Location" and "location" are
            // tried; the first value found is returned.
            List<String> locationHeaders = responseHeaders.get("Location");
            if (locationHeaders == null)
                locationHeaders = responseHeaders.get("location");
            return locationHeaders.get(0);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return setOAuthAuthentication(data, redirect, all, reuse);
            } else
                throw e;
        }
    }

    public void setReuseAuthentication(SourceData data, String reuseId) throws IOException
    {
        AuthenticationOAuthReuse authentication = new AuthenticationOAuthReuse();
        // Body of type "OAuthReuse" carrying the id to reuse, PUT to the source's authentication
        // endpoint.
        authentication.setType("OAuthReuse");
        authentication.id(reuseId);
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/sources/" + data.getId() + "/authentication";
            String body = utils.writeMapper.writeValueAsString(authentication);
            WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                setReuseAuthentication(data, reuseId);
            } else
                throw e;
        }
    }

    public void setAuthentication(DestinationTask data, String email, String password) throws IOException
    {
        // Destination counterpart of the username and password call for sources; same body, under
        // the destinations path.
        AuthenticationUsernamePassword authentication = new AuthenticationUsernamePassword();
        authentication.setType("UsernamePassword");
        authentication.username(email);
        authentication.password(password);
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/destinations/" + data.getId() + "/authentication";
            String body = utils.writeMapper.writeValueAsString(authentication);
            WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                setAuthentication(data, email, password);
            } else
                throw e;
        }
    }

    public void setAuthentication(DestinationTask data, String identifier) throws IOException
    {
        // Destination counterpart of the identifier call for sources.
        AuthenticationIdentifier authentication = new AuthenticationIdentifier();
        authentication.setType("Identifier");
        authentication.identifier(identifier);
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/destinations/" + data.getId() + "/authentication";
            String body = utils.writeMapper.writeValueAsString(authentication);
            WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                setAuthentication(data, identifier);
            } else
                throw e;
        }
    }

    public String setOAuthAuthentication(DestinationTask data, String redirect, boolean all, boolean reuse) throws IOException
    {
        // Destination counterpart of setOAuthAuthentication for sources, with the same query flags
        // and the same Location header lookup.
        AuthenticationOAuth authentication = new AuthenticationOAuth();
        authentication.setType("OAuth");
        authentication.redirect(redirect);
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            Map<String, List<String>> responseHeaders = new HashMap<>();
            String params = "";
            if (all)
                params += (params + "?") + "reauthAll=true";
            if (reuse)
                params = params + (params.contains("?") ? "&" : "?") + "reuseAll=true";
            String url = baseUrl + "/api/providers/destinations/" + data.getId() + "/authentication" + params;
            String body = utils.writeMapper.writeValueAsString(authentication);
            WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true, responseHeaders);
            List<String> locationHeaders = responseHeaders.get("Location");
            if (locationHeaders == null)
                locationHeaders = responseHeaders.get("location");
            return locationHeaders.get(0);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return setOAuthAuthentication(data, redirect, all, reuse);
            } else
                throw e;
        }
    }

    public void setReuseAuthentication(DestinationTask data, String reuseId) throws IOException
    {
        // Destination counterpart of setReuseAuthentication for sources.
        AuthenticationOAuthReuse authentication = new AuthenticationOAuthReuse();
        authentication.setType("OAuthReuse");
        authentication.id(reuseId);
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/destinations/" + data.getId() + "/authentication";
            String body = utils.writeMapper.writeValueAsString(authentication);
            WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                setReuseAuthentication(data, reuseId);
            } else
                throw e;
        }
    }

    public String createSource(SourceData data) throws IOException
    {
        String result;
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/sources/";
            String body = utils.writeMapper.writeValueAsString(data);
            // The source is created with a PUT of its JSON form.
            result = WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true);
            final Id id = utils.writeMapper.readValue(result, Id.class);
            // The server's id is copied into data before publishing, so the object sent on
            // SourcesChanged already carries it.
            data.id(id.getId());
            this.SourcesChanged.observe(Collections.singletonList(data));
            return id.getId();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return createSource(data);
            }
            throw e;
        }
    }

    public void updateSource(SourceData data) throws IOException
    {
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            // keepFilter=true is always sent with an update, and the reply is not read.
            String url = baseUrl + "/api/providers/sources/" + data.getId() + "?keepFilter=true";
            String body = utils.writeMapper.writeValueAsString(data);
            WebServiceQuery.makeRequest(url, "POST", body, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                updateSource(data);
                // The successful retry already published on SourcesChanged, so returning here
                // avoids publishing a second time.
                return;
            } else
                throw e;
        }
        // Reached only after the request succeeded on the first try.
        this.SourcesChanged.observe(Collections.singletonList(data));
    }

    public void deleteSource(String id) throws IOException
    {
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/sources/" + urlEncode(id);
            // DELETE with a null body. The publish below sends null rather than a list, since no
            // source object is left to send.
            WebServiceQuery.makeRequest(url, "DELETE", null, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                deleteSource(id);
                return;
            } else
                throw e;
        }
        this.SourcesChanged.observe(null);
    }

    public String createSourceItem(String sourceId, SyncItem item) throws IOException
    {
        String result;
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String body = utils.writeMapper.writeValueAsString(item);
            String url = baseUrl + "/api/providers/sources/" + urlEncode(sourceId) + "/items/";
            // PUTs one item to the public items endpoint; the id from the reply goes through
            // Defaulter.defaulter and is returned.
            result = WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true);
            Id id = utils.writeMapper.readValue(result, Id.class);
            Defaulter.defaulter(id);
            return id.getId();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return createSourceItem(sourceId, item);
            }
            throw e;
        }
    }

    public void updateSourceItem(String sourceId, SyncItem item) throws IOException
    {
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String body = utils.writeMapper.writeValueAsString(item);
            // The URL is built from the item's own itemId, so that id must be set before calling.
            String url = baseUrl + "/api/providers/sources/" + urlEncode(sourceId) + "/items/" + urlEncode(item.getItemId());
            WebServiceQuery.makeRequest(url, "POST", body, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                updateSourceItem(sourceId, item);
            } else
                throw e;
        }
    }

    public void deleteSourceItem(String sourceId, String itemId) throws IOException
    {
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            // Deletes through the public items path with an empty body.
            String url = baseUrl + "/api/providers/sources/" + urlEncode(sourceId) + "/items/" + urlEncode(itemId);
            WebServiceQuery.makeRequest(url, "DELETE", "", APPLICATION_JSON, headers, true);
            return;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                deleteSourceItem(sourceId, itemId);
                return;
            }
            throw e;
        }
    }

    public void deleteSourceItemInternal(String sourceId, String itemId) throws IOException
    {
        // The source id "Notebook", compared case-sensitively, is sent to the notebook endpoint;
        // every other id uses the internal items path. sourceId must be non-null because equals is
        // called on it.
        if (sourceId.equals("Notebook"))
        {
            deleteNotebookItem(itemId);
            return;
        }
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/internal/providers/sources/" + urlEncode(sourceId) + "/items/" + urlEncode(itemId);
            WebServiceQuery.makeRequest(url, "DELETE", "", APPLICATION_JSON, headers, true);
            return;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                deleteSourceItemInternal(sourceId, itemId);
                return;
            }
            throw e;
        }
    }

    public List<SyncItem> getNotebookItems(TaskType taskType, int offset, int limit) throws IOException
    {
        String result;
        try
        {
            // The task type's value is the last path segment, with offset and limit as query
            // parameters.
            String url = baseUrl + "/api/providers/sources/notebook/itemsByType/" + taskType.getValue() + "?offset=" + offset + "&limit=" + limit;
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            ListSyncItems list = utils.writeMapper.readValue(result, ListSyncItems.class);
            Defaulter.defaulter(list.getItems());
            return list.getItems();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getNotebookItems(taskType, offset, limit);
            }
            throw e;
        }
    }

    public List<TaskType> getNotebookCategories() throws IOException
    {
        String result;
        try
        {
            String url = baseUrl + "/api/providers/sources/notebook/categories";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            ListTaskType list = utils.writeMapper.readValue(result, ListTaskType.class);
            Defaulter.defaulter(list);
            List<TaskType> taskTypes = new ArrayList<>();
            // Each category string becomes a TaskType through TaskType.fromValue, in the order the
            // server lists them.
            for (String t : list.getItems())
                taskTypes.add(TaskType.fromValue(t));
            return taskTypes;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getNotebookCategories();
            }
            throw e;
        }
    }

    public SyncItem getNotebookItem(String itemId) throws IOException
    {
        String result;
        try
        {
            // Reads one notebook item by id and unwraps it from SyncItemItem after
            // Defaulter.defaulter.
            String url = baseUrl + "/api/providers/sources/notebook/items/id/" + urlEncode(itemId);
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            SyncItemItem item = utils.writeMapper.readValue(result, SyncItemItem.class);
            Defaulter.defaulter(item.getItem());
            return item.getItem();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getNotebookItem(itemId);
            }
            throw e;
        }
    }

    public String createNotebookItem(SyncItem item) throws IOException
    {
        String result;
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String body = utils.writeMapper.writeValueAsString(item);
            // PUTs a new notebook item and returns the id from the reply after
            // Defaulter.defaulter.
            String url = baseUrl + "/api/providers/sources/notebook/items/";
            result = WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true);
            Id id = utils.writeMapper.readValue(result, Id.class);
            Defaulter.defaulter(id);
            return id.getId();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return createNotebookItem(item);
            }
            throw e;
        }
    }

    public void updateNotebookItem(SyncItem item) throws IOException
    {
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String body = utils.writeMapper.writeValueAsString(item);
            // Updates the notebook item named by the item's own itemId with a POST of its JSON
            // form.
            String url = baseUrl + "/api/providers/sources/notebook/items/" + urlEncode(item.getItemId());
            WebServiceQuery.makeRequest(url, "POST", body, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                updateNotebookItem(item);
            } else
                throw e;
        }
    }

    public void deleteNotebookItem(String notebookId) throws IOException
    {
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            // Notebook delete used directly and through deleteSourceItemInternal.
            String url = baseUrl + "/api/providers/sources/notebook/items/" + urlEncode(notebookId);
            WebServiceQuery.makeRequest(url, "DELETE", "", APPLICATION_JSON, headers, true);
            return;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                deleteNotebookItem(notebookId);
                return;
            }
            throw e;
        }
    }

    public String getError(Context context, Exception e)
    {
        // Message returned when nothing more specific is found.
        String error = context.getResources().getString(R.string.error_unknown);
        try
        {
            // Any exception from this check is swallowed and the previous message kept, including
            // the NullPointerException when setConnectivityManager was never called.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = networkInfo != null && networkInfo.isConnected();
            if (!isConnected)
                error = AndroidTranslator.instance.translate(Translation.NoInternet);
        } catch (Exception ex)
        {
            // purposefully empty
        }
        if (e instanceof WebServiceQueryException)
        {
            WebServiceQueryException queryException = (WebServiceQueryException) e;
            if (queryException.getResponseCode() == 403)
            {
                // A 403 is reported as an invalid username unless it is this class's own
                // PLEASE_REAUTHENTICATE exception, which has a null error body and that exact
                // message. Only in that case is the PLEASE_REAUTHENTICATE text itself returned.
                if (queryException.getErrorMessage() != null || !PLEASE_REAUTHENTICATE.equals(queryException.getMessage()))
                {
                    error = context.getResources().getString(R.string.invalid_username);
                    SeltaTixAPI.log.warn("Invalid username", queryException);
                } else
                {
                    error = PLEASE_REAUTHENTICATE;
                }
            }
            // Whatever was chosen above, the no-internet text included, is overridden when the
            // error body parses as an Error with a description. A body that does not parse is
            // ignored.
            if (queryException.getErrorMessage() != null)
            {
                try
                {
                    com.seltatix.model.Error errorObject = utils.writeMapper.readValue(queryException.getErrorMessage(), com.seltatix.model.Error.class);
                    if (errorObject.getErrorDescription() != null)
                    {
                        error = errorObject.getErrorDescription();
                    }
                } catch (Exception ignored)
                {

                }
            }
        }
        // Every exception is logged at error level before the message is returned.
        SeltaTixAPI.log.error("Caught exception", e);
        return error;
    }

    public List<DestinationTask> getDestinations() throws IOException
    {
        return getDestinations(null, (String) null);
    }

    public List<DestinationTask> getDestinations(String provider) throws IOException
    {
        return getDestinations(provider, (String) null);
    }

    public List<DestinationTask> getDestinations(String provider, TaskType taskType) throws IOException
    {
        return getDestinations(provider, taskType.getValue());
    }

    public List<DestinationTask> getDestinations(String provider, String taskType) throws IOException
    {
        String result;
        try
        {
            // Query string built exactly as in getSources; here the headers are built after the
            // URL.
            String url = baseUrl + "/api/providers/destinations/";
            String params = "";
            if (provider != null)
                params += (params + "?") + "providerType=" + urlEncode(provider);
            if (taskType != null)
                params = params + (params.isEmpty() ? "?" : "&") + "taskType=" + urlEncode(taskType);
            url += params;
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            ListDestinationTask tasks = utils.writeMapper.readValue(result, ListDestinationTask.class);
            // Defaulter.defaulter is applied to the list of destinations, and that same list is
            // returned.
            Defaulter.defaulter(tasks.getItems());
            return tasks.getItems();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getDestinations(provider, taskType);
            }
            throw e;
        }
    }

    public DestinationTask getDestination(String id) throws IOException
    {
        String result;
        try
        {
            // The id is URL-encoded; the destination is taken from the DestinationTaskItem
            // wrapper.
            String url = baseUrl + "/api/providers/destinations/" + urlEncode(id);
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            DestinationTaskItem item = utils.writeMapper.readValue(result, DestinationTaskItem.class);
            Defaulter.defaulter(item.getItem());
            return item.getItem();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getDestination(id);
            }
            throw e;
        }
    }

    public String createDestination(DestinationTask data) throws IOException
    {
        String result;
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/destinations/";
            String body = utils.writeMapper.writeValueAsString(data);
            result = WebServiceQuery.makeRequest(url, "PUT", body, APPLICATION_JSON, headers, true);
            // The id from the reply goes through Defaulter.defaulter and is returned. data is
            // published on DestinationsChanged as it was passed in.
            final Id id = utils.writeMapper.readValue(result, Id.class);
            Defaulter.defaulter(id);
            this.DestinationsChanged.observe(Collections.singletonList(data));
            return id.getId();
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return createDestination(data);
            }
            throw e;
        }
    }

    public void updateDestination(DestinationTask data) throws IOException
    {
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            // Unlike updateSource, the id is URL-encoded here and no keepFilter parameter is sent.
            String url = baseUrl + "/api/providers/destinations/" + urlEncode(data.getId());
            String body = utils.writeMapper.writeValueAsString(data);
            WebServiceQuery.makeRequest(url, "POST", body, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                updateDestination(data);
                // The successful retry already published on DestinationsChanged, so returning here
                // avoids a second publish.
                return;
            } else
                throw e;
        }
        this.DestinationsChanged.observe(Collections.singletonList(data));
    }

    public void deleteDestination(String id) throws IOException
    {
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/destinations/" + urlEncode(id);
            // DELETE with a null body; the publish below sends null, as deleteSource does.
            WebServiceQuery.makeRequest(url, "DELETE", null, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                deleteDestination(id);
                return;
            } else
                throw e;
        }
        this.DestinationsChanged.observe(null);
    }

    public void executeDestination(String id) throws IOException
    {
        try
        {
            Map<String, List<String>> headers = buildDefaultHeaders();
            String url = baseUrl + "/api/providers/destinations/" + urlEncode(id) + "/execute";
            // POST with an empty body to the destination's execute endpoint; the reply is not
            // read.
            WebServiceQuery.makeRequest(url, "POST", "", APPLICATION_JSON, headers, false);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                executeDestination(id);
            } else
                throw e;
        }
    }

    public SyncStatusResults getSyncStatus() throws IOException
    {
        // Serialises concurrent getSyncStatus calls on the same instance; no other method here
        // takes this lock.
        synchronized (this)
        {
            String result;
            try
            {
                String url = baseUrl + "/api/syncs/";
                Map<String, List<String>> headers = buildDefaultHeaders();
                result = WebServiceQuery.makeRequest(url, headers);
                final SyncStatusResults results = utils.writeMapper.readValue(result, SyncStatusResults.class);
                Defaulter.defaulter(results);
                return results;
            } catch (WebServiceQueryException e)
            {
                if (e.getResponseCode() == 401)
                {
                    log.info("Refreshing token");
                    this.refreshToken.refresh(this.token);
                    // The recursive retry takes the monitor again, which Java allows because the
                    // calling thread already holds it.
                    return getSyncStatus();
                }
                throw e;
            }
        }
    }

    public DescriptionResults getActivityDescriptions() throws IOException
    {
        String result;
        try
        {
            // Each descriptions call below fetches one lookup table into DescriptionResults and
            // passes it through Defaulter.defaulter; only the path differs.
            String url = this.baseUrl + "/api/descriptions/activities";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            DescriptionResults data = utils.writeMapper.readValue(result, DescriptionResults.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getActivityDescriptions();
            }
            throw e;
        }
    }

    public DescriptionResults getDistinctActivityDescriptions() throws IOException
    {
        String result;
        try
        {
            // Same lookup shape as getActivityDescriptions, from the distinctActivities path.
            String url = this.baseUrl + "/api/descriptions/distinctActivities";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            DescriptionResults data = utils.writeMapper.readValue(result, DescriptionResults.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getDistinctActivityDescriptions();
            }
            throw e;
        }
    }

    public DescriptionResults getDataFieldsDescriptions() throws IOException
    {
        String result;
        try
        {
            // Lookup table read from the dataFields path.
            String url = this.baseUrl + "/api/descriptions/dataFields";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            DescriptionResults data = utils.writeMapper.readValue(result, DescriptionResults.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getDataFieldsDescriptions();
            }
            throw e;
        }
    }

    public DescriptionResults getGoalNoProDataFieldsDescriptions() throws IOException
    {
        String result;
        try
        {
            // Lookup table read from the goalDefaultDataFields path.
            String url = this.baseUrl + "/api/descriptions/goalDefaultDataFields";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            DescriptionResults data = utils.writeMapper.readValue(result, DescriptionResults.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getGoalNoProDataFieldsDescriptions();
            }
            throw e;
        }
    }

    public DescriptionResults getReducersDescriptions() throws IOException
    {
        String result;
        try
        {
            // Lookup table read from the reducers path.
            String url = this.baseUrl + "/api/descriptions/reducers";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            DescriptionResults data = utils.writeMapper.readValue(result, DescriptionResults.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getReducersDescriptions();
            }
            throw e;
        }
    }

    public DescriptionResults getGranularitiesDescriptions() throws IOException
    {
        String result;
        try
        {
            // Lookup table read from the granularities path.
            String url = this.baseUrl + "/api/descriptions/granularities";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            DescriptionResults data = utils.writeMapper.readValue(result, DescriptionResults.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getGranularitiesDescriptions();
            }
            throw e;
        }
    }

    public DescriptionResults getGoalGranularitiesDescriptions() throws IOException
    {
        String result;
        try
        {
            // Lookup table read from the goalGranularities path, separate from the general
            // granularities one.
            String url = this.baseUrl + "/api/descriptions/goalGranularities";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            DescriptionResults data = utils.writeMapper.readValue(result, DescriptionResults.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getGoalGranularitiesDescriptions();
            }
            throw e;
        }
    }

    public DescriptionResults getComparisonsDescriptions() throws IOException
    {
        String result;
        try
        {
            // Lookup table read from the comparisons path.
            String url = this.baseUrl + "/api/descriptions/comparisons";
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            DescriptionResults data = utils.writeMapper.readValue(result, DescriptionResults.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getComparisonsDescriptions();
            }
            throw e;
        }
    }

    public ImpersonationContext getSyncItemSharingLinkFor(String sourceId, String itemId) throws IOException
    {
        String result;
        try
        {
            // Reads the sharing context of one sync item; both ids are URL-encoded path segments.
            String url = this.baseUrl + "/api/internal/impersonation/sync-item/" + urlEncode(sourceId) + "/" + urlEncode(itemId);
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            final ImpersonationContext data = utils.writeMapper.readValue(result, ImpersonationContext.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getSyncItemSharingLinkFor(sourceId, itemId);
            }
            // A 404 or 400 returns null instead of throwing, so callers must handle a null result.
            if (e.getResponseCode() == 404 || e.getResponseCode() == 400)
                return null;
            throw e;
        }
    }

    public ImpersonationContext addSyncItemSharingLinkFor(String sourceId, String itemId, boolean readOnly) throws IOException
    {
        String result;
        try
        {
            // Creates the link with a POST of an empty byte array; readOnly is sent as the
            // wildcard query parameter.
            String url = this.baseUrl + "/api/internal/impersonation/sync-item/" + urlEncode(sourceId) + "/" + urlEncode(itemId) + "?wildcard=" + readOnly;
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makePostRequest(url, new byte[0], APPLICATION_JSON, headers);
            final ImpersonationContext data = utils.writeMapper.readValue(result, ImpersonationContext.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return addSyncItemSharingLinkFor(sourceId, itemId, readOnly);
            }
            throw e;
        }
    }

    public ImpersonationContext getDashboardSharingLinkFor(String id) throws IOException
    {
        String result;
        // A null id becomes "default" before the URL is built, so a retry also uses "default".
        if (id == null)
            id = "default";
        try
        {
            String url = this.baseUrl + "/api/internal/impersonation/dashboard/" + urlEncode(id);
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makeRequest(url, headers);
            final ImpersonationContext data = utils.writeMapper.readValue(result, ImpersonationContext.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return getDashboardSharingLinkFor(id);
            }
            // As for sync items, a 404 or 400 gives null rather than an exception.
            if (e.getResponseCode() == 404 || e.getResponseCode() == 400)
                return null;
            throw e;
        }
    }

    public ImpersonationContext addDashboardSharingLinkFor(String id, boolean readOnly) throws IOException
    {
        String result;
        // Same null-to-"default" mapping as getDashboardSharingLinkFor, so both calls address the
        // same resource.
        if (id == null)
            id = "default";
        try
        {
            String url = this.baseUrl + "/api/internal/impersonation/dashboard/" + urlEncode(id) + "?wildcard=" + readOnly;
            Map<String, List<String>> headers = buildDefaultHeaders();
            result = WebServiceQuery.makePostRequest(url, new byte[0], APPLICATION_JSON, headers);
            final ImpersonationContext data = utils.writeMapper.readValue(result, ImpersonationContext.class);
            Defaulter.defaulter(data);
            return data;
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                return addDashboardSharingLinkFor(id, readOnly);
            }
            throw e;
        }
    }

    public void registerPayment(String receipt) throws IOException
    {
        try
        {
            String url = this.baseUrl + "/api/internal/android/payment/receipt";
            Map<String, List<String>> headers = buildDefaultHeaders();
            // The receipt string is PUT as the raw body under the JSON content type, without
            // further encoding.
            WebServiceQuery.makeRequest(url, "PUT", receipt, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                registerPayment(receipt);
                return;
            }
            throw e;
        }
    }

    public void registerAndroidAccount(String email) throws IOException
    {
        try
        {
            // The email is URL-encoded as a path segment; the account is registered with a PUT
            // that has no body.
            String url = this.baseUrl + "/api/internal/android/" + urlEncode(email);
            Map<String, List<String>> headers = buildDefaultHeaders();
            WebServiceQuery.makeRequest(url, "PUT", null, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                registerAndroidAccount(email);
            } else
                throw e;
        }
    }

    public void revokeAndroidAccount(String email) throws IOException
    {
        try
        {
            // Same path as registerAndroidAccount, sent as a DELETE with no body.
            String url = this.baseUrl + "/api/internal/android/" + urlEncode(email);
            Map<String, List<String>> headers = buildDefaultHeaders();
            WebServiceQuery.makeRequest(url, "DELETE", null, APPLICATION_JSON, headers, true);
        } catch (WebServiceQueryException e)
        {
            if (e.getResponseCode() == 401)
            {
                log.info("Refreshing token");
                this.refreshToken.refresh(this.token);
                revokeAndroidAccount(email);
            } else
                throw e;
        }
    }
}
