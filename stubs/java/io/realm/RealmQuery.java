package io.realm;

import java.util.ArrayList;
import java.util.List;

/** Replacement for Realm's query: every stored object of one class. */
public final class RealmQuery<E> {
    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public List<E> findAll() {
        return new ArrayList<>(objects);
    }
}
