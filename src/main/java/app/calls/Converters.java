package app.calls;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.Map;

public final class Converters {
    /**
     * Null in gives null out, so a null map round-trips as a null column.
     */
    public static String toJson(Map<String, Integer> map) {
        if (map == null) {
            return null;
        }
        tc.h_2 serializer = new tc.h_2();
        Type type = new ad.a_2<Map<String, Integer>>() {
        }.b;
        StringWriter stringWriter = new StringWriter();
        try {
            serializer.f(map, type, serializer.e(stringWriter));
            return stringWriter.toString();
        } catch (IOException e) {
            throw new tc.m_2(e);
        }
    }

    /**
     * Null in gives null out; the result's element types rest only on the unchecked cast.
     */
    public static Map<String, Integer> fromJson(String json) {
        if (json == null) {
            return null;
        }
        return (Map) new tc.h_2().b(json, new ad.a_2<Map<String, Integer>>() {
        }.b);
    }
}
