/*
 * Shows one post, chosen by the "temp" intent extra, that it loads from the server, and handles
 * every action a viewer or the post's owner can take on it. onCreate binds the views, builds all
 * dialogs in initDialogs and then calls loadReceiveInfo, which fills the header and stores
 * contentArray, animalArray and tempInfo; setupViewPager then hands these to the four tab
 * fragments. Chat and apply taps go through checkMemberAuth and then checkTempPossible, which
 * either opens a chat or lists the viewer's own posts in a dialog. Comment text and images reach
 * the comment fragment through shared fields (commentType, commentNo, photoUri, commentImageUrl)
 * that the dialogs, onActivityResult and clearCommentImage read and reset. Owner actions and
 * favorites each send one POST and report the server's reply.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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
import mc.fragment.temp.receive.TempReceiveAnimalFragment;
import mc.fragment.temp.receive.TempReceiveCommentFragment;
import mc.fragment.temp.receive.TempReceiveInfoFragment;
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
 * Implements OnLoginListener so that loginDialog, created in onResume, can report back to this
 * activity; both callbacks are left empty.
 */
public class TempInfoReceiveActivity extends BaseFragmentActivity implements OnLoginListener {

    /**
     * Filled with four titles in onCreate, and its size is the pager's page count in getCount.
     * setupTabs also walks it to give each tab a custom view, so titles and pages must stay in
     * step.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.setting) protected ImageButton mSettingIB;
    @BindView(R.id.favorite_n) protected ImageButton mFavoriteN;
    @BindView(R.id.favorite_p) protected ImageButton mFavoriteP;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.mainImage) protected ImageView mMainIV;
    @BindView(R.id.status) protected TextView mStatusTV;
    @BindView(R.id.type) protected TextView mTypeTV;
    @BindView(R.id.amtp) protected TextView mAmtpTV;
    @BindView(R.id.date) protected TextView mDateTV;
    @BindView(R.id.nowCount) protected TextView mNowCountTV;
    @BindView(R.id.limit) protected TextView mLimitTV;
    @BindView(R.id.mainPrice) protected TextView mMainPriceTV;
    @BindView(R.id.dataLayout) protected LinearLayout mDataLayout;
    @BindView(R.id.dateLayout) protected LinearLayout mDateLayout;
    @BindView(R.id.animalTypeLayout) protected LinearLayout mAnilmalTypeLayout;
    @BindView(R.id.reportLayout) protected LinearLayout mReportLayout;
    @BindView(R.id.animalTypeText) protected TextView mAnimalTypeText;
    @BindView(R.id.bottomLayout) protected LinearLayout mBottomLayout;
    @BindView(R.id.infoLayout) protected LinearLayout mInfoLayout;
    @BindView(R.id.commentLayout) protected LinearLayout mCommentLayout;
    @BindView(R.id.commentImageLayout) protected FrameLayout mCommentImageLayout;
    @BindView(R.id.commentText) protected EditText mCommentET;
    @BindView(R.id.commentImage) protected ImageView mCommentIV;

    /**
     * Read from the "temp" extra with a default of 0 and sent to the server under the keys temp,
     * td or tg. deleteTd refuses 0 and -1, and requestJoin refuses 0.
     */
    private int tempId = 0;
    /**
     * Set from the "tm" field of the info response. It is compared as a string with
     * AppApplication.getUserNo() to decide ownership: the owner sees the settings button and never
     * gets the bottom action bar. It is also sent to ChatActivity as "targetMb".
     */
    private int targetMemberId = 0;
    private CheckBox accessCheck;
    private Dialog buyAskDialog;
    private Dialog loadingDialog;
    private LoginDialog loginDialog; // 로그인 인증
    private Dialog settingDialog; // 글 수정, 삭제 설정
    private Dialog imageDialog; // 글 이미지
    private ImageView imageView; // 글 이미지
    private Dialog deleteDialog; // 글삭제 확인창
    /**
     * Changed only through setLoading. checkTempPossible ignores calls while it is true, and each
     * of its three callbacks sets it back to false.
     */
    private boolean loading = false; // 거래신청 로딩 여부
    /**
     * Replaced only when the response holds a non-empty array, so it stays null if the first load
     * has none; it is then passed as is to the tab fragments.
     */
    private JSONArray contentArray; // 내용 Array
    private JSONArray animalArray; // 정보 Array
    /**
     * Null until loadReceiveInfo parses the info object. The pager is built only after that parse,
     * so the Info fragment receives the filled object.
     */
    private TempVO tempInfo; // 글 정보
    private String imageUrl; // 글 이미지 Url
    private ViewPagerAdpater viewPagerAdapter;
    /**
     * Taken from the info field "amtp" and passed as the "type" extra when requestRegiDialog opens
     * the write screen.
     */
    private int amtpType = 0;
    /**
     * Created lazily, either in setupTabs from getLayoutInflater or in onCreateViewHolder from the
     * system service, and handed to every fragment's newInstance.
     */
    private LayoutInflater inflater;

    private Dialog identityDialog; // 본인 인증을 해야 할 경우 표시
    private TextView warningDate; // 경고일
    private TextView warningMsg; // 경고메시지
    private Dialog warningDialog; // 경고 상태
    private Dialog requestRegiDialog; // 요청글 미등록시,

    private Dialog commentRegiDialog; // 댓글 등록창
    private Dialog commentModeDialog; // 댓글 수정, 대댓글, 삭제 모드 설정
    private Dialog commentModifyDialog; // 댓글 수정창
    private Dialog replyCommentDialog; // 대댓글 등록창
    private EditText commentRegiET;
    private EditText modifyCommentET;
    private EditText replyCommentET;
    private FrameLayout modifyCommentImageLayout;
    private ImageView modifyCommentImage;
    private ImageView modifyCommentImageRemove;
    private ImageView replyImageView;
    private ImageView replyImageRemove;
    private FrameLayout replyImageLayout;
    /**
     * REQUEST_CAMERA and REQUEST_ALBUM route results in onActivityResult. Cropped images come back
     * under the cropper library's own request code instead.
     */
    private int REQUEST_CAMERA = 100;
    private int REQUEST_ALBUM = 101;
    private int REQUEST_MODIFY = 102;
    /**
     * Set by openCamera to the camera output file and then replaced by the cropped file's URI when
     * cropping succeeds. It is passed to submitComment and set to null by clearCommentImage,
     * onCommentRefresh and failed crops.
     */
    private Uri photoUri;
    private Dialog cameraDialog; // 카메라 고르기
    private CommentVO selectedComment; // 현재 수정(대댓글) 수정 => 모드에서 선택한 댓글
    private int commentPosition;
    private int commentType = 0; // 0 : 댓글 작성, 1 : 댓글 수정, 2 : 대댓글 작성
    private int commentNo = 0; // 수정시, 대댓글시 해당 댓글 번호
    /**
     * Text of the comment last chosen in onCommentSelected; the modify entry of commentModeDialog
     * copies it into modifyCommentET.
     */
    private String modifyContent = "";
    private String commentImageUrl = ""; // 수정시, 대댓글 작성시

