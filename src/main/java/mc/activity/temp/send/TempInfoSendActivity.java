/*
 * Shows one temporary-care post, chosen by the "temp" intent extra, and handles everything a
 * viewer or the post's writer can do with it. onCreate builds the tab titles and every dialog,
 * then loadTempInfo fetches the post, fills the header and the animalInfo, sendInfo and
 * contentArray fields, and only then builds the four-page ViewPager whose fragments read those
 * fields. Viewers go from the bottom bar through a login check, checkMemberAuth and
 * checkTempPossible to either a chat or a list of their own receive posts. The writer gets a
 * settings menu instead. Writing, replying to and editing comments share photoUri, commentImageUrl
 * and commentImageTarget with the camera, album and crop results in onActivityResult.
 */
package mc.activity.temp.send;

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
import mc.activity.temp.receive.TempInfoReceiveActivity;
import mc.activity.temp.receive.TempReceiveWriteActivity;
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
 * Implements OnLoginListener only to register itself with loginDialog in onResume; both callbacks
 * are empty, so a login does not refresh this screen.
 */
public class TempInfoSendActivity extends BaseFragmentActivity implements OnLoginListener {

    /**
     * Tab captions added in onCreate in page order. Their count is the pager's page count, and
     * setupTabs labels tab i with entry i, so the comment page has to stay at index 3 to match
     * getItem and onPageSelected.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    private ViewPagerAdpater pagerAdapter;

    @BindView(R.id.setting)
    protected ImageButton mSettingIB;
    @BindView(R.id.favorite_n)
    protected ImageButton mFavoriteN;
    @BindView(R.id.favorite_p)
    protected ImageButton mFavoriteP;
    @BindView(R.id.tabLayout)
    protected TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    @BindView(R.id.bottomLayout)
    protected LinearLayout mBottomLayout;
    @BindView(R.id.dataLayout)
    protected LinearLayout mDataLayout;

    /**
     * Created lazily by setupTabs or MyReceiveAdapter, whichever runs first, and passed to each
     * page factory in getItem.
     */
    private LayoutInflater inflater;

    private LoginDialog loginDialog;

    /**
     * Post number from the intent's "temp" extra, 0 when missing; deleteTemp and requestTradeJoin
     * refuse to send with 0, while the other requests send it as it is.
     */
    private int tempNo = 0;
    /**
     * Writer's member number from the info response's "tm" key. Matching it against the logged-in
     * user's number, compared as decimal text, shows the settings button and hides the favorite
     * button and the bottom bar.
     */
    private int writerMemberNo = 0;

    private Dialog commentRegiDialog;
    private Dialog replyDialog;
    private Dialog modifyCommentDialog;

    private EditText commentRegiET;
    private EditText replyET;
    private EditText modifyCommentET;

    private Dialog loadingDialog;
    /**
     * Shown by checkTempPossible when the user has no receive posts to offer; its ok button opens
     * TempReceiveWriteActivity.
     */
    private Dialog requestRegiDialog;
    /**
     * Lists the user's receive posts through myReceiveList and MyReceiveAdapter; filled and shown
     * by checkTempPossible.
     */
    private Dialog myReceiveDialog;
    private RecyclerView myReceiveList;
    private Dialog buyAskDialog;

    private Dialog imageDialog;
    private ImageView fullImageView;

    private Dialog commentModeDialog;

    private ImageView replyImage;
    private ImageView modifyCommentImage;

    private ImageView replyImageRemove;
    private ImageView modifyCommentImageRemove;

    private FrameLayout writeCommentImageLayout;
    private FrameLayout modifyCommentImageLayout;

    /**
     * Guard for checkTempPossible: set before the request and cleared in each of its three
     * callbacks, so taps while a check is pending are dropped.
     */
    private boolean requesting = false;

    private TextView warningDate;
    private TextView warningMsg;
    private Dialog warningDialog;

    private CheckBox agreeCheck;

    private Dialog phoneAuthDialog;
    private Dialog settingDialog;
    private Dialog deleteConfirmDialog;

    /**
     * Value of "amtp" from the last info load, forwarded as the "type" extra when the user is sent
     * to write a receive post.
     */
    private int amountType = 0;
    /**
     * Comment page that every sendComment call goes through. It is set in getItem for position 3
     * or in onAttachFragment, so it stays null until the pager has made that page.
     */
    private TempSendCommentFragment commentFragment;
    /**
     * Built by loadTempInfo before initViewPager is posted, so getItem can hand the parsed values
     * to the profile and info pages.
     */
    private TempVO animalInfo;
    private TempVO sendInfo;

    private Dialog cameraDialog;
    /**
     * Request codes for startActivityForResult; the crop result comes back under the cropper
     * library's CROP_IMAGE_ACTIVITY_REQUEST_CODE instead.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    private int cropRequestCode = 102;

    /**
     * Local image for the next comment send. openCamera sets it to the capture file, a successful
     * crop replaces it with the cropped file, and clearCommentImage, onRegiFinish and failed or
     * cancelled crops set it back to null.
     */
    private Uri photoUri;

    /**
     * Which comment slot the current photo belongs to: 0 the comment bar under the pages, 1 the
     * modify dialog, 2 the reply dialog. It picks the preview view, the layout toggled by
     * setCommentImageVisible and the crop output file, where 0 has its own file and 1 and 2 share
     * one.
     */
    private int commentImageTarget = 0;

    /**
     * Number and text of the comment last tapped in state 1, set by onCommentClick; the number is
     * the parent for replies and the target of modify and delete, and the text seeds the modify
     * dialog.
     */
    private int selectedCommentNo = 0;
    private String selectedCommentText = "";
    private String imageUrl;
    private String title;
    private String location;
    /**
     * Server image URL of a comment being edited. It is emptied whenever a new local photo or a
     * removal replaces it, so sendComment gets either this URL or photoUri.
     */
    private String commentImageUrl = "";

