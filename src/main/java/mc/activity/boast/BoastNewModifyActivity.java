/*
 * Edits an existing boast post as an ordered list of text and image blocks. onCreate reads the
 * post number from the intent and closes at once if it is missing; otherwise it builds the list
 * and photo picker, and loadModifyData fills the shared items list from the server. The adapter
 * renders items, drag and swipe edit them through itemTouchAdapter, and taps on image rows insert
 * empty text blocks. Camera and album results append image blocks. check() then sends the title, a
 * JSON block list and the image files in one multipart POST, and on success the screen finishes
 * with result 200.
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

public class BoastNewModifyActivity extends BaseActivity {
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.editTitle) protected TextView mInfoTitleTV;
    @BindView(R.id.listView) protected RecyclerView mListRV;

    /**
     * Blocks in display order. Type 0 is text; type 1 is an image whose text is a file URI or a
     * remote http(s) URL. A block's position here becomes its uploaded sort value.
     */
    private ArrayList<WriteVO> items = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private ListAdapter adapter;

    private Dialog loadingDialog;

    private Dialog pickerDialog;
    private LayoutInflater inflater;
    private Uri cameraImageUri;
    /**
     * Request codes that onActivityResult matches to tell camera results from album results.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;

    /**
     * boastDetail is never changed here, so check() always sends 0 for it.
     */
    private int boastType = 0;
    private int boastDetail = 0;
    private int boastNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qnsdid_regi);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        loadingDialog = Utils.createLoadingDialog(this);

        Intent intent = getIntent();
        // A missing "type" extra leaves -1, which is sent unchanged as the post type.
        boastType = intent.getIntExtra("type", -1);
        boastNo = intent.getIntExtra("no", boastNo);

        // A post number of 0 means there is no post to edit. The screen closes before any list
        // setup or request is made.
        if (boastNo == 0) {
            Utils.showNetworkErrorToast(getApplicationContext());
            finish();
            return;
        } else {
            Utils.logDebug("글 수정 = " + boastType);
            Utils.logDebug("글 수정 = " + boastNo);
        }

        String title = intent.getStringExtra("title");
        mTitleTV.setText(title);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // The list is replaced before the adapter is created, so loaded blocks start from an empty
        // list.
        items = new ArrayList<WriteVO>();

        // Order matters: the adapter must exist before loadModifyData, because its success
        // callback calls adapter.notifyItemInserted.
        initRecyclerView();
        setupPickerDialog();

        loadModifyData();
    }

    /**
     * Builds and sends the save request. Here only an exactly empty title is rejected; the
     * next-button handler has already rejected whitespace-only titles and an empty list. Every
     * block goes into the JSON list, and local images are also attached as file parts named after
     * their sort value.
     */
    private void check() {
        String infoTitle = mInfoTitleTV.getText().toString();

        if (infoTitle.equals("")) {
            Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog is shown before the request; each response callback dismisses it.
        loadingDialog.show();

        RequestParams params = new RequestParams();
        params.put("mb", AppApplication.getUserNo());
        params.put("type", boastType);
        params.put("detail", boastDetail);
        params.put("title", infoTitle);
        params.put("boast", boastNo);

        // contentDir must exist before the re-encoded JPEGs are written into it below.
        Utils.createDirectory(Constants.boastDir);
        Utils.createDirectory(Constants.contentDir);

        if(items != null && items.size() > 0) {
            JSONArray contentList = new JSONArray();

            try {
                // Sort is 1-based. For items [text, image, text] the sorts are 1, 2, 3, and the
                // image's file part is named "2".
                int sort = 1;

                for(WriteVO vo : items) {
                    contentList.put(new JSONObject()
                            .put("no", vo.no)
                            .put("type", vo.type)
                            .put("text", vo.text)
                            .put("sort", sort));
                    // Only image blocks that are not http/https URLs are uploaded as files. Remote
                    // images already on the server travel only as entries in the JSON list.
                    if(vo.type == 1 && !vo.text.startsWith("http://") && !vo.text.startsWith("https://")) {
                        // A gif is sent as the original file under key sort, with a separate JPEG
                        // thumbnail under key "thumb_" plus sort.
                        if(vo.text.endsWith(".gif")) {
                            // gif is uploaded as-is, together with a rotated JPEG thumbnail
                            if(vo.text != null && vo.text.length() > 7) {
                                try {
                                    // If the file does not exist, RequestParams throws
                                    // FileNotFoundException. That is only logged, so this part is
                                    // left out while the JSON entry remains.
                                    params.put(Integer.toString(sort), new File(Uri.parse(vo.text).getPath()));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }

                                Uri uri = Uri.parse(vo.text);
                                // The thumbnail is decoded from the same file. It is then rotated
                                // by its EXIF orientation so it displays upright.
                                Bitmap temp = Utils.decodeSampledBitmap(uri.getPath(), 720);
                                int rotateAngle = 0;
                                try {
                                    // If EXIF cannot be read, rotateAngle stays 0 and the image is
                                    // used as stored.
                                    int originOrientation = new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                    rotateAngle = Utils.getExifRotationDegrees(originOrientation);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                Bitmap rotateBitmap = Utils.rotateBitmap(temp, rotateAngle, null);

                                if (rotateBitmap != null) {
                                    try {
                                        // The output file is named after the sort value, e.g.
                                        // "2.cdh" for the second block. Each save overwrites it.
                                        FileOutputStream fout = new FileOutputStream(Constants.contentDir + "/" + sort + ".cdh");
                                        rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fout);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }

                                try {
                                    // The part is named, for example, "thumb_2". If no JPEG was
                                    // written above and no file exists at that path, the throw is
                                    // logged and the part is skipped.
                                    params.put("thumb_" + Integer.toString(sort), new File(Constants.contentDir + "/" + sort + ".cdh"));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }

                                // Both bitmaps are recycled only after compress has written the
                                // JPEG, which frees their pixel memory before the next block is
                                // decoded.
                                if (rotateBitmap != null) {
                                    rotateBitmap.recycle();
                                }
                                if (temp != null) {
                                    temp.recycle();
                                }
                            }
                        } else {
                            // other local images are uploaded as a downscaled, rotated JPEG
                            Uri uri = Uri.parse(vo.text);
                            // Other local images are not sent in their original form. Only the
                            // downscaled, EXIF-rotated JPEG is attached, under key sort.
                            Bitmap temp = Utils.decodeSampledBitmap(uri.getPath(), 720);
                            int rotateAngle = 0;
                            try {
                                int originOrientation = new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                rotateAngle = Utils.getExifRotationDegrees(originOrientation);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            Bitmap rotateBitmap = Utils.rotateBitmap(temp, rotateAngle, null);

                            if (rotateBitmap != null) {
                                try {
                                    FileOutputStream fout = new FileOutputStream(Constants.contentDir + "/" + sort + ".cdh");
                                    rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fout);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                // The file written just above becomes the upload part named after
                                // sort, e.g. "3" for the third block.
                                params.put(Integer.toString(sort), new File(Constants.contentDir + "/" + sort + ".cdh"));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                            if (rotateBitmap != null) {
                                rotateBitmap.recycle();
                            }
                            if (temp != null) {
                                temp.recycle();
                            }
                        }
                    }
                    // Sort advances for every block, text or image, so part names follow list
                    // positions rather than image counts.
                    sort++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("list", contentList.toString());
        }

        // One POST carries the member number, type, detail, title, post number, the JSON "list"
        // and every image part.
        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/boast/newRegi", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/boast/newRegi", params){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failure with a JSON body is reported as a server-connection failure.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                loadingDialog.dismiss();
                Utils.showServerConnectFailToast(getApplicationContext());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Regi = " + response.toString());
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                    // Only result 100 closes the screen. Any other result just dismisses the
                    // dialog and leaves the edits in place.
                    if(response.optInt("result", 0) == 100) {
                        Toast.makeText(getApplicationContext(), "글이 수정되었습니다.", Toast.LENGTH_LONG).show();

                        // Result code 200 tells the launching screen that the post was changed.
                        setResult(200);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                loadingDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Runs only while layoutManager is null, so the adapter and touch helpers are attached once.
     */
    private void initRecyclerView() {
        if(layoutManager == null && mListRV != null) {
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListRV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();

            ((SimpleItemAnimator)mListRV.getItemAnimator()).setSupportsChangeAnimations(false);

            mListRV.setAdapter(adapter);

            // Drag and swipe gestures are routed to itemTouchAdapter, which edits items and then
            // notifies the adapter.
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(itemTouchAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(mListRV);

            // The long-click and touch listeners below only log and return false, so they never
            // consume events meant for drag or for the rows.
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
     * Keeps items in step with drag and swipe gestures, so the order sent by check() matches what
     * the user sees.
     */
    ItemTouchHelperAdapter itemTouchAdapter = new ItemTouchHelperAdapter() {
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Utils.logDebug("ItemVMoe");
            // Moves by adjacent swaps. Moving from 1 to 3 swaps (1,2), then (2,3): the dragged
            // block lands at 3 and the blocks between shift up by one, which matches
            // notifyItemMoved.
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

        @Override
        public void onItemDismiss(int position) {
            // A swiped block is removed outright and is absent from the next save's list.
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    };

    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // The view type is the block's type: 0 gives a text row, and any other value gives an
            // image row.
            return items.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is fetched on first use and cached in the activity field.
            if(inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder viewHolder;

            if(viewType == 0) {
                View textView = inflater.inflate(R.layout.row_just_edit, null);
                viewHolder = new TextHolder(textView);
            } else {
                View imageView = inflater.inflate(R.layout.row_just_image, null);
                viewHolder = new ImageHolder(imageView);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof TextHolder) {
                final TextHolder textHolder = (TextHolder) holder;
                // setText fires the holder's TextWatcher, which writes the same text back into
                // items.
                textHolder.editET.setText(items.get(position).text);
                // The focus flag is one-shot: it is cleared before posting so a later rebind does
                // not refocus. The post defers focus until the EditText is laid out.
                if(items.get(position).requestFocus) {
                    items.get(position).requestFocus = false;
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
                // Remote gifs show their server thumbnail (thumbText) through ImageLoader. Local
                // files and remote stills load from text through Glide.
                if(items.get(position).text.startsWith("http") && items.get(position).text.endsWith("gif")) {
                    ImageLoader.getInstance().displayImage(items.get(position).thumbText, imageHolder.imageIV, AppApplication.plainImageOptions);
                } else {
                    Glide.with(getApplicationContext()).load(items.get(position).text).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHolder.imageIV);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Row holding one editable text block; its text is mirrored into items as the user types.
         */
        protected class TextHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.edit)
            public EditText editET;
            @BindView(R.id.top)
            public View topLayout;
            @BindView(R.id.bottom)
            public View bottomLayout;

            public TextHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
                // Every keystroke is copied into items, so check() reads current text without
                // querying the views.
                editET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // getPosition gives this holder's current adapter position, so typing
                        // after a drag still updates the right block.
                        items.get(getPosition()).text = editET.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

        }

        /**
         * Row showing one image block. Taps above or below it can insert an empty text block
         * there.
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

                // The image width is fixed to a third of the screen width, e.g. 1080 px gives 360.
                imageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext()) / 3;

                // Inserts an empty text block above this image only when the block above is also
                // an image. The first row never gets one.
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getPosition();
                        Utils.logDebug("TopClick");
                        if(pos != 0) {
                            if(items.get(pos - 1).type == 1) {
                                // Arguments follow the same order as the loaded-data constructor:
                                // number 0, type 0 (text), empty text.
                                items.add(pos, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(pos);
                            }
                        }
                    }
                });

                // Inserts an empty text block below this image. After the last row this always
                // happens; otherwise only when the next block is an image. Position 0 is excluded.
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getPosition();
                        Utils.logDebug("BottomClick");
                        if (pos != 0) {
                            if (pos == items.size() - 1) {
                                items.add(pos + 1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(pos + 1);
                            } else {
                                if(items.get(pos + 1).type == 1) {
                                    items.add(pos + 1, new WriteVO(0, 0, ""));
                                    adapter.notifyItemInserted(pos + 1);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the album picker only while fewer than five image blocks exist. The remaining slots go
     * in "max": with 3 images, max is 2.
     */
    private void openAlbum() {
        int count = 0;
        for(WriteVO vo : items) {
            if (vo.type == 1) {
                count++;
            }
        }
        if(count <= 4) {
            File file = new File(Constants.photoDir);

            if(!file.exists()) {
                file.mkdirs();
            }

            // The picker dialog is dismissed only when the album actually opens; on the limit
            // toast it stays up.
            pickerDialog.dismiss();

            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("max", 5 - count);
            startActivityForResult(intent, albumRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 5장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the same five-image limit and writes the photo to a timestamped file in photoDir.
     * The file URI is kept in cameraImageUri because onActivityResult does not read the photo from
     * the result intent.
     */
    private void openCamera() {
        int count = 0;
        for(WriteVO vo : items) {
            if (vo.type == 1) {
                count++;
            }
        }
        if(count <= 4) {
            File file = new File(Constants.photoDir);

            if(!file.exists()) {
                file.mkdirs();
            }

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The millisecond timestamp keeps each capture in its own file, so earlier captures
            // are not overwritten.
            final File cameraImage = new File(Constants.photoDir, "/" + "TEMP_IMAGE_" + new Date().getTime() + ".cdh");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImage));
            cameraImageUri = Uri.fromFile(cameraImage);

            pickerDialog.dismiss();

            startActivityForResult(cameraIntent, cameraRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 5장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both picker options need camera and storage permission on Android 6.0 and later. When either
     * is missing, the tap only requests both with code 100 and opens nothing.
     */
    private void setupPickerDialog() {
        pickerDialog = Utils.createPhotoModeDialog(this);
        pickerDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permission, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });
        pickerDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permission, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        pickerDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only hides the dialog; setupPickerDialog creates it once in onCreate.
                pickerDialog.dismiss();
            }
        });
    }

    @OnClick
    protected void onClick(View view) {
        switch(view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                String info = mInfoTitleTV.getText().toString();
                // Unlike check(), this also rejects titles made only of whitespace.
                if(info == null || info.equals("") || info.trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    break;
                }
                // An empty list is rejected here, so check() never sends a post without blocks.
                if (items.size() == 0) {
                    Toast.makeText(getApplicationContext(), "내용을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    break;
                }
                check();
                break;
            // Uses the same permission gate as the picker, then goes straight to openAlbum.
            case R.id.camera:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permission, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            // A tap on the background focuses or creates a text block. One block: focus the
            // EditText in the last visible row. If that row is an image, findViewById returns null
            // and the resulting NullPointerException is swallowed.
            case R.id.mainLayout:
                Utils.logDebug("mainClick");
                if(items.size() == 1) {
                    try {
                        EditText editText = (EditText)mListRV.getChildAt(mListRV.getChildCount() - 1).findViewById(R.id.edit);
                        editText.requestFocus();
                        editText.setCursorVisible(true);
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    } catch (NullPointerException ignored) {

                    }
                } else if (items.size() == 0) {
                    // With no blocks, an empty text block is added. Focus is posted so it runs
                    // after the new row is laid out.
                    items.add(new WriteVO(0, 0, ""));
                    adapter.notifyItemInserted(items.size() - 1);
                    mListRV.post(new Runnable() {
                        @Override
                        public void run() {
                            mListRV.smoothScrollToPosition(items.size() - 1);
                            try {
                                EditText editText = (EditText)mListRV.getChildAt(mListRV.getChildCount() - 1).findViewById(R.id.edit);
                                editText.requestFocus();
                                editText.setCursorVisible(true);
                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            } catch (NullPointerException ignored) {

                            }
                        }
                    });
                } else if (items.get(items.size() - 1).type != 0) {
                    // When the last block is an image, a text block is appended after it. When the
                    // last block is already text, nothing is added.
                    items.add(new WriteVO(0, 0, ""));
                    adapter.notifyItemInserted(items.size() - 1);
                    mListRV.post(new Runnable() {
                        @Override
                        public void run() {
                            mListRV.smoothScrollToPosition(items.size() - 1);
                            try {
                                EditText editText = (EditText)mListRV.getChildAt(mListRV.getChildCount() - 1).findViewById(R.id.edit);
                                editText.requestFocus();
                                editText.setCursorVisible(true);
                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            } catch (NullPointerException ignored) {

                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * URIs of every image added through the camera or the album while this screen is open.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);
        // Only a successful capture adds a block. The image loader's caches are cleared before the
        // new file is shown.
        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if(cameraImageUri != null) {
                File dirFile = new File(Constants.photoDir);

                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }

                File filePath = new File(cameraImageUri.getPath());
                String temp = Uri.fromFile(filePath).toString();

                imagePaths.add(temp);

                items.add(new WriteVO(0, 1, temp));
                adapter.notifyItemInserted(items.size() - 1);
            }
        } else if(requestCode == albumRequestCode) {
            // The album result is read from PhotoActivity's static selectedPaths. resultCode is
            // not checked, but data must be non-null.
            if (data != null && PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size() > 0) {
                 for(String path : PhotoActivity.selectedPaths) {
                     String temp = Uri.fromFile(new File(path)).toString();
                     // At most one gif per post. A gif is skipped if any block already ends in
                     // .gif, including one added earlier in this loop, so picking two gifs adds
                     // only the first.
                     if(temp.endsWith(".gif") == true) {
                         // only one gif is allowed per post
                         boolean isGif = false;
                         for(int i = 0;i < items.size();i++) {
                             // This also matches remote gif URLs loaded from the server.
                             if (items.get(i).text.endsWith(".gif") == true) {
                                 isGif = true;
                             }
                         }
                         if (isGif == true) {
                              Utils.showToast(getApplicationContext(), "gif 파일은 최대 1개까지 올리실 수 있습니다.");
                         } else {
                             imagePaths.add(temp);
                             items.add(new WriteVO(0, 1, temp));
                             adapter.notifyItemInserted(items.size() - 1);
                         }
                     } else {
                         imagePaths.add(temp);
                         items.add(new WriteVO(0, 1, temp));
                         adapter.notifyItemInserted(items.size() - 1);
                     }
                 }
            }
        } else if(requestCode == 200 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    /**
     * Fetches the post's blocks with the user number and token and appends each one to items. The
     * adapter must already exist.
     */
    private void loadModifyData() {
        loadingDialog.show();
        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("boast", boastNo);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/boast/newModifyList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/boast/newModifyList", params){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Utils.logDebug("Request Modify Data = " + response.toString());
                try {
                    JSONArray list = response.getJSONArray("list");
                    JSONObject data;
                    for(int i = 0;i < list.length();i++) {
                        data = list.getJSONObject(i);
                        // The title is taken from the first entry only.
                        if(i == 0) {
                            mInfoTitleTV.setText(data.optString("title", ""));
                        }
                        // Missing fields default to 0 or an empty string. A block without "type"
                        // therefore becomes a text block.
                        int no = data.optInt("no", 0);
                        int type = data.optInt("type", 0);
                        String text = data.optString("text", "");
                        int sort = data.optInt("sort", 0);
                        String thumbText = data.optString("thumbText", "");
                        // Blocks are appended in the order the server lists them; the stored sort
                        // is kept on the block but not used for ordering.
                        items.add(new WriteVO(no, type, text, thumbText, sort));
                        adapter.notifyItemInserted(items.size() - 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }
}
