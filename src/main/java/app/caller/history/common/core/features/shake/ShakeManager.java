package app.caller.history.common.core.features.shake;

/** One screen's shake detection: its options, the stored settings and its receiver. */
public final class ShakeManager {
    public final ShakeOptions options;
    public ShakePreferences preferences;
    public ShakeReceiver receiver;

    public ShakeManager(ShakeOptions options) {
        this.options = options;
    }
}
