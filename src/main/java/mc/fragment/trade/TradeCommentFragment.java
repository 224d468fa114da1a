/*
 * Shows the comments of one trade board in a paged RecyclerView and lets the user open images and
 * profiles, pull to refresh, and post, modify or delete comments. onCreateView binds the views,
 * builds the dialogs and requests the first page. The first successful response calls initList,
 * which attaches the adapter and a scroll listener. Scrolling to the last row appends a null
 * placeholder and requests the next page from offset. The comments list, offset and the loading,
 * loadingMore, endReached and posting flags are shared by every callback and run on the UI thread.
 * refresh and submitComment clear the list, reset paging and start again from offset 0.
 */
package mc.fragment.trade;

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

public class TradeCommentFragment extends Fragment {
    /**
     * ButterKnife fills these in onCreateView. Code that runs from network callbacks checks
     * mListLV for null because a response can arrive while no view is bound.
     */
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;

    /**
     * A full-screen dialog that shows one comment's image in zoomImage. It is built once in
     * initDialogs and reused for every tap.
     */
    private Dialog imageDialog;
    private ImageView zoomImage;
    /**
     * Receives row taps from logged-in users and onCommentRefresh after a new comment is posted.
     * It is used without a null check, so newInstance must be given a listener.
     */
    private OnCommentListener commentListener;

    private Dialog pickerDialog;

    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;
    private LayoutInflater inflater;
    private Dialog progressDialog;
    private ProfileDialog profileDialog;
    /**
     * True while a list request is in flight. loadComments ignores calls while it is set, so a
     * second page request or a refresh started during that time is dropped, not queued.
     */
    private boolean loading = false;
    /**
     * Set when the scroll listener asks for another page and cleared when that page arrives or
     * fails. onScrolled checks it so repeated scroll events do not add several placeholders.
     */
    private boolean loadingMore = false;

    /**
     * Backing data for the adapter, so adapter positions equal list indexes. A null entry is the
     * loading row. Every change to this list is followed by a notify call on the adapter.
     */
    private ArrayList<CommentVO> comments = new ArrayList<>();
    /**
     * Besides laying out the list, a non-null value marks that initList has already run.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Set when a page comes back empty and stops further scroll-triggered loads. refresh and
     * submitComment reset it.
     */
    private boolean endReached = false;
    /**
     * Number of comments received so far, sent as "start" for the next page. After two full pages
     * of 20 it is 40, and the next request asks for items starting at 40.
     */
    private int offset = 0;
    private int pageSize = 20;
    /**
     * Sent as "td" when loading and as "board" when posting. onCreateView reads it back from the
     * arguments Bundle.
     */
    private int boardNo = 0;

    /**
     * Request codes passed to startActivityForResult by openCamera and openAlbum.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    /**
     * Keeps submitComment from starting a second post while one is pending. Each of the three
     * response callbacks clears it.
     */
    private boolean posting = false;

