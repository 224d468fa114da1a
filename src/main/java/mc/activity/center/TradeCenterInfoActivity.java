/*
 * Shows one shelter adoption listing on a four-page tabbed screen and runs the actions around it:
 * favorites, chat and adoption requests, dialing the shelter, sharing, and the owner's complete,
 * bump and delete commands. onCreate builds the pager first, then posts the info request, then
 * builds the dialogs. The info response fills tradeVO and centerVO and pushes them into the page
 * fragments that the adapter already holds. Posting, editing, replying to and deleting comments
 * all go through commentFragment. commentImageTarget, tempImageUri and commentImagePath carry a
 * picked and cropped image from onActivityResult to whichever comment input asked for it.
 */
package mc.activity.center;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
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

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseFragmentActivity;
import mc.activity.MyInfoActivity;
import mc.activity.chat.ChatActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.trade.TradeCDCenterInfoFragment;
import mc.fragment.trade.TradeCenterMapFragment;
import mc.fragment.trade.TradeCommentFragment;
import mc.fragment.trade.TradeContentFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnCommentListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.view.ShareDialog;
import mc.vo.CenterVO;
import mc.vo.CommentVO;
import mc.vo.TradeVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the login listener so the LoginDialog built in onResume can report back, though both
 * callbacks are empty.
 */
public class TradeCenterInfoActivity extends BaseFragmentActivity implements OnLoginListener {


	@BindView(R.id.setting)
	protected ImageButton mSettingIB;
	@BindView(R.id.title)
	protected TextView mTitleTV;

	@BindView(R.id.titleMain)
	protected ImageView mMainIV;
	@BindView(R.id.middleTitle)
	protected TextView mMainNameTV;
	@BindView(R.id.lastTitle)
	protected TextView mMainSexTV;

	@BindView(R.id.placeTitle)
	protected TextView mMainRaceTV;
	@BindView(R.id.neuterTitle)
	protected TextView mMainAgeTV;
	@BindView(R.id.extraTitle)
	protected TextView mMainPriceTV;

	@BindView(R.id.tabs)
	protected TabLayout mTabLayout;
	@BindView(R.id.pager)
	protected ViewPager mViewPager;

	@BindView(R.id.bottom_layout)
	protected LinearLayout mBottomLayout;
	@BindView(R.id.favorite_n)
	protected ImageButton mFavoriteN;
	@BindView(R.id.favorite_p)
	protected ImageButton mFavoriteP;

	@BindView(R.id.comment)
	protected EditText mCommentET;
	@BindView(R.id.commentRegi)
	protected ImageView mCommentIV;
	@BindView(R.id.commentImage)
	protected ImageView mImageIV;

	@BindView(R.id.commentLayout)
	protected LinearLayout mCommentLayout;
	@BindView(R.id.dataLayout)
	protected LinearLayout mDataLayout;
	@BindView(R.id.safeCheck)
	protected LinearLayout mSafeLayout;
	@BindView(R.id.safeText)
	protected TextView mSafeTextTV;
	@BindView(R.id.commentImageLayout)
	protected FrameLayout mCommentImageLayout;

	private LoginDialog loginDialog;
	private ShareDialog shareDialog;
	/**
	 * Each of these dialogs is built once in initDialogs and then reused by show and dismiss, so
	 * anything that calls show before initDialogs has run would find null.
	 */
	private Dialog newCommentDialog, modifyCommentDialog, imageDialog, progressDialog, tradeSettingDialog, deleteConfirmDialog, commentModeDialog;
	private EditText newCommentET, modifyCommentET, replyET;
	private ImageView modifyCommentImage, fullImageView, modifyCommentImageRemove;
	private ImageView newCommentImage, newCommentImageRemove;
	private FrameLayout newCommentImageLayout, modifyCommentImageLayout;
	/**
	 * Created in setupViewPager. The info response reaches the page fragments through its
	 * instantiateItem, so the adapter must exist before the first response arrives.
	 */
	private ViewPagerAdpater pagerAdapter;
	/**
	 * Assigned only in the adapter's getItem for the comment page. Every comment submission in
	 * this class goes through it.
	 */
	private TradeCommentFragment commentFragment;
	/**
	 * Its size is the adapter's page count, and its order matches the positions handled in getItem
	 * and onPageSelected.
	 */
	private ArrayList<String> tabTitles = new ArrayList<>();
	private LayoutInflater inflater;
	/**
	 * commentImageTarget says which input an image is picked for: 0 is the comment bar under the
	 * comment page, 1 is the edit dialog and 2 is the reply dialog. commentId holds the id of the
	 * comment last tapped, which is used as the parent for replies and as the target for edits and
	 * deletes.
	 */
	private int tradeId = 0, targetMemberId = 0, commentImageTarget = 0, commentId = 0, commentPosition;
	/**
	 * Each flag blocks a second request of its kind while one is still in flight. Every response
	 * path of the matching request clears it again.
	 */
	private boolean loadingFlag = false, favoriteRequestInProgress = false, authBusy = false;
	/**
	 * Null until the info response brings a non-empty content array. The content page fragment
	 * made before that gets null.
	 */
	private JSONArray contentArray;
	/**
	 * Read from the launching intent's type extra and passed to the share dialog together with
	 * tradeId.
	 */
	private int tradeType = 0;

	/**
	 * shareText is set by the info response and sent to the share dialog. modifyCommentText is the
	 * tapped comment's text, copied into the edit dialog.
	 */
	private String shareText = "", modifyCommentText = "";
	private String shareImageUrl = "";
	/**
	 * Both stay null until the info response parses. Pages created earlier receive null and are
	 * filled later through fillViews and updateCenter.
	 */
	private TradeVO tradeVO;
	private CenterVO centerVO;

	private Dialog buyAskDialog, phoneAuthDialog;
	private CheckBox buyAskCheck;

	/**
	 * Points at the image file to attach to the next comment: the camera output while cropping
	 * runs, then the crop result. It is reset to null when a crop fails or is cancelled and when
	 * an image is cleared.
	 */
	private Uri tempImageUri;


	/**
	 * These codes tell onActivityResult which screen returned. Crop results arrive under the
	 * cropper library's own request code.
	 */
	private int cameraRequestCode = 100;
	private int albumRequestCode = 101;
	private int cropRequestCode = 102;

	private Dialog photoSelectDialog, replyDialog;

