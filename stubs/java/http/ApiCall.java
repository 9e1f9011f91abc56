package http;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/** Part of the ad-config backend stand-in: one request, answered on the main thread. */
public final class ApiCall<T> {
    private final Supplier<T> answer;

    public ApiCall(Supplier<T> answer) {
        this.answer = answer;
    }

    public void enqueue(ResponseCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(this, new ApiResponse<>(answer.get(), true)));
    }
}
