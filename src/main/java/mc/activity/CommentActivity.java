/*
 * Shows, posts, edits and deletes the comments on one board item, whose id, type and news flag
 * arrive as Intent extras. loadComments fetches pages into the shared comments list, which the
 * nested ListAdapter renders; scrolling to the end asks for the next page. Row taps open reply or
 * modify/delete dialogs, and each of these, like the bottom input bar, ends in postComment; a
 * reported result clears the list and reloads from offset 0. Attached pictures come from the album
 * or the camera, pass through the crop screen into fixed temp files that postComment uploads, and
 * imageTarget records which input the picture belongs to.
 */
package mc.activity;

import android.Manifest;
import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.view.ProfileDialog;
import mc.vo.CommentVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OnLoginListener lets the LoginDialog created in onResume report back; both callbacks are empty,
 * so logging in does not reload the list.
 */
public class CommentActivity extends BaseActivity implements OnLoginListener {
    @BindView(R.id.commentText) protected EditText mCommentET;
    @BindView(R.id.commentImage) protected ImageView mCommentIV;
    @BindView(R.id.commentImageLayout) protected FrameLayout mCommentImageLayout;
    private Dialog commentDialog;
    private Dialog replyDialog;
    private EditText commentEdit;
    private EditText replyEdit;
    private ImageView replyImage;
    private ImageView replyImageRemove;
    private FrameLayout replyImageLayout;
    @BindView(R.id.commentList) protected RecyclerView mCommentRV;
    private LinearLayoutManager layoutManager;
    private LayoutInflater inflater;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNoDataLayout;
    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;
    private Dialog loadingDialog;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.setting) protected ImageButton mSettingIB;
    /**
     * selectedCommentNo, selectedContent and selectedPosition are set together by a row tap and
     * read later by the reply, modify and delete dialogs; selectedPosition is an index into
     * comments, not a server id.
     */
    private int selectedCommentNo = 0;
    private String selectedContent = "";
    private int selectedPosition = 0;
    private Dialog imageViewDialog;
    private ImageView fullImage;
    private Dialog modeDialog;
    private Dialog modifyDialog;
    private EditText modifyEdit;
    private ImageView modifyImage;
    private ImageView modifyImageRemove;
    private FrameLayout modifyImageLayout;
    /**
     * Backing list for ListAdapter in the order the server returns it; a trailing null is the
     * loading row, removed when the next page arrives or the request fails.
     */
    private ArrayList<CommentVO> comments = new ArrayList<>();
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;
    /**
     * True from onLoadMore until the page arrives or stopLoading runs; onScrolled checks it, so
     * scrolling does not start another page request while one is pending.
     */
    private boolean loadingMore = false;
    /**
     * Set once a page comes back with zero entries and reset by every full reload; while true,
     * onScrolled stops asking for more.
     */
    private boolean noMoreComments = false;
    private Dialog imagePickDialog;
    /**
     * Points first at the camera capture file, then at the crop output. postComment attaches a
     * file only when it is non-null, and every clear or failed crop sets it back to null.
     */
    private Uri tempImageUri;
    // 0: new comment, 1: modify dialog, 2: reply dialog
    private int imageTarget = 0;
    /**
     * Sent as the image parameter on every post. The modify dialog fills it with the comment's
     * current image URL, and choosing a new crop or removing the picture empties it.
     */
    private String imageUrl = "";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private int requestCamera = 100;
    private int requestAlbum = 101;
    private int requestRefresh = 102;
    /**
     * Copied from the Intent in onCreate and sent with every list and post request; the activity
     * finishes unless both are non-zero.
     */
    private int targetId = 0;
    private int targetType = 0;
    /**
     * offset counts the comments received since the last reset and is the start of the next page:
     * after two full pages of 20 it is 40.
     */
    private int offset = 0;
    private int pageSize = 20;
    private int newsFlag = 0;
    /**
     * Set only after registering a new comment; the next successful list response consumes it and
     * schedules the scroll.
     */
    private boolean scrollToBottom = false;
    private LoginDialog loginDialog;
    private ProfileDialog profileDialog;
    /**
     * Besides postComment and refreshComments, loadComments reads this flag: while it is set, a
     * page response leaves the loading row in place.
     */
    private boolean submitting = false;

    /**
     * Called from the first successful loadComments response, so the adapter, layout manager and
     * scroll listener exist only after comments have been fetched once; until then adapter is
     * null.
     */
    private void setupRecyclerView() {
        adapter = new ListAdapter();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mCommentRV.setLayoutManager(layoutManager);
        mCommentRV.setAdapter(adapter);
        mCommentRV.setNestedScrollingEnabled(false);
        mCommentRV.setHasFixedSize(false);
        loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                Utils.logDebug("Comment !!! Refresh");
                // Only lists with more than nine entries page further. With 20 comments, a null is
                // appended at index 20 and a request starts at the current offset; with 5,
                // loadingMore is simply dropped and nothing is fetched.
                if(comments.size() > 0 && comments.size() > 9) {
                    // null entry shows the loading row
                    comments.add(null);
                    adapter.notifyItemInserted(comments.size() - 1);
                    loadComments(offset, pageSize);
                } else {
                    loadingMore = false;
                }
            }
        };
        mCommentRV.setAdapter(adapter);
        mCommentRV.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrolledDistance = 0;
            private boolean scrollingDown = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll event checks whether the last row is visible. With 20 rows,
                // findLastVisibleItemPosition() returning 19 satisfies 19 <= 19, so unless a page
                // is pending or the end was reached, the next page is requested.
                if (comments.size() - 1 <= layoutManager.findLastVisibleItemPosition() &&
                        !noMoreComments && loadMoreListener != null && !loadingMore) {
                    loadMoreListener.onLoadMore();
                }
                if ((scrollingDown && dy > 0) || (!scrollingDown && dy < 0)) scrolledDistance += dy;
            }
        });
    }

    /**
     * One handler for the screen's buttons, dispatched on the clicked view's id: back closes the
     * screen, commentPhoto opens the album for the bottom input, commentImageRemove drops its
     * picture and commentRegi posts the typed text.
     */
    @OnClick protected void back(View v) {
        switch(v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commentPhoto:
                imageTarget = 0;
                // Runtime permission checks exist only from API 23, since earlier versions grant
                // permissions at install time. Camera and storage must both be granted even though
                // this path opens only the album.
                if(Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.commentImageRemove:
                clearCommentImage(0);
                setImageLayoutVisible(0, false);
                break;
            case R.id.commentRegi:
                if(Utils.isLoggedIn()){
                    // The text is captured before the box is cleared and the keyboard hidden, so
                    // the typed value is what gets posted even though the field is already empty
                    // when the request goes out.
                    String comment = mCommentET.getText().toString();
                    if (comment.equals("")) {
                        Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);
                        mCommentET.setText("");
                        postComment(comment, 0, 0);
                    }
                } else {
                    // Guests get a toast and the login dialog instead of a post.
                    showLoginRequired();
                }
                break;
        }
    }

    /**
     * Resets the picture for one input, using the same numbering as imageTarget. It forgets
     * tempImageUri, deletes the named capture file if present, blanks the preview by loading an
     * empty URI and empties both loader caches. Other target values do nothing. The preview frame
     * is not hidden here; callers do that through setImageLayoutVisible or setVisibility.
     */
    private void clearCommentImage(int target) {
        if (target == 0) {
            tempImageUri = null;
            File f = new File(Constants.boastDir + "/" + "TEMP_IMAGE_COMMENT.cdh");
            if (f.exists()) f.delete();
            ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.defaultOptions);
            // Capture and crop files reuse fixed paths, so the caches are emptied to keep the
            // loader from serving an earlier picture for the same URI.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if (target == 1) {
            tempImageUri = null;
            File f = new File(Constants.boastDir + "/" + "TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (f.exists()) f.delete();
            ImageLoader.getInstance().displayImage("", modifyImage, AppApplication.defaultOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } else if (target == 2) {
            tempImageUri = null;
            File f = new File(Constants.boastDir + "/" + "TEMP_IMAGE_COMMENT_MODIFY.cdh");
            if (f.exists()) f.delete();
            ImageLoader.getInstance().displayImage("", replyImage, AppApplication.defaultOptions);
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * PhotoActivity is asked for one picture. Its path comes back in the photo extra under
     * requestAlbum and is then handed to the crop screen.
     */
    private void openAlbum() {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, requestAlbum);
    }

    /**
     * The camera writes straight into a fixed file in Constants.boastDir. tempImageUri records
     * that path because onActivityResult reads the picture from it, not from the returned Intent.
     */
    private void openCamera() {
        File saveDir = new File(Constants.boastDir);
        if (!saveDir.exists()) saveDir.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = new File(Constants.boastDir, "/" + "TEMP_IMAGE_COMMENT.cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        tempImageUri = Uri.fromFile(file);
        startActivityForResult(intent, requestCamera);
    }


    /**
     * Builds the camera-or-album chooser once, from onCreate, without showing it. The crop result
     * handler dismisses it, so it must exist before any crop completes. The camera and album rows
     * repeat the same API 23 permission check before starting their picker.
     */
    private void showImagePickDialog() {
        imagePickDialog = Utils.createPhotoModeDialog(this);
        imagePickDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });
        imagePickDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        imagePickDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePickDialog.dismiss();
            }
        });
    }

    /**
     * Creates every dialog up front from onCreate. commentDialog, replyDialog and modifyDialog
     * inflate the same dialog_comment_regi layout, so each keeps its own references to the text
     * box and image views found inside it; modifyDialog only relabels its ok button.
     */
    private void initDialogs() {
        loadingDialog = Utils.createLoadingDialogCancelable(this);
        commentDialog = new Dialog(this, R.style.PopupDialog);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(R.layout.dialog_comment_regi);
        commentEdit = (EditText)commentDialog.findViewById(R.id.comment);
        commentDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentDialog.dismiss();
            }
        });
        // Posts a top-level comment (cmNo 0, type 0); empty text shows a toast and leaves the
        // dialog open.
        commentDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = commentEdit.getText().toString();
                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    postComment(comment, 0, 0);
                    commentDialog.dismiss();
                }
            }
        });

        replyDialog = new Dialog(this, R.style.PopupDialog);
        replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        replyDialog.setContentView(R.layout.dialog_comment_regi);
        replyEdit = (EditText)replyDialog.findViewById(R.id.comment);
        replyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyDialog.dismiss();
            }
        });
        // A reply is a register (type 0) whose cmNo is the tapped row's number, taken from
        // selectedCommentNo set in the row click handler.
        replyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = replyEdit.getText().toString();
                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    postComment(comment, selectedCommentNo, 0);
                    replyDialog.dismiss();
                }
            }
        });
        replyImage = (ImageView)replyDialog.findViewById(R.id.commentImage);
        replyImageRemove = (ImageView)replyDialog.findViewById(R.id.commentImageRemove);
        replyImageLayout = (FrameLayout)replyDialog.findViewById(R.id.commentImageLayout);
        replyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageTarget 2 previews the crop result in replyImage. Because every target other
                // than 0 uses the modify-side path, it also writes the crop to that file and
                // uploads it from there.
                imageTarget = 2;
                if(Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        // Clearing imageUrl as well as the preview means the next post sends no old URL, and,
        // since clearCommentImage nulls tempImageUri, no file either.
        replyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUrl = "";
                ImageLoader.getInstance().displayImage("", replyImage, AppApplication.defaultOptions);
                replyImageLayout.setVisibility(View.GONE);
                clearCommentImage(2);
            }
        });

        modifyDialog = new Dialog(this, R.style.PopupDialog);
        modifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        modifyDialog.setContentView(R.layout.dialog_comment_regi);
        Button ok = (Button)modifyDialog.findViewById(R.id.ok);
        ok.setText("댓글 수정");
        modifyEdit = (EditText)modifyDialog.findViewById(R.id.comment);
        modifyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyDialog.dismiss();
            }
        });
        // Type 1 sends the edited text and the current imageUrl for selectedCommentNo.
        // modifyDialog is not dismissed here; postComment dismisses it only when the server
        // returns 100.
        modifyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = modifyEdit.getText().toString();
                if (comment == null || comment.equals("")) {
                    Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    postComment(comment, selectedCommentNo, 1);
                    replyDialog.dismiss();
                }
            }
        });
        modifyImage = (ImageView)modifyDialog.findViewById(R.id.commentImage);
        modifyImageRemove = (ImageView)modifyDialog.findViewById(R.id.commentImageRemove);
        modifyImageLayout = (FrameLayout)modifyDialog.findViewById(R.id.commentImageLayout);
        // imageUrl is shared by all posts, so it is emptied whenever this dialog closes, keeping
        // the edited comment's old image off a later reply or new comment. The temp file is
        // cleared only if the last picture was picked for this dialog.
        modifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imageUrl = "";
                if (imageTarget == 1) clearCommentImage(1);
            }
        });
        modifyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageTarget 1 routes the crop output to the modify-side temp file and to
                // modifyImage.
                imageTarget = 1;
                if(Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        // Removing the picture here empties imageUrl, so a following modify sends an empty image
        // and, once clearCommentImage nulls tempImageUri, no file.
        modifyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUrl = "";
                ImageLoader.getInstance().displayImage("", modifyImage, AppApplication.defaultOptions);
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                modifyImageLayout.setVisibility(View.GONE);
                clearCommentImage(1);
            }
        });

        modeDialog = new Dialog(this, R.style.PopupDialog);
        modeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        modeDialog.setContentView(R.layout.dialog_comment_mode);
        // Prefills the modify dialog from the tapped row: the text from selectedContent and the
        // picture from comments at selectedPosition. An empty string and the literal "null" both
        // count as no image; otherwise imageUrl keeps the existing URL, so an unchanged picture is
        // sent back as it was.
        modeDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modeDialog.dismiss();
                modifyEdit.setText(selectedContent);
                CommentVO vo = comments.get(selectedPosition);
                if (!vo.image.equals("") && !vo.image.equals("null")) {
                    ImageLoader.getInstance().displayImage(vo.image, modifyImage, AppApplication.defaultOptions);
                    modifyImageLayout.setVisibility(View.VISIBLE);
                    imageUrl = vo.image;
                } else {
                    modifyImageLayout.setVisibility(View.GONE);
                    imageUrl = "";
                }
                modifyDialog.show();
            }
        });
        // Delete reuses postComment with empty text and type 2 for selectedCommentNo; the list is
        // reloaded only when the server answers 100.
        modeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postComment("", selectedCommentNo, 2);
                modeDialog.dismiss();
            }
        });
        modeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modeDialog.dismiss();
            }
        });

        // Full-screen viewer for a row's attachment. The window's width and height are set to
        // MATCH_PARENT after setContentView, replacing the dialog's default size.
        imageViewDialog = new Dialog(this, R.style.PopupDialog);
        imageViewDialog.setContentView(R.layout.dialog_image);
        WindowManager.LayoutParams layoutParams = imageViewDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        imageViewDialog.getWindow().setAttributes(layoutParams);
        fullImage = (ImageView)imageViewDialog.findViewById(R.id.image);
        imageViewDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageViewDialog.dismiss();
            }
        });
    }

    // type: 0 register, 1 modify, 2 delete
    private void postComment(final String comment, int target, final int type) {
        // submitting blocks a second post while one is in flight. It is cleared in onSuccess and
        // in both onFailure below. refreshComments also refuses to run while it is set.
        if (submitting) return;
        setSubmitting(true);
        // Every post carries the user number and token, the board id as board, the parent or
        // target comment number as cmNo (0 for a top-level comment), the screen's targetType as
        // cmType, the action type and imageUrl.
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("board", targetId);
        params.put("comment", comment);
        params.put("cmNo", target);
        params.put("cmType", targetType);
        params.put("type", type);
        params.put("image", imageUrl);
        // A file part is added only after a crop has succeeded. The path uses the same imageTarget
        // test as the crop output in onActivityResult: target 0 uploads the bottom-bar crop, and
        // targets 1 and 2 upload the modify-side crop, so the two expressions must change
        // together. RequestParams.put throws FileNotFoundException for a missing file, and the
        // post then goes out without it.
        if (tempImageUri != null) {
            try {
                params.put("file", new File(Constants.boastDir + (imageTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh")));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/boast/commentRegi", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/boast/commentRegi", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                setSubmitting(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                setSubmitting(false);
                if (mCommentIV != null) {
                    int result = response.optInt("result", 0);
                    // After a register, whatever the result, the bottom-bar capture file and
                    // preview are reset and the preview frame for imageTarget is hidden. The list
                    // is then emptied and fetched again from offset 0, with scrollToBottom set so
                    // it is scrolled down after the reload.
                    if (type == 0) {
                        if (result == 100) {
                            Toast.makeText(getApplicationContext(), "댓글이 등록되었습니다.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "댓글 등록 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                        }
                        tempImageUri = null;
                        File f = new File(Constants.boastDir + "/" + "TEMP_IMAGE_COMMENT.cdh");
                        if (f.exists()) f.delete();
                        ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.defaultOptions);
                        ImageLoader.getInstance().clearDiskCache();
                        ImageLoader.getInstance().clearMemoryCache();
                        setImageLayoutVisible(imageTarget, false);
                        scrollToBottom = true;
                        comments.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        offset = 0;
                        noMoreComments = false;
                        loadComments(0, pageSize);
                    } else if (type == 1) {
                        // An edit reloads the list whatever the result. modifyDialog closes only
                        // on 100, and its dismiss listener then empties imageUrl.
                        comments.clear();
                        adapter.notifyDataSetChanged();
                        offset = 0;
                        noMoreComments = false;
                        loadComments(0, pageSize);
                        if (result == 100) {
                            Toast.makeText(getApplicationContext(), "댓글이 수정되었습니다.", Toast.LENGTH_LONG).show();
                            modifyDialog.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), "댓글 수정 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                        }
                    } else if (type == 2) {
                        if (result == 100) {
                            comments.clear();
                            adapter.notifyDataSetChanged();
                            offset = 0;
                            noMoreComments = false;
                            loadComments(offset, pageSize);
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
                setSubmitting(false);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Requests up to limit comments for targetId and targetType, beginning at start, and appends
     * them to comments. Callers that reload first clear comments and reset offset, while paging
     * passes the current offset. Both failure callbacks end in stopLoading.
     */
    private void loadComments(int start, int limit) {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("tg", targetId);
        params.put("tp", targetType);
        params.put("start", start);
        params.put("limit", limit);
        params.put("news", newsFlag);
        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/cm/getCmList", params, new CustomJsonHttpResponse(getApplicationContext(), "url", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                stopLoading();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Res = " + response.toString());
                // Views are touched only when mTitleTV is bound; the spinner is stopped first,
                // whatever the page contains.
                if (mTitleTV != null) {
                    if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
                    try{
                        // getJSONArray throws when cmList is missing or is not an array, which
                        // lands in the catch below.
                        JSONArray list = response.getJSONArray("cmList");
                        if (list == null && comments.size() == 0) {
                            mCommentRV.setVisibility(View.GONE);
                            mNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mCommentRV.setVisibility(View.VISIBLE);
                            mNoDataLayout.setVisibility(View.GONE);
                        }
                        int count = list.length();
                        // offset advances by the number of entries actually received: a page of 20
                        // after offset 0 makes the next request start at 20, while an empty page
                        // leaves it unchanged and sets noMoreComments.
                        offset += count;
                        // drop the loading row added by onLoadMore
                        if (loadingMore && !submitting && comments.size() > 0) {
                            comments.remove(comments.size() - 1);
                            adapter.notifyItemRemoved(comments.size());
                            loadingMore = false;
                        }
                        if (count == 0) noMoreComments = true;
                        // The first successful response creates the adapter and scroll listener;
                        // later responses reuse them.
                        if (adapter == null) setupRecyclerView();
                        if (mCommentRV != null) {
                            int i;
                            Date currentTime = new Date();
                            for (i = 0; i < count; i++) {
                                JSONObject data = list.getJSONObject(i);
                                JSONObject dateV = data.getJSONObject("date");
                                // The comment time is epoch milliseconds under date.time; a
                                // missing value gives 0, the epoch itself. A missing or non-object
                                // date throws, leaving rows parsed earlier in this page in the
                                // list.
                                long aDate = dateV.optLong("time", 0);
                                String convertTime = "";
                                // Both instants are formatted as yy.MM.dd in the device time zone
                                // and compared as strings. A comment from earlier today shows a
                                // time such as 14:05; one from another day shows its yy.MM.dd
                                // form.
                                SimpleDateFormat mDate = new SimpleDateFormat("yy.MM.dd");
                                String currentDate = mDate.format(currentTime);
                                String compareDate = mDate.format(new Date(aDate));
                                // today's comments show only the time
                                if (currentDate.equals(compareDate))
                                    convertTime = new SimpleDateFormat("HH:mm").format(aDate);
                                else
                                    convertTime = mDate.format(aDate);
                                // optInt and optString fall back to 0 or the empty string, so a
                                // missing scalar field does not stop the loop.
                                comments.add(new CommentVO(
                                        data.optInt("no", 0),
                                        data.optInt("parent", 0),
                                        data.optInt("cmMbNo", 0),
                                        data.optInt("cmReNo", 0),
                                        data.optInt("shown", 0),
                                        data.optString("content", ""),
                                        data.optString("re_mb_nick", ""),
                                        data.optString("nick", ""),
                                        convertTime,
                                        data.optString("image", ""),
                                        data.optString("profileImage", ""),
                                        data.optInt("lv", 0)
                                ));
                                // Each row is announced with its own insert, so rows already shown
                                // keep their positions as the page grows.
                                adapter.notifyItemInserted(comments.size() - 1);
                            }
                            // Visibility is decided from the list after appending: an empty first
                            // page shows the no-data layout, while a later empty page leaves the
                            // list visible.
                            if (comments.size() == 0) {
                                mCommentRV.setVisibility(View.GONE);
                                mNoDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                mCommentRV.setVisibility(View.VISIBLE);
                                mNoDataLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        // On a parse error, stopLoading clears the spinner and the loading row,
                        // and the list-or-empty choice is made from the rows already held.
                        e.printStackTrace();
                        stopLoading();
                        if (comments.size() == 0) {
                            mCommentRV.setVisibility(View.GONE);
                            mNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mCommentRV.setVisibility(View.VISIBLE);
                            mNoDataLayout.setVisibility(View.GONE);
                        }
                    }
                }
                // Runs after any response to this request, even when the binding check above
                // failed. The flag is consumed here, and the scroll is posted on a new Handler
                // with a 100 ms delay instead of running at once.
                if (scrollToBottom) {
                    scrollToBottom = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCommentRV.scrollTo(0, 99999);
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * Shows or hides the preview frame of the chosen input, using the same numbering as
     * imageTarget; other values do nothing. Targets 1 and 2 need initDialogs to have run first.
     */
    private void setImageLayoutVisible(int target, boolean visible) {
        if (target == 0) {
            if (visible) mCommentImageLayout.setVisibility(View.VISIBLE);
            else mCommentImageLayout.setVisibility(View.GONE);
        } else if (target == 1) {
            if (visible) modifyImageLayout.setVisibility(View.VISIBLE);
            else modifyImageLayout.setVisibility(View.GONE);
        } else if (target == 2) {
            if (visible) replyImageLayout.setVisibility(View.VISIBLE);
            else replyImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Drives the picture pipeline: a camera capture or an album path is sent to the crop screen,
     * and the crop result becomes the preview and the upload for the input named by imageTarget.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCamera && RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if (tempImageUri != null) {
                try {
                    // The EXIF orientation is read from the capture file; an IOException is only
                    // logged, and the crop still starts.
                    ExifInterface exifInterface = new ExifInterface(tempImageUri.getPath());
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Utils.getExifRotationDegrees(orientation);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File saveDir = new File(Constants.boastDir);
                if (!saveDir.exists()) saveDir.mkdirs();
                getContentResolver().notifyChange(tempImageUri, null);
                // The crop screen uses a fixed 500:500, that is square, ratio and writes to the
                // temp crop file chosen by the same imageTarget test that postComment uses to find
                // the upload.
                CropImage.activity(tempImageUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setOutputUri(Uri.fromFile(new File(Constants.boastDir + (imageTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))))
                        .setAspectRatio(500, 500)
                        .start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // imagePickDialog is dismissed on every crop result, whether or not the crop
            // succeeded.
            imagePickDialog.dismiss();
            if (resultCode == RESULT_OK) {
                // After a successful crop, tempImageUri points at the crop output, which
                // postComment later uploads. imageUrl is emptied so a modify sends the new file
                // rather than the previous image URL. Any imageTarget other than 0 or 1 previews
                // into replyImage.
                tempImageUri = result.getUri();
                String url = Uri.fromFile(new File(tempImageUri.getPath())).toString();
                if (imageTarget == 0) ImageLoader.getInstance().displayImage(url, mCommentIV, AppApplication.defaultOptions);
                else if (imageTarget == 1) ImageLoader.getInstance().displayImage(url, modifyImage, AppApplication.defaultOptions);
                else ImageLoader.getInstance().displayImage(url, replyImage, AppApplication.defaultOptions);
                setImageLayoutVisible(imageTarget, true);
                imageUrl = "";
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error, and on any other non-OK result, tempImageUri becomes null, so
                // no file is attached to the next post.
                tempImageUri = null;
                result.getError();
            } else tempImageUri = null;
        } else if (requestCode == requestAlbum) {
            // An album result without data, or with an empty or literal "null" photo path, is
            // ignored.
            if (data != null) {
                String filePath = data.getStringExtra("photo");
                if (filePath != null && !filePath.equals("null") && !filePath.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    CropImage.activity(Uri.fromFile(new File(filePath)))
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setOutputUri(Uri.fromFile(new File(Constants.boastDir + (imageTarget == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"))))
                            .setAspectRatio(500, 500)
                            .start(this);
                }
            }
        } else if (requestCode == requestRefresh && resultCode == 200) {
            // A requestRefresh result with result code 200 empties the list, resets offset, clears
            // both caches and reloads the first page.
            comments.clear();
            adapter.notifyDataSetChanged();
            offset = 0;
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            loadComments(0, pageSize);
        }
    }

    /**
     * Reads target, type and news from the Intent and finishes unless target and type are both
     * non-zero. The picker and dialogs are built before the first loadComments because the
     * response and row handlers use them. Swipe-to-refresh goes through refreshComments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            targetId = intent.getIntExtra("target", 0);
            targetType = intent.getIntExtra("type", 0);
            newsFlag = intent.getIntExtra("news", 0);
            if (targetId != 0 && targetType != 0) {
                mTitleTV.setText("댓글");
                showImagePickDialog();
                initDialogs();
                loadComments(0, pageSize);
                mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshComments();
                    }
                });
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The login dialog is created on the first resume and reused afterwards; showLoginRequired
        // depends on it having been created here.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Reloads from scratch unless a post is pending, in which case the swipe is ignored. The
     * removal is announced with the old size before comments is cleared; then offset,
     * noMoreComments and loadingMore are reset and the first page is requested.
     */
    public void refreshComments() {
        Utils.logDebug("Refresh = " + submitting);
        if (submitting) return;
        if(adapter != null) adapter.notifyItemRangeRemoved(0, comments.size());
        comments.clear();
        offset = 0;
        noMoreComments = false;
        loadingMore = false;
        loadComments(0, pageSize);
    }

    private void setSubmitting(boolean set) {
        submitting = set;
    }

    /**
     * Called when a list request fails or cannot be parsed. It hides the refresh spinner, removes
     * the loading row only when the last entry really is null, and always clears loadingMore so
     * scrolling can request again.
     */
    private void stopLoading() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
        if (loadingMore && comments.size() > 0 && comments.get(comments.size() - 1) == null) {
            comments.remove(comments.size() - 1);
            if (adapter != null) adapter.notifyItemRemoved(comments.size());
        }
        loadingMore = false;
    }

    /**
     * Renders straight from the activity's comments list: a null entry gets the LOADING type and a
     * progress row, and anything else gets a MEMBER row. The adapter keeps no data of its own, so
     * every change to comments needs a matching notify call.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int MEMBER = 1;
        private final int LOADING = 0;

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.reProfileLayout) public LinearLayout mReProfileLayout;
            @BindView(R.id.reLayout) public LinearLayout mReLayout;
            @BindView(R.id.writeLayout) public LinearLayout writerLayout;
            @BindView(R.id.reNickLayout) public LinearLayout mReNickLayout;
            @BindView(R.id.reNick) public TextView mReNickTV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.writer) public TextView writerTV;
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.profile) public ImageView profileIV;
            @BindView(R.id.level) public ImageView levelIV;

            /**
             * The thumbnail is made a square of screen width / 2.5, so a 1080-pixel-wide screen
             * gives 432 by 432. Listeners read the row's position on each click, so a recycled
             * holder acts on the comment currently bound to it.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                imageIV.getLayoutParams().width = (int)(Utils.getScreenWidth(getApplication()) / 2.5);
                imageIV.getLayoutParams().height = (int)(Utils.getScreenWidth(getApplication()) / 2.5);

                imageIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The full image loads into the shared viewer dialog with fullImageOptions
                        // rather than the thumbnail options.
                        ImageLoader.getInstance().displayImage(comments.get(getPosition()).image, fullImage, AppApplication.fullImageOptions);
                        imageViewDialog.show();
                    }
                });
                profileIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getPosition();
                        CommentVO vo = comments.get(pos);
                        // The profile dialog is created on first use and searched by the row's
                        // nickname, not by member number.
                        if (profileDialog == null) profileDialog = new ProfileDialog(CommentActivity.this, R.style.PopupDialog);
                        profileDialog.show();
                        profileDialog.searchMember(vo.nick);
                    }
                });
            }

            /**
             * Row taps do nothing for guests or for rows whose shown value is not 1. Otherwise the
             * tapped comment's number, text and position are stored for the dialogs. The writer's
             * member number is turned into a string before being compared with
             * AppApplication.getUserNo(), and the reply box is emptied before that dialog opens.
             */
            @Override
            public void onClick(View v) {
                if(Utils.isLoggedIn()){
                    int pos = getPosition();
                    int no = comments.get(pos).memberNo;
                    if (comments.get(pos).shown == 1) {
                        selectedCommentNo = comments.get(pos).no;
                        Utils.logDebug("댓글 수정, 대댓글, 삭제 진행 전 해당 코멘트 = " + selectedCommentNo);
                        selectedContent = comments.get(pos).content;
                        selectedPosition = pos;
                        // own comment: modify/delete, otherwise reply
                        if (Integer.toString(no).equals(AppApplication.getUserNo())) {
                            Utils.logDebug("내 댓글임 수정 및 삭제만 진행함");
                            modeDialog.show();
                        } else {
                            Utils.logDebug("대댓글을 시작한다.");
                            replyEdit.setText("");
                            replyDialog.show();
                        }
                    }
                }
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Counts the loading row too, since it is a null entry in comments.
         */
        @Override
        public int getItemCount() {
            return comments.size();
        }

        @Override
        public int getItemViewType(int position) {
            return comments.get(position) == null ? LOADING : MEMBER;
        }

        /**
         * Only MEMBER rows are bound, since the progress row has nothing to fill. A row whose
         * shown value is 1 gets its attachment; any other shown value still gets text, nickname,
         * reply header and profile picture, but the attachment is always hidden.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Utils.logDebug("Posiution = " + position + "   Size = " + comments.size());
            if (position == comments.size()) {
                Utils.logDebug("로딩합세");
            }
            if (holder instanceof ViewHolder) {
                ViewHolder vh = (ViewHolder) holder;
                CommentVO vo = comments.get(position);
                if (vo.shown == 1) {
                    Utils.logDebug("Date = " + vo.date);
                    vh.dateTV.setText(vo.date);
                    vh.writerTV.setText(vo.nick);
                    // A positive reNo marks a reply: the reply layouts appear, and the replied-to
                    // nickname is shown after a fixed prefix.
                    if (vo.reNo > 0) {
                        vh.mReLayout.setVisibility(View.VISIBLE);
                        vh.mReNickLayout.setVisibility(View.VISIBLE);
                        vh.mReNickTV.setText("ㄴ" + vo.reNick);
                        vh.mReProfileLayout.setVisibility(View.VISIBLE);
                    } else {
                        vh.mReLayout.setVisibility(View.GONE);
                        vh.mReNickLayout.setVisibility(View.GONE);
                        vh.mReProfileLayout.setVisibility(View.GONE);
                    }
                    vh.titleTV.setText(vo.content);
                    vh.writerLayout.setVisibility(View.VISIBLE);
                    // Only the literal string "null" hides the attachment; any other value,
                    // including an empty string, is passed to the loader.
                    if (!vo.image.equals("null")) {
                        vh.imageIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(vo.image, vh.imageIV, AppApplication.defaultOptions);
                    } else vh.imageIV.setVisibility(View.GONE);
                    if (!vo.profileImage.equals("null")) {
                        vh.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(vo.profileImage, vh.profileIV, AppApplication.profileOptions);
                    } else {
                        // Without a profile picture, the loader is still called with an empty URI,
                        // which replaces whatever a recycled row showed before; the view stays
                        // visible.
                        ImageLoader.getInstance().displayImage("", vh.profileIV, AppApplication.profileOptions);
                        vh.profileIV.setVisibility(View.VISIBLE);
                    }
                    Utils.displayLevelBadge(vo.level, vh.levelIV);
                    // The level badge takes the writer label's layout height for both its width
                    // and height, copied as it is, so it follows whatever row_comment sets there.
                    vh.levelIV.getLayoutParams().width = vh.writerTV.getLayoutParams().height;
                    vh.levelIV.getLayoutParams().height = vh.writerTV.getLayoutParams().height;
                } else {
                    vh.dateTV.setText(vo.date);
                    vh.titleTV.setText(vo.content);
                    vh.writerTV.setText(vo.nick);
                    vh.writerLayout.setVisibility(View.VISIBLE);
                    vh.mReNickLayout.setVisibility(View.GONE);
                    if (vo.reNo > 0) {
                        vh.mReLayout.setVisibility(View.VISIBLE);
                        vh.mReNickLayout.setVisibility(View.VISIBLE);
                        vh.mReNickTV.setText("ㄴ" + vo.reNick);
                        vh.mReProfileLayout.setVisibility(View.VISIBLE);
                    } else {
                        vh.mReLayout.setVisibility(View.GONE);
                        vh.mReNickLayout.setVisibility(View.GONE);
                        vh.mReProfileLayout.setVisibility(View.GONE);
                    }
                    vh.profileIV.setVisibility(View.VISIBLE);
                    vh.imageIV.setVisibility(View.GONE);
                    if (!vo.profileImage.equals("null")) {
                        vh.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(vo.profileImage, vh.profileIV, AppApplication.profileOptions);
                    } else {
                        ImageLoader.getInstance().displayImage("", vh.profileIV, AppApplication.profileOptions);
                        vh.profileIV.setVisibility(View.VISIBLE);
                    }
                    Utils.displayLevelBadge(vo.level, vh.levelIV);
                    vh.levelIV.getLayoutParams().width = vh.writerTV.getLayoutParams().height;
                    vh.levelIV.getLayoutParams().height = vh.writerTV.getLayoutParams().height;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            if (inflater == null) inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (viewType == MEMBER) {
                View v = inflater.inflate(R.layout.row_comment, null);
                vh = new ViewHolder(v);
            } else {
                View v = inflater.inflate(R.layout.progress_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new ProgressViewHolder(v);
            }
            return vh;
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String message) {

    }

    /**
     * Shows a toast and then the login dialog built in onResume.
     */
    private void showLoginRequired() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }
}
