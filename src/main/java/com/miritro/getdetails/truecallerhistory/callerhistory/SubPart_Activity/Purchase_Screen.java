/*
 * Starts the purchase of the package chosen earlier in HistoryOptionManager.selectedPackage and
 * handles the billing result. onCreate builds a HistoryOptionManager, shows a loading dialog and
 * App.number, and then checks the selected index. If the index is within
 * HistoryOptionManager.skus, it posts ScreenDelayRunnable after 2000 ms; if not, it dismisses the
 * dialog and shows an error toast. onActivityResult handles request 1010 through the static
 * HistoryOptionManager.helper: it reads the response code and purchase extras, checks the
 * signature with the helper's public key, and on success sets the matching
 * HistoryOptionManager.purchased flag. Each failure path shows the same cancel toast when a
 * listener is set, and onDestroy disposes the manager.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.helper.ActivityHelper;
import lib.caller.app.history.core.utils.BillingHelper;
import lib.caller.app.history.core.utils.HistoryOptionManager;
import lib.caller.app.history.core.utils.LoadingDialog;
import app.ads.AdHostActivity;
import app.caller.history.lookup.main.listener.MainBackListener;
import lib.caller.app.history.core.listeners.ResultRunnable;
import lib.caller.app.history.core.listeners.ScreenDelayRunnable;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase_Screen extends AdHostActivity{
    public TextView numberTv;
    public TextView goBackTv;
    public LoadingDialog loadingDialog;
    /**
     * Created in onCreate and disposed in onDestroy. The result handling below reads the static
     * HistoryOptionManager.helper, not this field.
     */
    public HistoryOptionManager billingHelper;



    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1010 is handled past the superclass call. Each further step also needs the
        // helper to exist and its own requestCode to equal 1010; if either fails, only the delayed
        // ResultRunnable runs.
        if (requestCode == 1010) {
            String[] skus = HistoryOptionManager.skus;
            BillingHelper mHelper = HistoryOptionManager.helper;
            HistoryOptionManager.PurchaseListener listener;
            if (mHelper != null) {
                if (requestCode == mHelper.requestCode) {
                    // The helper is checked for setup and for disposal, and flagEndAsync is
                    // called, before any result data is read.
                    mHelper.ensureSetup();
                    mHelper.checkNotDisposed("handleActivityResult");
                    mHelper.flagEndAsync();
                    // A missing result intent counts as a failure. The -1002 description is looked
                    // up and, if a listener is attached, the toast is shown on its owner's
                    // context.
                    if (data == null) {
                        mHelper.logError("Null data in IAB javaclass result.");
                        BillingHelper.getResponseDesc(-1002);
                        if (mHelper.listener != null) {
                            listener = (HistoryOptionManager.PurchaseListener) mHelper.listener;
                            Toast.makeText( listener.owner.context, "Your Purchase has been Canceled, We hope that You will Return Soon", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        // The response code may arrive as an Integer or a Long. A missing code is
                        // taken as 0, which means OK, and any other type throws a RuntimeException
                        // that names the class.
                        Object responseCodeObj = data.getExtras().get("RESPONSE_CODE");
                        int i;
                        if (responseCodeObj == null) {
                            mHelper.logError("Intent with no response code, assuming OK (known issue)");
                            i = 0;
                        } else if (responseCodeObj instanceof Integer) {
                            i = (Integer) responseCodeObj;
                        } else if (responseCodeObj instanceof Long) {
                            // A Long is narrowed to int. For example, a Long of 7 gives 7; only
                            // the low 32 bits are kept.
                            i = (int) ((Long) responseCodeObj).longValue();
                        } else {
                            mHelper.logError("Unexpected type for intent response code.");
                            mHelper.logError(responseCodeObj.getClass().getName());
                            String msg = "Unexpected type for intent response code: " +
                                    responseCodeObj.getClass().getName();
                            throw new RuntimeException(msg);
                        }
                        // Either extra can be null here; the success branch checks both before
                        // parsing.
                        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                        // There are four outcomes. RESULT_OK with response 0 is the purchase path.
                        // RESULT_OK with a nonzero response, RESULT_CANCELED and any other result
                        // code each end in the cancel toast when a listener is attached.
                        if (resultCode == Activity.RESULT_OK && i == 0) {
                            if (mHelper.debugLogging)
                                Log.d("IabHelper", "Successful resultcode from purchase javaclass.");

                            mHelper.logDebug("Purchase data: " + purchaseData);
                            mHelper.logDebug("Data signature: " + dataSignature);
                            mHelper.logDebug("Extras: " + data.getExtras());
                            mHelper.logDebug("Expected item type: " + mHelper.itemType);

                            if (purchaseData != null && dataSignature != null) {
                                // Stays empty until productId is read.
                                String sku = "";
                                try {
                                    JSONObject o = new JSONObject(purchaseData);
                                    String orderId = o.optString("orderId");
                                    String packageName = o.optString("packageName");
                                    sku = o.optString("productId");
                                    long purchaseTime = o.optLong("purchaseTime");
                                    int purchaseState = o.optInt("purchaseState");
                                    String developerPayload = o.optString("developerPayload");
                                    // The "token" key is used if present; if it is absent,
                                    // "purchaseToken" is used instead.
                                    String token = o.optString("token", o.optString("purchaseToken"));

                                    // The signature is checked against the raw purchaseData
                                    // string, not the parsed object. A mismatch takes the -1003
                                    // path and sets no purchased flag.
                                    if (!ActivityHelper.verifySignature(mHelper.publicKey, purchaseData, dataSignature)) {
                                        mHelper.logError("Purchase signature verification FAILED for sku " + sku);
                                        BillingHelper.getResponseDesc(-1003);
                                        if (mHelper.listener != null) {
                                            listener = (HistoryOptionManager.PurchaseListener) mHelper.listener;
                                            Toast.makeText( listener.owner.context, "Your Purchase has been Canceled, We hope that You will Return Soon", Toast.LENGTH_SHORT).show();

                                        }
                                    } else {
                                        if (mHelper.debugLogging)
                                            Log.d("IabHelper", "Purchase signature successfully verified.");

                                        // Flags are set only while a listener is attached; without
                                        // one, a verified purchase changes no state.
                                        if (mHelper.listener != null) {
                                            BillingHelper.getResponseDesc(0);
                                            listener = (HistoryOptionManager.PurchaseListener) mHelper.listener;

                                            // Marks every index whose sku equals productId,
                                            // ignoring case, so purchased must be at least as long
                                            // as skus. For example, skus {a, b} with productId "B"
                                            // set purchased[1].
                                            for (int j = 0; j < skus.length; j++) {
                                                if (sku.equalsIgnoreCase(skus[j])) {
                                                    HistoryOptionManager.purchased[j] = true;

                                                }
                                            }
                                        }
                                    }

                                } catch (JSONException e) {
                                    // Malformed JSON in purchaseData ends here, with the -1002
                                    // description and the cancel toast.
                                    mHelper.logError("Failed to parse purchase data.");
                                    e.printStackTrace();
                                    BillingHelper.getResponseDesc(-1002);
                                    if (mHelper.listener != null){
                                        listener = (HistoryOptionManager.PurchaseListener) mHelper.listener;
                                        Toast.makeText( listener.owner.context, "Your Purchase has been Canceled, We hope that You will Return Soon", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            } else {
                                // Reached when the result is OK with response 0 but the data extra
                                // or the signature extra is missing. It uses -1008 and grants
                                // nothing.
                                mHelper.logError("BUG: either purchaseData or dataSignature is null.");
                                mHelper.logDebug("Extras: " + data.getExtras().toString());
                                BillingHelper.getResponseDesc(-1008);
                                if (mHelper.listener != null){
                                    listener = (HistoryOptionManager.PurchaseListener) mHelper.listener;
                                    Toast.makeText( listener.owner.context, "Your Purchase has been Canceled, We hope that You will Return Soon", Toast.LENGTH_SHORT).show();

                                }
                            }
                        } else if (resultCode == Activity.RESULT_OK) {
                            mHelper.logDebug("Result code was OK but in-app billing response was not OK: " + BillingHelper.getResponseDesc(i));
                            if (mHelper.listener != null) {
                                listener = (HistoryOptionManager.PurchaseListener) mHelper.listener;
                                BillingHelper.getResponseDesc(i);
                                if (!(i == 0)) {
                                    Toast.makeText( listener.owner.context, "Your Purchase has been Canceled, We hope that You will Return Soon", Toast.LENGTH_SHORT).show();

                                } else {
                                    // not reached: a zero response with RESULT_OK is handled above
                                    if (skus.length > 0) {
                                        throw new NullPointerException();
                                    }

                                }
                            }
                        } else if (resultCode == Activity.RESULT_CANCELED) {
                            // On cancel, the description of the actual response code is logged
                            // first, and then the -1005 description is looked up.
                            mHelper.logDebug("Purchase canceled - Response: " + BillingHelper.getResponseDesc(i));
                            BillingHelper.getResponseDesc(-1005);
                            if (mHelper.listener != null){
                                listener = (HistoryOptionManager.PurchaseListener) mHelper.listener;
                                Toast.makeText( listener.owner.context, "Your Purchase has been Canceled, We hope that You will Return Soon", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            // Any result code other than OK or CANCELED is treated as a failure
                            // and uses the -1006 description.
                            mHelper.logError("Purchase failed. Result code: " + Integer.toString(resultCode)
                                    + ". Response: " + BillingHelper.getResponseDesc(i));
                            BillingHelper.getResponseDesc(-1006);
                            if (mHelper.listener != null){
                                listener = (HistoryOptionManager.PurchaseListener) mHelper.listener;
                                Toast.makeText( listener.owner.context, "Your Purchase has been Canceled, We hope that You will Return Soon", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                }
            }
            // Posted after every request-1010 result, whatever the outcome, including when the
            // helper is null. It is skipped only when the response-code type check throws before
            // reaching here.
            Handler handler = new Handler();
            handler.postDelayed(new ResultRunnable(this), 500);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchase_screen);

        // Created first in onCreate, so the dispose call in onDestroy has an object to work on.
        billingHelper=new HistoryOptionManager(this);
        // The dialog is cancelable and shown at once. On the error branch below it is dismissed
        // again straight away.
        loadingDialog=new LoadingDialog(this)
                .setImage(0)
                .setMessage( "")
                .setCancelable(true);
        loadingDialog.show();

        goBackTv=findViewById(R.id.purchase_go_back_tv);
        numberTv=findViewById(R.id.purchase_number_tv);

        RelativeLayout main_ll = findViewById(R.id.callerid_main_ll);

        // Concatenating with "" turns App.number into text whatever its type; a null reference
        // becomes "null".
        String sampleString= App.number+"";

        numberTv.setText(sampleString);

        goBackTv.setOnClickListener(new MainBackListener(this));


        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));

        // selectedPackage must be below skus.length. With four skus, indexes 0 to 3 pass and 4
        // fails.
        boolean canStart = HistoryOptionManager.selectedPackage < HistoryOptionManager.skus.length;

        if (canStart) {
            Handler handler = new Handler();
            // Handler() binds to the looper of the thread running onCreate. ScreenDelayRunnable
            // gets this activity and runs 2000 ms later, while the loading dialog is showing.
            handler.postDelayed(new ScreenDelayRunnable(this), 2000);
        } else {
            if (loadingDialog != null){
                loadingDialog.setTitle("Done").dismiss();
            }
            Toast.makeText(this, "Something Went Wrong! Please Try Again.", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        billingHelper.dispose();
    }
}
