package mathutil;

/**
 * Integer arithmetic of the call-screen sliders.
 */
public final class MathUtils {
    /** a * b / c + d, in integers. */
    public static int mulDivAdd(int a, int b, int c, int d) {
        return a * b / c + d;
    }
}
