/*
 * Shows one store's detail screen: a header with image, title, hours and location, a four-tab
 * pager with intro content, store info and two trade lists, and a bottom action bar. onCreate
 * reads the store id, type and news number from the launching intent, builds every dialog once,
 * and then calls loadStoreInfo. On a successful reply, loadStoreInfo fills the header, sets the
 * writer, chat and call flags, and keeps the content array and a StoreVO for the fragments. It
 * then posts setupViewPager, whose page listener keeps the bottom bar in step with the selected
 * tab. Comment images follow a camera or album pick, then a crop activity, and photoTarget picks
 * which preview shows the result (0 inline, 1 modify dialog, 2 register-with-image dialog).
 */
package mc.activity.store;

import android.Manifest;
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
import mc.fragment.store.StoreInfoFragment;
import mc.fragment.store.StoreTradeListFragment;
import mc.fragment.trade.TradeContentFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.CommentVO;
import mc.vo.store.StoreVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLoginListener so the LoginDialog built in onResume can report back to this
 * activity; both callbacks are empty here.
 */
public class StoreDetailActivity extends BaseFragmentActivity implements OnLoginListener {

    /**
     * Tabs and pager are linked in setupViewPager, and setupTabs then gives each tab a custom
     * view.
     */
    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.pager) protected ViewPager mViewPager;

    /**
     * Header image; its container's height is derived from the screen width in loadStoreInfo.
     */
    @BindView(R.id.storeImage) protected ImageView mStoreIV;
    @BindView(R.id.storeTitle) protected TextView mStoreTitleTV;
    @BindView(R.id.storeTime) protected TextView mStoreTimeTV;
    @BindView(R.id.storeLocation) protected TextView mStoreLocationTV;
    @BindView(R.id.storeImageLayout) protected FrameLayout mStoreImageLayout;
    /**
     * Hidden in onCreate and made visible only after the first successful store info response, so
     * the header never shows empty fields.
     */
    @BindView(R.id.dataLayout) protected LinearLayout mDataLayout;

    /**
     * Inline comment image preview; it is the target when photoTarget is 0 and is blanked by
     * resetCommentImage(0).
     */
    @BindView(R.id.commentImage) protected ImageView mCommentIV;
    @BindView(R.id.commentImageLayout) protected FrameLayout mCommentImageLayout;
    @BindView(R.id.commentText) protected EditText mCommentET;
    @BindView(R.id.commentLayout) protected LinearLayout mCommentLayout;

    /**
     * The visitor bar and the writer bar are mutually exclusive; updateBottomLayout shows exactly
     * one of them based on isWriter.
     */
    @BindView(R.id.bottomLayout) protected LinearLayout mBottomLayout;
    @BindView(R.id.bottomWriterLayout) protected LinearLayout mBottomWriterLayout;
    /**
     * The writer bar holds three actions (register, store info, intro), and updateBottomLayout
     * shows one of them per selected tab.
     */
    @BindView(R.id.bottom_regi) protected LinearLayout mBottomStoreRegiLayout;
    @BindView(R.id.bottom_call_layout) protected LinearLayout mBottomCallLayout;
    @BindView(R.id.bottom_chat_layout) protected LinearLayout mBottomChatLayout;
    @BindView(R.id.bottom_store_info) protected LinearLayout mBottomStoreInfoLayout;
    @BindView(R.id.bottom_intro) protected LinearLayout mBottomStoreIntroLayout;
    /**
     * Divider between the call and chat buttons; it is shown only when both are visible.
     */
    @BindView(R.id.consultLine) protected View mBottomConsultLine;

    @BindView(R.id.favorite_n) protected ImageButton mFavoriteN;
    @BindView(R.id.favorite_p) protected ImageButton mFavoriteP;
    @BindView(R.id.setting) protected ImageButton mSettingIB;
    @BindView(R.id.title) protected TextView mTitleTV;

    /**
     * Replaced by a new adapter on every successful loadStoreInfo through setupViewPager.
     */
    private ViewPagerAdpater pagerAdapter;
    /**
     * Filled with four titles in onCreate; its size sets the adapter's page count and the
     * setupTabs loop, so the order must match the positions in getItem and updateBottomLayout.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Comes from the "store" intent extra and defaults to 0; it is sent as "store" or "td" in
     * requests, and removeTrade refuses 0 and -1.
     */
    private int storeId = 0;
    private int storeType = 0;
    private Dialog buyAskDialog;
    /**
     * Consent checkbox inside buyAskDialog, looked up once in initDialogs.
     */
    private CheckBox accessCheck;
    private Dialog authNoticeDialog;
    private EditText commentRegiEdit, commentModifyEdit, commentRegiImageEdit;
    private Dialog commentRegiDialog, commentModifyDialog, commentRegiImageDialog, commentModeDialog;
    private Dialog storeSettingDialog;
    private Dialog deleteConfirmDialog;
    private Dialog imageDialog;
    private Dialog photoSelectDialog;
    private Dialog progressDialog;
    private ImageView commentRegiImageRemove, commentModifyImageRemove;
    private ImageView commentModifyImage, commentRegiImage, fullImageView;
    private FrameLayout commentModifyImageLayout, commentRegiImageLayout;
    /**
     * Holds the camera capture file's URI from openCamera, then the crop output URI.
     * resetCommentImage and a failed or cancelled crop set it back to null.
     */
    private Uri photoUri;
    /**
     * An empty string means no comment image. The modify dialog sets it to the existing image URL
     * when it opens.
     */
    private String imagePath;
    /**
     * requestCamera and requestAlbum are matched in onActivityResult. The permission requests also
     * pass the literal 100, but those results come back through a different callback.
     */
    private int requestCamera = 100, requestAlbum = 101, requestRegi = 102;
    /**
     * Routes the crop result: 0 is the inline preview, 1 the modify dialog and 2 the
     * register-with-image dialog. It also chooses the crop output file name (0 gets one name, any
     * other value another), so it must be set before the album opens.
     */
    private int photoTarget = 0;
    /**
     * Stays null until a response carries a non-empty "content" array. It is handed as-is to the
     * first tab's fragment.
     */
    private JSONArray contentArray;
    private int pageIndex = 0;
    /**
     * Filled lazily in setupTabs and also passed to each fragment factory in the adapter.
     */
    private LayoutInflater inflater;
    /**
     * Read from the "store" key of the info object. It is compared as a string with the logged-in
     * user number so the chat button does nothing on one's own store.
     */
    private int storeOwnerNo = 0;
    /**
     * Text used to prefill the modify dialog's editor.
     */
    private String commentOriginalText = "";

    /**
     * Each mode clears photoUri, deletes a temp file under the boast directory if present, blanks
     * one preview, and clears both ImageLoader caches. Clearing the caches means a later image
     * written under the same fixed file name is not shown from a cached copy. Modes: 0 inline
     * preview, 1 modify dialog, 2 register-with-image dialog; any other value does nothing.
     */
    private void resetCommentImage(int mode) {
        if (mode == 0) {
            photoUri = null;
            // This is the same file name openCamera writes the capture into.
            File cropFile = new File(Constants.boastDir+"/TEMP_IMAGE_COMMENT.cdh");
            if (cropFile.exists()) {
                cropFile.delete();
            }
            // Displaying an empty URI with the plain options blanks the view.
            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if(mode == 1) {
            photoUri = null;
            File cropFile = new File(Constants.boastDir+"/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (cropFile.exists()) {
                cropFile.delete();
            }
            ImageLoader.getInstance().displayImage("", commentModifyImage, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if (mode == 2) {
            photoUri = null;
            File cropFile = new File(Constants.boastDir+"/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (cropFile.exists()) {
                cropFile.delete();
            }
            ImageLoader.getInstance().displayImage("", commentRegiImage, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * Opens the in-app picker limited to one photo through "max". The chosen file path comes back
     * under requestAlbum as the "photo" extra.
     */
    private void openAlbum() {
        Intent intent = new Intent(StoreDetailActivity.this, PhotoActivity.class);
        intent.putExtra("max", 1);

        startActivityForResult(intent, requestAlbum);
    }

    /**
     * Makes sure the boast directory exists, then asks a camera app to write the photo into a
     * fixed temp file. photoUri keeps that location because, when EXTRA_OUTPUT is given, the
     * returned intent need not carry the image.
     */
    private void openCamera() {
        File dir = new File(Constants.boastDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = new File(Constants.boastDir, "/TEMP_IMAGE_COMMENT.cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        // Read again in onActivityResult as the crop source, so it must be set before the capture
        // activity starts.
        photoUri = Uri.fromFile(imageFile);
        startActivityForResult(intent, requestCamera);
    }

    /**
     * Builds every dialog once and wires its buttons. Handlers read dialog fields at click time,
     * so the order of creation here does not matter (for example, deleteConfirmDialog is built
     * after the handler that shows it). This must run before loadStoreInfo and before any click
     * that opens a dialog.
     */
    private void initDialogs() {
        progressDialog = Utils.createLoadingDialog(this);

        buyAskDialog = new Dialog(this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        // Not cancelable, so only the close button can dismiss this dialog.
        buyAskDialog.setCancelable(false);

        accessCheck = (CheckBox) buyAskDialog.findViewById(R.id.accessCheck);

        buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAskDialog.dismiss();
            }
        });

        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the consent box is unchecked, a warning toast is shown and the dialog
                // stays open.
                if (!accessCheck.isChecked()) {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 입양 신청이 가능합니다.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Built by Utils with a fixed message. The ok button sends the user to MyInfoActivity, and
        // the clear button only closes the dialog.
        authNoticeDialog = Utils.createAuthPhoneDialog(this, "문의 및 입양신청은 휴대폰 인증이 필요합니다.");
        authNoticeDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authNoticeDialog.dismiss();
            }
        });

        authNoticeDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authNoticeDialog.dismiss();

                Intent intent = new Intent(StoreDetailActivity.this, MyInfoActivity.class);
                startActivity(intent);
            }
        });

        // Reuses the boast setting layout and explicitly shows the modify, update and complete
        // rows and their divider.
        storeSettingDialog = new Dialog(StoreDetailActivity.this, R.style.PopupDialog);
        storeSettingDialog.setContentView(R.layout.dialog_boast_setting);

        storeSettingDialog.findViewById(R.id.modifyLayout).setVisibility(View.VISIBLE);
        storeSettingDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeSettingDialog.dismiss();

                // The server first confirms the post can still be edited; only then does
                // checkModifyAndOpen start the editor.
                checkModifyAndOpen();
            }
        });
        storeSettingDialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
        storeSettingDialog.findViewById(R.id.updateBaseLayout).setVisibility(View.VISIBLE);
        storeSettingDialog.findViewById(R.id.completeBaseLayout).setVisibility(View.VISIBLE);
        storeSettingDialog.findViewById(R.id.completeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeSettingDialog.dismiss();
            }
        });

        storeSettingDialog.findViewById(R.id.updateLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeSettingDialog.dismiss();

                // Asks the server to refresh the trade time; the reply's message is shown as a
                // toast.
                updateTradeTime();
            }
        });

        storeSettingDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeSettingDialog.dismiss();

                // Deletion always goes through a second confirmation dialog.
                deleteConfirmDialog.show();
            }
        });

        storeSettingDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeSettingDialog.dismiss();
            }
        });

        deleteConfirmDialog = new Dialog(this, R.style.PopupDialog);
        deleteConfirmDialog.setContentView(R.layout.dialog_text_notice);

        // Each tap on the ok button below routes to removeTrade.
        TextView textView = (TextView) deleteConfirmDialog.findViewById(R.id.text);
        textView.setText("정말로 삭제하시겠습니까?");

        deleteConfirmDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        deleteConfirmDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteConfirmDialog.dismiss();
            }
        });

        deleteConfirmDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteConfirmDialog.dismiss();
                // removeTrade dismisses the progress dialog in each of its server callbacks.
                progressDialog.show();
                removeTrade();
            }
        });

        // Photo source chooser. On API 23 and above, both options need the camera and storage
        // permissions. Without them, this tap only requests the permissions and opens nothing.
        photoSelectDialog = Utils.createPhotoModeDialog(this);
        photoSelectDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks exist only from API 23; older versions grant them at
                // install time.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });
        photoSelectDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        photoSelectDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSelectDialog.dismiss();
            }
        });

        // Text-only comment dialog, shown without a window title.
        commentRegiDialog = new Dialog(this, R.style.PopupDialog);
        commentRegiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentRegiDialog.setContentView(R.layout.dialog_comment_regi);

        commentRegiEdit = (EditText)commentRegiDialog.findViewById(R.id.comment);

        commentRegiDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentRegiDialog.dismiss();
            }
        });

        commentRegiDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty editor shows a toast and keeps the dialog open; any text closes it.
                String comment = commentRegiEdit.getText().toString();
                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    commentRegiDialog.dismiss();
                }
            }
        });

        // Same layout as commentRegiDialog, but its image preview is driven through photoTarget 2.
        commentRegiImageDialog = new Dialog(this, R.style.PopupDialog);
        commentRegiImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentRegiImageDialog.setContentView(R.layout.dialog_comment_regi);

        commentRegiImageEdit = (EditText)commentRegiImageDialog.findViewById(R.id.comment);

        commentRegiImageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentRegiImageDialog.dismiss();
            }
        });

        commentRegiImageDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentRegiImageEdit.getText().toString();
                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    commentRegiImageDialog.dismiss();
                    // After the dialog closes, the preview, photoUri and temp file are cleared, so
                    // the next open starts without an image.
                    resetCommentImage(2);
                }
            }
        });
        commentRegiImage = (ImageView) commentRegiImageDialog.findViewById(R.id.commentImage);
        commentRegiImageRemove = (ImageView) commentRegiImageDialog.findViewById(R.id.commentImageRemove);
        commentRegiImageLayout = (FrameLayout) commentRegiImageDialog.findViewById(R.id.commentImageLayout);

        commentRegiImageDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before the album opens so the crop result lands in this dialog's
                // preview.
                photoTarget = 2;
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        commentRegiImageDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the chosen image: empties imagePath, blanks and hides the preview, then
                // resets the shared state for mode 2.
                imagePath = "";
                ImageLoader.getInstance().displayImage("", commentRegiImage, AppApplication.plainImageOptions);
                commentRegiImageLayout.setVisibility(View.GONE);

                resetCommentImage(2);
            }
        });

        // Third instance of the comment layout; its ok button is relabelled for editing.
        commentModifyDialog = new Dialog(this, R.style.PopupDialog);
        commentModifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModifyDialog.setContentView(R.layout.dialog_comment_regi);

        Button modifyText = (Button) commentModifyDialog.findViewById(R.id.ok);
        modifyText.setText("댓글 수정");
        commentModifyEdit = (EditText) commentModifyDialog.findViewById(R.id.comment);

        commentModifyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModifyDialog.dismiss();
            }
        });

        commentModifyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentModifyEdit.getText().toString();
                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    commentModifyDialog.dismiss();
                    commentRegiImageDialog.dismiss();
                }
            }
        });
        commentModifyImage = (ImageView) commentModifyDialog.findViewById(R.id.commentImage);
        commentModifyImageRemove = (ImageView) commentModifyDialog.findViewById(R.id.commentImageRemove);
        commentModifyImageLayout = (FrameLayout) commentModifyDialog.findViewById(R.id.commentImageLayout);

        commentModifyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before the album opens so the crop result lands in the modify
                // dialog's preview.
                photoTarget = 1;
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        commentModifyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same clearing as the register dialog, plus an explicit cache clear before the
                // preview is hidden.
                imagePath = "";
                ImageLoader.getInstance().displayImage("", commentModifyImage, AppApplication.plainImageOptions);
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                commentModifyImageLayout.setVisibility(View.GONE);

                resetCommentImage(1);
            }
        });

        // Lets the user pick modify or delete for a comment.
        commentModeDialog = new Dialog(this, R.style.PopupDialog);
        commentModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModeDialog.setContentView(R.layout.dialog_comment_mode);

        commentModeDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModeDialog.dismiss();
                // Prefills the editor with commentOriginalText before showing the modify dialog.
                commentModifyEdit.setText(commentOriginalText);
                // When comment is null, the mode dialog closes but the modify dialog never opens.
                if (comment != null) {
                    CommentVO vo = comment;
                    // Both an empty string and the literal text "null" count as no image. In that
                    // case the preview is hidden and imagePath is emptied; otherwise imagePath
                    // keeps the existing URL.
                    if (vo.image.equals("") || vo.image.equals("null")) {
                        commentModifyImageLayout.setVisibility(View.GONE);
                        imagePath = "";
                    } else {
                        ImageLoader.getInstance().displayImage(vo.image, commentModifyImage, AppApplication.plainImageOptions);
                        commentModifyImageLayout.setVisibility(View.VISIBLE);
                        imagePath = vo.image;
                    }
                    commentModifyDialog.show();
                }
            }
        });

        commentModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentRegiImageDialog.dismiss();
            }
        });

        commentModeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModeDialog.dismiss();
            }
        });

        // Full-screen image viewer. Width and height are set to MATCH_PARENT on the window
        // attributes after the content view is set.
        imageDialog = new Dialog(this, R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);
        WindowManager.LayoutParams attributes = imageDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(attributes);

        fullImageView = (ImageView) imageDialog.findViewById(R.id.image);

        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });
    }

    /**
     * Posts the user number, token, store id, news number and store type. Logged-in users hit the
     * authenticated endpoint. A JSON reply fills the header and the fragment data; a failure shows
     * a toast or, for a non-JSON reply, runs the app's auth error handler.
     */
    private void loadStoreInfo() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("store", storeId);
        params.put("news", newsNo);
        params.put("type", storeType);

        String url = "https://store-api.example:40398/stores/storeInfo";
        // Utils.isLoggedIn picks between the two endpoints; the parameters are the same for both.
        if (Utils.isLoggedIn()) url = "https://store-api.example:40398/stores/storeInfoAuth";

        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("Info Response = "+response.toString());

                // All UI work happens only while the bound views are present, with mSettingIB used
                // as the check.
                if (mSettingIB != null) {
                    try {
                        JSONArray array = response.getJSONArray("content");
                        // An empty or missing "content" array leaves contentArray as it was.
                        if (array != null && array.length() > 0) {
                            contentArray = array;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        int width = Utils.getScreenWidth(getApplicationContext());
                        ViewGroup.LayoutParams params = mStoreImageLayout.getLayoutParams();
                        // The header image keeps a 1.7:1 ratio; for example, a 1080 px wide screen
                        // gives 1080 / 1.7 = 635.29, cast down to 635 px.
                        params.height = (int) (width / 1.7);

                        JSONObject jsonObject = response.getJSONObject("info");
                        String image = jsonObject.optString("image", "");
                        ImageLoader.getInstance().displayImage(image, mStoreIV, AppApplication.plainImageOptions);
                        String title = jsonObject.optString("title", "");
                        mStoreTitleTV.setText(title);
                        // Joins start and end with " ~ ", giving for example "10:00 ~ 20:00"; a
                        // missing end gives "10:00 ~ ".
                        String time = Utils.sanitizeStringValue(jsonObject.optString("startTime", "") + " ~ " + Utils.sanitizeStringValue(jsonObject.optString("endTime", "")));
                        mStoreTimeTV.setText(time);
                        String location = Utils.sanitizeStringValue(jsonObject.optString("location", ""));
                        String locationDetail = Utils.sanitizeStringValue(jsonObject.optString("locationDetail", ""));
                        // The detail is appended after a space only when it is non-empty, so there
                        // is no trailing space.
                        if (locationDetail.equals("")) {
                            mStoreLocationTV.setText(location);
                        } else {
                            mStoreLocationTV.setText(location +" "+ locationDetail);
                        }

                        // The "c" flag equal to 1 marks the viewer as the writer, which switches
                        // the bottom bar to the edit actions.
                        int writer = jsonObject.optInt("c", 0);
                        if (writer == 1) {
                            isWriter = true;
                        } else {
                            isWriter = false;
                        }

                        // hasChat and hasCall are only ever switched on here, never back off.
                        int chat = jsonObject.optInt("consultChat", 0);
                        if (chat == 1) {
                            hasChat = true;
                        }

                        int call = jsonObject.optInt("consultCall", 0);
                        if (call == 1) {
                            hasCall = true;
                        }

                        // Called before the pager exists because the pager starts on tab 0. Later
                        // tab changes come through the page listener.
                        updateBottomLayout(0);

                        storeOwnerNo = jsonObject.optInt("store", 0);

                        // Kept in a field for the dial intent and copied into the StoreVO for the
                        // store info tab.
                        phone = jsonObject.optString("phone", "");
                        // A new StoreVO is built on every success and read by getItem when the
                        // store info page is created; lat and lng default to 0.
                        storeVo = new StoreVO();
                        storeVo.title = title;
                        storeVo.phone = phone;
                        storeVo.startTime = Utils.sanitizeStringValue(jsonObject.optString("startTime", ""));
                        storeVo.endTime = Utils.sanitizeStringValue(jsonObject.optString("endTime", ""));
                        storeVo.holiday = Utils.sanitizeStringValue(jsonObject.optString("holiday", ""));
                        storeVo.location = location;
                        storeVo.locationDetail = locationDetail;
                        storeVo.lat = jsonObject.optDouble("lat", 0);
                        storeVo.lng = jsonObject.optDouble("lng", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Posting to the main looper runs setupViewPager after this callback returns,
                    // with contentArray and storeVo already set above.
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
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

                // A reply that is not JSON is handed to the app-wide auth error handling.
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Refuses ids 0 and -1 with a toast. Otherwise it sends the id as "td"; on result 100 it shows
     * a toast and finishes the activity, and codes 101 to 103 each get their own toast.
     */
    private void removeTrade() {
        if (storeId == 0 || storeId == -1) {
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("td", storeId);
        progressDialog.show();
        String url = "https://store-api.example:40398/td/requestRemoveTd";

        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // A missing result defaults to 0, which matches no case, so no toast appears and
                // only the debug log runs.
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
                }

                Utils.logDebug("Remove Trade  = "+response.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                progressDialog.dismiss();

                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Runs only when progressDialog exists. On success it shows the server's "msg" text, whatever
     * the outcome code is.
     */
    private void updateTradeTime() {
        if (progressDialog != null) {
            progressDialog.show();

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", storeId);
            String url = "https://store-api.example:40398/td/tradeTimeUpdate";

            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    progressDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // Defaults to an empty string when the reply has no "msg".
                    String msg = response.optString("msg", "");
                    Utils.showToast(getApplicationContext(), msg);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);

                    progressDialog.dismiss();

                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Creates a fresh adapter, then sets the listener, adapter and tab link. An offscreen limit of
     * 3 keeps all four pages alive (the current one plus three). setupTabs must come after
     * setupWithViewPager, which rebuilds the tabs from the adapter and would drop earlier custom
     * views.
     */
    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the writer's action button matched to the visible tab.
                updateBottomLayout(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabs();
    }

    /**
     * The type values match photoTarget (0 inline, 1 modify dialog, 2 register dialog); any other
     * value is ignored.
     */
    private void setCommentImageVisible(int type, boolean visible) {
        switch (type) {
            case 0:
                if (visible) {
                    mCommentImageLayout.setVisibility(View.VISIBLE);
                } else {
                    mCommentImageLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (visible) {
                    commentModifyImageLayout.setVisibility(View.VISIBLE);
                } else {
                    commentModifyImageLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (visible) {
                    commentRegiImageLayout.setVisibility(View.VISIBLE);
                } else {
                    commentRegiImageLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Inflates one custom view per title into tabs already created by setupWithViewPager. The tab
     * count equals tabTitles.size because the adapter count comes from the same list, so
     * getTabAt(i) finds a tab for each index.
     */
    private void setupTabs() {
        if (inflater == null) inflater = getLayoutInflater();
        for (int i = 0; i < tabTitles.size(); i++) {
            View v = inflater.inflate(R.layout.tab_layout, null);
            TextView title = (TextView) v.findViewById(R.id.title);
            String tabTitle = tabTitles.get(i);
            title.setText(tabTitle);

            mTabLayout.getTabAt(i).setCustomView(v);
        }
    }

    /**
     * Set from the store info reply and read only by updateBottomLayout.
     */
    private boolean isWriter = false;
    private boolean hasChat = false;
    private boolean hasCall = false;

    /**
     * The writer sees one action per tab: 0 intro edit, 1 store info edit, 2 and 3 register; other
     * positions leave the buttons as they were. Visitors get chat and call buttons by flag, and
     * the divider only when both show. For example, hasCall true and hasChat false shows call and
     * hides both chat and the divider.
     */
    private void updateBottomLayout(int position) {
        if (isWriter) {
            mBottomLayout.setVisibility(View.GONE);
            mBottomWriterLayout.setVisibility(View.VISIBLE);

            switch (position) {
                case 0:
                    mBottomStoreIntroLayout.setVisibility(View.VISIBLE);
                    mBottomStoreInfoLayout.setVisibility(View.GONE);
                    mBottomStoreRegiLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    mBottomStoreIntroLayout.setVisibility(View.GONE);
                    mBottomStoreInfoLayout.setVisibility(View.VISIBLE);
                    mBottomStoreRegiLayout.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                    mBottomStoreIntroLayout.setVisibility(View.GONE);
                    mBottomStoreInfoLayout.setVisibility(View.GONE);
                    mBottomStoreRegiLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
            mBottomWriterLayout.setVisibility(View.GONE);

            if (hasChat) {
                mBottomChatLayout.setVisibility(View.VISIBLE);
            } else {
                mBottomChatLayout.setVisibility(View.GONE);
            }

            if (hasCall) {
                mBottomCallLayout.setVisibility(View.VISIBLE);
            } else {
                mBottomCallLayout.setVisibility(View.GONE);
            }

            if (hasCall && hasChat) {
                mBottomConsultLine.setVisibility(View.VISIBLE);
            } else {
                mBottomConsultLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Relies on loginDialog, which is created in onResume before the screen can take clicks.
     */
    private void showMemberOnlyToast() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Shows progress and asks the server whether the post can be edited. Result 100 opens the
     * editor with request code 1000; any other result shows a toast.
     */
    private void checkModifyAndOpen() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("td", storeId);

        progressDialog.show();

        String url = "https://store-api.example:40398/td/updateStatusCheck";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                int result = response.optInt("result", 0);
                if (result == 100) {
                    Intent intent = new Intent(StoreDetailActivity.this, QnsdidModifyActivity.class);
                    intent.putExtra("td", storeId);
                    startActivityForResult(intent, 1000);
                } else {
                    Toast.makeText(getApplicationContext(), "분양 전의 게시글만 수정이 가능합니다.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                progressDialog.dismiss();

                AppApplication.onAuthError(getApplicationContext());
            }
        });

    }

    /**
     * Routes results for the camera capture, the crop activity, the album picker and child
     * screens, in that order of checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == requestCamera && RESULT_OK == resultCode) {
            // The capture reuses one fixed file name, so the caches are cleared to avoid showing
            // an older capture.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if (photoUri != null) {
                int orientation = 0;
                try {
                    // Reads the EXIF orientation from the capture file; an IOException is only
                    // logged and the crop still starts.
                    ExifInterface exif = new ExifInterface(photoUri.getPath());
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Utils.getExifRotationDegrees(orientation);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File dir = new File(Constants.boastDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                StoreDetailActivity.this.getContentResolver().notifyChange(photoUri, null);
                CropImage.ActivityBuilder builder = CropImage.activity(photoUri);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                // photoTarget 0 gets one crop output name and targets 1 and 2 share the other, so
                // the modify and register dialogs write the same file.
                builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + (photoTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));
                // 500:500 fixes the crop box to a 1:1 square.
                builder.setAspectRatio(500, 500);
                builder.start(StoreDetailActivity.this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            // Closes the source chooser whatever the crop outcome.
            photoSelectDialog.dismiss();
            if(resultCode==RESULT_OK){
                photoUri = result.getUri();
                String uri = Uri.fromFile(new File(photoUri.getPath())).toString();

                // The preview is picked by photoTarget: 0 inline, 1 modify dialog, any other value
                // the register dialog. The matching layout is then made visible.
                if (photoTarget == 0) {
                    ImageLoader.getInstance().displayImage(uri, mCommentIV, AppApplication.plainImageOptions);
                } else if (photoTarget == 1) {
                    ImageLoader.getInstance().displayImage(uri, commentModifyImage, AppApplication.plainImageOptions);
                } else {
                    ImageLoader.getInstance().displayImage(uri, commentRegiImage, AppApplication.plainImageOptions);
                }
                setCommentImageVisible(photoTarget, true);
            } else if(resultCode==CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                photoUri = null;
                result.getError();
            } else {
                photoUri = null;
            }
        } else if (requestCode == requestAlbum) {
            // Only a non-null result with a path that is not empty and not the text "null" starts
            // the crop; the result code itself is not checked.
            if (data != null) {
                String path = data.getStringExtra("photo");
                if (path != null && !path.equals("null") && !path.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(path)));
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir+(photoTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));
                    builder.setAspectRatio(500, 500);
                    builder.start(StoreDetailActivity.this);
                }
            }
        } else if (requestCode == requestRegi && resultCode == 200) {

        } else if (resultCode == 500) {
            if (resultCode == 500) {
                Utils.showToast(getApplicationContext(), "소개글을 변경하였습니다.");
            }
        }
    }

    /**
     * Comes from the "news" intent extra and is sent as "news" with the store info request.
     */
    private int newsNo = 0;

    /**
     * ButterKnife binds these view ids to this handler; each case matches one of them.
     */
    @OnClick({R.id.bottom_chat_layout, R.id.bottom_call_layout, R.id.bottom_intro, R.id.bottom_store_info, R.id.bottom_regi, R.id.back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.bottom_call_layout: {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. An empty phone opens it blank.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone)));
                break;
            }
            case R.id.bottom_chat_layout: {
                if (Utils.isLoggedIn()) {
                    // Chat starts only when the viewer is not the store owner, compared as
                    // strings. For the owner the tap does nothing, and logged-out users get the
                    // login prompt instead.
                    if (!AppApplication.getUserNo().equals(Integer.toString(storeOwnerNo))) {
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("trade", -1);
                        intent.putExtra("targetMb", storeOwnerNo);
                        intent.putExtra("first", -10);
                        startActivity(intent);
                    }
                } else {
                    showMemberOnlyToast();
                }
                break;
            }
            case R.id.bottom_store_info: {
                // Opens the store info editor with request code 501.
                Intent intent = new Intent(this, StoreInfoModifyActivity.class);
                intent.putExtra("store", storeId);
                startActivityForResult(intent, 501);
                break;
            }
            case R.id.bottom_intro: {
                Intent intent = new Intent(this, StoreModifyIntroActivity.class);
                intent.putExtra("store", storeId);
                // Request code 500 here matches the result code 500 branch in onActivityResult
                // only if the child returns that value.
                startActivityForResult(intent, 500);
                break;
            }
            case R.id.bottom_regi: {
                // A new chooser is built on each tap. The dog, cat and other rows open the
                // register screen with types 102, 100 and 108 respectively, detail 0 and request
                // code 200.
                Dialog dialog = new Dialog(StoreDetailActivity.this, R.style.PopupDialog);
                dialog.setContentView(R.layout.dialog_store_seller_mode);

                dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.findViewById(R.id.dog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StoreDetailActivity.this, StoreQnsdidRegiActivity.class);
                        intent.putExtra("store", storeId);
                        intent.putExtra("type", 102);
                        intent.putExtra("detail", 0);
                        startActivityForResult(intent, 200);

                        dialog.dismiss();
                    }
                });

                dialog.findViewById(R.id.cat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StoreDetailActivity.this, StoreQnsdidRegiActivity.class);
                        intent.putExtra("store", storeId);
                        intent.putExtra("type", 100);
                        intent.putExtra("detail", 0);
                        startActivityForResult(intent, 200);

                        dialog.dismiss();
                    }
                });

                dialog.findViewById(R.id.other).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StoreDetailActivity.this, StoreQnsdidRegiActivity.class);
                        intent.putExtra("store", storeId);
                        intent.putExtra("type", 108);
                        intent.putExtra("detail", 0);
                        startActivityForResult(intent, 200);

                        dialog.dismiss();
                    }
                });

                dialog.show();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colour is set before the layout is inflated.
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_store_detail);
        // Views must be bound before any field such as mDataLayout or mTitleTV is touched below.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        storeId = intent.getIntExtra("store", 0);
        // The same extra is read again a few lines below; the value does not change.
        storeType = intent.getIntExtra("type", 0);
        // These four titles set the page count and order: intro, store info, and two trade lists
        // told apart by position.
        tabTitles.add("소개글");
        tabTitles.add("가게정보");
        tabTitles.add("분양중");
        tabTitles.add("분양완료");

        storeType = intent.getIntExtra("type", 0);

        newsNo = intent.getIntExtra("news", 0);

        // Stays hidden until loadStoreInfo succeeds.
        mDataLayout.setVisibility(View.GONE);

        // Dialogs must exist before the request starts, because its callbacks and later clicks use
        // them.
        initDialogs();
        mTitleTV.setText("상점");

        // The pager is built only from this request's success callback.
        loadStoreInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String type) {

    }

    /**
     * Creates the login dialog once, on the first resume, and registers this activity as its
     * listener.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Page count comes from tabTitles. getItem reads contentArray and storeVo each time a page is
     * created, so a page rebuilt later by this state adapter sees the latest values. Positions 2
     * and 3 both build StoreTradeListFragment and pass their position to tell the lists apart.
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
            if(position == 0) {
                return TradeContentFragment.newInstance(inflater, contentArray);
            } else if (position == 1) {
                return StoreInfoFragment.newInstance(inflater, storeVo);
            } else if (position == 2) {
                // The position is passed so the fragment can tell which of the two trade lists it
                // shows.
                return StoreTradeListFragment.newInstance(inflater, storeId, position);
            } else {
                return StoreTradeListFragment.newInstance(inflater, storeId, position);
            }
        }
    }

    /**
     * The comment whose image fills the modify dialog; while it is null, the modify option opens
     * nothing.
     */
    private CommentVO comment;
    private LoginDialog loginDialog;
    /**
     * Taken from the info reply and used for the dial intent; defaults to an empty string.
     */
    private String phone = "";
    /**
     * Null until a store info reply with an "info" object arrives; the store info page receives
     * whatever value it has when created.
     */
    private StoreVO storeVo;
}
