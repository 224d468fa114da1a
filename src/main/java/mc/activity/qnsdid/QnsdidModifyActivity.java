/*
 * Lets the user edit an existing trade entry as an ordered list of text and image rows, then
 * passes it to an info-writing screen. onCreate reads the trade number from the intent and seeds
 * writeItems with one empty text row. requestTradeContent then appends the server's rows after
 * that seed row. writeItems is the single shared model: ListAdapter renders it, text holders write
 * edits back into it, the touch helper reorders or removes entries, and camera or album results
 * append image rows. The next button requires a non-blank title and at least two images, sends the
 * list onward, and closes this screen when that screen replies with 200.
 */
package mc.activity.qnsdid;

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

public class QnsdidModifyActivity extends BaseActivity{
    @BindView(R.id.title)
    protected TextView                      mTitleTV;
    @BindView(R.id.editTitle)
    protected TextView                      mInfoTitleTV;
    @BindView(R.id.listView)
    protected RecyclerView                  mListRV;
    private LinearLayoutManager             layoutManager;
    private LayoutInflater                  inflater;
    /**
     * Rows in display order. Type 0 is a text row and type 1 an image row, which is how the
     * adapter and every image count treat them. onCreate replaces this list with a fresh one.
     */
    private ArrayList<WriteVO>              writeItems = new ArrayList<>();
    private ListAdapter                     adapter;
    private Dialog                          photoDialog;
    /**
     * Activity-result code for the camera intent. The album uses 101 and the info-writing screen
     * uses 200.
     */
    private int                             cameraRequestCode = 100;
    private int                             albumRequestCode = 101;
    private Dialog                          loadingDialog;
    /**
     * Sent as the type and detail extras on next. Nothing in this class assigns either field, so
     * both stay 0.
     */
    private int                             type = 0;
    private int                             detail = 0;
    /**
     * Trade number from the td intent extra. A value of 0 means none was given, and the activity
     * then closes.
     */
    private int                             tradeNo = 0;
    /**
     * Collects the URI string of each photo added from the camera or the album.
     */
    private ArrayList<String>               imagePaths = new ArrayList<>();
    /**
     * File URI of the pending camera shot. It is set before the camera launches so
     * onActivityResult can add the picture without reading the result intent.
     */
    private Uri                             photoUri;

