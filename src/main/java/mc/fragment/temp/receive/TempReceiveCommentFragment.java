/*
 * Shows the comments of one board in a RecyclerView, fetching them from the server one page at a
 * time, and sends new, edited or deleted comments back. onCreateView starts the first loadComments
 * call, and setupList only builds the layout manager and adapter when that first successful
 * response arrives. The comments list, offset, endOfList, loading and loadingMore are shared by
 * the scroll listener, refresh, submitComment and the response callbacks. A null entry in comments
 * stands for the progress row shown while the next page loads. Row taps, profile taps and image
 * taps go to commentListener, ProfileDialog and the full-screen image dialog.
 */
package mc.fragment.temp.receive;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnCommentListener;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.view.ProfileDialog;
import mc.vo.CommentVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 *
 * 게시글 댓글 Fragment
 */
public class TempReceiveCommentFragment extends Fragment
{
    // Main
    @BindView(R.id.main_layout) protected LinearLayout mMainLayout;
    /**
     * Shown in place of mMainLayout when the list is empty after a load or when a response cannot
     * be parsed.
     */
    @BindView(R.id.no_data_layout) protected RelativeLayout mNodataLayout;

    /**
     * Gets its layout manager, adapter and scroll listener only in setupList, after the first
     * successful response.
     */
    @BindView(R.id.listView) protected RecyclerView mListLV;
    /**
     * Pull-to-refresh calls refresh(); setLoading(false) stops its spinner.
     */
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Loads the next page when the list is scrolled to its end.
     */
    private OnLoadMoreListener loadMoreListener;
    /**
     * Dismissed by setLoading(false) if it is showing.
     */
    private Dialog loadingDialog;

    /**
     * Null until setupList runs; the success callback uses that to decide when to build the list.
     */
    private ListAdapter adapter;
    /**
     * Also serves as the marker that setupList has already run.
     */
    public LinearLayoutManager layoutManager;
    // Data
    private boolean loading = false, loadingMore = false;
    /**
     * Number of comments received since the last reset, used as the start of the next page
     * request; refresh and submitComment put it back to 0.
     */
    private int offset = 0;
    /**
     * Set when a page returns no items, which stops the scroll listener from asking for more until
     * a reset.
     */
    private boolean endOfList = false;
    /**
     * Page size for every request, and also the minimum list size before onLoadMore will fetch
     * another page.
     */
    private int pageSize = 20;
    /**
     * Board id sent as td when listing and as board when submitting; onCreateView takes it from
     * the arguments.
     */
    private int boardNo = 0;
    /**
     * Rows in display order; a trailing null is the progress placeholder that onLoadMore adds and
     * the page response removes.
     */
    private ArrayList<CommentVO> comments = new ArrayList<CommentVO>();

    // Dialog
    private ImageView previewImage;
    /**
     * imageDialog shows one comment image full screen; pickerDialog offers camera or album.
     */
    private Dialog imageDialog, pickerDialog;

    // View
    private LayoutInflater inflater;

    /**
     * Request codes for the camera capture and the PhotoActivity album pick.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;

    /**
     * Set only by newInstance; receives row selections and, after a new comment is posted,
     * onCommentRefresh.
     */
    private OnCommentListener commentListener;

    /**
     * Blocks a second submitComment until a callback of the current request clears it.
     */
    private boolean submitting = false;
    /**
     * Rebuilt by the profile click handler if it is null.
     */
    private ProfileDialog profileDialog;

