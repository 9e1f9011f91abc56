package app.ads;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import timeutil.CalendarTimeFormatter;

import plugin.adsdk.service.AppOpenManager;

public class AdApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        // Runs before any activity starts, so AppOpenManager.instance is set by the time
        // AdHostActivity calls showAdOnDemand.
        AppOpenManager.instance = new AppOpenManager(this);
        CalendarTimeFormatter.initialize(this);
    }
}
