package app.ui;

import android.widget.LinearLayout;

import welvolix.VideoAdapter;

import db.CustomVideoEntity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Replaces the fragment's items with each emitted list, refreshes the adapter, and toggles the
 * empty view.
 */
public final class CustomVideoObserver implements Observer<Object> {
    public final CustomVideoFragment fragment;
    @Override
    public final void onChanged(Object obj) {
        CustomVideoObserver observer = this;
        // This is an unchecked cast, so every emission must be a list of CustomVideoEntity.
        List<CustomVideoEntity> customVideoEntities = (List)obj;
        CustomVideoFragment fragment = observer.fragment;
        // Clear-then-add keeps the same list instance the adapter was given, so the adapter sees
        // the new contents.
        fragment.items.clear();
        ArrayList items = fragment.items;
        items.addAll((Collection)customVideoEntities);
        CustomVideoFragment fragment2 = observer.fragment;
        VideoAdapter videoAdapter = fragment2.adapter;
        videoAdapter.notifyDataSetChanged();
        CustomVideoFragment fragment3 = observer.fragment;
        if (fragment3.items.isEmpty()) {
            LinearLayout linearLayout = fragment2.noDataView;
            // 0 is View.VISIBLE and 8 is View.GONE.
            linearLayout.setVisibility(0);
        } else {
            LinearLayout linearLayout = fragment2.noDataView;
            linearLayout.setVisibility(8);
        }
    }

    public CustomVideoObserver(CustomVideoFragment fragment) {
        this.fragment = fragment;
    }
}
