/*
 * Lets the user pick videos from one media-store folder shown in a three-column grid. onCreate
 * reads the folder name and pick limit from the launching intent and starts PhotoLoadThread, which
 * queries the folder's videos and their thumbnail paths off the UI thread, then installs
 * PhotoAdapter and the tap handler on the UI thread. Selections live in
 * VideoPhotoActivity.selectedPaths, a static list shared with the caller, so taps change that list
 * directly and updateCounts recomputes the shown count from it. Results go back through setResult:
 * 102 with a file path in single-pick mode, 200 from the upload button.
 */
package mc.album;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import mc.dogcat.R;
import mc.utils.Utils;

public class VideoSelectActivity extends Activity {

	/**
	 * Filled by the background task and read by the adapter only after onPostExecute has installed
	 * it.
	 */
	private ArrayList<ImageVO> imageList;
	/**
	 * Holds the same list object as VideoPhotoActivity.selectedPaths, so adds and removes here are
	 * seen by that class.
	 */
	private ArrayList<String> selectedPaths;
	private PhotoAdapter adapter;
	private LayoutInflater inflater;
	/**
	 * The main video query, kept in a field so onPause, onResume and onDestroy can deactivate,
	 * requery and close it.
	 */
	protected Cursor cursor;

	/**
	 * Stays zero when the intent carries no limit; addSelection then never adds anything.
	 */
	private int maxCount = 0;
	private int nowCount = 0;

	@BindView(R.id.list) protected GridView mListGV;
	@BindView(R.id.nowCount) protected TextView mNowCntTV;
	@BindView(R.id.maxCount) protected TextView mMaxCntTV;
	@BindView(R.id.title) protected TextView mTitleTV;

	// Create Handler
	private Handler mhandler = new Handler() {
		// Expects msg.obj to be a LoadingImageVO and sets its drawable on its image view on the
		// handler's thread.
		public void handleMessage(Message msg) {
			LoadingImageVO mLoadingImageVO = (LoadingImageVO) msg.obj;
			Drawable mDrawable = mLoadingImageVO.drawable;
			ImageView mImageView = mLoadingImageVO.imageView;
			mImageView.setImageDrawable(mDrawable);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_image_select);
		ButterKnife.bind(this);

		Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Intent mIntent = getIntent();
		selectedPaths = VideoPhotoActivity.selectedPaths;

		if (mIntent != null) {
			mTitleTV.setText("비디오 선택 ( ");
			String folder_name = mIntent.getStringExtra("folderName");
			maxCount = mIntent.getIntExtra("maxCount", 0);
			// This value is replaced at once by updateCounts, which takes the size of the shared
			// selection list instead.
			nowCount = mIntent.getIntExtra("nowCount", 0);

			updateCounts();

			imageList = new ArrayList<ImageVO>();

			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.cacheInMemory(true);
			builder.cacheOnDisk(true);
			builder.considerExifParams(true);
			builder.resetViewBeforeLoading(true);
			builder.displayer(new SimpleBitmapDisplayer());
			builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
			builder.bitmapConfig(Bitmap.Config.RGB_565);
			builder.build();

			new PhotoLoadThread().execute(folder_name);
		}
	}

	protected class PhotoLoadThread extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			
			String absolutePathOfImage = null;
			int videoId = 0;

			// Get Cursor id of _data, _id, datetaken, bucket_display_name
			String[] projection = { MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_TAKEN, "bucket_display_name" };
			
