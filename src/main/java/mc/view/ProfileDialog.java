/*
 * Shows another member's profile in a dialog and lets the user send a friend request, block or
 * unblock, open a message dialog or open the trade detail screen. searchMember posts the nickname
 * to the server; on result 100 or 101 it fills the views and stores the returned nick in nickName,
 * which every button handler reads when clicked. The success handler writes into views looked up
 * in onCreate, so the dialog must be created before a search response arrives. Each request shows
 * the shared loading dialog, and each of its three callbacks hides it again.
 */
package mc.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import mc.activity.trade.TradeDetailInfoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.message.MessageVO;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileDialog extends Dialog {
    private Context context;
    /**
     * Loading dialog shared by all three requests; onCreate creates it, and blockMember and
     * searchMember create it themselves if it is still null.
     */
    private Dialog progressDialog;
    private ImageView profileImage;
    private TextView nickText;
    private TextView introText;
    private Button okButton;
    private Button messageButton, infoButton;
    private Button blockButton;
    private ImageView levelIcon;
    private TextView visitCountText;

    /**
     * Target of every button: searchMember sets it to its argument, then replaces it with the nick
     * the server returns on result 100 or 101.
     */
    private String nickName;
    private LinearLayout memberTypeLayout;
    private TextView memberTypeText;

    public ProfileDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The only caller is the ok button wired in onCreate after progressDialog is created, so it
     * exists when shown here.
     */
    private void requestFriend(final String nickname) {
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        // This endpoint takes the target nickname under key n, while block and search send it
        // under key s.
        params.put("n", nickname);

        HttpHandler.sendPost(context,"https://api.example:40398/members/friendRequest", params, new CustomJsonHttpResponse(context,"https://api.example:40398/members/friendRequest", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
                Utils.showToast(context, context.getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if(progressDialog != null) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // A missing result reads as 0, which matches no branch, so only the loader is
                    // hidden and no toast appears.
                    int result = response.optInt("result", 0);

                    // 100 confirms the request was sent, 101 says one was already sent, 102 says
                    // the other member already sent one, 103 says they are already friends, and
                    // 104 asks to retry later.
                    if (result == 100) {
                        Toast.makeText(context, "친구 요청 완료!", Toast.LENGTH_LONG).show();
                    } else if (result == 101) {
                        Toast.makeText(context, "이미 상대방에게 친구요청을 보낸 상태입니다.", Toast.LENGTH_LONG).show();
                    } else if (result == 102) {
                        Toast.makeText(context, "이미 상대방이 나에게 친구요청을 보냈습니다.\n내 친구목록에서 확인해 주세요.", Toast.LENGTH_LONG).show();
                    } else if (result == 103) {
                        Toast.makeText(context, "이미 상대방과 친구사이입니다.", Toast.LENGTH_LONG).show();
                    } else if (result == 104) {
                        Toast.makeText(context, "잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                progressDialog.dismiss();
                AppApplication.onAuthError(context);
            }
        });
    }

    /**
     * Every handler reads nickName when clicked, not when wired, so the target is whatever the
     * latest search stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.logDebug("ProfileDialog onCreate");

        setContentView(R.layout.dialog_profile);
        if (progressDialog == null) {
            progressDialog = Utils.createLoadingDialogCancelable(context);
        }
        profileImage = findViewById(R.id.image);
        levelIcon = findViewById(R.id.level);
        nickText = findViewById(R.id.nick);
        introText = findViewById(R.id.intro);
        blockButton = findViewById(R.id.block);
        infoButton = findViewById(R.id.qnsdidInfo);
        okButton = findViewById(R.id.ok);
        messageButton = findViewById(R.id.message);
        visitCountText = findViewById(R.id.visitCount);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty nick, as left by a search whose info had no nick, shows a retry toast
                // instead of sending a request.
                if(nickName.equals("")) {
                    Toast.makeText(context, "잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    requestFriend(nickName);
                }
            }
        });

        findViewById(R.id.block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockMember(nickName);
            }
        });

        findViewById(R.id.message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMessage(nickName);
            }
        });

        findViewById(R.id.qnsdidInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trade detail screen receives the nickname under extra key tm.
                Intent intent = new Intent(context, TradeDetailInfoActivity.class);
                intent.putExtra("tm", nickName);
                context.startActivity(intent);
            }
        });

        // These two stay as the layout sets them until a search result of 100 or 101 makes them
        // visible and colors them.
        memberTypeLayout = findViewById(R.id.memberTypeLayout);
        memberTypeText = findViewById(R.id.memberTypeText);
    }

    /**
     * The same endpoint toggles the block: it answers 100 when the member is now blocked and 102
     * when the block was lifted, and the button label follows.
     */
    public void blockMember(final String nick) {
        if(progressDialog == null){
            progressDialog = Utils.createLoadingDialogCancelable(context);
        }
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("s", nick);

        HttpHandler.sendPost(context,"https://api.example:40398/members/friendBlock", params, new CustomJsonHttpResponse(context,"https://api.example:40398/members/friendBlock", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
                Utils.showToast(context, context.getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if(progressDialog != null) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // 100 switches the label to unblock, 101 means the target is the user's own
                    // profile and closes the dialog, 102 restores the block label; any other code,
                    // including a missing result, shows a generic error toast.
                    int result = response.optInt("result", 0);

                    if (result == 100) {
                        // The label change is posted to the button, so it runs on the UI thread.
                        blockButton.post(new Runnable() {
                            @Override
                            public void run() {
                                blockButton.setText("차단해제");
                            }
                        });

                        Toast.makeText(context, "해당 유저가 차단되었습니다.\n분양 문의, 채팅이 차단됩니다.", Toast.LENGTH_LONG).show();
                    } else if (result == 101) {
                        Toast.makeText(context, "내 프로필은 내 정보에서 확인해 주세요.", Toast.LENGTH_LONG).show();
                        dismiss();
                    } else if (result == 102) {
                        blockButton.post(new Runnable() {
                            @Override
                            public void run() {
                                blockButton.setText("차단");
                            }
                        });

                        Toast.makeText(context, "차단이 해제되었습니다.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                progressDialog.dismiss();
                AppApplication.onAuthError(context);
            }
        });
    }

    public void searchMember(String nickname) {
        if(progressDialog == null){
            progressDialog = Utils.createLoadingDialogCancelable(context);
        }
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("s", nickname);

        Utils.logDebug("ProfileDialog Search getNickName = " + nickname);
        // Stored before the request goes out, so the buttons already have a target even if the
        // response carries no info.
        this.nickName = nickname;

        HttpHandler.sendPost(context,"https://api.example:40398/members/friendSearch", params, new CustomJsonHttpResponse(context,"https://api.example:40398/members/friendSearch", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
                Utils.showToast(context, context.getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if(progressDialog != null) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Only 100, 101, 400 and 404 are handled; any other code, or a missing result
                    // read as 0, just hides the loader.
                    int result = response.optInt("result", 0);

                    if (result == 100) {
                        try {
                            // getJSONObject throws when info is missing or not an object; the
                            // catch then skips the profile fill-in, but the block label, visit
                            // count and button steps below still run.
                            JSONObject friend = response.getJSONObject("info");
                            if (friend != null) {
                                String nick = friend.optString("nick", "");
                                String image = friend.optString("image", "");
                                // The server's nick replaces the searched one; a missing nick
                                // becomes empty, which the ok button then rejects.
                                nickName = nick;
                                String intro = friend.optString("intro", "");
                                // The intro is passed through Utils.sanitizeStringValue before it
                                // is compared or shown.
                                intro = Utils.sanitizeStringValue(intro);

                                nickText.setText(nick);
                                // An empty intro clears the view, and a non-empty one is shown
                                // after a leading line break.
                                if (intro.equals("")) {
                                    introText.setText("");
                                } else {
                                    introText.setText("\n" + intro);
                                }
                                int lv = friend.optInt("lvIcon", 0);
                                Utils.displayLevelBadge(lv, levelIcon);
                                // The badge becomes a square whose side equals the nick view's
                                // layout height.
                                levelIcon.getLayoutParams().width = nickText.getLayoutParams().height;
                                levelIcon.getLayoutParams().height = nickText.getLayoutParams().height;

                                ImageLoader.getInstance().displayImage(image, profileImage, AppApplication.noScaleImageOptions);

                                // atp 0, or no atp at all, shows the unverified-member label in
                                // white on red; any other value shows the verified-member label in
                                // dark brown on yellow.
                                int atp = friend.optInt("atp", 0);

                                Resources res = context.getResources();

                                if (atp == 0) {
                                    memberTypeLayout.setVisibility(View.VISIBLE);
                                    memberTypeLayout.setBackgroundColor(res.getColor(R.color.textRed));
                                    memberTypeText.setText("미인증 회원");
                                    memberTypeText.setTextColor(res.getColor(R.color.white));
                                } else {
                                    memberTypeLayout.setVisibility(View.VISIBLE);
                                    memberTypeLayout.setBackgroundColor(res.getColor(R.color.yellowText2));
                                    memberTypeText.setText("인증 회원");
                                    memberTypeText.setTextColor(res.getColor(R.color.blackBrown));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // block 0 or absent means the member is not blocked, so the button offers
                        // blocking; any other value offers unblocking.
                        if (response.optInt("block", 0) == 0) {
                            blockButton.setText("차단");
                        } else {
                            blockButton.setText("차단해제");
                        }

                        // The visit count defaults to 0 when absent; for 7 the view shows a
                        // total-visits label with the number 7, and it is shown only if the layout
                        // has the view.
                        int visitCount = response.optInt("visit", 0);

                        if (visitCountText != null) {
                            visitCountText.setVisibility(View.VISIBLE);
                            visitCountText.setText("총 방문 : " + visitCount + "회");
                        }

                        // The four action buttons are made visible only for another member's
                        // profile; result 101 hides them instead.
                        blockButton.setVisibility(View.VISIBLE);
                        infoButton.setVisibility(View.VISIBLE);
                        okButton.setVisibility(View.VISIBLE);
                        messageButton.setVisibility(View.VISIBLE);
                    } else if (result == 400) {
                        Toast.makeText(context, "존재하지 않는 회원입니다.", Toast.LENGTH_LONG).show();
                        dismiss();
                    } else if (result == 404) {
                        Utils.showTokenFailToast(context);
                        dismiss();
                    } else if (result == 101) {
                        //자신의 프로필
                        try {
                            // Fills the same views as result 100 but leaves the block label and
                            // visit count untouched.
                            JSONObject friend = response.getJSONObject("info");
                            if (friend != null) {
                                String nick = friend.optString("nick", "");
                                String image = friend.optString("image", "");
                                nickName = nick;
                                String intro = friend.optString("intro", "");
                                intro = Utils.sanitizeStringValue(intro);

                                nickText.setText(nick);
                                if (intro.equals("")) {
                                    introText.setText("");
                                } else {
                                    introText.setText("\n" + intro);
                                }
                                int lv = friend.optInt("lvIcon", 0);
                                Utils.displayLevelBadge(lv, levelIcon);
                                levelIcon.getLayoutParams().width = nickText.getLayoutParams().height;
                                levelIcon.getLayoutParams().height = nickText.getLayoutParams().height;

                                ImageLoader.getInstance().displayImage(image, profileImage, AppApplication.noScaleImageOptions);

                                int atp = friend.optInt("atp", 0);
                                Resources res = context.getResources();

                                if (atp == 0) {
                                    memberTypeLayout.setVisibility(View.VISIBLE);
                                    memberTypeLayout.setBackgroundColor(res.getColor(R.color.textRed));
                                    memberTypeText.setText("미인증 회원");
                                    memberTypeText.setTextColor(res.getColor(R.color.white));
                                } else {
                                    memberTypeLayout.setVisibility(View.VISIBLE);
                                    memberTypeLayout.setBackgroundColor(res.getColor(R.color.yellowText2));
                                    memberTypeText.setText("인증 회원");
                                    memberTypeText.setTextColor(res.getColor(R.color.blackBrown));
                                }

                                // Hidden only when info parses; if it is missing, the buttons keep
                                // their current visibility.
                                blockButton.setVisibility(View.GONE);
                                infoButton.setVisibility(View.GONE);
                                okButton.setVisibility(View.GONE);
                                messageButton.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // As in the other requests, a plain-string failure goes to
                // AppApplication.onAuthError instead of a toast.
                progressDialog.dismiss();
                AppApplication.onAuthError(context);
            }
        });
    }

    /**
     * Only the receiver nick is filled in on the VO passed to MessageDialog.
     */
    public void openMessage(String nick) {
        MessageVO vo = new MessageVO();
        vo.receiverNick = nick;

        // The message dialog opens with this dialog's context on top of the profile, which stays
        // open.
        MessageDialog messageDialog = new MessageDialog(this.context, R.style.PopupDialog, 3, vo);
        messageDialog.show();
    }
}
