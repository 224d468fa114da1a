/*
 * Lets the user build a post as an ordered list of text and photo entries before moving on to a
 * second form screen. writeList is the one model shared by the adapter, the drag and swipe
 * callbacks, the photo results and the next button, and each change to it is followed by a
 * matching notify call so the RecyclerView stays in step. Photos come from the camera, whose
 * target file is kept in imageUri, or from an album screen whose picks are read from
 * PhotoActivity.selectedPaths, and both paths stop at ten photos. Next needs a title and at least
 * two photos, then passes the list with the type and detail extras using request code 200, and a
 * 200 result from there closes this screen with the same result.
 */
package mc.activity.temp.send;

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

public class TempSendWriteActivity extends BaseActivity {

    /**
     * Assigned by TempSendWriteActivity_ViewBinding during ButterKnife.bind in onCreate and null
     * before that call.
     */
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.editTitle) protected TextView mInfoTitleTV;
    @BindView(R.id.listView) protected RecyclerView mListRV;

    private LayoutInflater inflater;
    /**
     * Model behind the list: type 0 entries show as text rows and any other type as image rows,
     * and this order is the order sent to the next screen.
     */
    private ArrayList<WriteVO> writeList = new ArrayList<>();

    private Dialog dialog;
    private LinearLayoutManager layoutManager;
    private ListAdapter adapter;
    private Uri imageUri;

    /**
     * Request codes that let onActivityResult tell a camera result from an album result; the next
     * screen uses 200.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;

    /**
     * Both are read from the launching intent with -1 as the default when the extra is absent, and
     * are only forwarded to the next screen.
     */
    private int type = 0;
    private int detail = 0;
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_qnsdid_regi);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        detail = intent.getIntExtra("detail", -1);
        Utils.logDebug("Type = " + type);
        Utils.logDebug("Detail = " + detail);
        // A missing type extra ends the screen at once, before the list or the dialog is built.
        if(type == -1) {
            Utils.showNetworkErrorToast(getApplicationContext());
            finish();
        }

        else {
            mTitleTV.setText("요청해요 정보(0/1)");

            Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

            // The list starts with one empty text entry so the first row is an editor; the
            // main-area tap handler has a separate branch for this single-entry state.
            writeList = new ArrayList<>();
            writeList.add(0, new WriteVO(0, 0, ""));

            // The dialog has to exist before any camera or album action, because openCamera and
            // openAlbum both dismiss it.
            setupRecyclerView();
            createDialog();

            Utils.showToast(getApplicationContext(), "임보/위탁할 아이의 사진을 최소 2장이상 등록해주세요.\n자세한 정보는 다음 화면에서 입력하실 수 있습니다.");
        }
    }


    private void setupRecyclerView() {

        // The layoutManager check makes a second call a no-op, so the adapter is not replaced and
        // a second touch helper is not attached.
        if(layoutManager == null) {
            if(mListRV != null) {
                layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mListRV.setLayoutManager(layoutManager);

                // Change animations are switched off below so a row rebinds in place without a
                // cross-fade; the cast relies on the RecyclerView's default item animator.
                adapter = new ListAdapter();

                ((SimpleItemAnimator) mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
                mListRV.setAdapter(adapter);

                // Drag and swipe gestures reach touchAdapter, which reorders or removes writeList
                // entries.
                ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(touchAdapter);
                ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
                touchHelper.attachToRecyclerView(mListRV);

                mListRV.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        Utils.logDebug("Long");
                        return false;
                    }
                });
                mListRV.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                        Utils.logDebug("intercept");
                        return false;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);

        // The camera wrote to the file remembered in imageUri by
        // openCamera, so only that path is added.
        if (requestCode == cameraRequestCode && RESULT_OK == resultCode) {

            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            // imageUri is null unless openCamera ran in this instance, and then the camera result
            // is ignored.
            if(imageUri != null) {
                File dirfl = new File(Constants.photoDir);
                if (!dirfl.exists()) { dirfl.mkdirs(); }

                Uri uri = imageUri;
                String filePath = Uri.fromFile(new File(uri.getPath())).toString();
                imagePaths.add(filePath);
                writeList.add(new WriteVO(0, 1, filePath));
                // The photo is appended, so only the last position is announced.
                adapter.notifyItemInserted((writeList.size() - 1));
            }


        }
        else if(requestCode == albumRequestCode) {

            // Album picks are read from the static PhotoActivity.selectedPaths list, not from the
            // result intent; the intent only has to be non-null for them to be read.
            if(data != null) {
                if(PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size() > 0) {

                    // Each pick is appended and announced on its own, so N picks give N single
                    // insertions at the end of the list.
                    for (String path : PhotoActivity.selectedPaths) {
                        String filePath = Uri.fromFile(new File(path)).toString();
                        imagePaths.add(filePath);
                        writeList.add(new WriteVO(0, 1, filePath));
                        adapter.notifyItemInserted(writeList.size() - 1);
                    }
                }
            }
        }
        else if(requestCode == 200) {
            if(resultCode == 200) {
                setResult(200);
                finish();
            }
        }
    }

    /**
     * One handler for the views bound in TempSendWriteActivity_ViewBinding, chosen by view id.
     */
    @OnClick({R.id.listView, R.id.camera, R.id.mainLayout, R.id.next})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera:
            {
                // 버전체크, 권한 퍼미션 체크
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The toolbar camera button opens the album screen after the same camera and
                    // storage check the dialog options use; from API 23 a missing grant requests
                    // both permissions and nothing opens on this tap, while older devices go
                    // straight on.
                    int permissionResult = checkSelfPermission(Manifest.permission.CAMERA);
                    int permissionReadResult = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionResult == PackageManager.PERMISSION_GRANTED && permissionReadResult == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
            break;

            case R.id.mainLayout:
                Utils.logDebug("mainClick");
                // With only the starting entry, the last visible child is taken to be the text
                // row, and its editor gets focus and the keyboard.
                if(writeList.size() == 1) {
                    // A missing child, or a child with no edit box where findViewById returns
                    // null, raises NullPointerException, which the empty catch turns into a no-op.
                    try {
                        int index = mListRV.getChildCount() - 1;
                        View targetView = mListRV.getChildAt(index);
                        EditText editET = targetView.findViewById(R.id.edit);
                        editET.requestFocus();
                        editET.setCursorVisible(true);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                    }
                    catch (NullPointerException e) {}
                }
                else {
                    // A trailing text entry is reused, so a tap appends a new editor only when the
                    // list is empty or ends with a photo.
                    if(writeList.isEmpty() || writeList.get(writeList.size() - 1).type != 0) {
                        writeList.add(new WriteVO(0, 0, ""));
                        adapter.notifyItemInserted((writeList.size() - 1));
                        // Posted because the inserted row has no child view until the next layout
                        // pass; by then the last child is taken to be the new editor.
                        mListRV.post(new Runnable() {
                            @Override
                            public void run() {
                                mListRV.smoothScrollToPosition(writeList.size() - 1);
                                try {
                                    int index = mListRV.getChildCount() - 1;
                                    View targetView = mListRV.getChildAt(index);
                                    EditText editET = targetView.findViewById(R.id.edit);
                                    editET.requestFocus();
                                    editET.setCursorVisible(true);
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                                }
                                catch (NullPointerException e) {}

                            }
                        });
                    }
                }
            break;

            case R.id.next:
            {
                // Titles made only of spaces count as blank.
                String title = mInfoTitleTV.getText().toString();
                if(title == null || title.equals("") || title.trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
                else {
                    // Counts photo entries, type 1; for example two photos among three text rows
                    // give cnt = 2, which is enough to continue.
                    int cnt = 0;
                    for(WriteVO wvo : writeList) {
                        if(wvo.type == 1) cnt++;
                    }

                    if(cnt < 2) {
                        Toast.makeText(getApplicationContext(), "사진은 최소 2장이상 필요합니다.\n오른쪽 상단 카메라를 눌러 사진을 등록하세요.", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Intent intent = new Intent(TempSendWriteActivity.this, TempSendInfoWriteActivity.class);
                        Utils.logDebug("Amtp TempSendWriteActivity = " + type);
                        intent.putExtra("type", type);
                        intent.putExtra("detail", detail);
                        intent.putExtra("title", title);
                        // The whole list goes on in on-screen order, text and photos together;
                        // request 200 matches the branch in onActivityResult.
                        intent.putExtra("list", writeList);
                        startActivityForResult(intent, 200);
                    }
                }
            }
            break;
        }
    }

    /**
     * Receives drag and swipe events from SimpleItemTouchHelperCallback and changes writeList
     * before notifying the adapter, so model positions and row positions stay in step.
     */
    ItemTouchHelperAdapter touchAdapter = new ItemTouchHelperAdapter() {
        @Override
        public void onItemDismiss(int position) {
            // The swiped entry leaves the model first, then notifyItemRemoved is sent for the same
            // position.
            writeList.remove(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {

            Utils.logDebug("ItemVMoe");
            // Adjacent swaps carry the dragged entry down and shift the rest up by one: moving 1
            // to 3 swaps (1,2) then (2,3), so [A,B,C,D] becomes [A,C,D,B].
            if(fromPosition < toPosition) {
                for(int i = fromPosition;i<toPosition;i++) {
                    Collections.swap(writeList, i, i+1);
                }
            }
            else {
                // Moving up mirrors this: 3 to 1 swaps (3,2) then (2,1), so [A,B,C,D] becomes
                // [A,D,B,C].
                for(int i = fromPosition;i>toPosition;i--) {
                    Collections.swap(writeList, i, i-1);
                }
            }
            // A single move notification fits this shift, since notifyItemMoved also slides the
            // rows in between.
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    /**
     * Reads writeList directly with no copy of its own, so every change elsewhere must be followed
     * by a matching notify call.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return writeList.size();
        }
        @Override
        public int getItemViewType(int position) {
            // The entry's type is used as the view type: 0 gets a text row in onCreateViewHolder
            // and anything else an image row.
            return writeList.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TextHolder)
            {
                final TextHolder textHolder = (TextHolder) holder;
                // Setting the text fires the holder's TextWatcher, which writes the same text back
                // into this entry.
                textHolder.editET.setText(writeList.get(position).text);

                // needToFocus is one-shot: it is cleared before the posted focus request, so a
                // later rebind of this row does not grab focus again.
                if(writeList.get(position).needToFocus) {
                    writeList.get(position).needToFocus = false;

                    // Posted so that focus is requested after the row is attached.
                    textHolder.editET.post(new Runnable() {
                        @Override
                        public void run() {
                            if(textHolder.editET.requestFocus()) {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                Utils.logDebug("True");
                                InputMethodManager mgr = (InputMethodManager) textHolder.editET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                mgr.showSoftInput(textHolder.editET, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    });

                }
            }
            else
            {

                ImageHolder imageHolder = (ImageHolder) holder;
                // For a photo entry the text field holds its file URI string.
                Glide.with(getApplicationContext())
                        .load(writeList.get(position).text)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageHolder.imageIV);
            }


        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder;

            // Created on the first row and reused for every later row.
            if(inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }


            if(viewType == 0) {
                // Inflated with no parent, so the row's root layout attributes are not resolved
                // against the RecyclerView.
                View view = inflater.inflate(R.layout.row_just_edit, null);
                holder = new TextHolder(view);
            }
            else {
                View view = inflater.inflate(R.layout.row_just_image, null);
                holder = new ImageHolder(view);
            }

            return holder;
        }

        /**
         * Text row whose watcher copies each edit into writeList, so the list sent by the next
         * button holds what the user typed.
         */
        protected class TextHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.edit) public EditText editET;
            @BindView(R.id.top) public View topLayout;
            @BindView(R.id.bottom) public View bottomLayout;
            public TextHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                editET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // getPosition gives the holder's current position, so after a drag the
                        // text still lands in the matching entry.
                        int pos = getPosition();
                        writeList.get(pos).text = editET.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) { }
                });
            }
        }
        /**
         * Photo row whose top and bottom areas insert an empty text entry next to the photo, only
         * between two photos or after the last entry.
         */
        public class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.top) public View topLayout;
            @BindView(R.id.bottom) public View bottomLayout;
            public ImageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ViewGroup.LayoutParams params = imageIV.getLayoutParams();
                // The image is one third of the screen width; a 1080-pixel-wide screen gives 360.
                params.width = Utils.getScreenWidth(getApplicationContext()) / 3;
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = getPosition();
                        Utils.logDebug("TopClick");
                        // The first row gets nothing above it; otherwise a text entry is put at
                        // pos, pushing the photo down, only when the entry above is also a photo,
                        // so [text, photo, photo] with a top tap at index 2 becomes [text, photo,
                        // text, photo].
                        if(pos == 0) { }
                        else {
                            if(writeList.get(pos - 1).type == 1) {
                                writeList.add(pos, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(pos);
                            }
                        }
                    }
                });
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = getPosition();
                        Utils.logDebug("BottomClick");
                        // A photo at index 0 gets nothing below it; for the last row a text entry
                        // is always appended, and for any other row only when the next entry is a
                        // photo, so this tap never puts a text entry next to another one.
                        if(pos == 0) { }
                        else {
                            if(pos == (writeList.size() - 1)) {
                                writeList.add(pos + 1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(pos + 1);
                            }
                            else {
                                if(writeList.get(pos + 1).type == 1) {
                                    writeList.add(pos + 1, new WriteVO(0, 0, ""));
                                    adapter.notifyItemInserted(pos + 1);
                                }
                            }
                        }
                    }
                });
            }
        }
    }


    //-------방법에 따른 인텐트 날리기 -> 카메라 앨범
    private void createDialog() {

        // The dialog offers camera, album and close, and each option below is found by id inside
        // it.
        dialog = Utils.createPhotoModeDialog(this);

        View cameraLay = dialog.findViewById(R.id.cameraLayout);
        cameraLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the camera opens only when both camera and storage are granted;
                // otherwise both are requested with code 100 and the tap does nothing more.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    int permissionResult = checkSelfPermission(Manifest.permission.CAMERA);
                    int permissionReadResult = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if(permissionResult == PackageManager.PERMISSION_GRANTED && permissionReadResult == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    }
                    else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });
        View albumLay = dialog.findViewById(R.id.albumLayout);
        albumLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album option runs the same check, camera permission included.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    int permissionResult = checkSelfPermission(Manifest.permission.CAMERA);
                    int permissionReadResult = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if(permissionResult == PackageManager.PERMISSION_GRANTED && permissionReadResult == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    }
                    else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        View closeBt = dialog.findViewById(R.id.close);
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the system camera only while nine or fewer photos are listed, so one more shot brings
     * the total to ten at most.
     */
    private void openCamera() {

        int cnt = 0;

        for(WriteVO wvo : writeList) {
            if(wvo.type == 1) cnt++;
        }

        if(cnt <= 9) {
            File file = new File(Constants.photoDir);
            if (!file.exists()) { file.mkdirs(); }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A millisecond timestamp in the name gives each capture its own file in
            // Constants.photoDir.
            File photo = new File(Constants.photoDir,"/TEMP_IMAGE_" + new Date().getTime() + ".cdh");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            imageUri = Uri.fromFile(photo);

            dialog.dismiss();
            startActivityForResult(intent, this.cameraRequestCode);
        }
        else {
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Opens the album screen with max set to the room left: with 3 photos listed it gets 7, and at
     * 10 photos the toast is shown instead.
     */
    private void openAlbum() {

        int cnt = 0;

        for(WriteVO wvo : writeList) {
            if(wvo.type == 1) cnt++;
        }

        if(cnt <= 9) {
            File file = new File(Constants.photoDir);
            if (!file.exists()) { file.mkdirs(); }

            dialog.dismiss();

            Intent intent = new Intent(TempSendWriteActivity.this, PhotoActivity.class);
            intent.putExtra("max", 10 - cnt);
            startActivityForResult(intent, this.albumRequestCode);
        }
        else {
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }

    }

}
