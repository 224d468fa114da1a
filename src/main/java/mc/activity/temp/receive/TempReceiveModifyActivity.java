/*
 * Edits the intro of an existing entry chosen by an intent id. It loads the saved title and
 * content rows from the server, shows them in a reorderable list of text and image rows, and
 * passes everything on to the next screen. writeList is the one model shared by the adapter, the
 * touch helper callbacks, the photo pickers and the server loader; each of them changes the list
 * and then notifies the adapter at the same position. Images come in from the camera or the album
 * through onActivityResult and are appended as type 1 rows. Text rows are type 0 and keep their
 * text in sync through a watcher.
 */
package mc.activity.temp.receive;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.ItemTouchHelperAdapter;
import mc.module.SimpleItemTouchHelperCallback;
import mc.utils.Utils;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TempReceiveModifyActivity extends BaseActivity {

	@BindView(R.id.title)
	protected TextView mTitleTV;
	@BindView(R.id.editTitle)
	protected TextView mInfoTitleTV;

	@BindView(R.id.listView)
	protected RecyclerView mListRV;
	private LinearLayoutManager layoutManager;
	private ListAdapter adapter;

	private LayoutInflater inflater;
	/**
	 * Ordered rows of the intro, where type 0 is a text row and type 1 an image row whose text
	 * holds the image source. Adapter positions are indexes into this list, so every change must
	 * be followed by the matching notify call.
	 */
	private ArrayList<WriteVO> writeList = new ArrayList<>();

	/**
	 * Request codes matched in onActivityResult; the follow-up info screen uses 200 separately.
	 */
	private int requestCameraCode = 100;
	private int requestAlbumCode = 101;

	private Dialog loadingDialog;
	private Dialog chooserDialog;
	/**
	 * Set by openCamera before the capture starts and read back in onActivityResult, because the
	 * captured image is written to this file rather than returned in the intent.
	 */
	private Uri cameraImageUri;

	/**
	 * Both stay 0 in this screen and are only forwarded as extras to the info screen.
	 */
	private int writeType = 0;
	private int detail = 0;

	private int tempId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qnsdid_regi);
		Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
		ButterKnife.bind(this);

		// An id of 0 means the extra was absent, so the screen reports an error and closes instead
		// of loading.
		tempId = getIntent().getIntExtra("td", 0);
		Utils.logDebug("Get Trade = " + tempId);
		loadingDialog = Utils.createLoadingDialog(this);

		if (tempId == 0) {
			Utils.showNetworkErrorToast(getApplicationContext());
			finish();
		} else {
			mTitleTV.setText("분양 정보(0/1)");
			Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
			writeList = new ArrayList<>();
			// Seeds one empty text row at the top and appends server content after it, so the
			// first row is editable even when the server returns nothing.
			writeList.add(0, new WriteVO(0, 0, ""));
			initRecyclerView();
			// Must run before any photo action, because openAlbum and openCamera dismiss
			// chooserDialog, which is created here.
			setChooserListeners();
			Utils.showToast(getApplicationContext(), "소개 글을 입력해주세요~ 아이들이 활동할 사진이 첨부되면 더욱 좋습니다. 다만 신상 노출에는 주의해주시길 바랍니다.\n자세한 정보는 다음 화면에서 입력하실 수 있습니다.");
			// The loading dialog stays up until one of the request callbacks dismisses it.
			loadingDialog.show();
			loadTempContent();

		}


	}

	private void initRecyclerView() {
		// The null check makes setup run only once even if this is called again, and it skips
		// setup when the list view was not bound.
		if (layoutManager == null && mListRV != null) {
			layoutManager = new LinearLayoutManager(getApplicationContext());
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			mListRV.setLayoutManager(layoutManager);

			adapter = new ListAdapter();
			((SimpleItemAnimator) mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
			mListRV.setAdapter(adapter);

			// itemTouchAdapter is a field initializer, so it already exists by the time onCreate
			// reaches this point.
			SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(itemTouchAdapter);
			ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
			touchHelper.attachToRecyclerView(mListRV);

			mListRV.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					Utils.logDebug("Long");
					return false;
				}
			});
			mListRV.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
				@Override
				public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
					Utils.logDebug("intercept");
					return false;
				}

				@Override
				public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
					Utils.logDebug("rv");
				}

				@Override
				public void onRequestDisallowInterceptTouchEvent(boolean b) {
					Utils.logDebug("Disaalow");
				}
			});
		}
	}

	/**
	 * Callbacks the touch helper uses to change writeList; each one keeps the list and the adapter
	 * in step.
	 */
	ItemTouchHelperAdapter itemTouchAdapter = new ItemTouchHelperAdapter() {
		@Override
		public void onItemDismiss(int position) {
			writeList.remove(position);
			adapter.notifyItemRemoved(position);
		}

		@Override
		public void onItemMove(int fromPosition, int toPosition) {
			Utils.logDebug("ItemVMoe");
			// Moves the row one swap at a time so the rows in between shift instead of trading
			// places. For example, moving [a,b,c,d] from 1 to 3 swaps 1 with 2, then 2 with 3,
			// giving [a,c,d,b].
			if (fromPosition < toPosition) {
				for (int i = fromPosition; i < toPosition; i++) {
					Collections.swap(writeList, i, i + 1);
				}
			} else {
				for (int i = fromPosition; i > toPosition; i--) {
					Collections.swap(writeList, i, i - 1);
				}
			}
			adapter.notifyItemMoved(fromPosition, toPosition);
		}
	};

	@OnClick
	protected void onClick(View v) {
		switch (v.getId()) {
			case R.id.camera:
				// On API 23 and later both permissions are checked at run time; if either is
				// missing, both are requested and nothing opens on this click.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					int cameraCheck = checkSelfPermission(Manifest.permission.CAMERA);
					int sdcardCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
					if (cameraCheck == PackageManager.PERMISSION_GRANTED &&
							sdcardCheck == PackageManager.PERMISSION_GRANTED) {
						openAlbum();
					} else {
						requestPermissions(new String[]{
								Manifest.permission.CAMERA,
								Manifest.permission.WRITE_EXTERNAL_STORAGE
						}, 100);
					}
				} else {
					openAlbum();
				}
				break;
			case R.id.mainLayout:
				Utils.logDebug("mainClick");
				// With a single row, the click only tries to focus the edit box of the last
				// visible child and force the keyboard open. A missing child or edit box raises a
				// NullPointerException, which is ignored.
				if (writeList.size() == 1) {
					try {
						View v2 = mListRV.getChildAt(mListRV.getChildCount() - 1);
						EditText edit = (EditText) v2.findViewById(R.id.edit);
						edit.requestFocus();
						edit.setCursorVisible(true);
						InputMethodManager imgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
					} catch (NullPointerException e) {

					}

				} else {
					// A new empty text row is appended only when the last row is not already text,
					// so repeated clicks do not stack empty rows; for example, [text, image]
					// becomes [text, image, text].
					if (writeList.isEmpty() || writeList.get(writeList.size() - 1).type != 0) {
						writeList.add(new WriteVO(0, 0, ""));
						adapter.notifyItemInserted(writeList.size() - 1);
						// Focusing is posted so it runs after the list has laid out the inserted
						// row. The caught exception covers a last child that is missing or has no
						// edit box.
						mListRV.post(new Runnable() {
							@Override
							public void run() {
								mListRV.smoothScrollToPosition(writeList.size() - 1);
								try {
									View v2 = mListRV.getChildAt(mListRV.getChildCount() - 1);
									EditText edit = (EditText) v2.findViewById(R.id.edit);
									edit.requestFocus();
									edit.setCursorVisible(true);
									InputMethodManager imgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
									imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
								} catch (NullPointerException e) {

								}
							}
						});
					}

				}
				break;
			case R.id.next:
				String title = mInfoTitleTV.getText().toString();
				// A title made only of spaces fails the trim check and shows the title toast.
				if (title != null && !title.equals("") && !title.trim().equals("")) {
					int writeCount = 0;
					if (this.writeList.size() > 0) {

						for (WriteVO vo : this.writeList) {
							// Counts image rows and any row with non-blank text. For example,
							// [blank text, image] counts 1 and passes, while [blank text] counts 0
							// and shows the intro toast.
							if (!(vo.type != 1 && vo.text.trim().equals(""))) {
								writeCount++;
							}
						}
					} else {
						Utils.showToast(getApplicationContext(), "소개글을 입력해 주세요.");
					}
					if (writeCount >= 1) {
						Intent goV = new Intent(this, TempReceiveModifyInfoWriteActivity.class);
						goV.putExtra("type", writeType);
						goV.putExtra("detail", detail);
						goV.putExtra("title", title);
						// The whole row list, the title and the id go to the info screen; its
						// result 200 is handled in onActivityResult.
						goV.putExtra("list", writeList);
						goV.putExtra("temp", tempId);
						startActivityForResult(goV, 200);
					} else {
						Utils.showToast(getApplicationContext(), "소개 글을 입력해 주세요.");
					}
				} else {
					Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public int getItemViewType(int position) {
			// The row's type is used directly as the view type, so onCreateViewHolder picks the
			// text layout for 0 and the image layout for any other value.
			return writeList.get(position).type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (inflater == null)
				inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			View itemView = null;
			RecyclerView.ViewHolder holder;
			if (viewType == 0) {
				itemView = inflater.inflate(R.layout.row_just_edit, null);
				holder = new TextHolder(itemView);
			} else {
				itemView = inflater.inflate(R.layout.row_just_image, null);
				holder = new ImageHolder(itemView);
			}

			return holder;
		}


		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof TextHolder) {
				final TextHolder textHolder = (TextHolder) holder;
				textHolder.editET.setText(writeList.get(position).text);
				// needsFocus is cleared before posting, so a later rebind of the same row does not
				// grab focus again.
				if (writeList.get(position).needsFocus) {
					writeList.get(position).needsFocus = false;
					textHolder.editET.post(new Runnable() {
						@Override
						public void run() {
							if (textHolder.editET.requestFocus()) {
								getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
								Utils.logDebug("True");
								InputMethodManager imgr = (InputMethodManager) textHolder.editET.getContext().getSystemService(INPUT_METHOD_SERVICE);
								imgr.showSoftInput(textHolder.editET, InputMethodManager.SHOW_IMPLICIT);
							}
						}
					});

				}


			} else {
				ImageHolder imageHolder = (ImageHolder) holder;
				// The row text is handed to Glide as the image source; rows added on this screen
				// hold a file URI string.
				Glide.with(getApplicationContext())
						.load(writeList.get(position).text)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(imageHolder.imageIV);
			}
		}

		protected class TextHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.edit)
			public EditText editET;
			@BindView(R.id.top)
			public View topLayout;
			@BindView(R.id.bottom)
			public View bottomLayout;

			public TextHolder(View v) {
				super(v);
				ButterKnife.bind(this, v);

				editET.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
					}

					@Override
					public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						// Writes each edit back into writeList at the holder's current position,
						// so the text survives recycling and reaches the next screen. The setText
						// in onBindViewHolder also fires this, writing back the same value.
						writeList.get(getPosition()).text = editET.getText().toString();
					}

					@Override
					public void afterTextChanged(Editable editable) {

					}
				});
			}
		}

		public class ImageHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.image)
			public ImageView imageIV;
			@BindView(R.id.top)
			public View topLayout;
			@BindView(R.id.bottom)
			public View bottomLayout;

			public ImageHolder(View v) {
				super(v);
				ButterKnife.bind(this, v);
				// The image width is a third of the screen width, for example 360 on a screen 1080
				// wide.
				int width = Utils.getScreenWidth(getApplicationContext()) / 3;
				imageIV.getLayoutParams().width = width;

				topLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						int pos = getPosition();
						Utils.logDebug("TopClick");
						// Inserts an empty text row above this image only when the row above is
						// also an image, and does nothing at position 0. For example, clicking row
						// 2 of [text, image, image] gives [text, image, text, image].
						if (pos != 0 && writeList.get(pos - 1).type == 1) {
							writeList.add(pos, new WriteVO(0, 0, ""));
							adapter.notifyItemInserted(pos);
						}
					}
				});
				bottomLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						int pos = getPosition();
						Utils.logDebug("BottomClick");
						if (pos != 0) {
							// Below the last row a text row is always added; in the middle it is
							// added only when the next row is an image. Position 0 is ignored here
							// too.
							if (pos == writeList.size() - 1) {
								writeList.add(pos + 1, new WriteVO(0, 0, ""));
								adapter.notifyItemInserted(pos + 1);
							} else {
								if (writeList.get(pos + 1).type == 1) {
									writeList.add(pos + 1, new WriteVO(0, 0, ""));
									adapter.notifyItemInserted(pos + 1);
								}
							}

						}
					}
				});
			}
		}
		@Override
		public int getItemCount() {
			return writeList.size();
		}

	}



	private void openAlbum() {
		// Counts the images already in the list so the picker is told how many more it may take.
		// With 3 images max is 7; with 10 or more the limit toast shows instead.
		int imageCount = 0;
		for (WriteVO vo : writeList) {
			if (vo.type == 1) {
				imageCount++;
			}
		}
		if (imageCount <= 9) {
			// Creates the photo directory if it does not exist before the picker runs.
			File f = new File(Constants.photoDir);
			if (!f.exists()) {
				f.mkdirs();
			}

			chooserDialog.dismiss();
			Intent intent = new Intent(this, PhotoActivity.class);
			intent.putExtra("max", 10 - imageCount);

			// 포토 선택하는 액티비티로 넘어가기.
			startActivityForResult(intent, requestAlbumCode);
		} else {
			Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
		}

	}

	private void openCamera() {
		// Same limit as openAlbum: a capture is allowed while 9 or fewer images are in the list.
		int imageCount = 0;
		for (WriteVO vo : writeList) {
			if (vo.type == 1) {
				imageCount++;
			}
		}
		if (imageCount <= 9) {
			File f = new File(Constants.photoDir);
			if (!f.exists()) {
				f.mkdirs();
			}

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The capture goes to a timestamped file under Constants.photoDir. The result is
			// later read from cameraImageUri, not from the returned intent.
			File file = new File(Constants.photoDir, "/TEMP_IMAGE_" + (new Date().getTime()) + ".cdh");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			cameraImageUri = Uri.fromFile(file);

			chooserDialog.dismiss();
			startActivityForResult(intent, requestCameraCode);
		} else {
			Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
		}

	}

	private ArrayList<String> imagePaths = new ArrayList<>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);
		// Only a successful capture is used; its path comes from cameraImageUri and is wrapped
		// again as a file URI string for the new image row.
		if (requestCode == requestCameraCode && RESULT_OK == resultCode) {
			// 카메라 촬영 결과 처리.
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
			Uri imageUri = cameraImageUri;
			if (imageUri != null) {
				File f = new File(Constants.photoDir);
				if (!f.exists()) {
					f.mkdirs();
				}
				String newPath = Uri.fromFile(new File(imageUri.getPath())).toString();
				imagePaths.add(newPath);
				writeList.add(new WriteVO(0, 1, newPath));
				adapter.notifyItemInserted(writeList.size() - 1);
			}
		} else if (requestCode == requestAlbumCode) {
			if (intent != null) {
				if (PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size() > 0) {
					for (String string : PhotoActivity.selectedPaths) {
						String newPath = Uri.fromFile(new File(string)).toString();
						imagePaths.add(newPath);
						writeList.add(new WriteVO(0, 1, newPath));
						adapter.notifyItemInserted(writeList.size() - 1);
					}
				}

			}
		} else if (requestCode == 200 && resultCode == 200) {
			// When the info screen reports 200, this screen reports 1000 to its own caller and
			// closes.
			setResult(1000);
			finish();
		}
	}


	private void setChooserListeners() {

		// The dialog's camera and album entries each check both permissions on API 23 and later,
		// as the camera click does, before opening.
		chooserDialog = Utils.createPhotoModeDialog(this);
		chooserDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					int cameraCheck = checkSelfPermission(Manifest.permission.CAMERA);
					int sdcardCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
					if (cameraCheck == PackageManager.PERMISSION_GRANTED &&
							sdcardCheck == PackageManager.PERMISSION_GRANTED) {
						openCamera();
					} else {
						requestPermissions(new String[]{
								Manifest.permission.CAMERA,
								Manifest.permission.WRITE_EXTERNAL_STORAGE
						}, 100);
					}
				} else {
					openCamera();
				}
			}
		});
		chooserDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					int cameraCheck = checkSelfPermission(Manifest.permission.CAMERA);
					int sdcardCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
					if (cameraCheck == PackageManager.PERMISSION_GRANTED &&
							sdcardCheck == PackageManager.PERMISSION_GRANTED) {
						openAlbum();
					} else {
						requestPermissions(new String[]{
								Manifest.permission.CAMERA,
								Manifest.permission.WRITE_EXTERNAL_STORAGE
						}, 100);
					}
				} else {
					openAlbum();
				}
			}
		});

		chooserDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooserDialog.dismiss();
			}
		});

	}

	private void loadTempContent() {
		RequestParams params = new RequestParams();
		// The request carries the user number and token from the application plus the entry id,
		// with type fixed at 1.
		params.put("no", AppApplication.getUserNo());
		params.put("token", AppApplication.getToken());
		params.put("temp", tempId);
		params.put("type", 1);


		HttpHandler.request(getApplicationContext(), "https://api.example:40398/temp/getTempContent", params,
				new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/temp/getTempContent", params) {
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						if (loadingDialog != null)
							loadingDialog.dismiss();
						Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
						super.onFailure(statusCode, headers, errorResponse, throwable);
						if (loadingDialog != null)
							loadingDialog.dismiss();
						AppApplication.handleRequestFailure(getApplicationContext());
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						Utils.logDebug("Get Temp Receive Content " + response.toString());

						if (loadingDialog != null)
							loadingDialog.dismiss();

						// Rows are added only while the bound title view exists. Each content
						// entry is appended after the seeded row with its no, type, text and sort,
						// and missing numbers default to 0.
						if (mTitleTV != null) {
							try {
								JSONArray array = response.getJSONArray("content");
								if (array != null) {
									for (int i = 0; i < array.length(); i++) {
										JSONObject object = array.getJSONObject(i);
										int no = object.optInt("no", 0);
										int type = object.optInt("type", 0);
										String text = object.optString("text", "");
										int sort = object.optInt("sort", 0);
										// Entries whose text is the literal string "null" are
										// skipped.
										if (!text.equals("null")) {
											writeList.add(new WriteVO(no, type, text, sort));
											adapter.notifyItemInserted(writeList.size() - 1);
										}
									}
								}
							} catch (JSONException e) {
								// A parse error stops the loop and keeps the rows already added,
								// but the title below is still set.
								e.printStackTrace();
							}
							// The title is passed through Utils.sanitizeString before display.
							String title = Utils.sanitizeString(response.optString("title", ""));
							mInfoTitleTV.setText(title);
						}
					}
				});
	}

}
