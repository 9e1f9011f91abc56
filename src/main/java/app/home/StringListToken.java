package app.home;

import java.util.List;

/**
 * Captures List<String> as a full generic type, so the JSON mapper can build a string list.
 */
class StringListToken extends reflect.TypeCapture<List<String>> {
}
