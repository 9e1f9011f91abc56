package com.miritro.getdetails.truecallerhistory.callerhistory;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import app.ads.AdApplication;

public class MyApp extends AdApplication {

    @Override
    public final void onCreate() {
        super.onCreate();
        Realm.init(this);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // The same config object is opened below and then stored as the default, so both rely on
        // this file name.
        builder.name("contacts.realm");
        RealmConfiguration config = builder.build();

        Realm realm = Realm.getInstance(config);

        // Make this configuration the default one
        Realm.setDefaultConfiguration(config);
    }
}
