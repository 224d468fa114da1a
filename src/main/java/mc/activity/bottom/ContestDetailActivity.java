/*
 * Runs the screen for one contest. It loads the contest header and prizes, shows four entry tabs,
 * and lets a logged-in member recommend an entry, clear their recommendations, or submit an entry.
 * The photo path runs startJoin → checkJoin → album or camera → crop into a fixed temp file →
 * nickname dialog → submitJoin, which posts the file. The video path runs checkJoin →
 * VideoPhotoActivity → a size check in onActivityResult → nickname dialog → VideoUpload, which
 * uploads through callVimeoApi, grabs a thumbnail and posts the join. The eventType, videoFile and
 * nickname fields carry state between these steps. setupDialogs must run before any click handler,
 * and loginDialog is only created in onResume.
 */
package mc.activity.bottom;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpStatus;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpDelete;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPatch;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpPut;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.entity.AbstractHttpEntity;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.FileEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mc.activity.BaseActivity;
import mc.activity.CommentActivity;
import mc.activity.NewsActivity;
import mc.activity.WebViewActivity;
import mc.album.PhotoActivity;
import mc.album.VideoPhotoActivity;
import mc.album.VimeoResponse;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.bottom.ContestFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.view.ShareDialog;
import mc.vo.bottom.ContestVO;

import org.json.JSONException;
import org.json.JSONObject;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * Each ContestFragment receives this activity as a listener through getItem, and onScrollUp and
 * onScrollDown slide the bottom bar. The login callbacks are implemented but left empty.
 */
public class ContestDetailActivity extends BaseActivity implements OnLoginListener, OnRecyclerViewScrollListener {

    /**
     * callVimeoApi prepends this base to endpoints that do not start with "http", such as the
     * upload-ticket path. Absolute links returned inside Vimeo responses are used unchanged.
     */
    private String vimeoApiUrl = "https://api.vimeo.com";
    /**
     * Created in setupViewPager and attached to mViewPager there.
     */
    protected ViewPagerAdpater pagerAdapter;

    @BindView(R.id.bottomLayout)
    protected LinearLayout mBottomLayout;

