/*
 * Hosts a three-page tabbed screen in which pages backed by ContactsFragment or
 * RecentCallsFragment are filtered by a search query, while page index 2 hides search entirely.
 * Text from either the toolbar SearchView or the in-layout search field is lowercased, trimmed,
 * kept in queryText and handed by applyQuery to whichever fragment the ViewPager currently shows.
 * currentTab, set on each page change, decides in onCreateOptionsMenu which menu is inflated, so
 * the menu is rebuilt with invalidateOptionsMenu after every switch. setupViews also checks
 * whether this app is the default dialer, asks for that role when it is not, and starts a
 * background job only when the role is already held. A successful role request returns through
 * onActivityResult, which copies the system call log into the local recent-call table and passes
 * the ids it read to the DAO's pruning call.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.telecom.TelecomManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.calllog.MainPagerAdapter;
import app.calls.RecentCall;
import app.calls.RecentCallDao;

import calllog.CallLogLoader;
import calllog.ContactsFragment;
import calllog.RecentCallsFragment;
import calllog.TaskExecutor;

import app.playback.BackgroundJob;
import dialer.DefaultDialerHandler;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends AppCompatActivity {
    public ImageView searchIcon, backButton;
    public TabLayout tabLayout;
    public MainPagerAdapter pagerAdapter;
    public TextView titleView;
    /**
     * True while the in-layout search bar is shown; onBackPressed reads it to decide whether Back
     * closes the search bar or the activity.
     */
    public boolean searchActive = false;
    public ConstraintLayout searchLayout;
    public ViewPager viewPager;
    public EditText searchField;
    /**
     * Last normalized query; null until text is first entered, and re-applied by onPageSelected to
     * the page that becomes visible.
     */
    public String queryText;
    public TaskExecutor loader;
    /**
     * Index of the selected page; its default of 0 matches setCurrentItem(0) in setupViews.
     */
    public int currentTab;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        setupViews();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Page 2 gets contact_menu2 with no search action; every other page gets the search item
        // with a custom SearchView as its action view.
        if (currentTab != 2) {
            getMenuInflater().inflate(R.menu.contact_menu, menu);
            MenuItem searchItem = menu.findItem(R.id.menu_search_contact);
            SearchView searchView = (SearchView) getLayoutInflater().inflate(R.layout.search_view_layout, null);
            searchItem.setActionView(searchView);
            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            Typeface typeface = null;
            // In a restricted context the font is not loaded and null is passed to setTypeface.
            if (!isRestricted()) {
                typeface = ResourcesCompat.getFont(this, R.font.lexend_regular);
            }
            searchEditText.setTypeface(typeface);
            searchEditText.setTextSize(15);
            searchView.setQueryHint(getString(R.string.search_here));
            // The title is hidden while the toolbar search is open and restored on close;
            // returning false from onClose keeps SearchView's own close handling.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            });
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    return false;
                }
            });
            searchItem.setOnActionExpandListener(new ExpandListener());
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submission to the default handling, because filtering
                    // already happens on every keystroke.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The toolbar search filters the same way as the in-layout search field.
                    queryText = newText.toLowerCase().trim();
                    applyQuery(queryText);
                    return true;
                }
            });
        } else {
            getMenuInflater().inflate(R.menu.contact_menu2, menu);
        }
        return true;
    }

    /**
     * Order matters: views and pagerAdapter must be assigned before the listeners below can run,
     * since each listener ends up calling applyQuery, which reads pagerAdapter and viewPager.
     */
    public final void setupViews() {
        MaterialToolbar toolbar = findViewById(R.id.header);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().show();

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        backButton = findViewById(R.id.back);
        searchLayout = findViewById(R.id.search_ly);
        searchIcon = findViewById(R.id.SearchIcon);
        titleView = findViewById(R.id.title);
        searchField = findViewById(R.id.searchView);

        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        // One fragment slot per page of the three-page pager.
        pagerAdapter.fragments = new Fragment[3];
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both neighbouring pages retained, so with three pages none is torn
        // down while swiping.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);


        // Child 0 of the TabLayout is the strip holding the tab views; setMargins takes pixels, so
        // each tab gets 15px on the left and right.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.setMargins(15, 0, 15, 0);
            tab.requestLayout();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // The newly selected fragment is first reset to an empty filter; for pages other
                // than 2 the stored queryText is then re-applied further down.
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment instanceof ContactsFragment) {
                    ((ContactsFragment) fragment).filterContacts("");
                } else if (fragment instanceof RecentCallsFragment) {
                    ((RecentCallsFragment) fragment).filterCalls("");
                }

                currentTab = position;

                // Clearing searchField here fires its TextWatcher, which sets queryText to "" and
                // filters with "", so a query typed earlier is not carried back when the user
                // later leaves page 2.
                if (position == 2) {
                    titleView.setVisibility(View.VISIBLE);
                    searchIcon.setVisibility(View.INVISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    searchField.setText("");
                } else {
                    applyQuery(queryText);
                    searchIcon.setVisibility(View.VISIBLE);
                }

                // Rebuild the menu for the selected tab
                invalidateOptionsMenu();

                // Check if the current tab is the KeypadFragment tab
                if (position == 2) {
                    // Hide the keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);

                    // Update the menu
                    invalidateOptionsMenu();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Resets the in-layout search: keyboard hidden, text and filter cleared, title shown and
        // searchActive cleared, mirroring the search-open branch of onBackPressed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);

                searchField.setText("");
                applyQuery("");

                titleView.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                searchIcon.setVisibility(View.VISIBLE);

                searchActive = false;
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);


                titleView.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.INVISIBLE);

                searchActive = true;
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example "  Ali " becomes "ali" before it is stored and applied.
                String query = s.toString().toLowerCase().trim();
                queryText = query;
                applyQuery(query);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        loader = new TaskExecutor();

        // If getDefaultDialerPackage is unavailable on the running platform, the NoSuchMethodError
        // is swallowed and default_dialer stays false, so the role request below is made.
        boolean default_dialer = false;
        try {
            TelecomManager telecom = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            if (getPackageName().equals(telecom.getDefaultDialerPackage())) {
                default_dialer = true;
            }
        } catch (NoSuchMethodError e) {
        }

        if (!default_dialer) {
            Intent intent;
            // On Android 10 and later the dialer role is requested through RoleManager; older
            // versions use the ACTION_CHANGE_DEFAULT_DIALER intent. Both use request code 1, which
            // onActivityResult matches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent = ((RoleManager) getSystemService(Context.ROLE_SERVICE)).createRequestRoleIntent(RoleManager.ROLE_DIALER);
                intent.putExtra(RoleManager.ROLE_DIALER, getPackageName());
                startActivityForResult(intent, 1);

            } else if (!getPackageName().equals(
                    ((TelecomManager) getSystemService(TELECOM_SERVICE)).getDefaultDialerPackage())) {
                intent =
                        new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                                .putExtra(
                                        TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                        getPackageName());
                startActivityForResult(intent, 1);
            }

        }
        // Without the role, setup stops here; the background job is started only when the app
        // already holds the dialer role, otherwise the flow continues in onActivityResult.
        if (!default_dialer) {
            return;
        }
        TaskExecutor.executor.execute(new BackgroundJob(loader, 5, this));
    }

    /**
     * The query is always cleared first; the activity is closed only when the search bar was not
     * open.
     */
    @Override
    public final void onBackPressed() {
        searchField.setText("");
        applyQuery("");
        if (searchActive) {
            titleView.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
            searchActive = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Looks up the fragment for the visible page and forwards the query; fragments of any other
     * type are left untouched.
     */
    public final void applyQuery(String query) {
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof RecentCallsFragment) {
            ((RecentCallsFragment) fragment).filterCalls(query);
        } else if (fragment instanceof ContactsFragment) {
            ((ContactsFragment) fragment).filterContacts(query);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK, setupViews runs again, so the role check repeats and, if the app is now
        // reported as default dialer, the background job starts.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setupViews();
                List<RecentCall> callList = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                // Reads every column of every row from the call log through
                // CallLogLoader.callLogUri.
                Cursor cursor = this.getContentResolver().query(CallLogLoader.callLogUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls._ID));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME));
                        String number = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER));
                        long date = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE));
                        int type = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE));

                        RecentCall call = new RecentCall();
                        call.id = id;
                        ids.add(String.valueOf(id));
                        // A missing cached name falls back to the number, so a row with name null
                        // and number "555" is stored with callerName "555".
                        call.contactId = "0";
                        call.callerName = name != null ? name : number;
                        call.phoneNumber = number;
                        call.callTime = date;
                        call.callType = type;

                        RecentCallDao dao = AppDatabase.getInstance(this).recentCallDao();
                        // Each row is inserted as it is read, one DAO call per call-log entry.
                        dao.insertRecent(call);

                        callList.add(call);
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }

                RecentCallDao dao = AppDatabase.getInstance(this).recentCallDao();
                // Runs after the loop, so the DAO receives the complete list of call-log ids read
                // above.
                dao.deleteCallsNotInList(ids);

                DefaultDialerHandler.onDefaultDialerSet(this);
            } else {
                // Any result other than RESULT_OK, including a cancelled request, shows this
                // toast.
                Toast.makeText(this, R.string.failed_to_set_default_dialer, Toast.LENGTH_SHORT).show();
            }
        }
    }


}
