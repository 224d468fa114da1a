/*
 * Shows one board post with its body and a paged comment list. Members can comment, reply, edit or
 * delete comments, optionally with a cropped photo, and the post's writer can edit or delete the
 * post. onCreate reads the post number and board type from the Intent, builds the dialogs, then
 * calls requestComments; its response fills the header, the body adapter and the comment list.
 * Every comment action goes through uploadComment, whose success handler clears the list, resets
 * commentOffset and requests again from the start. Photo picking runs the camera or album, then
 * the crop activity, with imageTarget recording which input receives the result.
 */
package mc.activity.adopt;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import mc.activity.boast.BoastNewModifyActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.view.ProfileDialog;
import mc.vo.CommentVO;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class AdoptBoardActivity extends BaseActivity implements OnLoginListener {
    /**
     * View type that ContentListAdapter treats as a text row; any other WriteVO type is inflated
     * as an image row.
     */
    private int textViewType = 0;
    /**
     * Number of the comment last tapped in ListAdapter.ViewHolder; the reply, edit and delete
     * dialogs send it as cmNo.
     */
    private int selectedCommentNo = 0;
    /**
     * Text of the tapped comment, copied into the edit dialog when it opens.
     */
    private String selectedCommentText = "";
    /**
     * Adapter position of the tapped comment, used to read its existing image when the edit dialog
     * opens.
     */
    private int selectedPosition = 0;
    /**
     * Backing list for ListAdapter. A null entry renders as a progress row, and each reload clears
     * the list before requestComments refills it.
     */
    private ArrayList<CommentVO> comments = new ArrayList<CommentVO>();
    /**
     * Set once a comment page comes back with no rows.
     */
    private boolean hasReachedEnd;
    /**
     * When true, the next comment response first removes the last entry of comments as a trailing
     * loading row, unless an upload is in progress.
     */
    private boolean loadingMore = false;
    /**
     * Which input a picked photo belongs to: 0 the main comment field, 1 the edit dialog, 2 the
     * reply dialog. It selects the preview view, the layout to show and the crop output file.
     */
    private int imageTarget = 0;
    /**
     * Sent as "image" with every upload. It holds the comment's existing server image while
     * editing, and is set to "" when a new photo is cropped, the image is removed or the edit is
     * left.
     */
    private String imageUrl = "";
    /**
     * Post number from the Intent extra target. A value of 0 makes onCreate finish, and every
     * request sends it as the board id.
     */
    private int boastNo = 0;

    /**
     * Request codes for onActivityResult; the permission requests also pass 100.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    private int modifyRequestCode = 102;

    /**
     * Photo for the next upload: the camera capture before cropping, then the crop output. When it
     * is non-null, uploadComment attaches a crop file chosen by imageTarget. Every clear path
     * resets it to null.
     */
    private Uri tempImageUri;

    private int boardType = 0; // 1 donationStory, 2 donationSent, 3 donationAnimal

    /**
     * Count of comments received since the last reset. Each response adds its row count, so a
     * first page of 10 takes it from 0 to 10, and every reload sets it back to 0.
     */
    private int commentOffset = 0;
    /**
     * Comment rows asked for per request, sent as limit.
     */
    private int pageSize = 10;
    /**
     * Intent extra news, passed through unchanged as the news request parameter.
     */
    private int newsFlag = 0;

    private boolean scrollToBottom = false; // 댓글 등록 후 목록 하단으로 스크롤

    /**
     * True while a comment upload is in flight; uploadComment ignores calls until one of its
     * response callbacks resets it.
     */
    private boolean commentUploading = false;
    /**
     * Built in setupPhotoDialog and dismissed whenever a crop result comes back.
     */
    private Dialog photoDialog;
    /**
     * Shown while the post is being deleted; each deleteBoast callback dismisses it.
     */
    private Dialog loadingDialog;
    private Dialog commentDialog;
    private Dialog replyDialog;
    private EditText commentET;
    private ListAdapter commentAdapter;
    private LinearLayoutManager commentLayoutManager;
    private EditText replyET;
    private ImageView replyImageRemoveIV;
    private ImageView replyImageIV;
    private FrameLayout replyImageLayout;
    private Dialog modifyCommentDialog;
    private EditText modifyCommentET;
    private ImageView modifyImageRemoveIV;
    private ImageView modifyImageIV;
    private FrameLayout modifyImageLayout;
    private Dialog commentModeDialog;
    private Dialog settingDialog;
    /**
     * Created once in onResume; showMemberOnlyMessage shows it to users who are not logged in.
     */
    private LoginDialog loginDialog;
    private Dialog imageDialog;
    private ImageView imageDialogIV;
    private Dialog deleteConfirmDialog;
    /**
     * Created on the first profile tap, from the header or a comment row, and reused afterwards.
     */
    private ProfileDialog profileDialog;

    /**
     * Hidden until the post info shows the current user as its writer.
     */
    @BindView(R.id.history_adopt_board_setting)
    protected ImageButton mSettingIB;

    @BindView(R.id.board_like_layout)
    protected LinearLayout mLikeLayout;

    @BindView(R.id.board_like_icon)
    protected ImageView mLikeImagfeIV;

    @BindView(R.id.board_like_cnt)
    protected TextView mLikeCntTV;

    @BindView(R.id.comment_ET)
    protected EditText mCommentET;

    @BindView(R.id.comment_image)
    protected ImageView mCommentIV;

    @BindView(R.id.comment_image_layout)
    protected FrameLayout mCommentImageLayout;

    @BindView(R.id.board_title)
    protected TextView mTitleTV;

    @BindView(R.id.comment_list)
    protected RecyclerView mCommentRV;

    @BindView(R.id.board_content)
    protected RecyclerView mContentRV;

    /**
     * Header with profile, title, nick and date. It is shown after a parsed info block, and hidden
     * for board types 2 and 3 when info cannot be read.
     */
    @BindView(R.id.board_content_title_layout)
    protected LinearLayout mTopLayout;

    @BindView(R.id.board_profile)
    protected ImageView mProfileIV;

    @BindView(R.id.board_title_tv)
    protected TextView mBoastTitleTV;

    @BindView(R.id.board_nick)
    protected TextView mNickTV;

    @BindView(R.id.board_date)
    protected TextView mDateTV;

    @BindView(R.id.board_count)
    protected TextView mCountTV;

    /**
     * Made visible when the post body has no non-empty item.
     */
    @BindView(R.id.no_data)
    protected LinearLayout mNoDataLayout;

    /**
     * Outer scroll. Both lists disable nested scrolling, so this view scrolls them together as one
     * page.
     */
    @BindView(R.id.scroll)
    protected NestedScrollView mScrollSV;


    /**
     * Handles the back, photo, register, image-remove, profile and setting views, dispatched by
     * view id.
     */
    @OnClick({R.id.back, R.id.commentPhoto, R.id.commentRegi, R.id.commentImageRemove, R.id.profile, R.id.setting})
    protected void back(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.setting:
                // settingDialog is null only before setupDialogs runs.
                if (settingDialog != null) {
                    settingDialog.show();
                }
                break;

            case R.id.profile:
                // The profile dialog searches by the nick currently shown in the header.
                if (Utils.isLoggedIn()) {
                    if (profileDialog == null) {
                        profileDialog = new ProfileDialog(this, R.style.PopupDialog);
                    }

                    profileDialog.show();
                    profileDialog.searchMember(mNickTV.getText().toString());
                } else {
                    Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
                }
                break;

            // Drops the main-field photo: the temp state, preview and caches go, then the preview
            // layout is hidden.
            case R.id.commentImageRemove:
                clearTempImage(0);
                setImageLayoutVisible(0, false);
                break;

            case R.id.commentRegi:
                // An empty text is refused with a toast. Otherwise the keyboard is hidden, the
                // field cleared, and the text sent as a new top-level comment (cmNo 0, mode 0)
                // with any photo picked for target 0.
                if (Utils.isLoggedIn()) {
                    String comment = mCommentET.getText().toString();
                    if (comment.equals("")) {
                        Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);

                        mCommentET.setText("");
                        uploadComment(comment, 0, 0);
                        // 댓글 등록
                    }
                } else {
                    showMemberOnlyMessage();
                }
                break;

            // Targets the main comment field. On Android 6.0 and later, picking needs both camera
            // and storage permission; when either is missing, both are requested and the album is
            // not opened in this call.
            case R.id.commentPhoto:
                imageTarget = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openAlbum();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView so the @BindView fields find their views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adopt_board);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        ButterKnife.bind(this);
        Intent receiveIntent = getIntent();
        // A missing post number (extra target absent or 0) closes the screen before any dialog is
        // built or request made.
        if (receiveIntent != null) {
            boastNo = receiveIntent.getIntExtra("target", 0);
            boardType = receiveIntent.getIntExtra("type", 0);
            newsFlag = receiveIntent.getIntExtra("news", 0);
            if (boastNo == 0) {
                // 오류 처리
                finish();
            } else {
                Utils.logDebug("AdoptBoardActivity adopt = " + boastNo);
                Utils.logDebug("AdoptBoardActivity type = " + boardType);

                // Intent 값으로 초기값 설정
                String boardTitle = receiveIntent.getStringExtra("title");
                receiveIntent.getStringExtra("content");
                receiveIntent.getStringExtra("image");
                String nick = receiveIntent.getStringExtra("nick");
                String date = receiveIntent.getStringExtra("date");

                if (boardTitle != null) {
                    if (boardTitle.equals("")) {
                        boardTitle = "";
                    }

                    mTitleTV.setText(boardTitle);
                }

                // Title, nick and date from the Intent are shown right away; the server response
                // later overwrites them.
                Utils.bindTextView(boardTitle, mBoastTitleTV, false);
                Utils.bindTextView(nick, mNickTV, false);
                Utils.bindTextView(date, mDateTV, false);

                Utils.logDebug("mBoast = " + boastNo);

                // Dialogs are built before the first request, because comment rows created from
                // its response open replyDialog, commentModeDialog and imageDialog.
                setupPhotoDialog();
                setupDialogs();

                // First page: offset 0, pageSize rows.
                requestComments(0, pageSize);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The login dialog is created once and kept across resumes; showMemberOnlyMessage depends
        // on it being non-null.
        super.onResume();
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    // 포토다이얼로그 설정
    private void setupPhotoDialog() {
        // The camera and album buttons check the same permission pair as the comment photo button.
        // Neither sets imageTarget, so the value from the last photo button pressed stays in
        // effect.
        photoDialog = Utils.createPhotoModeDialog(this);
        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });
        photoDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        photoDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
    }

    /**
     * 게시글 정보와 댓글 목록을 요청한다.
     */

    private void requestComments(int start, int limit) {
        // One POST returns the post header (info), the body (content) and one comment page
        // (cmList). The endpoint depends on boardType. Each section is parsed in its own try, so a
        // malformed section leaves the others intact.
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("type", boardType);
        params.put("bd", boastNo);
        params.put("start", start); // 최초 요청이면 0
        params.put("limit", limit);
        params.put("news", newsFlag);

        Utils.logDebug("requestData No = " + AppApplication.getUserNo());
        Utils.logDebug("requestData Type = " + boardType);
        Utils.logDebug("requestData Boast = " + boastNo);

        // Board types 1, 2 and 3 each have their own endpoint; any other type leaves the path
        // empty.
        String path = "";
        if (boardType == 1) {
            path = "https://server.example:40398/adopt/donationStoryInfo";
        } else if (boardType == 2) {
            path = "https://server.example:40398/adopt/donationSentInfo";
        } else if (boardType == 3) {
            path = "https://server.example:40398/adopt/donationAnimalInfo";
        }

        HttpHandler.sendPost(getApplicationContext(), path, params, new CustomJsonHttpResponse(getApplicationContext(), path, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                // A failure with a JSON body only shows a toast, while a failure with a string
                // body, handled further down, goes to AppApplication.onAuthError.
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Res = " + response.toString());
                // The whole response is applied only while the bound count view is non-null.
                if (mCountTV != null) {
                    try {
                        JSONObject info = response.getJSONObject("info");
                        // The settings button appears only when the writer number wt equals the
                        // logged-in user number, compared as strings.
                        int writer = info.optInt("wt", 0);
                        // 본인 글이면 설정버튼 보여줌
                        if (AppApplication.getUserNo().equals(Integer.toString(writer))) {
                            mSettingIB.setVisibility(View.VISIBLE);
                        }
                        int cnt = info.optInt("cnt", 0);
                        mCountTV.setText("조회 " + cnt);
                        mBoastTitleTV.setText(info.optString("title", ""));
                        String photo = info.optString("photo", "");
                        if (!photo.equals("") && !photo.equals("null")) {
                            ImageLoader.getInstance().displayImage(photo, mProfileIV, AppApplication.roundedProfileOptions);
                        }
                        mNickTV.setText(info.optString("nick", ""));
                        // Dates arrive as epoch milliseconds in date.time. If the yy.MM.dd day
                        // matches today, only HH:mm is shown, so a post from this morning reads
                        // like 09:30; otherwise the day itself is shown.
                        long date = info.getJSONObject("date").optLong("time", 0);
                        SimpleDateFormat todaySdf = new SimpleDateFormat("yy.MM.dd");
                        String current = todaySdf.format(new Date());
                        String writeDate = todaySdf.format(new Date(date));
                        if (current.equals(writeDate)) {
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            writeDate = sdf.format(date);
                        } else {
                            writeDate = todaySdf.format(date);
                        }
                        mDateTV.setText(writeDate);
                        mTopLayout.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // When info is missing or malformed, board type 1 shows a toast and closes
                        // the screen. For types 2 and 3 only the header is hidden, and the body
                        // and comments still load.
                        if (boardType == 1) {
                            Utils.showToast(getApplicationContext(), "삭제된 게시글 혹은 로그인이 불안정합니다.\n다시 로그인 해주세요.");
                            finish();
                        } else if (boardType == 2 || boardType == 3) {
                            mTopLayout.setVisibility(View.GONE);
                        }
                    }

                    try {
                        JSONArray content = response.getJSONArray("content");
                        // loadContent rebuilds the body list and its adapter from the content
                        // array.
                        loadContent(content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONArray cmList = response.getJSONArray("cmList");
                        // The offset advances by the rows received; a page of 10 moves it from 0
                        // to 10.
                        int added = cmList.length();
                        // 다음번 요청을 위해.
                        commentOffset += added;
                        // 더 불러오는 중이었으면 마지막 로딩 항목 제거
                        if (loadingMore) {
                            // The trailing loading row is removed only when no upload is running
                            // and the list is not empty; otherwise loadingMore stays true for the
                            // next response.
                            if (!commentUploading) {
                                if (comments.size() > 0) {
                                    int index = comments.size() - 1;
                                    comments.remove(index);
                                    commentAdapter.notifyItemRemoved(comments.size());
                                    loadingMore = false;
                                }
                            }
                        }
                        // An empty page marks the end of the comments.
                        if (added == 0) {
                            hasReachedEnd = true;
                        }

                        // The comment adapter is created on the first response, before any row is
                        // inserted.
                        if (commentAdapter == null) {
                            initCommentList();
                        }

                        if (mCommentRV != null) {
                            // Each row is appended and announced with notifyItemInserted at its
                            // new last index, so existing rows keep their views. Comment times
                            // follow the same rule as the post date: today shows HH:mm, other days
                            // yy.MM.dd.
                            Date present = new Date();
                            for (int i = 0; i < added; i++) {
                                JSONObject jsonComment = cmList.getJSONObject(i);

                                long time = jsonComment.getJSONObject("date").optLong("time", 0);
                                SimpleDateFormat currentDate = new SimpleDateFormat("yy.MM.dd");
                                String currentDT = currentDate.format(present);
                                String writeDT = currentDate.format(new Date(time));
                                if (currentDT.equals(writeDT)) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                    writeDT = sdf.format(time);
                                } else {
                                    writeDT = currentDate.format(time);
                                }

                                CommentVO commentVO = new CommentVO(
                                        jsonComment.optInt("no", 0), // 이 댓글의 고유코드
                                        jsonComment.optInt("parent", 0),
                                        jsonComment.optInt("cmMbNo", 0),
                                        jsonComment.optInt("cmReNo", 0),
                                        jsonComment.optInt("shown", 0),
                                        jsonComment.optString("content", ""),
                                        jsonComment.optString("re_mb_nick", ""), // 원본 회원 닉네임
                                        jsonComment.optString("nick", ""), // 댓글 작성자의 닉네임
                                        writeDT, // 작성일
                                        jsonComment.optString("image", ""),
                                        jsonComment.optString("profileImage", ""),
                                        jsonComment.optInt("lv", 0)
                                );
                                comments.add(commentVO);
                                commentAdapter.notifyItemInserted(comments.size() - 1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // After a new comment, the view scrolls to y 99999, 100 ms later, to reach the
                // bottom of the content. The delay lets the inserted rows lay out first, and the
                // flag is cleared before scheduling so it fires once.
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
                // A failure with a string body is handed to AppApplication.onAuthError.
                AppApplication.onAuthError(getApplicationContext());
            }
        });

    }

    /**===================================================================================================================================
     * 이 클래스는 이 게시판의 본문만 RecyclerView로 표시하기 위해 커스텀한 어댑터이다.
     * with String, Image
     *===================================================================================================================================*/
    public class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Each WriteVO's type is its view type. onCreateViewHolder compares it with textViewType
         * (0), so type 0 is a text row and every other type an image row whose text holds the
         * image URI.
         */
        @Override
        public int getItemViewType(int position) {
            return contentList.get(position).type;
        }

        @Override
        public int getItemCount() {
            return contentList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // The activity-level inflater is created on first need and shared with ListAdapter.
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if (viewType == textViewType) {
                // Rows are inflated with a null parent, so the root's layout attributes are not
                // applied against the RecyclerView.
                View text = inflater.inflate(R.layout.row_just_text, null);
                holder = new TextHolder(text);
            } else {
                View image = inflater.inflate(R.layout.row_just_image, null);
                holder = new ImageHolder(image);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // TextHolder rows show the text; any other holder is an ImageHolder and loads the text
            // as an image URI.
            if (holder instanceof TextHolder) {
                ((TextHolder) holder).textTV.setText(contentList.get(position).text);
            } else {
                ImageHolder imageHolder = (ImageHolder) holder;
                ImageLoader.getInstance().displayImage(contentList.get(position).text, imageHolder.imageIV, AppApplication.plainImageOptions);
            }
        }

        /**
         * Both holders bind their single view through ButterKnife, which uses the matching
         * _ViewBinding classes.
         */
        protected class TextHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text)
            public TextView textTV;

            public TextHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image)
            public ImageView imageIV;

            public ImageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return comments.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry stands for a loading placeholder and gets view type 0; any comment gets
            // 1.
            return comments.get(position) == null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (inflater == null) {
                getApplicationContext();
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.row_comment, null);
                holder = new ViewHolder(view);
            } else {
                View progress = inflater.inflate(R.layout.progress_item, null);
                // The progress row gets explicit full-width, wrap-content parameters because it
                // was inflated without a parent.
                progress.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

                holder = new ProgressViewHolder(progress);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Utils.logDebug("Posiution = " + position + "   Size = " + comments.size());
            if (position == comments.size()) {
                Utils.logDebug("로딩합세");
            }
            // Only comment rows are bound; progress rows have nothing to fill.
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                CommentVO item = comments.get(position);
                // Status 1 rows can show their attached image. Rows with any other status show
                // text, nick, date and profile but always hide the image, and the row click
                // handler ignores them.
                if (item.status == 1) {
                    Utils.logDebug("Date = " + item.date);
                    viewHolder.dateTV.setText(item.date);
                    viewHolder.writerTV.setText(item.nick);
                    // A positive parentNo marks a reply: the reply layouts appear, and the nick
                    // line reads ㄴ followed by reNick.
                    if (item.parentNo > 0) {
                        viewHolder.mReLayout.setVisibility(View.VISIBLE);
                        viewHolder.mReNickLayout.setVisibility(View.VISIBLE);
                        viewHolder.mReNickTV.setText("ㄴ" + item.reNick);
                        viewHolder.mReProfileLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mReLayout.setVisibility(View.GONE);
                        viewHolder.mReNickLayout.setVisibility(View.GONE);
                        viewHolder.mReProfileLayout.setVisibility(View.GONE);
                    }

                    viewHolder.titleTV.setText(item.content);
                    viewHolder.writerLayout.setVisibility(View.VISIBLE);
                    // The image is hidden only when the server value is the string null; any other
                    // value, including empty, is passed to the image loader.
                    if (!item.image.equals("null")) {
                        viewHolder.imageIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(item.image, viewHolder.imageIV, AppApplication.plainImageOptions);
                    } else {
                        viewHolder.imageIV.setVisibility(View.GONE);
                    }

                    // Without a profile image, the view stays visible and is loaded with an empty
                    // URI, so it shows whatever the rounded profile options display for an empty
                    // source.
                    if (!item.profileImage.equals("null")) {
                        viewHolder.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(item.profileImage, viewHolder.profileIV, AppApplication.roundedProfileOptions);
                    } else {
                        ImageLoader.getInstance().displayImage("", viewHolder.profileIV, AppApplication.roundedProfileOptions);
                        viewHolder.profileIV.setVisibility(View.VISIBLE);
                    }

                    Utils.displayLevelBadge(item.level, viewHolder.levelIV);

                    // The level badge becomes a square whose side is the writer text view's layout
                    // height.
                    viewHolder.levelIV.getLayoutParams().width = viewHolder.writerTV.getLayoutParams().height;
                    viewHolder.levelIV.getLayoutParams().height = viewHolder.writerTV.getLayoutParams().height;
                } else {
                    viewHolder.dateTV.setText(item.date);
                    viewHolder.titleTV.setText(item.content);
                    viewHolder.writerTV.setText(item.nick);
                    viewHolder.writerLayout.setVisibility(View.VISIBLE);
                    viewHolder.mReNickLayout.setVisibility(View.GONE);
                    if (item.parentNo > 0) {
                        viewHolder.mReLayout.setVisibility(View.VISIBLE);
                        viewHolder.mReNickLayout.setVisibility(View.VISIBLE);
                        viewHolder.mReNickTV.setText("ㄴ" + item.reNick);
                        viewHolder.mReProfileLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mReLayout.setVisibility(View.GONE);
                        viewHolder.mReNickLayout.setVisibility(View.GONE);
                        viewHolder.mReProfileLayout.setVisibility(View.GONE);
                    }

                    viewHolder.profileIV.setVisibility(View.VISIBLE);
                    viewHolder.imageIV.setVisibility(View.GONE);

                    if (!item.profileImage.equals("null")) {
                        viewHolder.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(item.profileImage, viewHolder.profileIV, AppApplication.roundedProfileOptions);
                    } else {
                        ImageLoader.getInstance().displayImage("", viewHolder.profileIV, AppApplication.roundedProfileOptions);
                        viewHolder.profileIV.setVisibility(View.VISIBLE);
                    }

                    Utils.displayLevelBadge(item.level, viewHolder.levelIV);

                    viewHolder.levelIV.getLayoutParams().width = viewHolder.writerTV.getLayoutParams().height;
                    viewHolder.levelIV.getLayoutParams().height = viewHolder.writerTV.getLayoutParams().height;
                }
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Comment row holder. The row itself, its attached image and its profile picture each have
         * their own click handler.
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

            @BindView(R.id.level)
            public ImageView levelIV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                // The attached image is a square sized from the screen width: on a 1080-pixel-wide
                // screen, 1080 / 2.5 = 432 pixels per side.
                imageIV.getLayoutParams().width = (int) (Utils.getScreenWidth(getApplication()) / 2.5);
                imageIV.getLayoutParams().height = (int) (Utils.getScreenWidth(getApplication()) / 2.5);
                imageIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getPosition gives the row's position at click time, which indexes
                        // comments to find the image shown full-screen.
                        int position = getPosition();
                        ImageLoader.getInstance().displayImage(comments.get(position).image, imageDialogIV, AppApplication.noDiskCacheImageOptions);
                        imageDialog.show();
                    }
                });

                profileIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The profile lookup searches by the comment writer's nick.
                        int position = getPosition();
                        CommentVO commentVO = comments.get(position);

                        if (profileDialog == null) {
                            profileDialog = new ProfileDialog(AdoptBoardActivity.this, R.style.PopupDialog);
                        }
                        profileDialog.show();
                        profileDialog.searchMember(commentVO.nick);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                // Only logged-in users tapping status 1 comments get a response. The tapped
                // comment's number, text and position are stored before a dialog opens. The
                // writer's own comment opens the edit/delete menu; anyone else's opens the reply
                // dialog with an empty field.
                if (Utils.isLoggedIn()) {
                    int position = getPosition();
                    int writerNo = comments.get(position).memberNo;
                    if (comments.get(position).status == 1) {
                        selectedCommentNo = comments.get(position).no;
                        Utils.logDebug("댓글 수정, 대댓글, 삭제 진행 전 해당 코멘트 = " + selectedCommentNo);
                        selectedCommentText = comments.get(position).content;
                        selectedPosition = position;
                        if (Integer.toString(writerNo).equals(AppApplication.getUserNo())) {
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
    }

    /**
     * Builds every dialog once. Listeners read shared fields such as selectedCommentNo,
     * selectedPosition, imageTarget and imageUrl at click time, so they act on the comment tapped
     * last.
     */
    private void setupDialogs() {
        loadingDialog = Utils.createCancelableLoadingDialog(this);

        // commentDialog, replyDialog and modifyCommentDialog all use the dialog_comment_regi
        // layout, so the same view ids are wired three times.
        commentDialog = new Dialog(this, R.style.PopupDialog);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(R.layout.dialog_comment_regi);

        commentET = (EditText) commentDialog.findViewById(R.id.comment);
        commentDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });
        commentDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is refused with a toast. Otherwise the text is sent as a new
                // top-level comment (cmNo 0, mode 0) and the dialog closes.
                String comment = commentET.getText().toString();
                if (comment != null) {
                    if (!comment.equals("")) {
                        uploadComment(comment, 0, 0);
                        // 댓글 등록
                        commentDialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
            }
        });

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
                // A reply is a mode 0 upload whose cmNo is the tapped comment's number.
                String comment = replyET.getText().toString();
                if (comment != null) {
                    if (!comment.equals("")) {
                        uploadComment(comment, selectedCommentNo, 0);
                        // 댓글 등록
                        replyDialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
            }
        });
        replyImageIV = (ImageView) replyDialog.findViewById(R.id.commentImage);
        replyImageRemoveIV = (ImageView) replyDialog.findViewById(R.id.commentImageRemove);
        replyImageLayout = (FrameLayout) replyDialog.findViewById(R.id.commentImageLayout);
        // A reply photo uses target 2. Its crop output goes to the same file as the edit dialog's,
        // because only target 0 has its own crop file.
        replyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageTarget = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        // Removing the reply photo empties imageUrl, blanks and hides the preview, and runs
        // clearTempImage(2).
        replyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUrl = "";
                ImageLoader.getInstance().displayImage(imageUrl, replyImageIV, AppApplication.plainImageOptions);
                replyImageLayout.setVisibility(View.GONE);
                clearTempImage(2);
            }
        });

        modifyCommentDialog = new Dialog(this, R.style.PopupDialog);
        modifyCommentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        modifyCommentDialog.setContentView(R.layout.dialog_comment_regi);
        Button modifyOKBT = (Button) modifyCommentDialog.findViewById(R.id.ok);
        // The edit dialog reuses the comment layout and only relabels its confirm button.
        modifyOKBT.setText("댓글 수정");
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
                // Sends the edited text as mode 1 for selectedCommentNo, together with imageUrl
                // and any newly cropped photo.
                String comment = modifyCommentET.getText().toString();
                if (comment != null) {
                    if (!comment.equals("")) {
                        uploadComment(comment, selectedCommentNo, 1);
                        // 댓글 수정
                        replyDialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
            }
        });
        modifyImageIV = (ImageView) modifyCommentDialog.findViewById(R.id.commentImage);
        modifyImageRemoveIV = (ImageView) modifyCommentDialog.findViewById(R.id.commentImageRemove);
        modifyImageLayout = (FrameLayout) modifyCommentDialog.findViewById(R.id.commentImageLayout);
        // Leaving the edit drops its image, so the next new comment or reply does not send it.
        modifyCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imageUrl = "";
                // The temp photo is cleared only when the last photo button pressed was the edit
                // dialog's.
                if (imageTarget == 1) clearTempImage(1);
            }
        });
        modifyCommentDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An edit-dialog photo uses target 1, which routes the crop result to
                // modifyImageIV.
                imageTarget = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        modifyCommentDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the image empties imageUrl, so the edit is sent without the old server
                // image. Both image caches are cleared as well.
                imageUrl = "";
                ImageLoader.getInstance().displayImage(imageUrl, modifyImageIV, AppApplication.plainImageOptions);
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();

                modifyImageLayout.setVisibility(View.GONE);
                clearTempImage(1);
            }
        });

        // Menu for the writer's own comment: edit or delete.
        commentModeDialog = new Dialog(this, R.style.PopupDialog);
        commentModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentModeDialog.setContentView(R.layout.dialog_comment_mode);
        commentModeDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModeDialog.dismiss();
                // The edit dialog starts from the tapped comment's text. If the comment has an
                // image that is neither empty nor null, the image is shown and its URL kept in
                // imageUrl; otherwise imageUrl is emptied.
                modifyCommentET.setText(selectedCommentText);
                CommentVO vo = comments.get(selectedPosition);
                if (!vo.image.equals("") && !vo.image.equals("null")) {
                    ImageLoader.getInstance().displayImage(vo.image, modifyImageIV, AppApplication.plainImageOptions);
                    modifyImageLayout.setVisibility(View.VISIBLE);
                    imageUrl = vo.image;
                } else {
                    modifyImageLayout.setVisibility(View.GONE);
                    imageUrl = "";
                }
                modifyCommentDialog.show();
            }
        });
        commentModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is a mode 2 upload with empty text for the selected comment.
                uploadComment("", selectedCommentNo, 2);
                commentModeDialog.dismiss();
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
        // The image viewer window is stretched to fill the screen in both directions.
        WindowManager.LayoutParams imgDialogLayoutParams = imageDialog.getWindow().getAttributes();
        imgDialogLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        imgDialogLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(imgDialogLayoutParams);

        imageDialogIV = (ImageView) imageDialog.findViewById(R.id.image);
        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        settingDialog = new Dialog(this, R.style.PopupDialog);
        settingDialog.setContentView(R.layout.dialog_boast_setting);
        // Editing the post opens BoastNewModifyActivity with the post number and board type; its
        // result comes back under modifyRequestCode.
        settingDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingDialog.dismiss();
                if (boastNo == 0) {
                    Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(AdoptBoardActivity.this, BoastNewModifyActivity.class);
                    intent.putExtra("no", boastNo);
                    intent.putExtra("title", "글 수정");
                    intent.putExtra("type", boardType);
                    startActivityForResult(intent, modifyRequestCode);
                }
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

        // Deleting the post asks for confirmation first. Confirming shows loadingDialog and calls
        // deleteBoast, whose callbacks dismiss it.
        deleteConfirmDialog = Utils.createAuthPhoneDialog(this, "정말로 삭제하시겠습니까?");
        deleteConfirmDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteConfirmDialog.dismiss();
            }
        });
        // The confirm button is relabelled for deletion.
        Button modifyButton = (Button) deleteConfirmDialog.findViewById(R.id.ok);
        modifyButton.setText("삭제");
        deleteConfirmDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteConfirmDialog.dismiss();
                loadingDialog.show();
                deleteBoast();
            }
        });
    }

    /**
     * Body items of the post, replaced with a new list on every loadContent.
     */
    private ArrayList<WriteVO> contentList;
    private ContentListAdapter contentAdapter;
    private LayoutInflater inflater;

    /**
     * Keeps each content item whose sanitized text is non-empty, so three items with an empty
     * middle text yield two rows. An item that fails to parse is skipped and the rest still load.
     */
    private void loadContent(JSONArray content) {
        contentList = new ArrayList<WriteVO>();
        for (int i = 0; i < content.length(); i++) {
            try {
                JSONObject jsonObject = content.getJSONObject(i);
                int type = jsonObject.optInt("type", 0);
                String text = Utils.sanitizeString(jsonObject.optString("text", ""));
                if (!text.equals("")) {
                    contentList.add(new WriteVO(0, type, text));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The no-data layout is shown when nothing survives filtering.
        if (contentList.size() == 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
        }

        // A new layout manager and adapter are attached on each call, so a reload after an edit
        // replaces the old adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentAdapter = new ContentListAdapter();
        mContentRV.setLayoutManager(layoutManager);
        mContentRV.setHasFixedSize(true);
        mContentRV.setNestedScrollingEnabled(false);
        mContentRV.setAdapter(contentAdapter);
    }

    /**
     * 코멘트 작성이 시작되면 버튼을 누를 수 없도록
     *
     * @param value
     */
    private void setUploading(boolean value) {
        commentUploading = value;
    }

    /**
     * Sends one comment action to the comment endpoint. Mode 0 creates a comment, or a reply when
     * cmNo is a comment number; mode 1 edits and mode 2 deletes comment cmNo. The success handler
     * then reloads the list from offset 0 as set out per mode.
     */
    private void uploadComment(String comment, int cmNo, int mode) {
        // While an upload is running, further calls return without sending anything.
        if (!commentUploading) {
            setUploading(true);
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("board", boastNo);
            params.put("comment", comment);
            // 게시판 종류별 댓글 타입
            if (boardType == 1) {
                // Board types 1, 2 and 3 each send a fixed cmType; any other type sends none.
                params.put("cmType", 30);
            } else if (boardType == 2) {
                params.put("cmType", 31);
            } else if (boardType == 3) {
                params.put("cmType", 32);
            }
            params.put("cmNo", cmNo);
            params.put("type", mode); // 0이면 일반 댓글 작성, 1이면 수정, 2면 삭제
            // imageUrl carries a kept server image during edits and is empty otherwise.
            params.put("image", imageUrl);
            // A file is attached only when tempImageUri is set. Target 0 uses the main crop file
            // and any other target the modify crop file, matching where the crop step wrote it.
            if (tempImageUri != null) {
                try {
                    params.put("file", new File(Constants.boastDir + (imageTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh")));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            String path = "https://server.example:40398/boast/commentRegi";

            HttpHandler.sendPost(getApplicationContext(), path, params, new CustomJsonHttpResponse(getApplicationContext(), path, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    // Every callback resets the upload flag so the next comment can be sent.
                    setUploading(false);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setUploading(false);
                    // Results are applied only while the bound comment image view is non-null.
                    if (mCommentIV != null) {
                        int result = response.optInt("result", 0);
                        // Mode 0 tells whether result is 100 (registered) and always clears the
                        // attachment.
                        if (mode == 0) {
                            if (result == 100) {
                                Toast.makeText(getApplicationContext(), "댓글이 등록되었습니다.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "댓글 등록 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }
                            // The main-field photo state is reset: the temp Uri, the camera
                            // capture file, the preview, both caches, and the preview layout for
                            // imageTarget.
                            tempImageUri = null;
                            File tempFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }

                            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
                            ImageLoader.getInstance().clearDiskCache();
                            ImageLoader.getInstance().clearMemoryCache();
                            setImageLayoutVisible(imageTarget, false);
                            // Flags the next comment response to scroll to the bottom.
                            scrollToBottom = true;
                            // 업로드 되었으니 재요청
                            comments.clear();
                            commentAdapter.notifyDataSetChanged();
                            commentOffset = 0;
                            requestComments(0, pageSize);
                        } else if (mode == 1) {
                            // 그냥 전체 지웠다가
                            comments.clear();
                            commentAdapter.notifyDataSetChanged();
                            commentOffset = 0;
                            // 처음부터 다시 가져옴
                            requestComments(0, pageSize);
                            // An edit reloads the list whatever the result. Only a result of 100
                            // resets the photo state and closes the edit dialog; otherwise the
                            // dialog stays open.
                            if (result == 100) {
                                tempImageUri = null;
                                imageUrl = "";
                                Toast.makeText(getApplicationContext(), "댓글이 수정되었습니다.", Toast.LENGTH_LONG).show();
                                modifyCommentDialog.dismiss();
                            } else {
                                Toast.makeText(getApplicationContext(), "댓글 수정 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }
                        } else if (mode == 2) {
                            // A delete reloads the list only when the server returns 100.
                            if (result == 100) {
                                comments.clear();
                                commentAdapter.notifyDataSetChanged();
                                commentOffset = 0;
                                requestComments(0, pageSize);
                                Toast.makeText(getApplicationContext(), "댓글이 삭제되었습니다.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "댓글 삭제 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setUploading(false);
                    // A failure with a string body also goes to AppApplication.onAuthError.
                    AppApplication.onAuthError(getApplicationContext());

                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a camera capture, only an OK result with a known capture Uri continues to the crop
        // step.
        if (requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if (tempImageUri != null) {
                try {
                    ExifInterface ei = new ExifInterface(tempImageUri.getPath());
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Utils.getExifRotationDegrees(orientation);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The output directory is created if needed before the crop writes into it.
                File folder = new File(Constants.boastDir);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                getContentResolver().notifyChange(tempImageUri, null);
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(tempImageUri);
                cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                // Crop output goes to the main crop file for target 0 and to the modify crop file
                // for targets 1 and 2. The 500:500 aspect ratio fixes a square crop.
                cropBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + (imageTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));
                cropBuilder.setAspectRatio(500, 500);
                cropBuilder.start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // Every crop result, including a cancel, closes the photo dialog.
            photoDialog.dismiss();
            if (resultCode == RESULT_OK) {
                // On success, tempImageUri switches to the cropped file and the current target's
                // preview shows it. imageUrl is emptied, so the upload carries the new file
                // instead of an old server image.
                tempImageUri = result.getUri();
                String photoUri = Uri.fromFile(new File(tempImageUri.getPath())).toString();
                if (imageTarget == 0) {
                    ImageLoader.getInstance().displayImage(photoUri, mCommentIV, AppApplication.plainImageOptions);
                } else if (imageTarget == 1) {
                    ImageLoader.getInstance().displayImage(photoUri, modifyImageIV, AppApplication.plainImageOptions);
                } else {
                    ImageLoader.getInstance().displayImage(photoUri, replyImageIV, AppApplication.plainImageOptions);
                }
                setImageLayoutVisible(imageTarget, true);
                imageUrl = "";
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A failed or cancelled crop clears tempImageUri, so the next upload attaches no
                // file.
                tempImageUri = null;
                result.getError();
            } else {
                tempImageUri = null;
            }
        } else if (requestCode == albumRequestCode) {
            // The album screen returns a path in the photo extra. A null value, the string null
            // and an empty string are ignored; otherwise the picked file goes through the same
            // square crop as a camera photo.
            if (data != null) {
                String path = data.getStringExtra("photo");
                if (path != null) {
                    if (!path.equals("null")) {
                        if (!path.equals("")) {
                            // 원래 존재하던 것 지우고, 새로 크롭할 사진을 넣는다.
                            ImageLoader.getInstance().clearDiskCache();
                            ImageLoader.getInstance().clearMemoryCache();

                            CropImage.ActivityBuilder cropBuilder = CropImage.activity(Uri.fromFile(new File(path)));
                            cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                            cropBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + (imageTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))));
                            cropBuilder.setAspectRatio(500, 500);
                            cropBuilder.start(this);
                        }
                    }
                }
            }
        } else if (requestCode == modifyRequestCode) {
            // Only result code 200 from the edit screen triggers a reload: both lists are emptied,
            // the caches cleared, and the post requested again from offset 0.
            if (resultCode == 200) {
                // 글이 수정되면 게시글 영역을 다시 불러온다
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                contentList.clear();
                contentAdapter.notifyDataSetChanged();
                commentOffset = 0;
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                requestComments(0, pageSize);
            }
        }
    }

    // 카메라 열기
    private void openCamera() {
        // The camera writes its capture to a fixed file in boastDir, passed as EXTRA_OUTPUT.
        // tempImageUri is set before launch so the result handler can find the file and crop it.
        File file = new File(Constants.boastDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        //카메라 인텐트 실행
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //캡처화면이 지정된 위치에 저장되도록 Uri를 만들어 지정한다
        File f = new File(Constants.boastDir, "/TEMP_IMAGE_COMMENT.cdh");
        Uri uri = Uri.fromFile(f);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        tempImageUri = Uri.fromFile(f);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * 앨범에서 포토 요청
     */
    private void openAlbum() {
        // Opens the in-app PhotoActivity limited to one photo; the path comes back under
        // albumRequestCode.
        Intent intent = new Intent(AdoptBoardActivity.this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * 코멘트 첨부이미지를 보여주는 레이아웃 노출 관리
     *
     * @param target
     * @param value
     */
    private void setImageLayoutVisible(int target, boolean value) {
        // Targets 0, 1 and 2 map to the main, edit and reply preview layouts; any other value does
        // nothing.
        switch (target) {
            case 0:
                if (value) {
                    mCommentImageLayout.setVisibility(View.VISIBLE);
                } else {
                    mCommentImageLayout.setVisibility(View.GONE);
                }
                break;

            case 1:
                if (value) {
                    modifyImageLayout.setVisibility(View.VISIBLE);
                } else {
                    modifyImageLayout.setVisibility(View.GONE);
                }
                break;

            case 2:
                if (value) {
                    replyImageLayout.setVisibility(View.VISIBLE);
                } else {
                    replyImageLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Both login callbacks are empty, so logging in through loginDialog leaves this screen
     * unchanged.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String errorMessage) {

    }

    /**
     * Creates the comment adapter with a vertical layout manager. Nested scrolling is off, so the
     * outer NestedScrollView scrolls the list.
     */
    private void initCommentList() {
        commentAdapter = new ListAdapter();
        commentLayoutManager = new LinearLayoutManager(this);
        commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommentRV.setLayoutManager(commentLayoutManager);
        mCommentRV.setAdapter(commentAdapter);
        mCommentRV.setNestedScrollingEnabled(false);
        mCommentRV.setHasFixedSize(false);
        mCommentRV.setAdapter(commentAdapter);
    }

    /**
     * Relies on onResume having created loginDialog.
     */
    private void showMemberOnlyMessage() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Resets photo state for one target: tempImageUri becomes null, a temp file is deleted, that
     * target's preview is blanked and both image caches are cleared. Target 0 deletes the camera
     * capture file, targets 1 and 2 delete another fixed file in boastDir, and any other target
     * does nothing.
     */
    private void clearTempImage(int target) {
        if (target == 0) {
            tempImageUri = null;
            File tempFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
            if (tempFile.exists()) {
                tempFile.delete();
            }

            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if (target == 1) {
            tempImageUri = null;
            File tempFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (tempFile.exists()) {
                tempFile.delete();
            }

            ImageLoader.getInstance().displayImage("", modifyImageIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if (target == 2) {
            tempImageUri = null;
            File tempFile = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (tempFile.exists()) {
                tempFile.delete();
            }

            ImageLoader.getInstance().displayImage("", replyImageIV, AppApplication.plainImageOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * Removes the whole post. A result of 100 closes the screen, any other result shows a network
     * error toast, and each callback first dismisses loadingDialog.
     */
    private void deleteBoast() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("boast", boastNo);

        String path = "https://server.example:40398/boast/remove";

        // Failures split the same way as the other requests: a JSON body shows a toast, a string
        // body goes to AppApplication.onAuthError.
        HttpHandler.sendPost(getApplicationContext(), path, params, new CustomJsonHttpResponse(getApplicationContext(), path, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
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
                    // 삭제 성공이면 게시판으로 나간다.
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
}
