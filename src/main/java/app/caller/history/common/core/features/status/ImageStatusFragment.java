package app.caller.history.common.core.features.status;

/** The picture statuses that WhatsApp keeps on the phone's storage. */
public class ImageStatusFragment extends VideoStatusFragment {
    @Override
    public boolean shows(String name) {
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
