/*
 * Runs a photo draw game screen. On start it loads one photo, its author's message and a ticker of
 * past prize winners, and each press of the pull button fetches up to ten photos and spins a
 * highlight across their slots. The spin runs on a RandomPhoto worker thread that moves the shared
 * currentIndex and posts to updateHandler, which redraws on the main thread through refreshLayout
 * and showLayout. When the server marks a draw as a win, an eleventh prize slot joins the spin,
 * the spin ends on it and requestPrize claims the ticket. Otherwise videoUrl and targetId take the
 * settled slot's video and contestNo for slot clicks and sendChatMessage, while photoSelecting
 * blocks pulls, sends and video opens until the draw settles.
 */
package mc.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Random;

import mc.activity.BaseActivity;
import mc.activity.WebViewActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.bottom.ContestVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RandomPhotoActivity extends BaseActivity {

    @BindView(R.id.msg)
    protected EditText mMsgET;

    @BindView(R.id.image1)
    protected ImageView mImage1IV;

    @BindView(R.id.image2)
    protected ImageView mImage2IV;

    @BindView(R.id.image3)
    protected ImageView mImage3IV;

    @BindView(R.id.image4)
    protected ImageView mImage4IV;

    @BindView(R.id.image5)
    protected ImageView mImage5IV;

    @BindView(R.id.image6)
    protected ImageView mImage6IV;

    @BindView(R.id.image7)
    protected ImageView mImage7IV;

    @BindView(R.id.image8)
    protected ImageView mImage8IV;

    @BindView(R.id.image9)
    protected ImageView mImage9IV;

    @BindView(R.id.image10)
    protected ImageView mImage10IV;

    @BindView(R.id.prizeText)
    protected TextView mPrizeTV;

    @BindView(R.id.prize)
    protected TextView mLayoutPrizeTV;

    @BindView(R.id.layout1)
    protected FrameLayout mLayout1;

    @BindView(R.id.layout2)
    protected FrameLayout mLayout2;

    @BindView(R.id.layout3)
    protected FrameLayout mLayout3;

    @BindView(R.id.layout4)
    protected FrameLayout mLayout4;

    @BindView(R.id.layout5)
    protected FrameLayout mLayout5;

    @BindView(R.id.layout6)
    protected FrameLayout mLayout6;

    @BindView(R.id.layout7)
    protected FrameLayout mLayout7;

    @BindView(R.id.layout8)
    protected FrameLayout mLayout8;

    @BindView(R.id.layout9)
    protected FrameLayout mLayout9;

    @BindView(R.id.layout10)
    protected FrameLayout mLayout10;

    @BindView(R.id.layoutPrize)
    protected FrameLayout mLayoutPrize;

    @BindView(R.id.play1)
    protected ImageView mPlay1;

    @BindView(R.id.play2)
    protected ImageView mPlay2;

    @BindView(R.id.play3)
    protected ImageView mPlay3;

    @BindView(R.id.play4)
    protected ImageView mPlay4;

    @BindView(R.id.play5)
    protected ImageView mPlay5;

    @BindView(R.id.play6)
    protected ImageView mPlay6;

    @BindView(R.id.play7)
    protected ImageView mPlay7;

    @BindView(R.id.play8)
    protected ImageView mPlay8;

    @BindView(R.id.play9)
    protected ImageView mPlay9;

    @BindView(R.id.play10)
    protected ImageView mPlay10;

    /**
     * Set at the start of loadPhotos and cleared when the spin finishes, a request fails or no
     * spin starts; while set, pull and send only toast and slot clicks do nothing.
     */
    private boolean photoSelecting = false;

    /**
     * Slot index written by the worker thread and read on the main thread; it ranges from 0 to
     * frameLayouts.size(), and 10 is the prize slot once loadPhotos has appended it.
     */
    private int currentIndex = 0;

    /**
     * Photo count of the latest non-empty draw; while it is 0, send only shows a toast.
     */
    private int photoCount = 0;

    private RandomPhoto photoThread;

    private ArrayList<ImageView> imageViews;

    private ArrayList<FrameLayout> frameLayouts;

    private ArrayList<ImageView> playButtons;

    /**
     * Photos of the latest non-empty draw in slot order; null until such a draw arrives.
     */
    private ArrayList<ContestVO> contests;

    /**
     * contestNo of the photo a finished draw settled on, sent as tg by sendChatMessage.
     */
    private int targetId = 0;

    /**
     * Set once the init request succeeds; until then pull only shows a loading toast.
     */
    private boolean initLoaded = false;

    private boolean hintShown = false;

    /**
     * Video of the settled slot; empty or the literal text "null" means there is nothing to open.
     */
    private String videoUrl = "";

    /**
     * Set by loadPhotos when the server's get value is 2; ticket then holds the value requestPrize
     * sends back to claim the win.
     */
    private boolean prizeWon = false;

    private int ticket = 0;

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so messages are handled on the main looper, where views may be touched. The message carries
     * no index: refreshLayout reads currentIndex when it is handled, which may be after the worker
     * has advanced it.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshLayout();
        }
    };

    /**
     * Clears and enables the message box once a spin settles and shows the hint toast once per
     * activity; it does nothing while mMsgET is null.
     */
    Handler countHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Utils.logDebug("mPhoTocount = " + currentIndex);

            if (mMsgET != null && currentIndex < 11) {
                mMsgET.setText("");
                mMsgET.setEnabled(true);

                if (!hintShown) {
                    hintShown = true;
                    Utils.showToast(getApplicationContext(), "편지 버튼을 눌러 사진에 한마디를 남길 수 있습니다.");
                }
            }
        }
    };

    /**
     * Spin worker: starts on a random photo slot, advances one slot per step with growing delays,
     * then settles the result on this thread and redraws through updateHandler.
     */
    private class RandomPhoto extends Thread {
        @Override
        public void run() {
            super.run();

            int count = 0;
            // nextInt(10) gives 0 to 9, so the spin always starts on a photo slot and never on the
            // prize slot.
            int randomIntNum = new Random().nextInt(10);
            currentIndex = randomIntNum;
            // Adds 0 to 9 steps to the base 100, so a spin lasts 100 to 109 steps and its stopping
            // slot varies.
            int extraSteps = new Random().nextInt(10);

            Utils.logDebug("Layout = " + frameLayouts.size());
            Utils.logDebug("Image = " + imageViews.size());
            Utils.logDebug("Content = " + contests.size());

            while (count < extraSteps + 100) {
                try {
                    // Wrapping before posting keeps every posted index below frameLayouts.size();
                    // with 11 slots the prize slot at 10 takes part in the cycle.
                    if (currentIndex == frameLayouts.size()) {
                        currentIndex = 0;
                    }

                    count++;

                    // The delay grows with count and jumps near the end so the spin visibly slows:
                    // step 1 waits 11 ms, step 90 waits 100 ms, step 91 waits 191 ms and step 109
                    // waits 209 ms.
                    if (count > 90) {
                        Thread.sleep(100 + count);
                    } else {
                        Thread.sleep(10 + count);
                    }

                    updateHandler.sendMessage(updateHandler.obtainMessage());

                    // Advanced after posting, so when the loop ends currentIndex is one past the
                    // last posted slot and may equal frameLayouts.size().
                    currentIndex += 1;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            Utils.logDebug("mPhotoCOuuht = " + currentIndex);

            if (prizeWon) {
                try {
                    Thread.sleep(500);
                    // 10 is the prize slot's position, because collectViews leaves ten photo
                    // layouts and loadPhotos appends mLayoutPrize after them; videoUrl is cleared
                    // so slot clicks open nothing.
                    currentIndex = 10;
                    updateHandler.sendMessage(updateHandler.obtainMessage());
                    videoUrl = "";
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Posted to the main looper since a toast needs a looper thread and the claim
                // request is started from there; it is skipped while mImage1IV is null.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mImage1IV != null) {
                            Utils.showToast(getApplicationContext(), "축하합니다!! 당첨되셨습니다.");
                            requestPrize();
                        }
                    }
                });
            } else {
                // An index past the last loaded photo here means the spin stopped on the prize
                // slot, an empty slot or past the end without a win. A random loaded photo is
                // shown instead.
                if (currentIndex >= contests.size()) {
                    videoUrl = "";

                    try {
                        Thread.sleep(500);
                        // Picks 0 to contests.size() - 1; nextInt would throw on an empty list,
                        // but loadPhotos starts this thread only after a non-empty one.
                        currentIndex = new Random().nextInt(contests.size());
                        updateHandler.sendMessage(updateHandler.obtainMessage());
                        videoUrl = contests.get(currentIndex).video;
                        targetId = contests.get(currentIndex).contestNo;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The final index itself is kept here, and its photo's video and contestNo
                    // become the draw's result.
                    countHandler.sendMessage(countHandler.obtainMessage());

                    videoUrl = contests.get(currentIndex).video;
                    targetId = contests.get(currentIndex).contestNo;
                }
            }

            // Cleared after videoUrl and targetId are written, so send and slot clicks see the
            // settled values.
            photoSelecting = false;

            // Ensures a countHandler message for the prize and fallback paths, which sent none;
            // hintShown is set on the main thread, so this can repeat the else branch's message,
            // which only clears the box again.
            if (!hintShown) {
                countHandler.sendMessage(countHandler.obtainMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damagochi);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);

        // Created but not started so loadPhotos can call isAlive on photoThread before the first
        // spin.
        photoThread = new RandomPhoto();

        // The message box stays disabled until a spin settles and countHandler enables it.
        mMsgET.setEnabled(false);
        mMsgET.setText("");

        collectViews();

        loadPhotoInit();

        if (Utils.isLoggedIn()) {
            Utils.showToast(getApplicationContext(), "뽑기를 통해 다양한 상품을 얻으실 수 있습니다.");
        } else {
            Utils.showToast(getApplicationContext(), "회원으로 로그인을 하시면 뽑기를 통해 다양한 상품을 얻으실 수 있습니다.");
        }

        // The ad request is flagged for families in the AdMob adapter extras and tagged for
        // child-directed treatment.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        AdView adView = findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);

        AdRequest.Builder request = new AdRequest.Builder();
        request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        request.tagForChildDirectedTreatment(true);
        AdRequest adRequest = request.build();

        adView.loadAd(adRequest);
    }

    /**
     * Fetches the opening photo for slot 1 with its author's message, plus the prize winner list,
     * sending the user number and token.
     */
    private void loadPhotoInit() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());

        HttpHandler.sendPost(getApplicationContext(), "https://game.example:40398/game/randomPhotoInit", params, new CustomJsonHttpResponse(getApplicationContext(), "https://game.example:40398/game/randomPhotoInit", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("Get Photo Init = " + response.toString());

                try {
                    // Set before parsing, so a malformed body still unlocks the pull button.
                    initLoaded = true;

                    JSONObject data = response.getJSONObject("data");
                    String nick = Utils.sanitizeStringValue(data.optString("nick", ""));
                    String content = Utils.sanitizeStringValue(data.optString("content", ""));

                    // An empty nick is replaced by a fixed label.
                    if (nick.equals("")) {
                        nick = "비회원";
                    }

                    mMsgET.setText(nick + " : " + content);
                    mLayout1.setVisibility(View.VISIBLE);
                    mImage1IV.setVisibility(View.VISIBLE);

                    int tp = data.optInt("tp", 0);

                    // tp 0 hides the play icon and leaves videoUrl as it was; any other tp shows
                    // the icon and stores the video for slot clicks.
                    if (tp == 0) {
                        mPlay1.setVisibility(View.GONE);
                    } else {
                        mPlay1.setVisibility(View.VISIBLE);
                        videoUrl = data.optString("video", "");
                    }

                    ImageLoader.getInstance().displayImage(data.optString("image", ""), mImage1IV, AppApplication.plainImageOptions);

                    // load prize list
                    JSONArray list = response.getJSONArray("list");

                    // getJSONArray throws JSONException instead of returning null when "list" is
                    // missing, so that case reaches the catch below after slot 1 is already shown.
                    if (list != null) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject object = list.getJSONObject(i);

                            String n = Utils.sanitizeStringValue(object.optString("nick", ""));
                            String p = Utils.sanitizeStringValue(object.optString("prize", ""));
                            String d = Utils.sanitizeStringValue(object.optString("date", ""));

                            // Each winner adds "nick : prize(date) " with a trailing space, so two
                            // winners give "a : x(d1) b : y(d2) ".
                            sb.append(n + " : " + p + "(" + d + ") ");
                        }

                        if (sb.length() > 0) {
                            mPrizeTV.setText(sb.toString());
                            mPrizeTV.setSelected(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts a draw: locks input, clears the previous win, asks the server for photos and, on a
     * non-empty list, starts a fresh spin thread.
     */
    private void loadPhotos() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());

        // Locked before the request, so pulls during the round trip get the wait toast.
        photoSelecting = true;

        ticket = 0;
        prizeWon = false;

        HttpHandler.sendPost(getApplicationContext(), "https://game.example:40398/game/randomPhoto", params, new CustomJsonHttpResponse(getApplicationContext(), "https://game.example:40398/game/randomPhoto", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("Get Photos = " + response.toString());

                try {
                    JSONArray list = response.getJSONArray("list");

                    // An empty list keeps the previous contests and photoCount and starts no spin.
                    if (list != null && list.length() > 0) {
                        // load contest info
                        contests = new ArrayList<>();

                        for (int i = 0; i < list.length(); i++) {
                            JSONObject object = list.getJSONObject(i);
                            contests.add(new ContestVO(
                                    object.optInt("contest", 0),
                                    object.optInt("ori", 0),
                                    object.optString("title", ""),
                                    object.optString("subject", ""),
                                    object.optString("image", ""),
                                    object.optString("nick", ""),
                                    object.optString("writer", ""),
                                    object.optInt("isOpen", 0),
                                    object.optString("video", ""),
                                    object.optInt("eventType", 0),
                                    object.optInt("commentCnt", 0)
                            ));

                            // Photo i goes into slot i, so the server list is expected to hold at
                            // most ten entries, the number of imageViews.
                            ImageLoader.getInstance().displayImage(object.optString("image", ""), imageViews.get(i), AppApplication.plainImageOptions);
                        }

                        photoCount = contests.size();

                        // A get above 0 puts the prize slot into the spin as frameLayouts index
                        // 10; only get 2 also marks a win, so with get 1 the prize passes through
                        // the cycle without being awarded.
                        int get = response.optInt("get", 0);

                        if (get > 0) {
                            frameLayouts.add(mLayoutPrize);
                            String p = Utils.sanitizeStringValue(response.optString("prize", ""));
                            mLayoutPrizeTV.setText(p);
                            if (get == 2) {
                                prizeWon = true;
                                ticket = response.optInt("ticket", 0);
                            }
                        }

                        // An interrupt only shortens one sleep of an older spinner, since run
                        // catches it and continues.
                        if (photoThread.isAlive()) {
                            photoThread.interrupt();
                        }

                        photoThread = new RandomPhoto();
                        photoThread.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Unlock the pull button when no spinner was started for this draw.
                if (!photoThread.isAlive()) {
                    photoSelecting = false;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Either failure unlocks the pull button, because no spin will clear the flag.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                photoSelecting = false;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                photoSelecting = false;
            }
        });
    }

    /**
     * Claims the win by sending the draw's ticket; the server's resultMsg is toasted whatever the
     * result code, while mMsgET is non-null.
     */
    private void requestPrize() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("ticket", ticket);

        HttpHandler.sendPost(getApplicationContext(), "https://game.example:40398/game/randomPhotoPrize", params, new CustomJsonHttpResponse(getApplicationContext(), "https://game.example:40398/game/randomPhotoPrize", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                int result = response.optInt("result", 0);

                if (mMsgET != null) {
                    String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));
                    Utils.showToast(getApplicationContext(), resultMsg);
                }
            }
        });
    }

    /**
     * Rebuilds the three slot lists in layout order so index i means the same slot in each; run
     * before every pull, it drops and hides the prize slot a previous draw appended, leaving ten
     * frame layouts.
     */
    private void collectViews() {
        prizeWon = false;
        mLayoutPrize.setVisibility(View.GONE);

        imageViews = new ArrayList<>();
        imageViews.add(mImage1IV);
        imageViews.add(mImage2IV);
        imageViews.add(mImage3IV);
        imageViews.add(mImage4IV);
        imageViews.add(mImage5IV);
        imageViews.add(mImage6IV);
        imageViews.add(mImage7IV);
        imageViews.add(mImage8IV);
        imageViews.add(mImage9IV);
        imageViews.add(mImage10IV);

        frameLayouts = new ArrayList<>();
        frameLayouts.add(mLayout1);
        frameLayouts.add(mLayout2);
        frameLayouts.add(mLayout3);
        frameLayouts.add(mLayout4);
        frameLayouts.add(mLayout5);
        frameLayouts.add(mLayout6);
        frameLayouts.add(mLayout7);
        frameLayouts.add(mLayout8);
        frameLayouts.add(mLayout9);
        frameLayouts.add(mLayout10);

        playButtons = new ArrayList<>();
        playButtons.add(mPlay1);
        playButtons.add(mPlay2);
        playButtons.add(mPlay3);
        playButtons.add(mPlay4);
        playButtons.add(mPlay5);
        playButtons.add(mPlay6);
        playButtons.add(mPlay7);
        playButtons.add(mPlay8);
        playButtons.add(mPlay9);
        playButtons.add(mPlay10);
    }

    /**
     * Sends msg for targetId; only result 100 clears and disables the box and toasts the server
     * message, and since onClick already disabled the box, other results leave it disabled until
     * the next spin settles.
     */
    private void sendChatMessage(String msg) {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("msg", msg);
        params.put("tg", targetId);

        HttpHandler.sendPost(getApplicationContext(), "https://game.example:40398/game/randomPhotoMsgSend", params, new CustomJsonHttpResponse(getApplicationContext(), "https://game.example:40398/game/randomPhotoMsgSend", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("Send Msg = " + response.toString());

                int result = response.optInt("result", 0);

                if (result == 100) {
                    if (mMsgET != null) {
                        mMsgET.setText("");
                        mMsgET.setEnabled(false);

                        String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));
                        Utils.showToast(getApplicationContext(), resultMsg);
                    }
                }
            }
        });
    }

    @OnClick
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout1:
            case R.id.layout2:
            case R.id.layout3:
            case R.id.layout4:
            case R.id.layout5:
            case R.id.layout6:
            case R.id.layout7:
            case R.id.layout8:
            case R.id.layout9:
            case R.id.layout10:

                Utils.logDebug("mSelectVideo = " + videoUrl);

                // Opens the video only once the spin has settled; every photo slot uses the same
                // videoUrl, whichever slot is tapped.
                if (!videoUrl.equals("") && !videoUrl.equals("null") && !photoSelecting) {
                    startActivity(new Intent(this, WebViewActivity.class)
                            .putExtra("url", videoUrl)
                            .putExtra("titleLayout", 1));
                }

                break;

            case R.id.pull:

                // The init load must have succeeded and no draw may be running; collectViews runs
                // before loadPhotos so the prize slot is appended to a fresh ten-slot list.
                if (!initLoaded) {
                    Utils.showToast(getApplicationContext(), "사진을 로딩 중입니다.");
                } else {
                    if (photoSelecting) {
                        Utils.showToast(getApplicationContext(), "사진이 확정되면 다시 뽑아주세요.");
                    } else {
                        mMsgET.setText("");
                        mMsgET.setEnabled(false);

                        collectViews();
                        loadPhotos();
                    }
                }

                break;
            case R.id.send:

                // photoCount stays 0 until a draw returns photos, so a message always follows a
                // draw.
                if (photoCount == 0) {
                    Utils.showToast(getApplicationContext(), "사진을 뽑으신 후 메세지를 남기실 수 있습니다.");
                } else {
                    if (photoSelecting) {
                        Utils.showToast(getApplicationContext(), "사진이 확정되면 메세지를 남길 수 있습니다.");
                    } else {
                        Utils.logDebug("메세지 전송!");

                        String msg = mMsgET.getText().toString();

                        if (msg == null || msg.equals("")) {
                            Utils.showToast(getApplicationContext(), "메세지를 입력해 주세요.");
                        } else {
                            sendChatMessage(msg);
                            mMsgET.setEnabled(false);
                        }
                    }
                }

                break;
        }
    }

    /**
     * Shows only slot current and hides the others; frameLayouts can have 11 entries while
     * imageViews and playButtons have 10, hence the i < 10 guards. With 7 photos and current 8,
     * layout 8 and its image show but the play icon is hidden, as no contest exists there; with
     * current 10 only the prize layout shows.
     */
    private void showLayout(int current) {
        Utils.logDebug("Counmt = " + current + "  LayoutList = " + frameLayouts.size());

        for (int i = 0; i < frameLayouts.size(); i++) {
            if (current == i) {
                frameLayouts.get(i).setVisibility(View.VISIBLE);
                if (i < 10) {
                    imageViews.get(i).setVisibility(View.VISIBLE);

                    if (i >= contests.size() || contests.get(i).mediaType == 0) {
                        playButtons.get(i).setVisibility(View.GONE);
                    } else {
                        playButtons.get(i).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                frameLayouts.get(i).setVisibility(View.GONE);
                if (i < 10) {
                    imageViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called on the main thread by updateHandler and uses currentIndex as it stands at that
     * moment.
     */
    private void refreshLayout() {
        showLayout(currentIndex);
    }
}