    /**
     * Values are stored in fields, and boardNo in an arguments Bundle too. The inflater may be
     * null; onCreateViewHolder then gets one from the activity.
     */
    public static TradeCommentFragment newInstance(LayoutInflater inflater, int no, OnCommentListener listener) {
        TradeCommentFragment fragment = new TradeCommentFragment();
        fragment.inflater = inflater;
        fragment.boardNo = no;
        fragment.commentListener = listener;
        Bundle args = new Bundle();
        args.putInt("boardNo", no);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs its setup only once, guarded by layoutManager, and only after mListLV is bound. It is
     * called from the first successful load, so the list has no adapter until a response arrives.
     */
    private void initList() {
        if (layoutManager == null) {
            if (mListLV != null) {
                layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                mListLV.setLayoutManager(layoutManager);

                adapter = new ListAdapter();
                loadMoreListener = new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadingMore = true;
                        // Only a full page can be followed by another one; a null entry shows the loading row
                        if (comments.size() > 0 && comments.size() > pageSize - 1) {
                            // The null entry makes getItemViewType return 0, so the adapter shows
                            // the progress row at the end.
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
                        // Fires once the last visible row reaches the last index. With 20 entries,
                        // a visible position of 19 gives 19 <= 19 and triggers a load, unless
                        // paging has ended or a load is already pending.
                        if (comments.size() - 1 <= layoutManager.findLastVisibleItemPosition() && !endReached && loadMoreListener != null && !loadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                });
            }
        }
    }

    /**
     * Needs an attached activity, because both dialogs and the picker's permission checks use
     * getActivity.
     */
    private void initDialogs() {
        imageDialog = new Dialog(getActivity(), R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);

        // The window attributes are changed after setContentView, so the zoom dialog fills the
        // screen.
        WindowManager.LayoutParams params = imageDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(params);

        zoomImage = (ImageView) imageDialog.findViewById(R.id.image);
        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
            }
        });

        pickerDialog = Utils.createPhotoModeDialog(getActivity());
        pickerDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 23 and later both camera and storage permission must be granted.
                // Otherwise the tap only requests them under code 100 and does not open the
                // camera.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });

        pickerDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The album path checks the same two permissions as the camera path, camera
                // included, before opening the picker.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        pickerDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerDialog.dismiss();
            }
        });
    }

    /**
     * Opens the in-app photo picker, limited by the "max" extra to a single image.
     */
    private void openAlbum() {
        Intent intent = new Intent(getActivity(), PhotoActivity.class);
        intent.putExtra("max", 1);
        // Starting from the fragment, rather than the activity, sends the result to this
        // fragment's onActivityResult.
        TradeCommentFragment.this.startActivityForResult(intent, albumRequestCode);
    }

    /**
     * Creates the target directory if it is missing. The camera app is told to write to a fixed
     * file name, so each capture replaces the previous one.
     */
    private void openCamera() {
        File f = new File(Constants.boastDir);
        if (!f.exists()) {
            f.mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Constants.boastDir, "/TEMP_IMAGE_COMMENT.cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        Uri.fromFile(file);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Reads the outer comments list directly and has two view types: 1 for a comment row and 0 for
     * the progress row.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return comments.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is the loading row at the end of the list
            return comments.get(position) == null ? 0 : 1;
        }

        /**
         * Holds the progress row. It has nothing to bind, so onBindViewHolder skips it.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Utils.logDebug("Posiution = " + position + "   Size = " + comments.size());
            if (position == comments.size()) {
                Utils.logDebug("로딩합세");
            }
            if (holder instanceof ViewHolder) {
                ViewHolder vh = (ViewHolder) holder;
                CommentVO vo = comments.get(position);

                // Both branches set the same text, reply and profile views. Only shown == 1 can
                // display the attached image; other values keep it hidden.
                if (vo.shown == 1) {
                    Utils.logDebug("Date = " + vo.date);
                    vh.dateTV.setText(vo.date);
                    vh.writerTV.setText(vo.nick);
                    // A positive parent marks a reply. The reply indent, the reply nick line and
                    // the reply profile area are shown only then, and hidden again for recycled
                    // rows.
                    if (vo.parent > 0) {
                        vh.mReLayout.setVisibility(View.VISIBLE);
                        vh.mReNickLayout.setVisibility(View.VISIBLE);
                        vh.mReNickTV.setText("ㄴ"+vo.reNick);
                        vh.mReProfileLayout.setVisibility(View.VISIBLE);
                    } else {
                        vh.mReLayout.setVisibility(View.GONE);
                        vh.mReNickLayout.setVisibility(View.GONE);
                        vh.mReProfileLayout.setVisibility(View.GONE);
                    }

                    vh.titleTV.setText(vo.content);
                    vh.writerLayout.setVisibility(View.VISIBLE);

                    // org.json's optString turns a JSON null into the text "null", so that text
                    // marks a comment without an image.
                    if (!vo.image.equals("null")) {
                        vh.imageIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(vo.image, vh.imageIV, AppApplication.plainImageOptions);
                    } else {
                        vh.imageIV.setVisibility(View.GONE);
                    }

                    if (!vo.profileImage.equals("null")) {
                        vh.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(vo.profileImage, vh.profileIV, AppApplication.roundedProfileOptions);
                    } else {
                        // Loading an empty URI replaces whatever a recycled view showed for an
                        // earlier row, while the view stays visible.
                        ImageLoader.getInstance().displayImage("", vh.profileIV, AppApplication.roundedProfileOptions);
                        vh.profileIV.setVisibility(View.VISIBLE);
                    }

                    Utils.displayLevelBadge(vo.level, vh.levelIV);
                    // The badge is made square by copying the writer text's layout height value,
                    // which may be a pixel size or a MATCH_PARENT or WRAP_CONTENT constant.
                    vh.levelIV.getLayoutParams().width = vh.writerTV.getLayoutParams().height;
                    vh.levelIV.getLayoutParams().height = vh.writerTV.getLayoutParams().height;
                } else {
                    vh.dateTV.setText(vo.date);
                    vh.titleTV.setText(vo.content);
                    vh.writerTV.setText(vo.nick);

                    vh.writerLayout.setVisibility(View.VISIBLE);
                    vh.mReNickLayout.setVisibility(View.GONE);
                    if (vo.parent > 0) {
                        vh.mReLayout.setVisibility(View.VISIBLE);
                        vh.mReNickLayout.setVisibility(View.VISIBLE);
                        vh.mReNickTV.setText("ㄴ"+vo.reNick);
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
                        ImageLoader.getInstance().displayImage(vo.profileImage, vh.profileIV, AppApplication.roundedProfileOptions);
                    } else {
                        ImageLoader.getInstance().displayImage("", vh.profileIV, AppApplication.roundedProfileOptions);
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
            // Falls back to the activity's inflater when newInstance was given null.
            if (inflater == null) {
                inflater = (LayoutInflater) (getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            }

            RecyclerView.ViewHolder vh;
            if (viewType == 1) {
                // With a null parent the row's own root layout params are not applied. The
                // progress row therefore gets explicit params so that it spans the full width.
                View view = inflater.inflate(R.layout.row_comment, null);
                vh = new ViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new ProgressViewHolder(view);
            }

            return vh;
        }

        /**
         * Fields are filled by ButterKnife.bind in the constructor. The row, its image and its
         * profile picture each get their own click handler.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.reNickLayout) public LinearLayout mReNickLayout;
            @BindView(R.id.reProfileLayout) public LinearLayout mReProfileLayout;
            @BindView(R.id.reLayout) public LinearLayout mReLayout;
            @BindView(R.id.writeLayout) public LinearLayout writerLayout;
            @BindView(R.id.reNick) public TextView mReNickTV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.writer) public TextView writerTV;
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.level) public ImageView levelIV;
            @BindView(R.id.profile) public ImageView profileIV;

            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                // The image is a square of 1/2.5 of the screen width. On a 1080 px wide screen
                // that is 432 px per side.
                imageIV.getLayoutParams().width = (int) (Utils.getScreenWidth(getActivity()) / 2.5);
                imageIV.getLayoutParams().height = (int) (Utils.getScreenWidth(getActivity()) / 2.5);

                // Looks up the comment by the holder's current position at tap time, so the image
                // shown matches the row even after the view has been recycled.
                imageIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = getPosition();
                        ImageLoader.getInstance().displayImage(comments.get(pos).image, zoomImage, AppApplication.noScaleImageOptions);
                        imageDialog.show();
                    }
                });

                profileIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = getPosition();
                        CommentVO vo = comments.get(pos);
                        // profileDialog is normally created in onCreateView. This creates one if
                        // it is still null.
                        if (profileDialog == null) {
                            profileDialog = new ProfileDialog(getActivity(), R.style.PopupDialog);
                        }

                        profileDialog.show();
                        // The dialog is shown first and then asked to look up the member by the
                        // comment's nick.
                        profileDialog.searchMember(vo.nick);
                    }
                });
            }

            @Override
            public void onClick(View view) {
                // Row taps are ignored for users who are not logged in. Otherwise the listener
                // gets the comment and its position.
                if (Utils.isLoggedIn()) {
                    int pos = getPosition();
                    commentListener.onCommentSelected(comments.get(pos), pos);
                }
            }
        }
    }

    /**
     * Posts start, limit and board number. A successful response appends the parsed comments to
     * the list and updates offset, the paging flags and the empty-state layouts.
     */
    private void loadComments(int offset, int limit) {
        String url = "https://community-api.example:40398/cm/tradeCmList";

        // Only one list request may be in flight at a time, and loading is set before the request
        // is sent.
        if (!loading) {
            setLoading(true);
            RequestParams params = new RequestParams();
            params.put("start", offset);
            params.put("limit", limit);
            params.put("td", boardNo);

            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    if (loadingMore && adapter != null && comments.size() > 0 && comments.get(comments.size() - 1) == null) {
                        comments.remove(comments.size() - 1);
                        // After the removal, size() equals the old last index. With 21 entries and
                        // the placeholder at 20, the size drops to 20 and position 20 is reported.
                        adapter.notifyItemRemoved(comments.size());
                    }
                    loadingMore = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Clearing loading first is what lets the !loading check below remove the
                    // placeholder.
                    setLoading(false);

                    Utils.logDebug("TradeCommentFragment = " + response.toString());

                    if (mListLV != null) {
                        try {
                            JSONArray list = response.getJSONArray("list");
                            int listSize = list.length();
                            // offset grows by the number of items received, before any of them are
                            // parsed. A parse error later on still moves the next page forward.
                            TradeCommentFragment.this.offset += listSize;

                            // Drop the loading row added for this page
                            if (loadingMore && !loading) {
                                if (comments.size() > 0) {
                                    comments.remove(comments.size() - 1);
                                    adapter.notifyItemRemoved(comments.size());
                                    loadingMore = false;
                                }
                            }

                            // An empty page ends paging until refresh or submitComment resets
                            // endReached.
                            if (listSize == 0) {
                                endReached = true;
                            }

                            // On the first response the adapter does not exist yet, so it is
                            // created here before any item is inserted.
                            if (adapter == null) {
                                initList();
                            }

                            if (mListLV != null) {
                                Date today = new Date();
                                for (int i = 0; i < listSize; ++i) {
                                    JSONObject obj = list.getJSONObject(i);

                                    // The post time is read in milliseconds from the nested "date"
                                    // object. A missing value becomes 0.
                                    long time = obj.getJSONObject("date").optLong("time", 0);

                                    // Today's comments show the time, older ones the date
                                    SimpleDateFormat postDate = new SimpleDateFormat("yy.MM.dd");
                                    String before = postDate.format(today);
                                    String after = postDate.format(new Date(time));

                                    String date = "";

                                    // The day strings of now and of the post time are compared in
                                    // the device time zone. A comment from earlier today shows as
                                    // HH:mm, such as 09:05, and an older one shows as yy.MM.dd.
                                    if (before.equals(after)) {
                                        postDate = new SimpleDateFormat("HH:mm");
                                        date = postDate.format(time);
                                    } else {
                                        date = after;
                                    }

                                    // Missing numeric keys default to 0 and missing text keys to
                                    // an empty string.
                                    CommentVO vo = new CommentVO(obj.optInt("no", 0), obj.optInt("parent", 0),
                                            obj.optInt("cmMbNo", 0), obj.optInt("cmReNo", 0), obj.optInt("shown", 0),
                                            obj.optString("content", ""), obj.optString("re_mb_nick", ""),
                                            obj.optString("nick", ""), date,
                                            obj.optString("image", ""), obj.optString("profileImage", ""), obj.optInt("lv", 0));

                                    comments.add(vo);
                                    // Each row is announced as it is added, so existing rows keep
                                    // their positions and scroll state.
                                    adapter.notifyItemInserted(comments.size() - 1);
                                }
                            }

                            // The no-data layout appears only when the list is empty overall. A
                            // later non-empty page shows the main layout again if it was hidden.
                            if (listSize == 0 && comments.size() == 0) {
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
     * Turning loading off also stops the swipe spinner and closes the progress dialog. The
     * NullPointerException catch covers calls made while mRefreshLayout is not bound.
     */
    private void setLoading(boolean isLoading) {
        try {
            if (isLoading) {
                loading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                loading = false;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Does nothing while a request is pending. Otherwise it empties the list, resets paging and
     * loads the first page again.
     */
    public void refresh() {
        if (!loading) {
            if (adapter != null) {
                // The removal has to be announced with the old count, before the list is cleared.
                // With 40 rows, positions 0 to 39 are reported as removed.
                adapter.notifyItemRangeRemoved(0, comments.size());
            }

            comments.clear();
            offset = 0;
            endReached = false;
            loadingMore = false;
            loadComments(0, pageSize);
        }
    }

    /**
     * type selects the action (0 new, 1 modify, 2 delete) and cmNo names the comment it applies
     * to. A non-null renewUri only decides whether a crop file is attached, and mode decides which
     * one. After a response the list is reloaded from offset 0.
     */
    public void submitComment(final int type, final String comment, final int mode, final String image, Uri renewUri, int cmNo) {

        if (!posting) {
            posting = true;

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("board", boardNo);
            params.put("comment", comment);
            params.put("cmNo", cmNo);
            params.put("type", type);
            params.put("image", image);
            params.put("cmType", 10);

            if (renewUri != null) {
                try {
                    // mode 0 attaches the new-comment crop file and any other mode the modify one.
                    // RequestParams.put throws FileNotFoundException when the file does not exist,
                    // and the post is then sent without a file.
                    params.put("file", new File(Constants.boastDir + (mode == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh")));
                    Utils.logDebug("Send File!!");
                } catch (FileNotFoundException f) {
                    f.printStackTrace();
                    Utils.logDebug("File is no ahve  = "+ f.toString());
                }
            }

            String url = "https://community-api.example:40398/boast/commentRegi";
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    posting = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);
                    posting = false;
                    if (comments != null) {
                        int result = responseBody.optInt("result", 0);

                        // type 0: new comment, 1: modify, 2: delete; result 100 means success
                        if (type == 0) {
                            if (result == 100) {
                                Toast.makeText(getActivity(), "댓글이 등록되었습니다.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), "댓글 등록 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }
                            // A new comment reloads the list whether or not result was 100, then
                            // tells the listener to refresh.
                            comments.clear();
                            adapter.notifyDataSetChanged();
                            offset = 0;
                            endReached = false;
                            loadingMore = false;
                            loadComments(0, pageSize);
                            commentListener.onCommentRefresh();
                        } else if (type == 1) {
                            // A modification also reloads the list before the toast, whatever the
                            // result.
                            comments.clear();
                            adapter.notifyDataSetChanged();
                            offset = 0;
                            endReached = false;
                            loadingMore = false;
                            loadComments(0, pageSize);

                            if (result == 100) {
                                Toast.makeText(getActivity(), "댓글이 수정되었습니다.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), "댓글 수정 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }
                        } else if (type == 2) {
                            // A deletion reloads the list only when result is 100. A failed
                            // deletion leaves the current rows as they are.
                            if (result == 100) {
                                comments.clear();
                                adapter.notifyDataSetChanged();
                                offset = 0;
                                endReached = false;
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
                    posting = false;
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // boardNo is taken from the arguments again, because the Bundle outlives the fields that
        // newInstance set.
        Bundle args = getArguments();
        if (args != null) {
            boardNo = args.getInt("boardNo");
        }
        View v = inflater.inflate(R.layout.fragment_comment, null);
        ButterKnife.bind(this, v);
        initDialogs();
        // The first page is requested before the dialogs below are created and before the refresh
        // listener is set. The response arrives later, on a callback, when all of these exist.
        loadComments(0, pageSize);
        progressDialog = Utils.createCancelableLoadingDialog(getActivity());
        profileDialog = new ProfileDialog(getActivity(), R.style.PopupDialog);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return v;
    }
}
