/*
 * Handles phone-state broadcasts to announce callers by voice and to flash the camera torch. Each
 * broadcast reloads its settings from the shared preferences file into fields, including the
 * number stored by the screening service and a do-not-disturb schedule. On ringing it does
 * nothing, flashes only, or looks up a contact name and speaks it through one static TextToSpeech
 * engine, flashing instead when announcements are muted. Off-hook or idle shuts the engine down
 * and stops the torch once per call, guarded by the static callEnded flag. The "isFlashing"
 * preference tells the flash loop whether to keep going.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import timeutil.CalendarTimeFormatter;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import callalert.FlashRepeater;
import callalert.SpeechReadyListener;

public class IncommingCallReceiver extends BroadcastReceiver {

	public boolean announceName;
	public String customName;
	public boolean muteCallAnnounce;
	public boolean flashOn;
	public boolean continueFlashlight;
	public boolean isFlashing;
	public final FlashRunnable flashRunnable = new FlashRunnable();
	public boolean doNotDisturb;
	public boolean untilOff;
	public boolean specificTime;
	public boolean disturbFlashAlert;
	/**
	 * Static, so it persists between broadcasts; true after teardown until the next ring that
	 * announces or flashes.
	 */
	public static boolean callEnded;
	/**
	 * A non-null engine means an announcement is in progress; speak() refuses to start another
	 * until teardown nulls it.
	 */
	public static TextToSpeech speech;
	public Context context;
	public int repeatAnnouncementTimes = 1;
	public int speakGap;
	public int repeatFlashTimes;
	public int repeatIndex = 0;
	public final Handler handler = new Handler();
	public AudioManager audioManager;
	public SharedPreferences prefs;
	public String prefix;
	public String suffix;
	public String startTime;
	public String endTime;
	public boolean inSchedule;
	public float speechPitch;
	public int speechRate;
	public int speechVolume;
	public String phoneNumber = "";
	public CameraManager cameraManager;
	public String cameraId = null;
	public int flashCount = 0;

	// Speaks the text unless the call has ended, then clears the stored caller number
	public static void speakText(IncommingCallReceiver receiver, String text) {
		if (!callEnded) {
			TextToSpeech tts = speech;
			if (tts != null) {
				// QUEUE_ADD plays after any utterance already speaking, so repeated announcements
				// run in sequence instead of cutting each other off.
				tts.speak(text, TextToSpeech.QUEUE_ADD, null, "call");
			}
			// Relies on context set by onReceive. Wiping the number means a later ring with no
			// fresh number hits the empty-number return in announceCall.
			receiver.prefs = receiver.context.getSharedPreferences(receiver.context.getPackageName() + "_Pref", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = receiver.prefs.edit();
			editor.putString("PhoneNumber", "");
			editor.apply();
			receiver.phoneNumber = "";
		}
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		this.context = context.getApplicationContext();
		try {
			String state = intent.getStringExtra("state");
			// Flash On Start
			cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
			try {
				// The first listed camera is used as the torch. Any failure here, including the
				// rethrown access error, lands in the outer catch and the whole broadcast is
				// dropped.
				cameraId = cameraManager.getCameraIdList()[0];
			} catch (CameraAccessException e) {
				throw new RuntimeException(e);
			}
			// Flash On End

			prefs = context.getSharedPreferences(context.getPackageName() + "_Pref", Context.MODE_PRIVATE);
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

			phoneNumber = prefs.getString("PhoneNumber", "");
			announceName = prefs.getBoolean("announceName", true);
			customName = prefs.getString("customName", context.getString(R.string.unknown_bumber));
			prefix = prefs.getString("sayBefor", context.getString(R.string.incoming_call_from));
			suffix = prefs.getString("sayAfter", "");
			speechRate = prefs.getInt("speech_rate", 100);
			speechPitch = prefs.getFloat("speech_pitch", 0.99f);
			speechVolume = prefs.getInt("speech_volume", 200);
			speakGap = prefs.getInt("5", 5);
			repeatAnnouncementTimes = prefs.getInt("repeatAnnouncementTimes", 1);
			repeatFlashTimes = prefs.getInt("repeatFlashTimes", 1);
			muteCallAnnounce = prefs.getBoolean("mute_call_announce", false);
			flashOn = prefs.getBoolean("IsflashOn", true);
			continueFlashlight = prefs.getBoolean("continue_flashlight_call", false);
			isFlashing = prefs.getBoolean("isFlashing", false);
			doNotDisturb = prefs.getBoolean("IsDoNotDisturb",false);
			untilOff = prefs.getBoolean("Is_untill_off",false);
			specificTime = prefs.getBoolean("Is_SpecificTime",false);
			boolean disturbCallAnnounce = prefs.getBoolean("disturb_call_anc",false);
			disturbFlashAlert = prefs.getBoolean("disturb_flash_alert",false);
			// add mutates calendar, so startTime must be formatted first; with nothing saved the
			// window runs from the current time to one hour later.
			final Calendar calendar = Calendar.getInstance();
			startTime = prefs.getString("startTime", CalendarTimeFormatter.formatTime(calendar));
			calendar.add(Calendar.HOUR, 1);
			endTime = prefs.getString("endTime", CalendarTimeFormatter.formatTime(calendar));
			Set<String> selectedDays = prefs.getStringSet("selectedDays", new HashSet<>());
			inSchedule = CalendarTimeFormatter.isWithinSchedule(startTime, endTime, selectedDays);

			// A broadcast without a state extra throws here and is swallowed by the outer catch.
			if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
				// Returns without speaking, flashing or touching callEnded.
				if (disturbCallAnnounce && doNotDisturb && untilOff) {
					return; // Stop
				} else if ((specificTime && disturbCallAnnounce && inSchedule)) {
					// A new call, so its OFFHOOK or IDLE stops this flashing.
					callEnded = false;
					// Speech is skipped inside the schedule window; flashing still passes through
					// flashIfAllowed's own do-not-disturb checks.
					flashIfAllowed();
				} else {
					announceCall();
				}
				return;
			} else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
				// Only the first OFFHOOK or IDLE after a ring does the teardown. callEnded is
				// reset to false by a ring that announces or flashes.
				if (callEnded) return;
				// Nulling the engine lets the next call's speak() create a fresh one.
				if (speech != null) {
					speech.stop();
					speech.shutdown();
					speech = null;
				}
			} else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
				if (callEnded) return;
				if (speech != null) {
					speech.stop();
					speech.shutdown();
					speech = null;
				}
			} else return;
			// Set before anything is queued later, so a speakText callback arriving after the call
			// ends speaks nothing.
			callEnded = true;
			stopFlashing();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void announceCall() {
		// Reset even when nothing is spoken, so the following off-hook or idle still tears down.
		callEnded = false;

		int ringerMode = audioManager.getRingerMode(); // silent/ vibrator mode
		if (ringerMode == AudioManager.RINGER_MODE_VIBRATE || ringerMode == AudioManager.RINGER_MODE_SILENT) {
			// On vibrate or silent, announcing depends on "announce_on_silent" (default true).
			// With no stored number, neither branch announces or flashes.
			if (!prefs.getBoolean("announce_on_silent", true)) return;
			if (TextUtils.isEmpty(phoneNumber)) return;
		} else {
			if (TextUtils.isEmpty(phoneNumber)) return;
		}

		announceCaller(phoneNumber);
	}

	public final void announceCaller(String phoneNumber) {
		if(!muteCallAnnounce) {
			String name = null;
			Cursor cursor = null;
			try {
				// PhoneLookup matches the number against contacts; the display name of the first
				// match is used.
				cursor = context.getContentResolver().query(
						Uri.withAppendedPath(
								ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
								Uri.encode(phoneNumber)
						),
						new String[]{ContactsContract.Contacts.DISPLAY_NAME},
						null, null, null
				);

				if (cursor != null && cursor.moveToFirst()) {
					name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				}
			} catch (Exception e) {
				// Any lookup failure leaves name null, so the caller is treated as unknown.
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			final boolean announceKnownCaller = prefs.getBoolean("speakCallerName", true);
			final boolean announceUnknownCaller = prefs.getBoolean("speakCallerNumber", true);
			// Non-digits are dropped and each digit becomes a word, e.g. "+1-202" gives "one two
			// zero two".
			String sayNumber = phoneNumber.replace("+", "");
			String[] numberToWord = new String[]{"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
			StringBuilder sb = new StringBuilder();
			for (char ch : sayNumber.toCharArray()) {
				if (Character.isDigit(ch)) {
					// Append this digit and " " (space) to the final string
					sb.append(numberToWord[Character.getNumericValue(ch)]).append(" ");
				}
			}
			sayNumber = sb.toString().trim();
			if (name != null) {
				// A known contact with name speaking turned off gets no announcement at all, with
				// no fallback to the number.
				if (announceKnownCaller) {
					speak(repeatAnnouncementTimes, speakGap, name);
				}
				return;
			} else if (sayNumber != null && announceUnknownCaller) {
				// A number with no digits yields an empty string, so without a custom name only
				// the prefix and suffix are spoken.
				if (this.announceName && !customName.isEmpty()) {
					sayNumber = customName;
				}
				speak(repeatAnnouncementTimes, speakGap, sayNumber);
				return;
			}
		} else {
			// Muted announcements fall back to flashing.
			flashIfAllowed();
		}
	}

	public final void flashIfAllowed() {
		// Flashing is blocked when flash alerts fall under do-not-disturb, either until switched
		// off or inside the current schedule window.
		if (!(disturbFlashAlert && doNotDisturb && untilOff)) {
			if (!(specificTime && disturbFlashAlert && inSchedule)) {
				startFlashing();
			}
		}
	}

	public final void startFlashing() {
		if (flashOn) {
			// Continuous mode loops FlashRunnable until the preference is cleared; otherwise
			// FlashRepeater gets repeatFlashTimes with flashCount reset to 0.
			if (continueFlashlight) {
				// isFlashing comes from the preference, so a repeated ring does not start a second
				// loop.
				if (!isFlashing) { // Start flashing if the flashlight is off
					isFlashing = true;
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("isFlashing", isFlashing);
					editor.apply();
					handler.postDelayed(flashRunnable, 0); // Start flashing immediately
				}
			} else {
				if (!isFlashing) {
					isFlashing = true;
					this.flashCount = 0;
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("isFlashing", true);
					editor.apply();
					handler.postDelayed(new FlashRepeater(this, repeatFlashTimes), 0);
				}
			}
		}
	}

	public final void speak(final int speakTimes, final int gap, final String message) {
		// One engine a call: a second ring of the same call, while the first engine is still
		// there (initialising or speaking), starts no second announcement.
		if (speech != null) {
			return;
		}
		repeatIndex = 0;
		// With prefix P, message N and an empty suffix, the spoken text is "P N ".
		String completeCallerText = prefix + " " + message + " " + suffix;
		// The engine is stored before initialisation finishes, so a ring arriving meanwhile
		// already sees it non-null.
		speech = new TextToSpeech(context.getApplicationContext(), new SpeechReadyListener(this, completeCallerText, gap, speakTimes));
	}

	public final void stopFlashing() {
		if (isFlashing) {
			// Clearing the preference is what ends a running loop, since FlashRunnable checks it
			// each cycle; removeCallbacks only drops pending posts of this receiver's runnable.
			isFlashing = false;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("isFlashing", isFlashing);
			editor.apply();
			handler.removeCallbacks(flashRunnable);
			try {
				// Forces the torch off in case stopping lands during an on phase.
				cameraManager.setTorchMode(cameraId, false); // Ensure flashlight is turned off
			} catch (CameraAccessException e) {
				e.printStackTrace();
			}
		}
	}

	private class FlashRunnable implements Runnable {
		@Override
		public final void run() {
			// Checked every cycle, so stopping from any broadcast ends the loop within one cycle.
			if (prefs.getBoolean("isFlashing", false)) { // Check if flashing should continue
				try {
					// Turn on the flashlight
					cameraManager.setTorchMode(cameraId, true);
					// Each cycle keeps the torch on for 500 ms and off for 500 ms, about one flash
					// per second, waiting on the handler rather than on the main thread.
					handler.postDelayed(() -> {
						try {
							// Turn off the flashlight
							cameraManager.setTorchMode(cameraId, false);
						} catch (CameraAccessException e) {
							e.printStackTrace();
						}
						// Inside the lambda, this is the FlashRunnable, so the whole cycle is
						// posted again and rechecks the preference.
						handler.postDelayed(this, 500); // Repeat
					}, 500);
				} catch (Exception e) {
					// If turning the torch on fails, nothing is posted again and flashing stops.
					e.printStackTrace();
				}
			}
		}
	}
}
