/*
 * Shows the images of one media-store folder as a grid and lets the user pick or unpick them into
 * a list shared with PhotoActivity. onCreate reads the folder name and limit from the intent,
 * builds image-loader options and starts a background task that fills imageList from a media
 * query. When the task finishes, the adapter and tap listener are installed, but only if images
 * were found. Each tap toggles a path in selectedPaths, redraws the grid and refreshes the
 * counter. The activity ends with result 101 after a tap when maxCount is 1, or with 200 from
 * upload.
 */
package mc.album;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;

import mc.dogcat.R;
import mc.utils.Utils;

public class ImageSelectActivity extends Activity {
    private LayoutInflater inflater;
    @BindView(R.id.list) protected GridView mListGV;
    private PhotoAdapter photoAdapter;
    /**
     * Set by the background query; managedQuery ties the cursor's lifetime to this activity.
     */
    protected Cursor cursor;

    /**
     * One entry per image of the chosen folder, newest first; filled once in doInBackground and
     * then read by position in the adapter and the tap listener.
     */
    private ArrayList<ImageVO> imageList;

    // 이미지 로딩을 위한 옵션
    private DisplayImageOptions displayOptions;

    /**
     * Upper limit on selections, taken from the intent; it stays 0 when the extra is absent, which
     * blocks every addition in addPhoto.
     */
    private int maxCount = 0;
    private int nowCount = 0;
    @BindView(R.id.nowCount) protected TextView mNowCntTV;
    @BindView(R.id.maxCount) protected TextView mMaxCntTV;

    /**
     * Same list object as PhotoActivity.selectedPaths, so changes made here are seen there; its
     * order is selection order, which getView uses for the numbering.
     */
    private ArrayList<String> selectedPaths;

    /**
     * Recounts from the shared list instead of keeping the intent's nowCount, so the labels match
     * the current selection.
     */
    private void updateCounts() {
        nowCount = PhotoActivity.selectedPaths.size();

        mNowCntTV.setText(Integer.toString(nowCount));
        mMaxCntTV.setText(Integer.toString(maxCount));
    }

    /**
     * Appends a path unless the limit is reached, and refuses GIFs over 10 MB with a toast. It
     * does not refresh the counters, so callers run updateCounts afterwards.
     */
    private void addPhoto(String originPath) {
        Utils.logDebug("PhotoAddCheck = " + originPath);

        if (originPath.endsWith(".gif")) {
            // Integer division truncates. A 15,000,000-byte GIF gives 14648 KB, then 14 MB, which
            // is over 10 and is refused. An 11,400,000-byte GIF gives 11132 KB, then 10 MB, which
            // passes.
            long sizeKB = new File(originPath).length() / 1024;

            if (sizeKB >= 1024) {
                long sizeMB = sizeKB / 1024;

                if (sizeMB > 10) {
                    Utils.showToast(getApplicationContext(), "gif 파일크기가 너무 큽니다.\n10MB가 넘는 gif는 올릴 수 없습니다.");
                    return;
                } else {
                    Utils.logDebug("Size : " + sizeMB + "MB");
                }
            } else {
                Utils.logDebug("Size : " + sizeKB + "kb");
            }
        }

        // nowCount comes from the last updateCounts call, which the tap handler runs after every
        // tap.
        if (nowCount < maxCount) {
            selectedPaths.add(originPath);
        }
    }

    /**
     * Leaves without calling setResult.
     */
    @OnClick protected void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        // Binding must happen before updateCounts, which writes into the bound labels.
        ButterKnife.bind(this);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Intent intent = getIntent();
        String folderName = "";

        selectedPaths = PhotoActivity.selectedPaths;

