/*
 * Keeps a small state around static InAppBillingService calls. The constructor sets setupDone from
 * the billing-support check. Each store call first requires setupDone and not disposed, and
 * dispose ends both. launchPurchaseFlow marks an async operation until flagEndAsync clears it.
 * ownedSkus filters the store's parallel purchase lists by signature.
 */
package lib.caller.app.history.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import java.util.ArrayList;

import app.helper.ActivityHelper;

/**
 * Play in-app billing (API 3) for the call-history packages: starts a purchase, whose result
 * comes back to the purchasing screen's onActivityResult, and reads the purchases the store
 * holds for this app. Only a purchase signed for publicKey counts.
 */
public final class BillingHelper {
    public final Context context;
    public final String publicKey;
    /**
     * Passed to startActivityForResult, so the screen can tell this result apart from other
     * results by this code.
     */
    public final int requestCode = 1010;
    public final String itemType = "inapp";
    public boolean debugLogging = true;
    public boolean setupDone;
    public boolean disposed;
    /**
     * True from a launched purchase until flagEndAsync is called.
     */
    public boolean asyncInProgress;
    public HistoryOptionManager.PurchaseListener listener;

    public BillingHelper(Context context, String publicKey) {
        this.context = context;
        this.publicKey = publicKey;
        // Asks for API version 3 with type inapp. Only a response of 0 (OK) counts as set up.
        setupDone = InAppBillingService.isBillingSupported(3, context.getPackageName(), itemType) == 0;
    }

    public void ensureSetup() {
        if (!setupDone) {
            throw new IllegalStateException("In-app billing is not set up.");
        }
    }

    public void checkNotDisposed(String operation) {
        if (disposed) {
            throw new IllegalStateException("In-app billing was disposed before " + operation + ".");
        }
    }

    public void flagEndAsync() {
        asyncInProgress = false;
    }

    /** Opens the store's purchase screen for sku; its answer reaches activity.onActivityResult. */
    public void launchPurchaseFlow(Activity activity, String sku) {
        ensureSetup();
        checkNotDisposed("launchPurchaseFlow");
        Bundle buy = InAppBillingService.getBuyIntent(3, context.getPackageName(), sku, itemType, "");
        // A non-zero code is logged with its text, and the flow stops without touching
        // asyncInProgress.
        if (buy.getInt("RESPONSE_CODE") != 0) {
            logError("Unable to buy " + sku + ": " + getResponseDesc(buy.getInt("RESPONSE_CODE")));
            return;
        }
        // Set before the store screen opens, because the result arrives later through
        // onActivityResult.
        asyncInProgress = true;
        activity.startActivityForResult((Intent) buy.getParcelable("BUY_INTENT"), requestCode);
    }

    /** The skus of the purchases the store holds for this app whose signatures verify. */
    public ArrayList<String> ownedSkus() {
        ensureSetup();
        checkNotDisposed("ownedSkus");
        Bundle owned = InAppBillingService.getPurchases(3, context.getPackageName(), itemType, null);
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> items = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // A null item list gives an empty result. data and signatures are read at the same index,
        // so the three lists are taken as parallel.
        for (int i = 0; items != null && i < items.size(); i++) {
            // A purchase whose signature fails to verify is logged and left out rather than
            // thrown.
            if (ActivityHelper.verifySignature(publicKey, data.get(i), signatures.get(i))) {
                skus.add(items.get(i));
            } else {
                logError("Purchase signature verification FAILED for sku " + items.get(i));
            }
        }
        return skus;
    }

    public void dispose() {
        disposed = true;
        setupDone = false;
    }

    public void logDebug(String message) {
        if (debugLogging) {
            Log.d("IabHelper", message);
        }
    }

    public void logError(String message) {
        Log.e("IabHelper", "In-app billing error: " + message);
    }

    /**
     * Indexed by store code, so RESPONSES[code] is the entry for codes 0 to 8.
     */
    private static final String[] RESPONSES = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
            + "5:Invalid API request/6:Error/7:Item Already Owned/8:Item not owned").split("/");
    private static final String[] HELPER_RESPONSES = ("0:OK/-1001:Remote exception during initialization/"
            + "-1002:Bad response received/-1003:Purchase signature verification failed/-1004:Send intent failed/"
            + "-1005:User cancelled/-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/"
            + "-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");

    /** The text of a store response (0..8) or of this helper's own codes (-1001..-1010). */
    public static String getResponseDesc(int code) {
        if (code >= 0 && code < RESPONSES.length) {
            return RESPONSES[code];
        }
        if (code <= -1001 && code >= -1010) {
            // Maps -1001 to index 1 and -1010 to index 10, so index 0 is never reached here. For
            // example, -1003 gives -1000 + 1003 = 3, "Purchase signature verification failed".
            return HELPER_RESPONSES[-1000 - code];
        }
        // Any other code, such as 9, gives "9:Unknown".
        return code + ":Unknown";
    }
}
