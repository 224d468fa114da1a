/*
 * Shows a paged list of comments for one category in a RecyclerView and sends register, modify and
 * delete requests for them. loadComments posts start, limit and td to the list endpoint and
 * appends each parsed CommentVO to the shared comments list. The fields offset, reachedEnd,
 * loading and loadingMore carry paging state between the scroll listener, the request callbacks,
 * refresh and submitComment, and a null entry in comments stands for a progress row.
 * Swipe-to-refresh and successful submits clear the list and reload from offset 0. Row taps go to
 * the OnCommentListener given to newInstance, and the image and profile views open dialogs built
 * in initDialogs and onCreateView.
 */
package mc.fragment.used;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

public class UsedCommentFragment extends Fragment {
    /**
     * Set only by newInstance; when it is null, onCreateViewHolder fetches one from the activity.
     */
    private LayoutInflater inflater;
    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;
    public LinearLayoutManager layoutManager;
    /**
     * loading is true while a list request is in flight, and loadComments ignores calls while it
     * is set; loadingMore is true from a load-more trigger until its page or its failure comes
     * back, and it keeps onScrolled from firing again meanwhile.
     */
    private boolean loading = false;
    private boolean loadingMore = false;
    private Dialog loadingDialog, pickerDialog, imageDialog;
    private ImageView dialogImageView;
    private OnCommentListener commentListener;
    private ProfileDialog profileDialog;

    /**
     * Shared by the adapter as its data source; a null element means a progress row (view type 0),
     * so the size counts that row too.
     */
    private ArrayList<CommentVO> comments = new ArrayList<>();

    /**
     * reachedEnd becomes true when a page returns no items and stops scroll-triggered loads until
     * a refresh or submit resets it.
     */
    private boolean reachedEnd = false;
    /**
     * Count of comments received so far, used as the start of the next page; it excludes the null
     * progress row, so it can differ from comments.size().
     */
    private int offset = 0;
    private int pageSize = 20;
    /**
     * Sent as td when listing and as board when submitting; newInstance sets it and onCreateView
     * restores it from the arguments.
     */
    private int category = 0;
    /**
     * Request codes passed to startActivityForResult for the camera and the album picker.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;

    /**
     * Lets only one submitComment request run at a time; every callback of that request clears it.
     */
    private boolean submitting = false;

