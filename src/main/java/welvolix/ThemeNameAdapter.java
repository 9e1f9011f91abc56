package welvolix;

import android.content.Context;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import d1.i_2;
import d1.l_2;

/**
 * Supplies page titles for positions 0 to 2.
 */
public final class ThemeNameAdapter extends l_2 {

    public final Context context;

	@Override
	public final void c() {}

	@Override
	public final String d(int position) {
        int index;

        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    return null;
                }

                index = R.string.custom;
            } else {
                index = R.string.background;
            }
        } else {
            index = R.string.gestures;
        }

		return context.getString(index);
	}

    public ThemeNameAdapter(Context context, i_2 adapterHolder) {
        super(adapterHolder);
        this.context = context;
    }
}
