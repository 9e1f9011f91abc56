package app.caller.history.common.core.features.shake;

/** What a screen does when a shake is told; by default nothing. */
public interface ShakeListener {
    default void onShake() {
    }
}
