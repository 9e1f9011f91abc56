package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling;

import android.content.Context;

import m1.g_2;

import videos.CustomVideoDao;
import videos.VideoDao;

import calls.ContactDao;
import app.calls.RecentCallDao;

/**
 * Process-wide database holder; use getInstance rather than the builder.
 */
public abstract class AppDatabase extends g_2 {
    public static AppDatabase instance;

    public abstract ContactDao contactDao();

    public abstract VideoDao videoDao();

    public abstract CustomVideoDao customVideoDao();

    public abstract RecentCallDao recentCallDao();

    /**
     * Synchronized so concurrent first calls build only one instance; the application context
     * keeps an activity from being held.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            g_2.a_2<AppDatabase> builder = new g_2.a_2<>(
                    context.getApplicationContext(),
                    AppDatabase.class,
                    "app_database"
            );
            builder.i = false;
            builder.j = true;
            builder.h = true;
            instance = (AppDatabase) builder.b();
        }
        return instance;
    }
}
