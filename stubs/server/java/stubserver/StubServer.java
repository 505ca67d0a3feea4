/*
 * Stand-in for the app's server, which can't be had here. It serves, in memory, the routes the app's
 * Retrofit interfaces call (networklib/api), over https on 127.0.0.1 with a self-signed certificate
 * made at start. This file holds the listener, TLS, routing, tokens and the Java API that tests and
 * the start command use; the routes are grouped by domain in the *Routes files.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The replacement server. A test starts it with {@link #start()}, calls {@link #trustInJvm()} so
 * that the app's OkHttp accepts its certificate, and points the app at it with
 * {@link #pointApp(Object)} (the custom-host setting takes {@link #host()}). Members are added with
 * {@link #registerMember}, made paid only with {@link #setSubscribed}, their first profile approved only
 * with {@link #approveProfile}, and what they did is read
 * back with {@link #likes()}, {@link #messages()}, {@link #reports()} and the like.
 */
public final class StubServer {

    /** The suggest host of the school and region search; stubs/server/hosts maps it to 127.0.0.1. */
    public static final String SUGGEST_HOST = "suggest.services.app.example";
    static final String STORE_PASSWORD = "stubserver";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<Integer, Member> members = new ConcurrentHashMap<>();
    final Map<String, String> sessionTokens = new ConcurrentHashMap<>(); // session token -> mobile id
    final Map<String, Member> authTokens = new ConcurrentHashMap<>();
    final AtomicInteger nextUserId = new AtomicInteger(10001);
    final AtomicInteger nextId = new AtomicInteger(1);

    /** What members did, in order, for tests to read. */
    final List<Record> likes = new CopyOnWriteArrayList<>();
    final List<Record> passes = new CopyOnWriteArrayList<>();
    final List<Record> profileViews = new CopyOnWriteArrayList<>();
    final List<Record> reports = new CopyOnWriteArrayList<>();
    final List<Member.Message> messages = new CopyOnWriteArrayList<>();
    final List<Record> tracking = new CopyOnWriteArrayList<>();
    final List<Request> requests = new CopyOnWriteArrayList<>();
    final List<String> capturedEmails = new CopyOnWriteArrayList<>();
    final Map<String, Integer> talkConnections = new ConcurrentHashMap<>(); // "inviter:invitee" -> status
    final Map<String, Date> talkDates = new ConcurrentHashMap<>();
    final Map<Integer, Record> voicemails = new ConcurrentHashMap<>(); // voicemail id -> caller, callee, when
    final Map<Integer, Map<String, String>> surveys = new ConcurrentHashMap<>(); // user -> survey id -> action
    /** A/B tests every member is in: name -> variant; none until a test sets one. */
    final Map<String, String> abTests = new ConcurrentHashMap<>();
    /** The promotion the discount offer names, and its percentage off the rates; "default" is none. */
    volatile String promoId = "default";
    volatile int promoPercentOff;

    private final List<Route> routes = new ArrayList<>();
    private HttpsServer server;
    private ExecutorService executor;
    private static HttpsServer server443;
    private static volatile StubServer suggestTarget;
    private static SSLContext sslContext;
    private static File keyStoreFile;

    public StubServer() {
        AccountRoutes.register(this);
        ProfileRoutes.register(this);
        DiscoverRoutes.register(this);
        MessageRoutes.register(this);
        MiscRoutes.register(this);
    }

    // ---- Java API ----------------------------------------------------------------------------

