package app.toolkit.core.common.ui.social.asciifaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

/** The happy ASCII faces; the angry and other tabs list their own set the same way. */
public class HappyFacesFragment extends Fragment {
    public ListView list;

    public int faces() {
        return R.array.faces_happy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(faces())));
        return list;
    }
}
