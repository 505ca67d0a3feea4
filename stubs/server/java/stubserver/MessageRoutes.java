/*
 * Stand-in for the app's server, which can't be had here: conversations and messages between
 * members (sending, and reading a conversation that isn't free, need a subscription, as on the real
 * service), message filters, canned messages, icebreakers, email templates, dating coaches, and the
 * phone feature (number verification, invites between members).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import static stubserver.Json.obj;
import static stubserver.StubServer.bad;

final class MessageRoutes {

    static final String[] CANNED = {
            "Hi! Your profile made me smile.", "What's the best trip you've ever taken?",
            "We seem to have a lot in common. How's your week going?", "What do you like to do on weekends?",
            "I'd love to hear more about you."};
    static final String[][] COACHES = {
            {"CoachAna", "Ten years of helping singles write profiles that get replies."},
            {"CoachLeo", "First-date planning and conversation tips."}};
    static final String[][] TEMPLATES = {
            {"1", "Say hello", "Hi! I came across your profile and would love to get to know you."},
            {"2", "Shared interests", "It looks like we like some of the same things. What got you into them?"}};

    private MessageRoutes() {
    }

    static void register(StubServer s) {
        s.member("GET", "/api/presentation/conversations", r -> {
            String preferredOnly = r.param("IsPreferred");
            List<Object> items = new ArrayList<>();
            for (Map.Entry<Member, List<Member.Message>> c : conversations(s, r.me).entrySet()) {
                Member other = c.getKey();
                boolean preferred = preferred(r.me, other);
                if (preferredOnly != null && !preferredOnly.isEmpty() && Boolean.parseBoolean(preferredOnly) != preferred) {
                    continue;
                }
                List<Member.Message> thread = c.getValue();
                Member.Message last = thread.get(thread.size() - 1);
                Member.Photo primary = other.primaryPhoto();
                long unread = thread.stream().filter(m -> m.toUserId == r.me.userId && m.readDate == null).count();
                items.add(obj("handle", other.handle, "otherUserId", String.valueOf(other.userId), "latestMessageId", last.id,
                        "content", readable(r.me, other) ? last.content : null,
                        "sentDate", StubServer.isoDate(last.sentDate), "newMessageCount", unread,
                        "interactionEventType", last.type, "primaryPhotoId", primary == null ? null : primary.id,
                        "primaryPhotoUri", other.primaryPhotoUri(r.baseUrl()), "primaryPhotoUriType", 1, "type", last.type,
                        "mediaUri", last.mediaId == null ? null : r.baseUrl() + "/photos/" + last.mediaId + ".jpg",
                        "gender", other.gender, "isUserProfileVisible", other.profileVisibility != 0, "isOnline", other.isOnline(),
                        "lastActiveDate", StubServer.isoDate(other.lastActive), "listType", preferred ? 1 : 2));
            }
            int pageIndex = r.intParam("pageIndex", 0);
            int pageSize = Math.max(1, r.intParam("pageSize", 20));
            Object coach = r.boolParam("includeMatchCoachConversations", false) ? coachConversations(r) : null;
            return obj("matchCoachConversations", coach, "items", DiscoverRoutes.page(items, pageIndex, pageSize),
                    "totalItems", items.size());
        });
        s.member("GET", "/api/presentation/messages", r -> {
            Member other = r.other(r.required("userId"));
            if (!readable(r.me, other)) {
                throw new StubServer.ApiError(403, "reading this conversation needs a subscription");
            }
            List<Member.Message> thread = conversations(s, r.me).getOrDefault(other, new ArrayList<>());
            List<Member.Message> newestFirst = new ArrayList<>(thread);
            newestFirst.sort(Comparator.comparingLong((Member.Message m) -> m.id).reversed());
            List<Object> items = new ArrayList<>();
            for (Member.Message m : DiscoverRoutes.page(newestFirst, r.intParam("pageIndex", 0),
                    Math.max(1, r.intParam("pageSize", 20)))) {
                boolean mine = m.fromUserId == r.me.userId;
                items.add(obj("content", m.content, "sentDate", StubServer.isoDate(m.sentDate),
                        "recipientReadDate", StubServer.isoDate(m.readDate), "id", m.id, "isSender", mine, "type", m.type,
                        "direction", mine ? 1 : 2, "hasRecipientRead", m.readDate != null, "mediaId", m.mediaId,
                        "mediaUri", m.mediaId == null ? null : r.baseUrl() + "/photos/" + m.mediaId + ".jpg",
                        "userID", String.valueOf(m.fromUserId)));
            }
            boolean both = thread.stream().anyMatch(m -> m.fromUserId == r.me.userId)
                    && thread.stream().anyMatch(m -> m.fromUserId == other.userId);
            // 3: only the other wrote, from outside my filter; the app then offers its quick replies
            int status = both ? 1 : thread.stream().allMatch(m -> m.fromUserId == other.userId) && !thread.isEmpty()
                    && !preferred(r.me, other) ? 3 : 0;
            Member.Photo primary = other.primaryPhoto();
            // the id asked for (numeric from the inbox, encrypted from a link or push): the app stores the thread under it
            Map<String, Object> user = obj("userId", r.required("userId"), "handle", other.handle, "age", other.age(),
                    "location", other.location(), "primaryPhotoId", primary == null ? null : primary.id,
                    "primaryPhotoUri", other.primaryPhotoUri(r.baseUrl()), "primaryPhotoUriType", 1,
                    "lastLoginDt", StubServer.isoDate(other.lastActive), "gender", other.gender,
                    "conversationStatus", status, "onlineStatusString", other.isOnline() ? "Online now" : "Active recently");
            return obj("user", user, "conversationStatus", status, "items", items);
        });
        s.member("POST", "/api/messages", r -> {
            Member to = r.other(r.required("recipientUserId"));
            String externalId = r.param("externalId");
            int type = externalId != null && !externalId.isEmpty() ? 2 : 1;
            send(s, r.me, to, r.required("content"), type, type == 2 ? externalId : null);
            if (r.boolParam("DeleteReceivedLike", false)) {
                r.me.dismissedLikes.add(to.userId);
            }
            return null;
        });
        s.member("POST", "/api/messages/markconversationasread", r -> {
            Member other = r.other(r.required("userId"));
            long last = Long.parseLong(r.param("lastUnreadMessageId") == null ? String.valueOf(Long.MAX_VALUE)
                    : r.param("lastUnreadMessageId"));
            for (Member.Message m : s.messages) {
                if (m.fromUserId == other.userId && m.toUserId == r.me.userId && m.id <= last && m.readDate == null) {
                    m.readDate = new Date();
                }
            }
            return null;
        });
        s.member("DELETE", "/api/messages", r -> {
            Member other = r.other(r.required("userId"));
            for (Member.Message m : s.messages) {
                if (m.other(r.me.userId) == other.userId && (m.fromUserId == r.me.userId || m.toUserId == r.me.userId)) {
                    m.deletedFor.add(r.me.userId);
                }
            }
            return null;
        });
        s.member("GET", "/api/messagefiltersettings", r -> {
            Map<String, Object> filter = r.me.messageFilter;
            return filter != null ? filter : obj("lAge", r.me.seekLAge, "uAge", r.me.seekUAge, "postalCode", r.me.postalCode,
                    "distance", r.me.seekRadius, "answerIds", new ArrayList<>());
        });
        s.member("POST", "/api/messagefiltersettings", r -> {
            JsonObject body = r.form.isEmpty() ? AccountRoutes.object(r.json()) : null;
            Integer lAge = body != null ? Json.integer(body, "lAge") : Integer.valueOf(r.intParam("lAge", 18));
            Integer uAge = body != null ? Json.integer(body, "uAge") : Integer.valueOf(r.intParam("uAge", 99));
            if (lAge == null || uAge == null || lAge < 18 || lAge > uAge) {
                throw bad("lAge and uAge must be 18 or more, lower first");
            }
            List<Integer> answers = new ArrayList<>();
            if (body != null) {
                answers.addAll(Json.ints(body, "answerIds"));
            } else {
                r.params("answerIds").forEach(a -> answers.add(Integer.parseInt(a)));
            }
            String postal = body != null ? Json.str(body, "postalCode") : r.param("postalCode");
            Integer distance = body != null ? Json.integer(body, "distance") : Integer.valueOf(r.intParam("distance", 0));
            r.me.messageFilter = obj("lAge", lAge, "uAge", uAge, "postalCode", postal == null ? r.me.postalCode : postal,
                    "distance", distance == null ? 0 : distance, "answerIds", answers);
            return null;
        });
        s.member("GET", "/api/cannedmessages", r -> {
            int max = Math.max(0, r.intParam("maxResults", CANNED.length));
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < CANNED.length && i < max; i++) {
                items.add(obj("category", 1, "subCategory", i + 1, "message", CANNED[i]));
            }
            return obj("items", items);
        });
        s.member("GET", "/api/configuration/profile/nudge/icebreakers", r -> {
            List<Object> interests = new ArrayList<>();
            ProfileRoutes.ANSWERS.get(ProfileRoutes.INTERESTS).forEach((id, name) -> interests.add(obj("interestId", String.valueOf(id),
                    "interestName", name, "commonalityMessaging", List.of("You both like " + name.toLowerCase() + "!"),
                    "iceBreakerQuestions", List.of("What got you into " + name.toLowerCase() + "?"),
                    "instructionalCopy", List.of("Ask about " + name.toLowerCase() + "."))));
            return obj("interestIceBreakers", interests, "interestDefaultInstructionalCopy", List.of("Ask about their interests."),
                    "genericIceBreakers", new ArrayList<>(), "genericDefaultIceBreakerQuestions", List.of(CANNED[1], CANNED[3]));
        });
        s.member("GET", "/api/email/prepared/urlculture/*/*", r -> {
            List<Object> emails = new ArrayList<>();
            for (String[] t : TEMPLATES) {
                emails.add(obj("id", Integer.parseInt(t[0]), "text", t[2]));
            }
            return obj("emails", emails);
        });
        s.member("POST", "/api/email/bulk", r -> {
            String message = r.required("message");
            List<String> ids = new ArrayList<>();
            for (String value : r.params("recipientuserids")) {
                for (String id : value.split("[,\\s]+")) {
                    if (!id.isEmpty()) {
                        ids.add(id);
                    }
                }
            }
            if (ids.isEmpty()) {
                throw bad("no recipients");
            }
            List<Member> recipients = new ArrayList<>();
            for (String id : ids) {
                recipients.add(r.other(id));
            }
            for (Member to : recipients) {
                send(s, r.me, to, message, 1, null);
            }
            return obj("sent", recipients.size());
        });

        // ---- coaching ----
        s.member("GET", "/api/matchcoachconversations", r -> coachConversations(r));
        s.member("DELETE", "/api/matchcoachconversations", r -> {
            r.me.settings.remove("coachMessages");
            return null;
        });
        s.member("GET", "/api/matchcoachschedules", r -> {
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("America/Chicago"));
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int day = now.get(Calendar.DAY_OF_WEEK);
            boolean open = hour >= 9 && hour < 21 && day != Calendar.SUNDAY;
            return obj("coachesAvailable", open, "unavailableMessage", open ? null
                    : "Coaches are available Monday to Saturday, 9am to 9pm Central.");
        });

        // ---- the phone feature ----
        s.member("GET", "/api/phoneverifications", r -> obj("verificationStatus", r.me.phoneVerificationStatus));
        s.member("POST", "/api/phoneverifications", r -> {
            JsonObject body = AccountRoutes.object(r.json());
            String number = Json.str(body, "phoneNumber");
            if (number == null || !number.replaceAll("[^0-9]", "").matches("[0-9]{7,15}")) {
                throw bad("not a phone number: " + number);
            }
            r.me.phoneNumber = number;
            r.me.phoneVerificationStatus = 1;
            r.me.phoneCode = String.format("%04d", new java.security.SecureRandom().nextInt(10_000)); // the app's four boxes
            return obj();
        });
        s.member("PUT", "/api/phoneverifications", r -> {
            JsonObject body = AccountRoutes.object(r.json());
            String token = Json.str(body, "token");
            if (r.me.phoneCode == null || !r.me.phoneCode.equals(token)) {
                throw bad("wrong verification code");
            }
            r.me.phoneVerificationStatus = 2;
            r.me.phoneCode = null;
            return obj("verificationStatus", 2);
        });
        // stored per "inviter:invitee": 1 pending, 3 connected; the app reads them as the viewer sees them:
        // 1 an invite received, 2 an invite sent, 3 connected
        s.member("GET", "/api/presentation/matchtalkconnections", r -> {
            List<Integer> statuses = new ArrayList<>();
            r.params("status").forEach(v -> statuses.add(Integer.parseInt(v)));
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, Integer> e : s.talkConnections.entrySet()) {
                String[] pair = e.getKey().split(":");
                int from = Integer.parseInt(pair[0]);
                int to = Integer.parseInt(pair[1]);
                int seen = e.getValue() == 1 && from == r.me.userId ? 2 : e.getValue();
                if ((from == r.me.userId || to == r.me.userId) && (statuses.isEmpty() || statuses.contains(seen))) {
                    Member other = s.member(from == r.me.userId ? to : from);
                    items.add(obj("userId", String.valueOf(other.userId), "handle", other.handle, "age", other.age(),
                            "primaryPhotoUri", other.primaryPhotoUri(r.baseUrl()), "location", other.location(),
                            "isOnline", other.isOnline(), "phoneNumber", seen == 3 ? other.phoneNumber : null,
                            "sentDate", StubServer.isoDate(s.talkDates.get(e.getKey())),
                            "isNewConnection", seen == 3 && to == r.me.userId, "connectionStatus", seen));
                }
            }
            int max = Math.max(1, r.intParam("maxResults", r.intParam("pageSize", 50)));
            return obj("items", DiscoverRoutes.page(items, r.intParam("pageIndex", 0), max));
        });
        s.member("POST", "/api/matchtalkconnections", r -> {
            Member to = r.other(r.required("userId"));
            if (!r.me.subscribed || !r.me.matchTalk || r.me.phoneVerificationStatus != 2) {
                throw new StubServer.ApiError(403, "the phone feature needs a subscription, the add-on and a verified number");
            }
            if (to.contactBlocked.contains(r.me.userId) || to == r.me) {
                throw new StubServer.ApiError(403, "this member can't be invited");
            }
            s.talkConnections.put(r.me.userId + ":" + to.userId, 1);
            s.talkDates.put(r.me.userId + ":" + to.userId, new Date());
            return null;
        });
        s.member("PUT", "/api/matchtalkconnections", r -> {
            Member sender = r.other(r.required("senderUserId"));
            String key = sender.userId + ":" + r.me.userId;
            if (!s.talkConnections.containsKey(key)) {
                throw StubServer.notFound("no invite from " + sender.userId);
            }
            int status = r.intParam("inviteStatus", -1);
            if (status < 1 || status > 2) {
                throw bad("inviteStatus must be 1 (accept) or 2 (decline)");
            }
            if (status == 1 && r.me.phoneVerificationStatus != 2) {
                throw new StubServer.ApiError(403, "verify your number first");
            }
            if (status == 1) {
                s.talkConnections.put(key, 3);
            } else {
                s.talkConnections.remove(key);
            }
            return obj("inviteStatus", status, "senderUserId", String.valueOf(sender.userId));
        });
        s.member("DELETE", "/api/matchtalkconnections", r -> {
            Member other = r.other(r.required("userId"));
            s.talkConnections.remove(r.me.userId + ":" + other.userId);
            s.talkConnections.remove(other.userId + ":" + r.me.userId);
            return null;
        });
        s.member("GET", "/api/presentation/voicemails", r -> {
            List<Object> items = new ArrayList<>();
            for (Map.Entry<Integer, StubServer.Record> e : new TreeMap<>(s.voicemails).entrySet()) {
                if (e.getValue().toUserId == r.me.userId) {
                    Member from = s.member(e.getValue().fromUserId);
                    items.add(obj("voicemailId", e.getKey(), "userId", String.valueOf(from.userId), "handle", from.handle,
                            "age", from.age(), "primaryPhotoUri", from.primaryPhotoUri(r.baseUrl()), "location", from.location(),
                            "isOnline", from.isOnline(), "audioUri", r.baseUrl() + "/voicemails/" + e.getKey() + ".mp3",
                            "duration", 12, "hasRecipientListened", false, "sentDate", StubServer.isoDate(e.getValue().date)));
                }
            }
            return obj("items", DiscoverRoutes.page(items, 0, Math.max(1, r.intParam("maxResults", 20))));
        });
        s.member("DELETE", "/api/voicemails/*", r -> {
            String id = r.group(1);
            StubServer.Record v = id == null || !id.matches("\\d{1,9}") ? null : s.voicemails.get(Integer.parseInt(id));
            if (v == null || v.toUserId != r.me.userId) {
                throw StubServer.notFound("no voicemail " + id);
            }
            s.voicemails.remove(Integer.parseInt(id));
            return null;
        });
    }

    /** The phone feature's state between viewer and subject, as a profile's matchPhoneStatus names it. */
    static String phoneStatus(StubServer s, Member viewer, Member subject) {
        if (!subject.matchTalk) {
            return "DoesntHaveFeature";
        }
        Integer sent = s.talkConnections.get(viewer.userId + ":" + subject.userId);
        Integer received = s.talkConnections.get(subject.userId + ":" + viewer.userId);
        return Integer.valueOf(3).equals(sent) || Integer.valueOf(3).equals(received) ? "Connected"
                : sent != null ? "SentPending" : received != null ? "ReceivedPending" : "NotConnected";
    }

    /** Sends a message; the sender needs a subscription, and neither may have blocked the other. */
    static Member.Message send(StubServer s, Member from, Member to, String content, int type, String mediaId) {
        if (from == to) {
            throw bad("can't message yourself");
        }
        if (content.trim().isEmpty() || content.length() > 5000) {
            throw bad("a message needs 1 to 5000 characters");
        }
        if (!from.subscribed) {
            throw new StubServer.ApiError(403, "sending messages needs a subscription");
        }
        if (to.contactBlocked.contains(from.userId) || from.contactBlocked.contains(to.userId)) {
            throw new StubServer.ApiError(403, "this member can't be contacted");
        }
        Member.Message m = new Member.Message(s.newId(), from.userId, to.userId, content, type, mediaId);
        s.messages.add(m);
        return m;
    }

    /** Whether me may read the conversation with other: free to an unpaid reader is a paid sender's conversation. */
    static boolean readable(Member me, Member other) {
        return me.subscribed || other.subscribed;
    }

    /** The member's conversations, each in sent order, the most recent conversation first. */
    static Map<Member, List<Member.Message>> conversations(StubServer s, Member me) {
        Map<Member, List<Member.Message>> byOther = new LinkedHashMap<>();
        for (Member.Message m : s.messages) {
            if ((m.fromUserId == me.userId || m.toUserId == me.userId) && !m.deletedFor.contains(me.userId)) {
                Member other = s.member(m.other(me.userId));
                if (other != null && !me.contactBlocked.contains(other.userId)) {
                    byOther.computeIfAbsent(other, k -> new ArrayList<>()).add(m);
                }
            }
        }
        List<Map.Entry<Member, List<Member.Message>>> entries = new ArrayList<>(byOther.entrySet());
        entries.sort(Comparator.comparingLong((Map.Entry<Member, List<Member.Message>> e) ->
                e.getValue().get(e.getValue().size() - 1).id).reversed());
        Map<Member, List<Member.Message>> sorted = new LinkedHashMap<>();
        entries.forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }

    /** Whether other passes the member's message filter (or, without one, their seek criteria). */
    static boolean preferred(Member me, Member other) {
        Map<String, Object> filter = me.messageFilter;
        if (filter == null) {
            return DiscoverRoutes.fits(me, other, DiscoverRoutes.Filter.of(me));
        }
        DiscoverRoutes.Filter f = DiscoverRoutes.Filter.of(me);
        f.useSeekAttributes = false;
        f.lAge = ((Number) filter.get("lAge")).intValue();
        f.uAge = ((Number) filter.get("uAge")).intValue();
        f.radius = ((Number) filter.get("distance")).intValue();
        Geo.City center = Geo.byPostal((String) filter.get("postalCode"));
        if (center != null) {
            f.latitude = center.latitude;
            f.longitude = center.longitude;
        }
        for (Object id : (List<?>) filter.get("answerIds")) {
            f.answerIds.add(((Number) id).intValue());
        }
        return DiscoverRoutes.fits(me, other, f);
    }

    private static Map<String, Object> coachConversations(StubServer.Req r) {
        List<Object> coaches = new ArrayList<>();
        for (String[] c : COACHES) {
            coaches.add(obj("handle", c[0], "primaryPhotoUri", r.baseUrl() + ProfileRoutes.SILHOUETTE, "bio", c[1]));
        }
        Object stored = r.me.settings.get("coachMessages");
        List<?> items = stored instanceof List ? (List<?>) stored : new ArrayList<>();
        return obj("maxResults", items.size(), "totalItems", items.size(), "coaches", coaches, "items", items,
                "talkedWithCoach", !items.isEmpty());
    }
}
