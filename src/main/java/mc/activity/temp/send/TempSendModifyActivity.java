/*
 * Edits a stored temp post as an ordered list of text and image rows, then hands it on to an info
 * screen. onCreate starts the list with one blank text row and then appends rows fetched from the
 * server. The shared items list is the single source of truth: every adapter, touch, picker and
 * click path mutates it first and then notifies the adapter with matching positions. Photos come
 * from the camera or the album picker. The next button requires a title and at least two images,
 * then passes items, title and temp id to TempSendModifyInfoWriteActivity. When that screen
 * returns result 200, this activity sets result 1000 and finishes.
 */
package mc.activity.temp.send;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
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

public class TempSendModifyActivity extends BaseActivity {
    @BindView(R.id.editTitle)
    protected TextView mInfoTitleTV;
    /**
     * Row model shared by the adapter and every handler below; position i here is adapter position
     * i.
     */
    private ArrayList<WriteVO> items = new ArrayList<WriteVO>();
    private LinearLayoutManager layoutManager;
    private ListAdapter adapter;
    @BindView(R.id.listView)
    protected RecyclerView mListRV;
    private LayoutInflater inflater;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    private Dialog photoDialog, loadingDialog;
    /**
     * These are request codes that onActivityResult matches to tell a camera result from an album
     * result.
     */
    private int cameraRequestCode = 100 , albumRequestCode = 101;
    /**
     * Holds the file the camera was asked to write into, because onActivityResult reads the photo
     * location from here rather than from the result intent.
     */
    private Uri cameraUri;

