/*
 * Stand-in for the app's server, which can't be had here: the account routes (device session,
 * login, current user, registration and its checks, password and email recovery, notification and
 * alert settings, A/B tests) and the subscription routes, which answer unpaid unless a test made
 * the member paid with StubServer.setSubscribed.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Json.obj;
import static stubserver.Json.payload;
import static stubserver.StubServer.bad;

/**
 * Serves the app's account and subscription requests from what the StubServer keeps in memory.
 * register adds each handler once: open routes take callers without a login, and member routes act
 * on the caller as r.me. Session, login and registration get their tokens from the server. The
 * handlers read and change Member fields and the server's tracking, A/B test and promo state, so
 * later requests in a test see what earlier ones did.
 */
final class AccountRoutes {

    static final int FIRST_NAME_MIN = 2;
    static final int FIRST_NAME_MAX = 20;
    static final String FIRST_NAME_REGEX = "^[\\p{L}][\\p{L} '.-]*$";

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        // ---- session and login ----
        s.open("POST", "/rest/session/sitecode=*", r -> {
            String token = s.newSessionToken(r.param("mobileid"));
            return payload(obj("Token", token));
        });
        s.open("POST", "/rest/login/sitecode=*/logpagecode=false/isautologin=*", r -> {
            String session = r.header("Authorization") == null ? "" : token(r);
            if (!s.sessionTokens.containsKey(session)) {
                // 403, not 401: the app answers a 401 by logging in again
                throw new StubServer.ApiError(403, "no device session: create one with /rest/session first");
            }
            Member m = login(s, r);
            return payload(m.profile2(s.newAuthToken(m), r.baseUrl(), abTests(s)));
        });
        s.member("GET", "/rest/user", r -> payload(r.me.profile2(token(r), r.baseUrl(), abTests(s))));
        s.open("POST", "/api/auth/password/reset", r -> {
            String email = r.required("email");
            if (!email.contains("@")) {
                throw bad("not an email address: " + email);
            }
            Member m = s.findMember(email);
            // An unknown address is recorded with user id 0 and gets the same empty answer as a
            // member's address; the route does nothing beyond this record.
            s.tracking.add(new StubServer.Record(m == null ? 0 : m.userId, 0, "password reset " + email));
            return obj();
        });
        s.open("POST", "/api/auth/email/forgotten", r -> {
            Member m = s.findMember(r.required("handle"));
            if (m == null || !m.password.equals(r.required("password"))) {
                throw StubServer.notFound("no member with that name and password");
            }
            String postal = r.param("postalCode");
            if (postal != null && !postal.isEmpty() && !postal.equalsIgnoreCase(m.postalCode)) {
                throw StubServer.notFound("postal code doesn't match");
            }
            String birth = r.param("birthDate");
            if (birth != null && !birth.isEmpty() && !m.birthDate.equals(Member.parseDate(birth))) {
                throw StubServer.notFound("birth date doesn't match");
            }
            s.tracking.add(new StubServer.Record(m.userId, 0, "forgotten email sent to " + m.email));
            return obj();
        });