    @BindView(R.id.listv) protected RecyclerView mListLV;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.refresh) protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.nodataLayout) protected RelativeLayout mNodataLayout;


    /**
     * Runs once per view, from the first successful load or from onCreateView for a recreated
     * view, because it returns early once layoutManager exists. It needs mListLV to be bound
     * already.
     */
    private void initList() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();

            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    // The first test is implied by the second. With pageSize 20 the list needs at
                    // least 20 entries: after a first page of 20 a null is appended (size 21) and
                    // loadComments(20, 20) is sent. A shorter list only resets loadingMore.
                    if (comments.size() > 0 && comments.size() > pageSize-1) {
                        // a null entry is shown as the progress row
                        comments.add(null);
                        adapter.notifyItemInserted(comments.size() - 1);
                        // Passes the field offset (items received), not comments.size(), which now
                        // includes the null row.
                        loadComments(offset, pageSize);
                    } else {
                        loadingMore = false;
                    }
                }
            };
            ((SimpleItemAnimator)mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Fires once the last element is visible: with 20 entries, index 19 visible
                    // gives 19 <= 19. The loadingMore check keeps later scroll events from
                    // starting a second load.
                    if (comments.size() - 1 <= layoutManager.findLastVisibleItemPosition()
                            && !reachedEnd && loadMoreListener != null && !loadingMore) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Opens PhotoActivity with a "max" extra of 1; the result returns under albumRequestCode.
     */
    private void openAlbum() {
        Intent albumIntent = new Intent(getActivity(), PhotoActivity.class );
        Intent intent = albumIntent;
        intent.putExtra("max", 1);
        startActivityForResult( intent, albumRequestCode );
    }

    /**
     * Creates boastDir if needed and asks the camera app to write the photo to
     * TEMP_IMAGE_COMMENT.cdh in it through a file Uri; the result returns under cameraRequestCode.
     */
    private void openCamera() {
        File boastDir = new File(Constants.boastDir);
        if(!boastDir.exists()) boastDir.mkdirs();

        Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
        File saveFile = new File(Constants.boastDir, "/TEMP_IMAGE_COMMENT.cdh");

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(saveFile));
        Uri originalUri = Uri.fromFile(saveFile);

        startActivityForResult(intent, cameraRequestCode);

    }

    /**
     * Only category is also saved in the arguments Bundle. inflater and commentListener live in
     * fields alone, so a fragment the framework re-creates through the no-argument constructor
     * gets the category back but neither of those.
     */
    public static UsedCommentFragment newInstance(LayoutInflater inflater, int cate, OnCommentListener listener) {
        UsedCommentFragment fragment = new UsedCommentFragment();
        fragment.inflater = inflater;
        fragment.category = cate;
        Bundle args = new Bundle();
        args.putInt("category", cate);
        fragment.setArguments(args);
        fragment.commentListener = listener;

        return fragment;
    }

    /**
     * Must run after the fragment is attached, since every dialog is built from getActivity().
     */
    private void initDialogs() {
        imageDialog = new Dialog(getActivity(), R.style.PopupDialog);
        imageDialog.setContentView(R.layout.dialog_image);
        // Stretching the window to MATCH_PARENT in both directions makes the image viewer fill the
        // screen.
        android.view.WindowManager.LayoutParams params = imageDialog.getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setAttributes(params);
        dialogImageView = (ImageView) imageDialog.findViewById(R.id.image);
        imageDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        // The returned dialog must contain views with the ids cameraLayout, albumLayout and close,
        // since each is looked up and given a listener without a null check.
        pickerDialog = Utils.createPhotoModeDialog(getActivity());
        pickerDialog.findViewById(R.id.cameraLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 both buttons check CAMERA and WRITE_EXTERNAL_STORAGE and request
                // both with code 100 when either is missing. On that tap only the request is made
                // and nothing opens.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED)
                    {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
            }
        });
        pickerDialog.findViewById(R.id.albumLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED)
                    {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                } else {
                    openAlbum();
                }
            }
        });
        pickerDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });
    }

    /**
     * The offset and length parameters shadow the field and only fill the request. After success
     * the field offset grows by the number of items returned, whatever start was sent.
     */
    private void loadComments(final int offset, final int length) {
        if (!loading) {
            setLoading(true);
            final RequestParams params = new RequestParams();
            // start and limit select the page and td selects the category, e.g. start 20, limit 20
            // asks for the second page of twenty.
            params.put("start", offset);
            params.put("limit", length);
            params.put("td", category);

            String url = "https://api.example:40398/cm/usedCmList";
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    if (loadingMore && adapter != null && comments.size() > 0 && comments.get(comments.size() - 1) == null) {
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
                    // Returns before touching any view when mListLV was never bound, after the
                    // loading flag has already been cleared.
                    if (mListLV == null) return;

                    try {
                        final JSONArray commentArray = response.getJSONArray("list");
                        int size = commentArray.length();
                        // Advances the paging start by the raw item count, e.g. offset 20 plus 20
                        // returned gives 40.
                        UsedCommentFragment.this.offset = UsedCommentFragment.this.offset + size;

                        // drop the progress row added by the load-more listener
                        if (loadingMore && !loading) {
                            if (comments.size() > 0) {
                                comments.remove(comments.size() - 1);
                                // After removal, size equals the removed element's old index, e.g.
                                // 21 becomes 20, so position 20 is reported.
                                adapter.notifyItemRemoved(comments.size());
                                loadingMore = false;
                            }
                        }

                        // An empty page ends paging: onScrolled then skips the listener until
                        // refresh or a submit sets reachedEnd back to false.
                        if (size == 0) {
                            reachedEnd = true;
                        }

                        // The first successful load creates the adapter and list setup; a fresh
                        // onCreateView relies on this, because it only starts the request.
                        if(adapter == null) {
                            initList();
                        }

                        if(mListLV != null) {
                            Date currentDate = new Date();
                            for (int i = 0; i < size; i++) {
                                JSONObject item = commentArray.getJSONObject(i);
                                // The date is a nested object whose "time" holds epoch
                                // milliseconds; a missing time gives 0.
                                long millisTime = item.getJSONObject("date").optLong("time", 0);
                                SimpleDateFormat formatter = new SimpleDateFormat("yy.MM.dd");
                                String dateString;
                                String currentDateString = formatter.format(currentDate);
                                Date dateTemp = new Date(millisTime);
                                String dateStringTemp = formatter.format(dateTemp);
                                // today's comments show only the time
                                if (currentDateString.equals(dateStringTemp)) {
                                    formatter = new SimpleDateFormat("HH:mm");
                                    // DateFormat.format(Object) takes a Number as milliseconds, so
                                    // the raw long can be passed directly.
                                    dateString = formatter.format(millisTime);
                                } else {
                                    dateString = formatter.format(millisTime);
                                }


                                // optString turns a JSON null into the text "null", which the
                                // adapter checks for image and profileImage; a missing key gives
                                // "" instead.
                                comments.add(new CommentVO(
                                        item.optInt("no", 0),
                                        item.optInt("parent", 0),
                                        item.optInt("cmMbNo", 0),
                                        item.optInt("cmReNo", 0),
                                        item.optInt("shown", 0),
                                        item.optString("content", ""),
                                        item.optString("re_mb_nick", ""),
                                        item.optString("nick", ""),
                                        dateString,
                                        item.optString("image", ""),
                                        item.optString("profileImage", ""),
                                        item.optInt("lv", 0)
                                ));
                                // Each row is announced as it is appended, so the existing rows
                                // above stay in place.
                                adapter.notifyItemInserted(comments.size() - 1);
                            }
                        }

                        // The no-data layout replaces the list only when this page and the whole
                        // list are both empty; otherwise a hidden list is shown again.
                        if (size == 0 && comments.size() == 0) {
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
                        // On a parse error an empty list shows the no-data layout and turns off
                        // swipe-to-refresh. The swipe is enabled again only when this branch runs
                        // with rows present and the main layout hidden.
                        if (comments.size() == 0 ) {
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

                // A failure with a non-JSON body is handed to AppApplication.onAuthError after the
                // loading flag is cleared, so later loads are not blocked.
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
     * true only raises the flag. false also stops the swipe spinner and dismisses loadingDialog if
     * it is showing. A NullPointerException thrown here is caught and printed.
     */
    private void setLoading(boolean _loading) {
        try {
            if(_loading) {
                loading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                loading = false;
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while a list request is in flight. The removed range uses the size before clear,
     * e.g. 40 rows are reported as removed from 0 to 39, and then page one is requested.
     */
    public void refresh() {
        if (!loading) {
            if (adapter != null) adapter.notifyItemRangeRemoved(0, comments.size());
            comments.clear();

            offset = 0;
            reachedEnd = false;
            loadingMore = false;
            loadComments(0, pageSize);
        }
    }


    /**
     * type selects the action (see the comment in onSuccess). commentNo is sent as cmNo, state as
     * image, and position only chooses which temporary crop file is attached.
     */
    public void submitComment(final int type, String contents, final int position, String state,
                              Uri originalUri, final int commentNo) {
        if (!submitting) {
            submitting = true;

            // Sends the user number and token from AppApplication with the comment, and the
            // category as board.
            final RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("board", category);
            params.put("comment", contents);
            params.put("cmNo", commentNo);
            params.put("type", type);
            params.put("image", state);
            params.put("cmType", 23);

            // originalUri only decides whether a file is attached; the Uri itself is not sent.
            // position 0 picks TEMP_CROP_IMAGE_COMMENT.cdh and any other value picks
            // TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh, both under boastDir.
            if(originalUri != null) {
                try {
                    String filePathImage = Constants.boastDir + ( position == 0 ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh" );
                    File imageFile = new File(filePathImage);
                    // RequestParams.put with a File throws FileNotFoundException when the file
                    // does not exist; the catch logs it and the comment is sent without the file.
                    params.put("file", imageFile);
                    Utils.logDebug("Send File!!");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Utils.logDebug("File is no ahve  = " + e.toString());
                }
            }

            String url = "https://api.example:40398/boast/commentRegi";
            // The failure callbacks only clear submitting; they show no message and leave the list
            // as it is.
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    submitting = false;

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    submitting = false;

                    if(comments == null) return;

                    // 100 is the success code.
                    int result = response.optInt("result", 0);

                    // type: 0 = register, 1 = modify, 2 = delete
                    if(type == 0) {
                        if(result == 100) {
                            Toast.makeText(getActivity(), "댓글이 등록되었습니다.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "댓글 등록 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                        }
                        // A register reloads the first page whatever the result, then tells
                        // commentListener to refresh. The reset mirrors refresh(), but it notifies
                        // a full data change instead of a removed range.
                        comments.clear();
                        adapter.notifyDataSetChanged();
                        offset = 0;
                        reachedEnd = false;
                        loadingMore = false;
                        loadComments(0, pageSize);
                        commentListener.onCommentRefresh();
                    } else if(type == 1) {
                        // A modify reloads the list before the toast, whatever the result.
                        comments.clear();
                        adapter.notifyDataSetChanged();
                        offset = 0;
                        reachedEnd = false;
                        loadingMore = false;
                        loadComments(0, pageSize);
                        if(result == 100) {
                            Toast.makeText(getActivity(), "댓글이 수정되었습니다.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "댓글 수정 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                        }
                    } else if(type == 2) {
                        if(result == 100) {
                            // A delete reloads only when the server answers 100; a failed delete
                            // only shows a toast. offset has just been set to 0, so this is the
                            // first page.
                            comments.clear();
                            adapter.notifyDataSetChanged();
                            offset = 0;
                            reachedEnd = false;
                            loadingMore = false;
                            loadComments(offset, pageSize);
                            Toast.makeText(getActivity(), "댓글이 삭제되었습니다.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "댓글 삭제 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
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
     * The arguments Bundle restores category. Dialogs are built before the list, and the swipe
     * listener is attached after the first request starts.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            category = args.getInt("category");
        }

        // Inflated with a null parent, so the root's own layout parameters from XML are not
        // applied here.
        View v = inflater.inflate(R.layout.fragment_comment, null);
        ButterKnife.bind(this, v);

        initDialogs();
        // A recreated view is set up at once over the comments already loaded.
        if (layoutManager != null) {
            layoutManager = null;
            initList();
        } else {
            loadComments(0, pageSize);
        }

        // Created after any first request starts; setLoading only dismisses this dialog when it is
        // showing, so the order does not matter for it.
        loadingDialog = Utils.createLoadingDialogCancelable(getActivity());
        profileDialog = new ProfileDialog(getActivity(), R.style.PopupDialog);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return v;
    }

    /**
     * Reads the fragment's comments directly: a null element becomes a progress row (type 0) and
     * any other element becomes a comment row (type 1).
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return comments.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Utils.logDebug("Posiution = " + position + "   Size = " + comments.size());
            if (position == comments.size()) {
                Utils.logDebug("로딩합세");
            }

            // Progress rows have nothing to bind.
            if(holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder)holder;
                CommentVO vo = comments.get(position);

                // Rows with shown equal to 1 show their attached image. Every other value binds
                // the same text and profile but always hides the image.
                if(vo.shown == 1) {
                    Utils.logDebug("Date = " + vo.date);
                    viewHolder.dateTV.setText(vo.date);
                    viewHolder.writerTV.setText(vo.nick);
                    // cmReNo greater than 0 marks a reply: the reply layouts are shown with the
                    // replied nick after a prefix. Otherwise they are hidden so a recycled reply
                    // row does not keep them.
                    if (vo.cmReNo > 0) {
                        viewHolder.mReLayout.setVisibility(View.VISIBLE);
                        viewHolder.mReNickLayout.setVisibility(View.VISIBLE);
                        viewHolder.mReNickTV.setText("ㄴ" + vo.reNick);
                        viewHolder.mReProfileLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mReLayout.setVisibility(View.GONE);
                        viewHolder.mReNickLayout.setVisibility(View.GONE);
                        viewHolder.mReProfileLayout.setVisibility(View.GONE);
                    }
                    viewHolder.titleTV.setText(vo.content);

                    viewHolder.writerLayout.setVisibility(View.VISIBLE);

                    // Only the literal text "null" hides the image; any other value, including "",
                    // goes to ImageLoader.
                    if(!vo.image.equals("null")) {
                        viewHolder.imageIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(vo.image, viewHolder.imageIV, AppApplication.plainImageOptions);
                    } else {
                        viewHolder.imageIV.setVisibility(View.GONE);
                    }

                    if(!vo.profileImage.equals("null")) {
                        viewHolder.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(vo.profileImage, viewHolder.profileIV, AppApplication.roundedProfileOptions);
                    } else {
                        // An empty uri makes ImageLoader replace whatever a recycled row showed
                        // with what roundedProfileOptions gives for an empty uri.
                        ImageLoader.getInstance().displayImage("", viewHolder.profileIV, AppApplication.roundedProfileOptions);
                        viewHolder.profileIV.setVisibility(View.VISIBLE);
                    }

                    Utils.displayLevelBadge(vo.level, viewHolder.levelIV);
                    // Makes the badge a square as high as the writer text's layout height, e.g. 48
                    // gives a 48 by 48 badge.
                    viewHolder.levelIV.getLayoutParams().width = viewHolder.writerTV.getLayoutParams().height;
                    viewHolder.levelIV.getLayoutParams().height = viewHolder.writerTV.getLayoutParams().height;


                } else {
                    viewHolder.dateTV.setText(vo.date);
                    viewHolder.titleTV.setText(vo.content);
                    viewHolder.writerTV.setText(vo.nick);

                    viewHolder.writerLayout.setVisibility(View.VISIBLE);
                    // Hidden first, then shown again below only for replies.
                    viewHolder.mReNickLayout.setVisibility(View.GONE);
                    if(vo.cmReNo > 0) {
                        viewHolder.mReLayout.setVisibility(View.VISIBLE);
                        viewHolder.mReNickLayout.setVisibility(View.VISIBLE);
                        viewHolder.mReNickTV.setText("ㄴ" + vo.reNick);
                        viewHolder.mReProfileLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mReLayout.setVisibility(View.GONE);
                        viewHolder.mReNickLayout.setVisibility(View.GONE);
                        viewHolder.mReProfileLayout.setVisibility(View.GONE);
                    }
                    // Non-shown rows never display their attached image.
                    viewHolder.profileIV.setVisibility(View.VISIBLE);
                    viewHolder.imageIV.setVisibility(View.GONE);
                    if(!vo.profileImage.equals("null")) {
                        viewHolder.profileIV.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(vo.profileImage, viewHolder.profileIV, AppApplication.roundedProfileOptions);
                    } else {
                        ImageLoader.getInstance().displayImage("", viewHolder.profileIV, AppApplication.roundedProfileOptions);
                        viewHolder.profileIV.setVisibility(View.VISIBLE);
                    }
                    Utils.displayLevelBadge(vo.level, viewHolder.levelIV);
                    viewHolder.levelIV.getLayoutParams().width = viewHolder.writerTV.getLayoutParams().height;
                    viewHolder.levelIV.getLayoutParams().height = viewHolder.writerTV.getLayoutParams().height;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Fallback for when newInstance received no inflater.
            if (inflater == null)
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            RecyclerView.ViewHolder holder;
            // Comment rows use row_comment. Progress rows use progress_item with explicit
            // full-width parameters, since a null parent gives it none.
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.row_comment, null);
                holder = new ViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT));
                holder = new ProgressViewHolder(view);
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // Must agree with comments at the same position, which is why refresh, submits and
            // load-more notify the adapter after each change to the list.
            return comments.get(position) == null ? 0 : 1;
        }

        /**
         * Created only for type 1 rows. Its fields are filled by the generated binding, and clicks
         * on the row, image and profile use getPosition() to read from comments.
         */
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
                // The attached image is a square a 2.5th of the screen width, e.g. 1080 pixels
                // gives 432 by 432.
                imageIV.getLayoutParams().width = (int) ( Utils.getScreenWidth(getActivity()) / 2.5 );
                imageIV.getLayoutParams().height = (int) ( Utils.getScreenWidth(getActivity()) / 2.5 );

                imageIV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shows the tapped row's image in the full-screen dialog from initDialogs,
                        // using the options without disk cache.
                        ImageLoader.getInstance().displayImage(comments.get(getPosition()).image, dialogImageView, AppApplication.noDiskCacheImageOptions);
                        imageDialog.show();
                    }
                });
                profileIV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getPosition();
                        final CommentVO vo = comments.get(position);

                        // onCreateView normally builds this dialog; it is created here only if it
                        // does not exist yet. It then looks up the member by the comment's nick.
                        if(profileDialog == null) {
                            profileDialog = new ProfileDialog(getActivity(), R.style.PopupDialog);
                        }

                        profileDialog.show();
                        profileDialog.searchMember(vo.nick);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                // Row taps pass the comment and its position to commentListener only for logged-in
                // users; otherwise nothing happens.
                if (Utils.isLoggedIn()) {
                    final int position = getPosition();
                    commentListener.onCommentSelected(comments.get(position), position);
                }
            }
        }

        /**
         * Holder for the progress_item row that stands in for a null entry; it binds nothing.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

    }



}
