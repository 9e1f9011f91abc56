package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.helper.ActivityHelper;
import app.ads.AdHostActivity;
import app.caller.history.lookup.main.listener.MainBackListener;
import app.caller.history.lookup.main.listener.CallClickListener;
import app.caller.history.lookup.main.listener.MiniBalanceClickListener;
import app.caller.history.lookup.main.listener.SmsBalanceClickListener;

/**
 * Shows the balance, customer-care and mini-statement numbers of App.selectedBank, and offers
 * call, SMS and mini-statement actions.
 */
public class Bank_Balance_Activity extends AdHostActivity {


    public ImageView callIcon,smsIcon,miniIcon;
    public String pendingNumber = "";

    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_balance);

        TextView balance, careNum, miniNum, miniText;

        balance = (TextView) findViewById(R.id.balance_num);
        careNum = (TextView) findViewById(R.id.care_num);
        miniNum = (TextView) findViewById(R.id.mini_num);
        callIcon = (ImageView) findViewById(R.id.imgt);
        smsIcon = (ImageView) findViewById(R.id.imgt1);
        miniIcon =(ImageView) findViewById(R.id.imgt2);

        miniText = (TextView) findViewById(R.id.tv_mini);


        // Leave before any text is set; every line below reads fields of App.selectedBank.
        if (App.selectedBank == null) {
            onBackPressed();
            return;
        }
        balance.setText("" + App.selectedBank.balanceNumber);
        careNum.setText("" + App.selectedBank.careNumber);
        // Concatenating with "" turns a null number into the text "null". That is not all digits,
        // so it shows as "-".
        String ministate = (App.selectedBank.miniStatementNumber) + "";
        if (TextUtils.isDigitsOnly(ministate)) {
            miniNum.setText("" + ministate);
        } else {
            miniNum.setText("-");
        }

        ActivityHelper.setupWindow(this);

        loadBannerAd();

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
        callIcon.setOnClickListener(new CallClickListener(this));
        smsIcon.setOnClickListener(new SmsBalanceClickListener(this));
        miniIcon.setOnClickListener(new MiniBalanceClickListener(this));

    }
    /**
     * An empty or null number shows a toast. Without call permission it returns silently and
     * nothing is dialled.
     */
    public void dialNumber(String number){
        if(number != null && !number.equals("")) {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            if (!ActivityHelper.checkCallPermission(Bank_Balance_Activity.this)) {
                return;
            }
            startActivity(callIntent);
        }

        else {
            Toast.makeText(this,"Something went wrong! Please try again",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 123 with a first result of granted retries the call, using
        // pendingNumber.
        if(requestCode==123 && grantResults.length>0)
            if(grantResults[0]==PackageManager.PERMISSION_GRANTED)
            {
                dialNumber(pendingNumber);
            }
    }
}
