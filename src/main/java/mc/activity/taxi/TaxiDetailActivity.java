/*
 * Shows the detail screen of one pet-taxi entry. onCreate reads the store number, type and news
 * value from the launching intent, builds every popup in initDialogs, then calls loadTaxiInfo to
 * post to the server. Its success callback fills the header views, stores the reservation options
 * and chat flag in fields, and builds the payment and info value objects. Only after that does it
 * post setupViewPager to the main looper, so the tabs and fragments are built from that data.
 * Photo picking runs camera or album, then the crop screen, then onActivityResult, and photoMode
 * decides which comment image view receives the result.
 */
package mc.activity.taxi;

import android.Manifest;
import android.app.Activity;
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
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.activity.MyInfoActivity;
import mc.activity.chat.ChatActivity;
import mc.activity.qnsdid.QnsdidModifyActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.taxi.TaxiInfoFragment;
import mc.fragment.taxi.TaxiPaymentFragment;
import mc.fragment.trade.TradeContentFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.CommentVO;
import mc.vo.TaxiVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLoginListener so the LoginDialog created in onResume can report back to this
 * screen. Both of its callbacks are empty, so a successful login does not refresh anything here.
 */
public class TaxiDetailActivity extends BaseFragmentActivity implements OnLoginListener {
    /**
     * Bound to the back button. loadTaxiInfo also tests this field for null to decide whether the
     * views are still bound when the response arrives.
     */
    protected @BindView(R.id.back)                                      ImageButton mSettingIB;
    protected @BindView(R.id.title)                                     TextView mTitleTV;
    protected @BindView(R.id.tabs)                                      TabLayout mTabLayout;
    protected @BindView(R.id.container)                                 ViewPager mViewPager;
    protected @BindView(R.id.favoriteP)                                 ImageButton mFavoriteP;
    protected @BindView(R.id.favoriteN)                                 ImageButton mFavoriteN;
    protected @BindView(R.id.store_image)                               ImageView mStoreIV;
    protected @BindView(R.id.tgIconLayout)                              FrameLayout mStoreImageLayout;
    protected @BindView(R.id.store_title)                               TextView mStoreTitleTV;
    protected @BindView(R.id.store_time)                                TextView mStoreTimeTV;
    protected @BindView(R.id.store_location)                            TextView mStoreLocationTV;
    /**
     * Holds the store header. onCreate hides it, and it is shown only after a successful info
     * response.
     */
    protected @BindView(R.id.dataLayout)                                LinearLayout mDataLayout;

    protected @BindView(R.id.commentLayout)                             LinearLayout mCommentLayout;
    protected @BindView(R.id.comment)                                   EditText mCommentET;
    /**
     * Image view for the main comment, which is the target when photoMode is 0.
     * clearCommentImage(0) blanks it.
     */
    protected @BindView(R.id.commentImage)                              ImageView mCommentIV;
    protected @BindView(R.id.commentImageLayout)                        FrameLayout mCommentImageLayout;

    /**
     * Bottom action bar. setupViewPager makes it visible once the tabs exist.
     */
    protected @BindView(R.id.bottom_layout)                             LinearLayout mBottomLayout;
    protected @BindView(R.id.bottom_chat_layout)                        LinearLayout mBottomChatLayout;
    protected @BindView(R.id.bottom_call_layout)                        LinearLayout mBottomCallLayout;
    protected @BindView(R.id.bottom_writer_layout)                      LinearLayout mBottomWriterLayout;
    protected @BindView(R.id.bottom_regi_layout)                        LinearLayout mBottomStoreRegiLayout;
    protected @BindView(R.id.bottom_intro_layout)                       LinearLayout mBottomStoreIntroLayout;
    protected @BindView(R.id.bottom_info_layout)                        LinearLayout mBottomStoreInfoLayout;
    protected @BindView(R.id.bottom_consult_separator)                  View mBottomConsultLine;
    /**
     * onCreate relabels this shared layout's text for the taxi screen.
     */
    protected @BindView(R.id.bottom_buy)                                TextView mBottomBuyTV;

    private ViewPagerAdpater pagerAdapter;
    /**
     * Tab labels appended in setupViewPager. getCount returns their size, so the number and order
     * of entries must match the position mapping in ViewPagerAdpater.getItem.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();

    /**
     * Taken from the intent extra "store" and defaulting to 0. It is sent as "store", "td" or "tx"
     * depending on the request. requestRemoveTaxi refuses the values 0 and -1.
     */
    private int storeNo = 0;
    private int storeType = 0;
    /**
     * Owner member number taken from the response field "tg". The chat button compares it, as a
     * string, with the logged-in user number to block chatting with oneself.
     */
    private int targetMemberNo = 0;
    /**
     * Set only when the response holds a non-empty "content" array. When it is set, an intro tab
     * is placed first in the pager.
     */
    private JSONArray contentArray;
    /**
     * Built in the info response and passed to TaxiPaymentFragment. Only its priceDetail is
     * filled.
     */
    private TaxiVO paymentVO;
    /**
     * Built in the info response and passed to TaxiInfoFragment. The reservation dialog's app
     * button also reads its title.
     */
    private TaxiVO infoVO;

