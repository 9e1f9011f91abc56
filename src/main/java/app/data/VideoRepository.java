package app.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Model.GetTheme;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The call-theme video server. Its address is a setting ("video_server_url" in the "preferences"
 * file), by default the placeholder host the app names.
 */
public final class VideoRepository {

    public interface VideoApi {
        @GET("api/themes")
        Call<GetTheme> getThemes();

        @GET
        Call<ResponseBody> downloadVideo(@Url String url);
    }

    public static String baseUrl(Context context) {
        return context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getString("video_server_url", context.getString(R.string.video_server_url));
    }

    public static VideoApi getApi(Context context) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(context))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the screens on the main thread.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(VideoApi.class);
    }
}
