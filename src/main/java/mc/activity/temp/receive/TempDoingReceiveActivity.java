/*
 * Shows one in-progress record from the receiving side and lets the member chat about it, offer
 * one of their own posts, complete or cancel it, and read and write its comments. onCreate reads
 * tempId and targetId from the intent, builds every dialog in initDialogs and calls loadDoingInfo.
 * That response fills the header views, contentArray, animalInfo and tempInfo before a posted
 * setupViewPager hands them to the four pager pages. Comment actions from the bottom bar and the
 * mode, reply and modify dialogs all end in commentFragment.sendComment and share commentNo,
 * commentImageType, commentImageUrl and photoUri. A picked picture goes from the album or camera
 * through the cropper, and onActivityResult shows it in the slot commentImageType names; each
 * server call posts the member number and token.
 */
package mc.activity.temp.receive;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import mc.activity.chat.ChatActivity;
import mc.activity.qnsdid.QnsdidModifyActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.temp.send.TempSendAnimalInfoFragment;
import mc.fragment.temp.send.TempSendCommentFragment;
import mc.fragment.temp.send.TempSendInfoFragment;
import mc.fragment.trade.TradeContentFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnCommentListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.view.ShareDialog;
import mc.vo.CommentVO;
import mc.vo.temp.TempVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the receiving side of one in-progress record. It implements OnLoginListener so
 * onResume can register it with the LoginDialog that showMemberOnlyMessage opens; both callbacks
 * at the end of the class are empty, so a login through that dialog does not reload anything on
 * this screen.
 */
