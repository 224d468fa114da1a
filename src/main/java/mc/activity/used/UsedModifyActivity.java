/*
 * Edits an existing used-item post as an ordered list of text and image rows before it moves on to
 * a details screen. onCreate reads the item id, seeds the list with one empty text row, builds the
 * RecyclerView and then calls loadContent, which appends the server's rows and sets the title.
 * writeList is the single model shared by the adapter, the drag helper, the photo flows and the
 * next step, and every change to it is paired with an adapter notify call at the same index.
 * Images come from the camera or the picker activity through onActivityResult. The next button
 * needs a non-blank title and at least two images, then starts the details screen, whose result
 * 200 closes this one.
 */
package mc.activity.used;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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

public class UsedModifyActivity extends BaseActivity {

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.editTitle) protected TextView mInfoTitleTV;
    @BindView(R.id.listView) protected RecyclerView mListRV;

    /**
     * Rows in display order: type 0 holds text, type 1 holds an image location. Adapter positions
     * index this list directly.
     */
    private ArrayList<WriteVO> writeList = new ArrayList<>();
    private Dialog loadingDialog, photoDialog;
    private ListAdapter adapter;
    private LayoutInflater inflater;

    /**
     * Request codes tell the camera capture (100) apart from the picker activity (101) in
     * onActivityResult; the details screen uses 200.
     */
    private int requestCodeCamera = 100;
    private int requestCodeAlbum = 101;
    /**
     * Passed unchanged to the details screen; nothing here sets them to anything but 0.
     */
    private int type = 0, detail = 0;
    /**
     * Target file of the latest camera capture. It is saved here because the result is read from
     * this URI, not from the returned intent.
     */
    private Uri cameraImageUri;
    private LinearLayoutManager layoutManager;
    /**
     * Collects the file URI string of each image added from the camera or the picker.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Id of the item being edited, taken from the "used" extra; 0 means none was passed.
     */
    private int usedId = 0;

    /**
     * Runs only once: after the first call layoutManager is set and later calls do nothing. If the
     * list view was never bound, nothing is set up.
     */
    private void initRecyclerView(){
        if(layoutManager == null){
            if(mListRV != null){
                layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                mListRV.setLayoutManager(layoutManager);
                adapter = new ListAdapter();
                ((SimpleItemAnimator) mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
                mListRV.setAdapter(adapter);

                // touchAdapter is handed to the drag callback, so rows moved or dismissed through
                // the touch helper reorder or remove entries in writeList.
                ItemTouchHelper.Callback callback =
                        new SimpleItemTouchHelperCallback(touchAdapter);
                ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
                touchHelper.attachToRecyclerView(mListRV);

                // These listeners only log. Returning false leaves long clicks and every touch to
                // the rows and the drag helper.
                mListRV.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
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

    }

    /**
     * Shows each writeList entry as a row, using the entry's type as the view type, so any type
     * other than 0 is drawn as an image row.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // 0: text row, 1: image row
        @Override
        public int getItemViewType(int position) {
            return writeList.get(position).type;
        }

        @Override
        public int getItemCount() {
            return writeList.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if(holder instanceof TextHolder){
                final TextHolder textHolder = (TextHolder) holder;
                // setText also fires the watcher set up in TextHolder, which writes the same text
                // back into this row.
                textHolder.editET.setText(writeList.get(position).text);
                // needFocus is cleared before the post so a later rebind of this row does not take
                // focus again. The post waits until the view is attached, so requestFocus can
                // succeed and the keyboard can be shown.
                if(writeList.get(position).needFocus) {
                    writeList.get(position).needFocus = false;
                    textHolder.editET.post(new Runnable() {
                        @Override
                        public void run() {
                            if(textHolder.editET.requestFocus()){
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                Utils.logDebug("True");
                                InputMethodManager imm = (InputMethodManager)
                                        textHolder.editET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(textHolder.editET, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    });
                }
            }else{
                ImageHolder imageHolder = (ImageHolder) holder;
                // For image rows, text holds the image location, which Glide loads with every
                // variant cached on disk.
                Glide.with(getApplicationContext()).load(writeList.get(position).text).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHolder.imageIV);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // The inflater is fetched when the first row is created and reused after that.
            if(inflater == null){
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            // View type 0 gets the text layout; every other value gets the image layout.
            if(viewType == 0){
                View view = inflater.inflate(R.layout.row_just_edit, null);
                viewHolder = new TextHolder(view);
            }else{
                View view = inflater.inflate(R.layout.row_just_image, null);
                viewHolder = new ImageHolder(view);
            }

            return viewHolder;
        }

        public class ImageHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.image) public ImageView imageIV;

            @BindView(R.id.top) public View topLayout;
            @BindView(R.id.bottom) public View bottomLayout;

            public ImageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Each image is one third of the screen width, set once when the holder is
                // created.
                imageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext()) / 3;


                // Tapping above an image inserts an empty text row in its place when the row above
                // is also an image. For example, in [text, image, image], tapping the top of
                // position 2 gives [text, image, text, image]. Position 0 is ignored.
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        Utils.logDebug("TopClick");
                        if(position != 0){
                            if(writeList.get(position - 1).type == 1){
                                writeList.add(position, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position);
                            }
                        }
                    }
                });

                // Tapping below an image inserts an empty text row after it when it is the last
                // row or the next row is an image. If a text row already follows, nothing changes.
                // Position 0 is ignored here too.
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        Utils.logDebug("BottomClick");
                        if(position != 0){
                            if(position == writeList.size() - 1) {
                                writeList.add(position + 1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position + 1);
                            }else{
                                if(writeList.get(position + 1).type == 1){
                                    writeList.add(position + 1, new WriteVO(0, 0, ""));
                                    adapter.notifyItemInserted(position + 1);
                                }
                            }
                        }
                    }
                });

            }
        }

        protected class TextHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.edit) public EditText editET;
            @BindView(R.id.top) public View topLayout;
            @BindView(R.id.bottom) public View bottomLayout;

            public TextHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                // Each edit is copied into the row at this holder's current position, so writeList
                // always has the latest text for reordering and for the next screen.
                editET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int position = getPosition();
                        writeList.get(position).text = editET.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

            }
        }
    }

    ItemTouchHelperAdapter touchAdapter = new ItemTouchHelperAdapter() {
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Utils.logDebug("ItemVMoe");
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

        @Override
        public void onItemDismiss(int position) {
            // The removal and the notify use the same index, so the adapter and writeList stay in
            // step.
            writeList.remove(position);
            adapter.notifyItemRemoved(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qnsdid_regi);

        Utils.setStatusBarColor(  this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        // A missing extra gives 0, which the check below treats as an error.
        usedId = getIntent().getIntExtra("used", 0);
        Utils.logDebug("Get Trade = " + usedId);

        loadingDialog = Utils.createLoadingDialogCancelable(this);

        // With no item id there is nothing to load, so a toast is shown and the screen closes.
        if (usedId == 0) {
            Utils.showNetworkErrorToast(getApplicationContext());
            finish();
        }else{
            mTitleTV.setText("상품 정보(0/1)");
            Utils.setStatusBarColor(  this, getResources().getColor(R.color.blackBrown));
            // The list starts with one empty text row, and the loaded rows are appended after it.
            writeList = new ArrayList<>();
            writeList.add(0, new WriteVO(0, 0, ""));

            // The adapter must exist before loadContent, because its callbacks notify the adapter.
            initRecyclerView();
            setupPhotoDialog();
            Toast.makeText(getApplicationContext(), "상품 사진 및 소개 글을 입력해 주세요.\n자세한 정보는 다음 화면에서 작성합니다!", Toast.LENGTH_LONG).show();

            // The spinner stays up until one of the response callbacks dismisses it.
            loadingDialog.show();
            loadContent();
        }

    }

    private void loadContent(){

        // Sends the user number, token and item id; the reply holds the content rows and the
        // title.
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("used", usedId);

        HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/useds/getUsedContent", params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/useds/getUsedContent", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // On a failure with a JSON body, the spinner is hidden and a connection-failure
                // message is shown.
                if (loadingDialog != null) loadingDialog.dismiss();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Get Trade Content " + response.toString());
                // Result 101 shows the server's message and calls finish(). finish() does not
                // return early, so the rest of this method still runs.
                if(response.optInt("result", 0) == 101){
                    Utils.showToast(getApplicationContext(), Utils.sanitizeStringValue(response.optString("resultMsg", "")));
                    finish();
                }

                if (loadingDialog != null) loadingDialog.dismiss();
                // Stops here if the views are no longer bound.
                if (mTitleTV == null) return;
                // On result 100, each entry of "content" becomes a row appended at the end, each
                // with its own insert notification. Entries whose text is the string "null" are
                // skipped. Any other result shows the server's message instead.
                if (response.optInt("result", 0) == 100) {
                    JSONArray jArray = null;
                    try {
                        jArray = response.getJSONArray("content");
                        if (jArray != null) {
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject = jArray.getJSONObject(i);
                                int _no = jObject.optInt("no", 0);
                                int _type = jObject.optInt("type", 0);
                                String _text = jObject.optString("text", "");
                                int _sort = jObject.optInt("sort", 0);

                                if (!_text.equals("null")) {
                                    writeList.add(new WriteVO(_no, _type, _text, _sort));
                                    adapter.notifyItemInserted(writeList.size() - 1);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed entry stops parsing, and the rows already appended stay in
                        // the list.
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(getApplicationContext(), Utils.sanitizeStringValue(response.optString("resultMsg", "")), Toast.LENGTH_LONG).show();
                }

                // The title is shown whatever the result code.
                String _title = Utils.sanitizeStringValue(response.optString("title", ""));
                mInfoTitleTV.setText(_title);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (loadingDialog != null) loadingDialog.dismiss();
                // A failure with a plain-text body is passed to the app's auth error handler.
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Wires the photo chooser dialog. Its layout must contain the camera, album and close ids,
     * because each view found is used directly.
     */
    private void setupPhotoDialog() {
        photoDialog = Utils.createPhotoModeDialog(this);

        View photoLayout = photoDialog.findViewById(R.id.cameraLayout);
        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23, camera and storage permissions must both be granted first.
                // Otherwise both are requested with code 100, and nothing opens on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });

        View albumLayout = photoDialog.findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album option checks the same two permissions as the camera option.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        View closeLayout = photoDialog.findViewById(R.id.close);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
    }

    private void openCamera() {
        // Counts the image rows. A capture is allowed only while there are at most 9, so the total
        // can reach 10: with 9 images it goes ahead, with 10 it shows the limit toast.
        int count = 0;
        for(WriteVO wVO : writeList){
            if(wVO.type == 1){
                count++;
            }
        }

        if(count <= 9){
            // Creates the photo directory if needed so the camera has somewhere to write.
            File f = new File(Constants.photoDir);
            if (!f.exists()) {
                f.mkdirs();
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A timestamp in the name gives each capture its own file. The same URI is passed to
            // the camera as its output and kept in cameraImageUri for onActivityResult.
            File photo = new File(Constants.photoDir, "/" + "TEMP_IMAGE_" + new Date().getTime() + ".cdh");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            cameraImageUri = Uri.fromFile(photo);

            photoDialog.dismiss();
            startActivityForResult(intent, requestCodeCamera);
        }else{
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    private void openAlbum() {
        int count = 0;
        for(WriteVO wVO : writeList){
            if(wVO.type == 1){
                count++;
            }
        }

        // Same limit of 10 images as the camera.
        if(count <= 9){
            File f = new File(Constants.photoDir);
            if (!f.exists()) {
                f.mkdirs();
            }

            photoDialog.dismiss();
            Intent intent = new Intent(UsedModifyActivity.this, PhotoActivity.class);
            // The picker is told how many more images fit. For example, 3 image rows gives max 7.
            intent.putExtra("max", 10 - count);
            startActivityForResult(intent, requestCodeAlbum);
        }else{
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);

        // For the camera, a row is added only on RESULT_OK. The image loader caches are cleared,
        // and then the saved capture file is appended as a new image row at the end.
        if(requestCode == requestCodeCamera && RESULT_OK == resultCode){
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if (cameraImageUri != null) {
                File f = new File(Constants.photoDir);
                if (!f.exists()) {
                    f.mkdirs();
                }

                File file = new File(cameraImageUri.getPath());
                Uri imageUri = Uri.fromFile(file);
                String imageUrl = imageUri.toString();
                imagePaths.add(imageUrl);

                writeList.add(new WriteVO(0, 1, imageUrl));
                adapter.notifyItemInserted(writeList.size() - 1);
            }
        }else if(requestCode == requestCodeAlbum){
            // For the picker, the selection is read from PhotoActivity's static selectedPaths, not
            // from the intent. A null intent adds nothing; otherwise each path becomes a file URI
            // image row, appended in order.
            if(data != null){
                if(PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size() > 0){
                    for(String s : PhotoActivity.selectedPaths){
                        File file = new File(s);
                        Uri imageUri = Uri.fromFile(file);
                        String imageUrl = imageUri.toString();
                        imagePaths.add(imageUrl);

                        writeList.add(new WriteVO(0, 1, imageUrl));
                        adapter.notifyItemInserted(writeList.size() - 1);
                    }
                }
            }
        }else if(requestCode == 200 && resultCode == 200){
            setResult(1000);
            finish();
        }
    }

    /**
     * Handles the background tap, the camera button and the next button; the list view is bound as
     * well but has no case of its own.
     */
    @OnClick({R.id.listView, R.id.camera, R.id.mainLayout, R.id.next})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.mainLayout:
                Utils.logDebug("mainClick");
                // With only the initial text row, this focuses that row's edit field and forces
                // the keyboard. The last laid-out child is taken to be that row, and a missing
                // child or field is skipped by catching NullPointerException.
                if(writeList.size() == 1){
                    try{
                        EditText editET = (EditText) mListRV.getChildAt(mListRV.getChildCount() - 1).findViewById(R.id.edit);
                        editET.requestFocus();
                        editET.setCursorVisible(true);

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }catch (NullPointerException e){}
                }else{
                    // A text row is appended only when the list is empty or the last row is not
                    // already text. Scrolling and focusing are posted so the new row is laid out
                    // first.
                    if(writeList.isEmpty() || writeList.get(writeList.size() - 1).type != 0){
                        writeList.add(new WriteVO(0, 0, ""));
                        adapter.notifyItemInserted(writeList.size() - 1);

                        // Runs after the inserted row is laid out. It scrolls to the new row and
                        // focuses the edit field of the last laid-out child.
                        mListRV.post(new Runnable() {
                            @Override
                            public void run() {
                                mListRV.smoothScrollToPosition(writeList.size() - 1);

                                try{
                                    EditText editET = (EditText) mListRV.getChildAt(mListRV.getChildCount() - 1).findViewById(R.id.edit);

                                    editET.requestFocus();
                                    editET.setCursorVisible(true);
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                                }catch (NullPointerException e){}
                            }
                        });
                    }
                }
                break;
            case R.id.camera:
                // The camera button checks the same two permissions and then opens the picker
                // activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.next:
                String title = mInfoTitleTV.getText().toString();
                // The title must not be blank; for example, "  " fails the trim check.
                if(title != null && !title.equals("") && !title.trim().equals("")){
                    int count = 0;
                    for(WriteVO wVO : writeList){
                        if(wVO.type == 1){
                            count++;
                        }
                    }

                    // At least two image rows are needed before moving on.
                    if(count < 2){
                        Toast.makeText(getApplicationContext(), "사진은 최소 2장이상 필요합니다.\n오른쪽 상단 카메라를 눌러 사진을 등록하세요.", Toast.LENGTH_LONG).show();
                    }else{
                        Intent intent = new Intent(UsedModifyActivity.this, UsedModifyInfoActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("detail", detail);
                        intent.putExtra("title", title);
                        // writeList is passed as a Serializable extra, so WriteVO must be
                        // serializable. The details screen reports back on request code 200.
                        intent.putExtra("list", writeList);
                        intent.putExtra("used", usedId);
                        startActivityForResult(intent, 200);
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

}