    private Dialog loadingDialog;
    private LoginDialog loginDialog;
    private Dialog photoModeDialog;

    /**
     * Request codes compared in onActivityResult. The modify screen is launched with 1000 instead,
     * so its result reaches the final else-if branch there.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    private int modifyRequestCode = 102;
    /**
     * URI of the camera output file, replaced by the cropped file's URI once cropping succeeds. It
     * is reset to null when a crop is cancelled or fails, and in every branch of
     * clearCommentImage.
     */
    private Uri photoUri;
    /**
     * Selects the comment image target: 0 is the main comment view, 1 the modify dialog and 2 the
     * reply dialog. It also picks the crop output file name, 0 using one name and any other value
     * the other.
     */
    private int photoMode = 0;

    private Dialog commentRegiDialog;
    private EditText commentRegiET;

    private Dialog replyRegiDialog;
    private EditText replyRegiET;
    private ImageView replyRegiIV;
    private ImageView replyRegiRemoveIV;
    private FrameLayout replyRegiImageLayout;

    /**
     * Selected-comment state. The comment-mode dialog's modify action reads it to prefill the
     * modify dialog.
     */
    private int selectedCommentNo = 0;
    private String selectedCommentText = "";
    private CommentVO selectedComment;
    private LayoutInflater inflater;

    private Dialog imageDialog;
    private ImageView imageDialogIV;
    private Dialog commentModeDialog;
    private Dialog commentModifyDialog;
    private EditText commentModifyET;
    private ImageView commentModifyIV;
    private ImageView commentModifyRemoveIV;
    private FrameLayout commentModifyImageLayout;
    /**
     * Image URL of the comment being edited. It is set from the selected comment when the modify
     * dialog opens and blanked when the user removes the image.
     */
    private String commentImageUrl;

    /**
     * Set to true only when the response has consultChat equal to 1. It is never set back to
     * false, and it controls whether the chat button and its separator show.
     */
    private boolean consultChat = false;
    /**
     * Reservation channel flags from the response. A value of 1 turns the matching option on in
     * updateBottomLayout; any other value leaves it as the layout defines it.
     */
    private int rsvApp = 0;
    private int rsvCall = 0;
    private String phone = "";

    /**
     * Same rule for the web and kakao channels. rsvWebUrl is opened as a URI, and kakaoId is shown
     * and copied to the clipboard.
     */
    private int rsvWeb = 0;
    private int rsvKakao = 0;
    private String rsvWebUrl = "";
    private String kakaoId = "";

    private Dialog buyAskDialog;
    private CheckBox accessCheck;

    private Dialog authPhoneDialog;
    private Dialog settingDialog;
    private Dialog deleteDialog;
    private Dialog reservDialog;

    private LinearLayout reservAppLayout;
    private TextView reservAppTV;
    private TextView reservCallTV;
    private TextView reservWebTV;
    private TextView reservKakaoTV;

    /**
     * Read from the intent extra "news" and forwarded unchanged in the info request.
     */
    private int news = 0;