    @BindView(R.id.pager)
    protected ViewPager mViewPager;
    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;

    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.subjectTitle)
    protected TextView mSubjecTitleTV;
    @BindView(R.id.bottomNoticeNew)
    protected ImageView mBottomNewsNewIV;

    /**
     * Taken from the system service in onCreate, before setupViewPager and setupTabs need it for
     * fragments and tab views.
     */
    protected LayoutInflater inflater;

    /**
     * Stays null until the first onResume. Every login-required action calls loginDialog.show()
     * without a null check, so those actions depend on the activity having been resumed.
     */
    private LoginDialog loginDialog;

    /**
     * Read from the "contest" Intent extra. It is sent as "cn" or "contest" in most requests, and
     * a value of 0 makes onCreate finish the activity.
     */
    private int contestId = 0;
    /**
     * Overwritten first from the Intent extra in onCreate and then from the server response in
     * loadContestInfo.
     */
    private String subject = "";
    /**
     * Set from the "isOpen" field by loadContestInfo.
     */
    private int open = 0;

    /**
     * Set from "etp" in loadContestInfo and stays 0 until that response arrives. loadContestInfo
     * shows the photo title for 0 and the video title otherwise. checkJoin opens the video picker
     * only when this is 1, and submitJoin takes the photo branch only when it is 0.
     */
    private int eventType = 0;

    /**
     * Fixed four-page adapter. Each position becomes a ContestFragment that receives the position
     * as its tab index plus the shared inflater, contestId and this activity.
     */
    private class ViewPagerAdpater extends FragmentPagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a position only when its fragment is not already held
            // by the FragmentManager. This method therefore builds a fresh fragment and does not
            // look one up.
            return ContestFragment.newInstance(inflater, contestId, position, ContestDetailActivity.this);
        }

        @Override
        public int getCount() {
            // Must equal the number of tabs that setupTabs customizes, because setupTabs calls
            // getTabAt(0) through getTabAt(3) on the tabs created from this count.
            return 4;
        }
    }

    /**
     * Set in onActivityResult once a picked video passes the 50 MB check. submitJoin hands it to
     * VideoUpload, and onPostExecute reads it again to grab the thumbnail frame.
     */
    private File videoFile = null;

    /**
     * Prize texts for ranks one to five, filled by loadContestInfo. An empty string means that
     * rank has no prize, and the bottom_prize handler leaves it out.
     */
    private String prize1 = "";
    private String prize2 = "";
    private String prize3 = "";
    private String prize4 = "";
    private String prize5 = "";

    /**
     * Request codes that onActivityResult uses to tell apart the camera, the album picker and the
     * video picker. The crop library reports under its own CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private int imageCaptureRequest = 100;
    /**
     * Holds the capture target so onActivityResult can find the photo without reading the camera's
     * result Intent. It is replaced by the crop output URI on success and set to null on crop
     * error or cancel.
     */
    private Uri cameraUri;

    private int albumRequest = 101;
    private int videoRequest = 102;

    /**
     * Clears old temp files first, then opens the in-app picker with max 1. The picker returns one
     * path in the "photo" extra, which the albumRequest branch of onActivityResult crops.
     */
    private void openAlbum() {
        Utils.createDirectory(Constants.tempDir);
        Utils.clearTempFiles();
        Intent i = new Intent(ContestDetailActivity.this, PhotoActivity.class);
        i.putExtra("max", 1);
        startActivityForResult(i, albumRequest);
    }


    /**
     * Writes the capture to a temp file whose name carries the current millisecond time, so each
     * capture gets a distinct name. The directory is recreated after the temp files are cleared so
     * the camera has somewhere to write.
     */
    private void openCamera() {
        Utils.clearTempFiles();
        Utils.createDirectory(Constants.tempDir);
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File canvas = new File(Constants.tempDir, "/TEMP_CONTEST_IMAGE_" + new Date().getTime() + ".cdh");
        take.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(canvas));
        // Stored before launching because onActivityResult for imageCaptureRequest crops from this
        // URI rather than from the result Intent.
        cameraUri = Uri.fromFile(canvas);
        startActivityForResult(take, imageCaptureRequest);
    }

    /**
     * Views of the entry popup. loadContestDetail builds them once, on its first success, and
     * reuses them on later loads.
     */
    Dialog contestDialog;
    ImageView contestImage;
    TextView nickTV;
    Button commentButton;
    LinearLayout videoLayout;

    /**
     * Last entry loaded by loadContestDetail. recommend, the share button and the comment button
     * all read this field when tapped, so they act on the most recent entry.
     */
    private ContestVO contest;

    /**
     * Fetches one entry (the contestDetail id) inside contestId and stores it in contest. On the
     * first success it builds the popup; on every success it refreshes the image, nickname and
     * comment count and shows the popup. onCreate calls it when the Intent carries a nonzero
     * "contestDetail".
     */
    private void loadContestDetail(int contestDetail) {

        RequestParams params = new RequestParams();
        params.put("cn", contestId);
        params.put("detail", contestDetail);

        // Relies on setupDialogs having created progressDialog, which onCreate does before calling
        // this method.
        progressDialog.show();

        HttpHandler.post(getApplicationContext(),
                "https://api.example:40398/contests/getInfoDetail",
                params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/contests/getInfoDetail", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                        super.onFailure(statusCode, headers, e, response);

                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("Contest Kakao Link = " + response.toString());
                        if (progressDialog != null) {
                            try {
                                // getJSONObject throws when "data" is absent. The catch below only
                                // logs, so the steps after this line, including the dismiss, are
                                // skipped in that case.
                                JSONObject data = response.getJSONObject("data");

                                // Fields missing from the response fall back to 0 or "", so an
                                // entry with no video yields an empty video string.
                                contest = new ContestVO(data.optInt("ci", 0),
                                        data.optInt("ori", 0),
                                        data.optString("title", ""),
                                        data.optString("subject", ""),
                                        data.optString("image", ""),
                                        data.optString("nick", ""),
                                        data.optString("writer", ""),
                                        data.optInt("isOpen", 0),
                                        data.optString("video", ""),
                                        data.optInt("eventType", 0),
                                        data.optInt("commentCnt", 0));

                                progressDialog.dismiss();

                                // This block runs once per activity. The video row's visibility is
                                // therefore decided by the eventType of the first entry loaded,
                                // and later loads do not change it.
                                if (contestDialog == null) {
                                    contestDialog = new Dialog(ContestDetailActivity.this, R.style.PopupDialog);
                                    contestDialog.setContentView(R.layout.dialog_contest);

                                    videoLayout = (LinearLayout) contestDialog.findViewById(R.id.videoLayout);

                                    if (contest.eventType == 1) {
                                        videoLayout.setVisibility(View.VISIBLE);

                                    } else {
                                        videoLayout.setVisibility(View.GONE);
                                    }

                                    contestImage = (ImageView) contestDialog.findViewById(R.id.image);

                                    // Opens the entry's video URL in WebViewActivity with
                                    // titleLayout 1. An empty video string, as photo entries have,
                                    // makes the tap do nothing. The check reads the contest field
                                    // at tap time.
                                    contestImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!contest.video.equals("")) {
                                                startActivity(new Intent(ContestDetailActivity.this, WebViewActivity.class)
                                                        .putExtra("url", contest.video)
                                                        .putExtra("titleLayout", 1));
                                            }
                                        }
                                    });

                                    nickTV = (TextView) contestDialog.findViewById(R.id.nick);

                                    contestDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            contestDialog.dismiss();
                                        }
                                    });

                                    // Recommends whatever entry the contest field holds when the
                                    // button is tapped.
                                    contestDialog.findViewById(R.id.recommand).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            recommend();
                                        }
                                    });


                                    // Builds a share of link type 2 carrying the entry image, the
                                    // contest id and the entry id. Any exception thrown while
                                    // building or showing the share dialog turns into a generic
                                    // error toast.
                                    contestDialog.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (contest != null) {
                                                try {
                                                    ShareDialog shareDialog = new ShareDialog(ContestDetailActivity.this, R.style.PopupDialog);
                                                    shareDialog.setLinkType(2);
                                                    shareDialog.setContentInfo("빨리 와서 우리 아이 사진 추천 눌러줘! +_+ 있다 바나나우유 사줄게!", contest.image, contestId, contest.id);
                                                    shareDialog.show();
                                                } catch (Exception e) {
                                                    Utils.showToast(getApplicationContext(), "에러가 발생했습니다.");
                                                }
                                            }
                                        }
                                    });

                                    commentButton = (Button) contestDialog.findViewById(R.id.comment);
                                }

                                // Unlike the build block above, this refresh runs on every
                                // successful load. The image, nickname and comment count therefore
                                // follow the latest entry.
                                if (contestDialog != null && contest != null) {
                                    ImageLoader.getInstance().displayImage(contest.image, contestImage, AppApplication.displayOptions);
                                    nickTV.setText("참가자 : " + contest.nick);

                                    commentButton.setText("댓글(" + contest.commentCount + ")");

                                    contestDialog.show();

                                    // The listener is replaced on each load. It passes the entry
                                    // id as "target" and 33 as "type" to CommentActivity.
                                    commentButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(ContestDetailActivity.this, CommentActivity.class);
                                            intent.putExtra("target", contest.id);
                                            intent.putExtra("type", 33);
                                            startActivity(intent);
                                        }
                                    });

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Overload for failures whose body is not JSON. It reports through
                    // AppApplication.showConnectionError instead of the toast used by the JSON
                    // overload.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t) {
                        super.onFailure(statusCode, headers, errorResponse, t);
                        AppApplication.showConnectionError(getApplicationContext());
                    }
                });

    }

    /**
     * The ViewPager limit counts pages on each side of the current one, so a limit of 4 keeps all
     * four fragments alive. setupWithViewPager creates the tabs from the adapter, which is why it
     * must run before setupTabs.
     */
    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private EditText nickEditText;

    private Dialog cancelDialog;
    private Dialog progressDialog;

    /**
     * Builds the progress, cancel-recommend, photo-source and nickname dialogs, and wires their
     * buttons. onCreate calls it before ButterKnife.bind because these dialogs use only their own
     * layouts. onActivityResult calls it again if nickDialog is null, which rebuilds every dialog
     * and field set here.
     */
    private void setupDialogs() {
        progressDialog = Utils.createLoadingDialog(this);

        cancelDialog = new Dialog(this, R.style.PopupDialog);
        cancelDialog.setContentView(R.layout.dialog_text_notice);
        TextView textTV = (TextView) cancelDialog.findViewById(R.id.text);
        textTV.setText("모든 추천을 취소하시겠습니까?");
        cancelDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        cancelDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
            }
        });

        // Dismisses the confirmation before cancelRecommend shows the progress dialog, so the two
        // do not stack.
        cancelDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
                cancelRecommend();
            }
        });


        // The camera and album rows check the same two permissions. On API 23+ both must be
        // granted to open the source; otherwise the handler requests them with code 100 and
        // returns without opening anything, and the user has to tap again.
        selectDialog = Utils.createPhotoModeDialog(this);
        selectDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });

        selectDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        selectDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDialog.dismiss();
            }
        });


        // Reuses the notice layout as an input form by hiding its text, showing its EditText and
        // showing the cancel button.
        nickDialog = new Dialog(this, R.style.PopupDialog);
        nickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nickDialog.setContentView(R.layout.dialog_text_notice);

        nickDialog.findViewById(R.id.text).setVisibility(View.GONE);
        nickDialog.findViewById(R.id.editText).setVisibility(View.VISIBLE);
        nickDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);

        nickEditText = (EditText) nickDialog.findViewById(R.id.editText);
        nickEditText.setHint("반려동물의 이름을 입력해 주세요.");

        nickDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nickDialog.dismiss();
            }
        });

        // A name that is empty after trimming shows a toast and keeps the dialog open. Otherwise
        // the untrimmed text is submitted, so " Coco " is sent with its spaces, and the dialog
        // closes.
        nickDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nick = nickEditText.getText().toString();
                if (nick.trim().equals("")) {
                    Utils.showToast(getApplicationContext(), "반려동물의 이름을 입력해 주세요.");
                } else {
                    submitJoin(nick);
                    nickDialog.dismiss();
                }
            }
        });
    }


    /**
     * Asks the server whether the member may still enter this contest. Result 100 opens the video
     * picker when eventType is 1, or otherwise the album behind the same permission check the
     * source dialog uses. Results 101, 404 and 405 each show their own toast, and any other value
     * only dismisses the progress dialog.
     */
    private void checkJoin() {

        // Creates the loading dialog if setupDialogs has not run yet, so show() below has a
        // target.
        if (progressDialog == null) {
            progressDialog = Utils.createLoadingDialog(this);
        }

        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());
        params.put("contest", contestId);

        HttpHandler.post(getApplicationContext(),
                "https://api.example:40398/contests/joinCheck",
                params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/contests/joinCheck", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                        super.onFailure(statusCode, headers, e, response);
                        progressDialog.dismiss();
                        Utils.showServerConnectFailToast(getApplicationContext());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        if (progressDialog != null) {
                            progressDialog.dismiss();

                            int result = response.optInt("result", 0);
                            if (result == 100) {
                                if (eventType == 1) {
                                    Intent intent = new Intent(ContestDetailActivity.this, VideoPhotoActivity.class);
                                    // Limits the picker to one video. The picker answers under
                                    // videoRequest with a "filePath" extra.
                                    intent.putExtra("max", 1);
                                    startActivityForResult(intent, videoRequest);
                                } else {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        if (checkSelfPermission(Manifest.permission.CAMERA)
                                                == PackageManager.PERMISSION_GRANTED &&
                                                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                        == PackageManager.PERMISSION_GRANTED) {
                                            openAlbum();
                                        } else {
                                            requestPermissions(new String[]{Manifest.permission.CAMERA,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                                        }
                                    } else {
                                        openAlbum();
                                    }
                                }
                            } else if (result == 101) {
                                Toast.makeText(getApplicationContext(), "각 주제당 1번만 응모가 가능합니다.\n이미 응모하셨습니다.", Toast.LENGTH_LONG).show();
                            } else if (result == 404) {
                                Utils.showTokenFailToast(getApplicationContext());
                            } else if (result == 405) {
                                Utils.showToast(getApplicationContext(), "콘테스트가 종료되었습니다.");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t) {
                        super.onFailure(statusCode, headers, errorResponse, t);
                        AppApplication.showConnectionError(getApplicationContext());
                    }
                });
    }

    /**
     * Needs a logged-in member and a loaded entry. It sends contest.id, the entry and not the
     * contest, as "cn". Codes 100 to 105 each map to a toast; 103 reflects the server's limit of
     * three recommendations per contest, and any other result code is silent.
     */
    private void recommend() {
        if (Utils.isLoggedIn()) {
            if (contest == null) {
                Utils.showToast(getApplicationContext(), "에러가 발생헀습니다.\n잠시 후 다시 시도해 주세요.");
            } else {
                // The request is sent only when progressDialog exists; otherwise the tap does
                // nothing.
                if (progressDialog != null) {
                    progressDialog.show();

                    RequestParams params = new RequestParams();
                    params.put("no", AppApplication.getMemberNo());
                    params.put("token", AppApplication.getToken());
                    params.put("cn", contest.id);

                    HttpHandler.post(getApplicationContext(),
                            "https://api.example:40398/contests/recommand",
                            params,
                            new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/contests/recommand", params) {
                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                                    super.onFailure(statusCode, headers, e, response);

                                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                                    progressDialog.dismiss();

                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    super.onSuccess(statusCode, headers, response);
                                    Utils.logDebug("Recommand Rsp = " + response.toString());
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();

                                        // optInt falls back to 0 when "result" is missing, and 0
                                        // matches no case, so only the dismiss happens.
                                        int result = response.optInt("result", 0);
                                        switch (result) {
                                            case 100:
                                                Utils.showToast(getApplicationContext(), "추천 완료!");
                                                break;
                                            case 101:
                                                Utils.showToast(getApplicationContext(), "에러가 발생헀습니다.\n잠시 후 다시 시도해 주세요.");
                                                break;
                                            case 102:
                                                Utils.showToast(getApplicationContext(), "내 자신을 추천하실 수는 없습니다.");
                                                break;
                                            case 103:
                                                Utils.showToast(getApplicationContext(), "한 콘테스트당 3번까지 추천이 가능합니다.");
                                                break;
                                            case 104:
                                                Utils.showToast(getApplicationContext(), "이미 추천하신 글입니다.");
                                                break;
                                            case 105:
                                                Utils.showToast(getApplicationContext(), "해당 콘테스트는 종료되었습니다.");
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t) {
                                    super.onFailure(statusCode, headers, errorResponse, t);
                                    AppApplication.showConnectionError(getApplicationContext());
                                }
                            });
                }
            }
        } else {
            Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
            loginDialog.show();
        }
    }

    /**
     * Fetches the contest header without a progress dialog. It sets eventType from "etp", the
     * title and subject texts, open, and the five prizes. Until this response lands, eventType
     * stays 0 and all five prizes stay empty.
     */
    private void loadContestInfo() {

        RequestParams params = new RequestParams();
        params.put("cn", contestId);

        HttpHandler.post(getApplicationContext(),
                "https://api.example:40398/contests/getInfo",
                params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/contests/getInfo", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                        super.onFailure(statusCode, headers, e, response);

                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("ContestInfo = " + response.toString());

                        // Parsing is skipped when ButterKnife has not bound the title view.
                        if (mTitleTV != null) {
                            try {
                                JSONObject data = response.getJSONObject("data");
                                if (data != null) {
                                    // Server strings pass through Utils.sanitizeStringValue before
                                    // they are shown or stored.
                                    String title = Utils.sanitizeStringValue(data.optString("title", ""));
                                    String subject = Utils.sanitizeStringValue(data.optString("subject", ""));
                                    int open = data.optInt("isOpen", 0);

                                    // eventType drives both the screen title here and the join
                                    // path taken later in checkJoin and submitJoin.
                                    eventType = data.optInt("etp", 0);
                                    if (eventType == 0) {
                                        mTitleTV.setText("사진 콘테스트");
                                    } else {
                                        mTitleTV.setText("동영상 콘테스트");
                                    }
                                    // The local subject and open shadow the fields of the same
                                    // name, so the fields are written through the qualified outer
                                    // reference.
                                    ContestDetailActivity.this.subject = subject;
                                    mSubjecTitleTV.setText("주제 : " + ContestDetailActivity.this.subject);
                                    ContestDetailActivity.this.open = open;

                                    prize1 = Utils.sanitizeStringValue(data.optString("prize1", ""));
                                    prize2 = Utils.sanitizeStringValue(data.optString("prize2", ""));
                                    prize3 = Utils.sanitizeStringValue(data.optString("prize3", ""));
                                    prize4 = Utils.sanitizeStringValue(data.optString("prize4", ""));
                                    prize5 = Utils.sanitizeStringValue(data.optString("prize5", ""));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t) {
                        super.onFailure(statusCode, headers, errorResponse, t);
                        AppApplication.showConnectionError(getApplicationContext());
                    }
                });

    }

    /**
     * Shows progress, then branches on eventType. When it is 0, the cropped image is posted at
     * once. Otherwise VideoUpload runs, and the name travels through the nickname field because
     * the task receives only the file.
     */
    private void submitJoin(String nick) {
        progressDialog.show();

        if (eventType == 0) {
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getToken());
            params.put("contest", contestId);
            params.put("nick", nick);
            try {
                // This path matches the crop output set in both crop launches in onActivityResult.
                // RequestParams.put(File) throws FileNotFoundException when the file is missing,
                // which leads to the catch below.
                params.put("image", new File(Constants.tempDir + "/TEMP_CONTEST_CROP_IMAGE_"));
                HttpHandler.post(getApplicationContext(),
                        "https://api.example:40398/contests/join",
                        params,
                        new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/contests/join", params) {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                                super.onFailure(statusCode, headers, e, response);
                                progressDialog.dismiss();

                                Utils.showServerConnectFailToast(getApplicationContext());
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                Utils.logDebug("NaverCafeJoin RSP = " + response.toString());

                                if (progressDialog != null) {
                                    progressDialog.dismiss();

                                    int result = response.optInt("result", 0);

                                    // 100 means accepted, 101 means already entered, 404 is a
                                    // token failure, 103 is a registration error and 405 means the
                                    // contest ended. Other results only dismiss the progress
                                    // dialog.
                                    if (result == 100) {
                                        Toast.makeText(getApplicationContext(), "응모 완료!", Toast.LENGTH_LONG).show();
                                    } else if (result == 101) {
                                        Toast.makeText(getApplicationContext(), "각 주제당 1번만 응모가 가능합니다.\n이미 응모하셨습니다.", Toast.LENGTH_LONG).show();
                                    } else if (result == 404) {
                                        Utils.showTokenFailToast(getApplicationContext());
                                    } else if (result == 103) {
                                        Utils.showToast(getApplicationContext(), "등록 중 오류가 발생했습니다.\n계속 이런 현상이 나타난다면 고객센터에 문의주세요!");
                                    } else if (result == 405) {
                                        Utils.showToast(getApplicationContext(), "콘테스트가 종료되었습니다.");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t) {
                                super.onFailure(statusCode, headers, errorResponse, t);
                                AppApplication.showConnectionError(getApplicationContext());
                            }
                        });
            } catch (FileNotFoundException e) {
                Toast.makeText(getApplicationContext(), "이미지를 불러오는 중 오류가 발생했습니다.\n이런 현상이 계속된다면 문의하기에 문의해 주세요!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            Utils.logDebug("동영상 업로들 시도합니다 = " + videoFile);
            // Stored on the activity so that onPostExecute can send the name with the join
            // request.
            nickname = nick;
            progressDialog.show();
            Utils.showToast(this, "동영상을 올리는 중입니다.\n시간이 조금 걸릴 수 있습니다.");
            // Runs on AsyncTask's background executor; the videoFile set by onActivityResult is
            // the only argument.
            new VideoUpload().execute(videoFile);
        }
    }


    private String nickname = "";

    /**
     * doInBackground performs the blocking Vimeo upload off the main thread and maps an
     * IOException to "". onPostExecute runs on the main thread. A non-empty id leads to a
     * thumbnail and the join post; an empty one shows a retry toast.
     */
    private class VideoUpload extends AsyncTask<File, File, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(File... voids) {
            try {
                return uploadVimeoVideo(voids[0], false);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String vid) {
            super.onPostExecute(vid);

            // vid is the "Location" value returned by uploadVimeoVideo, and "" means any step of
            // the upload failed.
            if (vid != null && !vid.equals("")) {
                FFmpegMediaMetadataRetriever m = new FFmpegMediaMetadataRetriever();
                Utils.logDebug("썸네일을 만들기 시작합니다.");
                try {
                    m.setDataSource(videoFile.getPath());
                    // Takes the sync frame closest to 100000 µs (0.1 s) into the clip and scales
                    // it to 300×300 for the entry thumbnail.
                    Bitmap bitmap = m.getScaledFrameAtTime(100000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC, 300, 300);

                    File path = new File(Constants.tempDir);
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    // A millisecond timestamp keeps this thumbnail name distinct from earlier ones
                    // in the temp directory.
                    String filePath = Constants.tempDir + "/video_" + new Date().getTime() + ".cdh";
                    File file = new File(filePath);
                    FileOutputStream out = new FileOutputStream(file);
                    // Bitmap.compress ignores the quality value for PNG, which is lossless, so 80
                    // has no effect here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);


                    Utils.logDebug("분양 등록을 시작합니다.");
                    RequestParams params = new RequestParams();
                    params.put("no", AppApplication.getMemberNo());
                    params.put("token", AppApplication.getToken());
                    params.put("contest", contestId);
                    params.put("nick", nickname);
                    // The video reference sent to the server is the Location value from the
                    // completion step, not a local path.
                    params.put("video", vid);
                    params.put("eventType", eventType);

                    if (file.exists()) {
                        Utils.logDebug("파일 있어요");
                    }

                    try {
                        params.put("image", new File(filePath));
                        Utils.logDebug("No = " + AppApplication.getMemberNo());
                        Utils.logDebug("contest = " + contestId);
                        Utils.logDebug("nick = " + nickname);
                        Utils.logDebug("file = " + file.getPath());
                        HttpHandler.post(getApplicationContext(),
                                "https://api.example:40398/contests/join",
                                params,
                                new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/contests/join", params) {
                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                                        super.onFailure(statusCode, headers, e, response);
                                        progressDialog.dismiss();

                                        Utils.showServerConnectFailToast(getApplicationContext());
                                    }

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        super.onSuccess(statusCode, headers, response);
                                        Utils.logDebug("NaverCafeJoin RSP = " + response.toString());

                                        if (progressDialog != null) {
                                            progressDialog.dismiss();

                                            int result = response.optInt("result", 0);

                                            if (result == 100) {
                                                Toast.makeText(getApplicationContext(), "응모 완료!", Toast.LENGTH_LONG).show();
                                            } else if (result == 101) {
                                                Toast.makeText(getApplicationContext(), "각 주제당 1번만 응모가 가능합니다.\n이미 응모하셨습니다.", Toast.LENGTH_LONG).show();
                                            } else if (result == 404) {
                                                Utils.showTokenFailToast(getApplicationContext());
                                            } else if (result == 103) {
                                                Utils.showToast(getApplicationContext(), "등록 중 오류가 발생했습니다.\n계속 이런 현상이 나타난다면 고객센터에 문의주세요!");
                                            } else if (result == 405) {
                                                Utils.showToast(getApplicationContext(), "콘테스트가 종료되었습니다.");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t) {
                                        super.onFailure(statusCode, headers, errorResponse, t);
                                        AppApplication.showConnectionError(getApplicationContext());
                                    }
                                });
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "이미지를 불러오는 중 오류가 발생했습니다.\n이런 현상이 계속된다면 문의하기에 문의해 주세요!", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Frees the retriever's native resources on every path through the try.
                    m.release();
                }
            } else {
                Utils.showToast(getApplicationContext(), "등록에 실패하였습니다.\n30분정도 후 다시 시도해 주세요!");
            }

            // Runs as soon as the post is queued, so the progress dialog closes before the join
            // response arrives. The response callbacks dismiss it again.
            progressDialog.dismiss();

            Utils.logDebug("Result = " + vid);
        }
    }

    // Creates the upload ticket, uploads the file and completes the upload; returns the video location or "".
    public String uploadVimeoVideo(File videoFile, boolean upgradeTo1080) throws IOException {

        // Ticket parameters for a streaming upload. They are sent form-encoded in the POST body,
        // with the 1080 flag passed as the string "true" or "false".
        Map<String, String> params = new HashMap();
        params.put("type", "streaming");
        params.put("redirect_url", "");
        params.put("upgrade_to_1080", upgradeTo1080 ? "true" : "false");

        // The fields query limits the reply to the two links this method uses. A 201 status means
        // the upload ticket was created.
        VimeoResponse res = callVimeoApi("/me/videos?fields=upload_link_secure,complete_uri", "POST", params, null);
        String url = "";
        if (res.getStatusCode() == 201) {
            try {
                // Sends the raw file to the upload link. Its status is not checked; completion is
                // judged only by the DELETE below.
                callVimeoApi(res.getJson().getString("upload_link_secure"), "PUT", null, videoFile);
                // DELETE on complete_uri finishes the upload. callVimeoApi turns response headers
                // into the JSON for DELETE, which is how "Location" becomes readable through
                // getJson.
                VimeoResponse res2 = callVimeoApi(res.getJson().getString("complete_uri"), "DELETE", null, null);
                Utils.logDebug("StatusCode = " + res2.getStatusCode());
                if (res2.getStatusCode() == 201) {
                    url = res2.getJson().getString("Location");
                } else
                    url = "";
            } catch (JSONException e) {
                // A missing link or header leaves url as "", which VideoUpload treats as failure.
                e.printStackTrace();
            }
        } else
            url = "";
        return url;
    }

    /**
     * Sends one Vimeo API request and wraps the result in a VimeoResponse. It adds the versioned
     * Accept header and a bearer token read from manifest meta-data "bdv", and attaches either
     * form parameters or a file body. A new DefaultHttpClient is made on every call, and
     * IOException from execute or from reading the body reaches the caller.
     */
    protected VimeoResponse callVimeoApi(String endpoint,
                                         String method, Map<String, String> params, File data)
            throws IOException {

        Utils.logDebug("endPoint = " + endpoint);

        HttpClient httpClient = new DefaultHttpClient();

        // A relative path such as "/me/videos?…" is appended to vimeoApiUrl. Absolute upload or
        // completion links are left as given.
        if (!endpoint.startsWith("http"))
            endpoint = new StringBuffer(vimeoApiUrl).append(endpoint).toString();

        HttpRequestBase request = null;
        // method must be one of these five exact uppercase strings; any other value leaves request
        // null.
        if (method.equals("GET"))
            request = new HttpGet(endpoint);
        else if (method.equals("POST"))
            request = new HttpPost(endpoint);
        else if (method.equals("PUT"))
            request = new HttpPut(endpoint);
        else if (method.equals("DELETE"))
            request = new HttpDelete(endpoint);
        else if (method.equals("PATCH"))
            request = new HttpPatch(endpoint);

        String vKey = "";
        ApplicationInfo ai = null;
        try {
            // Reads this app's own manifest meta-data to obtain the token.
            ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        vKey = ai.metaData.getString("bdv");

        // Asks for version 3.2 of the API in Vimeo's vendor media type.
        request.addHeader("Accept", "application/vnd.vimeo.*+json; version=3.2");
        request.addHeader("Authorization",
                new StringBuffer("bearer").append(" ").append(vKey).toString());

        AbstractHttpEntity entity = null;
        // When both params and data are given, params wins and the file is not sent.
        if (params != null) {
            List<NameValuePair> postParams = new ArrayList<NameValuePair>();
            for (String key : params.keySet())
                postParams.add(new BasicNameValuePair(key, params.get(key)));
            entity = new UrlEncodedFormEntity(postParams);
        } else if (data != null) {
            Utils.logDebug("동영상 파일보내요~");
            entity = new FileEntity(data, ContentType.APPLICATION_OCTET_STREAM);
        }

        if (entity != null) {
            // Only POST, PATCH and PUT can carry a body here, so an entity built for GET or DELETE
            // is dropped.
            if (request instanceof HttpPost) {
                ((HttpPost) request).setEntity(entity);
                Utils.logDebug("Post");
            } else if (request instanceof HttpPatch) {
                Utils.logDebug("Patch");
                ((HttpPatch) request).setEntity(entity);
            } else if (request instanceof HttpPut) {
                Utils.logDebug("Put");
                ((HttpPut) request).setEntity(entity);
            }
        }

        HttpResponse response = httpClient.execute(request);
        Utils.logDebug("Response = " + response.toString());

        String json = null;
        JSONObject jsonObj = null;
        JSONObject headersJson = null;

        int statusCode = response.getStatusLine().getStatusCode();

        // For PUT and DELETE the body is not read at all. Headers such as "Location" become the
        // JSON instead, and uploadVimeoVideo depends on this.
        if (method.equals("PUT") || method.equals("DELETE")) {
            jsonObj = new JSONObject();
            for (Header header : response.getAllHeaders())
                try {
                    jsonObj.put(header.getName(), header.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            json = jsonObj.toString();
        } else {
            // A 204 response has no body, so json stays null. new JSONObject(null) then throws and
            // the catch returns empty objects.
            if (statusCode != HttpStatus.SC_NO_CONTENT) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                response.getEntity().writeTo(out);
                json = out.toString("UTF-8");
                out.close();
            }
        }

        // headersJson is filled only if the body parses. Any parse failure, such as an HTML error
        // page, leaves both objects empty while the status code is kept.
        try {
            jsonObj = new JSONObject(json);
            headersJson = new JSONObject();
            for (Header header : response.getAllHeaders())
                headersJson.put(header.getName(), header.getValue());
        } catch (Exception e) {
            jsonObj = new JSONObject();
            headersJson = new JSONObject();
        }

        Utils.logDebug("StatusCode = " + statusCode);
        Utils.logDebug("JSON = " + jsonObj.toString());
        Utils.logDebug("Me  headers = " + headersJson.toString());

        return new VimeoResponse(jsonObj, headersJson, statusCode);
    }

    private Dialog selectDialog;
    private Dialog nickDialog;

    /**
     * Sends the member number, token and the app's versionCode. It shows the bottom "new" badge
     * when any of bNew, cNew or mNew is above 0, and hides it otherwise. onResume calls it once
     * per instance, and only for a member number that is not empty.
     */
    public void loadNewIndicator() {
        RequestParams params = new RequestParams();
        params.put("mb_no", AppApplication.getMemberNo());
        params.put("mb_token", AppApplication.getToken());
        PackageInfo pInfo = null;
        try {
            // getPackageInfo on this app's own package name; pInfo stays null if the lookup
            // throws.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("vs", pInfo.versionCode);

        HttpHandler.post(getApplicationContext(),
                "https://api.example:40398/members/getCredit",
                params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/members/getCredit", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                        super.onFailure(statusCode, headers, e, response);

                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        int bNew = response.optInt("bNew", 0);
                        int cNew = response.optInt("cNew", 0);
                        int mNew = response.optInt("mNew", 0);
                        // Guards against the badge view not being bound when the response lands.
                        if (mBottomNewsNewIV != null) {
                            if (bNew > 0 || cNew > 0 || mNew > 0) {
                                mBottomNewsNewIV.setVisibility(View.VISIBLE);
                            } else {
                                mBottomNewsNewIV.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t) {
                        super.onFailure(statusCode, headers, errorResponse, t);
                        AppApplication.showConnectionError(getApplicationContext());
                    }
                });

    }

    /**
     * Does nothing until setupDialogs has built selectDialog. A logged-out member gets the login
     * dialog. On API 23+ both storage permissions must already be granted; otherwise they are
     * requested and checkJoin is not called on this tap.
     */
    protected void startJoin() {

        if (selectDialog != null) {
            if (Utils.isLoggedIn()) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                        checkJoin();

                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    checkJoin();
                }
            } else {
                loginDialog.show();
                Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
            }

        }

    }

    /**
     * Requires cancelDialog to exist and a logged-in member before the confirmation is shown.
     * Logged-out members are sent to the login dialog instead.
     */
    protected void showCancelRecommendDialog() {
        if (cancelDialog != null) {
            if (Utils.isLoggedIn()) {
                cancelDialog.show();
            } else {
                Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
                loginDialog.show();
            }

        }
    }

    @OnClick
    protected void back() {
        finish();
    }

    /**
     * Dispatches the bottom bar buttons by view id. Home closes the screen, and news needs a
     * login.
     */
    @OnClick
    protected void onClick(View v) {

        switch (v.getId()) {

            case R.id.bottom_home:
                finish();
                break;

            case R.id.bottom_noti:
                if (Utils.isLoggedIn()) {
                    startActivity(new Intent(this, NewsActivity.class));
                } else {
                    loginDialog.show();
                }
                break;

            // Lists only non-empty prizes, one per line, with a newline before every rank after
            // the first. For example, prize1 "A" and prize3 "C" give "1위 : A\n3위 : C", while
            // prize2 "B" alone gives "\n2위 : B".
            case R.id.bottom_prize:
                StringBuilder builder = new StringBuilder();
                if (!prize1.equals("")) {
                    builder.append("1위 : " + prize1);
                }

                if (!prize2.equals("")) {
                    builder.append("\n2위 : " + prize2);
                }

                if (!prize3.equals("")) {
                    builder.append("\n3위 : " + prize3);
                }

                if (!prize4.equals("")) {
                    builder.append("\n4위 : " + prize4);
                }

                if (!prize5.equals("")) {
                    builder.append("\n5위 : " + prize5);
                }

                // No dialog appears when every prize is empty. A new dialog is built on each tap.
                if (builder.length() > 0) {
                    Dialog prizeDialog = new Dialog(ContestDetailActivity.this, R.style.PopupDialog);
                    prizeDialog.setContentView(R.layout.dialog_text_notice);

                    TextView textTV = (TextView) prizeDialog.findViewById(R.id.text);

                    prizeDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            prizeDialog.dismiss();
                        }
                    });

                    textTV.setText(builder.toString());

                    prizeDialog.show();
                }

                break;


            case R.id.bottom_regi:
                startJoin();
                break;

            case R.id.bottom_unRecommend:
                showCancelRecommendDialog();
                break;
        }

    }

    /**
     * Asks the server to clear all of this member's recommendations in contestId. It shows the
     * server's "resultMsg" as a toast whatever the result was, so a missing message gives a toast
     * with sanitized empty text.
     */
    private void cancelRecommend() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());
        params.put("cn", contestId);

        // Relies on setupDialogs having run; the only caller is the cancel dialog, which
        // setupDialogs builds.
        progressDialog.show();

        HttpHandler.post(getApplicationContext(),
                "https://api.example:40398/contests/goodClear",
                params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/contests/goodClear", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                        super.onFailure(statusCode, headers, e, response);

                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("Recoonamd Resp = " + response.toString());
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Utils.showToast(getApplicationContext(), Utils.sanitizeStringValue(response.optString("resultMsg", "")));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t) {
                        super.onFailure(statusCode, headers, errorResponse, t);
                        AppApplication.showConnectionError(getApplicationContext());
                    }
                });
    }

    /**
     * Order matters. setupDialogs must run before the loaders use progressDialog, ButterKnife must
     * bind before loadContestInfo writes to the views, and setupViewPager must precede setupTabs.
     * The two requests are queued before the pager is built, and their callbacks run later on the
     * main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_detail);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        // Shared by setupTabs and by every ContestFragment that the pager adapter creates.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setupDialogs();
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            // A missing extra gives 0, which makes the activity finish further down, although
            // loadContestInfo is still sent with cn 0.
            contestId = intent.getIntExtra("contest", 0);
            loadContestInfo();
            int contestDetailId = intent.getIntExtra("contestDetail", 0);
            if (contestDetailId != 0) {
                loadContestDetail(contestDetailId);
            }
            // May be null when the extra is absent. loadContestInfo replaces it on success.
            subject = intent.getStringExtra("subject");
            if (title != null && !title.equals("null")) {
                if (!title.equals("")) {
                }
            }
            int open = intent.getIntExtra("open", 0);
        } else {
            // Reached only when getIntent returns null. The title is then generic and contestId
            // stays 0, so the activity finishes below.
            mTitleTV.setText("콘테스트");
        }


        setupViewPager();
        setupTabs();

        // finish() does not stop the rest of onCreate, so the toast below still shows before the
        // activity closes.
        if (contestId == 0) {
            finish();
        }

        Utils.showToast(getApplicationContext(), "사진을 클릭하시면 추천을 하실 수 있습니다.\n한 사람당 최대 3개까지 추천이 가능합니다.");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null loginDialog marks the first resume, so the badge request and the dialog creation
        // happen once per activity instance rather than on every return to the screen.
        if (loginDialog == null) {
            if (AppApplication.getMemberNo() != null && !AppApplication.getMemberNo().equals("")) {
                loadNewIndicator();
            }
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Gives the four tabs created by setupWithViewPager their custom views, in page order. It
     * needs setupViewPager to have run first.
     */
    private void setupTabs() {
        View v = inflater.inflate(R.layout.tab_layout, null);
        ((TextView) v.findViewById(R.id.title)).setText("전체");
        mTabLayout.getTabAt(0).setCustomView(v);

        v = inflater.inflate(R.layout.tab_layout, null);
        ((TextView) v.findViewById(R.id.title)).setText("베스트 10");
        mTabLayout.getTabAt(1).setCustomView(v);

        v = inflater.inflate(R.layout.tab_layout, null);
        ((TextView) v.findViewById(R.id.title)).setText("추천");
        mTabLayout.getTabAt(2).setCustomView(v);

        v = inflater.inflate(R.layout.tab_layout, null);
        ((TextView) v.findViewById(R.id.title)).setText("응모");
        mTabLayout.getTabAt(3).setCustomView(v);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String error) {

    }

    @Override
    public void onScrollUp() {
        // Slides the bottom bar back to its resting place, decelerating as it arrives.
        mBottomLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    @Override
    public void onScrollDown() {
        // Moves the bar down by its own height plus 50 px so that it ends fully below the visible
        // edge.
        mBottomLayout.animate().translationY(mBottomLayout.getHeight() + 50).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    /**
     * Routes the results. A camera capture goes to the crop screen. A successful crop opens the
     * nickname dialog. An album pick goes to the crop screen. A picked video is size-checked and
     * then opens the nickname dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == imageCaptureRequest && RESULT_OK == resultCode) {
            // Clears ImageLoader's caches before a new image is cropped into the same fixed output
            // path as earlier crops.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if (cameraUri != null) {
                Uri photoUri = cameraUri;
                Utils.createDirectory(Constants.tempDir);
                getContentResolver().notifyChange(photoUri, null);

                CropImage.ActivityBuilder cB = CropImage.activity(photoUri);
                cB.setGuidelines(CropImageView.Guidelines.ON);
                // Every crop overwrites this fixed file, which is the file submitJoin's photo
                // branch posts. An aspect ratio of 500:500 is a locked 1:1 square.
                cB.setOutputUri(Uri.fromFile(new File(Constants.tempDir + "/TEMP_CONTEST_CROP_IMAGE_")));
                cB.setFixAspectRatio(true);
                cB.setAspectRatio(500, 500);
                cB.start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            // The photo-source dialog closes whatever the crop outcome was.
            selectDialog.dismiss();
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                cameraUri = resultUri;

                String filePath = Uri.fromFile(new File(resultUri.getPath())).toString();

                // Calling setupDialogs here rebuilds every dialog and nickEditText, not just the
                // nickname dialog.
                if (nickDialog == null) {
                    setupDialogs();
                }
                // Clears any name left over from an earlier attempt before the dialog shows.
                nickEditText.setText("");
                nickDialog.show();

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                cameraUri = null;
                Exception error = result.getError();
            } else {
                cameraUri = null;
            }

        } else if (requestCode == albumRequest) {

            // resultCode is not checked for the album picker; only a usable "photo" path leads to
            // cropping.
            if (data != null) {

                String returnImg = data.getStringExtra("photo");
                if (returnImg != null && !returnImg.equals("null") && !returnImg.equals("")) {

                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.ActivityBuilder cB = CropImage.activity(Uri.fromFile(new File(returnImg)));
                    cB.setGuidelines(CropImageView.Guidelines.ON);
                    cB.setOutputUri(Uri.fromFile(new File(Constants.tempDir + "/TEMP_CONTEST_CROP_IMAGE_")));
                    cB.setFixAspectRatio(true);
                    cB.setAspectRatio(500, 500);
                    cB.start(this);
                }
            }

        } else if (requestCode == videoRequest) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String filePath = data.getStringExtra("filePath");
                    if (filePath != null && !filePath.equals("") && !filePath.equals("null")) {

                        File checkFile = new File(filePath);
                        if (checkFile.exists()) {

                            // MediaPlayer.create returns null when the file cannot be prepared.
                            // The duration is only logged, and the player is released right away.
                            MediaPlayer mp = MediaPlayer.create(this, Uri.fromFile(checkFile));
                            if (mp != null) {
                                long duration = mp.getDuration();
                                long second = TimeUnit.MILLISECONDS.toSeconds(mp.getDuration());
                                Utils.logDebug("Second = " + second);
                                mp.release();
                            }

                            // 동영상 용량 계산 로직
                            long fileSize2 = checkFile.length() / 1024;

                            // Integer division truncates at each step. 60,000,000 bytes is 58,593
                            // KB, which is 57 MB and is rejected. 53,000,000 bytes is 51,757 KB,
                            // which is 50 MB and passes because the test is "> 50". Anything under
                            // 1,024 KB is only logged in kb.
                            if (fileSize2 >= 1024) {
                                long fileSize3 = fileSize2 / 1024;
                                if (fileSize3 > 50) {
                                    Utils.showToast(getApplicationContext(), "동영상 크기가 너무 큽니다.\n50MB가 넘는 동영상은 올릴 수 없습니다.");
                                    // Returning here leaves videoFile unchanged and shows no
                                    // nickname dialog.
                                    return;
                                } else {
                                    Utils.logDebug("Size : " + fileSize3 + "MB");
                                }
                            } else {
                                Utils.logDebug("Size : " + fileSize2 + "kb");
                            }

                            // Stored for submitJoin and VideoUpload, which read it after the
                            // nickname is confirmed.
                            videoFile = new File(filePath);

                            if (nickDialog == null) {
                                setupDialogs();
                            }
                            nickEditText.setText("");
                            nickDialog.show();

                            Utils.logDebug("동영상 파일 확인 완료");
                        } else {
                            Utils.showToast(getApplicationContext(), "동영상 파일이 존재하지 않습니다.");
                        }
                    } else {
                        Utils.showToast(getApplicationContext(), "동영상 파일이 존재하지 않습니다.");
                    }
                } else {
                    // Reached when the picker reports success but returns no Intent.
                    Utils.showToast(getApplicationContext(), "동영상 파일을 가져오던 중 오류가 발생했습니다.");
                }
            }

        }
    }
}