        // ---- registration and its checks ----
        s.open("POST", "/rest/user/json/sitecode=*/LogPageCode=false", r -> {
            Member m = registerMember(s, r);
            return payload(m.profile2(s.newAuthToken(m), r.baseUrl(), abTests(s)));
        });
        s.open("POST", "/rest/usernamecheck/sitecode=*/email=*", r -> {
            String email = r.param("email");
            if (email == null) {
                email = r.group(2);
            }
            if (email == null || email.isEmpty()) {
                throw bad("missing email");
            }
            boolean taken = s.findMember(email) != null;
            // the app reads an address as taken when the answer carries an Error
            return obj("Payload", taken, "ErrorText", taken ? "This email is already registered." : null,
                    "Error", taken ? obj("Message", "This email is already registered.") : null);
        });
        s.open("POST", "/api/users/validateage", r -> {
            Date birth = Member.parseDate(r.required("BirthDate"));
            if (birth == null) {
                throw bad("unreadable birth date");
            }
            Member probe = new Member(0);
            probe.birthDate = birth;
            if (probe.age() < 18) {
                throw new StubServer.ApiError(403, "members must be 18 or older");
            }
            if (r.me != null) {
                r.me.ageValidated = true;
            }
            return null;
        });
        s.open("GET", "/api/users/validatefirstname", r -> obj("minLength", FIRST_NAME_MIN, "maxLength", FIRST_NAME_MAX,
                "characterAllowedRegex", FIRST_NAME_REGEX));
        s.open("POST", "/api/users/validatefirstname", r -> {
            checkFirstName(r.required("firstName"));
            return null;
        });
        s.open("POST", "/rest/emailcapture/sitecode=*/email=*", r -> {
            String email = r.group(2);
            if (email == null || !email.contains("@")) {
                throw bad("not an email address");
            }
            s.capturedEmails.add(email);
            return obj();
        });
        s.member("POST", "/api/users/provisionlatamuser", r -> {
            String username = Json.str(r.json().getAsJsonObject(), "username");
            if (username == null || username.isEmpty()) {
                throw bad("missing username");
            }
            // Provisioning here only notes the username in the member's settings.
            r.me.settings.put("latamProvisioned", username);
            return null; // 204 = provisioned
        });
        s.member("GET", "/api/my/verification/age", r -> obj("isAgeVerified", r.me.ageValidated || r.me.age() >= 18));

