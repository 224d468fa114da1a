/*
 * A thin host screen: a back button that finishes it, and a container that gets a new NewsFragment
 * on every creation.
 */
package mc.activity;

import android.os.Bundle;
import android.view.View;

import mc.dogcat.R;
import mc.fragment.news.NewsFragment;
import mc.utils.Utils;

/**
 * 새소식: the member's news list (NewsFragment) under a title bar. The bottom bars of the boards,
 * trade, shop and other screens open it.
 */
public class NewsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace rather than add, so after a recreation the new fragment takes the place of the
        // restored one instead of stacking on top of it.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, NewsFragment.newInstance(getLayoutInflater())).commit();
    }
}
