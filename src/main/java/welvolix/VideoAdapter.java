/*
 * Keeps a list of CustomVideoEntity items and a PlayerHost on top of NativeAdAdapter;
 * VideoClickListener reads both to open a tapped video.
 */
package welvolix;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHostActivity;
import app.ads.NativeAdAdapter;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.ArrayList;
import java.util.List;

import db.CustomVideoEntity;

public final class VideoAdapter extends NativeAdAdapter {

    public final List<CustomVideoEntity> videos;
    /**
     * VideoClickListener casts this to CustomVideoFragment, so that fragment is the expected host.
     */
    public final PlayerHost listener;
    public final AdHostActivity fragment;

    public interface PlayerHost {}

    public VideoAdapter(AdHostActivity activity, ArrayList<CustomVideoEntity> videos, PlayerHost playerHost) {
        super(activity);

        // The same activity is passed to the superclass and also kept here.
        this.fragment = activity;
        this.videos = videos;
        this.listener = playerHost;
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.vv);
        }
    }
}
