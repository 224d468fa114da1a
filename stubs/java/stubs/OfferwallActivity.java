// Stand-in screen for the offerwall SDKs that are not served (NASWall, Pincrux, BuzzAd, FlexTools):
// a plain screen that names the offerwall opened.
package stubs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OfferwallActivity extends Activity {

    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        setContentView(title);
    }
}
