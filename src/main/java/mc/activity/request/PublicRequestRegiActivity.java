/*
 * Lets the user compose a post as an ordered list of blocks in items, each a text field (type 0)
 * or an image (type 1), shown by ListAdapter in one RecyclerView. Camera and album results append
 * image blocks, drag and swipe gestures reorder or remove entries, and each text row's watcher
 * writes typed text back into the list. The next button runs check, which calls onFilterChanged
 * directly or opens the category dialog that reports back through it. onFilterChanged maps board
 * and category to a post type, writes each image as an upright JPEG file and posts fields, files
 * and a JSON block list.
 */
package mc.activity.request;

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

import androidx.annotation.NonNull;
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
import mc.module.OnFilterListener;
import mc.module.SimpleItemTouchHelperCallback;
import mc.utils.Utils;
import mc.view.FilterDialog;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 게시글 작성 페이지
 */
public class PublicRequestRegiActivity extends BaseActivity implements OnFilterListener {
    @BindView(R.id.listView) protected RecyclerView mListRV;
    @BindView(R.id.title) protected TextView mTitleTV;
    /**
     * Post title input, read by the next button, check and onFilterChanged; mTitleTV above only
     * shows the screen title passed in the intent.
     */
    @BindView(R.id.editTitle) protected TextView mInfoTitleTV;

    /**
     * loadingDialog stays up while the post uploads and is dismissed by each server callback;
     * photoDialog offers camera or album.
     */
    private Dialog loadingDialog, photoDialog;
    private LinearLayoutManager layoutManager;
    private LayoutInflater inflater;
    private ListAdapter adapter;
    private FilterDialog categoryDialog;

