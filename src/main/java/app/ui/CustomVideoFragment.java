/*
 * Lets the user pick a video from the device's media store, stores its content URI in the local
 * database, and shows every stored video in a two-column grid. The pick result arrives in
 * onActivityResult, which hands the URI to SaveVideoTask so the insert runs off the main thread.
 * The grid is never updated directly: a LiveData built over the customvideo table reruns its query
 * after each insert, and CustomVideoObserver copies the rows into the shared items list that the
 * adapter reads. View creation also passes the host activity to
 * AppOpenManager.addExcludedActivity.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHostActivity;

import welvolix.VideoAdapter;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;


import db.CustomVideoDaoImpl;
import db.CustomVideoEntity;
import db.CustomVideoListQuery;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;

import plugin.adsdk.service.AppOpenManager;

public class CustomVideoFragment extends Fragment implements VideoAdapter.PlayerHost {
    /**
     * Shared with CustomVideoObserver, which replaces its contents on each table change. The
     * adapter is built with this same instance, so it is only changed in place, which keeps the
     * adapter showing current rows.
     */
    public final ArrayList<CustomVideoEntity> items = new ArrayList<>();

    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView openVideoButton;
    public LinearLayout noDataView;

    /**
     * Holds the fragment through a WeakReference so a task that is still running does not keep a
     * destroyed fragment alive. If the fragment has already been collected, the insert is skipped.
     */
    public static final class SaveVideoTask extends AsyncTask<Uri, Void, Void> {
        public final WeakReference<CustomVideoFragment> fragmentRef;

        public SaveVideoTask(CustomVideoFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public Void doInBackground(Uri... uris) {
            CustomVideoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                Uri uri = uris[0]; // Only the first Uri is used

                CustomVideoEntity customVideoEntity = new CustomVideoEntity();
                customVideoEntity.setUri(uri.toString());

                // Only the URI string is stored. The grid refreshes through CustomVideoObserver.
                AppDatabase.getInstance(fragment.requireContext())
                        .customVideoDao()
                        .insertVideo(customVideoEntity);
            }
            return null;
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_custom, container, false);
        // The cast assumes the host is an AdHostActivity. Any other host throws ClassCastException
        // here and again when the adapter is built below.
        AppOpenManager.addExcludedActivity((AdHostActivity) requireActivity());
        openVideoButton = view.findViewById(R.id.openVideo);
        recyclerView = view.findViewById(R.id.rv);
        noDataView = view.findViewById(R.id.no_data);



        openVideoButton.setOnClickListener(v -> {
            // Request code 1 must match the check in onActivityResult.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1);
        });

        // The fragment passes itself as the adapter's PlayerHost, next to the shared items list.
        adapter = new VideoAdapter((AdHostActivity) requireActivity(), items, this);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(adapter);

        AppDatabase appDatabase = AppDatabase.getInstance(requireContext());
        // The cast to CustomVideoDaoImpl is needed to reach its database field, whose invalidation
        // tracker builds the LiveData below.
        CustomVideoDaoImpl customVideoDao = (CustomVideoDaoImpl) appDatabase.customVideoDao();
        // A query with no bound arguments, which is why the argument count is 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM customvideo ", 0);
        // The tracker watches the customvideo table and reruns CustomVideoListQuery whenever it
        // changes. An insert from SaveVideoTask therefore reaches the grid without further calls.
        LiveData<List<CustomVideoEntity>> videosLiveData = customVideoDao.database.getInvalidationTracker().createLiveData(new String[]{"customvideo"}, new CustomVideoListQuery(customVideoDao, statement));
        // Observed with the view lifecycle, so updates stop at onDestroyView and each recreated
        // view registers a new observer. The first emission also sets the empty-state view.
        videosLiveData.observe(getViewLifecycleOwner(), new CustomVideoObserver(this));

        return view;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, and cancelled picks, are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri selectedVideoUri = data.getData();
                // Each pick starts its own task, so picking the same video twice inserts it twice
                // unless the DAO handles conflicts.
                new SaveVideoTask(this).execute(selectedVideoUri);
            }
        }
    }


}
