/*
 * Shows one used-goods listing in two tabs, product info and comments. A viewer can favourite it,
 * chat with the seller and write, reply to, edit or delete comments. A seller can bump it, change
 * its trade status, edit it or delete it. onCreate binds views, builds the popups in initDialogs
 * and then calls loadUsedDetail. That request's success callback fills the header views, stores
 * contentArray and sellerId, and posts setupViewPager so the tabs are built once the content
 * exists. The comment flows share mutable fields (imageTarget, commentId, commentImagePath,
 * photoUri) that dialogs set before an album pick or a submit, and that onActivityResult and
 * UsedCommentFragment.submitComment read afterwards.
 */
package mc.activity.used;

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
import androidx.recyclerview.widget.RecyclerView;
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
import mc.activity.temp.send.TempInfoSendActivity;
import mc.activity.temp.send.TempSendWriteActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.trade.TradeContentFragment;
import mc.fragment.used.UsedCommentFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnCommentListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.view.ShareDialog;
import mc.vo.CommentVO;
import mc.vo.used.UsedVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsedDetailActivity extends BaseFragmentActivity implements OnLoginListener {

    /**
     * Tab titles, added in onCreate in page order: product info first, then comments.
     * ViewPagerAdpater uses its size as the page count and setupTabs indexes tabs by it, so the
     * order must match the positions handled in getItem.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Set lazily, either by setupTabs from getLayoutInflater or by
     * MyReceiveAdapter.onCreateViewHolder from the system service. ViewPagerAdpater.getItem passes
     * it into both page fragments.
     */
    private LayoutInflater layoutInflater;
    /**
     * Stays null until the pager creates page 1; replaced each time that page is recreated. The
     * reply, edit and delete dialogs and the inline register button all submit comments by calling
     * submitComment on it.
     */
    private UsedCommentFragment commentFragment;

    /**
     * usedId comes from the launching intent's used extra (0 when absent) and keys every request
     * here. sellerId is read from the info field tm and compared, as text, with the user number
     * when page 0 is selected. tempType is only forwarded to TempSendWriteActivity.
     */
    private int usedId = 0, sellerId = 0, tempType = 0;
    private LoginDialog loginDialog;
    private Dialog deleteConfirmDialog;
    private Dialog statusDialog, pickerDialog;
    private Dialog loadingDialog, commentDialog, commentModeDialog;
    private EditText commentInput;
    private Dialog commentEditDialog;
    private EditText commentEditText;
    private Dialog commentWriteDialog;
    private EditText commentWriteInput;
    private Dialog imageDialog;
    private ImageView imageDialogView;
    private Dialog verifyDialog;
    private FrameLayout commentEditImageLayout;
    private ImageView commentEditImage, commentEditImageRemove;
    private ImageView commentWriteImage, commentWriteImageRemove;
    private FrameLayout commentWriteImageLayout;
    private Uri photoUri;
    private String imageUrl;
    /**
     * Request codes matched in onActivityResult; the crop step uses the cropper library's own
     * request code instead. checkWriteType starts UsedModifyActivity with the literal 100, the
     * same value as cameraRequestCode.
     */
    private int cameraRequestCode = 100, albumRequestCode = 101, modifyRequestCode = 102;
    /**
     * Which comment image slot a picked photo belongs to: 0 the inline bar under the comments tab,
     * 1 the edit dialog, 2 the reply dialog. It is set before openAlbum and read again when the
     * crop returns, so it must not change in between.
     */
    private int imageTarget = 0;
    /**
     * Comment number recorded by onCommentSelected and passed as the last argument of
     * submitComment for replies, edits and deletes. The inline register button passes 0 there
     * instead.
     */
    private int commentId = 0;
    private int commentPosition;
    /**
     * commentText prefills the edit dialog. commentImagePath holds an existing comment's image URL
     * while editing and is emptied by every crop, removal and resetCommentImage call. So
     * submitComment receives the old URL only when no new image was chosen.
     */
    private String commentText = "", commentImagePath = "";
    /**
     * Reset to null on every selection and set only for comments whose state is 1. The edit option
     * in the mode dialog does nothing while it is null.
     */
    private CommentVO selectedComment;
    private Dialog buyAskDialog;
    private CheckBox agreeCheck;
    private Dialog warningDialog;
    private TextView warningDateTV, warningMsgTV;
    /**
     * Content blocks for the product info page, kept from the last load that returned a non-empty
     * array. It stays null when none has arrived yet. It is captured by
     * TradeContentFragment.newInstance when page 0 is created, so later loads do not reach an
     * existing page.
     */
    private JSONArray contentArray;
    private Dialog tempRequestDialog;
    /**
     * Backs MyReceiveAdapter. A null entry is drawn as a progress row and any other entry as a
     * title row.
     */
    private ArrayList<UsedVO> receiveList;
    private Dialog receiveListDialog;
    private RecyclerView receiveListView;
    private ViewPagerAdpater viewPagerAdapter;
    /**
     * Copied from the intent's news extra and sent as the news parameter of the detail request.
     */
    private int newsCount = 0;

    @BindView(R.id.header_category_title) protected TextView mTitleTV;
    @BindView(R.id.setting) protected ImageButton mSettingIB;
    @BindView(R.id.tabLayout) protected TabLayout mTabLayout;
    @BindView(R.id.viewPager) protected ViewPager mViewPager;
    @BindView(R.id.commentET) protected EditText mCommentET;
    @BindView(R.id.commentIV) protected ImageView mCommentIV;
    @BindView(R.id.bottomLayout) protected LinearLayout mBottomLayout;
    @BindView(R.id.commentImageLayout) protected FrameLayout mCommentImageLayout;
    @BindView(R.id.imageLayout) protected LinearLayout mAnilmalTypeLayout;

    /**
     * A pair of favourite buttons. loadUsedDetail hides the unfilled one, and toggleFavorite's
     * response shows exactly one of the two according to the server result.
     */
    @BindView(R.id.favorite_n) protected ImageButton mFavoriteN;
    @BindView(R.id.favorite_p) protected ImageButton mFavoriteP;

    @BindView(R.id.main_iv) protected ImageView mMainIV;
    @BindView(R.id.main_title) protected TextView mMainTitleTV;
    @BindView(R.id.product_cate) protected TextView mCateTV;
    @BindView(R.id.product_status) protected TextView mProductStatusTV;
    @BindView(R.id.product_animal_type) protected TextView mAnimalTypeTV;
    @BindView(R.id.main_price) protected TextView mMainPriceTV;
    @BindView(R.id.product_amount) protected TextView mAmountTV;
    @BindView(R.id.product_sell_type) protected TextView mSellTypeTV;
    @BindView(R.id.product_delievery_pay) protected TextView mDeliveryPayTV;
    @BindView(R.id.product_request_area) protected TextView mAreaTV;
    @BindView(R.id.bottom_post_change) protected LinearLayout mBottomPostChangeLayout;
    @BindView(R.id.bottom_post_update) protected LinearLayout mBottomPostUpdateLayout;
    @BindView(R.id.bottom_post_remove) protected LinearLayout mBottomPostRemoveLayout;
    @BindView(R.id.bottom_seller_layout) protected LinearLayout mBottomSellerLayout;

    @BindView(R.id.delivery_layout) protected LinearLayout mDeliveryLayout;
    @BindView(R.id.reportLayout) protected LinearLayout mReportLayout;
    @BindView(R.id.commentLayout) protected LinearLayout mCommentLayout;
    @BindView(R.id.productInfoLayout) protected LinearLayout mInfoLayout;
    @BindView(R.id.dataLayout) protected LinearLayout mDataLayout;
    @BindView(R.id.product_animal_text) protected TextView mAnimalTypeText;

    /**
     * Creates the image directory if needed and asks the camera app to write to a fixed temp file.
     * photoUri is stored before launching because the camera result carries no image data. The
     * camera branch of onActivityResult then crops the file at photoUri.
     */
    private void openCamera(){
        File dirIRL = new File(Constants.boastDir);
        if(!dirIRL.exists()){
            dirIRL.mkdirs();
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The same path is deleted again by onCommentRefresh and by resetCommentImage(0), so a new
        // capture always starts from a fresh file name.
        File photoFile = new File(Constants.boastDir, "/TEMP_IMAGE_COMMENT.cdh");

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        photoUri = Uri.fromFile(photoFile);
        startActivityForResult(cameraIntent, cameraRequestCode);
    }

    /**
     * Builds each popup once and attaches its listeners. It has to run before loadUsedDetail,
     * whose response shows warningDialog and fills warningDateTV. It also has to run before any
     * click handler that shows these dialogs or calls loadingDialog. loginDialog is not built here
     * but in onResume.
     */
    private void initDialogs(){
        loadingDialog = Utils.createLoadingDialog(this);

        // Not cancelable, so only its close button or a successful requestJoin dismisses it. The
        // ok button calls requestJoin only when the agreement box is ticked. Otherwise it shows a
        // long toast asking the user to read and agree before applying.
        buyAskDialog = new Dialog(this, (R.style.PopupDialog));
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        buyAskDialog.setCancelable(false);
        agreeCheck = (CheckBox)buyAskDialog.findViewById(R.id.accessCheck);
        ((View)buyAskDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyAskDialog.dismiss();
            }
        });
        ((View)buyAskDialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(agreeCheck.isChecked()) {
                    requestJoin();
                }
                else{
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 입양 신청이 가능합니다.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Phone-verification prompt. Its ok button closes it and opens MyInfoActivity; clear just
        // closes it.
        verifyDialog = Utils.createAuthPhoneDialog(this, "문의 및 입양신청은 휴대폰 인증이 필요합니다.");
        verifyDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyDialog.dismiss();
            }
        });
        verifyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyDialog.dismiss();
                startActivity(new Intent(UsedDetailActivity.this, MyInfoActivity.class));
            }
        });

        // 판매자용 게시글 설정
        statusDialog = new Dialog(this, (R.style.PopupDialog));
        // Seller settings popup, with its hidden rows made visible and two rows relabelled as
        // in-trade and trade-done. The rows map to updateUsedStatus 0 (bump), 1, 2 and 3. Rows 2
        // and 3 dismiss the popup at once. Rows 0 and 1 leave it open until the response callback
        // dismisses it.
        statusDialog.setContentView(R.layout.dialog_boast_setting);
        statusDialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
        statusDialog.findViewById(R.id.updateBaseLayout).setVisibility(View.VISIBLE);
        statusDialog.findViewById(R.id.updateLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUsedStatus(0);
            }
        });
        statusDialog.findViewById(R.id.initLine).setVisibility(View.VISIBLE);
        statusDialog.findViewById(R.id.initLayout).setVisibility(View.VISIBLE);
        statusDialog.findViewById(R.id.initLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUsedStatus(1);
            }
        });
        ((TextView)statusDialog.findViewById(R.id.modifyText)).setText("거래 중");
        statusDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusDialog.dismiss();
                updateUsedStatus(2);
            }
        });

        ((TextView)statusDialog.findViewById(R.id.deleteText)).setText("거래 완료");
        statusDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusDialog.dismiss();
                updateUsedStatus(3);
            }
        });
        statusDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusDialog.dismiss();
            }
        });

        // 상세페이지 삭제
        deleteConfirmDialog = new Dialog(this, (R.style.PopupDialog));
        // Delete confirmation. ok shows the loading dialog and calls deleteUsed, which shows it
        // again before posting. On result 100 the activity finishes.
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
            public void onClick(View view) {
                deleteConfirmDialog.dismiss();
                loadingDialog.show();
                deleteUsed();
            }
        });

        // 공유하기
        new ShareDialog(this, R.style.PopupDialog);

        // 사진선택
        pickerDialog = Utils.createPhotoModeDialog(this);
        // On API 23 and above, both camera and storage permission must already be granted.
        // Otherwise permissions are requested with code 100 and the camera is not opened on this
        // tap. Below 23 the camera opens directly.
        pickerDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Build.VERSION.SDK_INT >= 23) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        openCamera();
                    }
                    else{
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }
                else{
                    openCamera();
                }
            }
        });
        // Checks the same camera-and-storage permission pair as the camera row before opening the
        // one-photo album picker.
        pickerDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Build.VERSION.SDK_INT >= 23) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        openAlbum();
                    }
                    else{
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }
                else{
                    openAlbum();
                }
            }
        });
        pickerDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerDialog.dismiss();
            }
        });

        // 댓글 쓰기
        commentDialog = new Dialog(this, R.style.PopupDialog);
        // Plain comment popup. Its ok button only checks that the text is non-empty and then
        // dismisses; no submit call is made from it.
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(R.layout.dialog_comment_regi);
        commentInput = (EditText)commentDialog.findViewById(R.id.comment);
        commentDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentDialog.dismiss();
            }
        });
        commentDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = commentInput.getText().toString();
                if(value != null && !value.equals("")){
                    commentDialog.dismiss();
                }
                else{
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // 대댓글 쓰기
        commentWriteDialog = new Dialog(this, R.style.PopupDialog);
        // Reply composer. onCommentSelected clears commentWriteInput before showing it for someone
        // else's comment.
        commentWriteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentWriteDialog.setContentView(R.layout.dialog_comment_regi);
        commentWriteInput = (EditText)commentWriteDialog.findViewById(R.id.comment);
        commentWriteDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentWriteDialog.dismiss();
            }
        });
        commentWriteDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = commentWriteInput.getText().toString();

                if(value != null && !value.equals("")){
                    // Mode 0 with commentId as the chosen comment, image slot 2, and the photoUri
                    // left by the last crop. resetCommentImage(2) afterwards empties
                    // commentImagePath and photoUri, so the next reply starts without an image.
                    commentFragment.submitComment(0, value, imageTarget, commentImagePath, photoUri, commentId);
                    commentWriteDialog.dismiss();
                    resetCommentImage(2);
                }
                else{
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
            }
        });

        commentWriteImage = (ImageView)commentWriteDialog.findViewById(R.id.commentImage);
        commentWriteImageRemove = (ImageView)commentWriteDialog.findViewById(R.id.commentImageRemove);
        commentWriteImageLayout = (FrameLayout)commentWriteDialog.findViewById(R.id.commentImageLayout);

        // Marks the reply dialog as the crop destination before opening the album.
        // onActivityResult later shows the cropped file in commentWriteImage and reveals its
        // frame.
        commentWriteDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageTarget = 2;
                if(Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }
                else{
                    openAlbum();
                }
            }
        });

        // Empties the path and blanks the preview with an empty URI, then hides the frame.
        // resetCommentImage(2) also drops photoUri and deletes the modify temp file.
        commentWriteDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.logDebug("리댓글 이미지를 삭제합니다.");
                commentImagePath = "";
                ImageLoader.getInstance().displayImage(commentImagePath, commentWriteImage, AppApplication.plainImageOptions);
                commentWriteImageLayout.setVisibility(View.GONE);
                resetCommentImage(2);
            }
        });

        // 댓글 수정
        commentEditDialog = new Dialog(this, R.style.PopupDialog);
        // Same layout as the reply dialog with the button relabelled as comment edit. The mode
        // dialog fills its text and image from selectedComment before showing it.
        commentEditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentEditDialog.setContentView(R.layout.dialog_comment_regi);
        ((Button)commentEditDialog.findViewById(R.id.ok)).setText("댓글 수정");
        commentEditText = (EditText)commentEditDialog.findViewById(R.id.comment);
        commentEditDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentEditDialog.dismiss();
            }
        });
        commentEditDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = commentEditText.getText().toString();
                if(value != null && !value.equals("")){
                    // Mode 1 edits commentId. commentImagePath still holds the old image URL
                    // unless a crop or removal emptied it. Both the edit and the reply dialog are
                    // dismissed afterwards.
                    commentFragment.submitComment(1, value, imageTarget, commentImagePath, photoUri, commentId);
                    commentEditDialog.dismiss();
                    commentWriteDialog.dismiss();
                }
                else{
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
            }
        });

        commentEditImage = (ImageView)commentEditDialog.findViewById(R.id.commentImage);
        commentEditImageRemove = (ImageView)commentEditDialog.findViewById(R.id.commentImageRemove);
        commentEditImageLayout = (FrameLayout)commentEditDialog.findViewById(R.id.commentImageLayout);

        // Marks the edit dialog as the crop destination, so the crop result is shown in
        // commentEditImage.
        commentEditDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageTarget = 1;
                if(Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }
                else{
                    openAlbum();
                }
            }
        });

        commentEditDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentImagePath = "";
                ImageLoader.getInstance().displayImage(commentImagePath, commentEditImage, AppApplication.plainImageOptions);
                // The temp file names are fixed, so both image caches are cleared. Otherwise a
                // later display of the same path could show a cached bitmap instead of the new
                // crop.
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                commentEditImageLayout.setVisibility(View.GONE);
                resetCommentImage(1);
            }
        });

        // 댓글 수정/삭제 체크
        commentModeDialog = new Dialog(this, R.style.PopupDialog);
        // Shown only for the user's own comments. It offers edit, which opens commentEditDialog,
        // and delete, which submits mode 2.
        commentModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModeDialog.setContentView(R.layout.dialog_comment_mode);
        commentModeDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentModeDialog.dismiss();
                commentEditText.setText(commentText);
                if(selectedComment != null){

                    CommentVO comment = selectedComment;
                    String imgUrl = comment.imageUrl;
                    // A comment without an image may carry an empty string or the literal text
                    // null. Both hide the preview and leave commentImagePath empty, so an edit
                    // submit keeps no old image.
                    if(imgUrl.equals("") || imgUrl.equals("null")){
                        commentEditImageLayout.setVisibility(View.GONE);
                        commentImagePath = "";
                    }
                    else{
                        ImageLoader.getInstance().displayImage(imgUrl, commentEditImage, AppApplication.plainImageOptions);
                        commentEditImageLayout.setVisibility(View.VISIBLE);
                        commentImagePath = imgUrl;
                    }
                    commentEditDialog.show();
                }
            }
        });
        commentModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 2 deletes commentId with blank text, image slot 0, empty path and no URI.
                // Afterwards the reply dialog is dismissed.
                commentFragment.submitComment(2, "", 0, "", null, commentId);
                commentWriteDialog.dismiss();
            }
        });
        commentModeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentModeDialog.dismiss();
            }
        });


        // 원본 이미지
        imageDialog = new Dialog(this, R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);
        // Stretches the dialog window to full width and height so a tapped image is shown
        // screen-sized.
        WindowManager.LayoutParams layoutParams = imageDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height= WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(layoutParams);
        imageDialogView = (ImageView)imageDialog.findViewById(R.id.image);
        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
            }
        });

        // 경고 안내
        warningDialog = new Dialog(this, R.style.PopupDialog);
        // Not cancelable; only its ok button closes it. loadUsedDetail fills the date and message
        // and shows it when the info field wr is positive.
        warningDialog.setContentView(R.layout.dialog_warning);
        warningDialog.setCancelable(false);
        warningDateTV = (TextView)warningDialog.findViewById(R.id.date);
        warningMsgTV = (TextView)warningDialog.findViewById(R.id.msg);

        warningDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warningDialog.dismiss();
            }
        });

        // 임시요청 등록안함
        tempRequestDialog = new Dialog(this, R.style.PopupDialog);
        // Prompt shown when the user has no request post yet. ok opens TempSendWriteActivity with
        // tempType and detail 1 under request code 5000.
        tempRequestDialog.setContentView(R.layout.dialog_temp_request_regi);
        tempRequestDialog.setCancelable(false);
        ((TextView)tempRequestDialog.findViewById(R.id.desc)).setText("등록해놓으신 요청해요 글이 없습니다.\n글을 등록하러 가시겠습니까?");
        tempRequestDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tempRequestDialog.dismiss();
            }
        });
        tempRequestDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tempRequestDialog.dismiss();
                startActivityForResult(new Intent(UsedDetailActivity.this, TempSendWriteActivity.class).putExtra("type", tempType).putExtra("detail", 1), 5000);
            }
        });

        // 요청글 등록해놓으신 글 선택
        receiveListDialog = new Dialog(this, R.style.PopupDialog);
        // Not cancelable. Holds the RecyclerView that MyReceiveAdapter would fill from
        // receiveList.
        receiveListDialog.setCancelable(false);
        receiveListDialog.setContentView(R.layout.dialog_temp_my_receive_list);
        receiveListView = (RecyclerView)receiveListDialog.findViewById(R.id.listView);
        receiveListDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                receiveListDialog.dismiss();
            }
        });

    }



    /**
     * Posts the user number, token, listing id and news count. Logged-in users call the
     * authenticated info endpoint, guests the public one. On success it fills the header and
     * chooses the bottom bar, shows any warning, and posts setupViewPager. onActivityResult calls
     * it again when a child returns result 1000; that run also posts setupViewPager again, which
     * installs a new adapter.
     */
    private void loadUsedDetail(){
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("used", usedId);
        params.put("news", newsCount);

        String url;

        if(Utils.isLoggedIn()) {
            url = "https://api.example:40398/useds/getUsedInfoAuth";
        }else {
            url = "https://api.example:40398/useds/getUsedInfo";
        }

        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                Utils.logDebug("Info Response = " + responseBody.toString());

                // Skips all view work when the bound views are null, so the callback does not
                // touch views that no longer exist.
                if(mSettingIB != null) {
                    try {
                        JSONArray array = responseBody.getJSONArray("content");
                        // A missing content key throws and is only logged, and an empty array
                        // keeps the previous contentArray. Either way the rest of the info still
                        // loads.
                        if (array != null && array.length() > 0) {
                            contentArray = array;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // ck chooses the bottom bar below: 0 shows the buyer bar, any other value the
                    // seller bar. It stays 0 if the info block fails to parse.
                    int check = 0;

                    try {
                        JSONObject infoObject = responseBody.getJSONObject("info");
                        // 판매자의 번호
                        sellerId = infoObject.optInt("tm", 0);
                        check = infoObject.optInt("ck", 0);

                        // Hides the unfilled favourite button once data arrives. Only
                        // toggleFavorite's response shows one of the pair again.
                        mFavoriteN.setVisibility(View.INVISIBLE);

                        // The image URL is also kept in the imageUrl field. The local variable
                        // shadows that field, so the qualified assignment is needed.
                        String imageUrl = Utils.sanitizeString(infoObject.optString("image", ""));
                        UsedDetailActivity.this.imageUrl = imageUrl;
                        String title = Utils.sanitizeStringValue(infoObject.optString("title", ""));
                        int animalType = infoObject.optInt("amtp", 0);
                        int productStatus = infoObject.optInt("productStatus", 0);
                        int sellType = infoObject.optInt("sellType", 0);
                        int deliveryPay = infoObject.optInt("deliveryPay", 0);
                        int price = infoObject.optInt("price", 0);
                        String area = Utils.sanitizeStringValue(infoObject.optString("location", ""));
                        infoObject.optInt("state", 0);
                        String cate = Utils.sanitizeStringValue(infoObject.optString("cate", ""));
                        int amount = infoObject.optInt("amount", 0);
                        Utils.sanitizeStringValue(infoObject.optString("nick", ""));
                        infoObject.optString("mbImage", "");

                        mAnilmalTypeLayout.setVisibility(View.GONE);

                        // The thumbnail is a square 40 percent of screen width. On a 1080 px wide
                        // screen, 1080 / 2.5 gives 432.0, cast to 432 px for both width and
                        // height.
                        int screenWidth = Utils.getScreenWidth(getApplicationContext());
                        double imageSize  = screenWidth / 2.5;

                        mMainIV.getLayoutParams().width = (int)imageSize;
                        mMainIV.getLayoutParams().height = (int)imageSize;

                        ImageLoader.getInstance().displayImage(imageUrl, mMainIV, AppApplication.customRoundOptions);
                        mMainTitleTV.setText(title);
                        mCateTV.setText(cate);
                        mProductStatusTV.setText(productStatusText(productStatus));
                        mAnimalTypeTV.setText(animalTypeText(animalType));

                        mMainPriceTV.setText(Utils.formatIntWithCommas(price) + "원");
                        // sellType 0 is direct trade, 1 parcel delivery, and any other value
                        // either. Only 0 hides the delivery row, and no path here shows it again.
                        mSellTypeTV.setText(sellType == 0 ? ("직거래") : (sellType == 1 ? "택배거래" : "직거래 또는 택배"));
                        if(sellType == 0) {
                            mDeliveryLayout.setVisibility(View.GONE);
                        }
                        mDeliveryPayTV.setText(deliveryPay + "원");
                        mAreaTV.setText(area);
                        mAmountTV.setText(amount + "개");


                        // A positive wr means a warning applies. The date line reads start to end,
                        // or only until the end date when wrStart is empty. The dialog is filled
                        // and shown only if initDialogs has created warningDateTV.
                        int w = infoObject.optInt("wr", 0);
                        if(w > 0){
                            String wrStart = infoObject.optString("wrStart", "");
                            wrStart = Utils.sanitizeStringValue(wrStart);
                            String wrEnd = infoObject.optString("wrEnd", "");
                            wrEnd = Utils.sanitizeStringValue(wrEnd);
                            String msg = infoObject.optString("wrMsg", "");
                            msg = Utils.sanitizeStringValue(msg);

                            if(warningDateTV != null) {
                                String dateTxt = "";
                                if (wrStart.equals(""))
                                    dateTxt = "경고일 : " + wrEnd + "까지";
                                else
                                    dateTxt = "경고일 : " + wrStart + " ~ " + wrEnd;

                                warningDateTV.setText(dateTxt);
                                warningMsgTV.setText(msg);

                                warningDialog.show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "해당 게시글의 정보를 가져오지 못했습니다.", Toast.LENGTH_LONG).show();
                        finish();
                    }


                    // Posted to the main looper rather than called inline. The pager is built
                    // after this callback returns, with contentArray already assigned.
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            setupViewPager();

                        }
                    });

                    // The bottom bar starts from ck here. Page selection in setupViewPager later
                    // shows a bar based on sellerId instead.
                    if (check == 0) {
                        mBottomLayout.setVisibility(View.VISIBLE);
                        mBottomSellerLayout.setVisibility(View.GONE);
                    } else {
                        mBottomLayout.setVisibility(View.GONE);
                        mBottomSellerLayout.setVisibility(View.VISIBLE);
                    }

                    mDataLayout.setVisibility(View.VISIBLE);
                }
            }

            // This overload receives a non-JSON body and hands it to AppApplication.onAuthError.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Rejects a listing id of 0 or -1 with a retry toast before posting. The server's resultMsg is
     * always toasted. Only result 100 finishes the activity; any other result keeps the screen
     * open.
     */
    private void deleteUsed(){
        if(usedId == 0 || usedId == -1) {
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("ud", usedId);
            loadingDialog.show();

            String url = "https://api.example:40398/useds/udDelete";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    String txt = responseBody.optString("resultMsg", "");
                    Utils.showToast(getApplicationContext(), txt);

                    int result = responseBody.optInt("result", 0);
                    if (result == 100) {
                        finish();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Sends the listing id as td to the join endpoint. Result 100 toasts success and closes the
     * agreement dialog if open. Result 102 reports that the user already applied, and anything
     * else shows a generic error. Only result 100 closes the agreement dialog.
     */
    private void requestJoin(){
        if(usedId == 0){
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n이전 화면으로 나갔다가 다시 들어와서 신청해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("td", usedId);
        loadingDialog.show();

        String url = "https://api.example:40398/td/requestJoin";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                int result = responseBody.optInt("result", 0);
                if(result == 100){
                    Toast.makeText(getApplicationContext(), "입양 신청이 완료되었습니다.\n분양자가 수락하면 바로 분양이 시작됩니다.", Toast.LENGTH_LONG).show();

                    if(buyAskDialog != null && buyAskDialog.isShowing()){
                        buyAskDialog.dismiss();
                    }

                } else if(result == 102){
                    Toast.makeText(getApplicationContext(), "이미 입양 신청을 했습니다.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "에러가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                loadingDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Creates a new adapter on each call, then wires page changes to swap the bottom bars. It then
     * links the tab strip and replaces each tab with a custom view. setupTabs must follow
     * setupWithViewPager, because that call creates the tabs it customises.
     */
    private void setupViewPager(){
        viewPagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Utils.logDebug("Position == " + position);

                switch (position) {
                    case 0:
                        // The seller bar appears only when sellerId as text matches the user
                        // number exactly. For example, sellerId 42 becomes "42" and matches only
                        // the user number "42". Page 0 also hides the comment input; page 1 hides
                        // both bars and shows it.
                        if(Integer.toString(sellerId).equals(AppApplication.getUserNo())) {
                            mBottomSellerLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            mBottomLayout.setVisibility(View.VISIBLE);
                        }

                        if(mCommentLayout.getVisibility() == View.VISIBLE) {
                            mCommentLayout.setVisibility(View.GONE);
                        }

                        break;

                    case 1:
                        if(mBottomLayout.getVisibility() == View.VISIBLE){
                            mBottomLayout.setVisibility(View.GONE);
                        }

                        if(mBottomSellerLayout.getVisibility() == View.VISIBLE) {
                            mBottomSellerLayout.setVisibility(View.GONE);
                        }

                        if(mCommentLayout.getVisibility() == View.GONE) {
                            mCommentLayout.setVisibility(View.VISIBLE);
                        }

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setAdapter(viewPagerAdapter);
        // Both pages fit within this limit, so neither fragment is destroyed while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    /**
     * Shows or hides the preview frame for an image slot numbered like imageTarget: 0 the inline
     * bar, 1 edit, 2 reply. Any other value does nothing.
     */
    private void setCommentImageVisible(int type, boolean show){
        switch (type){
            case 0 :
                if(show)
                    mCommentImageLayout.setVisibility(View.VISIBLE);
                else mCommentImageLayout.setVisibility(View.GONE);
                break;
            case 1 :
                if(show)
                    commentEditImageLayout.setVisibility(View.VISIBLE);
                else commentEditImageLayout.setVisibility(View.GONE);
                break;
            case 2 :
                if(show)
                    commentWriteImageLayout.setVisibility(View.VISIBLE);
                else commentWriteImageLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * True while a favourite request is in flight, so repeat taps are ignored. All three callbacks
     * clear it, including both failure overloads.
     */
    private boolean favoriteBusy = false;

    /**
     * type 1 asks to add the favourite and 0 to remove it. The button pair then follows the
     * server's result, not the requested type: result 1 shows the filled button and toasts added;
     * anything else shows the empty one and toasts removed.
     */
    private void toggleFavorite(int type){
        if(!favoriteBusy){
            favoriteBusy = true;
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("favorite", type);
            // type이 1이면 N->P, 0이면 P->N
            params.put("td", usedId);

            String url = "https://api.example:40398/td/favorite";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params){
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    favoriteBusy = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);
                    favoriteBusy = false;

                    if(mFavoriteN != null) {
                        int result = responseBody.optInt("result", 0);
                        if (result == 1) {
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
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Inflates one tab_layout per title and sets it as the custom view of the tab at the same
     * index. getCount uses the same list, so every index has a tab.
     */
    private void setupTabs() {
        if (layoutInflater == null) {
            layoutInflater = getLayoutInflater();
        }

        View tab;
        TextView tabTitle;
        for(int i=0; i<tabTitles.size(); i++) {
            tab = layoutInflater.inflate(R.layout.tab_layout, null);
            tabTitle = (TextView) tab.findViewById(R.id.title);
            tabTitle.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(tab);
        }
    }

    /**
     * Toasts that the feature is for members and opens the login dialog. This relies on onResume
     * having already created loginDialog.
     */
    private void showMemberOnlyToast(){
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * status 0 bumps the listing through the time-update endpoint. 1 to 3 go to the status-update
     * endpoint with tp set to the same value. Both branches share the same callbacks. On success,
     * the server message is shown and the settings dialog dismissed, but only when loadingDialog
     * is non-null.
     */
    private void updateUsedStatus(final int status){
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("used", usedId);
        params.put("tp", status);

        if(status == 0){
            String url = "https://api.example:40398/useds/timeUpdate";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params){
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        Utils.showToast(getApplicationContext(), Utils.sanitizeStringValue(responseBody.optString("resultMsg", "")));
                        statusDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    AppApplication.onAuthError(getApplicationContext());
                }
            });

        } else {
            String url = "https://api.example:40398/useds/statusUpdate";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params){
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        Utils.showToast(getApplicationContext(), Utils.sanitizeStringValue(responseBody.optString("resultMsg", "")));
                        statusDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Asks the server what the tapped seller button may do; onClick sends 0, 1 or 2 as type. The
     * response's own type decides the action: 0 opens the settings dialog, 1 the delete
     * confirmation, anything else UsedModifyActivity. A result other than 100 just shows the
     * server message. Guests only get a members-only toast.
     */
    private void checkWriteType(final int type){
        if(Utils.isLoggedIn()) {
            loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("used", usedId);
            params.put("type", type);

            String url = "https://api.example:40398/useds/wtcheck";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        Utils.logDebug("Used wtCheck = " + responseBody.toString());
                        int result = responseBody.optInt("result", 0);
                        if (result == 100) {
                            int wrType = responseBody.optInt("type", 0);
                            // 0 : 설정 창, 1 : 삭제 확인, 그 외 : 수정 화면
                            if (wrType == 0) {
                                if (statusDialog != null) {
                                    statusDialog.show();
                                }
                            } else if (wrType == 1) {
                                deleteConfirmDialog.show();
                            } else {
                                Intent intent = new Intent(UsedDetailActivity.this, UsedModifyActivity.class);
                                intent.putExtra("used", usedId);
                                // Started with the literal 100. A returned result 1000 skips the
                                // camera branch, which needs RESULT_OK, and reaches the last
                                // branch of onActivityResult, which reloads the listing.
                                startActivityForResult(intent, 100);
                            }
                        } else {
                            Utils.showToast(getApplicationContext(), Utils.sanitizeStringValue(responseBody.optString("resultMsg", "")));
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
        else{
            Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
        }
    }

    /**
     * Handed to UsedCommentFragment when page 1 is created. Selection records the tapped comment
     * for the dialogs. Refresh cleans up the comment image state after the fragment finishes a
     * submit.
     */
    private OnCommentListener commentListener = new OnCommentListener() {
        @Override
        public void onCommentSelected(CommentVO item, int position) {
            Utils.logDebug("comment Click");
            int wNo = item.memberNo;
            selectedComment = null;
            // Only comments with state 1 respond; others leave selectedComment null and open
            // nothing. If the memberNo as text equals the user number, the edit/delete popup
            // opens; otherwise a cleared reply composer opens.
            if(item.state == 1){
                selectedComment = item;
                commentId = item.commentNo;
                Utils.logDebug("댓글 수정, 대댓글, 삭제 진행 전 해당 코멘트 = " + commentId);
                commentText = item.content;
                commentPosition = position;

                // 내 댓글이면 수정/삭제 모드
                if(Integer.toString(wNo).equals(AppApplication.getUserNo())){
                    Utils.logDebug("내 댓글임 수정 및 삭제만 진행함");
                    commentModeDialog.show();
                } else {
                    Utils.logDebug("대댓글을 시작한다.");
                    commentWriteInput.setText("");
                    commentWriteDialog.show();
                }
            }
        }

        // Drops photoUri and deletes the camera temp file, then blanks the inline preview and
        // clears both caches. Finally it hides the preview frame of whichever slot imageTarget
        // names.
        @Override
        public void onCommentRefresh() {
            Utils.logDebug("Regi Finish");
            photoUri = null;
            File file = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if(file.exists()){
                file.delete();
            }

            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            setCommentImageVisible(imageTarget, false);
        }
    };

    /**
     * Always empties commentImagePath. For targets 0 to 2 it also drops photoUri, deletes a temp
     * file and blanks that slot's preview. Targets 1 and 2 both delete the
     * TEMP_IMAGE_COMMENT_MODIFY file. Other values only clear the path.
     */
    private void resetCommentImage(int tmpTarget) {
        commentImagePath = "";
        if(tmpTarget == 0) {
            // 0 : 댓글 작성 쪽
            photoUri = null;
            File file = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if (file.exists()){
                file.delete();
            }

            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
        else if (tmpTarget == 1){
            photoUri = null;
            File file = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (file.exists()){
                file.delete();
            }

            ImageLoader.getInstance().displayImage("", commentEditImage, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
        else if (tmpTarget == 2){
            photoUri = null;
            File file = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (file.exists()){
                file.delete();
            }

            ImageLoader.getInstance().displayImage("", commentWriteImage, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * Opens the in-app PhotoActivity limited to one photo. Its result comes back under
     * albumRequestCode with the chosen file path in the photo extra.
     */
    private void openAlbum(){
        Intent galleryIntent = new Intent(this, PhotoActivity.class);
        galleryIntent.putExtra("max", 1);
        startActivityForResult(galleryIntent, albumRequestCode);
    }

    /**
     * A camera or album result starts a square crop. The crop result sets photoUri and shows the
     * preview in the slot named by imageTarget. Any other request code, or the modify code with a
     * result other than 200, falls through to the last branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            // photoUri was set by openCamera; if it is null, nothing is cropped.
            if(photoUri != null){
                try {
                    ExifInterface exifInterface = new ExifInterface(photoUri.getPath());
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Utils.getExifRotationDegrees(orientation);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File dirIRL = new File(Constants.boastDir);
                if(!dirIRL.exists()){
                    dirIRL.mkdirs();
                }

                this.getContentResolver().notifyChange(photoUri, null);

                CropImage.ActivityBuilder crop = CropImage.activity(photoUri);
                crop.setGuidelines(CropImageView.Guidelines.ON);
                // Inline-bar crops go to one fixed file, and crops for either dialog (target 1 or
                // 2) go to a second fixed file.
                File croppedFile = new File(Constants.boastDir + (imageTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"));

                crop.setOutputUri(Uri.fromFile(croppedFile));
                // A 500 by 500 ratio is 1:1, which keeps the crop box square.
                crop.setAspectRatio(500, 500);
                crop.start(this);
            }
        }
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // The picker dialog is dismissed for every crop outcome. On error or cancel photoUri
            // is cleared, so a later submit sends no new image.
            pickerDialog.dismiss();
            if (resultCode == RESULT_OK) {
                photoUri = result.getUri();

                // Rebuilds a file URI string from the cropped file's path for ImageLoader.
                String url = Uri.fromFile(new File(photoUri.getPath())).toString();
                if(imageTarget == 0) {
                    ImageLoader.getInstance().displayImage(url, mCommentIV, AppApplication.plainImageOptions);
                }
                else if (imageTarget == 1){
                    ImageLoader.getInstance().displayImage(url, commentEditImage, AppApplication.plainImageOptions);
                } else {
                    ImageLoader.getInstance().displayImage(url, commentWriteImage, AppApplication.plainImageOptions);
                }

                setCommentImageVisible(imageTarget, true);
                // Emptied after a new crop so an edit submit sends the new photoUri instead of the
                // comment's old image URL.
                commentImagePath = "";
            }
            else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                photoUri = null;

                result.getError();
            }
            else{
                photoUri = null;
            }
        }
        else if(requestCode == albumRequestCode){
            // A cancelled album pick returns no data. A null, literal null or empty path is also
            // ignored, and no crop starts.
            if(data != null) {
                String path = data.getStringExtra("photo");

                if (path != null && !path.equals("null") && !path.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.ActivityBuilder crop = CropImage.activity(Uri.fromFile(new File(path)));
                    crop.setGuidelines(CropImageView.Guidelines.ON);
                    File croppedFile = new File(Constants.boastDir + (imageTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"));

                    crop.setOutputUri(Uri.fromFile(croppedFile));
                    crop.setAspectRatio(500, 500);
                    crop.start(this);
                }
            }
        }
        else if(requestCode != modifyRequestCode || resultCode != 200){
            // Result 1000 reloads the listing. Result 200 for request 500 only logs.
            if(resultCode == 1000){
                if(resultCode == 1000){
                    loadUsedDetail();
                }
            } else if (resultCode == 200){
                if(requestCode == 500) {
                    // 글 등록하고 온 상태
                    Utils.logDebug("글을 등록하고 돌아왔습니다.");
                }
            }

        }
    }

    /**
     * ButterKnife routes every listed id here. Favourite, chat and comment registration require a
     * login, otherwise they show the members-only toast and login dialog. The three seller buttons
     * go through checkWriteType's server check before anything opens.
     */
    @OnClick({R.id.back, R.id.commentImageRemove, R.id.bottom_chat_layout,
            R.id.favorite_n, R.id.favorite_p, R.id.bottom_post_change, R.id.bottom_post_update, R.id.bottom_post_remove,
            R.id.setting, R.id.commentRegi, R.id.commentPhoto
    })
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.back :
                finish();
                break;
            case R.id.favorite_n :
                if(Utils.isLoggedIn())
                    toggleFavorite(1);
                else showMemberOnlyToast();
                break;
            case R.id.favorite_p :
                if(Utils.isLoggedIn())
                    toggleFavorite(0);
                else showMemberOnlyToast();
                break;
            case R.id.setting :
                if(statusDialog != null){
                    statusDialog.show();
                }
                break;
            case R.id.bottom_post_change :
                checkWriteType(0);
                break;
            case R.id.bottom_post_remove :
                checkWriteType(1);
                break;
            case R.id.bottom_post_update :
                checkWriteType(2);
                break;
            case R.id.bottom_chat_layout :
                if(Utils.isLoggedIn()) {
                    Intent chatIntent = new Intent(this, ChatActivity.class);
                    // Opens a chat about this listing with the seller as target. The title comes
                    // from the title view, so it is empty if the detail has not loaded.
                    chatIntent.putExtra("trade", usedId);
                    chatIntent.putExtra("targetMb", sellerId);
                    chatIntent.putExtra("first", 1);
                    chatIntent.putExtra("type", 2);
                    chatIntent.putExtra("detailType", 1);
                    chatIntent.putExtra("title", mMainTitleTV.getText().toString());

                    startActivity(chatIntent);
                }
                else{
                    showMemberOnlyToast();
                }
                break;
            case R.id.commentImageRemove:
                resetCommentImage(0);
                setCommentImageVisible(0, false);
                break;
            case R.id.commentRegi :
                if (Utils.isLoggedIn()) {
                    // Only an exactly empty string is rejected, so whitespace-only text is sent.
                    // The keyboard is hidden and the input cleared before submitting.
                    String value = mCommentET.getText().toString();

                    if (value.equals("")) {
                        Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                        return;
                    }

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);

                    //코멘트 적는 EditText clear.
                    mCommentET.setText("");

                    // Mode 0 with image slot 0 and comment number 0. It passes whatever
                    // commentImagePath and photoUri the last crop left.
                    commentFragment.submitComment(0, value, 0, commentImagePath, photoUri, 0);
                } else {
                    showMemberOnlyToast();
                }
                break;
            case R.id.commentPhoto :
                // Clears all three image slots before picking, so only the inline bar can hold a
                // new image. Setting imageTarget to 0 routes the crop back to mCommentIV.
                resetCommentImage(1);
                resetCommentImage(2);
                resetCommentImage(0);

                imageTarget = 0;
                if(Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }
                else{
                    openAlbum();
                }
                break;

        }
    }

    /**
     * Reads the listing id and news count from the intent and adds the two tab titles in page
     * order. It hides the data and report layouts until the response arrives. It builds the
     * dialogs before loading, because the response handler uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(UsedDetailActivity.this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_used_detail);
        ButterKnife.bind(this);
        Intent outSide = getIntent();
        // 거래글 번호
        usedId = outSide.getIntExtra("used", 0);
        tabTitles.add("상품정보");

        outSide.getIntExtra("type", 0);
        newsCount = outSide.getIntExtra("news", 0);

        // 댓글
        tabTitles.add("댓글");

        // 데이터를 받기 전에는 상세정보와 신고 레이아웃을 숨긴다
        mDataLayout.setVisibility(View.GONE);
        mReportLayout.setVisibility(View.GONE);
        mTitleTV.setText("상품");

        initDialogs();
        loadUsedDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates the login dialog on first resume and keeps it for the activity's life. This activity
     * is its listener.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Maps the server's product condition code to a label: 0 new, 1 almost new, 2 used. Any other
     * code shows three question marks.
     */
    private String productStatusText(int status){
        switch (status){
            case 0 : return "새제품";
            case 1 : return "거의 새것";
            case 2 : return "중고";
            default : return "???";
        }
    }

    /**
     * Maps the animal code to a label: 0 cat, 1 dog, 2 hamster, 3 rabbit, 4 bird, 5 other. Any
     * other code shows three question marks.
     */
    private String animalTypeText(int type){
        switch (type){
            case 0 : return "고양이";
            case 1 : return "강아지";
            case 2 : return "햄스터";
            case 3 : return "토끼";
            case 4 : return "새";
            case 5 : return "기타";
            default : return "???";
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String message) {

    }

    /**
     * Page count follows tabTitles. Position 0, and any position other than 1, builds
     * TradeContentFragment from contentArray as it is at that moment. Position 1 builds the
     * comment fragment and stores it in commentFragment, so a recreated page 1 replaces the stored
     * instance.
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
            switch (position) {
                case 0 :
                    return TradeContentFragment.newInstance(layoutInflater, contentArray);
                case 1 :
                    commentFragment = UsedCommentFragment.newInstance(layoutInflater, usedId,  commentListener);
                    return commentFragment;
                default :
                    return TradeContentFragment.newInstance(layoutInflater, contentArray);
            }
        }
    }


    /**
     * Lists receiveList in the receive-list dialog: null entries become a loading row, others a
     * row with image and title. All data is read through the activity field, which has to be set
     * before the adapter is attached.
     */
    protected class MyReceiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        UsedDetailActivity activity;

        @Override
        public int getItemCount() {
            return activity.receiveList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // 0 marks a null placeholder and 1 a real item; onCreateViewHolder inflates the row
            // layout by this value.
            return (activity.receiveList.get(position) == null ? 0 : 1);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                UsedVO item = activity.receiveList.get(position);
                ImageLoader.getInstance().displayImage(item.imageUrl, viewHolder.imageIV, AppApplication.noScaleImageOptions);

                String nickname = item.title;

                // The nick view shows the item's title.
                viewHolder.titleTV.setText(nickname);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(activity.layoutInflater == null) {
                activity.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder vh;
            if (viewType == 1) {
                View v = activity.layoutInflater.inflate(R.layout.row_temp_reqeust_my_receive, null);
                vh = new ViewHolder(v);
            } else {
                View v = activity.layoutInflater.inflate(R.layout.progress_item, null);
                // The progress row is inflated without a parent, so it is given explicit
                // full-width, wrap-height layout params.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(lp);
                vh = new ProgressViewHolder(v);
            }
            return vh;
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }


        /**
         * Its three fields are filled by
         * UsedDetailActivity$MyReceiveAdapter$ViewHolder_ViewBinding through ButterKnife.bind. The
         * whole row and the done icon both listen for taps.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.done) public ImageView doneIV;
            @BindView(R.id.nick) public TextView titleTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                doneIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        UsedVO item = activity.receiveList.get(position);
                    }
                });
            }

            @Override
            public void onClick(View view) {
                // Uses the adapter position at tap time to look up the item before opening
                // TempInfoSendActivity.
                int position = getPosition();
                UsedVO item = activity.receiveList.get(position);
                activity.startActivity(new Intent(activity, TempInfoSendActivity.class));
            }
        }

    }
}