    /**
     * Callbacks from the comment page: a tap starts either a reply or, for the user's own comment,
     * an edit-or-delete choice, and onRegiFinish resets the bar's image after a comment was
     * registered.
     */
    private OnCommentListener commentListener = new OnCommentListener() {
        @Override
        public void onCommentClick(CommentVO commentVO, int writerNo) {
            Utils.logDebug("comment Click");
            int clickWriterNo = commentVO.memberNo;

            // Reset first so a tap on a comment that is not in state 1 leaves no earlier selection
            // behind; the modify button opens its dialog only while this is non-null.
            selectedComment = null;

            // Only comments in state 1 react to taps; any other state leaves every dialog closed.
            if(commentVO.state == 1) {
                selectedComment = commentVO;

                selectedCommentNo = commentVO.commentNo;

                Utils.logDebug("댓글 수정, 대댓글, 삭제 진행 전 해당 코멘트 = " + selectedCommentNo);

                selectedCommentText = commentVO.content;
                // writerNo is the second argument the page passes with the tap, kept on the
                // activity.
                TempInfoSendActivity.this.writerNo = writerNo;

                // The comment's member number as text against the logged-in user's number: own
                // comments get the modify/delete choice, other members' comments open an emptied
                // reply dialog.
                if(Integer.toString(clickWriterNo).equals(AppApplication.getUserNo())) {
                    Utils.logDebug("내 댓글임 수정 및 삭제만 진행함");
                    commentModeDialog.show();
                } else {
                    Utils.logDebug("대댓글을 시작한다.");
                    replyET.setText("");
                    replyDialog.show();
                }
            }
        }

        @Override
        public void onRegiFinish() {
            Utils.logDebug("Regi Finish");
            // Runs after the comment page finished registering: drops the local photo, deletes the
            // camera capture file, blanks the bar preview and clears both image caches so a later
            // image under the same file name is loaded fresh.
            photoUri = null;

            File imageFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if(imageFile.exists()) imageFile.delete();

            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            // Hides the image layout of whichever slot commentImageTarget names, which may be a
            // dialog's rather than the bar's.
            setCommentImageVisible(commentImageTarget, false);
        }
    };

    private int writerNo;

