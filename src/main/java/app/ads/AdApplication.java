package app.ads;

import android.app.Application;
import android.os.RemoteException;

import app.format.CalendarTimeFormatter;

import plugin.adsdk.service.AppOpenManager;

import t6.o2_2;
import t6.p2_2;
import t6.q2_2;
import t6.r;
import t6.r2_2;

import x7.bi;
import x7.bq;
import x7.hz;
import x7.sg_2;
import x7.zy;

public class AdApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        r2_2 mobileAds = r2_2.b();
        Object lock = mobileAds.a;
        initialize: {
            // Checking and setting mobileAds.c under lock a makes the setup below run at most
            // once. If c or d is already set, the labeled break jumps to the AppOpenManager setup.
            synchronized (lock) {
                if (mobileAds.c || mobileAds.d) {
                    break initialize;
                }
                mobileAds.c = true;
            }
            synchronized (mobileAds.e) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    mobileAds.a(this);
                    mobileAds.f.N2(new q2_2(mobileAds));
                    mobileAds.f.b3(new bq());
                } catch (RemoteException e) {
                    hz.g(5);
                }
                sg_2.a(this);
                if ((Boolean) bi.a.d() && (Boolean) r.d.c.a(sg_2.J8)) {
                    hz.b("Initializing on bg thread");
                    // The flags read here choose between a background executor and the calling
                    // thread for the final initialization step.
                    zy.a.execute(new o2_2(mobileAds, this));
                } else if ((Boolean) bi.b.d() && (Boolean) r.d.c.a(sg_2.J8)) {
                    zy.b.execute(new p2_2(mobileAds, this));
                } else {
                    hz.b("Initializing on calling thread");
                    mobileAds.d(this);
                }
            }
        }
        // Runs on every path, including a skipped setup, and before any activity starts. So
        // AppOpenManager.instance is set by the time AdHostActivity calls showAdOnDemand.
        AppOpenManager.instance = new AppOpenManager(this);
        CalendarTimeFormatter.initialize(this);
    }
}
