/*
 * Shows one event's details, fetched by the event number in the launching intent, and lets a
 * logged-in user enter the event through a form dialog whose rows depend on the event type.
 * onCreate builds the entry dialog before loadEventInfo runs, because the reply handler writes
 * into dialog views as well as screen views. The reply fills the header views and sets eventLimit,
 * maxCount and participantCount. It also tags the entry button with the event type and appends
 * participants' answers to the comments list that ListAdapter displays. Tapping the entry button
 * goes through handleAction, which sets participateType and shows the matching rows, to
 * participate, which checks those rows and posts the entry.
 */
package mc.activity.bottom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.bottom.EventVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailActivity extends BaseActivity implements OnLoginListener {
    @BindView(R.id.title)
    protected TextView                        mTitleTV;
    @BindView(R.id.date)
    protected TextView                        mDateTV;
    @BindView(R.id.prize)
    protected TextView                        mPrizeTV;
    @BindView(R.id.content)
    protected TextView                        mContentTV;
    @BindView(R.id.dataLayout)
    protected LinearLayout                    mDataBTN;
    @BindView(R.id.image)
    protected ImageView                       mImageIV;
    @BindView(R.id.commentLayout)
    protected LinearLayout                    mCommentLayout;
    @BindView(R.id.commentList)
    protected RecyclerView                    mCommentRV;
    @BindView(R.id.commentText)
    protected TextView                        mCommentCntTV;
    /**
     * Copied from ev_limit: -1 hides the entry button, and a click goes on to handleAction only
     * when the value is above zero, so 0 shows the closed message.
     */
    protected int                             eventLimit;
    /**
     * Event id sent as ev_no in both requests; 0 means no event.
     */
    protected int                             eventNo                                       = 0;
    private int status;
    private   LoginDialog                     loginDialog;

    /**
     * Inputs and rows of the entry dialog, looked up in initDialog; handleAction toggles the rows
     * for each type and participate reads the inputs.
     */
    protected EditText                        nameInput;
    protected EditText                        phoneInput;
    protected EditText                        adrInput;
    protected EditText                        requestInput;
    protected EditText                        answerInput;
    protected LinearLayout                    questionRow;
    protected LinearLayout                    answerRow;
    protected TableRow                        nameRow;
    protected TableRow                        phoneRow;
    protected TableRow                        adrRow;
    protected TableRow                        requestRow;
    protected TextView                        questionTV;
    /**
     * Built once in initDialog and reused for every entry.
     */
    private Dialog participateDialog;
    private ListAdapter adapter;
    /**
     * Chooses what participate checks and sends: 1 needs name and phone, 2 also needs an address
     * and adds the request, 3 needs an answer, and 4 checks the download count; other values send
     * only the member, token and event ids.
     */
    private int participateType;
    /**
     * Taken from the reply's count; participate compares it with maxCount for type 4 events.
     */
    private int participantCount;
    /**
     * Parsed from ev_question for type 4 events; it stays unchanged if that text is not a number.
     */
    private int maxCount;
    /**
     * Rows shown by ListAdapter; created on the first non-empty answer list and only appended to
     * afterwards.
     */
    private ArrayList<EventVO> comments;

    /**
     * Attaches a vertical list with nested scrolling off and without a fixed size, because the
     * number of rows changes as answers arrive. Called only while adapter is null, from the load
     * handler.
     */
    private void initCommentList() {

        adapter = new ListAdapter();
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommentRV.setLayoutManager(manager);
        mCommentRV.setAdapter(adapter);
        mCommentRV.setNestedScrollingEnabled(false);
        mCommentRV.setHasFixedSize(false);
        mCommentRV.setAdapter(adapter);

    }

    /**
     * The binding class attaches this to the back view.
     */
    @OnClick
    protected void back() {

        finish();

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        Utils.setStatusBarColor(this, this.getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);
        initDialog();
        final Intent intent = getIntent();
        // eventNo is reset and replaced by ev_no only when an intent exists; a missing or zero
        // extra leaves it at 0, so nothing is requested and the connection-failure toast shows
        // instead.
        eventNo = 0;
        if(intent != null)
            eventNo = intent.getIntExtra("ev_no", 0);
        if(eventNo != 0)
            loadEventInfo(eventNo);
        else
            Toast.makeText(getApplicationContext(), getString(R.string.serverConnectFail), Toast.LENGTH_LONG).show();
        // Login results come back to this activity's onLoginSuccess and onLoginError through the
        // listener.
        loginDialog = new LoginDialog(this, R.style.PopupDialog);
        loginDialog.setLoginListener(this);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Posts the entry for eventNo with the member number and token after checking the inputs that
     * participateType selects. A missing required field shows a toast and returns with the dialog
     * still open so the user can fix it. When the user is not logged in, only the login dialog is
     * shown.
     */
    protected void participate() {

        if(Utils.isLoggedIn()) {
            final RequestParams params = new RequestParams();
            params.put("mb_no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("ev_no", Integer.toString(eventNo));
            // Example: type 1 with a name and an empty phone stops at the phone toast, sends
            // nothing and leaves the dialog open.
            if(participateType == 1) {
                final String name = nameInput.getText().toString();
                final String phone = phoneInput.getText().toString();
                if(name.equals("")) {
                    Utils.showToast(getApplicationContext(), "이름을 입력해 주세요.");
                    return;
                } else if(phone.equals("")) {
                    Utils.showToast(getApplicationContext(), "연락처를 입력해 주세요.");
                    return;
                } else {
                    params.put("name", name);
                    params.put("phone", phone);
                }
                // The dialog is dismissed only once the checks pass, just before the request is
                // sent.
                participateDialog.dismiss();
            } else if(participateType == 2) {
                final String name = nameInput.getText().toString();
                final String phone = phoneInput.getText().toString();
                final String adr = adrInput.getText().toString();
                // The request text is optional and is sent even when empty; name, phone and
                // address are required.
                final String request = requestInput.getText().toString();
                if(name.equals("")) {
                    Utils.showToast(getApplicationContext(), "이름을 입력해 주세요.");
                    return;
                } else if(phone.equals("")) {
                    Utils.showToast(getApplicationContext(), "연락처를 입력해 주세요.");
                    return;
                } else if(adr.equals("")) {
                    Utils.showToast(getApplicationContext(), "주소를 입력해 주세요.");
                    return;
                } else {
                    params.put("name", name);
                    params.put("phone", phone);
                    params.put("adr", adr);
                    params.put("request", request);
                }
                participateDialog.dismiss();
            } else if(participateType == 3) {
                final String answer = answerInput.getText().toString();
                if(answer.equals("")) {
                    Utils.showToast(getApplicationContext(), "답변을 입력해 주세요.");
                    return;
                } else {
                    participateDialog.dismiss();
                    params.put("answer", answer);
                }
            } else if(participateType == 4) {
                // type 4 events require a minimum number of app downloads
                if(participantCount < maxCount) {
                    // Example: with maxCount 10 and participantCount 7 the entry is refused here
                    // and no request is made.
                    Utils.showToast(getApplicationContext(), "앱 다운로드 횟수가 부족합니다.");
                    return;
                }
            }

            // The response object is given the same endpoint and params as the request.
            HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/eventInfo/participate", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/eventInfo/participate", params) {

                @Override
                public void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final JSONObject errorResponse) {

                    super.onFailure(statusCode, headers, throwable, errorResponse);

                }

                @Override
                public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {

                    super.onSuccess(statusCode, headers, response);
                    try {
                        // Handled codes: 404 is an authentication failure, 103 already entered,
                        // 100 entered, and 102 entries closed; any other code shows nothing.
                        final int result = response.getInt("result");
                        if(result == 404) {
                            Toast.makeText(EventDetailActivity.this.getApplicationContext(), "사용자 인증에 실패하였습니다. 앱을 다시 실행해 주세요.", Toast.LENGTH_LONG).show();
                        } else if(result == 103) {
                            Toast.makeText(EventDetailActivity.this.getApplicationContext(), "이미 참여한적이 있습니다.", Toast.LENGTH_LONG).show();
                        } else if(result == 100) {
                            Toast.makeText(EventDetailActivity.this.getApplicationContext(), "이벤트에 참여되었습니다.\n감사합니다.", Toast.LENGTH_LONG).show();
                        } else if(result == 102) {
                            Toast.makeText(EventDetailActivity.this.getApplicationContext(), "응모가 마감되었습니다.", Toast.LENGTH_LONG).show();
                        }
                    } catch(final org.json.JSONException e) {
                        // A reply without an integer result is only logged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(final int statusCode, final Header[] headers, final String responseString, final Throwable throwable) {

                    super.onFailure(statusCode, headers, responseString, throwable);
                    // The string-body failure path, which loopj uses when the body is not parsed
                    // as JSON, is passed to the app-wide auth error handler.
                    AppApplication.onAuthError(EventDetailActivity.this.getApplicationContext());
                }
            });


        } else {
            // The login dialog is recreated if it is null; unlike handleAction, this path shows no
            // members-only toast.
            if(loginDialog == null) {
                loginDialog = new LoginDialog(this, R.style.PopupDialog);
                loginDialog.show();
            } else
                loginDialog.show();
        }

    }

    /**
     * Builds the single entry dialog and caches its rows and inputs; handleAction later picks the
     * visible rows before showing it. Close dismisses without sending, and OK runs participate,
     * which dismisses only when the checks pass.
     */
    protected void initDialog() {

        participateDialog = new Dialog(this, R.style.PopupDialog);
        participateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        participateDialog.setContentView(R.layout.dialog_event_info);
        // Back presses and outside taps therefore do not close the dialog.
        participateDialog.setCancelable(false);

        nameRow = participateDialog.findViewById(R.id.nameRow);
        phoneRow = participateDialog.findViewById(R.id.phoneRow);
        adrRow = participateDialog.findViewById(R.id.adrRow);
        requestRow = participateDialog.findViewById(R.id.requestRow);
        questionRow = participateDialog.findViewById(R.id.questionRow);
        answerRow = participateDialog.findViewById(R.id.answerRow);

        nameInput = participateDialog.findViewById(R.id.name);
        phoneInput = participateDialog.findViewById(R.id.phone);
        adrInput = participateDialog.findViewById(R.id.adr);
        requestInput = participateDialog.findViewById(R.id.request);
        questionTV = participateDialog.findViewById(R.id.question);
        answerInput = participateDialog.findViewById(R.id.answer);

        final Button dialogCloseBTN = participateDialog.findViewById(R.id.close);
        dialogCloseBTN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                participateDialog.dismiss();
            }
        });
        final Button dialogOkBTN = participateDialog.findViewById(R.id.ok);
        dialogOkBTN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                participate();
            }
        });


    }

    /**
     * Runs at the start of handleAction, so each opening of the dialog starts with empty fields,
     * hidden ones included.
     */
    protected void clearInputs() {

        nameInput.setText("");
        phoneInput.setText("");
        adrInput.setText("");
        requestInput.setText("");
        answerInput.setText("");
    }

    /**
     * Fetches the event by number, with the user number as ev_value, and fills the screen from the
     * reply. Its res array holds the event, list holds participants' answers, and count holds the
     * number of participants.
     */
    protected void loadEventInfo(final int eventNo) {

        final RequestParams params = new RequestParams();
        params.put("ev_no", Integer.toString(eventNo));
        params.put("ev_value", AppApplication.getUserNo());

        HttpHandler.sendGet(getApplicationContext(), "https://api.example:40398/event/getEventInfo", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/event/getEventInfo", params) {

            @Override
            public void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Only the JSON failure path shows the connection toast; the string failure path
                // below goes to the auth handler.
                Utils.showToast(EventDetailActivity.this.getApplicationContext(), EventDetailActivity.this.getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {

                super.onSuccess(statusCode, headers, response);
                try {
                    Utils.logDebug("EventDetail =  " + response.toString());
                    // An empty res skips all header setup and a missing one throws to the catch
                    // below; either way the answer list is still read afterwards.
                    final JSONArray joa = response.getJSONArray("res");
                    if(joa.length() > 0) {

                        try {
                            // A separate try keeps a missing count from stopping the header setup;
                            // participantCount then keeps its earlier value.
                            participantCount = response.getInt("count");
                        } catch(final JSONException e) {
                            e.printStackTrace();
                        }

                        // Only the first element of res is used.
                        final JSONObject config = joa.getJSONObject(0);
                        mTitleTV.setText(config.getString("ev_title"));
                        mContentTV.setText(config.getString("ev_content"));
                        status = config.optInt("st", 0);
                        mDateTV.setText("기간 : " + config.getString("ev_start_date") + " ~ " + config.getString("ev_end_date"));
                        // A prize_type of 0, or a missing one, adds the points suffix to the prize
                        // text.
                        mPrizeTV.setText("상품 : " + config.optString("prize", "") + (config.optInt("prize_type") == 0 ? "포인트" : ""));
                        // getInt throws when ev_limit is missing, which skips the button setup
                        // below.
                        eventLimit = config.getInt("ev_limit");
                        // -1 hides the button and leaves its tag and listener unset.
                        if(eventLimit == -1) {
                            mDataBTN.setVisibility(View.GONE);
                        } else {
                            final int type = config.getInt("ev_type");
                            // For type 3 the field is the dialog's question text; the literal
                            // "null" and empty text leave the question view unchanged.
                            if(type == 3) {
                                final String question = config.getString("ev_question");
                                if(question != null && !question.equals("null") && !question.equals(""))
                                    questionTV.setText(question);
                            } else if(type == 4) {
                                participateType = 4;
                                try {
                                    final String count = config.getString("ev_question");
                                    maxCount = Integer.parseInt(count);
                                } catch(final Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // A missing or 0 ev_isOpen hides the button, but the tag and listener
                            // below are still set.
                            if(config.optInt("ev_isOpen", 0) == 0)
                                mDataBTN.setVisibility(View.GONE);
                            else
                                mDataBTN.setVisibility(View.VISIBLE);
                            // The type is stored in the view tag and read back by the click
                            // handler.
                            mDataBTN.setTag(Integer.valueOf(type));
                            mDataBTN.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(final View v) {

                                    final int eventType = (Integer) v.getTag();
                                    // Example: ev_limit 0 shows the closed toast, while 5 calls
                                    // handleAction with the tagged type.
                                    if(eventLimit > 0)
                                        handleAction(eventType);
                                    else
                                        Toast.makeText(EventDetailActivity.this.getApplicationContext(), "응모가 마감되었습니다.", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                } catch(final org.json.JSONException e) {
                    e.printStackTrace();
                }
                // The answer list is read whether or not the header parse succeeded; the check
                // skips it once mTitleTV has been cleared, as unbind does.
                if(mTitleTV != null) {
                    // This count defaults to 0 when absent, unlike participantCount above, which
                    // keeps its old value.
                    final int count = response.optInt("count", 0);
                    mCommentCntTV.setText("답변 목록 - " + count + "명 참여");
                    try {
                        final JSONArray joa = response.getJSONArray("list");
                        Utils.logDebug("List Joa Size = " + joa.length());
                        if(joa.length() > 0) {
                            if(adapter == null) {
                                initCommentList();
                            }
                            mCommentLayout.setVisibility(View.VISIBLE);
                            if(comments == null)
                                comments = new ArrayList<>();
                            // Each item becomes an EventVO of nick, answer, image and a display
                            // date; the image value becomes the row's profile picture.
                            for(int i = 0; i < joa.length(); i++) {
                                final JSONObject place = joa.getJSONObject(i);
                                final String userNickName = Utils.sanitizeStringValue(place.optString("nick", ""));
                                final String writeTitle = Utils.sanitizeStringValue(place.optString("answer", ""));
                                final String writeContent = Utils.sanitizeStringValue(place.optString("image", ""));
                                // An item without a date object throws and ends the loop; rows
                                // already added stay in comments.
                                final JSONObject date = place.getJSONObject("date");
                                final long time = date.optLong("time", 0);
                                // A new formatter is made for each item because its pattern is
                                // changed below for same-day entries.
                                final SimpleDateFormat displayFormat = new SimpleDateFormat("yy.MM.dd");
                                String dateStr = "";
                                final String today = displayFormat.format(new Date());
                                final String regDate = displayFormat.format(new Date(time));
                                // Same-day entries show hours and minutes, others a two-digit
                                // year, month and day; a missing time of 0 formats as the epoch
                                // day in the device's zone.
                                if(today.equals(regDate)) {
                                    displayFormat.applyPattern("HH:mm");
                                    dateStr = displayFormat.format(time);
                                } else
                                    dateStr = displayFormat.format(time);
                                comments.add(new EventVO(userNickName, writeTitle, writeContent, dateStr));
                            }
                        } else
                            mCommentLayout.setVisibility(View.GONE);
                    } catch(final org.json.JSONException e) {
                        // The section is hidden only when no rows exist, so a partly read list
                        // stays visible.
                        if(comments == null)
                            mCommentLayout.setVisibility(View.GONE);
                        else if(comments.size() == 0)
                            mCommentLayout.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(final int statusCode, final Header[] headers, final String responseString, final Throwable throwable) {

                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(EventDetailActivity.this.getApplicationContext());

            }
        });

    }

    /**
     * Handles the entry button: clears the inputs, then either sends at once for types 0 and 4 or
     * shows the dialog with only the rows that participate checks for the type. A logged-out user
     * gets the members-only toast and the login dialog.
     */
    protected void handleAction(final int eventType) {

        clearInputs();
        if(Utils.isLoggedIn()) {
            switch(eventType) {
                case 0:
                    // participateType is not changed here, so for this event type it keeps its
                    // initial 0 and participate sends only the ids.
                    participate();
                    break;
                case 1:
                    participateType = 1;
                    nameRow.setVisibility(View.VISIBLE);
                    phoneRow.setVisibility(View.VISIBLE);
                    adrRow.setVisibility(View.GONE);
                    requestRow.setVisibility(View.GONE);
                    questionRow.setVisibility(View.GONE);
                    answerRow.setVisibility(View.GONE);
                    participateDialog.show();
                    break;
                case 2:
                    participateType = 2;
                    nameRow.setVisibility(View.VISIBLE);
                    phoneRow.setVisibility(View.VISIBLE);
                    adrRow.setVisibility(View.VISIBLE);
                    requestRow.setVisibility(View.VISIBLE);
                    questionRow.setVisibility(View.GONE);
                    answerRow.setVisibility(View.GONE);
                    participateDialog.show();
                    break;
                case 3:
                    participateType = 3;
                    nameRow.setVisibility(View.GONE);
                    phoneRow.setVisibility(View.GONE);
                    adrRow.setVisibility(View.GONE);
                    requestRow.setVisibility(View.GONE);
                    questionRow.setVisibility(View.VISIBLE);
                    answerRow.setVisibility(View.VISIBLE);
                    participateDialog.show();
                    break;
                case 4:
                    // No form is needed; participate checks the download count instead.
                    participateType = 4;
                    participate();
                    break;
            }
        } else {
            Utils.showToast(getApplicationContext(), "회원분만 응모하실 수 있습니다.");
            loginDialog.show();
        }

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(final String message) {

    }

    /**
     * Displays the comments field directly, so that list must exist by the time the list lays out
     * its rows. A null entry would be drawn as a progress row and any other entry as a comment
     * row.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        @Override
        public int getItemCount() {

            return comments.size();
        }

        @Override
        public int getItemViewType(final int position) {

            // 0 marks a null placeholder and 1 a comment; onCreateViewHolder chooses the layout
            // from this value.
            return comments.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            Utils.logDebug("Posiution = " + position + "   Size = " + comments.size());
            if(position == comments.size())
                Utils.logDebug("로딩합세");
            // Progress rows have nothing to bind.
            if(holder instanceof ViewHolder) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                final EventVO comment = comments.get(position);
                // An empty nick shows the anonymous label.
                if(comment.nickName.equals(""))
                    viewHolder.writerTV.setText("익명");
                else
                    viewHolder.writerTV.setText(comment.nickName);
                viewHolder.titleTV.setText(comment.answer);
                viewHolder.dateTV.setText(comment.date);
                // The comment's image is loaded into the profile view with the app's rounded
                // profile options.
                ImageLoader.getInstance().displayImage(comment.image, viewHolder.profileIV, AppApplication.roundedProfileOptions);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            RecyclerView.ViewHolder holder = null;
            // The inflater is fetched once and cached for later rows.
            if(inflater == null)
                inflater = (LayoutInflater) EventDetailActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(viewType == 1) {
                final View v = inflater.inflate(R.layout.row_comment, null);
                holder = new ViewHolder(v);
            } else {
                final View v = inflater.inflate(R.layout.progress_item, null);
                // Because the progress row is inflated without a parent, it is given full width
                // here.
                final RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(params);
                holder = new ProgressViewHolder(v);

            }
            return holder;
        }

        /**
         * Its fields are filled by the ViewHolder binding class when ButterKnife.bind runs in the
         * constructor, so they are set before any onBindViewHolder call.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.writeLayout)
            public    LinearLayout   writerLayout;
            @BindView(R.id.reProfileLayout)
            public    LinearLayout   mReProfileLayout;
            @BindView(R.id.reLayout)
            public    LinearLayout   mReLayout;
            @BindView(R.id.reNickLayout)
            public    LinearLayout   mReNickLayout;
            @BindView(R.id.reNick)
            public    TextView       mReNickTV;
            @BindView(R.id.title)
            public    TextView       titleTV;
            @BindView(R.id.date)
            public    TextView       dateTV;
            @BindView(R.id.writer)
            public    TextView       writerTV;
            @BindView(R.id.image)
            public    ImageView      imageIV;
            @BindView(R.id.profile)
            public    ImageView      profileIV;

            public ViewHolder(final View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(final View v) {

            }
        }

        /**
         * Holder for null placeholder entries; it keeps no view references.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(final View v) {
                super(v);
            }
        }
    }
}
