/*
 * Plays the video whose address arrives in the "videourl" intent extra and lets the user make it
 * the common call-screen theme. onCreate parses that extra into videoUri, builds an ExoPlayer with
 * a progressive media source and starts playback at once. The set-to-all button later reads the
 * same videoUri, hands it to PrefsHolder and stores it under "photo" in the private "preferences"
 * file. After saving, the button finishes the activity when this app is already the default
 * dialer; otherwise it asks the system to make it the default dialer and leaves the activity open.
 * onDestroy releases the player.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities;

import android.app.role.RoleManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.PlayerView;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import roles.RoleHelper;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import callerid.PrefsHolder;

import app.ads.AdHostActivity;


public class SetCallScreenActivity extends AdHostActivity {

	public PlayerView playerView;
	/**
	 * Set once in onCreate from the intent extra and read by the set-to-all click; clicks are only
	 * dispatched after onCreate returns, so the value is already parsed by then.
	 */
	public Uri videoUri = null;
	/**
	 * Owned by this activity: created in onCreate, then released and set to null in onDestroy.
	 */
	public SimpleExoPlayer player;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_call_screen);

		ImageView backbtn = findViewById(R.id.btnback);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		TextView setToAll = findViewById(R.id.btn_set_to_all);
		setToAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The theme goes to two stores: PrefsHolder here, and below, the "photo" key of
				// the "preferences" file.
				PrefsHolder.FACTORY.create(SetCallScreenActivity.this);
				PrefsHolder.FACTORY.setCommonTheme(videoUri);

				SharedPreferences sp = getSharedPreferences("preferences",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				// apply() updates the in-memory preferences at once and writes to disk in the
				// background, so the click handler does not wait on storage.
				editor.putString("photo", videoUri.toString()).apply();

				Toast.makeText(SetCallScreenActivity.this, getString(R.string.theme_set), Toast.LENGTH_SHORT).show();

				boolean isdialer = false;
				// getDefaultDialerPackage exists only from API 23; on older platforms the call
				// throws NoSuchMethodError, which is swallowed so isdialer stays false.
				try {
					String defaultdialerapp = ((TelecomManager) getSystemService(TELECOM_SERVICE)).getDefaultDialerPackage();
					if (getPackageName().equals(defaultdialerapp)) {
						isdialer = true;
					}
				} catch (NoSuchMethodError ignored) {
				}
				if (!isdialer) {
					// if not a dialer app, ask to become a dialer app
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						//  Android have new Approach to set Default Phone app ..
						RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);

						Intent intent;
						// On Android 10 and later the request goes through RoleManager; RoleHelper
						// builds the intent, and request code 1 is the same one the older branch
						// uses.
						intent = RoleHelper.createRoleIntent(roleManager);
						intent.putExtra(RoleManager.ROLE_DIALER, getPackageName());
						startActivityForResult(intent, 1);
					} else {
						String defaultDialer;
						// The default dialer is read again here; when it already equals this
						// package nothing is launched, and the handler still returns without
						// finishing.
						defaultDialer = ((TelecomManager) getSystemService(TELECOM_SERVICE)).getDefaultDialerPackage();

						// checking current default dailer app
						if (!getPackageName().equals(defaultDialer)) {
							// ask to change default dailer app to this app
							final Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
							startActivityForResult(intent,1);
						}
					}
					// Returning leaves the activity open while the system dialog is shown; its
					// result reaches onActivityResult, which only passes it to super.
					return;
				}else {
					try {
						finish();
					}catch (Exception e){
						finish();
					}
				}

			}
		});

		// Uri.parse needs the "videourl" extra to be present; the player setup below and the
		// set-to-all button both use this value.
		videoUri = Uri.parse(getIntent().getStringExtra("videourl"));

		//initialize playerView and player
		playerView = findViewById(R.id.vv);
		player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();
		playerView.setPlayer(player);


		//set parameters of player
		String userAgent = Util.getUserAgent(this, getString(R.string.app_name));
		// DefaultDataSourceFactory reads local, asset and content URIs as well as HTTP ones, with
		// the app name in the user agent.
		DefaultDataSourceFactory httpDataSourceFactory = new DefaultDataSourceFactory(this, userAgent);

		DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
		DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

		MediaItem media = null;
		String uri = null;

		Uri mediaUri = videoUri;
		// Empty stream-key and subtitle lists leave the media item as a single plain stream.
		List streamKeys = Collections.emptyList();
		List subtitles = Collections.emptyList();

		if (mediaUri != null) {
			media = new MediaItem.Builder().setUri(mediaUri).setStreamKeys(streamKeys).setSubtitles(subtitles).build();
			uri = mediaUri.toString();
		}

		// These throw NullPointerException when no URI was given, so the player is never handed a
		// null source.
		Objects.requireNonNull(uri);
		Objects.requireNonNull(media);
		// The source plays the media item, not videoUri directly.
		player.setMediaSource(new ProgressiveMediaSource.Factory(httpDataSourceFactory, extractorsFactory)
				.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
				.setContinueLoadingCheckIntervalBytes(1048576)
				.createMediaSource(media));
		player.prepare();
		// Playback starts as soon as preparation finishes, with no user action.
		player.setPlayWhenReady(true);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Both the system back action and the back arrow just finish the activity; onDestroy then
		// releases the player.
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The field is cleared after release() so a second onDestroy cannot call it on the same player
		// again.
		if (player != null) {
			player.release();
			player = null;
		}
	}


}
