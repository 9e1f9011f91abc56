package callerid;

/**
 * Notified with the new route value when the audio route changes.
 */
public interface AudioRouteListener {
    void onRouteChanged(int route);
}
