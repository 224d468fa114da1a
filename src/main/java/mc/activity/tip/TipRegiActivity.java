/*
 * Lets the user compose a post as an ordered list of text and image blocks and upload it.
 * writeList is the shared state: the adapter shows it, drag and swipe gestures reorder or remove
 * it, camera and album results append images to it, and the upload reads it. onCreate takes the
 * board type from the launching intent, seeds one empty text block, builds the list and sets up
 * the photo picker. The next button runs check, which either opens the category dialog or calls
 * onFilterChanged directly. onFilterChanged maps board type and category to a post type, writes
 * rescaled image files and sends everything as one multipart request.
 */
package mc.activity.tip;

import android.Manifest;
import android.annotation.SuppressLint;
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
 * Implements OnFilterListener so that the category chosen in filterDialog arrives in
 * onFilterChanged.
 */
public class TipRegiActivity extends BaseActivity implements OnFilterListener {

    /**
     * Bound in onCreate by ButterKnife.bind, which must run before initList uses it.
     */
    @BindView(R.id.listView)
    protected RecyclerView mListRV;

    // 모드를 선택할 때 사용함.
    private Dialog pickerDialog;

    /**
     * Blocks of the post in display order, indexed the same as adapter positions. Type 0 is a text
     * block; type 1 is an image block whose text holds a file URI string. onCreate replaces this
     * list with a fresh one.
     */
    private ArrayList<WriteVO> writeList = new ArrayList<>();

    /**
     * Also serves as the flag that initList has already run.
     */
    private LinearLayoutManager layoutManager;
    private ListAdapter listAdapter;

    /**
     * Obtained lazily on the first onCreateViewHolder call.
     */
    private LayoutInflater inflater;

    /**
     * Request codes that tell camera results from album results in onActivityResult.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;

    /**
     * Board kind from the intent extra "type"; -1 means it was absent. It decides whether check
     * asks for a category and which postType onFilterChanged sends.
     */
    private int type = 0;
    /**
     * Never changed in this class, so 0 is sent as the "detail" parameter.
     */
    private int detail = 0;

    /**
     * Receives the URI string of each image added from the camera or the album.
     */
    private ArrayList<String> uriList = new ArrayList<>();

    /**
     * Set by openCamera before the capture starts, because onActivityResult needs the output file
     * to add the image block.
     */
    private Uri cameraUri;

    @BindView(R.id.title)
    protected TextView mTitleTV;

    /**
     * Title input, read by check, onClick and onFilterChanged.
     */
    @BindView(R.id.editTitle)
    protected TextView mInfoTitleTV;

    /**
     * Created at the end of onCreate with this activity as its listener.
     */
    private FilterDialog filterDialog;

    /**
     * Shown while the upload runs and dismissed in each response callback.
     */
    private Dialog loadingDialog;

    /**
     * Checks title and content before upload. Content counts as missing with no blocks, or with
     * exactly one block whose text is empty; for example [text ""] is refused, while [text "",
     * image] passes because it has two blocks.
     */
    private void check() {
        if (mInfoTitleTV.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
        } else {
            if (writeList.size() == 0) {
                Toast.makeText(getApplicationContext(), "내용을 입력해 주세요.", Toast.LENGTH_LONG).show();
            } else if (writeList.size() == 1 && writeList.get(0).text.equals("")) {
                Toast.makeText(getApplicationContext(), "내용을 입력해 주세요.", Toast.LENGTH_LONG).show();
            } else {
                // Types 1 and 3 skip the category dialog and upload with category 3, which
                // onFilterChanged maps to post type 9 for type 1 and 11 for type 3.
                if (type != 1 && type != 3) {
                    Toast.makeText(getApplicationContext(), "카테고리를 선택해 주세요.", Toast.LENGTH_LONG).show();
                    filterDialog.show();
                } else {
                    onFilterChanged(3);
                }
            }
        }
    }

