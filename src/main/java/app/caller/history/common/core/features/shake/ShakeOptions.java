package app.caller.history.common.core.features.shake;

/** How a shake is told: how hard (in g), how many shakes and within how many milliseconds. */
public final class ShakeOptions {
    public Boolean background;
    public int interval;
    public int shakeCount;
    public Float sensibility;
}
