package standin;

import android.os.Bundle;
import android.widget.TextView;

import app.ads.AdHostActivity;

/**
 * Stand-in for a screen of the app's other version that this copy doesn't hold: it says which
 * screen it stands for and closes on back.
 */
public abstract class StandInActivity extends AdHostActivity {
    public final String description;

    public StandInActivity(String description) {
        this.description = description;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setTextSize(18);
        text.setText(description + "\n\nThis copy of the app doesn't hold that screen.");
        setContentView(text);
    }
}
