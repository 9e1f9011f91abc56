package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import androidx.fragment.app.l_2;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHostActivity;

import welvolix.VideoAdapter;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import d1.s_2;

import db.CustomVideoDao;
import db.CustomVideoEntity;
import db.CustomVideoListQuery;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import m1.i_2;

import plugin.adsdk.service.AppOpenManager;

/**
 * Lets the user pick a video from external media. It stores the video's URI in the customvideo
 * table and shows that table as a two-column grid.
 */
public class CustomVideoFragment extends l_2 implements VideoAdapter.PlayerHost {
    public static final int defaultPosition = 0;
    public final ArrayList<CustomVideoEntity> items = new ArrayList<>();

    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView openVideoButton;
    public LinearLayout noDataView;

    static {
        new ArrayList<>();
    }

    /**
     * Holds the fragment weakly so the background insert does not keep it alive. If the fragment
     * is gone, nothing is saved.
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
                if (fragment.z() != null) {
                // uris[0] must not be null, because toString is called on it.
                Uri uri = uris[0]; // Only the first Uri is used

                CustomVideoEntity customVideoEntity = new CustomVideoEntity();
                customVideoEntity.setUri(uri.toString());

                // Only the URI string is stored. The grid refreshes through CustomVideoObserver,
                // not through onPostExecute.
                AppDatabase.getInstance(fragment.z())
                        .contactDao()
                        .insertVideo(customVideoEntity);
            }}
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            CustomVideoFragment fragment = fragmentRef.get();
            if (fragment != null) {

                if (fragment.z() != null) {


                }
            }
        }
    }


    @Override
    public void I(@Nullable Bundle savedInstanceState) {
        super.I(savedInstanceState);
    }

    @SuppressLint("FragmentLiveDataObserve")
    @Override
    public  View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_custom, container, false);
        AppOpenManager.c((AdHostActivity) x());
        openVideoButton =  view.findViewById( R.id.openVideo);
        recyclerView =  view.findViewById(R.id.rv);
        noDataView = view.findViewById(R.id.no_data);



        openVideoButton.setOnClickListener(v -> {
            l_2 fragment2 = this;
            // Request code 1 must match the check in G.
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            fragment2.k0(intent, 1);
        });

        adapter = new VideoAdapter((AdHostActivity) x(), items, this);
        Context context = z();
        recyclerView.setLayoutManager(new GridLayoutManager( 2));
        recyclerView.setAdapter(adapter);

        AppDatabase appDatabase = AppDatabase.getInstance(z());
        CustomVideoDao travelContactDao = (CustomVideoDao) appDatabase.contactDao();
        i_2 statement = i_2.a("SELECT * FROM customvideo ", 0);
        LiveData videosLiveData = travelContactDao.database.e.b(new String[]{"customvideo"}, new CustomVideoListQuery(travelContactDao, statement));
        s_2 viewLifecycleOwner = this.i0_3;
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        videosLiveData.d(viewLifecycleOwner, new CustomVideoObserver(this));

        return view;
    }



    @Override
    public void G(int requestCode, int resultCode, @Nullable Intent data) {
        super.G(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK saves anything. Cancelled picks and a null Intent are
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri selectedVideoUri = data.getData();
                new SaveVideoTask(this).execute(selectedVideoUri);
            }
        }
    }


}
