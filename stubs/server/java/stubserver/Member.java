/*
 * Stand-in for the app's server, which can't be had here: one member as the server keeps it
 * (account, self and seek profile, attributes, essays, photos, settings, likes, blocks, views),
 * with the JSON blocks that several routes share.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Member {

    public static final int MALE = 1;
    public static final int FEMALE = 2;

    public final int userId;
    public String encryptedUserId;
    public String email;
    public String password;
    public String handle;
    public String firstName;
    public int gender = MALE;
    public int seekGender = FEMALE;
    public Date birthDate;
    public int brandId = 1;
    public String urlCode;

    public int countryCode;
    public int stateCode;
    public int cityCode;
    public String postalCode;
    public double latitude;
    public double longitude;
    public int heightCm;

    public int seekLAge = 18;
    public int seekUAge = 99;
    public int seekLHeightCm;
    public int seekUHeightCm;
    public int seekRadius = 50; // miles
    public int distanceUnit = 1;
    public int heightUnit = 1;

    public final Map<Integer, List<Integer>> selfAttributes = new ConcurrentHashMap<>();
    public final Map<Integer, List<Integer>> seekAttributes = new ConcurrentHashMap<>();
    public final Map<Integer, Integer> seekWeights = new ConcurrentHashMap<>();
    public final Map<Integer, String> essays = new ConcurrentHashMap<>();
    public final Map<Integer, Integer> schools = new ConcurrentHashMap<>(); // education level -> school id
    public final Map<String, String> userData = new ConcurrentHashMap<>();
    public final Map<String, String> profileFields = new ConcurrentHashMap<>(); // free text: work, company, ...
    public final Map<String, Object> settings = new ConcurrentHashMap<>();
    public final Map<Integer, List<Integer>> registrationAnswers = new ConcurrentHashMap<>();
    public final List<Photo> photos = new CopyOnWriteArrayList<>();

    public final Map<Integer, Date> liked = new ConcurrentHashMap<>();      // members this one likes
    public final Set<Integer> passed = ConcurrentHashMap.newKeySet();       // members this one passed
    public final Set<Integer> dismissedLikes = ConcurrentHashMap.newKeySet(); // likes received, deleted
    public final Map<Integer, Date> viewedBy = new ConcurrentHashMap<>();    // who viewed this profile
    public final Set<Integer> searchBlocked = ConcurrentHashMap.newKeySet(); // hidden from this one's search
    public final Set<Integer> contactBlocked = ConcurrentHashMap.newKeySet(); // blocked from contact
    public final Map<String, Date> viewedAt = new ConcurrentHashMap<>();    // "connection:N"/"interaction:N" -> marked viewed

    public boolean subscribed;
    public boolean profileSubmitted;
    public boolean approvalPending; // the first submission, until StubServer.approveProfile (moderation)
    public boolean ageValidated;
    public int profileVisibility = 1;
    public int notificationMask = 0xFFFF;
    public String pushToken;
    public boolean emailAlerts = true;
    public boolean smsAlerts;
    public String mobileNumber;
    public String phoneNumber;
    public int phoneVerificationStatus; // 0 none, 1 pending, 2 verified
    public String phoneCode;
    public boolean matchTalk; // the phone add-on, bought on a web rate card: only a test sets it
    public int profileReviews; // Profile Pro Lite reviews granted with a subscription: only a test sets them
    public Map<String, Object> messageFilter;
    public Date topSpotStart;
    public Date registered = new Date();
    public Date lastActive = new Date();

    Member(int userId) {
        this.userId = userId;
    }

    /** A stored photo: its bytes (null when the app sent only a digest), caption and approval. */
    public static final class Photo {
        public final String id;
        public byte[] bytes;
        public String digest;
        public String caption = "";
        public int approvalStatus = 2; // APPROVED: nobody moderates here
        public String contentType = "image/jpeg";

        Photo(String id) {
            this.id = id;
        }
    }

    /** One message between two members. */
    public static final class Message {
        public final long id;
        public final int fromUserId;
        public final int toUserId;
        public final String content;
        public final int type; // 1 message, 2 photo comment
        public final String mediaId;
        public final Date sentDate = new Date();
        public Date readDate;
        public final Set<Integer> deletedFor = ConcurrentHashMap.newKeySet();

        Message(long id, int fromUserId, int toUserId, String content, int type, String mediaId) {
            this.id = id;
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.content = content;
            this.type = type;
            this.mediaId = mediaId;
        }

        int other(int userId) {
            return fromUserId == userId ? toUserId : fromUserId;
        }

        @Override
        public String toString() {
            return fromUserId + "->" + toUserId + " " + content;
        }
    }

    public int age() {
        if (birthDate == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    public boolean isOnline() {
        return System.currentTimeMillis() - lastActive.getTime() < 15 * 60 * 1000L;
    }

    public boolean isBirthday() {
        if (birthDate == null) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar now = Calendar.getInstance();
        return birth.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && birth.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }

    public Photo primaryPhoto() {
        for (Photo p : photos) {
            return p;
        }
        return null;
    }

    public Photo photo(String id) {
        for (Photo p : photos) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    void moveTo(Geo.City city) {
        countryCode = city.countryCode;
        stateCode = city.stateCode;
        cityCode = city.cityCode;
        postalCode = city.zipCodes.get(0);
        latitude = city.latitude;
        longitude = city.longitude;
    }

    Geo.City city() {
        Geo.City c = Geo.byCityCode(cityCode);
        return c != null ? c : Geo.byPostal(postalCode);
    }

    String location() {
        Geo.City c = city();
        return c == null ? "" : c.label();
    }

    /**
     * The seek profile a new member starts with: ten years either side, 4'4" to 6'10" (the span of the app's seek
     * height editor), within 50 miles.
     */
    void defaultSeek() {
        int age = age();
        seekLAge = Math.max(18, age - 10);
        seekUAge = Math.max(seekLAge, age + 10);
        seekLHeightCm = 132;
        seekUHeightCm = 208;
    }

    double milesTo(Member other) {
        return Geo.miles(latitude, longitude, other.latitude, other.longitude);
    }

    static Date parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd", "MM/dd/yyyy", "yyyy/MM/dd", "MM-dd-yyyy", "yyyyMMdd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text.trim()); // text after the date (a time) is ignored
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    static String genderName(int gender) {
        return gender == FEMALE ? "Female" : "Male";
    }

    /** 1 or 2 from "1"/"2"/"Male"/"Female"/"M"/"F"; 0 when unknown. */
    static int genderCode(String value) {
        if (value == null) {
            return 0;
        }
        String v = value.trim().toLowerCase(Locale.ROOT);
        if (v.equals("1") || v.equals("male") || v.equals("m") || v.equals("man")) {
            return MALE;
        }
        if (v.equals("2") || v.equals("female") || v.equals("f") || v.equals("woman")) {
            return FEMALE;
        }
        return 0;
    }

    // ---- shared JSON blocks ---------------------------------------------------------------------

    /** A photo's URL; without a photo, the silhouette URL the app shows its own placeholder for. */
    String photoUri(String baseUrl, Photo p) {
        return p == null ? baseUrl + ProfileRoutes.SILHOUETTE : baseUrl + "/photos/" + p.id + ".jpg";
    }

    String primaryPhotoUri(String baseUrl) {
        return photoUri(baseUrl, primaryPhoto());
    }

    /**
     * SessionUser, the /rest session user (login, current user, registration). A first submission
     * stays pending until a test approves it.
     */
    Map<String, Object> profile2(String authToken, String baseUrl, List<Map<String, Object>> tests) {
        return Json.obj("Age", age(), "AuthToken", authToken, "BrandId", brandId, "CityCode", cityCode,
                "CountryCode", countryCode, "CustomerCarCustomerCareFAQLinkeFAQLink", baseUrl + "/help/faq",
                "Email", email, "EmailAlerts", emailAlerts, "EncryptedUserId", encryptedUserId,
                "FreeTrialLink", baseUrl + "/subscribe/subscribe.aspx", "Gender", genderName(gender),
                "Handle", handle, "IsSubscribed", subscribed, "LAge", seekLAge, "Mobile", mobileNumber,
                "Postal", postalCode, "PreviousLoginDate", "/Date(" + lastActive.getTime() + "+0000)/",
                "ProfileStatus", !profileSubmitted ? "NeverSubmitted" : approvalPending ? "FirstTimeSubmissionPending" : "Approved", "PromoId", null,
                "SeekingGender", genderName(seekGender), "SmsAlerts", smsAlerts, "StateCode", stateCode,
                "SubscriptionConfirmationPage", baseUrl + "/subscribe/purchaseconfirm.aspx", "Tests", tests,
                "UAge", seekUAge, "UserId", userId,
                "UrlCode", urlCode != null && urlCode.matches("\\d+") ? Integer.parseInt(urlCode) : 1);
    }

    Map<String, Object> locationBlock() {
        return Json.obj("cityCode", Json.list(cityCode), "stateCode", stateCode, "countryCode", countryCode,
                "postalCode", postalCode);
    }

    /** The G4 userSummary block, as seen by viewer (null: by nobody in particular). */
    Map<String, Object> userSummary(String baseUrl, Member viewer) {
        Photo primary = primaryPhoto();
        Map<String, Object> self = Json.obj("age", age(), "height", heightCm, "gender", gender, "location", locationBlock());
        Map<String, Object> seek = Json.obj("lAge", seekLAge, "uAge", seekUAge, "gender", seekGender,
                "location", locationBlock(), "withinRadius", seekRadius);
        boolean online = isOnline();
        String uri = photoUri(baseUrl, primary);
        return Json.obj("userId", String.valueOf(userId), "handle", handle, "headline", essays.getOrDefault(1, ""),
                "isBirthday", isBirthday(), "primaryPhotoId", primary == null ? "" : primary.id,
                "photoCount", photos.size(), "primaryPhotoThumbnailUri", uri,
                "gender", gender, "self", self, "seek", seek, "isProfileHighlighted", false,
                "profileCreateDt", StubServer.isoDate(registered), "profileUpdateDt", StubServer.isoDate(lastActive),
                "lastLoginDt", StubServer.isoDate(lastActive), "lastOnlineDt", StubServer.isoDate(lastActive),
                "isOnline", online, "isAvailableForChat", online, "isUserProfileVisible", profileVisibility != 0,
                "isMyProfileVisible", viewer == null || viewer.profileVisibility != 0,
                "isNew", System.currentTimeMillis() - registered.getTime() < 7L * 24 * 3600 * 1000,
                "primaryPhotoUri", uri, "primaryPhotoUriType", 1,
                "onlineStatus", online ? 1 : 0, "onlineStatusString", online ? "Online now" : "Active recently");
    }

    /** ProfilePhoto items (the gallery and the G4 profile). */
    List<Map<String, Object>> profilePhotos(String baseUrl, boolean own) {
        List<Map<String, Object>> out = new ArrayList<>();
        int ordinal = 0;
        for (Photo p : photos) {
            if (!own && p.approvalStatus != 2) {
                continue;
            }
            out.add(Json.obj("id", p.id, "uri", photoUri(baseUrl, p), "isPrimary", ordinal == 0,
                    "isPrimaryCapable", true, "ordinal", ordinal, "caption", p.caption, "approvalStatus", p.approvalStatus,
                    "totalPhotoCommentsCount", 0, "totalPhotoLikesCount", 0, "captionApprovalStatus", 2, "hidden", false));
            ordinal++;
        }
        return out;
    }

    /** [{attributeType, answerIds}] */
    static List<Map<String, Object>> attributeList(Map<Integer, List<Integer>> attributes) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Integer>> e : new java.util.TreeMap<>(attributes).entrySet()) {
            out.add(Json.obj("attributeType", e.getKey(), "answerIds", e.getValue()));
        }
        return out;
    }

    /** Answer ids of this member that the other member's seek answers ask for. */
    List<Integer> answersMatching(Member seeker) {
        Set<Integer> mine = new LinkedHashSet<>();
        for (Map.Entry<Integer, List<Integer>> e : seeker.seekAttributes.entrySet()) {
            List<Integer> own = selfAttributes.get(e.getKey());
            if (own != null) {
                for (Integer id : own) {
                    if (e.getValue().contains(id)) {
                        mine.add(id);
                    }
                }
            }
        }
        return new ArrayList<>(mine);
    }

    Map<String, Object> snapshotSettings() {
        Map<String, Object> out = new LinkedHashMap<>(settings);
        out.put("profileVisibility", profileVisibility);
        out.putIfAbsent("optInForFlyBy", false); // missed connections
        return out;
    }

    @Override
    public String toString() {
        return userId + ":" + handle;
    }
}
