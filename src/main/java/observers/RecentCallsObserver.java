package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.calllog.CallLogAdapter;
import app.calls.RecentCall;
import calllog.RecentCallsFragment;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts.NewCaontactdemoActivity;

/**
 * Shows each new state of the recent_calls table on the Recents tab or the other version's recents
 * screen; the screen's calls list is what its filter and selection work on.
 */
public final class RecentCallsObserver implements Observer<List<RecentCall>> {
    public final List<RecentCall> calls;
    public final View progressBar;
    public final CallLogAdapter adapter;

    public RecentCallsObserver(RecentCallsFragment fragment) {
        this(fragment.calls, fragment.progressBar, fragment.adapter);
    }

    public RecentCallsObserver(NewCaontactdemoActivity screen) {
        this(screen.contacts, screen.progressBar, screen.adapter);
    }

    private RecentCallsObserver(List<RecentCall> calls, View progressBar, CallLogAdapter adapter) {
        this.calls = calls;
        this.progressBar = progressBar;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(List<RecentCall> recentCalls) {
        calls.clear();
        calls.addAll(recentCalls);
        progressBar.setVisibility(View.GONE);
        adapter.updateItems(new ArrayList<>(recentCalls));
    }
}
