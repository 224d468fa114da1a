package mc.activity;

import androidx.fragment.app.Fragment;

import mc.fragment.main.MainQnsdidFragment;

/**
 * 메인 메뉴 (일반 모드). The adopt hub with the pet listing as its second tab. It takes the adopt
 * hub's extras plus banner and animal, which the listing tab loads again by itself.
 */
public class MainMenuActivity2 extends MainMenuAdoptActivity {
    @Override
    protected Fragment listingTab() {
        return MainQnsdidFragment.newInstance(getLayoutInflater(), this, this);
    }
}