    /** Starts on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0 = a free one), and on 443 as well when it may bind it. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        stub.listen(port);
        return stub;
    }

    private void listen(int port) throws IOException {
        executor = Executors.newCachedThreadPool();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server = HttpsServer.create(new InetSocketAddress(loopback, port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        suggestTarget = this;
        if (port != 443) {
            listen443(loopback);
        }
    }

    /**
     * One listener on 443 per JVM (when it may bind it: CI runs as root) answers the suggest host
     * for the server started last, so tests that start a server each still reach it.
     */
    private static synchronized void listen443(InetAddress loopback) {
        if (server443 != null) {
            return;
        }
        try {
            server443 = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
        } catch (IOException | SecurityException e) {
            return; // not root: the suggest host goes unanswered, everything else works
        }
        server443.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server443.createContext("/", ex -> {
            StubServer target = suggestTarget;
            if (target == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
            } else {
                target.handle(ex);
            }
        });
        server443.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-443");
            t.setDaemon(true);
            return t;
        }));
        // started from a daemon thread, its dispatcher thread is a daemon too and never holds the JVM open
        Thread starter = new Thread(server443::start, "stubserver-443-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void stop() {
        if (suggestTarget == this) {
            suggestTarget = null;
        }
        if (server != null) {
            server.stop(0);
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's custom-host setting: "127.0.0.1:PORT", no scheme. */
    public String host() {
        return "127.0.0.1:" + port();
    }

    /**
     * Points the app at this server: the settings the app reads at start (environment 6, "custom IP
     * or host", and the custom host), and the app's client, rebuilt when it already exists. The
     * parameter is an android.content.Context, typed Object so that main() runs without Android.
     */
    public void pointApp(Object androidContext) {
        android.content.Context context = (android.content.Context) androidContext;
        context.getSharedPreferences("com.zentafen.mobile.env.preferences", android.content.Context.MODE_PRIVATE).edit()
                .putInt("ENVIRONMENT", 6).commit();
        context.getSharedPreferences("com.zentafen.mobile.preferences", android.content.Context.MODE_PRIVATE).edit()
                .putString("com.zentafen.app.custom.ip.or.host", host()).commit();
        com.zentafen.android.networklib.ServerConfig.setCustomHost(host());
        com.zentafen.android.networklib.http.MatchClient client = com.zentafen.android.networklib.http.MatchClient.getInstance();
        if (client != null) {
            client.rebuildClients();
        }
    }

    /** Whether the suggest host (port 443) is answered too, by this server. */
    public boolean servesSuggestHost() {
        return server443 != null && suggestTarget == this;
    }

    /**
     * Makes this JVM trust the server's certificate: the default SSLContext, HttpsURLConnection's
     * factory, and javax.net.ssl.trustStore (which OkHttp's platform trust manager reads).
     */
    public static void trustInJvm() {
        try {
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("stubserver", certificate());
            File trustFile = new File(keyStoreFile.getParentFile(), "trust-" + ProcessHandle.current().pid() + ".p12");
            trustFile.deleteOnExit();
            try (OutputStream out = new FileOutputStream(trustFile)) {
                trust.store(out, STORE_PASSWORD.toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", trustFile.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(context);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            throw new IllegalStateException("can't trust the stub server's certificate", e);
        }
    }

    /** The server's self-signed certificate. */
    public static Certificate certificate() throws Exception {
        sslContext();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        return ks.getCertificate("stubserver");
    }

    /**
     * Registers a member directly, as the registration route does. gender and seekGender: 1 male,
     * 2 female. birthDate: yyyy-MM-dd. postalCode: one of the zip codes of {@link Geo}, or null.
     */
    public Member registerMember(String handle, String email, String password, int gender, int seekGender,
            String birthDate, String postalCode) {
        Member m = newMember(email, password);
        m.handle = handle;
        m.gender = gender;
        m.seekGender = seekGender;
        m.birthDate = Member.parseDate(birthDate);
        if (m.birthDate == null) {
            throw new IllegalArgumentException("birthDate must be yyyy-MM-dd: " + birthDate);
        }
        Geo.City city = postalCode == null ? null : Geo.byPostal(postalCode);
        m.moveTo(city != null ? city : Geo.CITIES.get(0));
        if (postalCode != null) {
            m.postalCode = postalCode;
        }
        m.defaultSeek();
        return m;
    }

    /** from likes to, as the like route does (for tests that need a like received). */
    public void like(Member from, Member to) {
        DiscoverRoutes.like(this, from, to, "test");
    }

    /** from views to's profile, as the profile route does. */
    public void viewProfile(Member from, Member to) {
        to.viewedBy.put(from.userId, new Date());
        profileViews.add(new Record(from.userId, to.userId, "test"));
    }

    /** from messages to, under the message route's rules (the sender needs a subscription). */
    public Member.Message sendMessage(Member from, Member to, String content) {
        return MessageRoutes.send(this, from, to, content, 1, null);
    }

    /** from invites to to the phone feature, as the invite route records it. */
    public void invitePhone(Member from, Member to) {
        talkConnections.put(from.userId + ":" + to.userId, 1);
        talkDates.put(from.userId + ":" + to.userId, new Date());
    }

    /** The phone feature between from (inviter) and to: null none, 1 invited, 3 connected. */
    public Integer phoneConnection(Member from, Member to) {
        return talkConnections.get(from.userId + ":" + to.userId);
    }

    /** from leaves to a voicemail over the phone feature; its id. */
    public int leaveVoicemail(Member from, Member to) {
        int id = newId();
        voicemails.put(id, new Record(from.userId, to.userId, "voicemail"));
        return id;
    }

    /** Whether the voicemail is still held (not deleted). */
    public boolean hasVoicemail(int id) {
        return voicemails.containsKey(id);
    }

    /** The member's survey answers: survey id to "actionType questionId=answer ...". */
    public Map<String, String> surveys(Member m) {
        return surveys.getOrDefault(m.userId, Map.of());
    }

    /** Adds a photo (JPEG, PNG, GIF or WebP bytes) to a member, as an upload does. */
    public Member.Photo addPhoto(Member m, byte[] image) throws Exception {
        return ProfileRoutes.addPhoto(this, m, image, null, "", false);
    }

    public Member member(int userId) {
        return members.get(userId);
    }

    /** Finds a member by numeric id, encrypted id, handle or email. */
    public Member findMember(String id) {
        if (id == null) {
            return null;
        }
        String key = id.trim();
        for (Member m : members.values()) {
            if (key.equals(String.valueOf(m.userId)) || key.equals(m.encryptedUserId)
                    || key.equalsIgnoreCase(m.handle) || key.equalsIgnoreCase(m.email)) {
                return m;
            }
        }
        return null;
    }

    /** The only way a member becomes paid: a test's own call. */
    public void setSubscribed(int userId, boolean subscribed) {
        members.get(userId).subscribed = subscribed;
    }

    /** The only way a first profile submission is approved: a test's own call, standing for moderation. */
    public void approveProfile(int userId) {
        members.get(userId).approvalPending = false;
    }

    /** Puts every member in the A/B test name with the given variant (null takes them out). */
    public void setAbTest(String name, String variant) {
        if (variant == null) {
            abTests.remove(name);
        } else {
            abTests.put(name, variant);
        }
    }

    /** Runs a promotion: the discount offer names it and the product rates take percentOff off. */
    public void runPromotion(String promoId, int percentOff) {
        this.promoId = promoId;
        this.promoPercentOff = percentOff;
    }

    /** Forgets every auth token, so the app's next call gets a 401 and it logs in again. */
    public void expireTokens() {
        authTokens.clear();
    }

    public List<Record> likes() {
        return Collections.unmodifiableList(likes);
    }

    public List<Record> passes() {
        return Collections.unmodifiableList(passes);
    }

    public List<Record> profileViews() {
        return Collections.unmodifiableList(profileViews);
    }

    public List<Record> reports() {
        return Collections.unmodifiableList(reports);
    }

    public List<Member.Message> messages() {
        return Collections.unmodifiableList(messages);
    }

    /** Tracking, analytics and impression posts, as (route, body). */
    public List<Record> tracking() {
        return Collections.unmodifiableList(tracking);
    }

    /** Every request received, in order, with its headers (for tests of what the app sends). */
    public List<Request> requests() {
        return Collections.unmodifiableList(requests);
    }

    /** A request as received: method, path with query, headers (names in lower case) and the form fields of a known route. */
    public static final class Request {
        public final String method;
        public final String pathAndQuery;
        public final Map<String, List<String>> headers;
        public final Map<String, List<String>> form = new ConcurrentHashMap<>();

        Request(String method, String pathAndQuery, Map<String, List<String>> headers) {
            this.method = method;
            this.pathAndQuery = pathAndQuery;
            this.headers = headers;
        }

        /** The first value of a header, or null. */
        public String header(String name) {
            List<String> values = headers.get(name.toLowerCase(Locale.ROOT));
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        @Override
        public String toString() {
            return method + " " + pathAndQuery;
        }
    }

    /** One recorded act: who, to whom, what detail (a reason, a feature origin, a body), when. */
    public static final class Record {
        public final int fromUserId;
        public final int toUserId;
        public final String detail;
        public final Date date = new Date();

        Record(int fromUserId, int toUserId, String detail) {
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.detail = detail;
        }

        @Override
        public String toString() {
            return fromUserId + "->" + toUserId + " " + detail;
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.host());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- members and tokens --------------------------------------------------------------------

    Member newMember(String email, String password) {
        Member m = new Member(nextUserId.getAndIncrement());
        m.email = email;
        m.password = password;
        m.encryptedUserId = Long.toString((m.userId * 7919L) ^ 0x5DEECE66DL, 36).toUpperCase(Locale.ROOT);
        members.put(m.userId, m);
        return m;
    }

    String newSessionToken(String mobileId) {
        byte[] bytes = new byte[48]; // the client reads an AES key from bytes 5..37
        RANDOM.nextBytes(bytes);
        String token = Base64.getEncoder().encodeToString(bytes);
        sessionTokens.put(token, mobileId == null ? "" : mobileId);
        return token;
    }

    String newAuthToken(Member m) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        authTokens.put(token, m);
        return token;
    }

    int newId() {
        return nextId.getAndIncrement();
    }

    // ---- routing -------------------------------------------------------------------------------

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean needsMember;
        final Handler handler;

        Route(String method, Pattern pattern, boolean needsMember, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.needsMember = needsMember;
            this.handler = handler;
        }
    }

    /**
     * Adds a route. In path, "*" stands for one path segment's value (a placeholder the app may send
     * unfilled as %7Bx%7D) and a final "**" for the rest of the path; a final slash is optional.
     */
    void route(String method, String path, boolean needsMember, Handler handler) {
        String regex = Pattern.quote(path.replace("/**", "\u0001")).replace("*", "\\E([^/]*)\\Q")
                .replace("\u0001", "\\E(/.*)?\\Q");
        routes.add(new Route(method, Pattern.compile(regex + "/?"), needsMember, handler));
    }

    /** A route for a signed-in member. */
    void member(String method, String path, Handler handler) {
        route(method, path, true, handler);
    }

    /** A route that anyone may call. */
    void open(String method, String path, Handler handler) {
        route(method, path, false, handler);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (ApiError e) {
            reply = Reply.error(e.status, e.getMessage());
        } catch (Throwable e) { // bad input: a malformed body, number or id
            reply = Reply.error(400, "bad request: " + e);
        }
        byte[] body = reply.body;
        if (reply.type != null) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
        }
        if (body == null || body.length == 0) {
            ex.sendResponseHeaders(reply.status == 200 ? 204 : reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        String method = ex.getRequestMethod();
        Map<String, List<String>> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(Locale.ROOT), new ArrayList<>(values)));
        Request request = new Request(method, ex.getRequestURI().getRawPath()
                + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()), headers);
        requests.add(request);
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            Req req = new Req(this, ex, m);
            request.form.putAll(req.form);
            if (route.needsMember && req.me == null) {
                throw new ApiError(401, "unknown or expired token");
            }
            if (req.me != null) {
                req.me.lastActive = new Date();
            }
            Object result = route.handler.handle(req);
            if (result instanceof Reply) {
                return (Reply) result;
            }
            return result == null ? new Reply(204, null, null) : Reply.json(200, result);
        }
        throw new ApiError(pathKnown ? 405 : 404, "no route " + method + " " + path);
    }

    /** A failure answered with a 4xx status. */
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, message);
    }

    /** A finished answer. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            String text = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
            return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply error(int status, String message) {
            Map<String, Object> error = Json.obj("Number", status, "Message", message, "MessageEN", message, "Details", message);
            return json(status, Json.obj("Error", error, "message", message));
        }

        static Reply html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1>" + body + "</body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: its path groups, query, form or multipart fields, body and the signed-in member. */
    static final class Req {
        final StubServer server;
        final HttpExchange ex;
        final Matcher path;
        final String method;
        final Map<String, List<String>> query;
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final Map<String, byte[]> parts = new LinkedHashMap<>();
        final byte[] body;
        final Member me;

        Req(StubServer server, HttpExchange ex, Matcher path) throws IOException {
            this.server = server;
            this.ex = ex;
            this.path = path;
            this.method = ex.getRequestMethod();
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                this.body = readAll(in);
            }
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            } else if (type != null && type.startsWith("multipart/")) {
                Multipart.parse(type, body, form, parts);
            }
            this.me = server.memberOf(header("Authorization"));
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** Path group i, decoded; null when the app sent the placeholder unfilled. */
        String group(int i) {
            String raw = decode(path.group(i));
            return raw.startsWith("{") && raw.endsWith("}") ? null : raw;
        }

        /** A query or form value by name, names compared without case. */
        String param(String name) {
            List<String> all = params(name);
            return all.isEmpty() ? null : all.get(0);
        }

        List<String> params(String name) {
            List<String> all = new ArrayList<>();
            for (Map<String, List<String>> source : List.of(query, form)) {
                for (Map.Entry<String, List<String>> e : source.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name)) {
                        all.addAll(e.getValue());
                    }
                }
            }
            return all;
        }

        String required(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw bad("missing " + name);
            }
            return value;
        }

        int intParam(String name, int fallback) {
            String value = param(name);
            if (value == null || value.isEmpty() || value.equals("null")) {
                return fallback;
            }
            return (int) Double.parseDouble(value.trim());
        }

        boolean boolParam(String name, boolean fallback) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            return value.equalsIgnoreCase("true") || value.equals("1");
        }

        JsonElement json() {
            if (body.length == 0) {
                throw bad("missing JSON body");
            }
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        <T> T json(Class<T> type) {
            T value = GSON.fromJson(json(), type);
            if (value == null) {
                throw bad("empty JSON body");
            }
            return value;
        }

        /** "https://host[:port]" as the app reached this server. */
        String baseUrl() {
            String host = header("Host");
            return "https://" + (host == null ? server.host() : host);
        }

        /** The member named by a request value, or a 404. */
        Member other(String id) {
            Member m = server.findMember(id);
            if (m == null) {
                throw notFound("no member " + id);
            }
            return m;
        }
    }

    Member memberOf(String authorization) {
        if (authorization == null) {
            return null;
        }
        String token = authorization.split(",", -1)[0].trim();
        return token.isEmpty() ? null : authTokens.get(token);
    }

    /** multipart/form-data: text parts go to form, every part's bytes to parts. */
    static final class Multipart {
        static void parse(String contentType, byte[] body, Map<String, List<String>> form, Map<String, byte[]> parts) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!b.find()) {
                throw bad("multipart without boundary");
            }
            byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    throw bad("malformed multipart part");
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                int contentEnd = Math.max(headerEnd + 4, next - 2); // CRLF before the next delimiter
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, contentEnd);
                if (name.find()) {
                    parts.put(name.group(1), content);
                    if (!headers.toLowerCase(Locale.ROOT).contains("filename=")) {
                        form.computeIfAbsent(name.group(1), k -> new ArrayList<>())
                                .add(new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    /** Decodes a path segment ("+" stays "+"). */
    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8).replace("%2B", "+");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String isoDate(Date date) {
        return utc("yyyy-MM-dd'T'HH:mm:ss'Z'", date);
    }

    /** The same with milliseconds (2012-08-26T04:25:02.123Z), as the app reads a Top Spot activation's dates. */
    static String isoMillis(Date date) {
        return utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", date);
    }

    private static String utc(String pattern, Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    // ---- TLS -----------------------------------------------------------------------------------

    /**
     * A self-signed key pair and certificate for 127.0.0.1, localhost and the suggest host, made by
     * the JDK's keytool once per JVM, so that every server of a test run has the one certificate.
     */
    private static synchronized SSLContext sslContext() {
        if (sslContext == null) {
            try {
                sslContext = makeSslContext();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sslContext;
    }

    private static SSLContext makeSslContext() throws IOException {
        // One key store for every JVM of the machine: parallel test JVMs then agree on the certificate
        // of whichever of them answers port 443.
        File dir = new File(System.getProperty("java.io.tmpdir"), "stubserver-" + System.getProperty("user.name"));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
        keyStoreFile = new File(dir, "server-1.p12");
        try {
            if (!keyStoreFile.exists()) {
                File fresh = new File(dir, "server-" + ProcessHandle.current().pid() + ".p12");
                Files.deleteIfExists(fresh.toPath());
                generateKeyStore(fresh);
                try {
                    Files.createLink(keyStoreFile.toPath(), fresh.toPath()); // fails if another JVM was first
                } catch (java.nio.file.FileAlreadyExistsException e) {
                    // that JVM's key store wins
                }
                Files.delete(fresh.toPath());
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStoreFile)) {
                ks.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            // Makes the JDK's TLS classes initialise now, with the JDK's own EC parameters: Robolectric
            // later puts Conscrypt first, whose EC parameters the JDK's TLS setup can't read.
            context.createSSLEngine();
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("can't load the stub server's key store", e);
        }
    }

    private static void generateKeyStore(File file) throws IOException {
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        ProcessBuilder pb = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1,dns:localhost,dns:" + SUGGEST_HOST,
                "-keystore", file.getAbsolutePath(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
        pb.redirectErrorStream(true);
        Process process = pb.start();
        String output = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }
}