    /**
     * Creates the vertical layout manager, the adapter and the gesture helper once; the early
     * return makes later calls do nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initList() {
        if (layoutManager != null || mListRV == null) {
            return;
        }

        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(layoutManager);

        listAdapter = new ListAdapter();

        // The cast relies on the RecyclerView's default animator, which is a SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) mListRV.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        mListRV.setAdapter(listAdapter);

        // Drag and swipe gestures pass through this callback to itemTouchAdapter, which keeps
        // writeList in step with the rows.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(itemTouchAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mListRV);

        // These listeners only log; returning false leaves long clicks and touches to the rows.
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
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                Utils.logDebug("rv");
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                Utils.logDebug("Disaalow");
            }
        });
    }

    /**
     * Applies gesture moves and dismissals to writeList and then notifies the adapter, so data and
     * rows agree.
     */
    ItemTouchHelperAdapter itemTouchAdapter = new ItemTouchHelperAdapter() {
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Utils.logDebug("ItemVMoe");

            // Moving by adjacent swaps shifts the items in between by one. For example, moving
            // from 1 to 3 in [A,B,C,D] swaps (1,2) and then (2,3), giving [A,C,D,B].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(writeList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(writeList, i, i - 1);
                }
            }
            listAdapter.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemDismiss(int position) {
            // The item is removed before the notify call so that getItemCount already matches.
            writeList.remove(position);
            listAdapter.notifyItemRemoved(position);
        }
    };

    /**
     * A post may have at most three images. The picker is opened only when two or fewer exist, and
     * it is told how many more it may return; with one image already present, max is 3 - 1 = 2.
     * pickerDialog must already exist, since it is dismissed here.
     */
    private void openAlbum() {
        int imageCnt = 0;
        for (WriteVO vo : writeList) {
            if (vo.type == 1) {
                imageCnt++;
            }
        }
        if (imageCnt <= 2) {
            File dcimDirectory = new File(Constants.photoDir);
            if (!dcimDirectory.exists()) {
                dcimDirectory.mkdirs();
            }

            Utils.createAppDirectories();

            pickerDialog.dismiss();

            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("max", 3 - imageCnt);

            startActivityForResult(intent, albumRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 3장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the same three-image limit and captures into a new file under Constants.photoDir.
     */
    private void openCamera() {
        int imageCnt = 0;
        for (WriteVO vo : writeList) {
            if (vo.type == 1) {
                imageCnt++;
            }
        }
        if (imageCnt <= 2) {
            Utils.createAppDirectories();

            File dcimDirectory = new File(Constants.photoDir);
            if (!dcimDirectory.exists()) {
                dcimDirectory.mkdirs();
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The millisecond timestamp in the name gives each capture its own file.
            File photo = new File(Constants.photoDir, "/TEMP_IMAGE_" + new Date().getTime() + ".cdh");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            cameraUri = Uri.fromFile(photo);
            pickerDialog.dismiss();
            startActivityForResult(intent, cameraRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 3장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the photo mode dialog and wires its camera, album and close rows. It is called from
     * onCreate, so pickerDialog exists before openAlbum or openCamera dismiss it.
     */
    private void showPickerDialog() {
        pickerDialog = Utils.createPhotoModeDialog(this);

        pickerDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and later, both camera and storage permission must be granted.
                // Otherwise permission is requested with code 100, and the camera does not open on
                // this tap.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[] {
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });

        pickerDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album row uses the same camera and storage permission check as the camera
                // row.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[] {
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        pickerDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });
    }

    /**
     * Repeats the title and content checks because the category dialog calls this directly. It
     * then builds the request, writes the image files and posts them.
     */
    @Override
    public void onFilterChanged(int category) {
        String title = mInfoTitleTV.getText().toString();
        if (title.equals("")) {
            Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
        } else {
            if (writeList.size() == 0) {
                Toast.makeText(getApplicationContext(), "내용을 입력해 주세요.", Toast.LENGTH_LONG).show();
            } else if (writeList.size() == 1 && writeList.get(0).text.equals("")) {
                Toast.makeText(getApplicationContext(), "내용을 입력해 주세요.", Toast.LENGTH_LONG).show();
            } else {
                loadingDialog.show();

                RequestParams p = new RequestParams();
                p.put("mb", AppApplication.getUserNo());

                Utils.logDebug("Select Category = " + category);

                Utils.logDebug("mType = " + type);
                // 게시판 종류와 선택한 카테고리로 서버에 보낼 글 타입을 정한다.
                int postType = 0;
                if (type == 0) {
                    if (category == 1) {
                        postType = 0;
                    } else if (category == 2) {
                        postType = 1;
                    } else if (category == 3) {
                        postType = 8;
                    }
                } else if (type == 1) {
                    if (category == 1) {
                        postType = 2;
                    } else if (category == 2) {
                        postType = 3;
                    } else if (category == 3) {
                        postType = 9;
                    }
                } else if (type == 2) {
                    if (category == 1) {
                        postType = 4;
                    } else if (category == 2) {
                        postType = 5;
                    } else if (category == 3) {
                        postType = 10;
                    }
                } else if (type == 3) {
                    postType = 11;
                }
                p.put("type", postType);

                p.put("detail", detail);
                p.put("title", title);

                // The directories must exist before the resized images are written into
                // contentDir.
                Utils.createDirectory(Constants.boastDir);
                Utils.createDirectory(Constants.contentDir);
                if (writeList != null && writeList.size() > 0) {
                    JSONArray ar = new JSONArray();
                    try {
                        // cnt numbers only the blocks that are kept, starting at 1. It is each
                        // block's sort value, its image file name and its multipart key. For
                        // example, [text "hi", text "", image] sends "hi" with sort 1, skips the
                        // empty block, and sends the image as sort 2 in file 2.cdh under key "2".
                        int cnt = 1;
                        for (WriteVO vo : writeList) {
                            Utils.logDebug("Vo Text = " + vo.text);

                            // Blocks that are blank or read "null" after trimming are left out and
                            // do not use up a sort number.
                            if (!(vo.text.trim().equals("") || vo.text.trim().equals("null"))) {
                                JSONObject ob = new JSONObject();

                                ob.put("no", vo.no);
                                ob.put("type", vo.type);
                                // 이미지 타입이라면, 이미지를 옮겨야 한다.
                                ob.put("text", vo.text);
                                ob.put("sort", cnt);

                                ar.put(ob);

                                // For an image, the file path comes from the stored URI. The image
                                // is decoded downsampled with 720 as the size argument, rotated by
                                // its EXIF orientation, and written as JPEG at quality 80.
                                if (vo.type == 1) {
                                    Uri uri = Uri.parse(vo.text);

                                    Bitmap temp = Utils.decodeSampledBitmap(uri.getPath(), 720);

                                    ExifInterface exif;
                                    int degree;
                                    try {
                                        exif = new ExifInterface(uri.getPath());
                                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                        degree = Utils.getExifRotationDegrees(orientation);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // If the EXIF data cannot be read, the bitmap is left
                                        // unrotated.
                                        degree = 0;
                                    }

                                    Bitmap image = Utils.rotateBitmap(temp, degree, null);
                                    if (image != null) {
                                        FileOutputStream fos = null;
                                        try {
                                            fos = new FileOutputStream(Constants.contentDir + "/" + cnt + ".cdh");
                                            image.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    try {
                                        // The file part uses the block's sort number as its key,
                                        // so the server can match it to the JSON entry with the
                                        // same sort.
                                        p.put(Integer.toString(cnt), new File(Constants.contentDir + "/" + cnt + ".cdh"));
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    // Both bitmaps are recycled once the file is written, freeing
                                    // their pixel memory before the next image is decoded.
                                    if (image != null) {
                                        image.recycle();
                                    }
                                    if (temp != null) {
                                        temp.recycle();
                                    }
                                }

                                cnt++;
                            } else {
                                Utils.logDebug("여기입니까?");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The blocks go as one JSON array string under "list"; image entries carry
                    // their URI in "text".
                    p.put("list", ar.toString());
                }

                // Sends the multipart request. A JSON failure shows a connection toast. A non-JSON
                // failure goes to the app's auth error handler. Success with result 100 returns
                // result code 200 and closes the screen; any other result only hides the loading
                // dialog.
                HttpHandler.sendPost(getApplicationContext(), "https://app.example:40398/boast/newRegi", p, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/boast/newRegi", p) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);

                        loadingDialog.dismiss();

                        Utils.showServerConnectFailToast(getApplicationContext());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject r) {
                        super.onSuccess(statusCode, headers, r);
                        Utils.logDebug("Regi = " + r.toString());
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();

                            int result = r.optInt("result", 0);
                            if (result == 100) {
                                Toast.makeText(getApplicationContext(), "글이 등록되었습니다.", Toast.LENGTH_LONG).show();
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
        }

    }

    /**
     * Shows writeList, using each block's type as the view type: 0 makes a text row and any other
     * value makes an image row.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return writeList.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TextHolder) {
                final TextHolder textHolder = (TextHolder) holder;

                textHolder.editET.setText(writeList.get(position).text);

                // The focus flag is cleared before posting so that a later rebind does not focus
                // the row again. Posting waits until the row is attached, and only then are focus
                // and the keyboard requested.
                if (writeList.get(position).focus) {
                    writeList.get(position).focus = false;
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

                // Glide loads the image from the block's URI string, with the disk cache set to
                // ALL.
                Glide.with(getApplicationContext()).load(writeList.get(position).text).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHolder.imageIV);
            }
        }

        @Override
        public int getItemCount() {
            return writeList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder result = null;

            // Rows are inflated with no parent view.
            if (viewType == 0) {
                View textView = inflater.inflate(R.layout.row_just_edit, null);
                result = new TextHolder(textView);
            } else {
                View imageView = inflater.inflate(R.layout.row_just_image, null);
                result = new ImageHolder(imageView);
            }

            return result;
        }

        /**
         * Text row whose watcher copies each edit back into writeList at the holder's current
         * position, so the upload sees the latest text.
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
                        // This also fires when onBindViewHolder calls setText, and it writes the
                        // same value back.
                        writeList.get(getPosition()).text = editET.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }

        /**
         * Image row sized to a third of the screen width. Taps on its top or bottom area insert an
         * empty text block next to the image.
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

                        // The top tap inserts a text block before this image only when the image
                        // is not first and the block above is also an image. For example, tapping
                        // the top of index 2 in [text, img, img] gives [text, img, text, img].
                        if (position != 0) {
                            if (writeList.get(position - 1).type == 1) {
                                writeList.add(
                                        position,
                                        new WriteVO(0, 0, "")
                                );

                                listAdapter.notifyItemInserted(position);
                            }
                        }
                    }
                });

                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();

                        Utils.logDebug("BottomClick");

                        // The bottom tap ignores position 0. On the last block it appends a text
                        // block; elsewhere it inserts one only when the next block is an image.
                        if (position != 0) {
                            if (position == writeList.size() - 1) {
                                writeList.add(
                                        position + 1,
                                        new WriteVO(0, 0, "")
                                );

                                listAdapter.notifyItemInserted(position + 1);
                            } else {
                                if (writeList.get(position + 1).type == 1) {
                                    writeList.add(
                                            position + 1,
                                            new WriteVO(0, 0, "")
                                    );

                                    listAdapter.notifyItemInserted(position + 1);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * A camera result adds the captured file as an image block. An album result adds each path
     * from PhotoActivity.selectedPaths, checking only that data is non-null. Request code 200
     * passes result 200 on and finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);

        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
            // Both Universal Image Loader caches are cleared before the new capture is added.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if (cameraUri != null) {
                File publicDirectory = new File(Constants.photoDir);
                if (!publicDirectory.exists()) {
                    publicDirectory.mkdirs();
                }

                // The path is stored as a file URI string, the same form onFilterChanged later
                // parses with Uri.parse.
                String uriStr = Uri.fromFile(new File(cameraUri.getPath())).toString();

                uriList.add(uriStr);

                writeList.add(
                        new WriteVO(0, 1, uriStr)
                );

                listAdapter.notifyItemInserted(writeList.size() - 1);
            }
        } else if (requestCode == albumRequestCode) {
            if (data != null) {
                if (PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size() > 0) {
                    for (String p : PhotoActivity.selectedPaths) {
                        String uriStr = Uri.fromFile(new File(p)).toString();

                        uriList.add(uriStr);

                        writeList.add(
                                new WriteVO(0, 1, uriStr)
                        );

                        // Each appended block is notified at the current last index, one insert
                        // per path.
                        listAdapter.notifyItemInserted(writeList.size() - 1);
                    }
                }
            }
        } else if (requestCode == 200) {
            if (resultCode == 200) {
                setResult(200);
                finish();
            }
        }
    }

    /**
     * ButterKnife.bind must come before initList and any use of the bound views. A missing type
     * shows a toast and finishes, but filterDialog is still created after that branch.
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
        if (type == -1) {
            Utils.showNetworkErrorToast(getApplicationContext());
            finish();
        } else {
            String title = intent.getStringExtra("title");
            mTitleTV.setText(title);

            Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

            writeList = new ArrayList<>();
            // Seeds one empty text block so the list opens with an input row; check treats this
            // lone empty block as no content.
            writeList.add(0, new WriteVO(0, 0, ""));
            initList();

            showPickerDialog();
        }

        filterDialog = new FilterDialog(this, R.style.PopupDialog, true);
        filterDialog.setListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick
    protected void onClick(View v) {
        // Handles taps on the main area, the camera button and the next button.
        switch (v.getId()) {
            case R.id.mainLayout:
                Utils.logDebug("mainClick");

                // With a single block, the last visible row's EditText gets focus and the keyboard
                // is forced open. The NullPointerException catch covers the case where that row or
                // its edit view is absent.
                if (writeList.size() == 1) {
                    try {
                        View row = mListRV.getChildAt(mListRV.getChildCount() - 1);

                        final EditText editET = (EditText) row.findViewById(R.id.edit);
                        editET.requestFocus();

                        editET.setCursorVisible(true);

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    } catch (NullPointerException e) {

                    }
                } else {
                    // Otherwise, if the last block is not text, an empty text block is appended.
                    // The post waits for the new row to be laid out before scrolling to it and
                    // focusing it.
                    if (writeList.isEmpty() || writeList.get(writeList.size() - 1).type != 0) {
                        writeList.add(
                                new WriteVO(0, 0, "")
                        );

                        listAdapter.notifyItemInserted(writeList.size() - 1);

                        mListRV.post(new Runnable() {
                            @Override
                            public void run() {
                                mListRV.smoothScrollToPosition(writeList.size() - 1);

                                try {
                                    View row = mListRV.getChildAt(mListRV.getChildCount() - 1);

                                    final EditText editET = (EditText) row.findViewById(R.id.edit);
                                    editET.requestFocus();

                                    editET.setCursorVisible(true);

                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                                } catch (NullPointerException e) {

                                }
                            }
                        });
                    }
                }

                break;
            // Runs the same permission check as the picker, then opens the album picker.
            case R.id.camera:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[] {
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.next:
                String title = mInfoTitleTV.getText().toString();
                // A title made only of spaces is stopped here, since check itself tests only for
                // an empty string.
                if (title != null && !title.equals("") && !title.trim().equals("")) {
                    check();
                } else {
                    Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
