/*
 * Saves the tapped style's position as the chosen style, shows a toast and refreshes the theme
 * fragment's list.
 */
package welvolix;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ui.ThemeFragment;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.theme.ThemeOwner;

public final class StyleClickListener implements View.OnClickListener {
    public final StyleAdapter adapter;
    public final int position;

    @Override
	public final void onClick(View view) {
		ThemeFragment theme = (ThemeFragment) ((ThemeOwner) adapter.host).fragment;

        Context context = theme.requireContext();
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the rebind after notifyDataSetChanged reads the new index and moves the indicator.
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putInt("style", position).apply();
        Toast.makeText(context, theme.getString(R.string.theme_set), Toast.LENGTH_SHORT).show();
        theme.adapter.notifyDataSetChanged();
	}

    public StyleClickListener(StyleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
