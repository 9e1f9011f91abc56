package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.calls.RecentCall;
import calllog.RecentCallsFragment;

/**
 * Shows each new state of the recent_calls table on the Recents tab; the fragment's calls list is
 * what its filter and selection work on.
 */
public final class RecentCallsObserver implements Observer<List<RecentCall>> {
    public final RecentCallsFragment fragment;

    public RecentCallsObserver(RecentCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<RecentCall> recentCalls) {
        fragment.calls.clear();
        fragment.calls.addAll(recentCalls);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.adapter.updateItems(new ArrayList<>(recentCalls));
    }
}