        // ---- notifications and alerts ----
        s.member("GET", "/rest/mobilepushnotifications", r -> {
            String data = r.param("data");
            if (data != null && data.contains("t=")) {
                r.me.pushToken = data.substring(data.indexOf("t=") + 2);
            } else if (data != null && !data.isEmpty()) {
                r.me.pushToken = data;
            }
            return payload(obj("notificationmask", r.me.notificationMask));
        });
        s.member("POST", "/rest/mobilepushnotifications", r -> {
            r.me.notificationMask = r.intParam("n", r.me.notificationMask);
            String token = r.param("t");
            if (token != null) {
                r.me.pushToken = token;
            }
            return payload(true);
        });
        s.open("GET", "/rest/mobilepushnotificationtype/clientappversion=*", r -> {
            // The list is fixed and the clientappversion in the path is never read, so every app
            // version gets the same six types. Bit value 1 << i and PushTypeID i + 1 give "New
            // like" 2 and 2, and "Offers" 32 and 6.
            String[] names = {"New message", "New like", "Profile view", "New match", "Daily matches", "Offers"};
            List<Object> types = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                types.add(obj("Descr", names[i], "MobileNotificationBitval", 1 << i, "PushTypeID", i + 1));
            }
            return payload(types);
        });
        s.member("POST", "/rest/alert", r -> {
            Member m = r.me;
            m.emailAlerts = r.boolParam("email", m.emailAlerts);
            m.smsAlerts = r.boolParam("sms", m.smsAlerts);
            String mobile = r.param("mobileno");
            if (mobile != null && !mobile.isEmpty()) {
                if (!mobile.replaceAll("[^0-9]", "").matches("[0-9]{7,15}")) {
                    throw bad("not a mobile number: " + mobile);
                }
                m.mobileNumber = mobile;
            }
            // Freq and Swarm are fixed values; only the two alert flags and the mobile number are
            // stored.
            return payload(obj("Email", m.emailAlerts, "Freq", 1, "MobileNumber", m.mobileNumber,
                    "RecipientSubscribedToSite", m.subscribed, "Sms", m.smsAlerts, "Swarm", false));
        });

        // ---- A/B tests ----
        s.open("GET", "/rest/abtest", r -> payload(abTests(s)));

        // ---- subscription: unpaid unless a test said otherwise ----
        s.member("GET", "/api/my/subscription/status", r -> {
            boolean paid = r.me.subscribed;
            return obj("state", paid ? 1 : 0, "canPurchaseBase", !paid, "canPurchaseAddOn", paid,
                    "isFreeTrialSubscription", false, "isiTunesSubscription", false, "isComplimentarySubscription", false,
                    "isCharterSubscription", false, "isInECheckReviewPeriod", false,
                    "subscriptionEndDate", paid ? StubServer.isoDate(new Date(System.currentTimeMillis() + 30L * 86400000)) : null,
                    "ineligibilityReason", 0);
        });
        s.member("GET", "/api/my/features", r -> {
            boolean paid = r.me.subscribed;
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("subscriber", paid);
            f.put("matchTalk", r.me.matchTalk);
            for (String name : new String[]{"matchManager", "profileHighlighting", "noAds", "venusPlacement", "voice",
                    "mindFindBind", "matchTracker", "matchMobile", "replyForFree", "privateMode",
                    "platinumSavings", "chemistrySubscription", "eventsServiceFee", "premiumBundleSavings", "intuition",
                    "invisibility", "magnetism", "superStrength"}) {
                f.put(name, false); // add-ons are bought on web pages, which answer unpaid here
            }
            return f;
        });
        s.member("GET", "/api/subscription/canpurchase/replyforfree", r -> r.me.subscribed);
        s.member("GET", "/rest/subscribe/issubconfirmation=true/brandid=*/sitecode=*",
                r -> payload(r.me.subscribed
                        ? obj("TransactionDate", null, "PaidThroughDate", null, "ConfirmationNumber", null,
                                "Message", "Your subscription is active.")
                        : obj("TransactionDate", null, "PaidThroughDate", null, "ConfirmationNumber", null,
                                "Message", "No purchase was found.")));
        // "default" is the app's "no promo" id: no promotion runs until a test runs one
        s.member("GET", "/api/discount/offer", r -> obj("promoId", s.promoId, "ruleId", null, "imgUrl", null,
                "bannerStyle", null, "ruleResults", null));
        s.member("GET", "/api/productrates", r -> {
            List<Object> offers = new ArrayList<>();
            // Prices are a fixed table of months and cents. With promoPercentOff 25, the 3-month
            // 5999 gives round(4499.25) = 4499, so 44.99. percent compares that with 3 × 29.99 =
            // 89.97: 1 − 0.50006 rounds to 0.5.
            int[][] terms = {{1, 2999}, {3, 5999}, {6, 8999}};
            String promo = r.param("DiscountPromo");
            int off = promo == null || promo.equals(s.promoId) ? s.promoPercentOff : 0;
            for (int[] term : terms) {
                float total = Math.round(term[1] * (100 - off) / 100f) / 100f;
                float monthly1 = 29.99f;
                float percent = Math.round((1 - total / (monthly1 * term[0])) * 100) / 100f; // a fraction: 0.25 is 25%
                offers.add(obj("product", obj("featureIds", List.of(1), "durationUnits", term[0], "totalAmount", total),
                        "discountPrice", obj("percent", percent),
                        "duration", obj("initialDurationUnits", term[0], "renewalDurationUnits", term[0])));
            }
            return Json.items(offers);
        });
        // a subscriber's grants: messaging, and the free boost (pending until it is used); none for others
        s.member("GET", "/api/subscriptionbenefits", r -> Json.items(!r.me.subscribed ? new ArrayList<>() : Json.list(
                obj("featureType", 1, "purchaseType", 2, "isNewGrant", false, "provisionState", 2),
                obj("featureType", 6, "purchaseType", 3, "isNewGrant", r.me.topSpotStart == null,
                        "provisionState", r.me.topSpotStart == null ? 3 : 1))));
        // The counts are always zero, and markasviewed below stores nothing.
        s.member("GET", "/api/subscriptionbenefits/counts", r -> obj("newFeatureCount", 0, "newBenefitGrantCount", 0));
        s.member("POST", "/api/subscriptionbenefits/markasviewed", r -> null);
        // 2 (premium): a subscription here carries the benefits listed above
        s.member("GET", "/api/subscriptions/summary", r -> obj("subscriptionType", r.me.subscribed ? 2 : 0));
        s.member("GET", "/api/profilepropurchases/status", r -> obj("enabled", false));
        // a subscriber's profile reviews (Profile Pro Lite), each redeemed once
        s.member("GET", "/api/profileproliteredemptions", r -> obj("canRedeem", r.me.subscribed && r.me.profileReviews > 0,
                "items", new ArrayList<>()));
        s.member("POST", "/api/profileproliteredemptions", r -> {
            if (!r.me.subscribed || r.me.profileReviews <= 0) {
                throw new StubServer.ApiError(403, "nothing to redeem");
            }
            r.me.profileReviews--;
            return null;
        });
        s.member("GET", "/api/subscription/discount/renewal/upsell", r -> obj("isEligible", r.me.subscribed,
                "upsellMonths", r.me.subscribed ? 6 : 0, "upsellPercentageDiscount", r.me.subscribed ? 20.0 : 0.0));
        s.member("PUT", "/api/subscription/discount/renewal/upsell", r -> {
            if (!r.me.subscribed) {
                throw new StubServer.ApiError(403, "no subscription to renew");
            }
            r.me.settings.put("renewalUpsellReported", r.required("reportedID"));
            return obj("responseCode", 1);
        });
    }

    /** The auth token the request came with. */
    static String token(StubServer.Req r) {
        return r.header("Authorization").split(",", -1)[0].trim();
    }

    static List<Map<String, Object>> abTests(StubServer s) {
        List<Map<String, Object>> tests = new ArrayList<>();
        for (Map.Entry<String, String> e : s.abTests.entrySet()) {
            tests.add(obj("__type", "AbTest", "IsInTest", true, "Log", false, "Name", e.getKey(), "VariantName", e.getValue()));
        }
        return tests;
    }

    /**
     * Login takes its handle and password from the form leniently (the app may swap them): any
     * field value that names a member (email or handle) together with that member's password.
     * A wrong login is a 403, never a 401, which the app would answer by logging in again.
     */
    private static Member login(StubServer s, StubServer.Req r) {
        List<String> values = new ArrayList<>();
        for (String key : new String[]{"handle", "password", "username", "email"}) {
            values.addAll(r.params(key));
        }
        if (values.isEmpty()) {
            throw bad("missing handle and password");
        }
        for (String name : values) {
            Member m = s.findMember(name);
            if (m != null && values.contains(m.password)) {
                return m;
            }
        }
        throw new StubServer.ApiError(403, "wrong email or password");
    }

    private static Member registerMember(StubServer s, StubServer.Req r) {
        String email = r.required("email").trim();
        String password = r.required("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw bad("not an email address: " + email);
        }
        if (password.length() < 4) {
            throw bad("password too short");
        }
        if (s.findMember(email) != null) {
            throw new StubServer.ApiError(409, "This email is already registered.");
        }
        Date birth = Member.parseDate(r.param("bday"));
        if (birth == null) {
            throw bad("missing or unreadable bday");
        }
        String handle = r.param("handle") != null ? r.param("handle") : r.param("firstname");
        if (handle == null || handle.isEmpty()) {
            handle = email.substring(0, email.indexOf('@'));
        }
        int gender = Member.genderCode(r.param("gender"));
        if (gender == 0) {
            throw bad("missing or unknown gender");
        }
        int seeking = Member.genderCode(r.param("seeking"));
        Geo.City city = Geo.byPostal(r.param("postal"));
        if (city == null) {
            city = Geo.byCityCode(r.intParam("citycode", -1));
        }
        if (city == null) {
            throw bad("unknown postal code or city");
        }
        Member probe = new Member(0);
        probe.birthDate = birth;
        if (probe.age() < 18) {
            throw new StubServer.ApiError(403, "members must be 18 or older");
        }
        Member m = s.newMember(email, password);
        m.handle = handle;
        m.firstName = r.param("firstname");
        m.gender = gender;
        m.seekGender = seeking == 0 ? (gender == Member.MALE ? Member.FEMALE : Member.MALE) : seeking;
        m.birthDate = birth;
        m.moveTo(city);
        if (r.param("postal") != null) {
            m.postalCode = r.param("postal");
        }
        m.brandId = r.intParam("brandid", 1);
        m.urlCode = r.param("urlcode");
        m.emailAlerts = r.boolParam("mailme", true);
        m.defaultSeek();
        return m;
    }

    static void checkFirstName(String name) {
        String n = name.trim();
        if (n.length() < FIRST_NAME_MIN || n.length() > FIRST_NAME_MAX || !n.matches(FIRST_NAME_REGEX)) {
            throw bad("first name must be " + FIRST_NAME_MIN + " to " + FIRST_NAME_MAX + " letters");
        }
    }

    static JsonObject object(JsonElement e) {
        if (e == null || !e.isJsonObject()) {
            throw bad("expected a JSON object");
        }
        return e.getAsJsonObject();
    }
}
