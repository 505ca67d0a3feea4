/*
 * Stand-in for the app's server, which can't be had here: the discover routes, computed from the
 * registered members and the filters sent (search, recommended, "what if", more like this,
 * spotlight, missed connections, WOW matches, Top Spot boosts), and the interaction routes (likes,
 * passes, connections and their counts, profile views, search and contact blocks, reports).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.Json.obj;
import static stubserver.StubServer.bad;

/**
 * Answers the app's discover, interaction, block, report and Top Spot requests by computing
 * results from the Members the StubServer holds. register wires handlers that build a Filter,
 * either from the caller's own seek settings through Filter.of or from request parameters through
 * searchFilter. They pass it to candidates, which keeps the members that fits allows, orders them
 * with running boosts first, and then cuts a page. like and pass change the members' liked and
 * passed maps. Connection lists and counts are computed from those maps, viewedBy, viewedAt and
 * the server's messages, so they reflect earlier calls in the same test.
 */
final class DiscoverRoutes {

    static final long BOOST_MILLIS = 30 * 60 * 1000L;
    static final int FLYBY_MILES = 10;

    /** Connection type names the app sends and the codes it reads back. */
    static final Map<String, Integer> CONNECTION_TYPES = new LinkedHashMap<>();

    static {
        CONNECTION_TYPES.put("InterestReceived", 1);
        CONNECTION_TYPES.put("InterestSent", 2);
        CONNECTION_TYPES.put("ViewedMe", 4);
        CONNECTION_TYPES.put("FreeConversation", 5);
        CONNECTION_TYPES.put("AllConversation", 6);
        CONNECTION_TYPES.put("SmartConversation", 7);
        CONNECTION_TYPES.put("ExcludedConversation", 8);
        CONNECTION_TYPES.put("InterestReceivedChooseOrLose", 10);
    }

    private DiscoverRoutes() {
    }

    /** What a search asks for. Heights in cm, 0 = no limit; radius in miles, 0 = anywhere. */
    static final class Filter {
        int seekGender;   // the gender of the results
        int seeksGender;  // the gender the results look for (0: any)
        int lAge = 18;
        int uAge = 99;
        int lHeight;
        int uHeight;
        double radius;
        double latitude;
        double longitude;
        boolean photosOnly;
        boolean onlineOnly;
        final List<Integer> answerIds = new ArrayList<>();
        boolean useSeekAttributes;
        int orderBy = 1;

        static Filter of(Member m) {
            Filter f = new Filter();
            f.seekGender = m.seekGender;
            f.seeksGender = m.gender;
            f.lAge = m.seekLAge;
            f.uAge = m.seekUAge;
            f.lHeight = m.seekLHeightCm;
            f.uHeight = m.seekUHeightCm;
            f.radius = m.seekRadius;
            f.latitude = m.latitude;
            f.longitude = m.longitude;
            f.useSeekAttributes = true;
            return f;
        }

        Filter copy() {
            Filter f = new Filter();
            f.seekGender = seekGender;
            f.seeksGender = seeksGender;
            f.lAge = lAge;
            f.uAge = uAge;
            f.lHeight = lHeight;
            f.uHeight = uHeight;
            f.radius = radius;
            f.latitude = latitude;
            f.longitude = longitude;
            f.photosOnly = photosOnly;
            f.onlineOnly = onlineOnly;
            f.answerIds.addAll(answerIds);
            f.useSeekAttributes = useSeekAttributes;
            f.orderBy = orderBy;
            return f;
        }
    }

