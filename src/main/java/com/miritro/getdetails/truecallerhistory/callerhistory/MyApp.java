package com.miritro.getdetails.truecallerhistory.callerhistory;

import io.realm.a_2;
import io.realm.b_2;
import io.realm.c_2;

import storage.RealmProvider;

import app.ads.AdApplication;

public class MyApp extends AdApplication {

    @Override
    public final void onCreate() {
        super.onCreate();
        synchronized (b_2.class) {
            b_2.z(this);
        }

        c_2.a_2 builder = new c_2.a_2(a_2.B);
        // The same config object is opened below and then stored as the default, so both rely on
        // this file name.
        builder.b = "contacts.realm";
        c_2 config = builder.a();

        b_2 realm = (b_2) RealmProvider.open(config);

        // Make this configuration the default one
        synchronized (b_2.E) {
            b_2.F = config;
        }
    }
}
