/*
 * Lets the user pick the app language from thirteen languages or the phone default, and saves the
 * choice as a language code. onCreate binds every row, hides the list behind a spinner, posts a
 * delayed ProceedRunnable and wires each row to selectLanguage, which leaves only the tapped radio
 * checked. The confirm view reads which radio is checked and writes its code through
 * LanguagePrefs. When the screen was launched with is_from_splash it then goes straight to
 * MainActivity; otherwise it shows an interstitial. The same extra also changes back handling, and
 * the language_shown flag is kept in the package's _Pref file, which MainActivity also opens.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ads.AdConfig;
import app.ads.AdHostActivity;
import app.home.LanguagePrefs;

import callbacks.InterstitialCallback;

import java.util.Random;

import listeners.DebounceClickListener;

import tasks.ProceedRunnable;

public class LanguageActivity extends AdHostActivity {

    /**
     * Each language radio pairs with a row layout below. The rows take the taps, and the radios
     * are read at confirm time to pick the code to save. The phone default radio has no row and
     * takes its own tap.
     */
    public RadioButton phoneDefaultRadio;
    public RadioButton englishRadio;
    public RadioButton portugueseRadio;
    public RadioButton vietnameseRadio;
    public RadioButton russianRadio;
    public RadioButton indianRadio;
    public RadioButton japaneseRadio;
    public RadioButton koreanRadio;
    public RadioButton turkishRadio;
    public RadioButton frenchRadio;
    public RadioButton spanishRadio;
    public RadioButton indonesianRadio;
    public RadioButton arabicRadio;
    public RadioButton germanRadio;
    public TextView selectedLanguageText;
    /**
     * Set in onCreate so the anonymous confirm listener can pass the activity as a Context; inside
     * that listener a plain this names the listener, not the activity.
     */
    public LanguageActivity currentActivity;
    public ProgressBar loadingProgress;
    public NestedScrollView scrollView;
    public ConstraintLayout englishLayout;

    public ConstraintLayout portugueseLayout;

    public ConstraintLayout vietnameseLayout;

    public ConstraintLayout russianLayout;

    public ConstraintLayout indianLayout;

    public ConstraintLayout japaneseLayout;

    public ConstraintLayout koreanLayout;

    public ConstraintLayout turkishLayout;

    public ConstraintLayout frenchLayout;

    public ConstraintLayout spanishLayout;

    public ConstraintLayout indonesianLayout;

    public ConstraintLayout arabicLayout;

    public ConstraintLayout germanLayout;

    /**
     * Opened in onCreate on the file named after the package plus _Pref; the only key written to
     * it here is language_shown.
     */
    public SharedPreferences preferences;


    /**
     * Back from the first-run flow (is_from_splash true) never reaches super, so back does not
     * close this screen. A nonzero AdConfig.backAdCount shows the back ad instead, and zero runs
     * addAdFragment. A null intent or a missing extra falls back to default handling.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = getIntent();

        if (intent != null) {
            boolean isFromSplash = intent.getBooleanExtra("is_from_splash", false);
            if (isFromSplash) {

                if (AdConfig.backAdCount != 0) {
                    showBackAd();

                } else {
                    addAdFragment();
                }
                // Passing 0 for both animations disables the pending activity transition
                // animation.
                overridePendingTransition(0, 0);

            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        currentActivity = this;
        Window window = getWindow();
        // Dropping the translucent status flag and enabling system bar background drawing lets the
        // window paint its own status bar color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        preferences = getSharedPreferences(getPackageName() + "_Pref", Context.MODE_PRIVATE);
        ViewGroup smallNativeAdContainer = findViewById(R.id.native_small_ad_container);
        loadSmallNativeAd(smallNativeAdContainer);
        phoneDefaultRadio = findViewById(R.id.phonedefaultID);
        loadingProgress = findViewById(R.id.pbLoading);
        scrollView = findViewById(R.id.nestedScrollView);
        englishRadio = findViewById(R.id.lang_englishID);
        portugueseRadio = findViewById(R.id.lang_portugalID);
        vietnameseRadio = findViewById(R.id.lang_vietnamID);
        russianRadio = findViewById(R.id.lang_RussianID);
        indianRadio = findViewById(R.id.lang_IndianID);
        japaneseRadio = findViewById(R.id.lang_JapaneseID);
        koreanRadio = findViewById(R.id.lang_KoreanID);
        turkishRadio = findViewById(R.id.lang_TurkishID);
        frenchRadio = findViewById(R.id.lang_FrenchID);
        spanishRadio = findViewById(R.id.lang_SpanishID);
        indonesianRadio = findViewById(R.id.lang_IndonesiaID);
        arabicRadio = findViewById(R.id.lang_ArabLeagueID);
        englishLayout = findViewById(R.id.clEnglish);
        portugueseLayout = findViewById(R.id.clPortuguese);
        vietnameseLayout = findViewById(R.id.clVietnamese);
        russianLayout = findViewById(R.id.clRussian);
        indianLayout = findViewById(R.id.clIndian);
        japaneseLayout = findViewById(R.id.clJapanese);
        koreanLayout = findViewById(R.id.clKorean);
        turkishLayout = findViewById(R.id.clTurkish);
        frenchLayout = findViewById(R.id.clFrench);
        spanishLayout = findViewById(R.id.clSpanish);
        indonesianLayout = findViewById(R.id.clIndonesian);
        arabicLayout = findViewById(R.id.clArabic);
        germanLayout = findViewById(R.id.clGerman);
        // germanRadio is bound after its row, but still before any listener is attached, so the
        // late order has no effect.
        germanRadio = findViewById(R.id.lang_GermanID);
        selectedLanguageText = findViewById(R.id.selectedlangID);
        // The list starts hidden behind the spinner; the task posted below runs on the main thread
        // once the delay passes.
        loadingProgress.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        Handler handler = new Handler(Looper.getMainLooper());
        Random random = new Random();
        // nextInt(500) yields 0 to 499, so the delay falls between 1000 and 1499 ms; for example,
        // a draw of 237 posts the task 1237 ms out.
        int randomDelay = 1000 + random.nextInt(500);
        handler.postDelayed(new ProceedRunnable(this, 1), randomDelay);
        // The phone default radio is wired directly, while each language is wired through its
        // whole row, so a tap anywhere on that row selects it.
        phoneDefaultRadio.setOnClickListener(v -> selectLanguage(this, phoneDefaultRadio));
        englishLayout.setOnClickListener(view -> selectLanguage(this, englishRadio));
        portugueseLayout.setOnClickListener(view -> selectLanguage(this, portugueseRadio));
        vietnameseLayout.setOnClickListener(view -> selectLanguage(this, vietnameseRadio));
        russianLayout.setOnClickListener(view -> selectLanguage(this, russianRadio));
        indianLayout.setOnClickListener(view -> selectLanguage(this, indianRadio));
        japaneseLayout.setOnClickListener(view -> selectLanguage(this, japaneseRadio));
        koreanLayout.setOnClickListener(view -> selectLanguage(this, koreanRadio));
        turkishLayout.setOnClickListener(view -> selectLanguage(this, turkishRadio));
        frenchLayout.setOnClickListener(view -> selectLanguage(this, frenchRadio));
        spanishLayout.setOnClickListener(view -> selectLanguage(this, spanishRadio));
        indonesianLayout.setOnClickListener(view -> selectLanguage(this, indonesianRadio));
        arabicLayout.setOnClickListener(view -> selectLanguage(this, arabicRadio));
        germanLayout.setOnClickListener(view -> selectLanguage(this, germanRadio));
        selectedLanguageText.setOnClickListener(new DebounceClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                // The chain tests the radios in a fixed order and saves the code of the first
                // checked one. Because selectLanguage leaves a single radio checked, the order
                // only matters if something else checks a second radio. Each code is written with
                // apply() on the LanguagePrefs prefs.
                if (englishRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "en").apply();
                } else if (portugueseRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "pt").apply();
                } else if (vietnameseRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "vi").apply();
                } else if (russianRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "ru").apply();
                } else if (indianRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "hi").apply();
                } else if (japaneseRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "ja").apply();
                } else if (koreanRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "ko").apply();
                } else if (turkishRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "tr").apply();
                } else if (frenchRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "fr").apply();
                } else if (spanishRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "es").apply();
                } else if (indonesianRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "in").apply();
                } else if (arabicRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "ar").apply();
                } else if (germanRadio.isChecked()) {
                    LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "de").apply();
                } else {
                    // Reached when phone default is checked or nothing is. If a language was saved
                    // earlier, it marks language_shown, clears the saved language so the phone's
                    // applies, and goes home as any other choice does. With nothing saved, it asks
                    // the user to pick one.
                    String pref = LanguagePrefs.getInstance(currentActivity).getPref("SelectedLanguage");
                    if (!pref.equalsIgnoreCase("")) {
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putBoolean("language_shown", true);
                        edit.apply();
                        LanguagePrefs.getInstance(currentActivity).prefs.edit().putString("SelectedLanguage", "").apply();
                        showInterstitial(new InterstitialCallback(LanguageActivity.this));
                        return;
                    }
                    Toast.makeText(currentActivity, R.string.please_select_language, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only after one of the thirteen language codes was just saved; the phone
                // default and nothing-checked cases returned above.
                Intent intent = getIntent();

                if (intent != null) {
                    boolean isFromSplash = intent.getBooleanExtra("is_from_splash", false);
                    if (isFromSplash) {
                        // For a first-run launch the saved code is read back, and only a non-empty
                        // value opens MainActivity; an empty read leaves the user on this screen.
                        String savedLanguage = LanguagePrefs.getInstance(currentActivity).getPref("SelectedLanguage");
                        if (!savedLanguage.equalsIgnoreCase("")) {
                            Intent home = new Intent(currentActivity, MainActivity.class);

                            // If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP
                            // closes the activities above it rather than stacking another copy on
                            // top.
                            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(home);
                            finish();
                            // finish() does not end this method, so language_shown is still saved
                            // after the activity has been told to close.
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("language_shown", true);
                            editor.apply();
                        }
                    } else {
                        // When the screen was opened from elsewhere (MainActivity's language icon
                        // sends no is_from_splash), the choice is followed by an interstitial with
                        // InterstitialCallback, and language_shown is left untouched.
                        showInterstitial(new InterstitialCallback(
                                LanguageActivity.this
                        ));
                    }
                } else {
                    // A null intent is handled the same way as a launch that did not come from the
                    // splash flow.
                    showInterstitial(new InterstitialCallback(
                            LanguageActivity.this
                    ));
                }
            }
        });
    }


    /**
     * Static helper that shows the confirm view and enforces single selection by hand. It unchecks
     * all fourteen radios, phone default included, and then checks only the given one. For
     * example, tapping the French row leaves frenchRadio as the sole checked radio, so the next
     * confirm saves fr.
     */
    public static void selectLanguage(LanguageActivity activity, RadioButton language) {
        activity.selectedLanguageText.setVisibility(View.VISIBLE);
        activity.phoneDefaultRadio.setChecked(false);
        activity.englishRadio.setChecked(false);
        activity.portugueseRadio.setChecked(false);
        activity.vietnameseRadio.setChecked(false);
        activity.russianRadio.setChecked(false);
        activity.indianRadio.setChecked(false);
        activity.japaneseRadio.setChecked(false);
        activity.koreanRadio.setChecked(false);
        activity.turkishRadio.setChecked(false);
        activity.frenchRadio.setChecked(false);
        activity.spanishRadio.setChecked(false);
        activity.indonesianRadio.setChecked(false);
        activity.arabicRadio.setChecked(false);
        activity.germanRadio.setChecked(false);
        language.setChecked(true);
    }

}
