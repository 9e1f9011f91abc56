/*
 * Binds two parallel arrays into a RecyclerView: position n shows logos[n] and names[n] in an
 * item_logo_name row. A tap reports the holder's current adapter position to the Listener. The row
 * count comes from names alone, so logos must be at least as long as names.
 */
package lib.caller.app.history.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

/** One row per operator, its logo beside its name; a tap hands the row's position to the listener. */
public final class SimAdapter extends RecyclerView.Adapter<SimAdapter.Holder> {
    public interface Listener {
        void onSimSelected(int position);
    }

    public final Context context;
    public final int type;
    public final int[] logos;
    public final String[] names;
    public final Listener listener;

    public SimAdapter(Context context, int type, int[] logos, String[] names, Listener listener) {
        this.context = context;
        this.type = type;
        this.logos = logos;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_logo_name, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.logo.setImageResource(logos[position]);
        holder.name.setText(names[position]);
        // The position is read at tap time, not taken from the bind, so a row that has moved still
        // reports its current index. It can be RecyclerView.NO_POSITION (-1) while a layout change
        // is in progress.
        holder.itemView.setOnClickListener(v -> listener.onSimSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.item_logo);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
