/*
 * Stand-in for the app's server, which can't be had here: the profile routes (regions, surveys,
 * self and seek profile, attributes, essays, schools, settings, key/value data, location, the
 * profile views of self and others) and the photo routes (upload, store, serve, reorder,
 * primary, captions, delete).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Json.obj;
import static stubserver.Json.payload;
import static stubserver.StubServer.bad;

final class ProfileRoutes {

    static final int MAX_PHOTOS = 26;
    /** Where members without a photo point; the app shows its own placeholder for such URLs. */
    static final String SILHOUETTE = "/silhouettes/silhouette.png";
    /** An 8x8 grey PNG, for image loaders that fetch the silhouette URL anyway. */
    static final byte[] SILHOUETTE_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR4nGM4gQMwDC0JAJwulgGh6TLjAAAAAElFTkSuQmCC");

    /**
     * The profile questions, under the form keys the app's onboarding and edit screens switch on:
     * attribute type (the number the app posts for that form key) -> self form key, seek form key, text;
     * then answer id -> answer: the app's own answer codes and words (its attributes/ lists, strings code_N).
     */
    static final Map<Integer, String[]> QUESTIONS = new LinkedHashMap<>();
    static final Map<Integer, Map<Integer, String>> ANSWERS = new LinkedHashMap<>();
    static final int INTERESTS = 55;
    /** Multiple-answer questions. */
    static final List<Integer> MULTI = List.of(INTERESTS, 10, 20, 67);
    /** Questions of the edit screens alone: the onboarding and the surveys don't ask them. */
    static final List<Integer> EDIT_ONLY = List.of(20, 11, 29, 67);
    /** The mini essays' prompts: the essay type each answer's text is saved under -> title, hint. */
    static final Map<Integer, String[]> PROMPTS = new LinkedHashMap<>();

    static {
        question(4, "bodyType", "seekBodyType", "Body type", 45, "Slender", 46, "About average", 47, "Athletic and toned",
                48, "A few extra pounds");
        question(9, "edu", "seekEducation", "Education", 80, "High school", 81, "Some college", 82, "Associate degree",
                83, "Bachelor's degree", 84, "Graduate degree", 85, "PhD / post-doctoral");
        question(31, "smoke", "seekSmoke", "Smoking", 297, "No way", 298, "Occasionally", 299, "Daily", 300, "Cigar aficionado",
                302, "Trying to quit");
        question(8, "drink", "seekDrink", "Drinking", 76, "Don't drink", 77, "Drink socially", 561, "Drink occasionally",
                78, "Drink regularly");
        question(28, "wantKids", "seekWantKids", "Want children", 272, "Definitely want kids", 273, "Want kids someday",
                274, "Don't want kids", 275, "Not sure about kids", 276, "Open to kids");
        question(30, "religion", "seekReligion", "Religion", 721, "Spiritual but not religious", 284, "Agnostic", 285, "Atheist",
                286, "Buddhist / Taoist", 287, "Christian / Catholic", 288, "Christian / LDS", 293, "Christian / Evangelical",
                289, "Christian / Protestant", 290, "Christian / Other", 291, "Hindu", 292, "Jewish", 294, "Muslim / Islam",
                295, "Other faith", 296, "No religion");
        // the app labels an interest's id from the one table of answer ids (responseCodes): no other question's id
        question(INTERESTS, "interests", null, "Interests", 171, "Travel", 172, "Music", 173, "Sports", 174, "Cooking",
                175, "Movies");
        question(22, "marital", "seekMarital", "Relationship status", 221, "Never married", 223, "Divorced", 224, "Widowed",
                222, "Separated");
        question(5, "haskids", "seekHaveKids", "Have children", 57, "Have kids at home", 56, "Don't have kids",
                58, "Have kids, not at home", 59, "Have kids, sometimes at home");
        question(18, "income", "seekIncome", "Income", 111, "Less than 25,000", 112, "25,000 to 50,000",
                113, "50,000 to 100,000", 114, "More than 100,000");
        question(10, "ethnic", "seekEthnicity", "Ethnicity", 88, "Black / African descent", 89, "Latino / Hispanic", 87, "Asian",
                91, "Native American", 90, "Middle Eastern", 94, "East Indian", 92, "Pacific Islander", 93, "White / Caucasian",
                686, "Mestizo", 687, "Indigenous", 688, "Mixed race", 689, "Mulatto", 95, "Other ethnicity");
        question(20, "Language", null, "Languages", 190, "Hindi", 192, "Japanese", 197, "Spanish", 183, "Arabic", 185, "Dutch",
                186, "English", 189, "Hebrew", 191, "Italian", 188, "German", 193, "Korean", 195, "Portuguese", 194, "Norwegian",
                196, "Russian", 187, "French", 184, "Chinese", 203, "Urdu", 200, "Tagalog", 199, "Swedish", 504, "Other language");
        question(11, "selfExercise", null, "Exercise", 96, "Never exercise", 97, "Exercise 1-2 times per week",
                98, "Exercise 3-4 times per week", 99, "Exercise 5 or more times per week");
        question(29, "Politic", null, "Political views", 278, "Ultra conservative", 279, "Conservative", 280, "Middle of the road",
                281, "Liberal", 282, "Very liberal", 283, "Non-conformist");
        question(67, "HavePet", null, "Pets", 161, "Dog", 162, "Cat", 163, "Other pets", 164, "No pets");
        PROMPTS.put(40, new String[]{"My perfect Sunday", "Coffee, a long walk, ..."});
        PROMPTS.put(41, new String[]{"I'm known for", "What my friends say about me"});
        PROMPTS.put(42, new String[]{"I'm looking for", "Someone who ..."});
    }

    private static void question(int type, String selfKey, String seekKey, String text, Object... answers) {
        QUESTIONS.put(type, new String[]{selfKey, seekKey, text});
        Map<Integer, String> map = new LinkedHashMap<>();
        for (int i = 0; i < answers.length; i += 2) {
            map.put((Integer) answers[i], (String) answers[i + 1]);
        }
        ANSWERS.put(type, map);
    }

    /** The attribute type a form key names (self or seek), or 0. */
    static int typeOfKey(String key, boolean seekKey) {
        for (Map.Entry<Integer, String[]> q : QUESTIONS.entrySet()) {
            String k = q.getValue()[seekKey ? 1 : 0];
            if (k != null && k.equalsIgnoreCase(key)) {
                return q.getKey();
            }
        }
        return 0;
    }

    private ProfileRoutes() {
    }

    static void register(StubServer s) {
        // ---- reference data ----
        s.open("GET", "/rest/region", r -> {
            Map<Integer, Object> countries = new LinkedHashMap<>();
            for (Geo.City c : Geo.CITIES) {
                countries.putIfAbsent(c.countryCode, region(c.iso2, c.countryCode, true, c.iso2, c.countryName));
            }
            return payload(new ArrayList<>(countries.values()));
        });
        s.open("GET", "/rest/region/countryCode=*", r -> {
            int country = Integer.parseInt(r.group(1));
            Map<Integer, Object> states = new LinkedHashMap<>();
            for (Geo.City c : Geo.CITIES) {
                if (c.countryCode == country) {
                    states.putIfAbsent(c.stateCode, region(c.stateAbbr, c.stateCode, true, c.iso2, c.stateName));
                }
            }
            if (states.isEmpty()) {
                throw StubServer.notFound("no country " + country);
            }
            return payload(new ArrayList<>(states.values()));
        });
        s.open("GET", "/rest/region/countryCode=*/stateCode=*", r -> {
            int country = Integer.parseInt(r.group(1));
            int state = Integer.parseInt(r.group(2));
            List<Object> cities = new ArrayList<>();
            for (Geo.City c : Geo.CITIES) {
                if (c.countryCode == country && c.stateCode == state) {
                    cities.add(region(c.zipCodes.get(0), c.cityCode, false, c.iso2, c.cityName));
                }
            }
            if (cities.isEmpty()) {
                throw StubServer.notFound("no state " + state + " in country " + country);
            }
            return payload(cities);
        });
        s.open("GET", "/api/getheightrange/sitecode=*/*/*", r -> {
            int height = (int) Double.parseDouble(r.group(2));
            if (height < 100 || height > 250) {
                throw bad("height in cm out of range: " + height);
            }
            String seek = r.group(3).toLowerCase(Locale.ROOT);
            boolean isMan = seek.startsWith("male") || seek.startsWith("man") || seek.startsWith("1");
            boolean seeksMan = seek.endsWith("male") && !seek.endsWith("female") || seek.endsWith("man") && !seek.endsWith("woman")
                    || seek.endsWith("1");
            int below = isMan && !seeksMan ? 30 : !isMan && seeksMan ? 5 : 15;
            int above = isMan && !seeksMan ? 5 : !isMan && seeksMan ? 30 : 15;
            return obj("minCm", Math.max(120, height - below), "maxCm", Math.min(230, height + above));
        });
        s.open("GET", "/api/onboardingsurvey/sitecode=*/*/*", r -> payload(surveySections(r)));
        s.open("GET", "/api/onboardingsurvey/v2/sitecode=*/*/*", r -> payload(surveySections(r)));
        s.member("POST", "/api/registrationsurvey", r -> {
            JsonArray responses = Json.array(Json.get(AccountRoutes.object(r.json()), "Responses"));
            for (JsonElement e : responses) {
                JsonObject q = e.getAsJsonObject();
                int type = Json.integer(q, "QuestionId");
                List<Integer> ids = new ArrayList<>();
                for (JsonElement a : Json.array(Json.get(q, "Answers"))) {
                    ids.add(Json.integer(a.getAsJsonObject(), "AnswerId"));
                }
                if (type == 0 && ids.isEmpty()) {
                    continue; // a picker question (height, age) has no answers to keep
                }
                checkAnswers(type, ids);
                r.me.registrationAnswers.put(type, ids);
                r.me.selfAttributes.put(type, ids);
            }
            return null;
        });
        s.member("GET", "/rest/editprofilesurvey/userid=*/sitecode=*", r -> payload(editSurvey(r.me)));
        s.member("GET", "/api/editprofilesurvey/v1/userid=*/sitecode=*", r -> payload(editSections(r.me)));

        // ---- own profile ----
        s.member("PATCH", "/api/users", r -> {
            for (JsonElement e : Json.array(r.json())) {
                JsonObject op = e.getAsJsonObject();
                String path = Json.str(op, "path");
                JsonElement raw = Json.get(op, "value");
                String value = Json.str(op, "value");
                if (path == null || path.toLowerCase(Locale.ROOT).contains("firstname")) {
                    if (raw == null || !raw.isJsonPrimitive() || !raw.getAsJsonPrimitive().isString()) {
                        throw bad("a first name is text");
                    }
                    AccountRoutes.checkFirstName(value);
                    r.me.firstName = value.trim();
                } else {
                    r.me.settings.put(path.replace("/", ""), value);
                }
            }
            return obj();
        });
        s.member("PATCH", "/api/selfprofiles/*", r -> {
            Member m = own(r);
            for (JsonElement e : Json.array(r.json())) {
                applyProfile(m, e.getAsJsonObject(), false);
            }
            return obj();
        });
        s.member("PATCH", "/api/seekprofiles/*", r -> {
            Member m = own(r);
            for (JsonElement e : Json.array(r.json())) {
                applyProfile(m, e.getAsJsonObject(), true);
            }
            return obj();
        });
        s.member("POST", "/api/selfattributes", r -> {
            JsonObject body = AccountRoutes.object(r.json());
            int type = Json.integer(body, "attributeType");
            List<Integer> ids = Json.ints(body, "answerIds");
            checkAnswers(type, ids);
            r.me.selfAttributes.put(type, ids);
            return obj();
        });
        s.member("GET", "/api/selfattributes", r -> {
            Member m = r.param("userId") == null ? r.me : r.other(r.param("userId"));
            int type = r.intParam("attributeType", 0);
            Map<Integer, List<Integer>> chosen = new LinkedHashMap<>();
            m.selfAttributes.forEach((t, ids) -> {
                if (type == 0 || t == type) {
                    chosen.put(t, ids);
                }
            });
            return Json.items(Member.attributeList(chosen));
        });
        s.member("POST", "/api/seekattributes", r -> {
            JsonObject body = AccountRoutes.object(r.json());
            int type = Json.integer(body, "attributeType");
            List<Integer> ids = Json.ints(body, "answerIds");
            checkAnswers(type, ids);
            r.me.seekAttributes.put(type, ids);
            Integer weight = Json.integer(body, "weight");
            r.me.seekWeights.put(type, weight == null ? 1 : weight);
            return obj();
        });
        StubServer.Handler saveEssay = r -> {
            JsonObject body = AccountRoutes.object(r.json());
            Integer type = Json.integer(body, "attributeType");
            if (type == null) {
                type = r.intParam("attributeType", -1);
            }
            String text = Json.str(body, "text");
            if (type < 0 || text == null) {
                throw bad("an essay needs attributeType and text");
            }
            if (text.length() > 4000) {
                throw bad("essay too long");
            }
            r.me.essays.remove(r.intParam("attributeType", type)); // a PUT replaces the essay its query names
            r.me.essays.put(type, text);
            return obj();
        };
        s.member("POST", "/api/selfessays", saveEssay);
        s.member("PUT", "/api/selfessays", saveEssay);
        s.member("DELETE", "/api/selfessays", r -> {
            r.me.essays.remove(Integer.parseInt(r.required("attributeType"))); // deleting twice is fine
            return obj();
        });
        s.member("POST", "/api/userschools", r -> {
            JsonObject body = AccountRoutes.object(r.json());
            Integer school = Json.integer(body, "schoolId");
            Integer level = Json.integer(body, "educationLevel");
            if (school == null || level == null || Geo.SCHOOLS.stream().noneMatch(x -> x.id == school)) {
                throw bad("unknown school or education level");
            }
            r.me.schools.put(level, school);
            return obj();
        });
        s.member("DELETE", "/api/userschools", r -> {
            r.me.schools.remove(Integer.parseInt(r.required("educationLevel")));
            return obj();
        });
        s.member("POST", "/api/users/submitprofile", r -> {
            r.me.approvalPending |= !r.me.profileSubmitted;
            r.me.profileSubmitted = true;
            return obj();
        });
        s.member("POST", "/rest/location", r -> {
            double lat = Double.parseDouble(r.required("latitude"));
            double lon = Double.parseDouble(r.required("longitude"));
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                throw bad("no such place");
            }
            r.me.moveTo(Geo.nearest(lat, lon).get(0));
            r.me.latitude = lat;
            r.me.longitude = lon;
            return obj();
        });

        // ---- settings and key/value data ----
        s.member("GET", "/api/usersettings", r -> r.me.snapshotSettings());
        s.member("PATCH", "/api/usersettings", r -> {
            for (JsonElement e : Json.array(r.json())) {
                JsonObject op = e.getAsJsonObject();
                String path = Json.str(op, "path");
                JsonElement value = Json.get(op, "value");
                if (path == null || value == null || !value.isJsonPrimitive()) {
                    throw bad("a setting needs path and value");
                }
                String key = path.replace("/", "");
                if (key.equalsIgnoreCase("ProfileVisibility")) {
                    r.me.profileVisibility = value.getAsInt();
                } else if (value.getAsJsonPrimitive().isBoolean()) {
                    r.me.settings.put(key, value.getAsBoolean());
                } else if (value.getAsJsonPrimitive().isNumber()) {
                    r.me.settings.put(key, value.getAsInt());
                } else {
                    r.me.settings.put(key, value.getAsString());
                }
            }
            return ""; // Call<String>: a JSON string
        });
        s.member("GET", "/api/userdata", r -> {
            List<Object> items = new ArrayList<>();
            for (String key : r.params("key")) {
                if (r.me.userData.containsKey(key)) {
                    items.add(obj("key", key, "value", r.me.userData.get(key)));
                }
            }
            return obj("items", items);
        });
        s.member("POST", "/api/userdata", r -> {
            for (JsonElement e : Json.array(r.json())) {
                String key = Json.str(e.getAsJsonObject(), "key");
                if (key == null || key.isEmpty()) {
                    throw bad("a value needs a key");
                }
                String value = Json.str(e.getAsJsonObject(), "value");
                if (value == null) {
                    r.me.userData.remove(key);
                } else {
                    r.me.userData.put(key, value);
                }
            }
            return null;
        });

        // ---- profiles of self and others ----
        s.member("GET", "/api/presentation/profile", r -> {
            String id = r.param("userId");
            Member subject = id == null || id.isEmpty() ? r.me : r.other(id);
            if (subject != r.me) {
                if (subject.contactBlocked.contains(r.me.userId)) {
                    throw StubServer.notFound("profile not available");
                }
                subject.viewedBy.put(r.me.userId, new Date());
                s.profileViews.add(new StubServer.Record(r.me.userId, subject.userId, r.param("trackingId")));
            }
            return presentationProfile(s, r, subject);
        });
        StubServer.Handler legacyProfile = r -> {
            Member subject = r.other(r.group(1));
            return payload(List.of(legacyProfile(r, subject)));
        };
        s.member("GET", "/api/android/user/*/profile", legacyProfile);

        // ---- photos ----
        s.open("GET", SILHOUETTE, r -> new StubServer.Reply(200, "image/png", SILHOUETTE_PNG));
        s.open("GET", "/photos/*", r -> {
            String id = r.group(1).replaceAll("\\.[a-z]+$", "");
            for (Member m : s.members.values()) {
                Member.Photo p = m.photo(id);
                if (p != null && p.bytes != null) {
                    return new StubServer.Reply(200, p.contentType, p.bytes);
                }
            }
            throw StubServer.notFound("no photo " + id);
        });
        s.member("POST", "/api/my/photo", r -> {
            byte[] bytes = r.parts.containsKey("photo") ? r.parts.get("photo") : r.parts.get("file");
            if (bytes == null) {
                throw bad("no photo part");
            }
            JsonObject data = r.form.containsKey("data")
                    ? AccountRoutes.object(com.google.gson.JsonParser.parseString(r.form.get("data").get(0))) : new JsonObject();
            Member.Photo p = addPhoto(s, r.me, bytes, null, Json.str(data, "Caption"),
                    Boolean.TRUE.equals(data.has("isPrimary") && Json.get(data, "isPrimary").getAsBoolean()));
            return obj("message", p.id);
        });
        s.member("POST", "/rest/certification/userid=*/certificationType=6/logpagecode=false/sitecode=*", r -> {
            Member.Photo p = addPhoto(s, r.me, r.body, null, "", false);
            return obj("PhotoId", p.id);
        });
        s.member("POST", "/api/userphotos", r -> {
            List<Object> results = new ArrayList<>();
            for (JsonElement e : Json.array(r.json())) {
                JsonObject item = e.getAsJsonObject();
                String data = Json.str(item, "data");
                byte[] bytes = decodeImage(data);
                try {
                    boolean primary = Json.get(item, "isPrimary") != null && !Json.get(item, "isPrimary").isJsonNull()
                            && Json.get(item, "isPrimary").getAsBoolean();
                    if (bytes == null && (data == null || data.isEmpty())) {
                        results.add(obj("wasPhotoAdded", false, "id", null, "errorCode", Json.str(item, "url") == null
                                || Json.str(item, "url").isEmpty() ? 5 : 3));
                        continue;
                    }
                    Member.Photo p = addPhoto(s, r.me, bytes, bytes == null ? data : null, Json.str(item, "caption"), primary);
                    results.add(obj("wasPhotoAdded", true, "id", p.id, "errorCode", 0));
                } catch (PhotoError pe) {
                    results.add(obj("wasPhotoAdded", false, "id", null, "errorCode", pe.code));
                }
            }
            return Json.items(results);
        });
        s.member("GET", "/api/userphotos", r -> {
            Member m = r.param("userId") == null ? r.me : r.other(r.param("userId"));
            boolean own = m == r.me && r.boolParam("includePending", true);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> p : m.profilePhotos(r.baseUrl(), own)) {
                items.add(obj("id", p.get("id"), "uri", p.get("uri"), "isPrimary", p.get("isPrimary"),
                        "isPrimaryCapable", true, "ordinal", p.get("ordinal"),
                        "caption", r.boolParam("includeCaptions", true) ? p.get("caption") : null,
                        "approvalStatus", p.get("approvalStatus")));
            }
            return obj("items", items);
        });
        s.member("GET", "/api/presentation/photogallery", r -> {
            Member m = r.param("photoOwnerId") == null ? r.me : r.other(r.param("photoOwnerId"));
            return obj("items", m.profilePhotos(r.baseUrl(), m == r.me));
        });
        s.member("PATCH", "/api/userphotos/*", r -> {
            Member.Photo p = ownPhoto(r, r.group(1));
            for (JsonElement e : Json.array(r.json())) {
                JsonObject op = e.getAsJsonObject();
                String path = String.valueOf(Json.str(op, "path")).replace("/", "").toLowerCase(Locale.ROOT);
                String verb = String.valueOf(Json.str(op, "op")).toLowerCase(Locale.ROOT);
                JsonElement value = Json.get(op, "value");
                if (path.equals("isprimary")) {
                    if (value != null && value.getAsBoolean()) {
                        r.me.photos.remove(p);
                        r.me.photos.add(0, p);
                    }
                } else if (path.equals("caption")) {
                    String caption = verb.equals("remove") || value == null || value.isJsonNull() ? "" : value.getAsString();
                    if (caption.length() > 200) {
                        throw bad("caption too long");
                    }
                    p.caption = caption;
                } else {
                    throw bad("can't patch " + path);
                }
            }
            return obj();
        });
        s.member("DELETE", "/api/userphotos/*", r -> {
            r.me.photos.remove(ownPhoto(r, r.group(1)));
            return obj();
        });
        s.member("PUT", "/api/userphotos/reorder", r -> {
            JsonObject body = AccountRoutes.object(r.json());
            List<Member.Photo> order = new ArrayList<>();
            order.add(ownPhoto(r, Json.str(body, "primaryPhotoImageId")));
            JsonElement rest = Json.get(body, "secondaryPhotoImageIds");
            if (rest != null && rest.isJsonArray()) {
                for (JsonElement id : rest.getAsJsonArray()) {
                    Member.Photo p = ownPhoto(r, id.getAsString());
                    if (!order.contains(p)) {
                        order.add(p);
                    }
                }
            }
            for (Member.Photo p : r.me.photos) {
                if (!order.contains(p)) {
                    order.add(p); // photos the request left out keep their relative order at the end
                }
            }
            r.me.photos.clear();
            r.me.photos.addAll(order);
            return obj();
        });
        s.member("PUT", "/rest/photo/sitecode=*/userid=*", r -> {
            Member.Photo p = ownPhoto(r, r.required("PhotoId"));
            String caption = r.param("caption");
            p.caption = caption == null ? "" : caption;
            return obj();
        });
    }

    // ---- helpers ----

    private static Map<String, Object> region(String abbreviation, int code, boolean hasSub, String iso2, String name) {
        return obj("Abbreviation", abbreviation, "Code", code, "HasSubRegions", hasSub, "Iso2", iso2, "Name", name);
    }

    /** The member a /selfprofiles/{id} path names: the caller's own id, handle or encrypted id. */
    private static Member own(StubServer.Req r) {
        String id = r.group(1);
        if (id != null && r.server.findMember(id) != r.me) {
            throw new StubServer.ApiError(403, "can only change your own profile");
        }
        return r.me;
    }

    static void checkAnswers(int type, List<Integer> ids) {
        Map<Integer, String> answers = ANSWERS.get(type);
        if (answers == null) {
            throw bad("no attribute type " + type);
        }
        for (Integer id : ids) {
            if (!answers.containsKey(id)) {
                throw bad("answer " + id + " doesn't belong to attribute " + type);
            }
        }
    }

    /**
     * Question items (Question / EditProfileQuestion) for the given attribute types, with the self or
     * seek form keys, answers marked as chosen from the given attributes, in the order of types. Without
     * types: every question but the edit screens' own, height and age pickers first, as questions without answers.
     */
    private static List<Object> questions(Map<Integer, List<Integer>> chosen, int age, boolean seek, List<Integer> types) {
        List<Object> list = new ArrayList<>();
        if (types == null) {
            list.add(picker(seek ? "seekAge" : "height", seek ? "Age range" : "Height"));
            if (seek) {
                list.add(picker("heightSeek", "Height range"));
            }
        }
        for (Integer type : types != null ? types : QUESTIONS.keySet()) {
            String[] q = QUESTIONS.get(type);
            String key = q[seek ? 1 : 0];
            if (key == null || types == null && (EDIT_ONLY.contains(type) || type == 28 && age >= 50)) {
                continue; // the children question is asked of younger members only
            }
            List<Object> answers = new ArrayList<>();
            for (Map.Entry<Integer, String> a : ANSWERS.get(type).entrySet()) {
                boolean selected = chosen != null && chosen.getOrDefault(type, List.of()).contains(a.getKey());
                answers.add(obj("questionId", type, "attributeId", a.getKey(), "answerValue", String.valueOf(a.getKey()),
                        "answerText", a.getValue(), "isDefault", false, "isSelected", selected));
            }
            boolean multi = seek || MULTI.contains(type);
            list.add(obj("questionId", type, "attributeId", type, "formKey", key,
                    "questionText", q[2], "displayTitle", q[2], "minimumLength", 0,
                    "maximumLength", multi ? answers.size() : 1, "answerList", answers));
        }
        return list;
    }

    private static Map<String, Object> heightAnswer(int value) {
        return obj("answerValue", String.valueOf(value), "answerText", String.valueOf(value), "isSelected", true);
    }

    private static Map<String, Object> picker(String formKey, String text) {
        // the self height picker counts inches from its minimum and starts at its one answer; the seek
        // height picker's range is the seek height editor's, 4'4" to 6'10" in inches
        boolean height = formKey.equals("height");
        boolean seekHeight = formKey.equals("heightSeek");
        return obj("questionId", 0, "attributeId", 0, "formKey", formKey, "questionText", text, "displayTitle", text,
                "minimumLength", height ? 54 : seekHeight ? 52 : 0, "maximumLength", height ? 84 : seekHeight ? 82 : 0,
                "answerList", height ? List.of(obj("answerValue", "66", "answerText", "5' 6\"")) : new ArrayList<>());
    }

    /** Onboarding sections for /{age}/{selfSeekGender}: type 1 asks about oneself, type 2 about the match, type 3 the essays. */
    private static List<Object> surveySections(StubServer.Req r) {
        int age = Integer.parseInt(r.group(2));
        if (age < 18 || age > 120) {
            throw bad("age out of range: " + age);
        }
        // the mini essays' prompts: each answer's value is the essay type its text is saved under
        List<Object> self = questions(r.me == null ? null : r.me.selfAttributes, age, false, null);
        List<Object> prompts = new ArrayList<>();
        PROMPTS.forEach((type, p) -> prompts.add(obj("answerValue", String.valueOf(type), "answerText", p[0], "hintText", p[1])));
        self.add(obj("questionId", 0, "formKey", "miniEssays", "displayTitle", "Pick a prompt and answer it", "answerList", prompts));
        return Json.list(
                obj("sectionType", 1, "displayTitle", "About you", "questionList", self),
                obj("sectionType", 2, "displayTitle", "About your match",
                        "questionList", questions(r.me == null ? null : r.me.seekAttributes, age, true, null)),
                obj("sectionType", 3, "displayTitle", "In your own words", "questionList", Json.list(
                        obj("questionId", 38, "formKey", "headline", "questionText", "About yourself", "answerList", List.of()),
                        obj("questionId", 39, "formKey", "intro", "questionText", "Write it later", "answerList", List.of()))));
    }

    /** The legacy edit survey: groups of sections of questions. */
    private static Map<String, Object> editSurvey(Member m) {
        return obj("groupList", Json.list(
                obj("displayTitle", "About me", "sectionList", Json.list(obj("displayTitle", "Basics",
                        "questionList", questions(m.selfAttributes, m.age(), false, null)))),
                obj("displayTitle", "About my match", "sectionList", Json.list(obj("displayTitle", "Preferences",
                        "questionList", questions(m.seekAttributes, m.age(), true, null))))));
    }

    /** EditProfileSection items: SELF (1) with basics and essays, SEEK (2) with the match's answers. */
    private static List<Object> editSections(Member m) {
        Geo.City city = m.city();
        List<Object> essays = new ArrayList<>();
        // her essays, then every prompt she has not answered, with no text
        Map<Integer, String> texts = new LinkedHashMap<>(m.essays);
        PROMPTS.keySet().forEach(type -> texts.putIfAbsent(type, null));
        texts.forEach((type, text) -> essays.add(obj("attributeType", type,
                "displayTitle", PROMPTS.containsKey(type) ? PROMPTS.get(type)[0] : "In my own words",
                "hint", "Say something about yourself", "text", text, "pendingText", null, "approvalStatus", text == null ? null : 2)));
        Map<String, Object> top = obj("sectionType", 1, "displayTitle", "About me", "name",
                m.firstName != null ? m.firstName : m.handle, "hometownCityCode", m.cityCode,
                "hometownDisplayName", m.location(), "hometownCityName", city == null ? "" : city.cityName,
                "hometownStateShortName", city == null ? "" : city.stateAbbr, "gender", m.gender, "genderSeek", m.seekGender,
                "zipCode", m.postalCode, "age", m.age(), "questionList", new ArrayList<>(), "essayList", new ArrayList<>());
        // the self subsections in the order the edit screens read them by index: basics (height, body type,
        // marital status; then interests and income; and the essays, which the edit screens read from basics),
        // background, lifestyle (pets by its title)
        List<Object> basicsList = questions(m.selfAttributes, m.age(), false, List.of(4, 22, INTERESTS, 18));
        basicsList.add(0, picker("height", "Height"));
        Map<String, Object> basics = obj("sectionType", 2, "displayTitle", "Basics", "gender", m.gender,
                "genderSeek", m.seekGender, "zipCode", m.postalCode, "age", m.age(),
                "questionList", basicsList, "essayList", essays);
        Map<String, Object> background = obj("sectionType", 3, "displayTitle", "Background",
                "questionList", questions(m.selfAttributes, m.age(), false, List.of(10, 20, 30, 9)), "essayList", new ArrayList<>());
        Map<String, Object> lifestyle = obj("sectionType", 5, "displayTitle", "Lifestyle",
                "questionList", questions(m.selfAttributes, m.age(), false, List.of(5, 28, 31, 8, 11, 29, 67)), "essayList", new ArrayList<>());
        List<Object> seek = new ArrayList<>();
        Object[][] parts = {{3, "Background", List.of(9, 30, 10, 22, 18, 5)}, {4, "Appearance", List.of(4)},
                {5, "Lifestyle", List.of(31, 8, 28)}};
        for (Object[] part : parts) {
            @SuppressWarnings("unchecked")
            List<Object> list = questions(m.seekAttributes, m.age(), true, (List<Integer>) part[2]);
            if ((Integer) part[0] == 4) {
                // the range as the edit screens read it: inches low and high, then centimetres low and high
                Map<String, Object> range = picker("heightSeek", "Height range");
                range.put("answerList", Json.list(heightAnswer(Math.round(m.seekLHeightCm / 2.54f)),
                        heightAnswer(Math.round(m.seekUHeightCm / 2.54f)), heightAnswer(m.seekLHeightCm), heightAnswer(m.seekUHeightCm)));
                list.add(0, range);
            }
            seek.add(obj("sectionType", part[0], "displayTitle", part[1], "gender", m.gender, "genderSeek", m.seekGender,
                    "zipCode", m.postalCode, "age", m.age(), "questionList", list, "essayList", new ArrayList<>()));
        }
        return Json.list(
                obj("sectionType", 1, "displayTitle", "About me", "subSections", Json.list(top, basics, background, lifestyle),
                        "withinRadius", m.seekRadius, "minAge", m.seekLAge, "maxAge", m.seekUAge, "seekZip", m.postalCode),
                obj("sectionType", 2, "displayTitle", "About my match", "subSections", seek, "withinRadius", m.seekRadius,
                        "minAge", m.seekLAge, "maxAge", m.seekUAge, "seekZip", m.postalCode));
    }

    /**
     * One PATCH entry of /selfprofiles (seek = false) or /seekprofiles (seek = true). The app sends
     * some fields through either route, so both know every field; only "gender" depends on the route.
     * Heights come in inches (below 100) or centimetres.
     */
    private static void applyProfile(Member m, JsonObject op, boolean seek) {
        String path = String.valueOf(Json.str(op, "path")).replace("/", "").toLowerCase(Locale.ROOT);
        String value = Json.str(op, "value");
        if (value == null) {
            throw bad("missing value for " + path);
        }
        switch (path) {
            case "height":
            case "heightcm":
                m.heightCm = heightCm(value);
                break;
            case "postalcode":
            case "postal":
            case "zipcode": {
                Geo.City c = Geo.byPostal(value);
                if (c == null) {
                    throw bad("unknown postal code " + value);
                }
                m.moveTo(c);
                m.postalCode = value;
                break;
            }
            case "citycode":
            case "hometowncitycode": {
                Geo.City c = Geo.byCityCode(Integer.parseInt(value));
                if (c == null) {
                    throw bad("unknown city " + value);
                }
                if (path.equals("citycode")) {
                    m.moveTo(c);
                }
                break;
            }
            case "gender":
            case "seekgender":
            case "genderseek":
                int g = Member.genderCode(value);
                if (g == 0) {
                    throw bad("unknown gender " + value);
                }
                if (seek || !path.equals("gender")) {
                    m.seekGender = g;
                } else {
                    m.gender = g;
                }
                break;
            case "firstname":
                AccountRoutes.checkFirstName(value);
                m.firstName = value.trim();
                break;
            case "lage":
                m.seekLAge = Math.max(18, Integer.parseInt(value));
                break;
            case "uage":
                m.seekUAge = Integer.parseInt(value);
                break;
            case "lheight":
                m.seekLHeightCm = heightCm(value);
                break;
            case "uheight":
                m.seekUHeightCm = heightCm(value);
                break;
            case "withinradius":
            case "distance":
                m.seekRadius = Integer.parseInt(value);
                break;
            case "distanceunit":
                m.distanceUnit = Integer.parseInt(value);
                break;
            case "heightunit":
                m.heightUnit = Integer.parseInt(value);
                break;
            default:
                int selfType = typeOfKey(path, false);
                int seekType = typeOfKey(path, true);
                String verb = String.valueOf(Json.str(op, "op")).toLowerCase(Locale.ROOT);
                if (seekType != 0) {
                    applyAnswer(m.seekAttributes, seekType, value, verb);
                } else if (selfType != 0 || path.matches("\\d+")) {
                    int type = selfType != 0 ? selfType : Integer.parseInt(path);
                    applyAnswer(seek ? m.seekAttributes : m.selfAttributes, type, value, verb);
                } else if (path.matches("[a-z][a-z0-9]*") && value.length() <= 200) {
                    m.profileFields.put(path, value); // free-text fields such as work or company
                } else {
                    throw bad("unknown profile field " + path);
                }
        }
        if (m.seekLAge > m.seekUAge) {
            throw bad("lower age above upper age");
        }
    }

    private static int heightCm(String value) {
        double h = Double.parseDouble(value);
        if (h < 0 || h > 250) {
            throw bad("height out of range: " + value);
        }
        return h == 0 ? 0 : (int) Math.round(h < 100 ? h * 2.54 : h);
    }

    /** Answer ids ("45" or "171,172") for an attribute: "add" adds them, "remove" takes them out, else they replace. */
    private static void applyAnswer(Map<Integer, List<Integer>> target, int type, String value, String verb) {
        List<Integer> ids = new ArrayList<>();
        for (String id : value.split("[,\\s]+")) {
            if (!id.isEmpty()) {
                ids.add(Integer.parseInt(id));
            }
        }
        checkAnswers(type, ids);
        List<Integer> now = new ArrayList<>(target.getOrDefault(type, List.of()));
        if (verb.equals("add")) {
            ids.stream().filter(id -> !now.contains(id)).forEach(now::add);
        } else if (verb.equals("remove")) {
            now.removeAll(ids);
        } else {
            now.clear();
            now.addAll(ids);
        }
        target.put(type, now);
    }

    /** A photo that can't be added, with its PhotoErrorCode. */
    static final class PhotoError extends StubServer.ApiError {
        final int code;

        PhotoError(int code, String message) {
            super(400, message);
            this.code = code;
        }
    }

    static byte[] decodeImage(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(data);
            return imageType(bytes) != null ? bytes : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String imageType(byte[] b) {
        if (b == null || b.length < 4) {
            return null;
        }
        if ((b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) {
            return "image/jpeg";
        }
        if ((b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F') {
            return "image/webp";
        }
        return null;
    }

    /** Adds a photo from its bytes, or (when the app sends only a digest) from the digest alone. */
    static Member.Photo addPhoto(StubServer s, Member m, byte[] bytes, String digestOnly, String caption, boolean primary)
            throws Exception {
        if (m.photos.size() >= MAX_PHOTOS) {
            throw new PhotoError(2, "photo collection full");
        }
        String digest = digestOnly;
        if (bytes != null) {
            if (imageType(bytes) == null) {
                throw new PhotoError(5, "not an image");
            }
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            digest = Base64.getEncoder().encodeToString(sha.digest(bytes));
        }
        for (Member.Photo p : m.photos) {
            if (digest != null && (digest.equals(p.digest) || hexEquals(digest, p.digest))) {
                throw new PhotoError(1, "duplicate photo");
            }
        }
        Member.Photo p = new Member.Photo(String.valueOf(s.newId()));
        p.bytes = bytes;
        p.digest = digest;
        p.caption = caption == null ? "" : caption;
        if (bytes != null) {
            p.contentType = imageType(bytes);
        }
        if (primary) {
            m.photos.add(0, p);
        } else {
            m.photos.add(p);
        }
        return p;
    }

    private static boolean hexEquals(String hexOrBase64, String base64) {
        if (base64 == null || hexOrBase64.length() != 64) {
            return false;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : Base64.getDecoder().decode(base64)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equalsIgnoreCase(hexOrBase64);
    }

    private static Member.Photo ownPhoto(StubServer.Req r, String id) {
        Member.Photo p = id == null ? null : r.me.photo(id);
        if (p == null) {
            throw StubServer.notFound("no photo " + id + " of yours");
        }
        return p;
    }

    /** UserProfileResponse: the G4 profile of subject as the caller sees it. */
    static Map<String, Object> presentationProfile(StubServer s, StubServer.Req r, Member subject) {
        Member viewer = r.me;
        String base = r.baseUrl();
        int unit = r.intParam("heightUnit", 1); // the app's HeightUnit: 0 inches, 1 cm
        float perUnit = unit == 0 ? 2.54f : 1f;
        Map<String, Object> selfProfile = obj("gender", subject.gender, "height", Math.round(subject.heightCm / perUnit * 10) / 10f,
                "heightUnit", unit,
                "cityCode", String.valueOf(subject.cityCode), "postalCode", subject.postalCode,
                "hometownCityCode", subject.cityCode, "approvalStatus", 2);
        Map<String, Object> seekProfile = obj("uAge", subject.seekUAge, "lAge", subject.seekLAge,
                "uHeight", Math.round(subject.seekUHeightCm / perUnit * 10) / 10f,
                "lHeight", Math.round(subject.seekLHeightCm / perUnit * 10) / 10f,
                "gender", String.valueOf(subject.seekGender), "cityCode", String.valueOf(subject.cityCode),
                "postalCode", subject.postalCode, "withinRadius", subject.seekRadius, "distanceUnit", subject.distanceUnit,
                "heightUnit", unit);
        List<Object> essays = new ArrayList<>();
        subject.essays.forEach((type, text) -> essays.add(obj("attributeType", type, "text", text)));
        List<Object> seekAttributes = new ArrayList<>();
        subject.seekAttributes.forEach((type, ids) -> seekAttributes.add(obj("attributeType", type, "answerIds", ids,
                "weight", subject.seekWeights.getOrDefault(type, 1))));
        Map<String, Object> fullProfile = obj("selfProfile", selfProfile,
                "selfAttributes", Member.attributeList(subject.selfAttributes), "selfEssays", essays,
                "selfPendingEssays", new ArrayList<>(), "seekProfile", seekProfile, "seekAttributes", seekAttributes);
        List<Object> schools = new ArrayList<>();
        subject.schools.forEach((level, id) -> Geo.SCHOOLS.stream().filter(x -> x.id == id).findFirst().ifPresent(
                school -> schools.add(obj("id", id, "userId", String.valueOf(subject.userId), "schoolId", id,
                        "schoolName", school.name, "educationLevel", level))));
        List<Integer> shared = new ArrayList<>();
        subject.selfAttributes.forEach((type, ids) -> ids.stream()
                .filter(id -> viewer.selfAttributes.getOrDefault(type, List.of()).contains(id)).forEach(shared::add));
        int age = subject.age();
        int viewerAge = viewer.age();
        Map<String, Object> similarities = obj(
                "selfAge", age >= viewer.seekLAge && age <= viewer.seekUAge,
                "selfHeight", heightFits(subject.heightCm, viewer), "selfGender", subject.gender == viewer.seekGender,
                "seekAge", viewerAge >= subject.seekLAge && viewerAge <= subject.seekUAge,
                "seekHeight", heightFits(viewer.heightCm, subject), "seekGender", viewer.gender == subject.seekGender,
                "selfToSeekAnswerIds", subject.answersMatching(viewer), "seekToSelfAnswerIds", viewer.answersMatching(subject),
                "selfToSelfAnswerIds", shared);
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("userSummary", subject.userSummary(base, viewer));
        details.put("userRank", obj("userId", String.valueOf(subject.userId), "rank", subject.photos.isEmpty() ? 1 : 2));
        details.put("matchPhone", obj("phoneNumber", subject == viewer ? subject.phoneNumber : null,
                "verificationStatus", subject.phoneVerificationStatus));
        details.put("matchTalkStatus", subject.phoneVerificationStatus == 2 ? 1 : 0);
        details.put("privateModeStatus", subject.profileVisibility == 0 ? 1 : 0);
        details.put("similarities", similarities);
        details.put("photos", subject.profilePhotos(base, subject == viewer));
        details.put("selfLocation", subject.location());
        details.put("seekLocation", subject.location());
        details.put("hometownLocation", subject.location());
        details.put("fullProfile", fullProfile);
        details.put("colleges", new ArrayList<>());
        details.put("schools", schools);
        details.put("connectionsHistoryStatus", subject == viewer ? null : DiscoverRoutes.history(s, viewer, subject));
        details.put("searchBlocked", viewer.searchBlocked.contains(subject.userId));
        details.put("contactBlocked", viewer.contactBlocked.contains(subject.userId));
        Map<String, Object> response = new LinkedHashMap<>(details);
        response.put("profile", details);
        return response;
    }

    private static boolean heightFits(int heightCm, Member seeker) {
        return heightCm == 0 || (seeker.seekLHeightCm == 0 || heightCm >= seeker.seekLHeightCm)
                && (seeker.seekUHeightCm == 0 || heightCm <= seeker.seekUHeightCm);
    }

    /** The legacy PascalCase UserProfile. */
    private static Map<String, Object> legacyProfile(StubServer.Req r, Member m) {
        Geo.City c = m.city();
        Member.Photo primary = m.primaryPhoto();
        boolean theyMessaged = r.server.messages.stream().anyMatch(x -> x.fromUserId == m.userId && x.toUserId == r.me.userId);
        boolean youMessaged = r.server.messages.stream().anyMatch(x -> x.fromUserId == r.me.userId && x.toUserId == m.userId);
        Map<String, Object> p = obj("Handle", m.handle, "Age", m.age(), "UserId", m.userId, "EncryptedUserId", m.encryptedUserId,
                "Gender", Member.genderName(m.gender), "Seeking", Member.genderName(m.seekGender), "HeightCm", m.heightCm,
                "DisplayHeight", m.heightCm == 0 ? "" : m.heightCm + " cm", "CityCode", m.cityCode,
                "CityName", c == null ? "" : c.cityName, "StateAbv", c == null ? "" : c.stateAbbr,
                "StateName", c == null ? "" : c.stateName, "PhotoCount", m.photos.size(),
                "PrimaryPhotoGuid", primary == null ? null : primary.id, "primaryPhotoUri", m.primaryPhotoUri(r.baseUrl()),
                "ImageUrl", m.primaryPhotoUri(r.baseUrl()), "OnlineNow", m.isOnline(), "EssayText", m.essays.getOrDefault(1, ""),
                "LAge", m.seekLAge, "UAge", m.seekUAge, "LHeightCm", m.seekLHeightCm, "UHeightCm", m.seekUHeightCm,
                "SeekDistance", m.seekRadius, "SeekPostalCode", m.postalCode, "Approved", true, "ProfileOn", m.profileVisibility != 0,
                "ProfileVisibility", m.profileVisibility, "CanSendUserLike", m != r.me && !r.me.liked.containsKey(m.userId),
                "BlockedFromContact", r.me.contactBlocked.contains(m.userId),
                "BlockedFromSearch", r.me.searchBlocked.contains(m.userId), "YouEmailedThem", youMessaged,
                "TheyEmailedYou", theyMessaged, "HasEmailedYou", theyMessaged, "LoginDate", StubServer.isoDate(m.lastActive),
                "DaysAgo", String.valueOf((System.currentTimeMillis() - m.lastActive.getTime()) / 86400000L));
        p.put("IsViewerPrivateModeSubscriber", false);
        p.put("matchPhoneStatus", MessageRoutes.phoneStatus(r.server, r.me, m));
        Map<Integer, String> codes = Map.of(4, "BodyType", 9, "Education", 31, "Smoke", 8, "Drink", 28, "WantKids",
                30, "Religion", 22, "Marital", 5, "HaveKids", 18, "Income", 10, "Ethnic");
        for (Map.Entry<Integer, String> code : codes.entrySet()) {
            int type = code.getKey();
            List<Integer> own = m.selfAttributes.getOrDefault(type, List.of());
            p.put(code.getValue(), type == 10 ? joined(own) : own.isEmpty() ? 0 : own.get(0)); // Ethnic is text
            p.put("Seek" + code.getValue(), joined(m.seekAttributes.getOrDefault(type, List.of())));
        }
        List<String> interests = new ArrayList<>();
        List<String> common = new ArrayList<>();
        for (Integer id : m.selfAttributes.getOrDefault(INTERESTS, List.of())) {
            interests.add(ANSWERS.get(INTERESTS).get(id));
            if (r.me.selfAttributes.getOrDefault(INTERESTS, List.of()).contains(id)) {
                common.add(ANSWERS.get(INTERESTS).get(id));
            }
        }
        p.put("Interests", String.join(", ", interests));
        p.put("CommonInterests", String.join(", ", common));
        long lInches = Math.round(m.seekLHeightCm / 2.54);
        long uInches = Math.round(m.seekUHeightCm / 2.54);
        p.put("LHeightFt", lInches / 12);
        p.put("LHeightIn", lInches % 12);
        p.put("UHeightFt", uInches / 12);
        p.put("UHeightIn", uInches % 12);
        int asked = Math.max(1, r.me.seekAttributes.size());
        p.put("PercentMatch", m == r.me ? 100 : Math.min(100, m.answersMatching(r.me).size() * 100 / asked));
        p.put("PendingPhotoCount", (int) m.photos.stream().filter(x -> x.approvalStatus != 2).count());
        p.put("JobEssay", m.profileFields.getOrDefault("work", m.profileFields.getOrDefault("job", "")));
        StringBuilder schools = new StringBuilder();
        m.schools.values().forEach(id -> Geo.SCHOOLS.stream().filter(x -> x.id == id).findFirst()
                .ifPresent(x -> schools.append(schools.length() == 0 ? "" : ", ").append(x.name)));
        p.put("MyEducation", schools.toString());
        return p;
    }

    private static String joined(List<Integer> ids) {
        StringBuilder out = new StringBuilder();
        for (Integer id : ids) {
            out.append(out.length() == 0 ? "" : ",").append(id);
        }
        return out.toString();
    }

    static String utf8(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }
}
