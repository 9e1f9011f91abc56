package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.caller.history.lookup.main.adapter.SmsListAdapter;
import app.ads.AdHostActivity;
import app.caller.history.lookup.main.data.BankDataLoader;
import app.caller.history.lookup.main.data.SmsInfo;
import app.caller.history.lookup.main.listener.MainBackListener;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the stored SMS templates for the bank passed in the "bank_name" extra. A tap opens the
 * send screen.
 */
public class Bank_SMS_Activity extends AdHostActivity implements AdapterView.OnItemClickListener {
    public ListView smsListView;
    public ArrayList<SmsInfo> smsList;
    public TextView emptyText;
    public String bankName;

    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsdial_detail);

        smsListView = (ListView) findViewById(R.id.lv_deatils);
        emptyText = (TextView) findViewById(R.id.nofound);

        Intent extraIntent = getIntent();


        // A missing extra leaves this null. String.valueOf then turns it into the text "null" for
        // the query below.
        this.bankName = extraIntent.getStringExtra("bank_name");

        loadBannerAd();

        BankDataLoader bankDataLoader = new BankDataLoader(Bank_SMS_Activity.this, Bank_SMS_Activity.this.getFilesDir().getAbsolutePath());
        try {
            bankDataLoader.prepareDatabase();
        } catch (IOException ioe) {
            Log.e("Details", ioe.getMessage());
        }

        // Read the SMS entries stored for the selected bank
        String selectedBank = this.bankName;
        ArrayList<SmsInfo> loaded = new ArrayList<>();
        // Opened read-only on the path set by bankDataLoader, after prepareDatabase has run.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(bankDataLoader.databasePath, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = database.rawQuery("SELECT * FROM smsinfo where bankname=?", new String[]{String.valueOf(selectedBank)});
        while (cursor.moveToNext()) {
            SmsInfo smsInfo = new SmsInfo();
            // Only columns 1, 3 and 5 fill title, message and detail, so the column order of
            // smsinfo must not change.
            smsInfo.title = cursor.getString(1);
            smsInfo.message = cursor.getString(3);
            smsInfo.detail = cursor.getString(5);
            loaded.add(smsInfo);
        }
        cursor.close();
        database.close();
        smsList = loaded;

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));

        // The adapter is still attached when the list is empty, so the empty text shows over an
        // empty list.
        if (smsList.size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
        }

        smsListView.setAdapter(new SmsListAdapter(this, smsList));
        smsListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Bank_SMSSendActivity closes itself if App.selectedSms is null, so it must be set before
        // that screen is opened.
        App.selectedSms = new SmsInfo();

        App.selectedSms = smsList.get(position);

        showInterstitialForIntent(new Intent(Bank_SMS_Activity.this, Bank_SMSSendActivity.class));
    }
}