    /**
     * Reads boardNo from the arguments, binds the views and requests the first page at offset 0.
     * The RecyclerView is configured later, when the success callback calls setupList.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        if (args != null)
        {
            boardNo = args.getInt("boardNo");
        }
        View rootView = inflater.inflate(R.layout.fragment_comment, null);
        ButterKnife.bind(this, rootView);

        initDialogs();
        loadComments(0, pageSize);

        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());
        profileDialog = new ProfileDialog(getActivity(), R.style.PopupDialog);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh
                refresh();

            }
        });

        return rootView;
    }

    /**
     * The layoutManager null check makes the body run once, and it does nothing while mListLV is
     * not bound. It wires the adapter, the load-more listener and the scroll listener that calls
     * it.
     */
    private void setupList()
    {
        if(layoutManager == null) {
            if(mListLV != null) {
                layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                mListLV.setLayoutManager(layoutManager);

                // Setup adapter
                adapter = new ListAdapter();
                // Fetches the next page only when the list already holds at least pageSize
                // entries. With pageSize 20, 20 rows pass (20 > 19) and a request starts at offset
                // 20, while 15 rows just clear loadingMore again. Otherwise loadingMore stays true
                // until the response or the failure callback clears it.
                loadMoreListener = new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadingMore = true;
                        if(comments.size() > 0 && comments.size() > pageSize - 1) {
                            // The null entry maps to view type 0, so the adapter shows a progress
                            // row at the bottom while the page loads.
                            comments.add(null);
                            adapter.notifyItemInserted(comments.size() - 1);
                            loadComments(offset, pageSize);
                        } else {
                            loadingMore = false;
                        }
                    }
                };

                ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
                mListLV.setAdapter(adapter);
                mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Fires once the last row is visible: with 20 rows the last index is 19,
                        // so findLastVisibleItemPosition() returning 19 triggers it. endOfList and
                        // loadingMore keep it from firing again after the server has run out or
                        // while a page is pending.
                        if (!endOfList && loadMoreListener != null && !loadingMore && (comments.size() - 1 <= layoutManager.findLastVisibleItemPosition())) {
                            loadMoreListener.onLoadMore();
                        }

                    }
                });
            }
        }
    }

    /**
     * Opens PhotoActivity for a single pick (max 1); the result comes back under albumRequestCode.
     */
    private void openAlbum()
    {
        Intent intent = new Intent(getActivity(), PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * Creates Constants.boastDir if needed and asks the camera app to write the full-size photo to
     * a fixed file there, so each capture replaces the previous one. The result comes back under
     * cameraRequestCode.
     */
    private void openCamera()
    {
        File fileDr = new File(Constants.boastDir);
        if (!fileDr.exists()) {
            fileDr.mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Constants.boastDir,
                "/TEMP_IMAGE_COMMENT.cdh");

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        Uri uri = Uri.fromFile(file);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Keeps boardNo both in the field and in the arguments Bundle, which onCreateView reads; the
     * inflater and commentListener are kept only in fields. The inflater may be null, in which
     * case onCreateViewHolder takes one from the activity.
     */
    public static TempReceiveCommentFragment newInstance(LayoutInflater inflater, int boardNo, OnCommentListener commentListener)
    {
        TempReceiveCommentFragment fragment = new TempReceiveCommentFragment();
        fragment.inflater = inflater;
        fragment.boardNo = boardNo;
        Bundle args = new Bundle();
        args.putInt("boardNo", boardNo);
        fragment.setArguments(args);
        fragment.commentListener = commentListener;
        return fragment;
    }

    /**
     * Must run once the fragment has an activity, since both dialogs are built on getActivity();
     * onCreateView calls it right after binding.
     */
    private void initDialogs()
    {
        imageDialog = new Dialog(getActivity(), R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);
        // Stretches the image dialog window to fill the screen in both directions.
        WindowManager.LayoutParams params = imageDialog.getWindow()
                .getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(
                (android.view.WindowManager.LayoutParams) params);

        // ViewHolder's image click loads the comment image into this view before showing the
        // dialog.
        previewImage = (ImageView) imageDialog.findViewById(R.id.image);

        imageDialog.findViewById(R.id.close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageDialog.dismiss();
                    }
                });

        pickerDialog = Utils.createPhotoModeDialog(getActivity());
        pickerDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and later the camera opens only if both CAMERA and
                // WRITE_EXTERNAL_STORAGE are granted. Otherwise both are requested with code 100,
                // and this tap does not open the camera. Older versions grant these permissions at
                // install, so the camera opens directly.
                if (Build.VERSION.SDK_INT>=23){
                    if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED &&
                            getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    }else{
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }else{
                    openCamera();
                }
            }
        });

        pickerDialog.findViewById(R.id.albumLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks the same permission pair, with the same request code as the
                        // camera button, before opening the album.
                        if (Build.VERSION.SDK_INT>=23){
                            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                                    == PackageManager.PERMISSION_GRANTED &&
                                    getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                openAlbum();
                            }else{
                                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            }
                        }else{
                            openAlbum();
                        }
                    }
                });

        pickerDialog.findViewById(R.id.close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickerDialog.dismiss();
                    }
                });
    }

    /**
     * Does nothing while a previous load is still pending. Sends start, limit and the board as td;
     * the success callback appends the page's rows and advances offset by the number returned.
     */
    private void loadComments(final int start, int limit)
    {
        if(!loading)
        {
            setLoading(true);

            RequestParams params = new RequestParams();
            params.put("start", start);
            params.put("limit", limit);
            params.put("td", boardNo);


            HttpHandler.sendPost(getActivity(), "https://server.example:40398/cm/tempReceiveCmList", params, new CustomJsonHttpResponse(getActivity(), "https://server.example:40398/cm/tempReceiveCmList", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    if (loadingMore && comments.size() > 0 && comments.get(comments.size() - 1) == null) {
                        comments.remove(comments.size() - 1);
                        adapter.notifyItemRemoved(comments.size());
                    }
                    loadingMore = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setLoading(false);
                    Utils.logDebug("TradeCommentFragment = " + response.toString());
                    if(mListLV != null) {
                        try {

                            // Get items and increment offset
                            JSONArray items = response.getJSONArray("list");
                            int itemsLength = items.length();
                            // Advanced by the count actually returned, so a short last page of 7
                            // moves offset from 20 to 27.
                            offset += itemsLength;

                            // Removes the placeholder null that onLoadMore appended, before the
                            // new rows are added, then ends the load-more state. notifyItemRemoved
                            // uses the size after removal, which is the placeholder's old index.
                            if (loadingMore && !loading) {
                                if (comments.size() > 0) {
                                    comments.remove(comments.size() - 1);
                                    adapter.notifyItemRemoved(comments.size());
                                    loadingMore = false;
                                }
                            }

                            // Add items to list
                            if (itemsLength == 0) {
                                endOfList = true;
                            }
                            // On the first response, builds the list now that data is arriving.
                            if(adapter == null){
                                setupList();
                            }

                            if(mListLV != null) {


                                // Taken once per page, so every row in it is compared against the
                                // same moment.
                                Date curTime = new Date();
                                for (int i = 0; i < itemsLength; i++) {
                                    JSONObject item = items.getJSONObject(i);
                                    JSONObject dateObject = item.getJSONObject("date");
                                    // Each item carries its time as date.time in milliseconds; a
                                    // missing value becomes 0.
                                    long timestamp = dateObject.optLong("time", 0);

                                    String date = "";

                                    SimpleDateFormat fm = new SimpleDateFormat(
                                            "yy.MM.dd");

                                    SimpleDateFormat fmTime = new SimpleDateFormat(
                                            "HH:mm");
                                    // 같은 날짜라면 시간으로 표시, 아니라면 날짜로 표시
                                    if (fm.format(curTime).equals(fm.format(new Date(timestamp)))) {
                                        date = fmTime.format(timestamp);
                                    } else {
                                        date = fm.format(timestamp);
                                    }
                                    comments.add(new CommentVO(item.optInt("no", 0), item.optInt("parent", 0), item.optInt("cmMbNo", 0), item.optInt("cmReNo", 0), item.optInt("shown", 0), item.optString("content", ""), item.optString("re_mb_nick", ""), item.optString("nick", ""), date, item.optString("image", ""), item.optString("profileImage", ""), item.optInt("lv", 0)));

                                    // Reports each row as it is appended, at its new last index.
                                    adapter.notifyItemInserted(comments.size() - 1);
                                }
                            }

                            // The empty screen appears only when this page is empty and no rows
                            // exist yet; otherwise the main layout comes back if it had been
                            // hidden.
                            if (itemsLength == 0 && comments.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                            if (comments.size() == 0) {
                                mRefreshLayout.setEnabled(false);
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mRefreshLayout.setEnabled(true);
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }


                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Passing true only sets the flag. Passing false also stops the pull-to-refresh spinner and
     * dismisses loadingDialog if it is showing. A NullPointerException, such as one from a null
     * mRefreshLayout, is caught and printed.
     */
    private void setLoading(boolean value)
    {
        try
        {
            if(value) {
                loading = true;
            } else {
                if(mRefreshLayout.isRefreshing()) { mRefreshLayout.setRefreshing(false); }
                loading = false;
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Ignored while a load is pending. Reports all current rows removed before clearing, since the
     * count has to be read first: 40 rows give the range 0 to 39. It then resets the paging state
     * and reloads from offset 0.
     */
    public void refresh()
    {
        if(!loading) {
            if(adapter != null)
            {
                adapter.notifyItemRangeRemoved(0, comments.size());
            }

            comments.clear();
            offset = 0;
            endOfList = false;
            loadingMore = false;
            loadComments(0, pageSize);
        }
    }

    /**
     * submitting blocks repeat requests until a callback clears it. The callback answers writeType
     * 0, 1 and 2 with the add, edit and delete messages; parent is sent as cmNo and imageUrl as
     * image.
     */
    public void submitComment(int writeType, String contents, int cropFlag, String imageUrl, Uri curImageUri, int parent)
    {
        if(!submitting) {
            submitting = true;
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("board", boardNo);
            params.put("comment", contents);
            params.put("cmNo", parent);
            params.put("type", writeType);
            params.put("image", imageUrl);
            params.put("cmType", 21);

            // curImageUri is only tested for null. The uploaded file is the cropped copy in
            // Constants.boastDir: the plain name when cropFlag is 0, the modify name otherwise. If
            // that file is absent, put throws FileNotFoundException, which is logged, and the
            // request goes out without the file.
            if(curImageUri != null) {
                try {
                    File file = new File(Constants.boastDir
                            + (cropFlag == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh"));
                    params.put("file", file);
                    Utils.logDebug("Send File!!");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Utils.logDebug("File is no ahve  = " + e.toString());
                }
            }


            HttpHandler.sendPost(getActivity(), "https://server.example:40398/boast/commentRegi", params, new CustomJsonHttpResponse(getActivity(), "https://server.example:40398/boast/commentRegi", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable err, JSONObject obj)
                {
                    super.onFailure(statusCode, headers, err, obj);
                    submitting = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Any response clears submitting. A result of 100 picks the success message
                    // and, for deletes, also gates the reload.
                    submitting = false;

                    if(comments != null) {
                        int code = response.optInt("result", 0);
                        // For a new comment, the list is reloaded from offset 0 and
                        // commentListener is told to refresh, whatever the result code.
                        if (writeType == 0) {
                            if (code == 100) {
                                Toast.makeText(getActivity(), "댓글이 등록되었습니다.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), "댓글 등록 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }
                            comments.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            offset = 0;
                            endOfList = false;
                            loadingMore = false;
                            loadComments(0, pageSize);
                            commentListener.onCommentRefresh();
                        } else if (writeType == 1) {
                            comments.clear();
                            adapter.notifyDataSetChanged();
                            offset = 0;
                            endOfList = false;
                            loadingMore = false;
                            loadComments(0, pageSize);

                            if (code == 100) {
                                Toast.makeText(getActivity(), "댓글이 수정되었습니다.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), "댓글 수정 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }

                        } else if (writeType == 2) {
                            if (code == 100) {
                                comments.clear();
                                adapter.notifyDataSetChanged();
                                offset = 0;
                                endOfList = false;
                                loadingMore = false;
                                loadComments(offset, pageSize);

                                Toast.makeText(getActivity(), "댓글이 삭제되었습니다.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), "댓글 삭제 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    submitting = false;
                }
            });
        }
    }

    /**
     * Reads the fragment's comments list directly, so every change to that list must be followed
     * by a notify call here.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        @Override
        public int getItemCount() { return comments.size(); }

        @Override
        public int getItemViewType(int position) {
            // A null placeholder gets type 0 (progress row); every real comment gets type 1.
            return comments.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
        {
            Utils.logDebug("Posiution = "+position+"   Size = "+comments.size());
            if(position == comments.size())
            {
                Utils.logDebug("로딩합세");
            }
            // Progress rows have nothing to bind.
            if (viewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) viewHolder;
                CommentVO comment = comments.get(position);

                // Only displayType 1 rows may show an attached image; other rows always hide it
                // and show only text, reply info and profile.
                if (comment.displayType == 1)
                {
                    Utils.logDebug("Date = "+comment.date);
                    holder.dateTV.setText(comment.date);
                    holder.writerTV.setText(comment.nick);
                    // A positive replyNo shows the reply layouts, with the replied-to nick
                    // prefixed by "ㄴ"; otherwise they are hidden, which a recycled row needs.
                    if(comment.replyNo > 0)
                    {
                        holder.mReLayout.setVisibility(View.VISIBLE);
                        holder.mReNickLayout.setVisibility(View.VISIBLE);
                        holder.mReNickTV.setText("ㄴ"+comment.reNick);
                        holder.mReProfileLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.mReLayout.setVisibility(View.GONE);
                        holder.mReNickLayout.setVisibility(View.GONE);
                        holder.mReProfileLayout.setVisibility(View.GONE);
                    }
                    holder.titleTV.setText(comment.content);
                    holder.writerLayout.setVisibility(View.VISIBLE);
                    // org.json's optString turns a JSON null into the text "null", so here that
                    // string, not an empty one, means no image.
                    if (comment.image.equals("null") == false) {
                        holder.imageIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(comment.image, holder.imageIV, AppApplication.plainImageOptions);
                    } else {
                        holder.imageIV.setVisibility(View.GONE);
                    }

                    if (comment.profileImage.equals("null") == false) {
                        holder.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(comment.profileImage, holder.profileIV, AppApplication.roundedProfileOptions);
                    } else {
                        // Without a profile picture an empty URI is passed, so the empty-URI
                        // handling in roundedProfileOptions replaces whatever a recycled row still
                        // shows.
                        ImageLoader.getInstance().displayImage("", holder.profileIV, AppApplication.roundedProfileOptions);
                        holder.profileIV.setVisibility(View.VISIBLE);
                    }
                    Utils.displayLevelBadge(comment.level, holder.levelIV);
                    // Sizes the level badge as a square matching the writer text's layout height.
                    holder.levelIV.getLayoutParams().width = holder.writerTV.getLayoutParams().height;
                    holder.levelIV.getLayoutParams().height = holder.writerTV.getLayoutParams().height;

                } else {

                    holder.dateTV.setText(comment.date);
                    holder.titleTV.setText(comment.content);
                    holder.writerTV.setText(comment.nick);
                    holder.writerLayout.setVisibility(View.VISIBLE);

                    holder.mReNickLayout.setVisibility(View.GONE);
                    if(comment.replyNo > 0)
                    {
                        holder.mReLayout.setVisibility(View.VISIBLE);
                        holder.mReNickLayout.setVisibility(View.VISIBLE);
                        holder.mReNickTV.setText("ㄴ"+comment.reNick);
                        holder.mReProfileLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.mReLayout.setVisibility(View.GONE);
                        holder.mReNickLayout.setVisibility(View.GONE);
                        holder.mReProfileLayout.setVisibility(View.GONE);
                    }

                    holder.profileIV.setVisibility(View.VISIBLE);
                    // Rows of other display types never show the attached image.
                    holder.imageIV.setVisibility(View.GONE);
                    if (comment.profileImage.equals("null") == false) {
                        holder.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(comment.profileImage, holder.profileIV, AppApplication.roundedProfileOptions);
                    } else {
                        ImageLoader.getInstance().displayImage("", holder.profileIV, AppApplication.roundedProfileOptions);
                        holder.profileIV.setVisibility(View.VISIBLE);
                    }

                    Utils.displayLevelBadge(comment.level, holder.levelIV);

                    holder.levelIV.getLayoutParams().width = holder.writerTV.getLayoutParams().height;
                    holder.levelIV.getLayoutParams().height = holder.writerTV.getLayoutParams().height;

                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            RecyclerView.ViewHolder viewHolder;
            // Falls back to the activity's inflater when newInstance was given null.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
            }
            if(viewType == 1) {
                View view = inflater.inflate(R.layout.row_comment, null);
                viewHolder = new ViewHolder(view);
            } else {
                View v = inflater.inflate(R.layout.progress_item, null);
                // The view is inflated without a parent, so the progress row gets explicit
                // full-width, wrap-height params.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(v);
            }

            return viewHolder;
        }

        /**
         * Binds a comment row's views and click handlers. Each click looks up its comment by the
         * holder's position at the time of the click, not at creation.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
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

            public ViewHolder(View v)
            {
                super(v);
                ButterKnife.bind(this, v);

                v.setOnClickListener(this);

                // The image view is a square with a side of screen width / 2.5, for example 432
                // pixels on a screen 1080 pixels wide.
                imageIV.getLayoutParams().width = (int) (Utils.getScreenWidth(getActivity()) / 2.5);
                imageIV.getLayoutParams().height = (int) (Utils.getScreenWidth(getActivity()) / 2.5);

                imageIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // Loads the tapped comment's image into the shared preview view, then
                        // shows the full-screen dialog.
                        ImageLoader.getInstance().displayImage(comments.get(getPosition()).image, previewImage, AppApplication.noDiskCacheImageOptions);
                        imageDialog.show();
                    }
                });

                profileIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getPosition();
                        CommentVO comment = comments.get(position);

                        // Rebuilds the profile dialog if it is null, shows it, and searches for
                        // the member by the comment's nick.
                        if(profileDialog == null)
                        {
                            profileDialog = new ProfileDialog(getActivity(), R.style.PopupDialog);
                        }
                        profileDialog.show();
                        profileDialog.searchMember(comment.nick);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                // Only taps from logged-in users reach commentListener, which receives the comment
                // and its position.
                if (Utils.isLoggedIn()) {
                    int position = getPosition();
                    CommentVO commentVO = comments.get(position);
                    commentListener.onCommentSelected(commentVO, position);
                }
            }
        }

        /**
         * Holds the progress_item view for the placeholder row and binds nothing.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder
        {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }
}
