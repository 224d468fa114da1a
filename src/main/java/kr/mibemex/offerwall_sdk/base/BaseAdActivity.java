/*
 * Subclasses only supply the fragment. The status bar and toolbar colours are read from
 * PreferenceStore under the style keys each time the screen is created.
 */
package kr.mibemex.offerwall_sdk.base;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.util.PreferenceStore;

/**
 * An SDK sub-screen: the styled toolbar of AdActivity with a back arrow, over the fragment that
 * createFragment returns (which may set the title).
 */
public abstract class BaseAdActivity extends AppCompatActivity {

    protected abstract Fragment createFragment(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kr_mibemex_offerwall_sdk_activity_ads);

        // Window.setStatusBarColor exists from API 21, so older devices keep the theme's status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(PreferenceStore.getColor(this, "kr.mibemex.offerwall_sdk.style.status_bar"));
        }
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(PreferenceStore.getColor(this, "kr.mibemex.offerwall_sdk.style.tool_bar_text"));
        toolbar.setBackgroundColor(PreferenceStore.getColor(this, "kr.mibemex.offerwall_sdk.style.tool_bar_bg"));
        // Valid only after setSupportActionBar above; before it, getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Fragment fragment = createFragment(savedInstanceState);
        // After recreation the restored fragment stays and the one just created is dropped.
        // createFragment runs every time and can use savedInstanceState to tell the cases apart.
        if (getSupportFragmentManager().findFragmentById(R.id.main_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar arrow closes this screen rather than navigating to a parent activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
