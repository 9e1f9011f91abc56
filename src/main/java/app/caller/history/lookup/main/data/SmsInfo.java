package app.caller.history.lookup.main.data;

/** One SMS-banking template: what it does, the text to send and the number it goes to. */
public final class SmsInfo {
    public String title;
    public String message;
    public String detail;
}
