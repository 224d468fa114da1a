/*
 * Lets the user build an ordered list of text and image rows for a post, then sends the title and
 * rows to the next screen. items is the one model that the adapter, the row text watchers, the
 * drag and swipe callback and the photo results all read and change. Each change to items is
 * followed by the matching adapter notification so adapter positions stay in step with list
 * indexes. Photos come from the camera through cameraImageUri or from PhotoActivity's static
 * selection, and each becomes a new image row at the end. When the next screen returns result 200,
 * that result is passed up and this screen closes.
 */
package mc.activity.temp.receive;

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

public class TempReceiveWriteActivity extends BaseActivity {

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.listView)
    protected RecyclerView mListRV;
    @BindView(R.id.editTitle)
    protected TextView mInfoTitleTV;

    private LinearLayoutManager layoutManager;
    private ListAdapter adapter;
    /**
     * Row model: type 0 is a text row whose text is the typed content, and type 1 is an image row
     * whose text is a file URI string. getItemViewType and onCreateViewHolder both rely on this.
     */
    private ArrayList<WriteVO> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Dialog dialog;
    /**
     * Request code for the capture intent, checked in onActivityResult.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    /**
     * Set in openCamera just before the capture intent starts and read back in onActivityResult,
     * because the photo is written to this file rather than returned in the result intent.
     */
    private Uri cameraImageUri;
    /**
     * Read from the launching intent in onCreate and forwarded unchanged to the next screen.
     */
    private int type = 0, detail = 0;
    /**
     * Collects the URI string of every photo added, in the order added.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qnsdid_regi);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        ButterKnife.bind(this);

        Intent intent = getIntent();
        // -1 is the default when the extra is absent. A missing type ends the screen at once,
        // while a missing detail is still passed on as -1.
        type = intent.getIntExtra("type", -1);
        detail = intent.getIntExtra("detail", -1);
        if(type == -1) {
            Utils.showNetworkErrorToast(getApplicationContext());
            finish();
            return;
        }

        mTitleTV.setText("받아요 정보(0/1)");
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        items = new ArrayList<>();
        // The list starts with one empty text row, so the first row is always an input box. The
        // image row tap handlers depend on this.
        items.add(0, new WriteVO(0, 0, ""));

        initRecyclerView();
        initDialog();

        Utils.showToast(getApplicationContext(), "소개 글을 입력해주세요~ 아이들이 활동할 사진이 첨부되면 더욱 좋습니다. 다만 신상 노출에는 주의해주시길 바랍니다.\n자세한 정보는 다음 화면에서 입력하실 수 있습니다.");
    }

    private void initRecyclerView() {
        // The null checks make the setup run only once, and only after ButterKnife.bind has set
        // mListRV.
        if(layoutManager == null && mListRV != null) {
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListRV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            ((SimpleItemAnimator)mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListRV.setAdapter(adapter);
            // touchAdapter is a field initializer, so it already exists when this runs from
            // onCreate. Swipes and drags reach items through it.
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(touchAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(mListRV);
            // This listener and the touch listener below only log. They return false, so they
            // never consume the long press or touch and scrolling and dragging work as normal.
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

    private void openAlbum() {
        // 1. 현재 등록된 사진 갯수 확인
        int selectPhotoCount = 0;
        // Counts the existing image rows. Text rows do not count toward the photo limit.
        for(WriteVO vo : items) {
            if(vo.type == 1) {
                selectPhotoCount++;
            }
        }

        // Ten or more images blocks the picker. Because this returns before dialog.dismiss, the
        // dialog stays open.
        if(selectPhotoCount > 9) {
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
            return;
        }
        File rootdir = new File(Constants.photoDir);
        if(!rootdir.exists()) {
            rootdir.mkdirs();
        }
        dialog.dismiss();
        Intent albumIntent = new Intent(TempReceiveWriteActivity.this, PhotoActivity.class);
        // The picker may return only as many photos as are left under the limit of ten. For
        // example, 3 images already gives max 7.
        albumIntent.putExtra("max", 10-selectPhotoCount);
        startActivityForResult(albumIntent, albumRequestCode);
    }

    private void openCamera() {
        // 1. 현재 등록된 사진 갯수 확인
        int selectPhotoCount = 0;
        for(WriteVO vo : items) {
            if(vo.type == 1) {
                selectPhotoCount++;
            }
        }

        if(selectPhotoCount > 9) {
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
            return;
        }

        File rootdir = new File(Constants.photoDir);
        if(!rootdir.exists()) {
            rootdir.mkdirs();
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The current time in milliseconds makes each capture file name unique.
        File file = new File(Constants.photoDir , "/TEMP_IMAGE_" + new Date().getTime() + ".cdh");
        // The camera app writes the full image to this file URI, so the result intent does not
        // carry the photo.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        cameraImageUri = Uri.fromFile(file);
        dialog.dismiss();
        startActivityForResult(cameraIntent, cameraRequestCode);
    }

    private void initDialog() {
        dialog = Utils.createPhotoModeDialog(this);
        // The camera and album options check the same two permissions. If either is missing, both
        // are requested and nothing opens on this tap, so the user has to tap again once they are
        // granted.
        dialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
            }
        });
        dialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);
        if(requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            // Clears Universal Image Loader's disk and memory caches when a capture succeeds. The
            // new row itself is drawn with Glide.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            Uri uri = cameraImageUri;
            // cameraImageUri is only set in openCamera, so if it is null there is no known file to
            // add and the result is ignored.
            if(null == uri) {
                return;
            }
            File file = new File(Constants.photoDir);
            if(!file.exists()) {
                file.mkdirs();
            }

            // The file path is turned back into a file URI string, which the adapter later passes
            // to Glide as is.
            String path = Uri.fromFile(new File(uri.getPath())).toString();
            imagePaths.add(path);
            items.add(new WriteVO(0, 1, path));
            // The row is appended, so only the last index is reported as inserted.
            adapter.notifyItemInserted(items.size() - 1);
        } else if(requestCode == albumRequestCode) {
            if(intent == null) {
                return;
            }
            // The picked paths are read from PhotoActivity.selectedPaths. The intent is only checked for null,
            // and resultCode is never checked here.
            ArrayList<String> list = PhotoActivity.selectedPaths;
            if(null != list && list.size() > 0) {
                // Each selected path becomes its own image row at the end, with one insert
                // notification per row and the order kept. These rows are not checked against the
                // ten-photo limit here.
                for(String s : PhotoActivity.selectedPaths) {
                    String path = Uri.fromFile(new File(s)).toString();
                    imagePaths.add(path);
                    items.add(new WriteVO(0, 1, path));
                    adapter.notifyItemInserted(items.size() - 1);
                }
            }
        } else if(requestCode == 200 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    @OnClick
    protected void onClick(View v) {
        switch(v.getId()) {
            // The camera button uses the same permission check as the dialog, then opens the album
            // picker directly without showing the dialog.
            case R.id.camera : {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openAlbum();
                    }
                } else {
                    openAlbum();
                }
                break;
            }
            case R.id.mainLayout : {
                Utils.logDebug("mainClick");
                // With exactly one row, nothing is added. Instead the last visible row's edit box
                // gets focus and the keyboard is shown.
                if(items.size() == 1) {
                    try {
                        // If the last child is an image row, findViewById returns null. If there
                        // is no child, getChildAt returns null. Either way the
                        // NullPointerException is caught and the tap does nothing else.
                        EditText editText = mListRV.getChildAt(mListRV.getChildCount() - 1).findViewById(R.id.edit);
                        editText.requestFocus();
                        editText.setCursorVisible(true);
                        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    } catch (NullPointerException npe) {
                    }
                    return;
                }
                // A new empty text row is added only when the list is empty or the last row is an
                // image, so taps never stack up blank text rows.
                if(items.isEmpty() || items.get(items.size() - 1).type != 0) {
                    items.add(new WriteVO(0, 0, ""));
                    adapter.notifyItemInserted(items.size() - 1);
                    // Posted so the new row has been laid out before scrolling and before looking
                    // up its edit box as the last child.
                    mListRV.post(new Runnable() {
                        @Override
                        public void run() {
                            mListRV.smoothScrollToPosition(items.size() - 1);
                            try {
                                EditText editText = mListRV.getChildAt(mListRV.getChildCount() - 1).findViewById(R.id.edit);
                                editText.requestFocus();
                                editText.setCursorVisible(true);
                                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            } catch (NullPointerException npe) {
                            }
                        }
                    });

                }
                break;
            }
            case R.id.next : {
                String infoTitle = mInfoTitleTV.getText().toString();
                // A title that is empty or only whitespace stops the flow before the rows are
                // checked.
                if(infoTitle == null || infoTitle.equals("") || infoTitle.trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
                    return;
                }
                int count = 0;
                if(items.size() <= 0) {
                    Utils.showToast(getApplicationContext(), "소개글을 입력해 주세요.");
                } else {
                    for(WriteVO vo : items) {
                        // A row counts if it is an image or has non-blank text. For example, one
                        // blank text row plus one image gives a count of 1, which passes. An empty
                        // list leaves count at 0 and returns below.
                        if(vo.type == 1 || !vo.text.trim().equals("")) {
                            count++;
                        }
                    }
                }
                if(count < 1) {
                    Utils.showToast(getApplicationContext(), "소개 글을 입력해 주세요.");
                    return;
                } else {
                    Intent regiIntent = new Intent(this, TempReceiveInfoWriteActivity.class);

                    regiIntent.putExtra("type", type);
                    regiIntent.putExtra("detail", detail);
                    regiIntent.putExtra("title", infoTitle);
                    // ArrayList is Serializable, so the rows go to the next screen as a
                    // Serializable extra, including blank text rows.
                    regiIntent.putExtra("list", items);
                    // Started for a result with code 200, which onActivityResult uses to close
                    // this screen as well.
                    startActivityForResult(regiIntent, 200);
                }
                break;
            }
        }
    }

    /**
     * Draws items directly from the outer list. Callers that change items must send the matching
     * notification themselves.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the row's type field, so 0 and 1 select the two layouts in
            // onCreateViewHolder.
            return items.get(position).type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof TextHolder) {
                final TextHolder textHolder = (TextHolder) holder;
                // setText runs this holder's TextWatcher, which writes the same text back into
                // items at the holder's position.
                textHolder.editET.setText(items.get(position).text);
                // needFocus is a one-time request: it is cleared on the first bind so rebinding
                // the row does not grab focus again.
                if(items.get(position).needFocus) {
                    items.get(position).needFocus = false;

                    // Posted so focus is requested after the view is attached and laid out. The
                    // keyboard is shown only if requestFocus succeeds.
                    textHolder.editET.post(new Runnable() {
                        @Override
                        public void run() {
                            if(textHolder.editET.requestFocus()) {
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
                // For image rows the text field holds a file URI string, which Glide loads into
                // the image view with disk caching for all variants.
                Glide.with(getApplicationContext()).load(items.get(position).text).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHolder.imageIV);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflater is created on first use and then reused for every row.
            if(inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Type 0 gives a text row. Any other type gives an image row.
            if(viewType == 0) {
                View itemView = inflater.inflate(R.layout.row_just_edit, null);
                return new TextHolder(itemView);
            } else {
                View itemView = inflater.inflate(R.layout.row_just_image, null);
                return new ImageHolder(itemView);
            }
        }

        /**
         * Holds a text row's edit box and its top and bottom tap areas, and keeps the row's text
         * in items up to date as the user types.
         */
        protected class TextHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.edit)
            public EditText editET;
            @BindView(R.id.top)
            public View topLayout;
            @BindView(R.id.bottom)
            public View bottomLayout;

            public TextHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                editET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each keystroke stores the whole current text into items at the holder's
                        // current position, so the typed text survives recycling and reordering.
                        items.get(getPosition()).text = editET.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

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

            public ImageHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                // Sets each image to one third of the screen width. For example, a 1080 px wide
                // screen gives 360 px.
                imageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext()) / 3;

                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping above an image inserts an empty text row there, but only when
                        // the row above is also an image, so two text rows never become adjacent
                        // this way.
                        int position = getPosition();
                        Utils.logDebug("TopClick");
                        if(position == 0 || items.get(position - 1).type != 1) { // 첫번째는 무조건 입력창이 떠있음. 그렇기 때문에 position먼저 확인
                            return;
                        }
                        items.add(position, new WriteVO(0, 0, ""));
                        adapter.notifyItemInserted(position);
                    }
                });

                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping below an image adds an empty text row after it when the image is
                        // the last row, or when the next row is another image. Position 0 does
                        // nothing.
                        int position = getPosition();
                        Utils.logDebug("BottomClick");
                        if(position == 0) {  // 첫번째는 무조건 EditText가 위에 있기 때문에 position이 0인 경우 처리하지 않음.
                        } else if(position == items.size() - 1) {
                            items.add(position + 1, new WriteVO(0, 0, ""));
                            adapter.notifyItemInserted(position + 1);
                        } else {
                            if(items.get(position + 1).type == 1) {
                                items.add(position + 1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(position + 1);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Bridges the item touch helper callback to items. Swiping removes a row and dragging reorders
     * rows, and each change is followed by the matching adapter notification.
     */
    ItemTouchHelperAdapter touchAdapter = new ItemTouchHelperAdapter() {
        @Override
        public void onItemDismiss(int position) {
            // A swiped row is removed for good, including the first text row. The single-row tap
            // handler in onClick allows for this by catching the NullPointerException.
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Utils.logDebug("ItemVMoe");
            // Repeated neighbour swaps move one row and shift the rows between it and the target
            // by one. For example, moving from 1 to 3 swaps (1,2) then (2,3): the row ends at
            // index 3 and the old rows 2 and 3 move to 1 and 2.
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
}
