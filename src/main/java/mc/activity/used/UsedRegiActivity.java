/*
 * Builds a post as an ordered list of text and image rows in a RecyclerView, all backed by
 * writeList, then sends that list with a title to UsedRegiInfoActivity. Images enter through
 * onActivityResult, either from PhotoActivity or from a camera capture written to tempImageUri,
 * and each becomes an image row. touchAdapter reorders or removes rows when ItemTouchHelper
 * reports a move or dismiss. Each TextHolder's TextWatcher copies typed text back into its row.
 * onCreate must bind views before setupRecyclerView and setupDialog run, because the pickers
 * dismiss the dialog and the adapter reads writeList.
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.album.PhotoActivity;
import mc.dogcat.Constants;
import mc.dogcat.R;
import mc.module.ItemTouchHelperAdapter;
import mc.module.SimpleItemTouchHelperCallback;
import mc.utils.Utils;
import mc.vo.WriteVO;

public class UsedRegiActivity extends BaseActivity {
    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.editTitle)
    protected TextView mInfoTitleTV;

    @BindView(R.id.listView)
    protected RecyclerView mListRV;

    private Dialog dialog;
    private LayoutInflater inflater;

    private LinearLayoutManager layoutManager;
    private ListAdapter adapter;
    // Rows of the post: viewType 0 is a text row, 1 is an image row
    private ArrayList<WriteVO> writeList = new ArrayList<>();

    /**
     * Camera results come back under 100 and PhotoActivity results under 101; 200 is the code used
     * when starting UsedRegiInfoActivity and matched in onActivityResult.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;

    /**
     * Read from the launching intent in onCreate and only forwarded unchanged to
     * UsedRegiInfoActivity.
     */
    private int type = 0;
    private int detail = 0;

    /**
     * Set just before the camera starts, because onActivityResult reads the capture's file
     * location from here rather than from the returned intent.
     */
    private Uri tempImageUri;

    /**
     * Gets each added image's file URI string; the shown code only appends to it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();


    /**
     * The layoutManager null check makes setup run once, and the mListRV check means it does
     * nothing until ButterKnife.bind has filled the view fields.
     */
    private void setupRecyclerView(){
        if(layoutManager == null && mListRV != null) {
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListRV.setLayoutManager(layoutManager);

            // Change animations are turned off so a rebound row is redrawn in place without a
            // crossfade.
            adapter = new ListAdapter();
            ((SimpleItemAnimator)mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListRV.setAdapter(adapter);

            // The callback is given touchAdapter, so drags and dismisses reach onItemMove and
            // onItemDismiss, which keep writeList in step with the rows.
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(touchAdapter);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(mListRV);
            // Only logs; returning false leaves the long click unconsumed.
            mListRV.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Utils.logDebug("Long");
                    return false;
                }
            });
            // Only logs; returning false from onInterceptTouchEvent leaves every touch to the
            // child rows and to ItemTouchHelper.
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
     * Created at construction, so it exists before setupRecyclerView passes it on; it reads
     * adapter only when called, after setup has assigned it.
     */
    ItemTouchHelperAdapter touchAdapter = new ItemTouchHelperAdapter() {
        @Override
        public void onItemDismiss(int position) {
            // Later rows shift down one index, which notifyItemRemoved reports for the same
            // position.
            writeList.remove(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Utils.logDebug("ItemVMoe");
            // Adjacent swaps carry the moved row step by step and shift the rows between by one.
            // Example: from 1 to 3 swaps (1,2) then (2,3), so the row at 1 ends at 3 and rows 2
            // and 3 move up.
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



    /**
     * Counts image rows (viewType 1) and opens the picker only while there are 9 or fewer, passing
     * "max" as the room left out of 10. Example: 3 images gives max 7; 10 images shows the limit
     * toast instead.
     */
    private void openAlbum(){
        int cnt = 0;
        for(WriteVO w : writeList){
            if(w.viewType == 1)
                cnt++;
        }
        if(cnt <= 9){
            File dir = new File(Constants.photoDir);
            if(!dir.exists()){
                dir.mkdirs();
            }
            // dialog must already exist, so setupDialog has to have run.
            dialog.dismiss();
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("max", 10-cnt);
            startActivityForResult(intent, albumRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the same image-row count and limit as openAlbum, but captures one photo with the camera
     * app.
     */
    private void openCamera(){
        int cnt = 0;
        for(WriteVO w : writeList){
            if(w.viewType == 1)
                cnt++;
        }
        if(cnt <= 9){
            File dir = new File(Constants.photoDir);
            if(!dir.exists()){
                dir.mkdirs();
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The current time in milliseconds gives each capture a distinct name in photoDir. The
            // URI goes as the "output" extra so the camera writes the full image to that file.
            File photo = new File(Constants.photoDir, "/" + "TEMP_IMAGE_" + new Date().getTime() + ".cdh");
            intent.putExtra("output", Uri.fromFile(photo));
            tempImageUri = Uri.fromFile(photo);
            dialog.dismiss();
            startActivityForResult(intent, cameraRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }



    private void setupDialog(){
        dialog = Utils.createPhotoModeDialog(this);
        dialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 both CAMERA and WRITE_EXTERNAL_STORAGE must already be granted.
                // Otherwise the tap only requests them, and the user must tap again to open the
                // camera.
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
        // Checks the same two permissions as the camera action before opening the album picker.
        dialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.logDebug("onActivityResult = "+requestCode+" ResultCode = "+resultCode);
        // A cancelled capture adds nothing.
        if(requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            // Nothing is added if no capture file was recorded.
            if(tempImageUri != null){
                File dir = new File(Constants.photoDir);
                if(!dir.exists()){
                    dir.mkdirs();
                }
                // Rebuilds a file URI from the stored path. Its string form becomes the image
                // row's text, which onBindViewHolder later hands to Glide.
                Uri uri = Uri.fromFile(new File(tempImageUri.getPath()));
                String path = uri.toString();
                imagePaths.add(path);
                writeList.add(new WriteVO(0, 1, path));
                adapter.notifyItemInserted(writeList.size()-1);
            }
        } else if(requestCode == albumRequestCode){
            if(data != null){
                if(PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size() > 0) {
                    Uri uri;
                    String path;
                    // Appends one image row per selected path and notifies each insertion at the
                    // new last index.
                    for(String p : PhotoActivity.selectedPaths) {
                        uri = Uri.fromFile(new File(p));
                        path = uri.toString();
                        imagePaths.add(path);
                        writeList.add(new WriteVO(0, 1, path));
                        adapter.notifyItemInserted(writeList.size() - 1);
                    }
                }
            }
        } else if(requestCode == 200 && resultCode == 200){
            setResult(200);
            finish();
        }
    }

    /**
     * Handles every view id that the view binding routes here.
     */
    @OnClick
    protected void onClick(View v){
        switch (v.getId()){
            case R.id.next:
                // The title must be non-empty after trimming: "  " is rejected, " a " passes
                // unchanged.
                String title = mInfoTitleTV.getText().toString();
                if(title != null && !title.equals("") && !title.trim().equals("")){
                    int cnt = 0;
                    for(WriteVO w : writeList){
                        if(w.viewType == 1)
                            cnt++;
                    }
                    // At least two image rows are required. Example: one photo plus any number of
                    // text rows shows the toast.
                    if(cnt < 2){
                        Toast.makeText(getApplicationContext(), "사진은 최소 2장이상 필요합니다.\n오른쪽 상단 카메라를 눌러 사진을 등록하세요.", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(this, UsedRegiInfoActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("detail", detail);
                        intent.putExtra("title", title);
                        // Text rows already hold their typed text, because each TextHolder's
                        // watcher copies edits into writeList.
                        intent.putExtra("list", writeList);
                        startActivityForResult(intent, 200);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
                break;
            // Tap on the background area.
            case R.id.mainLayout:
                Utils.logDebug("mainClick");
                // With a single row, the last attached child's edit field gets focus and the
                // keyboard. Any NullPointerException from a missing child or edit field is
                // swallowed.
                if(writeList.size() == 1){
                    try {
                        View targetView = mListRV.getChildAt(mListRV.getChildCount() - 1);
                        EditText e = (EditText) targetView.findViewById(R.id.edit);
                        e.requestFocus();
                        e.setCursorVisible(true);
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                    } catch (NullPointerException npe){}
                } else if(writeList.isEmpty() || writeList.get(writeList.size() - 1).viewType != 0) {
                    // An empty text row is appended only when the list is empty or the last row is
                    // an image, so repeated taps never stack empty text rows.
                    writeList.add(new WriteVO(0, 0, ""));
                    adapter.notifyItemInserted(writeList.size() - 1);
                    // Posting defers the scroll and focus until after the inserted row is laid
                    // out, so getChildAt can reach the new child.
                    mListRV.post(new Runnable() {
                        @Override
                        public void run() {
                            mListRV.smoothScrollToPosition(writeList.size() - 1);
                            try {
                                View targetView = mListRV.getChildAt(mListRV.getChildCount() - 1);
                                EditText e = (EditText) targetView.findViewById(R.id.edit);
                                e.requestFocus();
                                e.setCursorVisible(true);
                                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                            } catch (NullPointerException npe){}
                        }
                    });
                }
                break;
            // After the same permission check as the dialog actions, this button opens the album
            // picker.
            case R.id.camera:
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
        }
    }

    /**
     * ButterKnife.bind must come before setupRecyclerView, whose mListRV check would otherwise
     * skip setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qnsdid_regi);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both default to 0 when the launcher omits them.
        type = intent.getIntExtra("type", 0);
        detail = intent.getIntExtra("detail", 0);
        mTitleTV.setText("상품 정보(0/1)");
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        // Starts the post with one empty text row, so the list opens with an editable field.
        writeList = new ArrayList<>();
        writeList.add(0, new WriteVO(0, 0, ""));
        setupRecyclerView();
        // The dialog has to exist before the pickers run, because they dismiss it.
        setupDialog();
        Toast.makeText(getApplicationContext(), "상품 사진 및 소개 글을 입력해 주세요.\n자세한 정보는 다음 화면에서 작성합니다!", Toast.LENGTH_LONG).show();
    }

    /**
     * Reads writeList directly by position, so every change to the list must be followed by the
     * matching notify call.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        @Override
        public int getItemViewType(int position) {
            // The row's viewType (0 text, 1 image) picks which holder onCreateViewHolder builds.
            return writeList.get(position).viewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if(holder instanceof TextHolder){
                final TextHolder textHolder = (TextHolder)holder;
                textHolder.editET.setText(writeList.get(position).text);
                // focusRequested works once: it is cleared before the post, so later rebinds of
                // the same row do not grab focus again.
                if(writeList.get(position).focusRequested){
                    writeList.get(position).focusRequested = false;
                    // Posting waits until the edit field is attached, so requestFocus can succeed.
                    textHolder.editET.post(new Runnable() {
                        @Override
                        public void run() {
                            if(textHolder.editET.requestFocus()) {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                Utils.logDebug("True");
                                InputMethodManager imm = (InputMethodManager)textHolder.editET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(textHolder.editET, InputMethodManager.SHOW_IMPLICIT);
                            }

                        }
                    });
                }
            } else {
                ImageHolder imageHolder = (ImageHolder)holder;
                // The image row's text is the file URI string. DiskCacheStrategy.ALL caches both
                // the original and the resized result.
                Glide.with(getApplicationContext()).load(writeList.get(position).text).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHolder.imageIV);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Fetched on first use and kept on the activity for all later rows.
            if(UsedRegiActivity.this.inflater == null){
                UsedRegiActivity.this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder holder;
            View view;
            if(viewType == 0){
                // Inflating with a null parent means the XML root's layout params are not applied
                // from a parent; RecyclerView supplies default ones.
                view = UsedRegiActivity.this.inflater.inflate(R.layout.row_just_edit, null);
                holder = new TextHolder(view);
            } else {
                view = UsedRegiActivity.this.inflater.inflate(R.layout.row_just_image, null);
                holder = new ImageHolder(view);
            }
            return holder;
        }

        @Override
        public int getItemCount() {
            return writeList.size();
        }

        /**
         * Holds a text row and keeps its text in writeList as the user types.
         */
        protected class TextHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.edit)
            public EditText editET;

            @BindView(R.id.top)
            public View topLayout;

            @BindView(R.id.bottom)
            public View bottomLayout;

            public TextHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Added once per holder, so a recycled holder keeps writing to whatever row it is
                // currently bound to.
                editET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Copies the full current text into the row at this holder's present
                        // position on every change.
                        writeList.get(getPosition()).text = editET.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        }

        /**
         * Holds an image row; taps on its top or bottom area insert an empty text row next to the
         * image.
         */
        public class ImageHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.top)
            public View topLayout;

            @BindView(R.id.bottom)
            public View bottomLayout;

            @BindView(R.id.image)
            public ImageView imageIV;

            public ImageHolder(View view){
                super(view);
                ButterKnife.bind(this, view);
                // Each image is one third of the screen width, e.g. 360 px on a 1080 px wide
                // screen.
                imageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext())/3;
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        Utils.logDebug("TopClick");
                        // A text row is inserted above only when the row before is also an image,
                        // and never at position 0. Example: [text, img, img], tapping the top of
                        // position 2 gives [text, img, text, img].
                        if(position != 0) {
                            if (writeList.get(position - 1).viewType == 1) {
                                writeList.add(position, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position);
                            }
                        }
                    }
                });
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getPosition();
                        Utils.logDebug("BottomClick");
                        // Below an image, a text row is added at the end of the list or between
                        // two images. Example: [text, img], tapping the bottom of position 1 gives
                        // [text, img, text].
                        if(position != 0){
                            if(position == writeList.size() - 1){
                                writeList.add(position+1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position+1);
                            }else if(writeList.get(position+1).viewType == 1){
                                writeList.add(position+1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position+1);
                            }
                        }
                    }
                });
            }

        }
    }
}
