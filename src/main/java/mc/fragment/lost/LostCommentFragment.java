/*
 * Fetches the comments of one board item page by page from the server, shows them in a
 * pull-to-refresh list, and sends new, changed or removed comments for that item. onCreateView
 * starts the first load. The first successful answer builds the layout manager, adapter and scroll
 * listener, and later pages are asked for when the last row comes into view. The comments list is
 * shared by the fragment and its adapter; while a further page loads, its last entry is a null
 * that the adapter draws as a progress row. isLoading and isPosting keep at most one list request
 * and one post request in flight, and a call made meanwhile is dropped. Row taps and type-0 post
 * answers go to the OnCommentListener the host supplies.
 */
package mc.fragment.lost;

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

public class LostCommentFragment extends Fragment {
    @BindView(R.id.refreshLayout)          protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.list)                   protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)             protected LinearLayout mMainLayout;
    @BindView(R.id.nodataLayout)           protected RelativeLayout mNodataLayout;

    /**
     * Set by newInstance. When it is null, onCreateViewHolder fills it from the activity's
     * inflater service.
     */
    private LayoutInflater inflater;

    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;
    /**
     * isLoading is true from the start of a list request until its answer or failure; loadComments
     * and refresh do nothing while it is set.
     */
    private boolean isLoading = false;
    /**
     * isLoadingMore marks a follow-up page request whose null progress row sits at the end of
     * comments; the scroll listener starts no other page while it is set.
     */
    private boolean isLoadingMore = false;
    /**
     * Rows in display order, shared with the adapter. A null entry is the progress row, so the
     * adapter maps null to view type 0.
     */
    private ArrayList<CommentVO> comments = new ArrayList<>();
    /**
     * Set when a page comes back empty. It stops the scroll listener from asking for more until
     * refresh or a post answer resets it.
     */
    private boolean noMoreItems = false;
    /**
     * Created in setupRecyclerView; its null state is what lets that method run only once, and
     * onScrolled reads the last visible position from it.
     */
    public LinearLayoutManager layoutManager;
    /**
     * offset counts the comments received since the last reset and is the start sent with the next
     * page, e.g. after two pages of 20 it is 40.
     */
    private int offset = 0;
    private int pageSize = 20;

    private int boardId = 0;
    private Dialog progressDialog;
    /**
     * Receives row taps and post refreshes; it comes from newInstance or setOnCommentListener.
     */
    private OnCommentListener commentListener;

    /**
     * Request codes passed to startActivityForResult for the camera and for the photo picker.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    /**
     * Built once per view in initDialogs; enlargedImageView is the image inside imageDialog.
     */
    private Dialog imageDialog, photoSelectDialog;
    private ImageView enlargedImageView;
    private ProfileDialog profileDialog;

    /**
     * Guards postComment so only one post request is in flight; every answer or failure clears it.
     */
    private boolean isPosting = false;

    /**
     * The arguments go straight into fields, and boardId into a Bundle too. inflater may be null,
     * because onCreateViewHolder falls back to the system inflater service.
     */
    public static LostCommentFragment newInstance(LayoutInflater inflater, int boardId, OnCommentListener listener) {
        LostCommentFragment fragment = new LostCommentFragment();
        fragment.inflater = inflater;
        fragment.boardId = boardId;
        fragment.commentListener = listener;
        Bundle args = new Bundle();
        args.putInt("boardId", boardId);
        fragment.setArguments(args);
        return fragment;
    }

    /** A page the system restores is made without newInstance, so its host hands the listener here. */
    public void setOnCommentListener(OnCommentListener listener) {
        commentListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reading boardId back from the arguments lets a page rebuilt by the system, which has
        // none of the newInstance fields, still ask for the right comments.
        Bundle args = getArguments();
        if (args != null) {
            boardId = args.getInt("boardId");
        }
        View v = inflater.inflate(R.layout.fragment_comment, null);
        // Fills the @BindView fields from the inflated view; every later access to the list,
        // layouts and refresh view depends on this.
        ButterKnife.bind(this, v);
        initDialogs();
        // The list has no adapter yet when this first page is asked for; the first successful
        // answer calls setupRecyclerView.
        loadComments(0, pageSize);
        progressDialog = Utils.createLoadingDialogCancelable(getActivity());
        profileDialog = new ProfileDialog(getActivity(), R.style.PopupDialog);
        // A pull clears the list and reloads from offset 0. refresh ignores the pull while a load
        // runs, and setLoading stops the spinner when the running load ends.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return v;
    }

    /**
     * Builds the layout manager, adapter and paging listener once. The layoutManager null check
     * keeps a second call from replacing the adapter, and nothing happens while mListLV is
     * unbound.
     */
    private void setupRecyclerView() {
        if(layoutManager == null && mListLV != null){
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    isLoadingMore = true;
                    // More is asked for only when at least pageSize rows exist, so a first page of
                    // 12 means nothing further. Otherwise a null row is appended for the progress
                    // view before the request for the next offset.
                    if(comments.size() > 0 && comments.size() > (pageSize - 1)){
                        comments.add(null);
                        adapter.notifyItemInserted(comments.size() - 1);
                        loadComments(offset, pageSize);
                    }else{
                        isLoadingMore = false;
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
                    // A page is asked for once the last visible position reaches the last row,
                    // e.g. with 20 rows when position 19 shows; noMoreItems and isLoadingMore keep
                    // this from firing on every scroll event.
                    if(comments.size() - 1 <= layoutManager.findLastVisibleItemPosition()){
                        if(!noMoreItems){
                            if(loadMoreListener != null){
                                if(!isLoadingMore){
                                    loadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the full-screen image viewer opened by row image taps and the camera-or-album
     * chooser, and wires their close buttons to dismiss.
     */
    private void initDialogs(){
        imageDialog = new Dialog(getActivity(), R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);
        // The viewer's window is stretched to fill the screen in both directions.
        WindowManager.LayoutParams lp = imageDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(lp);
        enlargedImageView = (ImageView) imageDialog.findViewById(R.id.image);
        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });
        // Photo Select Dialog
        photoSelectDialog = Utils.createPhotoModeDialog(getActivity());
        photoSelectDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android M on, the camera opens only when camera and storage permission are
                // both already granted; otherwise both are asked for with code 100 and the tap
                // does nothing more.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(getActivity().checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        openCamera();
                    }else{
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }else{
                    openCamera();
                }
            }
        });
        photoSelectDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album path checks and asks for the same pair of permissions as the camera
                // path before opening the picker.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(getActivity().checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        openAlbum();
                    }else{
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }else{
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
    }

    /**
     * Makes sure the boast directory exists, then asks the camera app to write its picture to a
     * fixed temp file there, so the photo is found by path rather than in the returned intent. The
     * result comes back under cameraRequestCode.
     */
    private void openCamera() {
        File folder = new File(Constants.boastDir);
        if(!folder.exists()) folder.mkdirs();
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Constants.boastDir, "/TEMP_IMAGE_COMMENT.cdh");
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        Uri photoUri = Uri.fromFile(file);
        startActivityForResult(i, cameraRequestCode);
    }

    /**
     * Opens the app's own photo picker with a max of 1; its result arrives under albumRequestCode.
     */
    private void openAlbum() {
        Intent intent = new Intent(getActivity(), PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * Asks the server for limit comments of boardId, starting at position start. A call made while
     * another load runs is dropped with no retry.
     */
    private void loadComments(final int start, final int limit){
        if(!isLoading){
            setLoading(true);

            RequestParams params = new RequestParams();
            params.put("start", start);
            params.put("limit", limit);
            // td carries the board item id.
            params.put("td", boardId);

            final String url = "https://api.example:40398/losts/cmList";

            HttpHandler.sendRequest(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Loading is cleared before parsing, so the checks below see isLoading as
                    // false and a failed parse still frees the next request.
                    setLoading(false);
                    Utils.logDebug("TradeCommentFragment = " + response.toString());
                    // Nothing is parsed when mListLV is unbound.
                    if(mListLV != null){
                        try {
                            JSONArray jsonArray = response.getJSONArray("list");
                            int length = jsonArray.length();
                            // offset grows by the page length before rendering, e.g. start 20 with
                            // 20 returned gives 40 for the next request.
                            offset += length;
                            // On a load-more answer the trailing null progress row is removed
                            // first, so new comments follow the real last comment. The isLoading
                            // check passes because setLoading(false) ran above.
                            if(isLoadingMore){
                                if(!isLoading){
                                    if(comments.size() > 0){
                                        comments.remove(comments.size() - 1);
                                        adapter.notifyItemRemoved(comments.size());
                                        isLoadingMore = false;
                                    }
                                }
                            }
                            // An empty page marks the end of paging; the first answer to arrive
                            // also creates the adapter here.
                            if(length == 0) noMoreItems = true;
                            if(adapter == null) setupRecyclerView();
                            if(mListLV != null){
                                SimpleDateFormat formatter, formatter2;
                                // Each comment's time in milliseconds becomes a clock time such as
                                // 14:05 when its yy.MM.dd day equals today's, and a yy.MM.dd date
                                // otherwise; a missing time reads as 0.
                                Date today = new Date();
                                for(int i=0; i<length; i++){
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    JSONObject dateObject = object.getJSONObject("date");
                                    long time = dateObject.optLong("time", 0);
                                    String dateStr;
                                    formatter2 = new SimpleDateFormat("yy.MM.dd");
                                    if(formatter2.format(today).equals(formatter2.format(new Date(time)))){
                                        formatter = new SimpleDateFormat("HH:mm");
                                        dateStr = formatter.format(time);
                                    }else dateStr = formatter2.format(time);
                                    // Missing keys fall back to 0 or the empty string. A JSON null
                                    // read with optString comes back as the text "null", which
                                    // onBindViewHolder tests for.
                                    comments.add(new CommentVO(
                                            object.optInt("no", 0),
                                            object.optInt("parent", 0),
                                            object.optInt("cmMbNo", 0),
                                            object.optInt("cmReNo", 0),
                                            object.optInt("shown", 0),
                                            object.optString("content", ""),
                                            object.optString("re_mb_nick", ""),
                                            object.optString("nick", ""),
                                            dateStr,
                                            object.optString("image", ""),
                                            object.optString("profileImage", ""),
                                            object.optInt("lv", 0)
                                    ));
                                    // Each row is announced as it is added, so RecyclerView
                                    // animates the appended range.
                                    adapter.notifyItemInserted(comments.size() - 1);
                                }
                            }
                            // Only an empty answer with no rows at all shows the no-data layout;
                            // once rows exist, an empty page only ends paging.
                            if(length == 0 && comments.size() == 0){
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }else{
                                if(mMainLayout.getVisibility() == View.GONE){
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed answer with no rows also turns off pull-to-refresh. With
                            // rows, the list is shown and pull-to-refresh is turned back on if the
                            // list was hidden.
                            if(comments.size() == 0){
                                mRefreshLayout.setEnabled(false);
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }else{
                                if(mMainLayout.getVisibility() == View.GONE){
                                    mRefreshLayout.setEnabled(true);
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // isAdded guards getString, which needs the fragment to be attached.
                    if (isAdded())
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // A failure with a plain-text body is passed to AppApplication.onAuthError
                    // after loading is cleared.
                    setLoading(false);
                    AppApplication.onAuthError(getActivity());
                }
            });

        }
    }

    /**
     * Sets or clears isLoading. Clearing also stops the pull-to-refresh spinner and closes
     * progressDialog if it is showing. The catch absorbs a null mRefreshLayout.
     */
    private void setLoading(boolean isLoading){
        try {
            if (isLoading) {
                this.isLoading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
                this.isLoading = false;
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            }
        }catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Resets paging to the first page and reloads. It is ignored while a load runs, so a pull
     * during loading keeps the current rows.
     */
    public void refresh() {
        if(!isLoading){
            // Removal is announced for the current count before the list is emptied, e.g. 40 rows
            // reported from position 0.
            if(adapter != null) adapter.notifyItemRangeRemoved(0, comments.size());
            comments.clear();
            offset = 0;
            noMoreItems = false;
            isLoadingMore = false;
            loadComments(offset, pageSize);
        }
    }

    /**
     * Sends a post of commentType for this board with the user number and token; commentNo names
     * the comment acted on, and image passes through as text. Answers are handled for types 0, 1
     * and 2; any other type only clears isPosting.
     */
    public void postComment(final int commentType, String comment, int mode, String image, Uri photoUri, int commentNo) {
        if(!isPosting){
            isPosting = true;
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("board", boardId);
            params.put("comment", comment);
            params.put("cmNo", commentNo);
            params.put("type", commentType);
            params.put("image", image);
            params.put("cmType", 24);
            // photoUri only decides whether a file is attached. The file itself is a fixed crop
            // file under boastDir: the first name for mode 0, the second for any other mode.
            if(photoUri != null){
                try {
                    File file;
                    if(mode == 0) file = new File(Constants.boastDir + "/TEMP_CROP_IMAGE_COMMENT.cdh");
                    else file = new File(Constants.boastDir + "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh");
                    // RequestParams.put throws FileNotFoundException when the file is absent, and
                    // the post then goes out without it.
                    params.put("file", file);
                    Utils.logDebug("Send File!!");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Utils.logDebug("File is no ahve  = " + e.toString());
                }

            }
            final String url = "https://api.example:40398/boast/commentRegi";
            HttpHandler.sendRequest(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    isPosting = false;
                    // An answer that comes after the screen was left is dropped.
                    if(comments != null && isAdded()){
                        // A result of 100 counts as success; a missing result reads as 0.
                        int code = response.optInt("result", 0);
                        // Type 0 shows a toast, reloads from offset 0 whatever the result, and
                        // then tells the host through onCommentRefresh.
                        if(commentType == 0){
                            if(code == 100) Toast.makeText(getActivity(), "댓글이 등록되었습니다.", Toast.LENGTH_LONG).show();
                            else Toast.makeText(getActivity(), "댓글 등록 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            comments.clear();
                            if(adapter != null) adapter.notifyDataSetChanged();
                            offset = 0;
                            noMoreItems = false;
                            isLoadingMore = false;
                            loadComments(offset, pageSize);
                            commentListener.onCommentRefresh();
                        }else if (commentType == 1) {
                            comments.clear();
                            adapter.notifyDataSetChanged();
                            offset = 0;
                            noMoreItems = false;
                            isLoadingMore = false;
                            loadComments(offset, pageSize);
                            if(code == 100) Toast.makeText(getActivity(), "댓글이 수정되었습니다.", Toast.LENGTH_LONG).show();
                            else Toast.makeText(getActivity(), "댓글 수정 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                        } else if(commentType == 2){
                            if(code == 100){
                                comments.clear();
                                adapter.notifyDataSetChanged();
                                offset = 0;
                                noMoreItems = false;
                                isLoadingMore = false;
                                loadComments(offset, pageSize);
                                Toast.makeText(getActivity(), "댓글이 삭제되었습니다.", Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(getActivity(), "댓글 삭제 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();

                            }
                        }
                    }
                }

                // Both failure paths only free isPosting, with no message from this class.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    isPosting = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    isPosting = false;
                }
            });
        }
    }

    /**
     * Adapter over the fragment's comments list; it holds no data of its own and reads every row
     * from that list.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ListAdapter() {

        }

        /**
         * Holds the progress_item row drawn for a null entry.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Holds one comment row; its click handlers read the comment at the holder's current
         * position from comments.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.reProfileLayout) public LinearLayout mReProfileLayout;
            @BindView(R.id.reLayout)    public LinearLayout mReLayout;
            @BindView(R.id.writeLayout) public LinearLayout writerLayout;
            @BindView(R.id.reNickLayout)    public LinearLayout mReNickLayout;
            @BindView(R.id.reNick)   public TextView mReNickTV;
            @BindView(R.id.title)   public TextView titleTV;
            @BindView(R.id.date)    public TextView dateTV;
            @BindView(R.id.writer)  public TextView writerTV;
            @BindView(R.id.image)   public ImageView imageIV;
            @BindView(R.id.profile) public ImageView profileIV;
            @BindView(R.id.level)   public ImageView levelIV;
            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
                // The attached image is a square 1/2.5 of the screen width, e.g. 432 px on a 1080
                // px screen.
                imageIV.getLayoutParams().width = (int) (Utils.getScreenWidth(getActivity()) / 2.5);
                imageIV.getLayoutParams().height = (int) (Utils.getScreenWidth(getActivity()) / 2.5);
                imageIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the image loads the full image into the shared viewer without
                        // disk caching and opens the viewer.
                        ImageLoader.getInstance().displayImage(comments.get(getPosition()).image, enlargedImageView, AppApplication.noDiskCacheImageOptions);
                        imageDialog.show();
                    }
                });
                profileIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        CommentVO item = comments.get(position);
                        // profileDialog is made again if it is null, then shown and asked to
                        // search for the row's nickname.
                        if(profileDialog == null) profileDialog = new ProfileDialog(getActivity(), R.style.PopupDialog);
                        profileDialog.show();
                        profileDialog.searchMember(item.nick);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                if(Utils.isLoggedIn()){
                    int position = getPosition();
                    commentListener.onCommentSelected(comments.get(position), position);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Null rows give view type 0, the progress row, and real comments give 1;
            // onCreateViewHolder relies on these two values.
            return comments.get(position) == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            Utils.logDebug("Posiution = " + i + "   Size = " + comments.size());
            if(i == comments.size()) Utils.logDebug("로딩합세");
            if (holder instanceof ViewHolder) {
                final ViewHolder vh = (ViewHolder) holder;
                final CommentVO item = comments.get(i);
                if(item.shown==1) {
                    Utils.logDebug("Date = "+item.date);
                    vh.dateTV.setText(item.date);
                    vh.writerTV.setText(item.nick);

                    //대댓글일때
                    if (item.replyNo > 0) {
                        vh.mReLayout.setVisibility(View.VISIBLE);
                        vh.mReNickLayout.setVisibility(View.VISIBLE);
                        vh.mReNickTV.setText("ㄴ" + item.reNick);
                        vh.mReProfileLayout.setVisibility(View.VISIBLE);
                    } else {
                        vh.mReLayout.setVisibility(View.GONE);
                        vh.mReNickLayout.setVisibility(View.GONE);
                        vh.mReProfileLayout.setVisibility(View.GONE);
                    }

                    vh.titleTV.setText(item.content);
                    vh.writerLayout.setVisibility(View.VISIBLE);
                    // Image and profile values of "null" come from JSON nulls. A missing image
                    // hides the view. A missing profile loads an empty URL into the still-visible
                    // profile view, so a recycled view does not keep the previous row's picture.
                    if (!item.image.equals("null")) {
                        vh.imageIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(item.image, vh.imageIV, AppApplication.plainImageOptions);
                    } else {
                        vh.imageIV.setVisibility(View.GONE);
                    }

                    if (!item.profileImage.equals("null")) {
                        vh.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(item.profileImage, vh.profileIV, AppApplication.roundedProfileOptions);
                    } else {
                        ImageLoader.getInstance().displayImage("", vh.profileIV, AppApplication.roundedProfileOptions);
                        vh.profileIV.setVisibility(View.VISIBLE);
                    }

                    Utils.displayLevelBadge(item.level, vh.levelIV);
                    // The level badge is made square with the writer text's layout height as its
                    // side.
                    vh.levelIV.getLayoutParams().width = vh.writerTV.getLayoutParams().height;
                    vh.levelIV.getLayoutParams().height = vh.writerTV.getLayoutParams().height;
                }
                else {

                    vh.dateTV.setText(item.date);
                    vh.titleTV.setText(item.content);
                    vh.writerTV.setText(item.nick);
                    vh.writerLayout.setVisibility(View.VISIBLE);
                    vh.mReNickLayout.setVisibility(View.GONE);

                    if (item.replyNo > 0) {
                        vh.mReLayout.setVisibility(View.VISIBLE);
                        vh.mReNickLayout.setVisibility(View.VISIBLE);
                        vh.mReNickTV.setText("ㄴ" + item.reNick);
                        vh.mReProfileLayout.setVisibility(View.VISIBLE);
                    } else {
                        vh.mReLayout.setVisibility(View.GONE);
                        vh.mReNickLayout.setVisibility(View.GONE);
                        vh.mReProfileLayout.setVisibility(View.GONE);
                    }

                    // In this branch the attached image is always hidden, whatever item.image
                    // holds.
                    vh.profileIV.setVisibility(View.VISIBLE);
                    vh.imageIV.setVisibility(View.GONE);


                    if (!item.profileImage.equals("null")) {
                        vh.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(item.profileImage, vh.profileIV, AppApplication.roundedProfileOptions);
                    } else {
                        ImageLoader.getInstance().displayImage("", vh.profileIV, AppApplication.roundedProfileOptions);
                        vh.profileIV.setVisibility(View.VISIBLE);
                    }
                    Utils.displayLevelBadge(item.level, vh.levelIV);
                    vh.levelIV.getLayoutParams().width = vh.writerTV.getLayoutParams().height;
                    vh.levelIV.getLayoutParams().height = vh.writerTV.getLayoutParams().height;
                }
            }
        }

        /**
         * Inflates a comment row for type 1 and a progress row for any other type. The progress
         * row gets full width and wrapped height here, because inflating with a null parent drops
         * the root's layout sizes from the XML.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is taken from the activity on first use when newInstance got none.
            if(inflater == null) inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RecyclerView.ViewHolder viewHolder = null;
            View v;
            if(viewType == 1){
                v = inflater.inflate(R.layout.row_comment, null);
                viewHolder = new ViewHolder(v);
            }else{
                v = inflater.inflate(R.layout.progress_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(v);
            }
            return viewHolder;
        }
    }
}
