package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.helper.ActivityHelper;
import app.ads.AdHostActivity;
import app.caller.history.lookup.main.listener.MainBackListener;

import java.util.Locale;

/**
 * Shows build, locale, density and screen size details of the device.
 */
public class DeviceInfo_Activity extends AdHostActivity {

    public TextView screenHeightText,screenWidthText,manufactureText,modelText,productText,deviceText,brandText,osVersionText,languageText,sdkVersionText,densityText;


    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_information);

        ActivityHelper.setupWindow(this);

        String os = Build.VERSION.RELEASE;
        String android = Build.VERSION.CODENAME;
        String manufacture = Build.MANUFACTURER;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        String finger = Build.FINGERPRINT;
        String hardware = Build.HARDWARE;
        String radio = Build.getRadioVersion();
        String device = Build.DEVICE;
        String board = Build.BOARD;
        String displaybuild = Build.DISPLAY;
        String buildbrand = Build.BRAND;
        String buildhost = Build.HOST;
        long timetime = Build.TIME;
        String user = Build.USER;
        String serial = Build.SERIAL;
        String locale = Locale.getDefault().getLanguage();
        int sdkversion = Build.VERSION.SDK_INT;
        // densityDpi is an int already, so the cast changes nothing.
        int densityDpi = (int) (DeviceInfo_Activity.this.getResources().getDisplayMetrics().densityDpi);
        String density = "";
        // Only the four exact bucket values are named: 120 gives ldpi, 160 mdpi, 240 hdpi and 320
        // xhdpi. Any other value, such as 480, shows "other".
        switch(densityDpi){

            case DisplayMetrics.DENSITY_LOW:

                density = "ldpi";

                break;

            case DisplayMetrics.DENSITY_MEDIUM:

                density = "mdpi";

                break;

            case DisplayMetrics.DENSITY_HIGH:

                density = "hdpi";

                break;

            case DisplayMetrics.DENSITY_XHIGH:

                density = "xhdpi";

                break;

            default: density = "other";
        }

        // Display.getSize reports the area available to the app, which can be smaller than the
        // physical panel, for example without the navigation bar.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        int width = size.x;

        RelativeLayout rootLayout = findViewById(R.id.callerid_main_ll);
        loadBannerAd();

        manufactureText = (TextView) findViewById(R.id.manufacture_tv);
        modelText = (TextView) findViewById(R.id.model_tv);
        productText = (TextView) findViewById(R.id.product_tv);
        deviceText = (TextView) findViewById(R.id.device_tv);
        brandText = (TextView) findViewById(R.id.build_brand_tv);
        osVersionText = (TextView) findViewById(R.id.os_version_tv);
        languageText = (TextView) findViewById(R.id.language_tv);
        sdkVersionText = (TextView) findViewById(R.id.sdk_version_tv);
        densityText = (TextView) findViewById(R.id.screen_density_tv);
        screenHeightText = (TextView) findViewById(R.id.screen_height_tv);
        screenWidthText = (TextView) findViewById(R.id.screen_width_tv);

        // A failure while setting any text is only logged. The fields after the failing one stay
        // unset, but the back button below is still wired.
        try {
            modelText.setText(model);
            productText.setText(product);
            osVersionText.setText(os);
            languageText.setText(locale);
            densityText.setText(density);
            screenHeightText.setText(String.valueOf(height));
            screenWidthText.setText(String.valueOf(width));
            sdkVersionText.setText(String.valueOf(sdkversion));
            manufactureText.setText(manufacture);
            deviceText.setText(device);
            brandText.setText(buildbrand);

        }catch (Exception e){
            e.printStackTrace();
        }

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }
}
