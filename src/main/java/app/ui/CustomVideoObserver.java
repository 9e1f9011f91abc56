/*
 * Mirrors the latest customvideo rows into CustomVideoFragment's grid. Each emission replaces the
 * item list, redraws the adapter and toggles the empty-state view.
 */
package app.ui;

import android.view.View;

import db.CustomVideoEntity;

import androidx.lifecycle.Observer;

import java.util.List;

public final class CustomVideoObserver implements Observer<List<CustomVideoEntity>> {
    public final CustomVideoFragment fragment;
    @Override
    public final void onChanged(List<CustomVideoEntity> customVideoEntities) {
        // Clearing and then adding keeps the list object the adapter holds. The whole grid is
        // redrawn because no diff is computed.
        fragment.items.clear();
        fragment.items.addAll(customVideoEntities);
        fragment.adapter.notifyDataSetChanged();
        if (fragment.items.isEmpty()) {
            fragment.noDataView.setVisibility(View.VISIBLE);
        } else {
            fragment.noDataView.setVisibility(View.GONE);
        }
    }

    public CustomVideoObserver(CustomVideoFragment fragment) {
        this.fragment = fragment;
    }
}
