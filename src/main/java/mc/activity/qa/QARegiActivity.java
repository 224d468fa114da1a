/*
 * Collects a question title and body, and posts them with the user's number and token. regi checks
 * that both fields are non-blank before registerQuestion sends the request. On server result 100,
 * the screen returns result 100 to QAActivity and closes, and that result triggers a list reload.
 * Other results only show a message and keep the form open with its text.
 */
package mc.activity.qa;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class QARegiActivity extends BaseActivity {

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.qaTitle) protected EditText mQaTitleET;
    @BindView(R.id.qaContent) protected EditText mQaContentET;

    @OnClick protected void back() {
        finish();
    }

    /**
     * Wired to the register button by the view binding. Validation runs in order, so an empty
     * title is reported before the content is checked.
     */
    @OnClick protected void regi() {
        String title = mQaTitleET.getText().toString();
        String content = mQaContentET.getText().toString();

        // The trim makes whitespace-only input count as empty. For example, "   " fails, while " a
        // " passes and is sent untrimmed.
        if(title == null || title.trim().equals("")) {
            Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_SHORT).show();
            return ;
        }

        if(content == null || content.trim().equals("")) {
            Toast.makeText(getApplicationContext(), "내용을 입력해 주세요.", Toast.LENGTH_SHORT).show();
            return ;
        }

        registerQuestion(title, content);
    }

    /**
     * Posts the new question. The activity stays open until the callback reports success.
     */
    private void registerQuestion(String title, String content) {
        String url = "https://api.example:40398/qa/regiQA";
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("title", title);
        params.put("content", content);

        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(),url,params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    int result = response.getInt("result");
                    // 100 is success, 404 is a rejected token and 101 is a server-side failure.
                    // Any other code leaves the form unchanged, without a message.
                    if(result == 100) {
                        Toast.makeText(getApplicationContext(), "질문이 등록되었습니다.", Toast.LENGTH_LONG).show();
                        // The result code 100 must match what QAActivity.onActivityResult checks,
                        // otherwise the list will not refresh.
                        setResult(100);
                        finish();
                    } else if(result == 404) {
                        Utils.showTokenFailToast(getApplicationContext());
                    } else if(result == 101) {
                        Utils.showServerConnectFailToast(getApplicationContext());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                // As in the list screen, a failure with a plain-text body is passed to the
                // app-wide auth error handler.
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_regi);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        // Binding must happen before mTitleTV is used on the next line, because the field is null
        // until the binding runs.
        ButterKnife.bind(this);

        mTitleTV.setText("문의하기");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
