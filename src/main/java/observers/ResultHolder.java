package observers;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.ui.VideoListFragment;
import welvolix.VideoListAdapter;

/**
 * Shows each new state of the VideoEntity table as the download list (kind 6, the only kind
 * posted).
 */
public final class ResultHolder implements Observer<Object> {
    public final int kind;
    public final VideoListFragment target;

    public ResultHolder(int kind, VideoListFragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object rows) {
        List<?> videos = (List<?>) rows;
        if (!videos.isEmpty()) {
            target.progressBar.setVisibility(View.GONE);
        }
        target.recyclerView.setLayoutManager(new LinearLayoutManager(target.requireContext()));
        target.recyclerView.setAdapter(new VideoListAdapter(target.requireActivity(), videos, target));
    }
}
