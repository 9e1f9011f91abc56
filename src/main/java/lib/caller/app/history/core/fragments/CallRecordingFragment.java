package lib.caller.app.history.core.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The call recordings of one direction (argument "type": call_in_record or call_out_record),
 * newest first; the list is read again each time the tab shows.
 */
public final class CallRecordingFragment extends Fragment {
    public ListView list;
    public final List<String> names = new ArrayList<>();

    /** The store of the recordings of one direction. */
    public static File folder(Context context, String type) {
        File folder = new File(context.getFilesDir(), type);
        folder.mkdirs();
        return folder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] files = folder(requireContext(), requireArguments().getString("type")).list();
        names.clear();
        names.addAll(Arrays.asList(files == null ? new String[0] : files));
        Collections.sort(names, Collections.reverseOrder());
        ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
    }
}
