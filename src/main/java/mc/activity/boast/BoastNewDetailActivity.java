/*
 * Shows one board post with its content blocks, like state and paged comments, and lets the user
 * post, reply to, edit or delete comments and edit or delete the post. onCreate reads the post
 * number from the intent, builds the dialogs and calls loadBoastAndComments, whose single response
 * fills the header, rebuilds the content list and appends comments. Every comment change goes
 * through postComment, which clears the list, resets commentOffset and reloads the first page. A
 * picked image is cropped to a square file whose name and preview view depend on imageTarget, and
 * postComment attaches it while tempImageUri is set.
 */
package mc.activity.boast;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mc.activity.BaseActivity;
import mc.activity.TouchImageViewActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.view.ProfileDialog;
import mc.vo.CommentVO;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoastNewDetailActivity extends BaseActivity implements OnLoginListener
{
	private ImageView modifyImageRemoveIV;
	private FrameLayout modifyImageLayout;
	private Dialog settingDialog;
	private Dialog loadingDialog;
	private ProfileDialog profileDialog;

	private Dialog confirmDeleteDialog;
	private Dialog photoDialog;
	/**
	 * Points at the camera output before cropping and at the crop output afterward; postComment
	 * attaches a file only while this is non-null.
	 */
	private Uri tempImageUri;
	private LoginDialog loginDialog;
	/**
	 * Content blocks of the post, replaced by showContents on every load.
	 */
	private ArrayList<WriteVO> contentList;
	private BoastNewDetailActivity.ContentListAdapter contentAdapter;
	private BoastNewDetailActivity.ListAdapter commentAdapter;
	private Dialog commentRegiDialog;
	private EditText commentET;
	private Dialog replyDialog;
	private EditText replyET;
	private ImageView commentImage;
	private ImageView commentImageRemove;
	private FrameLayout commentImageLayout;
	@BindView(R.id.boastTitle)
	protected TextView mBoastTitleTV;
	@BindView(R.id.commentText)
	protected EditText mCommentET;
	@BindView(R.id.commentImage)
	protected ImageView mCommentIV;
	@BindView(R.id.commentImageLayout)
	protected FrameLayout mCommentImageLayout;
	@BindView(R.id.commentList)
	protected RecyclerView mCommentRV;
	@BindView(R.id.listView)
	protected RecyclerView mContentRV;
	@BindView(R.id.count)
	protected TextView mCountTV;
	@BindView(R.id.date)
	protected TextView mDateTV;
	@BindView(R.id.level)
	protected ImageView mLevelIV;
	@BindView(R.id.likeCount)
	protected TextView mLikeCntTV;
	@BindView(R.id.likeImage)
	protected ImageView mLikeImagfeIV;
	@BindView(R.id.likeLayout)
	protected LinearLayout mLikeLayout;
	@BindView(R.id.nick)
	protected TextView mNickTV;
	@BindView(R.id.profile)
	protected ImageView mProfileIV;
	@BindView(R.id.scroll)
	protected NestedScrollView mScrollSV;
	@BindView(R.id.setting)
	protected ImageButton mSettingIB;
	@BindView(R.id.title)
	protected TextView mTitleTV;
	/**
	 * Created lazily by whichever adapter first inflates a row, then shared by both adapters.
	 */
	private LayoutInflater inflater;
	private LinearLayoutManager commentLayoutManager;
	/**
	 * Set once a comment page comes back empty.
	 */
	private boolean noMoreComments;
	private Dialog imageDialog;
	private ImageView imageDialogIV;
	private Dialog commentModeDialog;
	private Dialog modifyDialog;
	private EditText modifyET;
	private ImageView modifyImage;
	/**
	 * Content item type that gets a text row; any other type gets an image row.
	 */
	private int textType;
	/**
	 * Number, text and list position of the comment last tapped; the edit, reply and delete
	 * handlers read these rather than taking arguments.
	 */
	private int selectedCommentNo;
	private String selectedCommentText;
	private int selectedPosition;
	/**
	 * Comment rows in display order; the adapter treats a null entry as the loading placeholder.
	 */
	private ArrayList<CommentVO> commentList;
	/**
	 * True while the last comment row is the loading placeholder; cleared when a response removes
	 * it.
	 */
	private boolean hasProgressItem;
	/**
	 * Which compose area an image is for: 0 the comment bar under the post, 1 the edit dialog, 2
	 * the reply dialog. It picks the crop file name, the preview view and the layout whose
	 * visibility changes.
	 */
	private int imageTarget;
	/**
	 * Server address of the image already attached to the comment being edited, or empty when
	 * there is none or a new local image replaces it.
	 */
	private String commentImageUrl;
	private int boastNo;
	/**
	 * Request codes that keep camera, album and post-edit results apart in onActivityResult.
	 */
	private int cameraRequest;
	private int albumRequest;
	private int modifyRequest;
	private int boastType;
	/**
	 * Number of comments received since the last reset to zero.
	 */
	private int commentOffset;
	private int pageSize;
	/**
	 * Copied from the intent's news extra and sent unchanged with every load request.
	 */
	private int newsFlag;
	/**
	 * Set after a successful new comment so the next load scrolls to the end; cleared when used.
	 */
	private boolean scrollToBottom;
	/**
	 * One-request-at-a-time guards for the like toggle and for comment actions.
	 */
	private boolean likeInProgress;
	private boolean commentInProgress;

	/**
	 * Comments load ten per page, and imageTarget starts at the comment bar.
	 */
	public BoastNewDetailActivity()
	{
		this.textType = 0;
		this.selectedCommentNo = 0;
		this.selectedCommentText = "";
		this.selectedPosition = 0;
		this.commentList = new ArrayList<CommentVO>();
		this.hasProgressItem = false;
		this.imageTarget = 0;
		this.commentImageUrl = "";
		this.boastNo = 0;
		this.cameraRequest = 100;
		this.albumRequest = 101;
		this.modifyRequest = 102;
		this.boastType = 0;
		this.commentOffset = 0;
		this.pageSize = 10;
		this.newsFlag = 0;
		this.scrollToBottom = false;
		this.likeInProgress = false;
		this.commentInProgress = false;
	}

	private void loadBoastAndComments(int start, int limit)
	{
		// no and token identify the user, bd is the post, type and news come from the intent, and
		// start and limit select the comment window.
		final RequestParams params = new RequestParams();
		params.put("no", AppApplication.getUserNo());
		params.put("token", AppApplication.getToken());
		params.put("type", boastType);
		params.put("bd", boastNo);
		params.put("start", start);
		params.put("limit", limit);
		params.put("news", newsFlag);

		Utils.logDebug("requestData No = " + AppApplication.getUserNo());
		Utils.logDebug("requestData Type = " + boastType);
		Utils.logDebug("requestData Boast = " + boastNo);

		// Signed-in users call the authenticated endpoint and guests the public one; both
		// responses are parsed the same way.
		String url = "";
		if (Utils.isLoggedIn())
			url = "https://api.example:40398/boast/bInfoAuth";
		else
			url = "https://api.example:40398/boast/bInfo";
		HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params)
		{
			// A JSON failure only shows the connection-failure toast; the screen keeps whatever
			// the intent prefilled.
			public void onFailure(int statusCode, final Header[] headers, final Throwable throwable, final JSONObject jsonObject)
			{
				super.onFailure(statusCode, headers, throwable, jsonObject);
				Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
			}

			public void onSuccess(final int statusCode, final Header[] headers, final JSONObject jsonObject)
			{
				super.onSuccess(statusCode, headers, jsonObject);

				Utils.logDebug("Res = " + jsonObject.toString());

				// Header, content and comment updates all depend on the count view being bound;
				// only the scroll step below runs without it.
				if (mCountTV != null)
				{
					try
					{
						// A missing info object or regiDate field throws here and lands in the
						// catch below, which closes the screen.
						final JSONObject info = jsonObject.getJSONObject("info");
						final int boardType = info.optInt("dt", 0);
						// Default heading from the board type; the branches below may replace it
						// with a fixed heading.
						final String boardTypeLabel = Utils.getBoardTypeLabel(boardType);

						mTitleTV.setText(boardTypeLabel);

						final int writerNo = info.optInt("wt", 0);
						final String userNo = AppApplication.getUserNo();
						// The settings button appears only when the writer number, as a decimal
						// string, equals the signed-in user's number; this handler never hides it
						// again.
						if (userNo.equals(Integer.toString(writerNo)))
							mSettingIB.setVisibility(View.VISIBLE);

						final int viewCount = info.optInt("cnt", 0);
						mCountTV.setText("조회 " + viewCount);

						mBoastTitleTV.setText(info.optString("title", ""));
						final String photo = info.optString("photo", "");
						// The server may send the literal text null for a missing photo, so both
						// it and the empty string leave the profile view untouched.
						if (!photo.equals("") && !photo.equals("null"))
						{
							ImageLoader.getInstance().displayImage(photo, mProfileIV, AppApplication.roundedProfileOptions);
						}

						mNickTV.setText(info.optString("nick", ""));
						// The badge is made square at the nickname's layout height, e.g. a
						// 40-pixel-high nickname gives a 40 by 40 badge.
						mLevelIV.getLayoutParams().width = mNickTV.getLayoutParams().height;
						mLevelIV.getLayoutParams().height = mNickTV.getLayoutParams().height;
						Utils.displayLevelBadge(info.optInt("lv", 0), mLevelIV);
						final JSONObject regiDate = info.getJSONObject("regiDate");
						final long regiTime = regiDate.optLong("time", 0L);
						final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy.MM.dd");
						String dateText;
						// Posts from today, compared as two-digit year, month and day in the
						// device's time zone, show only hours and minutes; older ones show the day
						// in that dotted form. The comment loop below uses the same rule.
						if (simpleDateFormat.format(new Date()).equals(simpleDateFormat.format(new Date(regiTime))))
							dateText = new SimpleDateFormat("HH:mm").format(regiTime);
						else
							dateText = simpleDateFormat.format(regiTime);

						mDateTV.setText(dateText);
						// Board types outside this list get no like area, and among them only type
						// 30 changes the heading. Types in the list show the like area and a fixed
						// heading: 20 and 22 each have their own, 0, 1 and 8 share one, 31 and 102
						// have their own, 101 shows the sanitized addr field, and 21, 23 and 500
						// fall to a common heading.
						if (boardType != 20 && boardType != 22 && boardType != 21 && boardType != 23 && boardType != 500 && boardType != 0
								&& boardType != 0 && boardType != 1 && boardType != 8 && boardType != 31 && boardType != 101
								&& boardType != 102)
						{
							if (boardType == 30)
								mTitleTV.setText("입양 희망");
						}
						else
						{
							// E.g. type 23 is neither 20 nor 22, passes the test against 0, 1 and
							// 8, misses 31, 101 and 102, and gets the common heading.
							if (boardType == 20)
								mTitleTV.setText("고양이 알아보기");
							else if (boardType == 22)
								mTitleTV.setText("강아지 알아보기");
							else if (boardType != 0 && boardType != 1 && boardType != 0 && boardType != 8)
							{
								if (boardType == 31)
									mTitleTV.setText("꿀팁");
								else if (boardType == 101)
								{
									final String address = Utils.sanitizeStringValue(info.optString("addr", ""));
									mTitleTV.setText(address);
								}
								else if (boardType == 102)
									mTitleTV.setText("유머");
								else
									mTitleTV.setText("생활정보");
							}
							else
								mTitleTV.setText("자랑하기");

							mLikeLayout.setVisibility(View.VISIBLE);
							// myLike 0 shows the boast_like_n drawable and any other value
							// boast_like_p; the count text set here is what sendLike later parses
							// and adjusts.
							final int myLike = info.optInt("myLike", 0);
							final int likeCount = info.optInt("likeNumCnt", 0);
							mLikeCntTV.setText(Integer.toString(likeCount));
							if (myLike == 0)
								mLikeImagfeIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.boast_like_n));
							else
								mLikeImagfeIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.boast_like_p));

							// The click handler is attached only if the user was signed in when
							// this response arrived; sendLike checks again itself.
							if (Utils.isLoggedIn())
								mLikeLayout.setOnClickListener(new OnClickListener()
								{
									public void onClick(final View view)
									{
										sendLike();
									}
								});
						}
					}
					catch (JSONException e)
					{
						// A JSON error in the info block shows a toast and requests finish, yet
						// the content and comment blocks below sit in their own try blocks and
						// still run.
						e.printStackTrace();
						Utils.showToast(getApplicationContext(), "삭제된 게시글 혹은 로그인이 불안정합니다.\n다시 로그인 해주세요.");
						finish();
					}

					try
					{
						// Rebuilds the content list from scratch, so a reload does not duplicate
						// blocks.
						showContents(jsonObject.getJSONArray("content"));
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}

					try
					{
						final JSONArray jsonArray = jsonObject.getJSONArray("cmList");
						final int length = jsonArray.length();
						// Two responses of 10 comments each leave commentOffset at 20 unless a
						// caller resets it in between.
						BoastNewDetailActivity.this.commentOffset += length;

						// The last row is taken to be the loading placeholder and is removed only
						// while no comment action is running. notifyItemRemoved gets the size
						// after removal, which is the removed row's index: with 11 rows, row 10 is
						// dropped and 10 is reported.
						if (BoastNewDetailActivity.this.hasProgressItem && !commentInProgress)
						{
							if (commentList.size() > 0)
							{
								commentList.remove(commentList.size() - 1);
								commentAdapter.notifyItemRemoved(commentList.size());
								hasProgressItem = false;
							}
						}

						// An empty page marks the end of the comments.
						if (length == 0)
						{
							BoastNewDetailActivity.this.noMoreComments = true;
						}

						// The comment adapter is built on the first response, so its list and
						// layout manager are set up once.
						if (BoastNewDetailActivity.this.commentAdapter == null)
							initCommentList();

						if (mCommentRV != null)
						{
							final Date date = new Date();
							// Each comment is converted and appended with one insert notice at
							// index size minus one, so existing rows are not rebound.
							for (int i = 0; i < length; ++i)
							{
								final JSONObject commentJson = jsonArray.getJSONObject(i);
								final JSONObject commentDateJson = commentJson.getJSONObject("date");
								final long commentTime = commentDateJson.optLong("time", 0L);
								final SimpleDateFormat dateFormat = new SimpleDateFormat("yy.MM.dd");
								String commentDate;
								if (dateFormat.format(date).equals(dateFormat.format(new Date(commentTime))))
									commentDate = new SimpleDateFormat("HH:mm").format(commentTime);
								else
									commentDate = dateFormat.format(commentTime);

								// Missing fields default to 0 or empty text; image and
								// profileImage keep the server's text as is, which the adapter
								// compares with the literal null.
								BoastNewDetailActivity.this.commentList.add(new CommentVO(commentJson.optInt("no", 0), commentJson.optInt("parent", 0),
										commentJson.optInt("cmMbNo", 0), commentJson.optInt("cmReNo", 0), commentJson.optInt("shown", 0), commentJson.optString("content", ""),
										commentJson.optString("re_mb_nick", ""), commentJson.optString("nick", ""), commentDate, commentJson.optString("image", ""),
										commentJson.optString("profileImage", ""), commentJson.optInt("lv", 0)));
								BoastNewDetailActivity.this.commentAdapter.notifyItemInserted(BoastNewDetailActivity.this.commentList.size() - 1);
							}
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}

				// Runs even when the count view is missing, and clears the flag first so later
				// loads leave the scroll position alone.
				if (scrollToBottom == true)
				{
					scrollToBottom = false;

					// Runs 100 ms later so the inserted rows can be laid out; NestedScrollView
					// clamps 99999 to the actual bottom.
					new Handler().postDelayed(new Runnable()
					{
						public void run()
						{
							mScrollSV.scrollTo(0, 99999);
						}
					}, 100);


				}
			}

			// A failure with a non-JSON body goes to the application's auth-error handling instead
			// of the connection toast.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				super.onFailure(statusCode, headers, responseString, throwable);
				AppApplication.onAuthError(getApplicationContext());
			}
		});
	}

	/**
	 * Asks the server to remove this post; the loading dialog shown by the delete confirmation is
	 * dismissed on every outcome. Only result 100 closes the screen; any other result keeps it
	 * open with a network error toast.
	 */
	private void deleteBoast()
	{
		RequestParams params = new RequestParams();
		params.put("no", AppApplication.getUserNo());
		params.put("token", AppApplication.getToken());
		params.put("boast", boastNo);
		HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/boast/remove", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/boast/remove", params)
		{
			public void onFailure(int statusCode, final Header[] headers, final Throwable throwable, final JSONObject jsonObject)
			{
				super.onFailure(statusCode, headers, throwable, jsonObject);
				if (BoastNewDetailActivity.this.loadingDialog != null)
					BoastNewDetailActivity.this.loadingDialog.dismiss();
				Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
			}

			public void onSuccess(final int statusCode, final Header[] headers, final JSONObject jsonObject)
			{
				super.onSuccess(statusCode, headers, jsonObject);
				if (BoastNewDetailActivity.this.loadingDialog != null)
					BoastNewDetailActivity.this.loadingDialog.dismiss();
				if (jsonObject.optInt("result", 0) == 100)
					BoastNewDetailActivity.this.finish();
				else
					Utils.showNetworkErrorToast(getApplicationContext());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				super.onFailure(statusCode, headers, responseString, throwable);
				if (loadingDialog != null)
					loadingDialog.dismiss();
				AppApplication.onAuthError(getApplicationContext());
			}
		});
	}

	/**
	 * Toggles the user's like on the post and updates the icon and count from the result code
	 * without reloading. likeInProgress blocks further taps until one of the three callbacks
	 * clears it.
	 */
	private void sendLike()
	{
		if (!Utils.isLoggedIn())
			return;

		if (likeInProgress == true)
			return;

		final RequestParams params = new RequestParams();
		params.put("bd", boastNo);
		params.put("no", AppApplication.getUserNo());
		params.put("tp", 0);
		likeInProgress = true;
		HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/boast/tipLike", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/boast/tipLike", params)
		{
			public void onFailure(int statusCode, final Header[] headers, final Throwable throwable, final JSONObject jsonObject)
			{
				super.onFailure(statusCode, headers, throwable, jsonObject);
				BoastNewDetailActivity.this.likeInProgress = false;
				Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
			}

			public void onSuccess(final int statusCode, final Header[] headers, final JSONObject jsonObject)
			{
				super.onSuccess(statusCode, headers, jsonObject);
				BoastNewDetailActivity.this.likeInProgress = false;

				if (mLikeLayout == null)
					return;
				final int result = jsonObject.optInt("result", 0);
				// The current count is read back from the view rather than kept in a field.
				final String countText = BoastNewDetailActivity.this.mLikeCntTV.getText().toString();
				int likeCount = 0;
				try
				{
					likeCount = Integer.parseInt(countText);
				}
				catch (NullPointerException e)
				{
				}
				// With 5 shown, result 100 gives 6 and the filled icon, and result 101 gives 4 and
				// the empty icon. Codes 0 and 404 show an error toast; any other code changes
				// nothing.
				switch (result)
				{
					case 100:
						mLikeImagfeIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.boast_like_p));
						mLikeCntTV.setText(Integer.toString(likeCount + 1));
						Toast.makeText(getApplicationContext(), "좋아요~", Toast.LENGTH_LONG).show();
						break;
					case 101:
						mLikeImagfeIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.boast_like_n));
						mLikeCntTV.setText(Integer.toString(likeCount - 1));
						Toast.makeText(getApplicationContext(), "좋아요 취소!", Toast.LENGTH_LONG).show();
						break;
					case 0:
					case 404:
						Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
						break;
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				super.onFailure(statusCode, headers, responseString, throwable);
				BoastNewDetailActivity.this.likeInProgress = false;
				AppApplication.onAuthError(getApplicationContext());
			}
		});
	}

	/**
	 * Shows or hides the image preview frame for a target: 0 the comment bar, 1 the edit dialog, 2
	 * the reply dialog; other values do nothing. Targets 1 and 2 need initDialogs to have run,
	 * since their frames are looked up there.
	 */
	private void setImageLayoutVisible(int imageTarget, final boolean visible)
	{
		switch (imageTarget)
		{
			case 0:
				if (visible)
				{
					mCommentImageLayout.setVisibility(View.VISIBLE);
					break;
				}
				mCommentImageLayout.setVisibility(View.GONE);
				break;
			case 1:
				if (visible)
				{
					modifyImageLayout.setVisibility(View.VISIBLE);
					break;
				}
				modifyImageLayout.setVisibility(View.GONE);
				break;
			case 2:
				if (visible)
				{
					commentImageLayout.setVisibility(View.VISIBLE);
					break;
				}
				commentImageLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/**
	 * Turns the content JSON into WriteVO items, keeping each block's type in order. A fresh list
	 * and a fresh adapter are installed every call, so earlier blocks never remain. Nested
	 * scrolling is off so the list moves with the outer NestedScrollView.
	 */
	private void showContents(final JSONArray jsonArray)
	{
		this.contentList = new ArrayList<WriteVO>();
		for (int i = 0; i < jsonArray.length(); ++i)
		{
			try
			{
				final JSONObject jsonObject = jsonArray.getJSONObject(i);
				final int type = jsonObject.optInt("type", 0);
				// For image blocks the text carries the address the adapter loads; a block whose
				// sanitized text is empty is skipped.
				final String text = Utils.sanitizeString(jsonObject.optString("text", ""));
				if (!text.equals(""))
				{
					this.contentList.add(new WriteVO(0, type, text));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		this.contentAdapter = new BoastNewDetailActivity.ContentListAdapter();
		this.mContentRV.setLayoutManager(layoutManager);
		this.mContentRV.setHasFixedSize(true);
		this.mContentRV.setNestedScrollingEnabled(false);
		this.mContentRV.setAdapter(this.contentAdapter);
	}

	/**
	 * Only writer of commentInProgress, which postComment checks to allow one comment action at a
	 * time and which also holds back placeholder removal during that action.
	 */
	private void setCommentBusy(boolean busy)
	{
		this.commentInProgress = busy;
	}

	/**
	 * Needs onResume to have created loginDialog.
	 */
	private void showMemberOnly()
	{
		Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
		this.loginDialog.show();
	}

	/**
	 * Nested scrolling is off so the comment list grows inside the outer scroll view; fixed size
	 * is off because the row count changes as pages arrive.
	 */
	private void initCommentList()
	{
		this.commentAdapter = new BoastNewDetailActivity.ListAdapter();
		commentLayoutManager = new LinearLayoutManager(this);
		commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		this.mCommentRV.setLayoutManager(commentLayoutManager);
		this.mCommentRV.setAdapter(this.commentAdapter);
		this.mCommentRV.setNestedScrollingEnabled(false);
		this.mCommentRV.setHasFixedSize(false);
		this.mCommentRV.setAdapter(this.commentAdapter);
	}

	/**
	 * Drops the pending image for a target: clears tempImageUri, deletes its temporary file,
	 * blanks the preview and empties the image loader's disk and memory caches, since the same
	 * file names are reused and a cached copy could show the old picture. Target 0 uses the
	 * comment bar's file and view; 1 and 2 both delete the edit temp file and blank the edit or
	 * reply preview respectively. Other targets do nothing.
	 */
	private void clearTempImage(final int target)
	{
		if (target == 0)
		{
			this.tempImageUri = null;
			final File file = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
			if (file.exists())
				file.delete();

			ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
		}
		else if (target == 1)
		{
			this.tempImageUri = null;
			final File file = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
			if (file.exists())
				file.delete();

			ImageLoader.getInstance().displayImage("", this.modifyImage, AppApplication.plainImageOptions);
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
		}
		else if (target == 2)
		{
			this.tempImageUri = null;
			final File file = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh");
			if (file.exists())
				file.delete();

			ImageLoader.getInstance().displayImage("", this.commentImage, AppApplication.plainImageOptions);
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
		}
	}

	/**
	 * Opens the in-app album limited to one photo; the chosen path comes back through
	 * onActivityResult under albumRequest.
	 */
	private void openAlbum()
	{
		final Intent intent = new Intent(this, PhotoActivity.class);
		intent.putExtra("max", 1);
		this.startActivityForResult(intent, this.albumRequest);
	}

	/**
	 * Creates the image directory if needed, asks a camera app to write to the comment temp file
	 * and remembers that file in tempImageUri, which onActivityResult needs to start the crop.
	 */
	private void openCamera()
	{
		final File dir = new File(Constants.boastDir);
		if (!dir.exists())
			dir.mkdirs();

		final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		final File file = new File(Constants.boastDir, "/TEMP_IMAGE_COMMENT.cdh");
		intent.putExtra("output", Uri.fromFile(file));
		this.tempImageUri = Uri.fromFile(file);
		this.startActivityForResult(intent, this.cameraRequest);
	}

	/**
	 * Builds the camera or album picker dialog. On API 23 and later each choice first checks
	 * CAMERA and WRITE_EXTERNAL_STORAGE, where 0 is PERMISSION_GRANTED; if either is missing, both
	 * are requested with code 100 and nothing opens.
	 */
	private void initPhotoDialog()
	{
		(this.photoDialog = Utils.createPhotoModeDialog(this)).findViewById(R.id.cameraLayout).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				if (Build.VERSION.SDK_INT >= 23)
				{
					if (BoastNewDetailActivity.this.checkSelfPermission(Manifest.permission.CAMERA) == 0 && BoastNewDetailActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0)
						BoastNewDetailActivity.this.openCamera();
					else
						BoastNewDetailActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
				}
				else
					BoastNewDetailActivity.this.openCamera();
			}
		});
		this.photoDialog.findViewById(R.id.albumLayout).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				if (Build.VERSION.SDK_INT >= 23)
				{
					if (BoastNewDetailActivity.this.checkSelfPermission(Manifest.permission.CAMERA) == 0 && BoastNewDetailActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0)
						BoastNewDetailActivity.this.openAlbum();
					else
						BoastNewDetailActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
				}
				else
					BoastNewDetailActivity.this.openAlbum();
			}
		});
		this.photoDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.photoDialog.dismiss();
			}
		});
	}

	/**
	 * Builds every popup used by the screen and wires its buttons, so it must run before any of
	 * them is shown. Three dialogs share the dialog_comment_regi layout: a new top-level comment,
	 * a reply to selectedCommentNo and an edit of it; each rejects empty text with a toast before
	 * calling postComment.
	 */
	private void initDialogs()
	{
		this.loadingDialog = Utils.createCancelableLoadingDialog(this);
		(this.commentRegiDialog = new Dialog(this, R.style.PopupDialog)).requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.commentRegiDialog.setContentView(R.layout.dialog_comment_regi);
		this.commentET = (EditText) this.commentRegiDialog.findViewById(R.id.comment);
		this.commentRegiDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.commentRegiDialog.dismiss();
			}
		});
		this.commentRegiDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				final String text = BoastNewDetailActivity.this.commentET.getText().toString();
				if (text == null || text.equals(""))
					Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
				else
				{
					// cmNo 0 with type 0 posts a top-level comment.
					BoastNewDetailActivity.this.postComment(text, 0, 0);
					BoastNewDetailActivity.this.commentRegiDialog.dismiss();
				}
			}
		});
		(this.replyDialog = new Dialog(this, R.style.PopupDialog)).requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.replyDialog.setContentView(R.layout.dialog_comment_regi);
		this.replyET = (EditText) this.replyDialog.findViewById(R.id.comment);
		this.replyDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.replyDialog.dismiss();
			}
		});
		this.replyDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				final String text = BoastNewDetailActivity.this.replyET.getText().toString();
				if (text == null || text.equals(""))
					Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
				else
				{
					// A reply reuses type 0 and passes the selected comment's number as cmNo.
					BoastNewDetailActivity.this.postComment(text, BoastNewDetailActivity.this.selectedCommentNo, 0);
					BoastNewDetailActivity.this.replyDialog.dismiss();
				}
			}
		});
		// The reply dialog's preview views, which imageTarget 2 shows and hides.
		this.commentImage = (ImageView) this.replyDialog.findViewById(R.id.commentImage);
		this.commentImageRemove = (ImageView) this.replyDialog.findViewById(R.id.commentImageRemove);
		this.commentImageLayout = (FrameLayout) this.replyDialog.findViewById(R.id.commentImageLayout);
		// Sets imageTarget to 2 before opening the album so the crop result lands in the reply
		// preview.
		this.replyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.imageTarget = 2;
				if (Build.VERSION.SDK_INT >= 23)
				{
					if (BoastNewDetailActivity.this.checkSelfPermission(Manifest.permission.CAMERA) == 0 && BoastNewDetailActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0)
						BoastNewDetailActivity.this.openAlbum();
					else
						BoastNewDetailActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
				}
				else
					BoastNewDetailActivity.this.openAlbum();
			}
		});
		this.replyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				// Clears both the kept server image address and the local cropped file for the
				// reply.
				BoastNewDetailActivity.this.commentImageUrl = "";

				ImageLoader.getInstance().displayImage("", BoastNewDetailActivity.this.commentImage, AppApplication.plainImageOptions);
				BoastNewDetailActivity.this.commentImageLayout.setVisibility(View.GONE);
				BoastNewDetailActivity.this.clearTempImage(2);
			}
		});
		(this.modifyDialog = new Dialog(this, R.style.PopupDialog)).requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.modifyDialog.setContentView(R.layout.dialog_comment_regi);
		((Button) this.modifyDialog.findViewById(R.id.ok)).setText("댓글 수정");
		this.modifyET = (EditText) this.modifyDialog.findViewById(R.id.comment);
		this.modifyDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.modifyDialog.dismiss();
			}
		});
		this.modifyDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				final String text = BoastNewDetailActivity.this.modifyET.getText().toString();
				if (text == null || text.equals(""))
					Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
				else
				{
					// Type 1 edits the selected comment; commentImageUrl still holds its existing
					// image unless the user removed or replaced it.
					BoastNewDetailActivity.this.postComment(text, BoastNewDetailActivity.this.selectedCommentNo, 1);
					BoastNewDetailActivity.this.replyDialog.dismiss();
				}
			}
		});
		// The edit dialog's preview views, targeted by imageTarget 1.
		this.modifyImage = (ImageView) this.modifyDialog.findViewById(R.id.commentImage);
		this.modifyImageRemoveIV = (ImageView) this.modifyDialog.findViewById(R.id.commentImageRemove);
		this.modifyImageLayout = (FrameLayout) this.modifyDialog.findViewById(R.id.commentImageLayout);
		this.modifyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.imageTarget = 1;
				if (Build.VERSION.SDK_INT >= 23)
				{
					if (BoastNewDetailActivity.this.checkSelfPermission(Manifest.permission.CAMERA) == 0 && BoastNewDetailActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0)
						BoastNewDetailActivity.this.openAlbum();
					else
						BoastNewDetailActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
				}
				else
					BoastNewDetailActivity.this.openAlbum();
			}
		});
		this.modifyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				// Removing the image empties commentImageUrl, so the edit request sends an empty
				// image address and, with tempImageUri cleared, no file.
				BoastNewDetailActivity.this.commentImageUrl = "";

				ImageLoader.getInstance().displayImage("", BoastNewDetailActivity.this.modifyImage, AppApplication.plainImageOptions);
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();
				BoastNewDetailActivity.this.modifyImageLayout.setVisibility(View.GONE);
				BoastNewDetailActivity.this.clearTempImage(1);
			}
		});
		(this.commentModeDialog = new Dialog(this, R.style.PopupDialog)).requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.commentModeDialog.setContentView(R.layout.dialog_comment_mode);
		// Opening the edit dialog prefills the selected comment's text and image. An empty or
		// literal null image hides the preview and clears commentImageUrl; otherwise the address
		// is shown and kept, so an edit that leaves the image alone sends it back.
		this.commentModeDialog.findViewById(R.id.modifyLayout).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.commentModeDialog.dismiss();
				BoastNewDetailActivity.this.modifyET.setText(BoastNewDetailActivity.this.selectedCommentText);

				final CommentVO commentVO = BoastNewDetailActivity.this.commentList.get(BoastNewDetailActivity.this.selectedPosition);
				final String image = commentVO.image;
				if (image.equals("") || image.equals("null"))
				{
					BoastNewDetailActivity.this.modifyImageLayout.setVisibility(View.GONE);
					BoastNewDetailActivity.this.commentImageUrl = "";
				}
				else
				{
					ImageLoader.getInstance().displayImage(image, BoastNewDetailActivity.this.modifyImage, AppApplication.plainImageOptions);
					BoastNewDetailActivity.this.modifyImageLayout.setVisibility(View.VISIBLE);
					BoastNewDetailActivity.this.commentImageUrl = image;
				}
				BoastNewDetailActivity.this.modifyDialog.show();
			}
		});
		this.commentModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				// Delete posts type 2 with empty text for the selected comment.
				BoastNewDetailActivity.this.postComment("", BoastNewDetailActivity.this.selectedCommentNo, 2);
				BoastNewDetailActivity.this.commentModeDialog.dismiss();
			}
		});
		this.commentModeDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.commentModeDialog.dismiss();
			}
		});
		(this.imageDialog = new Dialog(this, R.style.PopupDialog)).setContentView(R.layout.dialog_image);
		// -1 is MATCH_PARENT, so the image popup fills the screen.
		final WindowManager.LayoutParams attributes = this.imageDialog.getWindow().getAttributes();
		attributes.width = -1;
		attributes.height = -1;
		this.imageDialog.getWindow().setAttributes(attributes);
		this.imageDialogIV = (ImageView) this.imageDialog.findViewById(R.id.image);
		this.imageDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.imageDialog.dismiss();
			}
		});
		(this.settingDialog = new Dialog(this, R.style.PopupDialog)).setContentView(R.layout.dialog_boast_setting);
		// Editing opens the post editor with the post number, type and a title under
		// modifyRequest; a zero post number shows an error toast instead.
		this.settingDialog.findViewById(R.id.modifyLayout).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.settingDialog.dismiss();

				if (boastNo == 0)
					Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
				else
				{
					final Intent intent = new Intent(BoastNewDetailActivity.this, BoastNewModifyActivity.class);
					intent.putExtra("no", boastNo);
					intent.putExtra("title", "글 수정");
					intent.putExtra("type", boastType);
					startActivityForResult(intent, modifyRequest);
				}
			}
		});
		this.settingDialog.findViewById(R.id.deleteLayout).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.settingDialog.dismiss();
				// Deleting goes through a confirmation popup before any request.
				BoastNewDetailActivity.this.confirmDeleteDialog.show();
			}
		});
		this.settingDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.settingDialog.dismiss();
			}
		});
		// Reuses a shared prompt layout; its clear button cancels and its relabeled ok button
		// sends the delete.
		this.confirmDeleteDialog = Utils.createAuthPhoneDialog(this, "정말로 삭제하시겠습니까?");
		this.confirmDeleteDialog.findViewById(R.id.clear).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.confirmDeleteDialog.dismiss();
			}
		});
		((Button) this.confirmDeleteDialog.findViewById(R.id.ok)).setText("삭제");
		this.confirmDeleteDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener()
		{
			public void onClick(final View view)
			{
				BoastNewDetailActivity.this.confirmDeleteDialog.dismiss();
				// The loading dialog is shown before deleteBoast because every deleteBoast
				// callback dismisses it.
				BoastNewDetailActivity.this.loadingDialog.show();
				BoastNewDetailActivity.this.deleteBoast();
			}
		});
	}

	/**
	 * Sends one comment action: type 0 posts a comment or, with a non-zero cmNo, a reply; type 1
	 * edits comment cmNo; type 2 deletes it. Returns at once while another action is pending.
	 * Types 0 and 1 reload the list on any JSON reply, type 2 only on result 100; each reload
	 * clears the list and resets commentOffset first.
	 */
	private void postComment(final String comment, final int cmNo, final int type)
	{
		if (commentInProgress == true)
			return;

		setCommentBusy(true);
		final RequestParams params = new RequestParams();
		params.put("no", AppApplication.getUserNo());
		params.put("token", AppApplication.getToken());
		params.put("board", boastNo);
		params.put("comment", comment);
		params.put("cmNo", cmNo);
		params.put("type", type);
		// New comments send an empty image address; edits and deletes send commentImageUrl, the
		// comment's current server image or empty when it was removed or replaced.
		params.put("image", (type == 0) ? "" : this.commentImageUrl);

		// A cropped file is attached only when tempImageUri is set. Target 0 uses the comment crop
		// file and any other target the edit crop file, matching the names onActivityResult gives
		// the cropper. If that file is missing, RequestParams throws FileNotFoundException and the
		// request goes out without it.
		if (tempImageUri != null)
		{
			try
			{
				params.put("file", new File(Constants.boastDir + ((imageTarget == 0) ? "/TEMP_CROP_IMAGE_COMMENT.cdh" : "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh")));
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/boast/commentRegi", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/boast/commentRegi", params)
		{
			public void onFailure(int statusCode, final Header[] headers, final Throwable throwable, final JSONObject jsonObject)
			{
				super.onFailure(statusCode, headers, throwable, jsonObject);
				Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
				setCommentBusy(false);
			}

			public void onSuccess(final int statusCode, final Header[] headers, final JSONObject jsonObject)
			{
				super.onSuccess(statusCode, headers, jsonObject);
				setCommentBusy(false);
				// Stops after clearing the busy flag if the bound views are gone.
				if (mCommentIV == null)
					return;
				int result = jsonObject.optInt("result", 0);
				if (type == 0) // 댓글 등록 or 대댓글 등록
				{
					if (result == 100)
					{
						Toast.makeText(getApplicationContext(), "댓글이 등록되었습니다.", Toast.LENGTH_LONG).show();
					}
					else
					{
						Toast.makeText(getApplicationContext(), "댓글 등록 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
					}

					// Clears the comment bar's pending image after a new comment or reply whether
					// or not the server accepted it, then hides the preview of the current target.
					tempImageUri = null;
					File file = new File(Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh");
					if (file.exists()) file.delete();
					ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
					ImageLoader.getInstance().clearDiskCache();
					ImageLoader.getInstance().clearMemoryCache();
					setImageLayoutVisible(imageTarget, false);

					// Reloads from the top and scrolls down once the new page is in.
					scrollToBottom = true;
					commentList.clear();
					commentAdapter.notifyDataSetChanged();
					commentOffset = 0;
					loadBoastAndComments(0, pageSize);
				}
				else if (type == 1) // 댓글 수정
				{
					// Edits reload before the result is checked; the edit dialog closes only on
					// result 100, so a failed edit stays open for another try.
					commentList.clear();
					commentAdapter.notifyDataSetChanged();
					commentOffset = 0;
					loadBoastAndComments(0, pageSize);

					if (result == 100)
					{
						Toast.makeText(getApplicationContext(), "댓글이 수정되었습니다.", Toast.LENGTH_LONG).show();
						tempImageUri = null;
						modifyDialog.dismiss();
					}
					else
						Toast.makeText(getApplicationContext(), "댓글 수정 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
				}
				else if (type == 2) // 댓글 삭제
				{
					if (result == 100)
					{
						commentList.clear();
						commentAdapter.notifyDataSetChanged();
						commentOffset = 0;
						loadBoastAndComments(0, pageSize);
						Toast.makeText(getApplicationContext(), "댓글이 삭제되었습니다.", Toast.LENGTH_LONG).show();
					}
					else
						Toast.makeText(getApplicationContext(), "댓글 삭제 실패!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				super.onFailure(statusCode, headers, responseString, throwable);
				setCommentBusy(false);
				AppApplication.onAuthError(getApplicationContext());
			}
		});
	}

	/**
	 * Handles taps on the toolbar and comment bar by view id. Profile needs a signed-in user;
	 * commentRegi also needs non-empty text and hides the keyboard before posting; commentPhoto
	 * sets imageTarget 0 and opens the album after the same permission check the dialogs use.
	 */
	@OnClick
	protected void back(final View view)
	{
		switch (view.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.setting:
				if (this.settingDialog != null)
				{
					this.settingDialog.show();
				}
				break;
			case R.id.profile:
				if (Utils.isLoggedIn())
				{
					// Created on first use and reused; it searches by the nickname currently
					// shown.
					if (this.profileDialog == null)
					{
						this.profileDialog = new ProfileDialog(this, R.style.PopupDialog);
					}
					this.profileDialog.show();
					this.profileDialog.searchMember(this.mNickTV.getText().toString());
				}
				else
				{
					Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
					break;
				}
				break;
			case R.id.commentRegi:
				if (Utils.isLoggedIn())
				{
					final String text = this.mCommentET.getText().toString();
					if (text.equals(""))
					{
						Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
						return;
					}

					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);
					// The field is cleared before the request returns, so its text is not restored
					// if posting fails.
					this.mCommentET.setText("");
					this.postComment(text, 0, 0);
				}
				else
					showMemberOnly();
				break;
			case R.id.commentImageRemove:
				// Removing the bar's image deletes its temp file and hides the preview.
				clearTempImage(0);
				setImageLayoutVisible(0, false);
				break;
			case R.id.commentPhoto:
				imageTarget = 0;
				if (Build.VERSION.SDK_INT >= 23)
				{
					if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
						openAlbum();
					else
						requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
				}
				else
					openAlbum();
				break;
		}

	}

	/**
	 * Routes camera, album, crop and post-edit results. A camera shot or
	 * album pick goes to the cropper, whose output file depends on imageTarget.
	 */
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == this.cameraRequest && RESULT_OK == resultCode)
		{
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
			// Without a remembered camera file there is nothing to crop and the result is ignored.
			if (this.tempImageUri != null)
			{
				try
				{
					Utils.getExifRotationDegrees(new ExifInterface(this.tempImageUri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}

				final File file = new File(Constants.boastDir);
				if (!file.exists())
					file.mkdirs();

				// Notifies the content resolver about the written file before cropping it.
				this.getContentResolver().notifyChange(this.tempImageUri, null);
				final Uri tempImageUri = this.tempImageUri;
				final CropImage.ActivityBuilder cropBuilder = CropImage.activity(tempImageUri);
				cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
				String cropFileName;
				// The crop file name must match what postComment attaches for the same
				// imageTarget.
				if (this.imageTarget == 0)
					cropFileName = "/TEMP_CROP_IMAGE_COMMENT.cdh";
				else
					cropFileName = "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh";
				cropBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + cropFileName)));
				// Aspect ratio 500:500 forces a square crop.
				cropBuilder.setAspectRatio(500, 500);
				cropBuilder.start(this);
				return;
			}
		}
		else
		{
			if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
			{
				final CropImageView.CropResult cropResult = CropImage.getActivityResult(intent);
				// Every crop result arrives here whatever the target, and photoDialog is dismissed
				// in all cases.
				this.photoDialog.dismiss();
				if (resultCode == RESULT_OK)
				{
					this.tempImageUri = cropResult.getUri();
					final String imageUri = Uri.fromFile(new File(this.tempImageUri.getPath())).toString();
					if (this.imageTarget == 0)
						ImageLoader.getInstance().displayImage(imageUri, this.mCommentIV, AppApplication.plainImageOptions);
					else if (this.imageTarget == 1)
						ImageLoader.getInstance().displayImage(imageUri, this.modifyImage, AppApplication.plainImageOptions);
					else
						ImageLoader.getInstance().displayImage(imageUri, this.commentImage, AppApplication.plainImageOptions);
					setImageLayoutVisible(this.imageTarget, true);
					// A new local image replaces any server image, so commentImageUrl is emptied
					// and postComment sends the file instead.
					this.commentImageUrl = "";
				}
				else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
				{
					// Errors and cancellation both drop the pending image.
					this.tempImageUri = null;
					cropResult.getError();
				}
				else
					this.tempImageUri = null;
			}
			else if (requestCode == this.albumRequest)
			{
				if (intent != null)
				{
					// PhotoActivity returns a file path in the photo extra; empty or literal null
					// means nothing was picked.
					final String photo = intent.getStringExtra("photo");
					if (photo != null && !photo.equals("null") && !photo.equals(""))
					{
						ImageLoader.getInstance().clearDiskCache();
						ImageLoader.getInstance().clearMemoryCache();
						final CropImage.ActivityBuilder cropBuilder = CropImage.activity(Uri.fromFile(new File(photo)));
						cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
						String cropFileName;
						if (this.imageTarget == 0)
							cropFileName = "/TEMP_CROP_IMAGE_COMMENT.cdh";
						else
							cropFileName = "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh";
						cropBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + cropFileName)));
						cropBuilder.setAspectRatio(500, 500);
						cropBuilder.start(this);
					}
				}
			}
			else if (requestCode == this.modifyRequest && resultCode == 200)
			{
				commentList.clear();
				commentAdapter.notifyDataSetChanged();
				contentList.clear();
				contentAdapter.notifyDataSetChanged();
				commentOffset = 0;
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();
				loadBoastAndComments(0, pageSize);
			}
		}
	}

	/**
	 * Needs a non-zero boast extra, otherwise finishes at once. Title, nickname and date from the
	 * intent fill the header until the server response replaces them; the dialogs are built before
	 * the first load.
	 */
	protected void onCreate(final Bundle bundle)
	{
		super.onCreate(bundle);
		this.setContentView(R.layout.activity_boast_new_detail);
		Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
		ButterKnife.bind(this);
		final Intent intent = this.getIntent();
		if (intent != null)
		{
			this.boastNo = intent.getIntExtra("boast", 0);
			// type and news are passed unchanged to every load request.
			this.boastType = intent.getIntExtra("type", 0);
			this.newsFlag = intent.getIntExtra("news", 0);
			if (this.boastNo == 0)
			{
				this.finish();
			}
			else
			{
				Utils.logDebug("BoastNewDetailBoast = " + this.boastNo);
				Utils.logDebug("BoastNewDetailType = " + this.boastType);
				final String title = intent.getStringExtra("title");
				intent.getStringExtra("content");
				intent.getStringExtra("image");
				final String nick = intent.getStringExtra("nick");
				final String date = intent.getStringExtra("date");
				Utils.bindTextView(title, this.mBoastTitleTV, false);
				Utils.bindTextView(nick, this.mNickTV, false);
				Utils.bindTextView(date, this.mDateTV, false);
				Utils.logDebug("mBoast = " + this.boastNo);
				this.initPhotoDialog();
				this.initDialogs();
				this.loadBoastAndComments(0, this.pageSize);
			}
		}
	}

	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * The login dialog is created once, here, so showMemberOnly can only work after the first
	 * resume; this activity is registered as its listener.
	 */
	protected void onResume()
	{
		super.onResume();
		if (this.loginDialog == null)
		{
			this.loginDialog = new LoginDialog(this, R.style.PopupDialog);
			this.loginDialog.setLoginListener(this);
		}
	}

	/**
	 * Login results take no action here; the screen does not reload after signing in.
	 */
	@Override
	public void onLoginError(final String message)
	{
	}

	@Override
	public void onLoginSuccess()
	{
	}

	/**
	 * Loads every link inside the same WebView.
	 */
	private class WebClient extends WebViewClient
	{
		WebClient()
		{
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			view.loadUrl(url);
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	/**
	 * Sizes a WebView for an animated image, then shows the image in it. doInBackground downloads
	 * and decodes the whole image only to learn its size; onPostExecute, on the main thread, sets
	 * the height and loads a one-image HTML page.
	 */
	private class GifImageLoad extends AsyncTask<BoastNewDetailActivity.GifView, Void, Void>
	{
		private String imageUrl;
		private int imageWidth;
		private int imageHeight;
		private WebView webView;

		public GifImageLoad()
		{
			this.imageWidth = 0;
			this.imageHeight = 0;
			this.imageUrl = "";
		}

		protected Void doInBackground(final BoastNewDetailActivity.GifView... views)
		{
			// Only the first argument is used.
			this.imageUrl = views[0].url;
			this.webView = views[0].webView;
			try
			{
				final URLConnection connection = new URL(this.imageUrl).openConnection();
				connection.connect();
				new BitmapFactory.Options().inJustDecodeBounds = true;
				final BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
				// A stream that does not decode leaves both sizes at 0, as does any IOException.
				final Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
				if (bitmap != null)
				{
					this.imageWidth = bitmap.getWidth();
					this.imageHeight = bitmap.getHeight();
				}
				bufferedInputStream.close();
			}
			catch (IOException e)
			{
			}
			return null;
		}

		protected void onPostExecute(final Void result)
		{
			super.onPostExecute(result);
			try
			{
				final ViewGroup.LayoutParams layoutParams = this.webView.getLayoutParams();
				// E.g. a 400 by 300 image on a 1080-pixel screen gets 300 * 1080 / 400 = 810. A
				// width of 0 makes the division throw, which the catch below absorbs, leaving the
				// WebView as it was.
				final int displayWidth = Utils.getScreenWidth(BoastNewDetailActivity.this);
				Utils.logDebug("DisplayWidth : " + displayWidth);
				Utils.logDebug("imageWIdth : " + this.imageWidth);
				// scale the height so the GIF fills the screen width
				layoutParams.height = this.imageHeight * displayWidth / this.imageWidth;
				// A non-positive height skips the setup so the WebView is not loaded at zero size.
				if (layoutParams.height > 0)
				{
					this.webView.setLayoutParams(layoutParams);

					this.webView.clearCache(true);
					this.webView.setWebViewClient(new BoastNewDetailActivity.WebClient());
					this.webView.setWebChromeClient(new WebChromeClient());
					final WebSettings settings = this.webView.getSettings();
					settings.setJavaScriptEnabled(false);
					settings.setBuiltInZoomControls(true);
					settings.setSupportZoom(false);
					// Cache mode 2 is LOAD_NO_CACHE; together with clearCache the image is fetched
					// afresh.
					settings.setCacheMode(2);
					settings.setAllowFileAccess(false);
					settings.setDomStorageEnabled(true);
					settings.setPluginState(WebSettings.PluginState.ON);
					settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
					if (Build.VERSION.SDK_INT >= 16)
					{
						settings.setAllowUniversalAccessFromFileURLs(false);
						settings.setAllowFileAccessFromFileURLs(false);
					}

					if (Build.VERSION.SDK_INT >= 19)
						this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					else
						this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

					// The URL is HTML-escaped before going into the src attribute, and the image
					// fills the page at 100% width and height.
					this.webView.loadDataWithBaseURL(null, new StringBuffer("<HTML>").append("<HEAD>").append("</HEAD>").append("<BODY  style='margin: 0; padding: 0'>")
							.append("<img width=\"100%\" height=\"100%\" src=\"" + TextUtils.htmlEncode(this.imageUrl) + "\">").append("</BODY>").append("</HTML>").toString(), "text/html", "utf-8", (String) null);
				}
			}
			catch (Exception e)
			{
			}
		}

		protected void onPreExecute()
		{
			super.onPreExecute();
		}
	}

	/**
	 * Shows the post's content blocks, text or image, in contentList order. The row kind comes
	 * from each item's type: textType gets a text row, anything else an image row.
	 */
	public class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		protected class TextHolder extends RecyclerView.ViewHolder
		{
			@BindView(R.id.text)
			public TextView textTV;

			public TextHolder(final View view)
			{
				super(view);
				ButterKnife.bind(this, view);
			}
		}

		public class ImageHolder extends RecyclerView.ViewHolder
		{
			@BindView(R.id.image)
			public ImageView imageIV;
			@BindView(R.id.mainLayout)
			public LinearLayout mainLayout;
			@BindView(R.id.webLayout)
			public WebView webLayout;

			public ImageHolder(final View view)
			{
				super(view);
				ButterKnife.bind(this, view);
				// Tapping an image row opens the full-screen viewer with that row's address.
				view.setOnClickListener(new OnClickListener()
				{
					public void onClick(final View view)
					{
						final Intent intent = new Intent(BoastNewDetailActivity.this, TouchImageViewActivity.class);
						intent.putExtra("image", contentList.get(ImageHolder.this.getPosition()).text);
						BoastNewDetailActivity.this.startActivity(intent);
					}
				});
			}
		}

		public int getItemCount()
		{
			return BoastNewDetailActivity.this.contentList.size();
		}

		public int getItemViewType(final int position)
		{
			return BoastNewDetailActivity.this.contentList.get(position).type;
		}

		public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
		{
			// Text rows show the text; the first URL found in it is logged and nothing else is
			// done with it.
			if (viewHolder instanceof TextHolder)
			{
				((TextHolder) viewHolder).textTV.setText(BoastNewDetailActivity.this.contentList.get(position).text);
				List<String> urls = Utils.extractUrls(BoastNewDetailActivity.this.contentList.get(position).text);
				if (urls != null && urls.size() > 0)
					Utils.logDebug("link!! = " + urls.get(0));
			}
			else
			{
				ImageHolder imageHolder = (ImageHolder) viewHolder;
				// Addresses ending in gif go to a WebView through GifImageLoad; others load with
				// Glide into the ImageView with full disk caching.
				if (BoastNewDetailActivity.this.contentList.get(position).text.endsWith("gif"))
				{
					imageHolder.webLayout.setVisibility(View.VISIBLE);
					BoastNewDetailActivity.this.new GifImageLoad().execute(new BoastNewDetailActivity.GifView[]{BoastNewDetailActivity.this.new GifView(BoastNewDetailActivity.this.contentList.get(position).text, imageHolder.webLayout)});
				}
				else
					Glide.with(BoastNewDetailActivity.this.getApplicationContext()).load(BoastNewDetailActivity.this.contentList.get(position).text).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHolder.imageIV);
			}
		}

		public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType)
		{
			// The inflater is shared with the comment adapter and created by whichever adapter
			// inflates first.
			if (BoastNewDetailActivity.this.inflater == null)
				BoastNewDetailActivity.this.inflater = (LayoutInflater) BoastNewDetailActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

			if (viewType == BoastNewDetailActivity.this.textType)
			{
				final View textView = BoastNewDetailActivity.this.inflater.inflate(R.layout.row_just_text, null);
				return new TextHolder(textView);
			}

			final View imageView = BoastNewDetailActivity.this.inflater.inflate(R.layout.row_just_image, null);
			return new ImageHolder(imageView);
		}
	}

	/**
	 * Shows commentList; a null entry gets a progress row and every other entry a comment row.
	 */
	protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		@Override
		public int getItemCount()
		{
			return commentList.size();
		}

		@Override
		public int getItemViewType(final int position)
		{
			return (commentList.get(position) == null) ? 0 : 1;
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position)
		{
			Utils.logDebug("Posiution = " + position + "   Size = " + commentList.size());

			if (position == commentList.size())
			{
				Utils.logDebug("로딩합세");
			}
			if (vh instanceof BoastNewDetailActivity.ListAdapter.ViewHolder)
			{
				final BoastNewDetailActivity.ListAdapter.ViewHolder viewHolder = (BoastNewDetailActivity.ListAdapter.ViewHolder) vh;
				final CommentVO commentVO = commentList.get(position);
				// shown 1 is a visible comment with its attached image; any other value still
				// shows text, writer and profile but always hides the image and ignores taps.
				if (commentVO.shown == 1)
				{
					Utils.logDebug("Date = " + commentVO.date);
					viewHolder.dateTV.setText(commentVO.date);
					viewHolder.writerTV.setText(commentVO.nick);
					// A positive reNo marks a reply: the reply layouts appear and the nickname it
					// answers is shown after a prefix.
					if (commentVO.reNo > 0)
					{
						viewHolder.mReLayout.setVisibility(View.VISIBLE);
						viewHolder.mReNickLayout.setVisibility(View.VISIBLE);
						viewHolder.mReNickTV.setText("ㄴ" + commentVO.reNick);
						viewHolder.mReProfileLayout.setVisibility(View.VISIBLE);
					}
					else
					{
						viewHolder.mReLayout.setVisibility(View.GONE);
						viewHolder.mReNickLayout.setVisibility(View.GONE);
						viewHolder.mReProfileLayout.setVisibility(View.GONE);
					}
					viewHolder.titleTV.setText(commentVO.content);
					viewHolder.writerLayout.setVisibility(View.VISIBLE);
					// Only the literal null hides the image; an empty address still shows the
					// view.
					if (!commentVO.image.equals("null"))
					{
						viewHolder.imageIV.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(commentVO.image, viewHolder.imageIV, AppApplication.plainImageOptions);
					}
					else { viewHolder.imageIV.setVisibility(View.GONE); }

					if (!commentVO.profileImage.equals("null"))
					{
						viewHolder.profileIV.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(commentVO.profileImage, viewHolder.profileIV, AppApplication.roundedProfileOptions);
					}
					else
					{
						// A literal null profile keeps the view visible and loads an empty
						// address, leaving the rounded display options to decide what appears.
						ImageLoader.getInstance().displayImage("", viewHolder.profileIV, AppApplication.roundedProfileOptions);
						viewHolder.profileIV.setVisibility(View.VISIBLE);
					}

					Utils.displayLevelBadge(commentVO.level, viewHolder.levelIV);
					// The badge is squared to the writer name's layout height.
					viewHolder.levelIV.getLayoutParams().width = viewHolder.writerTV.getLayoutParams().height;
					viewHolder.levelIV.getLayoutParams().height = viewHolder.writerTV.getLayoutParams().height;
				}
				else
				{
					viewHolder.dateTV.setText(commentVO.date);
					viewHolder.titleTV.setText(commentVO.content);
					viewHolder.writerTV.setText(commentVO.nick);
					viewHolder.writerLayout.setVisibility(View.VISIBLE);
					viewHolder.mReNickLayout.setVisibility(View.GONE);
					if (commentVO.reNo > 0)
					{
						viewHolder.mReLayout.setVisibility(View.VISIBLE);
						viewHolder.mReNickLayout.setVisibility(View.VISIBLE);
						viewHolder.mReNickTV.setText("ㄴ" + commentVO.reNick);
						viewHolder.mReProfileLayout.setVisibility(View.VISIBLE);
					}
					else
					{
						viewHolder.mReLayout.setVisibility(View.GONE);
						viewHolder.mReNickLayout.setVisibility(View.GONE);
						viewHolder.mReProfileLayout.setVisibility(View.GONE);
					}
					viewHolder.profileIV.setVisibility(View.VISIBLE);
					viewHolder.imageIV.setVisibility(View.GONE);
					if (!commentVO.profileImage.equals("null"))
					{
						viewHolder.profileIV.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(commentVO.profileImage, viewHolder.profileIV, AppApplication.roundedProfileOptions);
					}
					else
					{
						ImageLoader.getInstance().displayImage("", viewHolder.profileIV, AppApplication.roundedProfileOptions);
						viewHolder.profileIV.setVisibility(View.VISIBLE);
					}

					Utils.displayLevelBadge(commentVO.level, viewHolder.levelIV);
					viewHolder.levelIV.getLayoutParams().width = viewHolder.writerTV.getLayoutParams().height;
					viewHolder.levelIV.getLayoutParams().height = viewHolder.writerTV.getLayoutParams().height;
				}
			}
		}

		public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType)
		{
			if (inflater == null)
			{
				getApplicationContext();
				inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			}

			// View type 1 inflates a comment row; type 0 inflates the progress row at full width.
			if (viewType == 1)
			{
				final View commentView = BoastNewDetailActivity.this.inflater.inflate(R.layout.row_comment, null);
				return new ViewHolder(commentView);
			}

			final View progressView = BoastNewDetailActivity.this.inflater.inflate(R.layout.progress_item, null);

			progressView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			final ProgressViewHolder progressViewHolder = new ProgressViewHolder(progressView);
			return progressViewHolder;
		}

		public class ProgressViewHolder extends RecyclerView.ViewHolder
		{
			public ProgressViewHolder(final View view)
			{
				super(view);
			}
		}

		/**
		 * Binds one comment row and routes taps: the row opens the edit or delete choice or the
		 * reply dialog, the image opens the full-screen viewer, and the profile picture opens the
		 * member popup for that nickname.
		 */
		protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
		{
			@BindView(R.id.date)
			public TextView dateTV;
			@BindView(R.id.image)
			public ImageView imageIV;
			@BindView(R.id.level)
			public ImageView levelIV;
			@BindView(R.id.reLayout)
			public LinearLayout mReLayout;
			@BindView(R.id.reNickLayout)
			public LinearLayout mReNickLayout;
			@BindView(R.id.reNick)
			public TextView mReNickTV;
			@BindView(R.id.reProfileLayout)
			public LinearLayout mReProfileLayout;
			@BindView(R.id.profile)
			public ImageView profileIV;
			@BindView(R.id.title)
			public TextView titleTV;
			@BindView(R.id.writeLayout)
			public LinearLayout writerLayout;
			@BindView(R.id.writer)
			public TextView writerTV;

			public ViewHolder(final View view)
			{
				super(view);
				ButterKnife.bind(this, view);
				view.setOnClickListener(this);

				// The attached image is a square of screen width / 2.5, e.g. 432 pixels on a
				// 1080-pixel screen.
				this.imageIV.getLayoutParams().width = (int) (Utils.getScreenWidth(BoastNewDetailActivity.this.getApplication()) / 2.5);
				this.imageIV.getLayoutParams().height = (int) (Utils.getScreenWidth(BoastNewDetailActivity.this.getApplication()) / 2.5);
				this.imageIV.setOnClickListener(new OnClickListener()
				{
					public void onClick(final View view)
					{
						final Intent intent = new Intent(BoastNewDetailActivity.this, TouchImageViewActivity.class);
						intent.putExtra("image", commentList.get(ViewHolder.this.getPosition()).image);
						BoastNewDetailActivity.this.startActivity(intent);
					}
				});
				this.profileIV.setOnClickListener(new OnClickListener()
				{
					public void onClick(final View view)
					{
						final int position = ViewHolder.this.getPosition();
						final CommentVO commentVO = commentList.get(position);
						if (profileDialog == null)
						{
							profileDialog = new ProfileDialog(BoastNewDetailActivity.this, R.style.PopupDialog);
						}
						profileDialog.show();
						profileDialog.searchMember(commentVO.nick);
					}
				});
			}

			/**
			 * Only signed-in users and comments with shown 1 respond. The comment's number, text
			 * and position are saved first, since the edit, delete and reply handlers read them.
			 * The comment's own writer, compared as a decimal string with the user number, gets
			 * the edit or delete choice; anyone else gets an emptied reply dialog.
			 */
			public void onClick(final View view)
			{
				if (Utils.isLoggedIn())
				{
					int position = this.getPosition();
					int writerNo = commentList.get(position).memberNo; // 작성자
					if (commentList.get(position).shown == 1)
					{
						selectedCommentNo = commentList.get(position).no; // 현재 코멘트의 글번호
						Utils.logDebug("댓글 수정, 대댓글, 삭제 진행 전 해당 코멘트 = " + selectedCommentNo);
						selectedCommentText = commentList.get(position).content;
						selectedPosition = position;
						if (Integer.toString(writerNo).equals(AppApplication.getUserNo())) // 수정 or 삭제
						{
							Utils.logDebug("내 댓글임 수정 및 삭제만 진행함");
							commentModeDialog.show();
						}
						else // 대댓글
						{
							Utils.logDebug("대댓글을 시작한다.");
							replyET.setText("");
							replyDialog.show();
						}
					}
				}
			}
		}
	}

	/**
	 * Pairs an image address with the WebView that GifImageLoad sizes and fills.
	 */
	private class GifView
	{
		public String url;
		public WebView webView;

		public GifView(final String url, final WebView webView)
		{
			this.url = url;
			this.webView = webView;
		}
	}
}
