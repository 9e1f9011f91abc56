package app.typed;

import oe.e_2;

/**
 * Generic subclass of e_2 that adds one final field fixed at null.
 */
public final class TypedValueWrapper<T> extends e_2<T> {
  public final T value = null;
}
