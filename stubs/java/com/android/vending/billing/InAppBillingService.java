package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;

import app.ads.AdHostActivity;

/**
 * Stand-in for Play's in-app billing service (API 3), which can't be had here. It never takes a
 * payment: every purchase comes back cancelled and the app owns nothing. Only a test's own call to
 * answerPaid makes it answer as a paid store would, signing each purchase with the key it is handed.
 */
public final class InAppBillingService {
    private static PrivateKey signer;
    private static final ArrayList<String> ownedItems = new ArrayList<>();
    private static final ArrayList<String> ownedData = new ArrayList<>();
    private static final ArrayList<String> ownedSignatures = new ArrayList<>();

    private InAppBillingService() {
    }

    /** For tests only: from now on purchases are paid, signed with key. */
    public static void answerPaid(PrivateKey key) {
        signer = key;
    }

    public static int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
    }

    /** RESPONSE_CODE 0 and BUY_INTENT, the store's purchase screen for sku. */
    public static Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", new Intent().setClassName(packageName, PurchaseActivity.class.getName())
                .putExtra("sku", sku).putExtra("payload", payload));
        return answer;
    }

    /** The purchases made through this store: items, their data and signatures. */
    public static Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(ownedItems));
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(ownedData));
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(ownedSignatures));
        return answer;
    }

    /** The store's purchase screen: answers at once, cancelled unless a test made the store paid. */
    public static class PurchaseActivity extends AdHostActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent answer = new Intent();
            if (signer == null) {
                answer.putExtra("RESPONSE_CODE", 1);
                setResult(RESULT_CANCELED, answer);
            } else {
                try {
                    String sku = getIntent().getStringExtra("sku");
                    String data = new JSONObject().put("orderId", "GPA.0000-" + System.currentTimeMillis())
                            .put("packageName", getPackageName()).put("productId", sku)
                            .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                            .put("developerPayload", getIntent().getStringExtra("payload"))
                            .put("purchaseToken", "token-" + sku).toString();
                    Signature signature = Signature.getInstance("SHA1withRSA");
                    signature.initSign(signer);
                    signature.update(data.getBytes());
                    String signed = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
                    ownedItems.add(sku);
                    ownedData.add(data);
                    ownedSignatures.add(signed);
                    answer.putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
                            .putExtra("INAPP_DATA_SIGNATURE", signed);
                    setResult(RESULT_OK, answer);
                } catch (JSONException | GeneralSecurityException e) {
                    answer.putExtra("RESPONSE_CODE", 6);
                    setResult(RESULT_CANCELED, answer);
                }
            }
            finish();
        }
    }
}
