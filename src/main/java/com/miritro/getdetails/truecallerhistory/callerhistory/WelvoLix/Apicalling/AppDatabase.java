/*
 * Holds the app's single Room database, stored under the name "app_database", and exposes four
 * DAOs that Room implements.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import db.CustomVideoDao;
import db.VideoDao;

import app.calls.ContactDao;
import app.calls.RecentCallDao;

public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;

    public abstract ContactDao contactDao();

    public abstract VideoDao videoDao();

    public abstract CustomVideoDao customVideoDao();

    public abstract RecentCallDao recentCallDao();

    /**
     * synchronized, so two threads cannot both see null and build two databases. The application
     * context keeps the instance from holding an activity. Destructive fallback recreates tables
     * on a version change that has no migration.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(
                    context.getApplicationContext(),
                    AppDatabase.class,
                    "app_database"
            );
            builder.fallbackToDestructiveMigration();
            builder.allowMainThreadQueries();
            instance = builder.build();
        }
        return instance;
    }
}
