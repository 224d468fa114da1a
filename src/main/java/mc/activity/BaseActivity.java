/*
 * Shared screen base that keeps the application's list of live activities in step with each
 * screen's lifecycle.
 */
package mc.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mc.dogcat.AppApplication;

/**
 * Base of the app's screens: an AppCompat activity (the app theme is Theme.AppCompat based and
 * screens use the support fragment manager) that registers itself with the application's
 * activity list while it lives, so logout and the server notice can finish every open screen.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered only after super.onCreate, so a screen joins the list once it is created.
        AppApplication.attachActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the screen leaves the list before its own teardown
        // runs.
        AppApplication.resetActivity(this);
        super.onDestroy();
    }
}
