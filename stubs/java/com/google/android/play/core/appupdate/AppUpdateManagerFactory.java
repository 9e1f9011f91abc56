package com.google.android.play.core.appupdate;

import android.content.Context;

/** Stand-in for Play Core's factory. */
public final class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
