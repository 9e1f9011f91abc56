package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.service;

import android.content.Intent;
import android.telecom.Call;
import android.telecom.InCallService;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities.CallActivity;

/**
 * Where Telecom hands the app its calls once it is the default dialer: it keeps the current call,
 * opens the call screen and keeps the ongoing-call notification while the call lasts.
 */
public class CallManagerService extends InCallService {
    public static CallManagerService instance;
    public static Call currentCall;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        currentCall = call;
        startService(new Intent(this, CallService_New.class));
        startActivity(new Intent(this, CallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        if (call == currentCall) {
            currentCall = null;
            stopService(new Intent(this, CallService_New.class));
        }
    }
}