    /**
     * Blocks of the post in display order; adapter positions index straight into this list, so
     * each change to it is followed by the matching notify call.
     */
    private ArrayList<WriteVO> items = new ArrayList<>();
    /**
     * The two request codes tell camera and album results apart in onActivityResult. type is the
     * board type from the intent, -1 when missing; detail is not changed in the shown code, so it
     * is sent as 0.
     */
    private int requestCodeCamera = 100, requestCodeAlbum = 101, type = 0, detail = 0;
    /**
     * Output file of the last camera launch, kept here because onActivityResult takes the image
     * path from it rather than from the result intent.
     */
    private Uri cameraImageUri;
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Reads the board type and title from the intent and seeds the list with one empty text block,
     * so there is a field to type into before any image is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qnsdid_regi);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        loadingDialog = Utils.createLoadingDialog(this);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        // Without a type no post type can be chosen, so the network error toast is shown and the
        // screen closes; the category dialog below is still created.
        if(type == -1){
            Utils.showNetworkErrorToast(getApplicationContext());
            finish();
        }
        else {
            String title = intent.getStringExtra("title");
            mTitleTV.setText(title);
            Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

            items = new ArrayList<>();
            items.add(0, new WriteVO(0, 0, ""));
            setupRecyclerView();
            setupPhotoDialog();
        }

        // The activity is registered as the dialog's listener, so a chosen category comes back
        // through onFilterChanged.
        categoryDialog = new FilterDialog(this, R.style.PopupDialog, true);
        categoryDialog.setListener(this);
    }

    /**
     * Runs the same title and content checks as onFilterChanged before choosing a category.
     * Content counts as missing only when the list is empty or holds a single empty text block, so
     * a single image block passes. Boards 1 and 3 skip the dialog and submit with category 3;
     * board 1 then becomes post type 9.
     */
    private void check(){
        if(mInfoTitleTV.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
        }
        else if(items.size() == 0){
            Toast.makeText(getApplicationContext(), "내용을 입력해 주세요.", Toast.LENGTH_LONG).show();
        }
        else if(items.size() == 1 && items.get(0).text.equals("")){
            Toast.makeText(getApplicationContext(), "내용을 입력해 주세요.", Toast.LENGTH_LONG).show();
        }
        else{
            if(type == 1 || type == 3) onFilterChanged(3);
            else{
                Toast.makeText(getApplicationContext(), "카테고리를 선택해 주세요.", Toast.LENGTH_LONG).show();
                categoryDialog.show();
            }
        }
    }

    /**
     * Builds the list only once: the layoutManager null check makes a second call a no-op, and
     * nothing happens if the view was not bound.
     */
    private void setupRecyclerView(){
        if(layoutManager == null && mListRV != null){
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListRV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();
            ((SimpleItemAnimator)mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListRV.setAdapter(adapter);

            // Gesture callbacks change items first and then notify the adapter, keeping list and
            // adapter positions in step.
            ItemTouchHelperAdapter touchAdapter = new ItemTouchHelperAdapter() {
                @Override
                public void onItemDismiss(int position) {
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                }

                @Override
                public void onItemMove(int fromPosition, int toPosition) {
                    Utils.logDebug("ItemVMoe");
                    // Moves by swapping neighbours one step at a time, so the rows in between
                    // shift by one; moving from 0 to 3 swaps (0,1), (1,2), (2,3) and the item at 0
                    // ends at 3.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(items, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(items, i, i - 1);
                        }
                    }
                    adapter.notifyItemMoved(fromPosition, toPosition);
                }
            };
            // The helper callback hands drag and swipe events to touchAdapter.
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(touchAdapter);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(mListRV);

            // These listeners only log and return false, so they consume no long click or touch
            // and leave them to the rows and the touch helper.
            mListRV.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Utils.logDebug("Long");
                    return false;
                }
            });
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
     * Counts image blocks and opens the picker only when fewer than three exist, passing how many
     * more may be chosen; with one image already, max is 2.
     */
    private void openAlbum(){
        int mCount = 0;
        for(WriteVO obj : items){
            if(obj.type == 1) mCount++;
        }

        if(mCount <= 2){
            File file = new File(Constants.photoDir);
            if(!file.exists()) file.mkdirs();
            Utils.createAppDirectories();

            photoDialog.dismiss();
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("max", 3 - mCount);
            startActivityForResult(intent, requestCodeAlbum);
        }
        else Toast.makeText(getApplicationContext(), "사진은 최대 3장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
    }

    /**
     * Same three-image limit as openAlbum. The capture goes to a timestamped file in photoDir, and
     * its URI is kept in cameraImageUri for onActivityResult.
     */
    private void openCamera(){
        int mCount = 0;
        for(WriteVO obj : items){
            if(obj.type == 1) mCount++;
        }

        if(mCount <= 2){
            Utils.createAppDirectories();
            File dir = new File(Constants.photoDir);
            if(!dir.exists()) dir.mkdirs();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(Constants.photoDir, "/TEMP_IMAGE_" + new Date().getTime() + ".cdh");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            cameraImageUri = Uri.fromFile(file);
            photoDialog.dismiss();
            startActivityForResult(intent, requestCodeCamera);
        }
        else Toast.makeText(getApplicationContext(), "사진은 최대 3장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
    }

    /**
     * From API 23 on, both options need CAMERA and WRITE_EXTERNAL_STORAGE; when either is missing
     * the tap only requests them and opens nothing. Below API 23 they open directly.
     */
    private void setupPhotoDialog(){
        photoDialog = Utils.createPhotoModeDialog(this);
        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        openCamera();
                    else requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
                else openCamera();
            }
        });
        photoDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        openAlbum();
                    else requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                } else openAlbum();
            }
        });
        photoDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.dismiss();
            }
        });
    }


    /**
     * Validates again because the category dialog calls this directly, then shows the loading
     * dialog and builds a multipart request.
     */
    @Override
    public void onFilterChanged(int category) {
        String title = mInfoTitleTV.getText().toString();
        if(title.equals("")) Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
        else if(items.size() == 0) Toast.makeText(getApplicationContext(), "내용을 입력해 주세요.", Toast.LENGTH_LONG).show();
        else if(items.size() == 1 && items.get(0).text.equals("")) Toast.makeText(getApplicationContext(), "내용을 입력해 주세요.", Toast.LENGTH_LONG).show();
        else {
            loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("mb", AppApplication.getUserNo());
            Utils.logDebug("Select Category = " + category);
            Utils.logDebug("mType = " + type);

            // 게시판 종류와 선택한 카테고리로 서버에 보낼 글 종류를 정한다
            int tempType = 0;

            // Board 0 gives 0, 1, 8, board 1 gives 2, 3, 9 and board 2 gives 4, 5, 10 for
            // categories 1, 2, 3; board 3 is always 11. Any other category or board leaves 0. For
            // example, board 2 with category 2 sends 5.
            if(type == 0){
                if(category == 1) tempType = 0;
                else if(category == 2) tempType = 1;
                else if(category == 3) tempType = 8;
            }
            else if(type == 1){
                if(category == 1) tempType = 2;
                else if(category == 2) tempType = 3;
                else if(category == 3) tempType = 9;
            }
            else if(type == 2){
                if(category == 1) tempType = 4;
                else if(category == 2) tempType = 5;
                else if(category == 3) tempType = 10;
            }
            else if(type == 3) tempType = 11;

            params.put("type", tempType);
            params.put("detail", detail);
            params.put("title", title);
            Utils.createDirectory(Constants.boastDir);
            Utils.createDirectory(Constants.contentDir);

            // sort numbers only the blocks that are kept, so blank text and the literal text null
            // are dropped without leaving gaps. For [text a, empty text, image] the text gets 1
            // and the image 2, uploaded as file 2.cdh under key 2.
            if(items != null && items.size() > 0){
                JSONArray array = new JSONArray();
                try{
                    int sort = 1;
                    for(WriteVO vo : items){
                        Utils.logDebug("Vo Text = " + vo.text);
                        if(!vo.text.trim().equals("") && !vo.text.trim().equals("null")) {

                            JSONObject object = new JSONObject().put("no", vo.no).put("type", vo.type).put("text", vo.text).put("sort", sort);
                            array.put(object);
                            if(vo.type == 1){
                                Uri imageUri = Uri.parse(vo.text);
                                // The image is decoded sampled to 720 and rotated by its EXIF
                                // orientation so the uploaded file is upright; if EXIF cannot be
                                // read the rotation stays 0.
                                Bitmap bitmap = Utils.decodeSampledBitmap(imageUri.getPath(), 720);
                                int exifRotation = 0;
                                try{
                                    ExifInterface exif = new ExifInterface(imageUri.getPath());
                                    int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                    exifRotation = Utils.getExifRotationDegrees(exifOrientation);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                Bitmap rotateBitmap = Utils.rotateBitmap(bitmap, exifRotation, null);

                                if(rotateBitmap != null){
                                    FileOutputStream fileOutputStream = null;
                                    try {
                                        // The file name matches sort, and the same number is the
                                        // request key below and the block's sort field, which ties
                                        // each file to its entry in list.
                                        fileOutputStream = new FileOutputStream(Constants.contentDir + "/" + sort + ".cdh");
                                        rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try{params.put(Integer.toString(sort), new File(Constants.contentDir + "/" + sort + ".cdh"));}
                                catch (FileNotFoundException e){e.printStackTrace();}
                                rotateBitmap.recycle();
                                bitmap.recycle();
                            }
                            sort++;
                        }else{
                            Utils.logDebug("여기입니까?");
                        }
                    }
                } catch (JSONException e) { e.printStackTrace(); }

                // The block list goes as one JSON string; each entry carries no, type, text and
                // sort, and image entries keep their local URI as text.
                params.put("list", array.toString());
            }

            // Only a result of 100 closes the screen with result 200; any other result just hides
            // the loading dialog. A failure with a JSON body shows the connection toast, while one
            // with a plain string body goes to the app's auth error handling.
            HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/boast/newRegi", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/boast/newRegi", params){
                @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    loadingDialog.dismiss();
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Utils.logDebug("Regi = " + response.toString());
                    if(loadingDialog != null){
                        loadingDialog.dismiss();
                        if(response.optInt("result", 0) == 100){
                            Toast.makeText(getApplicationContext(), "글이 등록되었습니다.", Toast.LENGTH_LONG).show();
                            setResult(200);
                            finish();
                        }
                    }
                }
                @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Adds captured or picked images at the end of items as image blocks, each stored as a file
     * URI string that Glide loads for display and onFilterChanged decodes by path.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);
        // A cancelled capture adds nothing, and the image path comes from
        // cameraImageUri.
        if(requestCode == requestCodeCamera && RESULT_OK == resultCode){
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if(cameraImageUri != null){
                File file = new File(Constants.photoDir);
                if(!file.exists()) file.mkdirs();
                Uri resultUri = Uri.fromFile(new File(cameraImageUri.getPath()));
                String filePath = resultUri.toString();
                imagePaths.add(filePath);
                items.add(new WriteVO(0, 1, filePath));
                adapter.notifyItemInserted(items.size() - 1);
            }
        }
        else if(requestCode == requestCodeAlbum){
            // Album results come from PhotoActivity's static selectedPaths, not from the intent;
            // the result code is not checked, only that data is non-null and some paths exist.
            if(data != null && PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size() > 0){
                for(String path : PhotoActivity.selectedPaths){
                    Uri resultUri = Uri.fromFile(new File(path));
                    String filePath = resultUri.toString();
                    imagePaths.add(filePath);
                    items.add(new WriteVO(0, 1, filePath));
                    adapter.notifyItemInserted(items.size() - 1);
                }
            }
        }
        else if(requestCode == 200 && resultCode == 200){
            setResult(200);
            finish();
        }
    }

    /**
     * For mainLayout with one block, focuses the edit field of the last visible row and forces the
     * keyboard; if that row is an image row the lookup returns null and the resulting
     * NullPointerException is swallowed.
     */
    @OnClick protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainLayout:
                Utils.logDebug("mainClick");
                if(items.size() == 1){
                    try{
                        View mTopLayout = mListRV.getChildAt(mListRV.getChildCount() - 1);
                        EditText contentET = (EditText)mTopLayout.findViewById(R.id.edit);
                        contentET.requestFocus();
                        contentET.setCursorVisible(true);
                        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                    } catch (NullPointerException e){ }
                }
                else if(items.isEmpty() || items.get(items.size() - 1).type != 0){
                    items.add(new WriteVO(0, 0, ""));
                    adapter.notifyItemInserted(items.size() - 1);

                    mListRV.post(new Runnable() {
                        @Override public void run() {
                            mListRV.smoothScrollToPosition(items.size() - 1);
                            try{
                                View mTopLayout = mListRV.getChildAt(mListRV.getChildCount() - 1);
                                EditText contentET = (EditText)mTopLayout.findViewById(R.id.edit);
                                contentET.requestFocus();
                                contentET.setCursorVisible(true);
                                InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                            }catch (NullPointerException e){ }
                        }
                    });
                }
                break;
            case R.id.next:
                // Rejects blank or whitespace-only titles here, while check only tests for an
                // exactly empty title.
                String mTitle = mInfoTitleTV.getText().toString();
                if(mTitle == null || mTitle.equals("") || mTitle.trim().equals("")) Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
                else check();
                break;
            // The camera button goes to openAlbum, behind the same permission check as the
            // dialog's options.
            case R.id.camera:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        openAlbum();
                    else requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                } else openAlbum();
                break;
        }
    }

    /**
     * Row kinds follow each block's type: 0 inflates an edit row and every other value an image
     * row.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ListAdapter() { }

        @NonNull
        @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(inflater == null) inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            RecyclerView.ViewHolder holder;
            if(viewType == 0){
                View view = inflater.inflate(R.layout.row_just_edit, null);
                holder = new TextHolder(view);
            }else{
                View view = inflater.inflate(R.layout.row_just_image, null);
                holder = new ImageHolder(view);
            }
            return holder;
        }

        /**
         * Text rows get the block's text and, once per block, focus and the keyboard when
         * needFocus is set; clearing the flag first stops later rebinds from refocusing. Image
         * rows load the stored URI string with Glide.
         */
        @Override public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            if(holder instanceof TextHolder){
                final TextHolder textHolder = (TextHolder)holder;
                textHolder.editET.setText(items.get(position).text);

                if(items.get(position).needFocus) {
                    items.get(position).needFocus = false;
                    textHolder.editET.post(new Runnable() {
                        @Override public void run() {
                            if (textHolder.editET.requestFocus()) {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                Utils.logDebug("True");
                                InputMethodManager imm = (InputMethodManager) textHolder.editET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(textHolder.editET, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    });
                }

            }
            else{
                ImageHolder imageHolder = (ImageHolder)holder;
                Glide
                        .with(getApplicationContext())
                        .load(items.get(position).text)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageHolder.imageIV);
            }
        }

        /**
         * Image row one third of the screen wide, whose top and bottom areas insert an empty text
         * block next to it so text can be written between images.
         */
        public class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.top) public View topLayout;
            @BindView(R.id.bottom) public View bottomLayout;

            public ImageHolder(View itemView){
                super(itemView);
                ButterKnife.bind(this, itemView);

                imageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext()) / 3;
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        int position = getPosition();
                        Utils.logDebug("TopClick");
                        // Adds a text block above only when the row above is an image. For [text,
                        // img, img], tapping the top of index 2 gives [text, img, text, img]; row
                        // 0 never inserts.
                        if(position != 0 && items.get(position - 1).type == 1){
                            items.add(position, new WriteVO(0, 0, ""));
                            adapter.notifyItemInserted(position);
                        }
                    }
                });
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        int position = getPosition();
                        Utils.logDebug("BottomClick");
                        // Below the last row a text block is always appended; in the middle one is
                        // inserted only before another image. Row 0 does nothing.
                        if(position != 0){
                            if(position == items.size() - 1){
                                items.add(position + 1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position + 1);
                            }
                            else if(items.get(position + 1).type == 1){
                                items.add(position + 1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position + 1);
                            }
                        }

                    }
                });
            }
        }

        /**
         * Edit row whose watcher copies the text into items on every change, found by the holder's
         * current position so it follows moves. setText in onBindViewHolder also triggers it and
         * writes back the same text.
         */
        protected class TextHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.edit) public EditText editET;
            @BindView(R.id.top) public View topLayout;
            @BindView(R.id.bottom) public View bottomLayout;

            public TextHolder(View itemView){
                super(itemView);
                ButterKnife.bind(this, itemView);

                editET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        items.get(getPosition()).text = editET.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            }
        }

        /**
         * Returns the block's type, which onCreateViewHolder uses to pick the row layout.
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