    /**
     * Builds each dialog once and wires its buttons. onCreate calls this before loadTaxiInfo, so
     * the reservation views are already assigned when updateBottomLayout runs from the response
     * callback.
     */
    private void initDialogs() {
        reservDialog = new Dialog(this, R.style.PopupDialog);
        reservDialog.setContentView(R.layout.dialog_taxi_reserv);
        reservDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reservDialog.dismiss();
            }
        });

        // Wrapper for the in-app reservation option. updateBottomLayout shows it only when rsvApp
        // is 1.
        reservAppLayout = (LinearLayout) reservDialog.findViewById(R.id.qksehdfkLayout);
        reservAppTV = (TextView) reservDialog.findViewById(R.id.qksehdfk);

        reservCallTV = (TextView) reservDialog.findViewById(R.id.call);
        reservWebTV = (TextView) reservDialog.findViewById(R.id.web);
        reservKakaoTV = (TextView) reservDialog.findViewById(R.id.kakao);

        // One loading dialog is shared by the owner requests. Each request's callbacks dismiss it.
        loadingDialog = Utils.createLoadingDialog(this);

        buyAskDialog = new Dialog(this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        // Not cancelable, so back or an outside tap cannot close it; only the close button
        // dismisses it.
        buyAskDialog.setCancelable(false);
        accessCheck = (CheckBox)buyAskDialog.findViewById(R.id.accessCheck);

        buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAskDialog.dismiss();
            }
        });

        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!accessCheck.isChecked()) Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 입양 신청이 가능합니다.", Toast.LENGTH_LONG).show();
            }
        });

        // Utils builds this dialog with the given notice text. Its ok button sends the user to
        // MyInfoActivity and its clear button only closes it.
        authPhoneDialog = Utils.createAuthPhoneDialog(this, "문의 및 입양신청은 휴대폰 인증이 필요합니다.");
        (authPhoneDialog.findViewById(R.id.clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authPhoneDialog.dismiss();
            }
        });
        (authPhoneDialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authPhoneDialog.dismiss();
                startActivity(new Intent(TaxiDetailActivity.this, MyInfoActivity.class));
            }
        });

        settingDialog = new Dialog(this, R.style.PopupDialog);
        settingDialog.setContentView(R.layout.dialog_boast_setting);
        // This setting layout is shared, so the modify, update and complete sections are switched
        // on explicitly here.
        settingDialog.findViewById(R.id.modifyLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingDialog.dismiss();
                // Modification is not opened directly. requestModifyCheck first asks the server
                // and opens the editor only when the result is 100.
                requestModifyCheck();
            }
        });
        settingDialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.updateBaseLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.completeBaseLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.completeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingDialog.dismiss();
            }
        });
        settingDialog.findViewById(R.id.updateLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingDialog.dismiss();
                requestTimeUpdate();
            }
        });
        settingDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingDialog.dismiss();
                // Deletion goes through a confirmation dialog. The request is sent only from that
                // dialog's ok button.
                deleteDialog.show();
            }
        });
        settingDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingDialog.dismiss();
            }
        });

        deleteDialog = new Dialog(this, R.style.PopupDialog);
        deleteDialog.setContentView(R.layout.dialog_text_notice);
        ((TextView)deleteDialog.findViewById(R.id.text)).setText("정말로 삭제하시겠습니까?");
        deleteDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        deleteDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();

                loadingDialog.show();
                // requestRemoveTaxi checks storeNo before posting anything.
                requestRemoveTaxi();
            }
        });

        photoModeDialog = Utils.createPhotoModeDialog(this);
        (photoModeDialog.findViewById(R.id.cameraLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and later the camera opens only when both CAMERA and
                // WRITE_EXTERNAL_STORAGE are already granted. Otherwise both are requested with
                // code 100 and nothing else happens on this tap. Below API 23 the permissions are
                // granted at install time, so the camera opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                            || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openCamera();
                    }
                } else openCamera();
            }
        });
        (photoModeDialog.findViewById(R.id.albumLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album path asks for the same two permissions as the camera before openAlbum
                // runs.
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                            || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                } else openAlbum();
            }
        });
        (photoModeDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoModeDialog.dismiss();
            }
        });

        commentRegiDialog = new Dialog(this, R.style.PopupDialog);
        commentRegiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentRegiDialog.setContentView(R.layout.dialog_comment_regi);
        commentRegiET = (EditText) commentRegiDialog.findViewById(R.id.comment);
        (commentRegiDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentRegiDialog.dismiss();
            }
        });
        (commentRegiDialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentRegiET.getText().toString();
                // getText().toString() does not return null, so the empty-string test is the check
                // that matters. An empty comment keeps the dialog open and shows a toast.
                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    commentRegiDialog.dismiss();
                }
            }
        });

        // The reply dialog reuses the comment-entry layout and has its own image views for a photo
        // attached to the reply.
        replyRegiDialog = new Dialog(this, R.style.PopupDialog);
        replyRegiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        replyRegiDialog.setContentView(R.layout.dialog_comment_regi);
        replyRegiET = (EditText) replyRegiDialog.findViewById(R.id.comment);
        (replyRegiDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyRegiDialog.dismiss();
            }
        });
        (replyRegiDialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = replyRegiET.getText().toString();
                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    replyRegiDialog.dismiss();
                    // Once the reply is accepted, the reply image and its temporary file are
                    // cleared through mode 2.
                    clearCommentImage(2);
                }
            }
        });
        // The photo-related views of the reply dialog, used by the image display and visibility
        // helpers for mode 2.
        replyRegiIV = (ImageView) replyRegiDialog.findViewById(R.id.commentImage);
        replyRegiRemoveIV = (ImageView) replyRegiDialog.findViewById(R.id.commentImageRemove);
        replyRegiImageLayout = (FrameLayout) replyRegiDialog.findViewById(R.id.commentImageLayout);
        (replyRegiDialog.findViewById(R.id.commentPhoto)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 2 tells onActivityResult to put the cropped image into replyRegiIV and to
                // use the non-zero crop file name.
                photoMode = 2;
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                            || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                } else openAlbum();
            }
        });
        (replyRegiDialog.findViewById(R.id.commentImageRemove)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the image blanks the URL, shows an empty image and hides the image
                // frame before the temporary file is deleted.
                commentImageUrl = "";

                ImageLoader.getInstance().displayImage("", replyRegiIV, AppApplication.plainImageOptions);
                replyRegiImageLayout.setVisibility(View.GONE);
                clearCommentImage(2);
            }
        });

        // The same comment-entry layout, relabelled on its ok button for editing an existing
        // comment.
        commentModifyDialog = new Dialog(this, R.style.PopupDialog);
        commentModifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModifyDialog.setContentView(R.layout.dialog_comment_regi);
        ((Button)commentModifyDialog.findViewById(R.id.ok)).setText("댓글 수정");
        commentModifyET = (EditText) commentModifyDialog.findViewById(R.id.comment);
        (commentModifyDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModifyDialog.dismiss();
            }
        });
        (commentModifyDialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentModifyET.getText().toString();
                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // An accepted edit closes both this dialog and the reply dialog.
                    commentModifyDialog.dismiss();
                    replyRegiDialog.dismiss();
                }
            }
        });
        commentModifyIV = (ImageView) commentModifyDialog.findViewById(R.id.commentImage);
        commentModifyRemoveIV = (ImageView) commentModifyDialog.findViewById(R.id.commentImageRemove);
        commentModifyImageLayout = (FrameLayout) commentModifyDialog.findViewById(R.id.commentImageLayout);
        (commentModifyDialog.findViewById(R.id.commentPhoto)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 sends the cropped image to commentModifyIV.
                photoMode = 1;
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                            || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                } else openAlbum();
            }
        });
        (commentModifyDialog.findViewById(R.id.commentImageRemove)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentImageUrl = "";

                ImageLoader.getInstance().displayImage("", commentModifyIV, AppApplication.plainImageOptions);
                // Temporary image files reuse fixed names. Both ImageLoader caches are cleared so
                // a later image saved at the same path is not shown from a cached earlier copy.
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                commentModifyImageLayout.setVisibility(View.GONE);
                clearCommentImage(1);
            }
        });

        // Options menu for a selected comment: modify, delete or close.
        commentModeDialog = new Dialog(this, R.style.PopupDialog);
        commentModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModeDialog.setContentView(R.layout.dialog_comment_mode);
        (commentModeDialog.findViewById(R.id.modifyLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentModeDialog.dismiss();

                // Prefills the text from selectedCommentText before checking selectedComment. When
                // selectedComment is null, the modify dialog is not shown.
                commentModifyET.setText(selectedCommentText);

                if (selectedComment != null) {
                    CommentVO comment = selectedComment;

                    // An empty image field, or the literal text "null", counts as having no image.
                    // The frame is hidden and commentImageUrl is cleared. Otherwise the existing
                    // image is loaded and its URL is kept.
                    if (comment.image.equals("") || comment.image.equals("null")) {
                        commentModifyImageLayout.setVisibility(View.GONE);
                        commentImageUrl = "";
                    } else {
                        ImageLoader.getInstance().displayImage(comment.image, commentModifyIV, AppApplication.plainImageOptions);
                        commentModifyImageLayout.setVisibility(View.VISIBLE);
                        commentImageUrl = comment.image;
                    }
                    commentModifyDialog.show();
                }
            }
        });
        (commentModeDialog.findViewById(R.id.deleteLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyRegiDialog.dismiss();
            }
        });
        (commentModeDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModeDialog.dismiss();
            }
        });

        // Dialog for viewing an image, stretched to fill the window.
        imageDialog = new Dialog(this, R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);
        // The window size has to be set on its layout attributes, because the dialog style alone
        // leaves the window wrapped around its content.
        WindowManager.LayoutParams attributes = imageDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(attributes);
        imageDialogIV = (ImageView)imageDialog.findViewById(R.id.image);
        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
            }
        });
    }

    /**
     * ButterKnife sends clicks from these three views to this method, and the switch chooses the
     * action by view id.
     */
    @OnClick( {
        R.id.back, R.id.bottom_call_layout, R.id.bottom_chat_layout
    } )
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bottom_chat_layout:
                if (Utils.isLoggedIn()) {
                    // Compares string forms. For example, user number "57" and targetMemberNo 57
                    // give "57" equals "57", so the self-chat toast is shown instead of opening
                    // the chat.
                    if (!AppApplication.getUserNo().equals(Integer.toString(targetMemberNo))) {
                        // Opens ChatActivity with the owner number under "targetMb". The trade and
                        // first extras are passed with the fixed values shown.
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("trade", -1);
                        intent.putExtra("targetMb", targetMemberNo);
                        intent.putExtra("first", -10);
                        startActivity(intent);
                    } else {
                        Utils.showToast(getApplicationContext(), "자신에게 채팅을 할 수는 없습니다.");
                    }
                } else {
                    // Guests get a toast and the login dialog instead of the chat.
                    showMemberOnlyNotice();
                }
                break;
            case R.id.bottom_call_layout:
                // The options inside this dialog are only switched on after updateBottomLayout has
                // run with the response data.
                reservDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_store_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        storeNo = intent.getIntExtra("store", 0);
        storeType = intent.getIntExtra("type", 0);
        intent.getIntExtra("type", 0);

        news = intent.getIntExtra("news", 0);

        mTitleTV.setText("펫택시");
        mBottomBuyTV.setText("예약문의");

        // Hidden until the info response fills it, so empty header fields are not displayed.
        mDataLayout.setVisibility(View.GONE);

        initDialogs();
        loadTaxiInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Created lazily once and reused on later resumes. showMemberOnlyNotice relies on it being
        // set.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Runs once, from the task posted by the info response. Tab order is intro (only when
     * contentArray is non-empty), then payment, then info, matching ViewPagerAdpater.getItem.
     */
    private void setupViewPager() {

        if (contentArray != null && contentArray.length() > 0) {
            tabTitles.add("소개");
        }
        tabTitles.add("이용요금");
        tabTitles.add("정보");

        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        // Every page change re-applies the bottom bar and reservation-dialog state through
        // updateBottomLayout.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateBottomLayout(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(pagerAdapter);
        // At most three pages exist, so a limit of 3 keeps every tab's fragment alive while
        // switching.
        mViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per adapter page. setupTabViews must run after it so
        // that getTabAt returns an existing tab for each index.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabViews();
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * State-saving pager adapter whose page-to-fragment mapping depends on whether contentArray
     * has entries.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With content, positions 0, 1 and 2 map to intro, payment and info. Without content
            // there are only two tabs, and position 0 is payment while position 1 is info.
            // Positions 2 and above always return info.
            if (position == 0) {
                if (contentArray != null && contentArray.length() > 0) {
                    return TradeContentFragment.newInstance(inflater, contentArray);
                } else {
                    return TaxiPaymentFragment.newInstance(inflater, paymentVO);
                }
            } else if (position == 1) {
                if (contentArray != null && contentArray.length() > 0) {
                    return TaxiPaymentFragment.newInstance(inflater, paymentVO);
                } else {
                    return TaxiInfoFragment.newInstance(inflater, infoVO);
                }
            } else {
                return TaxiInfoFragment.newInstance(inflater, infoVO);
            }
        }

        @Override
        public int getCount() {
            // Returns 2 or 3, equal to the number of titles added in setupViewPager.
            return tabTitles.size();
        }
    }

    /**
     * Applies the stored response flags to the bottom bar and reservation dialog. It is called
     * once with 0 after parsing and again on each page change. Options are only switched on here,
     * never hidden, and their click listeners are replaced on every call.
     */
    private void updateBottomLayout(int position) {
        if (consultChat) {
            mBottomChatLayout.setVisibility(View.VISIBLE);
            mBottomConsultLine.setVisibility(View.VISIBLE);
        } else {
            mBottomChatLayout.setVisibility(View.GONE);
            mBottomConsultLine.setVisibility(View.GONE);
        }

        if (rsvApp == 1) {
            reservAppLayout.setVisibility(View.VISIBLE);

            reservAppTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isLoggedIn()) {
                        Intent intent = new Intent(TaxiDetailActivity.this, TaxiRegiActivity.class);
                        intent.putExtra("store", storeNo);
                        // infoVO is assigned in the response before updateBottomLayout runs, so
                        // the title is available when this button is tapped.
                        intent.putExtra("title", infoVO.title);
                        startActivity(intent);
                    } else {
                        showMemberOnlyNotice();
                    }
                }
            });
        }

        if (rsvCall == 1) {
            reservCallTV.setVisibility(View.VISIBLE);
            reservCallTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reservDialog.dismiss();

                    Utils.logDebug("전화로 예약을 시도합니다");
                    // ACTION_DIAL opens the dialer with the number filled in without placing the
                    // call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                    startActivity(intent);

                    // Each channel reports its own code after starting the external screen: 0 for
                    // call, 1 for web, 2 for kakao.
                    sendClickLog(0);
                }
            });
        }

        if (rsvWeb == 1) {
            reservWebTV.setVisibility(View.VISIBLE);
            reservWebTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reservDialog.dismiss();

                    Utils.logDebug("인터넷 사이트로 이동을 합니다.");
                    // rsvWebUrl is parsed as it was received. The system picks the app that
                    // handles the resulting URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rsvWebUrl));
                    startActivity(intent);

                    sendClickLog(1);
                }
            });
        }

        if (rsvKakao == 1) {
            reservKakaoTV.setVisibility(View.VISIBLE);
            reservKakaoTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reservDialog.dismiss();

                    Utils.logDebug("카카오 아이디로 예약을 시도합니다.");

                    // A new notice dialog is built on each tap. It shows kakaoId and repurposes
                    // the clear button as a copy button.
                    Dialog kakaoDialog = new Dialog(TaxiDetailActivity.this, R.style.PopupDialog);
                    kakaoDialog.setContentView(R.layout.dialog_text_notice);
                    kakaoDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            kakaoDialog.dismiss();
                        }
                    });
                    ((TextView)kakaoDialog.findViewById(R.id.text)).setText(kakaoId);
                    Button clearButton = (Button)kakaoDialog.findViewById(R.id.clear);
                    clearButton.setVisibility(View.VISIBLE);
                    clearButton.setText("아이디 복사");
                    clearButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Below API 11 only the older android.text ClipboardManager exists.
                            // From API 11 on, the copy goes through ClipData on
                            // android.content.ClipboardManager.
                            if(Build.VERSION.SDK_INT < 11) {
                                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(kakaoId);
                            } else {
                                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", kakaoId);
                                clipboard.setPrimaryClip(clip);
                            }

                            Utils.showToast(getApplicationContext(), "카카오 아이디 복사가 완료되었습니다.");
                        }
                    });
                    kakaoDialog.show();

                    // Logs channel 2 as soon as the kakao dialog is shown, not when the ID is
                    // copied.
                    sendClickLog(2);
                }
            });
        }
    }

    /**
     * Uses loginDialog from onResume. Clicks can only arrive after the activity has resumed, so
     * the dialog is already set.
     */
    private void showMemberOnlyNotice() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Asks the server whether this entry may still be edited. Result 100 opens
     * QnsdidModifyActivity with request code 1000, and any other result shows a toast.
     */
    private void requestModifyCheck() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("td", storeNo);

        loadingDialog.show();

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/updateStatusCheck", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/updateStatusCheck", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (loadingDialog != null) loadingDialog.dismiss();

                // optInt defaults to 0, so a missing result field falls through to the default
                // toast branch.
                switch (response.optInt("result", 0)) {
                    case 100:
                        Intent intent = new Intent(TaxiDetailActivity.this, QnsdidModifyActivity.class);
                        intent.putExtra("td", storeNo);
                        startActivityForResult(intent, 1000);
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), "분양 전의 게시글만 수정이 가능합니다.", Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                loadingDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Deletes this entry on the server after the confirmation dialog. storeNo values 0 and -1 are
     * rejected locally with an error toast and no request is sent.
     */
    private void requestRemoveTaxi() {
        if (storeNo == 0 || storeNo == -1) {
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", storeNo);

            loadingDialog.show();

            HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/requestRemoveTd", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/requestRemoveTd", params) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    if (loadingDialog != null) loadingDialog.dismiss();

                    // Result 100 closes this screen after the toast. 101, 102 and 103 only show
                    // their own messages. Any other code shows nothing and is only logged.
                    switch (response.optInt("result", 0)) {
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
                    }
                    Utils.logDebug("Remove Trade  = " + response.toString());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);

                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    loadingDialog.dismiss();
                }
            });
        }
    }

    private void requestTimeUpdate() {
        // The request runs only when the loading dialog exists, and that dialog is then dismissed
        // in every callback.
        if (loadingDialog != null) {
            loadingDialog.show();

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", storeNo);

            HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/tradeTimeUpdate", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/tradeTimeUpdate", params) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    if (loadingDialog != null) loadingDialog.dismiss();

                    // Shows the server's msg field as it is. A missing field gives an empty toast.
                    String msg = response.optString("msg", "");
                    Utils.showToast(getApplicationContext(), msg);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);

                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Resets the comment photo for one target: it nulls photoUri, deletes that target's temporary
     * file, blanks its image view and clears both ImageLoader caches. Mode 0 uses the comment
     * file, while modes 1 and 2 share the modify file. Any other mode does nothing.
     */
    private void clearCommentImage(int mode) {
        if (mode == 0) {
            photoUri = null;

            File f = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if (f.exists()) f.delete();
            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if (mode == 1) {
            photoUri = null;

            File f = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (f.exists()) f.delete();
            ImageLoader.getInstance().displayImage("", commentModifyIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if (mode == 2) {
            photoUri = null;

            File f = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (f.exists()) f.delete();
            ImageLoader.getInstance().displayImage("", replyRegiIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * Opens the in-app photo picker limited to one photo. The chosen path comes back in the
     * "photo" extra to onActivityResult.
     */
    private void openAlbum() {
        Intent i = new Intent(this, PhotoActivity.class);
        i.putExtra("max", 1);
        startActivityForResult(i, albumRequestCode);
    }

    /**
     * Creates the storage directory, then asks the camera app to write to a fixed temporary file.
     */
    private void openCamera() {
        File f = new File(Constants.boastDir);
        if (!f.exists()) f.mkdirs();

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f2 = new File(Constants.boastDir, "/TEMP_IMAGE_COMMENT.cdh");
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f2));
        // The output path is kept here because, when EXTRA_OUTPUT is set, the camera's result
        // intent does not carry the file location.
        photoUri = Uri.fromFile(f2);
        startActivityForResult(i, cameraRequestCode);
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if (photoUri != null) {
                ExifInterface exif = null;
                try {
                    // An IOException while reading the EXIF data is only printed, and the crop
                    // still starts.
                    exif = new ExifInterface(photoUri.getPath());
                    Utils.getExifRotationDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File f = new File(Constants.boastDir);
                if (!f.exists()) f.mkdirs();
                // Notifies observers of the photo URI before cropping starts.
                getContentResolver().notifyChange(photoUri, null);

                // Crop output goes to one of two fixed files: photoMode 0 uses the comment name,
                // and 1 or 2 use the modify name. The 500:500 aspect ratio forces a square crop.
                CropImage.activity(photoUri).setGuidelines(CropImageView.Guidelines.ON).setOutputUri(Uri.fromFile(new File(Constants.boastDir + ((photoMode == 0) ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))))
                        .setAspectRatio(500, 500)
                        .start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // The photo source dialog is closed on every crop return, whether it succeeded, failed
            // or was cancelled.
            photoModeDialog.dismiss();

            if(resultCode == RESULT_OK) {
                photoUri = result.getUri();

                // Turns the cropped file's path back into a file URI string, which is what
                // ImageLoader accepts.
                String imagePath = Uri.fromFile(new File(photoUri.getPath())).toString();
                // The cropped image goes to mCommentIV for photoMode 0, to commentModifyIV for 1,
                // and to replyRegiIV for any other value. The matching frame is then shown.
                if (photoMode == 0) ImageLoader.getInstance().displayImage(imagePath, mCommentIV, AppApplication.plainImageOptions);
                else if (photoMode == 1) ImageLoader.getInstance().displayImage(imagePath, commentModifyIV, AppApplication.plainImageOptions);
                else ImageLoader.getInstance().displayImage(imagePath, replyRegiIV, AppApplication.plainImageOptions);
                setCommentImageVisible(photoMode, true);
            } else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                photoUri = null;

                result.getError();
            } else {
                photoUri = null;
            }

        } else if (requestCode == albumRequestCode) {
            if (data != null) {
                String path = data.getStringExtra("photo");
                // The picker's path is ignored when it is null, empty or the literal text "null".
                // Otherwise it is cropped the same way as a camera photo.
                if (path != null && !path.equals("null") && !path.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.activity(Uri.fromFile(new File(path))).setGuidelines(CropImageView.Guidelines.ON).setOutputUri(Uri.fromFile(new File(Constants.boastDir + ((photoMode == 0) ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))))
                            .setAspectRatio(500, 500)
                            .start(this);
                }
            }
        } else if ((requestCode != modifyRequestCode || resultCode != 200) && resultCode == 500 && resultCode == 500) {
            Utils.showToast(getApplicationContext(), "소개글을 변경하였습니다.");
        }
    }

    /**
     * Shows or hides the image frame of the target chosen by mode, using the same 0, 1, 2
     * numbering as photoMode.
     */
    private void setCommentImageVisible(int mode, boolean isVisible) {
        if (mode == 0) {
            if (isVisible) mCommentImageLayout.setVisibility(View.VISIBLE);
            else mCommentImageLayout.setVisibility(View.GONE);
        } else if (mode == 1) {
            if (isVisible) commentModifyImageLayout.setVisibility(View.VISIBLE);
            else commentModifyImageLayout.setVisibility(View.GONE);
        } else if (mode == 2) {
            if (isVisible) replyRegiImageLayout.setVisibility(View.VISIBLE);
            else replyRegiImageLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Also assigns the inflater that the fragments receive through getItem. Each tab gets a custom
     * view whose title comes from tabTitles at the same index.
     */
    private void setupTabViews() {
        if (inflater == null) inflater = getLayoutInflater();

        for (int index = 0; index < tabTitles.size(); index++) {
            View tabView = inflater.inflate(R.layout.tab_layout, null);
            ((TextView)tabView.findViewById(R.id.title)).setText(tabTitles.get(index));
            mTabLayout.getTabAt(index).setCustomView(tabView);
        }
    }

    /**
     * Loads the entry, sending the user number, token, storeNo, news and storeType, and builds the
     * screen from the response. No loading dialog is shown for this request.
     */
    private void loadTaxiInfo() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("store", storeNo);
        params.put("news", news);
        params.put("type", storeType);
        Utils.isLoggedIn();

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/taxis/getTaxiInfo", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/taxis/getTaxiInfo", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Info Response = " + response.toString());

                // Skip the update once the bound views are gone
                if (mSettingIB != null) {
                    try {
                        // getJSONArray throws when "content" is missing, and the exception is
                        // caught. contentArray then stays null and no intro tab is added.
                        JSONArray content = response.getJSONArray("content");
                        if (content != null && content.length() > 0) {
                            contentArray = content;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        // A missing "info" object jumps to the catch. The header, value objects
                        // and reservation fields stay unset, but the pager is still built below.
                        JSONObject info = response.getJSONObject("info");

                        // Text fields pass through Utils.sanitizeStringValue. The image URL is
                        // used as received.
                        String ivt = Utils.sanitizeStringValue(info.optString("title", ""));
                        String ivi = info.optString("image", "");
                        String ivl = Utils.sanitizeStringValue(info.optString("area", ""));
                        String ivts = Utils.sanitizeStringValue(info.optString("startTime", ""));
                        String ivte = Utils.sanitizeStringValue(info.optString("endTime", ""));
                        String ivp = Utils.sanitizeStringValue(info.optString("phone", ""));
                        String web = Utils.sanitizeStringValue(info.optString("web", ""));
                        int ivtp = info.optInt("type", 0);
                        String ivg = Utils.sanitizeStringValue(info.optString("price", ""));
                        String ivgd = Utils.sanitizeStringValue(info.optString("priceDetail", ""));
                        String ivmg = Utils.sanitizeStringValue(info.optString("morePrice", ""));
                        String ivrs = Utils.sanitizeStringValue(info.optString("reservMoney", ""));
                        String ivrd = Utils.sanitizeStringValue(info.optString("roundTrip", ""));
                        String ivw = Utils.sanitizeStringValue(info.optString("warning", ""));
                        // JSONObject.optString without a fallback returns an empty string when the
                        // key is missing.
                        String ivk = Utils.sanitizeStringValue(info.optString("essential"));
                        String ivd = Utils.sanitizeStringValue(info.optString("refund", ""));
                        String ivs = Utils.sanitizeStringValue(info.optString("wait", ""));
                        String ivr = Utils.sanitizeStringValue(info.optString("time", ""));

                        int ivtr = info.optInt("rsvApp", 0);
                        int imtr = info.optInt("rsvCall", 0);
                        int ivdr = info.optInt("rsvKakao", 0);
                        int ivwr = info.optInt("rsvWeb", 0);
                        String ivwrd = Utils.sanitizeStringValue(info.optString("rsvWebUrl", ""));
                        String ivkr = Utils.sanitizeStringValue(info.optString("kakao", ""));

                        // Stores the reservation flags and contact values in fields that
                        // updateBottomLayout and its click listeners read later.
                        rsvApp = ivtr;
                        rsvCall = imtr;
                        phone = ivp;

                        rsvKakao = ivdr;
                        rsvWeb = ivwr;
                        rsvWebUrl = ivwrd;
                        kakaoId = ivkr;

                        int ivse = info.optInt("cash", 0);
                        int ivss = info.optInt("card", 0);

                        int ivce = info.optInt("consultChat", 0);

                        // Image height follows the screen width at a 1.7 ratio
                        int imageWidth = Utils.getScreenWidth(getApplicationContext());
                        // Example: a screen width of 1080 gives 1080 / 1.7 = 635.29, which is
                        // truncated to 635 pixels of height.
                        double scaled = (imageWidth);
                        scaled /= 1.7;
                        int height = (int) scaled;
                        ViewGroup.LayoutParams lp = mStoreImageLayout.getLayoutParams();
                        lp.height = height;
                        ImageLoader.getInstance().displayImage(ivi, mStoreIV, AppApplication.plainImageOptions);

                        mStoreTitleTV.setText(ivt);

                        // When both times are empty, a fixed all-day label is shown. Otherwise the
                        // text is start and end joined by " ~ ", for example "09:00 ~ 18:00".
                        if (ivts.equals("") && ivte.equals("")) mStoreTimeTV.setText("24시간");
                        else mStoreTimeTV.setText(ivts + " ~ " + ivte);
                        mStoreLocationTV.setText(ivl);

                        // The payment tab only needs priceDetail. The info tab gets the title,
                        // phone, hours, prices, reservation money, round trip, warning and time
                        // fields.
                        paymentVO = new TaxiVO();
                        paymentVO.priceDetail = ivgd;
                        infoVO = new TaxiVO();
                        infoVO.title = ivt;
                        infoVO.phone = ivp;
                        infoVO.startTime = ivts;
                        infoVO.endTime = ivte;
                        infoVO.price = ivg;
                        infoVO.morePrice = ivmg;
                        infoVO.reservMoney = ivrs;
                        infoVO.roundTrip = ivrd;
                        infoVO.warning = ivw;
                        infoVO.time = ivr;

                        // Only 1 turns chat on. Any other value leaves consultChat as it was.
                        if (ivce == 1) consultChat = true;

                        targetMemberNo = info.optInt("tg", 0);

                        // Runs once with position 0 so the reservation dialog is configured even
                        // if the user never changes page.
                        updateBottomLayout(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Posting to the main looper makes setupViewPager run after this callback
                    // returns, using the fields parsed above. It runs even when parsing failed.
                    new Handler(getMainLooper()).post( new Runnable() {
                        public void run() {
                            setupViewPager();
                        }
                    });
                    mDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));

            }
        });
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginError(String error) {
    }

    // Reports the chosen reservation channel: 0 call, 1 web, 2 kakao
    private void sendClickLog(int type) {
        // Sends the channel code, the user number and storeNo as "tx". Its callbacks only defer to
        // the base handler, so the user never sees the outcome.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("no", AppApplication.getUserNo());
        params.put("tx", storeNo);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/taxis/click", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/taxis/click", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }
}
