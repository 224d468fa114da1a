/*
 * Shows one adoption listing and lets a visitor favorite it, ask about it, apply for it, share it,
 * report it and comment on it, while the poster gets edit, refresh, complete and delete options.
 * onCreate reads the intent extras, fills four tab titles, builds every dialog through initDialogs
 * and calls requestTradeInfo. requestTradeInfo fills the header views, contentArray, tradeVo and
 * sellerVo, then posts setupViewPager so the pager adapter can hand those values to the four tab
 * fragments. Comment text and images pass through shared fields (commentImageTarget,
 * commentImagePath, photoUri, commentId) that the picker, the crop result in onActivityResult and
 * the comment dialogs all read before calling commentFragment.submitComment with mode 0 (new or
 * reply), 1 (edit) or 2 (delete). Server calls share a pattern: a loading dialog, a request
 * through HttpHandler, and callbacks that dismiss the dialog and act on an integer "result" field.
 */
package mc.activity.trade;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseFragmentActivity;
import mc.activity.MyInfoActivity;
import mc.activity.TouchImageViewActivity;
import mc.activity.WebViewActivity;
import mc.activity.chat.ChatActivity;
import mc.activity.qnsdid.QnsdidModifyActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.trade.TradeCDInfoFragment;
import mc.fragment.trade.TradeCommentFragment;
import mc.fragment.trade.TradeContentFragment;
import mc.fragment.trade.TradeSellerInfoFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnCommentListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.view.ReportDialog;
import mc.view.ShareDialog;
import mc.vo.CommentVO;
import mc.vo.TradeVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers as an OnLoginListener so the LoginDialog built in onResume can report back, though
 * both callbacks at the bottom of the class do nothing.
 */
public class TradeInfoActivity extends BaseFragmentActivity implements OnLoginListener {

