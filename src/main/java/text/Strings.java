package text;

public class Strings extends StringsBase {
    /**
     * Returns a string containing the first [n] characters from this string, or the entire string if
     * this string is shorter.
     */
    public static final String take(String text, int n) {
        // A null text fails the parameter check before anything else runs.
        checks.Preconditions.checkParameter("<this>", text);
        // Negative counts are rejected. A count above the length is clamped, so take("abc", 5)
        // returns "abc".
        if (!(n >= 0)) {
            String message = format.Messages.concat("Requested character count ", n, " is less than zero.");
            throw new IllegalArgumentException(message.toString());
        }
        int length = text.length();
        if (n > length) {
            n = length;
        }
        String result = text.substring(0, n);
        checks.Preconditions.checkValue("this as java.lang.String\u2026ing(startIndex, endIndex)", result);
        return result;
    }
}