    /**
     * Handed to TempReceiveCommentFragment in ViewPagerAdpater.getItem, so the fragment reports
     * comment taps and finished submissions back to this activity.
     */
    private OnCommentListener commentListener = new OnCommentListener() {

        @Override
        public void onCommentSelected(CommentVO comment, int position){
            Utils.logDebug("comment Click");
            int commentMemberId = comment.memberNo;
            // Reset first so the modify handler, which checks selectedComment for null, never acts
            // on an earlier selection when the tapped comment is not type 1.
            selectedComment = null;
            // Only comments with type 1 open a dialog; taps on any other type are ignored after
            // the log line.
            if(comment.type == 1){
                selectedComment = comment;
                commentNo = comment.commentNo;
                Utils.logDebug("댓글 수정, 대댓글, 삭제 진행 전 해당 코멘트 = " + commentNo);
                modifyContent = comment.content; // 수정 글 내용 저장....
                commentPosition = position;
                // The comment's numeric memberNo becomes a string before it is compared with the
                // stored user number; for example, 42 becomes "42". A match opens the
                // modify/delete dialog, and any other value opens the reply dialog.
                if(Integer.toString(commentMemberId).equals(AppApplication.getUserNo())){
                    Utils.logDebug("내 댓글임 수정 및 삭제만 진행함");
                    commentModeDialog.show();
                }
                // 대댓글 모드
                else{
                    Utils.logDebug("대댓글을 시작한다.");
                    // Clears the reply box so text from an earlier reply is not shown again.
                    replyCommentET.setText("");
                    replyCommentDialog.show();
                }
            }
        }

        @Override
        public void onCommentRefresh() {
            Utils.logDebug("Regi Finish");
            photoUri = null;
            // The file deleted here is the fixed camera output path that openCamera writes for a
            // new comment.
            File outputFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if(outputFile.exists()){
                outputFile.delete();
            }
            // Loading an empty URI blanks the compose preview, and clearing both Universal Image
            // Loader caches drops any decoded copy of the deleted file.
            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            setCommentImageVisible(commentType, false);
        }
    };
    /**
     * Read from the "news" extra and sent unchanged as "news" in loadReceiveInfo.
     */
    private int newsType = 0;
    /**
     * Blocks overlapping favorite requests; every setFavorite callback resets it.
     */
    private boolean favoriteBusy = false;
    /**
     * Assigned only when the pager asks getItem for page 3. The comment dialogs and the compose
     * button all call submitComment on it.
     */
    private TempReceiveCommentFragment commentFragment;

