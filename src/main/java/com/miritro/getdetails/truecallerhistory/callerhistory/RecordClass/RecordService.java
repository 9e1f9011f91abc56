package com.miritro.getdetails.truecallerhistory.callerhistory.RecordClass;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lib.caller.app.history.core.fragments.CallRecordingFragment;

/**
 * Call recorder. commandType 6 turns recording on: from then on each call is recorded from its
 * answer to its end into the store of its direction. commandType 7 (silent mode) turns it off.
 */
public class RecordService extends Service {
    public boolean recording;
    public boolean ringing;
    public MediaRecorder recorder;
    public FileOutputStream output;
    public File file;

    public final BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                ringing = true;
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                startRecording(ringing ? "call_in_record" : "call_out_record");
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                stopRecording();
                ringing = false;
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int command = intent == null ? 0 : intent.getIntExtra("commandType", 0);
        if (command == 6 && !recording) {
            registerReceiver(callReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED), Context.RECEIVER_NOT_EXPORTED);
            recording = true;
        } else if (command == 7 && recording) {
            unregisterReceiver(callReceiver);
            stopRecording();
            recording = false;
        }
        return START_NOT_STICKY;
    }

    public void startRecording(String direction) {
        if (recorder != null) {
            return;
        }
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".m4a";
        file = new File(CallRecordingFragment.folder(this, direction), name);
        try {
            output = new FileOutputStream(file);
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(output.getFD());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e("RecordService", "the call can't be recorded", e);
            stopRecording();
            file.delete();
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e("RecordService", "recording ended without sound", e);
            }
            recorder.release();
            recorder = null;
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
            output = null;
        }
    }

    @Override
    public void onDestroy() {
        if (recording) {
            unregisterReceiver(callReceiver);
            stopRecording();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
