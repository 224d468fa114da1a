/*
 * Same lifecycle registration as BaseActivity, for the screens that hold fragments.
 */
package mc.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mc.dogcat.AppApplication;

/**
 * Base of the app's screens that host fragments (tabs, pagers): an AppCompat activity, so they
 * have the support fragment manager under the Theme.AppCompat based app theme, registered with
 * the application's activity list while it lives, like {@link BaseActivity}.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate, which restores any saved fragments first.
        AppApplication.attachActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The screen leaves the activity list before its own teardown in super.onDestroy.
        AppApplication.resetActivity(this);
        super.onDestroy();
    }
}
