/*
 * Handles the server's video-list answer for VideoListFragment. It hides the progress bar in every
 * outcome, turns each returned video into a VideoEntity with full URLs, and inserts the batch on a
 * new thread. The fragment's table LiveData then picks up the new rows. Failures are logged only.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Model.GetTheme;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Model.Video;

import db.VideoDao;
import db.VideoEntity;

import java.util.ArrayList;
import java.util.List;

import app.data.VideoRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VideoSaveCallback implements Callback<GetTheme> {

    public final VideoListFragment fragment;

    @Override
    public final void onResponse(Call<GetTheme> call, Response<GetTheme> response) {
        VideoListFragment owner = this.fragment;

        // Hidden before the success check, so error responses also clear the bar.
        owner.progressBar.setVisibility(View.GONE);

        if (response.isSuccessful()) {
            GetTheme body = response.body();
            List<Video> videoList = body.getVideo();

            // A null list inserts nothing, and the table keeps its current rows.
            if (videoList != null) {
                // Prepare entities
                List<VideoEntity> entities = new ArrayList<>();
                for (int i = 0; i < videoList.size(); i++) {
                    Video item = videoList.get(i);

                    // Both URLs are plain concatenation onto the server's video folder, while
                    // filename keeps the bare name: "a.mp4" is stored as filename "a.mp4" and
                    // fileUrl base + "a.mp4".
                    String videoFolder = VideoRepository.baseUrl(owner.requireContext()) + "assets/videos/";
                    // The thumbnail gets the same folder prefix as the file, for example base +
                    // "assets/videos/" + "t.jpg".
                    String fullThumbnailUrl = videoFolder + item.getThumbnailUrl();
                    String fullFileUrl = videoFolder + item.getFilename();

                    VideoEntity entity = new VideoEntity();
                    entity.setThumbnailUrl(fullThumbnailUrl);
                    entity.setFilename(item.getFilename());
                    entity.setFileUrl(fullFileUrl);
                    entities.add(entity);
                }

                // Insert in database (background thread)
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        // Uses the database handle the fragment set in onCreate.
                        VideoDao videoDao = owner.database.videoDao();
                        videoDao.insertVideos(entities);
                    }
                }).start();
            }
        } else {
            // Handle API failure
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFailure(Call<GetTheme> call, Throwable t) {
        String message = t.getMessage();
        // The list stays as stored; the bar goes, as after an answer.
        this.fragment.progressBar.setVisibility(View.GONE);
        // Only the throwable's message is logged, so the stack trace is not kept.
        Log.w("VideoSaveCallback", "Video list not fetched: " + message);
    }

    public VideoSaveCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
