package http;

/** Part of the ad-config backend stand-in: how an answer is handed back. */
public interface ResponseCallback<T> {
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable t);
}
