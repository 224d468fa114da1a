/*
 * Lists the signed-in user's support questions, and opens a detail screen or a new-question screen
 * from that list. onCreate binds the views and calls loadQAList, which posts the user number and
 * token. On a result of 100, the callback rebuilds qaList from the "res" array and attaches a new
 * ListAdapter. The adapter and its ViewHolder read qaList by position, both to fill rows and to
 * build the detail Intent on a tap. Returning from QARegiActivity with result 100 runs loadQAList
 * again, so a newly posted question appears.
 */
package mc.activity.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.QAVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QAActivity extends BaseActivity {

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNoDataLayout;

    /**
     * Shared between the network callback, which fills it, and the adapter, which reads it. Rows
     * line up with list indices.
     */
    protected ArrayList<QAVO> qaList = new ArrayList<QAVO>();
    /**
     * Replaced with a new instance on every successful load rather than notified of changes.
     */
    protected ListAdapter listAdapter;
    /**
     * Created on the first onCreateViewHolder call and reused for later rows.
     */
    protected LayoutInflater inflater;

    @OnClick protected void back() {
        finish();
    }

    @OnClick protected void question() {
        Intent intent = new Intent(QAActivity.this, QARegiActivity.class);
        // Request code 100 is matched in onActivityResult. QARegiActivity finishes with result 100
        // only after the server accepts the question.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 100, so backing out of the question form without posting triggers no
        // reload.
        if(requestCode == 100 && resultCode == 100) {
            loadQAList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa);

        ButterKnife.bind(this);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        mTitleTV.setText("문의 답변");

        loadQAList();
    }



    /**
     * Fetches the question list for the current user and redraws the screen from it. It is called
     * at creation and after a successful post.
     */
    private void loadQAList() {
        String url = "https://api.example:40398/qa/getMyQAList";
        RequestParams params = new RequestParams();
        // The server identifies the caller by this user number and session token pair. Result 404
        // is treated as a token failure.
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());

        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(),url,params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                // Reached when the failure carries a JSON body, or none. It only informs the user,
                // and the current list is left as it was.
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    int result = response.getInt("result");

                    // Only 100 means success. Any other result except 404 is ignored without
                    // feedback.
                    if(result == 100) {
                        // The list is cleared before the null check below. If the empty-state
                        // layout reference is null, the list stays empty and no adapter is
                        // attached.
                        qaList.clear();

                        JSONArray resArr = response.getJSONArray("res");
                        int size = resArr.length();

                        // Toggles between the empty-state layout and the list. For example, size 0
                        // shows the empty layout, hides the list, skips the loop, and still
                        // attaches an adapter over the empty list.
                        if (mNoDataLayout != null) {
                            if (size == 0) {
                                mNoDataLayout.setVisibility(View.VISIBLE);
                                mListLV.setVisibility(View.GONE);
                            } else {
                                mListLV.setVisibility(View.VISIBLE);
                                mNoDataLayout.setVisibility(View.GONE);
                            }

                            // Any missing key in a row throws JSONException, which stops the loop.
                            // Rows already added stay in qaList, but no adapter is set.
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject = resArr.getJSONObject(i);

                                QAVO vo = new QAVO(jsonObject.getString("qa_title")
                                        , jsonObject.getString("qa_content")
                                        , jsonObject.getString("qa_answer")
                                        , jsonObject.getString("reg_date")
                                        , jsonObject.getString("answer_date"));
                                qaList.add(vo);
                            }

                            if (mListLV != null) {
                                // A fresh adapter is installed each time, which also redraws every
                                // row from the rebuilt qaList.
                                listAdapter = new ListAdapter();
                                Utils.setupRecyclerView(mListLV, listAdapter, false);
                            }
                        }
                    } else if(result == 404) {
                        // 404 signals a rejected token.
                        Utils.showTokenFailToast(getApplicationContext());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                // This overload fires when the failure body is plain text rather than JSON, and it
                // is routed to the app-wide auth error handler instead of a toast.
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapts qaList to rows of title, registration date and answer status. Counts and positions
     * come straight from the activity's list.
     */
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.status) public TextView statusTV;

            public ViewHolder(View v) {
                super(v);

                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int itemPosition;
                try {
                    // The adapter position indexes qaList directly. A position of -1 for an
                    // unbound holder makes qaList.get throw, which the catch below absorbs, so the
                    // tap does nothing.
                    itemPosition = getPosition();
                    // Passes every field as a string extra, because QADetailActivity reads these
                    // exact keys, including answerDate, to decide whether to show the answer
                    // block.
                    Intent intent = new Intent(QAActivity.this, QADetailActivity.class);
                    intent.putExtra("title", qaList.get(itemPosition).title);
                    intent.putExtra("content", qaList.get(itemPosition).content);
                    intent.putExtra("answer", qaList.get(itemPosition).answer);
                    intent.putExtra("answerDate", qaList.get(itemPosition).answerDate);
                    intent.putExtra("regDate", qaList.get(itemPosition).regDate);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            QAVO vo = qaList.get(position);
            holder.titleTV.setText(vo.title);
            holder.dateTV.setText(vo.regDate);

            String tmp = vo.answerDate;
            // answer_date can arrive as JSON null, which getString turns into the text "null".
            // That text, an empty string and null all count as not yet answered.
            if(tmp == null || tmp.equals("") || tmp.equals("null")) {
                holder.statusTV.setText("답변 대기 중");
            } else {
                holder.statusTV.setText("답변 완료");
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Inflating with a null parent means the row's layout params are not taken from the
            // RecyclerView.
            View view = inflater.inflate(R.layout.row_noti_activity, null);

            ListAdapter.ViewHolder vh = new ListAdapter.ViewHolder(view);
            return vh;
        }

        @Override
        public int getItemCount() {
            return qaList.size();
        }
    }
}
