package app.toolkit.core.common.ui.social.asciifaces;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

/** The angry ASCII faces. */
public class AngryFacesFragment extends HappyFacesFragment {
    @Override
    public int faces() {
        return R.array.faces_angry;
    }
}
