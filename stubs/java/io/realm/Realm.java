package io.realm;

import android.content.Context;

import java.util.HashMap;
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
}
