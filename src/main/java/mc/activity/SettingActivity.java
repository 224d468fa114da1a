/*
 * Settings screen with four notification switches and links to the service and privacy terms
 * pages. onCreate disables all four switches and asks the server for the stored settings. On
 * success it re-enables them, copies the stored states in and then clears initializing. Each
 * switch's listener posts a change only when neither its ignore flag nor initializing is set, so
 * the setChecked calls made while loading send nothing. The type values 0, 1, 2 and 4 select the
 * push, chat, board and message switches, both in requests and in setSwitchState.
 */
package mc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.pushSwitch)
    protected SwitchCompat mPushSC;
    @BindView(R.id.chatSwitch)
    protected SwitchCompat mChatSC;
    @BindView(R.id.boardSwitch)
    protected SwitchCompat mBoardSC;
    @BindView(R.id.msgSwitch)
    protected SwitchCompat mMsgSC;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    /**
     * True while the push switch is disabled, and its listener then sends nothing; the other three
     * ignore flags work the same way for their switches.
     */
    private boolean ignorePush = false;
    /**
     * Starts true and is cleared only at the end of a successful settings fetch; until then no
     * switch change is sent, and this includes the time after a failed fetch.
     */
    private boolean initializing = true;
    private boolean ignoreChat = false;
    private boolean ignoreBoard = false;
    private boolean ignoreMsg = false;

    /**
     * Posts one switch's new state, together with its type and the user's number and token.
     */
    private void sendPushChange(final boolean newState, final int type)
    {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        // The state is encoded as push 1 for on and 0 for off.
        if (newState)
        {
            params.put("push", 1);
        }
        else
        {
            params.put("push", 0);
        }
        params.put("type", type);
        final String url = "https://app.example:40398/members/pushChange";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                super.onSuccess(statusCode, headers, res);
                // The type echoed by the server picks the switch to update; if it is absent, it
                // defaults to 0, the main push switch.
                int type = res.optInt("type", 0);
                int push = res.optInt("push", 0);
                // Re-enables only the switch named in the response and clears its ignore flag; the
                // checked state stays as the user set it.
                setSwitchState(true, type, push);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Non-JSON failures go to the app's auth-error handling instead of a toast.
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * When newState is true, enables the switch and clears its ignore flag; when false, disables
     * it and sets the flag. Types other than 0, 1, 2 and 4 change nothing, and unbound (null)
     * switches are skipped.
     */
    private void setSwitchState(final boolean newState, int type, final int push)
    {
        if (type == 0)
        {
            if (SettingActivity.this.mPushSC != null) {
                if (newState)
                {
                    SettingActivity.this.ignorePush = false;
                    SettingActivity.this.mPushSC.setEnabled(true);
                }
                else
                {
                    SettingActivity.this.ignorePush = true;
                    SettingActivity.this.mPushSC.setEnabled(false);
                }
            }
        }
        else if (type == 1)
        {
            if (SettingActivity.this.mChatSC != null)
            {
                if (newState)
                {
                    SettingActivity.this.ignoreChat = false;
                    SettingActivity.this.mChatSC.setEnabled(true);
                }
                else
                {
                    SettingActivity.this.ignoreChat = true;
                    SettingActivity.this.mChatSC.setEnabled(false);
                }
            }
        }
        else if (type == 2)
        {
            if (SettingActivity.this.mBoardSC != null)
            {
                if (newState)
                {
                    SettingActivity.this.ignoreBoard = false;
                    SettingActivity.this.mBoardSC.setEnabled(true);
                }
                else
                {
                    SettingActivity.this.ignoreBoard = true;
                    SettingActivity.this.mBoardSC.setEnabled(false);
                }
            }
        }
        else if (type == 4)
        {
            if (SettingActivity.this.mMsgSC != null)
            {
                if (newState)
                {
                    SettingActivity.this.ignoreMsg = false;
                    SettingActivity.this.mMsgSC.setEnabled(true);
                }
                else
                {
                    SettingActivity.this.ignoreMsg = true;
                    SettingActivity.this.mMsgSC.setEnabled(false);
                }
            }
        }
    }

    /**
     * Closes the settings screen.
     */
    @OnClick
    protected void back()
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Sets the Korean title for Settings.
        mTitleTV.setText("설정");
        // Disables all four switches before the fetch so they cannot be toggled while their stored
        // states are unknown.
        setSwitchState(false, 0, 0);
        setSwitchState(false, 1, 0);
        setSwitchState(false, 2, 0);
        setSwitchState(false, 4, 0);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        final String url = "https://app.example:40398/members/pushCheck";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                super.onSuccess(statusCode, headers, res);
                // Re-enabling first clears the ignore flags, so only initializing holds back the
                // setChecked calls below.
                setSwitchState(true, 0, 0);
                setSwitchState(true, 1, 0);
                setSwitchState(true, 2, 0);
                setSwitchState(true, 4, 0);

                try {
                    // Result 100 carries the data object; 404 shows the token-failure toast; any
                    // other code changes no switch but still clears initializing.
                    int result = res.getInt("result");
                    if (result == 100)
                    {
                        JSONObject data = res.getJSONObject("data");

                        if (data != null)
                        {
                            // Any nonzero value checks a switch; a missing key throws and skips
                            // the switches after it.
                            int push = data.getInt("push");
                            if (SettingActivity.this.mPushSC != null) {
                                if (push == 0)
                                {
                                    SettingActivity.this.mPushSC.setChecked(false);
                                }
                                else
                                {
                                    SettingActivity.this.mPushSC.setChecked(true);
                                }
                            }

                            int chatPush = data.getInt("chatPush");
                            if (SettingActivity.this.mChatSC != null)
                            {
                                if (chatPush == 0)
                                {
                                    SettingActivity.this.mChatSC.setChecked(false);
                                }
                                else
                                {
                                    SettingActivity.this.mChatSC.setChecked(true);
                                }
                            }

                            int boardPush = data.getInt("boardPush");
                            if (SettingActivity.this.mBoardSC != null)
                            {
                                if (boardPush == 0)
                                {
                                    SettingActivity.this.mBoardSC.setChecked(false);
                                }
                                else
                                {
                                    SettingActivity.this.mBoardSC.setChecked(true);
                                }
                            }

                            int msgPush = data.getInt("msgPush");
                            if (SettingActivity.this.mMsgSC != null)
                            {
                                if (msgPush == 0)
                                {
                                    SettingActivity.this.mMsgSC.setChecked(false);
                                }
                                else
                                {
                                    SettingActivity.this.mMsgSC.setChecked(true);
                                }
                            }
                        }
                    }
                    else if (result == 404)
                    {
                        Utils.showTokenFailToast(getApplicationContext());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Cleared only here, after the stored states are applied, so from now on user
                // toggles reach sendPushChange.
                if (SettingActivity.this.initializing)
                {
                    SettingActivity.this.initializing = false;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Non-JSON failures go to the app's auth-error handling, and initializing stays
                // true.
                AppApplication.onAuthError(getApplicationContext());
            }
        });

        // setChecked in the response callback fires these listeners; initializing keeps those
        // calls from posting.
        SettingActivity.this.mPushSC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!SettingActivity.this.ignorePush && !SettingActivity.this.initializing)
                {
                    // Type 0 is the main push switch.
                    sendPushChange(isChecked, 0);
                }
            }
        });

        SettingActivity.this.mChatSC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!SettingActivity.this.ignoreChat && !SettingActivity.this.initializing)
                {
                    sendPushChange(isChecked, 1);
                }
            }
        });

        SettingActivity.this.mBoardSC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!SettingActivity.this.ignoreBoard && !SettingActivity.this.initializing)
                {
                    sendPushChange(isChecked, 2);
                }
            }
        });

        SettingActivity.this.mMsgSC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!SettingActivity.this.ignoreMsg && !SettingActivity.this.initializing)
                {
                    sendPushChange(isChecked, 4);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick
    protected void servicePage()
    {
        // Opens WebViewActivity, passing the page name service.jsp and the Korean title for the
        // terms of service as extras.
        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", "service.jsp").putExtra("title", "서비스 이용약관"));
    }

    @OnClick
    protected void privacyPage()
    {
        // Same as servicePage, but for the privacy terms page.
        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", "privacy.jsp").putExtra("title", "개인정보 이용약관"));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
