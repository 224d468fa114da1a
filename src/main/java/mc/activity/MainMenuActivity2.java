/*
 * Reuses the adopt hub and changes only its second tab: the label and the fragment placed in it.
 */
package mc.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import mc.fragment.main.MainQnsdidFragment;

/**
 * 메인 메뉴 (일반 모드). The adopt hub with the pet listing (분양) as its second tab. It takes the
 * adopt hub's extras plus banner and animal, which the listing tab loads again by itself.
 */
public class MainMenuActivity2 extends MainMenuAdoptActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the tab layout and its second tab must already exist by
        // then.
        mTabLayout.getTabAt(1).setText("분양");
    }

    @Override
    protected Fragment listingTab() {
        return MainQnsdidFragment.newInstance(getLayoutInflater(), this, this);
    }
}
