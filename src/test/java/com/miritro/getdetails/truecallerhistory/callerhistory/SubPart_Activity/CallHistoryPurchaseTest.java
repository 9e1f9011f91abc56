/*
 * Robolectric tests for the call-history purchase flow: phone-number entry, the e-mail form, the
 * option and package choice, and the answer from the in-app purchase activity. State lives in
 * statics: App.number, HistoryOptionManager.selectedPackage, purchased and publicKey, and the
 * answer InAppBillingService is set to give. unpaid() resets the answer and the purchased flags
 * before every test, so a purchase in one test cannot unlock an option in another. buyPackage
 * drives one purchase from the option screen to the store result and returns the finished purchase
 * screen.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import static com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.CallerIdScreensTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;

import com.android.vending.billing.InAppBillingService;
import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.MainActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.Arrays;

import lib.caller.app.history.core.utils.HistoryOptionManager;

@RunWith(RobolectricTestRunner.class)
public class CallHistoryPurchaseTest {

    @Before
    public void unpaid() {
        // answerPaid(null) gives the purchase activity no key, and every purchased flag is
        // cleared.
        InAppBillingService.answerPaid(null);
        Arrays.fill(HistoryOptionManager.purchased, false);
    }

    @Test
    public void numberAndEmailLeadToTheHistoryOptions() {
        Callhistory_HomeActivity home = Robolectric.buildActivity(Callhistory_HomeActivity.class).setup().get();
        home.phoneEdit.setText("12");
        home.submitIcon.performClick();
        // "12" is too short, so it is refused with an error set on the field.
        assertEquals("Invalid phone number", home.phoneEdit.getError().toString());
        home.phoneEdit.setText("+91 98100 12345");
        home.submitIcon.performClick();
        // A valid number is stored in App.number with its spaces removed.
        assertEquals("+919810012345", App.number);
        Intent email = next(home);
        assertEquals(Email_Address_Activity.class.getName(), email.getComponent().getClassName());

        // The address is stored before the form is built so the form starts prefilled with it;
        // commit() writes it synchronously.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("Pref_EMAIL_STORE", "old@mail.com").commit();
        Email_Address_Activity form = Robolectric.buildActivity(Email_Address_Activity.class, email).setup().get();
        assertEquals("old@mail.com", form.emailEdit.getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.native_ad_container).getVisibility());
        form.emailEdit.setText("not an address");
        form.submitText.performClick();
        // An invalid address only shows a toast, and nothing is started.
        assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(form));
        form.emailEdit.setText("me@example.com");
        form.submitText.performClick();
        assertEquals(History_Select_OptionActivity.class.getName(), next(form).getComponent().getClassName());
        // A valid address is saved under Pref_EMAIL_STORE through the form's own preferences
        // holder, and the option screen opens.
        assertEquals("me@example.com", form.prefsHolder.preferences.getString("Pref_EMAIL_STORE", ""));
    }

    /**
     * optionIcon picks a history option and packageIcon one of the package tiles. Each screen is
     * built from the intent the screen before it started, so extras carry through to the purchase
     * screen.
     */
    private static Purchase_Screen buyPackage(int optionIcon, int packageIcon) {
        History_Select_OptionActivity options = Robolectric.buildActivity(History_Select_OptionActivity.class).setup().get();
        options.findViewById(optionIcon).performClick();
        Intent packages = next(options);
        assertEquals(Package_Option_Activity.class.getName(), packages.getComponent().getClassName());
        Package_Option_Activity choice = Robolectric.buildActivity(Package_Option_Activity.class, packages).setup().get();
        choice.findViewById(packageIcon).performClick();
        Intent purchase = next(choice);
        assertEquals(Purchase_Screen.class.getName(), purchase.getComponent().getClassName());
        Purchase_Screen screen = Robolectric.buildActivity(Purchase_Screen.class, purchase).setup().get();
        // The purchase screen shows App.number, so callers must set it before calling this.
        assertEquals(App.number, screen.numberTv.getText().toString());
        // After 2 s the store's purchase screen opens; its answer comes back to the purchase screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowActivity.IntentForResult store = shadowOf(screen).getNextStartedActivityForResult();
        // The purchase screen starts the store activity for a result with request code 1010. The
        // store activity is then really built from the recorded intent, and its result code and
        // data are handed back with receiveResult.
        assertEquals(1010, store.requestCode);
        InAppBillingService.PurchaseActivity answer =
                Robolectric.buildActivity(InAppBillingService.PurchaseActivity.class, store.intent).setup().get();
        shadowOf(screen).receiveResult(store.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        // One more simulated second lets the purchase screen handle the answer and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void unpaidStoreCancelsThePurchaseAndTheOptionStaysLocked() {
        App.number = "+919810012345";
        buyPackage(R.id.sms_history_iv, R.id.iv_pacakge_three);
        // Package icon three sets selectedPackage to 2.
        assertEquals(2, HistoryOptionManager.selectedPackage);
        assertEquals("Your Purchase has been Canceled, We hope that You will Return Soon", ShadowToast.getTextOfLatestToast());
        assertFalse(HistoryOptionManager.purchased[2]);
        History_Select_OptionActivity options = Robolectric.buildActivity(History_Select_OptionActivity.class).setup().get();
        options.findViewById(R.id.sms_history_iv).performClick();
        // The option is still locked, so clicking it leads to the package choice again instead of
        // the success screen.
        assertEquals(Package_Option_Activity.class.getName(), next(options).getComponent().getClassName());
    }

    @Test
    public void paidPurchaseUnlocksItsOptionAndTheSuccessScreenLeadsHome() throws Exception {
        // The public half of a fresh RSA pair, Base64 without line breaks, goes to
        // HistoryOptionManager and the private half to the store's answer, so both sides use one
        // key pair.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        HistoryOptionManager.publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        InAppBillingService.answerPaid(keys.getPrivate());
        App.number = "+919810012345";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Pref_EMAIL_STORE", "me@example.com").commit();

        buyPackage(R.id.call_history_iv, R.id.iv_pacakge_one);
        assertTrue(HistoryOptionManager.purchased[0]);
        // Known to the store too, so a new start of the app finds it again.
        Arrays.fill(HistoryOptionManager.purchased, false);
        History_Select_OptionActivity options = Robolectric.buildActivity(History_Select_OptionActivity.class).setup().get();
        options.findViewById(R.id.call_history_iv).performClick();
        Intent success = next(options);
        assertEquals(Success_Screen.class.getName(), success.getComponent().getClassName());
        assertTrue(options.isFinishing());

        Success_Screen done = Robolectric.buildActivity(Success_Screen.class, success).setup().get();
        // The success screen shows App.number, and its second text includes the stored e-mail.
        assertEquals("+919810012345", done.purchaseNumberText.getText().toString());
        assertTrue(done.purchaseSecondText.getText().toString().contains("me@example.com"));
        done.findViewById(R.id.back_iv).performClick();
        // Back from the success screen opens MainActivity and finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }
}
