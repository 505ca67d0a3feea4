/*
 * Stand-in for the app's server, which can't be had here: small helpers that build the JSON
 * answers (maps and lists that Gson writes) and read JSON request bodies.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

    private Json() {
    }

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** {"items": items, "totalItems": n, ...more} */
    static Map<String, Object> items(List<?> items, Object... more) {
        Map<String, Object> map = obj(more);
        map.put("items", items);
        map.putIfAbsent("totalItems", items.size());
        return map;
    }

    /** {"Payload": payload}, the /rest wrapper. */
    static Map<String, Object> payload(Object payload) {
        return obj("Payload", payload);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer integer(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : (int) e.getAsDouble();
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = get(o, key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (!item.isJsonNull()) {
                    out.add((int) item.getAsDouble());
                }
            }
        }
        return out;
    }

    /** A key looked up without case, as the app mixes "op"/"Op" and "path"/"Path". */
    static JsonElement get(JsonObject o, String key) {
        if (o.has(key)) {
            return o.get(key);
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    static JsonArray array(JsonElement e) {
        if (e == null || !e.isJsonArray()) {
            throw StubServer.bad("expected a JSON array");
        }
        return e.getAsJsonArray();
    }
}
