/*
 * STAND-IN for the maker's web service (the SeltaTix API that com.seltatix.api.SeltaTixAPI calls).
 * It is NOT the real service: it exists so tests and local runs have something to talk to. It keeps
 * in memory what the app sends and answers every call SeltaTixAPI makes from that stored data, in
 * the shapes SeltaTixAPI parses (the app's own model classes, written with Jackson, so only model
 * fields are sent). No outside provider is ever contacted. Reference data (provider catalogue,
 * description lists, system reports) comes from the class-path resource stubserver/catalogue.json.
 *
 * Rules of this stand-in:
 * - Tokens: a grant gives a new access token; refresh tokens stay valid until the server stops.
 *   Access tokens never time out by themselves; expireAccessTokens() drops them all, so the next
 *   call gets 401 and the client refreshes.
 * - Sign-in: wrong email or password -> 403 {"error","error_description"}. An account whose public
 *   field `code` a test has set must send that code: without one -> 400 "Code Required.", with a
 *   wrong one -> 403.
 * - Syncs: POST .../sources/{id}/refresh and .../destinations/{id}/execute put a SyncStatus
 *   "Running" for that id. The next GET /api/syncs/ reports it Running and then marks it
 *   "Complete" (and stamps the task's date), so the poll after that reports Complete. While it is
 *   Running, another refresh/execute of the same id gets 409 "Sync already in progress.".
 * - Pro: `pro` in preferences is kept from the stored object, never taken from what the client
 *   sends; a payment receipt is only recorded. Only test code may change the stored preferences.
 */
package stubserver;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.seltatix.model.DescriptionResults;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.DestinationTaskItem;
import com.seltatix.model.FreshnessDate;
import com.seltatix.model.Goal;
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
import com.seltatix.model.Provider;
import com.seltatix.model.ProviderAuthentication;
import com.seltatix.model.ProviderAuthenticationItem;
import com.seltatix.model.ProviderAuthenticationKey;
import com.seltatix.model.ProviderList;
import com.seltatix.model.ReportItem;
import com.seltatix.model.ReportQuery;
import com.seltatix.model.SourceData;
import com.seltatix.model.SourceDataItem;
import com.seltatix.model.SourceId;
import com.seltatix.model.StreamQuery;
import com.seltatix.model.SyncItem;
import com.seltatix.model.SyncItemEdits;
import com.seltatix.model.SyncItemItem;
import com.seltatix.model.SyncSourceItemId;
import com.seltatix.model.SyncStatus;
import com.seltatix.model.SyncStatusResults;
import com.seltatix.model.TaskType;
import com.seltatix.model.UserPreferences;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;

