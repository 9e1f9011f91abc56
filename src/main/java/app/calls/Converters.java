/*
 * Converts the phone-number map to and from a JSON string with Gson, and passes null through
 * unchanged in both directions.
 */
package app.calls;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.Map;

public final class Converters {
    public static String toJson(Map<String, Integer> map) {
        if (map == null) {
            return null;
        }
        Gson serializer = new Gson();
        // The TypeToken keeps the generic Map<String, Integer> type, which erasure would otherwise
        // lose.
        Type type = new TypeToken<Map<String, Integer>>() {
        }.getType();
        StringWriter stringWriter = new StringWriter();
        try {
            serializer.toJson(map, type, serializer.newJsonWriter(stringWriter));
            return stringWriter.toString();
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked as a JsonIOException.
            throw new JsonIOException(e);
        }
    }

    public static Map<String, Integer> fromJson(String json) {
        if (json == null) {
            return null;
        }
        return (Map) new Gson().fromJson(json, new TypeToken<Map<String, Integer>>() {
        }.getType());
    }
}
