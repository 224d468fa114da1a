/*
 * Shows one question in full from the Intent extras that QAActivity's row click supplies. No
 * network call is made. The answer block appears only when an answer date is present.
 */
package mc.activity.qa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mc.activity.BaseActivity;
import mc.dogcat.R;
import mc.utils.Utils;

public class QADetailActivity extends BaseActivity {

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.regDate) protected TextView mDateTV;
    @BindView(R.id.content) protected TextView mContentTV;
    @BindView(R.id.answerDate) protected TextView mAnswerDateTV;
    @BindView(R.id.answer) protected TextView mAnswerTV;
    @BindView(R.id.answerLayout) protected LinearLayout mAnswerLayout;

    @OnClick protected void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_detail);

        ButterKnife.bind(this);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // All text comes from extras. A missing key yields null, which setText shows as empty.
        Intent intent = getIntent();
        if(intent != null) {
            mTitleTV.setText(intent.getStringExtra("title"));
            mDateTV.setText(intent.getStringExtra("regDate"));
            mContentTV.setText(intent.getStringExtra("content"));

            String tmp = intent.getStringExtra("answerDate");

            // Uses the same unanswered test as the list's status label. For example, an answerDate
            // of "null" hides the whole answer layout, and the answer text is never set.
            if(tmp == null || tmp.equals("") || tmp.equals("null")) {
                mAnswerLayout.setVisibility(View.GONE);
            } else {
                mAnswerDateTV.setText(intent.getStringExtra("answerDate"));
                mAnswerTV.setText(intent.getStringExtra("answer"));
                mAnswerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
