/*
 * Shows one conversation, keyed by trade id and target member id, as a reversed RecyclerView whose
 * position 0 is the newest message. onCreate reads the ids from the launching intent and calls
 * loadChat, which fetches older messages in pages of 30 and appends them to the end of chatList.
 * It adds date separator rows between days, and a null progress row stands in while a further page
 * loads. New messages enter at index 0 from the "chat-update" local broadcast and from the
 * server's reply to sendChat. Photos from the album or camera pass through the cropper into one
 * fixed temp file and are uploaded as type 12 messages.
 */
package mc.activity.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.activity.center.TradeCenterInfoActivity;
import mc.activity.temp.receive.TempInfoReceiveActivity;
import mc.activity.temp.send.TempInfoSendActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.activity.used.UsedDetailActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.view.FitScaleImageView;
import mc.view.ProfileDialog;
import mc.vo.ChatVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.msgText)
    protected EditText mMsgET;

    @BindView(R.id.noAuthMemberLayout)
    protected LinearLayout mNoAuthMemberLayout;

    @BindView(R.id.listView)
    protected RecyclerView mListLV;

    /**
     * Ordered newest first: index 0 is the latest message and higher indexes are older. Entries
     * can be null, for the progress row, or date separator rows, so code reading the last entry
     * must allow for both.
     */
    protected ArrayList<ChatVO> chatList = new ArrayList<>();

    protected ListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LayoutInflater inflater;
    private ProfileDialog profileDialog;
    private OnLoadMoreListener loadMoreListener;
    /**
     * 0 until onCreate reads the intent. The broadcast receiver matches incoming messages against
     * this and targetMemberId, and no history is loaded while it stays 0.
     */
    private int tradeId = 0;
    private int targetMemberId = 0;
    /**
     * Messages received or fetched so far, used as the start offset of the next page. Rows added
     * at the top shift it by one each, so the next page does not repeat them.
     */
    private int loadedCount = 0;
    /**
     * Per-page request size. The load-more listener only asks for a page when chatList already
     * holds at least this many entries.
     */
    private int pageSize = 30;
    /**
     * Taken from each loadChat reply and sent with every message, so it stays 0 until the first
     * page reply arrives.
     */
    private int roomId = 0;
    /**
     * The intent's "first" flag, sent with requests until a reply succeeds, then reset to 0.
     */
    private int firstLoad = 0;
    /**
     * True from the load-more trigger until the progress row is removed again; while set, the
     * scroll listener does not trigger another page.
     */
    private boolean loadingMore = false;
    /**
     * Set once the server returns an empty page and never cleared, which stops all further page
     * requests on this screen.
     */
    private boolean noMoreData = false;
    private int chatType = 0;
    private int detailType = 0;
    /**
     * The two request codes let onActivityResult tell a camera result from an album result; the
     * crop result uses the cropper's own code.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    private Dialog dialog;
    /**
     * Holds the camera output location, read back in onActivityResult because the camera's result
     * intent is not used, and later the crop result.
     */
    private Uri imageUri;
    /**
     * Set on the first scroll with negative dy and never reset; once set, photo loads no longer
     * pull the list back to the newest row.
     */
    private boolean userScrolling = false;
    /**
     * Guards loadChat so that only one page request is in flight at a time.
     */
    private boolean loading = false;
    /**
     * Lets only the first successful non-empty page schedule the jump to the newest message.
     */
    private boolean initialScrollPending = true;
    /**
     * Receives "chat-update" local broadcasts registered in onCreate and removed in onDestroy.
     * Every extra arrives as a string and is parsed here.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String trade = intent.getStringExtra("trade");
                String targetMb = intent.getStringExtra("targetMb");
                String nick = intent.getStringExtra("nick");
                String content = intent.getStringExtra("content");
                String image = intent.getStringExtra("image");
                String time = intent.getStringExtra("time");
                String day = intent.getStringExtra("day");
                String tp = intent.getStringExtra("type");
                String photoImage = intent.getStringExtra("photo");

                int type = 0;
                try {
                    // A missing or non-numeric type falls back to 0, which is then handled as a
                    // plain text message.
                    type = Integer.parseInt(tp);
                } catch (NumberFormatException e) {
                }

                Utils.logDebug("Chat Receiver  = " + tradeId + "  Trade = " + trade + "  TargetMb = " + targetMb + "  :  " + targetMemberId + " Type = " + chatType + "  tp : " + type);

                boolean sameRoom = false;
                try {
                    // A missing or non-numeric trade or targetMb throws NumberFormatException,
                    // which leaves sameRoom false, so such broadcasts are dropped.
                    sameRoom = tradeId == Integer.parseInt(trade) && targetMemberId == Integer.parseInt(targetMb);
                } catch (NumberFormatException e) {
                }

                // Only messages for the currently open conversation are shown
                if (sameRoom) {
                    // The adapter is only built once the first page or send reply arrives, so a
                    // matching broadcast before then is not stored.
                    if (chatList != null && adapter != null) {
                        Utils.logDebug("Content = " + content);
                        Utils.logDebug("targetMb = " + targetMb);
                        Utils.logDebug("nick = " + nick);
                        Utils.logDebug("image = " + image);
                        Utils.logDebug("time = " + time);
                        Utils.logDebug("day = " + day);
                        Utils.logDebug("Photo = " + photoImage);
                        Utils.logDebug("Type = " + type);

                        // Type 12 is a photo message, so the photo extra is passed where other
                        // types pass an empty image string.
                        if (type == 12) {
                            chatList.add(0, new ChatVO(0, type, Integer.parseInt(targetMb), content, Utils.sanitizeStringValue(photoImage), 1, nick, image, time, day, "", 0));
                        } else {
                            chatList.add(0, new ChatVO(0, type, Integer.parseInt(targetMb), content, "", 1, nick, image, time, day, "", 0));
                        }

                        adapter.notifyItemInserted(0);
                        // Counted so the next page starts past it: with 30 loaded and one
                        // received, the next request starts at 31.
                        loadedCount++;
                        // Jumps to the newest row, which the reversed layout draws at the bottom.
                        layoutManager.scrollToPosition(0);
                    }
                }

            }
        }
    };

    /**
     * Builds the layout manager, adapter and both listeners only once, because the null check on
     * layoutManager turns later calls into no-ops. It runs from the loadChat and sendChat replies
     * while adapter is still null, so the list has no adapter until data first arrives.
     */
    private void setupList() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            // Newest message sits at position 0, shown at the bottom
            layoutManager.setReverseLayout(true);
            layoutManager.setStackFromEnd(true);
            mListLV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();

            // Fired by the scroll listener when the oldest row comes into view.
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    // Another page is only requested when at least pageSize entries are held, e.g.
                    // 30 or more. A shorter list means the first page was already the whole
                    // history, so loadingMore is cleared at once.
                    if (chatList.size() > 0 && chatList.size() > (pageSize - 1)) {
                        Utils.logDebug("AddNull!!");
                        // A null entry shows the progress row while older messages load
                        chatList.add(null);
                        adapter.notifyItemInserted(chatList.size() - 1);
                        // Requests pageSize more entries starting at loadedCount, e.g. start 30
                        // after one full page.
                        loadChat(loadedCount, pageSize);
                    } else {
                        Utils.logDebug("No AddNull!!");
                        loadingMore = false;
                    }
                }
            };

            SimpleItemAnimator animator = (SimpleItemAnimator) mListLV.getItemAnimator();
            // Turning off change animations means a rebound row is redrawn in place rather than
            // cross-faded.
            animator.setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy < 0) userScrolling = true;

                    // In the reversed list the last adapter position is the oldest message. When
                    // it is visible, e.g. position 29 of 30 rows, and no page is pending or
                    // exhausted, the next page is requested.
                    if ((chatList.size() - 1) <= layoutManager.findLastVisibleItemPosition()) {
                        if (!noMoreData && loadMoreListener != null && !loadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }

                }
            });
        }

    }

    /**
     * Reads chatList directly, so every change to chatList must be paired with a matching notify
     * call to keep positions in step.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null)
                inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            RecyclerView.ViewHolder viewHolder = null;

            switch (viewType) {
                case 0:
                    // Inflating with a null parent drops the XML layout params, so the progress
                    // row gets explicit full-width params here.
                    View layoutView = inflater.inflate(R.layout.progress_item, null);
                    layoutView.setLayoutParams(new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                    ));
                    viewHolder = new ProgressViewHolder(layoutView);
                    break;
                case 1:
                    View normalView = inflater.inflate(R.layout.row_chat, null);
                    viewHolder = new ViewHolder(normalView);
                    break;
                case 2:
                    View rightView = inflater.inflate(R.layout.row_chat_right, null);
                    viewHolder = new ViewHolder(rightView);
                    break;
                case 3:
                    View dateView = inflater.inflate(R.layout.row_chat_date, null);
                    viewHolder = new DateViewHolder(dateView);
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder host, int position) {
            // Message rows of both sides share this holder and differ only in layout and in the
            // backgrounds chosen below.
            if (host instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) host;
                ChatVO vo = chatList.get(position);

                // A non-empty image goes to the small imageIV only for non-photo messages; type 12
                // photos use sendImageIV further down.
                if (!Utils.sanitizeString(vo.image).equals("") && vo.type != 12) {
                    holder.imageIV.setVisibility(View.VISIBLE);
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(vo.image, holder.imageIV, AppApplication.customRoundOptions);
                } else {
                    holder.imageIV.setVisibility(View.GONE);
                }

                // A row is the user's own when its sender, as a string, equals the stored user
                // number.
                if (Integer.toString(vo.sender).equals(AppApplication.getUserNo())) {
                    // Position + 1 is the older neighbour drawn above this row. The same sender
                    // there marks a continuation and gets chat_black_normal; a different sender,
                    // or no neighbour, gets chat_right_black. Own rows never show avatar or nick.
                    if ((position + 1) < chatList.size() && chatList.get(position + 1) != null) {

                        if (chatList.get(position + 1).sender == chatList.get(position).sender) {
                            holder.mbIV.setVisibility(View.GONE);
                            holder.nickTV.setVisibility(View.GONE);
                            holder.borderLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_black_normal));
                        } else {
                            holder.mbIV.setVisibility(View.GONE);
                            holder.nickTV.setVisibility(View.GONE);
                            holder.borderLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_right_black));
                        }
                    } else {
                        holder.mbIV.setVisibility(View.GONE);
                        holder.nickTV.setVisibility(View.GONE);
                        holder.borderLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_right_black));
                    }

                } else {
                    // For the other member, a continuation hides the nick and makes the avatar
                    // INVISIBLE, which keeps its space so the bubbles stay aligned. A new run
                    // shows both, with the chat_left_black background.
                    if ((position) + 1 < chatList.size() && chatList.get(position + 1) != null) {
                        if (chatList.get(position + 1).sender == chatList.get(position).sender) {
                            holder.mbIV.setVisibility(View.INVISIBLE);
                            holder.nickTV.setVisibility(View.GONE);
                            holder.borderLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_black_normal));
                        } else {
                            holder.mbIV.setVisibility(View.VISIBLE);
                            holder.nickTV.setVisibility(View.VISIBLE);
                            holder.borderLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_left_black));
                        }
                    } else {
                        holder.borderLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_left_black));
                    }
                }

                // A photo message shows only the picture and hides the text bubble; other types do
                // the reverse.
                if (vo.type == 12) {
                    Utils.logDebug("Get Image = " + vo.image);
                    holder.sendImageIV.setVisibility(View.VISIBLE);
                    holder.borderLayout.setVisibility(View.GONE);
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(vo.image, holder.sendImageIV, AppApplication.plainImageOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The row's height changes once the bitmap arrives, so the list is
                            // brought back to the newest row, unless the user has already
                            // scrolled.
                            if (layoutManager != null && !userScrolling) layoutManager.scrollToPosition(0);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                } else {
                    holder.sendImageIV.setVisibility(View.GONE);
                    holder.borderLayout.setVisibility(View.VISIBLE);
                }

                // Avatar, nick, text and time are set for every message row; visibility decided
                // above controls what is seen.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(vo.memberImage, holder.mbIV, AppApplication.roundedProfileOptions);
                holder.nickTV.setText(vo.nick);
                holder.chatTV.setText(vo.text);
                holder.timeTV.setText(vo.time);
            } else if (host instanceof DateViewHolder) {
                DateViewHolder holder = (DateViewHolder) host;
                ChatVO vo = chatList.get(position);
                Utils.logDebug("Day = " + vo.day + "   Str = " + vo.dayOfWeek + "   POsition = " + position);

                String temperDay = "";
                // vo.day uses the same yyyy.MM.dd pattern that loadChat writes. If parsing fails,
                // the weekday stays empty and only the date is shown.
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                try {
                    Date myDate = format.parse(vo.day);
                    temperDay = Utils.getKoreanDayOfWeek(myDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                holder.dateTV.setText(vo.day + " " + temperDay);
            }
        }

        @Override
        public int getItemCount() {
            return chatList.size();
        }

        // 0: progress row, 1: other member's message, 2: own message, 3: date separator
        @Override
        public int getItemViewType(int position) {
            ChatVO vo = chatList.get(position);
            // Null entries are the load-more placeholder and get the progress row.
            if (vo == null) {
                return 0;
            }

            // mine 100 selects the date row, 0 the other member's row, and any other value, such
            // as 1, the user's own row.
            if (vo.mine == 100) {
                return 3;
            } else if (vo.mine == 0) {
                return 1;
            } else {
                return 2;
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View view) {
                super(view);
            }
        }

        protected class DateViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.text)
            public TextView dateTV;

            public DateViewHolder(View item) {
                super(item);
                ButterKnife.bind(this, item);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.mbImage)
            public ImageView mbIV;

            @BindView(R.id.nick)
            public TextView nickTV;

            @BindView(R.id.chat)
            public TextView chatTV;

            @BindView(R.id.time)
            public TextView timeTV;

            @BindView(R.id.image)
            public ImageView imageIV;

            @BindView(R.id.sendImage)
            public ImageView sendImageIV;

            @BindView(R.id.borderLayout)
            public LinearLayout borderLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
                // The profile dialog is created on first use and then reused; it looks the member
                // up by the nick of the tapped row.
                mbIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getPosition();
                        if (profileDialog == null) {
                            profileDialog = new ProfileDialog(ChatActivity.this, R.style.PopupDialog);
                        }

                        profileDialog.show();
                        profileDialog.searchMember(chatList.get(position).nick);
                    }
                });
            }

            /**
             * Routes a tapped row by message type: 1 opens trade info after a server lookup, 3 and
             * 4 the temp screens, 5 the used item detail, and 12 the image view with the photo
             * URL. Any other type does nothing.
             */
            @Override
            public void onClick(View view) {
                int position = getPosition();
                Intent intent = null;
                ChatVO vo = chatList.get(position);
                Utils.logDebug("VoType = " + vo.type);
                if (vo.type == 1) {
                    openTradeInfo(vo.chatNo);
                } else if (vo.type == 3) {
                    intent = new Intent(getApplicationContext(), TempInfoSendActivity.class);
                    intent.putExtra("temp", vo.chatNo);
                } else if (vo.type == 4) {
                    intent = new Intent(getApplicationContext(), TempInfoReceiveActivity.class);
                    intent.putExtra("temp", vo.chatNo);
                } else if (vo.type == 5) {
                    intent = new Intent(getApplicationContext(), UsedDetailActivity.class);
                    intent.putExtra("used", vo.chatNo);
                } else if (vo.type == 12) {
                    intent = new Intent(getApplicationContext(), FitScaleImageView.class);
                    intent.putExtra("image", vo.image);
                }
                if (intent != null) startActivity(intent);
            }
        }
    }

    /**
     * The picker is limited to one photo, and its result comes back to onActivityResult as a file
     * path in the "photo" extra.
     */
    private void openAlbum() {
        Intent intent = new Intent(ChatActivity.this, PhotoActivity.class);
        intent.putExtra("max", 1);

        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * The camera writes into the fixed file TEMP_IMAGE_CHAT.cdh under Constants.boastDir. The
     * cropper later overwrites that same file and sendChat uploads it, so only one pending photo
     * exists at a time.
     */
    private void openCamera() {
        File folder = new File(Constants.boastDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photo = new File(Constants.boastDir, "/TEMP_IMAGE_CHAT.cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        imageUri = Uri.fromFile(photo);

        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Asks the server for the trade's type before opening it: types 200 and 201 open
     * TradeCenterInfoActivity and any other type opens TradeInfoActivity. The server's returned
     * trade id is passed on, not tradeNo.
     */
    private void openTradeInfo(final int tradeNo) {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("td", tradeNo);
        Utils.logDebug("Send Trade = " + tradeNo);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/getType", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/getType", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Send Mesg = " + response.toString());
                int type = response.optInt("tp", 0);
                int trade = response.optInt("td", 0);

                Utils.logDebug("Type = " + type);
                Utils.logDebug("Trade = " + trade);
                if (mListLV != null) {
                    Intent intent = null;

                    if (type == 200 || type == 201) {
                        intent = new Intent(ChatActivity.this, TradeCenterInfoActivity.class);
                    } else {
                        intent = new Intent(ChatActivity.this, TradeInfoActivity.class);
                    }

                    intent.putExtra("trade", trade);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Wires the camera, album and close entries of the photo dialog. It is built in onCreate and
     * again from the photo button only while dialog is null. On API 23 and above both entries need
     * camera and write-storage permission; without them the tap only requests both, with code 100,
     * and opens nothing.
     */
    private void showPhotoDialog() {
        dialog = Utils.createPhotoModeDialog(ChatActivity.this);

        View cameraLayout = dialog.findViewById(R.id.cameraLayout);
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });

        View albumLayout = (View) dialog.findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        View closeView = dialog.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches one page of older messages and appends them to the end of chatList. Calls made while
     * loading is set return at once.
     */
    private void loadChat(int start, int end) {

        if (loading) return;

        setLoading(true);

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("td", tradeId);
        params.put("tg", targetMemberId);
        params.put("start", start);
        params.put("end", end);
        params.put("first", firstLoad);
        params.put("tp", chatType);
        params.put("dtp", detailType);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/chatContent", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/chatContent", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // Cleared first, so the progress-row removal below, which checks !loading, always
                // runs for a load-more reply.
                setLoading(false);

                Utils.logDebug("ChatContent = " + response.toString());
                firstLoad = 0;
                try {
                    JSONArray list = response.getJSONArray("list");

                    if (list != null && list.length() > 0) {
                        // Advanced by the page size, e.g. 30 plus 30 gives 60 for the next start
                        // offset.
                        loadedCount += list.length();

                        if (loadingMore && !loading) {
                            Utils.logDebug("more Loading!!");
                            if (chatList.size() > 0) {
                                // After removing index size - 1, the new size equals the removed
                                // index: with 31 entries, index 30 is removed and 30 is notified.
                                chatList.remove(chatList.size() - 1);
                                adapter.notifyItemRemoved(chatList.size());
                                loadingMore = false;
                            }
                        }

                        Utils.logDebug("JOalEnght = " + list.length());

                        if (list.length() == 0) {
                            noMoreData = true;
                        }

                        for (int i = 0; i < list.length(); i++) {
                            JSONObject jsonObject = list.getJSONObject(i);

                            JSONObject timeObject = jsonObject.getJSONObject("regi");

                            // regi.time is in epoch milliseconds and is formatted in the device's
                            // default time zone, both here and for the day below.
                            long time = timeObject.optLong("time", 0);

                            String dateTime = "";
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            String str = sdf.format(time);
                            int hour = Integer.parseInt(str.split(":")[0]);
                            int mins = Integer.parseInt(str.split(":")[1]);

                            // 12-hour display with AM/PM prefix
                            if (hour >= 12) {
                                // Traced: 12:05 keeps 12:05 with the PM prefix, 15:07 becomes
                                // 03:07 with the PM prefix, and 09:30 keeps the already padded
                                // HH:mm with the AM prefix.
                                if (hour == 12) {
                                    dateTime = "오후" + " " + "12" + ":" + (mins < 10 ? ("0" + mins) : mins);
                                } else {
                                    hour -= 12;
                                    dateTime = "오후" + " " + (hour < 10 ? ("0" + hour) : hour) + ":" + (mins < 10 ? ("0" + mins) : mins);
                                }

                            } else {
                                dateTime = "오전" + " " + str;
                            }

                            // The same yyyy.MM.dd pattern that the date row parses back when it is
                            // bound.
                            SimpleDateFormat date = new SimpleDateFormat("yyyy.MM.dd");
                            String strDate = date.format(time);
                            Utils.logDebug("날짜 = " + strDate);

                            // Insert a date separator when the day changes between older messages
                            if (i > 0 && chatList.get(chatList.size() - 1).type != 100) {
                                // The last entry is the newer neighbour of this message. When the
                                // days differ, a separator carrying that newer day is appended
                                // before this older message, so in the reversed list it shows
                                // above that day's messages. The first entry of each page (i of 0)
                                // never gets one.
                                if (!chatList.get(chatList.size() - 1).day.equals(strDate)) {
                                    chatList.add(new ChatVO(chatList.get(chatList.size() - 1).day, Utils.getKoreanDayOfWeek(new Date(time)), 100));
                                }
                            }

                            int mine = 0;

                            // mine is 1 only for the user's own messages and 0 for every other
                            // sender.
                            if (AppApplication.getUserNo().equals(Integer.toString(jsonObject.optInt("send", 0)))) {
                                mine = 1;
                            }

                            // Any message from the other side with authType 0 reveals the no-auth
                            // notice; nothing here hides it again.
                            if (!AppApplication.getUserNo().equals(Integer.toString(jsonObject.optInt("send", 0))) && jsonObject.optInt("authType", 0) == 0) {
                                if (mNoAuthMemberLayout != null) {
                                    mNoAuthMemberLayout.setVisibility(View.VISIBLE);
                                }
                            }

                            chatList.add(new ChatVO(jsonObject.optInt("chat", 0), jsonObject.optInt("type", 0), jsonObject.optInt("send", 0), Utils.sanitizeString(jsonObject.optString("text", "")), jsonObject.optString("image", ""), jsonObject.optInt("count", 0), jsonObject.optString("nick", ""), jsonObject.optString("mbImage", ""), dateTime, strDate, Utils.getKoreanDayOfWeek(new Date(time)), mine, jsonObject.optInt("tg", 0)));

                            if (i == (list.length() - 1)) {
                            }
                        }

                        // On the first non-empty page the adapter is created over the rows already
                        // added, so they need no notify call.
                        if (adapter == null) {
                            setupList();
                        }

                        if (initialScrollPending && mListLV != null) {
                            initialScrollPending = false;
                            // Delayed by 100 ms so the adapter set just above has laid out before
                            // the jump to the newest row.
                            mListLV.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (layoutManager != null) {
                                        layoutManager.scrollToPosition(0);
                                    }
                                }
                            }, 100);
                        }

                    } else {
                        // An empty or missing page means the history is exhausted.
                        Utils.logDebug("더 작동함?");
                        if (loadingMore && !loading) {
                            if (chatList.size() > 0) {
                                chatList.remove(chatList.size() - 1);
                                adapter.notifyItemRemoved(chatList.size());
                                loadingMore = false;
                            }
                        }
                        // The oldest loaded day still needs its separator
                        if (!noMoreData && chatList.size() > 0)
                            chatList.add(new ChatVO(chatList.get(chatList.size() - 1).day, chatList.get(chatList.size() - 1).dayOfWeek, 100));
                        // Set after the separator step, so that step runs only once, on the first
                        // empty page.
                        noMoreData = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The room id is read whether or not the list could be parsed.
                roomId = response.optInt("room", 0);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                setLoading(false);
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                setLoading(false);
                if (loadingMore) {
                    // Only a trailing null, the progress row, is removed, so a real message is
                    // never dropped on failure.
                    if (chatList.size() > 0 && chatList.get(chatList.size() - 1) == null) {
                        chatList.remove(chatList.size() - 1);
                        adapter.notifyItemRemoved(chatList.size());
                    }
                    loadingMore = false;
                }
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }
        });
    }

    /**
     * Posts one message. Only on result 100 is the server's echo (tp, text, photo, time, day)
     * inserted at index 0 as the user's own row, so a message appears only after the server
     * accepts it.
     */
    private void sendChat(int type, String message) {
        RequestParams params = new RequestParams();
        params.put("room", roomId);
        params.put("no", AppApplication.getUserNo());
        params.put("tm", targetMemberId);
        params.put("td", tradeId);
        params.put("msg", message);
        params.put("tp", type);

        // For photos the message text is replaced by a fixed label and the cropped temp file is
        // attached as chatPhoto. The message argument is not used as the file source.
        if (type == 12) {
            params.put("msg", "사진");
            try {
                params.put("chatPhoto", new File(Constants.boastDir + "/TEMP_IMAGE_CHAT.cdh"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/chatSend", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/chatSend", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Send Mesg = " + response.toString());
                int result = response.optInt("result", 0);

                if (result == 100) {
                    // A message can be sent before any page has loaded, e.g. in an empty room, so
                    // the list may need building here.
                    if (adapter == null) setupList();

                    int type = response.optInt("tp", 0);

                    if (type == 12) {
                        Utils.logDebug("Show Photo = " + response.optString("photo"));
                        chatList.add(0, new ChatVO(0, type, Integer.parseInt(AppApplication.getUserNo()), response.optString("text", ""), response.optString("photo", ""), 1, "", "", response.optString("time", ""), response.optString("day", ""), "", 1));
                    } else {
                        chatList.add(0, new ChatVO(0, type, Integer.parseInt(AppApplication.getUserNo()), response.optString("text", ""), "", 1, "", "", response.optString("time", ""), response.optString("day", ""), "", 1));
                    }

                    adapter.notifyItemInserted(0);
                    // Keeps the next page's offset past the row just inserted, like the broadcast
                    // path.
                    loadedCount++;
                    layoutManager.scrollToPosition(0);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    private void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }

    /**
     * Three flows end here: the camera result and the album result each start the cropper, and the
     * crop result uploads the photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {

            // The same temp file path is reused for every photo, so cached bitmaps for that path
            // are cleared before the new photo is shown.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();

            if (imageUri != null) {
                //get exif
                ExifInterface exif = null;
                try {
                    // A read failure leaves exif null, and the orientation lookup below is then
                    // skipped.
                    exif = new ExifInterface(imageUri.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int degree;

                int exifOrientation = 0;
                if (exif != null) {
                    exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    degree = Utils.getExifRotationDegrees(exifOrientation);
                }

                File folder = new File(Constants.boastDir);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                getContentResolver().notifyChange(imageUri, null);

                Uri uri = imageUri;

                // Crops into the same temp file with a square aspect, since 500 by 500 is 1:1. The
                // result returns under the cropper's request code.
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(uri);
                cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                cropBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_IMAGE_CHAT.cdh")));
                cropBuilder.setAspectRatio(500, 500);
                cropBuilder.start(ChatActivity.this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            // The photo dialog is dismissed whatever the crop outcome.
            dialog.dismiss();

            if (resultCode == Activity.RESULT_OK) {
                imageUri = result.getUri();
                String filePath = Uri.fromFile(new File(imageUri.getPath())).toString();

                Utils.logDebug("Okay Photo Ready = " + filePath);

                // sendChat uploads the file at Constants.boastDir, which the crop step set as its
                // output.
                sendChat(12, filePath);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                imageUri = null;
                result.getError();
            } else {
                imageUri = null;
            }
        } else if (requestCode == albumRequestCode && data != null) {
            String filePath = data.getStringExtra("photo");

            // A literal "null" string is treated like a missing path.
            if (filePath != null && !filePath.equals("null") && !filePath.equals("")) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();

                Uri uri = Uri.fromFile(new File(filePath));

                CropImage.ActivityBuilder cropBuilder = CropImage.activity(uri);
                cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                cropBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_IMAGE_CHAT.cdh")));
                cropBuilder.setAspectRatio(500, 500);
                cropBuilder.start(ChatActivity.this);
            }
        }
    }

    @OnClick
    protected void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.photo:

                // The dialog is rebuilt only when none exists; the permission check below then
                // leads straight to the album picker.
                if (dialog == null) showPhotoDialog();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.msgSend:
                String message = mMsgET.getText().toString();

                // Only an exactly empty message is rejected, so whitespace-only text is still
                // sent.
                if (message.equals("")) {
                    Toast.makeText(getApplicationContext(), "메세지를 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // The input is cleared before the request, so the text is not restored if
                    // sending fails.
                    mMsgET.setText("");
                    sendChat(0, message);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        Utils.logDebug("ChatActivity = " + intent);

        // Built up front so that the crop result can always dismiss it.
        showPhotoDialog();

        if (intent != null) {
            tradeId = intent.getIntExtra("trade", 0);
            targetMemberId = intent.getIntExtra("targetMb", 0);
            firstLoad = intent.getIntExtra("first", 0);
            chatType = intent.getIntExtra("type", 0);
            detailType = intent.getIntExtra("detailType", 0);

            String messageTitle = intent.getStringExtra("title");
            if (messageTitle != null && !messageTitle.equals("null") && !messageTitle.equals("")) {
                mTitleTV.setText(messageTitle);
            } else {
                mTitleTV.setText("채팅방");
            }

            // With no trade id no history is loaded, and the list stays without an adapter until a
            // send succeeds.
            if (tradeId != 0) {
                loadChat(0, pageSize);
            }
        }

        // Registered after the first request starts and removed in onDestroy, so broadcasts reach
        // this screen only while it exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("chat-update"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

}
