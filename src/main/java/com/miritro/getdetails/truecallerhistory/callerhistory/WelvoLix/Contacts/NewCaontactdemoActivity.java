/*
 * Shows locally stored recent calls in a vertical RecyclerView and, on creation, copies call-log
 * rows that are not yet stored into the recent-call table off the main thread. The list is driven
 * by LiveData from getDistinctRecentCalls observed by RecentCallsObserver, so rows inserted by
 * CallLogSyncTask reach the screen through that observation; the task's onPostExecute does nothing
 * beyond its superclass.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.ArrayList;
import java.util.List;

import app.calllog.CallLogAdapter;

import observers.RecentCallsObserver;

import app.calls.Contact;
import app.calls.ContactDao;
import app.calls.RecentCall;
import app.calls.RecentCallDao;

public class NewCaontactdemoActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public List<RecentCall> contacts = new ArrayList<>();
    public CallLogAdapter adapter;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_caontactdemo);

        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);

        // The adapter starts with an empty list; rows arrive later through the observer registered
        // below.
        adapter = new CallLogAdapter(new ArrayList<>(),this);
        recyclerView.setAdapter(adapter);

        RecentCallDao dao = AppDatabase.getInstance(this).recentCallDao();
        LiveData<List<RecentCall>> liveData = dao.getDistinctRecentCalls();
        // The observation is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        liveData.observe(this, new RecentCallsObserver(this));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Started after the observer is registered, so its inserts show up through the LiveData.
        new CallLogSyncTask().execute();

    }

    // Copies call log entries that are not stored yet into the recent calls table
    public final class CallLogSyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... voids) {
            List<RecentCall> callList = new ArrayList<>();
            List<String> recentCallsNotInList;
            RecentCallDao recentCallDao = AppDatabase.getInstance(NewCaontactdemoActivity.this).recentCallDao();
            // Ids already in the local table, used to exclude those rows from the call-log query.
            recentCallsNotInList = recentCallDao.getAllRecentCallIds();

            ContentResolver contentResolver = NewCaontactdemoActivity.this.getContentResolver();
            String[] projection = {CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.TYPE, CallLog.Calls.DURATION};
            // With stored ids "3" and "7" the selection reads "_id NOT IN (3,7)", so only new
            // call-log rows are returned.
            String selection = CallLog.Calls._ID + " NOT IN (" + TextUtils.join(",", recentCallsNotInList) + ")";
            // Newest calls come first, and only five columns are read; unlike ContactsActivity, no
            // cached name is fetched.
            Cursor cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, projection, selection, null, CallLog.Calls.DATE + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls._ID));
                    String number = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER));
                    long date = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE));
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DURATION));

                    ContactDao contactDao = AppDatabase.getInstance(NewCaontactdemoActivity.this).contactDao();
                    Contact contact = contactDao.getContactsByPhoneNumber(number);

                    // Built with the five-argument constructor from id, number, date, type and
                    // duration.
                    RecentCall recentCall = new RecentCall(id, number, date, type, duration);
                    callList.add(recentCall);
                }
                cursor.close();
            }
            // New rows are written in one batch insert, and only when at least one was found.
            if (!callList.isEmpty()) {
                recentCallDao.insertRecent(callList);
            }


            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
