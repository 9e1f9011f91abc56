package lib.caller.app.history.core.utils;

import android.app.Activity;

/**
 * The four paid call-history options (call, WhatsApp, SMS, all details), one package each: which
 * are bought, and the purchase of the chosen package through Play billing.
 */
public final class HistoryOptionManager {
    public static final String[] skus = {"call_history", "whatsapp_history", "sms_history", "all_details_history"};
    public static final boolean[] purchased = new boolean[skus.length];
    /** The app's Play licence key, against which each purchase's signature is checked. This copy has none. */
    public static String publicKey = "";
    public static int selectedPackage;
    public static boolean isConnected;
    public static BillingHelper helper;

    public final Activity context;
    public final BillingHelper billing;

    /** The receiver of this screen's purchase results. */
    public static final class PurchaseListener {
        public final HistoryOptionManager owner;

        public PurchaseListener(HistoryOptionManager owner) {
            this.owner = owner;
        }
    }

    public HistoryOptionManager(Activity context) {
        this.context = context;
        billing = new BillingHelper(context, publicKey);
        billing.listener = new PurchaseListener(this);
        helper = billing;
        isConnected = billing.setupDone;
    }

    /** Whether the option's package is bought; fromStore first adds the purchases the store holds. */
    public boolean isUnlocked(int option, boolean fromStore) {
        if (fromStore && billing.setupDone) {
            for (String sku : billing.ownedSkus()) {
                for (int i = 0; i < skus.length; i++) {
                    purchased[i] |= skus[i].equals(sku);
                }
            }
        }
        return purchased[option];
    }

    /** Buys the package chosen on the package screen. */
    public void purchase() {
        billing.launchPurchaseFlow(context, skus[selectedPackage]);
    }

    public void dispose() {
        billing.dispose();
        if (helper == billing) {
            helper = null;
        }
    }
}
