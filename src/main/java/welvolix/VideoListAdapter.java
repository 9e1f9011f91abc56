/*
 * Binds VideoEntity rows to a RecyclerView, loading each thumbnail with Glide and giving each row
 * a DownloadClickListener. It also holds the state the download flow shares: the downloading flag
 * that allows one download at a time, and a static loading dialog that DownloadClickListener opens
 * and DownloadCallback closes. Saved files are reported back through the VideoDownloadListener.
 */
package welvolix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.List;

import db.VideoEntity;

public final class VideoListAdapter extends RecyclerView.Adapter {

    public final Activity activity;

    public final VideoDownloadListener listener;

    public final List<VideoEntity> items;

    /**
     * True from enqueue until DownloadCallback finishes; DownloadClickListener reads it to turn
     * away a second tap.
     */
    public boolean downloading = false;

    /**
     * Static, so all instances share one dialog slot; the dialog from a new tap replaces the
     * reference.
     */
    public static Dialog loadingDialog;

    public interface VideoDownloadListener {
        /**
         * Called after a successful save with the file's absolute path, the row's download text
         * view and the position that was tapped.
         */
        void onVideoDownloaded(String path, TextView download, int position);
    }

    @Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoListViewHolder holder = (VideoListViewHolder) viewHolder;

        VideoEntity entity = this.items.get(position);
        // A recycled row drops the earlier video's thumbnail; a null or empty one then shows none.
        Glide.with(this.activity.getApplicationContext()).clear(holder.thumbnail);
		if (entity != null) {
            String thumbnail = entity.thumbnailUrl;

            if (thumbnail != null) {
                if (!thumbnail.isEmpty()) {
                    Context applicationContext = this.activity.getApplicationContext();

                    ImageView thumbnailView = holder.thumbnail;

                    // Decoded at no more than 300 by 300 pixels, center-cropped and then
                    // fit-centered, with both the source and the transformed image kept in the
                    // disk cache.
                    Glide.with(applicationContext).load(thumbnail).override(300, 300)
                            .transform(new CenterCrop(), new FitCenter())
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbnailView);
                }
			}
		}

		// A fresh listener on each bind; it reads the holder's position only when the row is
		// tapped.
		DownloadClickListener downloadClickListener = new DownloadClickListener(this, holder);

        holder.itemView.setOnClickListener(downloadClickListener);
	}

    public static void dismissLoadingDialog() {
        Dialog dialog = loadingDialog;

        // If the dialog is not showing, the field is left unchanged.
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_view, parent, false);
        return new VideoListViewHolder(view);
    }

	/**
	 * items is a raw List, and each element is read back as a VideoEntity in onBindViewHolder.
	 */
	public VideoListAdapter(FragmentActivity host, List items, VideoDownloadListener itemListener) {
        this.activity = host;
        this.items = items;
        this.listener = itemListener;
	}

    public final class VideoListViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView downloadButton;

        public VideoListViewHolder(View view) {
            super(view);
            this.downloadButton = view.findViewById(R.id.download);
            this.thumbnail = view.findViewById(R.id.vv);
        }
    }
}