			// Selects only videos whose folder name equals the single argument, newest first by
			// date taken.
			cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "bucket_display_name=?", new String[] { params[0] }, MediaStore.Video.Media.DATE_TAKEN + " DESC");

			while (cursor.moveToNext()) {
				absolutePathOfImage = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
				videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));

				// Logging
				Utils.logDebug("Video Media ID = " + videoId);

				// Get Thumb Image
				String videoMini;
				String[] videoColumns = { MediaStore.Video.Thumbnails.DATA };
				// One thumbnail lookup per video; only the first matching row is used.
				Cursor videoThumbCursor = VideoSelectActivity.this.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, videoColumns,
						MediaStore.Video.Thumbnails.VIDEO_ID+"=?", new String[] { String.valueOf(videoId) }, null);
				if (videoThumbCursor != null && videoThumbCursor.moveToFirst()) {
					videoMini = videoThumbCursor.getString(0);
					Utils.logDebug("Thumb = " + videoMini);
				} else {
					Utils.logDebug("Thumb No Have");
					// An empty string rather than null, so every ImageVO gets a thumbnail path.
					videoMini = "";
				}
				// Closed on every pass, including the no-row case, so thumbnail cursors do not
				// pile up across the loop.
				if (videoThumbCursor != null) videoThumbCursor.close();

				imageList.add(new ImageVO(videoId, videoMini, absolutePathOfImage, false));
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// With an empty folder no adapter and no tap listener are installed, leaving the grid
			// blank.
			if (imageList.size() > 0) {
				adapter = new PhotoAdapter();
				mListGV.setAdapter(adapter);
				mListGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Toggles the tapped video: a match removes it and stops the scan, while
						// reaching the last index without a match adds it. Example: with [a, b]
						// selected, tapping c fails at i=0 and i=1, and i=1 is the last index, so
						// c is added if under the limit.
						int listSize = selectedPaths.size();

						if (listSize > 0) { // Selected Images Exist
							
							for (int i = 0; i < listSize; i++) {
								if (selectedPaths.get(i).equals(imageList.get(position).originalPath)) { // If double selection Cancel image.
									selectedPaths.remove(i);
									break;
								} else {
									if (i == listSize - 1) {
										addSelection(imageList.get(position).originalPath);
									}
								}
							}
						} else { // Selected Images not Exist
							addSelection(imageList.get(position).originalPath);
						}

						// Redraw first so dim overlays and order badges follow the list, then
						// refresh the counters from it.
						adapter.notifyDataSetChanged();
						updateCounts();

						// With a limit of one, the tap returns the tapped path straight to the
						// caller instead of waiting for upload.
						if (maxCount == 1) {
							Intent data = new Intent();
							data.putExtra("filePath", imageList.get(position).originalPath);
							setResult(102, data);
							finish();
						}
					}
				});
			}
		}
	}

	private void updateCounts() {
		// The count always comes from the shared list's size, so it stays right no matter which
		// screen changed the list.
		nowCount = VideoPhotoActivity.selectedPaths.size();
		mNowCntTV.setText(Integer.toString(nowCount));
		mMaxCntTV.setText(Integer.toString(maxCount));
	}

	/**
	 * nowCount is the size from the last updateCounts call, i.e. before this tap; at limit 3 with
	 * 3 chosen, nothing is added.
	 */
	private void addSelection(String filePath) {
		if (nowCount < maxCount) {
			selectedPaths.add(filePath);
		}
	}

	public class PhotoAdapter extends BaseAdapter {

		public PhotoHolder currentHolder;
		private int columnWidth = 0;

		public PhotoAdapter() {
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			// Three square columns across the screen width; on a 1080-pixel-wide display each cell
			// is 360 pixels.
			columnWidth = display.getWidth() / 3;
		}

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public Object getItem(int position) {
			// Fixed return values; the tap handler reads imageList by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			// Reuses the holder stored in a recycled row's tag so views are looked up only when a
			// row is first inflated.
			if (row == null) {
				row = inflater.inflate(R.layout.row_photo, null);
				currentHolder = new PhotoHolder(row);
				row.setTag(currentHolder);
			} else {
				currentHolder = (PhotoHolder) row.getTag();
			}

			String imageFilePath = imageList.get(position).path;
			String originalFilePath = imageList.get(position).originalPath;
			int mediaId = imageList.get(position).mediaId;

			if (selectedPaths.size() > 0) { // Selected Images Exist
				// Badge numbers are one-based positions in the selection list: with [a, b, c]
				// selected, the row for c shows 3.
				int i = 1;
				for (String otherImageFilePath : selectedPaths) {
					if (otherImageFilePath.equals(originalFilePath)) {
						currentHolder.mDimLayout.setVisibility(View.VISIBLE);
						if (maxCount > 1)
							currentHolder.mCountTV.setText(Integer.toString(i));
						break;
					} else {
						// Hidden for every non-matching entry, but a later match shows it again
						// before breaking, so only selected rows end up dimmed.
						currentHolder.mDimLayout.setVisibility(View.GONE);
					}
					i++;
				}
			} else { // Selected Images not Exist
				currentHolder.mDimLayout.setVisibility(View.GONE);
			}

			// Set Images
			if (currentHolder.boundPath == null || !currentHolder.boundPath.equals(originalFilePath)) {
				currentHolder.boundPath = originalFilePath;
				RequestCreator mPicasso = Picasso.with(getApplicationContext()).load(ContentUris.withAppendedId( MediaStore.Video.Media.EXTERNAL_CONTENT_URI , mediaId));
				mPicasso.resize(200, 200);
				mPicasso.centerCrop();
				mPicasso.into(currentHolder.mImageView);
			}

			// One square size is applied to both the image and the overlay so the dim layer covers
			// the whole cell.
			FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(columnWidth, columnWidth);
			currentHolder.mImageView.setLayoutParams(param);
			currentHolder.mDimLayout.setLayoutParams(param);

			return row;
		}

		public class PhotoHolder {
			@BindView(R.id.image) public ImageView mImageView;
			@BindView(R.id.dim) public RelativeLayout mDimLayout;
			@BindView(R.id.count) public TextView mCountTV;
			public String boundPath;

			public PhotoHolder(View v) {
				ButterKnife.bind(this, v);
			}
		}
	}

	/**
	 * Pairs a target view with the drawable to show in it, as read by the handler.
	 */
	private class LoadingImageVO {
		public ImageView imageView;
		public Drawable drawable;
	}

	@OnClick(R.id.back) protected void back() {
		finish();
	}

	@OnClick(R.id.upload) protected void upload() {
		// Upload needs at least one selection; otherwise a toast is shown and the screen stays
		// open.
		if(VideoPhotoActivity.selectedPaths.size() == 0) {
			Toast.makeText(getApplicationContext(), "사진을 선택해 주세요.", Toast.LENGTH_LONG).show();
		} else {
			setResult(200);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		if(cursor != null) cursor.close();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The managed query cursor is deactivated while paused and requeried on resume so it
		// reflects media changes.
		if(cursor != null) cursor.deactivate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(cursor != null) cursor.requery();
	}
}
