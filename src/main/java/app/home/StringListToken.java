/*
 * Gson type token that carries the List<String> type for parsing JSON arrays of strings.
 */
package app.home;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListToken extends TypeToken<List<String>> {
}