    ///////////////
    //OnCreate Activity Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qnsdid_regi);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);
        // A missing td extra yields 0, which the branch below treats as an error.
        tradeNo = getIntent().getIntExtra("td", 0);
        Utils.logDebug("Get Trade = " + tradeNo);
        loadingDialog = Utils.createCancelableLoadingDialog(this);
        if (tradeNo == 0){
            Utils.showNetworkErrorToast(getApplicationContext());
            finish();
        } else {
            mTitleTV.setText("분양 정보(0/1)");
            Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
            this.writeItems = new ArrayList<>();
            // Seeds one empty text row at index 0. Fetched rows are appended after it, so the
            // first loaded row lands at index 1.
            writeItems.add(0, new WriteVO(0, 0, ""));
            initRecyclerView();
            setupPhotoDialogButtons();
            Toast.makeText(getApplicationContext(), "아이에 대한 정보, 사진을 입력해 주세요.", Toast.LENGTH_LONG).show();
            // Stays visible until one of the response callbacks dismisses it.
            loadingDialog.show();
            requestTradeContent();
        }
    }

    ///////////////
    //Initiate Views for Activity

    private void initRecyclerView(){
        // Runs only once, because later calls find the manager already set. It does nothing if the
        // list view wasn't bound.
        if (layoutManager == null && mListRV != null){
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListRV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            ((SimpleItemAnimator) mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListRV.setAdapter(adapter);

            // touchAdapter is a field initialised along with the object, so it already exists
            // here. The callback routes drags and swipes to it, and it edits writeItems.
            SimpleItemTouchHelperCallback helperCallback = new SimpleItemTouchHelperCallback(touchAdapter);
            ItemTouchHelper helper = new ItemTouchHelper(helperCallback);
            helper.attachToRecyclerView(mListRV);

            mListRV.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Utils.logDebug("Long");
                    return false;
                }
            });

            // These listeners only log. Returning false from onInterceptTouchEvent leaves touches
            // to the rows and the item touch helper.
            mListRV.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    Utils.logDebug("intercept");
                    return false;
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                    Utils.logDebug("Disaalow");
                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    Utils.logDebug("rv");
                }
            });
        }
    }

    private void openAlbum(){
        // Counts image rows to enforce a cap of 10. With 3 images the picker gets max 7, with 9 it
        // gets max 1, and with 10 the pick is refused with a toast.
        int imageCount = 0;
        for (WriteVO row: writeItems){
            if (row.type == 1){
                imageCount++;
            }
        }
        if (imageCount <= 9){
            File file = new File(Constants.photoDir);
            if(!file.exists()){	file.mkdirs();	}
            photoDialog.dismiss();

            Intent intent = new Intent(this,
                    PhotoActivity.class);
            intent.putExtra("max", 10-imageCount);
            startActivityForResult(intent, albumRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    private void openCamera(){
        int imageCount = 0;
        for (WriteVO row: writeItems){
            if (row.type == 1){
                imageCount++;
            }
        }
        // Applies the same 10-image cap as openAlbum.
        if (imageCount <= 9){
            File file = new File(Constants.photoDir);
            if(!file.exists()){	file.mkdirs();	}
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A millisecond timestamp keeps each capture's file name distinct.
            File photo = new File(Constants.photoDir,
                    "/TEMP_IMAGE_" + (new Date().getTime()) + ".cdh");
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(photo));

            // The camera writes to the file given through EXTRA_OUTPUT, and this copy lets the
            // result handler add that file as a row.
            photoUri = Uri.fromFile(photo);
            photoDialog.dismiss();
            startActivityForResult(intent, cameraRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    ///////////////
    //Requests to fill data to list
    private void requestTradeContent(){
        // Sends the stored user number and token, and asks for the content of tradeNo.
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token",AppApplication.getToken());
        params.put("td", tradeNo);
        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/getTradeContent", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/getTradeContent",
                params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // JSON error response: closes the loading dialog and shows a connection-failure
                // toast.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
                Utils.showToast(getApplicationContext(),
                        getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Get Trade Content "+ response.toString());
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
                // Fills the list and title only while the bound title view is present.
                if (mTitleTV != null){
                    try {
                        // getJSONArray throws when "content" is missing. The catch only prints the
                        // error, and the title update below still runs.
                        JSONArray contentArr = response.getJSONArray("content");
                        if (contentArr != null){
                            // Each entry is appended at the end in server order. sort is stored on
                            // the row but is not used to reorder here.
                            for (int n=0; n<contentArr.length(); n++){
                                JSONObject obj = contentArr.getJSONObject(n);
                                int no = obj.optInt("no",0);
                                int type = obj.optInt("type",0);
                                String text = obj.optString("text","");
                                int sort = obj.optInt("sort",0);

                                // Skips entries whose text is the literal string "null".
                                if (!text.equals("null")){
                                    writeItems.add(new WriteVO(no, type, text, sort));
                                    // Notifies one insertion per appended row so the adapter stays
                                    // in step with writeItems.
                                    adapter.notifyItemInserted(writeItems.size()-1);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The title is sanitized before display, and it falls back to empty when the
                    // response has none.
                    String title = Utils.sanitizeStringValue(response.optString("title", ""));
                    mInfoTitleTV.setText(title);
                }
            }

            // A plain-text failure is handled as an authentication error rather than a connection
            // failure.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    ///////////////
    //Creates the photo dialog and handles clicks of its elements
    private void setupPhotoDialogButtons(){
        photoDialog = Utils.createPhotoModeDialog(this);
        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On API 23 and later, the camera choice needs both camera and storage
                        // permission. Without them, the tap only requests the permissions.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED  && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                                openCamera();
                            }  else {
                                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            }
                        } else {
                            openCamera();
                        }
                    }
                });

        photoDialog.findViewById(R.id.albumLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The album choice checks the same two permissions as the camera choice.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED  && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                                openAlbum();
                            }  else {
                                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            }
                        } else {
                            openAlbum();
                        }
                    }
                });
        photoDialog.findViewById(R.id.close).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        photoDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.logDebug("onActivityResult = "+requestCode+" ResultCode = "+resultCode);
        // A camera result counts only with RESULT_OK. The image loader's disk and memory caches
        // are cleared before the new photo is added.
        if(requestCode == cameraRequestCode && RESULT_OK == resultCode){
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if (photoUri != null){
                File file = new File(Constants.photoDir);
                if(!file.exists()){	file.mkdirs();	}
                // Rebuilds a file URI string from the stored path. That string is what image rows
                // hold and what Glide loads.
                String newPhotoUri = Uri.fromFile(new File(photoUri.getPath())).toString();
                imagePaths.add(newPhotoUri);
                writeItems.add(new WriteVO(0, 1, newPhotoUri));
                adapter.notifyItemInserted(writeItems.size()-1);
            }

        } else if (requestCode == albumRequestCode){
            // Album picks arrive through the static PhotoActivity.selectedPaths list, not the
            // intent. Each path is appended as an image row in selection order.
            if (data != null && PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size()>0){
                for (String path: PhotoActivity.selectedPaths){
                    String newPhotoUri = Uri.fromFile(new File(path)).toString();
                    imagePaths.add(newPhotoUri);
                    writeItems.add(new WriteVO(0, 1, newPhotoUri));
                    adapter.notifyItemInserted(writeItems.size()-1);
                }
            }
        } else if (requestCode == 200 && resultCode == 200){
            // The info-writing screen (request 200) finished with result 200, so this screen
            // reports 1000 to its own caller and closes.
            setResult(1000);
            finish();
        }
    }

    ///////////////
    //click listener
    @OnClick
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.mainLayout:
                Utils.logDebug("mainClick");
                // With exactly one row, focuses the edit field of the last visible child. If that
                // child or field is missing, the NullPointerException is ignored.
                if (writeItems.size() == 1){
                    try {
                        EditText edit = mListRV.getChildAt(mListRV.getChildCount()-1).findViewById(R.id.edit);
                        edit.requestFocus();
                        edit.setCursorVisible(true);
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    } catch (NullPointerException e){}
                } else if (writeItems.size() == 0){
                    // Empty list: appends a text row, then posts the scroll and focus so they run
                    // after this click, once the new row can be laid out.
                    writeItems.add(new WriteVO(0, 0, ""));
                    adapter.notifyItemInserted(writeItems.size()-1);
                    mListRV.post(new Runnable() {
                        @Override
                        public void run() {
                            mListRV.smoothScrollToPosition(writeItems.size()-1);
                            try {
                                EditText edit = mListRV.getChildAt(mListRV.getChildCount()-1).findViewById(R.id.edit);
                                edit.requestFocus();
                                edit.setCursorVisible(true);
                                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            } catch (NullPointerException e){}
                        }
                    });
                } else if (writeItems.get(writeItems.size()-1).type != 0){
                    // The last row is an image, so a text row is appended below it. If the last
                    // row is already text, nothing is added.
                    writeItems.add(new WriteVO(0, 0, ""));
                    adapter.notifyItemInserted(writeItems.size()-1);
                    mListRV.post(new Runnable() {
                        @Override
                        public void run() {
                            mListRV.smoothScrollToPosition(writeItems.size()-1);
                            try {
                                EditText edit = mListRV.getChildAt(mListRV.getChildCount()-1).findViewById(R.id.edit);
                                edit.requestFocus();
                                edit.setCursorVisible(true);
                                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            } catch (NullPointerException e){}
                        }
                    });
                }
                break;
            case R.id.camera:
                // This button opens the album picker, behind the same permission check the dialog
                // buttons use.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED  && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        openAlbum();
                    }  else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.next:
                String title = mInfoTitleTV.getText().toString();
                // The title must contain a non-whitespace character, and after that at least two
                // image rows are required.
                if (title != null && !title.equals("") && !title.trim().equals("")){
                    int imageCount = 0;
                    for (WriteVO row: writeItems){
                        if (row.type == 1){
                            imageCount++;
                        }
                    }
                    if (imageCount < 2){
                        Toast.makeText(getApplicationContext(), "사진은 최소 2장이상 필요합니다.\n오른쪽 상단 카메라를 눌러 사진을 등록하세요.", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(QnsdidModifyActivity.this, QnsdidModifyInfoWriteActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("detail", detail);
                        intent.putExtra("title", title);
                        // The whole row list goes to the next screen, including text written back
                        // by the text watchers. A reply of 200 to request 200 closes this screen.
                        intent.putExtra("list", writeItems);
                        intent.putExtra("td", tradeNo);
                        startActivityForResult(intent, 200);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Renders writeItems directly, and each row's type is its view type.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public int getItemViewType(int position) {
            return writeItems.get(position).type;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder rowHolder, int position) {
            if (rowHolder instanceof TextHolder){
                final TextHolder holder = (TextHolder)rowHolder;
                holder.editET.setText(writeItems.get(position).text);
                // needsFocus is cleared here, so focus is requested only on the first bind after
                // the flag is set. Posting defers the request until after this bind.
                if (writeItems.get(position).needsFocus == true){
                    writeItems.get(position).needsFocus = false;
                    holder.editET.post(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.editET.requestFocus()) {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                Utils.logDebug("True");
                                InputMethodManager imm = (InputMethodManager) holder.editET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(holder.editET, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    });
                }
            } else {
                ImageHolder holder = (ImageHolder)rowHolder;
                // An image row's text holds a URI string, which Glide loads with all disk caching
                // enabled.
                Glide.with(getApplicationContext()).load(writeItems.get(position).text).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageIV);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
            // The inflater is created on first use and reused after that.
            if (inflater == null){
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder holder;
            // Type 0 gets the text layout, and any other type gets the image layout.
            if (viewType == 0){
                View view = inflater.inflate(R.layout.row_just_edit, null);
                holder = new TextHolder(view);
            } else {
                View view = inflater.inflate(R.layout.row_just_image, null);
                holder = new ImageHolder(view);
            }
            return holder;
        }

        @Override
        public int getItemCount() {
            return writeItems.size();
        }


        protected class TextHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.edit)
            public EditText editET;
            @BindView(R.id.top)
            public View topLayout;
            @BindView(R.id.bottom)
            public View bottomLayout;
            public TextHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                // Copies every edit back into writeItems at the holder's current position. This
                // lets reordering, rebinding and the next button see the typed text.
                editET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        writeItems.get(getPosition()).text = editET.getText().toString();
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
                // Sets the image width to a third of the screen width.
                imageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext())/3;
                // Tapping above an image inserts an empty text row before it. This happens only
                // when the row above is also an image and the image isn't at index 0. For rows
                // [text, img, img], tapping the top of index 2 inserts a text row at 2.
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getPosition();
                        Utils.logDebug("TopClick");
                        if (position != 0){
                            if (writeItems.get(position-1).type == 1){
                                writeItems.add(position, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position);
                            }
                        }
                    }
                });
                // Tapping below an image inserts an empty text row after it when the image is last
                // or is followed by another image. Index 0 is ignored. For rows [text, img],
                // tapping the bottom of index 1 appends a text row at 2.
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getPosition();
                        Utils.logDebug("BottomClick");
                        if (position != 0){
                            if (position == writeItems.size()-1){
                                writeItems.add(position+1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position+1);
                            } else if (writeItems.get(position+1).type == 1){
                                writeItems.add(position+1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position+1);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Created with the activity, before onCreate runs, so initRecyclerView can hand it to the
     * touch helper callback.
     */
    ItemTouchHelperAdapter touchAdapter = new ItemTouchHelperAdapter() {
        @Override
        public void onItemDismiss(int position) {
            // A swipe removes the row from the model first, then notifies, so adapter positions
            // match the list.
            writeItems.remove(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Utils.logDebug("ItemVMoe");
            // Moves a row by adjacent swaps. Moving from 1 to 3 swaps (1,2) and then (2,3), so the
            // moved row lands at 3 and the old rows 2 and 3 shift up to 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(writeItems, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(writeItems, i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    };
}
