/*
 * Dialog for writing and reading private messages. Its layout depends on a mode number set at
 * construction, which only the reply button changes. onCreate binds the views, then refreshViews
 * shows or hides the nick field, content editing and the reply and send areas for the current
 * mode. The send area collects the target nick and content and posts them with the user's number,
 * while the reply area turns a received message into reply mode. The MessageVO is read in every
 * mode except 0, so it may be null only in mode 0.
 */
package mc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.message.MessageVO;

import org.json.JSONObject;

public class MessageDialog extends Dialog{

    public Context context;
    /**
     * Any value other than 0 to 3 leaves every view at its layout default, and a send click then
     * stops at the empty-nick check.
     */
    private int mode = 0; // 0 = 보내기모드  1 = 받은 쪽지 보기(답장 가능)  2 = 보낸 쪽지 보기  3 = 답장하기
    /**
     * Held by reference: the reply button overwrites its receiverNick, so the change shows in the
     * object the caller passed in.
     */
    private MessageVO message;
    private TextView titleView;
    private EditText nickInput;
    private EditText contentInput;
    private LinearLayout replyLayout;
    private LinearLayout sendLayout;
    /**
     * Assigned on each send rather than in the constructor, so it is null until the first send.
     */
    private Dialog progressDialog;

    public MessageDialog(@NonNull Context context, @StyleRes int themeResId, int mode, MessageVO message) {
        super(context, themeResId);
        this.context = context;
        this.mode = mode;
        this.message = message;
    }

    private void initViews() {
        titleView = (TextView)findViewById(R.id.title);
        nickInput = (EditText) findViewById(R.id.nick);
        contentInput = (EditText)findViewById(R.id.content);
        replyLayout = (LinearLayout)findViewById(R.id.reply);
        sendLayout = (LinearLayout)findViewById(R.id.send);
    }

    /**
     * Rejects an empty nick, then empty content, before any spinner is shown. The checks do not
     * trim, so a single space passes.
     */
    private void sendMessage(String targetNick, String content){
        if(targetNick.equals("")){
            Utils.showToast(context, "닉네임을 입력해 주세요.");
            return;
        }
        if(content.equals("")){
            Utils.showToast(context, "내용을 입력해 주세요.");
            return;
        }
        Utils.logDebug("받는 사람 = " + targetNick + " 내용 : " + content);
        progressDialog = Utils.createCancelableLoadingDialog(context);
        RequestParams params = new RequestParams();
        // The sender is identified by AppApplication.getUserNo and the recipient by nickname.
        params.put("no", AppApplication.getUserNo());
        params.put("nick", targetNick);
        params.put("content", content);
        HttpHandler.sendPost(context, "https://api.example:40398/msg/send", params, new CustomJsonHttpResponse(context, "https://api.example:40398/msg/send", params){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
                Utils.showToast(context, context.getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressDialog.dismiss();
                // A missing result reads as 0 and a missing resultMsg as empty. The server's
                // message is shown as a toast for every result, but the dialog closes only on 100.
                int result = response.optInt("result",0);
                String msg=  response.optString("resultMsg","");
                Utils.showToast(context, msg);
                if(result == 100){
                    //정상적으로 전송 성공.
                    dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                progressDialog.dismiss();
                // String-bodied failures go to AppApplication.onAuthError with no toast here.
                AppApplication.onAuthError(context);
            }
        });
    }

    /**
     * Mode 0 clears both inputs, while mode 3 clears only the content, so switching to reply
     * replaces the received text with an empty field for the reply. Modes 1 and 2 show the stored
     * content read-only.
     */
    private void refreshViews(){
        switch (mode) {
            case 0: //보내기 모드
                titleView.setText("받는 사람 : ");
                nickInput.setVisibility(View.VISIBLE);
                nickInput.setText("");
                contentInput.setText("");
                contentInput.setEnabled(true);
                replyLayout.setVisibility(View.GONE);
                sendLayout.setVisibility(View.VISIBLE);
                break;
            case 1: //받은 쪽지 보기
                titleView.setText("보낸 사람 : " + message.senderNick);
                nickInput.setVisibility(View.GONE);
                contentInput.setText(message.content);
                contentInput.setEnabled(false);
                replyLayout.setVisibility(View.VISIBLE);
                sendLayout.setVisibility(View.GONE);
                break;
            case 2: //보낸 쪽지 보기
                titleView.setText("받는 사람 : " + message.receiverNick);
                nickInput.setVisibility(View.GONE);
                contentInput.setText(message.content);
                contentInput.setEnabled(false);
                replyLayout.setVisibility(View.GONE);
                sendLayout.setVisibility(View.GONE);
                break;
            case 3: //답장 보내기모드
                // In reply mode the title uses receiverNick, which the reply handler has already
                // set to the original sender.
                titleView.setText("받는 사람 : " + message.receiverNick);
                nickInput.setVisibility(View.GONE);
                contentInput.setText("");
                contentInput.setEnabled(true);
                replyLayout.setVisibility(View.GONE);
                sendLayout.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_message);
        // Views must be bound before refreshViews reads them.
        initViews();
        refreshViews();

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // R.id.send is the same view as sendLayout, so this fires only in modes 0 and 3, where it
        // is visible. In any other mode both strings stay empty and sendMessage stops at the nick
        // check.
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String targetNick = "";
                String content = "";
                if(mode == 0) {
                    targetNick = nickInput.getText().toString();
                    content = contentInput.getText().toString();
                } else if(mode ==3){
                    targetNick = message.receiverNick;
                    content = contentInput.getText().toString();
                }
                sendMessage(targetNick, content);
            }
        });
        // R.id.reply is replyLayout, which is visible only in mode 1. Copying senderNick into
        // receiverNick makes mode 3 address the reply to the original sender: a message from A to
        // B becomes a reply whose receiverNick is A.
        findViewById(R.id.reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode =3;
                message.receiverNick = message.senderNick;
                Utils.logDebug("받는 사람 : " + message.receiverNick);
                refreshViews();
            }
        });
    }
}
