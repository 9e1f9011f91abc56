/*
 * Shows the device's recent calls in a list, lets the user filter them by name or number, and lets
 * the user select several to delete from both the system call log and the app's Room database. On
 * view creation it goes on only when this app is the default dialer; it then registers a call-log
 * content observer, creates an empty CallLogAdapter, observes grouped calls from the database and
 * starts a background sync from the system call log. A long press starts a contextual action mode;
 * selections live in selectedPositions as indexes into the adapter's shown list, and its delete
 * item removes every selected call.
 */
package calllog;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.telecom.TelecomManager;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts.ContactsActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts.OpenContactsActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.calllog.CallLogAdapter;
import app.calls.RecentCall;
import app.calls.RecentCallDao;

import observers.RecentCallsObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RecentCallsFragment extends Fragment implements CallLogAdapter.CallLogItemClickListener, CallLogAdapter.CallLogLongClickListener
{
    public CallLogObserver callLogObserver;
    /**
     * Full unfiltered list: filterCalls searches it and deletion removes calls from it, while the
     * adapter may show a filtered subset.
     */
    public List<RecentCall> calls = new ArrayList<>();

    public CallLogAdapter adapter;

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Static, so one value is shared by every instance of this fragment; set when an action mode
     * is created and cleared when it ends.
     */
    public static boolean actionModeActive = false;
    /**
     * Non-null only while this fragment's action mode runs; the click handlers use it to choose
     * between selecting and normal handling.
     */
    public ActionMode actionMode;
    /**
     * Maps an index in adapter.items to true for each selected row; unselected indexes are deleted
     * rather than stored as false.
     */
    public final SparseBooleanArray selectedPositions = new SparseBooleanArray();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    )
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recent, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerView);

        progressBar.setVisibility(View.VISIBLE);

        // If app is not the default dialer then don't process
        TelecomManager telecomManager = (TelecomManager) getContext().getSystemService(Context.TELECOM_SERVICE);
        // When another app is the default dialer, onCreateView returns null, so the fragment has
        // no view and no observer, adapter or task is set up.
        if (!getContext().getPackageName().equals(telecomManager.getDefaultDialerPackage()))
        {

            return null;
        }
        else
        {
            // A Handler created without a looper binds to the current thread, so
            // CallLogObserver.onChange runs on this thread.
            Handler handler = new Handler();
            callLogObserver = new CallLogObserver(RecentCallsFragment.this, handler);
            // Passing true for notifyForDescendants also reports changes to URIs below
            // CallLogLoader.callLogUri.
            getActivity().getContentResolver().registerContentObserver(
                    CallLogLoader.callLogUri, true, callLogObserver
            );


            List<RecentCall> recentCalls = new ArrayList<>();
            // Starts with an empty list; this fragment serves as both the click and the long-click
            // listener.
            adapter = new CallLogAdapter(recentCalls, getActivity(), this, this);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            AppDatabase db = AppDatabase.getInstance(getContext());
            RecentCallDao recentCallDao = db.recentCallDao();
            LiveData<List<RecentCall>> groupedCalls = recentCallDao.getRecentCallsGrouped();
            // Bound to the view lifecycle owner, so delivery stops when the view is destroyed, and
            // a recreated view gets a fresh observer.
            groupedCalls.observe(getViewLifecycleOwner(), new RecentCallsObserver(this));

            // Load recent calls from syncCallLog() method
            RecentCallsFragment.LoadRecentCallsTask task = new RecentCallsFragment.LoadRecentCallsTask();
            // AsyncTask.execute runs doInBackground on a background thread and onPostExecute on
            // the main thread, where the progress bar is hidden.
            task.execute();


            return view;
        }
    }

    @Override
    public void onDestroyView() {
        // The call-log observer registered with the view goes with it.
        if (callLogObserver != null) {
            requireActivity().getContentResolver().unregisterContentObserver(callLogObserver);
            // Nulling the field keeps a later onDestroyView from unregistering the same observer
            // again.
            callLogObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the action mode when the shared flag is set but this fragment holds none.
        if (actionModeActive && actionMode == null) {
            actionMode = getActivity().startActionMode(actionModeCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (actionMode != null) {
            // Finishing runs onDestroyActionMode, which clears the flag, the selections and the
            // actionMode field.
            actionMode.finish();
        }
    }

    public final void onItemClick(RecentCall call, int position)
    {
        // During selection a tap toggles the row; otherwise it opens the contact screen with the
        // call's contact id and number.
        if (actionMode != null) {
            toggleSelection(position);
        } else {
            Intent intent = new Intent(getContext(), OpenContactsActivity.class);
            intent.putExtra("contact_id", call.contactId);
            intent.putExtra("callerphon", call.phoneNumber);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // Only the first long press starts selection mode; later ones just toggle rows.
        if (actionMode == null) {
            actionMode = getActivity().startActionMode(actionModeCallback);
        }
        toggleSelection(position);
        // Redraws the row; toggleSelection may already have ended the mode if this press
        // unselected the last row.
        adapter.notifyItemChanged(position);
    }

    public final class LoadRecentCallsTask extends AsyncTask<Void, Void, List<RecentCall>>
    {
        @Override
        protected List<RecentCall> doInBackground(Void... voids)
        {
            progressBar.setVisibility(View.VISIBLE);
            return CallLogLoader.syncCallLog(requireActivity());
        }

        @Override
        protected void onPostExecute(List<RecentCall> recentCalls) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the matches by updating the adapter and leaves calls unchanged. A null query counts as
     * empty, which matches every call that has a name. Names match case-insensitively and numbers
     * by plain substring, e.g. "ann" matches caller "Anna" and "555" matches any number containing
     * it.
     */
    public final void filterCalls(String query) {
        if (query == null) query = "";
        List<RecentCall> filteredList = new ArrayList<>();
        for (RecentCall call : calls) {
            String name = call.callerName;
            String number = call.phoneNumber;
            // Calls without a name are left out whatever the query.
            if (name != null) {
                if (name.toLowerCase().contains(query.toLowerCase()) || number.contains(query)) {
                    filteredList.add(call);
                }
            }
        }
        if (adapter != null) {
            adapter.updateItems(filteredList);
        }
    }

    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.action_mode_menu, menu);
            actionModeActive = true;  // Update the static field
            if (getActivity() instanceof ContactsActivity) {
                ((ContactsActivity) getActivity()).getSupportActionBar().hide();
            }
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Any other menu item returns false and leaves the action mode open.
            if (item.getItemId() == R.id.action_delete) {

                ContentResolver contentResolver = getActivity().getContentResolver();
                AppDatabase db = AppDatabase.getInstance(getContext());

                // Iterate through selected items and delete them one by one
                List<Integer> itemsToRemove = new ArrayList<>();
                // SparseBooleanArray keeps its keys in ascending order, so walking down collects
                // positions highest first, e.g. selections 2 and 5 yield itemsToRemove [5, 2].
                for (int i = selectedPositions.size() - 1; i >= 0; i--) {
                    int position = selectedPositions.keyAt(i);
                    if (selectedPositions.valueAt(i)) {  // Check if the position is selected
                        // Positions are the shown (possibly filtered) list's.
                        RecentCall call = adapter.items.get(position);

                        // Delete from system call log
                        String phoneNumber = call.phoneNumber;
                        // The selection matches on the number alone, so every system call log
                        // entry with that number is deleted, not just this row.
                        contentResolver.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER + "=?", new String[]{phoneNumber});

                        // Delete from local Room database
                        db.recentCallDao().deleteRecentCall(call);

                        // Add item to removal list
                        itemsToRemove.add(position);
                    }
                }

                // List.remove(int) removes by index. Removing the highest index first keeps the
                // lower indexes pointing at the same calls; each call also leaves the full list.
                for (int position : itemsToRemove)
                {
                    // adapter.items.remove returns the call object, so calls.remove here takes the
                    // object overload and matches by equals.
                    calls.remove(adapter.items.remove(position));
                }

                adapter.notifyDataSetChanged();

                // Clear selections
                adapter.clearSelections();

                // Finishing triggers onDestroyActionMode, which clears selectedPositions and the
                // static flag.
                mode.finish();  // Exit action mode after deletion
                return true;
            }
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionModeActive = false;  // Reset the static flag when action mode ends
            selectedPositions.clear();  // Clear selections
            actionMode = null;
            // Rebinds every row so none stays drawn as selected.
            adapter.notifyDataSetChanged();  // Refresh adapter

            if (getActivity() instanceof ContactsActivity) {
                ((ContactsActivity) getActivity()).getSupportActionBar().show();
            }
        }
    };

    /**
     * selectedPositions keys are indexes into the shown list, adapter.items. Unselecting the last
     * item ends the action mode. Otherwise the title shows the count, for example 3 followed by
     * the selected_count string.
     */
    public final void toggleSelection(int position) {
        // The default of false treats an index that was never stored as unselected.
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
        } else {
            selectedPositions.put(position, true);
        }

        if (selectedPositions.size() == 0) {
            // finish runs onDestroyActionMode, which clears selectedPositions and nulls
            // actionMode, so the rebuild below runs over an empty selection.
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(selectedPositions.size()) + " " + getString(R.string.selected_count));
        }

        // The adapter's selection is rebuilt from the selected calls' ids.
        HashSet<String> selectedIdsCopy = new HashSet<>();
        for (int j = 0; j < selectedPositions.size(); j++) {
            if (selectedPositions.valueAt(j)) {  // Only add if selected
                // Each selected index is turned into its call's id as a string.
                selectedIdsCopy.add(String.valueOf(adapter.items.get(selectedPositions.keyAt(j)).id));
            }
        }

        // Clearing first makes the adapter's selection match selectedPositions exactly, e.g.
        // selected indexes 1 and 4 give the ids of those calls, then adapter.toggleSelection(1)
        // and (4).
        adapter.clearSelections();

        // Now loop through the selectedIdsCopy to update the adapter
        for (String id : selectedIdsCopy) {
            for (int i = 0; i < adapter.items.size(); i++) {
                // Because of the break, only the first row with a matching id is toggled.
                if (adapter.items.get(i).id.equals(id)) {
                    adapter.toggleSelection(i);
                    break;  // Exit once we find and toggle the correct item
                }
            }
        }
    }
}
