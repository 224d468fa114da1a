/*
 * Shows one list of friend records, chosen by listType, one page at a time, and lets the user act
 * on each row. onCreateView resets the state and calls fetchFriends, and the first response builds
 * the list through initList. After that, scrolling to the last row appends a null footer row and
 * fetches the next page from offset. Row buttons call changeFriendState, and a successful change
 * removes the row through removeFriendById. Both requests share the loading flag, so only one runs
 * at a time, and setLoading(false) clears it along with the refresh spinner and the loading
 * dialog.
 */
package mc.fragment.friend;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;

import mc.activity.chat.ChatActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.view.ProfileDialog;
import mc.vo.friend.FriendVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendFragment extends Fragment {

    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;

    public LinearLayoutManager layoutManager;
    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;
    private Dialog loadingDialog;
    private LayoutInflater inflater;

    /**
     * Set while a request from fetchFriends or changeFriendState is in flight. Both methods return
     * at once while it is set, so a page fetch and a state change never overlap.
     */
    private boolean loading = false;
    /**
     * True from the moment a next-page fetch starts until its footer row is removed. It stops
     * onScrolled from asking for the same page a second time.
     */
    private boolean loadingMore = false;
    /**
     * Rows in display order, read directly by the adapter. A null entry is the load-more footer,
     * which onLoadMore appends at the end.
     */
    private ArrayList<FriendVO> friends = new ArrayList<>();
    /**
     * Set when a page comes back empty. Load-more stays off until refresh or a new view resets it.
     */
    private boolean noMoreData = false;
    /**
     * Start index for the next page, raised by the number of records in each response. For
     * example, after pages of 10 and 4 records it is 14.
     */
    private int offset = 0;
    /**
     * Number of records asked for per page. onLoadMore also uses it as the minimum list size
     * before it asks for more.
     */
    private int pageSize = 10;
    /**
     * Sent to the server as ps to pick the list. It also decides how rows are parsed, which
     * controls they show and which action code the clear button sends.
     */
    private int listType = 0;

    /**
     * Runs once per created view, and only after the views are bound. The first fetch response
     * calls it, so the adapter does not exist before then.
     */
    private void initList() {
        // The layoutManager check stops a second call from building a second adapter. onCreateView
        // nulls the field so that a new view gets a fresh one.
        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    // Asks for more only when the list already holds at least a full page (10 rows
                    // when pageSize is 10). With fewer rows, loadingMore is reset and no request
                    // is made. The null row shows as the progress footer through getItemViewType.
                    if (friends.size() > 0 && friends.size() > pageSize - 1) {
                        friends.add(null);
                        adapter.notifyItemInserted(friends.size() - 1);
                        fetchFriends(offset, pageSize);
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
                    // Fires once the last row is on screen. With 10 rows, reaching position 9
                    // gives 9 <= 9. The noMoreData and loadingMore checks keep it from firing
                    // again while a page is pending or after the list has ended.
                    if (((friends.size() - 1) <= layoutManager.findLastVisibleItemPosition()) && (!noMoreData) && (loadMoreListener != null && !loadingMore)) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * The inflater is kept only on this instance. listType is also stored in the arguments, so
     * onCreateView can read it back after the system recreates the fragment.
     */
    public static FriendFragment newInstance(final LayoutInflater inflater, int listType) {
        FriendFragment fragment = new FriendFragment();
        fragment.inflater = inflater;
        fragment.listType = listType;
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes the load-more footer out of the list after a failed page request.
     */
    private void removeLoadingFooter() {
        // Removes the last row only when it is the null footer. After the removal, friends.size()
        // equals the index that row had. loadingMore is cleared in either case, so scrolling can
        // ask for the page again.
        if (loadingMore && adapter != null && friends.size() > 0 && friends.get(friends.size() - 1) == null) {
            friends.remove(friends.size() - 1);
            adapter.notifyItemRemoved(friends.size());
        }
        loadingMore = false;
    }

    /**
     * Removes the first row whose friendNo matches, notifies the adapter at that index and stops.
     * If no row matches, the list is left unchanged.
     */
    private void removeFriendById(int id) {
        for (int i = 0 ; i < friends.size() ; i++) {
            if (friends.get(i).friendNo == id) {
                friends.remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    private void fetchFriends(int start, int limit) {
        // Drops the call while another request is in flight.
        if (loading) {
            return;
        }

        setLoading(true);

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("start", start);
        params.put("limit", limit);
        // start and limit page through the list, and listType goes as ps so the server knows which
        // list to return.
        params.put("ps", listType);

        HttpHandler.sendPost(getActivity(), "https://app.example:40398/members/friendList", params, new CustomJsonHttpResponse(getActivity(), "https://app.example:40398/members/friendList", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject result) {
                super.onFailure(statusCode, headers, error, result);
                setLoading(false);
                // Both failure callbacks take the footer back out and clear loadingMore, so
                // scrolling to the end retries the same offset.
                removeLoadingFooter();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable error) {
                super.onFailure(statusCode, headers, errorResponse, error);
                setLoading(false);
                removeLoadingFooter();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
                super.onSuccess(statusCode, headers, result);
                // loading is cleared before parsing, so the !loading test below is always true.
                // The footer removal therefore depends only on loadingMore and a non-empty list.
                setLoading(false);

                Utils.logDebug("FriendFragment = " + result.toString());

                // Returns without touching the list when the fragment's views are not bound.
                if (mListLV == null) {
                    return;
                }

                try {
                    JSONArray buyList = result.getJSONArray("list");
                    int listSize = buyList.length();

                    // offset grows before the rows are parsed, so a JSONException later in the
                    // loop still counts the whole page.
                    offset = offset + listSize;

                    // The trailing footer row is removed before new rows are appended, so the new
                    // rows follow the existing ones directly.
                    if (loadingMore && !loading && friends.size() > 0) {
                        friends.remove(friends.size() - 1);
                        adapter.notifyItemRemoved(friends.size());
                        loadingMore = false;
                    }

                    // An empty page ends load-more for this list.
                    if (listSize == 0) {
                        noMoreData = true;
                    }

                    // The first successful response creates the adapter and the scroll listener.
                    // That has to happen before the notify calls in the loop below.
                    if (adapter == null) {
                        initList();
                    }

                    if (mListLV != null) {
                        JSONObject item;

                        Date curDate = new Date();

                        for (int i = 0; i < listSize; i++) {
                            item = buyList.getJSONObject(i);

                            String opsNick = item.optString("rcNick", "");

                            // For listType 3, the record's block field becomes friendNo, and the
                            // receiver's member number, nick, intro and image fill the row.
                            if (listType == 3) {
                                friends.add(new FriendVO(item.optInt("block", 0),
                                        item.optInt("rcM", 0),
                                        item.optString("rcNick", ""),
                                        item.optString("rcIntro", ""),
                                        item.optString("msg", ""),
                                        item.optString("rcImage", ""),
                                        Utils.formatDateOrTime(item.getJSONObject("date").optLong("time", 0))));
                            } else {
                                // 받는 사람이 나이면 보낸 사람 정보를 보여준다.
                                if (opsNick.equals(AppApplication.getNick())) {
                                    // Both branches use the friend field as friendNo. They differ
                                    // only in whether the sn- or rc- fields fill the row.
                                    friends.add(new FriendVO(item.optInt("friend", 0),
                                            item.optInt("snM", 0),
                                            item.optString("snNick", ""),
                                            item.optString("snIntro", ""),
                                            item.optString("msg", ""),
                                            item.optString("snImage", ""),
                                            Utils.formatDateOrTime(item.getJSONObject("date").optLong("time", 0))));
                                } else {
                                    friends.add(new FriendVO(item.optInt("friend", 0),
                                            item.optInt("rcM", 0),
                                            item.optString("rcNick", ""),
                                            item.optString("rcIntro", ""),
                                            item.optString("msg", ""),
                                            item.optString("rcImage", ""),
                                            Utils.formatDateOrTime(item.getJSONObject("date").optLong("time", 0))));
                                }
                            }

                            // Each record is announced to the adapter as it is appended, one
                            // insert at a time.
                            adapter.notifyItemInserted(friends.size() - 1);
                        }
                    }

                    // The no-data layout appears only when both this page and the whole list are
                    // empty. Otherwise the main layout is shown again if it was hidden.
                    if (listSize == 0 && friends.size() == 0) {
                        mMainLayout.setVisibility(View.GONE);
                        mNodataLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (mMainLayout.getVisibility() == View.GONE) {
                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response keeps any rows already added, and the visible layout is
                    // chosen from the list size alone.
                    e.printStackTrace();

                    if (friends.size() == 0) {
                        mMainLayout.setVisibility(View.GONE);
                        mNodataLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (mMainLayout.getVisibility() == View.GONE) {
                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * changeType is the action code from the row buttons: 0 comes from doneIV, and 1 to 4 come
     * from clearIV depending on listType.
     */
    private void changeFriendState(int friendNo, int changeType) {
        if (loading) {
            return;
        }

        setLoading(true);
        // onCreateView creates the dialog, and setLoading(false) in each callback dismisses it.
        loadingDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("ps", listType);
        params.put("type", changeType);
        params.put("f", friendNo);

        HttpHandler.sendPost(getActivity(), "https://app.example:40398/members/friendListChange", params, new CustomJsonHttpResponse(getActivity(), "https://app.example:40398/members/friendListChange", params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject result) {
                super.onFailure(statusCode, headers, error, result);

                Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                setLoading(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
                super.onSuccess(statusCode, headers, result);
                setLoading(false);

                // The server echoes back the friend id as f and the action as t. The row that gets
                // removed is the one the server names.
                int resultString = result.optInt("result", 0);
                int changeFriendNo = result.optInt("f", 0);
                int resultChangeType = result.optInt("t", 0);

                // Code 100 means success. Each action type from 0 to 4 removes the named row, and
                // only the toast text differs. Codes 405 and 404 only show a message.
                if (resultString == 100) {
                    if (resultChangeType == 3) {
                        Toast.makeText(getActivity(), "친구 요청이 취소되었습니다.", Toast.LENGTH_LONG).show();
                        removeFriendById(changeFriendNo);
                    } else if (resultChangeType == 2) {
                        Toast.makeText(getActivity(), "친구 요청을 거절하였습니다.", Toast.LENGTH_LONG).show();
                        removeFriendById(changeFriendNo);
                    } else if (resultChangeType == 1) {
                        Toast.makeText(getActivity(), "친구를 삭제하였습니다.", Toast.LENGTH_LONG).show();
                        removeFriendById(changeFriendNo);
                    } else if (resultChangeType == 0) {
                        Toast.makeText(getActivity(), "친구가 추가되었습니다.", Toast.LENGTH_LONG).show();
                        removeFriendById(changeFriendNo);
                    } else if (resultChangeType == 4) {
                        Toast.makeText(getActivity(), "차단이 해제되었습니다.", Toast.LENGTH_LONG).show();
                        removeFriendById(changeFriendNo);
                    }
                } else if (resultString == 405) {
                    Toast.makeText(getActivity(), "오류가 발생하였습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else if (resultString == 404) {
                    Utils.showTokenFailToast(getActivity());
                }

                Utils.logDebug("Result = " + result.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable error) {
                super.onFailure(statusCode, headers, errorResponse, error);
                setLoading(false);
                // A failure whose body is not JSON is passed to AppApplication.onAuthError.
                AppApplication.onAuthError(getActivity());
            }
        });
    }

    /**
     * Passing true only raises the flag. Passing false also stops the refresh spinner and
     * dismisses the loading dialog if it is showing. The catch stops a NullPointerException from
     * escaping, for example when mRefreshLayout is null.
     */
    private void setLoading(boolean loading) {
        try {
            if (loading) {
                this.loading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                this.loading = false;

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored while a request runs. Otherwise it empties the list, resets the paging state and
     * fetches the first page again.
     */
    public void refresh() {
        if (loading) {
            return;
        }

        if (adapter != null) {
            // The count is read before clear, so the removal covers every row, the footer
            // included.
            adapter.notifyItemRangeRemoved(0, friends.size());
        }

        friends.clear();
        offset = 0;
        noMoreData = false;
        loadingMore = false;

        fetchFriends(0, pageSize);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, rootView);

        // The value from the arguments takes precedence over the field set by newInstance, and it
        // survives recreation.
        if (getArguments() != null) {
            listType = getArguments().getInt("listType", listType);
        }

        // Clears everything tied to the old view, so the coming response rebuilds the adapter
        // through initList and paging starts again from zero.
        layoutManager = null;
        adapter = null;
        friends.clear();
        offset = 0;
        noMoreData = false;
        loadingMore = false;

        fetchFriends(0, pageSize);
        // changeFriendState shows this dialog, so it must exist before a row button can be
        // pressed.
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return rootView;
    }

    /**
     * The adapter reads the fragment's friends list directly, so every change to friends needs a
     * matching notify call on this adapter.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // A null entry is the footer (type 0, a progress row), and a FriendVO is type 1.
            return friends.get(position) == null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                // Falls back to the activity's inflater when the field was not set by newInstance.
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder viewHolder;
            View view;

            if (viewType == 1) {
                view = inflater.inflate(R.layout.row_friend, null);
                viewHolder = new ViewHolder(view);
            } else {
                view = inflater.inflate(R.layout.progress_item, null);
                // The progress row is inflated without a parent, so it is given explicit
                // match-parent width layout params.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer holders have nothing to bind.
            if (holder instanceof ViewHolder) {
                ViewHolder vh = (ViewHolder) holder;
                FriendVO item = friends.get(position);
                ImageLoader.getInstance().displayImage(item.image, vh.imageIV, AppApplication.noScaleImageOptions);
                vh.nickTV.setText(item.nick);

                // The controls shown depend on listType. Type 0 shows chat and clear. Type 1 adds
                // intro, date, accept and clear. Type 2 shows intro, date and clear. Any other
                // value shows intro, a prefixed date and clear.
                if (listType == 0) {
                    vh.clearIV.setVisibility(View.VISIBLE);
                    vh.chatIV.setVisibility(View.VISIBLE);
                } else if (listType == 1) {
                    vh.bottomLayout.setVisibility(View.VISIBLE);
                    vh.introTV.setText(Utils.sanitizeStringValue(item.intro));
                    vh.dateTV.setText(item.date);
                    vh.doneIV.setVisibility(View.VISIBLE);
                    vh.clearIV.setVisibility(View.VISIBLE);
                } else if (listType == 2) {
                    vh.bottomLayout.setVisibility(View.VISIBLE);
                    vh.introTV.setText(Utils.sanitizeStringValue(item.intro));
                    vh.dateTV.setText(item.date);
                    vh.clearIV.setVisibility(View.VISIBLE);
                } else {
                    vh.bottomLayout.setVisibility(View.VISIBLE);
                    vh.introTV.setText(Utils.sanitizeStringValue(item.intro));
                    vh.dateTV.setText("차단일 : " + item.date);
                    vh.clearIV.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Row holder whose click listeners read the row at the holder's position at the moment of
         * the click.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image) public CircleImageView imageIV;
            @BindView(R.id.nick) public TextView nickTV;
            @BindView(R.id.chat) public ImageView chatIV;
            @BindView(R.id.clear) public ImageView clearIV;
            @BindView(R.id.done) public ImageView doneIV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.intro) public TextView introTV;
            @BindView(R.id.bottomLayout) public LinearLayout bottomLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                // The accept button sends action 0.
                doneIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FriendVO item = friends.get(getPosition());
                        changeFriendState(item.friendNo, 0);
                    }
                });

                // The action code follows listType: 0 sends 1, 1 sends 2, 2 sends 3 and 3 sends 4.
                // Any other listType sends nothing.
                clearIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FriendVO item = friends.get(getPosition());
                        if (listType == 0) {
                            changeFriendState(item.friendNo, 1);
                        } else if (listType == 1) {
                            changeFriendState(item.friendNo, 2);
                        } else if (listType == 2) {
                            changeFriendState(item.friendNo, 3);
                        } else if (listType == 3) {
                            changeFriendState(item.friendNo, 4);
                        }
                    }
                });

                chatIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendVO item = friends.get(getPosition());
                        // Opens a chat with the row's member number, and trade and first are
                        // passed as fixed values.
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("trade", -1);
                        intent.putExtra("targetMb", item.memberNo);
                        intent.putExtra("first", -10);
                        startActivity(intent);
                    }
                });

                imageIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FriendVO item = friends.get(getPosition());

                        // A row whose nick sanitizes to an empty string opens no profile.
                        if (Utils.sanitizeStringValue(item.nick).equals("")) {
                            return;
                        }

                        // The dialog is shown first, and then searchMember looks the member up by
                        // nick.
                        ProfileDialog dialog = new ProfileDialog(getActivity(), R.style.PopupDialog);
                        dialog.show();
                        dialog.searchMember(item.nick);
                    }
                });
            }

            @Override
            public void onClick(View view) {

            }
        }
    }
}
