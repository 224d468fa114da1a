/*
 * Lets the user compose a post as an ordered list of text and image rows, then uploads it as one
 * multipart request. The rows live in items, and the RecyclerView adapter renders them: type 0 is
 * an editable text row and type 1 is an image. Drag gestures reorder the rows through
 * touchHelperAdapter, while the camera, the album picker and taps on an image row's top or bottom
 * add rows. Tapping next validates the fields and goes through check(), which either submits at
 * once through onFilterChanged or shows the FilterDialog, whose choice comes back to
 * onFilterChanged. onFilterChanged maps the screen type and the category to a request type,
 * serialises the non-empty rows as JSON and attaches image files by sort index. A server result of
 * 100 finishes the screen with result code 200.
 */
package mc.activity.boast;

import android.Manifest;
import android.app.Activity;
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
import android.widget.LinearLayout;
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
import mc.utils.SearchAddressActivity;
import mc.utils.Utils;
import mc.view.FilterDialog;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoastNewActivity extends BaseActivity implements OnFilterListener{

    /**
     * These are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.editTitle)
    protected TextView mInfoTitleTV;
    @BindView(R.id.addrLayout)
    protected LinearLayout mAddrLayout;
    @BindView(R.id.addr)
    protected TextView mAddrTV;
    @BindView(R.id.listView)
    protected RecyclerView mListRV;

    /**
     * Shown while the upload runs. The success callback and both failure callbacks dismiss it.
     */
    private Dialog loadingDialog;

    /**
     * The camera/album chooser built in setupPhotoDialog. openCamera and openAlbum dismiss it
     * before they launch, so it must exist before either one runs.
     */
    private Dialog photoDialog;

    private LinearLayoutManager layoutManager;
    private ListAdapter adapter;
    private LayoutInflater inflater;

    /**
     * The ordered rows of the post. WriteVO.type 0 is a text row, and 1 is an image row whose text
     * holds a file Uri string. Adapter positions are indexes into this list, so each change here
     * must be followed by the matching notify call on adapter.
     */
    private ArrayList<WriteVO> items = new ArrayList<WriteVO>();
    /**
     * openCamera sets this to the file the capture app is told to write. onActivityResult reads it
     * back to add the image row.
     */
    private Uri cameraImageUri;
    /**
     * Request codes for the capture intent and for PhotoActivity. onActivityResult branches on
     * these values.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;

    /**
     * Screen type from the launching intent. A missing extra gives -1, which ends the screen in
     * onCreate. The value also selects the request-type mapping in onFilterChanged and, when it is
     * 101, makes a detailed area mandatory.
     */
    private int type = 0;
    /**
     * Sent as the detail parameter. Nothing in this class changes it from 0.
     */
    private int detail = 0;

    /**
     * addr comes from the intent's addr extra and is passed to the area search as sido. addrDetail
     * is filled from that search's gugun result.
     */
    private String addr = "";
    private String addrDetail = "";

    /**
     * Records the Uri string of each image added from the camera or the album.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Category chooser. It reports the user's pick to onFilterChanged because this activity is its
     * listener.
     */
    private FilterDialog filterDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qnsdid_regi);

        Utils.setStatusBarColor(this,getResources().getColor(R.color.blackBrown));

        ButterKnife.bind(this);

        loadingDialog = Utils.createLoadingDialog(this);

        Intent i = getIntent();

        // -1 marks a missing type extra. A toast is shown and the screen finishes, so the list and
        // the photo dialog are never set up on that path.
        type = i.getIntExtra("type", -1);

        if(type == -1){
            Utils.showNetworkErrorToast(getApplicationContext());
            finish();
        }else{
            // When an addr extra is present, it becomes the screen title and the area picker row
            // is shown. Otherwise the plain title extra is shown.
            String addr1 = i.getStringExtra("addr");
            if(addr1 != null){
                addr = addr1;
                mTitleTV.setText(addr);
                mAddrLayout.setVisibility(View.VISIBLE);
            }else{
                String title = i.getStringExtra("title");
                mTitleTV.setText(title);
            }

            Utils.setStatusBarColor(this,getResources().getColor(R.color.blackBrown));

            // Starts with one empty text row so the user has somewhere to type. check() treats a
            // lone empty row as no content.
            items = new ArrayList<>();
            items.add(0, new WriteVO(0, 0, ""));

            initRecyclerView();

            setupPhotoDialog();
        }

        // Built on both paths, with this activity as the listener, so a category pick calls
        // onFilterChanged.
        filterDialog = new FilterDialog(this,R.style.PopupDialog,true);

        filterDialog.setListener(this);

    }

    /**
     * Runs once: the null check on layoutManager stops a second call from attaching another
     * adapter and touch helper.
     */
    private void initRecyclerView(){
        if(layoutManager == null && mListRV != null){
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListRV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            ((SimpleItemAnimator) mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListRV.setAdapter(adapter);

            // Drag and swipe gestures go to touchHelperAdapter, which edits items and then
            // notifies the adapter.
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(touchHelperAdapter);
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(mListRV);

            // The listeners below only log. Returning false lets long presses and touch events
            // carry on to the rows.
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

    /**
     * Keeps items in step with drag and swipe gestures on the list.
     */
    ItemTouchHelperAdapter touchHelperAdapter = new ItemTouchHelperAdapter() {
        @Override
        public void onItemDismiss(int position) {
            // Removes the row from the data before notifying, so getItemCount already reflects the
            // removal when the adapter reacts.
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Utils.logDebug("ItemVMoe");
            // Moves the row by swapping neighbours, so each row in between shifts one place. For
            // example, moving from 1 to 3 swaps (1,2) and then (2,3), turning [A,B,C,D] into
            // [A,C,D,B].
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

    @OnClick
    protected void onClick(View v){
        switch(v.getId()){
            case R.id.mainLayout:
                Utils.logDebug("mainClick");
                // With a single row, this focuses the last visible child's EditText and forces the
                // keyboard open. A child without an edit field, such as an image row, ends in the
                // ignored NullPointerException.
                if(items.size() == 1){
                    try{
                        View view = mListRV.getChildAt(mListRV.getChildCount()-1);
                        EditText edit = (EditText) view.findViewById(R.id.edit);
                        edit.requestFocus();
                        edit.setCursorVisible(true);
                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                    }catch(NullPointerException e){

                    }

                    return;
                }

                // An empty list gets a new text row. Focusing waits for post() so the new row has
                // been laid out before getChildAt reads it.
                if(items.size() == 0){
                    WriteVO vo = new WriteVO(0, 0, "");
                    items.add(vo);

                    adapter.notifyItemInserted(items.size()-1);

                    mListRV.post(new Runnable() {
                        @Override
                        public void run() {
                            mListRV.smoothScrollToPosition(items.size()-1);

                            try{
                                View view = mListRV.getChildAt(mListRV.getChildCount()-1);
                                EditText edit = (EditText) view.findViewById(R.id.edit);
                                edit.requestFocus();
                                edit.setCursorVisible(true);
                                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                            }catch(NullPointerException e){

                            }
                        }
                    });

                    return;
                }else{
                    // When the last row is an image, a text row is appended to type after it. When
                    // the last row is already text, nothing is added and control reaches the
                    // break.
                    if(items.get(items.size()-1).type != 0){
                        WriteVO vo = new WriteVO(0, 0, "");
                        items.add(vo);

                        adapter.notifyItemInserted(items.size()-1);

                        mListRV.post(new Runnable() {
                            @Override
                            public void run() {
                                mListRV.smoothScrollToPosition(items.size()-1);

                                try{
                                    View view = mListRV.getChildAt(mListRV.getChildCount()-1);
                                    EditText edit = (EditText) view.findViewById(R.id.edit);
                                    edit.requestFocus();
                                    edit.setCursorVisible(true);
                                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                                }catch(NullPointerException e){

                                }
                            }
                        });

                        return;
                    }
                }

                break;
            case R.id.camera:
                // On API 23 and above, both camera and storage permission must be granted. If
                // either is missing, the permissions are requested instead of opening the picker.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.addr:
                // Request code 500 matches the branch in onActivityResult that reads the gugun
                // extra. The current addr is passed as sido.
                startActivityForResult(new Intent(this, SearchAddressActivity.class).putExtra("sido",addr).putExtra("type",100),500);
                break;
            case R.id.next:
                String title = mInfoTitleTV.getText().toString();

                // A blank or whitespace-only title stops here with a toast.
                if(title == null || title.equals("") || title.trim().equals("")){
                    Toast.makeText(getApplicationContext(),"\uc81c\ubaa9\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.",Toast.LENGTH_LONG).show();
                    return;
                }

                // Screen type 101 also needs a detailed area picked through the addr search before
                // it can continue.
                if(type == 101){
                    if(addrDetail.equals("")){
                        Utils.showToast(getApplicationContext(),"\uc0c1\uc138 \uc9c0\uc5ed\uc744 \uc120\ud0dd\ud574 \uc8fc\uc138\uc694.");
                        return;
                    }
                    check();
                }else{
                    check();
                }


                break;
        }
    }

    /**
     * Repeats the title and content checks, then picks the category. Types 1 and 3 submit as
     * category 3, and the fixed board types submit as themselves. Any other type shows a toast and
     * opens filterDialog, whose pick later arrives in onFilterChanged.
     */
    private void check(){
        final String title = mInfoTitleTV.getText().toString();

        if(title.equals("")){
            Toast.makeText(getApplicationContext(),"\uc81c\ubaa9\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.",Toast.LENGTH_LONG).show();
            return;
        }

        if(items.size() == 0){
            Toast.makeText(getApplicationContext(),"\ub0b4\uc6a9\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.",Toast.LENGTH_LONG).show();
            return;
        }else{
            // A single row with empty text counts as no content. For example, the initial list of
            // one untouched text row is rejected.
            if(items.size() == 1 && items.get(0).text.equals("")){
                Toast.makeText(getApplicationContext(),"\ub0b4\uc6a9\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.",Toast.LENGTH_LONG).show();
                return;
            }
        }

        if(type == 1 || type == 3){
            onFilterChanged(3);
        }else{
            if(type == 20 || type == 22 || type == 21 || type == 23 || type == 500 || type == 30 || type == 31 || type == 101 || type == 102){
                onFilterChanged(type);
            }else{
                Toast.makeText(getApplicationContext(),"\uce74\ud14c\uace0\ub9ac\ub97c \uc120\ud0dd\ud574 \uc8fc\uc138\uc694.",Toast.LENGTH_LONG).show();
                filterDialog.show();
            }
        }
    }

    /**
     * Entry point both for direct submits from check() and for the dialog's pick. It validates
     * again because the dialog can be answered after the fields have changed.
     */
    @Override
    public void onFilterChanged(int selectType){
        final String title = mInfoTitleTV.getText().toString();

        if(title.equals("")){
            Toast.makeText(getApplicationContext(),"\uc81c\ubaa9\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.",Toast.LENGTH_LONG).show();
            return;
        }

        if(items.size() == 0){
            Toast.makeText(getApplicationContext(),"\ub0b4\uc6a9\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.",Toast.LENGTH_LONG).show();
            return;
        }else{
            if(items.size() == 1 && items.get(0).text.equals("")){
                Toast.makeText(getApplicationContext(),"\ub0b4\uc6a9\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694.",Toast.LENGTH_LONG).show();
                return;
            }
        }


        // Shown before the request is built. Each response callback below dismisses it.
        loadingDialog.show();

        RequestParams params = new RequestParams();
        // mb carries the signed-in user number read from AppApplication.
        params.put("mb", AppApplication.getUserNo());

        Utils.logDebug("Select Category = "+selectType);
        Utils.logDebug("mType = "+type);

        // Board type sent to the server, derived from the screen type and the chosen category
        int requestType;

        // For example, type 0 with selectType 3 sends 8, type 1 with selectType 2 sends 3, and
        // type 2 with selectType 3 sends 10. Type 3 sends 11 whatever the pick, and any
        // combination not listed falls back to 0.
        if(type == 0){
            if(selectType == 1){
                requestType = 0;

            }else if(selectType == 2){
                requestType = 1;
            }else if(selectType == 3){
                requestType = 8;
            }else{
                requestType = 0;
            }
        }else if(type == 1){
            if(selectType == 1){
                requestType = 2;
            }else if(selectType == 2){
                requestType = 3;
            }else if(selectType == 3){
                requestType = 9;
            }else{
                requestType = 0;
            }
        }else if(type == 2){
            if(selectType == 1){
                requestType = 4;
            }else if(selectType == 2){
                requestType = 5;
            }else if(selectType == 3){
                requestType = 10;
            }else{
                requestType = 0;
            }
        }else if(type == 3){
            requestType = 11;
        }else{
            // The fixed board types pass through unchanged. This is the same list that check()
            // submits without asking for a category.
            if(type == 20 || type == 22 || type == 21 || type == 23 || type == 500 || type == 30 || type == 31 || type == 101 || type == 102){
                requestType = type;
            }else{
                requestType = 0;
            }
        }

        params.put("type", requestType);

        params.put("detail",detail);
        params.put("title", title);
        params.put("addr",addr);
        params.put("addrDetail", addrDetail);

        // Both directories must exist before the image files below are written into contentDir.
        Utils.createDirectory(Constants.boastDir);
        Utils.createDirectory(Constants.contentDir);

        // index numbers the kept rows from 1. It is both the row's sort value and the name of its
        // file part, and skipped empty rows do not advance it. For example, rows [text, empty,
        // image] get sort 1 and 2, and the image goes under part 2.
        int index = 1;

        if(items != null && items.size() > 0){
            JSONArray list = new JSONArray();
            JSONObject object;
            try{
                for(WriteVO vo : items){
                    Utils.logDebug("Vo Text = "+vo.text);

                    // Rows whose trimmed text is empty or the literal string null are left out of
                    // both the JSON list and the file parts.
                    if(vo.text.trim().equals("") || vo.text.trim().equals("null")){
                        Utils.logDebug("\uc5ec\uae30\uc785\ub2c8\uae4c?");
                        continue;
                    }

                    object = new JSONObject();
                    object.put("no", vo.no);
                    object.put("type", vo.type);
                    object.put("text", vo.text);
                    object.put("sort", index);


                    list.put(object);

                    // Image rows also attach files. Text rows contribute only their JSON entry.
                    if(vo.type == 1){
                        // A GIF is sent as its own file under the index part, taken from the Uri
                        // string minus its first six characters. A JPEG still of it goes under
                        // thumb_<index>. The length check keeps substring(6) within range.
                        if(vo.text.endsWith(".gif")){
                            if(vo.text != null && vo.text.length() > 7){
                                try{
                                    params.put(Integer.toString(index), new File(vo.text.substring(6,vo.text.length())));
                                }catch(FileNotFoundException e){
                                    e.printStackTrace();
                                }

                                Uri contentUri = Uri.parse(vo.text);

                                // targetW is passed to Utils.decodeSampledBitmap as the width to
                                // sample the image for.
                                final int targetW = 720;

                                Bitmap source = Utils.decodeSampledBitmap(contentUri.getPath(), targetW);

                                int exifDegree = 0;

                                try{
                                    ExifInterface exif = new ExifInterface(contentUri.getPath());
                                    // The EXIF orientation tag is turned into degrees, and the
                                    // bitmap is rotated by that amount before saving. A file whose
                                    // EXIF data cannot be read keeps 0 degrees.
                                    int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                    exifDegree = Utils.getExifRotationDegrees(ori);
                                }catch(IOException e){
                                    e.printStackTrace();
                                    exifDegree = 0;
                                }

                                Bitmap rotate = Utils.rotateBitmap(source, exifDegree, null);


                                if(rotate != null){
                                    try{
                                        // Written to contentDir as <index>.cdh at JPEG quality 80.
                                        // That same path is attached just below, and a later
                                        // upload with the same index overwrites the file.
                                        FileOutputStream fileOutputStream = new FileOutputStream(Constants.contentDir+"/"+index+".cdh");
                                        rotate.compress(Bitmap.CompressFormat.JPEG,80,fileOutputStream);
                                    }catch(FileNotFoundException e){
                                        e.printStackTrace();
                                    }
                                }

                                try{
                                    params.put("thumb_"+Integer.toString(index), new File(Constants.contentDir+"/"+index+".cdh"));
                                }catch(FileNotFoundException e){
                                    e.printStackTrace();
                                }

                                // Frees the bitmaps' pixel memory once compress has written the
                                // file.
                                if(rotate != null) rotate.recycle();
                                if(source != null) source.recycle();
                            }

                        }else{
                            // A non-GIF image is uploaded only as the re-encoded JPEG under its
                            // index part, not as the original file.
                            Utils.logDebug("Text = "+vo.text);

                            Uri contentUri = Uri.parse(vo.text);

                            final int targetW = 720;

                            Bitmap source = Utils.decodeSampledBitmap(contentUri.getPath(), targetW);

                            int exifDegree = 0;

                            try{
                                ExifInterface exif = new ExifInterface(contentUri.getPath());
                                int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                exifDegree = Utils.getExifRotationDegrees(ori);
                            }catch(IOException e){
                                e.printStackTrace();
                                exifDegree = 0;
                            }

                            Bitmap rotate = Utils.rotateBitmap(source, exifDegree, null);


                            if(rotate != null){
                                try{
                                    FileOutputStream fileOutputStream = new FileOutputStream(Constants.contentDir+"/"+index+".cdh");
                                    rotate.compress(Bitmap.CompressFormat.JPEG,80,fileOutputStream);
                                }catch(FileNotFoundException e){
                                    e.printStackTrace();
                                }
                            }

                            try{
                                params.put(Integer.toString(index), new File(Constants.contentDir+"/"+index+".cdh"));
                            }catch(FileNotFoundException e){
                                e.printStackTrace();
                            }

                            try{
                                params.put(Integer.toString(index), new File(Constants.contentDir+"/"+index+".cdh"));
                            }catch(FileNotFoundException e){
                                e.printStackTrace();
                            }

                            if(rotate != null) rotate.recycle();
                            if(source != null) source.recycle();
                        }
                    }

                    index++;
                }
            }catch(JSONException e){
                e.printStackTrace();
            }

            // The JSON list is sent as one string parameter, alongside the numbered file parts.
            params.put("list", list.toString());
        }

        // Posts the multipart form. The callbacks below run when the response arrives.
        HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/boast/newRegi", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/boast/newRegi", params){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response){
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("Regi = "+response.toString());


                // Only a result of 100 shows the success toast and finishes with result code 200.
                // Any other result just dismisses the dialog and leaves the form as it is.
                if(loadingDialog != null){
                    loadingDialog.dismiss();

                    int result = response.optInt("result", 0);

                    if(result == 100){
                        if(type == 30){
                            Toast.makeText(getApplicationContext(),"\uae00\uc774 \ub4f1\ub85d\ub418\uc5c8\uc2b5\ub2c8\ub2e4.",Toast.LENGTH_LONG).show();
                            setResult(200);
                            finish();
                        }else{
                            Toast.makeText(getApplicationContext(),"\uae00\uc774 \ub4f1\ub85d\ub418\uc5c8\uc2b5\ub2c8\ub2e4.",Toast.LENGTH_LONG).show();
                            setResult(200);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse){
                super.onFailure(statusCode, headers, throwable, errorResponse);

                loadingDialog.dismiss();
                Utils.showServerConnectFailToast(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable){
                super.onFailure(statusCode, headers, responseString, throwable);

                loadingDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);


        // A successful capture appends one image row for the file openCamera chose. The
        // ImageLoader disk and memory caches are cleared first.
        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if (cameraImageUri != null) {
                File directory = new File(Constants.photoDir);

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Rebuilds a file Uri from the stored path, so camera rows hold the same file:
                // form as album picks.
                Uri temp = Uri.fromFile(new File(cameraImageUri.getPath()));

                String path = temp.toString();

                imagePaths.add(path);

                WriteVO vo = new WriteVO(0, 1, path);
                items.add(vo);

                adapter.notifyItemInserted(items.size()-1);
            }
        } else if (requestCode == albumRequestCode) {
            // The picks are read from the static PhotoActivity.selectedPaths, not from the
            // returned intent. The intent only has to be non-null.
            if (data != null) {
                if (PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size() > 0) {
                    for (String path : PhotoActivity.selectedPaths) {
                        Uri temp = Uri.fromFile(new File(path));
                        String uri = temp.toString();


                        // Only one GIF is allowed per post. If any row already ends in .gif, the
                        // new one is skipped with a toast. For example, picking two GIFs at once
                        // keeps only the first.
                        if(uri.endsWith(".gif")){
                            boolean emptyGif = false;

                            for(int a=0;a<items.size();a++){
                                if(items.get(a).text.endsWith(".gif")){
                                    emptyGif = true;
                                }
                            }

                            if(emptyGif){
                                Utils.showToast(getApplicationContext(),"gif \ud30c\uc77c\uc740 \ucd5c\ub300 1\uac1c\uae4c\uc9c0 \uc62c\ub9ac\uc2e4 \uc218 \uc788\uc2b5\ub2c8\ub2e4.");
                                continue;
                            }else{
                                imagePaths.add(uri);

                                WriteVO vo = new WriteVO(0, 1, uri);
                                items.add(vo);

                                adapter.notifyItemInserted(items.size()-1);
                            }

                        }else{
                            imagePaths.add(uri);

                            WriteVO vo = new WriteVO(0, 1, uri);
                            items.add(vo);

                            adapter.notifyItemInserted(items.size()-1);
                        }
                    }

                }
            }
        } else if (requestCode == 200 && resultCode == 200) {
            // A 200 result from request 200 is passed up, and this screen closes as well.
            setResult(200);
            finish();
        } else if (requestCode == 500 && resultCode == 500) {
            // The area search returns the chosen detail area as gugun. It becomes addrDetail,
            // which type 101 requires.
            if (data != null) {
                String gugun = data.getStringExtra("gugun");
                if (gugun != null) {
                    addrDetail = gugun;
                    mAddrTV.setText(addrDetail);
                }
            }
        }
    }

    /**
     * Counts the image rows and allows a capture only while there are at most 4, which keeps the
     * post at no more than 5 images.
     */
    private void openCamera() {
        int cnt = 0;

        for(WriteVO vo : items){
            if(vo.type == 1){
                cnt++;
            }
        }

        if(cnt <= 4){
            Utils.createAppDirectories();
            File directory = new File(Constants.photoDir);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name carries a timestamp so each capture gets its own file. EXTRA_OUTPUT
            // tells the capture app where to write, and cameraImageUri keeps the same Uri for
            // onActivityResult.
            File temp = new File(Constants.photoDir, "/TEMP_IMAGE_" + new Date().getTime() + ".cdh");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));

            cameraImageUri = Uri.fromFile(temp);
            photoDialog.dismiss();

            startActivityForResult(intent, cameraRequestCode);
        }else{
            Toast.makeText(getApplicationContext(),"\uc0ac\uc9c4\uc740 \ucd5c\ub300 5\uc7a5\uae4c\uc9c0 \uc120\ud0dd\uc774 \uac00\ub2a5\ud569\ub2c8\ub2e4.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the same five-image limit as openCamera, then opens PhotoActivity for a multi-pick.
     */
    private void openAlbum() {
        int cnt = 0;

        for(WriteVO vo : items){
            if(vo.type == 1){
                cnt++;
            }
        }

        if(cnt <= 4){
            File directory = new File(Constants.photoDir);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            Utils.createAppDirectories();
            photoDialog.dismiss();

            Intent intent = new Intent(this, PhotoActivity.class);
            // max is the number of images still allowed. For example, with 3 image rows already
            // present the picker is given 2.
            intent.putExtra("max", 5-cnt);
            startActivityForResult(intent, albumRequestCode);
        }else{
            Toast.makeText(getApplicationContext(),"\uc0ac\uc9c4\uc740 \ucd5c\ub300 5\uc7a5\uae4c\uc9c0 \uc120\ud0dd\uc774 \uac00\ub2a5\ud569\ub2c8\ub2e4.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wires the chooser's camera, album and close rows. On API 23 and above, both pick rows need
     * camera and storage permission before they open.
     */
    private void setupPhotoDialog(){
        photoDialog = Utils.createPhotoModeDialog(this);

        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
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
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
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


    /**
     * Renders items directly by position. The view type is the row's WriteVO.type, so 0 inflates a
     * text row and any other value inflates an image row.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
            // The inflater is created on first use and kept in the activity field for later rows.
            if(inflater == null){
                inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder holder = null;

            if(viewType == 0){
                View view1 = inflater.inflate(R.layout.row_just_edit, null);
                holder = new TextHolder(view1);
            }else{
                View view1 = inflater.inflate(R.layout.row_just_image, null);
                holder = new ImageHolder(view1);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position){
            if(holder instanceof TextHolder){
                final TextHolder textHolder = (TextHolder) holder;

                // Fills the field from the row's stored text, so a recycled holder shows this
                // row's content rather than the previous one's.
                textHolder.editET.setText(items.get(position).text);

                // needFocus is a one-shot flag. Clearing it here keeps later rebinds from grabbing
                // focus again, and the focus request waits for post() so the view is attached.
                if(items.get(position).needFocus){
                    items.get(position).needFocus = false;

                    textHolder.editET.post(new Runnable(){
                        @Override
                        public void run(){
                            if(textHolder.editET.requestFocus()){
                                getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                Utils.logDebug("True");
                                InputMethodManager input = (InputMethodManager) textHolder.editET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                input.showSoftInput(textHolder.editET, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    });
                }
            }else{
                ImageHolder imageHolder = (ImageHolder) holder;

                // Glide loads the row's file Uri string into the image view and caches both the
                // source and the transformed images on disk.
                Glide.with(getApplicationContext()).load(items.get(position).text).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHolder.imageIV);
            }
        }

        @Override
        public int getItemCount(){
            return items.size();
        }

        @Override
        public int getItemViewType(int position){

            // The row's WriteVO.type becomes the view type that onCreateViewHolder branches on.
            return items.get(position).type;
        }
        protected class TextHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.edit)
            public EditText editET;
            @BindView(R.id.top)
            public View topLayout;
            @BindView(R.id.bottom)
            public View bottomLayout;

            public TextHolder(View view){
                super(view);

                ButterKnife.bind(this, view);


                // Each edit copies the whole field back into items at the holder's current
                // position, so check() and the upload read the typed text.
                editET.addTextChangedListener(new TextWatcher(){
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after){

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count){
                        items.get(getPosition()).text = editET.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s){

                    }
                });
            }
        }

        public class ImageHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.top)
            public View topLayout;
            @BindView(R.id.bottom)
            public View bottomLayout;
            @BindView(R.id.image)
            public ImageView imageIV;

            public ImageHolder(View v){
                super(v);

                ButterKnife.bind(this, v);

                // The image width is a third of the screen width. For example, a 1080 px screen
                // gives 360 px.
                imageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext())/3;

                // Tapping above an image inserts an empty text row in front of it, but only when
                // the row before it is also an image. The image at position 0 never gets one from
                // this tap.
                topLayout.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        int position = getPosition();
                        Utils.logDebug("TopClick");

                        if(position != 0){
                            int before = position - 1;

                            // Insert a text row between two consecutive images
                            if(items.get(before).type == 1){
                                WriteVO vo = new WriteVO(0, 0, "");
                                items.add(position, vo);
                                adapter.notifyItemInserted(position);

                            }
                        }
                    }
                });

                // Tapping below an image adds a text row after it when it is the last row or the
                // next row is an image. An image at position 0 is ignored here as well.
                bottomLayout.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        int position = getPosition();
                        Utils.logDebug("BottomClick");

                        if(position != 0){
                            // For example, with [text, image] a tap below the image at position 1
                            // appends a text row at position 2.
                            if(position == items.size()-1){
                                WriteVO vo = new WriteVO(0, 0, "");
                                items.add(position+1, vo);
                                adapter.notifyItemInserted(position+1);

                            }else{
                                int after = position + 1;

                                // Insert a text row between two consecutive images
                                if(items.get(after).type == 1){
                                    WriteVO vo = new WriteVO(0, 0, "");
                                    items.add(position+1, vo);
                                    adapter.notifyItemInserted(position+1);

                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
