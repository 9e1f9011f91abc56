/*
 * Builds a plain list of status file names when the view is created. Each folder under external
 * storage is scanned, files whose lower-cased name passes shows are kept, sorted by modification
 * time and shown by name. Subclasses change only shows to list another kind of file.
 */
package app.caller.history.common.core.features.status;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The video statuses that WhatsApp keeps on the phone's storage (its .Statuses folder, in the
 * older and the Android 11 place), newest first; the images tab lists the pictures the same way.
 */
public class VideoStatusFragment extends Fragment {
    public static final String[] FOLDERS = {"WhatsApp/Media/.Statuses",
            "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"};
    public ListView list;
    public final List<File> statuses = new ArrayList<>();

    public boolean shows(String name) {
        return name.endsWith(".mp4");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Emptied first so that a view created again does not list each file twice.
        statuses.clear();
        for (String folder : FOLDERS) {
            File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            // listFiles gives null for a missing or unreadable folder, and the null test in the
            // condition skips that folder.
            for (int i = 0; files != null && i < files.length; i++) {
                // Lower-casing lets "CLIP.MP4" match ".mp4".
                if (shows(files[i].getName().toLowerCase())) {
                    statuses.add(files[i]);
                }
            }
        }
        // b is compared before a, so times 200 and 100 put the 200 file first.
        statuses.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> names = new ArrayList<>();
        for (File status : statuses) {
            names.add(status.getName());
        }
        list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        return list;
    }
}
