/*
 * Runs the do-not-disturb settings screen: a master switch, an "until off" switch, a specific-time
 * switch with start and end times and a day grid, and five alert checkboxes, all backed by one
 * private SharedPreferences file. onCreate restores each control from that file before attaching
 * its change listener, so restoring state does not fire any listener. The activity owns the
 * selectedDays list that DayAdapter also holds, and saveSelectedDays writes that list back.
 * enableSpecificDays and disableSpecificDays switch the interval section and the adapter's tap
 * gate together. showTimePicker opens a dialog seeded from the current start and end labels and
 * hands its pickers to the confirm listener.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.settings.listeners.BatteryAlertListener;
import app.settings.listeners.TimeRangeConfirmListener;
import app.settings.listeners.TimeRangeCancelListener;
import app.settings.listeners.WhatsAppAnnouncementListener;
import app.settings.listeners.CallAnnouncementListener;
import app.settings.listeners.DoNotDisturbSwitchListener;
import app.settings.listeners.FlashAlertListener;
import app.settings.listeners.PreferenceSwitchListener;
import app.settings.listeners.SmsAnnouncementListener;

import app.ads.AdHostActivity;
import common.CheckedStateListener;
import app.home.LanguagePrefs;
import timeutil.CalendarTimeFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DonotDisturbActivity extends AdHostActivity {

    public DayAdapter dayAdapter;
    public TextView startTimeText, endTimeText, intervalText, announcementText, untilText, specificTimeText;
    /**
     * endTimeValue is read back from its label after the label is filled, while startTimeValue is
     * read straight from prefs with the same default.
     */
    public String startTimeValue, endTimeValue;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public SwitchCompat untilOffSwitch, disturbModeSwitch, specificTimeSwitch;
    /**
     * Mirrors Is_SpecificTime; it stays at its default false until onCreate reads that key.
     */
    public boolean specificTimeEnabled;
    public View specificView;
    public CheckBox callAlertBox, smsAlertBox, whatsappAlertBox, batteryAlertBox, flashAlertBox;
    public ConstraintLayout intervalLayout;
    public RecyclerView daysRecyclerView;
    /**
     * Raw-typed but holds day-name strings. It is final and shared by reference with dayAdapter,
     * so it is only ever cleared and refilled, never replaced.
     */
    public final ArrayList selectedDays = new ArrayList<String>();
    /**
     * Snapshot of the stored set taken once in onCreate; enableSpecificDays reuses this snapshot
     * even after disableSpecificDays has removed the key.
     */
    public Set<String> savedSelectedDays;
    /**
     * Seven localized names, Sunday first; the adapter holds this same list, so positions match
     * between the two.
     */
    public List<String> dayNames = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donot_disturb);
        // Every key this screen reads or writes lives in this one private file named after the
        // package.
        prefs = getSharedPreferences(getPackageName() + "_Pref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        ImageView back= findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadBannerAd();
        startTimeText = findViewById(R.id.start_time);
        endTimeText = findViewById(R.id.end_time);
        intervalText = findViewById(R.id.interval_txt);
        announcementText = findViewById(R.id.ancmnt_txt);
        untilText = findViewById(R.id.txt_untill);
        specificTimeText = findViewById(R.id.txt_specictime);
        untilOffSwitch = findViewById(R.id.swich_untillOff);
        disturbModeSwitch = findViewById(R.id.swich_disturbMode);
        specificTimeSwitch = findViewById(R.id.swich_SpecificTime);
        callAlertBox = findViewById(R.id.disturb_call_anc);
        smsAlertBox = findViewById(R.id.disturb_sms_anc);
        whatsappAlertBox = findViewById(R.id.disturb_wtasap_anc);
        batteryAlertBox = findViewById(R.id.disturb_battery_anc);
        flashAlertBox = findViewById(R.id.disturb_flash_alert);
        intervalLayout = findViewById(R.id.ly_interval);
        specificView = findViewById(R.id.specific_view);
        RelativeLayout daysLayout = findViewById(R.id.ly_interval_main);
        daysRecyclerView = findViewById(R.id.recyclerViewDays);
        // Seven columns put the whole week on a single row.
        daysRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        daysRecyclerView.setHasFixedSize(true);
        String currentLanguage= LanguagePrefs.getInstance(this).getPref("SelectedLanguage");

        // Day names follow the stored language code and fall back to English for any code not
        // listed. Because selections are stored as these names, a selection saved under one
        // language does not match the names of another.
        if (currentLanguage.equalsIgnoreCase("en")) {
            dayNames = Arrays.asList("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday");
        } else if (currentLanguage.equalsIgnoreCase("hi")) {
            dayNames = Arrays.asList("रविवार","सोमवार","मंगलवार","बुधवार","गुरुवार","शुक्रवार","शनिवार");
        } else if (currentLanguage.equalsIgnoreCase("pt")) {
            dayNames = Arrays.asList("Domingo", "Segunda-feira", "Terça-feira", "Quarta-feira", "Quinta-feira", "Sexta-feira", "Sábado");
        } else if (currentLanguage.equalsIgnoreCase("vi")) {
            dayNames = Arrays.asList("Chủ nhật", "Thứ hai", "Thứ ba", "Thứ Tư", "Thứ năm", "Thứ sáu", "Thứ bảy");
        } else if (currentLanguage.equalsIgnoreCase("ru")) {
            dayNames = Arrays.asList("Воскресенье", "Понедельник", "Вторник", "Среда", "Четверг", "Пятница", "Суббота");
        } else if (currentLanguage.equalsIgnoreCase("ja")) {
            dayNames = Arrays.asList("\u65e5\u66dc\u65e5", "\u6708\u66dc\u65e5", "\u706b\u66dc\u65e5", "\u6c34\u66dc\u65e5", "\u6728\u66dc\u65e5", "\u91d1\u66dc\u65e5", "\u571f\u66dc\u65e5");
        }else if (currentLanguage.equalsIgnoreCase("ko")) {
            dayNames = Arrays.asList("일요일", "월요일", "화요일", "수요일", "목요일", "금요일", "토요일");
        } else if (currentLanguage.equalsIgnoreCase("tr")) {
            dayNames = Arrays.asList("Pazar", "Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi");
        } else if (currentLanguage.equalsIgnoreCase("fr")) {
            dayNames = Arrays.asList("Dimanche", "Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi");
        } else if (currentLanguage.equalsIgnoreCase("es")) {
            dayNames = Arrays.asList("Domingo", "Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado");
        } else if (currentLanguage.equalsIgnoreCase("in")) {
            dayNames = Arrays.asList("Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu");
        } else if (currentLanguage.equalsIgnoreCase("ar")) {
            dayNames = Arrays.asList("الأحد", "الاثنين", "يوم الثلاثاء", "الأربعاء", "يوم الخميس", "جمعة", "السبت");
        } else if (currentLanguage.equalsIgnoreCase("de")) {
            dayNames = Arrays.asList("Sonntag", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag");
        } else {
            dayNames = Arrays.asList("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday");
        }

        // The adapter is attached before its selection list and listener are set; both are
        // assigned further down in this method.
        dayAdapter = new DayAdapter(this, dayNames);
        daysRecyclerView.setAdapter(dayAdapter);

        // A null result means the key was never written or has been removed by
        // disableSpecificDays; the returned set is only copied, never changed.
        savedSelectedDays = prefs.getStringSet("selectedDays", null);
        if (savedSelectedDays == null) {
            // If not, select all days by default
            if (specificTimeEnabled) {
                selectedDays.clear();
                selectedDays.addAll(dayNames);
                saveSelectedDays();
            }

        } else {
            // The stored set has no order, so the list follows the set's iteration order; the
            // adapter only checks membership, so the display is unaffected.
            selectedDays.clear();
            selectedDays.addAll(savedSelectedDays);
            saveSelectedDays();
        }
        // From here on the adapter holds this very list object, so clearing or filling
        // selectedDays also changes what the adapter draws.
        dayAdapter.selectedDays = selectedDays;
        dayAdapter.notifyDataSetChanged();
        dayAdapter.dayClickListener = new DayClickHandler();
        Calendar now = Calendar.getInstance();
        // When startTime is missing, both the label and startTimeValue fall back to the current
        // time.
        startTimeText.setText(prefs.getString("startTime", CalendarTimeFormatter.formatTime(now)));
        startTimeValue = prefs.getString("startTime", CalendarTimeFormatter.formatTime(now));
        // Moves the same Calendar on by one hour, so a missing endTime defaults to one hour after
        // the default start.
        now.add(Calendar.HOUR, 1);
        endTimeText.setText(prefs.getString("endTime", CalendarTimeFormatter.formatTime(now)));
        endTimeValue = endTimeText.getText().toString();

        // One static picker serves both labels; the label passed in tells it which time is being
        // edited.
        startTimeText.setOnClickListener(view -> {
            showTimePicker(DonotDisturbActivity.this, startTimeText);
        });
        endTimeText.setOnClickListener(view -> {
            showTimePicker(DonotDisturbActivity.this, endTimeText);
        });

        // Switch states are set before their listeners are attached below, so restoring them here
        // runs no listener code.
        if (prefs.getBoolean("IsDoNotDisturb", false)) {
            disturbModeSwitch.setChecked(true);
            // This value is overwritten from Is_untill_off a few lines down.
            untilOffSwitch.setChecked(true);
            enableDisturbOptions();
        } else {
            disturbModeSwitch.setChecked(false);
            disableDisturbOptions();
            // Also removes the stored day set and empties the shared selectedDays list while the
            // mode is off.
            disableSpecificDays();
        }

        disturbModeSwitch.setOnCheckedChangeListener(new DoNotDisturbSwitchListener(this));
        boolean untillSwitch = prefs.getBoolean("Is_untill_off", false);
        untilOffSwitch.setChecked(untillSwitch);

        boolean specificTimeOn = prefs.getBoolean("Is_SpecificTime", false);
        specificTimeEnabled = specificTimeOn;
        specificTimeSwitch.setChecked(specificTimeOn);

        untilOffSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener(0, this));

        // When the flag is off, intervalEnabled stays false, so day taps are ignored on this
        // screen until enableSpecificDays runs.
        if (specificTimeEnabled) {
            enableSpecificDays();
        }

        specificTimeSwitch.setOnCheckedChangeListener(new CheckedStateListener(this, 1));


        // Checkbox states are restored before their listeners are attached, for the same reason as
        // the switches; the keys are spelled exactly as written here.
        callAlertBox.setChecked(prefs.getBoolean("disturb_call_anc", false));
        smsAlertBox.setChecked(prefs.getBoolean("disturb_sms_anc", false));
        whatsappAlertBox.setChecked(prefs.getBoolean("disturb_whatsapp_anc", false));
        batteryAlertBox.setChecked(prefs.getBoolean("disturb_battry_anc", false));
        flashAlertBox.setChecked(prefs.getBoolean("disturb_flash_alert", false));
        callAlertBox.setOnCheckedChangeListener(new CallAnnouncementListener(this));
        smsAlertBox.setOnCheckedChangeListener(new SmsAnnouncementListener(0, this));
        whatsappAlertBox.setOnCheckedChangeListener(new WhatsAppAnnouncementListener(0, this));
        batteryAlertBox.setOnCheckedChangeListener(new BatteryAlertListener(this));
        flashAlertBox.setOnCheckedChangeListener(new FlashAlertListener(this));
    }

    /**
     * Stores the list as a new HashSet, so duplicate names collapse to one entry and order is
     * lost; apply queues the write without blocking the UI thread.
     */
    public final void saveSelectedDays() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("selectedDays", new HashSet<>(selectedDays));
        editor.apply();
    }

    /**
     * setClickable(false) stops taps only; calls to setChecked from code still change these
     * switches.
     */
    public final void disableDisturbOptions() {
        announcementText.setTextColor(getResources().getColor(R.color.gray));
        untilText.setTextColor(getResources().getColor(R.color.gray));
        specificTimeText.setTextColor(getResources().getColor(R.color.gray));
        untilOffSwitch.setClickable(false);
        specificTimeSwitch.setClickable(false);
    }

    public final void enableDisturbOptions() {
        announcementText.setTextColor(getResources().getColor(R.color.orange));
        untilText.setTextColor(getResources().getColor(R.color.hdr_txt_clr));
        specificTimeText.setTextColor(getResources().getColor(R.color.hdr_txt_clr));
        untilOffSwitch.setClickable(true);
        specificTimeSwitch.setClickable(true);
    }

    public final void disableSpecificDays() {
        intervalText.setTextColor(getResources().getColor(R.color.gray));
        startTimeText.setClickable(false);
        endTimeText.setClickable(false);
        specificView.setVisibility(View.VISIBLE);
        dayAdapter.intervalEnabled = false;
        intervalLayout.setBackground(getResources().getDrawable(R.drawable.view_bg));
        // With the key removed, a later onCreate reads null for selectedDays.
        SharedPreferences.Editor e = prefs.edit();
        e.remove("selectedDays");
        e.apply();
        // After onCreate this is the activity's own selectedDays object, so this clear empties
        // both.
        dayAdapter.selectedDays.clear(); // Clear the selectedDays list
        dayAdapter.notifyDataSetChanged(); // Notify the adapter to clear selections
    }

    /**
     * Refills selectedDays from the stored set (all days when none is stored), so each day is held
     * once.
     */
    public final void enableSpecificDays() {
        intervalText.setTextColor(getResources().getColor(R.color.orange));
        startTimeText.setClickable(true);
        endTimeText.setClickable(true);
        specificView.setVisibility(View.GONE);
        // Opens the gate that each day cell's click handler checks before toggling.
        dayAdapter.intervalEnabled = true;
        intervalLayout.setBackground(getResources().getDrawable(R.drawable.disturb_specific_bg));

        if (savedSelectedDays == null) {
            // If not found, select all days by default
            selectedDays.clear();
            selectedDays.addAll(dayNames);
        } else {
            // If the data is found, use the saved days
            selectedDays.clear();
            selectedDays.addAll(savedSelectedDays);
        }
        // When nothing was saved, this writes all seven names, so a later onCreate finds a
        // non-null set.
        saveSelectedDays();
        // The adapter already holds this list from onCreate, so the reassignment leaves it
        // pointing at the same object.
        dayAdapter.selectedDays = selectedDays; // Set the selected days in the adapter
        dayAdapter.notifyDataSetChanged(); // Notify the adapter to update the RecyclerView
    }

    /**
     * Static, with the activity passed in. timeText is compared by identity with startTimeText to
     * decide which time is being edited.
     */
    public static void showTimePicker(DonotDisturbActivity activity, TextView timeText) {
        // setCancelable(false) means back presses and outside taps do not close the dialog; both
        // button listeners receive the dialog.
        Dialog confirmDialog = new Dialog(activity, R.style.CustomDialog);
        confirmDialog.setContentView(R.layout.time_picker_dialog);
        confirmDialog.setCancelable(false);

        TextView title = confirmDialog.findViewById(R.id.title);
        title.setText(timeText == activity.startTimeText ? activity.getString(R.string.start_time) : activity.getString(R.string.end_time));

        NumberPicker hourPicker = confirmDialog.findViewById(R.id.hour_picker);
        NumberPicker minutePicker = confirmDialog.findViewById(R.id.minute_picker);
        NumberPicker ampmPicker = confirmDialog.findViewById(R.id.ampm_picker);

        View btn_cancel = confirmDialog.findViewById(R.id.btn_cancel);
        View btn_ok = confirmDialog.findViewById(R.id.btn_ok);
        // Both labels are parsed whichever one is being edited. Splitting on a colon or a space
        // expects text such as "9:05 PM", which gives ["9","05","PM"]: hour 9, minute 5, marker
        // PM. Text without three such parts, or with a non-numeric hour or minute, throws here.
        String[] selectedTime = activity.startTimeText.getText().toString().split(":| ");
        String[] selectedEndTime = activity.endTimeText.getText().toString().split(":| ");

        int startHourValue = Integer.parseInt(selectedTime[0]);
        int startMinutesValue = Integer.parseInt(selectedTime[1]);
        int endHourValue = Integer.parseInt(selectedEndTime[0]);
        int endMinutesValue = Integer.parseInt(selectedEndTime[1]);

        String startAmPmValue = selectedTime[2];
        String endAmPmValue = selectedEndTime[2];


        // Hours run from 1 to 12 to match the 12-hour labels, with AM and PM held in a separate
        // picker.
        hourPicker.setMinValue(1);
        hourPicker.setMaxValue(12);
        hourPicker.setWrapSelectorWheel(true);
        hourPicker.setValue(timeText == activity.startTimeText ? startHourValue : endHourValue);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setWrapSelectorWheel(true);
        minutePicker.setValue(timeText == activity.startTimeText ? startMinutesValue : endMinutesValue);


        // Picker indices 0 and 1 display as AM and PM.
        String[] amPm = {"AM", "PM"};
        ampmPicker.setMinValue(0);
        ampmPicker.setMaxValue(1);
        ampmPicker.setDisplayedValues(amPm);
        // The outer choice picks the start or end marker; the inner one maps "AM" to 0 and any
        // other marker to 1, so "9:05 PM" selects index 1.
        ampmPicker.setValue(timeText == activity.startTimeText ? startAmPmValue.equals("AM") ? 0 : 1 : endAmPmValue.equals("AM") ? 0 : 1);

        btn_cancel.setOnClickListener(new TimeRangeCancelListener(activity, confirmDialog));

        // The confirm listener gets all three pickers and the edited label, so it reads the chosen
        // values only when OK is tapped.
        btn_ok.setOnClickListener(new TimeRangeConfirmListener(activity, hourPicker, minutePicker, ampmPicker, timeText, confirmDialog));

        confirmDialog.show();
    }

    /**
     * Declares no callbacks and must stay an inner, non-static class, because its field captures
     * the enclosing activity instance.
     */
    public class DayClickHandler implements DayAdapter.DayClickListener {
        // The adapter reaches this activity through the listener when a day is tapped
        public final DonotDisturbActivity activity = DonotDisturbActivity.this;
    }

}
