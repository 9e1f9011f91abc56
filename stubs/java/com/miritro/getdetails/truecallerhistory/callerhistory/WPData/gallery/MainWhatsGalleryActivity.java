package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.gallery;

import standin.StandInActivity;

/** Stand-in for the WhatsApp tools' WhatsApp gallery screen. */
public class MainWhatsGalleryActivity extends StandInActivity {
    public MainWhatsGalleryActivity() {
        super("WhatsApp tools: WhatsApp gallery");
    }
}
