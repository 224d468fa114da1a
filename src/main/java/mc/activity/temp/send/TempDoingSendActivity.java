/*
 * Loads one record by the number in the "temp" extra, fills a header of image and text views, then
 * builds a four-page pager whose fragments receive the parsed content array and two TempVO
 * objects. Every server call is a POST of the user number and token plus a few ids. Each is
 * handled by CustomJsonHttpResponse callbacks that close the loading dialog and branch on the
 * response's "result" code. A comment photo goes album or camera, then crop, then
 * onActivityResult, which shows it in the view chosen by commentPhotoTarget; the dialog's send
 * then passes imageUri to commentFragment.sendComment.
 */
package mc.activity.temp.send;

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
import mc.activity.qnsdid.QnsdidModifyActivity;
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
 * Hosts the pager, the bottom action bar and the comment bar, and registers itself as the login
 * listener of the LoginDialog that onResume creates. Views are injected by ButterKnife.bind in
 * onCreate, so no bound field may be touched before that call.
 */
public class TempDoingSendActivity extends BaseFragmentActivity implements OnLoginListener{
    @BindView(R.id.mainImage)
    protected ImageView mMainIV;
    @BindView(R.id.mainName)
    protected TextView mMainNameTV;
    @BindView(R.id.mainRace)
    protected TextView mMainRaceTV;
    @BindView(R.id.mainSex)
    protected TextView mMainSexTV;
    @BindView(R.id.mainAge)
    protected TextView mMainAgeTV;
    @BindView(R.id.mainPrice)
    protected TextView mMainPriceTV;
    @BindView(R.id.safeText)
    protected TextView mSafeTextTV;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.dataLayout)
    protected LinearLayout mDataLayout;
    @BindView(R.id.favorite_n)
    protected ImageButton mFavoriteN;
    @BindView(R.id.favorite_p)
    protected ImageButton mFavoriteP;
    @BindView(R.id.setting)
    protected ImageButton mSettingIB;
    @BindView(R.id.safeLayout)
    protected LinearLayout mSafeLayout;
    @BindView(R.id.reportLayout)
    protected LinearLayout mReportLayout;
    @BindView(R.id.commentText)
    protected EditText mCommentET;
    @BindView(R.id.commentLayout)
    protected LinearLayout mCommentLayout;
    @BindView(R.id.bottomLayout)
    protected LinearLayout mBottomLayout;
    @BindView(R.id.commentImageLayout)
    protected FrameLayout mCommentImageLayout;
    @BindView(R.id.commentImage)
    protected ImageView mCommentIV;
    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;
    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    /**
     * Inflater handed to every page fragment. It starts null and is set on first use by setupTabs
     * or by MyReceiveAdapter.onCreateViewHolder.
     */
    private LayoutInflater layoutInflater;
    private ViewPagerAdpater viewPagerAdapter;
    /**
     * The comment page, needed by every sendComment call. It is set when the adapter creates page
     * 3 or when onAttachFragment sees a restored TempSendCommentFragment, and is null until then.
     */
    private TempSendCommentFragment commentFragment;
    /**
     * Page titles. The list size is the adapter's page count and the number of custom tab views
     * setupTabs makes; onCreate adds four entries, so pages 0 to 3 exist.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * tempNo is the record number from the launching intent and is sent by every request here
     * except the auth check. targetMemberNo comes from the "tm" field of the info response and is
     * passed to the chat screen.
     */
    private int tempNo = 0, targetMemberNo = 0;
    private Dialog loadingDialog;
    private Dialog askDialog, authNeedDialog, settingDialog, deleteConfirmDialog, photoSelectDialog;
    private EditText commentET;
    /**
     * Guard for requestPossibleTrade only. It is set before that request and cleared in each
     * callback, so a second tap while one is in flight is ignored.
     */
    private boolean isLoading = false;
    /**
     * Content array for page 0. loadTempInfo replaces it only with a non-empty array, so a reload
     * that returns an empty one keeps the earlier content.
     */
    private JSONArray contentJsonArray;
    /**
     * Built by loadTempInfo and read by getItem when pages 1 and 2 are created, which is why the
     * pager is set up only after the info response is parsed.
     */
    private TempVO animalVO, infoVO;
    private Dialog commentDialog;
    /**
     * The "amtp" value of the info response, forwarded as the "type" extra when the empty-list
     * dialog opens the write screen.
     */
    private int amountType = 0;
    /**
     * Photo for the next comment send. openCamera points it at the capture file and a successful
     * crop replaces it with the crop output. resetCommentImage, a failed or cancelled crop and
     * onCommentRefresh set it back to null.
     */
    private Uri imageUri;
    private String mainImageUrl, tempTitle;
    private CheckBox accessCheckBox;
    /**
     * REQUEST_CAMERA_PERMISSION serves both as the permission request code and as the camera
     * capture's activity request code. commentPhotoTarget picks which comment image the next crop
     * fills: 0 is the bottom comment bar, 1 the modify dialog, 2 the reply dialog.
     */
    private int REQUEST_CAMERA_PERMISSION = 100, REQUEST_ALBUM = 101, REQUEST_WRITE = 102, commentPhotoTarget = 0;
    /**
     * The comment chosen in the list. It is the last sendComment argument for replies, modifies
     * and deletes, while the bottom bar passes 0 there.
     */
    private int selectedCommentNo = 0;
    /**
     * Reset to null on each selection and filled only for a comment with status 1. The modify
     * action reads its imageUrl to prefill the dialog.
     */
    private CommentVO selectedComment;
    /**
     * commentImageUrl holds a comment image already on the server. It is filled from the selected
     * comment when the modify dialog opens and sent with the modify request. It is cleared when
     * that image is removed or a new crop replaces it.
     */
    private String selectedCommentText = "", commentImageUrl = "";
    private int selectedCommentPosition;
    private EditText modifyCommentET, commentRegiET;
    private ImageView modifyCommentImage, modifyCommentImageRemove, commentImage, commentImageRemove;
    private FrameLayout modifyCommentImageLayout, writeImageLayout;
    private Dialog modifyCommentDialog, commentRegiDialog, commentModeDialog;
    private ImageView fullImageView;
    private Dialog fullImageDialog, warningDialog, requestEmptyDialog, myReceiveListDialog, contractDialog;
    private TextView warningDate, warningMsg;
    /**
     * Rows for the post list dialog. The list is created together with receiveAdapter on the first
     * row of the first list response, then cleared and refilled on later responses.
     */
    private ArrayList<TempVO> receiveList;
    private MyReceiveAdapter receiveAdapter;
    private RecyclerView myReceiveRecycler;
    private String nickname, location;
    private LoginDialog loginDialog;
    private LinearLayout chatLayout, phoneLayout, smsLayout, doneLayout, clearLayout;
    /**
     * Receives taps and refresh events from the comment page. The same instance is given both to a
     * freshly created page and to a restored one.
     */
    private OnCommentListener commentListener = new OnCommentListener() {
        @Override
        public void onCommentSelected(CommentVO _comment, int position) {
            Utils.logDebug("comment Click");
            int writerNo = _comment.memberNo;
            selectedComment = null;
            if(_comment.status == 1) {
                selectedComment = _comment;
                selectedCommentNo = _comment.no;
                Utils.logDebug("\ub313\uae00 \uc218\uc815, \ub300\ub313\uae00, \uc0ad\uc81c \uc9c4\ud589 \uc804 \ud574\ub2f9 \ucf54\uba58\ud2b8 = " + selectedCommentNo);
                selectedCommentText = _comment.content;
                selectedCommentPosition = position;
                if(Integer.toString(writerNo).equals(AppApplication.getUserNo())) {
                    Utils.logDebug("\ub0b4 \ub313\uae00\uc784 \uc218\uc815 \ubc0f \uc0ad\uc81c\ub9cc \uc9c4\ud589\ud568");
                    commentModeDialog.show();
                } else {
                    Utils.logDebug("\ub300\ub313\uae00\uc744 \uc2dc\uc791\ud55c\ub2e4.");
                    commentRegiET.setText("");
                    commentRegiDialog.show();
                }
            }
        }

        @Override
        public void onCommentRefresh() {
            Utils.logDebug("Regi Finish");
            imageUri = null;

            File boastCommentModifyImg = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if(boastCommentModifyImg.exists()) boastCommentModifyImg.delete();

            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            setCommentImageVisible(commentPhotoTarget, false);
        }
    };
    private int newsCount = 0;
    private Dialog doingModeDialog, cancelConfirmDialog, completeConfirmDialog;
    private boolean favoriteBusy = false;
    private boolean authBusy = false;
    private int targetNo = 0, targetMemberId = 0;
    private String phoneNumber = "";

    /**
     * First step of the chat and apply buttons, which checks the user's authentication on the
     * server. Only a result of 100 moves on to requestPossibleTrade with the same type; any other
     * result shows authNeedDialog. authBusy blocks repeat taps until one of the three callbacks
     * clears it.
     */
    private void verifyAuthThenChat(final int _type) {
        if(!authBusy) {
            authBusy = true;
            loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/memberAuthCheck", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/memberAuthCheck", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    authBusy = false;
                    loadingDialog.dismiss();
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    authBusy = false;
                    // The result is acted on only while the bound view is non-null, and the
                    // loading dialog is closed inside this check.
                    if(mFavoriteP != null) {
                        loadingDialog.dismiss();
                        int result = response.optInt("result", 0);
                        if(result == 100) {
                            requestPossibleTrade(_type);
                        } else {
                            authNeedDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    authBusy = false;
                    loadingDialog.dismiss();
                    // The string failure path hands off to the shared auth error handler instead
                    // of showing the connection toast; every request in this class follows the
                    // same split.
                    AppApplication.onAuthError(getApplicationContext());
                }
            });

        }
    }

    /**
     * Clears the photo of one comment target. Type 0 deletes the camera capture file and blanks
     * the bottom bar preview; types 1 and 2 delete the same modify file and blank the modify or
     * reply dialog preview. Types 0 to 2 also clear imageUri and empty the loader's disk and
     * memory caches, so a later image under the same file name is not served from cache. Any other
     * value only clears commentImageUrl.
     */
    private void resetCommentImage(int _type) {
        commentImageUrl = "";
        if(_type == 0) {
            imageUri = null;

            File boastCommentModifyImg = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if(boastCommentModifyImg.exists()) boastCommentModifyImg.delete();

            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

        } else if(_type == 1) {
            imageUri = null;
            File boastCommentModifyImg = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if(boastCommentModifyImg.exists()) boastCommentModifyImg.delete();
            ImageLoader.getInstance().displayImage("", modifyCommentImage, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if(_type == 2) {
            imageUri = null;
            File boastCommentModifyImg = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if(boastCommentModifyImg.exists()) boastCommentModifyImg.delete();
            ImageLoader.getInstance().displayImage("", commentImage, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * Opens the in-app photo picker limited to one picture. Its result arrives under REQUEST_ALBUM
     * as a file path in the "photo" extra.
     */
    private void openAlbum() {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Makes sure the folder exists and asks the camera app to write the full picture into a fixed
     * capture file. It stores that file's URI in imageUri before launching, because
     * onActivityResult reads the picture through imageUri.
     */
    private void openCamera() {
        File boast_path = new File(Constants.boastDir);
        if(!boast_path.exists()) boast_path.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photo = new File(Constants.boastDir, "/TEMP_IMAGE_COMMENT.cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        imageUri = Uri.fromFile(photo);
        startActivityForResult(intent, REQUEST_CAMERA_PERMISSION);
    }

    /**
     * Asks the server whether the action is allowed; the server echoes the action back in "t".
     * With result 100 and t 0 it opens a new chat for this record. With result 100 and any other t
     * it lists the posts from "rList" in a dialog, or shows the empty dialog when there are none.
     * Result 101 shows the server's message, and other results change nothing.
     */
    private void requestPossibleTrade(final int _type) {
        if(!isLoading) {
            setLoading(true);
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("temp", tempNo);
            params.put("t", _type);
            params.put("type", 0);
            HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/temp/possible", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/temp/possible", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    setLoading(false);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setLoading(false);
                    if(mFavoriteN != null) {
                        int result = response.optInt("result", 0);
                        int t = response.optInt("t", 0);
                        if(result == 100) {
                            if(t == 0) {
                                Intent intent = new Intent(TempDoingSendActivity.this, ChatActivity.class);
                                intent.putExtra("trade", tempNo);
                                // The "first", "type" and "detailType" extras are fixed values,
                                // and the title is read from the header view that loadTempInfo
                                // filled.
                                intent.putExtra("targetMb", targetMemberNo);
                                intent.putExtra("first", 1);
                                intent.putExtra("type", 1);
                                intent.putExtra("detailType", 0);
                                intent.putExtra("title", mTitleTV.getText().toString());
                                startActivity(intent);
                            } else {
                                // Old rows are removed before the new response is added, so
                                // repeated taps do not stack duplicate rows.
                                if(receiveList != null && receiveList.size() > 0 && receiveAdapter != null) {
                                    receiveList.clear();
                                    receiveAdapter.notifyDataSetChanged();
                                }


                                try {
                                    JSONArray joa = response.getJSONArray("rList");
                                    if(joa != null && joa.length() > 0) {
                                        Utils.logDebug("joa string = " + joa.toString());
                                        for(int e = 0; e < joa.length(); e++) {
                                            JSONObject jo = joa.getJSONObject(e);
                                            int no = jo.optInt("temp", 0);
                                            int tradeType = jo.optInt("status", 0);
                                            String imgUrl = Utils.sanitizeStringValue(jo.optString("image", ""));
                                            String title = Utils.sanitizeStringValue(jo.optString("title", ""));
                                            Date nowDate = new Date();
                                            // The date arrives as an object whose "time" field
                                            // holds epoch milliseconds. A missing "date" object
                                            // throws and sends the flow to the catch.
                                            long longDate_ = jo.getJSONObject("date").optLong("time", 0);
                                            SimpleDateFormat simpleDateformat = new SimpleDateFormat("yy.MM.dd.");
                                            String regDate = "";
                                            // Both dates are formatted with the same
                                            // year-month-day pattern, so the test is per calendar
                                            // day in the device time zone. A row from today shows
                                            // as hours and minutes, and any other row shows as
                                            // two-digit year, month and day.
                                            if(simpleDateformat.format(nowDate).equals(simpleDateformat.format(new Date(longDate_)))) {
                                                SimpleDateFormat simpleDateformat_ = new SimpleDateFormat("HH:mm");
                                                regDate = simpleDateformat_.format(longDate_);
                                            } else regDate = simpleDateformat.format(longDate_);

                                            TempVO vo = new TempVO(no, tradeType, imgUrl, title, regDate);
                                            // The adapter and its vertical layout manager are
                                            // attached once, on the first row ever parsed, and
                                            // later lists reuse them.
                                            if(receiveAdapter == null) {
                                                receiveList = new ArrayList<>();
                                                receiveAdapter = new MyReceiveAdapter();
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                myReceiveRecycler.setLayoutManager(layoutManager);
                                                myReceiveRecycler.setAdapter(receiveAdapter);
                                            }
                                            receiveList.add(vo);
                                            receiveAdapter.notifyItemInserted(receiveList.size() - 1);
                                        }
                                        // The list dialog is shown only when "rList" held at least
                                        // one row.
                                        myReceiveListDialog.show();
                                    } else requestEmptyDialog.show();
                                } catch (JSONException e) {
                                    requestEmptyDialog.show();
                                    e.printStackTrace();
                                }


                            }
                        } else if(result == 101) {
                            String _message = response.optString("resultMsg");
                            Toast.makeText(getApplicationContext(), _message, Toast.LENGTH_LONG).show();
                        }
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
     * Creates each dialog once and wires its buttons. It must run before loadTempInfo and before
     * any click, since response handlers and listeners use these fields directly.
     */
    private void initDialogs() {
        loadingDialog = Utils.createLoadingDialog(this);
        askDialog = new Dialog(this, R.style.PopupDialog);
        askDialog.setContentView(R.layout.dialog_buy_ask);
        askDialog.setCancelable(false);
        // The check box in askDialog: the ok button calls requestJoin only when it is checked, and
        // otherwise shows a toast.
        accessCheckBox = askDialog.findViewById(R.id.accessCheck);

        askDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
            }
        });

        askDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!accessCheckBox.isChecked()) Toast.makeText(getApplicationContext(), "\uc704 \ub0b4\uc6a9\uc744 \uc77d\uc73c\uc2dc\uace0 \ub3d9\uc758\ud558\uc154\uc57c \uc785\uc591 \uc2e0\uccad\uc774 \uac00\ub2a5\ud569\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
                else requestJoin();
            }
        });

        // Shown when the auth check does not return 100. Its ok button closes it and opens
        // MyInfoActivity.
        authNeedDialog = Utils.createAuthPhoneDialog(this, "\ubb38\uc758 \ubc0f \uc785\uc591\uc2e0\uccad\uc740 \ud734\ub300\ud3f0 \uc778\uc99d\uc774 \ud544\uc694\ud569\ub2c8\ub2e4.");

        authNeedDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authNeedDialog.dismiss();
            }
        });

        authNeedDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authNeedDialog.dismiss();
                startActivity(new Intent(TempDoingSendActivity.this, MyInfoActivity.class));
            }
        });

        // Owner menu. Modify first asks the server through checkUpdateStatus, update calls
        // updateTradeTime, and delete goes through deleteConfirmDialog. The complete item only
        // closes the menu.
        settingDialog = new Dialog(this, R.style.PopupDialog);
        settingDialog.setContentView(R.layout.dialog_boast_setting);

        settingDialog.findViewById(R.id.modifyLayout).setVisibility(View.VISIBLE);
        settingDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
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
            }
        });
        settingDialog.findViewById(R.id.updateLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                updateTradeTime();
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

        // Confirmation before removeTrade; only the second button starts the request.
        deleteConfirmDialog = new Dialog(this, R.style.PopupDialog);
        deleteConfirmDialog.setContentView(R.layout.dialog_text_notice);
        TextView text = deleteConfirmDialog.findViewById(R.id.text);
        text.setText("\uc815\ub9d0\ub85c \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");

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
                loadingDialog.show();
                removeTrade();
            }
        });

        new ShareDialog(this, R.style.PopupDialog);

        // Photo source chooser. On Android 6.0 and later, both the camera and the album item need
        // the camera and storage permissions. If either is missing, the click only requests them
        // under REQUEST_CAMERA_PERMISSION and opens nothing.
        photoSelectDialog = Utils.createPhotoModeDialog(this);
        photoSelectDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                    }
                } else {
                    openCamera();
                }
            }
        });

        photoSelectDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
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

        // A plain comment dialog whose ok button checks that text was typed before closing.
        commentDialog = new Dialog(this, R.style.PopupDialog);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(R.layout.dialog_comment_regi);
        commentET = commentDialog.findViewById(R.id.comment);

        commentDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });

        commentDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentET.getText().toString();
                if(content == null || content.equals("")) Toast.makeText(getApplicationContext(), "\ub313\uae00\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_LONG).show();
                else commentDialog.dismiss();
            }
        });

        // Reply dialog, opened from onCommentSelected for someone else's comment.
        commentRegiDialog = new Dialog(this, R.style.PopupDialog);
        commentRegiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentRegiDialog.setContentView(R.layout.dialog_comment_regi);
        commentRegiET = commentRegiDialog.findViewById(R.id.comment);

        commentRegiDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentRegiDialog.dismiss();
            }
        });

        commentRegiDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentRegiET.getText().toString();
                if(content == null || content.equals("")) Toast.makeText(getApplicationContext(), "\ub313\uae00\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_LONG).show();
                else {
                    // Sends with mode 0, the dialog's photo target, no existing image URL, the
                    // picked photo and selectedCommentNo. The modify dialog uses mode 1 and delete
                    // uses mode 2. resetCommentImage(2) then drops imageUri, so the photo is not
                    // reused by the next send.
                    commentFragment.sendComment(0, content, commentPhotoTarget, "", imageUri, selectedCommentNo);
                    commentRegiDialog.dismiss();
                    resetCommentImage(2);
                }
            }
        });

        commentImage = commentRegiDialog.findViewById(R.id.commentImage);
        commentImageRemove = commentRegiDialog.findViewById(R.id.commentImageRemove);
        writeImageLayout = commentRegiDialog.findViewById(R.id.commentImageLayout);

        // The reply photo goes to target 2 and, unlike the chooser, opens the album rather than
        // the camera once permissions are granted.
        commentRegiDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPhotoTarget = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        // Removing the reply photo hides its preview and resets target 2, which also clears
        // imageUri.
        commentRegiDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.logDebug("\ub9ac\ub313\uae00 \uc774\ubbf8\uc9c0\ub97c \uc0ad\uc81c\ud569\ub2c8\ub2e4.");
                commentImageUrl = "";
                ImageLoader.getInstance().displayImage("", commentImage, AppApplication.plainImageOptions);
                writeImageLayout.setVisibility(View.GONE);
                resetCommentImage(2);
            }
        });

        // Same layout as the reply dialog with the button text changed. It is opened from the mode
        // dialog after being prefilled.
        modifyCommentDialog = new Dialog(this, R.style.PopupDialog);
        modifyCommentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        modifyCommentDialog.setContentView(R.layout.dialog_comment_regi);

        Button ok = modifyCommentDialog.findViewById(R.id.ok);
        ok.setText("\ub313\uae00 \uc218\uc815");

        modifyCommentET = modifyCommentDialog.findViewById(R.id.comment);

        modifyCommentDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCommentDialog.dismiss();
            }
        });

        modifyCommentDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = modifyCommentET.getText().toString();
                if(content == null || content.equals("")) Toast.makeText(getApplicationContext(), "\ub313\uae00\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_LONG).show();
                else {
                    // Mode 1 sends both the kept server image URL and any newly cropped photo.
                    // After a new crop commentImageUrl is empty, so only the new photo is carried.
                    commentFragment.sendComment(1, content, commentPhotoTarget, commentImageUrl, imageUri, selectedCommentNo);
                    modifyCommentDialog.dismiss();
                    commentRegiDialog.dismiss();
                }
            }
        });

        modifyCommentImage = modifyCommentDialog.findViewById(R.id.commentImage);
        modifyCommentImageRemove = modifyCommentDialog.findViewById(R.id.commentImageRemove);
        modifyCommentImageLayout = (FrameLayout)modifyCommentDialog.findViewById(R.id.commentImageLayout);

        // The modify photo goes to target 1. Every target other than 0 crops into the same modify
        // crop file.
        modifyCommentDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPhotoTarget = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        // Clearing commentImageUrl means the modify request no longer carries the existing image
        // URL. resetCommentImage(1) also drops any newly picked photo.
        modifyCommentDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentImageUrl = "";
                ImageLoader.getInstance().displayImage("", modifyCommentImage, AppApplication.plainImageOptions);
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                modifyCommentImageLayout.setVisibility(View.GONE);
                resetCommentImage(1);
            }
        });

        // Chooser for the user's own comment. Modify prefills the edit dialog from the stored text
        // and image, and delete sends mode 2 with only selectedCommentNo.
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
                    // An image URL equal to the empty string or the text "null" counts as no
                    // image, which hides the preview and clears commentImageUrl.
                    if(!vo.imageUrl.equals("") && !vo.imageUrl.equals("null")) {
                        ImageLoader.getInstance().displayImage(vo.imageUrl, modifyCommentImage, AppApplication.plainImageOptions);
                        modifyCommentImageLayout.setVisibility(View.VISIBLE);
                        commentImageUrl = vo.imageUrl;
                    } else {
                        modifyCommentImageLayout.setVisibility(View.GONE);
                        commentImageUrl = "";
                    }
                    modifyCommentDialog.show();
                }
            }
        });

        commentModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentFragment.sendComment(2, "", 0, "", null, selectedCommentNo);
                commentModeDialog.dismiss();
                commentRegiDialog.dismiss();
            }
        });

        commentModeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModeDialog.dismiss();
            }
        });

        fullImageDialog = new Dialog(this, R.style.PopupDialog);
        fullImageDialog.setContentView(R.layout.dialog_image);

        WindowManager.LayoutParams params = fullImageDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        fullImageDialog.getWindow().setAttributes(params);

        fullImageView = fullImageDialog.findViewById(R.id.image);

        fullImageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullImageDialog.dismiss();
            }
        });

        // Not cancelable, so only its ok button closes it. loadTempInfo fills the date and message
        // before showing it.
        warningDialog = new Dialog(this, R.style.PopupDialog);
        warningDialog.setContentView(R.layout.dialog_warning);

        warningDialog.setCancelable(false);

        warningDate = warningDialog.findViewById(R.id.date);
        warningMsg = warningDialog.findViewById(R.id.msg);

        warningDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });

        // Shown when no posts came back in "rList". Its ok button opens TempReceiveWriteActivity
        // with amountType and detail 1 under request code 5000.
        requestEmptyDialog = new Dialog(this, R.style.PopupDialog);
        requestEmptyDialog.setContentView(R.layout.dialog_temp_request_regi);

        requestEmptyDialog.setCancelable(false);

        TextView desc = requestEmptyDialog.findViewById(R.id.desc);
        desc.setText("\ub4f1\ub85d\ud574\ub193\uc73c\uc2e0 \uc694\uccad\ubc1b\uc544\uc694 \uae00\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uae00\uc744 \ub4f1\ub85d\ud558\ub7ec \uac00\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");

        requestEmptyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestEmptyDialog.dismiss();
            }
        });

        requestEmptyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestEmptyDialog.dismiss();
                startActivityForResult(new Intent(TempDoingSendActivity.this, TempReceiveWriteActivity.class).putExtra("type", amountType).putExtra("detail", 1), 5000);
            }
        });

        // Holds myReceiveRecycler, whose adapter is attached when the first list is parsed.
        myReceiveListDialog = new Dialog(this, R.style.PopupDialog);
        myReceiveListDialog.setCancelable(false);
        myReceiveListDialog.setContentView(R.layout.dialog_temp_my_receive_list);

        myReceiveRecycler = myReceiveListDialog.findViewById(R.id.listView);

        myReceiveListDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myReceiveListDialog.dismiss();
            }
        });

        // Contact choices built from tgInfo. Chat passes trade -1, targetMemberId and first -10;
        // call and SMS use phoneNumber, which stays empty when tgInfo was missing, so the dialer
        // opens without a number.
        contractDialog = new Dialog(this, R.style.PopupDialog);
        contractDialog.setContentView(R.layout.dialog_contract);

        chatLayout = (LinearLayout)contractDialog.findViewById(R.id.chatLayout);
        phoneLayout = (LinearLayout)contractDialog.findViewById(R.id.phoneLayout);
        smsLayout = (LinearLayout)contractDialog.findViewById(R.id.smsLayout);
        doneLayout = (LinearLayout)contractDialog.findViewById(R.id.doneLayout);
        clearLayout = (LinearLayout)contractDialog.findViewById(R.id.clearLayout);

        contractDialog.findViewById(R.id.chatLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contractDialog.dismiss();

                Intent intent = new Intent(TempDoingSendActivity.this, ChatActivity.class);
                intent.putExtra("trade",  -1);
                intent.putExtra("targetMb",  targetMemberId);
                intent.putExtra("first", -10);

                startActivity(intent);
            }
        });

        contractDialog.findViewById(R.id.phoneLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contractDialog.dismiss();

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        });

        contractDialog.findViewById(R.id.smsLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contractDialog.dismiss();

                // The SMS intent uses the messaging MIME type, with the number in "address" and an
                // empty body.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtra("address", phoneNumber);
                intent.putExtra("sms_body", "");
                intent.setType("vnd.android-dir/mms-sms");
                startActivity(intent);
            }
        });

        contractDialog.findViewById(R.id.doneLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        contractDialog.findViewById(R.id.clearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        contractDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contractDialog.dismiss();
            }
        });

        // Menu for the bottom complete button. Each choice goes through its own confirmation
        // dialog before completeDoingStatus or cancelDoingStatus runs.
        doingModeDialog = new Dialog(this, R.style.PopupDialog);
        doingModeDialog.setContentView(R.layout.dialog_temp_doing_mode);

        doingModeDialog.findViewById(R.id.completeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.logDebug("\uc784\ubcf4/\uc704\ud0c1\uc744 \uc644\ub8cc\ucc98\ub9ac\ud569\ub2c8\ub2e4.");
                doingModeDialog.dismiss();
                completeConfirmDialog.show();
            }
        });

        doingModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.logDebug("\uc784\ubcf4/\uc704\ud0c1\uc744 \ucde8\uc18c\ud569\ub2c8\ub2e4.");
                doingModeDialog.dismiss();
                cancelConfirmDialog.show();
            }
        });

        doingModeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doingModeDialog.dismiss();
            }
        });

        completeConfirmDialog = new Dialog(this, R.style.PopupDialog);
        completeConfirmDialog.setContentView(R.layout.dialog_text_notice);
        TextView textC = completeConfirmDialog.findViewById(R.id.text);
        textC.setText("\uc815\ub9d0 \uc784\ubcf4/\uc704\ud0c1\ub97c \uc644\ub8cc\ub85c \ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");

        completeConfirmDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);

        completeConfirmDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeConfirmDialog.dismiss();
            }
        });

        completeConfirmDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeConfirmDialog.dismiss();
                Utils.logDebug("\uc784\ubcf4 \uc704\ud0c1\uc744 \uc885\ub8cc\ud569\ub2c8\ub2e4");
                completeDoingStatus();
            }
        });

        cancelConfirmDialog = new Dialog(this, R.style.PopupDialog);
        cancelConfirmDialog.setContentView(R.layout.dialog_text_notice);
        TextView textG = cancelConfirmDialog.findViewById(R.id.text);
        textG.setText("\uc815\ub9d0 \uc784\ubcf4/\uc704\ud0c1\uc744 \ucde8\uc18c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?\n\uc0c1\ub300\ubc29\uc5d0\uac8c\ub3c4 \ucde8\uc18c \uc694\uccad\uc744 \ud574\uc8fc\uc138\uc694.\n\ubb38\uc81c \ubc1c\uc0dd\uc2dc \ubb38\uc758\ud558\uae30\ub97c \ud1b5\ud574 \ubb38\uc758\ud574\uc8fc\uc138\uc694.");

        cancelConfirmDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);

        cancelConfirmDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelConfirmDialog.dismiss();
            }
        });

        cancelConfirmDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelConfirmDialog.dismiss();
                cancelDoingStatus();
                Utils.logDebug("\uc784\ubcf4 \uc704\ud0c1\uc744 \ucde8\uc18c\ud569\ub2c8\ub2e4.");
            }
        });
    }

    /**
     * Sends the chosen row's number as "my" and this record as "tg". Result 100 shows a fixed
     * toast, and any other result shows the server's "resultMsg", which may be empty.
     */
    private void requestTempRequest (int _favoriteNo) {
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("tg", tempNo);
        params.put("my", _favoriteNo);
        params.put("tp", 0);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/temp/request", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/temp/request", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                loadingDialog.hide();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                setLoading(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                loadingDialog.hide();
                int result = response.optInt("result", 0);
                if(result == 100) {
                    Utils.showToast(getApplicationContext(), "\uc2e0\uccad\uc774 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                } else {
                    String _message = response.optString("resultMsg", "");
                    Utils.showToast(getApplicationContext(), _message);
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
     * Same request as completeDoingStatus except that "cp" is 1 instead of 0. "my" is this record
     * and "tg" is targetNo from tgInfo, which is 0 if tgInfo was missing. The server's message is
     * shown whatever the result code.
     */
    private void cancelDoingStatus() {
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("my", tempNo);
        params.put("tg", targetNo);
        params.put("tp", 0);
        params.put("cp", 1);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/temp/doingStatus", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/temp/doingStatus", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                loadingDialog.hide();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                setLoading(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                loadingDialog.hide();
                String _message = response.optString("resultMsg", "");
                Utils.showToast(getApplicationContext(), _message);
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
     * Counterpart of cancelDoingStatus with "cp" 0. The server's message is shown for any result.
     */
    private void completeDoingStatus() {
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("my", tempNo);
        params.put("tg", targetNo);
        params.put("tp", 0);
        params.put("cp", 0);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/temp/doingStatus", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/temp/doingStatus", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                loadingDialog.hide();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                setLoading(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String _message = response.optString("resultMsg", "");
                Utils.showToast(getApplicationContext(), _message);
                loadingDialog.hide();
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
     * Fetches the record and fills the screen, with no loading dialog. The response is parsed in
     * three independent try blocks. A missing "content" array or "tgInfo" object is only logged,
     * but a missing "info" object shows a toast and finishes the activity. Each successful
     * response builds the pager anew, including reloads triggered by result code 1000.
     */
    private void loadTempInfo() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("temp", tempNo);
        params.put("news", newsCount);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/temp/getSendDoingInfo", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/temp/getSendDoingInfo", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Info Response = " + response.toString());
                // Parsing runs only while the bound view is non-null.
                if(mSettingIB != null) {
                    try {
                        JSONArray _contentArray = response.getJSONArray("content");
                        if(_contentArray != null && _contentArray.length() > 0) contentJsonArray = _contentArray;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject tempInfo = response.getJSONObject("info");
                        targetMemberNo = tempInfo.optInt("tm", 0);

                        // The favorite button is hidden as soon as info is present.
                        mFavoriteN.setVisibility(View.INVISIBLE);

                        String imageUrl = Utils.sanitizeString(tempInfo.optString("image", ""));
                        mainImageUrl = imageUrl;
                        int type = tempInfo.optInt("type", 0);
                        amountType = tempInfo.optInt("amtp", 0);
                        String name = Utils.sanitizeString(tempInfo.optString("name", ""));
                        String age = Utils.sanitizeString(tempInfo.optString("age", ""));
                        String weight = Utils.sanitizeString(tempInfo.optString("weight", ""));
                        int sex = tempInfo.optInt("sex", 0);
                        int neuter = tempInfo.optInt("neuter", 0);
                        String feature = Utils.sanitizeString(tempInfo.optString("feature", ""));
                        String vac = Utils.sanitizeString(tempInfo.optString("vac", ""));
                        String startDate = Utils.sanitizeStringValue(tempInfo.optString("startDate", ""));
                        String endDate = Utils.sanitizeStringValue(tempInfo.optString("endDate", ""));
                        String location = Utils.sanitizeString(tempInfo.optString("location", ""));
                        String price = Utils.sanitizeString(tempInfo.optString("price", ""));
                        String sendF = Utils.sanitizeStringValue(tempInfo.optString("sendF", ""));
                        String sendS = Utils.sanitizeStringValue(tempInfo.optString("sendS", ""));
                        String sendO = Utils.sanitizeStringValue(tempInfo.optString("sendO", ""));
                        String sendV = Utils.sanitizeStringValue(tempInfo.optString("sendV", ""));
                        // amtp is read twice: into amountType for the write screen and into
                        // infoVO.type for the info page.
                        int amtp = tempInfo.optInt("amtp", 0);
                        String tgTime = Utils.sanitizeStringValue(tempInfo.optString("tgTime", ""));
                        String other = Utils.sanitizeString(tempInfo.optString("other",""));
                        String race = Utils.sanitizeString(tempInfo.optString("race", ""));
                        int state = tempInfo.optInt("state", 0);
                        String title = Utils.sanitizeString(tempInfo.optString("title", ""));
                        String phone = Utils.sanitizeString(tempInfo.optString("phone", ""));

                        mTitleTV.setText(title);
                        tempTitle = title;

                        // The field keeps the raw location text, while the local location stored
                        // in infoVO.area went through sanitizeString.
                        TempDoingSendActivity.this.location = tempInfo.optString("location", "");

                        // The header image is a square whose side is the screen width divided by
                        // 2.5, truncated; a 1080-pixel-wide screen gives 432 by 432.
                        int width = Utils.getScreenWidth(getApplicationContext());
                        double mainDev = width;
                        int imgSize = (int)(mainDev/2.5);
                        mMainIV.getLayoutParams().width = imgSize;
                        mMainIV.getLayoutParams().height = imgSize;
                        ImageLoader.getInstance().displayImage(imageUrl, mMainIV, AppApplication.customRoundOptions);

                        mMainNameTV.setText(name);
                        // The view bound to mainRace shows the gender text for "sex", and the one
                        // bound to mainSex shows a neuter text. Neuter values 0 and 1 pick the
                        // first two strings, and any other value picks the third.
                        mMainRaceTV.setText(Utils.getGenderText(sex));
                        mMainAgeTV.setText(age);
                        mMainSexTV.setText(neuter == 0 ? "\uc911\uc131\ud654 O" : neuter == 1 ? "\uc911\uc131\ud654 X" : "\uc911\uc131\ud654 \uc54c\uc218\uc5c6\uc74c");

                        mMainPriceTV.setText(Utils.sanitizeStringValue(price));

                        // type 0 picks one label and any other value the second, and the layout
                        // holding it is made visible either way.
                        if(type == 0) mSafeTextTV.setText("\uc784\uc2dc\ubcf4\ud638");
                        else mSafeTextTV.setText("\uc704\ud0c1");
                        mSafeLayout.setVisibility(View.VISIBLE);

                        // animalVO feeds the profile page and infoVO the information page. Both
                        // are new objects on each load, and only pages created afterwards see
                        // them.
                        animalVO = new TempVO();
                        animalVO.name = name;
                        animalVO.age = age;
                        animalVO.sex = sex;
                        animalVO.weight = weight;
                        animalVO.neuter = neuter;
                        animalVO.feature = feature;
                        animalVO.vaccination = vac;

                        infoVO = new TempVO();
                        infoVO.type = amtp;
                        infoVO.startDate = startDate;
                        infoVO.endDate = endDate;
                        infoVO.area = location;
                        infoVO.price = price;
                        infoVO.supFood = sendF;
                        infoVO.supSand = sendS;
                        infoVO.supOther = sendO;
                        infoVO.supVac = sendV;
                        infoVO.togetherTime = tgTime;
                        int count = tempInfo.optInt("count", 0);
                        infoVO.amount = count;
                        String evCondition = Utils.sanitizeStringValue(tempInfo.optString("evCondi", ""));
                        String condition = Utils.sanitizeStringValue(tempInfo.optString("condi", ""));

                        infoVO.evCondition = evCondition;
                        infoVO.condition = condition;

                        // show the warning popup when the post carries a warning
                        int wr = tempInfo.optInt("wr", 0);
                        // When "wrStart" is empty, only the end date is shown; otherwise the start
                        // and end are joined with a tilde.
                        if(wr > 0) {
                            String wrStart = Utils.sanitizeStringValue(tempInfo.optString("wrStart", ""));
                            String wrEnd = Utils.sanitizeStringValue(tempInfo.optString("wrEnd", ""));
                            String wrMsg = Utils.sanitizeStringValue(tempInfo.optString("wrMsg", ""));

                            // warningDate is null only if initDialogs has not run.
                            if(warningDate != null) {
                                final String date;
                                if(wrStart.equals("")) date = "\uacbd\uace0\uc77c : " + wrEnd + "\uae4c\uc9c0";
                                else date = "\uacbd\uace0\uc77c : " + wrStart + " ~ " + wrEnd;

                                warningDate.setText(date);
                                warningMsg.setText(wrMsg);

                                warningDialog.show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "\ud574\ub2f9 \uac8c\uc2dc\uae00\uc758 \uc815\ubcf4\ub97c \uac00\uc838\uc624\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    try {
                        // tgInfo supplies the other side's numbers and contact. targetNo is used
                        // by the status requests and the board button, targetMemberId by the chat
                        // item, and phoneNumber by call and SMS. Missing keys fall back to 0 or
                        // empty text.
                        JSONObject tgInfo = response.getJSONObject("tgInfo");
                        targetNo = tgInfo.optInt("tg", 0);
                        targetMemberId = tgInfo.optInt("tgm", 0);
                        phoneNumber = tgInfo.optString("p", "");
                        nickname = tgInfo.optString("nick", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // initViewPager is posted to the main looper, so it runs after this callback
                    // returns and after the VOs and content array above are set.
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            initViewPager();
                        }
                    });

                    // Both data layouts were hidden in onCreate and become visible only once a
                    // response has been parsed.
                    mBottomLayout.setVisibility(View.VISIBLE);

                    if(Integer.toString(targetMemberNo).equals(AppApplication.getUserNo())) {
                    }

                    mDataLayout.setVisibility(View.VISIBLE);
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
     * Deletes the record on the server, refusing a tempNo of 0 or -1 locally with a toast. Result
     * 100 shows a toast and closes the screen, and 101, 102 and 103 each show their own toast.
     * Other codes show nothing, and every response is logged.
     */
    private void removeTrade() {
        if((tempNo == 0 || tempNo == -1)) Toast.makeText(getApplicationContext(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
        else {
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tempNo);

            loadingDialog.show();
            HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/requestRemoveTd", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/requestRemoveTd", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                        super.onFailure(statusCode, headers, throwable, response);
                        loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if(loadingDialog != null) loadingDialog.dismiss();

                    int result = response.optInt("result", 0);

                    switch(result) {
                        case 100:
                            Toast.makeText(getApplicationContext(), "\ubd84\uc591 \uac8c\uc2dc\uae00\uc774 \uc0ad\uc81c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
                            finish();
                            break;
                        case 101:
                            Toast.makeText(getApplicationContext(), "\uc798\ubabb\ub41c \uc811\uadfc\uc785\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
                            break;
                        case 102:
                            Toast.makeText(getApplicationContext(), "\uac70\ub798\uc804\uc778 \ubd84\uc591 \uac8c\uc2dc\uae00\ub9cc \uc0ad\uc81c\ub97c \ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
                            break;
                        case 103:
                            Toast.makeText(getApplicationContext(), "\uc0ad\uc81c \uc911 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.\n\ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_LONG).show();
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
            });
        }
    }



    /**
     * Asks the server to update the record's time and shows the "msg" text of the reply. It does
     * nothing when loadingDialog has not been created.
     */
    private void updateTradeTime() {
        if(loadingDialog != null) {
            loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tempNo);

            HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/tradeTimeUpdate", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/tradeTimeUpdate", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if(loadingDialog != null) loadingDialog.dismiss();
                    String msg = response.optString("msg", "");
                    Utils.showToast(getApplicationContext(), msg);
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
     * Sends a join request for this record and refuses tempNo 0 with a toast. Result 100 shows one
     * fixed toast and closes askDialog if it is showing, 102 shows another, and any other code a
     * third.
     */
    private void requestJoin() {
        if(tempNo == 0) Toast.makeText(getApplicationContext(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.\n\uc774\uc804 \ud654\uba74\uc73c\ub85c \ub098\uac14\ub2e4\uac00 \ub2e4\uc2dc \ub4e4\uc5b4\uc640\uc11c \uc2e0\uccad\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_LONG).show();
        else {
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tempNo);

            loadingDialog.show();

            HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/requestJoin", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/requestJoin", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if(loadingDialog != null) loadingDialog.dismiss();
                    int result = response.optInt("result", 0);
                    if(result == 100) {
                        Toast.makeText(getApplicationContext(), "\uc785\uc591 \uc2e0\uccad\uc774 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\n\ubd84\uc591\uc790\uac00 \uc218\ub77d\ud558\uba74 \ubc14\ub85c \ubd84\uc591\uc774 \uc2dc\uc791\ub429\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
                        if(askDialog != null && askDialog.isShowing()) askDialog.dismiss();
                    } else if(result == 102) Toast.makeText(getApplicationContext(), "\uc774\ubbf8 \uc785\uc591 \uc2e0\uccad\uc744 \ud588\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
                    else Toast.makeText(getApplicationContext(), "\uc5d0\ub7ec\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_LONG).show();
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
     * Builds a new adapter each time it runs, so a reload recreates the pages with the latest VOs
     * and content.
     */
    private void initViewPager() {
        viewPagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Utils.logDebug("Position == " + position);
                // Pages 0 to 2 show the bottom action bar and hide the comment bar, and page 3
                // does the opposite.
                if(position == 0 || position == 1 || position == 2) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                    if(Integer.toString(targetMemberNo).equals(AppApplication.getUserNo()))  { }
                    if(mCommentLayout.getVisibility() == View.VISIBLE) {
                        mCommentLayout.setVisibility(View.GONE);
                    }
                } else if(position == 3) {
                    if(mBottomLayout.getVisibility() == View.VISIBLE) mBottomLayout.setVisibility(View.GONE);
                    if(mCommentLayout.getVisibility() == View.GONE) mCommentLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(viewPagerAdapter);
        // With four tabs, an offscreen limit of 3 keeps every page alive, so getItem(3) runs as
        // soon as the pager populates. That call assigns commentFragment; a page the system
        // restores (as after the screen turns) sets it in onAttachFragment.
        // Every sendComment call in the dialogs and the comment bar depends on it.
        mViewPager.setOffscreenPageLimit(3);
        // setupTabs must come after setupWithViewPager, which makes one tab per page, so
        // getTabAt(i) exists for each of the four titles.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String _error) {

    }

    /**
     * Single ButterKnife click handler. Favorite, comment send, chat and apply require login, and
     * otherwise show a toast and the login dialog.
     */
    @OnClick
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.favorite_n:
                // Value 1 is sent from the empty button and 0 from the filled one; the server's
                // result decides which button is shown afterwards.
                if(Utils.isLoggedIn()) requestFavorite(1);
                else showMemberOnlyMessage();
                break;
            case R.id.favorite_p:
                if(Utils.isLoggedIn()) requestFavorite(0);
                else showMemberOnlyMessage();
                break;
            case R.id.setting:
                if(settingDialog != null) settingDialog.show();
                break;
            case R.id.commentRegi:
                if(Utils.isLoggedIn()) {
                    // Empty text only shows a toast. Otherwise the keyboard is hidden, the field
                    // cleared, and the comment sent with mode 0, target 0, no image URL, the
                    // current imageUri and 0 as the last argument.
                    String comment = mCommentET.getText().toString();
                    if(comment.equals("")) Toast.makeText(getApplicationContext(), "\ub313\uae00\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_LONG).show();
                    else {
                        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);
                        mCommentET.setText("");
                        commentFragment.sendComment(0, comment, 0, "", imageUri, 0);
                    }
                } else showMemberOnlyMessage();
                break;
            case R.id.commentPhoto:
                // All three targets are reset before picking, so a photo left over in either
                // dialog cannot go out with the bottom comment. Target 0 then sends the crop
                // result to the bottom preview.
                resetCommentImage(1);
                resetCommentImage(2);
                resetCommentImage(0);
                commentPhotoTarget = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.commentImageRemove:
                resetCommentImage(0);
                setCommentImageVisible(0, false);
                break;
            case R.id.bottom_chat_layout:
                if(Utils.isLoggedIn()) {
                    // The chat button passes 0 and the apply button 1. requestPossibleTrade then
                    // branches on the value the server echoes back.
                    verifyAuthThenChat(0);
                } else {
                    showMemberOnlyMessage();
                }
                break;
            case R.id.bottom_buy_layout:
                if(Utils.isLoggedIn()) {
                    verifyAuthThenChat(1);
                } else {
                    showMemberOnlyMessage();
                }
                break;
            case R.id.bottom_call_layout:
                // The contact dialog opens without a login check.
                contractDialog.show();
                break;
            case R.id.bottom_board_layout:
                // Opens the other side's record by targetNo, which is 0 until tgInfo arrives.
                Intent intent = new Intent(TempDoingSendActivity.this, TempInfoReceiveActivity.class);
                intent.putExtra("temp", targetNo);
                startActivity(intent);
                break;
            case R.id.bottom_share_layout:
                Utils.showToast(getApplicationContext(), "\uc900\ube44 \uc911\uc785\ub2c8\ub2e4.");
                break;
            case R.id.bottom_complete_layout:
                if(doingModeDialog != null) doingModeDialog.show();
                break;
        }
    }

    /**
     * Order matters here. ButterKnife.bind fills the view fields, and the four titles must be in
     * tabTitles before the adapter counts pages. initDialogs must come before loadTempInfo because
     * its callbacks show those dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_temp_send_doing);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // 0 when the extra is missing; removeTrade and requestJoin refuse that value.
        tempNo = intent.getIntExtra("temp", 0);
        tabTitles.add("\uc18c\uac1c\uae00");
        intent.getIntExtra("type", 0);
        newsCount = intent.getIntExtra("news", 0);
        tabTitles.add("\ud504\ub85c\ud544");
        tabTitles.add("\uc815\ubcf4");
        tabTitles.add("\ub313\uae00");

        mDataLayout.setVisibility(View.GONE);
        mReportLayout.setVisibility(View.GONE);

        initDialogs();

        loadTempInfo();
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
     * Creates the login dialog once, on the first resume, and showMemberOnlyMessage depends on it.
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
     * State-saving pager adapter whose pages are made from the activity's fields at the moment
     * getItem runs. Page 1 gets animalVO, page 2 infoVO, and page 3 the comment page, which is
     * also stored in commentFragment. Page 0, or any other position, gets the content array.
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
                case 1:
                    return TempSendAnimalInfoFragment.newInstance(layoutInflater, animalVO);
                case 2:
                    return TempSendInfoFragment.newInstance(layoutInflater, infoVO);
                case 3:
                    commentFragment = TempSendCommentFragment.newInstance(layoutInflater, tempNo, commentListener);
                    return commentFragment;
                default:
                    return TradeContentFragment.newInstance(layoutInflater, contentJsonArray);
            }
        }
    }

    /**
     * Replaces each tab's default view with an inflated one carrying its title, and sets
     * layoutInflater first when it is still null.
     */
    private void setupTabs() {
        if(layoutInflater == null) layoutInflater = getLayoutInflater();
        for(int i=0; i<tabTitles.size(); i++) {
            View tab = layoutInflater.inflate(R.layout.tab_layout, null);
            TextView title = (TextView)tab.findViewById(R.id.title);
            title.setText(tabTitles.get(i));

            mTabLayout.getTabAt(i).setCustomView(tab);
        }
    }

    /**
     * Only records the flag that requestPossibleTrade checks.
     */
    private void setLoading(boolean _loading) {
        isLoading = _loading;
    }

    /**
     * Relies on onResume having already created loginDialog.
     */
    private void showMemberOnlyMessage() {
        Utils.showToast(getApplicationContext(), "\ud68c\uc6d0\ubd84\ub9cc \uc0ac\uc6a9\uc774 \uac00\ub2a5\ud569\ub2c8\ub2e4.");
        loginDialog.show();
    }

    /**
     * Asks whether the record may still be edited. Result 100 opens QnsdidModifyActivity with the
     * record number under request code 1000, and any other result shows a fixed toast.
     */
    private void checkUpdateStatus() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("td", tempNo);

        loadingDialog.show();
        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/updateStatusCheck", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/updateStatusCheck", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if(loadingDialog != null) loadingDialog.dismiss();
                int result = response.optInt("result", 0);
                if(result==100) {
                    Intent intent = new Intent(TempDoingSendActivity.this, QnsdidModifyActivity.class);
                    intent.putExtra("td", tempNo);
                    startActivityForResult(intent, 1000);
                } else  Toast.makeText(getApplicationContext(), "\ubd84\uc591 \uc804\uc758 \uac8c\uc2dc\uae00\ub9cc \uc218\uc815\uc774 \uac00\ub2a5\ud569\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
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
     * Three photo flows meet here. A camera capture under REQUEST_CAMERA_PERMISSION and an album
     * pick under REQUEST_ALBUM both start a square crop, and the crop result then shows the
     * picture in the target chosen by commentPhotoTarget.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture with a remembered imageUri continues; a cancelled capture
        // leaves imageUri pointing at the capture file.
        if(requestCode == REQUEST_CAMERA_PERMISSION && RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if (imageUri != null) {
                int orientation = 0;
                try {
                    // The EXIF orientation is read from the capture file and turned into degrees
                    // by Utils. A read failure is logged and leaves 0.
                    ExifInterface exif = new ExifInterface(imageUri.getPath());
                    int exifOrientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                    );
                    orientation = Utils.getExifRotationDegrees(exifOrientation);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                final File boast_path = new File(Constants.boastDir);
                if(!boast_path.exists()) boast_path.mkdirs();

                getContentResolver().notifyChange(imageUri, null);

                CropImage.ActivityBuilder builder = CropImage.activity(imageUri);

                builder.setGuidelines(CropImageView.Guidelines.ON);
                // Target 0 crops into the comment crop file, while targets 1 and 2 share the
                // modify crop file. The 500 by 500 ratio forces a square.
                builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + ((commentPhotoTarget == 0) ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));
                builder.setAspectRatio(500, 500);
                builder.start(this);
            }
        } else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // result of the crop screen
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // The source chooser is closed whatever the crop outcome.
            photoSelectDialog.dismiss();
            if(resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // The crop output becomes imageUri and is turned into a file URI string for the
                // loader. commentImageUrl is then cleared, so a modify no longer carries the old
                // server URL.
                imageUri = resultUri;
                String imageUrl = Uri.fromFile(new File(imageUri.getPath())).toString();

                // Target 0 fills the bottom preview, 1 the modify dialog, and any other value the
                // reply dialog.
                if(commentPhotoTarget == 0) ImageLoader.getInstance().displayImage(imageUrl, mCommentIV, AppApplication.plainImageOptions);
                else if(commentPhotoTarget == 1) ImageLoader.getInstance().displayImage(imageUrl, modifyCommentImage, AppApplication.plainImageOptions);
                else ImageLoader.getInstance().displayImage(imageUrl, commentImage, AppApplication.plainImageOptions);

                setCommentImageVisible(commentPhotoTarget, true);
                commentImageUrl = "";
            } else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                imageUri = null;
                result.getError();
            } else {
                imageUri = null;
            }
        } else if(requestCode == REQUEST_ALBUM) {
            if(data != null) {
                String path = data.getStringExtra("photo");
                // A null path, empty text or the text "null" is ignored and starts no crop.
                if(path != null && !path.equals("null") && !path.equals("")) {

                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(path)));

                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + ((commentPhotoTarget == 0) ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));
                    builder.setAspectRatio(500, 500);
                    builder.start(this);
                }
            }
        } else if (requestCode != REQUEST_WRITE || resultCode != 200) {
            // Reached for other request codes, except REQUEST_WRITE returning 200. Result code
            // 1000 reloads the record, and request 500 with result 100 or 200 is only logged.
            if (resultCode == 1000) {
                if(resultCode == 1000) {
                    loadTempInfo();
                }
            } else if (resultCode == 100 && requestCode == 500) {
                Utils.logDebug("ResultCode = 100");
                Utils.logDebug("RequestCode = 100");
            } else if (resultCode == 200 && requestCode == 500) {
                Utils.logDebug("\uae00\uc744 \ub4f1\ub85d\ud558\uace0 \ub3cc\uc544\uc654\uc2b5\ub2c8\ub2e4.");
            }
        }
    }

    /**
     * Shows or hides the preview frame of one target: 0 is the bottom bar, 1 the modify dialog, 2
     * the reply dialog. Other values do nothing.
     */
    private void setCommentImageVisible(int _target, boolean _visible) {
        if(_target == 0) {
            if(_visible) mCommentImageLayout.setVisibility(View.VISIBLE);
            else mCommentImageLayout.setVisibility(View.GONE);
        } else if(_target == 1) {
            if(_visible) modifyCommentImageLayout.setVisibility(View.VISIBLE);
            else modifyCommentImageLayout.setVisibility(View.GONE);
        } else if(_target == 2) {
            if(_visible) writeImageLayout.setVisibility(View.VISIBLE);
            else writeImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the favorite on the server, with favoriteBusy blocking repeat taps until a callback
     * clears it. Result 1 shows the filled button and any other result the empty one, each with
     * its own toast.
     */
    private void requestFavorite(int _favorite) {
        if(!favoriteBusy) {
            favoriteBusy = true;
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("favorite", _favorite);
            params.put("td", tempNo);

            HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/favorite", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/favorite", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    favoriteBusy = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    favoriteBusy = false;
                    if(mFavoriteN != null) {
                        int result = response.optInt("result", 0);
                        if(result == 1) {
                            mFavoriteN.setVisibility(View.GONE);
                            mFavoriteP.setVisibility(View.VISIBLE);
                            Toast.makeText(getApplicationContext(), "\ucc1c\ucd94\uac00!", Toast.LENGTH_LONG).show();
                        } else {
                            mFavoriteN.setVisibility(View.VISIBLE);
                            mFavoriteP.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "\ucc1c\ud574\uc81c!", Toast.LENGTH_LONG).show();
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
     * Rows of the post list dialog. A null entry would get view type 0 and a progress row, but
     * each entry added in requestPossibleTrade is a TempVO, so those rows use type 1.
     */
    protected class MyReceiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return receiveList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return receiveList.get(position)==null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Progress rows are left unbound.
            if(holder instanceof ViewHolder) {
                final ViewHolder hc = (ViewHolder)holder;
                final TempVO vo = receiveList.get(position);
                ImageLoader.getInstance().displayImage(vo.imageUrl, hc.imageIV, AppApplication.noScaleImageOptions);
                hc.titleTV.setText(vo.title);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the row layout's own layout params, so the
            // progress row is given full-width params by hand.
            if(layoutInflater == null) layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            RecyclerView.ViewHolder holder = null;

            if(viewType == 1) {
                View view =  layoutInflater.inflate(R.layout.row_temp_reqeust_my_receive, null);
                holder = new ViewHolder(view);
            } else {
                View view = layoutInflater.inflate(R.layout.progress_item, null);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                holder = new ProgressViewHolder(view);
            }
            return holder;
        }

        /**
         * A tap on the row opens that post in TempInfoReceiveActivity, and a tap on the done image
         * sends it through requestTempRequest. Both read the row's adapter position at click time.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.nick)
            public TextView titleTV;
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.done)
            public ImageView doneIV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
                doneIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        final TempVO vo = receiveList.get(position);
                        requestTempRequest(vo.no);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                int position = getPosition();
                final TempVO vo = receiveList.get(position);
                Intent intent = new Intent(TempDoingSendActivity.this, TempInfoReceiveActivity.class);
                intent.putExtra("temp", vo.no);
                startActivity(intent);
            }
        }

        /**
         * Holder for a progress row; it binds nothing.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
