/*
 * Shows one board's comments as a paged list fetched by POST, and posts new, edited or deleted
 * comments back for the same board number. onCreateView asks for the first page, but the
 * RecyclerView and its adapter are only built when that first answer arrives. Each later page is
 * appended when scrolling reaches the last row. The fields loading, loadingMore, endReached and
 * offset are shared by the scroll listener, loadComments, refresh and sendComment, and every full
 * reload resets them together before asking again from offset 0. Photo picking goes through a
 * dialog that starts the camera or an album screen for a result.
 */
package mc.fragment.temp.send;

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

public class TempSendCommentFragment extends Fragment {
    private ListAdapter adapter;
    /**
     * loading blocks a second list request while one is in flight. loadingMore marks that the
     * current request appends a page and that a null progress row sits at the end of comments.
     */
    private boolean loading = false, loadingMore = false;
    public LinearLayoutManager layoutManager;
    /**
     * Holds the rows in display order; a null entry is the progress row and gets view type 0 in
     * the adapter.
     */
    private ArrayList<CommentVO> comments = new ArrayList<>();
    /**
     * Set once a page comes back empty, which stops the scroll listener from asking for more until
     * a reload clears it.
     */
    private boolean endReached = false;
    /**
     * offset counts the comments received since the last reset and is the start of the next page.
     * pageSize is both the page length and the row count needed before more pages are asked for.
     */
    private int offset = 0, pageSize = 20;
    private OnLoadMoreListener loadMoreListener;
    private Dialog loadingDialog, selectDialog, imageDialog;
    private ImageView dialogImageView;
    private int boardNo = 0;
    private LayoutInflater inflater;
    /**
     * Request codes passed to startActivityForResult for the camera and for the album screen.
     */
    private int cameraRequestCode = 100, albumRequestCode = 101;
    /**
     * Lets only one sendComment post be pending at a time; each callback of that request clears
     * it.
     */
    private boolean sending = false;
    private OnCommentListener commentListener;
    private ProfileDialog profileDialog;

    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.listLV) protected RecyclerView mListLV;

    /**
     * The values are held in plain fields, boardNo also in the fragment arguments. A fragment
     * rebuilt through the no-arg constructor starts with no inflater, and its host hands it the
     * listener through setOnCommentListener.
     */
    public static TempSendCommentFragment newInstance(LayoutInflater inflater, final int boardNo, OnCommentListener listener) {
        TempSendCommentFragment fragment = new TempSendCommentFragment();
        fragment.inflater = inflater;
        fragment.boardNo = boardNo;
        Bundle args = new Bundle();
        args.putInt("boardNo", boardNo);
        fragment.setArguments(args);
        fragment.commentListener = listener;

        return fragment;
    }

    /** A page the system restores is made without newInstance, so its host hands the listener here. */
    public void setOnCommentListener(OnCommentListener listener) {
        commentListener = listener;
    }

    /**
     * Builds the layout manager, adapter, load-more listener and scroll listener once. The null
     * check on layoutManager makes later calls do nothing, and the mListLV check waits until the
     * views are bound.
     */
    private void setupList() {
        if(layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();

            loadMoreListener = new OnLoadMoreListener() {
                @Override public void onLoadMore() {
                    loadingMore = true;

                    // More pages are asked for only when the list already holds at least pageSize
                    // rows. With 20 rows the test 20 > 19 passes, while a first page of 15 rows
                    // ends here and clears loadingMore.
                    if(comments.size() > 0) {
                        if(comments.size() > pageSize - 1) {
                            // a null item shows the progress row at the end of the list
                            comments.add(null);
                            adapter.notifyItemInserted(comments.size() - 1);
                            loadComments(offset, pageSize);
                        } else
                            loadingMore = false;
                    } else
                        loadingMore = false;
                }
            };

            ( (SimpleItemAnimator) mListLV.getItemAnimator() ).setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);


                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Fires once the last row is visible: with 20 rows, a last visible position of
                    // 19 gives 19 <= 19. The flags keep a page from being asked for twice, or
                    // after the end was reached.
                    if( (comments.size() - 1) <= layoutManager.findLastVisibleItemPosition()) {
                        if(!endReached && loadMoreListener != null && !loadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the full-screen image viewer and the photo-source dialog. It runs in onCreateView,
     * before any row image can be tapped, because the image click shows imageDialog.
     */
    private void setupDialogs() {
        imageDialog = new Dialog(getActivity(), R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);
        WindowManager.LayoutParams layoutParams = imageDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(layoutParams);
        dialogImageView = imageDialog.findViewById(R.id.image);
        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        selectDialog = Utils.createPhotoModeDialog(getActivity());
        selectDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //카메라로
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and up, both camera and storage permission must already be
                    // granted. If either is missing, both are requested with code 100 and nothing
                    // opens on this tap.
                    if(getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });
        selectDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //앨범으로
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The album path checks the same two permissions as the camera path and
                    // requests them the same way.
                    if(getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        selectDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectDialog.dismiss();
            }
        });
    }

    /**
     * Sends start, limit and the board number as td. A call made while another list request is
     * pending is dropped, not queued.
     */
    private void loadComments(final int start, final int limit) {
        if( !loading ) {
            setLoading( true );
            RequestParams params = new RequestParams();
            params.put("start", start);
            params.put("limit", limit);
            params.put("td", boardNo);

            HttpHandler.sendPost(getActivity(), "https://server.example:40398/cm/tempSendCmList", params, new CustomJsonHttpResponse(getActivity(), "https://server.example:40398/cm/tempSendCmList", params) {
                // Shows a toast only while the fragment is attached. It then removes the trailing
                // null progress row if a load-more added one, so a later scroll can try again.
                @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    if(isAdded())
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    if(loadingMore && adapter != null && comments.size() > 0 && comments.get(comments.size() - 1) == null) {
                        comments.remove(comments.size() - 1);
                        adapter.notifyItemRemoved(comments.size());
                    }
                    loadingMore = false;
                }

                @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setLoading(false);
                    Utils.logDebug("TradeCommentFragment = " + response.toString());

                    if(mListLV != null) {
                        try {
                            JSONArray articles = response.getJSONArray("list");
                            int size = articles.length();
                            // offset grows by the count received, e.g. 20 and then 40 after two
                            // full pages, so the next load-more starts after the rows already
                            // shown.
                            offset += size;

                            if(loadingMore) {
                                // setLoading(false) has already run above, so this test passes and
                                // the last entry, the progress row, is removed before new rows are
                                // added.
                                if(!loading) {
                                    // drop the progress row added by the load-more listener
                                    if(comments.size() > 0) {
                                        comments.remove(comments.size() - 1);
                                        adapter.notifyItemRemoved(comments.size());
                                        loadingMore = false;
                                    }
                                }
                            }

                            // An empty page ends paging until refresh or a reload after
                            // sendComment resets endReached.
                            if(size == 0) {
                                endReached = true;
                            }

                            // The list is built here on the first successful answer, because
                            // onCreateView never builds it.
                            if(adapter == null) {
                                setupList();
                            }

                            if(mListLV != null) {
                                Date now = new Date();

                                for(int i = 0; i < size; i++) {
                                    JSONObject article = articles.getJSONObject(i);
                                    // A missing date object throws and ends up in the catch below;
                                    // a missing time gives 0, the epoch.
                                    long d = article.getJSONObject("date").optLong("time", 0L);

                                    SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd");
                                    String date;
                                    String nowDate = format.format(now);
                                    String targetDate = format.format( new Date(d) );

                                    // Dates are compared as yy.MM.dd text. A comment from the same
                                    // day shows only its time as HH:mm, such as 14:05; an older
                                    // one shows its yy.MM.dd day.
                                    if( nowDate.equals( targetDate ) ) {
                                        format = new SimpleDateFormat("HH:mm");
                                        date = format.format(d);
                                    } else
                                        date = format.format( d );

                                    // Missing keys fall back to 0 or an empty string. The image
                                    // and profile texts are later compared with "null" in the
                                    // adapter.
                                    CommentVO commentVO = new CommentVO(article.optInt("no", 0), article.optInt("parent", 0), article.optInt("cmMbNo", 0), article.optInt("cmReNo", 0), article.optInt("shown", 0), article.optString("content", ""), article.optString("re_mb_nick", ""), article.optString("nick", ""), date, article.optString("image", ""), article.optString("profileImage", ""), article.optInt("lv", 0));
                                    comments.add(commentVO);
                                    adapter.notifyItemInserted(comments.size() - 1);
                                }
                            }

                            // The no-data layout replaces the list only when there are no rows at
                            // all. Otherwise the list is made visible again if it was hidden.
                            if(size == 0 && comments.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                if(mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch(JSONException e) {
                            e.printStackTrace();

                            // On a malformed answer with no rows, the empty state is shown and
                            // pull-to-refresh is switched off. With rows, the list comes back and
                            // refresh is switched on again.
                            if(comments.size() == 0) {
                                mRefreshLayout.setEnabled(false);
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                if(mMainLayout.getVisibility() == View.GONE) {
                                    mRefreshLayout.setEnabled(true);
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                // A failure that carries a plain text body clears the loading flag and is passed
                // to AppApplication.onAuthError.
                @Override public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
                    super.onFailure(statusCode, headers, string, throwable);
                    setLoading(false);
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Setting only raises the flag. Clearing also stops the swipe spinner and closes the loading
     * dialog when it is showing. A NullPointerException from these views is printed and swallowed.
     */
    private void setLoading(boolean isLoading) {
        try {
            if(isLoading) {
                loading = true;
            } else {
                if(mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);

                loading = false;

                if(loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        } catch(NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored while a list request runs. Otherwise the removal is announced to the adapter using
     * the old size, then the rows are emptied, paging goes back to offset 0 and the first page is
     * loaded again.
     */
    public void refresh() {
        if( !loading ) {
            if(adapter != null)
                adapter.notifyItemRangeRemoved(0, comments.size());

            comments.clear();
            offset = 0;
            endReached = false;
            loadingMore = false;
            loadComments(0, pageSize);
        }
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reading boardNo from the arguments gives it back to a fragment the system rebuilt
        // without newInstance.
        Bundle args = getArguments();
        if (args != null) {
            boardNo = args.getInt("boardNo");
        }
        View v = inflater.inflate(R.layout.fragment_comment, null);
        ButterKnife.bind(this, v);

        setupDialogs();
        // The first page is requested before loadingDialog and profileDialog exist; the list
        // itself is built in the success callback.
        loadComments(0, pageSize);
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());
        profileDialog = new ProfileDialog(getActivity(), R.style.PopupDialog);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                refresh();
            }
        });

        return v;
    }

    /**
     * Row adapter over comments: null entries become progress rows (type 0) and all other entries
     * become comment rows (type 1).
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override public int getItemCount() {
            return comments.size();
        }

        @Override public int getItemViewType(int position) {
            return (comments.get(position) == null ? 0 : 1);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Utils.logDebug("Posiution = " + position + "   Size = " + comments.size());
            if(position == comments.size()) {
                Utils.logDebug("로딩합세");
            }

            // Progress rows have nothing to bind and skip this block.
            if(holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                CommentVO commentVO = comments.get(position);

                // Both branches set the text, the reply layouts and the profile image. Only
                // comments of type 1 may show an attached image; all other types always hide it.
                if(commentVO.type == 1) {
                    Utils.logDebug("Date = " + commentVO.date);
                    viewHolder.dateTV.setText(commentVO.date);
                    viewHolder.writerTV.setText( commentVO.nick );

                    // A positive reply number shows the reply layouts, with the replied-to nick
                    // after a leading marker. Otherwise they are hidden, which matters because
                    // holders are reused.
                    if(commentVO.reNo > 0) {
                        viewHolder.mReLayout.setVisibility(View.VISIBLE);
                        viewHolder.mReNickLayout.setVisibility( View.VISIBLE );
                        viewHolder.mReNickTV.setText("ㄴ" + commentVO.reNick);
                        viewHolder.mReProfileLayout.setVisibility(View.VISIBLE);

                    } else {
                        viewHolder.mReLayout.setVisibility(View.GONE);
                        viewHolder.mReNickLayout.setVisibility( View.GONE );
                        viewHolder.mReProfileLayout.setVisibility(View.GONE);

                    }

                    viewHolder.titleTV.setText( commentVO.content );
                    viewHolder.writerLayout.setVisibility( View.VISIBLE );

                    // Any image text other than "null" is handed to ImageLoader, including an
                    // empty one that came from a missing key.
                    if(!commentVO.image.equals("null")) {
                        viewHolder.imageIV.setVisibility( View.VISIBLE );
                        ImageLoader.getInstance().displayImage( commentVO.image, viewHolder.imageIV, AppApplication.plainImageOptions );
                    } else
                        viewHolder.imageIV.setVisibility( View.GONE );

                    if(!commentVO.profileImage.equals("null")) {
                        viewHolder.profileIV.setVisibility( View.VISIBLE );
                        ImageLoader.getInstance().displayImage( commentVO.profileImage, viewHolder.profileIV, AppApplication.roundedProfileOptions );
                    } else {
                        // Without a profile image the view still stays visible, and ImageLoader is
                        // given an empty address with the rounded-profile options.
                        ImageLoader.getInstance().displayImage("", viewHolder.profileIV, AppApplication.roundedProfileOptions );
                        viewHolder.profileIV.setVisibility( View.VISIBLE );
                    }

                    Utils.displayLevelBadge(commentVO.level, viewHolder.levelIV);
                    // The level badge is sized as a square whose side is the layout height of the
                    // writer text.
                    viewHolder.levelIV.getLayoutParams().width = viewHolder.writerTV.getLayoutParams().height;
                    viewHolder.levelIV.getLayoutParams().height = viewHolder.writerTV.getLayoutParams().height;
                } else {
                    viewHolder.dateTV.setText( commentVO.date );
                    viewHolder.titleTV.setText( commentVO.content );
                    viewHolder.writerTV.setText( commentVO.nick );
                    viewHolder.writerLayout.setVisibility( View.VISIBLE );
                    viewHolder.mReNickLayout.setVisibility(View.GONE);

                    if(commentVO.reNo > 0) {
                        viewHolder.mReLayout.setVisibility(View.VISIBLE);
                        viewHolder.mReNickLayout.setVisibility( View.VISIBLE );
                        viewHolder.mReNickTV.setText("ㄴ" + commentVO.reNick);
                        viewHolder.mReProfileLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mReLayout.setVisibility(View.GONE);
                        viewHolder.mReNickLayout.setVisibility( View.GONE );
                        viewHolder.mReProfileLayout.setVisibility(View.GONE);
                    }
                    viewHolder.profileIV.setVisibility( View.VISIBLE );
                    viewHolder.imageIV.setVisibility( View.GONE );

                    if(!commentVO.profileImage.equals("null")) {
                        viewHolder.profileIV.setVisibility( View.VISIBLE );
                        ImageLoader.getInstance().displayImage( commentVO.profileImage, viewHolder.profileIV, AppApplication.roundedProfileOptions );
                    } else {
                        ImageLoader.getInstance().displayImage("", viewHolder.profileIV, AppApplication.roundedProfileOptions );
                        viewHolder.profileIV.setVisibility( View.VISIBLE );
                    }

                    Utils.displayLevelBadge(commentVO.level, viewHolder.levelIV);
                    viewHolder.levelIV.getLayoutParams().width = viewHolder.writerTV.getLayoutParams().height;
                    viewHolder.levelIV.getLayoutParams().height = viewHolder.writerTV.getLayoutParams().height;
                }
            }
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Falls back to the activity's inflater service when the fragment was not made through
            // newInstance.
            if(inflater == null)
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            RecyclerView.ViewHolder holder;

            if(viewType == 1) {
                View v = inflater.inflate(R.layout.row_comment, null);
                holder = new ViewHolder(v);
            }
            else {
                View v = inflater.inflate(R.layout.progress_item, null);
                // Progress rows are inflated without a parent, so they are given match-parent
                // width here.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                holder = new ProgressViewHolder(v);
            }

            return holder;
        }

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

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
                // The attached image is a square of screen width / 2.5; for example, a 1080 px
                // wide screen gives 432 px.
                imageIV.getLayoutParams().width = (int) ( Utils.getScreenWidth(getActivity()) / 2.5 );
                imageIV.getLayoutParams().height = (int) ( Utils.getScreenWidth(getActivity()) / 2.5 );

                imageIV.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Positions are read at click time, so a tap follows the row's current
                        // place in comments.
                        ImageLoader.getInstance().displayImage( comments.get( getPosition() ).image, dialogImageView, AppApplication.noDiskCacheImageOptions );
                        imageDialog.show();
                    }
                });

                profileIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        CommentVO commentVO = comments.get(position);

                        // profileDialog is normally made in onCreateView; this check rebuilds it
                        // if a tap comes without one.
                        if(profileDialog == null)
                            profileDialog = new ProfileDialog(getActivity(), R.style.PopupDialog);

                        profileDialog.show();
                        profileDialog.searchMember( commentVO.nick );
                    }
                });

            }

            /**
             * Row taps are passed to the host only for a logged-in user, with the tapped comment
             * and its position. commentListener must be set by then.
             */
            @Override public void onClick(View view) {
                if(Utils.isLoggedIn()) {
                    int position = getPosition();
                    commentListener.onCommentSelected( comments.get(position), position );
                }
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }

    /**
     * Makes sure the photo directory exists. It then starts the camera with its output set to a
     * fixed temporary file there, under cameraRequestCode.
     */
    private void openCamera() {
        File temp = new File(Constants.boastDir);
        if(!temp.exists()) {
            temp.mkdirs();
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f = new File(Constants.boastDir, "/TEMP_IMAGE_COMMENT.cdh");
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        Uri photoUri = Uri.fromFile(f);
        startActivityForResult(cameraIntent, cameraRequestCode);
    }

    private void openAlbum() {
        Intent intent = new Intent(getActivity(), PhotoActivity.class);
        // max 1 limits the album screen to a single picked photo, returned under albumRequestCode.
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * Posts a comment action for this board. The branches below treat type 0 as a new comment, 1
     * as an edit and 2 as a delete. cmNo carries the target comment number and cmType is always
     * 20.
     */
    public void sendComment(final int type, String comment, int mode, String image, Uri imageUri, int commentNo) {
        if( !sending ) {
            sending = true;

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("board", boardNo);
            params.put("comment", comment);
            params.put("cmNo", commentNo);
            params.put("type", type);
            params.put("image", image);
            params.put("cmType", 20);

            // imageUri only decides whether a file is attached. The file sent is the fixed crop
            // file for mode 0, or the modify crop file for any other mode. A missing file is
            // logged and the post goes on without it.
            if(imageUri != null) {
                try {
                    params.put("file", new File(Constants.boastDir + (mode == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh")));
                    Utils.logDebug("Send File!!");
                } catch(FileNotFoundException e) {
                    e.printStackTrace();
                    Utils.logDebug("File is no ahve  = " + e.toString());
                }
            }

            HttpHandler.sendPost(getActivity(), "https://server.example:40398/boast/commentRegi", params, new CustomJsonHttpResponse(getActivity(), "https://server.example:40398/boast/commentRegi", params) {
                // Each failure callback only clears sending, so a later send can go through; no
                // message is shown.
                @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    sending = false;
                }

                @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    sending = false;

                    // An answer that comes after the screen was left is dropped.
                    if(comments != null && isAdded()) {
                        // A result of 100 counts as success for every type.
                        int ret = response.optInt("result", 0);

                        // A new comment reloads the list from offset 0 and tells the host through
                        // onCommentRefresh, whether or not the post succeeded.
                        if(type == 0) {
                            //글 등록
                            if(ret == 100) {
                                Toast.makeText(getActivity(), "댓글이 등록되었습니다.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), "댓글 등록 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }
                            comments.clear();
                            if(adapter != null)
                                adapter.notifyDataSetChanged();
                            offset = 0;
                            endReached = false;
                            loadingMore = false;
                            // The reload is skipped when a list request is still pending, because
                            // loadComments drops calls while loading is set.
                            loadComments(0, pageSize);
                            commentListener.onCommentRefresh();
                        } else if(type == 1) {
                            //글 수정
                            comments.clear();
                            // An edit reloads from offset 0 whatever the result, and then shows
                            // its toast.
                            adapter.notifyDataSetChanged();
                            offset = 0;
                            endReached = false;
                            loadingMore = false;
                            loadComments(0, pageSize);

                            if(ret == 100) {
                                Toast.makeText(getActivity(), "댓글이 수정되었습니다.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), "댓글 수정 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }
                        } else if(type == 2) {
                            //글 삭제
                            if(ret == 100) {
                                // A delete reloads only on success; a failed delete leaves the
                                // shown rows as they are.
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

                @Override public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
                    super.onFailure(statusCode, headers, string, throwable);
                    sending = false;
                }
            });
        }
    }
}
