package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for Realm, whose native store runs only on a device: one in-memory store per
 * configuration name, kept for the life of the process.
 */
public final class Realm {
    private static final Map<String, Realm> stores = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return stores.computeIfAbsent(configuration.name, name -> new Realm());
    }

    public static Realm getDefaultInstance() {
        return getInstance(defaultConfiguration);
    }

    private final Map<Class<?>, List<Object>> objects = new HashMap<>();

    private synchronized List<Object> of(Class<?> type) {
        return objects.computeIfAbsent(type, t -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public synchronized <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>((List<E>) (List<?>) new ArrayList<>(of(type)));
    }

    /** Objects read here are already plain copies. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        objects.forEach(copies::add);
        return copies;
    }

    public synchronized void delete(Class<? extends RealmObject> type) {
        of(type).clear();
    }

    public synchronized void insert(Collection<? extends RealmObject> added) {
        for (RealmObject object : added) {
            of(object.getClass()).add(object);
        }
    }

    /** Runs the writes under the store's lock, so readers see all of them or none. */
    public void executeTransaction(Transaction transaction) {
        synchronized (this) {
            transaction.execute(this);
        }
    }

    /** The in-memory store outlives the instances handed out, so closing one frees nothing. */
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
