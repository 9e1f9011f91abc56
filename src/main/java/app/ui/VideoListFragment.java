/*
 * Shows the videos stored in the VideoEntity table and refreshes that table from the server each
 * time the view is created. onCreate builds a LiveData over the table. onCreateView observes it
 * through ResultHolder, shows the progress bar and enqueues the fetch. VideoSaveCallback then
 * hides the bar and inserts rows, which makes the LiveData emit again. View creation also asks for
 * the draw-over-apps permission when it is missing. On devices where one of the listed manager
 * apps is installed, it opens the brand's auto-start settings until an attempt succeeds, keeping
 * the outcome in the "autoStart" preference. A downloaded video opens SetCallScreenActivity with
 * its URL.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import autostart.AutoStartHelper;

import app.data.VideoRepository;
import callerid.PrefsHolder;

import welvolix.VideoListAdapter;


import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities.SetCallScreenActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.AppDatabase;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Model.Video;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import db.VideoDaoImpl;
import db.VideoListQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;


import observers.ResultHolder;

public class VideoListFragment extends Fragment implements VideoListAdapter.VideoDownloadListener {
    public RecyclerView recyclerView;
    public static final ArrayList<Video> videos = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Static and raw-typed, so every new instance's onCreate replaces it, and onCreateView
     * observes whichever LiveData was built last.
     */
    public static LiveData videoData;
    /**
     * Set in onCreate and later read by VideoSaveCallback on its insert thread, so onCreate must
     * run before any fetch completes.
     */
    public AppDatabase database;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        database = AppDatabase.getInstance(requireContext());
        // The cast to VideoDaoImpl is needed to reach its database field for the invalidation
        // tracker.
        VideoDaoImpl videoDao = (VideoDaoImpl) database.videoDao();

        // A query with no bound arguments, hence 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoEntity", 0);
        // Reruns VideoListQuery whenever the VideoEntity table changes, for example after
        // VideoSaveCallback inserts the fetched list.
        videoData = videoDao.database.getInvalidationTracker().createLiveData(new String[]{"VideoEntity"}, new VideoListQuery(videoDao, statement));
    }

    @SuppressLint("FragmentLiveDataObserve")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_background, container, false);
        recyclerView = view.findViewById(R.id.rv);
        progressBar = view.findViewById(R.id.progressBar);
        // Stays visible until VideoSaveCallback hides it in onResponse or onFailure.
        progressBar.setVisibility(View.VISIBLE);
        // Bound to the view lifecycle, so emissions stop at onDestroyView and a recreated view
        // registers a new observer.
        videoData.observe(getViewLifecycleOwner(), new ResultHolder(6, this));
        // The list on the video server is fetched on each view creation; VideoSaveCallback stores
        // it and the table update above shows it.
        VideoRepository.getApi(requireContext()).getThemes().enqueue(new VideoSaveCallback(this));
        // Runs on every view creation. It does nothing once the overlay permission is granted.
        requestCallScreenPermission();



        // Only the presence of one of these packages matters here. It decides whether the
        // brand-specific auto-start step below is tried at all.
        List<String> vendorName = Arrays.asList(
                "com.asus.mobilemanager",
                "com.miui.securitycenter",
                "com.letv.android.letvsafe",
                "com.huawei.systemmanager",
                "com.coloros.safecenter",
                "com.oppo.safe",
                "com.iqoo.secure",
                "com.vivo.permissionmanager",
                "com.evenwell.powersaving.g3",
                "com.huawei.systemmanager",
                "com.samsung.android.lool"
        );

        boolean isInstalled = false;

        PackageManager pm = requireActivity().getPackageManager();
        // Stops at the first installed package found in the list. Flags 0 asks for no extra
        // application info.
        for (ApplicationInfo pack : pm.getInstalledApplications(0)) {
            if (vendorName.contains(pack.packageName)) {
                isInstalled = true;
                break;
            }
        }


        if (isInstalled) {
            // PrefsHolder.prefs is read right after create, so create must come first each
            // time.
            PrefsHolder.FACTORY.create(requireActivity());
            boolean checkAutoStartPref = PrefsHolder.prefs.getBoolean("autoStart", false);
            // A missing key reads as false, so the settings screen is tried on the first view
            // creation and again on later ones until a launch succeeds.
            if (!checkAutoStartPref) {
                PrefsHolder.FACTORY.create(requireActivity());
                // Stores true only when a settings activity launched without throwing. A failed
                // attempt is therefore retried on the next view creation, while a success is not
                // repeated.
                boolean isStarted = startPowerSaverIntent(requireActivity());
                SharedPreferences.Editor editor = PrefsHolder.prefs.edit();
                editor.putBoolean("autoStart", isStarted);
                editor.apply();
            }
        }




        return view;
    }

    // Opens the vendor's auto-start settings screen matching the device brand
    private boolean startPowerSaverIntent(Context context) {
        // Becomes true only after a startIntent call returns without throwing.
        boolean started = false;
        String brand = Build.BRAND.toLowerCase(Locale.getDefault());
        if (brand.equals("asus")) {
            if (AutoStartHelper.isPackageInstalled(context, "com.asus.mobilemanager")) {
                try {
                    AutoStartHelper.startIntent(context, "com.asus.mobilemanager",
                            "com.asus.mobilemanager.powersaver.PowerSaverSettings");
                    started = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (brand.equals("xiaomi") || brand.equals("redmi")) {
            if (AutoStartHelper.isPackageInstalled(context, "com.miui.securitycenter")) {
                try {
                    AutoStartHelper.startIntent(context, "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity");
                    started = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (brand.equals("letv")) {
            if (AutoStartHelper.isPackageInstalled(context, "com.letv.android.letvsafe")) {
                try {
                    AutoStartHelper.startIntent(context, "com.letv.android.letvsafe",
                            "com.letv.android.letvsafe.AutobootManageActivity");
                    started = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (brand.equals("honor")) {
            if (AutoStartHelper.isPackageInstalled(context, "com.huawei.systemmanager")) {
                try {
                    AutoStartHelper.startIntent(context, "com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity");
                    started = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (brand.equals("huawei")) {
            if (AutoStartHelper.isPackageInstalled(context, "com.huawei.systemmanager")) {
                try {
                    AutoStartHelper.startIntent(context, "com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity");
                    started = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the first screen cannot be started, a second screen of the same package
                    // is tried.
                    try {
                        AutoStartHelper.startIntent(context, "com.huawei.systemmanager",
                                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } else if (brand.equals("oppo")) {
            // Either package being installed enables the three attempts below. Each later attempt
            // runs only if the one before it threw, so at most one screen opens.
            if (AutoStartHelper.isPackageInstalled(context, "com.coloros.safecenter")
                    || AutoStartHelper.isPackageInstalled(context, "com.oppo.safe")) {
                try {
                    AutoStartHelper.startIntent(context, "com.coloros.safecenter",
                            "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                    started = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        AutoStartHelper.startIntent(context, "com.oppo.safe",
                                "com.oppo.safe.permission.startup.StartupAppListActivity");
                        started = true;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        try {
                            AutoStartHelper.startIntent(context, "com.coloros.safecenter",
                                    "com.coloros.safecenter.startupapp.StartupAppListActivity");
                            started = true;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        } else if (brand.equals("vivo")) {
            // Same pattern as the previous branch: any of the two packages enables three attempts
            // in order, and the first that does not throw wins.
            if (AutoStartHelper.isPackageInstalled(context, "com.iqoo.secure")
                    || AutoStartHelper.isPackageInstalled(context, "com.vivo.permissionmanager")) {
                try {
                    AutoStartHelper.startIntent(context, "com.iqoo.secure",
                            "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                    started = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        AutoStartHelper.startIntent(context, "com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                        started = true;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        try {
                            AutoStartHelper.startIntent(context, "com.iqoo.secure",
                                    "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                            started = true;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        } else if (brand.equals("nokia")) {
            if (AutoStartHelper.isPackageInstalled(context, "com.evenwell.powersaving.g3")) {
                try {
                    AutoStartHelper.startIntent(context, "com.evenwell.powersaving.g3",
                            "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
                    started = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (brand.equals("samsung") && AutoStartHelper.isPackageInstalled(context, "com.samsung.android.lool")) {
            try {
                AutoStartHelper.startIntent(context, "com.samsung.android.lool",
                        "com.samsung.android.sm.ui.battery.BatteryActivity");
                started = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return started;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code, including 12345 from requestCallScreenPermission. It only
        // shows a toast when the overlay permission is still off after returning.
        if (!Settings.canDrawOverlays(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.call_screen_requires_access_to_draw_over_apps), Toast.LENGTH_SHORT).show();
        }

    }


    private void requestCallScreenPermission() {

        // The permission screen is opened only when the app cannot yet draw overlays. The result
        // comes back through onActivityResult above.
        if (!Settings.canDrawOverlays(requireContext())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireActivity().getPackageName()));
            startActivityForResult(intent, 12345);
        }
    }


    @Override
    public void onVideoDownloaded(String videoUrl, TextView textView, int position) {
        // Only the URL is passed on, as the "videourl" extra; the text view and position are not
        // used here.
        startActivity(new Intent(requireActivity(), SetCallScreenActivity.class).putExtra("videourl", videoUrl));
    }
}
