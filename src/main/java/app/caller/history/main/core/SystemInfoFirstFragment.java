/*
 * Builds a padded TextView whose text comes from figures, which is called once when the view is
 * created. figures asks ActivityManager for total and available memory and StatFs on the data
 * directory for total and free bytes, then formats each count. Subclasses override figures alone
 * to show other numbers in the same view.
 */
package app.caller.history.main.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** System usage, first tab: the phone's memory and internal storage, read when it opens. */
public class SystemInfoFirstFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        // Padding is given in pixels and the text size of 18 in sp.
        text.setPadding(48, 48, 48, 48);
        text.setTextSize(18);
        text.setText(figures(requireContext()));
        return text;
    }

    public String figures(Context context) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        StatFs storage = new StatFs(Environment.getDataDirectory().getPath());
        // formatFileSize picks a readable unit for each byte count, so a large count shows in GB
        // rather than as raw bytes.
        return "RAM total: " + Formatter.formatFileSize(context, memory.totalMem)
                + "\nRAM available: " + Formatter.formatFileSize(context, memory.availMem)
                + "\nStorage total: " + Formatter.formatFileSize(context, storage.getTotalBytes())
                + "\nStorage free: " + Formatter.formatFileSize(context, storage.getAvailableBytes());
    }
}
