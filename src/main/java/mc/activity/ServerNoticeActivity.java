/*
 * Shows the server notice passed in the intent's notice extra. When the extra is missing or empty,
 * it shows a fixed Korean message about an unstable connection instead.
 */
package mc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import mc.dogcat.R;
import mc.utils.Utils;

public class ServerNoticeActivity extends BaseActivity {
    @BindView(R.id.notice)
    protected TextView mNoticeTV;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_server_manage);
        ButterKnife.bind(this);
        Intent i = getIntent();
        // If the intent is null, the text view keeps whatever text the layout gives it.
        if (i != null)
        {
            String notice = i.getStringExtra("notice");
            // Both a null and an empty extra fall back to the default message.
            if (notice == null || notice.equals(""))
            {
                notice = "인터넷 연결이 불안정하여 서버와의 통신이 원활하지않습니다.\n\n네트워크 환경을 확인해주세요.\n\n그 외 다른사항이 있으시면 support@app.example으로 문의해주세요.";
                mNoticeTV.setText(notice);
            }
            else
            {
                mNoticeTV.setText(notice);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
