/*
 * Lists one contact's phone numbers, each with its type and buttons that call or text that number.
 * The call and SMS listeners created on each bind read context and lastClickTime from this
 * adapter, so one timestamp throttles both buttons across every row.
 */
package app.calllog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calls.PhoneNumberItem;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.ArrayList;
import java.util.List;

public final class PhoneNumberAdapter extends RecyclerView.Adapter {
    /**
     * Used by the row listeners to start the dialer, the SIM picker or the messaging activity.
     */
    public final Context context;
    /**
     * Stored by reference, not copied, so changes to the caller's list show once the adapter is
     * notified.
     */
    public final List<PhoneNumberItem> items;
    /**
     * Time of the last accepted call or SMS tap in milliseconds; it starts at 0, so the first tap
     * always passes the one-second check.
     */
    public long lastClickTime = 0;

    public PhoneNumberAdapter(Context context, ArrayList<PhoneNumberItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_number, parent, false);
        return new PhoneNumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhoneNumberItem phoneNumber = items.get(position);
        PhoneNumberViewHolder vh = (PhoneNumberViewHolder) holder;
        vh.numberView.setText(phoneNumber.number);
        vh.typeView.setText(phoneNumber.type);
        // New listeners are set on every bind, so a recycled row acts on the number now bound to
        // it.
        vh.callButton.setOnClickListener(new ContactCallClickListener(this, phoneNumber));
        vh.messageButton.setOnClickListener(new ContactSmsClickListener(this, phoneNumber));
    }

    public static final class PhoneNumberViewHolder extends RecyclerView.ViewHolder {
        public final ImageView callButton;
        public final ImageView messageButton;
        public final TextView numberView;
        public final TextView typeView;

        public PhoneNumberViewHolder(View v) {
            super(v);
            this.numberView = v.findViewById(R.id.textViewPhoneNumber);
            this.typeView = v.findViewById(R.id.type);
            this.callButton = v.findViewById(R.id.call_ic);
            this.messageButton = v.findViewById(R.id.msg_ic);
        }
    }
}
