package app.toolkit.core.common.ui.social.captions;

import android.content.Context;
import android.widget.ArrayAdapter;

/** One row per status caption. */
public final class CaptionListAdapter extends ArrayAdapter<String> {
    public CaptionListAdapter(Context context, String[] captions) {
        super(context, android.R.layout.simple_list_item_1, captions);
    }
}