    static void register(StubServer s) {
        // ---- search and discover ----
        s.member("POST", "/api/presentation/search/oneway", r -> {
            Filter f = searchFilter(r);
            int pageIndex = r.intParam("PageIndex", 0);
            int pageSize = Math.max(1, Math.min(100, r.intParam("PageSize", 20)));
            List<Member> all = candidates(s, r.me, f, true);
            List<Object> items = new ArrayList<>();
            for (Member m : page(all, pageIndex, pageSize)) {
                Map<String, Object> item = searchItem(s, r, m);
                items.add(item);
            }
            return obj("callId", UUID.randomUUID().toString(), "items", items, "maxResults", all.size(),
                    "pageIndex", pageIndex, "pageSize", pageSize, "totalItems", all.size(), "pageOffset", pageIndex * pageSize);
        });
        s.member("GET", "/api/search/recommended", r -> {
            Filter f = Filter.of(r.me);
            List<Member> fitting = candidates(s, r.me, f, true);
            List<Member> fresh = new ArrayList<>();
            for (Member m : fitting) {
                if (!rated(r.me, m)) {
                    fresh.add(m);
                }
            }
            String callId = UUID.randomUUID().toString();
            List<Object> items = new ArrayList<>();
            for (Member m : fresh.subList(0, Math.min(20, fresh.size()))) {
                items.add(obj("userId", String.valueOf(m.userId), "trackingId", callId + ":" + m.userId,
                        "searchTypeTitle", reason(r.me, m), "isTopSpot", boosting(m)));
            }
            // resultState is 1 when something new is listed, 2 when members fit but all of them
            // are already liked or passed, and 3 when nobody fits at all.
            int state = !items.isEmpty() ? 1 : fitting.isEmpty() ? 3 : 2;
            return obj("items", items, "maxResults", fresh.size(), "resultState", state, "searchType", 1,
                    "searchTypeDescription", "Members who fit what you're looking for",
                    "searchTypeSummary", "Recommended for you", "totalItems", fresh.size(), "callId", callId);
        });
        s.member("GET", "/api/search/whatif", r -> whatIf(s, r));
        s.member("GET", "/api/presentation/search/morelikethis", r -> {
            Member like = r.other(r.required("userId"));
            int pageSize = Math.max(1, r.intParam("pageSize", 10));
            Filter f = Filter.of(r.me);
            f.seekGender = like.gender;
            f.lAge = Math.max(18, like.age() - 5);
            f.uAge = like.age() + 5;
            f.radius = 0;
            f.useSeekAttributes = false;
            List<Object> items = new ArrayList<>();
            for (Member m : candidates(s, r.me, f, false)) {
                if (m != like && items.size() < pageSize && !rated(r.me, m)) {
                    items.add(obj("userId", String.valueOf(m.userId), "handle", m.handle, "age", m.age(),
                            "primaryPhotoUri", m.primaryPhotoUri(r.baseUrl()), "lastActiveDate", StubServer.isoDate(m.lastActive),
                            "location", m.location(), "isTopSpot", boosting(m), "isOnline", m.isOnline()));
                }
            }
            return obj("callId", UUID.randomUUID().toString(), "items", items);
        });
        s.member("GET", "/api/presentation/search/onepush", r -> {
            int pageSize = Math.max(1, r.intParam("pageSize", 20));
            List<Object> items = new ArrayList<>();
            for (Integer id : r.me.liked.keySet()) {
                Member m = s.member(id);
                if (m != null && items.size() < pageSize) {
                    items.add(obj("userId", String.valueOf(id), "type", 1, "isOnline", m.isOnline()));
                }
            }
            for (Member m : likers(s, r.me)) {
                if (items.size() < pageSize) {
                    items.add(obj("userId", String.valueOf(m.userId), "type", 2, "isOnline", m.isOnline()));
                }
            }
            return obj("items", items);
        });
        // Only groups 1, 2, 3, 5 and 6 of the path are read. The GenderGenderSeek segment (group
        // 4) is ignored, and the caller's own seek genders from Filter.of are used instead.
        s.member("GET", "/rest/spotlight/page=0/maxresults=*/latitude=*/longitude=*/GenderGenderSeek=*/lage=*/uage=*", r -> {
            Filter f = Filter.of(r.me);
            f.latitude = Double.parseDouble(r.group(2));
            f.longitude = Double.parseDouble(r.group(3));
            f.lAge = Integer.parseInt(r.group(5));
            f.uAge = Integer.parseInt(r.group(6));
            f.orderBy = 11;
            f.useSeekAttributes = false;
            int max = Integer.parseInt(r.group(1));
            List<Object> people = new ArrayList<>();
            for (Member m : page(candidates(s, r.me, f, true), 0, max)) {
                people.add(obj("UserId", m.userId, "Handle", m.handle, "Age", m.age(), "PhotoUri", m.primaryPhotoUri(r.baseUrl()),
                        "Location", m.location(), "OnlineNow", m.isOnline()));
            }
            return Json.payload(people);
        });
        // Flyby keeps no location history: opted-in members who are now within FLYBY_MILES of the
        // caller are listed. Each has flyByCount 1, and their last activity serves as the flyby
        // time.
        s.member("GET", "/api/presentation/search/flyby", r -> {
            List<Object> items = new ArrayList<>();
            if (Boolean.TRUE.equals(r.me.settings.get("optInForFlyBy"))) {
                for (Member m : s.members.values()) {
                    if (m != r.me && Boolean.TRUE.equals(m.settings.get("optInForFlyBy")) && m.milesTo(r.me) <= FLYBY_MILES
                            && visibleTo(r.me, m)) {
                        items.add(obj("userId", String.valueOf(m.userId), "handle", m.handle, "age", m.age(),
                                "primaryPhotoUri", m.primaryPhotoUri(r.baseUrl()), "isOnline", m.isOnline(),
                                "flybyLatitude", m.latitude, "flybyLongitude", m.longitude,
                                "flybyOn", StubServer.isoDate(m.lastActive), "flyByCount", 1,
                                "onlineStatusString", m.isOnline() ? "Online now" : "Active recently",
                                "onlineStatus", m.isOnline() ? 1 : 0, "isPrimaryPhotoLiked", false));
                    }
                }
            }
            int pageIndex = r.intParam("pageIndex", 0);
            int pageSize = Math.max(1, r.intParam("pageSize", 20));
            return obj("callId", UUID.randomUUID().toString(), "totalItems", items.size(),
                    "items", page(items, pageIndex, pageSize));
        });
        s.member("GET", "/api/presentation/wowmatches", r -> {
            int max = Math.max(1, r.intParam("maxResults", r.intParam("pageSize", 10)));
            List<Object> items = new ArrayList<>();
            for (Member m : candidates(s, r.me, Filter.of(r.me), false)) {
                if (!rated(r.me, m) && items.size() < max) {
                    items.add(obj("id", String.valueOf(m.userId), "age", m.age(), "handle", m.handle,
                            "primaryPhotoUri", m.primaryPhotoUri(r.baseUrl()), "location", m.location(),
                            "selectedLocal", m.milesTo(r.me) <= r.me.seekRadius));
                }
            }
            return obj("items", items);
        });
        s.member("PUT", "/api/wowmatches", r -> {
            JsonObject body = AccountRoutes.object(r.json());
            for (JsonElement id : Json.array(Json.get(body, "interestedMatches"))) {
                like(s, r.me, r.other(id.getAsString()), "wow");
            }
            JsonElement passes = Json.get(body, "uninterestedMatches");
            if (passes != null && passes.isJsonArray()) {
                for (JsonElement id : passes.getAsJsonArray()) {
                    pass(s, r.me, r.other(id.getAsString()), "wow");
                }
            }
            return obj();
        });

        // ---- likes, passes, connections ----
        StubServer.Handler likeHandler = r -> {
            JsonObject body = AccountRoutes.object(r.json());
            like(s, r.me, r.other(Json.str(body, "recipientUserId")), String.valueOf(Json.integer(body, "featureOrigin")));
            return obj();
        };
        StubServer.Handler passHandler = r -> {
            JsonObject body = AccountRoutes.object(r.json());
            pass(s, r.me, r.other(Json.str(body, "recipientUserId")), String.valueOf(Json.integer(body, "featureOrigin")));
            return obj();
        };
        s.member("POST", "/api/userlikes", likeHandler);
        s.member("POST", "/api/yesratings", likeHandler);
        s.member("POST", "/api/userdislikes", passHandler);
        s.member("DELETE", "/api/connections", r -> {
            Member other = r.other(r.required("userId"));
            String type = r.param("connectionType");
            Integer code = type == null ? null : CONNECTION_TYPES.get(type);
            if (code == null && type != null && type.matches("\\d+")) {
                code = Integer.parseInt(type);
            }
            if (code == null) {
                throw bad("unknown connection type " + type);
            }
            if (code == 2) {
                r.me.liked.remove(other.userId);
            } else if (code == 1 || code == 10) {
                r.me.dismissedLikes.add(other.userId);
            } else if (code == 4) {
                r.me.viewedBy.remove(other.userId);
            } else {
                throw bad("can't delete connection type " + type);
            }
            return obj();
        });
        s.member("DELETE", "/api/profileviews", r -> {
            r.me.viewedBy.remove(r.other(r.required("userId")).userId);
            return obj();
        });
        s.member("GET", "/api/presentation/connections", r -> {
            List<String> types = r.params("connectionType");
            if (types.isEmpty()) {
                throw bad("missing connectionType");
            }
            int pageIndex = r.intParam("pageIndex", 0);
            int pageSize = Math.max(1, r.intParam("pageSize", 50));
            List<Map<String, Object>> items = new ArrayList<>();
            for (String type : types) {
                items.addAll(connectionItems(s, r, type));
            }
            items.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("latestInteractionDate")).reversed());
            long preferred = items.stream().filter(m -> Boolean.TRUE.equals(m.get("isPreferred"))).count();
            return obj("items", page(items, pageIndex, pageSize), "maxResults", items.size(), "pageIndex", pageIndex,
                    "pageSize", pageSize, "totalItems", items.size(), "totalPreferredItems", preferred,
                    "totalNonPreferredItems", items.size() - preferred);
        });
        s.member("GET", "/api/connections/counts", r -> {
            List<Object> items = new ArrayList<>();
            for (String name : r.params("connection")) {
                Integer code = CONNECTION_TYPES.get(name);
                if (code == null) {
                    throw bad("unknown connection " + name);
                }
                int[] counts = connectionCount(s, r, name, code);
                items.add(obj("connectionType", code, "totalCount", counts[0], "newCount", counts[1]));
            }
            return obj("items", items);
        });
        s.member("POST", "/api/connections/markasviewed", r -> markViewed(r, "connection:"));
        s.member("POST", "/api/interactions/markasviewed", r -> markViewed(r, "interaction:"));
        s.member("GET", "/api/interactions/counts", r -> {
            Member me = r.me;
            Date seen = latest(me, "interaction:");
            List<Member> likers = likers(s, me);
            int newLikes = (int) likers.stream().filter(m -> m.liked.get(me.userId).after(seen)).count();
            int newViews = (int) me.viewedBy.values().stream().filter(d -> d.after(seen)).count();
            long sentMessages = s.messages.stream().filter(m -> m.fromUserId == me.userId).count();
            long received = s.messages.stream().filter(m -> m.toUserId == me.userId).count();
            long newMessages = s.messages.stream().filter(m -> m.toUserId == me.userId && m.readDate == null).count();
            // Winks, favorites, photo likes, MatchTalk, superlikes and the other kinds that have
            // no store here always count zero.
            Map<String, Object> zero = counts(0, 0, 0);
            return obj("wink", zero, "favorite", zero, "photoLike", zero,
                    "profileView", counts(s.profileViews.stream().filter(v -> v.fromUserId == me.userId).count(),
                            me.viewedBy.size(), newViews),
                    "interest", counts(me.liked.size(), likers.size(), newLikes),
                    "message", counts(sentMessages, received, newMessages), "replyForFreeMessage", zero,
                    "matchtalk", zero, "matchtalkVoiceMail", zero, "matchtalkInvite", zero, "matchtalkConnection", zero,
                    "eventShare", zero, "superlike", zero);
        });

        // ---- blocks and reports ----
        s.member("POST", "/api/user/*/searchblock", r -> {
            r.me.searchBlocked.add(r.other(r.group(1)).userId);
            return obj();
        });
        s.member("DELETE", "/api/user/*/searchblock", r -> {
            r.me.searchBlocked.remove(r.other(r.group(1)).userId);
            return obj();
        });
        s.member("POST", "/api/user/*/contactblock", r -> {
            r.me.contactBlocked.add(r.other(r.group(1)).userId);
            return obj();
        });
        s.member("DELETE", "/api/user/*/contactblock", r -> {
            r.me.contactBlocked.remove(r.other(r.group(1)).userId);
            return obj();
        });
        s.member("POST", "/api/membercomplaints", r -> {
            JsonObject body = AccountRoutes.object(r.json());
            Member other = r.other(Json.str(body, "userId"));
            Integer reason = Json.integer(body, "reasonId");
            if (reason == null || other == r.me) {
                throw bad("a report needs another member and a reason");
            }
            s.reports.add(new StubServer.Record(r.me.userId, other.userId, reason + ": "
                    + String.valueOf(Json.str(body, "complaintText"))));
            return null;
        });

        // ---- Top Spot (boost): a free boost for subscribers, nothing to buy here ----
        s.member("GET", "/api/topspot/status", r -> topSpot(r.me));
        s.member("POST", "/api/topspot/status", r -> {
            if (boosting(r.me)) {
                throw new StubServer.ApiError(409, "a boost is already running");
            }
            if (remainingFree(r.me) == 0) {
                throw new StubServer.ApiError(403, "no boost left");
            }
            r.me.topSpotStart = new Date();
            return topSpot(r.me);
        });
        s.member("GET", "/api/topspot/impression", r -> impressions(s, r, Member.parseDate(r.param("sinceDate"))));
        s.member("GET", "/api/presentation/topspotimpressions", r -> {
            Date since = parseIso(r.param("nextSinceDate"));
            int pageSize = Math.max(1, r.intParam("pageSize", 300));
            List<Map<String, Object>> all = impressions(s, r, since);
            List<Map<String, Object>> items = page(all, 0, pageSize);
            String next = items.isEmpty() ? null : (String) items.get(items.size() - 1).get("impressionDate");
            return obj("items", items, "nextSinceDate", next, "pageIndex", 0, "pageSize", pageSize,
                    "maxResults", all.size(), "totalItems", all.size());
        });
        s.member("GET", "/api/presentation/search/topspotsubscribers", r -> {
            long since = System.currentTimeMillis() - r.intParam("DaysAgo", 30) * 86400000L;
            int max = Math.max(1, r.intParam("MaxResults", 20));
            List<Object> items = new ArrayList<>();
            for (Member m : s.members.values()) {
                if (m != r.me && m.topSpotStart != null && m.topSpotStart.getTime() >= since && items.size() < max) {
                    Member.Photo p = m.primaryPhoto();
                    items.add(obj("userId", String.valueOf(m.userId), "primaryPhotoId", p == null ? null : p.id));
                }
            }
            return obj("items", items);
        });
    }

    // ---- the search itself ----

    private static Filter searchFilter(StubServer.Req r) {
        Filter f = Filter.of(r.me);
        f.useSeekAttributes = false;
        // "Gender" is the gender of the results, "GenderSeek" the gender they look for
        int gender = Member.genderCode(r.param("Gender"));
        int seeks = Member.genderCode(r.param("GenderSeek"));
        if (gender != 0) {
            f.seekGender = gender;
        }
        if (seeks != 0) {
            f.seeksGender = seeks;
        }
        f.lAge = r.intParam("LAge", f.lAge);
        f.uAge = r.intParam("UAge", f.uAge);
        int unit = r.intParam("HeightUnit", -1); // the app's HeightUnit: 0 inches, 1 cm
        f.lHeight = heightCm(r.intParam("LHeight", 0), unit);
        f.uHeight = heightCm(r.intParam("UHeight", 0), unit);
        f.radius = r.intParam("Distance", (int) f.radius);
        f.photosOnly = r.boolParam("PhotoOnly", false);
        f.onlineOnly = r.boolParam("OnlineOnly", false);
        f.orderBy = r.intParam("OrderBy", 1);
        String lat = r.param("Latitude");
        String lon = r.param("Longitude");
        Geo.City city = Geo.byPostal(r.param("PostalCode"));
        if (city == null) {
            city = Geo.byCityCode(r.intParam("CityCode", -1));
        }
        if (lat != null && lon != null) {
            f.latitude = Double.parseDouble(lat);
            f.longitude = Double.parseDouble(lon);
        } else if (city != null) {
            f.latitude = city.latitude;
            f.longitude = city.longitude;
        }
        List<String> answers = new ArrayList<>(r.params("answerIds[]"));
        answers.addAll(r.params("answerIds"));
        answers.addAll(r.params("BodyType")); // the older search names body-type answers on their own
        for (String value : answers) {
            for (String id : value.split("[,\\s]+")) {
                if (id.matches("\\d+")) {
                    f.answerIds.add(Integer.parseInt(id));
                }
            }
        }
        if (f.lAge > f.uAge) {
            throw bad("lower age above upper age");
        }
        return f;
    }

    /** A height in the given unit (0 inches, 1 cm; unknown: inches below 100); 0 stays "no limit". */
    private static int heightCm(int value, int unit) {
        // With no HeightUnit (-1), a value under 100 is read as inches: 70 becomes round(177.8) =
        // 178 cm, while 180 stays 180 cm.
        boolean inches = unit == 0 || unit != 1 && value < 100;
        return value <= 0 ? 0 : inches ? (int) Math.round(value * 2.54) : value;
    }

    /** Whether viewer may see m at all: not self, not hidden, no contact block either way. */
    static boolean visibleTo(Member viewer, Member m) {
        return m != viewer && m.profileVisibility != 0 && !viewer.searchBlocked.contains(m.userId)
                && !viewer.contactBlocked.contains(m.userId) && !m.contactBlocked.contains(viewer.userId);
    }

    static boolean fits(Member viewer, Member m, Filter f) {
        int age = m.age();
        if (!visibleTo(viewer, m) || f.seekGender != 0 && m.gender != f.seekGender
                || f.seeksGender != 0 && m.seekGender != f.seeksGender || age < f.lAge || age > f.uAge) {
            return false;
        }
        if (m.heightCm != 0 && (f.lHeight != 0 && m.heightCm < f.lHeight || f.uHeight != 0 && m.heightCm > f.uHeight)) {
            return false;
        }
        if (f.radius > 0 && Geo.miles(f.latitude, f.longitude, m.latitude, m.longitude) > f.radius) {
            return false;
        }
        if (f.photosOnly && m.photos.isEmpty() || f.onlineOnly && !m.isOnline()) {
            return false;
        }
        Map<Integer, List<Integer>> wanted = new LinkedHashMap<>();
        for (Integer id : f.answerIds) {
            ProfileRoutes.ANSWERS.forEach((type, answers) -> {
                if (answers.containsKey(id)) {
                    wanted.computeIfAbsent(type, t -> new ArrayList<>()).add(id);
                }
            });
        }
        if (f.useSeekAttributes) {
            viewer.seekAttributes.forEach((type, ids) -> {
                if (viewer.seekWeights.getOrDefault(type, 1) >= 3) { // "must have" answers filter; others only rank
                    wanted.put(type, ids);
                }
            });
        }
        for (Map.Entry<Integer, List<Integer>> e : wanted.entrySet()) {
            List<Integer> own = m.selfAttributes.get(e.getKey());
            if (own == null || Collections.disjoint(own, e.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** How well m fits what viewer seeks (forward) plus how well viewer fits m (reverse). */
    static int score(Member viewer, Member m, boolean forward, boolean reverse) {
        int score = 0;
        if (forward) {
            score += m.answersMatching(viewer).size() * 2;
        }
        if (reverse) {
            score += viewer.answersMatching(m).size() * 2;
            int age = viewer.age();
            score += viewer.gender == m.seekGender && age >= m.seekLAge && age <= m.seekUAge ? 3 : 0;
        }
        return score;
    }

    static List<Member> candidates(StubServer s, Member viewer, Filter f, boolean includeRated) {
        List<Member> out = new ArrayList<>();
        for (Member m : s.members.values()) {
            if (fits(viewer, m, f) && (includeRated || !viewer.passed.contains(m.userId))) {
                out.add(m);
            }
        }
        Comparator<Member> order;
        switch (f.orderBy) {
            case 2:
                order = Comparator.comparingInt((Member m) -> -m.photos.size());
                break;
            case 3:
            case 7:
                order = Comparator.comparingInt(Member::age);
                break;
            case 8:
                order = Comparator.comparingInt((Member m) -> -m.age());
                break;
            case 4:
                order = Comparator.comparing((Member m) -> m.lastActive).reversed();
                break;
            case 5:
                order = Comparator.comparing((Member m) -> String.valueOf(m.handle).toLowerCase());
                break;
            case 6:
                order = Comparator.comparing((Member m) -> m.registered).reversed();
                break;
            case 9:
                order = Comparator.comparingInt((Member m) -> -score(viewer, m, true, true));
                break;
            case 10:
                order = Comparator.comparingInt((Member m) -> -score(viewer, m, false, true));
                break;
            case 11:
                order = Comparator.comparingDouble((Member m) -> Geo.miles(f.latitude, f.longitude, m.latitude, m.longitude));
                break;
            case 15:
                Collections.shuffle(out);
                return out;
            default:
                order = Comparator.comparingInt((Member m) -> -score(viewer, m, true, false));
        }
        // Members in a running boost always come first, then the chosen order, then userId to
        // break ties. orderBy 15 instead returns the shuffled list and skips this sort.
        out.sort(Comparator.comparing((Member m) -> !boosting(m)).thenComparing(order).thenComparingInt(m -> m.userId));
        return out;
    }

    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.max(0, pageIndex) * pageSize;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static boolean rated(Member viewer, Member m) {
        return viewer.liked.containsKey(m.userId) || viewer.passed.contains(m.userId);
    }

    static boolean boosting(Member m) {
        return m.topSpotStart != null && System.currentTimeMillis() - m.topSpotStart.getTime() < BOOST_MILLIS;
    }

    private static String reason(Member viewer, Member m) {
        if (!m.answersMatching(viewer).isEmpty()) {
            return "Has what you're looking for";
        }
        if (m.milesTo(viewer) <= 10) {
            return "Lives near you";
        }
        return "Fits your age range";
    }

    private static Map<String, Object> searchItem(StubServer s, StubServer.Req r, Member m) {
        boolean received = s.messages.stream().anyMatch(x -> x.fromUserId == m.userId && x.toUserId == r.me.userId);
        return obj("age", m.age(), "connectionsHistoryStatus", history(s, r.me, m), "distance", (int) Math.round(m.milesTo(r.me)),
                "gender", m.gender, "handle", m.handle, "isOnline", m.isOnline(), "lastActiveDate", StubServer.isoDate(m.lastActive),
                "location", m.location(), "photoCount", m.photos.size(), "primaryPhotoUri", m.primaryPhotoUri(r.baseUrl()),
                "userId", String.valueOf(m.userId), "userLikeSent", r.me.liked.containsKey(m.userId), "isTopSpot", boosting(m),
                "canSendUserLike", !r.me.liked.containsKey(m.userId),
                "messageReceived", received);
    }

    /** The next relaxation of the member's own criteria, after skipSearchType, that finds someone new. */
    private static Map<String, Object> whatIf(StubServer s, StubServer.Req r) {
        Member me = r.me;
        Filter strict = Filter.of(me);
        int skip = r.intParam("skipSearchType", 0);
        String[][] texts = {
                {"What if you widened your age range?", "Ages %d to %d"},
                {"What if you looked a little farther?", "Within %d miles"},
                {"What if height didn't matter?", "Any height"},
                {"What if you were open to anything?", "No must-haves"}};
        for (int type = skip + 1; type <= texts.length; type++) {
            Filter relaxed = strict.copy();
            String summary;
            if (type == 1) {
                relaxed.lAge = Math.max(18, strict.lAge - 5);
                relaxed.uAge = strict.uAge + 5;
                summary = String.format(texts[0][1], relaxed.lAge, relaxed.uAge);
            } else if (type == 2) {
                // A radius of 0 means anywhere and stays 0. Otherwise it grows fourfold with a
                // floor of 100 miles, so 10 becomes 100 and 50 becomes 200.
                relaxed.radius = strict.radius <= 0 ? 0 : Math.max(strict.radius * 4, 100);
                summary = String.format(texts[1][1], (int) relaxed.radius);
            } else if (type == 3) {
                relaxed.lHeight = 0;
                relaxed.uHeight = 0;
                summary = texts[2][1];
            } else {
                relaxed.useSeekAttributes = false;
                summary = texts[3][1];
            }
            List<Object> items = new ArrayList<>();
            List<String> thumbnails = new ArrayList<>();
            String callId = UUID.randomUUID().toString();
            for (Member m : candidates(s, me, relaxed, false)) {
                if (!fits(me, m, strict) && !rated(me, m)) {
                    items.add(obj("userId", String.valueOf(m.userId), "trackingId", callId + ":" + m.userId,
                            "searchTypeTitle", texts[type - 1][0], "isTopSpot", boosting(m)));
                    if (m.primaryPhoto() != null) {
                        thumbnails.add(m.primaryPhotoUri(r.baseUrl()));
                    }
                }
            }
            if (!items.isEmpty()) {
                return obj("items", items, "searchType", type, "searchTypeDescription", texts[type - 1][0],
                        "searchTypeSummary", summary, "totalItems", items.size(), "thumbnails", thumbnails, "callId", callId);
            }
        }
        return obj("items", new ArrayList<>(), "searchType", 0, "searchTypeDescription", "", "searchTypeSummary", "",
                "totalItems", 0, "thumbnails", new ArrayList<>(), "callId", UUID.randomUUID().toString());
    }

    // ---- likes and connections ----

    static void like(StubServer s, Member from, Member to, String origin) {
        if (from == to) {
            throw bad("can't like yourself");
        }
        if (to.contactBlocked.contains(from.userId)) {
            throw new StubServer.ApiError(403, "this member can't be contacted");
        }
        from.liked.put(to.userId, new Date());
        from.passed.remove(to.userId);
        s.likes.add(new StubServer.Record(from.userId, to.userId, origin));
    }

    static void pass(StubServer s, Member from, Member to, String origin) {
        if (from == to) {
            throw bad("can't pass on yourself");
        }
        from.passed.add(to.userId);
        from.liked.remove(to.userId);
        s.passes.add(new StubServer.Record(from.userId, to.userId, origin));
    }

    /** Members who like m, and whose like m hasn't deleted. */
    static List<Member> likers(StubServer s, Member m) {
        List<Member> out = new ArrayList<>();
        for (Member other : s.members.values()) {
            if (other.liked.containsKey(m.userId) && !m.dismissedLikes.contains(other.userId)
                    && !m.contactBlocked.contains(other.userId)) {
                out.add(other);
            }
        }
        return out;
    }

    /** ConnectionsHistoryStatus of subject as viewer sees it. */
    static Map<String, Object> history(StubServer s, Member viewer, Member subject) {
        boolean likeSent = viewer.liked.containsKey(subject.userId);
        boolean likeReceived = subject.liked.containsKey(viewer.userId);
        Member.Message lastSent = null;
        Member.Message lastReceived = null;
        for (Member.Message m : s.messages) {
            if (m.fromUserId == viewer.userId && m.toUserId == subject.userId) {
                lastSent = m;
            } else if (m.fromUserId == subject.userId && m.toUserId == viewer.userId) {
                lastReceived = m;
            }
        }
        // A mutual like wins (3), then a received message (2), then a received like (1). With none
        // of these, the status, date and summary are null. For a mutual like, the date is the
        // later of the two likes.
        Integer status = likeSent && likeReceived ? Integer.valueOf(3) : lastReceived != null ? Integer.valueOf(2)
                : likeReceived ? Integer.valueOf(1) : null;
        Date date = status == null ? null : status == 2 ? lastReceived.sentDate
                : status == 3 ? later(viewer.liked.get(subject.userId), subject.liked.get(viewer.userId))
                : subject.liked.get(viewer.userId);
        String summary = status == null ? null : status == 3 ? "You like each other" : status == 2
                ? subject.handle + " sent you a message" : subject.handle + " likes you";
        boolean contactable = !subject.contactBlocked.contains(viewer.userId) && !viewer.contactBlocked.contains(subject.userId);
        return obj("userLikeSent", likeSent, "canSendUserLike", !likeSent && contactable,
                "canSendMessage", viewer.subscribed && contactable, "messageSent", lastSent != null,
                "messageReceived", lastReceived != null, "connectionHistoryStatus", status,
                "connectionDate", StubServer.isoDate(date), "connectionSummaryText", summary,
                "yourTurnText", status != null && lastSent == null ? "Your turn to say hi" : null,
                "messageText", lastReceived == null ? null : lastReceived.content,
                "communicationType", lastReceived == null ? null : lastReceived.type,
                "externalPhotoUrl", null, "isRff", false);
    }

    private static Date later(Date a, Date b) {
        return a.after(b) ? a : b;
    }

    private static List<Map<String, Object>> connectionItems(StubServer s, StubServer.Req r, String type) {
        Member me = r.me;
        Integer code = CONNECTION_TYPES.get(type);
        if (code == null && type.matches("\\d+")) {
            code = Integer.parseInt(type);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        // A connection counts as new when its date is after the last markasviewed for its code, or
        // after the epoch if that code was never marked.
        Date seen = me.viewedAt.getOrDefault("connection:" + code, new Date(0));
        if (code == null) {
            throw bad("unknown connection type " + type);
        } else if (code == 1 || code == 10) {
            for (Member m : likers(s, me)) {
                if (code == 10 && rated(me, m)) {
                    continue; // choose-or-lose lists only likes not yet answered
                }
                items.add(connectionItem(s, r, m, 1, m.liked.get(me.userId), seen));
            }
        } else if (code == 2) {
            for (Map.Entry<Integer, Date> e : me.liked.entrySet()) {
                Member m = s.member(e.getKey());
                if (m != null && visibleTo(me, m)) {
                    items.add(connectionItem(s, r, m, 1, e.getValue(), seen));
                }
            }
        } else if (code == 4) {
            for (Map.Entry<Integer, Date> e : me.viewedBy.entrySet()) {
                Member m = s.member(e.getKey());
                if (m != null && !me.contactBlocked.contains(m.userId)) {
                    items.add(connectionItem(s, r, m, 4, e.getValue(), seen));
                }
            }
        } else {
            // Conversation codes 5 to 8 have no list here; connectionCount counts them from
            // MessageRoutes.conversations instead.
            throw bad("connection type " + type + " is listed by the conversations route");
        }
        return items;
    }

    private static Map<String, Object> connectionItem(StubServer s, StubServer.Req r, Member m, int interaction, Date when,
            Date seen) {
        Member me = r.me;
        Member.Photo primary = m.primaryPhoto();
        boolean sent = s.messages.stream().anyMatch(x -> x.fromUserId == me.userId && x.toUserId == m.userId);
        boolean received = s.messages.stream().anyMatch(x -> x.fromUserId == m.userId && x.toUserId == me.userId);
        boolean mutual = me.liked.containsKey(m.userId) && m.liked.containsKey(me.userId);
        boolean isNew = when != null && when.after(seen);
        Map<String, Object> item = obj("userId", String.valueOf(m.userId), "handle", m.handle, "age", m.age(), "gender", m.gender,
                "photoCount", m.photos.size(), "primaryPhotoId", primary == null ? "" : primary.id,
                "primaryPhotoUri", m.primaryPhotoUri(r.baseUrl()), "photoUrl", m.primaryPhotoUri(r.baseUrl()),
                "primaryPhotoUriType", 1, "location", m.location(), "isOnline", m.isOnline(), "onlineStatus", m.isOnline() ? 1 : 0, "lastActiveDate", StubServer.isoDate(m.lastActive),
                "profileCreateDate", StubServer.isoDate(m.registered), "isNew", isNew, "isNewConnection", isNew,
                "isMutual", mutual, "isPreferred", fits(me, m, Filter.of(me)), "isUserProfileVisible", m.profileVisibility != 0,
                "messageSent", sent, "messageReceived", received, "userLikeSent", me.liked.containsKey(m.userId),
                "canSendUserLike", !me.liked.containsKey(m.userId), "isAvailableForChat", m.isOnline(),
                "isProfileHighlighted", false, "latestInteractionType", interaction,
                "latestInteractionDate", StubServer.isoDate(when), "latestInteractionId", m.userId + ":" + interaction,
                "isPrimaryPhotoLiked", false, "rank", score(me, m, true, true));
        item.put("interactionStatuses", mutual ? "Mutual" : null);
        return item;
    }

    private static int[] connectionCount(StubServer s, StubServer.Req r, String name, int code) {
        if (code <= 4 || code == 10) {
            List<Map<String, Object>> items = connectionItems(s, r, name);
            int fresh = (int) items.stream().filter(m -> Boolean.TRUE.equals(m.get("isNew"))).count();
            return new int[]{items.size(), fresh};
        }
        int total = 0;
        int unread = 0;
        for (Map.Entry<Member, List<Member.Message>> c : MessageRoutes.conversations(s, r.me).entrySet()) {
            Member other = c.getKey();
            boolean preferred = fits(r.me, other, Filter.of(r.me));
            boolean counted = code == 6 || code == 7 && preferred || code == 8 && !preferred || code == 5 && other.subscribed;
            if (counted) {
                total++;
                if (c.getValue().stream().anyMatch(m -> m.toUserId == r.me.userId && m.readDate == null)) {
                    unread++;
                }
            }
        }
        return new int[]{total, unread};
    }

    private static Object markViewed(StubServer.Req r, String prefix) {
        JsonElement types = Json.get(AccountRoutes.object(r.json()), "type");
        for (JsonElement t : Json.array(types)) {
            r.me.viewedAt.put(prefix + t.getAsInt(), new Date());
        }
        return null;
    }

    private static Date latest(Member m, String prefix) {
        Date latest = new Date(0);
        for (Map.Entry<String, Date> e : m.viewedAt.entrySet()) {
            if (e.getKey().startsWith(prefix) && e.getValue().after(latest)) {
                latest = e.getValue();
            }
        }
        return latest;
    }

    private static Map<String, Object> counts(long sent, long received, long fresh) {
        return obj("sentCount", sent, "receivedCount", received, "newReceivedCount", fresh);
    }

    // ---- Top Spot ----

    private static int remainingFree(Member m) {
        return m.subscribed && m.topSpotStart == null ? 1 : 0;
    }

    private static Map<String, Object> topSpot(Member m) {
        Map<String, Object> last = null;
        if (m.topSpotStart != null) {
            Date end = new Date(m.topSpotStart.getTime() + BOOST_MILLIS);
            // isFree is always true and remainingPurchased always 0. The only boost here is a
            // subscriber's single free one, and once it is used remainingFree stays 0.
            last = obj("isFree", true, "expirationDate", StubServer.isoMillis(end), "startDate", StubServer.isoMillis(m.topSpotStart),
                    "endDate", StubServer.isoMillis(end), "isRunning", boosting(m), "hasRun", !boosting(m));
        }
        return obj("remainingFree", remainingFree(m), "remainingPurchased", 0, "mostRecentActivation", last);
    }

    /** Who viewed the member's profile during the latest boost (after since, when given). */
    private static List<Map<String, Object>> impressions(StubServer s, StubServer.Req r, Date since) {
        List<Map<String, Object>> out = new ArrayList<>();
        Date start = r.me.topSpotStart;
        if (start == null) {
            return out;
        }
        for (StubServer.Record v : s.profileViews) {
            Member viewer = s.member(v.fromUserId);
            if (v.toUserId == r.me.userId && !v.date.before(start) && (since == null || v.date.after(since)) && viewer != null
                    && v.date.getTime() - start.getTime() < BOOST_MILLIS) {
                out.add(obj("userId", String.valueOf(viewer.userId), "handle", viewer.handle, "age", viewer.age(),
                        "location", viewer.location(), "primaryPhotoUri", viewer.primaryPhotoUri(r.baseUrl()),
                        "lastActiveDate", StubServer.isoDate(viewer.lastActive), "impressionDate", StubServer.isoDate(v.date),
                        "isOnline", viewer.isOnline(), "isTopSpot", true, "profileInfo", viewer.age() + ", " + viewer.location()));
            }
        }
        return out;
    }

    private static Date parseIso(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // Only whole-second UTC times that end in a literal Z parse. Milliseconds or an offset
            // make the route throw bad.
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
            f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            return f.parse(text);
        } catch (java.text.ParseException e) {
            throw bad("unreadable date " + text);
        }
    }
}
