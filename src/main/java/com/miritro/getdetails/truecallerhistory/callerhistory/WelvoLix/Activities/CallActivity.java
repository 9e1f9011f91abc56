/*
 * Builds the in-call screen for the call held in CallManagerService.currentCall and keeps it in
 * step with that call. onCreate finishes at once when there is no call; otherwise it plays the
 * stored theme video on a loop behind a style view chosen by the stored "style" number, shows the
 * call's handle as the name, and registers callCallback so each state change goes through
 * showState. showState starts the clock the first time the call becomes active. The clock then
 * reposts itself every second until onDestroy removes it, and onDestroy also unregisters the
 * callback and stops any recording.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telecom.Call;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.service.CallManagerService;

import java.io.File;
import java.util.Locale;

import app.call.ui.CallScreenView;
import app.dialer.ui.CallScreen;
import call.ui.InCallView;
import callerid.CallerView;
import callscreen.CallDialpadView;
import session.CallSession;

/**
 * The in-call screen: the call-screen style chosen on the call-theme screen, over the theme video,
 * showing the caller of the call the in-call service holds. The style's controls act on that call.
 */
public class CallActivity extends AppCompatActivity implements CallerView.Callback {
    public Call contactInfo;
    public CallerView styleView;
    public VideoView themeVideo;
    /**
     * Zero means the call has not yet been active. Once set, it holds elapsedRealtime, so changes
     * to the wall clock do not affect the shown time.
     */
    public long connectedAt;
    public MediaRecorder recorder;
    /**
     * Bound to the main looper so the clock's view updates run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Shows the call's time each second while it is active, here and in the notification. */
    public final Runnable clock = new Runnable() {
        @Override
        public void run() {
            // The time is worked out from connectedAt on each tick rather than counted, so late
            // ticks do not drift it. For example, 125 s shows "02:05", and minutes do not wrap, so
            // 3700 s shows "61:40".
            long seconds = (SystemClock.elapsedRealtime() - connectedAt) / 1000;
            String time = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
            styleView.setTime(time);
            sendBroadcast(new Intent("action_time").setPackage(getPackageName()).putExtra("time", time));
            // Reschedules itself; only removeCallbacks in onDestroy stops it.
            handler.postDelayed(this, 1000);
        }
    };

    public final Call.Callback callCallback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            showState(state);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static field set by the in-call service; it is null when this screen opens without a
        // call or after the call was removed.
        contactInfo = CallManagerService.currentCall;
        if (contactInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_call);
        themeVideo = findViewById(R.id.theme_video);
        // The theme video's URI is stored under "photo"; without one the video view is hidden.
        String video = getSharedPreferences("preferences", MODE_PRIVATE).getString("photo", null);
        if (video != null) {
            themeVideo.setVideoURI(Uri.parse(video));
            // Looping can only be set on the player once it is prepared.
            themeVideo.setOnPreparedListener(player -> player.setLooping(true));
            themeVideo.start();
        } else {
            themeVideo.setVisibility(View.GONE);
        }

        // The default of 0 selects CallScreenView.
        styleView = createStyle(getSharedPreferences("preferences", MODE_PRIVATE).getInt("style", 0));
        styleView.callback = this;
        styleView.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ((FrameLayout) findViewById(R.id.call_root)).addView(styleView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // getDetails may be null. The scheme-specific part of a "tel:" handle is the bare number,
        // for example "tel:12345" gives "12345".
        Uri handle = contactInfo.getDetails() == null ? null : contactInfo.getDetails().getHandle();
        styleView.setName(handle == null ? "" : handle.getSchemeSpecificPart());
        // The callback is registered first and the current state is then shown directly, because a
        // call that does not change state would never trigger the callback.
        contactInfo.registerCallback(callCallback);
        showState(contactInfo.getState());
    }

    /** The four styles, in the order of the call-theme screen's list. */
    public final CallerView createStyle(int style) {
        // 1, 2 and 3 map to their views; 0 and any other value fall back to CallScreenView.
        switch (style) {
            case 1:
                return new CallScreen(this);
            case 2:
                return new InCallView(this);
            case 3:
                return new CallDialpadView(this);
            default:
                return new CallScreenView(this);
        }
    }

    /**
     * Ringing shows the answer slider; active shows the controls and the clock, and hands the style
     * the call's session for hold and bluetooth; ended closes.
     */
    public final void showState(int state) {
        if (state == Call.STATE_RINGING) {
            styleView.setRinging(true);
        } else if (state == Call.STATE_DISCONNECTED) {
            // Finishing leads to onDestroy, which stops the clock, unregisters the callback and
            // ends any recording.
            finish();
        } else {
            styleView.setRinging(false);
            // The connectedAt check stops a call that becomes active again, for example after
            // hold, from restarting the clock or posting a second clock that would tick twice a
            // second.
            if (state == Call.STATE_ACTIVE && connectedAt == 0) {
                connectedAt = SystemClock.elapsedRealtime();
                styleView.callSession = new CallSession();
                handler.post(clock);
            }
        }
    }

    /** A key of the in-call keypad is played into the call; "erase" and other words are not. */
    public final void sendDtmf(String key) {
        // The length check is needed because contains("") is true. For example, "5" is played,
        // while "erase" (5 characters) and "" are skipped.
        if (key.length() == 1 && "0123456789*#".contains(key)) {
            contactInfo.playDtmfTone(key.charAt(0));
            // Stopping right after playing gives a short tone for each key press.
            contactInfo.stopDtmfTone();
        }
    }

    /**
     * Records the call's sound to the app's files once the microphone may be used; asks for that
     * first when it may not.
     */
    public final void startRecordingWithPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Code 25 is matched in onRequestPermissionsResult, which calls this method again once
            // access is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 25);
            return;
        }
        // Only one recorder runs at a time, so repeated requests while recording do nothing.
        if (recorder != null) {
            return;
        }
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The file goes in the app's external files directory, named by the current
            // milliseconds so each recording gets a new file.
            recorder.setOutputFile(new File(getExternalFilesDir(null), "call_" + System.currentTimeMillis() + ".m4a").getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Leaving recorder null lets a later request try again, and onDestroy skips stopping
            // it.
            recorder = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only when the first result is a grant; a denial leaves the call unrecorded.
        if (requestCode == 25 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecordingWithPermission();
        }
    }

    @Override
    protected void onDestroy() {
        // The clock is removed first so it cannot run against a finished screen.
        handler.removeCallbacks(clock);
        if (contactInfo != null) {
            contactInfo.unregisterCallback(callCallback);
        }
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}
