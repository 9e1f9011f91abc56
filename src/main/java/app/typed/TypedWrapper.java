package app.typed;

/**
 * Generic class extending oe.a_2 without passing T; it adds no members.
 */
public final class TypedWrapper<T> extends oe.a_2 {
}
