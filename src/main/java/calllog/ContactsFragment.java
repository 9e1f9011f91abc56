/*
 * Shows the contacts stored in Realm in a RecyclerView, with search and multi-select deletion.
 * loadContacts copies every stored LabeledNumber into the contacts list, which filterContacts
 * searches, and into the adapter's items, which is what is shown; both updates go through
 * DiffUtil. A long click starts an action mode whose delete removes the selected contacts from
 * Room, from the system contacts provider and from both lists, then schedules a BackgroundJob. The
 * observer on system contacts is registered in onCreateView only when this app is the default
 * dialer, and is removed in onDestroyView.
 */
package calllog;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts.ContactsActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts.OpenContactsActivity;

import app.calllog.ContactDiffCallback;
import app.calllog.ContactsAdapter;
import app.calls.ContactDaoImpl;
import app.calls.LabeledNumber;
import app.playback.BackgroundJob;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public class ContactsFragment extends Fragment implements ContactsAdapter.OnItemClickListener, ContactsAdapter.OnItemLongClickListener {
    public ContactsAdapter adapter;
    public ContactsObserver contentObserver;
    public RecyclerView recyclerView;
    /**
     * Static, so it outlives this instance; onResume reads it to restart the action mode when it
     * is still set but this fragment holds none.
     */
    public static boolean actionModeActive = false;
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public ActionMode actionMode;
    /**
     * Created in onCreateView; its constructor replaces the shared static executor that the delete
     * step submits to.
     */
    public TaskExecutor taskExecutor;

    // Action mode for selecting and deleting contacts.
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.action_mode_menu, menu);
            actionModeActive = true;
            if (getActivity() instanceof ContactsActivity) {
                ((ContactsActivity) getActivity()).getSupportActionBar().hide();
            }  return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False tells the framework the menu needs no refresh.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                ContactsAdapter contactsAdapter = adapter;
                // Items are gathered by position before anything is removed, since removing from
                // items would shift the positions still to be read.
                ArrayList<Object> selected = new ArrayList<>();
                SparseBooleanArray selectedPositions = contactsAdapter.selectedPositions;
                for (int i = 0; i < selectedPositions.size(); i++) {
                    selected.add(contactsAdapter.items.get(selectedPositions.keyAt(i)));
                }
                Context context = contactsAdapter.activity;
                ContentResolver contentResolver = context.getContentResolver();
                for (Object selectedItem : selected) {
                    if (selectedItem instanceof LabeledNumber) {
                        // The tag serves as the contact id for both the Room delete and the
                        // provider delete.
                        String contactId = ((LabeledNumber) selectedItem).getTag();
                        ContactDaoImpl dao = (ContactDaoImpl) AppDatabase.getInstance(context).contactDao();
                        RoomDatabase database = dao.database;
                        database.assertNotSuspendingTransaction();
                        SharedSQLiteStatement statement = dao.contactDeleteStatement;
                        // The compiled statement belongs to the DAO and is handed back with
                        // release in the finally, after the transaction ends.
                        SupportSQLiteStatement compiled = statement.acquire();
                        if (contactId == null) {
                            compiled.bindNull(1);
                        } else {
                            compiled.bindString(1, contactId);
                        }
                        database.beginTransaction();
                        try {
                            // The Room row goes first in its own transaction; the provider delete
                            // below is outside it, so a provider failure leaves the Room row
                            // already gone.
                            compiled.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                            statement.release(compiled);
                        }
                        String[] selectionArgs = {contactId};
                        // Deleting every raw contact with this contact_id removes the aggregated
                        // contact from the provider; this needs the contacts write permission.
                        contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI, "contact_id=?", selectionArgs);
                    }
                }
                // The deleted contacts leave the list and the search source, and Realm is copied
                // afresh from the provider, so they do not come back on the next resume.
                contactsAdapter.items.removeAll(selected);
                contacts.removeAll(selected);
                // Submitted to the shared single-thread executor, so the job runs off the UI
                // thread and after any job queued before it.
                TaskExecutor.executor.execute(new BackgroundJob(taskExecutor, 5, getActivity()));
                selectedPositions.clear();
                contactsAdapter.notifyDataSetChanged();
                mode.finish();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears every piece of selection state, so the next action mode starts empty and the
            // list redraws without marks.
            actionModeActive = false;
            selectedItems.clear();
            actionMode = null;
            adapter.selectedPositions.clear();
            adapter.notifyDataSetChanged();
            if (getActivity() instanceof ContactsActivity) {
                ((ContactsActivity) getActivity()).getSupportActionBar().show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        ImageView addIcon = view.findViewById(R.id.AddIcon);
        // Opens the platform's new-contact screen.
        addIcon.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)));

        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new ContactsAdapter(getActivity(), this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Each view creation replaces the static executor that TaskExecutor holds.
        taskExecutor = new TaskExecutor();

        TelecomManager telecomManager = (TelecomManager) getContext().getSystemService(Context.TELECOM_SERVICE);

        // When this app is not the default dialer the fragment gets no view and no observer, but
        // the adapter and executor above already exist, so onResume can still load into the
        // adapter.
        if (!getContext().getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
            return null;
        }

        Handler handler = new Handler();
        contentObserver = new ContactsObserver(this, handler);
        // notifyForDescendants is true, so changes under any URI below Contacts.CONTENT_URI also
        // reach the observer.
        getActivity().getContentResolver().registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI,
                true,
                contentObserver
        );
        return view;
    }

   @Override
    public void onItemClick(LabeledNumber labeledNumber, int position) {
            // Outside action mode a click opens the contact's detail screen with its tag as
            // contact_id; inside it, only the selection title below has an effect.
            if(actionMode == null){
                Intent i = new Intent(getActivity(), OpenContactsActivity.class);
                i.putExtra("contact_id", labeledNumber.getTag());
                startActivity(i);
            }
        updateSelectionTitle(adapter.selectedPositions.size());
    }


    @Override
    public void onItemLongClick(LabeledNumber contact, int position) {
        if (actionMode == null) {
            actionMode = getActivity().startActionMode(actionModeCallback);
        }
        adapter.notifyDataSetChanged();
        updateSelectionTitle(adapter.selectedPositions.size());
    }

    /**
     * With 3 selected the title reads "3 " followed by the selected_count string; a count of 0
     * finishes the mode, which runs onDestroyActionMode, and with no mode open nothing happens.
     */
    public void updateSelectionTitle(int selectedCount) {
        if (actionMode != null) {
            if (selectedCount > 0) {
                actionMode.setTitle(String.valueOf(selectedCount) + " " + getString(R.string.selected_count));
            } else {
                actionMode.finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing here runs onDestroyActionMode, which clears the selection and the static flag.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from Realm on every resume, which also replaces any filtered list shown by
        // filterContacts with the full one.
        loadContacts();
        if (actionModeActive && actionMode == null) {
            actionMode = getActivity().startActionMode(actionModeCallback);
        }
    }

    /**
     * Also run by BackgroundJob once it has copied the phone's contacts into Realm.
     */
    public void loadContacts() {
        Realm realm = Realm.getDefaultInstance();
        // findAll loads every stored LabeledNumber, with no query conditions.
        List<LabeledNumber> results = realm.where(LabeledNumber.class).findAll();
        Realm copyRealm = Realm.getDefaultInstance();
        // Detached copies that stay usable outside Realm.
        List<LabeledNumber> list = copyRealm.copyFromRealm(results);
        copyRealm.close();
        realm.close();
        // The full list is what filterContacts searches.
        contacts.clear();
        contacts.addAll(list);
        // The diff reads the old list, so it must be computed before items is cleared.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ContactDiffCallback(adapter.items, list));
        adapter.items.clear();
        adapter.items.addAll(list);
        // dispatchUpdatesTo runs after items holds the new list, since the adapter reads items
        // while handling the change events.
        diffResult.dispatchUpdatesTo(adapter);
    }



    /**
     * Source list for filterContacts; the adapter's items is what is displayed.
     */
    public final ArrayList<LabeledNumber> contacts = new ArrayList<>();

    public ContactsFragment() {
    }

    @Override
    public void onDestroyView() {
        // The observer registered with the view goes with it.
        if (contentObserver != null) {
            requireActivity().getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver = null;
        }
        super.onDestroyView();
    }

    public void filterContacts(String query) {
        // A null query becomes empty, and every string contains the empty string, so all contacts
        // match.
        if (query == null) query = "";
        ArrayList<LabeledNumber> matches = new ArrayList<>();
        for (LabeledNumber contact : this.contacts) {
            // The name match ignores case and the number match is a plain substring test: "ann"
            // finds "Joanne", and "555" finds "0555123".
            if (contact.getText().toLowerCase().contains(query.toLowerCase()) || contact.getNumber().contains(query)) {
                matches.add(contact);
            }
        }
        // Without an adapter the matches are computed and dropped.
        if (adapter != null) {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ContactDiffCallback(adapter.items, matches));
            adapter.items.clear();
            adapter.items.addAll(matches);
            diffResult.dispatchUpdatesTo(adapter);
        }
    }

}