        if (intent != null) {
            folderName = intent.getStringExtra("folderName");
            maxCount = intent.getIntExtra("maxCount", 0);
            nowCount = intent.getIntExtra("nowCount", 0);

            // Runs after maxCount is read, so the max label shows the requested limit.
            updateCounts();

            imageList = new ArrayList();

            // Images are cached in memory and on disk, rotated by EXIF data, cleared before a
            // recycled cell loads, downsampled by an integer factor and decoded as RGB_565 to keep
            // grid memory low.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            builder.resetViewBeforeLoading(true);
            builder.displayer(new SimpleBitmapDisplayer());
            builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
            builder.bitmapConfig(Bitmap.Config.RGB_565);

            displayOptions = builder.build();

            // The query runs off the main thread, so the grid stays empty until onPostExecute
            // installs the adapter.
            PhotoLoadThread loadThread = new PhotoLoadThread();
            loadThread.execute(folderName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs at least one selection; it finishes with code 200 and leaves the chosen paths in the
     * shared list.
     */
    @OnClick protected void upload() {
        if (PhotoActivity.selectedPaths.size() == 0) {
            Toast.makeText(getApplicationContext(), "사진을 선택해 주세요.", Toast.LENGTH_LONG).show();
        } else {
            setResult(200);
            finish();
        }
    }

    /**
     * Builds imageList in doInBackground, then wires the grid on the main thread in onPostExecute.
     */
    protected class PhotoLoadThread extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... folderName) {
            // DATA gives the file path used for display and selection; _ID is the media id used
            // for the thumbnail lookup.
            String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};

            // Matches images whose bucket display name equals the folder name, sorted newest
            // DATE_TAKEN first.
            cursor = managedQuery(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    proj,
                    "bucket_display_name=?",
                    new String[]{String.valueOf(folderName[0])},
                    MediaStore.Images.Media.DATE_TAKEN + " DESC"
            );

            while (cursor.moveToNext()) {
                String strFilePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                int mediaId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                imageList.add(new ImageVO(mediaId, strFilePath, false));
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // With no images nothing is wired, so the grid stays empty and taps do nothing.
            if (imageList.size() > 0) {
                photoAdapter = new PhotoAdapter();
                mListGV.setAdapter(photoAdapter);

                mListGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Toggle: scans the selection for the tapped path. A match is removed; if
                        // the scan reaches the last entry without a match, the path is added. E.g.
                        // with selection [a, b], tapping b matches at i=1 and removes it. Tapping
                        // c reaches i=1, the last index, unmatched, so c goes to addPhoto.
                        int size = selectedPaths.size();
                        String originPath;

                        if (size > 0) {
                            for (int i = 0 ; i < size ; i++) {
                                originPath = selectedPaths.get(i);
                                if (originPath.equals(imageList.get(position).path)) {
                                    selectedPaths.remove(i);
                                    break;
                                }

                                if (i == size - 1) {
                                    ImageVO vo = imageList.get(position);
                                    addPhoto(vo.path);
                                }
                            }
                        } else {
                            // An empty selection skips the loop, whose add branch could never be
                            // reached with size 0.
                            ImageVO vo = imageList.get(position);
                            addPhoto(vo.path);
                        }
                        // Redraws every cell, so the numbers of the remaining selected cells shift
                        // after a removal.
                        photoAdapter.notifyDataSetChanged();

                        updateCounts();

                        // With a limit of one, the screen closes right after the tap with result
                        // 101, whether the tap added or removed the path.
                        if (maxCount == 1) {
                            setResult(101);
                            finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Serves imageList to the grid by position; getItem and getItemId return fixed placeholders.
     */
    public class PhotoAdapter extends BaseAdapter {
        /**
         * Points at the holder of the cell most recently prepared in getView; each call overwrites
         * it.
         */
        public PhotoHolder holder;


        private int cellSize = 0;

        public PhotoAdapter() {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display di = wm.getDefaultDisplay();
            // Cells are square and a third of the display width, e.g. a 1080 px wide display gives
            // 360 px cells.
            cellSize = di.getWidth() / 3;

        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // A recycled view carries its holder in its tag, so the view lookups happen once per
            // inflated cell.
            if (view == null) {
                view = inflater.inflate(R.layout.row_photo, null);
                holder = new PhotoHolder(view);
                view.setTag(holder);
            } else {
                holder = (PhotoHolder)view.getTag();
            }

            String originPath = imageList.get(position).path;
            String strFilePath = imageList.get(position).path;
            int mediaId = imageList.get(position).mediaId;

            // Selected cells are dimmed and labelled with their 1-based place in selection order,
            // e.g. the third path in selectedPaths shows 3. Each non-matching step sets the
            // overlay to GONE, so an unselected path ends hidden.
            if (selectedPaths.size() > 0) {
                int i = 1;
                for (String path : selectedPaths) {
                    if (path.equals(originPath)) {
                        holder.mDimLayout.setVisibility(View.VISIBLE);

                        // The number is written only when more than one pick is allowed.
                        if (maxCount > 1) {
                            holder.mCountTV.setText(Integer.toString(i));
                        }
                        break;
                    }
                    holder.mDimLayout.setVisibility(View.GONE);
                    i++;
                }
            } else {
                holder.mDimLayout.setVisibility(View.GONE);
            }

            // Starts from the full image path, so a missing or failed thumbnail lookup still shows
            // the original file.
            String strThumbnailPath = strFilePath;

            try {
                String[] projection = {MediaStore.Images.Thumbnails.DATA};
                ContentResolver crThumb = getContentResolver();
                Cursor curThumb = MediaStore.Images.Thumbnails.queryMiniThumbnail(
                        crThumb, mediaId, MediaStore.Images.Thumbnails.MINI_KIND, projection);

                if (curThumb != null && curThumb.moveToFirst()) {
                    strThumbnailPath = curThumb.getString(curThumb.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                } else {
                    strThumbnailPath = strFilePath;
                }

                curThumb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Skips the load when the recycled cell already shows this thumbnail, which avoids
            // clearing and reloading it.
            if ((holder.path == null) || (!holder.path.equals(strThumbnailPath))) {
                holder.path = strThumbnailPath;
                ImageLoader.getInstance().displayImage("file://" + strThumbnailPath, holder.mImageView, displayOptions);
            }

            // Set on every call, so recycled cells also get the square cell size.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cellSize, cellSize);
            holder.mImageView.setLayoutParams(lp);
            holder.mDimLayout.setLayoutParams(lp);

            return view;
        }

        /**
         * Caches a cell's views and the thumbnail path last shown in it.
         */
        public class PhotoHolder {
            @BindView(R.id.image) public ImageView mImageView;
            @BindView(R.id.dim) public RelativeLayout mDimLayout;
            @BindView(R.id.count) public TextView mCountTV;
            /**
             * Thumbnail path last sent to the loader for this cell; null until the first load.
             */
            public String path;

            public PhotoHolder(View layout) {
                ButterKnife.bind(this, layout);
            }
        }
    }
}