    /**
     * Resets one comment image slot, mode being 0 for the bar, 1 for the modify dialog and 2 for
     * the reply dialog. Any mode empties commentImageUrl; modes 0 to 2 also drop photoUri, delete
     * a temp file, blank that slot's preview and clear both caches. Layout visibility is left
     * alone, so callers hide the layout themselves.
     */
    private void clearCommentImage(int mode) {
        commentImageUrl = "";

        if(mode == 0) {
            photoUri = null;

            File imageFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if(imageFile.exists()) imageFile.delete();

            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if(mode == 1) {
            photoUri = null;

            File imageFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if(imageFile.exists()) imageFile.delete();

            ImageLoader.getInstance().displayImage("", modifyCommentImage, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if(mode == 2) {
            photoUri = null;

            File imageFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if(imageFile.exists()) imageFile.delete();

            ImageLoader.getInstance().displayImage("", replyImage, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * The tapped comment whose image URL the modify dialog shows; null when the last tap hit a
     * comment outside state 1.
     */
    private CommentVO selectedComment;

    @BindView(R.id.mainImage)
    protected ImageView mMainIV;
    @BindView(R.id.mainName)
    protected TextView mMainNameTV;
    /**
     * Bound to R.id.mainSex; loadTempInfo puts the gender text from Utils.getGenderText here.
     */
    @BindView(R.id.mainSex)
    protected TextView mMainRaceTV;
    @BindView(R.id.mainAge)
    protected TextView mMainAgeTV;
    /**
     * Bound to R.id.mainNeuter; loadTempInfo puts the neutering label here.
     */
    @BindView(R.id.mainNeuter)
    protected TextView mMainSexTV;
    @BindView(R.id.mainPrice)
    protected TextView mMainPriceTV;

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.safeLayout)
    protected LinearLayout mSafeLayout;
    @BindView(R.id.safeText)
    protected TextView mSafeTextTV;

    /**
     * The post's "content" array from the info response, passed to the first page; it keeps its
     * earlier value, null at first, when the response has no array or an empty one.
     */
    private JSONArray contentArray;

    @BindView(R.id.reportLayout)
    protected LinearLayout mReportLayout;

    @BindView(R.id.commentLayout)
    protected LinearLayout mCommentLayout;
    @BindView(R.id.commentET)
    protected EditText mCommentET;

    @BindView(R.id.commentImageIV)
    protected ImageView mCommentIV;

    @BindView(R.id.commentImageLayout)
    protected FrameLayout mCommentImageLayout;

    /**
     * Opens the in-app photo picker limited to one photo; its path comes back in the "photo" extra
     * and goes to the cropper in onActivityResult.
     */
    private void openAlbum() {
        Intent photoIntent = new Intent(this, PhotoActivity.class);
        photoIntent.putExtra("max", 1);
        startActivityForResult(photoIntent, albumRequestCode);
    }

    /**
     * Makes the camera write into a fixed capture file in Constants.boastDir, creating the
     * directory first, and keeps the same file Uri in photoUri because onActivityResult crops from
     * photoUri rather than from the returned intent.
     */
    private void openCamera() {
        File file = new File(Constants.boastDir);

        if(!file.exists()) file.mkdirs();

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String fileName = "/TEMP_IMAGE_COMMENT.cdh";

        File imageFile = new File(Constants.boastDir, fileName);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));

        photoUri = Uri.fromFile(imageFile);

        startActivityForResult(cameraIntent, cameraRequestCode);
    }

    /**
     * Asks the server whether the user may act on this post; type is 0 from the chat button and 1
     * from the apply button, both via checkMemberAuth. On result 100 the echoed "t" decides: 0
     * opens a chat with the writer, anything else loads the user's receive posts into
     * myReceiveDialog or shows requestRegiDialog when there are none. Result 101 shows the
     * server's message and other results do nothing.
     */
    private void checkTempPossible(final int type) {
        if(!requesting) {
            setRequesting(true);

            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("temp", tempNo);
            params.put("t", type);
            params.put("type", 0);

            HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/temp/possible", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/temp/possible", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
                    setRequesting(false);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    setRequesting(false);

                    // Skips the whole response when the bound button is null, before any view or
                    // dialog is touched.
                    if(mFavoriteN == null) return;

                    int result = response.optInt("result", 0);
                    int t = response.optInt("t", 0);

                    if(result == 100) {
                        if(t == 0) {
                            // The extras tell the chat screen the post and the writer; the title
                            // is read from the header view rather than from the title field.
                            Intent chatIntent = new Intent(TempInfoSendActivity.this, ChatActivity.class);

                            chatIntent.putExtra("trade", tempNo);
                            chatIntent.putExtra("targetMb", writerMemberNo);
                            chatIntent.putExtra("first", 1);
                            chatIntent.putExtra("type", 1);
                            chatIntent.putExtra("detailType", 0);
                            chatIntent.putExtra("title", mTitleTV.getText().toString());

                            startActivity(chatIntent);
                        } else {
                            // Empties earlier rows so reopening the list does not append
                            // duplicates, notifying the adapter before new rows arrive.
                            if(receiveList != null && receiveList.size() > 0 && receiveAdapter != null) {
                                receiveList.clear();
                                receiveAdapter.notifyDataSetChanged();
                            }

                            try {
                                // getJSONArray throws when "rList" is missing, and the catch then
                                // shows requestRegiDialog just as for an empty list.
                                JSONArray receiveArray = response.getJSONArray("rList");


                                if(receiveArray != null && receiveArray.length() > 0) {

                                    Utils.logDebug("joa string = " + receiveArray.toString());

                                    for(int i=0; i<receiveArray.length(); i++) {
                                        JSONObject object = receiveArray.getJSONObject(i);

                                        int receiveTempNo = object.optInt("temp", 0);
                                        int receiveStatus = object.optInt("status", 0);
                                        String receiveImage = Utils.sanitizeStringValue(object.optString("image", ""));
                                        String receiveTitle = Utils.sanitizeStringValue(object.optString("title", ""));

                                        // Each row gets a time label by comparing "yy.MM.dd." day
                                        // strings: an entry from today shows its hour and minute,
                                        // such as 09:05, and an entry from another day shows its
                                        // day string. A missing "time" gives 0, the epoch, which
                                        // shows as a day string; a missing "date" object throws
                                        // into the catch, which shows requestRegiDialog even if
                                        // earlier rows were added.
                                        Date sourceDate = new Date();

                                        JSONObject dateObject = object.getJSONObject("date");
                                        long dateLong = dateObject.optLong("time", 0);

                                        SimpleDateFormat dayFormat = new SimpleDateFormat("yy.MM.dd.");
                                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

                                        String sourceDateStr = dayFormat.format(sourceDate);
                                        String targetDateStr = dayFormat.format(new Date(dateLong));

                                        String timeStr = "";

                                        if(sourceDateStr.equals(targetDateStr)) {
                                            timeStr = timeFormat.format(dateLong);
                                        } else {
                                            timeStr = dayFormat.format(dateLong);
                                        }

                                        TempVO vo = new TempVO(receiveTempNo, receiveStatus, receiveImage, receiveTitle, timeStr);

                                        // The list, adapter and layout manager are created on the
                                        // first row of the first non-empty response and reused
                                        // afterwards; receiveList must exist before the adapter
                                        // counts it.
                                        if(receiveAdapter == null) {
                                            receiveList = new ArrayList<TempVO>();
                                            receiveAdapter = new MyReceiveAdapter();

                                            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
                                            manager.setOrientation(RecyclerView.VERTICAL);

                                            myReceiveList.setLayoutManager(manager);
                                            myReceiveList.setAdapter(receiveAdapter);
                                        }

                                        receiveList.add(vo);
                                        receiveAdapter.notifyItemInserted(receiveList.size() - 1);
                                    }

                                    // Shown only after all rows are added; an empty array goes to
                                    // requestRegiDialog instead.
                                    myReceiveDialog.show();
                                } else {
                                    requestRegiDialog.show();
                                }

                            } catch (JSONException e) {
                                requestRegiDialog.show();
                                e.printStackTrace();
                            }
                        }
                    } else if(result == 101) {
                        String msg = response.optString("resultMsg");
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setRequesting(false);
                    // A failure with a plain-text body goes to AppApplication.onAuthError, as in
                    // every request of this class.
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Builds each dialog once, in onCreate before the first request, and wires its buttons; the
     * handlers share state through the fields, chiefly the selected comment, commentImageTarget,
     * commentImageUrl and photoUri.
     */
    private void initDialogs() {
        loadingDialog = Utils.createLoadingDialog(this);

        buyAskDialog = new Dialog(this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        buyAskDialog.setCancelable(false);

        // The ok button sends the adoption request only while this box is checked; otherwise it
        // shows a toast and keeps the dialog open.
        agreeCheck = buyAskDialog.findViewById(R.id.accessCheck);

        buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAskDialog.dismiss();
            }
        });

        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!agreeCheck.isChecked()) {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 입양 신청이 가능합니다.", Toast.LENGTH_LONG).show();
                } else {
                    requestTradeJoin();
                }
            }
        });

        // Shown by checkMemberAuth when the server does not report result 100; ok closes it and
        // opens MyInfoActivity.
        phoneAuthDialog = Utils.createAuthPhoneDialog(this, "문의 및 입양신청은 휴대폰 인증이 필요합니다.");

        phoneAuthDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneAuthDialog.dismiss();
            }
        });

        phoneAuthDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneAuthDialog.dismiss();
                startActivity(new Intent(TempInfoSendActivity.this, MyInfoActivity.class));
            }
        });

        // Writer-only menu opened from the settings button; each item closes the menu before
        // starting its action.
        settingDialog = new Dialog(this, R.style.PopupDialog);
        settingDialog.setContentView(R.layout.dialog_boast_setting);

        settingDialog.findViewById(R.id.modifyLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();

                // onActivityResult has no branch for code 201 other than its final else, where a
                // resultCode of 1000 reloads the post.
                startActivityForResult(new Intent(TempInfoSendActivity.this, TempSendModifyActivity.class)
                        .putExtra("td", tempNo)
                        .putExtra("type", 0)
                        .putExtra("detail", 0),
                        201);
            }
        });

        settingDialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.updateBaseLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.completeBaseLayout).setVisibility(View.VISIBLE);

        ((TextView)settingDialog.findViewById(R.id.compeleteText)).setText("요청해요 완료!");

        settingDialog.findViewById(R.id.completeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                completeTemp();
            }
        });

        settingDialog.findViewById(R.id.updateLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                updateTempTime();
            }
        });

        settingDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();

                deleteConfirmDialog.show();
            }
        });

        settingDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
            }
        });

        deleteConfirmDialog = new Dialog(this, R.style.PopupDialog);
        deleteConfirmDialog.setContentView(R.layout.dialog_text_notice);
        ((TextView)deleteConfirmDialog.findViewById(R.id.text)).setText("정말로 삭제하시겠습니까?");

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

                // deleteTemp shows the loading dialog itself as well; showing an already visible
                // dialog has no further effect.
                loadingDialog.show();

                deleteTemp();
            }
        });

        new ShareDialog(this, R.style.PopupDialog);

        // Chooser between camera and album. From API 23 on both need CAMERA and
        // WRITE_EXTERNAL_STORAGE granted; when either is missing the permissions are requested
        // with code 100 and nothing opens on that tap.
        cameraDialog = Utils.createPhotoModeDialog(this);
        cameraDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        openCamera();
                    } else {
                        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permissions, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });

        cameraDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        openAlbum();
                    } else {
                        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permissions, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        cameraDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraDialog.dismiss();
            }
        });

        // The write dialog only checks for empty text and closes; it passes nothing to the comment
        // page.
        commentRegiDialog = new Dialog(this, R.style.PopupDialog);
        commentRegiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        commentRegiDialog.setContentView(R.layout.dialog_comment_regi);
        commentRegiET = (EditText) commentRegiDialog.findViewById(R.id.comment);
        commentRegiDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentRegiDialog.dismiss();
            }
        });

        commentRegiDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String regi = commentRegiET.getText().toString();

                if(regi == null || regi.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    commentRegiDialog.dismiss();
                }
            }
        });

        // Reply dialog for another member's comment; photos picked from it use slot 2 and show in
        // writeCommentImageLayout.
        replyDialog = new Dialog(this, R.style.PopupDialog);
        replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        replyDialog.setContentView(R.layout.dialog_comment_regi);
        replyET = (EditText) replyDialog.findViewById(R.id.comment);
        replyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyDialog.dismiss();
            }
        });

        replyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String regi = replyET.getText().toString();

                if(regi == null || regi.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Mode 0 with selectedCommentNo as the last argument, where the comment bar
                    // passes 0, sends the text under the tapped comment together with photoUri;
                    // clearCommentImage(2) then resets the shared image state.
                    commentFragment.sendComment(0, regi, commentImageTarget, "",  photoUri, selectedCommentNo);
                    replyDialog.dismiss();
                    clearCommentImage(2);
                }
            }
        });

        replyImage = replyDialog.findViewById(R.id.commentImage);
        replyImageRemove = replyDialog.findViewById(R.id.commentImageRemove);

        // The reply dialog's image layout, which setCommentImageVisible shows or hides for slot 2.
        writeCommentImageLayout = replyDialog.findViewById(R.id.commentImageLayout);

        replyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the reply slot before the picker opens, so the crop result is previewed in
                // replyImage.
                commentImageTarget = 2;

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        openAlbum();
                    } else {
                        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permissions, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        replyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.logDebug("리댓글 이미지를 삭제합니다.");
                commentImageUrl = "";
                ImageLoader.getInstance().displayImage("", replyImage, AppApplication.plainImageOptions);
                // Hidden here because clearCommentImage only blanks the preview.
                writeCommentImageLayout.setVisibility(View.GONE);
                clearCommentImage(2);
            }
        });

        // Edit dialog for the user's own comment, opened from commentModeDialog with the old text
        // and the old image URL if there is one.
        modifyCommentDialog = new Dialog(this, R.style.PopupDialog);
        modifyCommentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        modifyCommentDialog.setContentView(R.layout.dialog_comment_regi);

        Button commentOk = modifyCommentDialog.findViewById(R.id.ok);
        commentOk.setText("댓글 수정");

        modifyCommentET = (EditText) modifyCommentDialog.findViewById(R.id.comment);
        modifyCommentDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCommentDialog.dismiss();
            }
        });

        modifyCommentDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String regi = modifyCommentET.getText().toString();

                if(regi == null || regi.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Mode 1 edits selectedCommentNo; commentImageTarget goes out as last set,
                    // which is 1 only when a photo was picked in this dialog.
                    commentFragment.sendComment(1, regi, commentImageTarget, commentImageUrl, photoUri, selectedCommentNo);
                    modifyCommentDialog.dismiss();
                    replyDialog.dismiss();
                }
            }
        });

        modifyCommentImage = modifyCommentDialog.findViewById(R.id.commentImage);
        modifyCommentImageRemove = modifyCommentDialog.findViewById(R.id.commentImageRemove);

        modifyCommentImageLayout = modifyCommentDialog.findViewById(R.id.commentImageLayout);

        modifyCommentDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the modify slot so the crop preview lands in modifyCommentImage; its crop
                // file is shared with the reply slot.
                commentImageTarget = 1;

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        openAlbum();
                    } else {
                        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permissions, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        modifyCommentDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentImageUrl = "";
                ImageLoader.getInstance().displayImage("", modifyCommentImage, AppApplication.plainImageOptions);
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                modifyCommentImageLayout.setVisibility(View.GONE);
                clearCommentImage(1);
            }
        });

        // Choice between editing and deleting the user's own tapped comment.
        commentModeDialog = new Dialog(this, R.style.PopupDialog);
        commentModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        commentModeDialog.setContentView(R.layout.dialog_comment_mode);

        commentModeDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModeDialog.dismiss();

                modifyCommentET.setText(selectedCommentText);

                if(selectedComment != null) {
                    CommentVO vo = selectedComment;

                    // An image value of "" or the text "null" counts as no image; otherwise the
                    // URL is shown and kept in commentImageUrl so an unchanged image is sent back
                    // as its URL.
                    if (vo.image.equals("") || vo.image.equals("null")) {
                        modifyCommentImageLayout.setVisibility(View.GONE);
                        commentImageUrl = "";
                    } else {
                        ImageLoader.getInstance().displayImage(vo.image, modifyCommentImage, AppApplication.plainImageOptions);
                        modifyCommentImageLayout.setVisibility(View.VISIBLE);
                        commentImageUrl = vo.image;
                    }

                    modifyCommentDialog.show();
                }
            }
        });

        commentModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 2 with selectedCommentNo removes the tapped comment; the other arguments
                // are left empty.
                commentFragment.sendComment(2, "", 0,"", null, selectedCommentNo);
                replyDialog.dismiss();
            }
        });

        commentModeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModeDialog.dismiss();
            }
        });


        imageDialog = new Dialog(this, R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);

        // Stretches the enlarged-image dialog's window to the whole screen.
        WindowManager.LayoutParams params2 = imageDialog.getWindow().getAttributes();
        params2.width = WindowManager.LayoutParams.MATCH_PARENT;
        params2.height = WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(params2);

        fullImageView = (ImageView) imageDialog.findViewById(R.id.image);

        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        // Not cancellable, so the user has to tap ok; loadTempInfo fills its date and message when
        // the post carries a warning.
        warningDialog = new Dialog(this, R.style.PopupDialog);
        warningDialog.setContentView(R.layout.dialog_warning);
        warningDialog.setCancelable(false);

        warningDate = (TextView) warningDialog.findViewById(R.id.date);
        warningMsg = (TextView) warningDialog.findViewById(R.id.msg);

        warningDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });

        requestRegiDialog = new Dialog(this, R.style.PopupDialog);
        requestRegiDialog.setContentView(R.layout.dialog_temp_request_regi);
        requestRegiDialog.setCancelable(false);

        ((TextView)requestRegiDialog.findViewById(R.id.desc)).setText("등록해놓으신 요청받아요 글이 없습니다.\n글을 등록하러 가시겠습니까?");

        requestRegiDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRegiDialog.dismiss();
            }
        });

        requestRegiDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRegiDialog.dismiss();
                // Opens the receive-write screen with request code 5000 and "detail" 1; a
                // resultCode of 1000 on return reloads this post in onActivityResult's final else.
                startActivityForResult(new Intent(TempInfoSendActivity.this, TempReceiveWriteActivity.class).putExtra("type", amountType).putExtra("detail", 1), 5000);
            }
        });

        myReceiveDialog = new Dialog(this, R.style.PopupDialog);
        myReceiveDialog.setCancelable(false);
        myReceiveDialog.setContentView(R.layout.dialog_temp_my_receive_list);

        // Gets its layout manager and adapter only when checkTempPossible first has rows to show.
        myReceiveList = (RecyclerView) myReceiveDialog.findViewById(R.id.listView);

        myReceiveDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myReceiveDialog.dismiss();
            }
        });
    }

    /**
     * Rows of the user's own receive posts, rebuilt by each checkTempPossible list response; null
     * until the first non-empty one.
     */
    private ArrayList<TempVO> receiveList;
    private MyReceiveAdapter receiveAdapter;

    /**
     * Offers the user's receive post myTemp, sent as "my" next to this post's number as "tg";
     * result 100 confirms with a toast and any other result shows the server's message.
     */
    private void requestMyReceive(int myTemp) {
        loadingDialog.show();

        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("tg", tempNo);
        params.put("my", myTemp);
        params.put("tp", 0);

        HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/temp/request", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/temp/request", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, e, errorResponse);
                loadingDialog.hide();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                setRequesting(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                loadingDialog.hide();

                loadingDialog.hide();

                int result = response.optInt("result", 0);

                if(result == 100) {
                    Utils.showToast(getApplicationContext(), "신청이 완료되었습니다.");
                } else {
                    String msg = response.optString("resultMsg", "");
                    Utils.showToast(getApplicationContext(), msg);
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
     * Marks the post complete for its writer and shows the server's message whatever the result;
     * nothing is sent while loadingDialog is null.
     */
    private void completeTemp() {
        if(loadingDialog != null) {
            loadingDialog.show();
            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tempNo);
            params.put("tp", 0);

            HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/temp/tdCompelete", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/temp/tdCompelete", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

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
     * Fetches the post and renders it. On success it fills the header views, the page data fields
     * and writerMemberNo, may raise the warning dialog, posts initViewPager and reveals the data
     * layout. Called from onCreate and again from onActivityResult on resultCode 1000.
     */
    private void loadTempInfo() {

        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("temp", tempNo);
        // newsType comes from the "news" intent extra, 0 when absent.
        params.put("news", newsType);

        Utils.isLoggedIn();

        HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/temp/getSendInfo", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/temp/getSendInfo", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, e, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("Info Response = " + response.toString());

                // Leaves the response unhandled when the bound settings button is null.
                if(mSettingIB == null) return;

                try {
                    // A missing "content" key throws and is only logged, leaving contentArray as
                    // it was; the info block below still runs.
                    JSONArray content = response.getJSONArray("content");

                    if(content != null && content.length() > 0) {
                        contentArray = content;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // A missing "info" object lands in the catch, which toasts and calls finish;
                    // the code after the catch still runs in this callback.
                    JSONObject infoObj = response.getJSONObject("info");

                    writerMemberNo = infoObj.optInt("tm", 0);

                    if(Integer.toString(writerMemberNo).equals(AppApplication.getUserNo())) {
                        mSettingIB.setVisibility(View.VISIBLE);
                        mFavoriteN.setVisibility(View.INVISIBLE);
                    }

                    // Kept in imageUrl and shown in the header at the size computed below.
                    String image = Utils.sanitizeString(infoObj.optString("image", ""));
                    imageUrl = image;

                    int type = infoObj.optInt("type", 0);
                    // The same key is read twice: amountType feeds the receive-write screen and
                    // amtp becomes sendInfo.type.
                    amountType = infoObj.optInt("amtp", 0);

                    String name = Utils.sanitizeString(infoObj.optString("name", ""));
                    String age = Utils.sanitizeString(infoObj.optString("age", ""));
                    String weight = Utils.sanitizeString(infoObj.optString("weight", ""));
                    int sex = infoObj.optInt("sex", 0);
                    int neuter = infoObj.optInt("neuter", 0);
                    String character = Utils.sanitizeString(infoObj.optString("feature", ""));
                    String vac = Utils.sanitizeString(infoObj.optString("vac", ""));
                    String startDate = Utils.sanitizeStringValue(infoObj.optString("startDate", ""));
                    String endDate = Utils.sanitizeStringValue(infoObj.optString("endDate", ""));
                    String location2 = Utils.sanitizeString(infoObj.optString("location", ""));
                    String price = Utils.sanitizeString(infoObj.optString("price", ""));

                    String sF = Utils.sanitizeStringValue(infoObj.optString("sendF", ""));
                    String sS = Utils.sanitizeStringValue(infoObj.optString("sendS", ""));
                    String sO = Utils.sanitizeStringValue(infoObj.optString("sendO", ""));
                    String sV = Utils.sanitizeStringValue(infoObj.optString("sendV", ""));

                    int amtp = infoObj.optInt("amtp", 0);

                    String tgTime = Utils.sanitizeStringValue(infoObj.optString("tgTime", ""));

                    Utils.sanitizeString(infoObj.optString("other", ""));
                    Utils.sanitizeString(infoObj.optString("race", ""));

                    infoObj.optInt("state", 0);
                    String title = Utils.sanitizeString(infoObj.optString("title", ""));
                    Utils.sanitizeString(infoObj.optString("phone", ""));

                    mTitleTV.setText(title);
                    TempInfoSendActivity.this.title = title;

                    // Stored from the raw value, while the sanitized location2 goes to
                    // sendInfo.area.
                    TempInfoSendActivity.this.location = infoObj.optString("location", "");

                    int mainDimension = Utils.getScreenWidth(getApplicationContext());
                    // The compound assignment divides as double and truncates back to int: a 1080
                    // px wide screen gives 1080 / 2.5 = 432, so the image becomes a 432 by 432
                    // square.
                    mainDimension /= 2.5;

                    mMainIV.getLayoutParams().width = mainDimension;
                    mMainIV.getLayoutParams().height = mainDimension;

                    ImageLoader.getInstance().displayImage(image, mMainIV, AppApplication.customRoundOptions);

                    mMainNameTV.setText(name);
                    mMainRaceTV.setText(Utils.getGenderText(sex));
                    mMainAgeTV.setText(age);
                    // neuter values 0, 1 and anything else map to three labels.
                    mMainSexTV.setText((neuter == 0 ? "중성화 O" : (neuter == 1 ? "중성화 X" : "중성화 알수없음" )));
                    mMainPriceTV.setText(Utils.sanitizeStringValue(price));

                    // type 0 and any other value pick one of two care labels for the badge.
                    if(type == 0) {
                        mSafeTextTV.setText("임시보호");
                    } else {
                        mSafeTextTV.setText("위탁");
                    }

                    mSafeLayout.setVisibility(View.VISIBLE);

                    // Profile page data: the animal's own fields.
                    animalInfo = new TempVO();

                    animalInfo.name = name;
                    animalInfo.age = age;
                    animalInfo.sex = sex;
                    animalInfo.weight = weight;
                    animalInfo.neuter = neuter;
                    animalInfo.feature = character;
                    animalInfo.vaccination = vac;

                    // Info page data: the stay's terms, supplies, together-time, count and
                    // conditions.
                    sendInfo = new TempVO();

                    sendInfo.type = amtp;
                    sendInfo.startDate = startDate;
                    sendInfo.endDate = endDate;
                    sendInfo.area = location2;
                    sendInfo.price = price;
                    sendInfo.supFood = sF;
                    sendInfo.supSand = sS;
                    sendInfo.supOther = sO;
                    sendInfo.supVac = sV;
                    sendInfo.togetherTime = tgTime;

                    int count = infoObj.optInt("count", 0);
                    sendInfo.amount = count;
                    
                    String evCondi = Utils.sanitizeStringValue(infoObj.optString("evCondi", ""));
                    String condi = Utils.sanitizeStringValue(infoObj.optString("condi", ""));

                    sendInfo.evCondition = evCondi;
                    sendInfo.condition = condi;

                    int isWarning = infoObj.optInt("wr", 0);

                    // A positive "wr" raises the warning dialog; with an empty start date the
                    // label shows only the end date, otherwise start and end joined by a tilde.
                    if(isWarning > 0) {
                        String startDateStr = Utils.sanitizeStringValue(infoObj.optString("wrStart", ""));
                        String endDateStr = Utils.sanitizeStringValue(infoObj.optString("wrEnd", ""));
                        String wrMsg = Utils.sanitizeStringValue(infoObj.optString("wrMsg", ""));

                        // warningDate is bound in initDialogs, which onCreate runs before this
                        // request, so the dialog exists by now.
                        if(warningDate != null) {
                            String msg = "";

                            if(startDateStr.equals("")) {
                                msg = "경고일 : " + endDateStr + "까지";
                            } else {
                                msg = "경고일 : " + startDateStr + " ~ " + endDateStr;
                            }

                            warningDate.setText(msg);
                            warningMsg.setText(wrMsg);

                            warningDialog.show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "해당 게시글의 정보를 가져오지 못했습니다.", Toast.LENGTH_LONG).show();
                    finish();
                }

                // Defers initViewPager to a later main-thread message, after this callback has
                // finished; by then animalInfo, sendInfo and contentArray hold the parsed values
                // that getItem hands to the pages.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initViewPager();
                    }
                });

                // Sets the bottom bar for the first page, because onPageSelected does not fire for
                // the page shown when the adapter is attached.
                if(!Integer.toString(writerMemberNo).equals(AppApplication.getUserNo())) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                }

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
     * Deletes the post; tempNo 0, the default when the extra is missing, and -1 are refused with a
     * toast before any request.
     */
    private void deleteTemp() {
        if(tempNo != 0 && tempNo != -1) {
            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tempNo);
            params.put("tp", 0);

            loadingDialog.show();

            HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/temp/tdDelete", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/temp/tdDelete", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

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
        } else {
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refreshes the post's time on the server and shows the server's message; skipped while
     * loadingDialog is null.
     */
    private void updateTempTime() {
        if(loadingDialog != null) {
            loadingDialog.show();
            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tempNo);
            params.put("tp", 0);

            HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/temp/timeUpdate", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/temp/timeUpdate", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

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
     * Sends the adoption application from buyAskDialog; result 100 confirms and closes that
     * dialog, 102 means the user already applied, and any other result shows a generic error.
     */
    private void requestTradeJoin() {
        if(tempNo == 0) {
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n이전 화면으로 나갔다가 다시 들어와서 신청해 주세요.", Toast.LENGTH_LONG).show();
        } else {
            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tempNo);

            loadingDialog.show();

            HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/td/requestJoin", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/td/requestJoin", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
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
                        Toast.makeText(getApplicationContext(), "입양 신청이 완료되었습니다.\n분양자가 수락하면 바로 분양이 시작됩니다.", Toast.LENGTH_LONG).show();

                        if(buyAskDialog != null && buyAskDialog.isShowing()) {
                            buyAskDialog.dismiss();
                        }
                    } else if(result == 102) {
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
    }

    /**
     * Attaches a fresh adapter on getSupportFragmentManager, a page listener that swaps the bottom
     * bar for the comment input, and the tabs; runs once per successful info load.
     */
    private void initViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Utils.logDebug("Position == " + position);

                // Pages 0 to 2 show the bottom bar to non-writers and hide the comment input; page
                // 3, the comments tab, does the reverse.
                if(position == 0 || position == 1 || position == 2) {
                    if(!Integer.toString(writerMemberNo).equals(AppApplication.getUserNo())) {
                        mBottomLayout.setVisibility(View.VISIBLE);
                    }

                    if(mCommentLayout.getVisibility() == View.VISIBLE) {
                        mCommentLayout.setVisibility(View.GONE);
                    }
                } else if(position == 3) {

                    if(mBottomLayout.getVisibility() == View.VISIBLE) {
                        mBottomLayout.setVisibility(View.GONE);
                    }

                    if(mCommentLayout.getVisibility() == View.GONE) {
                        mCommentLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setAdapter(pagerAdapter);
        // With four pages and a limit of 3, every page is within range of any selected page. All
        // four therefore stay created, including commentFragment; a page the system restores (as
        // after the screen turns) sets it in onAttachFragment.
        mViewPager.setOffscreenPageLimit(3);

        // setupWithViewPager creates one tab per adapter page, so setupTabs, which fetches tabs by
        // index, has to run after it.
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabs();
    }

    /**
     * Shows or hides the image layout of a slot: 0 the comment bar, 1 the modify dialog, 2 the
     * reply dialog; other values do nothing.
     */
    private void setCommentImageVisible(int mode, boolean visible) {
        switch(mode) {
            case 0:
                if(visible) {
                    mCommentImageLayout.setVisibility(View.VISIBLE);
                } else {
                    mCommentImageLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                if(visible) {
                    modifyCommentImageLayout.setVisibility(View.VISIBLE);
                } else {
                    modifyCommentImageLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                if(visible) {
                    writeCommentImageLayout.setVisibility(View.VISIBLE);
                } else {
                    writeCommentImageLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copied from the "news" extra and sent with each info load.
     */
    private int newsType = 0;

    /**
     * Single handler for the header, bottom-bar and comment-bar buttons bound by ButterKnife;
     * chat, apply, comment send and both favorite buttons need a logged-in user and otherwise open
     * the login dialog.
     */
    @OnClick({R.id.back, R.id.bottom_share_layout, R.id.bottom_chat_layout, R.id.bottom_buy_layout, R.id.commentRegi, R.id.commentImageRemove, R.id.commentPhoto, R.id.favorite_n, R.id.favorite_p, R.id.setting})
    protected void onClick(View view) {
        switch(view.getId()) {
            case R.id.bottom_share_layout:
                Utils.showToast(getApplicationContext(), "준비 중입니다.");
                break;
            case R.id.bottom_chat_layout:
                if(Utils.isLoggedIn()) {
                    // Type 0 leads to a chat after the auth and possibility checks, while the
                    // apply button's type 1 leads to the receive-post list.
                    checkMemberAuth(0);
                } else {
                    showMemberOnly();
                }
                break;
            case R.id.bottom_buy_layout:
                if(Utils.isLoggedIn()) {
                    checkMemberAuth(1);
                } else {
                    showMemberOnly();
                }

                break;
            case R.id.commentRegi:
                if(Utils.isLoggedIn()) {
                    String regi = mCommentET.getText().toString();

                    // Only the exact empty string is refused; text of spaces alone is sent.
                    if(regi.equals("")) {
                        Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    } else {
                        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        mgr.hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);

                        mCommentET.setText("");

                        // Top-level comment with mode 0, slot 0 and parent 0, plus photoUri if a
                        // photo was cropped for the bar; the image is cleared later by
                        // onRegiFinish.
                        commentFragment.sendComment(0, regi, 0, "", photoUri, 0);
                    }
                } else {
                    showMemberOnly();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.favorite_n:
                if(Utils.isLoggedIn()) {
                    // favorite_n sends 1 and favorite_p sends 0; the response decides which of the
                    // two buttons is shown.
                    toggleFavorite(1);
                } else {
                    showMemberOnly();
                }

                break;
            case R.id.favorite_p:
                if(Utils.isLoggedIn()) {
                    toggleFavorite(0);
                } else {
                    showMemberOnly();
                }
                break;
            case R.id.setting:
                if (settingDialog != null) {
                    settingDialog.show();
                }
                break;
            case R.id.commentPhoto:
                // Clears all three slots first so an image or URL left from a dialog cannot go out
                // with the bar's comment, then marks slot 0.
                clearCommentImage(1);
                clearCommentImage(2);
                clearCommentImage(0);

                commentImageTarget = 0;

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        openAlbum();
                    } else {
                        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permissions, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.commentImageRemove:
                // Falls through into default, which only breaks.
                clearCommentImage(0);
                setCommentImageVisible(0, false);
            default:
                break;
        }
    }

    /**
     * Guards that work like requesting: set before their request and cleared in each of its
     * callbacks, so repeated taps are dropped meanwhile.
     */
    private boolean favoriteRequesting = false;
    private boolean authRequesting = false;

    /**
     * Result 1 switches to the filled favorite button; any other result, including a missing key,
     * switches back.
     */
    private void toggleFavorite(int type) {
        if(!favoriteRequesting) {
            favoriteRequesting = true;

            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("favorite", type);
            params.put("td", tempNo);

            HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/td/favorite", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/td/favorite", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
                    favoriteRequesting = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    favoriteRequesting = false;

                    if(mFavoriteN == null) return;

                    int result = response.optInt("result", 0);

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
                    favoriteRequesting = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Replaces each tab's view with tab_layout showing its caption; a tab exists for every caption
     * because getCount returns the caption count.
     */
    private void setupTabs() {
        if(inflater == null) {
            inflater = getLayoutInflater();
        }

        for(int i=0; i< tabTitles.size(); i++) {
            View tabView = inflater.inflate(R.layout.tab_layout, null);

            ((TextView)tabView.findViewById(R.id.title)).setText(tabTitles.get(i));

            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    private void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    private void showMemberOnly() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Asks the server whether the member passed authentication; result 100 continues to
     * checkTempPossible(buyType), anything else shows phoneAuthDialog.
     */
    private void checkMemberAuth(final int buyType) {
        if(!authRequesting) {
            authRequesting = true;

            loadingDialog.show();

            RequestParams params = new RequestParams();

            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());

            HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/td/memberAuthCheck", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/td/memberAuthCheck", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
                    authRequesting = false;
                    loadingDialog.dismiss();
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    authRequesting = false;

                    // Returns before closing loadingDialog when the bound button is null.
                    if(mFavoriteP == null) return;

                    loadingDialog.dismiss();
                    int result = response.optInt("result", 0);

                    if(result == 100) {
                        checkTempPossible(buyType);
                    } else {
                        phoneAuthDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    authRequesting = false;
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * ButterKnife.bind has to come before the visibility calls, and initDialogs before
     * loadTempInfo so the dialogs and their views are ready when the response is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        setContentView(R.layout.activity_temp_send);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        tempNo = intent.getIntExtra("temp", 0);

        // Four captions in page order, matching the positions getItem builds.
        tabTitles.add("소개글");

        intent.getIntExtra("type", 0);
        newsType = intent.getIntExtra("news", 0);

        tabTitles.add("프로필");
        tabTitles.add("정보");
        tabTitles.add("댓글");

        // The data layout stays hidden until loadTempInfo's response has been handled.
        mDataLayout.setVisibility(View.GONE);
        mReportLayout.setVisibility(View.GONE);

        initDialogs();
        loadTempInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera capture: the crop screen opens on photoUri, writing to the bar's crop file for
        // slot 0 and to the shared dialog crop file otherwise.
        if(requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if(photoUri != null) {
                try {
                    ExifInterface exif = new ExifInterface(photoUri.getPath());
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Utils.getExifRotationDegrees(orientation);
                } catch(IOException e) {
                    e.printStackTrace();
                }

                // Passed as an aspect ratio, so the crop frame is square; it does not fix the
                // output size.
                int width = 500;
                int height = 500;

                File file = new File(Constants.boastDir);
                if(!file.exists()) file.mkdirs();

                getContentResolver().notifyChange(photoUri, null);

                CropImage.ActivityBuilder builder = CropImage.activity(photoUri);
                builder.setGuidelines(CropImageView.Guidelines.ON);

                if(commentImageTarget == 0) {
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_CROP_IMAGE_COMMENT.cdh")));
                } else {
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh")));
                }

                builder.setAspectRatio(width, height);

                builder.start(this);
            }
        } else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            // The photo chooser closes whatever the crop outcome.
            cameraDialog.dismiss();

            // On success the cropped file replaces any server image. The target slot's preview is
            // shown, and commentImageUrl is emptied so sendComment sends photoUri instead.
            if(resultCode == RESULT_OK) {
                photoUri = result.getUri();

                String imagePath = Uri.fromFile(new File(photoUri.getPath())).toString();

                if (commentImageTarget == 0) {
                    ImageLoader.getInstance().displayImage(imagePath, mCommentIV, AppApplication.plainImageOptions);
                } else if(commentImageTarget == 1) {
                    ImageLoader.getInstance().displayImage(imagePath, modifyCommentImage, AppApplication.plainImageOptions);
                } else {
                    ImageLoader.getInstance().displayImage(imagePath, replyImage, AppApplication.plainImageOptions);
                }

                setCommentImageVisible(commentImageTarget, true);
                commentImageUrl = "";
            } else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                photoUri = null;
                result.getError();
            } else {
                photoUri = null;
            }
        } else if(requestCode == albumRequestCode) {
            // The picker's "photo" extra is a file path; null, empty or the text "null" means
            // nothing was picked, and then no crop starts.
            if(data != null) {
                String path = data.getStringExtra("photo");
                if(path != null && !path.equals("null") && !path.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(path)));

                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + (commentImageTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));

                    builder.setAspectRatio(500, 500);

                    builder.start(this);
                }
            }
        } else if(requestCode == cropRequestCode && resultCode == 200) {

        } else {
            // Any other request, such as 201 from the modify screen or 5000 from the receive-write
            // screen, reloads the post when it returns resultCode 1000.
            if(resultCode == 1000) {
                if(resultCode == 1000) {
                    loadTempInfo();
                }
            } else if(resultCode == 100 && requestCode == 500) {
                Utils.logDebug("ResultCode = 100");
                Utils.logDebug("RequestCode = 100");
            } else if(resultCode == 200 && requestCode == 500) {
                Utils.logDebug("글을 등록하고 돌아왔습니다.");
            }
        }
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

    /**
     * Four pages from tabTitles.size(); getItem builds each page from fields set by loadTempInfo,
     * and position 3 also stores the comment page in commentFragment.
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
            Fragment fragment;
            switch(position) {
                case 1:
                    // Positions 1 and 2 get the profile and info data objects, and position 0
                    // falls to default with contentArray.
                    fragment = TempSendAnimalInfoFragment.newInstance(inflater, animalInfo);
                    break;
                case 2:
                    fragment = TempSendInfoFragment.newInstance(inflater, sendInfo);
                    break;
                case 3:
                    commentFragment = TempSendCommentFragment.newInstance(inflater, tempNo, commentListener);
                    fragment = commentFragment;
                    break;
                default:
                    fragment = TradeContentFragment.newInstance(inflater, contentArray);
                    break;
            }

            return fragment;
        }
    }


    /**
     * Creates the login dialog on the first resume only and registers this activity as its
     * listener; since onResume runs before any tap, showMemberOnly finds it set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(loginDialog == null) {
            loginDialog = new LoginDialog(TempInfoSendActivity.this, R.style.PopupDialog);
            loginDialog.setLoginListener(TempInfoSendActivity.this);
        }
    }

    @Override
    public void onLoginSuccess() {}

    @Override
    public void onLoginError(String msg) {}

    /**
     * Adapter over receiveList: a null entry would get the progress row as type 0, any other entry
     * a post row as type 1.
     */
    protected class MyReceiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return receiveList.get(position) == null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the activity's inflater when setupTabs already made one.
            if(inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder viewHolder;

            if(viewType == 1) {
                // Inflated with a null parent, so XML layout parameters of the row root are
                // dropped; the progress row therefore gets explicit match-parent width.
                View view = inflater.inflate(R.layout.row_temp_reqeust_my_receive, null);
                viewHolder = new MyReceiveAdapter.ViewHolder(view);
            }else {
                View view = inflater.inflate(R.layout.progress_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new MyReceiveAdapter.ProgressViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if(holder instanceof MyReceiveAdapter.ViewHolder) {
                MyReceiveAdapter.ViewHolder viewholder = (MyReceiveAdapter.ViewHolder)holder;

                // Only image and title are bound; the done button needs no data because its click
                // reads the row's entry itself.
                TempVO vo = receiveList.get(position);

                ImageLoader.getInstance().displayImage(vo.image, viewholder.imageIV, AppApplication.noScaleImageOptions);
                viewholder.titleTV.setText(vo.title);
            }
        }

        @Override
        public int getItemCount() {
            return receiveList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
            @BindView(R.id.image)
            public ImageView imageIV;

            @BindView(R.id.done)
            public ImageView doneIV;

            @BindView(R.id.nick)
            public TextView titleTV;

            /**
             * ButterKnife fills the three fields through the generated binding; the row and its
             * done button then get separate click actions.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                doneIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Looks up the entry at click time rather than at bind time.
                        int position = getPosition();

                        TempVO vo = receiveList.get(position);

                        // Offers this receive post for the viewed post through requestMyReceive.
                        requestMyReceive(vo.tempNo);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                // A tap elsewhere on the row opens that receive post's own detail screen.
                int position = getPosition();
                TempVO vo = receiveList.get(position);

                Intent intent = new Intent(TempInfoSendActivity.this, TempInfoReceiveActivity.class);
                intent.putExtra("temp", vo.tempNo);

                startActivity(intent);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder{
            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }
}
