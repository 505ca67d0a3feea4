/*
 * Stand-in for the app's server, which can't be had here: tracking and analytics posts (recorded
 * for tests), the in-app survey, the school and region suggest search (the suggest host, answered
 * on port 443), and the web pages the app opens (rate cards, help, legal pages) as plain HTML.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.Json.obj;
import static stubserver.StubServer.bad;

final class MiscRoutes {

    static final String NPS_SURVEY = "Net_Promoter_Survey_Mar_2018";
    /** The survey is offered to members registered at least this long ago, until they answer it. */
    static final int SURVEY_AFTER_DAYS = 14;

    private MiscRoutes() {
    }

    static void register(StubServer s) {
        // ---- tracking: recorded, nothing else ----
        s.open("POST", "/api/applicationeventtracking", r -> track(s, r, ""));
        s.open("POST", "/api/applicationvisittracking", r -> track(s, r, ""));
        s.open("POST", "/api/devicetracking", r -> track(s, r, obj()));
        s.open("POST", "/api/track/user/activity", r -> track(s, r, ""));
        s.open("PUT", "/api/track/user/activity", r -> track(s, r, null));
        s.member("POST", "/api/interstitialevents", r -> track(s, r, null));
        s.member("POST", "/api/track/search/impressions", r -> track(s, r, null));
        s.open("POST", "/api/track/pagecode", r -> { // page views are tracked before login too
            JsonObject body = AccountRoutes.object(r.json());
            String viewed = Json.str(body, "UserIdViewed");
            Member other = viewed == null || viewed.isEmpty() ? null : s.findMember(viewed);
            s.tracking.add(new StubServer.Record(r.me == null ? 0 : r.me.userId, other == null ? 0 : other.userId,
                    "pagecode " + Json.str(body, "Path")));
            return obj();
        });

        // ---- the in-app survey ----
        s.member("GET", "/api/usersurveys", r -> {
            String id = r.param("surveyId") == null ? NPS_SURVEY : r.param("surveyId");
            boolean answered = s.surveys.getOrDefault(r.me.userId, Map.of()).containsKey(id);
            boolean settled = System.currentTimeMillis() - r.me.registered.getTime() >= SURVEY_AFTER_DAYS * 86400000L;
            return survey(id, settled && !answered);
        });
        s.member("POST", "/api/usersurveys", r -> {
            JsonObject body = AccountRoutes.object(r.json());
            String id = Json.str(body, "surveyId");
            String action = Json.str(body, "actionType");
            if (id == null || action == null) {
                throw bad("a survey answer needs surveyId and actionType");
            }
            StringBuilder answers = new StringBuilder(action);
            JsonElement responses = Json.get(body, "responses");
            if (responses != null && responses.isJsonArray()) {
                for (JsonElement e : responses.getAsJsonArray()) {
                    answers.append(' ').append(Json.str(e.getAsJsonObject(), "questionId")).append('=')
                            .append(Json.str(e.getAsJsonObject(), "answer"));
                }
            }
            s.surveys.computeIfAbsent(r.me.userId, k -> new ConcurrentHashMap<>()).put(id, answers.toString());
            return survey(id, false);
        });

        // ---- the suggest host ----
        s.open("POST", "/es/search/regions", r -> {
            JsonObject body = AccountRoutes.object(r.json());
            int size = sizeOf(body);
            boolean zips = Boolean.TRUE.equals(Json.get(body, "withZipCodes") != null
                    && Json.get(body, "withZipCodes").getAsBoolean());
            // the location types wanted (ApiRequests.searchWithRestrictions); its one caller asks 2 for cities, all that Geo holds
            List<Integer> types = Json.ints(body, "restrictions");
            List<Object> hits = new ArrayList<>();
            for (Geo.City c : Geo.search(Json.str(body, "q"))) {
                if ((types.isEmpty() || types.contains(2)) && hits.size() < size) {
                    hits.add(obj("_source", obj("CityCode", c.cityCode, "CountryName", c.countryName, "StateName", c.stateName,
                            "CountryCode", c.countryCode, "ShortStateName", c.stateAbbr, "StateCode", c.stateCode,
                            "CityName", c.cityName, "ZipCodes", zips ? c.zipCodes : null)));
                }
            }
            return obj("hits", obj("hits", hits));
        });
        s.open("POST", "/es/search/schools", r -> {
            JsonObject body = AccountRoutes.object(r.json());
            int size = sizeOf(body);
            String q = String.valueOf(Json.str(body, "q")).toLowerCase(Locale.ROOT).trim();
            Integer type = Json.integer(body, "schoolType");
            List<Object> hits = new ArrayList<>();
            int total = 0;
            for (Geo.School school : Geo.SCHOOLS) {
                boolean nameMatch = q.isEmpty() || q.equals("null") || school.name.toLowerCase(Locale.ROOT).contains(q);
                if (nameMatch && (type == null || type == 0 || type == school.type)) {
                    total++;
                    if (hits.size() < size) {
                        hits.add(obj("_source", obj("cfgSchoolID", school.id, "InstitutionName", school.name,
                                "City", school.city, "State", school.state, "luSchoolTypeID", school.type)));
                    }
                }
            }
            return obj("hits", obj("hits", hits), "total", total);
        });

        // ---- web pages ----
        s.open("GET", "/subscribe/**", r -> {
            StringBuilder plans = new StringBuilder("<ul>");
            int[][] terms = {{1, 2999}, {3, 5999}, {6, 8999}};
            for (int[] t : terms) {
                plans.append(String.format(Locale.US, "<li>%d month%s: %.2f</li>", t[0], t[0] == 1 ? "" : "s", t[1] / 100.0));
            }
            plans.append("</ul><p>Purchases can't be made on this test server.</p>");
            return StubServer.Reply.html("Subscription plans", plans.toString());
        });
        for (String[] page : new String[][]{
                {"/help/**", "Help", "Answers to common questions about your account, profile and matches."},
                {"/terms", "Terms of use", "The terms that apply when you use the service."},
                {"/privacy", "Privacy statement", "How your personal information is collected and used."},
                {"/cookiepolicy", "Cookie policy", "How cookies are used."},
                {"/safetytips", "Safety tips", "Meet in public places and tell a friend where you're going."},
                {"/contactus", "Contact us", "Write to customer care from your account settings."},
                {"/subscription/manage", "Manage your subscription", "You have no subscription to manage on this test server."},
                {"/events/**", "Local events", "No events are planned near you yet."},
                {"/login/forgotemail_mobileapp", "Forgot your email?", "Enter your name and password to find your account."}}) {
            s.open("GET", page[0], r -> StubServer.Reply.html(page[1], "<p>" + page[2] + "</p>"));
        }
    }

    private static Object track(StubServer s, StubServer.Req r, Object answer) {
        String body = r.body.length > 0 ? ProfileRoutes.utf8(r.body) : String.valueOf(r.form);
        if (r.header("Content-Type") != null && r.header("Content-Type").startsWith("application/json")) {
            r.json(); // a malformed body is a 400
        }
        String route = r.ex.getRequestURI().getPath();
        s.tracking.add(new StubServer.Record(r.me == null ? 0 : r.me.userId, 0, r.method + " " + route + " " + body));
        return answer;
    }

    private static int sizeOf(JsonObject body) {
        Integer size = Json.integer(body, "size");
        return size == null || size <= 0 ? 10 : Math.min(size, 100);
    }

    private static Map<String, Object> survey(String id, boolean show) {
        return obj("surveyId", id, "shouldShow", String.valueOf(show), "maxResults", "1", "totalItems", show ? "1" : "0");
    }
}