public class TempDoingReceiveActivity extends BaseFragmentActivity implements OnLoginListener {
    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.dataLayout)
    protected LinearLayout mDataLayout;

    @BindView(R.id.mainName)
    protected TextView mMainNameTV;
    @BindView(R.id.mainRace)
    protected TextView mMainRaceTV;
    @BindView(R.id.mainAge)
    protected TextView mMainAgeTV;
    @BindView(R.id.mainSex)
    protected TextView mMainSexTV;
    @BindView(R.id.mainPrice)
    protected TextView mMainPriceTV;

    @BindView(R.id.mainImage)
    protected ImageView mMainIV;
    @BindView(R.id.safeText)
    protected TextView mSafeTextTV;
    @BindView(R.id.safeLayout)
    protected LinearLayout mSafeLayout;
    @BindView(R.id.reportLayout)
    protected LinearLayout mReportLayout;

    /**
     * The tabs and pager are wired together in setupViewPager; the tabs get their custom title
     * views from tabTitles in setupTabs, which needs the tabs that setupWithViewPager creates
     * first.
     */
    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;
    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    /**
     * mBottomLayout and mCommentLayout swap visibility in the page listener: pages 0 to 2 show the
     * bottom action bar and hide the comment bar, while page 3 does the reverse.
     */
    @BindView(R.id.bottomLayout)
    protected LinearLayout mBottomLayout;
    @BindView(R.id.commentLayout)
    protected LinearLayout mCommentLayout;
    @BindView(R.id.setting)
    protected ImageButton mSettingIB;

    /**
     * Only one of the two favourite buttons is meant to be visible at a time. requestFavorite
     * swaps them from the server result, and loadDoingInfo sets mFavoriteN to INVISIBLE, which
     * hides it but keeps its space in the layout.
     */
    @BindView(R.id.favorite_n)
    protected ImageButton mFavoriteN;
    @BindView(R.id.favorite_p)
    protected ImageButton mFavoriteP;

    /**
     * The bottom comment bar: its text field, preview image and preview frame. Comment image type
     * 0 writes its cropped preview into mCommentIV and shows or hides mCommentImageLayout.
     */
    @BindView(R.id.commentText)
    protected EditText mCommentET;
    @BindView(R.id.commentImage)
    protected ImageView mCommentIV;
    @BindView(R.id.commentImageLayout)
    protected FrameLayout mCommentImageLayout;

    /**
     * Every dialog is built once in initDialogs, which onCreate runs before loadDoingInfo; the
     * click handlers and network callbacks assume these fields are already set. loadingDialog is
     * shown by most requests and closed with dismiss or hide in their callbacks.
     */
    private Dialog imageDialog,
            settingDialog,
            deleteDialog,
            photoDialog,
            commentRegiDialog,
            replyCommentDialog,
            loadingDialog,
            buyAskDialog,
            requestRegiDialog,
            receiveListDialog,
            contractDialog,
            doingModeDialog,
            completeDialog,
            cancelDialog,
            identityDialog,
            warningDialog,
            commentModifyDialog,
            commentModeDialog;

    /**
     * Views found inside dialogs in initDialogs. replyImageView and commentImageFrame belong to
     * the reply dialog (image type 2), modifyCommentImage and modifyCommentImageLayout to the
     * modify dialog (type 1), and imageView to the full-screen imageDialog.
     */
    private ImageView commentRemoveIV, replyImageView, modifyCommentImage, modifyCommentImageRemove,
            imageView;
    private FrameLayout commentImageFrame, modifyCommentImageLayout;
    private EditText replyCommentET, commentRegiET, modifyCommentET;
    /**
     * Rows of contractDialog. The chat, phone and SMS rows use partnerNo and phoneNumber, which
     * hold the values of the last successful loadDoingInfo response.
     */
    private LinearLayout chatLayout, phoneLayout, smsLayout, doneLayout, clearLayout;
    private TextView warningDate, warningMsg;
    private CheckBox accessCheck;

    private LoginDialog loginDialog;
    private LayoutInflater inflater;

    /**
     * Tab titles added in onCreate, four in all. Their count is the pager's page count and the
     * loop bound in setupTabs, and the order they are added in must match the cases 0 to 3 in
     * ViewPagerAdpater.getItem.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Local picture that goes out with the next comment request. openCamera points it at the
     * camera file, a successful crop replaces it with the crop output, and clearCommentImage,
     * onCommentRefresh and a failed or cancelled crop set it back to null.
     */
    private Uri photoUri;

    private ViewPagerAdpater viewPagerAdapter;
    private TempSendCommentFragment commentFragment;

    /**
     * Header values filled by loadDoingInfo. title is also put into mTitleTV, which
     * requestPossible reads back as the title of a new chat.
     */
    private String title, location, imageUrl, nickname;
    /**
     * These three start as empty strings rather than null. Before info loads, the dial row builds
     * a bare "tel:" URI from phoneNumber. commentImageUrl holds the server image kept on a
     * modified comment, with "" meaning none; commentText holds the selected comment's text for
     * the modify dialog.
     */
    private String phoneNumber = "", commentImageUrl = "", commentText = "";

    /**
     * The comment last tapped with status 1, or null. The modify row of commentModeDialog reads
     * its image and does nothing at all while it is null.
     */
    private CommentVO selectedComment;

    /**
     * Built fresh in loadDoingInfo and handed to the profile and info pages by getItem; both are
     * null until the first successful info response.
     */
    private TempVO animalInfo, tempInfo;
    /**
     * Intro page data from the response key "content". It stays at its previous value, null at
     * first, when that key is missing or holds an empty array.
     */
    private JSONArray contentArray;

    /**
     * tempId comes from the intent extra "temp" and defaults to 0. requestJoin refuses 0 and
     * requestRemoveTrade refuses 0 and -1; the other requests send it unchecked.
     */
    private int tempId = 0;
    /**
     * targetId comes from the intent extra "target", also defaulting to 0, and goes to the info,
     * complete and cancel requests.
     */
    private int targetId = 0;
    /**
     * Member number from the info key "tm"; it is the chat partner when requestPossible opens a
     * chat with result "t" 0.
     */
    private int targetMemberId = 0;
    /**
     * partnerNo is the info key "tgm" and is the chat target of the contract dialog. commentNo and
     * commentPosition are set by onCommentSelected. commentImageType picks which comment slot a
     * cropped picture fills: 0 the bottom bar, 1 the modify dialog, 2 the reply dialog.
     */
    private int partnerNo, commentNo, commentPosition, commentImageType;
    /**
     * Guards requestPossible so a second tap while its request is pending is ignored; setLoading
     * is its only writer, and every requestPossible callback clears it.
     */
    private boolean loading = false;

    private int amtpType = 0;

    /**
     * Request codes for startActivityForResult. The crop library returns under its own
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE. The code 100 also passed to requestPermissions goes to the
     * permission callback, not to onActivityResult, so it does not collide with cameraRequestCode.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    private int modifyRequestCode = 102;

    /**
     * Rows for receiveListDialog. receiveList is found in initDialogs; receiveItems and
     * receiveAdapter are created together the first time requestPossible adds a row, so both stay
     * null until then.
     */
    private ArrayList<TempVO> receiveItems;
    private RecyclerView receiveList;
    private MyReceiveAdapter receiveAdapter;

    /**
     * Listener given to the comment page by getItem and by onAttachFragment; through it the page
     * can report a tapped comment or ask the activity to reset its picture state.
     */
    private OnCommentListener commentListener = new OnCommentListener() {
        @Override
        public void onCommentSelected(CommentVO comment, int position) {
            // selectedComment is reset first, so a tap on a comment whose status is not 1 leaves
            // nothing selected, while commentNo, commentText and commentPosition keep the values
            // of the earlier tap.
            Utils.logDebug("comment Click");

            int commentMemberNo = comment.memberNo;

            selectedComment = null;

            // Only status 1 opens a dialog. The owner check compares the comment's member number,
            // turned into a string, with AppApplication.getMemberNo(): a match opens the modify
            // and delete menu, anything else opens the reply dialog with its field emptied.
            if (comment.status == 1) {
                selectedComment = comment;

                commentNo = comment.no;
                Utils.logDebug("댓글 수정, 대댓글, 삭제 진행 전 해당 코멘트 = " + commentNo);

                commentText = comment.content;

                commentPosition = position;

                if (Integer.toString(commentMemberNo).equals(AppApplication.getMemberNo())) {
                    Utils.logDebug("내 댓글임 수정 및 삭제만 진행함");
                    commentModeDialog.show();
                } else {
                    Utils.logDebug("대댓글을 시작한다.");
                    replyCommentET.setText("");
                    replyCommentDialog.show();
                }
            }
        }

        @Override
        public void onCommentRefresh() {

            Utils.logDebug("Regi Finish");

            photoUri = null;
            File f = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if (f.exists()) {
                f.delete();
            }
            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.commentImageOptions);
            // The temporary files reuse fixed paths, so both image caches are cleared to keep a
            // later picture at one of those paths from coming back out of the cache.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            setCommentImageVisible(commentImageType, false);
        }
    };

    private int newsType = 0;

    private boolean favoriteBusy = false;
    private boolean authBusy = false;

    /**
     * Checks with the server that the member passed identity verification before a chat or
     * request. type is 0 from the chat button and 1 from the buy button and is handed unchanged to
     * requestPossible. authBusy drops taps while a check is pending, and every callback clears it.
     */
    private void verifyMemberAuth(final int type) {
        if (!authBusy) {
            authBusy = true;

            loadingDialog.show();

            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());

            HttpHandler.post(
                    getApplicationContext(),
                    "https://server.example:40398/td/memberAuthCheck",
                    params,
                    new CustomJsonHttpResponse(
                            getApplicationContext(),
                            "https://server.example:40398/td/memberAuthCheck",
                            params
                    ) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);

                            authBusy = false;
                            loadingDialog.dismiss();

                            Utils.showToast(
                                    getApplicationContext(),
                                    getString(
                                            R.string.serverConnectFail
                                    )
                            );
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            authBusy = false;

                            if (mFavoriteP != null) {
                                loadingDialog.dismiss();

                                // Result 100 passes on to requestPossible; any other value,
                                // including a missing key read as 0, shows identityDialog, whose
                                // ok row opens MyInfoActivity.
                                int errorCode = response.optInt("result", 0);

                                if (errorCode == 100) {
                                    requestPossible(type);
                                } else {
                                    identityDialog.show();
                                }
                            }
                        }

                        // A failure with a text body goes to AppApplication.handleConnectionFail
                        // instead of the server-fail toast that the JSON failure above shows.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            authBusy = false;
                            loadingDialog.dismiss();

                            AppApplication.handleConnectionFail(getApplicationContext());
                        }
                    }
            );
        }
    }

    /**
     * Forgets the picked picture of one comment slot. commentImageUrl is cleared for any type.
     * Type 0 deletes the bottom bar camera file and blanks mCommentIV; types 1 and 2 delete the
     * modify temp file and blank the modify or reply preview; these three also set photoUri to
     * null, while other values clear only the URL. Frames are not hidden here, so callers pair
     * this with setCommentImageVisible or setVisibility.
     */
    private void clearCommentImage(int type) {
        commentImageUrl = "";

        if (type == 0) {
            photoUri = null;
            File f = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");

            if (f.exists()) {
                f.delete();
            }

            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.commentImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if (type == 1) {
            photoUri = null;
            File f = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");

            if (f.exists()) {
                f.delete();
            }

            ImageLoader.getInstance().displayImage("", modifyCommentImage, AppApplication.commentImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if (type == 2) {
            photoUri = null;
            File f = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (f.exists()) {
                f.delete();
            }

            ImageLoader.getInstance().displayImage("", replyImageView, AppApplication.commentImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * Opens the in-app picker for a single photo; its path comes back in the "photo" extra under
     * albumRequestCode and is sent on to the cropper from onActivityResult.
     */
    private void openAlbum() {
        Intent i = new Intent(this, PhotoActivity.class);
        i.putExtra("max", 1);
        startActivityForResult(i, albumRequestCode);
    }

    /**
     * The camera writes to the file given as EXTRA_OUTPUT, and photoUri keeps the same URI so
     * onActivityResult can find the shot. The leading slash in the child name still resolves
     * inside Constants.boastDir, giving the same file that clearCommentImage(0) and
     * onCommentRefresh delete.
     */
    private void openCamera() {
        File path = new File(Constants.boastDir);
        if (!path.exists()) {
            path.mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Constants.boastDir,
                "/TEMP_IMAGE_COMMENT.cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(file));
        photoUri = Uri.fromFile(file);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Asks the server whether the member may go on with this record; "t" carries the caller's type
     * and "type" is fixed at 0. On result 100 the response's own "t" decides: 0 opens a first chat
     * with targetMemberId, anything else lists the member's own posts from "rList" to pick one.
     * Result 101 shows "resultMsg" and other results show nothing. The loading flag makes a second
     * call a no-op until a callback clears it.
     */
    private void requestPossible(int type) {
        if (!loading) {
            setLoading(true);

            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());
            params.put("temp", tempId);
            params.put("t", type);
            params.put("type", 0);

            HttpHandler.post(
                    getApplicationContext(),
                    "https://server.example:40398/temp/possible",
                    params,
                    new CustomJsonHttpResponse(
                            getApplicationContext(),
                            "https://server.example:40398/temp/possible",
                            params
                    ) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            setLoading(false);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            setLoading(false);

                            if (mFavoriteN != null) {
                                int errorCode = response.optInt("result", 0);
                                int t = response.optInt("t", 0);

                                if (errorCode == 100) {

                                    if (t == 0) {
                                        Intent chatIntent = new Intent(TempDoingReceiveActivity.this, ChatActivity.class);

                                        chatIntent.putExtra("trade", tempId);
                                        chatIntent.putExtra("targetMb", targetMemberId);
                                        chatIntent.putExtra("first", 1);
                                        chatIntent.putExtra("type", 1);
                                        chatIntent.putExtra("detailType", 0);
                                        chatIntent.putExtra("title", mTitleTV.getText().toString());

                                        startActivity(chatIntent);
                                    } else {
                                        // Rows from an earlier response are removed before the new
                                        // ones are added, so a repeated request does not leave the
                                        // old rows in the list.
                                        if (receiveItems != null && receiveItems.size() > 0) {

                                            if (receiveAdapter != null) {
                                                receiveItems.clear();
                                                receiveAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        try {
                                            JSONArray joa = response.getJSONArray("rList");

                                            // A missing "rList" key throws and lands in the catch,
                                            // which shows requestRegiDialog just like an empty
                                            // array does, offering to open the post-writing
                                            // screen.
                                            if (joa != null && joa.length() > 0) {
                                                Utils.logDebug("joa string = " + joa.toString());

                                                for (int i = 0; i < joa.length(); i++) {

                                                    JSONObject joo = joa.getJSONObject(i);

                                                    int temp, status;

                                                    String title, image;

                                                    // Row fields use opt reads with defaults, but "date"
                                                    // is read with getJSONObject, so a row without it
                                                    // throws: rows added before it stay in the list,
                                                    // receiveListDialog is not shown and
                                                    // requestRegiDialog opens instead.
                                                    temp = joo.optInt("temp", 0);
                                                    status = joo.optInt("status", 0);
                                                    image = Utils.sanitizeStringValue(joo.optString("image", ""));
                                                    title = Utils.sanitizeStringValue(joo.optString("title", ""));

                                                    // Rows posted today show only the time, older rows
                                                    // the day. Both dates are formatted as two-digit
                                                    // year, month and day joined by dots and compared as
                                                    // strings; a match formats the post time as HH:mm,
                                                    // for example 14:05, otherwise with the dotted day
                                                    // pattern. A missing "time" defaults to 0, the
                                                    // epoch. format takes the long directly, which
                                                    // DateFormat accepts as milliseconds.
                                                    Date now = new Date();
                                                    long time = joo.getJSONObject("date").optLong("time", 0);
                                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy.MM.dd.");
                                                    String today = simpleDateFormat.format(now);
                                                    String postDay = simpleDateFormat.format(new Date(time));

                                                    String dateFormat;

                                                    if (today.equals(postDay)) {
                                                        dateFormat = new SimpleDateFormat("HH:mm").format(time);
                                                    } else {
                                                        dateFormat = simpleDateFormat.format(time);
                                                    }

                                                    TempVO tvo = new TempVO(temp, status, image, title, dateFormat);

                                                    // The adapter, its list and a vertical layout
                                                    // manager are set up on the first row of the first
                                                    // non-empty response and reused by every later
                                                    // response.
                                                    if (receiveAdapter == null) {
                                                        receiveItems = new ArrayList<>();
                                                        receiveAdapter = new MyReceiveAdapter();

                                                        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                                                        llm.setOrientation(LinearLayoutManager.VERTICAL);

                                                        receiveList.setLayoutManager(llm);

                                                        receiveList.setAdapter(receiveAdapter);
                                                    }

                                                    receiveItems.add(tvo);

                                                    // Each added row is announced to the adapter on its
                                                    // own, with its index being the list's last
                                                    // position.
                                                    receiveAdapter.notifyItemInserted(receiveItems.size() - 1);
                                                }

                                                // The list dialog opens only after the loop has
                                                // added every row; it cannot be cancelled by back
                                                // and closes through its close row.
                                                receiveListDialog.show();
                                            } else {
                                                requestRegiDialog.show();
                                            }
                                        } catch (JSONException e) {

                                            requestRegiDialog.show();

                                            e.printStackTrace();
                                        }
                                    }

                                } else if (errorCode == 101) {
                                    // resultMsg is read without a default, which gives an empty
                                    // string and so an empty toast when the key is missing.
                                    String errorMsg = response.optString("resultMsg");

                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                            super.onFailure(statusCode, headers, errorResponse, throwable);
                            setLoading(false);
                            AppApplication.handleConnectionFail(getApplicationContext());
                        }
                    }
            );
        }
    }

    /**
     * Builds every dialog once and wires its rows. Handlers that open another dialog, such as
     * settings to delete or the doing menu to the complete and cancel prompts, read the field at
     * click time, so it does not matter that those dialogs are assigned later in this method.
     */
    private void initDialogs() {
        loadingDialog = Utils.createLoadingDialog(this);

        buyAskDialog = new Dialog(this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        buyAskDialog.setCancelable(false);

        // The agreement box must be ticked before ok calls requestJoin; otherwise a toast explains
        // and the dialog stays open for another try.
        accessCheck = (CheckBox) buyAskDialog.findViewById(R.id.accessCheck);

        buyAskDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAskDialog.dismiss();
            }
        });
        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!accessCheck.isChecked()) {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 입양 신청이 가능합니다.", Toast.LENGTH_LONG).show();
                } else {
                    requestJoin();
                }
            }
        });

        // identityDialog is shown when the auth check returns anything but 100; its ok row closes
        // it and sends the member to MyInfoActivity.
        identityDialog = Utils.createAuthPhoneDialog(this, "문의 및 입양신청은 휴대폰 인증이 필요합니다.");

        identityDialog.findViewById(R.id.clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                identityDialog.dismiss();
            }
        });

        identityDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                identityDialog.dismiss();
                startActivity(new Intent(TempDoingReceiveActivity.this, MyInfoActivity.class));
            }
        });

        // Settings menu from the setting button. Modify checks with the server before opening the
        // edit screen, update asks the server to refresh the post time, delete asks for
        // confirmation first, and the complete row only closes the menu.
        settingDialog = new Dialog(this, R.style.PopupDialog);
        settingDialog.setContentView(R.layout.dialog_boast_setting);

        settingDialog.findViewById(R.id.modifyLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.modifyLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();

                checkUpdateStatus();
            }
        });

        settingDialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.updateBaseLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.completeBaseLayout).setVisibility(View.VISIBLE);

        settingDialog.findViewById(R.id.completeLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
            }
        });
        settingDialog.findViewById(R.id.updateLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                updateTradeTime();
            }
        });
        settingDialog.findViewById(R.id.deleteLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                deleteDialog.show();
            }
        });
        settingDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
            }
        });

        // Delete confirmation: ok shows the loading dialog and calls requestRemoveTrade, whose
        // callbacks dismiss it again.
        deleteDialog = new Dialog(this, R.style.PopupDialog);
        deleteDialog.setContentView(R.layout.dialog_text_notice);

        TextView text = (TextView) deleteDialog.findViewById(R.id.text);
        text.setText("정말로 삭제하시겠습니까?");

        deleteDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        deleteDialog.findViewById(R.id.clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();

                loadingDialog.show();

                requestRemoveTrade();
            }
        });


        new ShareDialog(this, R.style.PopupDialog);


        // Photo source picker. Camera and album both need CAMERA and WRITE_EXTERNAL_STORAGE on API
        // 23 and later; when either is missing both are requested and nothing opens for this tap.
        // Below 23 the install-time grant is enough and the source opens at once.
        photoDialog = Utils.createPhotoModeDialog(this);
        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        openCamera();

                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });
        photoDialog.findViewById(R.id.albumLayout).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        openAlbum();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        photoDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });

        // A plain comment dialog: ok rejects an empty field with a toast and otherwise only
        // closes, sending nothing.
        commentRegiDialog = new Dialog(this, R.style.PopupDialog);
        commentRegiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentRegiDialog.setContentView(R.layout.dialog_comment_regi);

        commentRegiET = (EditText) commentRegiDialog.findViewById(R.id.comment);

        commentRegiDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commentRegiDialog.dismiss();
            }
        });

        commentRegiDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentRegiET.getText().toString();

                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    commentRegiDialog.dismiss();
                }
            }
        });

        // Reply dialog, reusing the comment layout. onCommentSelected empties its field before it
        // opens for another member's comment.
        replyCommentDialog = new Dialog(this, R.style.PopupDialog);
        replyCommentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        replyCommentDialog.setContentView(R.layout.dialog_comment_regi);

        replyCommentET = (EditText) replyCommentDialog.findViewById(R.id.comment);

        replyCommentDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                replyCommentDialog.dismiss();
            }
        });

        replyCommentDialog.findViewById(R.id.ok).setOnClickListener(new
                                                                            OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    String comment = replyCommentET.getText().toString();

                                                                                    if (comment != null && !comment.equals("")) {

                                                                                        // Sending reads photoUri, so it must run before
                                                                                        // clearCommentImage(2), which resets it. A reply
                                                                                        // always uses image type 2 and no existing URL.
                                                                                        // Mode 0 is the same mode the bottom bar uses for a
                                                                                        // new comment. Here it carries commentNo of the
                                                                                        // selected comment instead of 0.
                                                                                        commentFragment.sendComment(0, comment, 2, "", photoUri, commentNo);

                                                                                        replyCommentDialog.dismiss();

                                                                                        clearCommentImage(2);

                                                                                    } else {
                                                                                        Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                                                                                    }
                                                                                }
                                                                            }
        );

        replyImageView = (ImageView) replyCommentDialog.findViewById(R.id.commentImage);
        commentRemoveIV = (ImageView) replyCommentDialog.findViewById(R.id.commentImageRemove);

        commentImageFrame = (FrameLayout) replyCommentDialog.findViewById(R.id.commentImageLayout);

        // Setting commentImageType to 2 before the album opens makes the crop result land in
        // replyImageView and its frame. Only the album is offered here, not the camera.
        replyCommentDialog.findViewById(R.id.commentPhoto).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                commentImageType = 2;

                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        openAlbum();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        // Removing the reply picture clears the URL, blanks and hides the preview, then
        // clearCommentImage(2) sets photoUri to null so the next reply goes out without a picture.
        replyCommentDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.logDebug("리댓글 이미지를 삭제합니다.");

                commentImageUrl = "";

                ImageLoader.getInstance().displayImage(
                        "",
                        replyImageView,
                        AppApplication.commentImageOptions
                );

                commentImageFrame.setVisibility(View.GONE);

                clearCommentImage(2);
            }
        });


        // Modify dialog, also built on the comment layout but with its ok button relabelled. The
        // modify row of commentModeDialog fills it before showing it.
        commentModifyDialog = new Dialog(this, R.style.PopupDialog);
        commentModifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModifyDialog.setContentView(R.layout.dialog_comment_regi);

        Button okBtn = (Button) commentModifyDialog.findViewById(R.id.ok);
        okBtn.setText("댓글 수정");

        modifyCommentET = (EditText) commentModifyDialog.findViewById(R.id.comment);

        commentModifyDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModifyDialog.dismiss();
            }
        });

        commentModifyDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String comment = modifyCommentET.getText().toString();

                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {

                    // Mode 1 edits comment commentNo. commentImageUrl keeps the existing server
                    // picture unless it was removed or replaced, and photoUri carries a newly
                    // cropped picture. commentImageType is the value left by the last photo pick.
                    commentFragment.sendComment(1, comment, commentImageType, commentImageUrl, photoUri, commentNo);

                    commentModifyDialog.dismiss();
                    // The reply dialog is closed as well, so no comment dialog stays on screen
                    // after the edit is sent.
                    replyCommentDialog.dismiss();
                }
            }
        });

        modifyCommentImage = (ImageView) commentModifyDialog.findViewById(R.id.commentImage);
        modifyCommentImageRemove = (ImageView) commentModifyDialog.findViewById(R.id.commentImageRemove);

        modifyCommentImageLayout = (FrameLayout) commentModifyDialog.findViewById(R.id.commentImageLayout);

        // Type 1 routes the crop result to modifyCommentImage and its frame.
        commentModifyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                commentImageType = 1;

                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        openAlbum();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        // Clearing commentImageUrl drops the existing server picture from the edit, then
        // clearCommentImage(1) drops any new local one, so the edited comment is sent without a
        // picture.
        commentModifyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commentImageUrl = "";

                ImageLoader.getInstance().displayImage("", modifyCommentImage, AppApplication.commentImageOptions);
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();

                modifyCommentImageLayout.setVisibility(View.GONE);

                clearCommentImage(1);
            }
        });

        // Menu for the member's own comment. Modify copies commentText and the selected comment's
        // image into the modify dialog; an image of "" or the text "null" counts as none and hides
        // the preview.
        commentModeDialog = new Dialog(this, R.style.PopupDialog);
        commentModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModeDialog.setContentView(R.layout.dialog_comment_mode);

        commentModeDialog.findViewById(R.id.modifyLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModeDialog.dismiss();

                modifyCommentET.setText(commentText);

                if (selectedComment != null) {
                    String commentString = selectedComment.image;

                    if (!commentString.equals("") && !commentString.equals("null")) {
                        ImageLoader.getInstance().displayImage(commentString, modifyCommentImage, AppApplication.commentImageOptions);
                        modifyCommentImageLayout.setVisibility(View.VISIBLE);
                        commentImageUrl = commentString;
                    } else {
                        modifyCommentImageLayout.setVisibility(View.GONE);
                        commentImageUrl = "";
                    }

                    commentModifyDialog.show();
                }
            }
        });

        commentModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mode 2 deletes comment commentNo; text, image type, URL and URI are blank
                // because a delete carries no content.
                commentFragment.sendComment(2, "", 0, "", null, commentNo);

                commentModeDialog.dismiss();

                replyCommentDialog.dismiss();
            }
        });

        commentModeDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModeDialog.dismiss();
            }
        });

        // Full-screen image viewer: its window is stretched to MATCH_PARENT in both width and
        // height.
        imageDialog = new Dialog(this, R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);

        WindowManager.LayoutParams layoutParams = imageDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        imageDialog.getWindow().setAttributes(layoutParams);
        imageView = (ImageView) imageDialog.findViewById(R.id.image);

        imageDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        // Warning notice that back cannot close; loadDoingInfo fills its date and message when the
        // info reports a warning count above 0.
        warningDialog = new Dialog(this, R.style.PopupDialog);
        warningDialog.setContentView(R.layout.dialog_warning);
        warningDialog.setCancelable(false);

        warningDate = (TextView) warningDialog.findViewById(R.id.date);
        warningMsg = (TextView) warningDialog.findViewById(R.id.msg);

        warningDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });

        // Shown by requestPossible when "rList" is missing or empty. ok opens
        // TempReceiveWriteActivity with the saved amtpType and detail 1 under request code 5000.
        requestRegiDialog = new Dialog(this, R.style.PopupDialog);
        requestRegiDialog.setContentView(R.layout.dialog_temp_request_regi);
        requestRegiDialog.setCancelable(false);

        TextView tv = (TextView) requestRegiDialog.findViewById(R.id.desc);
        tv.setText("등록해놓으신 요청받아요 글이 없습니다.\n글을 등록하러 가시겠습니까?");

        requestRegiDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRegiDialog.dismiss();
            }
        });

        requestRegiDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRegiDialog.dismiss();
                startActivityForResult(new Intent(TempDoingReceiveActivity.this, TempReceiveWriteActivity.class).putExtra("type", amtpType).putExtra("detail", 1), 5000);
            }
        });

        // Holds receiveList, whose adapter is attached only when requestPossible adds the first
        // row. Back cannot close it.
        receiveListDialog = new Dialog(this, R.style.PopupDialog);
        receiveListDialog.setCancelable(false);
        receiveListDialog.setContentView(R.layout.dialog_temp_my_receive_list);

        receiveList = (RecyclerView) receiveListDialog.findViewById(R.id.listView);

        receiveListDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                receiveListDialog.dismiss();
            }
        });

        // Contact menu from the call button. Chat opens ChatActivity with trade -1, partnerNo as
        // target and first -10, unlike the chat from requestPossible, which passes tempId,
        // targetMemberId and first 1.
        contractDialog = new Dialog(this, R.style.PopupDialog);
        contractDialog.setContentView(R.layout.dialog_contract);

        chatLayout = (LinearLayout) contractDialog.findViewById(R.id.chatLayout);
        phoneLayout = (LinearLayout) contractDialog.findViewById(R.id.phoneLayout);
        smsLayout = (LinearLayout) contractDialog.findViewById(R.id.smsLayout);
        doneLayout = (LinearLayout) contractDialog.findViewById(R.id.doneLayout);
        clearLayout = (LinearLayout) contractDialog.findViewById(R.id.clearLayout);

        contractDialog.findViewById(R.id.chatLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contractDialog.dismiss();

                Intent chatIntent = new Intent(TempDoingReceiveActivity.this, ChatActivity.class);

                chatIntent.putExtra("trade", -1);
                chatIntent.putExtra("targetMb", partnerNo);
                chatIntent.putExtra("first", -10);

                startActivity(chatIntent);
            }
        });
        contractDialog.findViewById(R.id.phoneLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contractDialog.dismiss();

                // ACTION_DIAL only fills the number into the dialer, so no call permission is
                // needed; before info loads the number part is empty.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(phoneIntent);
            }
        });
        contractDialog.findViewById(R.id.smsLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contractDialog.dismiss();

                // The SMS row opens a messaging app through ACTION_VIEW with the mms-sms type,
                // putting phoneNumber in "address" and an empty body.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtra("address", phoneNumber);
                intent.putExtra("sms_body", "");
                intent.setType("vnd.android-dir/mms-sms");

                startActivity(intent);
            }
        });
        contractDialog.findViewById(R.id.doneLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        contractDialog.findViewById(R.id.clearLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        contractDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contractDialog.dismiss();
            }
        });

        // Menu for the running record: complete and cancel each open a confirmation, and only the
        // confirmation's ok sends completeDoing or cancelDoing.
        doingModeDialog = new Dialog(this, R.style.PopupDialog);
        doingModeDialog.setContentView(R.layout.dialog_temp_doing_mode);

        doingModeDialog.findViewById(R.id.completeLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.logDebug("임보/위탁을 완료처리합니다.");
                doingModeDialog.dismiss();

                completeDialog.show();
            }
        });

        doingModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.logDebug("임보/위탁을 취소합니다.");
                doingModeDialog.dismiss();
                cancelDialog.show();
            }
        });

        doingModeDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doingModeDialog.dismiss();
            }
        });

        completeDialog = new Dialog(this, R.style.PopupDialog);
        completeDialog.setContentView(R.layout.dialog_text_notice);

        TextView completeText = (TextView) completeDialog.findViewById(R.id.text);
        completeText.setText("정말 임보/위탁을 완료로 하시겠습니까?");

        completeDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        completeDialog.findViewById(R.id.clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                completeDialog.dismiss();
            }
        });
        completeDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                completeDialog.dismiss();
                Utils.logDebug("임보 위탁을 종료합니다");

                completeDoing();
            }
        });

        cancelDialog = new Dialog(this, R.style.PopupDialog);
        cancelDialog.setContentView(R.layout.dialog_text_notice);

        TextView cancelText = (TextView) cancelDialog.findViewById(R.id.text);
        cancelText.setText("정말 임보/위탁을 취소하시겠습니까?\n상대방에게도 취소 요청을 해주세요.\n문제 발생시 문의하기를 통해 문의해주세요.");

        cancelDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        cancelDialog.findViewById(R.id.clear).setOnClickListener(new
                                                                         OnClickListener() {
                                                                             @Override
                                                                             public void onClick(View v) {
                                                                                 cancelDialog.dismiss();
                                                                             }
                                                                         }
        );
        cancelDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
                cancelDoing();

                Utils.logDebug("임보 위탁을 취소합니다.");
            }
        });
    }

    /**
     * Offers one of the member's own posts for this record: "tg" is this record's tempId, "my" is
     * the chosen row's tempNo and "tp" is 0. Called from the done icon of a row in the receive
     * list. Result 100 shows a fixed success toast; anything else shows the server's "resultMsg".
     */
    private void requestReceiveItem(int my) {
        loadingDialog.show();

        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());

        params.put("tg", tempId);
        params.put("my", my);

        params.put("tp", 0);

        HttpHandler.post(
                getApplicationContext(),
                "https://server.example:40398/temp/request",
                params,
                new CustomJsonHttpResponse(
                        getApplicationContext(),
                        "https://server.example:40398/temp/request",
                        params
                ) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        loadingDialog.hide();
                        Utils.showToast(
                                getApplicationContext(),
                                getString(R.string.serverConnectFail)
                        );

                        setLoading(false);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        loadingDialog.hide();

                        int result = response.optInt("result", 0);

                        if (result == 100) {
                            Utils.showToast(
                                    getApplicationContext(),
                                    "신청이 완료되었습니다."
                            );
                        } else {
                            String resultText = response.optString("resultMsg", "");

                            Utils.showToast(
                                    getApplicationContext(),
                                    resultText
                            );
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        loadingDialog.hide();
                        AppApplication.handleConnectionFail(getApplicationContext());
                    }
                }
        );
    }

    /**
     * cancelDoing and completeDoing post to the same doingStatus endpoint with the same fields and
     * differ only in "cp": 1 here to cancel, 0 to complete. Here "my" carries tempId and "tg"
     * carries targetId, the reverse of requestReceiveItem, where tempId goes as "tg".
     */
    private void cancelDoing() {
        loadingDialog.show();

        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());

        params.put("my", tempId);
        params.put("tg", targetId);
        params.put("tp", 1);

        params.put("cp", 1);

        HttpHandler.post(
                getApplicationContext(),
                "https://server.example:40398/temp/doingStatus",
                params,
                new CustomJsonHttpResponse(
                        getApplicationContext(),
                        "https://server.example:40398/temp/doingStatus",
                        params
                ) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        loadingDialog.hide();
                        Utils.showToast(
                                getApplicationContext(),
                                getString(R.string.serverConnectFail)
                        );

                        setLoading(false);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        loadingDialog.hide();

                        // Whatever the result code, the server's "resultMsg" is shown, empty when
                        // missing.
                        String resultText = response.optString("resultMsg", "");
                        Utils.showToast(
                                getApplicationContext(),
                                resultText
                        );
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        loadingDialog.hide();
                        AppApplication.handleConnectionFail(getApplicationContext());
                    }
                }
        );
    }

    /**
     * Same request as cancelDoing but with "cp" 0, marking the record complete; the toast again
     * shows "resultMsg".
     */
    private void completeDoing() {
        loadingDialog.show();

        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());

        params.put("my", tempId);
        params.put("tg", targetId);
        params.put("tp", 1);
        params.put("cp", 0);

        HttpHandler.post(
                getApplicationContext(),
                "https://server.example:40398/temp/doingStatus",
                params,
                new CustomJsonHttpResponse(
                        getApplicationContext(),
                        "https://server.example:40398/temp/doingStatus",
                        params
                ) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        loadingDialog.hide();
                        Utils.showToast(
                                getApplicationContext(),
                                getString(R.string.serverConnectFail)
                        );

                        setLoading(false);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        String resultText = response.optString("resultMsg", "");
                        Utils.showToast(
                                getApplicationContext(),
                                resultText
                        );
                        loadingDialog.hide();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        loadingDialog.hide();
                        AppApplication.handleConnectionFail(getApplicationContext());
                    }
                }
        );
    }


    /**
     * Loads the record and fills the screen. No loading dialog is shown; instead mDataLayout stays
     * hidden from onCreate until a response arrives. It runs from onCreate and again from
     * onActivityResult, and each response handled with views bound posts a new setupViewPager,
     * which builds a fresh adapter with the new data.
     */
    private void loadDoingInfo() {

        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());

        params.put("temp", tempId);
        params.put("tg", targetId);
        params.put("news", newsType);

        HttpHandler.post(
                getApplicationContext(),
                "https://server.example:40398/temp/getReceiveDoingInfo",
                params,
                new CustomJsonHttpResponse(
                        getApplicationContext(),
                        "https://server.example:40398/temp/getReceiveDoingInfo",
                        params
                ) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);

                        Utils.showToast(
                                getApplicationContext(),
                                getString(R.string.serverConnectFail)
                        );
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        Utils.logDebug("Info Response = " + response.toString());

                        // A null mSettingIB skips the whole response, leaving the data area
                        // hidden.
                        if (mSettingIB != null) {

                            try {
                                // Missing "content" only logs; contentArray keeps its earlier
                                // value.
                                JSONArray joa = response.getJSONArray("content");

                                if (joa != null && joa.length() > 0) {
                                    contentArray = joa;
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            try {
                                // Missing "info" is the one fatal case: the catch shows a toast
                                // and finishes the activity. The code after this try still posts
                                // the pager setup and shows the layouts while the activity closes.
                                JSONObject joo = response.getJSONObject("info");

                                // Contact and chat targets, used later by contractDialog and by
                                // requestPossible.
                                partnerNo = joo.optInt("tgm", 0);
                                phoneNumber = joo.optString("p", "");
                                nickname = joo.optString("nick", "");

                                targetMemberId = joo.optInt("tm", 0);

                                mFavoriteN.setVisibility(View.INVISIBLE);

                                // The server image URL goes through sanitizeString, while the
                                // dates and supply fields below use sanitizeStringValue.
                                imageUrl = Utils.sanitizeString(joo.optString("image", ""));
                                // type picks the label of mSafeTextTV: 0 gives one label and any
                                // other value the other.
                                int type = joo.optInt("type", 0);
                                // amtpType keeps "amtp" for the request-post screen opened from
                                // requestRegiDialog. The same key is read again below into
                                // tempInfo.type.
                                amtpType = joo.optInt("amtp", 0);

                                String name = Utils.sanitizeString(joo.optString("name", "")),
                                        age = Utils.sanitizeString(joo.optString("age", ""));
                                String weight = Utils.sanitizeString(joo.optString("weight", ""));
                                String feature = Utils.sanitizeString(joo.optString("feature", ""));
                                String vaccine = Utils.sanitizeString(joo.optString("vac", ""));
                                String startDate = Utils.sanitizeStringValue(joo.optString("startDate", ""));
                                String endDate = Utils.sanitizeStringValue(joo.optString("endDate", ""));
                                String location = Utils.sanitizeString(joo.optString("location", ""));
                                String price = Utils.sanitizeString(joo.optString("price", ""));

                                String sendFirst = Utils.sanitizeStringValue(joo.optString("sendF", ""));
                                String sendSecond = Utils.sanitizeStringValue(joo.optString("sendS", ""));
                                String sendOther = Utils.sanitizeStringValue(joo.optString("sendO", ""));
                                String sendVideo = Utils.sanitizeStringValue(joo.optString("sendV", ""));
                                String tgTime = Utils.sanitizeStringValue(joo.optString("tgTime", ""));

                                int sex, neuter, amtp;

                                String evCondition, condition;

                                sex = joo.optInt("sex", 0);
                                amtp = joo.optInt("amtp", 0);
                                neuter = joo.optInt("neuter", 0);
                                Utils.sanitizeString(joo.optString("other", ""));

                                Utils.sanitizeString(joo.optString("race", ""));

                                joo.optInt("state", 0);

                                title = Utils.sanitizeString(joo.optString("title", ""));

                                Utils.sanitizeString(joo.optString("phone", ""));

                                // The header title; requestPossible reads it back from this view
                                // as the chat title.
                                mTitleTV.setText(title);

                                // The local variable location declared above shadows this field,
                                // so the field is reached through the outer instance. It stores
                                // the raw "location" string, while tempInfo.area gets the
                                // sanitizeString result.
                                TempDoingReceiveActivity.this.location = joo.optString("location", "");

                                // The main image is a square whose side is the screen width over
                                // 2.5, truncated to int; a 1080 pixel wide screen gives 432.
                                int spaceWidth = Utils.getScreenWidth(getApplicationContext());
                                int imageSize = (int) (spaceWidth / 2.5);

                                mMainIV.getLayoutParams().width = imageSize;
                                mMainIV.getLayoutParams().height = imageSize;

                                ImageLoader.getInstance().displayImage(
                                        imageUrl,
                                        mMainIV,
                                        AppApplication.mainImageOptions
                                );

                                mMainNameTV.setText(name);
                                // The race view shows Utils.getGenderText(sex). neuter 0 and 1 map
                                // to two labels and any other value to a third.
                                mMainRaceTV.setText(Utils.getGenderText(sex));
                                mMainAgeTV.setText(age);
                                mMainSexTV.setText(neuter == 0 ? "중성화 O" : neuter == 1 ? "중성화 X" : "중성화 알수없음");
                                // price already went through sanitizeString when read and goes
                                // through sanitizeStringValue here as well; tempInfo.price keeps
                                // only the first result.
                                mMainPriceTV.setText(Utils.sanitizeStringValue(price));

                                if (type == 0) {
                                    mSafeTextTV.setText("임시보호");
                                } else {
                                    mSafeTextTV.setText("위탁");
                                }

                                mSafeLayout.setVisibility(View.VISIBLE);

                                // animalInfo feeds the profile page and tempInfo the info page
                                // through getItem; both are rebuilt from scratch on each response,
                                // so no field carries over from an earlier load.
                                animalInfo = new TempVO();
                                animalInfo.name = name;
                                animalInfo.age = age;
                                animalInfo.sex = sex;
                                animalInfo.weight = weight;
                                animalInfo.neuter = neuter;
                                animalInfo.feature = feature;
                                animalInfo.vaccination = vaccine;

                                tempInfo = new TempVO();
                                tempInfo.type = amtp;
                                tempInfo.startDate = startDate;
                                tempInfo.endDate = endDate;
                                tempInfo.area = location;
                                tempInfo.price = price;
                                tempInfo.supFood = sendFirst;
                                tempInfo.supSand = sendSecond;
                                tempInfo.supOther = sendOther;
                                tempInfo.supVac = sendVideo;
                                tempInfo.togetherTime = tgTime;

                                // count, evCondi and condi are copied into tempInfo with defaults
                                // of 0 and empty strings.
                                int count = joo.optInt("count", 0);
                                tempInfo.amount = count;

                                evCondition = Utils.sanitizeStringValue(joo.optString("evCondi", ""));
                                condition = Utils.sanitizeStringValue(joo.optString("condi", ""));

                                tempInfo.evCondition = evCondition;
                                tempInfo.condition = condition;


                                // A warning count above 0 opens warningDialog. With no start date
                                // the text names only the end date; otherwise it shows start ~
                                // end.
                                int warningCount = joo.optInt("wr", 0);

                                if (warningCount > 0) {
                                    String wrStartDate = Utils.sanitizeStringValue(joo.optString("wrStart", ""));
                                    String wrEndDate = Utils.sanitizeStringValue(joo.optString("wrEnd", ""));
                                    String wrM = Utils.sanitizeStringValue(joo.optString("wrMsg", ""));

                                    // warningDate is set in initDialogs, which onCreate runs
                                    // before loadDoingInfo, so this test fails only when the
                                    // layout lacks that view.
                                    if (warningDate != null) {

                                        String wrDateText;

                                        if (wrStartDate.equals("")) {
                                            wrDateText = "경고일 : " + wrEndDate + "까지";
                                        } else {
                                            wrDateText = "경고일 : " + wrStartDate + " ~ " + wrEndDate;
                                        }

                                        warningDate.setText(wrDateText);
                                        warningMsg.setText(wrM);

                                        warningDialog.show();
                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();

                                Toast.makeText(getApplicationContext(), "해당 게시글의 정보를 가져오지 못했습니다.", Toast.LENGTH_LONG).show();

                                finish();
                            }

                            // The pager setup is posted to the main looper so it runs after this
                            // callback returns; the pages getItem creates then read the
                            // contentArray, animalInfo and tempInfo just set.
                            new Handler(getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    setupViewPager();
                                }
                            });

                            // The bottom bar and the data area become visible here; onCreate hid
                            // the data area so nothing shows before the first response.
                            mBottomLayout.setVisibility(View.VISIBLE);

                            Integer.toString(targetMemberId).equals(AppApplication.getMemberNo());


                            mDataLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        AppApplication.handleConnectionFail(getApplicationContext());
                    }
                }
        );
    }

    /**
     * Deletes the post. tempId 0 or -1 is rejected locally with an error toast and no request.
     * Server results: 100 shows a toast and closes the activity, 101 to 103 show their own
     * messages, any other value shows nothing.
     */
    private void requestRemoveTrade() {
        if (tempId == 0 || tempId == -1) {
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());

            params.put("td", tempId);

            loadingDialog.show();

            HttpHandler.post(
                    getApplicationContext(),
                    "https://server.example:40398/td/requestRemoveTd",
                    params,
                    new CustomJsonHttpResponse(
                            getApplicationContext(),
                            "https://server.example:40398/td/requestRemoveTd",
                            params
                    ) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }

                            int result = response.optInt("result", 0);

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

                            AppApplication.handleConnectionFail(getApplicationContext());
                        }
                    }
            );
        }
    }

    /**
     * Asks the server to refresh the post time. Nothing is sent while loadingDialog is null. The
     * toast reads the response key "msg", not "resultMsg" like the other requests.
     */
    private void updateTradeTime() {
        if (loadingDialog != null) {
            loadingDialog.show();

            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());

            params.put("td", tempId);

            HttpHandler.post(
                    getApplicationContext(),
                    "https://server.example:40398/td/tradeTimeUpdate",
                    params,
                    new CustomJsonHttpResponse(
                            getApplicationContext(),
                            "https://server.example:40398/td/tradeTimeUpdate",
                            params
                    ) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }

                            String resultMsg = response.optString("msg", "");

                            Utils.showToast(
                                    getApplicationContext(),
                                    resultMsg
                            );
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            loadingDialog.dismiss();

                            AppApplication.handleConnectionFail(getApplicationContext());
                        }
                    }
            );
        }
    }


    /**
     * Sends a join request for this post from the ok row of buyAskDialog. tempId 0 stops it with a
     * toast and no request. Result 100 confirms and closes buyAskDialog, 102 reports an earlier
     * request, and any other value shows a generic error.
     */
    private void requestJoin() {
        if (tempId == 0) {
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n이전 화면으로 나갔다가 다시 들어와서 신청해 주세요.", Toast.LENGTH_LONG).show();
        } else {
            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());

            params.put("td", tempId);

            loadingDialog.show();

            HttpHandler.post(
                    getApplicationContext(),
                    "https://server.example:40398/td/requestJoin",
                    params,
                    new CustomJsonHttpResponse(
                            getApplicationContext(),
                            "https://server.example:40398/td/requestJoin",
                            params
                    ) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }

                            int result = response.optInt("result", 0);

                            if (result == 100) {
                                Toast.makeText(getApplicationContext(), "입양 신청이 완료되었습니다.\n분양자가 수락하면 바로 분양이 시작됩니다.", Toast.LENGTH_LONG).show();

                                if (buyAskDialog != null && buyAskDialog.isShowing()) {
                                    buyAskDialog.dismiss();
                                }
                            } else if (result == 102) {
                                Toast.makeText(getApplicationContext(), "이미 입양 신청을 했습니다.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "에러가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            loadingDialog.dismiss();

                            AppApplication.handleConnectionFail(getApplicationContext());
                        }
                    }
            );
        }
    }

    /**
     * Builds a new pager adapter and page listener each time loadDoingInfo succeeds. Pages 0 to 2
     * show the bottom action bar and hide the comment bar; page 3, the comment page, hides the
     * action bar and shows the comment bar. Other positions change nothing.
     */
    private void setupViewPager() {

        viewPagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

                Utils.logDebug("Position == " + i);

                switch (i) {
                    case 0:
                        mBottomLayout.setVisibility(View.VISIBLE);

                        Integer.toString(targetMemberId).equals(AppApplication.getMemberNo());

                        if (mCommentLayout.getVisibility() == View.VISIBLE) {
                            mCommentLayout.setVisibility(View.GONE);
                        }

                        break;
                    case 1:
                        mBottomLayout.setVisibility(View.VISIBLE);

                        Integer.toString(targetMemberId).equals(AppApplication.getMemberNo());

                        if (mCommentLayout.getVisibility() == View.VISIBLE) {
                            mCommentLayout.setVisibility(View.GONE);
                        }

                        break;
                    case 2:
                        mBottomLayout.setVisibility(View.VISIBLE);

                        Integer.toString(targetMemberId).equals(AppApplication.getMemberNo());

                        if (mCommentLayout.getVisibility() == View.VISIBLE) {
                            mCommentLayout.setVisibility(View.GONE);
                        }

                        break;
                    case 3:

                        if (mBottomLayout.getVisibility() == View.VISIBLE) {
                            mBottomLayout.setVisibility(View.GONE);
                        }

                        if (mCommentLayout.getVisibility() == View.GONE) {
                            mCommentLayout.setVisibility(View.VISIBLE);
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewPager.setAdapter(viewPagerAdapter);
        // With a limit of 3 and four tabs, the pager keeps every page alive. getItem(3) therefore
        // runs early and assigns commentFragment before the comment bar or any comment dialog can
        // call sendComment on it; a page the system restores (as after the screen turns) sets it
        // in onAttachFragment.
        mViewPager.setOffscreenPageLimit(3);

        // setupWithViewPager creates one tab per page; setupTabs must run after it because it puts
        // a custom view on each of those tabs.
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabs();
    }

    /**
     * Shows or hides the preview frame of one comment slot: 0 the bottom bar, 1 the modify dialog,
     * 2 the reply dialog; other values do nothing.
     */
    private void setCommentImageVisible(int type, boolean isShow) {
        switch (type) {
            case 0:
                if (isShow) {
                    mCommentImageLayout.setVisibility(View.VISIBLE);
                } else {
                    mCommentImageLayout.setVisibility(View.GONE);
                }

                break;
            case 1:
                if (isShow) {
                    modifyCommentImageLayout.setVisibility(View.VISIBLE);
                } else {
                    modifyCommentImageLayout.setVisibility(View.GONE);
                }

                break;
            case 2:
                if (isShow) {
                    commentImageFrame.setVisibility(View.VISIBLE);
                } else {
                    commentImageFrame.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds or removes the favourite: isFavorite is 1 from mFavoriteN and 0 from mFavoriteP. The
     * buttons follow the server's answer, not the request: result 1 shows mFavoriteP, any other
     * result shows mFavoriteN. favoriteBusy drops taps while a request is pending.
     */
    private void requestFavorite(final int isFavorite) {
        if (!favoriteBusy) {
            favoriteBusy = true;

            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());

            params.put("favorite", isFavorite);
            params.put("td", tempId);


            HttpHandler.post(
                    getApplicationContext(),
                    "https://server.example:40398/td/favorite",
                    params,
                    new CustomJsonHttpResponse(
                            getApplicationContext(),
                            "https://server.example:40398/td/favorite",
                            params
                    ) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);

                            favoriteBusy = false;
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            favoriteBusy = false;

                            if (mFavoriteN != null) {
                                int errorCode = response.optInt("result", 0);

                                if (errorCode == 1) {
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
                            favoriteBusy = false;
                            AppApplication.handleConnectionFail(getApplicationContext());
                        }
                    }
            );
        }
    }

    /**
     * Replaces each tab's view with tab_layout showing its title. getTabAt(i) returns a tab for
     * every i here because the tab count equals getCount, which is tabTitles.size().
     */
    private void setupTabs() {
        if (inflater == null) {
            inflater = getLayoutInflater();
        }

        View view;
        TextView title;

        for (int i = 0; i < tabTitles.size(); i++) {
            view = inflater.inflate(R.layout.tab_layout, null);
            title = (TextView) view.findViewById(R.id.title);

            title.setText(tabTitles.get(i));

            mTabLayout.getTabAt(
                    i
            ).setCustomView(
                    view
            );
        }
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * loginDialog is created in onResume, which runs before any click can reach this method.
     */
    private void showMemberOnlyMessage() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Edit check: result 100 opens QnsdidModifyActivity for tempId under request code 1000;
     * anything else shows a toast and opens no screen.
     */
    private void checkUpdateStatus() {
        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());

        params.put("td", tempId);

        loadingDialog.show();

        HttpHandler.post(
                getApplicationContext(),
                "https://server.example:40398/td/updateStatusCheck",
                params,
                new CustomJsonHttpResponse(
                        getApplicationContext(),
                        "https://server.example:40398/td/updateStatusCheck",
                        params
                ) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        if (response.optInt("result", 0) == 100) {
                            Intent modifyIntent = new Intent(TempDoingReceiveActivity.this, QnsdidModifyActivity.class);
                            modifyIntent.putExtra("td", tempId);
                            startActivityForResult(modifyIntent, 1000);
                        } else {
                            Toast.makeText(getApplicationContext(), "분양 전의 게시글만 수정이 가능합니다.", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        loadingDialog.dismiss();

                        AppApplication.handleConnectionFail(getApplicationContext());
                    }
                }
        );
    }

    /**
     * Click handler for the bound views, dispatched by view id.
     */
    @OnClick
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_board_layout:
                Intent intent = new Intent(this, TempInfoReceiveActivity.class);
                intent.putExtra("temp", tempId);
                startActivity(intent);

                break;
            // Buy and chat both need a logged-in member and go through verifyMemberAuth with type
            // 1 and 0; a guest gets the login dialog instead.
            case R.id.bottom_buy_layout:
                if (Utils.isLoggedIn()) {
                    verifyMemberAuth(1);
                } else {
                    showMemberOnlyMessage();
                }

                break;
            case R.id.bottom_chat_layout:
                if (Utils.isLoggedIn()) {
                    verifyMemberAuth(0);
                } else {
                    showMemberOnlyMessage();
                }

                break;
            case R.id.bottom_call_layout:
                contractDialog.show();
                break;
            case R.id.bottom_complete_layout:
                if (doingModeDialog != null) {
                    doingModeDialog.show();
                }

                break;
            case R.id.bottom_share_layout:
                Utils.showToast(getApplicationContext(), "준비 중입니다.");

                break;
            case R.id.back:
                finish();
                break;
            // A new top-level comment: mode 0, image type 0, no existing URL and parent 0. The
            // keyboard is hidden and the field emptied before sending. photoUri is sent as it is;
            // onCommentRefresh, not this branch, resets it.
            case R.id.commentRegi:
                if (Utils.isLoggedIn()) {

                    String comment = mCommentET.getText().toString();

                    // Only an exactly empty field is rejected; a field of spaces alone passes.
                    if (comment.equals("")) {
                        Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    } else {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);

                        mCommentET.setText("");

                        commentFragment.sendComment(0, comment, 0, "", photoUri, 0);
                    }
                } else {
                    showMemberOnlyMessage();
                }
                break;
            case R.id.commentPhoto:

                // Any earlier pick in all three slots is forgotten before the bottom bar picks a
                // new one; commentImageType is then set to 0 so the crop result lands in
                // mCommentIV.
                clearCommentImage(1);
                clearCommentImage(2);
                clearCommentImage(0);

                commentImageType = 0;

                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        openAlbum();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }

                break;

            // Removes the bottom bar picture and hides its frame.
            case R.id.commentImageRemove:
                clearCommentImage(0);
                setCommentImageVisible(0, false);
                break;
            case R.id.setting:
                if (settingDialog != null) {
                    settingDialog.show();
                }
                break;
            case R.id.favorite_n:
                if (Utils.isLoggedIn()) {
                    requestFavorite(1);
                } else {
                    showMemberOnlyMessage();
                }

                break;
            case R.id.favorite_p:
                if (Utils.isLoggedIn()) {
                    requestFavorite(0);
                } else {
                    showMemberOnlyMessage();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Order matters: the layout is bound before anything reads the views, tabTitles is filled
     * before the pager reads it, and initDialogs runs before loadDoingInfo because the info
     * callback fills warningDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(
                this,
                getResources().getColor(R.color.blackBrown)
        );

        setContentView(R.layout.activity_temp_receive_doing);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Both extras default to 0 when absent; a tempId of 0 is later refused by requestJoin and
        // requestRemoveTrade.
        tempId = intent.getIntExtra("temp", 0);
        targetId = intent.getIntExtra("target", 0);

        // The four adds give the order that getItem cases 0 to 3 follow: intro, profile, info,
        // comments.
        tabTitles.add("소개글");
        intent.getIntExtra("type", 0);
        newsType = intent.getIntExtra("news", 0);

        tabTitles.add("프로필");
        tabTitles.add("정보");
        tabTitles.add("댓글");


        // The data area and report area are hidden until the info response arrives.
        mDataLayout.setVisibility(View.GONE);
        mReportLayout.setVisibility(View.GONE);

        initDialogs();

        loadDoingInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A comment page the system restores (as after the screen turns) is made without getItem, so it
     * gets the field and the listener here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof TempSendCommentFragment) {
            commentFragment = (TempSendCommentFragment) fragment;
            commentFragment.setOnCommentListener(commentListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The login dialog is created once, on the first resume, and registers this activity as
        // its listener.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the picture pipeline and screen returns. Camera and album results both go on to
        // the cropper; the crop result sets photoUri and fills the preview chosen by
        // commentImageType.
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelling the camera leaves photoUri pointing at a file that was never
        // written, and nothing here reads it.
        if (requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if (photoUri != null) {
                try {
                    ExifInterface exif = new ExifInterface(photoUri.getPath());
                    Utils.getExifRotationDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The output folder is created here as well, since the crop output goes into the
                // same directory.
                File path = new File(Constants.boastDir);

                if (!path.exists()) {
                    path.mkdirs();
                }

                getContentResolver().notifyChange(photoUri, null);

                // Both camera and album crops use guidelines and a 500 by 500 aspect ratio, which
                // is a 1:1 square. Type 0 writes to the comment crop file; types 1 and 2 share the
                // modify crop file.
                CropImage.ActivityBuilder activityBuilder = CropImage.activity(photoUri);
                activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                activityBuilder.setOutputUri(
                        Uri.fromFile(
                                new File(
                                        Constants.boastDir
                                                + (commentImageType == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh")
                                )
                        )
                );

                activityBuilder.setAspectRatio(500, 500);
                activityBuilder.start(this);
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // photoDialog is closed whatever the crop outcome.
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            photoDialog.dismiss();

            if (resultCode == RESULT_OK) {

                // photoUri becomes the crop output, so the next sendComment carries the cropped
                // picture. The preview is loaded from a file URI rebuilt from its path.
                photoUri = result.getUri();

                Uri uri = Uri.fromFile(new File(photoUri.getPath()));

                String uriString = uri.toString();

                // Type 0 fills the bottom bar preview, 1 the modify dialog, and any other value,
                // which here can only be 2, the reply dialog.
                if (commentImageType == 0) {
                    ImageLoader.getInstance().displayImage(
                            uriString,
                            mCommentIV,
                            AppApplication.commentImageOptions
                    );
                } else if (commentImageType == 1) {
                    ImageLoader.getInstance().displayImage(
                            uriString,
                            modifyCommentImage,
                            AppApplication.commentImageOptions
                    );
                } else {
                    ImageLoader.getInstance().displayImage(
                            uriString,
                            replyImageView,
                            AppApplication.commentImageOptions
                    );
                }

                setCommentImageVisible(commentImageType, true);

                // A new local picture replaces any server picture, so commentImageUrl is cleared;
                // in the modify dialog this drops the old image from the edit.
                commentImageUrl = "";

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error or cancel photoUri is dropped; the preview and frame keep
                // whatever they showed before.
                photoUri = null;
                result.getError();
            } else {
                photoUri = null;
            }
        } else if (requestCode == albumRequestCode) {

            // data is null when the picker returns without a result. The path must be non-null and
            // neither "null" nor empty; then it goes to the cropper with the same settings as the
            // camera branch. photoUri is not set here; the crop result sets it.
            if (data != null) {
                String photoPath = data.getStringExtra("photo");

                if (photoPath != null && !photoPath.equals("null") && !photoPath.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();


                    CropImage.ActivityBuilder activityBuilder = CropImage.activity(Uri.fromFile(new File(photoPath)));
                    activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                    activityBuilder.setOutputUri(
                            Uri.fromFile(
                                    new File(Constants.boastDir + (commentImageType == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh")
                            )
                            )
                    );

                    activityBuilder.setAspectRatio(500, 500);
                    activityBuilder.start(this);

                }
            }
        } else if (requestCode == modifyRequestCode && resultCode == 200) {

        } else if (resultCode == 1000 && resultCode == 1000) {
            loadDoingInfo();
        } else if (resultCode == 100 && requestCode == 500) {
            Utils.logDebug("ResultCode = 100");
            Utils.logDebug("RequestCode = 100");
        } else if (resultCode == 200 && requestCode == 500) {
            Utils.logDebug("글을 등록하고 돌아왔습니다.");
        }
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginError(String errorMsg) {
    }

    /**
     * Pager adapter that creates each page from the current fields. Page data is captured when
     * getItem runs, so later changes to those fields reach the pages only through a new adapter
     * from setupViewPager.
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
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return TradeContentFragment.newInstance(inflater, contentArray);
                case 1:
                    return TempSendAnimalInfoFragment.newInstance(inflater, animalInfo);
                case 2:
                    return TempSendInfoFragment.newInstance(inflater, tempInfo);
                case 3:
                    // The comment page is the one page the activity calls afterwards, so it is
                    // stored along with commentListener being handed to it.
                    commentFragment = TempSendCommentFragment.newInstance(inflater, tempId, commentListener);
                    return commentFragment;
                default:
                    // Positions past 3 fall back to the intro page; with four titles getItem is
                    // not asked for them.
                    return TradeContentFragment.newInstance(inflater, contentArray);
            }
        }
    }

    /**
     * Adapter for the member's own posts in receiveListDialog. A null entry would get view type 0
     * and a progress row; requestPossible adds only new objects, so its rows all use type 1.
     */
    protected class MyReceiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // receiveItems is created together with this adapter, so it is not null when the
            // RecyclerView asks.
            return receiveItems.size();
        }

        @Override
        public int getItemViewType(int position) {

            if (receiveItems.get(position) == null) {
                return 0;
            }

            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TempDoingReceiveActivity.MyReceiveAdapter.ViewHolder) {
                ViewHolder vh = (ViewHolder) holder;

                TempVO tvo = receiveItems.get(position);

                // Glide loads the row image with every disk cache strategy enabled; the row title
                // comes from the post's title.
                Glide.with(
                        getApplicationContext()
                ).load(
                        tvo.image
                ).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                ).into(
                        vh.imageIV
                );

                vh.titleTV.setText(tvo.title);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Uses the activity's inflater when setupTabs already set it, and otherwise fetches
            // the system one.
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                );
            }

            RecyclerView.ViewHolder vh = null;

            if (viewType == 1) {
                View v = inflater.inflate(
                        R.layout.row_temp_reqeust_my_receive,
                        null
                );

                vh = new ViewHolder(
                        v
                );
            } else {
                View v = inflater.inflate(R.layout.progress_item, null);

                v.setLayoutParams(
                        new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );

                vh = new ProgressViewHolder(
                        v
                );
            }

            return vh;
        }

        /**
         * Row holder: a tap on the row opens TempInfoReceiveActivity for that post, and a tap on
         * the done icon offers the post through requestReceiveItem. Both read the row's current
         * position when tapped.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

            @BindView(R.id.image)
            public ImageView imageIV;

            @BindView(R.id.done)
            public ImageView doneIV;

            @BindView(R.id.nick)
            public TextView titleTV;

            public ViewHolder(View view) {
                super(view);

                ButterKnife.bind(
                        this,
                        view
                );

                view.setOnClickListener(this);

                doneIV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getPosition();

                        TempVO vo = receiveItems.get(
                                pos
                        );

                        requestReceiveItem(
                                vo.tempNo
                        );
                    }
                });
            }

            @Override
            public void onClick(View view) {
                int pos = getPosition();

                TempVO vo = receiveItems.get(
                        pos
                );

                Intent infoIntent = new Intent(TempDoingReceiveActivity.this, TempInfoReceiveActivity.class);
                infoIntent.putExtra("temp", vo.tempNo);
                startActivity(infoIntent);
            }
        }

        /**
         * Holder for the progress row; it binds nothing.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }
}
