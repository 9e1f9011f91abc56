/*
 * Binds a list of BankInfo to RecyclerView rows inflated from item_logo_name. Each row shows the
 * bank's name and hides the logo view, and a tap passes that row's BankInfo to the
 * BankSelectListener. The adapter keeps the list reference it is given, so changes the owner makes
 * show only once the adapter is notified.
 */
package app.caller.history.lookup.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.ArrayList;

import app.caller.history.lookup.main.data.BankInfo;

/** One row per bank; a tap hands the bank to the listener. */
public final class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.Holder> {
    public interface BankSelectListener {
        void onBankSelected(BankInfo bank);
    }

    public final Context context;
    public final int type;
    public final ArrayList<BankInfo> banks;
    public final BankSelectListener listener;

    public BankListAdapter(Context context, int type, ArrayList<BankInfo> banks, BankSelectListener listener) {
        this.context = context;
        this.type = type;
        this.banks = banks;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_logo_name, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BankInfo bank = banks.get(position);
        holder.name.setText(bank.name);
        // Hidden on every bind, so a recycled row never shows a logo.
        holder.itemView.findViewById(R.id.item_logo).setVisibility(View.GONE);
        // The lambda captures this bind's bank, and a recycled holder gets a new listener on its
        // next bind, so a tap always reports the bank the row now shows.
        holder.itemView.setOnClickListener(v -> listener.onBankSelected(bank));
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
