package observers;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.ui.VideoListFragment;
import plugin.adsdk.service.AppOpenManager;
import welvolix.VideoListAdapter;

/**
 * Holds the screen a result belongs to. Kind 6: observes the VideoEntity table and shows it as the
 * download list of a VideoListFragment. Kind 7: the splash (a SplashActivity) the app-open ad
 * callbacks move on.
 */
public final class ResultHolder implements Observer<Object>, AppOpenManager.AdLoadListener {
    public final int kind;
    public final Object target;

    public ResultHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object rows) {
        VideoListFragment fragment = (VideoListFragment) target;
        List<?> videos = (List<?>) rows;
        if (!videos.isEmpty()) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        fragment.recyclerView.setAdapter(new VideoListAdapter(fragment.requireActivity(), videos, fragment));
    }
}