    private int writeType = 0;
    private int detailType = 0;
    private int tempId = 0;
    /**
     * Collects the file URI string of each photo added from the camera or the album.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private void setupRecyclerView(){
        // The guard makes setup run once and only after ButterKnife has bound the RecyclerView.
        // The adapter must exist before loadTempContent or any picker result inserts rows.
        if(layoutManager == null && mListRV != null){
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListRV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            ((SimpleItemAnimator)mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListRV.setAdapter(adapter);
            // Hands move and dismiss events to touchAdapter, which keeps items and the adapter in
            // step.
            ItemTouchHelper.Callback call = new SimpleItemTouchHelperCallback(touchAdapter);
            ItemTouchHelper helper = new ItemTouchHelper(call);
            helper.attachToRecyclerView(mListRV);

            // These listeners only log. They return false, so they never consume the long click or
            // intercept touches from the rows and drag helper.
            mListRV.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Utils.logDebug("Long");
                    return false;
                }
            });
            mListRV.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    Utils.logDebug("intercept");
                    return false;
                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    Utils.logDebug("rv");
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                    Utils.logDebug("Disaalow");
                }
            });
        }
    }

    ItemTouchHelperAdapter touchAdapter = new ItemTouchHelperAdapter() {
        @Override
        public void onItemDismiss(int position) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public void onItemMove(int from_position, int to_position) {
            Utils.logDebug("ItemVMoe");
            // Shifts the row one step at a time so every row in between moves by one slot. For
            // example, moving from 1 to 3 swaps (1,2) and then (2,3): the old row 1 lands at 3 and
            // the old rows 2 and 3 become rows 1 and 2.
            if(from_position < to_position){
                for(int i=from_position;i<to_position;i++){ Collections.swap(items, i , i+1); }
            }else{
                for(int i=from_position;i>to_position;i--){ Collections.swap(items, i , i-1); }
            }
            adapter.notifyItemMoved(from_position, to_position);
        }
    };

    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        // view type 0 = text row, 1 = image row
        @Override
        public int getItemViewType(int position) {
            WriteVO data = items.get(position);
            return data.type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof TextHolder){
                TextHolder textHolder = (TextHolder)holder;
                // Setting the text fires this holder's TextWatcher, which writes the same text
                // back into items.
                textHolder.editET.setText(items.get(position).text);

                // The flag is cleared on first bind so that later rebinds of the same row do not
                // grab focus again.
                if(items.get(position).needFocus){
                    items.get(position).needFocus = false;
                    // Posting delays the focus request until the EditText is attached and laid
                    // out. The keyboard is shown only if focus was actually taken.
                    textHolder.editET.post(new Runnable() {
                        @Override
                        public void run() {
                            if(textHolder.editET.requestFocus()) {
                                getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                Utils.logDebug("True");
                                InputMethodManager imm = (InputMethodManager) textHolder.editET.getContext()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(textHolder.editET, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    });
                }
            }else{
                // Every holder that is not a TextHolder is treated as an image row. Its text field
                // holds the image URI string that Glide loads.
                final ImageHolder imageHolder = (ImageHolder)holder;

                Glide.with(getApplicationContext())
                        .load(items.get(position).text)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageHolder.imageIV);
            }
        }

        public class ImageHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.top)
            public View topLayout;
            @BindView(R.id.bottom)
            public View bottomLayout;
            public ImageHolder(View vv){
                super(vv);
                ButterKnife.bind(this, vv);

                // Each thumbnail is set to one third of the screen width.
                imageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext())/3;
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        Utils.logDebug("TopClick");
                        // Inserts a blank text row above this image only when the row above is
                        // also an image, so the first row and an image already preceded by text
                        // get nothing. For example, [text, img, img] with a tap on top of row 2
                        // becomes [text, img, text, img].
                        if(position != 0){
                            if(items.get(position - 1).type == 1){
                                items.add(position, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position);
                            }
                        }
                    }
                });
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        Utils.logDebug("BottomClick");
                        // A bottom tap on row 0 does nothing.
                        if(position == 0){

                        } else {
                            // On the last row a blank text row is always appended. Otherwise one
                            // is inserted below only when the next row is an image, so a text row
                            // is never doubled here.
                            if (position == (items.size() - 1)) {
                                items.add(position + 1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position + 1);
                            } else {
                                if (items.get(position + 1).type == 1) {
                                    items.add(position + 1, new WriteVO(0, 0, ""));
                                    adapter.notifyItemInserted(position + 1);
                                }
                            }
                        }
                    }
                });
            }
        }

        protected class TextHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.top)
            public View topLayout;
            @BindView(R.id.bottom)
            public View bottomLayout;
            @BindView(R.id.edit)
            public EditText editET;
            public TextHolder(View vv){
                super(vv);
                ButterKnife.bind(this, vv);
                editET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Copies every keystroke into the row's model at the holder's current
                        // position, so items already holds the edited text when next sends it.
                        items.get(getPosition()).text = editET.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View vv;
            RecyclerView.ViewHolder holder = null;
            // The inflater is fetched lazily on the first holder creation and then reused.
            if(inflater == null) inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            // View type 0 builds a text row; any other value builds an image row, matching the
            // branch in onBindViewHolder.
            if(viewType == 0){
                vv = inflater.inflate(R.layout.row_just_edit, null);
                holder = new TextHolder(vv);
            }else{
                vv = inflater.inflate(R.layout.row_just_image, null);
                holder = new ImageHolder(vv);
            }
            return holder;
        }

        @Override
        public int getItemCount() { return items.size(); }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);
        // The photo is read from cameraUri, which openCamera set before launching the camera. The
        // result intent is not used for this.
        if(requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) { // camera
            // Clears Universal Image Loader's disk and memory caches before the new file is shown.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if (cameraUri != null) {
                File sysDir = new File(Constants.photoDir);
                if(!sysDir.exists()) { sysDir.mkdirs(); }
                String totalPath = Uri.fromFile(new File(cameraUri.getPath())).toString();
                imagePaths.add(totalPath);

                items.add(new WriteVO(0, 1, totalPath));
                adapter.notifyItemInserted(items.size() - 1);
            }
        } else if(requestCode == albumRequestCode){ // Select Album
            if(data != null) {
                ArrayList<String> tempImagePaths = PhotoActivity.selectedPaths;
                if(tempImagePaths != null && tempImagePaths.size() > 0){ // 선택 완료시
                    // Each picked path is appended as its own image row at the end of the list.
                    for(String path : PhotoActivity.selectedPaths) {
                        String totalPath = Uri.fromFile(new File(path)).toString();
                        imagePaths.add(totalPath);
                        items.add(new WriteVO(0, 1, totalPath));
                        adapter.notifyItemInserted(items.size() - 1);
                    }
                }
            }
        } else if(requestCode == 200 && resultCode == 200){
            setResult(1000);
            finish();
        }
    }

    private void loadTempContent(){
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        // Identifies which temp post to fetch by the id taken from the launching intent.
        params.put("temp", tempId);
        params.put("type", 0);

        HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/temp/getTempContent", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/temp/getTempContent", params){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Get Temp Receive Content " + response.toString());
                if(loadingDialog != null) loadingDialog.dismiss();
                // The null check on the bound title view skips UI work when the views are no
                // longer bound.
                if(mTitleTV != null) {
                    try {
                        JSONArray array = response.getJSONArray("content");
                        if (array != null) {
                            int no, type, sort; String text;
                            // Server rows are appended after the initial blank text row that
                            // onCreate added. Because each row is notified as it arrives, a
                            // JSONException midway keeps the rows parsed before it.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject data = array.getJSONObject(i);
                                no = data.optInt("no", 0);
                                type = data.optInt("type", 0);
                                text = data.optString("text", "");
                                sort = data.optInt("sort", 0);

                                // org.json's optString turns a JSON null into the text "null", so
                                // such entries are dropped instead of shown.
                                if(text.equals("null")){

                                }else {
                                    items.add(new WriteVO(no, type, text, sort));
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The title is still set even when parsing the content array threw.
                    String title = Utils.sanitizeStringValue(response.optString("title", ""));

                    mInfoTitleTV.setText(title);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                super.onFailure(statusCode, headers, res, throwable);
                if(loadingDialog != null) loadingDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                if(loadingDialog != null) loadingDialog.dismiss();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }
        });
    }

    private void openCamera(){
        // count images already added (type 1 = image)
        int checkCount = 0;
        // Counts image rows only, because the limit of ten applies to photos and not to text rows.
        for(WriteVO vo : items) if(vo.type == 1) checkCount++;

        // At most nine existing images allow one more, which gives ten in total.
        if(checkCount <= 9) {
            File sysDir = new File(Constants.photoDir);
            if (!sysDir.exists()) sysDir.mkdirs();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File cropFile = new File(Constants.photoDir, "/TEMP_IMAGE_" + (new Date().getTime()) + ".cdh");
            // The camera writes its photo to this file, and the same URI is kept in cameraUri for
            // onActivityResult.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
            cameraUri = Uri.fromFile(cropFile);
            photoDialog.dismiss();
            startActivityForResult(intent, cameraRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    private void setupPhotoDialog(){
        photoDialog = Utils.createPhotoModeDialog(this);
        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and above, missing camera or storage permission triggers only a
                // permission request, and this tap does not open the camera. Below 23 the
                // permissions are not checked at runtime.
                if (Build.VERSION.SDK_INT >= 23) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }else{
                        openCamera();
                    }
                } else {
                    openCamera();
                }

            }
        });
        photoDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same permission gate as the camera option, but it leads to the album
                // picker.
                if (Build.VERSION.SDK_INT >= 23) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }else{
                        openAlbum();
                    }
                } else {
                    openAlbum();
                }

            }
        });
        photoDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
    }

    private void openAlbum(){
        int checkCount = 0;
        for(WriteVO vo : items) if(vo.type == 1) checkCount++;

        if(checkCount <= 9) {
            File sysDir = new File(Constants.photoDir);
            if (!sysDir.exists()) sysDir.mkdirs();

            photoDialog.dismiss();
            Intent intent = new Intent(this, PhotoActivity.class);
            // Passes the remaining photo allowance to the picker. For example, 3 existing images
            // give a max of 7.
            intent.putExtra("max", 10 - checkCount);
            startActivityForResult(intent, albumRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick({R.id.listView, R.id.camera, R.id.mainLayout, R.id.next})
    protected void onClick(View v){
        switch (v.getId()){
            case R.id.next :
                String title = mInfoTitleTV.getText().toString();
                // The title must contain at least one non-whitespace character.
                if(title != null && !title.equals("") && !title.trim().equals("")){
                    // CHECK IMAGE
                    int checkCount = 0;
                    for(WriteVO vo : items) if(vo.type == 1) checkCount++;

                    // At least two image rows are required. Text rows do not count toward this.
                    if(checkCount < 2){
                        Toast.makeText(getApplicationContext(), "사진은 최소 2장이상 필요합니다.\n오른쪽 상단 카메라를 눌러 사진을 등록하세요.", Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent = new Intent(this, TempSendModifyInfoWriteActivity.class);
                        intent.putExtra("type", writeType);
                        intent.putExtra("detail", detailType);
                        intent.putExtra("title", title);
                        // Sends the whole ordered row list, with the text typed into each row, to
                        // the info screen.
                        intent.putExtra("list", items);
                        intent.putExtra("temp", tempId);
                        // Request code 200 matches the branch in onActivityResult that finishes
                        // this screen.
                        startActivityForResult(intent, 200);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.mainLayout :
                Utils.logDebug("mainClick");
                // With a single row, focus goes to the EditText of the last attached child, which
                // is the only row. If there is no child or no edit box, the NullPointerException
                // is swallowed and nothing happens.
                if(items.size() == 1){
                    try {
                        EditText eet = (EditText) mListRV.getChildAt(mListRV.getChildCount() - 1).findViewById(R.id.edit);
                        eet.requestFocus();
                        eet.setCursorVisible(true);

                        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    } catch (NullPointerException e){

                    }
                }else {
                    // A new blank text row is appended only when the list is empty or ends with an
                    // image. If the last row is already text, the tap does nothing.
                    if (items.isEmpty() || items.get(items.size() - 1).type != 0) {
                        items.add(new WriteVO(0, 0, ""));
                        adapter.notifyItemInserted(items.size() - 1);
                        // Posting lets the inserted row be laid out before scrolling to it and
                        // focusing the last attached child's EditText.
                        mListRV.post(new Runnable() {
                            @Override
                            public void run() {
                                mListRV.smoothScrollToPosition(items.size() - 1);
                                try {
                                    EditText eet = (EditText) mListRV.getChildAt(mListRV.getChildCount() - 1).findViewById(R.id.edit);
                                    eet.requestFocus();
                                    eet.setCursorVisible(true);

                                    InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                                } catch (NullPointerException e){

                                }
                            }
                        });
                    }
                }
                break;

            case R.id.camera :
                // The toolbar camera button opens the album picker, not the camera, under the same
                // permission gate.
                if (Build.VERSION.SDK_INT >= 23) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){

                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }else{
                        openAlbum();
                    }
                } else {
                    openAlbum();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the annotated views can be found.
        setContentView(R.layout.activity_qnsdid_regi);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        // A temp id of 0 means the "td" extra is missing. The screen shows an error and finishes,
        // and the early return skips all setup and loading.
        tempId = getIntent().getIntExtra("td", 0);
        Utils.logDebug("Get Trade = " + tempId);

        loadingDialog = Utils.createCancelableLoadingDialog(this);

        if(tempId == 0){
            Utils.showNetworkErrorToast(getApplicationContext());
            finish();
            return;
        }

        mTitleTV.setText("요청해요 정보(0/1)");
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        // Starts with one blank text row at position 0. Rows loaded from the server are appended
        // after it.
        items = new ArrayList<>();
        items.add(0, new WriteVO(0, 0, ""));
        // The recycler and adapter are set up before loadTempContent, whose success callback
        // inserts rows through the adapter.
        setupRecyclerView();
        setupPhotoDialog();
        Utils.showToast(getApplicationContext(), "임보/위탁할 아이의 사진을 최소 2장이상 등록해주세요.\n자세한 정보는 다음 화면에서 입력하실 수 있습니다.");
        // The loading dialog is shown before the request and dismissed in each success and failure
        // callback.
        loadingDialog.show();
        loadTempContent();
    }
}