    /**
     * Holds the chat, buy and share buttons. It is shown only when the viewer is not the poster,
     * and it is hidden again whenever the comment tab is selected.
     */
    @BindView(R.id.bottomLayout) protected LinearLayout mBottomLayout;
    @BindView(R.id.detailLayout) protected LinearLayout mDetailLayout;
    @BindView(R.id.dataLayout) protected LinearLayout mDataLayout;
    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    /**
     * The comment entry bar. The page listener makes it visible only on tab 3 and hides it on tabs
     * 0 to 2, so it and mBottomLayout are never shown together after a page change.
     */
    @BindView(R.id.commentLayout) protected LinearLayout mCommentLayout;
    @BindView(R.id.mainImage) protected ImageView mMainIV;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.mainName) protected TextView mMainNameTV;
    @BindView(R.id.mainRace) protected TextView mMainRaceTV;
    @BindView(R.id.mainAge) protected TextView mMainAgeTV;
    @BindView(R.id.mainSex) protected TextView mMainSexTV;
    @BindView(R.id.mainPrice) protected TextView mMainPriceTV;
    /**
     * Hidden unconditionally once the listing loads; nothing in this class ever shows it.
     */
    @BindView(R.id.safeLayout) protected LinearLayout mSafeLayout;
    @BindView(R.id.safeText) protected TextView mSafeTextTV;
    @BindView(R.id.commentText) protected EditText mCommentET;
    @BindView(R.id.commentImage) protected ImageView mCommentIV;
    @BindView(R.id.commentImageLayout) protected FrameLayout mCommentImageLayout;
    /**
     * mFavoriteN and mFavoriteP work as a pair: for a non-owner the load shows exactly one of them
     * from the "favorite" flag, and requestFavorite swaps them by the server's reply. Several
     * callbacks also test one of them for null before touching the UI.
     */
    @BindView(R.id.favorite_n) protected ImageButton mFavoriteN;
    @BindView(R.id.favorite_p) protected ImageButton mFavoriteP;
    /**
     * Becomes visible only when the poster's member number matches the signed-in member; tapping
     * it opens settingDialog.
     */
    @BindView(R.id.setting) protected ImageButton mSettingIB;
    /**
     * Shown only when the listing response carries a non-empty "video" URL, which onClick then
     * opens in a WebViewActivity.
     */
    @BindView(R.id.videoLayout) protected LinearLayout mVideoLayout;

    /**
     * The order of entries defines the tabs. getCount returns its size, getItem maps positions 0
     * to 3 onto fragments, and setupTabs labels tab i with entry i, so the list and the getItem
     * switch must stay aligned.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();
    /**
     * Read from the "trade" extra with 0 as the default and sent as "td" on every request;
     * requestJoin refuses 0, and requestRemoveTrade refuses both 0 and -1.
     */
    private int tradeId = 0;
    /**
     * The poster's member number from the "tm" field. It is compared as a string with
     * AppApplication.getMemberNo() (for example 42 becomes "42") to decide whether the viewer owns
     * the listing.
     */
    private int targetMemberId = 0;
    /**
     * Read from the "adver" extra and sent as "adver" with the listing request; 0 when the extra
     * is absent.
     */
    private int adverId = 0;
    /**
     * The poster's nickname from the listing response; it is passed as the "tm" extra when the
     * member detail screen opens.
     */
    private String memberNick = "";

    /**
     * Set by checkPossibleBuy before its request and cleared in every callback, so repeated taps
     * send no second request while one is pending.
     */
    private boolean buyInProgress = false;
    private LoginDialog loginDialog;
    /**
     * Kept from the last listing load only to feed the share dialog's content; location here holds
     * the unsanitized "location" value.
     */
    private String tradeTitle = "", mainImageUrl = "", location = "";
    /**
     * Copied from the "type" extra and passed to the share dialog as its category.
     */
    private int tradeType = 0;
    private ShareDialog shareDialog;
    private String videoUrl = "";
    /**
     * The main image URL. requestTradeInfo has a local of the same name and sets this field
     * through TradeInfoActivity.this, and an empty value makes a tap on the main image do nothing.
     */
    private String mainImage = "";

    private LayoutInflater inflater;
    private ViewPagerAdpater pagerAdapter;
    private Dialog loadingDialog, buyAskDialog;
    private Dialog authDialog;
    private CheckBox accessCheckBox;
    /**
     * Both stay null until a listing load succeeds. The adapter passes tradeVo to page 1 and
     * sellerVo to page 2, which is why the pager is built only after requestTradeInfo has assigned
     * them.
     */
    private TradeVO tradeVo, sellerVo;

    private Dialog deleteConfirmDialog;

    private Dialog settingDialog;

    private Dialog photoChoiceDialog, commentDialog, replyDialog;
    private Dialog commentModeDialog, editCommentDialog, imageDialog;
    private EditText commentEditText, replyEditText;
    private ImageView replyImageView, replyImageRemoveView;
    private FrameLayout replyImageLayout;
    private EditText editCommentEditText;
    private ImageView editImageView, editImageRemoveView;
    private FrameLayout editImageLayout;
    private ImageView imageDialogView;
    private Uri photoUri;
    /**
     * The camera and album codes route results in onActivityResult. The crop screen reports under
     * the crop library's own request code, not cropRequestCode.
     */
    private int cameraRequestCode = 100, albumRequestCode = 101, cropRequestCode = 102;
    /**
     * Chooses which image slot a picked or cropped photo belongs to: 0 is the comment bar under
     * the tabs, 1 is the edit dialog and 2 is the reply dialog. The crop output path, the preview
     * view and the visibility toggles all branch on it.
     */
    private int commentImageTarget = 0;
    /**
     * commentId is 0 for a top-level comment and otherwise holds the number of the tapped comment,
     * which reply, edit and delete send as their target.
     */
    private int commentId = 0, commentPosition;
    /**
     * commentImagePath carries the server URL of an image that an edited comment already has; it
     * is emptied whenever a new crop fills photoUri or an image is removed, so the two never
     * describe the same image.
     */
    private String commentContent = "", commentImagePath = "";
    /**
     * Reset to null on every comment tap and set only for type 1 comments; the edit option does
     * nothing when it is null.
     */
    private CommentVO selectedComment;

    /**
     * Stays null until the pager builds page 3. The comment bar and the reply, edit and delete
     * dialogs all call submitComment on it.
     */
    private TradeCommentFragment commentFragment;

    private Dialog warningDialog;
    private TextView warningDateTV, warningMsgTV;

    /**
     * Replaced only when a listing response carries a non-empty "content" array, so an empty or
     * missing array keeps whatever an earlier load supplied.
     */
    private JSONArray contentArray;

    /**
     * Builds the four tab fragments on demand from the activity's current fields, so each fragment
     * sees the values present when the pager asks for that page.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions map as 0 content, 1 tradeVo details, 2 sellerVo details and any other
            // position the comment list; the fourth entry of tabTitles is what makes position 3
            // exist.
            if (position == 0) {
                return TradeContentFragment.newInstance(inflater, contentArray);
            } else if (position == 1) {
                return TradeCDInfoFragment.newInstance(inflater, tradeVo);
            } else if (position == 2) {
                return TradeSellerInfoFragment.newInstance(inflater, sellerVo);
            } else {
                // Kept in a field so the dialogs and the comment bar can submit through it; a
                // fresh instance replaces the reference each time the pager rebuilds this page.
                commentFragment = TradeCommentFragment.newInstance(inflater, tradeId, commentListener);
                return commentFragment;
            }
        }
    }

    /**
     * Receives the comment list's callbacks: a tap on a comment chooses between the owner's
     * edit/delete menu and a reply dialog, and a finished submission resets the image state.
     */
    private OnCommentListener commentListener = new OnCommentListener() {
        @Override
        public void onCommentClick(CommentVO comment, int position) {
            Utils.logDebug("comment Click");

            // Holds the author's member number; it is compared below as a string with the
            // signed-in member number.
            int nick = comment.memberNo;
            selectedComment = null;

            // Only comments of type 1 open a dialog; taps on any other type leave selectedComment
            // null and do nothing more.
            if(comment.type == 1) {
                selectedComment = comment;
                // The id, text and list position are stored before a dialog opens, because the
                // dialogs' buttons read these fields rather than the CommentVO.
                commentId = comment.no;

                Utils.logDebug("댓글 수정, 대댓글, 삭제 진행 전 해당 코멘트 = " + commentId);
                commentContent = comment.content;
                commentPosition = position;
                // A match means the signed-in member wrote the comment, so the edit/delete menu
                // opens; anyone else gets the reply dialog instead.
                if(Integer.toString(nick).equals(AppApplication.getMemberNo())) {
                    Utils.logDebug("내 댓글임 수정 및 삭제만 진행함");
                    commentModeDialog.show();
                }
                else {
                    Utils.logDebug("대댓글을 시작한다.");
                    // Only the reply text is cleared here; an image left in the reply slot from
                    // before stays attached until it is removed or a reply is sent.
                    replyEditText.setText("");
                    replyDialog.show();
                }
            }
        }

        @Override
        public void onRegiFinish() {
            Utils.logDebug("Regi Finish");

            photoUri = null;
            File tempImageFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if (tempImageFile.exists()) {
                tempImageFile.delete();
            }
            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.imageOptions);
            // Clearing both caches here matches clearCommentImage, so an image later written to
            // the same temporary path is loaded fresh.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            // Uses the slot of the last picked image, so after a reply with a photo it is the
            // reply dialog's preview that is hidden, not the comment bar's.
            setCommentImageVisible(commentImageTarget, false);
        }
    };

    private int newsFlag = 0;
    private boolean favoriteInProgress = false;

    private boolean authInProgress = false;

    /**
     * First step of the chat and buy buttons, where onClick passes type 0 for chat and 1 for buy.
     * A reply with result 100 continues to checkPossibleBuy with the same type; any other result
     * opens the phone-verification dialog.
     */
    private void checkMemberAuth(final int type) {

        if(!authInProgress) {
            // The flag keeps a second tap from starting another check while one is pending; all
            // three callbacks clear it.
            authInProgress = true;
            loadingDialog.show();

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());

            String url = "https://app.example:40398/td/memberAuthCheck";
            HttpHandler.request(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    authInProgress = false;
                    loadingDialog.dismiss();
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    authInProgress = false;
                    // The UI is touched only while the bound view is non-null; the loading dialog
                    // is otherwise left as it is.
                    if (mFavoriteP != null) {
                        loadingDialog.dismiss();
                        if (response.optInt("result", 0) == 100) {
                            checkPossibleBuy(type);
                        }
                        else {
                            authDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    authInProgress = false;
                    loadingDialog.dismiss();
                    AppApplication.showConnectError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Empties commentImagePath and photoUri, deletes the temporary file for the slot and blanks
     * that slot's preview. Target 0 uses the comment bar's file, while targets 1 and 2 both use
     * the modify file.
     */
    private void clearCommentImage(int target) {
        commentImagePath = "";
        if (target == 0) {
            photoUri = null;
            File tempImageFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if (tempImageFile.exists()) {
                tempImageFile.delete();
            }
            // Loading an empty URI blanks the view. Emptying both caches stops a later crop
            // written to the same fixed file name from showing the previously cached picture.
            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.imageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
        else if (target == 1) {
            photoUri = null;
            File tempImageFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (tempImageFile.exists()) {
                tempImageFile.delete();
            }
            ImageLoader.getInstance().displayImage("", editImageView, AppApplication.imageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
        else if (target == 2) {
            photoUri = null;
            File tempImageFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (tempImageFile.exists()) {
                tempImageFile.delete();
            }
            ImageLoader.getInstance().displayImage("", replyImageView, AppApplication.imageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * Opens the in-app photo picker limited to one photo; its "photo" extra comes back through
     * onActivityResult under albumRequestCode.
     */
    private void openAlbum() {
        Intent intent = new Intent(TradeInfoActivity.this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * Makes sure the image directory exists, then asks the camera to write into a fixed file
     * there. photoUri is stored first because onActivityResult reads the file from photoUri when
     * the capture succeeds.
     */
    private void openCamera() {
        File fpath = new File(Constants.boastDir);
        if(!fpath.exists()){
            fpath.mkdirs();
        }

        Intent imageCaptureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        File path = new File(Constants.boastDir, "/TEMP_IMAGE_COMMENT.cdh");
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(path));
        photoUri = Uri.fromFile(path);
        startActivityForResult(imageCaptureIntent, cameraRequestCode);
    }

    /**
     * Fetches the registration date, the last change date, the days since that change and the
     * change count, and shows them in a new dialog each time it is called.
     */
    private void requestInfoChangeDetail() {

        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());
        params.put("td", tradeId);

        String url = "https://app.example:40398/td/getInfoChangeDetail";
        HttpHandler.request(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                loadingDialog.dismiss();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // Returns early when the bound view or the loading dialog is missing, so no dialog
                // is shown on a screen that has lost its views.
                if (mTitleTV == null || loadingDialog == null) {
                    return;
                }
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                JSONObject infoObj = response.optJSONObject("info");
                if(infoObj != null) {
                    // sanitizeString is applied to every text field taken from the response before
                    // it reaches a view; the integer fields are read directly.
                    String regiDate = Utils.sanitizeString(infoObj.optString("regiDate", ""));
                    String modifyDate = Utils.sanitizeString(infoObj.optString("modifyDate", ""));
                    int rmd = infoObj.optInt("rmd", 0); // 정보변경 후, 지난 기간
                    int modifyCount = infoObj.optInt("modifyCount", 0); // 정보변경 횟수

                    // A dialog is built for each response instead of reusing one from initDialogs,
                    // and its OK button only dismisses it.
                    final Dialog dialog = new Dialog(TradeInfoActivity.this, R.style.PopupDialog);
                    dialog.setContentView(R.layout.dialog_trade_detail_info);

                    ((TextView)dialog.findViewById(R.id.regiDate)).setText(regiDate);
                    // An empty modifyDate means the listing was never changed, so both date labels
                    // read "never changed"; otherwise the day label reads "N days since change",
                    // e.g. rmd 5 gives five days.
                    if(modifyDate.equals("")) {
                        ((TextView)dialog.findViewById(R.id.modiDate)).setText("변경한 적 없음");
                        ((TextView)dialog.findViewById(R.id.day)).setText("변경한 적 없음");
                    }
                    else {
                        ((TextView)dialog.findViewById(R.id.modiDate)).setText(modifyDate);
                        ((TextView)dialog.findViewById(R.id.day)).setText("변경 후 " + rmd + "일 지남");
                    }
                    ((TextView)dialog.findViewById(R.id.modifyCount)).setText(modifyCount + "번");

                    dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                loadingDialog.dismiss();
                AppApplication.showConnectError(getApplicationContext());
            }
        });

    }

    /**
     * Asks the server whether the viewer may chat or apply (type 0 or 1). With result 100 it opens
     * the chat screen or the application consent dialog, and with other results it shows a toast.
     */
    private void checkPossibleBuy(final int type) {

        if(!buyInProgress) {
            // The guard and setter pair stop a second tap from sending another request until any
            // of the callbacks resets the flag.
            setBuyInProgress(true);
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tradeId);
            params.put("t", type);

            String url = "https://app.example:40398/td/possible";
            HttpHandler.request(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    setBuyInProgress(false);
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setBuyInProgress(false);
                    if (mFavoriteN != null) {
                        int result = response.optInt("result", 0);
                        // The branch uses the "t" echoed by the server, not the type argument; a
                        // missing "t" falls back to 0 and opens the chat screen.
                        int t = response.optInt("t", 0); // type, 0 = chat, 1 = buy
                        if (result == 100) {
                            if (t == 0) {
                                // Opens a chat about this listing with the poster. "first" is 1
                                // and the title comes from the header TextView, which
                                // requestTradeInfo filled.
                                Intent intent = new Intent(TradeInfoActivity.this, ChatActivity.class);
                                intent.putExtra("trade", tradeId);
                                intent.putExtra("targetMb", targetMemberId);
                                intent.putExtra("first", 1);
                                intent.putExtra("title", mTitleTV.getText().toString());
                                startActivity(intent);
                            } else {
                                // The consent box is unchecked on every showing, so the applicant
                                // has to agree again each time. When the dialog is missing,
                                // initDialogs builds it first.
                                if(buyAskDialog != null) {
                                    buyAskDialog.show();
                                    accessCheckBox.setChecked(false);
                                }
                                else {
                                    initDialogs();
                                    buyAskDialog.show();
                                    accessCheckBox.setChecked(false);
                                }
                            }
                        } else if (result == 102) {
                            // Result 102 reports that the viewer has already applied; every other
                            // non-100 result shows the toast saying the listing is already in
                            // progress or finished.
                            Toast.makeText(getApplicationContext(), "이미 입양을 신청했습니다.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "이미 분양 중, 완료가 된 게시글입니다.", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setBuyInProgress(false);
                    AppApplication.showConnectError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Builds every dialog once and wires its buttons; onCreate runs it before requestTradeInfo
     * because the request callbacks and click handlers use these dialogs.
     */
    private void initDialogs() {

        loadingDialog = Utils.createLoadingDialog(TradeInfoActivity.this);

        buyAskDialog = new Dialog(TradeInfoActivity.this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        // Not cancelable, so back or an outside tap cannot close it; only its close button or a
        // successful application does.
        buyAskDialog.setCancelable(false);
        accessCheckBox = (CheckBox)buyAskDialog.findViewById(R.id.accessCheck);
        buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAskDialog.dismiss();
            }
        });
        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application is sent only when the consent box is checked; otherwise a toast
                // asks the user to read and agree first.
                if(!accessCheckBox.isChecked()) {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 입양 신청이 가능합니다.", Toast.LENGTH_LONG).show();
                }
                else {
                    requestJoin();
                }
            }
        });

        // Shown when the member auth check fails. OK sends the user to MyInfoActivity, where the
        // message says phone verification is done.
        authDialog = Utils.createAuthPhoneDialog(this, "문의 및 입양신청은 휴대폰 인증이 필요합니다.");
        authDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
            }
        });
        authDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
                startActivity(new Intent(TradeInfoActivity.this, MyInfoActivity.class));
            }
        });

        // The owner's menu: edit, refresh time, mark complete, delete and advertise. It is opened
        // from the settings button, which is visible only to the poster.
        settingDialog = new Dialog(TradeInfoActivity.this, R.style.PopupDialog);
        settingDialog.setContentView(R.layout.dialog_boast_setting);
        settingDialog.findViewById(R.id.modifyLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                // Editing is not opened directly; checkUpdateStatus first asks the server whether
                // the listing can still be edited.
                checkUpdateStatus();
            }
        });
        settingDialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.updateBaseLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.completeBaseLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.completeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                requestTradeComplete();
            }
        });
        settingDialog.findViewById(R.id.updateLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                requestTimeUpdate();
            }
        });

        settingDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                // Deletion always passes through deleteConfirmDialog before any request is made.
                deleteConfirmDialog.show();
            }
        });
        settingDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
            }
        });

        settingDialog.findViewById(R.id.adverLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.adverLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the advertising screen without dismissing the menu, which is still shown
                // on return.
                startActivity(new Intent(TradeInfoActivity.this, TradeAdverActivity.class));
            }
        });

        deleteConfirmDialog = new Dialog(TradeInfoActivity.this, R.style.PopupDialog);
        deleteConfirmDialog.setContentView(R.layout.dialog_text_notice);
        ((TextView)deleteConfirmDialog.findViewById(R.id.text)).setText("정말로 삭제하시겠습니까?");
        deleteConfirmDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        deleteConfirmDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteConfirmDialog.dismiss();
            }
        });
        deleteConfirmDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteConfirmDialog.dismiss();
                loadingDialog.show();
                // Called only after the user confirms; requestRemoveTrade repeats its own id check
                // before sending.
                requestRemoveTrade();
            }
        });

        // Built here once; the share button also creates one if this field is null before filling
        // in the listing's content.
        shareDialog = new ShareDialog(TradeInfoActivity.this, R.style.PopupDialog);

        // A camera/album chooser. In both paths, when camera or storage permission is missing on
        // API 23 and up, the tap only requests the permissions and opens nothing.
        photoChoiceDialog = Utils.createPhotoModeDialog(TradeInfoActivity.this);
        photoChoiceDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 카메라 버튼이 눌러졌을 경우
                if (Build.VERSION.SDK_INT >= 23) {
                    // Marshmallow 버전 이후의 경우 권한을 얻는다.
                    int checkResult0 = checkSelfPermission(Manifest.permission.CAMERA);
                    // Both permissions must be granted for the camera to open; with either one
                    // missing, both are requested under code 100.
                    int checkResult1 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (checkResult0 == PackageManager.PERMISSION_GRANTED && checkResult1 == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    }
                    else {
                        // 승인이 안되어 있다면 사용자에게 승인을 요청한다.
                        String[] permissions = {
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        requestPermissions(permissions, 100);
                    }
                }
                else {
                    openCamera();
                }
            }
        });
        photoChoiceDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 앨범 버튼이 눌러졌을 경우
                if (Build.VERSION.SDK_INT >= 23) {
                    // Marshmallow 버전 이후의 경우 권한을 얻는다.
                    int checkResult0 = checkSelfPermission(Manifest.permission.CAMERA);
                    // The album path checks the same two permissions as the camera path before
                    // opening the picker.
                    int checkResult1 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (checkResult0 == PackageManager.PERMISSION_GRANTED && checkResult1 == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    }
                    else {
                        // 승인이 안되어 있다면 사용자에게 승인을 요청한다.
                        String[] permissions = {
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        requestPermissions(permissions, 100);
                    }
                }
                else {
                    openAlbum();
                }
            }
        });
        photoChoiceDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoChoiceDialog.dismiss();
            }
        });


        // Shares the comment layout with the reply and edit dialogs; its OK button only checks for
        // empty text and dismisses.
        commentDialog = new Dialog(TradeInfoActivity.this, R.style.PopupDialog);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(R.layout.dialog_comment_regi);
        commentEditText = (EditText) commentDialog.findViewById(R.id.comment);
        commentDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentDialog.dismiss();
            }
        });
        commentDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = commentEditText.getText().toString();
                if(comment != null && !comment.equals("")) {
                    commentDialog.dismiss();
                }
                else {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The reply dialog. Its OK button submits a mode 0 comment with commentId as the parent,
        // plus any image in slot 2.
        replyDialog = new Dialog(TradeInfoActivity.this, R.style.PopupDialog);
        replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        replyDialog.setContentView(R.layout.dialog_comment_regi);
        replyEditText = (EditText) replyDialog.findViewById(R.id.comment);
        replyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyDialog.dismiss();
            }
        });


        replyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String comment = replyEditText.getText().toString();
                if(comment != null && !comment.equals("")) {
                    // The image travels as commentImageTarget, commentImagePath and photoUri
                    // together; a freshly cropped image is in photoUri, with commentImagePath
                    // empty.
                    commentFragment.submitComment(0, comment, commentImageTarget, commentImagePath, photoUri, commentId);
                    replyDialog.dismiss();

                    // Slot 2 is cleared after the submit call, which resets commentImagePath and
                    // photoUri before the next comment.
                    clearCommentImage(2);

                }
                else {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
            }
        });
        replyImageView = (ImageView) replyDialog.findViewById(R.id.commentImage);
        replyImageRemoveView = (ImageView) replyDialog.findViewById(R.id.commentImageRemove);
        replyImageLayout = replyDialog.findViewById(R.id.commentImageLayout);

        replyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the reply slot before the picker opens, so the crop result is previewed in
                // replyImageView.
                commentImageTarget = 2; // 대댓글
                if (Build.VERSION.SDK_INT >= 23) {
                    // Marshmallow 버전 이후의 경우 권한을 얻는다.
                    int checkResult0 = checkSelfPermission(Manifest.permission.CAMERA);
                    int checkResult1 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (checkResult0 == PackageManager.PERMISSION_GRANTED && checkResult1 == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        // 승인이 안되어 있다면 사용자에게 승인을 요청한다.
                        String[] permissions = {
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        requestPermissions(permissions, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        // Removing the reply image empties the path, blanks and hides the preview, then
        // clearCommentImage(2) also drops photoUri.
        replyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.logDebug("리댓글 이미지를 삭제합니다.");
                commentImagePath = "";
                ImageLoader.getInstance().displayImage(commentImagePath, replyImageView, AppApplication.imageOptions);
                replyImageLayout.setVisibility(View.GONE);
                clearCommentImage(2);

            }
        });


        // The edit dialog, built on the same layout with its button relabelled for editing. The
        // text and the image are preloaded from the selected comment when it opens.
        editCommentDialog = new Dialog(TradeInfoActivity.this, R.style.PopupDialog);
        editCommentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editCommentDialog.setContentView(R.layout.dialog_comment_regi);
        ((Button)editCommentDialog.findViewById(R.id.ok)).setText("댓글 수정");
        editCommentEditText = (EditText) editCommentDialog.findViewById(R.id.comment);
        editCommentDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editCommentDialog.dismiss();
            }
        });
        editCommentDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String comment = editCommentEditText.getText().toString();
                if(comment != null && !comment.equals("")) {
                    // Mode 1 edits comment commentId. When the user kept the old image,
                    // commentImagePath still holds its server URL; a new crop sets photoUri and
                    // empties the path.
                    commentFragment.submitComment(1, comment, commentImageTarget, commentImagePath,  photoUri, commentId);
                    editCommentDialog.dismiss();
                    replyDialog.dismiss();
                }
                else {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
            }
        });
        editImageView = (ImageView) editCommentDialog.findViewById(R.id.commentImage);
        editImageRemoveView = (ImageView) editCommentDialog.findViewById(R.id.commentImageRemove);
        editImageLayout = editCommentDialog.findViewById(R.id.commentImageLayout);

        editCommentDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the edit slot so the next crop is previewed in editImageView and written
                // to the modify crop file.
                commentImageTarget = 1;
                if (Build.VERSION.SDK_INT >= 23) {
                    // Marshmallow 버전 이후의 경우 권한을 얻는다.
                    int checkResult0 = checkSelfPermission(Manifest.permission.CAMERA);
                    int checkResult1 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (checkResult0 == PackageManager.PERMISSION_GRANTED && checkResult1 == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        // 승인이 안되어 있다면 사용자에게 승인을 요청한다.
                        String[] permissions = {
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        requestPermissions(permissions, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        // Clears the edit image the same way as the reply image, but also empties both image
        // caches before hiding the slot.
        editCommentDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentImagePath = "";
                ImageLoader.getInstance().displayImage(commentImagePath, editImageView, AppApplication.imageOptions);
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                editImageLayout.setVisibility(View.GONE);
                clearCommentImage(1);
            }
        });

        // The owner's menu for a tapped comment, offering edit or delete.
        commentModeDialog = new Dialog(TradeInfoActivity.this, R.style.PopupDialog);
        commentModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModeDialog.setContentView(R.layout.dialog_comment_mode);
        commentModeDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                commentModeDialog.dismiss();
                // The text field is filled from commentContent, which the tap handler stored,
                // before the image state is restored.
                editCommentEditText.setText(commentContent);

                if(selectedComment != null) {
                    CommentVO comment = selectedComment;
                    // An empty image or the literal text "null" both count as no image; the slot
                    // is hidden and no path is kept.
                    if (comment.image.equals("") || comment.image.equals("null")) {
                        editImageLayout.setVisibility(View.GONE);
                        commentImagePath = "";
                    }
                    else {
                        ImageLoader.getInstance().displayImage(comment.image, editImageView, AppApplication.imageOptions);
                        editImageLayout.setVisibility(View.VISIBLE);
                        // Keeps the existing server URL so an edit that doesn't touch the image
                        // sends it back unchanged.
                        commentImagePath = comment.image;
                    }
                    editCommentDialog.show();
                }

            }
        });

        commentModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 2 deletes comment commentId; it sends empty text, slot 0, no path and no
                // photo.
                commentFragment.submitComment(2, "", 0, "", null, commentId);
                replyDialog.dismiss();

            }
        });
        commentModeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentModeDialog.dismiss();
            }
        });

        // A full-screen image dialog whose window is stretched to match the parent in both
        // directions.
        imageDialog = new Dialog(TradeInfoActivity.this, R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);
        WindowManager.LayoutParams layoutParams = imageDialog.getWindow().getAttributes();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(layoutParams);
        imageDialogView = (ImageView) imageDialog.findViewById(R.id.image);
        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
            }
        });

        // 경고 다이얼로그 세팅
        warningDialog = new Dialog(TradeInfoActivity.this, R.style.PopupDialog);
        // Not cancelable; only its OK button closes it. requestTradeInfo fills the date and
        // message and shows it when the listing carries a warning.
        warningDialog.setContentView(R.layout.dialog_warning);
        warningDialog.setCancelable(false);
        warningDateTV = warningDialog.findViewById(R.id.date);
        warningMsgTV = warningDialog.findViewById(R.id.msg);
        warningDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warningDialog.dismiss();
            }
        });
    }

    /**
     * Marks the listing complete on the server and shows the server's "msg" as a toast. It does
     * nothing when loadingDialog was never built.
     */
    private void requestTradeComplete() {
        if(loadingDialog != null) {
            loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tradeId);

            String url = "https://app.example:40398/td/tradeCpUpdate";
            HttpHandler.request(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    // Whatever message the server returns is shown as is; an empty "msg" still
                    // produces a toast call with empty text.
                    String msg = response.optString("msg", "");
                    Utils.showToast(getApplicationContext(), msg);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);

                    loadingDialog.dismiss();
                    AppApplication.showConnectError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Loads the listing. The response fills the header, the two TradeVO objects and contentArray,
     * shows the owner or visitor controls and any warning, then schedules the pager setup.
     */
    private void requestTradeInfo() {
        RequestParams params = new RequestParams();
        String url;
        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());
        params.put("td", tradeId);
        params.put("news", newsFlag);
        params.put("adver", adverId);

        // Signed-in users hit the authenticated variant of the info endpoint; others hit the
        // public one, with the same parameters in both cases.
        if(Utils.isLoggedIn()) {
            url = "https://app.example:40398/td/getInfoAuth";
        }
        else {
            url = "https://app.example:40398/td/getInfo";
        }

        HttpHandler.request(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("Info Response = "+response.toString());

                // All work is skipped when the bound settings button is null, which leaves the
                // data layout hidden.
                if (mSettingIB != null) {
                    // Content 문서 파싱
                    try {
                        // getJSONArray throws when "content" is missing or not an array; that is
                        // caught separately so the main info block below still runs.
                        JSONArray array  = response.getJSONArray("content");
                        if(array != null && array.length() > 0) {
                            contentArray = array;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject body = response.getJSONObject("info");
                        videoUrl = Utils.sanitizeString(body.optString("video", ""));
                        // A non-empty video URL reveals the video button and a toast points the
                        // user to it.
                        if(!videoUrl.equals("")) {
                            mVideoLayout.setVisibility(View.VISIBLE);
                            Utils.showToast(getApplicationContext(), "오른쪽 위에 동영상 버튼을 누르시면 동영상을 보실 수 있습니다.");
                        }

                        targetMemberId = body.optInt("tm", 0);
                        // The owner sees the settings button; anyone else sees exactly one
                        // favorite button chosen by the "favorite" flag (0 is unfavorited).
                        if(Integer.toString(targetMemberId).equals(AppApplication.getMemberNo())) {
                            mSettingIB.setVisibility(View.VISIBLE);
                        }
                        else {
                            int favorite = body.optInt("favorite", 0);
                            if(favorite == 0) {
                                mFavoriteN.setVisibility(View.VISIBLE);
                            }
                            else {
                                mFavoriteP.setVisibility(View.VISIBLE);
                            }
                        }


                        String mainImage = Utils.sanitizeString(body.optString("image", ""));
                        mainImageUrl = mainImage;
                        String other = Utils.sanitizeString(body.optString("other", ""));
                        // getJSONObject throws when "updateDate" is missing, which jumps to the
                        // catch below, shows the failure toast and closes the screen.
                        long date =  body.getJSONObject("updateDate").optLong("time", 0);

                        // 오늘 수정된 글이면 시간만, 아니면 날짜를 표시
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                        Date sysDate = new Date();
                        Date bDate = new Date(date);
                        String dateText;
                        // Both dates are formatted as year.month.day and compared. An update from
                        // earlier today shows only a time such as 14:05; an older one shows its
                        // full date.
                        if(dateFormat.format(sysDate).equals(dateFormat.format(bDate))){
                            dateFormat = new SimpleDateFormat("HH:mm");
                            dateText = dateFormat.format(date);
                        }
                        else {
                            dateText = dateFormat.format(date);
                        }

                        String dateFormatText = dateText;

                        final String race = Utils.sanitizeString(body.optString("race", ""));
                        int sex = body.optInt("sex", 0);
                        String weight = Utils.sanitizeString(body.optString("weight", ""));
                        int state = body.optInt("state", 0);
                        String title = Utils.sanitizeString(body.optString("title", ""));
                        String feature = Utils.sanitizeString(body.optString("feature", ""));
                        int price = body.optInt("price", 0);
                        String name = Utils.sanitizeString(body.optString("name", ""));
                        String vac = Utils.sanitizeString(body.optString("vac", ""));
                        final String location = Utils.sanitizeString(body.optString("location", ""));
                        String age =  Utils.sanitizeString(body.optString("age", ""));
                        int ageNum = body.optInt("ageNum", 0);
                        int neuter = body.optInt("neuter", 0);
                        String phone = Utils.sanitizeString(body.optString("phone", ""));

                        // 제목 삽입 및 데이터 삽입
                        mTitleTV.setText(title);
                        tradeTitle = title;
                        // The field takes the raw "location" text while the local location used
                        // for the VO objects is sanitized.
                        TradeInfoActivity.this.location = body.optString("location", "");

                        // The main image is a square of screen width / 2.5, truncated to int; a
                        // 1080 px wide screen gives 432 px per side.
                        int imageSize = (int)(Utils.getScreenWidth(getApplicationContext()) / 2.5);

                        mMainIV.getLayoutParams().width = imageSize;
                        mMainIV.getLayoutParams().height = imageSize;
                        TradeInfoActivity.this.mainImage = mainImage;
                        ImageLoader.getInstance().displayImage(mainImage, mMainIV, AppApplication.mainImageOptions);
                        mMainNameTV.setText(name);
                        mMainRaceTV.setText(race);
                        mMainAgeTV.setText(age);

                        // An ageNum above 0, or exactly -1, is formatted by
                        // Utils.formatMonthsAsYearsMonths; zero and other negatives fall back to
                        // the "age" text.
                        if(ageNum > 0 || ageNum == -1) {
                            mMainAgeTV.setText(Utils.formatMonthsAsYearsMonths(ageNum));
                        }
                        else {
                            mMainAgeTV.setText(age);
                        }

                        mMainSexTV.setText(Utils.getGenderText(sex));
                        // A price of 0 shows the free-adoption label; any other price is formatted
                        // by Utils.formatIntWithCommas with the won suffix appended.
                        mMainPriceTV.setText(price == 0 ? "무료 분양" :  Utils.formatIntWithCommas(price) + "원");
                        mSafeLayout.setVisibility(View.GONE);

                        // tradeVo collects the animal details for page 1. The adapter reads it
                        // when the pager is built, so it has to be set before setupViewPager runs.
                        tradeVo = new TradeVO();
                        tradeVo.image = mainImage;
                        tradeVo.other = other;
                        tradeVo.date = dateFormatText;
                        tradeVo.race = race;
                        tradeVo.sex = sex;
                        tradeVo.weight = weight;

                        tradeVo.state = state;
                        tradeVo.title = title;
                        tradeVo.feature = feature;
                        tradeVo.price = price;
                        tradeVo.vac = vac;
                        tradeVo.location = location;
                        tradeVo.age = age;
                        tradeVo.ageNum = ageNum;
                        tradeVo.name = name;
                        tradeVo.neuter = neuter;

                        String condi = Utils.sanitizeString(body.optString("condi", ""));
                        String nick = Utils.sanitizeString(body.optString("nick", ""));
                        String profileImage = Utils.sanitizeString(body.optString("mbImage", ""));
                        String safeDate = Utils.sanitizeString(body.optString("safeDate", ""));
                        String safeMethod = Utils.sanitizeString(body.optString("safeMethod", ""));

                        // sellerVo collects the poster's profile and the safe-trade fields for
                        // page 2.
                        sellerVo = new TradeVO();
                        sellerVo.memberImage = profileImage;
                        sellerVo.nick = nick;
                        memberNick = nick;

                        sellerVo.condi = condi;
                        sellerVo.location = location;
                        sellerVo.price = price;
                        sellerVo.safeDate = safeDate;
                        sellerVo.safeMethod = safeMethod;
                        sellerVo.phone = phone;

                        // 경고 날짜를 받아온다.
                        final int tradeWarning = body.optInt("wr", 0);
                        // A positive "wr" means the listing carries a warning; the dates and
                        // message are shown in warningDialog, provided initDialogs has built its
                        // views.
                        if(tradeWarning > 0) {
                            // 경고 사용 중이며, 날짜를 받아오고 적용시킴
                            String wrStart = Utils.sanitizeString(body.optString("wrStart", ""));
                            String wrEnd = Utils.sanitizeString(body.optString("wrEnd", ""));
                            String wrMsg = Utils.sanitizeString(body.optString("wrMsg", ""));

                            if(warningDateTV != null) {
                                String date1 = "";
                                // With no start date the text reads "until <end>"; otherwise it
                                // shows "<start> ~ <end>".
                                if (wrStart.equals("")) {
                                    // 종료일만 있을 경우
                                    date1 = "경고일 : " + wrEnd + "까지";
                                } else {
                                    date1 = "경고일 : " + wrStart + " ~ " + wrEnd;
                                }

                                warningDateTV.setText(date1);
                                warningMsgTV.setText(wrMsg);
                                warningDialog.show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "해당 게시글의 정보를 가져오지 못했습니다.", Toast.LENGTH_LONG).show();
                        // A malformed info block closes the screen after the toast; the pager
                        // setup below is still posted.
                        finish();
                    }

                    // Posting defers setupViewPager until this callback has returned, by which
                    // time tradeVo, sellerVo and contentArray hold this response's values.
                    Handler handler = new Handler(getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setupViewPager();
                        }
                    });

                    // The chat, buy and share bar appears only for visitors, the same rule the
                    // page listener applies on tabs 0 to 2.
                    if(!Integer.toString(targetMemberId).equals(AppApplication.getMemberNo())) {
                        mBottomLayout.setVisibility(View.VISIBLE);
                    }

                    mDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.showConnectError(getApplicationContext());
            }
        });
    }

    /**
     * Deletes the listing. The id guard rejects 0, the default when the "trade" extra is absent,
     * and -1.
     */
    private void requestRemoveTrade() {

        if (tradeId != 0 && tradeId != -1) {
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tradeId);

            loadingDialog.show();
            String url = "https://app.example:40398/td/requestRemoveTd";
            HttpHandler.request(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    int result = response.optInt("result", 0);

                    // 100 confirms deletion and closes the screen; 101 reports an invalid request,
                    // 102 that only pre-trade listings can be deleted, and 103 a failure to retry.
                    // Any other code shows nothing.
                    switch (result) {
                        case 100:
                            Toast.makeText(getApplicationContext(), "분양 게시글이 삭제되었습니다.", Toast.LENGTH_LONG).show();
                            finish();
                            break;

                        case 101:
                            Toast.makeText(getApplicationContext(), "잘못된 접근입니다.", Toast.LENGTH_LONG).show();
                            break;

                        case 102:
                            Toast.makeText(getApplicationContext(), "거래전인 분양 게시글만 삭제를 할 수 있습니다.", Toast.LENGTH_LONG).show();
                            break;

                        case 103:
                            Toast.makeText(getApplicationContext(), "삭제 중 문제가 발생했습니다.\n다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            break;

                        default:
                            break;
                    }

                    Utils.logDebug("Remove Trade  = " + response.toString());

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    loadingDialog.dismiss();
                    AppApplication.showConnectError(getApplicationContext());
                }
            });
        }
        else {
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server to refresh the listing's time and shows its "msg" as a toast; nothing is
     * sent when loadingDialog is null.
     */
    private void requestTimeUpdate() {

        if(loadingDialog != null) {
            loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tradeId);

            String url = "https://app.example:40398/td/tradeTimeUpdate";
            HttpHandler.request(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    String msg = response.optString("msg", "");
                    Utils.showToast(getApplicationContext(), msg);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);

                    loadingDialog.dismiss();
                    AppApplication.showConnectError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Sends the adoption application from the consent dialog. A missing trade id (0) stops with a
     * toast asking the user to re-enter the screen.
     */
    private void requestJoin() {

        if (tradeId == 0) {
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n이전 화면으로 나갔다가 다시 들어와서 신청해 주세요.", Toast.LENGTH_LONG).show();
        }
        else {
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tradeId);

            loadingDialog.show();

            String url = "https://app.example:40398/td/requestJoin";
            HttpHandler.request(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    int result = response.optInt("result", 0);
                    // On 100 the consent dialog closes after the success toast; 102 reports an
                    // existing application and any other code a generic error, leaving the dialog
                    // open.
                    if(result == 100) {
                        Toast.makeText(getApplicationContext(), "입양 신청이 완료되었습니다.\n분양자가 수락하면 바로 분양이 시작됩니다.", Toast.LENGTH_LONG).show();
                        if(buyAskDialog != null && buyAskDialog.isShowing()) {
                            buyAskDialog.dismiss();
                        }
                    }
                    else if (result == 102) {
                        Toast.makeText(getApplicationContext(), "이미 입양 신청을 했습니다.", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "에러가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    loadingDialog.dismiss();
                    AppApplication.showConnectError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Builds a fresh adapter on every call, so each listing reload rebuilds the four fragments
     * from the newest fields.
     */
    private void setupViewPager() {

        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {

                Utils.logDebug("Position == "+position);
                // Tabs 0 to 2 show the action bar for visitors and hide the comment bar; tab 3
                // hides the action bar and shows the comment bar for everyone, owner included.
                switch (position) {
                    case 0:
                        if(!Integer.toString(targetMemberId).equals(AppApplication.getMemberNo())) {
                            mBottomLayout.setVisibility(View.VISIBLE);
                        }

                        if(mCommentLayout.getVisibility() == View.VISIBLE) {
                            mCommentLayout.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if(!Integer.toString(targetMemberId).equals(AppApplication.getMemberNo())) {
                            mBottomLayout.setVisibility(View.VISIBLE);
                        }

                        if(mCommentLayout.getVisibility() == View.VISIBLE) {
                            mCommentLayout.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if(!Integer.toString(targetMemberId).equals(AppApplication.getMemberNo())) {
                            mBottomLayout.setVisibility(View.VISIBLE);
                        }

                        if(mCommentLayout.getVisibility() == View.VISIBLE) {
                            mCommentLayout.setVisibility(View.GONE);
                        }
                        break;

                    case 3:
                        if (mBottomLayout.getVisibility() == View.VISIBLE) {
                            mBottomLayout.setVisibility(View.GONE);
                        }

                        if(mCommentLayout.getVisibility() == View.GONE) {
                            mCommentLayout.setVisibility(View.VISIBLE);
                        }

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 with four pages keeps every page alive, so the comment fragment is created
        // with the pager rather than on first visit.
        mViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per page, and the adapter supplies no titles;
        // setupTabs then fills them, and it has to run afterwards because getTabAt(i) needs the
        // tabs to exist.
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabs();
    }

    /**
     * Shows or hides the preview slot chosen by target (0 comment bar, 1 edit dialog, 2 reply
     * dialog); any other target changes nothing.
     */
    private void setCommentImageVisible(int target, boolean show) {
        if (target == 0) {
            if (show) {
                mCommentImageLayout.setVisibility(View.VISIBLE);
            } else {
                mCommentImageLayout.setVisibility(View.GONE);
            }
        }
        else if (target == 1) {
            if (show) {
                editImageLayout.setVisibility(View.VISIBLE);
            } else {
                editImageLayout.setVisibility(View.GONE);
            }
        }
        else if (target == 2) {
            if (show) {
                replyImageLayout.setVisibility(View.VISIBLE);
            } else {
                replyImageLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sends 1 to add and 0 to remove a favorite. The buttons follow the server's answer rather
     * than the request: result 1 shows the filled button, and anything else shows the empty one.
     */
    private void requestFavorite(final int type) {

        if(!favoriteInProgress) {
            // The flag blocks overlapping requests; each of the three callbacks resets it.
            favoriteInProgress = true;

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());
            params.put("favorite", type);
            params.put("td", tradeId);

            String url = "https://app.example:40398/td/favorite";
            HttpHandler.request(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    favoriteInProgress = false;
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    favoriteInProgress = false;

                    if (mFavoriteN != null) {
                        int result = response.optInt("result", 0);

                        if(result == 1) {
                            mFavoriteN.setVisibility(View.GONE);
                            mFavoriteP.setVisibility(View.VISIBLE);
                            Toast.makeText(getApplicationContext(), "찜추가!", Toast.LENGTH_LONG).show();

                        } else {
                            mFavoriteN.setVisibility(View.VISIBLE);
                            mFavoriteP.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "찜해제!", Toast.LENGTH_LONG).show();

                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    favoriteInProgress = false;
                    AppApplication.showConnectError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Inflates tab_layout for each title and installs it as tab i's custom view, taking the
     * inflater from the activity when none is set.
     */
    private void setupTabs() {

        if (inflater == null) {
            inflater = getLayoutInflater();
        }

        for (int i = 0; i < tabTitles.size(); i++) {
            View tabItemView = inflater.inflate(R.layout.tab_layout, null);
            ((TextView) tabItemView.findViewById(R.id.title)).setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(tabItemView);
        }
    }

    private void setBuyInProgress(boolean inProgress) {
        this.buyInProgress = inProgress;
    }

    /**
     * Used by every member-only action: a toast says the feature is for members, then the login
     * dialog opens.
     */
    private void showLoginRequired() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        // loginDialog is created in onResume, which always runs before a click can reach this.
        loginDialog.show();
    }

    /**
     * Checks with the server before editing. Result 100 opens the edit screen under request code
     * 1000; any other result says only listings not yet adopted can be edited.
     */
    private void checkUpdateStatus() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());
        params.put("td", tradeId);

        loadingDialog.show();
        String url = "https://app.example:40398/td/updateStatusCheck";
        HttpHandler.request(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                int result = response.optInt("result", 0);
                if(result == 100) {
                    // 게시글을 수정할 수 있는 상태이므로 수정화면으로 들어가게 만듬
                    Intent intent = new Intent(TradeInfoActivity.this, QnsdidModifyActivity.class);
                    intent.putExtra("td", tradeId);
                    startActivityForResult(intent, 1000);
                } else {
                    // 수정 불가하다고 메세지 보냄
                    Toast.makeText(getApplicationContext(), "분양 전의 게시글만 수정이 가능합니다.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                loadingDialog.dismiss();
                AppApplication.showConnectError(getApplicationContext());
            }
        });
    }


    /**
     * Routes four kinds of results: camera capture and album pick both lead into the crop screen,
     * the crop result fills the chosen preview slot, and result code 1000 reloads the listing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera capture writes to the file named in photoUri, so a null photoUri leaves nothing
        // to crop.
        if (requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            Uri uri = photoUri;
            if (uri != null) {
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(photoUri.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (exif != null) {
                    // The orientation tag is read and passed to Utils.getExifRotationDegrees; the
                    // returned value is not kept.
                    Utils.getExifRotationDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                }

                File imageDir = new File(Constants.boastDir);
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                // Announces the changed file before the crop screen reads it.
                getContentResolver().notifyChange(uri, null);
                CropImage.ActivityBuilder builder = CropImage.activity(uri);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                // Slot 0 crops to the comment-bar file and the other slots to the modify file; the
                // 500:500 ratio makes every crop square.
                builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + (commentImageTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));
                builder.setAspectRatio(500, 500);
                builder.start(TradeInfoActivity.this);
            }
        }
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked; the photo chooser is dismissed
            // in every case.
            final CropImageView.CropResult result = CropImage.getActivityResult(data);
            photoChoiceDialog.dismiss();

            if (resultCode == Activity.RESULT_OK) {
                // The crop output replaces photoUri, and commentImagePath is emptied below so the
                // new local file is the only image for this slot.
                photoUri = result.getUri();

                String uri = Uri.fromFile(new File(photoUri.getPath())).toString();
                // The preview goes to the view chosen by commentImageTarget; any target other than
                // 0 or 1 uses the reply preview.
                if (commentImageTarget == 0) {
                    ImageLoader.getInstance().displayImage(uri, mCommentIV, AppApplication.imageOptions);
                } else if (commentImageTarget == 1) {
                    ImageLoader.getInstance().displayImage(uri, editImageView, AppApplication.imageOptions);
                } else {
                    ImageLoader.getInstance().displayImage(uri, replyImageView, AppApplication.imageOptions);
                }
                setCommentImageVisible(commentImageTarget, true);
                commentImagePath = "";
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error or a cancel drops photoUri, so no image goes with the next comment
                // from that pick.
                photoUri = null;
                result.getError();

            } else {
                photoUri = null;
            }
        }
        else if (requestCode == albumRequestCode) {
            // The picker returns the file path in "photo"; null, empty and the literal "null" are
            // all ignored, so no crop starts.
            if (data != null) {
                String photoPath = data.getStringExtra("photo");
                if (photoPath != null && !photoPath.equals("null") && !photoPath.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(photoPath)));
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + (commentImageTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));
                    builder.setAspectRatio(500, 500);
                    builder.start(TradeInfoActivity.this);
                }
            }
        }
        else if ((requestCode != cropRequestCode || resultCode != 200) && resultCode == 1000) {
            // Reloads the listing when a screen returns result code 1000.
            requestTradeInfo();
        }
    }

    /**
     * Handles every tap bound by ButterKnife; actions for members go through Utils.isLoggedIn and
     * show the login prompt otherwise.
     */
    @OnClick
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.mainImage:
                // An empty main image URL, as before the listing loads, makes the tap do nothing.
                if(!mainImage.equals("")) {
                    Intent intent = new Intent(TradeInfoActivity.this, TouchImageViewActivity.class);
                    intent.putExtra("image", mainImage);
                    startActivity(intent);
                }
                break;

            case R.id.videoLayout:
                if(!videoUrl.equals("")) {
                    // The video opens in the in-app web view with titleLayout 1.
                    startActivity(new Intent(TradeInfoActivity.this, WebViewActivity.class)
                            .putExtra("url", videoUrl)
                            .putExtra("titleLayout", 1));
                }
                break;
            case R.id.mainDetailInfoLayout:
                requestInfoChangeDetail();
                break;
            case R.id.mainMemberDetailInfoLayout:
                // The member detail screen gets the trade id and the poster's nickname, and only
                // signed-in users can open it.
                if(Utils.isLoggedIn()) {
                    Intent intent = new Intent(TradeInfoActivity.this, TradeDetailInfoActivity.class);
                    intent.putExtra("td", tradeId);
                    intent.putExtra("tm", memberNick);
                    startActivity(intent);
                }
                else {
                    showLoginRequired();
                }
                break;

            case R.id.favorite_n:
                if(Utils.isLoggedIn()) {
                    // The empty-heart button adds a favorite (1) and the filled one removes it
                    // (0).
                    requestFavorite(1);
                }
                else {
                    showLoginRequired();
                }

                break;

            case R.id.favorite_p:
                if(Utils.isLoggedIn()) {
                    requestFavorite(0);
                }
                else {
                    showLoginRequired();
                }

                break;

            case R.id.commentImageRemove:
                // Removes the comment bar's attached image: the temporary file, photoUri and
                // commentImagePath are cleared, then the slot is hidden.
                clearCommentImage(0);
                setCommentImageVisible(0, false);
                break;


            case R.id.setting:
                // 설정을 띄움
                if(settingDialog != null) {
                    settingDialog.show();
                }
                break;

            case R.id.bottom_buy_layout:
                {
                    if(Utils.isLoggedIn()) {
                        // Buy and chat both pass through the phone-auth check, with type 1 for buy
                        // and 0 for chat, before the possibility check.
                        checkMemberAuth(1);
                    }
                    else {
                        showLoginRequired();
                    }
                }
                break;

            case R.id.bottom_chat_layout:
                {
                    if(Utils.isLoggedIn()) {
                        checkMemberAuth(0);
                    }
                    else {
                        showLoginRequired();
                    }
                }
                break;

            case R.id.bottom_share_layout:
                {
                    if(shareDialog == null) {
                        shareDialog = new ShareDialog(TradeInfoActivity.this, R.style.PopupDialog);
                    }
                    // The share content is refreshed on every tap from the fields of the last
                    // listing load.
                    shareDialog.setContentInfoWithCategory(tradeTitle, mainImageUrl, location, tradeId, tradeType);
                    shareDialog.show();
                }
                break;

            case R.id.commentRegi:
                if (Utils.isLoggedIn()) {
                    // An empty comment is rejected with a toast. Otherwise the keyboard closes,
                    // the field is cleared and a top-level comment (parent 0, slot 0) is sent with
                    // any attached photo.
                    String comment = mCommentET.getText().toString();
                    if(comment.equals("")) {
                        Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    }
                    else {
                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);

                        mCommentET.setText("");
                        commentFragment.submitComment(0, comment, 0, commentImagePath, photoUri, 0);
                    }

                } else {
                    showLoginRequired();
                }
                break;

            case R.id.reportLayout: {
                // The report screen gets the trade id with "tp" set to 0.
                Intent reportIntent = new Intent(TradeInfoActivity.this, ReportDialog.class);
                reportIntent.putExtra("td", tradeId);
                reportIntent.putExtra("tp", 0);
                startActivity(reportIntent);
                break;
            }
            case R.id.commentPhoto: {
                // All three slots are cleared before the comment-bar slot is chosen, so no image
                // from an earlier reply or edit remains in photoUri or commentImagePath.
                clearCommentImage(1);
                clearCommentImage(2);
                clearCommentImage(0);
                commentImageTarget = 0;
                if (Build.VERSION.SDK_INT >= 23) {
                    // Marshmallow 버전 이후의 경우 권한을 얻는다.
                    int checkResult0 = checkSelfPermission(Manifest.permission.CAMERA);
                    int checkResult1 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (checkResult0 == PackageManager.PERMISSION_GRANTED && checkResult1 == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        // 승인이 안되어 있다면 사용자에게 승인을 요청한다.
                        String[] permissions = {
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        requestPermissions(permissions, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            }
        }
    }

    /**
     * Reads the listing id and flags from the intent, fills the four tab titles in the order
     * getItem expects, builds the dialogs, then starts the listing request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_trade_info);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        tradeId = intent.getIntExtra("trade", 0);
        // The first tab is the introduction page; the titles that follow give the profile,
        // adoption details and comments tabs, matching adapter positions 1 to 3.
        tabTitles.add("소개글");

        final int type = intent.getIntExtra("type", 0);
        newsFlag = intent.getIntExtra("news", 0);
        adverId = intent.getIntExtra("adver", 0);

        tradeType = type;

        if (type == 101 || type == 100 || type == 105 || type == 104) {
            tabTitles.add("프로필");
        } else {
            tabTitles.add("프로필");
        }

        tabTitles.add("분양정보");
        tabTitles.add("댓글");

        // The data area stays hidden until requestTradeInfo succeeds and reveals it.
        mDataLayout.setVisibility(View.GONE);
        mDetailLayout.setVisibility(View.VISIBLE);
        // Dialogs must exist before the request starts, because its callbacks show the warning
        // dialog and other handlers use the loading dialog.
        initDialogs();
        requestTradeInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created lazily on first resume and kept afterwards, so showLoginRequired always finds
        // one.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(TradeInfoActivity.this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * A login through the dialog triggers nothing here; the screen keeps its current data.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String message) {

    }
}
