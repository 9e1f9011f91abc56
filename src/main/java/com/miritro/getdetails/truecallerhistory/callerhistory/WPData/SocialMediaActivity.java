/*
 * A hub screen. onCreate inflates the layout and asks for the overlay, camera, storage and
 * wallpaper permissions. It then binds twelve LinearLayout tiles to one shared click listener,
 * which opens the matching tool screen through an interstitial ad step. Tiles are told apart only
 * by view id, so each layout id, its field and its switch case must agree. Both the back arrow and
 * the system back key go through ad-hosting helpers inherited from AdHostActivity.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WPData;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.asciiFaces.AsciiFacesMainActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.captionStatusShare.Captionitem;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.cleaner.WACleanMainActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.directChat.ChatDirect;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.emojiText.Texttoemoji;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.fackChat.MainFackChat;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.gallery.MainWhatsGalleryActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.shakeShortcut.ShakeMain;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.statusSaver.RecentStoriesActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.textRepeater.MainTextRepeater;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.walkChat.WalkMainActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.whatsWebScan.WebActivity;

import app.ads.AdHostActivity;
import listeners.DebounceClickListener;
import app.caller.history.lookup.main.listener.MainBackListener;

import java.util.ArrayList;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.SET_WALLPAPER;
import static android.Manifest.permission.SYSTEM_ALERT_WINDOW;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SocialMediaActivity extends AdHostActivity {

    /**
     * Tile fields stay null until onCreate assigns them from the layout. The click listener never
     * reads them and relies on the clicked view's id instead.
     */
    public LinearLayout asciiFacesButton;
    public LinearLayout walkChatButton;
    public LinearLayout shortcutButton;
    public LinearLayout textEmojiButton;
    public LinearLayout captionButton;
    public LinearLayout whatsWebButton;
    public LinearLayout repeatTextButton;
    public LinearLayout fackChatButton;
    public LinearLayout cleanerButton;
    public LinearLayout galleryButton;
    public LinearLayout directChatButton;
    public LinearLayout statusSaverButton;

    /**
     * One listener instance serves all twelve tiles. It is built with 1000L and receives clicks in
     * onDebouncedClick, which dispatches on the clicked view's id.
     */
    public DebounceClickListener clickListener=new DebounceClickListener(1000L) {
        @Override
        public void onDebouncedClick(View view) {
            // An id with no matching case falls through the switch and does nothing, so a new tile
            // needs both a listener and a case here.
            int i=view.getId();
            switch (i){

                case R.id.Gallery:
                    // Every case builds an explicit Intent with this activity as context and hands
                    // it to showInterstitialForIntent instead of starting it directly, so the ad
                    // step sits between the tap and the navigation.
                    showInterstitialForIntent(new Intent(SocialMediaActivity.this, MainWhatsGalleryActivity.class));
                    break;

                case R.id.walkchat:
                    // Only the walk-chat tile shows a message first. The long toast uses the
                    // application context and is posted before the intent is handed to the ad
                    // step.
                    Toast.makeText(getApplicationContext(),"Please turn on Accessibility Service for Whats Tools",Toast.LENGTH_LONG).show();
                    showInterstitialForIntent(new Intent(SocialMediaActivity.this, WalkMainActivity.class));
                    break;

                case R.id.StatusSaver:
                    showInterstitialForIntent(new Intent(SocialMediaActivity.this, RecentStoriesActivity.class));
                    break;
                case R.id.cleaner:
                    showInterstitialForIntent(new Intent(SocialMediaActivity.this, WACleanMainActivity.class));
                    break;

                case R.id.directChat:
                    showInterstitialForIntent(new Intent(SocialMediaActivity.this, ChatDirect.class));
                    break;


                case R.id.Textemoji:
                    showInterstitialForIntent(new Intent(SocialMediaActivity.this, Texttoemoji.class));
                    break;
                case R.id.caption:
                    showInterstitialForIntent(new Intent(SocialMediaActivity.this, Captionitem.class));
                    break;
                case R.id.ascifaces:
                    showInterstitialForIntent(new Intent(SocialMediaActivity.this, AsciiFacesMainActivity.class));
                    break;
                case R.id.shortcut:
                    showInterstitialForIntent(new Intent(SocialMediaActivity.this, ShakeMain.class));
                    break;
                case R.id.whtsWeb:
                    showInterstitialForIntent(new Intent(SocialMediaActivity.this, WebActivity.class));
                    break;

                case R.id.RepeatText:
                    showInterstitialForIntent(new Intent(SocialMediaActivity.this, MainTextRepeater.class));
                    break;
                case R.id.FackChat:
                    showInterstitialForIntent(new Intent(SocialMediaActivity.this, MainFackChat.class));
                    break;

            }
        }
    };

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise each lookup
        // returns null and the setOnClickListener calls throw.
        setContentView(R.layout.activity_wasocial_media);

        // Ask for the overlay permission first, then for any missing runtime permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API levels below 23 (M) both permission blocks are skipped, because the platform
            // grants these permissions at install time there.
            if (!Settings.canDrawOverlays(this)) {
                // The package: URI opens the system overlay screen for this app only. Request code
                // 1234 tags its result, and onCreate carries on at once without waiting for the
                // user.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 1234);

            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each check returns PERMISSION_GRANTED or PERMISSION_DENIED. Only denied ones are
            // queued, so a user who has granted everything sees no dialog.
            int CameraPermission = ContextCompat.checkSelfPermission(this, CAMERA);
            int WriteStoragePermission = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
            int ReadStoragePermission = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
            int setWall = ContextCompat.checkSelfPermission(this, SET_WALLPAPER);
            // Overlay is a special permission: its grant is read as the settings screen above gives it.
            int floatingWindow = Settings.canDrawOverlays(this) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;


            // Worked case: with camera granted and storage, wallpaper and overlay denied, the list
            // holds WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, SET_WALLPAPER and
            // SYSTEM_ALERT_WINDOW, in that order.
            ArrayList<String> listPermissionsNeeded = new ArrayList<>();

            if (CameraPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(CAMERA);
            }
            if (WriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
            }
            if (ReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(READ_EXTERNAL_STORAGE);
            }
            if (setWall != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(SET_WALLPAPER);
            }
            if (floatingWindow != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(SYSTEM_ALERT_WINDOW);
            }

            // The request is skipped when nothing is missing. Otherwise the whole batch goes in
            // one call tagged with request code 123, which is distinct from the overlay screen's
            // 1234.
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 123);
            }

        }


        // Each cast assumes the id is a LinearLayout in activity_wasocial_media. Any other view
        // type there would throw ClassCastException here.
        whatsWebButton = (LinearLayout) findViewById(R.id.whtsWeb);
        shortcutButton = (LinearLayout) findViewById(R.id.shortcut);
        galleryButton = (LinearLayout) findViewById(R.id.Gallery);
        walkChatButton = (LinearLayout) findViewById(R.id.walkchat);
        cleanerButton = (LinearLayout) findViewById(R.id.cleaner);

        directChatButton = (LinearLayout) findViewById(R.id.directChat);
        statusSaverButton = (LinearLayout) findViewById(R.id.StatusSaver);
        textEmojiButton = (LinearLayout) findViewById(R.id.Textemoji);
        captionButton = (LinearLayout) findViewById(R.id.caption);
        repeatTextButton = (LinearLayout) findViewById(R.id.RepeatText);
        fackChatButton = (LinearLayout) findViewById(R.id.FackChat);
        asciiFacesButton = (LinearLayout) findViewById(R.id.ascifaces);


        // The order of attachment does not matter, since dispatch depends on the view id alone.
        shortcutButton.setOnClickListener(clickListener);
        whatsWebButton.setOnClickListener(clickListener);
        galleryButton.setOnClickListener(clickListener);
        walkChatButton.setOnClickListener(clickListener);
        cleanerButton.setOnClickListener(clickListener);
        directChatButton.setOnClickListener(clickListener);

        statusSaverButton.setOnClickListener(clickListener);
        textEmojiButton.setOnClickListener(clickListener);
        captionButton.setOnClickListener(clickListener);
        repeatTextButton.setOnClickListener(clickListener);
        fackChatButton.setOnClickListener(clickListener);
        asciiFacesButton.setOnClickListener(clickListener);



        loadBannerAd();


        // The back arrow gets its own MainBackListener bound to this activity, separate from the
        // system back key handled in onBackPressed.
        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(SocialMediaActivity.this));

    }


    @Override
    public void onStart() {
        // onStart adds nothing beyond the superclass call.
        super.onStart();

    }



    /**
     * Unlike the tool screens, this one does not call finish() itself; whether it closes is left
     * to the back ad, which then goes back.
     */
    @Override
    public void onBackPressed() {
        // showBackAd stands in for super.onBackPressed, so the default back handling is not run
        // from this method.
        showBackAd();

    }


}
