/*
 * Screen with a title and a list view, and a back action that closes it. onCreate colours the
 * status bar, inflates the layout, binds the fields and then sets the title. Binding must follow
 * setContentView because the views are looked up in that layout.
 */
package mc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mc.dogcat.R;
import mc.utils.Utils;

public class SupportActivity extends Activity {
    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.itemList)
    protected RecyclerView mListRV;

    @OnClick
    protected void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_support);
        // Fields stay null until this call, so mTitleTV can be used only after it.
        ButterKnife.bind(this);

        // The title is fixed text set in code, so it replaces whatever the layout gives that view.
        mTitleTV.setText("반동라 후원하기");
    }
}