    /**
     * Keeps a second auth check from starting while one is pending; each of the three callbacks
     * clears it.
     */
    private boolean authBusy = false;
    /**
     * First step of the chat (checkMode 0) and apply (checkMode 1) buttons. It posts the user
     * number and token, shows loadingDialog while waiting, and on result 100 passes checkMode on
     * to checkTempPossible; any other result shows identityDialog.
     */
    private void checkMemberAuth(final int checkMode){

        if(!authBusy) {
            authBusy = true;
            loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());

            String url = "https://app-server.example:40398/td/memberAuthCheck";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    super.onFailure(statusCode, headers, throwable, jsonObject);
                    authBusy = false;
                    loadingDialog.dismiss();
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                    super.onSuccess(statusCode, headers, jsonObject);
                    authBusy = false;
                    // A null bound view ends the callback here, before any dialog or UI call.
                    if (mFavoriteP == null) return;
                    loadingDialog.dismiss();
                    int result = jsonObject.optInt("result", 0);
                    //본인인증 되어 있는 경우
                    if (result == 100) {
                        checkTempPossible(checkMode);
                    } else {
                        // 본인 인증 필요모드
                        identityDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    authBusy = false;
                    loadingDialog.dismiss();
                    // The string-body failure is handed to AppApplication.onAuthError, while the
                    // JSON failure above only shows a connection toast.
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Resets one image slot: mode 0 is the main compose box, 1 the modify dialog and 2 the reply
     * dialog. Every call empties commentImageUrl. Modes 0 to 2 also set photoUri to null, delete
     * that mode's temp file, blank its preview and clear both image caches. Modes 1 and 2 delete
     * the same TEMP_IMAGE_COMMENT_MODIFY file and differ only in which preview they blank, and any
     * other mode changes only commentImageUrl.
     */
    private void clearCommentImage(int mode){
        commentImageUrl = "";
        if(mode == 0) {
            photoUri = null;
            File outputFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if (outputFile.exists()) {
                outputFile.delete();
            }
            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
        else if(mode == 1){
            photoUri = null;
            File outputFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (outputFile.exists()) {
                outputFile.delete();
            }
            ImageLoader.getInstance().displayImage("", modifyCommentImage, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
        else if(mode == 2){
            photoUri = null;
            File outputFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (outputFile.exists()) {
                outputFile.delete();
            }
            ImageLoader.getInstance().displayImage("", replyImageView, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * Opens the in-app picker limited to one photo; onActivityResult reads the chosen path from
     * the "photo" extra and sends it to the cropper.
     */
    private void openAlbum() {
        Intent selectIntent = new Intent(this, PhotoActivity.class);
        selectIntent.putExtra("max", 1);
        startActivityForResult(selectIntent, REQUEST_ALBUM);
    }

    /**
     * Makes sure the folder exists, then asks the camera to write into a fixed file. photoUri is
     * stored before launch because onActivityResult reads the picture from photoUri, not from the
     * returned intent.
     */
    private void openCamera() {
        File dirF = new File(Constants.boastDir);
        if (!dirF.exists()) {
            dirF.mkdirs();
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String imageFileName = "/TEMP_IMAGE_COMMENT.cdh";

        File outputFile = new File(Constants.boastDir, imageFileName);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
        photoUri = Uri.fromFile(outputFile);
        startActivityForResult(takePictureIntent, REQUEST_CAMERA);
    }

    /**
     * Second step after checkMemberAuth. It sends this post's id as "temp", the caller's mode as
     * "t" and a constant "type" of 1. On result 100 the server's own "t" chooses between opening a
     * chat and listing the viewer's posts in myReceiveListDialog, and result 101 shows the server
     * message.
     */
    private void checkTempPossible(final int type) {

        if (!loading) {

            setLoading(true);

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("temp", tempId);
            params.put("t", type);
            params.put("type", 1);

            String url = "https://app-server.example:40398/temp/possible";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    super.onFailure(statusCode, headers, throwable, jsonObject);
                    setLoading(false);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                    super.onSuccess(statusCode, headers, jsonObject);
                    setLoading(false);
                    // The loading flag is reset before this check, so a later tap can still start
                    // a new request even when the callback stops here.
                    if (mFavoriteN == null)
                        return;
                    int result = jsonObject.optInt("result", 0);
                    // This local shadows the method's parameter, so the branch below follows the
                    // "t" value in the response, not the value that was sent.
                    int type = jsonObject.optInt("t", 0);
                    if (result == 100) {
                        if (type == 0) {
                            // The chat is opened with this post's id, the owner's member id and
                            // the header title, so targetMemberId must already be filled by
                            // loadReceiveInfo.
                            Intent chatIntent = new Intent(TempInfoReceiveActivity.this, ChatActivity.class);
                            chatIntent.putExtra("trade", tempId);
                            chatIntent.putExtra("targetMb", targetMemberId);
                            chatIntent.putExtra("first", 1);
                            chatIntent.putExtra("type", 1);
                            chatIntent.putExtra("detailType", 1);
                            chatIntent.putExtra("title", mTitleTV.getText().toString());
                            startActivity(chatIntent);
                        } else {
                            // Empties the list left from an earlier tap before refilling it, so
                            // repeated taps do not stack duplicate rows.
                            if(receiveList != null && receiveList.size() > 0){
                                if(receiveAdapter != null){
                                    receiveList.clear();
                                    receiveAdapter.notifyDataSetChanged();
                                }
                            }

                            try {
                                JSONArray joa = jsonObject.getJSONArray("sList");
                                // A non-empty "sList" becomes rows and opens the list dialog. An
                                // empty array goes to requestRegiDialog, and so does a missing
                                // key, because getJSONArray throws JSONException.
                                if(joa != null && joa.length() > 0){
                                    Utils.logDebug("joa string = " + joa.toString());
                                    for(int i = 0; i < joa.length(); i++){
                                        JSONObject jo = joa.getJSONObject(i);
                                        // This local tempId belongs to the listed post and shadows
                                        // the field; each row keeps its own id for requestTemp and
                                        // for opening TempInfoSendActivity.
                                        int tempId = jo.optInt("temp", 0);
                                        int status = jo.optInt("status", 0);
                                        String imageUrl = Utils.sanitizeStringValue(jo.optString("image", ""));
                                        String title = Utils.sanitizeStringValue(jo.optString("title", ""));
                                        String regdate;
                                        Date today = new Date();

                                        // getJSONObject throws when "date" is missing, which jumps
                                        // to the catch block; rows added before that point stay in
                                        // the list.
                                        JSONObject dateJson = jo.getJSONObject("date");
                                        long regdateTime = dateJson.optLong("time", 0);

                                        // The day strings of today and of the post are compared. A
                                        // post from today is shown as "HH:mm" (for example 14:05),
                                        // while any other day keeps the "yy.MM.dd." pattern.
                                        // format accepts the long because SimpleDateFormat formats
                                        // a Number as epoch milliseconds.
                                        SimpleDateFormat sdf = new SimpleDateFormat("yy.MM.dd.");
                                        String todayString = sdf.format(today);
                                        String postDateString = sdf.format(new Date(regdateTime));
                                        if (todayString.equals(postDateString)) {
                                            sdf = new SimpleDateFormat("HH:mm");
                                            regdate = sdf.format(regdateTime);
                                        } else {
                                            regdate = sdf.format(regdateTime);
                                        }

                                        TempVO tempVO = new TempVO(tempId, status, imageUrl, title, regdate);
                                        // The list, the adapter and the vertical layout manager
                                        // are created together on the first row, which keeps
                                        // receiveList non-null whenever the adapter exists.
                                        if(receiveAdapter == null){
                                            receiveList = new ArrayList<>();
                                            receiveAdapter = new MyReceiveAdapter();
                                            LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                                            llm.setOrientation(LinearLayoutManager.VERTICAL);
                                            receiveListView.setLayoutManager(llm);
                                            receiveListView.setAdapter(receiveAdapter);
                                        }
                                        receiveList.add(tempVO);
                                        // Each row is announced as it is appended, at index size -
                                        // 1.
                                        receiveAdapter.notifyItemInserted(receiveList.size() - 1);
                                    }
                                    myReceiveListDialog.show();
                                }
                                else{
                                    // 요청 글 등록창
                                    requestRegiDialog.show();
                                }
                            } catch (JSONException e) {
                                // 요청 글 등록창
                                requestRegiDialog.show();
                                e.printStackTrace();
                            }
                        }
                    }
                    else if(result == 101){
                        String msg = jsonObject.optString("resultMsg");
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Builds each dialog once and keeps the views inside them in fields. It has to run before
     * loadReceiveInfo and before any tap, because the network callbacks and click handlers show
     * these dialogs and write into their views.
     */
    private void initDialogs(){

        loadingDialog = Utils.createLoadingDialog(this);
        // 거래 신청 창
        buyAskDialog = new Dialog(this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        // The dialog cannot be dismissed with back or by tapping outside; only its close and ok
        // buttons end it.
        buyAskDialog.setCancelable(false);
        accessCheck = (CheckBox)buyAskDialog.findViewById(R.id.accessCheck);
        buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                buyAskDialog.dismiss();
            }
        });
        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // The agreement checkbox must be ticked before requestJoin runs; without it a
                // toast is shown and the dialog stays open.
                if (!accessCheck.isChecked()) {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 입양 신청이 가능합니다.", Toast.LENGTH_LONG).show();
                    return;
                }
                requestJoin();
            }
        });

        //  본인 인증을 해야 할 경우 표시
        identityDialog = Utils.createAuthPhoneDialog(this, "문의 및 입양신청은 휴대폰 인증이 필요합니다.");
        // identityDialog is shown when the auth check does not return 100; ok sends the user to
        // MyInfoActivity.
        identityDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                identityDialog.dismiss();
            }
        });
        identityDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                identityDialog.dismiss();
                Intent myIntent = new Intent(TempInfoReceiveActivity.this, MyInfoActivity.class);
                startActivity(myIntent);
            }
        });

        settingDialog = new Dialog(this, R.style.PopupDialog);
        settingDialog.setContentView(R.layout.dialog_boast_setting);
        // The shared setting layout starts with these sections hidden, so each section used here
        // is made visible before its listener is attached.
        settingDialog.findViewById(R.id.modifyLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                settingDialog.dismiss();
                // Opened with request code 201. A result code of 1000 from it reaches the branch
                // in onActivityResult that reloads the post.
                startActivityForResult(new Intent(TempInfoReceiveActivity.this, TempReceiveModifyActivity.class).putExtra("td", tempId).putExtra("type", 1).putExtra("detail", 1), 201);
            }
        });
        settingDialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.updateBaseLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.completeBaseLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.completeInitLayout).setVisibility(View.VISIBLE);
        // The three completion entries call completeTd with the "st" values 0, 1 and 2 (init,
        // doing and complete sections, in that order).
        settingDialog.findViewById(R.id.completeInitLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                completeTd(0);
            }
        });
        settingDialog.findViewById(R.id.completeDoingLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.completeDoingLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                completeTd(1);
            }
        });
        TextView updateText = settingDialog.findViewById(R.id.compeleteText);
        updateText.setText("임보/위탁 완료!");
        settingDialog.findViewById(R.id.completeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                completeTd(2);
            }
        });
        settingDialog.findViewById(R.id.updateLayout).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                settingDialog.dismiss();
                updateTime();
            }
        });
        settingDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                settingDialog.dismiss();
                deleteDialog.show();
            }
        });
        settingDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                settingDialog.dismiss();
            }
        });

        deleteDialog = new Dialog(this, R.style.PopupDialog);
        deleteDialog.setContentView(R.layout.dialog_text_notice);
        TextView text = (TextView)deleteDialog.findViewById(R.id.text);
        text.setText("정말로 삭제하시겠습니까?");
        deleteDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        deleteDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                deleteDialog.dismiss();
            }
        });
        deleteDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                deleteDialog.dismiss();
                // The loading dialog is shown here before deleteTd, which shows it again before
                // posting.
                loadingDialog.show();
                deleteTd();
            }
        });

        new ShareDialog(this, R.style.PopupDialog);

        cameraDialog = Utils.createPhotoModeDialog(this);
        cameraDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // From Android M on, both CAMERA and WRITE_EXTERNAL_STORAGE must be granted. If
                // either is missing, the permissions are requested with code 100 and nothing opens
                // on this tap.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (TempInfoReceiveActivity.this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || TempInfoReceiveActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        TempInfoReceiveActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openCamera();
                    }
                }
                else{
                    openCamera();

                }
            }
        });

        cameraDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // The album entry asks for the same two permissions as the camera entry before
                    // it opens the picker.
                    if (TempInfoReceiveActivity.this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || TempInfoReceiveActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        TempInfoReceiveActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                       openAlbum();
                    }
                }
                else{
                    openAlbum();
                }
            }
        });

        cameraDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                cameraDialog.dismiss();
            }
        });

        // 댓글 등록
        commentRegiDialog = new Dialog(this, R.style.PopupDialog);
        commentRegiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentRegiDialog.setContentView(R.layout.dialog_comment_regi);
        commentRegiET = (EditText)commentRegiDialog.findViewById(R.id.comment);
        commentRegiDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                commentRegiDialog.dismiss();
            }
        });
        commentRegiDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The text is only checked for being empty here before the dialog closes.
                String commentContent = commentRegiET.getText().toString();
                if(commentContent == null || commentContent.equals("")){
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    return;
                }
                commentRegiDialog.dismiss();
            }
        });

        // 대댓글 등록
        replyCommentDialog = new Dialog(this, R.style.PopupDialog);
        replyCommentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        replyCommentDialog.setContentView(R.layout.dialog_comment_regi);
        replyCommentET = (EditText)replyCommentDialog.findViewById(R.id.comment);
        replyCommentDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                replyCommentDialog.dismiss();
            }
        });
        replyCommentDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                String commentContent = replyCommentET.getText().toString();
                if(commentContent == null || commentContent.equals("")){
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    return;
                }
                // The first argument 0 is the same one the main compose button uses, and commentNo
                // of the chosen comment goes in the last position. The image is cleared only after
                // the call, because clearCommentImage(2) sets photoUri to null.
                commentFragment.submitComment(0, commentContent, commentType, "", photoUri, commentNo);
                replyCommentDialog.dismiss();
                clearCommentImage(2);
            }
        });
        replyImageView = (ImageView)replyCommentDialog.findViewById(R.id.commentImage);
        replyImageRemove = (ImageView)replyCommentDialog.findViewById(R.id.commentImageRemove);
        replyImageLayout = (FrameLayout)replyCommentDialog.findViewById(R.id.commentImageLayout);
        replyCommentDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Setting commentType to 2 before picking makes the crop write to the MODIFY crop
                // file and makes its result fill replyImageView.
                commentType = 2;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (TempInfoReceiveActivity.this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || TempInfoReceiveActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        TempInfoReceiveActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                }
                else{
                    openAlbum();
                }
            }
        });
        // Removing the reply image hides its frame and resets the slot through
        // clearCommentImage(2).
        replyCommentDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Utils.logDebug("리댓글 이미지를 삭제합니다.");
                commentImageUrl = "";
                ImageLoader.getInstance().displayImage("", replyImageView, AppApplication.plainImageOptions);
                replyImageLayout.setVisibility(View.GONE);
                clearCommentImage(2);
            }
        });

        // 댓글 수정
        commentModifyDialog = new Dialog(this, R.style.PopupDialog);
        commentModifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModifyDialog.setContentView(R.layout.dialog_comment_regi);
        ((Button)commentModifyDialog.findViewById(R.id.ok)).setText("댓글 수정");
        modifyCommentET = (EditText)commentModifyDialog.findViewById(R.id.comment);
        commentModifyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                commentModifyDialog.dismiss();
            }
        });
        commentModifyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                String commentContent = modifyCommentET.getText().toString();
                if(commentContent == null || commentContent.equals("")){
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    return;
                }
                // Mode 1 sends the kept server image URL (commentImageUrl) together with any newly
                // cropped file (photoUri) for commentNo. A new crop sets commentImageUrl to "", so
                // only one of the two carries an image.
                commentFragment.submitComment(1, commentContent, commentType, commentImageUrl, photoUri, commentNo);
                commentModifyDialog.dismiss();
                replyCommentDialog.dismiss();
            }
        });
        modifyCommentImage = (ImageView)commentModifyDialog.findViewById(R.id.commentImage);
        modifyCommentImageRemove = (ImageView)commentModifyDialog.findViewById(R.id.commentImageRemove);
        modifyCommentImageLayout = (FrameLayout)commentModifyDialog.findViewById(R.id.commentImageLayout);
        commentModifyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // commentType 1 routes the crop output and its preview to the modify dialog.
                commentType = 1;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (TempInfoReceiveActivity.this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || TempInfoReceiveActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        TempInfoReceiveActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                }
                else{
                    openAlbum();
                }
            }
        });
        // Clears the kept URL and the preview before clearCommentImage(1) deletes the temp file,
        // so submitting without a new photo sends no image.
        commentModifyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                commentImageUrl = "";
                ImageLoader.getInstance().displayImage("", modifyCommentImage, AppApplication.plainImageOptions);
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                modifyCommentImageLayout.setVisibility(View.GONE);
                clearCommentImage(1);
            }
        });

        // 댓글 수정 및 대댓글
        commentModeDialog = new Dialog(this, R.style.PopupDialog);
        commentModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModeDialog.setContentView(R.layout.dialog_comment_mode);

        // Fills the modify dialog from the chosen comment. An imageUrl of "" or the text "null"
        // counts as no image, hides the frame and empties commentImageUrl; any other value is
        // shown and kept so it can be sent back unchanged.
        commentModeDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                commentModeDialog.dismiss();
                modifyCommentET.setText(modifyContent);
                if(selectedComment != null){
                    CommentVO comment = selectedComment;
                    if(!comment.imageUrl.equals("") && !comment.imageUrl.equals("null")){
                        ImageLoader.getInstance().displayImage(comment.imageUrl, modifyCommentImage, AppApplication.plainImageOptions);
                        modifyCommentImageLayout.setVisibility(View.VISIBLE);
                        commentImageUrl = comment.imageUrl;
                    }
                    else {
                        modifyCommentImageLayout.setVisibility(View.GONE);
                        commentImageUrl = "";
                    }
                    commentModifyDialog.show();
                }
            }
        });
        commentModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Deletion uses mode 2 with no text, no image and type 0; only commentNo
                // identifies the comment.
                commentFragment.submitComment(2, "", 0, "", null, commentNo);
                commentModeDialog.dismiss();
            }
        });
        commentModeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                commentModeDialog.dismiss();
            }
        });

        // 글 이미지
        imageDialog = new Dialog(this, R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);
        // Stretches the image dialog's window to fill the screen in both directions.
        WindowManager.LayoutParams params = imageDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(params);
        imageView = (ImageView)imageDialog.findViewById(R.id.image);
        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                imageDialog.dismiss();
            }
        });

        // 경고 메시지 창
        warningDialog = new Dialog(this, R.style.PopupDialog);
        warningDialog.setContentView(R.layout.dialog_warning);
        // The warning must be acknowledged with ok; back and outside taps do not close it.
        warningDialog.setCancelable(false);
        warningDate = (TextView)warningDialog.findViewById(R.id.date);
        warningMsg = (TextView)warningDialog.findViewById(R.id.msg);
        warningDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                warningDialog.dismiss();
            }
        });

        // 요청 글 미등록시 글 등록창
        requestRegiDialog = new Dialog(this, R.style.PopupDialog);
        requestRegiDialog.setContentView(R.layout.dialog_temp_request_regi);
        requestRegiDialog.setCancelable(false);
        // Shown when checkTempPossible finds no listed posts or cannot read them; ok opens
        // TempSendWriteActivity with request code 5000.
        TextView descText = (TextView)requestRegiDialog.findViewById(R.id.desc);
        descText.setText("등록해놓으신 요청해요 글이 없습니다.\n글을 등록하러 가시겠습니까?");
        requestRegiDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                requestRegiDialog.dismiss();
            }
        });
        requestRegiDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                requestRegiDialog.dismiss();
                startActivityForResult(new Intent(TempInfoReceiveActivity.this, TempSendWriteActivity.class).putExtra("type", amtpType).putExtra("detail", 1), 5000);
            }
        });

        // 나의 보낸요청 리스트
        myReceiveListDialog = new Dialog(this, R.style.PopupDialog);
        // Only the RecyclerView is looked up here; its adapter and layout manager are attached
        // later, when the first row arrives in checkTempPossible.
        myReceiveListDialog.setCancelable(false);
        myReceiveListDialog.setContentView(R.layout.dialog_temp_my_receive_list);
        receiveListView = (RecyclerView)myReceiveListDialog.findViewById(R.id.listView);
        myReceiveListDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myReceiveListDialog.dismiss();
            }
        });
    }

    // 나의 보낸요청 리스트
    private Dialog myReceiveListDialog; // 보낸 요청 리스트
    private RecyclerView receiveListView;
    /**
     * Null until the first row is added. A null entry inside it makes getItemViewType pick the
     * progress row.
     */
    private ArrayList<TempVO> receiveList;
    private MyReceiveAdapter receiveAdapter;
    /**
     * Sent when the done icon of a listed row is tapped: "tg" is this post, "my" is the tapped
     * row's post id and "tp" is 1. Result 100 shows a fixed confirmation, and any other result
     * shows the server's resultMsg.
     */
    private void requestTemp(int requestTemp){

        loadingDialog.show();
        RequestParams param = new RequestParams();
        param.put("no", AppApplication.getUserNo());
        param.put("token", AppApplication.getToken());
        param.put("tg", tempId);
        param.put("my", requestTemp);
        param.put("tp", 1);

        String url = "https://app-server.example:40398/temp/request";
        HttpHandler.sendPost(getApplicationContext(), url, param, new CustomJsonHttpResponse(getApplicationContext(), url, param) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                loadingDialog.hide();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                setLoading(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                loadingDialog.hide();
                int result = response.optInt("result", 0);
                if (result == 100) {
                    Utils.showToast(getApplicationContext(), "신청이 완료되었습니다.");
                }
                else{
                    String resultMsg = response.optString("resultMsg", "");
                    Utils.showToast(getApplicationContext(), resultMsg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                loadingDialog.hide();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Posts this post's id with "tp" 1 and the chosen state as "st", and shows the server's
     * resultMsg toast whatever the result code.
     */
    private void completeTd(final int type) {

        // Nothing is sent when the loading dialog does not exist, which means initDialogs has not
        // run yet.
        if (loadingDialog != null) {
            loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tempId);
            params.put("tp", 1);
            params.put("st", type);

            String url = "https://app-server.example:40398/temp/tdCompelete";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    String resultMsg = response.optString("resultMsg", "");
                    Utils.showToast(getApplicationContext(), resultMsg);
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
     * Loads the post and fills the screen. The content and animal arrays are parsed in separate
     * try blocks, so losing one does not stop the rest. The info object then sets ownership,
     * header texts, tempInfo and the warning dialog, after which the pager is built and the data
     * layout is shown.
     */
    private void loadReceiveInfo() {

        RequestParams param = new RequestParams();
        param.put("no", AppApplication.getUserNo());
        param.put("token", AppApplication.getToken());
        param.put("temp", tempId);
        param.put("news", newsType);

        Utils.isLoggedIn();

        String url = "https://app-server.example:40398/temp/getReceiveInfo";
        HttpHandler.sendPost(getApplicationContext(), url, param, new CustomJsonHttpResponse(getApplicationContext(), url, param) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Info Response = " + response.toString());
                // A null bound view stops the callback before any parsing.
                if(mSettingIB == null) return;
                try {
                    JSONArray joa = response.getJSONArray("content");
                    if (joa != null && joa.length() > 0) {
                        contentArray = joa;
                    }
                }
                catch(JSONException jsone){
                    jsone.printStackTrace();
                }

                try {
                    JSONArray animalJoa = response.getJSONArray("animal");
                    if (animalJoa != null && animalJoa.length() > 0) {
                        animalArray = animalJoa;
                    }
                }
                catch(JSONException jsone){
                    jsone.printStackTrace();
                }

                try {
                    // getJSONObject throws when "info" is missing; the catch at the end shows a
                    // toast and finishes the activity.
                    JSONObject mainJson = response.getJSONObject("info");
                    targetMemberId = mainJson.optInt("tm", 0);
                    // The owner sees the settings button, and the unfavorited button is hidden
                    // for the owner but keeps its space.
                    if(Integer.toString(targetMemberId).equals(AppApplication.getUserNo())){
                        mSettingIB.setVisibility(View.VISIBLE);
                        mFavoriteN.setVisibility(View.INVISIBLE);
                    }
                    String imageUrl = Utils.sanitizeString(mainJson.optString("image", ""));
                    TempInfoReceiveActivity.this.imageUrl = imageUrl;
                    String location = Utils.sanitizeString(mainJson.optString("location", ""));
                    String price = Utils.sanitizeString(mainJson.optString("price", ""));
                    String division = Utils.sanitizeString(mainJson.optString("division", ""));
                    String startDate = Utils.sanitizeStringValue(mainJson.optString("startDate", ""));
                    String endDate = Utils.sanitizeStringValue(mainJson.optString("endDate", ""));
                    String food = Utils.sanitizeStringValue(mainJson.optString("food", ""));
                    String sand = Utils.sanitizeStringValue(mainJson.optString("sand", ""));
                    String other = Utils.sanitizeStringValue(mainJson.optString("other", ""));
                    String condi = Utils.sanitizeStringValue(mainJson.optString("condi", ""));
                    String vac = Utils.sanitizeStringValue(mainJson.optString("vac", ""));
                    int count = mainJson.optInt("count", 0);
                    String report = Utils.sanitizeStringValue(mainJson.optString("report", ""));
                    String fixFood = Utils.sanitizeStringValue(mainJson.optString("fixFood", ""));
                    String title = Utils.sanitizeStringValue(mainJson.optString("title", ""));
                    int status = mainJson.optInt("status", 0);
                    int nowCount = mainJson.optInt("nowCount", 0);
                    String typeStr = Utils.sanitizeString(mainJson.optString("tp", ""));
                    String amtpStr = Utils.sanitizeString(mainJson.optString("amtpStr", ""));
                    amtpType = mainJson.optInt("amtp", 0);
                    // The animal type row is hidden on every load.
                    mAnilmalTypeLayout.setVisibility(View.GONE);

                    mTitleTV.setText(title);

                    // 사진 적용
                    int screenWidth = Utils.getScreenWidth(getApplicationContext());
                    double screenSize = screenWidth;
                    int imageSize = (int) (screenSize / 2.5);
                    mMainIV.getLayoutParams().width = imageSize;
                    mMainIV.getLayoutParams().height = imageSize;
                    ImageLoader.getInstance().displayImage(imageUrl, mMainIV, AppApplication.customRoundOptions);

                    // When both dates are present they are parsed as yyyy-MM-dd. An end earlier
                    // than the start shows a toast and returns, which skips the rest of the info,
                    // the warning dialog, the pager setup and the layout reveal; a parse failure
                    // is only printed.
                    if (startDate != null && endDate != null && !startDate.equals("") && !endDate.equals("")) {
                        try {
                            Date start = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
                            Date end = new SimpleDateFormat("yyyy-MM-dd").parse(endDate);
                            if (end.compareTo(start) < 0) {
                                Toast.makeText(getApplicationContext(), "시작날짜가 종료날짜보다 늦을 수는 없습니다.", Toast.LENGTH_LONG).show();
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // The start date takes precedence: with both dates set only the start is
                    // shown, with only an end the end is shown, and with neither a no-limit text
                    // is shown.
                    mDateLayout.setVisibility(View.VISIBLE);
                    if (startDate != null && !startDate.equals("")) {
                        mDateTV.setText(startDate + "부터 가능");
                    } else if (endDate != null && !endDate.equals("")) {
                        mDateTV.setText(endDate + "까지 가능");
                    } else {
                        mDateTV.setText("날짜 제한 없음");
                    }
                    mMainPriceTV.setText(price);
                    mTypeTV.setText(typeStr);
                    mAmtpTV.setText(amtpStr);
                    // Status 0 and status 1 get their own texts (status 1 shows the type text
                    // followed by " 중"); every other value shows the ended text.
                    if (status == 0)
                        mStatusTV.setText("가능");
                    else if (status == 1)
                        mStatusTV.setText(typeStr + " 중");
                    else
                        mStatusTV.setText("종료");
                    mNowCountTV.setText(nowCount + "마리 보호중");
                    mLimitTV.setText("최대 " + count + "마리 가능");
                    // A fresh TempVO is built on each load, so a reload replaces the previous one.
                    tempInfo = new TempVO();
                    tempInfo.location = location;
                    tempInfo.price = price;
                    tempInfo.division = division;
                    tempInfo.supFood = food;
                    tempInfo.supSand = sand;
                    tempInfo.supOther = other;
                    tempInfo.condition = condi;
                    tempInfo.limit = count;
                    tempInfo.report = report;
                    tempInfo.fixFood = fixFood;
                    tempInfo.vac = vac;

                    int warning = mainJson.optInt("wr", 0);
                    // 경고가 있을 경우 경고일수 받음
                    if (warning > 0) {
                        String warningStart = Utils.sanitizeStringValue(mainJson.optString("wrStart", ""));
                        String warningEnd = Utils.sanitizeStringValue(mainJson.optString("wrEnd", ""));
                        String warningMsg = Utils.sanitizeStringValue(mainJson.optString("wrMsg", ""));
                        if (warningDate != null) {
                            String dateStr;
                            // With no start date only the end date is shown; otherwise the range
                            // from start to end is shown.
                            if (warningStart.equals("")) {
                                dateStr = "경고일 : " + warningEnd + "까지";
                            } else {
                                dateStr = "경고일 : " + warningStart + " ~ " + warningEnd;
                            }
                            warningDate.setText(dateStr);
                            TempInfoReceiveActivity.this.warningMsg.setText(warningMsg);
                            warningDialog.show();
                        }
                    }
                }
                catch(JSONException jsone){
                    jsone.printStackTrace();
                    Toast.makeText(getApplicationContext(), "해당 게시글의 정보를 가져오지 못했습니다.", Toast.LENGTH_LONG).show();
                    finish();
                }

                // Posting to the main looper runs setupViewPager after this callback returns, when
                // contentArray, animalArray and tempInfo have already been set for the fragments.
                Handler h = new Handler(getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        setupViewPager();
                    }
                });

                // Viewers other than the owner get the bottom action bar, and the data layout
                // hidden in onCreate is shown now.
                if(!Integer.toString(targetMemberId).equals(AppApplication.getUserNo()))
                    mBottomLayout.setVisibility(View.VISIBLE);
                mDataLayout.setVisibility(View.VISIBLE);


            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Posts this post's id with "tp" 1 and shows the server's resultMsg, whatever the result code.
     */
    private void deleteTd(){

        // The two rejected ids, 0 and -1, end the call with a toast before any request is sent.
        if(tempId == 0 || tempId == -1){
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("td", tempId);
        params.put("tp", 1);

        loadingDialog.show();
        String url = "https://app-server.example:40398/temp/tdDelete";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                String resultMsg = response.optString("resultMsg", "");
                Utils.showToast(getApplicationContext(), resultMsg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                loadingDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    // 글 업데이트
    private void updateTime() {

        // Asks the server to update this post's time ("td" and "tp" 1) and shows its resultMsg,
        // unless the loading dialog has not been created yet.
        if (loadingDialog != null) {
            loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tempId);
            params.put("tp", 1);

            String url = "https://app-server.example:40398/temp/timeUpdate";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    String resultMsg = response.optString("resultMsg", "");
                    Utils.showToast(getApplicationContext(), resultMsg);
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

    // 임보 신청 요청
    private void requestJoin() {

        // Sends the apply request for this post, which needs a non-zero id. Result 100 closes the
        // agreement dialog, 102 reports that the user has already applied, and any other result
        // shows a generic error.
        if(tempId == 0){
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n이전 화면으로 나갔다가 다시 들어와서 신청해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }

        RequestParams param = new RequestParams();
        param.put("no", AppApplication.getUserNo());
        param.put("token", AppApplication.getToken());
        param.put("td", tempId);

        loadingDialog.show();
        String url = "https://app-server.example:40398/td/requestJoin";
        HttpHandler.sendPost(getApplicationContext(), url, param, new CustomJsonHttpResponse(getApplicationContext(), url, param) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                int result = response.optInt("result", 0);
                if (result == 100) {
                    Toast.makeText(getApplicationContext(), "입양 신청이 완료되었습니다.\n분양자가 수락하면 바로 분양이 시작됩니다.", Toast.LENGTH_LONG).show();
                    if (buyAskDialog != null && buyAskDialog.isShowing())
                        buyAskDialog.dismiss();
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
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Builds a new adapter over the fragment manager, connects it to the pager and the tabs, and
     * then sets the custom tab views. The page listener is attached before the adapter is set.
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
                // Pages 0 to 2 show the bottom bar (for viewers other than the owner) and hide the
                // comment input. Page 3, the comment tab, hides the bottom bar and shows the
                // input.
                if(position == 0 || position == 1 || position == 2){
                    if(!Integer.toString(targetMemberId).equals(AppApplication.getUserNo()))
                        mBottomLayout.setVisibility(View.VISIBLE);
                    if(mCommentLayout.getVisibility() == View.VISIBLE)
                        mCommentLayout.setVisibility(View.GONE);
                }
                else if(position == 3){
                    if(mBottomLayout.getVisibility() == View.VISIBLE)
                        mBottomLayout.setVisibility(View.GONE);
                    if(mCommentLayout.getVisibility() == View.GONE)
                        mCommentLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setAdapter(viewPagerAdapter);
        // With four pages, an offscreen limit of 3 keeps every page alive, so the comment fragment
        // is not destroyed when the user moves to another tab.
        mViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per page, so setupTabs has to run after it to find
        // the tabs it customises.
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabs();
    }

    /**
     * Shows or hides the image frame of one comment slot (0 compose, 1 modify, 2 reply); any other
     * mode changes nothing.
     */
    private void setCommentImageVisible(int commentMode, boolean exist){
        switch (commentMode){
            case 0: // 댓글 작성 이미지
                if(exist)
                    mCommentImageLayout.setVisibility(View.VISIBLE);
                else
                    mCommentImageLayout.setVisibility(View.GONE);
                break;
            case 1: // 댓글 수정 이미지
                if(exist)
                    modifyCommentImageLayout.setVisibility(View.VISIBLE);
                else
                    modifyCommentImageLayout.setVisibility(View.GONE);
                break;
            case 2: // 대댓글 작성 이미지
                if(exist)
                    replyImageLayout.setVisibility(View.VISIBLE);
                else
                    replyImageLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * type 1 comes from the empty-heart button and 0 from the filled one. A response with result 1
     * shows the filled heart; any other result shows the empty heart.
     */
    private void setFavorite(final int type) {
        if (!favoriteBusy) {
            favoriteBusy = true;
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("favorite", type);
            params.put("td", tempId);

            String url = "https://app-server.example:40398/td/favorite";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    super.onFailure(statusCode, headers, throwable, jsonObject);
                    favoriteBusy = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                    super.onSuccess(statusCode, headers, jsonObject);
                    favoriteBusy = false;
                    if (mFavoriteN == null) return;
                    int result = jsonObject.optInt("result", 0);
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
     * getTabAt(i) works for every title because the adapter's page count is tabTitles.size(), so
     * the tab layout has exactly that many tabs.
     */
    private void setupTabs(){

        if(inflater == null)
            inflater = this.getLayoutInflater();

        for(int i = 0; i < tabTitles.size(); i++){
            View v = inflater.inflate(R.layout.tab_layout, null);
            TextView title = (TextView)v.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(v);
        }
    }

    /**
     * The only writer of the loading flag that checkTempPossible reads.
     */
    private void setLoading(boolean state) {
        loading = state;
    }

    /**
     * Uses loginDialog, which is created in onResume, so it must not be called before the activity
     * has resumed.
     */
    private void showMemberOnly() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Chains camera or album into the cropper and puts the crop result into the slot chosen by
     * commentType; a result code of 1000 reloads the post.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String fileName = "/TEMP_CROP_IMAGE_COMMENT.cdh";

        // 카메라 No Cut
        if (requestCode == REQUEST_CAMERA && RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if (photoUri != null) {
                try {
                    ExifInterface exif = new ExifInterface(photoUri.getPath());
                    // The rotation is read from EXIF but its result is not used in the crop setup.
                    Utils.getExifRotationDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File dirF = new File(Constants.boastDir);
                if (!dirF.exists()) {
                    dirF.mkdirs();
                }
                getContentResolver().notifyChange(photoUri, null);
                CropImage.ActivityBuilder builder = CropImage.activity(photoUri);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                // commentType 0 crops into the compose crop file, and 1 or 2 crop into the shared
                // MODIFY crop file. The 500:500 ratio keeps the crop square.
                builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + (commentType != 0 ? "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh" : fileName))));
                builder.setAspectRatio(500, 500);
                builder.start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The photo-mode dialog is dismissed whatever the crop outcome.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            cameraDialog.dismiss();
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // photoUri now points at the cropped file, so the next submitComment sends the
                // cropped image instead of the raw picture.
                photoUri = resultUri;

                Uri finalUri = Uri.fromFile(new File(resultUri.getPath()));
                String test = finalUri.toString();
                if(commentType == 0)
                    ImageLoader.getInstance().displayImage(test, mCommentIV, AppApplication.plainImageOptions);
                else if(commentType == 1)
                    ImageLoader.getInstance().displayImage(test, modifyCommentImage, AppApplication.plainImageOptions);
                else
                    ImageLoader.getInstance().displayImage(test, replyImageView, AppApplication.plainImageOptions);
                setCommentImageVisible(commentType, true);
                // A new crop replaces any kept server image, so the kept URL is emptied.
                commentImageUrl = "";
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Both a crop error and a cancelled crop set photoUri to null, leaving no image to
                // send.
                photoUri = null;
                result.getError();
            } else {
                photoUri = null;
            }
        } else if (requestCode == REQUEST_ALBUM) {
            if (data != null) {
                String fPath = data.getStringExtra("photo");
                // The picker's path must be non-null and must be neither the text "null" nor empty
                // before cropping starts.
                if (fPath != null && !fPath.equals("null") && !fPath.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(fPath)));
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + (commentType != 0 ? "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh" : fileName))));
                    builder.setAspectRatio(500, 500);
                    builder.start(this);
                }
            }
        }
        else if(requestCode == REQUEST_MODIFY && resultCode == 200){
        }else if (resultCode == 1000) {
            // Reached by any request not matched above that returns result code 1000, such as the
            // modify screen opened from settingDialog.
            if (resultCode == 1000) {
                loadReceiveInfo();
            }
        }
        else if(resultCode == 200 && requestCode == 500){ // 글을 등록 후 받음.
            Utils.logDebug("글을 등록하고 돌아왔습니다.");
        }
    }

    /**
     * Routes the bound clicks. Favorite, chat, apply and comment posting first check the login
     * state and otherwise show the member-only prompt.
     */
    @OnClick protected void onClick(View view){
        switch(view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.setting:
                if(settingDialog != null)
                    settingDialog.show();
                break;
            case R.id.favorite_n:
                if (Utils.isLoggedIn())
                    setFavorite(1);
                else
                    showMemberOnly();
                break;
            case R.id.favorite_p:
                if (Utils.isLoggedIn())
                    setFavorite(0);
                else
                    showMemberOnly();
                break;
            // Chat passes mode 0 and apply passes mode 1 through checkMemberAuth into
            // checkTempPossible's "t" parameter.
            case R.id.bottom_chat_layout: // 채팅
                if (Utils.isLoggedIn())
                    checkMemberAuth(0);
                else
                    showMemberOnly();
                break;
            case R.id.bottom_buy_layout: // 분양 신청
                if (Utils.isLoggedIn()) {
                    checkMemberAuth(1);
                } else
                    showMemberOnly();
                break;
            case R.id.bottom_share_layout: // 공유
                Utils.showToast(getApplicationContext(), "준비 중입니다.");
                break;
            case R.id.commentRegi:
                if (Utils.isLoggedIn()) {
                    // An empty box shows a toast. Otherwise the keyboard is hidden and the box
                    // cleared before the text is sent as a new comment with any cropped photo in
                    // photoUri.
                    String commentStr = mCommentET.getText().toString();
                    if(commentStr.equals(""))
                        Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    else {
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);
                        mCommentET.setText("");
                        commentFragment.submitComment(0, commentStr, 0, "", photoUri, 0);
                    }
                } else
                    showMemberOnly();
                break;
            case R.id.commentPhoto:
                // All three image slots are reset before commentType is set to 0, so the picked
                // image can only land in the compose box.
                clearCommentImage(1);
                clearCommentImage(2);
                clearCommentImage(0);
                commentType = 0;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (TempInfoReceiveActivity.this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || TempInfoReceiveActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        TempInfoReceiveActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                }
                else{
                    openAlbum();
                }
                break;
            // Clears the compose image state and then hides its frame.
            case R.id.commentImageRemove:
                clearCommentImage(0);
                setCommentImageVisible(0, false);
                break;
        }
    }

    /**
     * Views are bound before anything touches them, the tab titles are added before the pager
     * needs a count, and the data layout stays hidden until the load finishes. initDialogs runs
     * before loadReceiveInfo because the load's callbacks use the dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_temp_receive);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        tempId = intent.getIntExtra("temp", 0);
        tabTitles.add("소개글");
        intent.getIntExtra("type", 0);
        newsType = intent.getIntExtra("news", 0);
        tabTitles.add("정보");
        tabTitles.add("보호중");
        tabTitles.add("댓글");

        mDataLayout.setVisibility(View.GONE);
        mReportLayout.setVisibility(View.GONE);

        initDialogs();
        loadReceiveInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login dialog is created once, on the first resume, and keeps this activity as its
        // listener.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String errorMsg) {

    }

    /**
     * Maps each page to its fragment. The count is the size of tabTitles; page 0 and any page
     * outside 1 to 3 get the content fragment.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter{

        public ViewPagerAdpater(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch(position){
                case 1:
                    f = TempReceiveInfoFragment.newInstance(inflater, tempInfo);
                    break;
                case 2:
                    f = TempReceiveAnimalFragment.newInstance(inflater, animalArray);
                    break;
                case 3:
                    // The reference is kept because the comment dialogs and the compose button
                    // call submitComment on this fragment.
                    commentFragment = TempReceiveCommentFragment.newInstance(inflater, tempId, commentListener);
                    f = commentFragment;
                    break;
                case 0:
                default:
                    f = TradeContentFragment.newInstance(inflater, contentArray);
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }
    }

    /**
     * Adapter for myReceiveListDialog that reads receiveList directly; it is only created together
     * with that list in checkTempPossible.
     */
    protected class MyReceiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Row view types: a null list entry uses the progress layout and any other entry uses the
         * post row.
         */
        private static final int VIEW_ITEM = 1;
        private static final int VIEW_PROG = 0;

        @Override
        public int getItemCount() {
            return receiveList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return receiveList.get(position) == null ? VIEW_PROG : VIEW_ITEM;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Only post rows are bound; a progress row shows its layout unchanged.
            if(holder instanceof ViewHolder){
                ViewHolder vHolder = (ViewHolder)holder;
                TempVO vo = receiveList.get(position);
                // Glide loads the row image with every cache level kept on disk, and the title
                // goes into the view bound to the id nick.
                Glide.with(getApplicationContext())
                        .load(vo.imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(vHolder.imageIV);
                vHolder.titleTV.setText(vo.title);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if(inflater == null){
                inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder holder = null;
            if(viewType == VIEW_ITEM){
                // The row is inflated without a parent, so no layout params come from the
                // RecyclerView.
                View view = inflater.inflate(R.layout.row_temp_reqeust_my_receive, null);
                holder = new ViewHolder(view);
            }
            else{
                View view = inflater.inflate(R.layout.progress_item, null);
                // Progress rows are given match-parent width here because inflating them without a
                // parent leaves them with no layout params.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                holder = new ProgressViewHolder(view);
            }
            return holder;
        }

        /**
         * A row of the list dialog. A tap on the row opens that post, and a tap on its done icon
         * sends this post's request against the row's post.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.nick) public TextView titleTV;
            @BindView(R.id.done) public ImageView doneIV;

            public ViewHolder(View itemView){
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                // The done icon has its own listener, so its taps call requestTemp with the row's
                // tempId instead of opening the post.
                doneIV.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        // getPosition gives the row's position at click time, which indexes
                        // receiveList.
                        int position = getPosition();
                        TempVO vo = receiveList.get(position);
                        requestTemp(vo.tempId);
                    }
                });
            }

            /**
             * Opens TempInfoSendActivity for the tapped row, passing the row's post id under the
             * "temp" extra.
             */
            @Override
            public void onClick(View view){
                int position = getPosition();
                TempVO vo = receiveList.get(position);
                Intent intent = new Intent(TempInfoReceiveActivity.this, TempInfoSendActivity.class);
                intent.putExtra("temp", vo.tempId);
                startActivity(intent);
            }
        }

        /**
         * Holds the progress layout chosen for null list entries; it carries no views of its own.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }
}
