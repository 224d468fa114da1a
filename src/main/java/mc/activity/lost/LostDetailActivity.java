/*
 * Shows one animal post fetched by the id in the launching intent: loadLostInfo fills the photo
 * slider, the animal-type label and a set of fields, then builds a three-page ViewPager of info,
 * map and comment pages from those values. The comment page is a LostCommentFragment that this
 * activity drives through dialogs. Tapping a comment opens an edit/delete chooser for the user's
 * own comment or a reply box for anyone else's. An attached image goes through the album picker or
 * the camera, then a square crop, before it reaches postComment. The fields commentImageType,
 * commentId, commentImageUrl and tempImageUri carry that state between click handlers,
 * onActivityResult and dialogs, so the order is: pick a target (which sets commentImageType), pick
 * and crop, then submit. onCreate runs initDialogs before loadLostInfo so every dialog exists
 * before a response or a click can show one.
 */
package mc.activity.lost;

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

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.google.android.material.appbar.AppBarLayout;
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
import mc.activity.chat.ChatActivity;
import mc.activity.used.UsedModifyActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.GoogleMapFragment;
import mc.fragment.lost.LostCommentFragment;
import mc.fragment.lost.LostInfoFragment;
import mc.fragment.lost.LostVO;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnCommentListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.view.ShareDialog;
import mc.view.SliderImageView;
import mc.vo.CommentVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLoginListener so the LoginDialog made in onResume can report back to it; both
 * callbacks are empty here.
 */
public class LostDetailActivity extends BaseFragmentActivity implements OnLoginListener{

    @BindView(R.id.setting)
    protected ImageButton mSettingIB;

    @BindView(R.id.favorite_n)
    protected ImageButton mFavoriteN;

    @BindView(R.id.favorite_p)
    protected ImageButton mFavoriteP;

    @BindView(R.id.abbBarLayout)
    protected AppBarLayout mAppBarLayout;

    @BindView(R.id.slideLayout)
    protected SliderLayout mSliderLayout;

