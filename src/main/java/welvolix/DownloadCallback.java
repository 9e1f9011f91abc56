/*
 * Retrofit callback for one video download started from a row tap. On a successful response it
 * streams the body into a file under the app's external files directory, shows a completion toast,
 * and passes the saved path, the row's download text view and the tapped position to the adapter's
 * VideoDownloadListener. On a failure, a non-success response or an IOException it only clears the
 * adapter's downloading flag. The flag is reached through the CallbackHost built by
 * DownloadClickListener, and the shared loading dialog is dismissed at the end of both callbacks.
 */
package welvolix;

import app.download.Callback;

import okhttp3.ResponseBody;

import android.app.Activity;
import android.widget.Toast;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.strings.StringLookup;

import retrofit2.Call;
import retrofit2.Response;

public final class DownloadCallback implements retrofit2.Callback<ResponseBody> {

	public final VideoListAdapter adapter;
	public final Callback callback;

	@Override
	public final void onFailure(Call<ResponseBody> call, Throwable t) {
        ((DownloadClickListener.CallbackHost) callback).outer.adapter.downloading = false;
        VideoListAdapter.dismissLoadingDialog();
	}

	@Override
	public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body;
        // A success code that comes with no body is handled like an error response.
        if (response.isSuccessful() && (body = response.body()) != null) {
            VideoListAdapter listAdapter = adapter;

            try {
                InputStream input = null;
                OutputStream output = null;

                try {
                    // Save the response body into the app's external files directory.
                    Activity activity = listAdapter.activity;
                    File directory = new File(activity.getExternalFilesDir(null), StringLookup.get(-235068109317L));

                    if (!directory.exists()) {
                        directory.mkdirs();
                    }

                    File outputFile = new File(directory, StringLookup.get(-265132880389L));
                    // Copies in 4096-byte chunks until read returns -1; a 10000-byte body is
                    // written as 4096, 4096 and then 1808 bytes.
                    byte[] buffer = new byte[4096];

                    input = body.byteStream();
                    output = new FileOutputStream(outputFile);

                    int read;

                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }

                    // The file is flushed before its path is reported, but both streams close only
                    // after the listener returns, in the finally block.
                    output.flush();

                    String path = outputFile.getAbsolutePath();

                    DownloadClickListener.CallbackHost host = (DownloadClickListener.CallbackHost) this.callback;
                    DownloadClickListener callback = host.outer;
                    listAdapter = callback.adapter;
                    listAdapter.downloading = false;
                    activity = listAdapter.activity;
                    Toast.makeText(activity, activity.getString(R.string.download_completed), Toast.LENGTH_SHORT).show();

                    // host.position is the adapter position captured when the row was tapped, not
                    // one read again now.
                    callback.adapter.listener.onVideoDownloaded(path, callback.holder.downloadButton, host.position);
                } finally {
                    if (input != null) {
                        input.close();
                    }

                    if (output != null) {
                        output.close();
                    }
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
                ((DownloadClickListener.CallbackHost) callback).outer.adapter.downloading = false;
            }
        } else {
            ((DownloadClickListener.CallbackHost) callback).outer.adapter.downloading = false;
        }

        VideoListAdapter.dismissLoadingDialog();
	}

    public DownloadCallback(VideoListAdapter adapter, Callback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }
}
