/*
 * Adapts a list of SmsInfo to a ListView through the platform two-line row, where text1 takes the
 * title and text2 the message. getItem hands back the SmsInfo itself, so a click handler can read
 * all of its fields.
 */
package app.caller.history.lookup.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.caller.history.lookup.main.data.SmsInfo;

/** SMS templates of a bank: each row shows its title and the text that is sent. */
public final class SmsListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<SmsInfo> items;

    public SmsListAdapter(Context context, ArrayList<SmsInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SmsInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids hold only while the list is not reordered or changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given, and both texts are set every time so no old
        // text stays.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(items.get(position).title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(items.get(position).message);
        return row;
    }
}
