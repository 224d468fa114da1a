/*
 * Lists the device's image folders and lets the user pick pictures across them, one folder screen
 * at a time. On creation the shared pick list is emptied and a background query fills the folder
 * grid. Each folder tap starts the select screen with the folder name, the current count and the
 * maximum, and every return refreshes the counters. The mediaUri, selectActivity and picks hooks
 * let a subclass keep this flow with other media, another picker or its own list.
 */
package mc.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import mc.dogcat.R;
import mc.utils.Utils;
import mc.view.ItemDecorationAlbumColumns;

/**
 * The in-app album: a grid of the media store's image folders. A tap on a folder opens
 * ImageSelectActivity on it, which adds the picks to the shared selectedPaths. The screen answers
 * its caller once ImageSelectActivity reports a finished pick (101 in single-pick mode, 200 from
 * its upload button) or on this screen's own upload button. The result intent carries the first
 * pick in "photo"; callers allowing more than one read the whole list from selectedPaths.
 */
public class PhotoActivity extends Activity {
    /**
     * The picks of the current run, in the order they were made. Emptied on every start and never
     * replaced, because ImageSelectActivity and the callers hold this same object.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    /** A second name of the picks, kept beside selectedPaths, which the callers read; it is the same list. */
    public static ArrayList<String> i = selectedPaths;

    /**
     * The request code for the select screen; onActivityResult ignores answers to any other
     * request.
     */
    private static final int selectRequestCode = 100;

    @BindView(R.id.list) protected RecyclerView mListRV;
    @BindView(R.id.nowCount) protected TextView mNowCntTV;
    @BindView(R.id.maxCount) protected TextView mMaxCntTV;

    /** The "max" extra: how many more pictures the caller takes. */
    private int maxCount = 0;
    /**
     * Changed only on the main thread in onPostExecute and read by the adapter, so it stays empty
     * until the query finishes.
     */
    private final ArrayList<Folder> folders = new ArrayList<>();

    /** The media this screen lists and the screen that picks inside one folder. */
    protected Uri mediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    protected Class<?> selectActivity() {
        return ImageSelectActivity.class;
    }

    /**
     * Every read and clear of the picks goes through here, so a subclass can use a list of its
     * own.
     */
    protected ArrayList<String> picks() {
        return selectedPaths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // Cleared before the counters are first drawn, so a new run starts at 0 even when an
        // earlier run left picks behind.
        picks().clear();
        // Without the extra the maximum is 0.
        maxCount = getIntent().getIntExtra("max", 0);
        updateCounts();

        // Two folders per row.
        mListRV.setLayoutManager(new GridLayoutManager(this, 2));
        mListRV.addItemDecoration(new ItemDecorationAlbumColumns(10, 2));
        // The adapter is set before loading, so the grid stays empty until onPostExecute notifies
        // it.
        mListRV.setAdapter(new FolderAdapter());

        // The media query runs off the main thread, and its result is applied in onPostExecute.
        new FolderLoadThread().execute();
    }

    private void updateCounts() {
        // Shows the current count against the caller's limit, e.g. 2 and 5 after two picks with
        // max 5.
        mNowCntTV.setText(Integer.toString(picks().size()));
        mMaxCntTV.setText(Integer.toString(maxCount));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Counts refresh on every result, back included, because the select screen works on the
        // shared list either way.
        updateCounts();
        // 101: a tap in single-pick mode; 200: the select screen's upload. Back leaves the album
        // open so another folder can be chosen.
        if (requestCode == selectRequestCode && (resultCode == 101 || resultCode == 200)) {
            upload();
        }
    }

    protected void upload() {
        // With no pick, a toast is shown and the screen stays open; otherwise only the first path
        // goes into the intent, and the screen closes with RESULT_OK.
        if (picks().size() == 0) {
            Toast.makeText(getApplicationContext(), "사진을 선택해 주세요.", Toast.LENGTH_LONG).show();
        } else {
            Intent data = new Intent();
            data.putExtra("photo", picks().get(0));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /** One media-store bucket: its name, its newest file (the cover) and how many files it has. */
    private static class Folder {
        String name;
        String coverPath;
        int count;
    }

    /** Groups the media rows by bucket, newest first, so each folder's cover is its latest file. */
    protected class FolderLoadThread extends AsyncTask<Void, Void, ArrayList<Folder>> {
        @Override
        protected ArrayList<Folder> doInBackground(Void... voids) {
            // A LinkedHashMap keeps folders in the order of their first row, so with rows sorted
            // newest first, the folder holding the latest picture comes first.
            LinkedHashMap<String, Folder> byName = new LinkedHashMap<>();
            String[] proj = {MediaStore.MediaColumns.DATA, "bucket_display_name"};
            // Sorting by date taken, newest first, is what makes the first row of a bucket its
            // cover.
            Cursor cursor = getContentResolver().query(mediaUri(), proj, null, null, "datetaken DESC");
            // A null cursor leaves the map empty, so the grid stays empty.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                    Folder folder = byName.get(name);
                    // Only a bucket's first row creates the folder and sets the cover; every row,
                    // the first included, adds one to the count. Rows A1, B1, A2 give A with cover
                    // A1 and count 2, then B with count 1.
                    if (folder == null) {
                        folder = new Folder();
                        folder.name = name;
                        folder.coverPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                        byName.put(name, folder);
                    }
                    folder.count++;
                }
                cursor.close();
            }
            return new ArrayList<>(byName.values());
        }

        @Override
        protected void onPostExecute(ArrayList<Folder> result) {
            // Runs on the main thread, so the list the adapter reads changes only there.
            folders.clear();
            folders.addAll(result);
            mListRV.getAdapter().notifyDataSetChanged();
        }
    }

    protected class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView mImageView;
            public TextView mTitleTV;
            public TextView mCountTV;

            public ViewHolder(View itemView) {
                super(itemView);
                mImageView = itemView.findViewById(R.id.image);
                mTitleTV = itemView.findViewById(R.id.title);
                mCountTV = itemView.findViewById(R.id.count);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The folder name picks the bucket to show; maxCount and nowCount give the limit
                // and how many are already taken, e.g. 5 and 3 when two more are allowed.
                Intent intent = new Intent(PhotoActivity.this, selectActivity());
                intent.putExtra("folderName", folders.get(getAdapterPosition()).name);
                intent.putExtra("maxCount", maxCount);
                intent.putExtra("nowCount", picks().size());
                // The answer comes back to onActivityResult under selectRequestCode.
                startActivityForResult(intent, selectRequestCode);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album_folder, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Folder folder = folders.get(position);
            holder.mTitleTV.setText(folder.name);
            holder.mCountTV.setText(Integer.toString(folder.count));
            ImageLoader.getInstance().displayImage("file://" + folder.coverPath, holder.mImageView);
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }
}
