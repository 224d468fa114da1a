/*
 * Shows one boast post and its comment thread, and lets the user add, reply to, edit and delete
 * comments with an optional cropped photo, open a writer's profile and send a friend request.
 * onCreate reads the post number from the intent, builds every dialog and asks for the first
 * comment page. loadComments fills the post header and appends rows to comments, which ListAdapter
 * renders. A picked or captured photo passes through the crop screen into onActivityResult, where
 * photoTarget decides which preview receives it. postComment sends an add, edit or delete together
 * with the shared photoUri and commentImageUrl, then reloads the thread from offset 0.
 */
package mc.activity.cat;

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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.CommentVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoastDetailActivity extends BaseActivity {
    @BindView(R.id.setting)
    protected ImageButton mSettingIB;
    @BindView(R.id.nick)
    protected TextView mNickTV;
    @BindView(R.id.boastTitle)
    protected TextView mBoastTitleTV;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.content)
    protected TextView mContentTV;
    @BindView(R.id.date)
    protected TextView mDateTV;
    @BindView(R.id.count)
    protected TextView mCountTV;
    @BindView(R.id.profile)
    protected ImageView mProfileIV;
    @BindView(R.id.image)
    protected ImageView mImageIV;
    @BindView(R.id.commentText)
    protected EditText mCommentET;
    @BindView(R.id.commentImage)
    protected ImageView mCommentIV;
    @BindView(R.id.commentImageLayout)
    protected FrameLayout mCommentImageLayout;
    @BindView(R.id.commentList)
    protected RecyclerView mCommentRV;
    @BindView(R.id.scroll)
    protected NestedScrollView mScrollSV;

    /**
     * Holds the camera output or the cropped image. postComment attaches a crop file only while
     * this is non-null, and clearing a photo or a failed or cancelled crop sets it back to null.
     */
    private Uri photoUri = null;
    /**
     * Number of the comment row tapped last. New replies use it as their parent, and edit and
     * delete use it as their target.
     */
    private int selectedCommentNo = 0;
    /**
     * Text of the tapped comment, copied into the modify dialog when editing starts.
     */
    private String selectedCommentText = "";
    /**
     * Adapter position of the tapped comment, used to read that comment's current image when the
     * modify dialog opens.
     */
    private int selectedPosition = 0;
    /**
     * Backing list for ListAdapter. A null entry is drawn as a progress row, and every reload
     * clears this list before fetching from offset 0.
     */
    private ArrayList<CommentVO> comments = new ArrayList<>();
    private ListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LayoutInflater inflater;
    /**
     * loadingMore marks a trailing placeholder row that the next page response removes. noMoreData
     * is set when a page comes back empty.
     */
    private boolean loadingMore = false, noMoreData;
    /**
     * Selects which composer a photo belongs to: 0 is the bottom comment bar, 1 is the modify
     * dialog and 2 is the reply dialog. It picks the preview view, the visible layout and the crop
     * file name.
     */
    private int photoTarget = 0;
    /**
     * Address of an image the comment already has on the server, sent as "image" with every
     * comment request. It is cleared when a new crop arrives or the image is removed, so the old
     * address is not sent again.
     */
    private String commentImageUrl = "";
    private int boastNo = 0;
    private Dialog photoDialog, loadingDialog, commentDialog, replyDialog, commentModeDialog, modifyDialog, imageDialog, settingDialog, profileDialog;
    private ImageView imageView;
    private EditText commentET, replyET, modifyET;
    private ImageView replyImageIV, replyImageRemoveIV, modifyImageIV, modifyImageRemoveIV;
    private FrameLayout replyImageLayout, modifyImageLayout;
    private ImageView profileImageIV;
    private TextView profileIntroTV;
    /**
     * Request codes matched in onActivityResult. The permission request elsewhere also passes 100
     * as its code, but that goes to a different callback.
     */
    private int REQUEST_CAMERA = 100, REQUEST_ALBUM = 101, REQUEST_MODIFY = 102;
    /**
     * boastType is forwarded to the server and to the modify screen. loadedCount sums the rows
     * received since the last reload, and pageSize is the limit for each page request.
     */
    private int boastType = 0, loadedCount = 0, pageSize = 10;
    /**
     * Set after a new comment is posted, so the reload that follows scrolls the page to the end
     * once.
     */
    private boolean scrollToBottom = false;
    /**
     * Stays true while a postComment request is in flight. Further posts are dropped until a
     * callback clears it, and loadComments only removes the placeholder row while it is false.
     */
    private boolean requesting = false;

    /**
     * One handler for the header and comment bar buttons. The bar's photo button sets photoTarget
     * to 0 so that the cropped result goes to the bar preview, and it opens the album rather than
     * the camera.
     */
    @OnClick({R.id.profile, R.id.setting, R.id.back, R.id.commentPhoto, R.id.commentImageRemove, R.id.commentRegi})
    protected void back(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.setting:
                if (settingDialog != null) {
                    settingDialog.show();
                }
                break;
            case R.id.profile:
                searchFriend(mNickTV.getText().toString());
                break;
            case R.id.commentPhoto:
                photoTarget = 0;

                // 위험 권한 요청
                // Always check OS version - runtime permissions only apply to API level 23+
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When either permission is missing, this tap only requests both of them,
                        // and openAlbum is not called here.
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                } else {
                    // Pre-Marshmallow
                    openAlbum();
                }
                break;
            case R.id.commentImageRemove:
                // clearTempImage(0) deletes the bar's camera file, resets photoUri and blanks the
                // preview. Hiding the layout afterwards removes the empty frame.
                clearTempImage(0);
                setImageLayoutVisible(0, false);
                break;
            case R.id.commentRegi:
                // Only an exactly empty string is rejected, so text made only of spaces is still
                // sent. The keyboard is hidden and the field is cleared before sending. Parent 0
                // with type 0 creates a top-level comment.
                String comment = mCommentET.getText().toString();
                if (comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);
                    mCommentET.setText("");
                    postComment(comment, 0, 0);
                }
                break;
        }
    }

    /**
     * Requests the post plus one page of comments starting at the given offset. The same response
     * refreshes the header and appends the page. A full page (size == limit) at once chains a
     * request for the next offset, so one call walks the whole thread. With pageSize 10 and 23
     * comments, the pages at 0, 10 and 20 return 10, 10 and 3 rows, and loadedCount ends at 23.
     */
    private void loadComments(final int start, final int limit) {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("type", boastType);
        params.put("bd", boastNo);
        params.put("start", start);
        params.put("limit", limit);
        Utils.logDebug("requestData");

        // Each override calls super first so that CustomJsonHttpResponse handles the response
        // before this screen reacts to it.
        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/boast/bInfo", params, new CustomJsonHttpResponse(getApplicationContext(),
                "https://api.example:40398/boast/bInfo", params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Res = " + response.toString());

                // All the work below touches bound views, so the whole response is ignored when
                // the count view is not bound.
                if (mCountTV != null) {
                    // 글 정보
                    try {
                        // getJSONObject throws when "info" is missing. The catch then shows a
                        // toast and finishes the screen, but the comment list below is still
                        // processed in this same callback.
                        JSONObject boastObj = response.getJSONObject("info");
                        int writerNo = boastObj.optInt("wt", 0);
                        // The writer number is compared as text, because getUserNo is compared as
                        // a String. The settings button is only ever made visible here, never
                        // hidden again.
                        if (AppApplication.getUserNo().equals(Integer.toString(writerNo))) {
                            mSettingIB.setVisibility(View.VISIBLE);
                        }

                        int count = boastObj.optInt("cnt", 0);
                        mCountTV.setText("조회 " + count);
                        mBoastTitleTV.setText(boastObj.optString("title", ""));
                        mContentTV.setText(boastObj.optString("content", ""));

                        String source = boastObj.optString("photo", "");
                        // optString returns the text "null" for a JSON null, so both the empty
                        // string and "null" leave the header profile image as it was.
                        if (!source.equals("") && !source.equals("null")) {
                            ImageLoader.getInstance().displayImage(source, mProfileIV, AppApplication.profileImageOptions);
                        }

                        String image = boastObj.optString("contentPhoto", "");
                        // Only the literal "null" hides the post image. Any other value, including
                        // an empty string, is handed to ImageLoader with the default options.
                        if (image != null && !image.equals("null")) {
                            ImageLoader.getInstance().displayImage(image, mImageIV, AppApplication.defaultImageOptions);
                        } else {
                            mImageIV.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.showToast(getApplicationContext(), "삭제된 게시글 혹은 로그인이 불안정합니다.\n다시 로그인 해주세요.");
                        finish();
                    }

                    try {
                        // A missing "cmList" throws and skips the whole comment part. The header
                        // updated above stays as it is.
                        final JSONArray cmList = response.getJSONArray("cmList");
                        int size = cmList.length();
                        loadedCount += size;

                        // Drops the trailing null placeholder row, but only while no comment post
                        // is in flight. notifyItemRemoved receives the new size, which is the
                        // index the removed row had.
                        if (loadingMore && !requesting) {
                            if (comments.size() > 0) {
                                comments.remove(comments.size() - 1);
                                adapter.notifyItemRemoved(comments.size());
                                loadingMore = false;
                            }
                        }

                        // An empty page marks the end of the comments. A full page asks for the next one.
                        if (size == 0) {
                            noMoreData = true;
                        } else if (size == limit) {
                            // The chained request reuses the same limit and is issued before this
                            // page's rows are added. For example, start 10 and size 10 ask for
                            // offset 20.
                            loadComments(start + size, limit);
                        }

                        // The adapter is created lazily on the first page response, so the
                        // RecyclerView has no adapter until then.
                        if (adapter == null) {
                            setupList();
                        }
                        if (mCommentRV != null) {
                            // The current time is read once per page, so every row on the page is
                            // compared against the same day.
                            Date today = new Date();

                            for (int i = 0; i < size; i++) {
                                JSONObject cmObj = cmList.getJSONObject(i);
                                long time = cmObj.getJSONObject("date").optLong("time", 0);
                                String writeDate;
                                // Both dates are formatted as yy.MM.dd and the strings are
                                // compared. A comment from the device's current day shows as
                                // HH:mm, such as 09:42, and any other day shows as yy.MM.dd. A
                                // missing "time" gives 0, which formats as the epoch date.
                                SimpleDateFormat sdf = new SimpleDateFormat("yy.MM.dd");

                                if (sdf.format(today).equals(sdf.format(new Date(time)))) {
                                    sdf = new SimpleDateFormat("HH:mm");
                                    writeDate = sdf.format(time);
                                } else {
                                    writeDate = sdf.format(time);
                                }

                                // Missing keys fall back to 0 or an empty string. ListAdapter
                                // treats only the literal "null" as "no image", so an empty image
                                // still takes the image branch.
                                comments.add(new CommentVO(
                                        cmObj.optInt("no", 0),
                                        cmObj.optInt("parent", 0),
                                        cmObj.optInt("cmMbNo", 0),
                                        cmObj.optInt("cmReNo", 0),
                                        cmObj.optInt("shown", 0),
                                        cmObj.optString("content", ""),
                                        cmObj.optString("re_mb_nick", ""),
                                        cmObj.optString("nick", ""),
                                        writeDate,
                                        cmObj.optString("image", ""),
                                        cmObj.optString("profileImage", ""),
                                        cmObj.optInt("lv", 0)));

                                // Each row is announced on its own as it is appended, at index
                                // size - 1.
                                adapter.notifyItemInserted(comments.size() - 1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The flag is cleared on the first response after posting, so later chained pages
                // do not scroll again. The 100 ms delay gives the inserted rows time to be laid
                // out. NestedScrollView clamps 99999 to its largest scroll offset.
                if (scrollToBottom) {
                    scrollToBottom = false;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScrollSV.scrollTo(0, 99999);
                        }
                    }, 100);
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
     * Deletes the current post. The caller shows loadingDialog first, and every callback dismisses
     * it. Result 100 closes the screen, and any other result shows the network error toast.
     */
    private void deleteBoast() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("boast", boastNo);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/boast/remove", params, new CustomJsonHttpResponse(getApplicationContext(),
                "https://api.example:40398/boast/remove", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                int result = response.optInt("result", 0);
                if (result == 100) {
                    finish();
                } else {
                    Utils.showNetworkErrorToast(getApplicationContext());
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

    private String profileNick = "";

    /**
     * Sends a friend request for a nickname taken from the profile dialog. loadingDialog is shown
     * before sending, so it must already exist, which setupDialogs ensures. Every callback
     * dismisses the dialog, although on success this happens only when photoDialog is non-null.
     * After that, result codes 100 to 104 each choose a toast.
     */
    private void sendFriendRequest(String member) {
        loadingDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("n", member);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/members/friendRequest", params, new CustomJsonHttpResponse(getApplicationContext(),
                "https://api.example:40398/members/friendRequest", params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) { // 요청 실패
                super.onFailure(statusCode, headers, throwable, errorResponse);
                loadingDialog.dismiss();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // photoDialog is created in onCreate before any request can start, so this check
                // only skips the handling if that setup has not run.
                if (photoDialog != null) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    int result = response.optInt("result", 0);

                    if (result == 101) {
                        // 이미 친구요청을 보냄
                        Toast.makeText(getApplicationContext(), "이미 상대방에게 친구요청을 보낸 상태입니다.", Toast.LENGTH_LONG).show();
                    } else if (result == 102) {
                        // 상대방이 이미 나에게 친구요청함
                        Toast.makeText(getApplicationContext(), "이미 상대방이 나에게 친구요청을 보냈습니다.\n내 친구목록에서 확인해 주세요.", Toast.LENGTH_LONG).show();
                    } else if (result == 103) {
                        // 친구임
                        Toast.makeText(getApplicationContext(), "이미 상대방과 친구사이입니다.", Toast.LENGTH_LONG).show();
                    } else if (result == 104) {
                        // 104 asks the user to try again later. Any result not listed gets no
                        // toast at all.
                        Toast.makeText(getApplicationContext(), "잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                    } else if (result == 100) {
                        Toast.makeText(getApplicationContext(), "친구 요청 완료!", Toast.LENGTH_LONG).show();
                    }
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
     * Looks up a member by nickname for the profile dialog. Result 100 fills the dialog with the
     * nickname and intro, loads the image and remembers the nickname for the friend-request
     * button. 400 means the member was not found, 404 means a token failure, and 101 means the
     * user's own profile. Only the success path dismisses loadingDialog.
     */
    private void searchFriend(String member) {
        loadingDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("s", member);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/members/friendSearch", params, new CustomJsonHttpResponse(getApplicationContext(),
                "https://api.example:40398/members/friendSearch", params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) { // 요청 실패
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (photoDialog != null) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    int result = response.optInt("result", 0);

                    if (result == 100) {
                        try {
                            // getJSONObject throws rather than returning null, so a missing "info"
                            // goes to the catch and the dialog stays closed.
                            JSONObject info = response.getJSONObject("info");
                            if (info != null) {
                                String nick = info.optString("nick", "");
                                String profile = info.optString("image", "");
                                // Stored before the dialog opens, because its friend-request
                                // button reads profileNick and refuses to send while it is empty.
                                profileNick = nick;
                                // The intro is passed through sanitizeStringValue and joined below
                                // the nickname with one blank line between them.
                                String intro = Utils.sanitizeStringValue(info.optString("intro", ""));
                                profileIntroTV.setText(nick + "\n\n" + intro);
                                ImageLoader.getInstance().displayImage(profile, profileImageIV, AppApplication.profileDialogImageOptions);
                                profileDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (result == 400) {
                        Toast.makeText(getApplicationContext(), "존재하지 않는 회원입니다.", Toast.LENGTH_LONG).show();
                    } else if (result == 404) {
                        Utils.showTokenFailToast(getApplicationContext());
                    } else if (result == 101) {
                        // 내 프로필
                        Toast.makeText(getApplicationContext(), "내 프로필은 내 정보에서 확인해 주세요.", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) { // 요청 실패
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * type uses the same values as photoTarget: 0 shows or hides the bar's image frame, 1 the
     * modify dialog's and 2 the reply dialog's. Any other value does nothing.
     */
    private void setImageLayoutVisible(int type, boolean visible) {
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
                    modifyImageLayout.setVisibility(View.VISIBLE);
                } else {
                    modifyImageLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (visible) {
                    replyImageLayout.setVisibility(View.VISIBLE);
                } else {
                    replyImageLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    /**
     * Vertical list inside the NestedScrollView. Nested scrolling is turned off so the list moves
     * with the outer scroll view, and setHasFixedSize(false) lets the list's size change as rows
     * are added.
     */
    private void setupList() {
        adapter = new ListAdapter();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommentRV.setLayoutManager(layoutManager);
        mCommentRV.setAdapter(adapter);
        mCommentRV.setNestedScrollingEnabled(false);
        mCommentRV.setHasFixedSize(false);
        mCommentRV.setAdapter(adapter);
    }

    /**
     * Removes the pending photo for one composer (0 bar, 1 modify, 2 reply). It deletes its temp
     * camera file, blanks its preview and clears both ImageLoader caches. Setting photoUri to null
     * is what stops postComment from attaching a crop file. The crop files themselves are left on
     * disk.
     */
    private void clearTempImage(int type) {
        if (type == 0) {
            photoUri = null;
            File temp = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if (temp.exists()) {
                temp.delete();
            }

            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.defaultImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if (type == 1) {
            photoUri = null;

            File temp = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (temp.exists()) {
                temp.delete();
            }

            ImageLoader.getInstance().displayImage("", modifyImageIV, AppApplication.defaultImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

        } else if (type == 2) {
            photoUri = null;

            File temp = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (temp.exists()) {
                temp.delete();
            }

            ImageLoader.getInstance().displayImage("", replyImageIV, AppApplication.defaultImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * Opens the in-app photo picker limited to one photo. It returns the chosen path in the
     * "photo" extra, which onActivityResult hands to the cropper.
     */
    private void openAlbum() {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("max", 1);

        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * The camera writes the full-size picture to a fixed file through EXTRA_OUTPUT. photoUri keeps
     * that location because such a capture result does not need to carry the image data. The
     * folder is created first so the camera has somewhere to write.
     */
    private void openCamera() {
        File folder = new File(Constants.boastDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photo = new File(Constants.boastDir, "/" + "TEMP_IMAGE_COMMENT.cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        photoUri = Uri.fromFile(photo);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Dialog offering camera or album. Neither option sets photoTarget, so the result goes to
     * whichever composer last set it. Both options run the same permission check before
     * continuing.
     */
    private void setupPhotoDialog() {
        photoDialog = Utils.createPhotoModeDialog(this);

        // 카메라 클릭 이벤트
        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 위험 권한 요청
                // Always check OS version - runtime permissions only apply to API level 23+
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openCamera();
                    }
                } else {
                    // Pre-Marshmallow
                    openCamera();
                }
            }
        });

        // 포토앨범 클릭 이벤트
        photoDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 위험 권한 요청
                // Always check OS version - runtime permissions only apply to API level 23+
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                } else {
                    // Pre-Marshmallow
                    openAlbum();
                }
            }
        });

        // 닫기 클릭 이벤트
        photoDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Builds every dialog once, in onCreate. The comment, reply and modify dialogs share one
     * layout but each has its own views, so their text fields and previews are independent.
     * loadingDialog is created first because later handlers show it.
     */
    private void setupDialogs() {
        loadingDialog = Utils.createCancelableLoadingDialog(this);
        // 댓글 등록 다이얼로그
        commentDialog = new Dialog(this, R.style.PopupDialog);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(R.layout.dialog_comment_regi);

        // This dialog posts a top-level comment, the same as the bottom bar, but without clearing
        // its own text field.
        commentET = (EditText) commentDialog.findViewById(R.id.comment);

        // 닫기 클릭 이벤트
        commentDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentDialog.dismiss();
            }
        });

        // 댓글 등록 클릭 이벤트
        commentDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = commentET.getText().toString();
                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    postComment(comment, 0, 0);
                    commentDialog.dismiss();
                }
            }
        });

        /// 대댓글 다이얼로그
        replyDialog = new Dialog(this, R.style.PopupDialog);
        replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        replyDialog.setContentView(R.layout.dialog_comment_regi);

        replyET = (EditText) replyDialog.findViewById(R.id.comment);

        // 닫기 클릭 이벤트
        replyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyDialog.dismiss();
            }
        });

        // 댓글 등록 클릭 이벤트
        replyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = replyET.getText().toString();
                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Replies pass the tapped comment's number as the parent, using type 0, so the
                    // server stores the reply under that comment.
                    postComment(comment, selectedCommentNo, 0);
                    replyDialog.dismiss();
                }
            }
        });

        replyImageIV = replyDialog.findViewById(R.id.commentImage);
        replyImageRemoveIV = replyDialog.findViewById(R.id.commentImageRemove);
        replyImageLayout = replyDialog.findViewById(R.id.commentImageLayout);

        // 사진 첨부
        replyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2 routes the cropped photo to the reply dialog's preview. postComment then
                // uploads the modify crop file, because it only checks photoTarget against 0.
                photoTarget = 2;

                // 위험 권한 요청
                // Always check OS version - runtime permissions only apply to API level 23+
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                } else {
                    // Pre-Marshmallow
                    openAlbum();
                }
            }
        });

        // 사진 삭제
        replyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing commentImageUrl means the next request no longer sends an existing
                // image address, and clearTempImage(2) also resets photoUri.
                commentImageUrl = "";
                ImageLoader.getInstance().displayImage("", replyImageIV, AppApplication.defaultImageOptions);
                replyImageLayout.setVisibility(View.GONE);
                clearTempImage(2);
            }
        });

        // 수정 다이얼로그
        modifyDialog = new Dialog(this, R.style.PopupDialog);
        modifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        modifyDialog.setContentView(R.layout.dialog_comment_regi);

        // The modify dialog reuses the comment layout, so only the button text marks it as an
        // edit.
        Button okBtn = modifyDialog.findViewById(R.id.ok);
        okBtn.setText("댓글 수정");

        modifyET = (EditText) modifyDialog.findViewById(R.id.comment);

        // 닫기 클릭 이벤트
        modifyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyDialog.dismiss();
            }
        });

        // 댓글 수정 클릭 이벤트
        modifyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = modifyET.getText().toString();
                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Type 1 sends the new text for selectedCommentNo, together with
                    // commentImageUrl, which was set when the dialog opened.
                    postComment(comment, selectedCommentNo, 1);
                    replyDialog.dismiss();
                }
            }
        });

        modifyImageIV = modifyDialog.findViewById(R.id.commentImage);
        modifyImageRemoveIV = modifyDialog.findViewById(R.id.commentImageRemove);
        modifyImageLayout = modifyDialog.findViewById(R.id.commentImageLayout);

        // 사진 첨부
        modifyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 routes the cropped photo to the modify dialog's preview and the modify crop
                // file.
                photoTarget = 1;

                // 위험 권한 요청
                // Always check OS version - runtime permissions only apply to API level 23+
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                } else {
                    // Pre-Marshmallow
                    openAlbum();
                }
            }
        });

        // 사진 삭제
        modifyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing commentImageUrl removes the old image address from the next edit
                // request. Both caches are cleared so the blank preview is not filled again from
                // cache.
                commentImageUrl = "";

                ImageLoader.getInstance().displayImage("", modifyImageIV, AppApplication.defaultImageOptions);
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                modifyImageLayout.setVisibility(View.GONE);
                clearTempImage(1);
            }
        });

        // 댓글 선택 다이얼로그
        commentModeDialog = new Dialog(this, R.style.PopupDialog);
        commentModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModeDialog.setContentView(R.layout.dialog_comment_mode);

        // 수정 클릭 이벤트
        commentModeDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentModeDialog.dismiss();
                modifyET.setText(selectedCommentText);
                CommentVO vo = comments.get(selectedPosition);
                // Uses the same rule as the list: an empty string or the literal "null" means no
                // image, and then the frame is hidden.
                if (!vo.image.equals("") && !vo.image.equals("null")) {
                    ImageLoader.getInstance().displayImage(vo.image, modifyImageIV, AppApplication.defaultImageOptions);
                    modifyImageLayout.setVisibility(View.VISIBLE);
                    commentImageUrl = vo.image;
                } else {
                    modifyImageLayout.setVisibility(View.GONE);
                    commentImageUrl = "";
                }

                modifyDialog.show();
            }
        });

        // 삭제 클릭 이벤트
        commentModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion sends empty text with type 2, and cmNo is the comment being removed
                // rather than a parent.
                postComment("", selectedCommentNo, 2);
                replyDialog.dismiss();
            }
        });

        // 닫기 선택 이벤트
        commentModeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentModeDialog.dismiss();
            }
        });

        /// 이미지 확대 다이얼로그
        imageDialog = new Dialog(this, R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);
        // The enlarged-image dialog is stretched to the full window in both directions.
        WindowManager.LayoutParams lp = imageDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        imageDialog.getWindow().setAttributes(lp);
        imageView = (ImageView) imageDialog.findViewById(R.id.image);

        // 확대 닫기
        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
            }
        });

        // 글 선택 다이얼로그
        settingDialog = new Dialog(this, R.style.PopupDialog);
        settingDialog.setContentView(R.layout.dialog_boast_setting);

        // 글 수정 클릭 이벤트
        settingDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingDialog.dismiss();
                // boastNo is 0 only before the intent has been read. onCreate finishes on 0, so
                // this is a fallback.
                if (boastNo == 0) {
                    Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    Intent i = new Intent(BoastDetailActivity.this, BoastModifyActivity.class);
                    i.putExtra("no", boastNo);
                    i.putExtra("title", "글 수정");
                    i.putExtra("type", boastType);
                    // BoastModifyActivity returns resultCode 100 after a change. onActivityResult
                    // then reloads the thread.
                    startActivityForResult(i, REQUEST_MODIFY);
                }
            }
        });

        // 글 삭제 클릭 이벤트
        settingDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingDialog.dismiss();
                // The loading dialog is shown here, and deleteBoast dismisses it in every
                // callback.
                loadingDialog.show();
                deleteBoast();
            }
        });

        // 닫기 선택 이벤트
        settingDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingDialog.dismiss();
            }
        });

        // Profile card filled by searchFriend. Its confirm button sends a friend request for the
        // last nickname found.
        profileDialog = new Dialog(this, R.style.PopupDialog);
        profileDialog.setContentView(R.layout.dialog_profile);
        profileImageIV = profileDialog.findViewById(R.id.image);
        profileIntroTV = profileDialog.findViewById(R.id.intro);

        profileDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileDialog.dismiss();
            }
        });
        profileDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (profileNick.equals("")) {
                    Toast.makeText(getApplicationContext(), "잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    sendFriendRequest(profileNick);
                }
            }
        });
    }

    /**
     * Sends one comment action: type 0 adds (cmNo is the parent, 0 for top level), type 1 edits
     * and type 2 deletes the comment cmNo. While a request is in flight, a call does nothing and
     * gives no feedback. A new or kept image goes as "file" or "image". On success the thread is
     * reloaded from offset 0 with pageSize.
     */
    private void postComment(String comment, int cmNo, final int type) {
        if (!requesting) {
            setRequesting(true);
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("board", boastNo);    // 글 번호
            params.put("comment", comment);

            params.put("cmNo", cmNo);   // 부모 댓글 번호, type 2인 경우 해당 댓글 번호
            params.put("type", type);   // 0(등록), 1(수정), 2(삭제)

            // Sent even when empty, so the server always receives the current existing-image
            // address.
            params.put("image", commentImageUrl);  // 기존 첨부 이미지 주소

            if (photoUri != null) {
                try {
                    // The name must match the crop output set in onActivityResult: photoTarget 0
                    // uses the comment crop file, and 1 or 2 use the modify one. When the file is
                    // missing, put throws FileNotFoundException and the request goes without a
                    // file.
                    params.put("file", new File(Constants.boastDir + (photoTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh")));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/boast/commentRegi", params, new CustomJsonHttpResponse(getApplicationContext(),
                    "https://api.example:40398/boast/commentRegi", params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) { // 요청 실패
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    setRequesting(false);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Cleared before the result is handled, so the reload below cannot be blocked
                    // by this request's own flag.
                    setRequesting(false);

                    if (mCommentIV != null) {
                        int result = response.optInt("result", 0);
                        // For a new comment the success toast needs result 100. The bar's photo and
                        // preview are reset and the first page is reloaded.
                        if (type == 0 && result == 100) {
                            Toast.makeText(getApplicationContext(), "댓글이 등록되었습니다.", Toast.LENGTH_LONG).show();
                            photoUri = null;
                            File temp = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
                            if (temp.exists()) {
                                temp.delete();
                            }

                            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.defaultImageOptions);
                            ImageLoader.getInstance().clearDiskCache();
                            ImageLoader.getInstance().clearMemoryCache();
                            // Hides the image frame that matches photoTarget, which is 0 for the
                            // bar after a bar post.
                            setImageLayoutVisible(photoTarget, false);

                            // Reload sequence: clear the list, notify the adapter, reset
                            // loadedCount, then fetch from offset 0. Without the notify call, the
                            // adapter would still count the removed rows.
                            scrollToBottom = true;
                            comments.clear();
                            adapter.notifyDataSetChanged();
                            loadedCount = 0;
                            loadComments(0, pageSize);
                        } else if (type == 0) {
                            Toast.makeText(getApplicationContext(), "댓글 등록 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                        } else if (type == 1) {
                            // An edit reloads the thread whether or not it succeeded. Only success
                            // resets the image state and photoTarget and closes the modify dialog.
                            comments.clear();
                            adapter.notifyDataSetChanged();
                            loadedCount = 0;
                            loadComments(0, pageSize);

                            if (result == 100) {
                                Toast.makeText(getApplicationContext(), "댓글이 수정되었습니다.", Toast.LENGTH_LONG).show();
                                commentImageUrl = "";
                                photoUri = null;
                                photoTarget = 0;
                                modifyDialog.dismiss();
                            } else {
                                Toast.makeText(getApplicationContext(), "댓글 수정 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }
                        } else if (type == 2) {
                            // A delete reloads only on result 100, so a failed delete leaves the
                            // list as it was.
                            if (result == 100) {
                                comments.clear();
                                adapter.notifyDataSetChanged();
                                loadedCount = 0;
                                loadComments(0, pageSize);

                                Toast.makeText(getApplicationContext(), "댓글이 삭제되었습니다.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "댓글 삭제 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) { // 요청 실패
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // A failure with a text body clears the flag too, so a later post is not
                    // blocked.
                    setRequesting(false);
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Reads the activity's comments list directly, so every change to that list needs a matching
     * notify call. It uses two row kinds: comment rows, and progress rows for null entries.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return comments.size();
        }

        @Override
        public int getItemViewType(int position) {
            // 1 inflates a comment row. 0, for a null entry, inflates the progress row.
            return comments.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Utils.logDebug("Posiution = " + position + "   Size = " + comments.size());
            if (position == comments.size()) {
                Utils.logDebug("로딩합세");
                // 마지막 글
            }

            if (holder instanceof ViewHolder) {
                ViewHolder dnVH = (ViewHolder) holder;
                CommentVO vo = comments.get(position);
                // shown == 1 marks a visible comment, which may show its attached image. Other
                // comments show their text, writer and date with the image always hidden, and the
                // row click ignores them.
                if (vo.shown == 1) {
                    Utils.logDebug("Date = " + vo.date);
                    dnVH.dateTV.setText(vo.date);
                    dnVH.writerTV.setText(vo.nick);

                    // reNo > 0 marks a reply. It shows the reply layouts with the nickname it
                    // answers, prefixed by a marker character. Because views are reused, both
                    // branches set every layout.
                    if (vo.reNo > 0) {
                        dnVH.mReLayout.setVisibility(View.VISIBLE);
                        dnVH.mReNickLayout.setVisibility(View.VISIBLE);
                        dnVH.mReNickTV.setText("ㄴ" + vo.reNick);
                        dnVH.mReProfileLayout.setVisibility(View.VISIBLE);
                    } else {
                        dnVH.mReLayout.setVisibility(View.GONE);
                        dnVH.mReNickLayout.setVisibility(View.GONE);
                        dnVH.mReProfileLayout.setVisibility(View.GONE);
                    }

                    dnVH.titleTV.setText(vo.content);
                    dnVH.writerLayout.setVisibility(View.VISIBLE);

                    // Only the literal "null" hides the image. An empty string keeps the view
                    // visible and lets the default options decide what to draw.
                    if (!vo.image.equals("null")) {
                        dnVH.imageIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(vo.image, dnVH.imageIV, AppApplication.defaultImageOptions);
                    } else {
                        dnVH.imageIV.setVisibility(View.GONE);
                    }

                    if (!vo.profileImage.equals("null")) {
                        dnVH.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(vo.profileImage, dnVH.profileIV, AppApplication.profileImageOptions);
                    } else {
                        // An empty address lets profileImageOptions decide what a missing profile
                        // picture looks like, and also replaces any picture left from a reused
                        // row.
                        ImageLoader.getInstance().displayImage("", dnVH.profileIV, AppApplication.profileImageOptions);
                        dnVH.profileIV.setVisibility(View.VISIBLE);
                    }
                } else {
                    dnVH.dateTV.setText(vo.date);
                    dnVH.titleTV.setText(vo.content);
                    dnVH.writerTV.setText(vo.nick);
                    dnVH.writerLayout.setVisibility(View.VISIBLE);
                    dnVH.mReNickLayout.setVisibility(View.GONE);

                    if (vo.reNo > 0) {
                        dnVH.mReLayout.setVisibility(View.VISIBLE);
                        dnVH.mReNickLayout.setVisibility(View.VISIBLE);
                        dnVH.mReNickTV.setText("ㄴ" + vo.reNick);
                        dnVH.mReProfileLayout.setVisibility(View.VISIBLE);
                    } else {
                        dnVH.mReLayout.setVisibility(View.GONE);
                        dnVH.mReNickLayout.setVisibility(View.GONE);
                        dnVH.mReProfileLayout.setVisibility(View.GONE);
                    }

                    dnVH.profileIV.setVisibility(View.VISIBLE);
                    dnVH.imageIV.setVisibility(View.GONE);

                    if (!vo.profileImage.equals("null")) {
                        dnVH.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(vo.profileImage, dnVH.profileIV, AppApplication.profileImageOptions);
                    } else {
                        ImageLoader.getInstance().displayImage("", dnVH.profileIV, AppApplication.profileImageOptions);
                        dnVH.profileIV.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // The inflater is fetched once and cached on the activity for all later rows.
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            if (viewType == 1) {
                // Inflating with a null parent drops the root's layout_ attributes. The progress
                // row therefore gets explicit full-width parameters below.
                View row = inflater.inflate(R.layout.row_comment, null);
                return new ViewHolder(row);
            } else {
                View row = inflater.inflate(R.layout.progress_item, null);
                row.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                return new ProgressViewHolder(row);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View row) {
                super(row);
            }
        }

        /**
         * View fields are filled by ButterKnife.bind in the constructor. The row, the image and
         * the profile picture each get their own click handler.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.reProfileLayout)
            public LinearLayout mReProfileLayout;
            @BindView(R.id.reLayout)
            public LinearLayout mReLayout;
            @BindView(R.id.writeLayout)
            public LinearLayout writerLayout;
            @BindView(R.id.reNickLayout)
            public LinearLayout mReNickLayout;
            @BindView(R.id.reNick)
            public TextView mReNickTV;
            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.date)
            public TextView dateTV;
            @BindView(R.id.writer)
            public TextView writerTV;
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.profile)
            public ImageView profileIV;

            public ViewHolder(View row) {
                super(row);
                ButterKnife.bind(this, row);
                row.setOnClickListener(this);

                ViewGroup.LayoutParams imageIVLP = imageIV.getLayoutParams();
                // The image is square, each side being the screen width divided by 2.5: 1080 px
                // gives 432 px. Both sizes are written into the same LayoutParams object, so
                // fetching it again changes nothing.
                imageIVLP.width = (int) (Utils.getScreenWidth(getApplication()) / 2.5);
                imageIVLP = imageIV.getLayoutParams();
                imageIVLP.height = (int) (Utils.getScreenWidth(getApplication()) / 2.5);

                imageIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the comment at the holder's current position and shows its
                        // image with the original-size options in the full-screen dialog.
                        ImageLoader.getInstance().displayImage(comments.get(getPosition()).image, imageView, AppApplication.originalImageOptions);
                        imageDialog.show();
                    }
                });

                profileIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int clickedPosition = getPosition();
                        CommentVO clickedVO = comments.get(clickedPosition);
                        // Opens the profile card for the comment writer's nickname through
                        // searchFriend.
                        searchFriend(clickedVO.nick);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                // Row taps act only on visible comments. The tapped number, text and position are
                // stored first, then the user's own comment opens the edit and delete menu and
                // anyone else's opens an empty reply dialog. The writer number is compared to the
                // user number as text.
                final int clickedPosition = getPosition();
                int writer = comments.get(clickedPosition).memberNo;

                if (comments.get(clickedPosition).shown == 1) {
                    selectedCommentNo = comments.get(clickedPosition).no;
                    Utils.logDebug("댓글 수정, 대댓글, 삭제 진행 전 해당 코멘트 = " + selectedCommentNo);
                    selectedCommentText = comments.get(clickedPosition).content;
                    selectedPosition = clickedPosition;
                    if (Integer.toString(writer).equals(AppApplication.getUserNo())) {
                        // 내 댓글
                        Utils.logDebug("내 댓글임 수정 및 삭제만 진행함");
                        commentModeDialog.show();
                    } else {
                        Utils.logDebug("대댓글을 시작한다.");
                        replyET.setText("");
                        replyDialog.show();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_CAMERA && RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if (photoUri != null) {
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(photoUri.getPath());
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                    int exifDegree = Utils.getExifRotationDegrees(orientation);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                File folder = new File(Constants.boastDir);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                getContentResolver().notifyChange(photoUri, null);

                // Crops the camera file in place of the raw capture. The output name follows
                // photoTarget, the same rule postComment uses to pick the upload, and 500:500
                // fixes a square aspect.
                Uri croppedImage = photoUri;
                // start cropping activity for pre-acquired image saved on the device
                CropImage.ActivityBuilder builder = CropImage.activity(croppedImage);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + (photoTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));
                builder.setAspectRatio(500, 500);
                builder.start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(intent);

            // photoDialog is dismissed for every crop outcome, before the result code is checked.
            photoDialog.dismiss();

            if (resultCode == RESULT_OK) {
                // photoUri now points at the crop output, which is what postComment uploads.
                // Clearing commentImageUrl makes the new file replace any existing image address.
                photoUri = result.getUri();

                String picturePath = Uri.fromFile(new File(photoUri.getPath())).toString();

                if (photoTarget == 0) {
                    ImageLoader.getInstance().displayImage(picturePath, mCommentIV, AppApplication.defaultImageOptions);
                } else if (photoTarget == 1) {
                    ImageLoader.getInstance().displayImage(picturePath, modifyImageIV, AppApplication.defaultImageOptions);
                } else {
                    ImageLoader.getInstance().displayImage(picturePath, replyImageIV, AppApplication.defaultImageOptions);
                }

                setImageLayoutVisible(photoTarget, true);
                commentImageUrl = "";

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // For a crop error or a cancel, photoUri is reset so no file is attached to the
                // next post.
                photoUri = null;
                result.getError();

            } else {
                photoUri = null;
            }
        } else if (requestCode == REQUEST_ALBUM) {
            // Cancellation is recognised by a null intent or a missing, empty or "null" path, not
            // by resultCode. The caches are cleared before cropping so the new crop is not served
            // from cache.
            if (intent != null) {
                String path = intent.getStringExtra("photo");
                if (path == null || path.equals("null") || path.equals("")) {
                } else {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(path)));
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + (photoTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));
                    builder.setAspectRatio(500, 500);
                    builder.start(this);
                }
            }
        } else if (requestCode == REQUEST_MODIFY) {
            // resultCode 100 means the post was changed. The thread is then reloaded with both
            // image caches cleared, so images are fetched again rather than served from cache.
            if (resultCode == 100) {
                comments.clear();
                adapter.notifyDataSetChanged();
                loadedCount = 0;
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                loadComments(0, pageSize);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast_detail);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            boastNo = intent.getIntExtra("boast", 0);
            boastType = intent.getIntExtra("type", 0);
            if (boastNo == 0) {
                finish();
            } else {
                // The title reads "type" from the intent again, so it matches boastType.
                mTitleTV.setText(getTypeTitle(intent.getIntExtra("type", 0)));

                String title = intent.getStringExtra("title");
                String content = intent.getStringExtra("content");
                intent.getStringExtra("image");
                String nick = intent.getStringExtra("nick");
                String date = intent.getStringExtra("date");

                Utils.bindTextView(title, mBoastTitleTV, false);
                Utils.bindTextView(content, mContentTV, false);
                Utils.bindTextView(nick, mNickTV, false);
                Utils.bindTextView(date, mDateTV, false);

                Utils.logDebug("mBoast = " + boastNo);
                setupPhotoDialog();
                setupDialogs();

                loadComments(0, pageSize);
            }
        }
    }

    /**
     * Types 0 and 1 share one fixed screen title, and any other type gets an empty title.
     */
    private String getTypeTitle(int type) {
        if (type == 0 || type == 1) {
            return "자랑하기";
        }

        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
