/*
 * RecyclerView adapter base that lists VideoAdapter's videos and can place native ad rows among
 * them. Its methods cast this to VideoAdapter, so a subclass of any other type fails with
 * ClassCastException. With a nonzero interval, getItemCount, getItemViewType and onBindViewHolder
 * each recount the same spacing to map list positions to ad rows or video indexes. With interval
 * 0, every row is a video. Ad rows get a card whose big native ad is loaded when the holder is
 * created.
 */
package app.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import welvolix.VideoAdapter;
import welvolix.VideoClickListener;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.ArrayList;

public abstract class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AdHostActivity activity;
    /**
     * Number of videos between ad rows; the constructor sets it to 0.
     */
    public final int interval;

    public NativeAdAdapter(AdHostActivity activity) {
        this.activity = activity;
        interval = 0;
    }

    @Override
    public final int getItemCount() {
        if (interval == 0) {
            return ((VideoAdapter) this).videos.size();
        } else {
            int dataCount = ((VideoAdapter) this).videos.size();
            int adCount = 0;
            int iteration = 0;

            // Example with interval 3 and 7 videos: the counter reaches 3 before the 4th and 7th
            // videos, giving 2 ads and 9 rows.
            for (int index = 0; index < dataCount; index++) {
                if (iteration == interval) {
                    adCount += 1;
                    iteration = 0;
                }
                iteration++;
            }
            // Counts an ad after the last video when the list ends exactly on a full group; for
            // example, 6 videos give 8 rows.
            if (iteration == interval) {
                adCount += 1;
            }
            return dataCount + adCount;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (interval == 0) {
            return 0;
        } else {
            ArrayList<Integer> adsPositions = new ArrayList<>();
            int iteration = 0;
            for (int index = 0; index < ((VideoAdapter) this).videos.size(); index++) {
                if (iteration == interval) {
                    // Adding the number of ads already placed turns a video index into a list
                    // position; with interval 3 and 7 videos, the ads sit at positions 3 and 7.
                    adsPositions.add(index + adsPositions.size());
                    iteration = 0;
                }
                iteration++;
            }
            if (iteration == interval) {
                adsPositions.add(((VideoAdapter) this).videos.size() + adsPositions.size());
            }
            if (adsPositions.contains(position)) {
                return 1;
            }
            return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An ad holder starts its big native load as soon as it is created, and binding does
        // nothing for ad rows, so a recycled ad holder keeps its first ad.
        if (viewType == 1) {
            NativeAdViewHolder holder = new NativeAdViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ad_item_native_container, parent, false));
            activity.loadBigNativeAd(holder.adCardView);
            return holder;
        }
        return ((VideoAdapter) this).new VideoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_list_view_local, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(holder.getAdapterPosition()) != 1) {
            int adjustedPosition = holder.getAdapterPosition();
            if (interval != 0) {
                int actualPosition = 0;
                int iteration = 0;
                // Subtracts the ad rows that come before this position; for example, with interval
                // 3, position 8 skips 2 ads and shows video 6.
                for (int index = 0; index < adjustedPosition; index++) {
                    if (iteration == interval) {
                        actualPosition += 1;
                        iteration = 0;
                    } else {
                        iteration++;
                    }
                }
                adjustedPosition -= actualPosition;
            }
            VideoAdapter adapter = (VideoAdapter) this;
            VideoAdapter.VideoViewHolder videoHolder = (VideoAdapter.VideoViewHolder) holder;
            AdHostActivity adapterActivity = adapter.activity;
            // Glide.with needs a non-null activity, so a missing one fails here with an explicit
            // message.
            if (adapterActivity == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            String path = adapter.videos.get(adjustedPosition).path;
            // Thumbnails load from the video path at 300 by 300 px, and Glide caches both the
            // source and the resized image on disk.
            Glide.with(adapterActivity).load(path).override(300, 300)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(videoHolder.thumbnail);
            // The click listener gets the video index, not the list position.
            VideoClickListener clickListener = new VideoClickListener(adapter, adjustedPosition);
            videoHolder.itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * Holds the card inside ad_item_native_container that loadBigNativeAd fills.
     */
    public static final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final CardView adCardView;

        public NativeAdViewHolder(final View itemView) {
            super(itemView);
            adCardView = itemView.findViewById(R.id.native_ad_container);
        }
    }
}
