package plugin.adsdk.service.api;

import http.ApiCall;

/**
 * Stand-in for the ad plugin's config backend, which can't be had: it answers each package with a
 * config that has no ad units, so the app runs without ads.
 */
public final class AppConfigApiService {
    public AppConfigApiService(String baseUrl) {
    }

    public ApiCall<ListModel> getApp(String packageName) {
        return new ApiCall<>(() -> {
            ListModel config = new ListModel();
            config.packageName = packageName;
            return config;
        });
    }
}
