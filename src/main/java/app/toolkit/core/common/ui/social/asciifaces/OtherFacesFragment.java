package app.toolkit.core.common.ui.social.asciifaces;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

/** The other ASCII faces. */
public class OtherFacesFragment extends HappyFacesFragment {
    @Override
    public int faces() {
        return R.array.faces_other;
    }
}