	/**
	 * Opens the in-app photo picker limited to a single photo. Its chosen path comes back in the
	 * photo extra under albumRequestCode.
	 */
	private void openAlbum() {
		Intent intent = new Intent(this, PhotoActivity.class);
		intent.putExtra("max", 1);
		startActivityForResult(intent, albumRequestCode);
	}

	/**
	 * Makes sure the directory exists so the camera app can write the file. The photo always goes
	 * to the same fixed temp file, and its URI is kept in tempImageUri so the result handler knows
	 * where the capture landed.
	 */
	private void openCamera() {
		File destDir = new File(Constants.boastDir);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		String fileName = "/TEMP_IMAGE_COMMENT.cdh";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File tempFile = new File(Constants.boastDir, fileName);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		tempImageUri = Uri.fromFile(tempFile);
		startActivityForResult(intent, cameraRequestCode);
	}

	/**
	 * Asks the server whether this trade can be joined with the given type. Only when loadingFlag
	 * is clear does a request go out, and every callback resets the flag. On result 100, a
	 * returned type of 0 opens the chat screen and any other type opens the adoption agreement
	 * dialog. Result 102 and all other results only show a toast.
	 */
	private void requestJoinPossible(final int joinType) {

		if (!loadingFlag) {
			setLoading(true);
			final RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("td", tradeId);
			params.put("t", joinType);

			String url = "https://adoption-server.example:40398/td/possible";
			HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
					super.onFailure(statusCode, headers, e, response);
					setLoading(false);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					setLoading(false);
					// Skips the UI work when the bound view is null.
					if (mFavoriteN != null) {
						int result = response.optInt("result", 0);
						int type = response.optInt("t", 0);
						if (result == 100) {
							// The t field in the response, not the joinType that was sent, decides
							// between chat and the agreement dialog.
							if (type == 0) {
								Intent intent = new Intent(TradeCenterInfoActivity.this, ChatActivity.class);
								intent.putExtra("trade", tradeId);
								intent.putExtra("targetMb", targetMemberId);
								intent.putExtra("first", 1);
								intent.putExtra("title", mTitleTV.getText().toString());
								startActivity(intent);
							} else {

								// The checkbox is unchecked each time the dialog opens, so the
								// user has to agree again on every attempt. If the dialog doesn't
								// exist yet, initDialogs builds it, along with all the other
								// dialogs, first.
								if(buyAskDialog != null){
									buyAskDialog.show();
									buyAskCheck.setChecked(false);
								}else{
									initDialogs();
									buyAskDialog.show();
									buyAskCheck.setChecked(false);
								}
							}
						} else if (result == 102) {
							Toast.makeText(getApplicationContext(), "이미 입양을 신청했습니다.", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(getApplicationContext(), "이미 분양 중, 완료가 된 게시글입니다.", Toast.LENGTH_LONG).show();
						}
					}
				}

				// This failure overload also treats the error as an auth problem and hands it to
				// AppApplication.
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
					super.onFailure(statusCode, headers, responseString, e);
					setLoading(false);
					AppApplication.onAuthError(getApplicationContext());
				}
			});
		}
	}

	/**
	 * Builds every dialog of the screen and wires its buttons. onCreate calls it once after
	 * loadTradeInfo. It can be called again from requestJoinPossible, and a second call rebuilds
	 * all dialogs and their fields.
	 */
	private void initDialogs() {
		progressDialog = Utils.createLoadingDialog(this);

		buyAskDialog = new Dialog(this, R.style.PopupDialog);
		buyAskDialog.setContentView(R.layout.dialog_buy_ask);
		// The agreement dialog can't be dismissed by back or an outside tap. The user must close
		// it or confirm it.
		buyAskDialog.setCancelable(false);
		buyAskCheck = buyAskDialog.findViewById(R.id.accessCheck);
		buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buyAskDialog.dismiss();
			}
		});
		buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// requestJoin is sent only when the agreement box is ticked. Otherwise a toast is
				// shown and the dialog stays open.
				if (buyAskCheck.isChecked()) {
					requestJoin();
				} else {
					Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 입양 신청이 가능합니다.", Toast.LENGTH_LONG).show();
				}
			}
		});
		phoneAuthDialog = Utils.createAuthPhoneDialog(this, "문의 및 입양신청은 휴대폰 인증이 필요합니다.");
		phoneAuthDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneAuthDialog.dismiss();
			}
		});
		// Sends the user to the profile screen, where the phone check is done. The dialog is
		// dismissed first so it isn't left over the screen on return.
		phoneAuthDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneAuthDialog.dismiss();
				startActivity(new Intent(TradeCenterInfoActivity.this, MyInfoActivity.class));
			}
		});

		// Reuses a shared settings layout for the listing owner: the modify row and its divider
		// are hidden, and the update and complete rows are shown.
		tradeSettingDialog = new Dialog(this, R.style.PopupDialog);
		tradeSettingDialog.setContentView(R.layout.dialog_boast_setting);
		tradeSettingDialog.findViewById(R.id.modifyLayout).setVisibility(View.GONE);
		tradeSettingDialog.findViewById(R.id.line).setVisibility(View.GONE);
		tradeSettingDialog.findViewById(R.id.updateBaseLayout).setVisibility(View.VISIBLE);
		tradeSettingDialog.findViewById(R.id.completeBaseLayout).setVisibility(View.VISIBLE);

		tradeSettingDialog.findViewById(R.id.completeLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tradeSettingDialog.dismiss();
				requestCpUpdate();
			}
		});

		tradeSettingDialog.findViewById(R.id.updateLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tradeSettingDialog.dismiss();
				requestTimeUpdate();
			}
		});

		// Deletion takes two taps. This one only opens the confirm dialog, and the confirm
		// dialog's ok starts the request.
		tradeSettingDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tradeSettingDialog.dismiss();
				deleteConfirmDialog.show();
			}
		});
		tradeSettingDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tradeSettingDialog.dismiss();
			}
		});

		deleteConfirmDialog = new Dialog(this, R.style.PopupDialog);
		deleteConfirmDialog.setContentView(R.layout.dialog_text_notice);
		((TextView) deleteConfirmDialog.findViewById(R.id.text)).setText("정말로 삭제하시겠습니까?");
		deleteConfirmDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
		deleteConfirmDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteConfirmDialog.dismiss();
			}
		});
		deleteConfirmDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The progress dialog is shown here, and requestRemoveTrade shows it again.
				deleteConfirmDialog.dismiss();
				progressDialog.show();
				requestRemoveTrade();
			}
		});

		shareDialog = new ShareDialog(this, R.style.PopupDialog);

		photoSelectDialog = Utils.createPhotoModeDialog(this);
		// On API 23 and up, the camera opens only if both the camera and storage-write permissions
		// are granted. Otherwise this tap only requests them, and the user has to tap again after
		// granting. Older versions grant these at install time.
		photoSelectDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= 23) {
					if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						openCamera();
					} else {
						requestPermissions(new String[] { Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
					}
				} else {
					openCamera();
				}
			}
		});

		// The album path checks the same two permissions as the camera path before opening the
		// picker.
		photoSelectDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= 23) {
					if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						openAlbum();
					} else {
						requestPermissions(new String[] { Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
					}
				} else {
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

		newCommentDialog = new Dialog(TradeCenterInfoActivity.this, R.style.PopupDialog);
		newCommentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		newCommentDialog.setContentView(R.layout.dialog_comment_regi);
		newCommentET = newCommentDialog.findViewById(R.id.comment);

		newCommentDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newCommentDialog.dismiss();
			}
		});
		// The text is checked for emptiness, and the dialog closes only when there is some.
		newCommentDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String comment = newCommentET.getText().toString();
				if (comment != null && !comment.equals("")) {
					newCommentDialog.dismiss();
				} else {
					Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
				}
			}
		});

		// The reply dialog reuses the comment entry layout. Its image views are bound to the
		// newComment fields below, which commentImageTarget 2 refers to.
		replyDialog = new Dialog(TradeCenterInfoActivity.this, R.style.PopupDialog);
		replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		replyDialog.setContentView(R.layout.dialog_comment_regi);
		replyET = replyDialog.findViewById(R.id.comment);

		replyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				replyDialog.dismiss();
			}
		});
		replyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String comment = replyET.getText().toString();
				if (comment != null && !comment.equals("")) {
					// Mode 0 with commentId as the last argument sends the reply under the tapped
					// comment, along with any image chosen for target 2. clearCommentImage(2) then
					// drops the temp file and the preview.
					commentFragment.submitComment(0, comment, commentImageTarget, commentImagePath, tempImageUri, commentId);
					replyDialog.dismiss();
					clearCommentImage(2);
				} else {
					Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
				}
			}
		});
		newCommentImage = replyDialog.findViewById(R.id.commentImage);
		newCommentImageRemove = replyDialog.findViewById(R.id.commentImageRemove);
		newCommentImageLayout = replyDialog.findViewById(R.id.commentImageLayout);
		// Sets target 2 before opening the album so that the crop result in onActivityResult is
		// shown in the reply dialog's preview.
		replyDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentImageTarget = 2;
				if (Build.VERSION.SDK_INT >= 23) {
					if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						openAlbum();
					} else {
						requestPermissions(new String[] { Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
					}
				} else {
					openAlbum();
				}
			}
		});
		// Clears the path, blanks the preview and hides the image area. clearCommentImage(2) also
		// resets tempImageUri and deletes the temp file, so no image goes with the reply.
		replyDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.logDebug("리댓글 이미지를 삭제합니다.");
				commentImagePath = "";
				ImageLoader.getInstance().displayImage("", newCommentImage, AppApplication.plainImageOptions);
				newCommentImageLayout.setVisibility(View.GONE);
				clearCommentImage(2);
			}
		});

		// Same entry layout as the reply dialog, but with the ok label changed. Its image views
		// are the ones commentImageTarget 1 refers to.
		modifyCommentDialog = new Dialog(TradeCenterInfoActivity.this, R.style.PopupDialog);
		modifyCommentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		modifyCommentDialog.setContentView(R.layout.dialog_comment_regi);

		((Button) modifyCommentDialog.findViewById(R.id.ok)).setText("댓글 수정");
		modifyCommentET = modifyCommentDialog.findViewById(R.id.comment);

		modifyCommentDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				modifyCommentDialog.dismiss();
			}
		});
		modifyCommentDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String comment = modifyCommentET.getText().toString();
				if (comment != null && !comment.equals("")) {
					// Mode 1 edits the comment in commentId. commentImagePath still holds the old
					// image URL if nothing changed, is empty if the image was removed, and is
					// empty alongside a new tempImageUri if the image was replaced.
					commentFragment.submitComment(1, comment, commentImageTarget, commentImagePath, tempImageUri, commentId);
					commentImagePath = "";
					modifyCommentDialog.dismiss();
					// The reply dialog is also dismissed here, because the edit flow can be
					// reached while it is showing.
					replyDialog.dismiss();
				} else {
					Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
				}
			}
		});

		modifyCommentImage = modifyCommentDialog.findViewById(R.id.commentImage);
		modifyCommentImageRemove = modifyCommentDialog.findViewById(R.id.commentImageRemove);
		modifyCommentImageLayout = modifyCommentDialog.findViewById(R.id.commentImageLayout);
		// Target 1 sends the crop result to this dialog's preview.
		modifyCommentDialog.findViewById(R.id.commentPhoto).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentImageTarget = 1;
				if (Build.VERSION.SDK_INT >= 23) {
					if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						openAlbum();
					} else {
						requestPermissions(new String[] { Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
					}
				} else {
					openAlbum();
				}
			}
		});
		// Clearing both image caches as well ensures that a later image written to the same temp
		// file path isn't shown from the cache.
		modifyCommentDialog.findViewById(R.id.commentImageRemove).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentImagePath = "";
				ImageLoader.getInstance().displayImage("", modifyCommentImage, AppApplication.plainImageOptions);
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();
				modifyCommentImageLayout.setVisibility(View.GONE);
				clearCommentImage(1);
			}
		});

		commentModeDialog = new Dialog(TradeCenterInfoActivity.this, R.style.PopupDialog);
		commentModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		commentModeDialog.setContentView(R.layout.dialog_comment_mode);

		// Opens the edit dialog only when a comment was stored by onCommentSelected. If
		// selectedComment is null, the mode dialog just closes.
		commentModeDialog.findViewById(R.id.modifyLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentModeDialog.dismiss();
				// Pre-fills the edit dialog from the tapped comment. An empty image or the literal
				// string "null" counts as no image. Otherwise its URL becomes commentImagePath, so
				// submitting unchanged keeps the existing image.
				modifyCommentET.setText(modifyCommentText);
				if (selectedComment != null) {
					CommentVO vo = selectedComment;
					if (!vo.image.equals("") && !vo.image.equals("null")) {
						ImageLoader.getInstance().displayImage(vo.image, modifyCommentImage, AppApplication.plainImageOptions);
						modifyCommentImageLayout.setVisibility(View.VISIBLE);
						commentImagePath = vo.image;
					} else {
						modifyCommentImageLayout.setVisibility(View.GONE);
						commentImagePath = "";
					}
					modifyCommentDialog.show();
				}
			}
		});
		commentModeDialog.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mode 2 deletes the comment in commentId. Empty text, target 0, an empty path and
				// a null URI go with it, since a deletion carries no content.
				commentFragment.submitComment(2, "", 0, "", null, commentId);
				replyDialog.dismiss();
				commentModeDialog.dismiss();
			}
		});
		commentModeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentModeDialog.dismiss();
			}
		});


		// A full-screen image viewer: the window's layout params are set to MATCH_PARENT in both
		// directions after the content view is set.
		imageDialog = new Dialog(TradeCenterInfoActivity.this, R.style.PopupDialog);
		imageDialog.setContentView(R.layout.dialog_image);
		WindowManager.LayoutParams params = imageDialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		imageDialog.getWindow().setAttributes(params);
		fullImageView = imageDialog.findViewById(R.id.image);
		imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imageDialog.dismiss();
			}
		});

	}

	/**
	 * Reports the dialed shelter's phone, name and address to the server. Nothing in the UI
	 * depends on the response, and success does nothing.
	 */
	private void requestCenterCall() {
		final RequestParams params = new RequestParams();
		params.put("centerCall", centerVO.tell);
		params.put("centerName", centerVO.name);
		params.put("centerAddr", centerVO.addr);

		String url = "https://adoption-server.example:40398/td/centerCall";
		HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
				super.onFailure(statusCode, headers, e, response);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
				super.onFailure(statusCode, headers, responseString, e);
			}
		});
	}

	/**
	 * Marks the trade as complete. It runs only after initDialogs has created the progress dialog,
	 * and the server's msg text is shown as the result.
	 */
	private void requestCpUpdate() {
		if (progressDialog != null) {
			progressDialog.show();
			final RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("td", tradeId);

			String url = "https://adoption-server.example:40398/td/tradeCpUpdate";
			HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
					super.onFailure(statusCode, headers, e, response);
					progressDialog.dismiss();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					String msg = response.optString("msg", "");
					Utils.showToast(getApplicationContext(), msg);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
					super.onFailure(statusCode, headers, responseString, e);
					progressDialog.dismiss();
					AppApplication.onAuthError(getApplicationContext());
				}
			});
		}
	}

	/**
	 * Loads the listing and spreads it over the screen. Logged-in users get the authenticated
	 * endpoint. A missing or empty content array leaves the content page as it is, but any JSON
	 * error in the info part shows a toast and closes the activity. On success the data layout,
	 * hidden in onCreate, is shown.
	 */
	private void loadTradeInfo() {
		final RequestParams params = new RequestParams();
		params.put("no", AppApplication.getUserNo());
		params.put("token", AppApplication.getToken());
		params.put("td", tradeId);

		String url;
		if (Utils.isLoggedIn()) {
			url = "https://adoption-server.example:40398/td/getInfoAuth";
		} else {
			url = "https://adoption-server.example:40398/td/getInfo";
		}
		HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
				super.onFailure(statusCode, headers, e, response);
				Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				Utils.logDebug("Info Response = " + response.toString());
				// Skips the UI work when the bound view is null.
				if (mSettingIB != null) {
					try {
						JSONArray jaContent = response.getJSONArray("content");
						if (jaContent != null && jaContent.length() > 0) {
							contentArray = jaContent;
							// instantiateItem returns the fragment the pager holds for page 0, or
							// makes one through getItem. That way the content goes into the live
							// page instead of a new copy.
							TradeContentFragment contentFragment = (TradeContentFragment) pagerAdapter.instantiateItem(mViewPager, 0);
							contentFragment.addItems(contentArray);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					try {
						JSONObject joInfo = response.getJSONObject("info");
						targetMemberId = joInfo.optInt("tm", 0);
						// The server's tm member is compared as a string with the logged-in user
						// number. The owner gets the settings button. Anyone else gets the empty
						// or filled favorite button, chosen by the favorite flag.
						if (Integer.toString(targetMemberId).equals(AppApplication.getUserNo())) {
							mSettingIB.setVisibility(View.VISIBLE);
						} else {
							if (joInfo.optInt("favorite", 0) == 0) {
								mFavoriteN.setVisibility(View.VISIBLE);
							} else {
								mFavoriteP.setVisibility(View.VISIBLE);
							}
						}

						String image = Utils.sanitizeString(joInfo.optString("image", ""));
						ImageLoader.getInstance().displayImage(image, mImageIV, AppApplication.plainImageOptions);

						ViewGroup.LayoutParams imageLP = (ViewGroup.LayoutParams) mImageIV.getLayoutParams();
						int screenWidth = Utils.getScreenWidth(getApplicationContext());
						int imageWidth = screenWidth;
						// The header keeps a 1.3 to 1 width-to-height ratio at full screen width.
						// A 1080-pixel-wide screen gives 1080 / 1.3 = 830.7, truncated to 830
						// pixels high.
						int imageHeight = (int) (imageWidth / 1.3);
						imageLP.height = imageHeight;

						shareImageUrl = image;
						shareText = "따뜻한 손길을 기다리고 있습니다.";

						String other = Utils.sanitizeString(joInfo.optString("other", ""));
						// getJSONObject throws if updateDate is missing, which takes the catch
						// path and closes the screen.
						JSONObject joUpdate = joInfo.getJSONObject("updateDate");

						long updateTime = joUpdate.optLong("time", 0);
						SimpleDateFormat sf1 = new SimpleDateFormat("yyyy.MM.dd");
						SimpleDateFormat sf2 = new SimpleDateFormat("HH:mm");
						String today = sf1.format(new Date());
						String target = sf1.format(new Date(updateTime));
						String updateDate;
						// The update time is shown as HH:mm when it falls on the same calendar day
						// as now in the device's time zone, and as yyyy.MM.dd otherwise.
						if (today.equals(target)) {
							updateDate = sf2.format(updateTime);
						} else {
							updateDate = sf1.format(updateTime);
						}

						String race = Utils.sanitizeString(joInfo.optString("race", ""));
						int sex = joInfo.optInt("sex", 0);
						String weight = Utils.sanitizeString(joInfo.optString("weight", ""));
						int state = joInfo.optInt("state", 0);
						String title = Utils.sanitizeString(joInfo.optString("title", ""));
						String feature = Utils.sanitizeString(joInfo.optString("feature", ""));
						int price = joInfo.optInt("price", 0);
						String name = Utils.sanitizeString(joInfo.optString("name", ""));

						String vac = Utils.sanitizeString(joInfo.optString("vac", ""));
						String location = Utils.sanitizeString(joInfo.optString("location", ""));
						String age = Utils.sanitizeString(joInfo.optString("age", ""));
						int ageNum = joInfo.optInt("ageNum", 0);
						int neuter = joInfo.optInt("neuter", 0);

						tradeVO = new TradeVO();
						tradeVO.image = image;
						tradeVO.other = other;
						tradeVO.updateDate = updateDate;
						tradeVO.race = race;
						tradeVO.sex = sex;
						tradeVO.weight = weight;
						tradeVO.state = state;
						tradeVO.title = title;
						tradeVO.feature = feature;
						tradeVO.price = price;
						tradeVO.vac = vac;
						tradeVO.location = location;
						tradeVO.age = age;
						tradeVO.ageNum = ageNum;
						tradeVO.name = name;
						tradeVO.neuter = neuter;

						// Page 1 is the profile fragment. The parsed tradeVO fills its views in
						// place.
						TradeCDCenterInfoFragment infoFragment = (TradeCDCenterInfoFragment) pagerAdapter.instantiateItem(mViewPager, 1);
						infoFragment.fillViews(tradeVO);

						centerVO = new CenterVO();
						// A missing careName shows three question marks in place of the name. The
						// phone and address default to empty.
						centerVO.name = Utils.sanitizeString(joInfo.optString("careName", "???"));
						centerVO.tell = Utils.sanitizeString(joInfo.optString("careTel", ""));
						centerVO.addr = Utils.sanitizeString(joInfo.optString("careAddr", ""));

						// shareDialog is created in initDialogs, which runs in onCreate right
						// after this request is posted, so it exists once the response is handled.
						shareDialog.setShelterInfo(centerVO.name, tradeVO.location, centerVO.tell);

						TradeCenterMapFragment mapFragment = (TradeCenterMapFragment) pagerAdapter.instantiateItem(mViewPager, 2);
						mapFragment.updateCenter(centerVO);

						mDataLayout.setVisibility(View.VISIBLE);

					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "해당 게시글의 정보를 가져오지 못했습니다.", Toast.LENGTH_LONG).show();
						finish();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
				super.onFailure(statusCode, headers, responseString, e);
				AppApplication.onAuthError(getApplicationContext());
			}
		});
	}

	/**
	 * Deletes the listing after confirmation. tradeId 0 (no trade extra) and -1 are refused
	 * locally. Result 100 closes the screen, results 101 to 103 show their own toasts, and any
	 * other result only logs the response.
	 */
	private void requestRemoveTrade() {
		if (tradeId == 0 || tradeId == -1) {
			Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
		} else {
			final RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("td", tradeId);
			progressDialog.show();

			String url = "https://adoption-server.example:40398/td/requestRemoveTd";
			HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
					super.onFailure(statusCode, headers, e, response);
					progressDialog.dismiss();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					int result = response.optInt("result", 0);
					switch (result) {
						case 100:
							Toast.makeText(getApplicationContext(), "분양 게시글이 삭제되었습니다.", Toast.LENGTH_LONG).show();
							finish();
							break;
						case 101:
							Toast.makeText(getApplicationContext(), "잘못된 접근입니다.", Toast.LENGTH_LONG).show();
							break;
						case 102:
							Toast.makeText(getApplicationContext(), "거래전인 분양 게시글만 삭제를 할 수 있습니다.", Toast.LENGTH_LONG).show();
							break;
						case 103:
							Toast.makeText(getApplicationContext(), "삭제 중 문제가 발생했습니다.\n다시 시도해 주세요.", Toast.LENGTH_LONG).show();
							break;
					}
					Utils.logDebug("Remove Trade  = " + response.toString());
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
					super.onFailure(statusCode, headers, responseString, e);
					progressDialog.dismiss();
					AppApplication.onAuthError(getApplicationContext());
				}
			});
		}
	}

	/**
	 * Moves the listing's update time forward. It is built like requestCpUpdate: it needs the
	 * progress dialog and shows the server's msg text.
	 */
	private void requestTimeUpdate() {
		if (progressDialog != null) {
			progressDialog.show();
			final RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("td", tradeId);

			String url = "https://adoption-server.example:40398/td/tradeTimeUpdate";
			HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
					super.onFailure(statusCode, headers, e, response);
					progressDialog.dismiss();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					String msg = response.optString("msg", "");
					Utils.showToast(getApplicationContext(), msg);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
					super.onFailure(statusCode, headers, responseString, e);
					progressDialog.dismiss();
					AppApplication.onAuthError(getApplicationContext());
				}
			});
		}
	}

	/**
	 * Sends the adoption request once the agreement box is ticked. tradeId 0 means the trade extra
	 * was missing, so a toast asks the user to re-enter the screen. Only result 100 closes the
	 * agreement dialog. Results 102 and others leave it open with a toast.
	 */
	private void requestJoin() {
		if (tradeId == 0) {
			Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n이전 화면으로 나갔다가 다시 들어와서 신청해 주세요.", Toast.LENGTH_LONG).show();
		} else {
			final RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("td", tradeId);
			progressDialog.show();

			String url = "https://adoption-server.example:40398/td/requestJoin";
			HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
					super.onFailure(statusCode, headers, e, response);
					progressDialog.dismiss();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					int result = response.optInt("result", 0);
					if (result == 100) {
						Toast.makeText(getApplicationContext(), "입양 신청이 완료되었습니다.\n분양자가 수락하면 바로 분양이 시작됩니다.", Toast.LENGTH_LONG).show();
						if(buyAskDialog != null && buyAskDialog.isShowing()) buyAskDialog.dismiss();
					} else if (result == 102) {
						Toast.makeText(getApplicationContext(), "이미 입양 신청을 했습니다.", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getApplicationContext(), "에러가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
					}

				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
					super.onFailure(statusCode, headers, responseString, e);
					progressDialog.dismiss();
					AppApplication.onAuthError(getApplicationContext());
				}
			});
		}
	}

	/**
	 * The page-change listener is attached before the adapter, and tab views are set up last,
	 * because getTabAt only returns tabs after setupWithViewPager has made them from the adapter.
	 */
	private void setupViewPager() {
		pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				Utils.logDebug("Position == " + position);
				// Pages 0 to 2 show the action bar to anyone but the owner and hide the comment
				// input. Page 3, the comment page, does the reverse.
				if (position == 0 || position == 1 || position == 2) {
					if (!Integer.toString(targetMemberId).equals(AppApplication.getUserNo())) {
						mBottomLayout.setVisibility(View.VISIBLE);
					}
					if (mCommentLayout.getVisibility() == View.VISIBLE) {
						mCommentLayout.setVisibility(View.GONE);
					}
				} else if (position == 3) {
					if (mBottomLayout.getVisibility() == View.VISIBLE) {
						mBottomLayout.setVisibility(View.GONE);
					}

					if (mCommentLayout.getVisibility() == View.GONE) {
						mCommentLayout.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		mViewPager.setAdapter(pagerAdapter);
		// With four pages, a limit of 3 keeps every page alive. This keeps instantiateItem
		// returning the same fragments and keeps commentFragment valid while the user swipes.
		mViewPager.setOffscreenPageLimit(3);

		mTabLayout.setupWithViewPager(mViewPager);
		setupTabViews();
	}

	/**
	 * Shows or hides the image area of the input that the target refers to. Unknown targets do
	 * nothing.
	 */
	private void setCommentImageVisible(int target, boolean visible) {
		switch (target) {
			case 0:
				if (visible) {
					mCommentImageLayout.setVisibility(View.VISIBLE);
				} else {
					mCommentImageLayout.setVisibility(View.GONE);
				}
				break;

			case 1:
				if (visible) {
					modifyCommentImageLayout.setVisibility(View.VISIBLE);
				} else {
					modifyCommentImageLayout.setVisibility(View.GONE);
				}
				break;
			case 2:
				if (visible) {
					newCommentImageLayout.setVisibility(View.VISIBLE);
				} else {
					newCommentImageLayout.setVisibility(View.GONE);
				}
				break;
		}
	}

	/**
	 * Sends 1 to add a favorite and 0 to remove one. The server's result, not the requested type,
	 * decides the icon: 1 shows the filled button and any other value the empty one.
	 */
	private void requestFavorite(final int type) {
		if (!favoriteRequestInProgress) {
			favoriteRequestInProgress = true;
			RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("favorite", type);
			params.put("td", tradeId);

			String url = "https://adoption-server.example:40398/td/favorite";
			HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
					super.onFailure(statusCode, headers, e, response);
					favoriteRequestInProgress = false;
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					favoriteRequestInProgress = false;
					if (mFavoriteN != null) {
						int result = response.optInt("result", 0);
						if (result == 1) {
							mFavoriteN.setVisibility(View.GONE);
							mFavoriteP.setVisibility(View.VISIBLE);
							Toast.makeText(getApplicationContext(), "찜추가!", Toast.LENGTH_LONG).show();
						} else {
							mFavoriteN.setVisibility(View.VISIBLE);
							mFavoriteP.setVisibility(View.GONE);
							Toast.makeText(getApplicationContext(), "찜해제!", Toast.LENGTH_LONG).show();
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
					super.onFailure(statusCode, headers, responseString, e);
					favoriteRequestInProgress = false;
					AppApplication.onAuthError(getApplicationContext());
				}
			});
		}

	}

	/**
	 * Replaces each tab's label with a custom view from tab_layout that carries the matching
	 * title. The inflater is cached because the adapter's getItem passes it to every fragment.
	 */
	private void setupTabViews() {
		if (inflater == null) {
			inflater = getLayoutInflater();
		}

		for (int i = 0; i < tabTitles.size(); i++) {
			View view = inflater.inflate(R.layout.tab_layout, null);
			((TextView) view.findViewById(R.id.title)).setText(tabTitles.get(i));
			mTabLayout.getTabAt(i).setCustomView(view);
		}
	}

	/**
	 * Only sets loadingFlag. Nothing visible changes, so this guards requestJoinPossible alone
	 * against repeat taps.
	 */
	private void setLoading(boolean loading) {
		loadingFlag = loading;
	}

	/**
	 * ButterKnife routes all of the listed view ids to this single handler.
	 */
	@OnClick({ R.id.back, R.id.setting, R.id.favorite_n, R.id.favorite_p, R.id.bottom_qa_layout, R.id.bottom_call_layout, R.id.bottom_share_layout, R.id.bottom_buy_layout, R.id.commentRegi, R.id.commentPhoto, R.id.commentImageRemove })
	protected void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;

			case R.id.setting:
				if (tradeSettingDialog != null) {
					tradeSettingDialog.show();
				}
				break;

			case R.id.favorite_n:
				if (Utils.isLoggedIn()) {
					requestFavorite(1);
				} else {
					showMemberOnlyMessage();
				}
				break;

			case R.id.favorite_p:
				if (Utils.isLoggedIn()) {
					requestFavorite(0);
				} else {
					showMemberOnlyMessage();
				}
				break;

			// Opens the chat with the listing's owner, using the same extras as the chat path in
			// requestJoinPossible but without any server check.
			case R.id.bottom_qa_layout:
				//문의하기(채팅)
				if (Utils.isLoggedIn()) {
					Intent intent = new Intent(TradeCenterInfoActivity.this, ChatActivity.class);
					intent.putExtra("trade", tradeId);
					intent.putExtra("targetMb", targetMemberId);
					intent.putExtra("first", 1);
					intent.putExtra("title", mTitleTV.getText().toString());
					startActivity(intent);
				} else {
					showMemberOnlyMessage();
				}
				break;

			// Does nothing until the info response has built centerVO. Failing to start the dialer
			// is only logged, and the call report is sent either way.
			case R.id.bottom_call_layout:
				//바로전화
				if (centerVO != null) {
					try {
						Intent sendIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + centerVO.tell));
						startActivity(sendIntent);
					} catch (Exception e) {
						Utils.logDebug("Exception e " + e.toString());
					}
					requestCenterCall();
				}
				break;
			// The share dialog normally exists from initDialogs. It is created here only as a
			// fallback. Link type 1 and the current share text, image, trade id and type are set
			// again on every tap.
			case R.id.bottom_share_layout:
				//공유
				if (shareDialog == null) {
					shareDialog = new ShareDialog(TradeCenterInfoActivity.this, R.style.PopupDialog);
				}
				shareDialog.setContentInfo(shareText, shareImageUrl, tradeId, tradeType);
				shareDialog.setLinkType(1);

				shareDialog.show();
				break;
			// Goes through the member check with type 1, which then leads to requestJoinPossible
			// or to the phone-auth dialog.
			case R.id.bottom_buy_layout:
				//구매 문의
				if (Utils.isLoggedIn()) {
					checkMemberAuth(1);
				} else {
					showMemberOnlyMessage();
				}
				break;

			// Posts a top-level comment (mode 0, parent 0) with any image picked for target 0. The
			// keyboard is hidden and the field emptied before the submit call.
			case R.id.commentRegi:
				if (Utils.isLoggedIn()) {
					String comment = mCommentET.getText().toString();
					if (comment.equals("")) {
						Toast.makeText(getApplicationContext(), "댓글을 입력해 주세요.", Toast.LENGTH_LONG).show();
					} else {
						InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);
						mCommentET.setText("");
						commentFragment.submitComment(0, comment, 0, commentImagePath, tempImageUri, 0);
					}

				} else {
					showMemberOnlyMessage();
				}
				break;

			// Wipes the image state of all three inputs before picking, since commentImagePath and
			// tempImageUri are shared among them. Target 0 then sends the crop result to the
			// comment bar preview.
			case R.id.commentPhoto:

				clearCommentImage(1);
				clearCommentImage(2);
				clearCommentImage(0);
				commentImageTarget = 0;
				if (Build.VERSION.SDK_INT >= 23) {
					if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						openAlbum();
					} else {
						requestPermissions(new String[] { Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
					}
				} else {
					openAlbum();
				}

				break;

			case R.id.commentImageRemove:
				clearCommentImage(0);
				setCommentImageVisible(0, false);
				break;
		}
	}

	/**
	 * loginDialog is created in onResume, so this must only run after the activity has resumed.
	 */
	private void showMemberOnlyMessage() {
		Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
		loginDialog.show();
	}

	/**
	 * Checks whether the member has passed phone authentication. On result 100 it passes the type
	 * on to requestJoinPossible. Any other result shows the dialog that points to the profile
	 * screen. authBusy blocks overlapping checks, and every callback clears it.
	 */
	private void checkMemberAuth(final int type) {
		if (!authBusy) {
			authBusy = true;

			progressDialog.show();
			RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());

			String url = "https://adoption-server.example:40398/td/memberAuthCheck";
			HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
					super.onFailure(statusCode, headers, e, response);
					authBusy = false;
					progressDialog.dismiss();
					Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					authBusy = false;
					if (mFavoriteP != null) {
						progressDialog.dismiss();
						int result = response.optInt("result", 0);
						if (result == 100) {
							requestJoinPossible(type);
						} else {
							phoneAuthDialog.show();
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
					super.onFailure(statusCode, headers, responseString, e);
					authBusy = false;
					progressDialog.dismiss();
					AppApplication.onAuthError(getApplicationContext());
				}
			});
		}
	}

	/**
	 * Either an existing server image URL, kept when a comment is edited without changing its
	 * image, or empty. A newly picked local image travels in tempImageUri instead, and the crop
	 * step empties this.
	 */
	private String commentImagePath = "";
	private CommentVO selectedComment;
	/**
	 * Given to the comment page fragment in getItem. It tells the activity which comment was
	 * tapped and when a submission has finished.
	 */
	private OnCommentListener commentListener = new OnCommentListener() {
		@Override
		public void onCommentSelected(CommentVO vo, int position) {
			Utils.logDebug("comment Click");
			int mb = vo.memberNo;
			// Cleared first so a tap on a comment with shown other than 1 leaves no old selection
			// behind for the edit flow.
			selectedComment = null;
			if (vo.shown == 1) {
				selectedComment = vo;
				commentId = vo.no;
				Utils.logDebug("댓글 수정, 대댓글, 삭제 진행 전 해당 코멘트 = " + commentId);
				modifyCommentText = vo.content;
				commentPosition = position;
				// The author's own comments open the edit/delete choice. Anyone else's comment
				// opens an empty reply dialog.
				if (Integer.toString(mb).equals(AppApplication.getUserNo())) {
					Utils.logDebug("내 댓글임 수정 및 삭제만 진행함");
					commentModeDialog.show();
				} else {
					Utils.logDebug("대댓글을 시작한다.");
					replyET.setText("");
					replyDialog.show();

				}
			}
		}

		// Runs when the fragment reports that a submission has finished. It drops the attached
		// image, deletes the comment-bar temp file and hides the image area of the input named by
		// commentImageTarget.
		@Override
		public void onCommentRefresh() {
			//Clear Temp File
			Utils.logDebug("Regi Finish");
			tempImageUri = null;
			String tempPath = Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh";
			File temp = new File(tempPath);
			if (temp.exists()) {
				temp.delete();
			}
			ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
			setCommentImageVisible(commentImageTarget, false);
		}
	};

	/**
	 * Resets the shared path and URI for any target, so clearing one input also drops an image
	 * picked for another. Targets 1 and 2 delete the same modify temp file path, while target 0
	 * deletes the comment-bar file. Previews are blanked and both caches are flushed.
	 */
	private void clearCommentImage(int target) {
		commentImagePath = "";
		String tempPath;
		File temp;
		switch (target) {
			case 0:
				tempImageUri = null;
				tempPath = Constants.boastDir + "/TEMP_IMAGE_COMMENT.cdh";
				temp = new File(tempPath);
				if (temp.exists()) {
					temp.delete();
				}
				ImageLoader.getInstance().displayImage("", mCommentIV, AppApplication.plainImageOptions);
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();
				break;
			case 1:
				tempImageUri = null;
				tempPath = Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh";
				temp = new File(tempPath);
				if (temp.exists()) {
					temp.delete();
				}
				ImageLoader.getInstance().displayImage("", modifyCommentImage, AppApplication.plainImageOptions);
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();
				break;

			case 2:
				tempImageUri = null;
				tempPath = Constants.boastDir + "/TEMP_IMAGE_COMMENT_MODIFY.cdh";
				temp = new File(tempPath);
				if (temp.exists()) {
					temp.delete();
				}
				ImageLoader.getInstance().displayImage("", newCommentImage, AppApplication.plainImageOptions);
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A camera capture goes to cropping. The caches are cleared first because the capture
		// reuses a fixed file path that older cached previews may still point to.
		if (requestCode == cameraRequestCode) {    //카메라 촬영
			if ((resultCode == Activity.RESULT_OK)) {
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();

				if (tempImageUri != null) {
					try {
						// Reads the EXIF orientation of the captured file and converts it to
						// degrees. Read errors are only printed, and the flow goes on to cropping
						// either way.
						ExifInterface exif = new ExifInterface(tempImageUri.getPath());
						int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
						Utils.getExifRotationDegrees(orientation);


					} catch (IOException e) {
						e.printStackTrace();
					}

					File tempFolder = new File(Constants.boastDir);
					if (!tempFolder.exists()) {
						tempFolder.mkdirs();
					}

					getContentResolver().notifyChange(tempImageUri, null);
					CropImage.ActivityBuilder builder = CropImage.activity(tempImageUri);
					builder.setGuidelines(CropImageView.Guidelines.ON);
					String subPath = "/TEMP_CROP_IMAGE_COMMENT.cdh";
					// Crops for the comment bar and crops for the edit or reply dialogs are
					// written to different files, so one can't overwrite the other.
					if (commentImageTarget != 0) {
						subPath = "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh";
					}
					builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + subPath)));
					// A 500 to 500 ratio is the same as 1 to 1, so the crop frame is held square.
					builder.setAspectRatio(500, 500);
					builder.start(this);


				}
			}
		} else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {    //크롭
			// The crop result is read before the result code is checked. The photo-source dialog
			// is dismissed whatever the outcome.
			CropImageView.CropResult result = CropImage.getActivityResult(intent);
			photoSelectDialog.dismiss();
			if (resultCode == Activity.RESULT_OK) {
				Uri resultUri = result.getUri();
				// The cropped file becomes the image to upload. Its preview goes to the input
				// named by commentImageTarget, where any value other than 0 or 1 means the reply
				// dialog.
				tempImageUri = resultUri;
				String uri = Uri.fromFile(new File(resultUri.getPath())).toString();

				if (commentImageTarget == 0) {
					ImageLoader.getInstance().displayImage(uri, mCommentIV, AppApplication.plainImageOptions);
				} else if (commentImageTarget == 1) {
					ImageLoader.getInstance().displayImage(uri, modifyCommentImage, AppApplication.plainImageOptions);
				} else {
					ImageLoader.getInstance().displayImage(uri, newCommentImage, AppApplication.plainImageOptions);

				}

				setCommentImageVisible(commentImageTarget, true);
				// Emptying the path means the new local crop in tempImageUri replaces any server
				// image URL kept from an edit.
				commentImagePath = "";

			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				tempImageUri = null;
				result.getError();
			} else {
				tempImageUri = null;
			}
		} else if (requestCode == albumRequestCode) {
			if (intent != null) {
				// The picker's path is ignored when it is null, empty or the literal string
				// "null". Otherwise it is cropped exactly like a camera capture.
				String path = intent.getStringExtra("photo");
				if (path != null && !path.equals("null") && !path.equals("")) {
					ImageLoader.getInstance().clearDiskCache();
					ImageLoader.getInstance().clearMemoryCache();
					CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(path)));
					builder.setGuidelines(CropImageView.Guidelines.ON);
					String subPath = "/TEMP_CROP_IMAGE_COMMENT.cdh";
					if (commentImageTarget != 0) {
						subPath = "/TEMP_CROP_IMAGE_MODIFY_COMMENT.cdh";
					}
					builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + subPath)));
					builder.setAspectRatio(500, 500);
					builder.start(this);
				}
			}
		} else if (requestCode == cropRequestCode) {

		}
	}

	/**
	 * Binds the views, builds the tab title list that sets the page count, reads the trade type
	 * and trade id extras, and hides the data area until the info response arrives. The pager must
	 * exist before loadTradeInfo, because the response writes into its fragments.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
		setContentView(R.layout.activity_trade_center_info);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		tabTitles.add("소개글");
		tradeType = intent.getIntExtra("type", 0);
		// Both branches add the same second title and set the same screen title, so the trade type
		// doesn't change the layout here.
		if (tradeType != 0 && tradeType != 200) {
			tabTitles.add("프로필");
			mTitleTV.setText("유기동물");
		} else {
			tabTitles.add("프로필");
			mTitleTV.setText("유기동물");
		}
		// Defaults to 0 when the trade extra is missing. requestJoin and requestRemoveTrade refuse
		// to send with 0.
		tradeId = intent.getIntExtra("trade", 0);

		tabTitles.add("보호소");
		tabTitles.add("댓글");
		mDataLayout.setVisibility(View.GONE);
		setupViewPager();
		loadTradeInfo();
		initDialogs();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (loginDialog == null) {
			loginDialog = new LoginDialog(TradeCenterInfoActivity.this, R.style.PopupDialog);
			loginDialog.setLoginListener(this);
		}
	}

	@Override
	public void onLoginSuccess() {

	}

	@Override
	public void onLoginError(String message) {

	}

	/**
	 * Builds the four pages by position. Positions 0 to 2 get whatever data the activity holds at
	 * that moment, which is null before the info response. Any other position builds the comment
	 * page.
	 */
	protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

		public ViewPagerAdpater(FragmentManager fm) {
			super(fm);
		}

		/**
		 * The page count follows tabTitles, so a title added in onCreate needs a matching case in
		 * getItem.
		 */
		@Override
		public int getCount() {
			return tabTitles.size();
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				return TradeContentFragment.newInstance(inflater, contentArray);
			} else if (position == 1) {
				return TradeCDCenterInfoFragment.newInstance(inflater, tradeVO);
			} else if (position == 2) {
				return TradeCenterMapFragment.newInstance(inflater, centerVO);
			}

			// Stores the comment page in the field every comment dialog uses. If the pager
			// rebuilds this page, the field points to the newest instance.
			commentFragment = TradeCommentFragment.newInstance(inflater, tradeId, commentListener);
			return commentFragment;
		}
	}
}