    @BindView(R.id.dataLayout)
    protected LinearLayout mDataLayout;

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.animalType)
    protected TextView mAnimalTypeTV;

    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;

    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    @BindView(R.id.bottomLayout)
    protected LinearLayout mBottomLayout;

    @BindView(R.id.commentLayout)
    protected LinearLayout mCommentLayout;

    @BindView(R.id.commentImageLayout)
    protected FrameLayout mCommentImageLayout;

    @BindView(R.id.bottom_phone_layout)
    protected LinearLayout mBottomPhoneLayout;

    @BindView(R.id.bottom_phone_line)
    protected View mBottomPhoneLineView;

    @BindView(R.id.bottomSellerLayout)
    protected LinearLayout mBottomSellerLayout;

    @BindView(R.id.bottom_post_remove)
    protected LinearLayout mBottomPostRemoveLayout;

    @BindView(R.id.bottom_post_change)
    protected LinearLayout mBottomPostChangeLayout;

    @BindView(R.id.bottom_post_update)
    protected LinearLayout mBottomPostUpdateLayout;

    @BindView(R.id.commentText)
    protected EditText mCommentET;

    @BindView(R.id.commentImage)
    protected ImageView mCommentIV;

    /**
     * Created lazily in onResume, so showMemberOnly depends on onResume having run before the
     * first click reaches it.
     */
    private LoginDialog loginDialog;
    /**
     * Replaced on every setupViewPager call, which follows each successful info load, including
     * the reload triggered by result code 1000.
     */
    private ViewPagerAdpater pagerAdapter;

    /**
     * Filled with three titles in onCreate before any adapter exists; getCount returns its size
     * and setupTabs loops over it, so both the page count and the tab views follow this list.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();
    /**
     * onResume restarts the slider's auto cycle only when this is true; it becomes true after the
     * delayed start of a multi-image slider, or on any onPause.
     */
    private boolean sliderPaused = false;

    /**
     * Post id from the "lost" extra, 0 when the extra is absent; sent with the info, favorite,
     * status and write-check requests and handed to the comment page.
     */
    private int lostId = 0;
    /**
     * Read from the response key "tg" and compared as a string with the user number to decide
     * whether the setting button is shown.
     */
    private int ownerId = 0;
    /**
     * From the "news" extra, 0 when absent; only sent along with the info request.
     */
    private int newsId = 0;
    /**
     * Assigned in setupTabs on first use and passed into each fragment's newInstance from getItem.
     */
    private LayoutInflater inflater;
    /**
     * Stays 0.0 along with longitude when the response lacks "lat" or "lng"; both are handed to
     * the map page by getItem.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Number dialled from the phone button; that button and its divider are made visible only when
     * this is non-empty after loading.
     */
    private String phone = "";

    /**
     * Also taken from "tg", like ownerId, and passed to ChatActivity as "targetMb".
     */
    private int targetMb = 0;

    /**
     * Request codes that onActivityResult uses to tell the camera, album and write results apart.
     */
    private int captureRequestCode = 100;
    private int albumRequestCode = 101;
    private int writeRequestCode = 102;
    /**
     * Current image target: 0 is the comment bar under the pager, 1 the modify dialog, 2 the reply
     * dialog. It decides which ImageView shows a crop, which layout setCommentImageVisible
     * toggles, and the crop output file, which uses the COMMENT name only for 0, so targets 1 and
     * 2 share one file.
     */
    private int commentImageType = 0;
    /**
     * Id of the last tapped status-1 comment; it is the parent of a reply and the target of a
     * modify or delete.
     */
    private int commentId = 0;
    private int commentPosition;
    /**
     * Reset to null on every tap and set only for status-1 comments; the modify chooser opens the
     * edit dialog only when it is non-null.
     */
    private CommentVO selectedComment;
    /**
     * Text of the tapped comment, copied into the edit box when modify starts.
     */
    private String commentContent = "";
    /**
     * Server URL of an image already on the comment being edited; emptied after a new crop or a
     * removal, leaving tempImageUri as the local image passed to postComment.
     */
    private String commentImageUrl = "";
    /**
     * This field and those that follow it are copied from the info response and forwarded as
     * extras by the bottom_make click; area stays empty until a response has filled it, and that
     * click relies on this.
     */
    private String area = "";
    private String areaDetail = "";
    private int type = 0;
    private int animalType = 0; //동물 타입(0: 강아지, 1:고양이)
    private String image1Url = "";
    private String image2Url = "";
    private String image3Url = "";
    private String race = ""; //품종
    private String gender = "";
    private String age = "";
    private String date = "";
    private String time = "";
    private String feature = "";
    private String contactPhone = "";
    private String reward = "";

    private Dialog loadingDialog;
    private Dialog imageDialog;
    private ImageView dialogImage;
    private Dialog settingDialog;
    private Dialog photoChooserDialog;
    private Dialog deleteConfirmDialog;
    /**
     * Holds the camera's output file Uri, then the crop output; set to null after a crop error, a
     * cancel, or any resetCommentImage call.
     */
    private Uri tempImageUri;

    /**
     * Built from the latest info response and handed to the info page by getItem(0).
     */
    private LostVO lostVO;
    private String mainImage;
    private LostCommentFragment commentFragment;

    private Dialog commentRegiDialog;
    private EditText commentRegiET;
    private Dialog replyRegiDialog;
    private EditText replyET;
    private ImageView replyImage, replyImageRemove;
    private FrameLayout replyImageLayout;

    private Dialog commentModifyDialog;
    private EditText modifyCommentET;
    private Dialog commentModeDialog;
    private ImageView modifyCommentImage, modifyCommentImageRemove;
    private FrameLayout modifyCommentImageLayout;

    /**
     * Given to the comment page both in getItem(2) and in onAttachFragment, so taps and refresh
     * calls come back here however the page was created.
     */
    private OnCommentListener commentListener = new OnCommentListener() {
        @Override
        public void onCommentSelected(CommentVO commentVO, int position) {
            Utils.logDebug("comment Click");
            int mb = commentVO.memberNo;

            // Cleared first so that a tap on a comment whose status isn't 1 leaves no earlier
            // selection behind for the modify path to reuse.
            selectedComment = null;

            // Only status-1 comments open a dialog; for any other status the tap ends after the
            // clear.
            if(commentVO.status == 1){

                selectedComment = commentVO;
                //댓글 번호 입력
                commentId = commentVO.commentNo;
                Utils.logDebug("댓글 수정, 대댓글, 삭제 진행 전 해당 코멘트 = " + commentId);
                commentContent = commentVO.content;
                commentPosition = position;
                // Ownership compares the comment's member number, turned into a string, with
                // AppApplication.getUserNo(); memberNo 42 matches only the user number "42". Own
                // comments open the edit/delete chooser, anyone else's opens the reply box.
                if(Integer.toString(mb).equals(AppApplication.getUserNo())){
                    Utils.logDebug("내 댓글임 수정 및 삭제만 진행함");
                    commentModeDialog.show();
                }else{
                    Utils.logDebug("대댓글을 시작한다.");
                    // Clears text left over from an earlier reply before the dialog appears.
                    replyET.setText("");
                    replyRegiDialog.show();
                }

            }
        }

        // Runs when the comment page finishes a post. It deletes the camera temp file, blanks the
        // preview in the comment bar, clears both ImageLoader caches and hides the image layout of
        // whichever target commentImageType names.
        @Override
        public void onCommentRefresh() {
            //Comment에서 작성 완료시 넘어온다.
            Utils.logDebug("Regi Finish");

            //이부분에서 이미지 처리

            tempImageUri = null;
            // Same file name that openCamera hands to the camera app, so a later capture starts
            // with no file left over.
            File tempImageFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if(tempImageFile.exists()){
                tempImageFile.delete();
            }

            // An empty URI makes ImageLoader show whatever profileImageOptions sets for empty
            // URIs, which blanks the preview.
            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.profileImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            setCommentImageVisible(commentImageType, false);


        }
    };

    /**
     * Types match commentImageType. 0 deletes the camera temp file and blanks the comment-bar
     * preview; 1 and 2 delete the modify-named temp file and blank the modify or reply preview.
     * Each of the three also nulls tempImageUri; any other value only empties commentImageUrl.
     */
    private void resetCommentImage(int type){
        commentImageUrl = "";
        if(type == 0){
            tempImageUri = null;
            File tempImageFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if(tempImageFile.exists()){
                tempImageFile.delete();
            }

            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.profileImageOptions);
            // The temp and crop files reuse fixed names, so both caches are cleared; a bitmap
            // cached under the same file URI would otherwise show the previous picture.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

        }else if(type == 1){
            tempImageUri = null;
            File tempImageFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if(tempImageFile.exists()){
                tempImageFile.delete();
            }
            ImageLoader.getInstance().displayImage("", modifyCommentImage, AppApplication.profileImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

        }else if(type == 2){
            tempImageUri = null;
            File tempImageFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if(tempImageFile.exists()){
                tempImageFile.delete();
            }
            ImageLoader.getInstance().displayImage("", replyImage, AppApplication.profileImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * Opens PhotoActivity with "max" 1; the chosen path comes back as the "photo" string extra
     * under albumRequestCode.
     */
    private void openAlbum(){
        Intent photoActivityIntent = new Intent(LostDetailActivity.this, PhotoActivity.class);
        photoActivityIntent.putExtra("max", 1);
        startActivityForResult(photoActivityIntent, albumRequestCode);
    }

    /**
     * Creates Constants.boastDir when absent so the camera app has a place to write, passes the
     * file Uri through EXTRA_OUTPUT, and keeps that same Uri in tempImageUri because
     * onActivityResult reads the picture from tempImageUri, not from the result intent.
     */
    private void openCamera(){
        File boastDirectory = new File(Constants.boastDir);
        if(!boastDirectory.exists()){
            boastDirectory.mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File tempImageFile = new File(Constants.boastDir, "/TEMP_IMAGE_COMMENT.cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
        tempImageUri = Uri.fromFile(tempImageFile);
        startActivityForResult(intent, captureRequestCode);
    }

    /**
     * Builds each dialog once and wires its buttons. Response callbacks and click handlers use
     * these fields without null checks in several places, so this must run before loadLostInfo and
     * before the user can tap, as onCreate arranges.
     */
    private void initDialogs(){
        loadingDialog = Utils.createLoadingDialog(this);

        // 글 수정/삭제 다이얼로그
        settingDialog = new Dialog(this, R.style.PopupDialog);
        // The setting layout is shared, so the divider, update row, init row and modify row are
        // hidden, leaving the relabelled delete row and close.
        settingDialog.setContentView(R.layout.dialog_boast_setting);
        settingDialog.findViewById(R.id.line).setVisibility(View.GONE);
        settingDialog.findViewById(R.id.updateBaseLayout).setVisibility(View.GONE);
        settingDialog.findViewById(R.id.initLine).setVisibility(View.GONE);
        settingDialog.findViewById(R.id.initLayout).setVisibility(View.GONE);
        // This listener sits on a row hidden just above; like the delete row, it calls
        // updateStatus with type 1.
        settingDialog.findViewById(R.id.initLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                updateStatus(1);
            }
        });
        settingDialog.findViewById(R.id.modifyLayout).setVisibility(View.GONE);
        TextView deleteText = settingDialog.findViewById(R.id.deleteText);
        // The delete row is relabelled, and tapping it sends a status update of type 1 rather than
        // a delete request.
        deleteText.setText("해결 완료!");
        settingDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateStatus(1);
            }
        });
        settingDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                settingDialog.dismiss();
            }
        });

        // Shown by checkWriteable when the server answers type 1; cancel only dismisses it.
        deleteConfirmDialog = new Dialog(this, R.style.PopupDialog);
        deleteConfirmDialog.setContentView(R.layout.dialog_text_notice);
        TextView text = deleteConfirmDialog.findViewById(R.id.text);
        text.setText("정말로 삭제하시겠습니까?");
        deleteConfirmDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        deleteConfirmDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteConfirmDialog.dismiss();
            }
        });

        // OK dismisses the confirmation and shows the loading dialog; this handler sends no
        // request.
        deleteConfirmDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteConfirmDialog.dismiss();
                loadingDialog.show();

            }
        });

        ShareDialog dialog = new ShareDialog(LostDetailActivity.this, R.style.PopupDialog);

        // Both chooser items need CAMERA and WRITE_EXTERNAL_STORAGE on API 23 and above. When both
        // are already granted the camera or album opens; otherwise both are requested and this tap
        // ends there.
        photoChooserDialog = Utils.createPhotoModeDialog(this);
        photoChooserDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 permissions are granted at install time, so the camera opens
                // without a check.
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                            (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });
        photoChooserDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                            (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        photoChooserDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoChooserDialog.dismiss();
            }
        });

        //댓글 등록 다이얼로그
        commentRegiDialog = new Dialog(this, R.style.PopupDialog);
        commentRegiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentRegiDialog.setContentView(R.layout.dialog_comment_regi);
        commentRegiET = commentRegiDialog.findViewById(R.id.comment);
        commentRegiDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentRegiDialog.dismiss();
            }
        });
        commentRegiDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = commentRegiET.getText().toString();
                if(text == null || text.equals("")){
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }else{
                    //댓글등록 후 처리
                    commentRegiDialog.dismiss();
                }
            }
        });

        //답글 등록 다이얼로그
        replyRegiDialog = new Dialog(this, R.style.PopupDialog);
        replyRegiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        replyRegiDialog.setContentView(R.layout.dialog_comment_regi);
        replyET = replyRegiDialog.findViewById(R.id.comment);
        replyRegiDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyRegiDialog.dismiss();
            }
        });
        replyRegiDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = replyET.getText().toString();
                if(text == null || text.equals("")){
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }else{
                    // Mode 0 with commentId as the parent sends a reply to the tapped comment,
                    // together with the current image type, URL and Uri. The arguments are
                    // evaluated before resetCommentImage(2) runs, so the reset can safely null
                    // tempImageUri and empty commentImageUrl afterwards for the next post.
                    commentFragment.postComment(0, text, commentImageType, commentImageUrl, tempImageUri, commentId);
                    replyRegiDialog.dismiss();
                    resetCommentImage(2);
                }
            }
        });
        replyImage = replyRegiDialog.findViewById(R.id.commentImage);
        replyImageRemove = replyRegiDialog.findViewById(R.id.commentImageRemove);
        replyImageLayout = replyRegiDialog.findViewById(R.id.commentImageLayout);
        replyRegiDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Target 2 is set before the picker opens so that onActivityResult shows the crop
                // in the reply preview and uses the shared modify crop file. Reply images come
                // only from the album, not the camera.
                commentImageType = 2;
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                            (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        // Removing the reply image empties the URL, blanks and hides the preview, then
        // resetCommentImage(2) also drops tempImageUri.
        replyRegiDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.logDebug("리댓글 이미지를 삭제합니다.");
                commentImageUrl = "";
                ImageLoader.getInstance().displayImage("", replyImage, AppApplication.profileImageOptions);
                replyImageLayout.setVisibility(View.GONE);
                resetCommentImage(2);
            }
        });



        //댓글 수정 다이얼로그
        commentModifyDialog = new Dialog(this, R.style.PopupDialog);
        commentModifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModifyDialog.setContentView(R.layout.dialog_comment_regi);
        // The shared layout's OK button is relabelled for editing.
        Button okButton =  commentModifyDialog.findViewById(R.id.ok);
        okButton.setText("댓글 수정");
        modifyCommentET = commentModifyDialog.findViewById(R.id.comment);
        commentModifyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentModifyDialog.dismiss();
            }
        });
        commentModifyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = modifyCommentET.getText().toString();
                if(text == null || text.equals("")){
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }else{
                    // Mode 1 edits commentId. commentImageUrl still holds the comment's existing
                    // image URL when the user only changed text; it is empty if the image was
                    // removed or replaced by a crop, in which case tempImageUri carries the new
                    // file.
                    commentFragment.postComment(1, text, commentImageType, commentImageUrl, tempImageUri, commentId);
                    commentModifyDialog.dismiss();
                    replyRegiDialog.dismiss();
                }
            }
        });
        modifyCommentImage = commentModifyDialog.findViewById(R.id.commentImage);
        modifyCommentImageRemove = commentModifyDialog.findViewById(R.id.commentImageRemove);
        modifyCommentImageLayout = commentModifyDialog.findViewById(R.id.commentImageLayout);
        commentModifyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Target 1 routes the crop result to the modify dialog's preview and layout.
                commentImageType = 1;
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                            (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        // Clears the kept server URL and the preview, hides the layout and resets target 1, so the
        // edit is sent without an image.
        commentModifyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentImageUrl = "";
                ImageLoader.getInstance().displayImage("", modifyCommentImage, AppApplication.profileImageOptions);
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                modifyCommentImageLayout.setVisibility(View.GONE);
                resetCommentImage(1);
            }
        });

        // Edit/delete chooser shown by commentListener for the user's own status-1 comments.
        commentModeDialog = new Dialog(this, R.style.PopupDialog);
        commentModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModeDialog.setContentView(R.layout.dialog_comment_mode);
        commentModeDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //댓글 수정을 시작합니다.
                commentModeDialog.dismiss();

                // Prefills the edit box before the dialog opens, using the text stored when the
                // comment was tapped.
                modifyCommentET.setText(commentContent);

                if(selectedComment != null){
                    CommentVO vo = selectedComment;
                    // An image URL that is empty or the literal text "null" counts as no image:
                    // the layout is hidden and the URL emptied; otherwise the image is shown and
                    // its URL kept so an edit of the text alone keeps the picture.
                    if(vo.imageUrl.equals("") || vo.imageUrl.equals("null")){
                        modifyCommentImageLayout.setVisibility(View.GONE);
                        commentImageUrl = "";
                    }else{
                        ImageLoader.getInstance().displayImage(vo.imageUrl, modifyCommentImage, AppApplication.profileImageOptions);
                        modifyCommentImageLayout.setVisibility(View.VISIBLE);
                        commentImageUrl = vo.imageUrl;
                    }

                    commentModifyDialog.show();
                }
            }
        });
        // Delete is sent as mode 2 with empty text, image type 0, no URL and no Uri, identified
        // only by commentId.
        commentModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //댓글 삭제를 시작합니다.
                commentFragment.postComment(2, "", 0, "", null, commentId);
                replyRegiDialog.dismiss();
            }
        });
        commentModeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentModeDialog.dismiss();
            }
        });

        // Image viewer dialog; its window is sized to MATCH_PARENT in both directions after
        // setContentView, so it fills the screen.
        imageDialog = new Dialog(this, R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);
        WindowManager.LayoutParams layoutParams = imageDialog.getWindow().getAttributes();
        layoutParams.width  = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(layoutParams);
        dialogImage = imageDialog.findViewById(R.id.image);
        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
            }
        });
    }

    /**
     * Sends the user number, token, post id and news id. On success it parses "info" into the
     * views and fields, then posts setupViewPager. Called from onCreate and again whenever a
     * result with code 1000 comes back.
     */
    private void loadLostInfo() {


        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("lost", lostId);
        params.put("news", newsId);

        String url = "";
        // The same params go to one of two info URLs, chosen by Utils.isLoggedIn().
        if(Utils.isLoggedIn()){
            url = "https://api.service.example:40398/losts/getLostInfoAuth";
        }else{
            url = "https://api.service.example:40398/losts/getLostInfo";
        }

        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Info Response = " + response.toString());
                // Returns before any view work if the bound setting button is null.
                if(mSettingIB == null){
                    return;
                }

                try{
                    JSONObject info = response.getJSONObject("info");
                    // A missing "tg" gives 0; with "tg" 7 the setting button is visible only when
                    // getUserNo() returns "7", and it is INVISIBLE for everyone else.
                    ownerId = info.optInt("tg", 0);
                    if(AppApplication.getUserNo().equals(Integer.toString(ownerId))){
                        mSettingIB.setVisibility(View.VISIBLE);
                    }else{
                        mSettingIB.setVisibility(View.INVISIBLE);
                    }

                    int ck = info.optInt("ck", 0);
                    mFavoriteN.setVisibility(View.GONE);
                    mainImage = Utils.sanitizeString(info.optString("image", ""));
                    latitude = info.optDouble("lat", 0.0);
                    longitude = info.optDouble("lng", 0.0);

                    // Stopping the cycle and removing old slides first keeps a reload from
                    // stacking new images onto the previous set.
                    mSliderLayout.stopAutoCycle();
                    mSliderLayout.removeAllSliders();
                    // Slider height is 80% of the screen width, truncated to int: a 1080 px wide
                    // screen gives 864 px. The layout params object is changed in place.
                    ViewGroup.LayoutParams params = mSliderLayout.getLayoutParams();
                    int screenWidth = Utils.getScreenWidth(getApplicationContext());
                    double ratio = screenWidth * 0.8;
                    params.height = (int)ratio;

                    String imageUrl1, imageUrl2, imageUrl3, imageUrl4, imageUrl5;
                    // Five optional image keys; each non-empty one adds a slide in key order, and
                    // imageSize counts them so the next block can pick the slider mode.
                    imageUrl1 = Utils.sanitizeStringValue(info.optString("image1", ""));
                    imageUrl2 = Utils.sanitizeStringValue(info.optString("image2", ""));
                    imageUrl3 = Utils.sanitizeStringValue(info.optString("image3", ""));
                    imageUrl4 = Utils.sanitizeStringValue(info.optString("image4", ""));
                    imageUrl5 = Utils.sanitizeStringValue(info.optString("image5", ""));
                    int imageSize = 0;
                    if(!imageUrl1.equals("")){
                        SliderImageView sliderImageView = new SliderImageView(getApplicationContext(), imageUrl1);
                        mSliderLayout.addSlider(sliderImageView);
                        imageSize++;
                    }

                    if(!imageUrl2.equals("")){
                        SliderImageView sliderImageView = new SliderImageView(getApplicationContext(), imageUrl2);
                        mSliderLayout.addSlider(sliderImageView);
                        imageSize++;
                    }

                    if(!imageUrl3.equals("")){
                        SliderImageView sliderImageView = new SliderImageView(getApplicationContext(), imageUrl3);
                        mSliderLayout.addSlider(sliderImageView);
                        imageSize++;
                    }

                    if(!imageUrl4.equals("")){
                        SliderImageView sliderImageView = new SliderImageView(getApplicationContext(), imageUrl4);
                        mSliderLayout.addSlider(sliderImageView);
                        imageSize++;
                    }

                    if(!imageUrl5.equals("")){
                        SliderImageView sliderImageView = new SliderImageView(getApplicationContext(), imageUrl5);
                        mSliderLayout.addSlider(sliderImageView);
                        imageSize++;
                    }

                    // With zero or one slide the indicator is hidden and a transformer whose
                    // onTransform does nothing is set, so a lone page doesn't animate.
                    if(imageSize == 0 || imageSize == 1){
                        mSliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                        mSliderLayout.setPagerTransformer(false, new BaseTransformer() {
                            @Override
                            protected void onTransform(View view, float v) {

                            }
                        });
                    }else{
                        // With two or more slides: stack transformer, centered bottom indicator,
                        // 3000 ms per slide, starting from position 0.
                        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Stack);
                        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        mSliderLayout.setDuration(3000);
                        mSliderLayout.setCurrentPosition(0);

                        // Auto cycle starts 3 seconds later on the main looper; the null check
                        // covers views gone by then, and setting sliderPaused lets onResume
                        // restart the cycle after a pause.
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sliderPaused = true;
                                SliderLayout sliderLayout = mSliderLayout;
                                if(sliderLayout != null){
                                    sliderLayout.startAutoCycle();
                                }
                            }
                        }, 3000);
                    }
                    mSliderLayout.setVisibility(View.VISIBLE);

                    //좌표, 주소, 반려견 정보 셋팅
                    lostVO = new LostVO(
                            info.optInt("lost", 0), //lost no
                            info.optInt("tp", 0),
                            info.optInt("amtp", 0), //강아지, 고양이
                            info.optInt("status", 0),
                            info.optInt("gender", 0),
                            Utils.sanitizeStringValue(info.optString("age", "")), //나이
                            Utils.sanitizeStringValue(info.optString("race", "")), //품종
                            Utils.sanitizeStringValue(info.optString("name", "")),
                            Utils.sanitizeStringValue(info.optString("reward", "")),
                            info.optString("image", ""),
                            Utils.sanitizeStringValue(info.optString("date", "")),
                            Utils.sanitizeStringValue(info.optString("time", "")),
                            Utils.sanitizeStringValue(info.optString("area", "")),
                            Utils.sanitizeStringValue(info.optString("areaDetail")),
                            Utils.sanitizeStringValue(info.optString("feature", "")),
                            Utils.sanitizeStringValue(info.optString("phone", "")));

                    // Read again from "phone" so the dial button has its own copy; an empty value
                    // leaves the phone layout as it was.
                    phone = Utils.sanitizeStringValue(info.optString("phone", ""));
                    targetMb = info.optInt("tg", 0);
                    if(!phone.equals("")){
                        mBottomPhoneLayout.setVisibility(View.VISIBLE);
                        mBottomPhoneLineView.setVisibility(View.VISIBLE);
                    }

                    area = Utils.sanitizeStringValue(info.optString("area", ""));
                    areaDetail = Utils.sanitizeStringValue(info.optString("areaDetail"));
                    type = info.optInt("tp", 0);
                    animalType = info.optInt("amtp", 0);
                    image1Url = imageUrl1;
                    image2Url = imageUrl2;
                    image3Url = imageUrl3;
                    race = Utils.sanitizeStringValue(info.optString("race", ""));
                    // Gender 0, or a missing key, maps to the first label; any other number maps
                    // to the second.
                    gender = info.optInt("gender", 0) == 0 ? "남아" : "여아";
                    age = Utils.sanitizeStringValue(info.optString("age", ""));
                    date = Utils.sanitizeStringValue(info.optString("date", ""));
                    time = Utils.sanitizeStringValue(info.optString("time", ""));
                    feature = Utils.sanitizeStringValue(info.optString("feature", ""));
                    contactPhone = Utils.sanitizeStringValue(info.optString("phone", ""));
                    reward = Utils.sanitizeStringValue(info.optString("reward", ""));

                    // amtp 0, or a missing key, shows the first animal label; any other value
                    // shows the second.
                    if(info.optInt("amtp") == 0){
                        mAnimalTypeTV.setText("강아지");
                    }else{
                        mAnimalTypeTV.setText("고양이");
                    }

                } catch (JSONException e) {
                    // Only getJSONObject("info") can throw inside this try, since every other read
                    // uses an opt method with a default.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "해당 게시글의 정보를 가져오지 못했습니다.", Toast.LENGTH_LONG).show();
                    finish();
                }
                // Posted rather than called directly, so the pager is built after this callback
                // returns, once lostVO, latitude and longitude hold the new values that getItem
                // reads.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        setupViewPager();
                    }
                });

                // The data and bottom layouts stay hidden from onCreate until the first response
                // arrives.
                mBottomLayout.setVisibility(View.VISIBLE);
                mDataLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // The string-body failure is treated as an auth error, while the JSON failure
                // above only shows a connection toast.
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Builds a fresh adapter for the current field values. The page listener shows the bottom bar
     * and hides the comment input on page 0, hides the bottom and seller bars and shows the input
     * on page 2, and leaves page 1 as it was, so the map page keeps whichever bars the previous
     * page had.
     */
    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        // setOnPageChangeListener replaces any earlier listener, so a reload leaves only one page
        // listener in place.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                Utils.logDebug("Position == " + position);
                switch (position){
                    case 0:
                        mBottomLayout.setVisibility(View.VISIBLE);
                        if(mCommentLayout.getVisibility() == View.VISIBLE){
                            mCommentLayout.setVisibility(View.GONE);
                        }
                        break;

                    //댓글
                    case 2:
                        if(mBottomLayout.getVisibility() == View.VISIBLE){
                            mBottomLayout.setVisibility(View.GONE);
                        }
                        if(mBottomSellerLayout.getVisibility() == View.VISIBLE){
                            mBottomSellerLayout.setVisibility(View.GONE);
                        }
                        if(mCommentLayout.getVisibility() == View.GONE){
                            mCommentLayout.setVisibility(View.VISIBLE);
                        }
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewPager.setAdapter(pagerAdapter);
        // All three pages stay created, so getItem(2) runs as soon as the adapter is attached and
        // commentFragment is set before any comment dialog calls postComment on it.
        // FragmentStatePagerAdapter calls getItem again if a page is rebuilt, and that replaces
        // the field; a page the system restores (as after the screen turns) sets it in
        // onAttachFragment.
        mViewPager.setOffscreenPageLimit(3);


        // setupWithViewPager creates one tab per adapter page, and setupTabs then fills those
        // tabs, so it has to come after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.logDebug("onTabSelected");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Utils.logDebug("onTabReselected");
            }
        });
        setupTabs();
    }

    /**
     * Type values match commentImageType; any other value changes nothing.
     */
    private void setCommentImageVisible(int type, boolean isVisible){

        if(type == 0){
            if(isVisible){
                mCommentImageLayout.setVisibility(View.VISIBLE);
            }else{
                mCommentImageLayout.setVisibility(View.GONE);
            }

        }else if(type == 1){
            if(isVisible){
                modifyCommentImageLayout.setVisibility(View.VISIBLE);
            }else{
                modifyCommentImageLayout.setVisibility(View.GONE);
            }

        }else if(type == 2){
            if(isVisible){
                replyImageLayout.setVisibility(View.VISIBLE);
            }else{
                replyImageLayout.setVisibility(View.GONE);
            }
        }




    }

    /**
     * Lets only one favorite request run at a time; each of the three callbacks below resets it,
     * so a failed request doesn't leave the buttons locked.
     */
    private boolean favoriteRequesting = false;
    /**
     * The shown button follows the server's "result", not the requested type: result 1 shows the
     * filled button and an add toast; anything else, 0 or missing included, shows the empty button
     * and a removal toast.
     */
    private void requestFavorite(final int type) {

        if(favoriteRequesting){
            return;
        }
        favoriteRequesting = true;

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("favorite", type);  //1 : 찜, 0 : 찜해제
        params.put("td", lostId);

        RequestParams finalParams = params;
        String reqUrl = "https://api.service.example:40398/td/favorite";

        HttpHandler.sendPost(getApplicationContext(), reqUrl, params, new CustomJsonHttpResponse(getApplicationContext(), reqUrl, finalParams) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                favoriteRequesting = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                favoriteRequesting = false;
                // Checked after the flag reset so that a response arriving when the views are gone
                // still frees the next request.
                if(mFavoriteN == null){
                    return;
                }
                int result = response.optInt("result", 0);
                if(result == 1){
                    mFavoriteN.setVisibility(View.GONE);
                    mFavoriteP.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "찜추가!", Toast.LENGTH_LONG).show();
                }else{
                    mFavoriteN.setVisibility(View.VISIBLE);
                    mFavoriteP.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "찜해제!", Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                favoriteRequesting = false;
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Inflates tab_layout for each title and installs it as that tab's custom view. getTabAt(i)
     * must return a tab, which holds because setupWithViewPager made one tab per page and getCount
     * equals tabTitles.size().
     */
    private void setupTabs(){
        if(inflater == null){
            inflater = getLayoutInflater();
        }

        for(int i = 0 ; i < tabTitles.size() ; i++){
            View v = inflater.inflate(R.layout.tab_layout, null);
            TextView title = v.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(v);
        }
    }

    /**
     * Image results move in stages: a capture or album pick leads to the crop screen, and the crop
     * result leads to a preview for the current target. Result code 1000 from any request reloads
     * the post.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //업로드 사진 선택 후 크롭으로 이동
        if (requestCode == captureRequestCode && RESULT_OK == resultCode) {
            // Fixed file names are reused between captures, so both caches are cleared before the
            // new picture is shown.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if (tempImageUri != null) {
                try {
                    ExifInterface exif = new ExifInterface(tempImageUri.getPath());
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                    int degree = Utils.getExifRotationDegrees(orientation);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File boastDirectory = new File(Constants.boastDir);
                if(!boastDirectory.exists()){
                    boastDirectory.mkdirs();
                }

                // Tells the content resolver that the captured file changed before it is handed to
                // the crop screen.
                getContentResolver().notifyChange(tempImageUri, null);

                // Crop with guidelines and a fixed 500:500, i.e. square, ratio. Target 0 writes
                // the COMMENT crop file and targets 1 and 2 both write the MODIFY_COMMENT file.
                CropImage.ActivityBuilder dialogBuilder = CropImage.activity(tempImageUri);
                dialogBuilder.setGuidelines(CropImageView.Guidelines.ON);
                dialogBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + (commentImageType == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));
                dialogBuilder.setAspectRatio(500, 500);
                dialogBuilder.start(this);
            }
        } else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            photoChooserDialog.dismiss();
            if (resultCode == RESULT_OK) {
                tempImageUri = result.getUri();
                // The crop Uri's path is rebuilt as a file URI string, the form passed to
                // ImageLoader here.
                String imagePath = Uri.fromFile(new File(tempImageUri.getPath())).toString();
                if(commentImageType == 0){
                    ImageLoader.getInstance().displayImage(imagePath, mCommentIV, AppApplication.profileImageOptions);
                }else if(commentImageType == 1){
                    ImageLoader.getInstance().displayImage(imagePath, modifyCommentImage, AppApplication.profileImageOptions);
                }else{
                    ImageLoader.getInstance().displayImage(imagePath, replyImage, AppApplication.profileImageOptions);
                }

                setCommentImageVisible(commentImageType, true);
                // Emptying the server URL makes the new local crop replace any image the comment
                // already had.
                commentImageUrl = "";
            } else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                tempImageUri = null;
                Exception error = result.getError();
            } else{
                //Canceled Set empty.
                tempImageUri = null;
            }
        } else if (requestCode == albumRequestCode) {
            // A null intent or a "photo" path that is null, empty or the text "null" ends the
            // result with no crop.
            if (data != null) {
                String path = data.getStringExtra("photo");
                if (path == null || path.equals("null") || path.equals("")) {
                    return;
                }
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();

                File photoFile = new File(path);
                CropImage.ActivityBuilder dialogBuilder = CropImage.activity(Uri.fromFile(photoFile));
                dialogBuilder.setGuidelines(CropImageView.Guidelines.ON);
                dialogBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + (commentImageType == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));
                dialogBuilder.setAspectRatio(500, 500);
                dialogBuilder.start(this);
            }

        } else if(requestCode == writeRequestCode && resultCode == 200){
            //writeRequestCode에서 들어왔고, 결과가 200이 넘어옴.
        } else if(resultCode == 1000){
            if(resultCode == 1000){
                loadLostInfo();
            }

        } else if(resultCode == 200 && requestCode == 500){
            Utils.logDebug("글을 등록하고 돌아왔습니다.");
        }
    }

    /**
     * One handler for every bound click, dispatched by view id.
     */
    @OnClick
    protected void onClick(View v){
        switch(v.getId()){
            case R.id.back:
                finish();
                break;

            case R.id.setting:
                if(settingDialog != null){
                    settingDialog.show();
                }
                break;

            // Logged-in users send 1 to add or 0 to remove; others get a toast and the login
            // dialog.
            case R.id.favorite_n:
                if(Utils.isLoggedIn()){
                    requestFavorite(1);
                }else{
                    showMemberOnly();
                }
                break;

            case R.id.favorite_p:
                if(Utils.isLoggedIn()){
                    requestFavorite(0);
                }else{
                    showMemberOnly();
                }
                break;

            // Resets all three targets before choosing target 0, so any half-picked reply or edit
            // image is dropped. Only the album is opened from here.
            case R.id.commentPhoto:
                resetCommentImage(1);
                resetCommentImage(2);
                resetCommentImage(0);
                commentImageType = 0;
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                            (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }

                break;

            case R.id.commentImageRemove:
                resetCommentImage(0);
                setCommentImageVisible(0, false);
                break;

            // Top-level comment: mode 0, image type 0 and parent 0. Only a truly empty string is
            // rejected, so text of spaces is sent. The keyboard is hidden and the box cleared
            // before posting; commentImageUrl is empty after a crop, so tempImageUri supplies any
            // image.
            case R.id.commentRegi:
                if(Utils.isLoggedIn()){
                    String text = mCommentET.getText().toString();
                    if(text.equals("")){
                        Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                        return;
                    }

                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);

                    mCommentET.setText("");
                    commentFragment.postComment(0, text, 0, commentImageUrl, tempImageUri, 0);
                }else{
                    showMemberOnly();
                }
                break;

            case R.id.bottom_phone_layout:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is involved.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;

            case R.id.bottom_chat_layout:
                // Collapses the app bar, then for logged-in users opens ChatActivity with the
                // poster's "tg" value as targetMb.
                mAppBarLayout.setExpanded(false);
                if(Utils.isLoggedIn()){
                    Intent intent = new Intent(LostDetailActivity.this, ChatActivity.class);
                    intent.putExtra("trade", -1);
                    intent.putExtra("targetMb", targetMb);
                    intent.putExtra("first", -10);
                    startActivity(intent);
                }else{
                    showMemberOnly();
                }
                break;

            // The three bottom actions send types 2, 1 and 0 to checkWriteable, and the server's
            // reply decides which screen or dialog follows.
            case R.id.bottom_post_update:
                //수정하기
                checkWriteable(2);
                break;

            case R.id.bottom_post_remove:
                //삭제하기
                checkWriteable(1);
                break;

            case R.id.bottom_post_change:
                checkWriteable(0);

                break;

            case R.id.bottom_make:
                // An empty area means no info response has filled it yet, so the tap is refused
                // with a retry toast instead of opening the form with blanks.
                if(area.equals("")){
                    Utils.showToast(getApplicationContext(), "정보를 불러오고 있습니다.\n잠시 후 다시 시도해 주세요.");
                    return;
                }

                // Opens LostMakeActivity prefilled with the values loaded from this post; gender
                // is sent as its label text, not as a number.
                Intent intent = new Intent(LostDetailActivity.this, LostMakeActivity.class);
                intent.putExtra("area", area);
                intent.putExtra("areaDetail", areaDetail);
                intent.putExtra("type", type);
                intent.putExtra("amtp", animalType);
                intent.putExtra("image1", image1Url);
                intent.putExtra("image2", image2Url);
                intent.putExtra("image3", image3Url);
                intent.putExtra("race", race);
                intent.putExtra("gender", gender);
                intent.putExtra("age", age);
                intent.putExtra("date", date);
                intent.putExtra("time", time);
                intent.putExtra("feature", feature);
                intent.putExtra("phone", contactPhone);
                intent.putExtra("reward", reward);
                startActivity(intent);
                break;
        }
    }

    /**
     * Assumes onResume has already created loginDialog.
     */
    private void showMemberOnly(){
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Sends the post id and the status type, keeping the loading dialog up until a response
     * arrives. On success it shows the server's resultMsg and closes the setting dialog.
     */
    private void updateStatus(final int type){


        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("lost", lostId);
        params.put("tp", type);

        loadingDialog.show();


        String url = "https://api.service.example:40398/losts/statusUpdate";

        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if(loadingDialog != null){
                    loadingDialog.dismiss();
                    Utils.showToast(getApplicationContext(), Utils.sanitizeStringValue(response.optString("resultMsg", "")));
                    settingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Logged-in users only. Result 100 from the server means allowed, and the response's own
     * "type" then picks the step: 0 opens the setting dialog, 1 the delete confirmation, any other
     * value UsedModifyActivity with request code 100. For example, result 100 with type 1 shows
     * deleteConfirmDialog; any result other than 100 shows resultMsg.
     */
    private void checkWriteable(final int type) {

        if (Utils.isLoggedIn()){

            loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            // The post id is sent under the key "used" for this request.
            params.put("used", lostId);
            params.put("type", type);

            String reqUrl = "https://api.service.example:40398/useds/wtcheck";

            HttpHandler.sendPost(getApplicationContext(), reqUrl, params, new CustomJsonHttpResponse(getApplicationContext(), reqUrl, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    if(loadingDialog != null){
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    if(loadingDialog != null){
                        loadingDialog.dismiss();
                        Utils.logDebug("Used wtCheck = " + response.toString());
                        int result = response.optInt("result", 0);
                        if(result == 100) {
                            int sellType = response.optInt("type", 0);
                            if(sellType == 0){
                                if(settingDialog != null){
                                    settingDialog.show();
                                }
                            }else if(sellType == 1){
                                //게시글 삭제 확인 창 띄울 거고.
                                deleteConfirmDialog.show();

                            }else{
                                //게시글 수정으로 간다.
                                Intent intent = new Intent(LostDetailActivity.this, UsedModifyActivity.class);
                                intent.putExtra("used", lostId);
                                startActivityForResult(intent, 100);
                            }


                        }else{
                            Utils.showToast(getApplicationContext(), Utils.sanitizeStringValue(response.optString("resultMsg", "")));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    AppApplication.onAuthError(getApplicationContext());
                }
            });

        }else{
            //Toast Message.
            Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
        }
    }


    /**
     * A comment page the system restores (as after the screen turns) is made without getItem, so it
     * gets the field and the listener here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LostCommentFragment) {
            commentFragment = (LostCommentFragment) fragment;
            commentFragment.setOnCommentListener(commentListener);
        }
    }

    /**
     * Order matters: ButterKnife.bind before any view access, tabTitles before an adapter can read
     * it, and initDialogs before loadLostInfo so that callbacks and clicks find their dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_lost_detail);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        lostId = intent.getIntExtra("lost", 0);

        tabTitles.add("정보");
        tabTitles.add("지도");
        tabTitles.add("댓글");

        int type = intent.getIntExtra("type", 0);
        newsId = intent.getIntExtra("news", 0);
        // The data layout stays hidden until the info response makes it visible.
        mDataLayout.setVisibility(View.GONE);
        mTitleTV.setText("실종/목격/보호");
        initDialogs();
        loadLostInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops the slider while the activity is paused and marks it so onResume restarts the cycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SliderLayout sliderLayout = mSliderLayout;
        if(sliderLayout != null){
            sliderLayout.stopAutoCycle();
        }
        sliderPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Created once, on the first resume, and wired back to this activity's login callbacks.
        if(loginDialog == null){
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }

        SliderLayout sliderLayout = mSliderLayout;
        if(sliderLayout != null && sliderPaused){
            sliderLayout.startAutoCycle();
        }
    }


    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String message) {

    }

    /**
     * Three pages by position: info, map and comments. getItem reads lostVO, latitude, longitude
     * and lostId when it is called, so pages take the values of the latest load.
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
            switch(position){
                case 0:
                    return LostInfoFragment.newInstance(inflater, lostVO);

                case 1:
                    return GoogleMapFragment.newInstance(inflater, latitude, longitude);

                case 2:
                    // Keeps the new comment page in commentFragment so the dialogs and the comment
                    // bar post through the same instance.
                    commentFragment = LostCommentFragment.newInstance(inflater, lostId, commentListener);
                    return commentFragment;
            }

            // Any position beyond 2 falls back to a map page.
            return GoogleMapFragment.newInstance(inflater, latitude, longitude);
        }

    }
}
