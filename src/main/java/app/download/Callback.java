package app.download;

/**
 * What a video download reports back to: DownloadClickListener.CallbackHost, which carries the
 * tapped row.
 */
public interface Callback {
}
