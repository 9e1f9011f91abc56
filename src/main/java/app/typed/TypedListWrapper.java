/*
 * Declares a generic subclass of oe.c_2 that adds no members.
 */
package app.typed;

public final class TypedListWrapper<T> extends oe.c_2<T> {
}
