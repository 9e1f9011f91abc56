/*
 * Shows the call-screen style thumbnails in a RecyclerView and marks the one whose index is saved
 * under the "style" key in the "preferences" shared preferences. Each bound thumbnail gets a
 * StyleClickListener holding its position. That listener saves the new index and refreshes the
 * theme fragment's adapter so the indicator moves.
 */
package welvolix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Model.ItemStyle;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.ArrayList;

import app.theme.ThemeOwner;

public final class StyleAdapter extends RecyclerView.Adapter {

    public final StyleHost host;
    public final ArrayList<ItemStyle> styles;

    public interface StyleHost {}

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StyleViewHolder holder = (StyleViewHolder) viewHolder;

        // With no saved style the preference defaults to 0, so position 0 shows the indicator.
        ItemStyle item = styles.get(position);

        // A null item is skipped, leaving the holder's earlier image, indicator and click listener
        // in place.
        if (item != null) {
            holder.thumbnail.setImageResource(item.getImage());

            // Only the currently saved style shows its selection indicator.
            holder.visibilityIndicator.setVisibility(holder.visibilityIndicator.getContext()
                    .getSharedPreferences("preferences", Context.MODE_PRIVATE).getInt("style", 0) != position ? View.GONE : View.VISIBLE);

            holder.thumbnail.setOnClickListener(new StyleClickListener(this, position));
        }
    }

    @Override
    public final int getItemCount() {
        return styles.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style, parent, false));
    }

    /**
     * The ThemeOwner is stored as a StyleHost, so ThemeOwner must implement that empty interface;
     * StyleClickListener casts it back.
     */
    public StyleAdapter(ArrayList<ItemStyle> styles, ThemeOwner host) {
        this.styles = styles;
        this.host = host;
    }

    public final class StyleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView visibilityIndicator;

        public StyleViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.image);
            this.visibilityIndicator = view.findViewById(R.id.rel_vis);
        }
    }
}
