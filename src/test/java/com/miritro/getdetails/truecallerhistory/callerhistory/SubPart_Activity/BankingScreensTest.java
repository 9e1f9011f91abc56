/*
 * Robolectric tests for the bank screens: the bank list, the services offered for a chosen bank,
 * the balance numbers dialled after the call permission, and the SMS templates sent through an
 * ACTION_SENDTO intent. pickBank chooses a row in BankList_Activity and builds
 * Service_Option_Activity from the intent that row started. The chosen bank stays in the static
 * App.selectedBank, which later screens built without an intent, such as Bank_Balance_Activity,
 * read. tap clicks a view and returns the next started intent through CallerIdScreensTest.next,
 * which advances the looper three simulated seconds.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import static com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.CallerIdScreensTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BankingScreensTest {

    /**
     * position is an adapter index. findViewHolderForAdapterPosition returns null for a row that
     * is not laid out, so only rows present after setup can be picked; the list here has four,
     * indices 0 to 3.
     */
    private static Service_Option_Activity pickBank(int position) {
        BankList_Activity list = Robolectric.buildActivity(BankList_Activity.class).setup().get();
        list.bankRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent opened = next(list);
        assertEquals(Service_Option_Activity.class.getName(), opened.getComponent().getClassName());
        // The service screen is built from the intent the row actually started, so any extras the
        // row put there reach it.
        return Robolectric.buildActivity(Service_Option_Activity.class, opened).setup().get();
    }

    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return next(screen);
    }

    @Test
    public void banksAreListedAndAPickedBankOffersItsServices() {
        BankList_Activity list = Robolectric.buildActivity(BankList_Activity.class).setup().get();
        // When the bank data loads, the empty panel stays gone and the adapter holds four banks.
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
        assertEquals(4, list.bankAdapter.getItemCount());

        Service_Option_Activity services = pickBank(3);
        // The row click sets the static App.selectedBank, and the service screen's buttons read
        // from it.
        assertEquals("State Bank of India", App.selectedBank.name);
        assertEquals(Bank_Balance_Activity.class.getName(), tap(services, R.id.btn_bank_balance).getComponent().getClassName());
        assertEquals(ussd_SetupPage_Activity.class.getName(), tap(services, R.id.btn_ussd_banking).getComponent().getClassName());
        Intent sms = tap(services, R.id.btn_sms_banking);
        assertEquals(Bank_SMS_Activity.class.getName(), sms.getComponent().getClassName());
        // The SMS screen also gets the bank's name as the bank_name extra, which Bank_SMS_Activity
        // uses to pick its templates.
        assertEquals("State Bank of India", sms.getStringExtra("bank_name"));
        Intent web = tap(services, R.id.btn_net_banking);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.onlinesbi.sbi", web.getDataString());
        // Net banking leaves the app through an ACTION_VIEW intent carrying the Custom Tabs
        // session extra, so the page opens as a Custom Tab.
        assertTrue(web.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void unreadableBankDataShowsTheEmptyPanel() {
        // A directory where the bank data file is expected cannot be read as data, so the list
        // shows the empty panel instead of the recycler.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "callerid.db").mkdirs();
        BankList_Activity list = Robolectric.buildActivity(BankList_Activity.class).setup().get();
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        assertEquals(View.GONE, list.bankRecycler.getVisibility());
    }

    @Test
    public void balanceNumbersAreDialledOnceCallingIsAllowed() {
        // pickBank(0) is called only to set App.selectedBank; the balance screen is then built
        // without an intent and reads the bank from there.
        pickBank(0);
        Bank_Balance_Activity balance = Robolectric.buildActivity(Bank_Balance_Activity.class).setup().get();
        assertEquals("18004195959", ((android.widget.TextView) balance.findViewById(R.id.balance_num)).getText().toString());
        assertEquals("18004196969", ((android.widget.TextView) balance.findViewById(R.id.mini_num)).getText().toString());

        balance.callIcon.performClick();
        // Without CALL_PHONE, the icon requests the permission. The request shows both as the last
        // requested permission and as the system permission-request activity that Robolectric
        // records.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(balance).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(balance).getNextStartedActivity().getAction());
        // The grant comes before onRequestPermissionsResult, which is called with request code 123
        // and a granted result; the balance number is then dialled with ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        balance.onRequestPermissionsResult(123, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(balance).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18004195959", call.getDataString());

        // With the permission now held, the mini-statement icon dials straight away, and the SMS
        // icon opens an smsto: intent.
        balance.miniIcon.performClick();
        assertEquals("tel:18004196969", shadowOf(balance).getNextStartedActivity().getDataString());
        balance.smsIcon.performClick();
        assertEquals("smsto:18604195555", shadowOf(balance).getNextStartedActivity().getDataString());
    }

    @Test
    public void smsTemplatesAreListedAndSentToTheBank() {
        Intent hdfc = new Intent(RuntimeEnvironment.getApplication(), Bank_SMS_Activity.class).putExtra("bank_name", "HDFC Bank");
        Bank_SMS_Activity none = Robolectric.buildActivity(Bank_SMS_Activity.class, hdfc).setup().get();
        // A bank with no templates shows the empty text instead of a list.
        assertEquals(View.VISIBLE, none.emptyText.getVisibility());
        assertEquals("No found", none.emptyText.getText().toString());

        Intent sbi = new Intent(RuntimeEnvironment.getApplication(), Bank_SMS_Activity.class).putExtra("bank_name", "State Bank of India");
        Bank_SMS_Activity templates = Robolectric.buildActivity(Bank_SMS_Activity.class, sbi).setup().get();
        assertEquals(2, templates.smsList.size());
        // onItemClick is called directly with position and id 1 and a null view, which selects the
        // second of the two templates.
        templates.onItemClick(templates.smsListView, null, 1, 1);
        Intent opened = next(templates);
        assertEquals(Bank_SMSSendActivity.class.getName(), opened.getComponent().getClassName());

        Bank_SMSSendActivity send = Robolectric.buildActivity(Bank_SMSSendActivity.class, opened).setup().get();
        assertEquals("MSTMT", send.messageEdit.getText().toString());
        // The send screen starts with the template's keyword; text appended to it is sent exactly
        // as typed in the sms_body extra.
        send.messageEdit.append(" 1234");
        send.sendButton.performClick();
        Intent sms = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:09223866666", sms.getDataString());
        assertEquals("MSTMT 1234", sms.getStringExtra("sms_body"));
        // The back icon finishes the send screen.
        send.findViewById(R.id.back_iv).performClick();
        assertTrue(send.isFinishing());
    }
}
