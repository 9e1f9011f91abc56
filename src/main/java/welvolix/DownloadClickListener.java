/*
 * Handles a tap on a video row. It looks up the tapped item's URL, and if no download is running
 * it shows a non-cancelable loading dialog, enqueues the download through VideoRepository's API
 * and marks the adapter as downloading. A tap while a download runs only shows a toast.
 * CallbackHost carries this listener and the tapped position to DownloadCallback, which clears the
 * flag and dismisses the dialog.
 */
package welvolix;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.download.Callback;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.data.VideoRepository;

public final class DownloadClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoListAdapter.VideoListViewHolder holder;

    @Override
	public final void onClick(View v) {
        // The position is read at click time, so a moved or recycled holder acts on its current
        // item; an unbound holder's tap is ignored.
        int position = holder.getAdapterPosition();

        if (position != RecyclerView.NO_POSITION) {
            VideoListAdapter listAdapter = adapter;
			String videoUrl = listAdapter.items.get(position).videoUrl;

            boolean downloading = listAdapter.downloading;

            Activity activity = listAdapter.activity;
			if (!downloading) {
				Callback callback = new CallbackHost(this, position);

                // The dialog goes into a static field so DownloadCallback can close it through
                // VideoListAdapter.dismissLoadingDialog without holding a reference.
                VideoListAdapter.loadingDialog = new Dialog(activity);
                VideoListAdapter.loadingDialog.getWindow()
                        .setBackgroundDrawableResource(android.R.color.transparent);
                VideoListAdapter.loadingDialog.setContentView(R.layout.dialog_loading);
                VideoListAdapter.loadingDialog.setCancelable(false);
                VideoListAdapter.loadingDialog.show();

                VideoRepository.getApi(activity).downloadVideo(videoUrl).enqueue(new DownloadCallback(adapter, callback));
				// Set right after enqueue; Retrofit delivers Android callbacks later on the main
				// thread, so this runs before DownloadCallback can clear it.
				listAdapter.downloading = true;
			} else {
				Toast.makeText(activity, activity.getString(R.string.download_is_already_in_progress),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

    public DownloadClickListener(VideoListAdapter adapter, VideoListAdapter.VideoListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // Carries the clicked item and its position to the download callback.
    public static final class CallbackHost implements Callback {
        public final DownloadClickListener outer;
        public final int position;

        public CallbackHost(DownloadClickListener outer, int position) {
            this.outer = outer;
            this.position = position;
        }
    }
}
