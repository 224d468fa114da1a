/*
 * Lets the user edit a store's introduction as an ordered list of text and image rows, then upload
 * it. onCreate reads the store number, seeds the list with one blank row, builds the RecyclerView
 * and the photo picker dialog, and fetches the saved content, whose rows are appended after the
 * seed. The items list is the model everything shares: the adapter renders each row by its type,
 * edits and taps write back into it, drag gestures reorder it, and camera or album results append
 * image rows. submitStoreUpdate walks items in order to build the upload, turning local images
 * into attached files.
 */
package mc.activity.store;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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

public class StoreModifyIntroActivity extends BaseActivity {

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.editTitleView)
    protected View mInfoView;

    @BindView(R.id.editTitle)
    protected TextView mInfoTitleTV;

    @BindView(R.id.listView)
    protected RecyclerView mListRV;

    /**
     * Also works as a guard, so setupRecyclerView builds the list only while this is still null.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Row model shared by the adapter, the touch callback and the upload. Type 0 renders as
     * editable text and any other type as an image whose text is a URL or file URI.
     */
    private ArrayList<WriteVO> items = new ArrayList<>();

    private ListAdapter adapter;

    /**
     * Output file URI handed to the camera and read back in onActivityResult; it stays null until
     * openCamera runs.
     */
    private Uri cameraImageUri;

    private int cameraRequestCode = 100;

    private int albumRequestCode = 101;

    private LayoutInflater inflater;

    /**
     * Stays 0 when the intent carries no "store" extra, and onCreate then closes the screen.
     */
    private int storeNo = 0;

    /**
     * Gets a copy of every image URI string added from the camera or the album, next to the
     * matching row in items.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    private Dialog loadingDialog;

    private Dialog pickerDialog;

    /**
     * Builds the list once: a vertical layout, the adapter, and an ItemTouchHelper whose callback
     * forwards drag and swipe results to touchAdapter. It does nothing if the view is not bound
     * yet.
     */
    private void setupRecyclerView() {

        if (layoutManager == null && mListRV != null) {

            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            mListRV.setLayoutManager(layoutManager);

            // The adapter reads the items field on every call, so rows added later only need a
            // notify call to show up.
            adapter = new ListAdapter();

            ((SimpleItemAnimator)mListRV.getItemAnimator()).setSupportsChangeAnimations(false);

            mListRV.setAdapter(adapter);

            // Gesture results reach onItemMove and onItemDismiss below, which change items and the
            // adapter together.
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(touchAdapter);
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(mListRV);

            mListRV.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Utils.logDebug("Long");
                    return false;
                }
            });

            // These listeners only log. Returning false from onInterceptTouchEvent leaves every
            // touch to the rows and to the ItemTouchHelper.
            mListRV.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                    Utils.logDebug("intercept");

                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                    Utils.logDebug("rv");
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                    Utils.logDebug("Disaalow");

                }
            });
        }
    }


    /**
     * Applies finished gestures to items and then notifies the adapter. Both must change in the
     * same step, or the adapter's positions stop matching the list.
     */
    ItemTouchHelperAdapter touchAdapter = new ItemTouchHelperAdapter() {
        @Override
        public void onItemDismiss(int position) {
            items.remove(position);
            adapter.notifyItemRemoved(position);

        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {

            Utils.logDebug("ItemVMoe");

            // Adjacent swaps shift every row between the two positions by one. For example, moving
            // from 1 to 3 swaps (1,2) and then (2,3), so the row from 1 ends at 3 and rows 2 and 3
            // move up to 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(items, i, i + 1);

                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            // A single move notification matches that shift, so the adapter does not rebind the
            // other rows.
            adapter.notifyItemMoved(fromPosition, toPosition);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_qnsdid_regi);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        // Binding must follow setContentView, or the annotated views would not be found.
        ButterKnife.bind(this);

        // A missing extra gives the default 0, which the branch below treats as an error.
        storeNo = getIntent().getIntExtra("store", 0);

        Utils.logDebug("Get Store = " + storeNo);

        mInfoTitleTV.setVisibility(View.GONE);
        mInfoView.setVisibility(View.GONE);


        loadingDialog = Utils.createCancelableLoadingDialog(this);


        // Without a store number there is nothing to load or save, so an error toast is shown and
        // the activity finishes.
        if (storeNo == 0) {
            Utils.showNetworkErrorToast(getApplicationContext());
            finish();
        } else {
            mTitleTV.setText("소개글 변경");
            Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

            // The list is replaced before setupRecyclerView creates the adapter. It starts with
            // one blank row at index 0, and fetched rows are added after it.
            items = new ArrayList<>();

            items.add(0, new WriteVO(0, 0, ""));

            setupRecyclerView();

            setupPickerButtons();

            Toast.makeText(getApplicationContext(), "소개 글을 입력해 주세요. 사진은 최대 15장까지 가능합니다.", Toast.LENGTH_LONG).show();

            // The loading dialog is dismissed in each response callback of loadStoreContent.
            loadingDialog.show();
            loadStoreContent();
        }
    }


    /**
     * Posts the user number, token and store number. On result 100 it appends each returned
     * content entry to items in array order, and it puts the returned title in the hidden title
     * view.
     */
    private void loadStoreContent() {


        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("store", storeNo);


        String url = "https://app-server.example:40398/stores/storeContent";

        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("Get Trade Content " + response.toString());

                // Result 101 shows the server's message and closes the screen.
                if (response.optInt("result", 0) == 101) {
                    Utils.showToast(StoreModifyIntroActivity.this.getApplicationContext(), Utils.sanitizeStringValue(response.optString("resultMsg", "")));
                    StoreModifyIntroActivity.this.finish();
                }

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // The result is applied only while the bound title view is still present.
                if (mTitleTV != null) {

                    if (response.optInt("result", 0) == 100) {

                        try {

                            JSONArray list = response.getJSONArray("content");

                            if (list != null) {

                                for (int i = 0; i < list.length(); i++) {

                                    JSONObject listObject = list.getJSONObject(i);

                                    int no = listObject.optInt("no", 0);
                                    int type = listObject.optInt("type", 0);
                                    String text = listObject.optString("text", "");
                                    int sort = listObject.optInt("sort", 0);

                                    // An entry whose text is the literal string "null" is skipped.
                                    // Each kept entry is appended and notified one at a time, so
                                    // the adapter sees every insertion at the end of the list.
                                    if (!text.equals("null")) {
                                        items.add(new WriteVO(no, type, text, sort));
                                        adapter.notifyItemInserted(items.size() - 1);

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    } else {
                        Toast.makeText(StoreModifyIntroActivity.this.getApplicationContext(), Utils.sanitizeStringValue(response.optString("resultMsg", "")), Toast.LENGTH_LONG).show();
                    }

                    // The title is set whatever the result, even though mInfoTitleTV was hidden in
                    // onCreate.
                    String title = Utils.sanitizeStringValue(response.optString("title", ""));


                    mInfoTitleTV.setText(title);
                }
            }

            // A failure that comes with a JSON body is reported as a server connection failure.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);


                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                Utils.showToast(StoreModifyIntroActivity.this.getApplicationContext(), StoreModifyIntroActivity.this.getString(R.string.serverConnectFail));

            }


            // A failure that comes with a plain string body is passed to the application's auth
            // error handling.
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                AppApplication.onAuthError(StoreModifyIntroActivity.this.getApplicationContext());
            }
        });
    }


    /**
     * Renders items by the row's type: viewType 0 builds a TextHolder from row_just_edit, and any
     * other value builds an ImageHolder from row_just_image.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            RecyclerView.ViewHolder holder;

            // The inflater is fetched lazily on first use and cached in the activity field.
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }


            if (viewType == 0) {

                View view = inflater.inflate(R.layout.row_just_edit, null);
                holder = new TextHolder(view);


            } else {
                View view = inflater.inflate(R.layout.row_just_image, null);
                holder = new ImageHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


            if (holder instanceof TextHolder) {

                final TextHolder textHolder = (TextHolder) holder;


                textHolder.editET.setText(items.get(position).text);

                // needFocus is a one-shot flag, cleared here so only the first bind asks for
                // focus. The request is posted so it runs after the row is laid out, and the
                // keyboard is shown only if focus was granted.
                if (items.get(position).needFocus) {

                    items.get(position).needFocus = false;

                    textHolder.editET.post(new Runnable() {
                        @Override
                        public void run() {

                            if (textHolder.editET.requestFocus()) {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                                Utils.logDebug("True");

                                InputMethodManager imm = (InputMethodManager) textHolder.editET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                                imm.showSoftInput(textHolder.editET, InputMethodManager.SHOW_IMPLICIT);
                            }

                        }
                    });
                }

            } else {

                ImageHolder imageHolder = (ImageHolder) holder;
                // Image rows load their text (a remote URL or a local file URI) with Glide,
                // caching on disk.
                Glide.with(getApplicationContext()).load(items.get(position).text).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHolder.imageIV);

            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The row's type is returned unchanged, so onCreateViewHolder's 0 versus other split
         * decides which holder is used.
         */
        @Override
        public int getItemViewType(int position) {

            return items.get(position).type;
        }

        /**
         * Holder for a text row. Its watcher keeps the matching WriteVO's text in step with the
         * EditText.
         */
        protected class TextHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.edit)
            public EditText editET;

            @BindView(R.id.top)
            public View topLayout;

            @BindView(R.id.bottom)
            public View bottomLayout;


            public TextHolder(View itemView) {

                super(itemView);

                ButterKnife.bind(this, itemView);

                editET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Each change copies the whole text back into the row at this holder's
                        // position, so submitStoreUpdate always sends the latest edit without
                        // reading the views.
                        items.get(getPosition()).text = editET.getText().toString();


                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


            }
        }


        /**
         * Holder for an image row, sized to a third of the screen width. Tapping its top or bottom
         * strip inserts a blank text row beside the image when that neighbour is an image, so the
         * user can write between two pictures.
         */
        public class ImageHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.image)
            public ImageView imageIV;

            @BindView(R.id.top)
            public View topLayout;

            @BindView(R.id.bottom)
            public View bottomLayout;

            public ImageHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

                imageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext()) / 3;


                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int position = getPosition();

                        Utils.logDebug("TopClick");

                        // The first row gets no insertion above it. Example: with [text, img,
                        // img], tapping the top of row 2 finds an image at row 1, so a blank row
                        // is inserted at 2, giving [text, img, blank, img].
                        if (position == 0) {

                        } else if (items.get(position - 1).type == 1) {

                            items.add(position, new WriteVO(0, 0, ""));
                            adapter.notifyItemInserted(position);
                        }


                    }
                });


                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        int position = getPosition();

                        Utils.logDebug("BottomClick");

                        // Below the last row a blank row is always appended. Elsewhere one is
                        // inserted only when the next row is an image, and a following text row
                        // means nothing changes.
                        if (position == 0) {

                        } else if (position == items.size() - 1) {
                            items.add(position + 1, new WriteVO(0, 0, ""));
                            adapter.notifyItemInserted(position + 1);

                        } else if (items.get(position + 1).type == 1) {
                            items.add(position + 1, new WriteVO(0, 0, ""));
                            adapter.notifyItemInserted(position + 1);
                        }


                    }
                });
            }
        }
    }


    /**
     * Camera results are used only with RESULT_OK and a stored cameraImageUri. Album results are
     * read from PhotoActivity's static selectedPaths whenever an intent comes back. A request 200
     * returning 200 ends this screen with result 1000.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);


        if (requestCode == cameraRequestCode && RESULT_OK == resultCode) {

            // Universal Image Loader's disk and memory caches are cleared before the new photo is
            // added.
            ImageLoader.getInstance().clearDiskCache();


            ImageLoader.getInstance().clearMemoryCache();

            if (cameraImageUri != null) {

                File directory = new File(Constants.photoDir);

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // The path is stored as a file URI string, the same form the album branch uses,
                // which submitStoreUpdate later parses with Uri.parse.
                String savePath = Uri.fromFile(new File(cameraImageUri.getPath())).toString();
                imagePaths.add(savePath);
                items.add(new WriteVO(0, 1, savePath));
                adapter.notifyItemInserted(items.size() - 1);
            }
        } else if (requestCode == albumRequestCode) {

            if (intent != null) {
                if (PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size() > 0) {
                    for (String path : PhotoActivity.selectedPaths) {

                        String savePath = Uri.fromFile(new File(path)).toString();
                        imagePaths.add(savePath);
                        items.add(new WriteVO(0, 1, savePath));
                        adapter.notifyItemInserted(items.size() - 1);
                    }
                }
            }
        } else if (requestCode == 200 && resultCode == 200) {
            setResult(1000);
            finish();
        }
    }

    /**
     * Counts the image rows and opens the camera only while fewer than 15 are present (at most
     * 14). Otherwise it shows a limit toast.
     */
    private void openCamera() {

        int imageCount = 0;


        for (WriteVO vo : items) {
            if (vo.type == 1) {
                imageCount++;
            }
        }

        if (imageCount <= 14) {


            File directory = new File(Constants.photoDir);

            if (!directory.exists()) {
                directory.mkdirs();
            }


            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Each capture gets a file name that includes the current time in milliseconds, so
            // earlier captures are not overwritten.
            File f = new File(Constants.photoDir, "/TEMP_IMAGE_" + new Date().getTime() + ".cdh");

            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(f));


            // The URI is kept before the camera starts, because onActivityResult needs it to find
            // the captured file.
            cameraImageUri = Uri.fromFile(f);

            pickerDialog.dismiss();

            startActivityForResult(intent, cameraRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 15장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Same limit as openCamera, but it opens PhotoActivity with the number of photos still
     * allowed.
     */
    private void openAlbum() {

        int imageCount = 0;


        for (WriteVO vo : items) {
            if (vo.type == 1) {
                imageCount++;
            }
        }


        if (imageCount <= 14) {


            File directory = new File(Constants.photoDir);
            if (!directory.exists()) {
                directory.mkdirs();
            }


            pickerDialog.dismiss();

            Intent intent = new Intent(this, PhotoActivity.class);


            // For example, 4 image rows give 15 - 4 = 11 as the "max" extra.
            int availableCount = 15 - imageCount;

            intent.putExtra("max", availableCount);

            startActivityForResult(intent, albumRequestCode);

        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 15장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Handles clicks on the background, the camera button and the next button.
     */
    @OnClick
    protected void onClick(View view) {

        switch (view.getId()) {

            case R.id.mainLayout:

                Utils.logDebug("mainClick");

                // With a single row present, the last visible child's editor is focused and the
                // keyboard is forced open. A NullPointerException, raised when there is no child
                // or no edit view, is ignored.
                if (items.size() == 1) {

                    try {
                        EditText edit = (EditText) mListRV.getChildAt(mListRV.getChildCount() - 1).findViewById(R.id.edit);

                        edit.requestFocus();
                        edit.setCursorVisible(true);

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                    } catch (NullPointerException e) {

                    }
                } else {
                    // A new text row is appended only when the list is empty or the last row is not
                    // already text. Focus is deferred with post until that row is laid out.
                    if (items.isEmpty() || items.get(items.size() - 1).type != 0) {
                        items.add(new WriteVO(0, 0, ""));

                        adapter.notifyItemInserted(items.size() - 1);

                        mListRV.post(new Runnable() {
                            @Override
                            public void run() {

                                mListRV.smoothScrollToPosition(items.size() - 1);
                                try {
                                    EditText edit = (EditText) mListRV.getChildAt(mListRV.getChildCount() - 1).findViewById(R.id.edit);

                                    edit.requestFocus();
                                    edit.setCursorVisible(true);

                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                                } catch (NullPointerException e) {

                                }

                            }
                        });
                    }
                }


                break;

            // On API 23 and above, both permissions must already be granted before the album
            // picker opens. Otherwise they are requested with code 100.
            case R.id.camera:


                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }


                break;

            // Reads the title and walks the rows before uploading. Neither result is passed to
            // submitStoreUpdate.
            case R.id.next:


                String title = mInfoTitleTV.getText().toString();


                for (WriteVO vo : items) {
                    int type = vo.type;
                }


                submitStoreUpdate();


                break;


        }
    }

    /**
     * Builds the upload from items in list order, with 1-based sort values. Rows with a local
     * image are re-encoded as JPEG files and attached as parts named by their sort value. On
     * result 100 it returns 500 to the caller and finishes.
     */
    private void submitStoreUpdate() {

        loadingDialog.show();

        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("store", storeNo);

        Utils.createDirectory(Constants.boastDir);
        Utils.createDirectory(Constants.contentDir);

        // With no rows, the "list" parameter is left out entirely.
        if (items != null && items.size() > 0) {


            int index = 1;

            JSONArray contentList = new JSONArray();

            try {
                for (WriteVO vo : items) {


                    JSONObject object = new JSONObject();

                    object.put("no", vo.no);
                    object.put("type", vo.type);
                    object.put("text", vo.text);
                    object.put("sort", index);

                    contentList.put(object);


                    // Only local images are uploaded. For example, with [text, local image, image
                    // with an https URL] the sort values are 1, 2 and 3, and only part "2" is
                    // attached.
                    if (vo.type == 1 && (!vo.text.startsWith("http://") && !vo.text.startsWith("https://"))) {


                        if (vo.type == 1) {

                            Uri uri = Uri.parse(vo.text);

                            Bitmap bm = Utils.decodeSampledBitmap(uri.getPath(), 720);

                            int rotate = 0;

                            // If the EXIF data cannot be read, rotate stays 0 and the bitmap is
                            // written unrotated.
                            try {
                                ExifInterface exif = new ExifInterface(uri.getPath()
                                );

                                int exifOrientation = exif
                                        .getAttributeInt(
                                                ExifInterface.TAG_ORIENTATION,
                                                ExifInterface.ORIENTATION_NORMAL);


                                rotate = Utils.getExifRotationDegrees(exifOrientation);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            Bitmap rotateBitmap = Utils.rotateBitmap(bm, rotate, null);


                            if (rotateBitmap != null) {
                                try {
                                    // Files are named by index, so a later upload overwrites the
                                    // same names in contentDir.
                                    FileOutputStream out = new FileOutputStream(Constants.contentDir + "/" + index + ".cdh");

                                    rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }

                            }
                            try {
                                // The part name equals the row's sort value in the JSON list,
                                // which lets each file be matched to its row.
                                params.put(Integer.toString(index), new File(Constants.contentDir + "/" + index + ".cdh"));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }


                            // Both bitmaps are released once the file is written. The catch covers
                            // a null bitmap when decoding or rotating failed.
                            try {
                                rotateBitmap.recycle();
                                bm.recycle();
                            } catch (NullPointerException e) {

                            }
                        }
                    }
                    index++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The whole row list is sent as one JSON string next to the file parts.
            params.put("list", contentList.toString());
        }

        String url = "https://app-server.example:40398/stores/scntUpdate";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                loadingDialog.dismiss();
                Utils.logDebug("Content Update = " + response.toString());

                // Result 100 confirms the change, returns result 500 and finishes. Results 101,
                // 102 and 400 show the same failure toast and keep the screen open, and any other
                // code does nothing beyond dismissing the dialog.
                switch (response.optInt("result", 0)) {

                    case 100:

                        Toast.makeText(StoreModifyIntroActivity.this.getApplicationContext(), "정보가 변경되었습니다.", Toast.LENGTH_LONG).show();
                        StoreModifyIntroActivity.this.setResult(500);
                        StoreModifyIntroActivity.this.finish();

                        break;

                    case 101:

                        Toast.makeText(StoreModifyIntroActivity.this.getApplicationContext(), "정보 변경에 실패했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();

                        break;

                    case 102:

                        Toast.makeText(StoreModifyIntroActivity.this.getApplicationContext(), "정보 변경에 실패했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();

                        break;

                    case 400:

                        Toast.makeText(StoreModifyIntroActivity.this.getApplicationContext(), "정보 변경에 실패했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();

                        break;


                    default:

                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                loadingDialog.dismiss();

                Utils.showServerConnectFailToast(StoreModifyIntroActivity.this.getApplicationContext());
            }


            // A failure that comes with a string body is passed to the application's auth error
            // handling, as in loadStoreContent.
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
                loadingDialog.dismiss();
                AppApplication.onAuthError(StoreModifyIntroActivity.this.getApplicationContext());
            }
        });
    }

    /**
     * Wires the picker dialog. The camera and album choices each check both permissions on API 23
     * and above and request them with code 100 when missing. openCamera and openAlbum dismiss the
     * dialog themselves, but only when under the photo limit.
     */
    private void setupPickerButtons() {
        pickerDialog = Utils.createPhotoModeDialog(this);
        pickerDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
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
        pickerDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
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

        // Close only dismisses the dialog, so the same dialog can be shown again.
        pickerDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });
    }
}