public class StandInServer
{
    static final String NOTEBOOK = "Notebook";
    static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);
    static final JsonNode catalogue = loadCatalogue();

    /**
     * Everything stored for one account. Tests may read and change it (e.g. replace preferences).
     */
    public static class Account
    {
        public final String email;
        public String password;
        /** When set (by a test), sign-in needs this code ("Code Required." otherwise). */
        public String code;
        public UserPreferences preferences;
        public final Map<String, SourceData> sources = new LinkedHashMap<>();
        public final Map<String, DestinationTask> destinations = new LinkedHashMap<>();
        /** source id ("Notebook" for notebook items) -> item id -> item */
        public final Map<String, Map<String, SyncItem>> items = new LinkedHashMap<>();
        /** destination id -> "sourceId/itemId" written to it -> that item's date */
        public final Map<String, Map<String, Long>> written = new HashMap<>();
        /** sync destination id -> item id -> item the app read from the destination's provider */
        public final Map<String, Map<String, SyncItem>> readBack = new HashMap<>();
        public final List<Goal> goals = new ArrayList<>();
        public final Map<String, Credential> credentials = new LinkedHashMap<>();
        /** source or destination id -> credential id */
        public final Map<String, String> credentialOf = new HashMap<>();
        /** "sync-item/sid/itemId" or "dashboard/id" -> link */
        public final Map<String, String> shareLinks = new HashMap<>();
        public final List<String> receipts = new ArrayList<>();
        /** Lines the app's RemoteLogger sent. */
        public final List<String> logLines = new ArrayList<>();
        public final Set<String> androidAccounts = new LinkedHashSet<>();
        public final Map<String, SyncStatus> syncs = new LinkedHashMap<>();

        Account(String email, String password)
        {
            this.email = email;
            this.password = password;
        }
    }

    /** A stored provider credential; authentication is the body the app sent. */
    public static class Credential
    {
        public final String id, providerType, name;
        public JsonNode authentication;

        Credential(String id, String providerType, String name, JsonNode authentication)
        {
            this.id = id;
            this.providerType = providerType;
            this.name = name;
            this.authentication = authentication;
        }
    }

    private final HttpServer server;
    private final String baseUrl;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> accessTokens = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    private final Map<String, Account> authorizationCodes = new HashMap<>();
    private int nextId = 1;

    private StandInServer() throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start()
    {
        try
        {
            return new StandInServer();
        } catch (IOException e)
        {
            throw new IllegalStateException("Cannot start the stand-in server", e);
        }
    }

    public String getBaseUrl()
    {
        return baseUrl;
    }

    public void stop()
    {
        server.stop(0);
    }

    /** Drops every access token, so the next authorized call gets 401 and the client refreshes. */
    public synchronized void expireAccessTokens()
    {
        accessTokens.clear();
    }

    /** The stored state of an account, or null. */
    public synchronized Account getAccount(String email)
    {
        return accounts.get(email.trim().toLowerCase(Locale.ROOT));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static class Fail extends RuntimeException
    {
        final int status;
        final String error;

        Fail(int status, String error, String description)
        {
            super(description);
            this.status = status;
            this.error = error;
        }
    }

    static class Reply
    {
        final int status;
        final String body, contentType;
        String location;

        Reply(int status, String body, String contentType)
        {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    static class Request
    {
        final String method, body;
        final List<String> path = new ArrayList<>();
        final Map<String, String> query;
        final String authorization;
        final List<String> args = new ArrayList<>();

        Request(HttpExchange ex) throws IOException
        {
            method = ex.getRequestMethod();
            for (String s : ex.getRequestURI().getRawPath().split("/"))
                if (!s.isEmpty())
                    path.add(decode(s));
            query = parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody())
            {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            authorization = ex.getRequestHeaders().getFirst("Authorization");
        }

        /** Matches method and path; '*' matches one segment, whose value goes to arg(i). */
        boolean is(String m, String pattern)
        {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != path.size())
                return false;
            args.clear();
            for (int i = 0; i < p.length; i++)
            {
                if (p[i].equals("*"))
                    args.add(path.get(i));
                else if (!p[i].equals(path.get(i)))
                    return false;
            }
            return true;
        }

        String arg(int i)
        {
            return args.get(i);
        }

        <T> T json(Class<T> type)
        {
            try
            {
                return mapper.readValue(body, type);
            } catch (JsonProcessingException e)
            {
                throw new Fail(400, "invalid_request", "Unreadable " + type.getSimpleName() + ": " + e.getOriginalMessage());
            }
        }

        JsonNode json()
        {
            return json(JsonNode.class);
        }

        long longParam(String name, long fallback)
        {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : Long.parseLong(v);
        }
    }

    static String decode(String s)
    {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String encode(String s)
    {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String raw)
    {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null)
            return map;
        for (String pair : raw.split("&"))
        {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            map.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private void handle(HttpExchange ex) throws IOException
    {
        Reply reply;
        try
        {
            Request r = new Request(ex);
            synchronized (this)
            {
                reply = route(r);
            }
        } catch (Fail f)
        {
            reply = json(f.status, bean(com.seltatix.model.Error.class, "error", f.error, "error_description", f.getMessage()));
        } catch (Exception e)
        {
            reply = json(500, bean(com.seltatix.model.Error.class, "error", "server_error", "error_description", String.valueOf(e)));
        }
        if (reply.location != null)
            ex.getResponseHeaders().add("Location", reply.location);
        if (reply.body == null)
        {
            ex.sendResponseHeaders(reply.status, -1);
        } else
        {
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", reply.contentType + "; charset=utf-8");
            ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0)
                try (OutputStream out = ex.getResponseBody())
                {
                    out.write(bytes);
                }
        }
        ex.close();
    }

    static Reply json(int status, Object value)
    {
        try
        {
            return new Reply(status, mapper.writeValueAsString(value), "application/json");
        } catch (JsonProcessingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    static Reply ok(Object value)
    {
        return json(200, value);
    }

    static Reply empty()
    {
        return new Reply(200, null, null);
    }

    static Fail notFound(String what)
    {
        return new Fail(404, "not_found", what + " not found.");
    }

    /** Builds a model object from name/value pairs (also fills fields that have only a getter). */
    static <T> T bean(Class<T> type, Object... pairs)
    {
        return overlay(mapper.createObjectNode(), type, pairs);
    }

    /** A copy of base (a bean or a tree) with the given name/value pairs set, read back as type. */
    static <T> T overlay(Object base, Class<T> type, Object... pairs)
    {
        ObjectNode node = base instanceof JsonNode ? ((JsonNode) base).deepCopy() : mapper.valueToTree(base);
        for (int i = 0; i < pairs.length; i += 2)
            node.set((String) pairs[i], mapper.valueToTree(pairs[i + 1]));
        try
        {
            return mapper.treeToValue(node, type);
        } catch (JsonProcessingException e)
        {
            throw new Fail(400, "invalid_request", "Unreadable " + type.getSimpleName() + ": " + e.getOriginalMessage());
        }
    }

    static JsonNode tree(Object bean)
    {
        return mapper.valueToTree(bean);
    }

    private String newId(String prefix)
    {
        return prefix + (nextId++);
    }

    private static JsonNode loadCatalogue()
    {
        try (InputStream in = StandInServer.class.getResourceAsStream("catalogue.json"))
        {
            if (in == null)
                throw new IllegalStateException("stubserver/catalogue.json is not on the class path");
            return mapper.readTree(in);
        } catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** A provider list of the catalogue ("providers" or "socialProviders"). */
    static ProviderList providerList(String name)
    {
        return bean(ProviderList.class, "providers", catalogue.get(name));
    }

    // ---------------------------------------------------------------- routes

    private Reply route(Request r)
    {
        if (r.is("POST", "api/oauth/access_token"))
            return grant(parseForm(r.body));
        if (r.is("POST", "reset-password"))
        {
            String email = parseForm(r.body).getOrDefault("u", "").trim();
            return ok(Map.of("status", "If an account exists for " + email + ", an email with a link to reset the password has been sent."));
        }
        if (r.is("GET", "oauth/authorize/*"))
        {
            // Where the Location of an OAuth provider authentication points: the stand-in "provider"
            // consents at once and sends the browser back to the app's redirect.
            Reply reply = new Reply(302, null, null);
            reply.location = r.query.getOrDefault("redirect", "/");
            return reply;
        }
        if (r.path.isEmpty() || !r.path.get(0).equals("api"))
            throw notFound("Page");

        Account a = accessTokens.get(r.authorization == null ? "" : r.authorization.replaceFirst("^Bearer ", ""));
        if (a == null)
            throw new Fail(401, "invalid_token", "The access token is missing, unknown or expired.");

        if (r.is("GET", "api/oauth/authorize"))
        {
            // Target of SeltaTixAPI.createRedirectUrl: issues a one-time code for accessClientToken.
            String code = UUID.randomUUID().toString();
            authorizationCodes.put(code, a);
            String redirect = r.query.getOrDefault("redirect_uri", "");
            Reply reply = new Reply(302, null, null);
            reply.location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + encode(code) + "&state=" + encode(r.query.getOrDefault("state", ""));
            return reply;
        }

        // ---- /api/internal
        if (r.is("GET", "api/internal/providers/sources/*/items/freshest"))
            return ok(bean(FreshnessDate.class, "date", freshness(a, r.arg(0))));
        if (r.is("POST", "api/internal/providers/sources/*/update/*"))
        {
            Map<String, SyncItem> items = itemsOf(a, r.arg(0));
            SyncItem item = items.get(r.arg(1));
            if (item == null)
                throw notFound("Item");
            items.put(r.arg(1), overlay(tree(item), SyncItem.class, editsAsPairs(r.json(SyncItemEdits.class))));
            return empty();
        }
        if (r.is("GET", "api/internal/goal"))
            return ok(bean(ListOfGoals.class, "goals", a.goals));
        if (r.is("POST", "api/internal/goal"))
        {
            ListOfGoals goals = r.json(ListOfGoals.class);
            a.goals.clear();
            if (goals.getGoals() != null)
                for (Goal g : goals.getGoals())
                {
                    if (g.getId() == null)
                        g.setId(newId("g"));
                    a.goals.add(g);
                }
            return ok(bean(ListOfGoals.class, "goals", a.goals));
        }
        if (r.is("GET", "api/internal/general/source_and_destination/sankey"))
            return ok(StandInViews.sankey(a));
        if (r.is("GET", "api/internal/report"))
            return ok(bean(ListOfReportItems.class, "reports", new ArrayList<ReportItem>(), "systemReports", catalogue.get("systemReports")));
        if (r.is("GET", "api/internal/providers/sources/tags"))
        {
            Set<String> tags = new TreeSet<>();
            for (Map<String, SyncItem> items : a.items.values())
                for (SyncItem item : items.values())
                    if (item.getTags() != null)
                        tags.addAll(item.getTags());
            return ok(bean(ListOfTags.class, "tags", tags));
        }
        if (r.is("POST", "api/internal/report/data"))
            return ok(StandInViews.report(a, r.json(ReportQuery.class)));
        if (r.is("POST", "api/internal/stream/data"))
            return ok(StandInViews.stream(a, r.json(StreamQuery.class)));
        if (r.is("GET", "api/internal/stream/*/*"))
        {
            SyncItem item = itemsOf(a, r.arg(0)).get(r.arg(1));
            if (item == null)
                throw notFound("Item");
            return ok(StandInViews.analytics(a, r.arg(0), item));
        }
        if (r.is("GET", "api/internal/report/refresh"))
            return new Reply(200, "OK", "text/plain");
        if (r.is("PUT", "api/internal/providers/sources/*/itemIds"))
        {
            // Records that a source item was written to the destination (or source) in the path.
            if (!a.destinations.containsKey(r.arg(0)) && !a.sources.containsKey(r.arg(0)))
                throw notFound("Destination");
            SourceId written = r.json(SourceId.class);
            SyncItem item = a.items.getOrDefault(written.getSourceId(), Map.of()).get(written.getItemId());
            long date = item != null && item.getDate() != null ? item.getDate() : r.longParam("lastUpdate", 0);
            a.written.computeIfAbsent(r.arg(0), k -> new HashMap<>()).put(written.getSourceId() + "/" + written.getItemId(), date);
            return ok(Map.of("id", written.getItemId()));
        }
        if (r.is("PUT", "api/internal/providers/sources/*/items"))
        {
            // A sync destination's id takes the items the app read from its provider; they are
            // kept apart from source items, so the views do not list them.
            Map<String, SyncItem> items = a.destinations.containsKey(r.arg(0)) ? a.readBack.computeIfAbsent(r.arg(0), k -> new LinkedHashMap<>()) : itemsOf(a, r.arg(0));
            List<SyncItem> sent;
            try
            {
                sent = mapper.readValue(r.body, new TypeReference<List<SyncItem>>()
                {
                });
            } catch (JsonProcessingException e)
            {
                throw new Fail(400, "invalid_request", "Unreadable items: " + e.getOriginalMessage());
            }
            List<String> ids = new ArrayList<>();
            for (SyncItem item : sent)
                ids.add(storeItem(items, item, null));
            return ok(Map.of("id", ids));
        }
        if (r.is("GET", "api/internal/providers/sources/*/sync"))
            return ok(toWrite(a, r.arg(0), r.longParam("startTimeOverride", 0), r.longParam("endTimeOverride", 0)));
        if (r.is("PUT", "api/internal/providers/sources/finishSync"))
            return empty();
        if (r.is("DELETE", "api/internal/providers/sources/*/items/*"))
            return deleteItem(a, r.arg(0), r.arg(1));
        if (r.is("GET", "api/internal/impersonation/sync-item/*/*") || r.is("GET", "api/internal/impersonation/dashboard/*"))
        {
            String link = a.shareLinks.get(String.join("/", r.path.subList(3, r.path.size())));
            if (link == null)
                throw notFound("Sharing link");
            return ok(bean(ImpersonationContext.class, "link", link));
        }
        if (r.is("POST", "api/internal/impersonation/sync-item/*/*") || r.is("POST", "api/internal/impersonation/dashboard/*"))
        {
            if (r.path.get(3).equals("sync-item") && !itemsOf(a, r.arg(0)).containsKey(r.arg(1)))
                throw notFound("Item");
            String link = baseUrl + "/share/" + UUID.randomUUID() + ("true".equals(r.query.get("wildcard")) ? "?wildcard=true" : "");
            a.shareLinks.put(String.join("/", r.path.subList(3, r.path.size())), link);
            return ok(bean(ImpersonationContext.class, "link", link));
        }
        if (r.is("POST", "api/internal/log"))
        {
            for (JsonNode line : r.json().path("lines"))
                a.logLines.add(line.asText());
            return empty();
        }
        if (r.is("PUT", "api/internal/android/payment/receipt"))
        {
            a.receipts.add(r.body);
            return empty();
        }
        if (r.is("PUT", "api/internal/android/*"))
        {
            a.androidAccounts.add(r.arg(0));
            return empty();
        }
        if (r.is("DELETE", "api/internal/android/*"))
        {
            a.androidAccounts.remove(r.arg(0));
            return empty();
        }

        // ---- /api/providers: catalogue and credentials
        if (r.is("GET", "api/providers/types"))
        {
            ProviderList list = providerList("providers");
            if ("true".equals(r.query.get("includeSocial")))
                list.getProviders().addAll(providerList("socialProviders").getProviders());
            return ok(list);
        }
        if (r.is("GET", "api/providers/authentication"))
            return ok(existingAuthentication(a));
        if (r.is("PUT", "api/providers/*/*/authentication"))
            return authenticate(a, r);

        // ---- notebook (before the general source routes, which would take "notebook" as a source id)
        if (r.is("GET", "api/providers/sources/notebook/itemsByType/*"))
        {
            List<SyncItem> ofType = new ArrayList<>();
            for (SyncItem item : newestFirst(itemsOf(a, NOTEBOOK).values()))
                if (r.arg(0).equals(item.getType()))
                    ofType.add(item);
            return ok(bean(ListSyncItems.class, "items", page(ofType, r)));
        }
        if (r.is("GET", "api/providers/sources/notebook/categories"))
        {
            List<String> categories = new ArrayList<>();
            for (TaskType t : TaskType.values())
                for (SyncItem item : itemsOf(a, NOTEBOOK).values())
                    if (t.getValue().equals(item.getType()) && !categories.contains(t.getValue()))
                        categories.add(t.getValue());
            return ok(bean(ListTaskType.class, "items", categories));
        }
        if (r.is("GET", "api/providers/sources/notebook/items/id/*"))
            return getItem(a, NOTEBOOK, r.arg(0));
        if (r.is("PUT", "api/providers/sources/notebook/items"))
            return ok(bean(Id.class, "id", storeItem(itemsOf(a, NOTEBOOK), r.json(SyncItem.class), null)));
        if (r.is("POST", "api/providers/sources/notebook/items/*"))
            return updateItem(a, NOTEBOOK, r);
        if (r.is("DELETE", "api/providers/sources/notebook/items/*"))
            return deleteItem(a, NOTEBOOK, r.arg(0));

        // ---- source items
        if (r.is("POST", "api/providers/sources/*/refresh"))
        {
            if (!a.sources.containsKey(r.arg(0)))
                throw notFound("Source");
            HistoricSync historic = r.body.isBlank() ? null : r.json(HistoricSync.class);
            return startSync(a, r.arg(0), "SOURCE", historic);
        }
        if (r.is("GET", "api/providers/sources/*/items"))
            return ok(bean(ListSyncItems.class, "items", page(newestFirst(itemsOf(a, r.arg(0)).values()), r)));
        if (r.is("GET", "api/providers/sources/*/items/*"))
            return getItem(a, r.arg(0), r.arg(1));
        if (r.is("PUT", "api/providers/sources/*/items"))
            return ok(bean(Id.class, "id", storeItem(itemsOf(a, r.arg(0)), r.json(SyncItem.class), null)));
        if (r.is("POST", "api/providers/sources/*/items/*"))
            return updateItem(a, r.arg(0), r);
        if (r.is("DELETE", "api/providers/sources/*/items/*"))
            return deleteItem(a, r.arg(0), r.arg(1));

        // ---- sources
        if (r.is("GET", "api/providers/sources"))
        {
            List<SourceData> list = new ArrayList<>();
            for (SourceData s : a.sources.values())
                if (matches(tree(s), "providerType", r.query.get("providerType")) && matches(tree(s), "type", r.query.get("taskType")))
                    list.add(s);
            return ok(bean(ListOfSourceData.class, "items", list));
        }
        if (r.is("GET", "api/providers/sources/*"))
            return ok(bean(SourceDataItem.class, "item", found(a.sources, r.arg(0), "Source")));
        if (r.is("PUT", "api/providers/sources"))
        {
            String id = newId("s");
            a.sources.put(id, save(a.sources.get(id), r.json(), SourceData.class, id, "date", "lastError", "deprecated", "identifier"));
            return ok(bean(Id.class, "id", id));
        }
        if (r.is("POST", "api/providers/sources/*"))
        {
            String id = r.arg(0);
            a.sources.put(id, save(found(a.sources, id, "Source"), r.json(), SourceData.class, id, "date", "lastError", "deprecated", "identifier"));
            return empty();
        }
        if (r.is("DELETE", "api/providers/sources/*"))
        {
            String id = r.arg(0);
            found(a.sources, id, "Source");
            a.sources.remove(id);
            a.items.remove(id);
            for (Map<String, Long> written : a.written.values())
                written.keySet().removeIf(k -> k.startsWith(id + "/"));
            forgetTask(a, id);
            return empty();
        }

        // ---- destinations
        if (r.is("POST", "api/providers/destinations/*/execute"))
        {
            found(a.destinations, r.arg(0), "Destination");
            return startSync(a, r.arg(0), "DESTINATION", null);
        }
        if (r.is("GET", "api/providers/destinations"))
        {
            List<DestinationTask> list = new ArrayList<>();
            for (DestinationTask d : a.destinations.values())
                if (matches(tree(d), "providerType", r.query.get("providerType")) && matches(tree(d), "taskType", r.query.get("taskType")))
                    list.add(d);
            return ok(bean(ListDestinationTask.class, "items", list));
        }
        if (r.is("GET", "api/providers/destinations/*"))
            return ok(bean(DestinationTaskItem.class, "item", found(a.destinations, r.arg(0), "Destination")));
        if (r.is("PUT", "api/providers/destinations"))
        {
            String id = newId("d");
            a.destinations.put(id, labelled(save(null, r.json(), DestinationTask.class, id, "date", "lastError", "identifier")));
            return ok(bean(Id.class, "id", id));
        }
        if (r.is("POST", "api/providers/destinations/*"))
        {
            String id = r.arg(0);
            a.destinations.put(id, labelled(save(found(a.destinations, id, "Destination"), r.json(), DestinationTask.class, id, "date", "lastError", "identifier")));
            return empty();
        }
        if (r.is("DELETE", "api/providers/destinations/*"))
        {
            found(a.destinations, r.arg(0), "Destination");
            a.destinations.remove(r.arg(0));
            a.written.remove(r.arg(0));
            a.readBack.remove(r.arg(0));
            forgetTask(a, r.arg(0));
            return empty();
        }

        // ---- users, syncs, descriptions
        if (r.is("GET", "api/users/preferences"))
            return ok(a.preferences);
        if (r.is("POST", "api/users/preferences"))
        {
            a.preferences = preferences(r.json(), a.preferences);
            return ok(a.preferences);
        }
        if (r.is("GET", "api/users/oversubscribed"))
        {
            boolean pro = Boolean.TRUE.equals(a.preferences.getPro());
            int tasks = a.sources.size() + a.destinations.size();
            return ok(bean(Oversubscribed.class, "canAdd", pro || tasks < catalogue.get("freeTaskLimit").asInt()));
        }
        if (r.is("GET", "api/syncs"))
        {
            Reply reply = ok(bean(SyncStatusResults.class, "results", new ArrayList<>(a.syncs.values())));
            for (SyncStatus s : a.syncs.values())
                if ("Running".equals(s.getStatus()))
                    complete(a, s);
            return reply;
        }
        if (r.is("GET", "api/descriptions/*"))
        {
            if (!catalogue.get("descriptions").has(r.arg(0)))
                throw notFound("Description list");
            return ok(bean(DescriptionResults.class, "results", catalogue.get("descriptions").get(r.arg(0))));
        }
        throw notFound(r.method + " /" + String.join("/", r.path));
    }

    // ---------------------------------------------------------------- accounts and tokens

    private Reply grant(Map<String, String> form)
    {
        String grantType = form.get("grant_type");
        if ("password".equals(grantType))
        {
            require(form, "username", "password");
            String email = form.get("username").trim().toLowerCase(Locale.ROOT);
            Account a = accounts.get(email);
            if (form.containsKey("create"))
            {
                if (a != null)
                    throw new Fail(400, "invalid_request", "An account already exists for " + email + ".");
                a = new Account(email, form.get("password"));
                a.preferences = preferences(mapper.createObjectNode()
                        .put("canemail", form.containsKey("periodicEmails"))
                        .put("displayname", email)
                        .put("timezone", "UTC"), null);
                accounts.put(email, a);
            } else if (a == null || !a.password.equals(form.get("password")))
            {
                throw new Fail(403, "invalid_grant", "The email or password is not correct.");
            } else if (a.code != null && form.get("code") == null)
            {
                throw new Fail(400, "invalid_request", "Code Required.");
            } else if (a.code != null && !a.code.equals(form.get("code")))
            {
                throw new Fail(403, "invalid_grant", "The code is not correct.");
            }
            return issue(a, UUID.randomUUID().toString());
        }
        if ("refresh_token".equals(grantType))
        {
            require(form, "refresh_token");
            Account a = refreshTokens.get(form.get("refresh_token"));
            if (a == null)
                throw new Fail(401, "invalid_grant", "The refresh token is not valid.");
            return issue(a, form.get("refresh_token"));
        }
        if ("authorization_code".equals(grantType))
        {
            require(form, "code");
            Account a = authorizationCodes.remove(form.get("code"));
            if (a == null)
                throw new Fail(401, "invalid_grant", "The authorization code is not valid.");
            return issue(a, UUID.randomUUID().toString());
        }
        throw new Fail(400, "unsupported_grant_type", "Unsupported grant_type: " + grantType);
    }

    private static void require(Map<String, String> form, String... names)
    {
        List<String> missing = new ArrayList<>();
        for (String name : names)
            if (form.get(name) == null || form.get(name).isEmpty())
                missing.add(name);
        if (!missing.isEmpty())
            throw new Fail(400, "invalid_request", "Missing parameters: " + String.join(", ", missing));
    }

    private Reply issue(Account a, String refreshToken)
    {
        String accessToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, a);
        refreshTokens.put(refreshToken, a);
        Map<String, String> token = new LinkedHashMap<>();
        token.put("access_token", accessToken);
        token.put("refresh_token", refreshToken);
        return ok(token);
    }

    /**
     * Preferences as sent, with what only the service sets: pro and beta kept from the stored
     * object (false for a new account), age from the birth date (0 is not set), the time zone's
     * display name.
     */
    private static UserPreferences preferences(JsonNode sent, UserPreferences stored)
    {
        ObjectNode node = sent.deepCopy();
        node.put("pro", stored != null && Boolean.TRUE.equals(stored.getPro()));
        node.put("beta", stored != null && Boolean.TRUE.equals(stored.getBeta()));
        node.remove("age");
        if (node.path("birthdate").asLong(0) != 0)
        {
            LocalDate birth = Instant.ofEpochMilli(node.get("birthdate").asLong()).atZone(ZoneOffset.UTC).toLocalDate();
            node.put("age", Period.between(birth, LocalDate.now(ZoneOffset.UTC)).getYears());
        }
        node.remove("timezoneDisplayName");
        if (node.hasNonNull("timezone"))
            node.put("timezoneDisplayName", TimeZone.getTimeZone(node.get("timezone").asText()).getDisplayName(Locale.ENGLISH));
        return overlay(node, UserPreferences.class);
    }

    // ---------------------------------------------------------------- sources, destinations, credentials

    private static <T> T found(Map<String, T> map, String id, String what)
    {
        T value = map.get(id);
        if (value == null)
            throw notFound(what);
        return value;
    }

    private static boolean matches(JsonNode node, String field, String wanted)
    {
        return wanted == null || wanted.equals(node.path(field).asText(null));
    }

    /** The sent task with its id and the fields only the service sets kept from the stored one. */
    private static <T> T save(T stored, JsonNode sent, Class<T> type, String id, String... serviceFields)
    {
        ObjectNode node = sent.deepCopy();
        JsonNode old = stored == null ? mapper.createObjectNode() : tree(stored);
        for (String field : serviceFields)
        {
            node.remove(field);
            if (old.hasNonNull(field))
                node.set(field, old.get(field));
        }
        node.put("id", id);
        return overlay(node, type);
    }

    /** The destination with granularityFriendly, the label the editor lists for its granularity (Day, Week, Month). */
    private static DestinationTask labelled(DestinationTask d)
    {
        String granularity = tree(d).path("granularity").asText("");
        return granularity.isEmpty() ? d : overlay(d, DestinationTask.class, "granularityFriendly",
                granularity.charAt(0) + granularity.substring(1).toLowerCase(Locale.ROOT));
    }

    private static void forgetTask(Account a, String id)
    {
        a.syncs.remove(id);
        a.credentialOf.remove(id);
    }

    private Reply authenticate(Account a, Request r)
    {
        boolean source = r.arg(0).equals("sources");
        if (!source && !r.arg(0).equals("destinations"))
            throw notFound("Task kind " + r.arg(0));
        String id = r.arg(1);
        JsonNode task = tree(source ? found(a.sources, id, "Source") : found(a.destinations, id, "Destination"));
        String providerType = task.hasNonNull("providerType") ? task.get("providerType").asText() : task.path("network").asText(task.path("type").asText());
        JsonNode sent = r.json();
        Credential credential;
        String identifier = null, location = null;
        switch (sent.path("type").asText())
        {
            case "UsernamePassword":
                identifier = sent.path("username").asText();
                credential = credential(a, providerType, identifier, sent);
                break;
            case "Identifier":
                identifier = sent.path("identifier").asText();
                credential = credential(a, providerType, identifier, sent);
                break;
            case "OAuthReuse":
                credential = found(a.credentials, sent.path("id").asText(), "Credential");
                break;
            case "OAuth":
                credential = new Credential(newId("c"), providerType, task.path("name").asText(providerType), sent);
                a.credentials.put(credential.id, credential);
                location = baseUrl + "/oauth/authorize/" + credential.id + "?redirect=" + encode(sent.path("redirect").asText());
                break;
            default:
                throw new Fail(400, "invalid_request", "Unknown authentication type: " + sent.path("type").asText());
        }
        a.credentialOf.put(id, credential.id);
        // reuseAll: every task of the same provider now uses this credential. (reauthAll asks the
        // real service for a wider grant at the provider; a stand-in provider has nothing to widen.)
        if ("true".equals(r.query.get("reuseAll")))
        {
            for (SourceData s : a.sources.values())
                if (providerType.equals(s.getProviderType()))
                    a.credentialOf.put(s.getId(), credential.id);
            for (DestinationTask d : a.destinations.values())
                if (providerType.equals(tree(d).path("providerType").asText()))
                    a.credentialOf.put(d.getId(), credential.id);
        }
        if (identifier != null && source)
            a.sources.put(id, overlay(task, SourceData.class, "identifier", identifier));
        else if (identifier != null)
            a.destinations.put(id, overlay(task, DestinationTask.class, "identifier", identifier));
        Reply reply = empty();
        reply.location = location;
        return reply;
    }

    /** The credential of that provider and name, replaced by the newly sent one, or a new one. */
    private Credential credential(Account a, String providerType, String name, JsonNode sent)
    {
        for (Credential c : a.credentials.values())
            if (c.providerType.equals(providerType) && c.name.equals(name))
            {
                c.authentication = sent;
                return c;
            }
        Credential c = new Credential(newId("c"), providerType, name, sent);
        a.credentials.put(c.id, c);
        return c;
    }

    private static ProviderAuthentication existingAuthentication(Account a)
    {
        Map<String, ProviderAuthenticationItem> byType = new LinkedHashMap<>();
        for (Credential c : a.credentials.values())
        {
            ProviderAuthenticationItem item = byType.computeIfAbsent(c.providerType, t -> bean(ProviderAuthenticationItem.class,
                    "name", providerName(t), "providerType", t, "keys", new ArrayList<>()));
            item.getKeys().add(bean(ProviderAuthenticationKey.class, "id", c.id, "name", c.name));
        }
        return bean(ProviderAuthentication.class, "providers", new ArrayList<>(byType.values()));
    }

    static String providerName(String providerType)
    {
        for (String list : new String[]{"providers", "socialProviders"})
            for (Provider p : providerList(list).getProviders())
                if (p.getProviderType().equals(providerType))
                    return p.getName();
        return providerType;
    }

    // ---------------------------------------------------------------- syncs

    private Reply startSync(Account a, String id, String type, HistoricSync historic)
    {
        SyncStatus current = a.syncs.get(id);
        if (current != null && !"Complete".equals(current.getStatus()))
            throw new Fail(409, "sync_in_progress", "Sync already in progress.");
        long upTo = historic != null && historic.getEnd() != null ? historic.getEnd() : System.currentTimeMillis();
        a.syncs.put(id, bean(SyncStatus.class, "id", id, "type", type, "status", "Running",
                "state", historic != null ? "HISTORIC_SYNC" : (type.equals("SOURCE") ? "REFRESHING" : "SYNCING"), "upTo", upTo));
        return empty();
    }

    private static void complete(Account a, SyncStatus s)
    {
        s.setStatus("Complete");
        s.setState(null);
        if (a.sources.containsKey(s.getId()))
            a.sources.put(s.getId(), overlay(a.sources.get(s.getId()), SourceData.class, "date", System.currentTimeMillis()));
        if (a.destinations.containsKey(s.getId()))
            a.destinations.put(s.getId(), overlay(a.destinations.get(s.getId()), DestinationTask.class, "date", System.currentTimeMillis()));
    }

    // ---------------------------------------------------------------- items

    /** The items of a source of this account (or of the notebook); 404 for an unknown source. */
    private static Map<String, SyncItem> itemsOf(Account a, String sourceId)
    {
        if (!sourceId.equals(NOTEBOOK) && !a.sources.containsKey(sourceId))
            throw notFound("Source");
        return a.items.computeIfAbsent(sourceId, k -> new LinkedHashMap<>());
    }

    private String storeItem(Map<String, SyncItem> items, SyncItem item, String itemId)
    {
        if (item.getType() == null)
            throw new Fail(400, "invalid_request", "An item needs a type.");
        if (itemId == null)
            itemId = item.getItemId() != null ? item.getItemId() : newId("i");
        item.setItemId(itemId);
        items.put(itemId, item);
        return itemId;
    }

    private static Reply getItem(Account a, String sourceId, String itemId)
    {
        return ok(bean(SyncItemItem.class, "item", found(itemsOf(a, sourceId), itemId, "Item")));
    }

    private Reply updateItem(Account a, String sourceId, Request r)
    {
        Map<String, SyncItem> items = itemsOf(a, sourceId);
        found(items, r.arg(r.args.size() - 1), "Item");
        storeItem(items, r.json(SyncItem.class), r.arg(r.args.size() - 1));
        return empty();
    }

    private static Reply deleteItem(Account a, String sourceId, String itemId)
    {
        itemsOf(a, sourceId).remove(itemId);
        return empty();
    }

    static List<SyncItem> newestFirst(java.util.Collection<SyncItem> items)
    {
        List<SyncItem> list = new ArrayList<>(items);
        list.sort(Comparator.comparingLong(StandInServer::dateOf).reversed());
        return list;
    }

    static long dateOf(SyncItem item)
    {
        return item.getDate() == null ? 0 : item.getDate();
    }

    private static <T> List<T> page(List<T> list, Request r)
    {
        int offset = (int) Math.min(list.size(), r.longParam("offset", 0));
        int limit = (int) r.longParam("limit", list.size());
        return new ArrayList<>(list.subList(offset, Math.min(list.size(), offset + limit)));
    }

    /** The edits' set fields as name/value pairs (their names are the item's property names). */
    private static Object[] editsAsPairs(SyncItemEdits edits)
    {
        List<Object> pairs = new ArrayList<>();
        tree(edits).fields().forEachRemaining(e -> {
            pairs.add(e.getKey());
            pairs.add(e.getValue());
        });
        return pairs.toArray();
    }

    /**
     * Newest stored item date of a source; for a destination, newest date of the items recorded as
     * written to it; 0 when there are none.
     */
    private static long freshness(Account a, String id)
    {
        long newest = 0;
        if (a.destinations.containsKey(id))
        {
            for (long date : a.written.getOrDefault(id, Map.of()).values())
                newest = Math.max(newest, date);
            return newest;
        }
        for (SyncItem item : itemsOf(a, id).values())
            newest = Math.max(newest, dateOf(item));
        return newest;
    }

    /**
     * Items of the destination's task type, from the account's sources of other providers, within
     * the overrides, not yet recorded as written to the destination; oldest first.
     */
    private static ListOfSyncSourceItemId toWrite(Account a, String destinationId, long start, long end)
    {
        JsonNode destination = tree(found(a.destinations, destinationId, "Destination"));
        String taskType = destination.path("taskType").asText(null);
        String providerType = destination.path("providerType").asText(null);
        Map<String, Long> written = a.written.getOrDefault(destinationId, Map.of());
        List<SyncSourceItemId> ids = new ArrayList<>();
        List<Long> dates = new ArrayList<>();
        for (SourceData s : a.sources.values())
        {
            if (taskType == null || !taskType.equals(s.getType()) || (providerType != null && providerType.equals(s.getProviderType())))
                continue;
            for (SyncItem item : a.items.getOrDefault(s.getId(), Map.of()).values())
            {
                long date = dateOf(item);
                if ((start != 0 && date < start) || (end != 0 && date > end) || written.containsKey(s.getId() + "/" + item.getItemId()))
                    continue;
                int at = 0;
                while (at < dates.size() && dates.get(at) <= date)
                    at++;
                dates.add(at, date);
                ids.add(at, bean(SyncSourceItemId.class, "sourceId", s.getId(), "itemId", item.getItemId()));
            }
        }
        return bean(ListOfSyncSourceItemId.class, "items", ids);
    }
}
