/*
 * Lets the user build a post as an ordered list of text rows and image rows, then passes a
 * non-blank title, the two ints from the launching intent and the list on to
 * QnsdidInfoWriteActivity. writeList is the shared state: the adapter reads it, the drag and swipe
 * callback reorders or removes from it, the photo results and tap handlers insert into it, and
 * once the adapter exists each insert, removal or move is paired with a notify call. Photos come
 * from the camera through photoUri, or from PhotoActivity through its static selectedPaths, and
 * each one is appended as an image row. onCreate has to run initRecyclerView and initDialog before
 * any tap or result arrives, because those paths use adapter and dialog.
 */
package mc.activity.qnsdid;

import android.Manifest;
import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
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

public class QnsdidWriteActivity extends BaseActivity {
    /**
     * Fetched on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.editTitle) protected TextView mInfoTitleTV;
    @BindView(R.id.listView) protected RecyclerView mListRV;
    private LinearLayoutManager layoutManager;
    private ListAdapter adapter;
    private Dialog dialog;
    /**
     * Rows in display order: image rows are built as WriteVO(0,1,uri) and text rows as
     * WriteVO(0,0,""), and the type field picks the row layout and drives the photo counts.
     */
    private ArrayList<WriteVO> writeList = new ArrayList<>();
    /**
     * Set by openCamera just before the camera is launched, and read back in onActivityResult to
     * find the captured file.
     */
    private Uri photoUri;
    /**
     * Tell camera results and album results apart in onActivityResult.
     */
    private int cameraRequestCode = 100, albumRequestCode = 101;
    /**
     * Taken from the launching intent in onCreate and forwarded unchanged when next is pressed.
     */
    private int type = 0, detail=0;
    /**
     * Collects the same URI strings that are appended as image rows.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    private void initRecyclerView() {
        // The null checks turn a second call into a no-op, so the adapter and touch helper are
        // attached only once.
        if (layoutManager == null && mListRV != null) {
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListRV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            ((SimpleItemAnimator) mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListRV.setAdapter(adapter);
            // touchAdapter is an instance field set at construction, so it already exists here;
            // the helper's drag and swipe gestures reach writeList through it.
            ItemTouchHelper.Callback touchCallback = new SimpleItemTouchHelperCallback(touchAdapter);
            ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
            touchHelper.attachToRecyclerView(mListRV);
            // These listeners only log, and they return false, so they never consume the long
            // click or take over touch events; scrolling and ItemTouchHelper still get them.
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



    /**
     * Keeps writeList in the same order as the rows ItemTouchHelper shows on screen.
     */
    ItemTouchHelperAdapter touchAdapter = new ItemTouchHelperAdapter() {
        @Override
        public void onItemDismiss(int position) {
            // Removes the row first and then reports it, so the next getItemCount already matches
            // the removal.
            writeList.remove(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public void onItemMove(int fromPos, int toPos) {
            Utils.logDebug("ItemVMoe");
            // Moves the item one step at a time. For example, a move from 1 to 3 swaps (1,2) and
            // then (2,3): the item ends at 3 and the rows between shift up by one, the same result
            // notifyItemMoved(1,3) animates. A move from 3 to 1 swaps (3,2) and then (2,1).
            if (fromPos < toPos) {
                for(int i=fromPos;i<toPos;i++){
                    Collections.swap(writeList,i,i+1);
                }
            }else{
                for(int i=fromPos;i>toPos;i--){
                    Collections.swap(writeList,i,i-1);
                }
            }
            adapter.notifyItemMoved(fromPos, toPos);
        }
    };

    private void openAlbum(){
        // Counts image rows; the picker opens only while there are fewer than 10.
        int count = 0;
        for(WriteVO vo : writeList){
            if(vo.type==1){
                count++;
            }
        }
        if (count<10) {
            // Makes sure the photo directory exists before any picker or camera result refers to
            // it.
            File tempDir = new File(Constants.photoDir);
            if (!tempDir.exists())
                tempDir.mkdirs();
            dialog.dismiss();
            Intent intent = new Intent(this, PhotoActivity.class);
            // Passes the remaining room, so the total stays at 10 or below; for example, 7 images
            // already present gives max 3.
            intent.putExtra("max", 10-count);
            startActivityForResult(intent, albumRequestCode);
        }else{
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.",Toast.LENGTH_LONG).show();
        }
    }

    private void openCamera() {
        // Applies the same 10-image limit as openAlbum before the camera is launched.
        int count = 0;
        for(WriteVO vo : writeList){
            if(vo.type==1){
                count++;
            }
        }
        if(count<10){
            File tempDir = new File(Constants.photoDir);
            if (!tempDir.exists())
                tempDir.mkdirs();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The current time in milliseconds goes into the name, so each capture gets its own
            // file.
            File imgFile = new File(Constants.photoDir, "/TEMP_IMAGE_" + new Date().getTime() + ".cdh");
            // The camera is another app: from Android 7 a file:// URI handed to it throws, so it
            // gets a content URI of the app's FileProvider for the same file.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imgFile));
            photoUri = Uri.fromFile(imgFile);
            dialog.dismiss();
            startActivityForResult(cameraIntent, cameraRequestCode);
        }else{
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the photo-mode dialog and wires its camera, album and close views; each photo option
     * opens only after both permissions are granted.
     */
    private void initDialog() {
        dialog = Utils.createPhotoModeDialog(this);
        View cameraLayout = dialog.findViewById(R.id.cameraLayout);
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 permissions are granted at install time, so the picker opens at
                // once; on API 23 and up, a missing CAMERA or WRITE_EXTERNAL_STORAGE permission
                // leads to a request for both under code 100 instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
        View albumLayout = dialog.findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles three cases. A camera result counts only when it is RESULT_OK. An album result
     * checks only that data is not null. Code 200 with result 200 comes back from the next screen,
     * and this screen then passes 200 on and closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);
        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if (photoUri != null) {
                File file = new File(Constants.photoDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File fileToSave = new File(photoUri.getPath());
                Uri saveUri = Uri.fromFile(fileToSave);
                String uri = saveUri.toString();
                imagePaths.add(uri);
                writeList.add(new WriteVO(0,1,uri));
                // The row was appended, so the insert is reported at the last index.
                adapter.notifyItemInserted(writeList.size()-1);
            }
        } else if (requestCode == albumRequestCode) {
            if (data != null) {
                if(PhotoActivity.selectedPaths != null&&PhotoActivity.selectedPaths.size() > 0){
                    for (String absolutePath : PhotoActivity.selectedPaths) {
                        File file = new File(absolutePath);
                        String uri = Uri.fromFile(file).toString();
                        imagePaths.add(uri);
                        writeList.add(new WriteVO(0,1,uri));
                        adapter.notifyItemInserted(writeList.size() - 1);
                    }
                }
            }
        }else if (requestCode == 200 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    @OnClick
    protected void onClick(View v) {
        // Handles the views the activity binding wires to onClick; listView clicks also arrive
        // here but match no case.
        switch (v.getId()) {
            case R.id.next:
                String title = mInfoTitleTV.getText().toString();
                // The title has to contain something other than whitespace; "  " fails the trim
                // check and shows a toast.
                if(title!=null&&!title.equals("")&&!title.trim().equals("")){
                    int count = 0;
                    for(WriteVO vo : writeList){
                        if(vo.type==1){
                            count++;
                        }
                    }
                    // At least two image rows are needed; for example, one text row and one image
                    // row gives count 1, so only a toast is shown.
                    if(count<2){
                        Toast.makeText(getApplicationContext(), "사진은 최소 2장이상 필요합니다.\n오른쪽 상단 카메라를 눌러 사진을 등록하세요.",Toast.LENGTH_LONG).show();
                    }else{
                        Intent intent = new Intent(this, QnsdidInfoWriteActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("detail",detail);
                        intent.putExtra("title",title);
                        // The list goes through the Serializable overload of putExtra, so WriteVO
                        // has to be serializable for the intent to be delivered.
                        intent.putExtra("list",writeList);
                        // Request code 200 is what lets the next screen's 200 result close this
                        // one in onActivityResult.
                        startActivityForResult(intent, 200);
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.mainLayout:
                // A tap on the main area makes sure a text row is available to type into. With a
                // single row it focuses the last visible row's edit field. With no rows, or when
                // the last row is an image, it appends an empty text row and focuses it. Otherwise
                // it does nothing.
                if(writeList.size()==1){
                    try {
                        // If the last visible child has no edit field, for example an image row,
                        // findViewById gives null and the caught NullPointerException skips the
                        // focus step.
                        EditText editText = (EditText) mListRV.getChildAt(mListRV.getChildCount() - 1).findViewById(R.id.edit);
                        editText.requestFocus();
                        editText.setCursorVisible(true);
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                    }catch (NullPointerException e){

                    }
                }else if(writeList.size()==0){
                    writeList.add(new WriteVO(0,0,""));
                    adapter.notifyItemInserted(writeList.size()-1);
                    // Posting waits until the next layout pass has created a view for the new row;
                    // before that, getChildAt would still return only the old rows.
                    mListRV.post(new Runnable() {
                        @Override
                        public void run() {
                            // After scrolling, the last attached child is taken as the new row's
                            // view.
                            mListRV.smoothScrollToPosition(writeList.size() - 1);
                            try{
                                EditText editText = (EditText) mListRV.getChildAt(mListRV.getChildCount()-1).findViewById(R.id.edit);
                                editText.requestFocus();
                                editText.setCursorVisible(true);
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                            }catch (NullPointerException e){

                            }
                        }
                    });
                }else if(writeList.get(writeList.size()-1).type!=0){
                    // The last row is an image, so an empty text row is appended after it to give
                    // the user somewhere to type.
                    writeList.add(new WriteVO(0,0,""));
                    adapter.notifyItemInserted(writeList.size()-1);
                    mListRV.post(new Runnable() {
                        @Override
                        public void run() {
                            mListRV.smoothScrollToPosition(writeList.size() - 1);
                            try{
                                EditText editText = (EditText) mListRV.getChildAt(mListRV.getChildCount()-1).findViewById(R.id.edit);
                                editText.requestFocus();
                                editText.setCursorVisible(true);
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                            }catch (NullPointerException e){

                            }
                        }
                    });
                }
                break;
            case R.id.camera:
                // The camera button goes to the album picker after the same permission check;
                // openCamera is reached only through the dialog's camera option.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, so the bound views exist before mTitleTV is
        // used.
        setContentView(R.layout.activity_qnsdid_regi);
        Utils.setStatusBarColor(this,getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getIntExtra("type",0);
        detail = intent.getIntExtra("detail",0);
        // A missing type extra gives 0; the screen then shows the network error toast and closes
        // without building the list.
        if(type==0){
            Utils.showNetworkErrorToast(getApplicationContext());
            finish();
        }else{
            mTitleTV.setText("분양 정보(0/1)");
            Utils.setStatusBarColor(this,getResources().getColor(R.color.blackBrown));
            // Seeding one empty text row before initRecyclerView means the adapter's first count
            // is 1.
            writeList = new ArrayList<>();
            writeList.add(0,new WriteVO(0,0,""));
            initRecyclerView();
            initDialog();
            Toast.makeText(getApplicationContext(), "아이에 대한 정보, 사진을 입력해 주세요.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads writeList directly, so the row types and positions in that list decide which holder
     * each row gets.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // 0 is a text row, 1 is an image row
        @Override
        public int getItemViewType(int position) {
            return writeList.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder viewHolder;
            // Any viewType other than 0 falls to the image layout and ImageHolder.
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if (viewType == 0) {
                View convertView = inflater.inflate(R.layout.row_just_edit, null);
                viewHolder = new TextHolder(convertView);
            } else {
                View convertView = inflater.inflate(R.layout.row_just_image, null);
                viewHolder = new ImageHolder(convertView);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // Setting the text fires the holder's TextWatcher, which writes that same text back
            // into the row at this position.
            if (holder instanceof TextHolder) {
                final TextHolder textHolder = (TextHolder) holder;
                textHolder.editET.setText(writeList.get(position).text);
                // needFocus is cleared before the post, so the focus request runs only on the
                // first bind of that row; the post waits until the view is attached so
                // requestFocus can succeed.
                if (writeList.get(position).needFocus) {
                    writeList.get(position).needFocus = false;
                    textHolder.editET.post(new Runnable() {
                        @Override
                        public void run() {
                            if (textHolder.editET.requestFocus()) {
                                QnsdidWriteActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                Utils.logDebug("True");
                                InputMethodManager imm = (InputMethodManager) textHolder.editET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(textHolder.editET, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    });
                }
            } else {
                ImageHolder imageHolder = (ImageHolder) holder;
                // An image row's text is the file URI string added from the camera or album
                // result.
                Glide.with(getApplicationContext()).load(writeList.get(position).text).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHolder.imageIV);
            }
        }

        @Override
        public int getItemCount() {
            return writeList.size();
        }

        /**
         * Mirrors every edit of its field into the row at the holder's current adapter position,
         * so rows moved by dragging still get the right text.
         */
        protected class TextHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.top)
            public View topLayout;
            @BindView(R.id.bottom)
            public View bottomLayout;
            @BindView(R.id.edit)
            public EditText editET;

            public TextHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                editET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Stores the whole current text, not just the changed span, so the model
                        // always matches the field.
                        writeList.get(getPosition()).text = editET.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        }


        /**
         * Sizes the image to a third of the screen width; taps on its top or bottom strip insert
         * an empty text row next to an adjacent image.
         */
        public class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.top)
            public View topLayout;
            @BindView(R.id.bottom)
            public View bottomLayout;
            @BindView(R.id.image)
            public ImageView imageIV;

            public ImageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                imageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext())/3;
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        Utils.logDebug("TopClick");
                        // Inserts above only when this isn't the first row and the row above is
                        // also an image; for example, [img, img] with a tap on the top of row 1
                        // becomes [img, text, img].
                        if (position != 0 && writeList.get(position - 1).type == 1) {
                            writeList.add(position, new WriteVO(0, 0, ""));
                            adapter.notifyItemInserted(position);
                        }
                    }
                });
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        Utils.logDebug("BottomClick");
                        // Row 0 is left alone. The last row gets a text row appended after it, and
                        // any other row gets one only if the next row is an image; for example,
                        // [text, img] with a tap on the bottom of row 1 becomes [text, img, text].
                        if (position != 0){
                            if(position == (writeList.size()-1)){
                                writeList.add(position+1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position+1);
                            }else if(writeList.get(position+1).type == 1){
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
