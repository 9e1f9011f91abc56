/*
 * Shows a how-to screen for the mobile operator whose position is held in the static
 * App.operatorIndex, which is set outside this class. That one index picks from three parallel
 * arrays: names, logo drawables and portal URLs. The arrays must therefore keep the same length
 * and order, and an index outside 0..8 throws ArrayIndexOutOfBoundsException inside onCreate.
 * Small HTML snippets are built from the chosen name and URL and parsed with Html.fromHtml into
 * the step and title views. The logo and the first two steps each get a SimInfoLogoClickListener.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdHostActivity;
import app.caller.history.main.core.listeners.SimInfoLogoClickListener;
import app.caller.history.lookup.main.listener.MainBackListener;

public class Sim_info_Activity extends AdHostActivity {

    /**
     * Entry i of operatorNames, operatorLogos and operatorUrls describes the same operator, and
     * App.operatorIndex indexes all three, so an entry added or moved in one array must be added
     * or moved in the other two as well.
     */
    public static String[] operatorNames = {"Airtel", "Aircel", "Idea", "Vodafone", "Telenor/Uninor", "Tata Docomo", "Jio", "Bsnl", "Reliance"};

    /**
     * Drawable resource ids for the img1 logo, in the same order as operatorNames.
     */
    public static int[] operatorLogos = {R.drawable.z_airtel_logo, R.drawable.z_aircel_logo, R.drawable.z_idea_logo, R.drawable.z_vodafone_logo, R.drawable.z_uninor_logo, R.drawable.z_docomo_logo, R.drawable.z_jio_logo, R.drawable.z_bsnl_logo, R.drawable.z_reliance_logo};

    /**
     * Addresses placed in the href of the anchors in steps 1 and 2, in the same order as
     * operatorNames.
     */
    public static String[] operatorUrls = {"https://www.airtel.in/s/selfcare/", "http://www.aircel.com/AircelWar/appmanager/aircel/tn", "https://www.ideacellular.com/ideacare/selfcare-login", "https://myvodafone.vodafone.in/CSSPortal/faces/oracle/webcenter/portalapp/pages/CSSLogin.jspx?authn_try_count=0&contextType=external&username=string&contextValue=%2Foam&password=sercure_string&challenge_url=https%3A%2F%2Fmyvodafone.vodafone.in%2FCSSPortal%2Ffaces%2Foracle%2Fwebcenter%2Fportalapp%2Fpages%2FCSSLogin.jspx&request_id=-4232269661264826442&OAM_REQ=&locale=en_GB&resource_url=https%253A%252F%252Fmyvodafone.vodafone.in%252FCSSPortal%252F&_afrLoop=60471171781217361", "https://www.telenor.in/signup", "https://myaccount.tatatel.co.in:4448/myaccountgsm/", "https://play.google.com/store/apps/details?id=com.jio.myjio&hl=en", "https://play.google.com/store/apps/details?id=in.bsnl.portal.bsnlportal", "https://myservices.relianceada.com/ImplLoadUserRegistrationAction.do"};
    /**
     * Assigned once in onCreate from the activity_sim_final layout and only written to by this
     * class.
     */
    public TextView titleText, detailText, step1Text, step2Text, step3Text;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // These locals refer to the same array objects as the static fields, so reading through
        // them is the same as reading the fields.
        String[] m15Opearator_Url = operatorUrls;
        String[] m24operatotName = operatorNames;


        // super.onCreate must run before setContentView, and setContentView before any
        // findViewById, or the lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_final);
        detailText = (TextView) findViewById(R.id.txtDetail);
        step1Text = (TextView) findViewById(R.id.txtStep1Value);
        step2Text = (TextView) findViewById(R.id.txtStep2Value);
        step3Text = (TextView) findViewById(R.id.txtStep3Value);
        titleText = (TextView) findViewById(R.id.txtTitle);
        loadBannerAd();
        // Fixed text that does not depend on the selected operator.
        detailText.setText("\"\u0907\u0938 \u090f\u092a\u094d\u0932\u0940\u0915\u0947\u0936\u0928 \u092e\u0947\u0902 \u092e\u0948\u0902\u0928\u0947 \u0906\u092a\u0915\u094b \u092c\u0924\u093e\u092f\u093e \u0939\u0948 \u0915\u093f \u0906\u092a \u0915\u0948\u0938\u0947 \u0915\u093f\u0938\u0940 \u092d\u0940 \u0928\u0902\u092c\u0930 \u0915\u0940 \u0915\u0949\u0932 \u0939\u093f\u0938\u094d\u091f\u094d\u0930\u0940 \u0926\u0947\u0916 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902, \u0938\u093f\u0930\u094d\u092b \u090f\u0915 \u090f\u092a\u094d\u0932\u0940\u0915\u0947\u0936\u0928 \u0915\u0947 \u0926\u094d\u0935\u093e\u0930\u093e \u0914\u0930 \u091c\u093e\u0928 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902, \u0915\u093f \u0909\u0938 \u0928\u0902\u092c\u0930 \u0938\u0947 \u0915\u0939\u093e\u0902-\u0915\u0939\u093e\u0902 \u0915\u0949\u0932 \u0915\u0940 \u0917\u0908 \u0939\u0948, \u0914\u0930 \u0909\u0938\u0915\u0940 \u0915\u094d\u092f\u093e \u091f\u093e\u0907\u092e\u093f\u0902\u0917 \u0939\u0948,  \u0914\u0930 \u0915\u093f\u0924\u0928\u0940 \u0926\u0947\u0930 \u092c\u093e\u0924 \u0915\u0940 \u0917\u0908 \u0939\u0948, \u092f\u0939 \u090f\u092a\u094d\u0932\u0940\u0915\u0947\u0936\u0928 \u0906\u092a\u0915\u0947 \u0932\u093f\u090f \u092c\u0939\u0941\u0924 \u091c\u094d\u092f\u093e\u0926\u093e \u0909\u092a\u092f\u094b\u0917\u0940 \u0939\u094b \u0938\u0915\u0924\u0940 \u0939\u0948\u0902, \u0905\u0917\u0930 \u0906\u092a \u0905\u092a\u0928\u0947 \u0918\u0930 \u092e\u0947\u0902 \u0915\u093f\u0938\u0940 \u0915\u0940 \u0915\u0949\u0932 \u0921\u093f\u091f\u0947\u0932 \u0926\u0947\u0916\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902, \u092f\u093e \u092b\u093f\u0930 \u0905\u092a\u0928\u0940 \u0917\u0930\u094d\u0932\u092b\u094d\u0930\u0947\u0902\u0921 \u0915\u0940 \u0915\u0949\u0932 \u0921\u093f\u091f\u0947\u0932 \u0926\u0947\u0916\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902, \u0924\u094b \u0905\u092d\u0940 \u0907\u0938 \u090f\u092a\u094d\u0932\u0940\u0915\u0947\u0936\u0928 \u0915\u094b \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930 \u0932\u0940\u091c\u093f\u090f\\n \\n\\nIn this application, I have told you how you can see the call chatmessage of any number, just by one application, you can learn more about where the call has been made from that number, and what timing is it, and how much It has been talked late, this application can be very useful to you, if you want to see someone's call details in your home, or if you want to see your girlfriend's call details, now this Download the application.\"");

        // Step 1 markup holds an anchor whose href is the URL at App.operatorIndex, followed by
        // the operator name at that same index.
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append(" <html> Go to this <a href=");
        stringBuilder1.append(m15Opearator_Url[App.operatorIndex]);
        stringBuilder1.append("></a> ");
        stringBuilder1.append(m24operatotName[App.operatorIndex]);
        stringBuilder1.append(" official Websites. \n </html>");

        // Step 2 uses only the URL.
        StringBuilder stringBuilder11 = new StringBuilder();
        stringBuilder11.append(" <html> Open this <a href=");
        stringBuilder11.append(m15Opearator_Url[App.operatorIndex]);
        stringBuilder11.append("></a> Official Website then do register if not register.</html> ");

        // Step 3 uses only the operator name.
        StringBuilder stringBuilder21 = new StringBuilder();
        stringBuilder21.append(" <html> Login your ");
        stringBuilder21.append(m24operatotName[App.operatorIndex]);
        stringBuilder21.append(" account then go to call chatmessage option and then click and get it call details.</html>");

        // The title is just the operator name, still run through fromHtml like the step texts.
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append(m24operatotName[App.operatorIndex]);

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));

        // Html.fromHtml(String, int) exists only from API 24. The flag value 63 equals
        // FROM_HTML_MODE_COMPACT, which separates block elements with single line breaks.
        if (Build.VERSION.SDK_INT >= 24) {
            step1Text.setText(Html.fromHtml(stringBuilder1.toString(), 63));
            step2Text.setText(Html.fromHtml(stringBuilder11.toString(), 63));
            step3Text.setText(Html.fromHtml(stringBuilder21.toString(), 63));
            titleText.setText(Html.fromHtml(stringBuilder3.toString(), 63));
        } else {
            // Before API 24 only the one-argument form is available, and it applies the legacy
            // parsing mode.
            step1Text.setText(Html.fromHtml(stringBuilder1.toString()));
            step2Text.setText(Html.fromHtml(stringBuilder11.toString()));
            step3Text.setText(Html.fromHtml(stringBuilder21.toString()));
            titleText.setText(Html.fromHtml(stringBuilder3.toString()));
        }

        // Steps 1 and 2 and the logo each get their own SimInfoLogoClickListener bound to this
        // activity. Step 3 and the title get no click handling.
        step2Text.setOnClickListener(new SimInfoLogoClickListener(this));
        step1Text.setOnClickListener(new SimInfoLogoClickListener(this));
        ImageView simLogo = (ImageView) findViewById(R.id.img1);
        // The logo is chosen with the same index as the name and URL above, so all three show the
        // same operator.
        simLogo.setImageResource(operatorLogos[App.operatorIndex]);
        simLogo.setOnClickListener(new SimInfoLogoClickListener(this));
    }

}
