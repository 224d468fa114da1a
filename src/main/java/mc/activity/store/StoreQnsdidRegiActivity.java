/*
 * Runs the first step of a store registration, where the user enters a title, builds an ordered
 * list of text and photo rows, and moves on with at least two photos. writeItems is the one model
 * shared by the adapter, its two holders, the drag-and-swipe callback and the click handlers; type
 * 0 rows are editable text and type 1 rows hold a photo URI string. Photos arrive from the camera
 * or PhotoActivity through onActivityResult, capped at ten in total. The next button forwards the
 * title, rows and launch extras to StoreQnsdidRegiInfoActivity, and this screen finishes when that
 * one reports 200.
 */
package mc.activity.store;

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
import com.bumptech.glide.RequestBuilder;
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

public class StoreQnsdidRegiActivity extends BaseActivity {

    // 간단한 제목 + 약간에 정보 + 사진 + 다음 버튼
    // 1. 사진을 등록할 수 있다.
    // 2. 최대 10장 3. 최소 2장 이상 등록 4. 사진을 차례대로 정렬할 수 있다.
    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.editTitle)
    protected TextView mInfoTitleTV;
    @BindView(R.id.listView)
    protected RecyclerView mListRV;
    private ListAdapter adapter;
    /**
     * Ordered rows shown in the list. Every insert, move and removal is paired with a notifyItem
     * call, so adapter positions stay in step with this list.
     */
    private ArrayList<WriteVO> writeItems = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private Dialog photoDialog;
    /**
     * Target file of the pending camera capture, set in openCamera and read back in
     * onActivityResult.
     */
    private Uri cameraImageUri;
    private LayoutInflater inflater;
    /**
     * These request codes tell onActivityResult which screen returned; 200 is used inline for the
     * next step.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    /**
     * Read from the "type" extra; 0 means the extra was missing and the screen closes at once.
     * This value, detail and storeId are passed on unchanged to the next screen.
     */
    private int activityType = 0;
    private int detail;
    private int storeId = 0;
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Reads the launch extras, then either closes on a missing type or sets the screen up. Setup
     * seeds the list with one empty text row, builds the list, and opens the photo-source dialog,
     * so the user starts by picking photos.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qnsdid_regi);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);
        Intent intent = getIntent();
        activityType = intent.getIntExtra("type", 0);
        detail = intent.getIntExtra("detail", 0);
        storeId = intent.getIntExtra("store", 0);
        if (activityType == 0) {
            Utils.showNetworkErrorToast(getApplicationContext());
            finish();
        } else {
            mTitleTV.setText("분양 정보(0/1)");
            Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
            writeItems = new ArrayList<WriteVO>();
            // The seed row is type 0, so the list opens with one editable text field before any
            // photos.
            writeItems.add(0, new WriteVO(0, 0, ""));
            initRecyclerView();
            showPhotoDialog();
            Toast.makeText(getApplicationContext(), "아이에 대한 정보, 사진을 입력해 주세요.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The body runs only on the first call, because layoutManager is set inside it. It wires the
     * vertical layout, the adapter, and an ItemTouchHelper driven by touchAdapter so rows can be
     * dragged and swiped.
     */
    private void initRecyclerView() {
        if (layoutManager == null) {
            if (mListRV != null) {
                layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mListRV.setLayoutManager(layoutManager);
                adapter = new ListAdapter();
                ((SimpleItemAnimator) mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
                mListRV.setAdapter(adapter);
                SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(touchAdapter);
                ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
                touchHelper.attachToRecyclerView(mListRV);
                // The long-click and item-touch listeners below only log and return false, so they
                // never consume events and dragging stays with the touch helper.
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
     * Receives drag and swipe results from SimpleItemTouchHelperCallback and applies them to
     * writeItems.
     */
    ItemTouchHelperAdapter touchAdapter = new ItemTouchHelperAdapter() {
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Utils.logDebug("ItemVMoe");
            // Moving by adjacent swaps shifts the rows in between by one. For example, moving from
            // 1 to 3 swaps (1,2) then (2,3), so the dragged row lands at 3 and old rows 2 and 3
            // move up to 1 and 2.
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

        @Override
        public void onItemDismiss(int position) {
            // A swipe can remove any row, including the seeded text row, which can leave
            // writeItems empty.
            writeItems.remove(position);
            adapter.notifyItemRemoved(position);
        }
    };

    /**
     * Builds the photo-source dialog and wires its camera, album and close options. Camera and
     * album each open directly on SDK below 23, or when camera and storage permission are both
     * already granted; otherwise they only request those permissions with code 100.
     */
    private void showPhotoDialog() {
        photoDialog = Utils.createPhotoModeDialog(StoreQnsdidRegiActivity.this);
        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    int cameraPermissionCheck = checkSelfPermission(Manifest.permission.CAMERA);
                    int storagePermissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED &&
                            storagePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                100);
                    }
                } else {
                    openCamera();
                }
            }
        });
        photoDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    int cameraPermissionCheck = checkSelfPermission(Manifest.permission.CAMERA);
                    int storagePermissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED &&
                            storagePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                100);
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
     * Counts photo rows and, while fewer than ten exist, opens PhotoActivity with the remaining
     * allowance. For example, 7 photos gives max 3, while 10 photos shows the limit toast instead.
     */
    private void openAlbum() {
        // 사진은 합쳐서 최대 10장까지 선택
        int i = 0;
        for (WriteVO vo : writeItems) {
            if (vo.type == 1)
                i++;
        }
        if (i <= 9) {
            File file = new File(Constants.photoDir);
            if (!file.exists())
                file.mkdirs();
            photoDialog.dismiss();
            Intent galleryIntent = new Intent(this, PhotoActivity.class);
            galleryIntent.putExtra("max", 10 - i);
            startActivityForResult(galleryIntent, albumRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the same ten-photo limit, then starts the system camera writing to a new timestamped
     * file under Constants.photoDir.
     */
    private void openCamera() {
        int i = 0;
        for (WriteVO vo : writeItems) {
            if (vo.type == 1)
                i++;
        }
        if (i <= 9) {
            File file = new File(Constants.photoDir);
            if (!file.exists())
                file.mkdirs();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File newFile = new File(Constants.photoDir, "/TEMP_IMAGE_" + new Date().getTime() + ".cdh");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile));
            // Kept in a field because onActivityResult reads the capture location from here rather
            // than from the returned intent.
            cameraImageUri = Uri.fromFile(newFile);
            photoDialog.dismiss();
            startActivityForResult(intent, cameraRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 10장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns a returned camera shot or album selection into new photo rows appended at the end of
     * the list. It also passes a 200 result from the next screen back up to this screen's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);
        if (requestCode == cameraRequestCode) {
            // Anything but RESULT_OK, including a cancelled shot, adds nothing.
            if (RESULT_OK == resultCode) {
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                Uri imageUri = cameraImageUri;
                if (imageUri != null) {
                    File file = new File(Constants.photoDir);
                    if (!file.exists())
                        file.mkdirs();
                    // The stored path is turned back into a file URI string, which is what photo
                    // rows hold and what Glide later loads.
                    Uri fileUri = Uri.fromFile(new File(imageUri.getPath()));
                    String uriString = fileUri.toString();
                    imagePaths.add(uriString);
                    writeItems.add(new WriteVO(0, 1, uriString));
                    adapter.notifyItemInserted(writeItems.size() - 1);
                }
            }

        } else if (requestCode == albumRequestCode) {
            // The album result comes from PhotoActivity's static selectedPaths, not from data,
            // which only has to be non-null. Each path becomes one appended photo row with its own
            // insert notification.
            if (data != null) {
                if (PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size() > 0) {
                    for (String path : PhotoActivity.selectedPaths) {
                        Uri fileUri = Uri.fromFile(new File(path));
                        String uriString = fileUri.toString();
                        imagePaths.add(uriString);
                        writeItems.add(new WriteVO(0, 1, uriString));
                        adapter.notifyItemInserted(writeItems.size() - 1);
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
     * Handles the four bound views; a click on the list view itself matches no case and does
     * nothing.
     */
    @OnClick
    protected void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // The camera button opens the in-app album picker once camera and storage permission
            // are held.
            case R.id.camera:
                if (Build.VERSION.SDK_INT >= 23) {
                    int cameraPermissionCheck = checkSelfPermission(Manifest.permission.CAMERA);
                    int storagePermissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED &&
                            storagePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                100);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.mainLayout:
                Utils.logDebug("mainClick");
                // With exactly one row, the last visible child's edit field is focused and the
                // keyboard toggled. If there is no child or it has no edit field, the
                // NullPointerException is caught and the tap does nothing.
                if (writeItems.size() == 1) {
                    try {
                        View v = mListRV.getChildAt(mListRV.getChildCount() - 1);
                        EditText editET = v.findViewById(R.id.edit);
                        editET.requestFocus();
                        editET.setCursorVisible(true);
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(2, 1);
                    } catch (NullPointerException ex) {

                    }
                } else {
                    // 마지막 항목이 사진이면 새 텍스트 칸을 추가하고 포커스
                    if (writeItems.isEmpty() || writeItems.get(writeItems.size() - 1).type != 0) {
                        writeItems.add(new WriteVO(0, 0, ""));
                        adapter.notifyItemInserted(writeItems.size() - 1);
                        // Posted so the scroll and focus run after the current click handling,
                        // once the list has had a chance to lay out the inserted row.
                        mListRV.post(new Runnable() {
                            @Override
                            public void run() {
                                mListRV.smoothScrollToPosition(writeItems.size() - 1);
                                try {
                                    View v = mListRV.getChildAt(mListRV.getChildCount() - 1);
                                    EditText editET = v.findViewById(R.id.edit);
                                    editET.requestFocus();
                                    editET.setCursorVisible(true);
                                    InputMethodManager imm = (InputMethodManager)
                                            getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.toggleSoftInput(2, 1);
                                } catch (NullPointerException ex) {
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.next:
                // The next step needs a non-blank title and at least two photo rows; each failure
                // only shows its toast.
                String title = mInfoTitleTV.getText().toString();
                int stackPicture = 0;
                if (title == null || title.equals("") || title.trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    for (WriteVO vo : writeItems) {
                        if (vo.type == 1)
                            stackPicture++;
                    }
                    if (stackPicture >= 2) {
                        // The whole row list, text included, goes to StoreQnsdidRegiInfoActivity
                        // with the type, detail and store extras. It is started with code 200 so
                        // onActivityResult can close this screen when that one returns 200.
                        Intent nextIntent = new Intent(this, StoreQnsdidRegiInfoActivity.class);
                        nextIntent.putExtra("type", activityType);
                        nextIntent.putExtra("detail", detail);
                        nextIntent.putExtra("title", title);
                        nextIntent.putExtra("list", writeItems);
                        nextIntent.putExtra("store", storeId);
                        startActivityForResult(nextIntent, 200);
                    }else{
                        Toast.makeText(getApplicationContext(), "사진은 최소 2장이상 필요합니다.\n오른쪽 상단 카메라를 눌러 사진을 등록하세요.", Toast.LENGTH_LONG).show();
                    }
                }
                // 다음 Activity으로
                break;
        }
    }

    /**
     * Renders writeItems directly and holds no data of its own. The view type is the row's type: 0
     * gives an editable text row and any other value an image row.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return writeItems.get(position).type;
        }

        @Override
        public int getItemCount() {
            return writeItems.size();
        }

        /**
         * Text rows get their stored text. For a row flagged needFocus, the flag is cleared first
         * so focus is requested only once, then after layout its field takes focus and the
         * keyboard is shown. Image rows load the row's URI string through Glide with full disk
         * caching.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TextHolder) {
                TextHolder textHolder = (TextHolder) holder;
                // setText also fires the holder's TextWatcher, which writes the same text back to
                // this row.
                textHolder.editET.setText(writeItems.get(position).text);
                if (writeItems.get(position).needFocus == true) {
                    writeItems.get(position).needFocus = false;
                    textHolder.editET.post(new Runnable() {
                        public void run() {
                            if (textHolder.editET.requestFocus()) {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                Utils.logDebug("True");
                                InputMethodManager imm = (InputMethodManager)
                                        textHolder.editET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(textHolder.editET, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    });
                }
            } else {
                ImageHolder imageHolder = (ImageHolder) holder;
                ((RequestBuilder) Glide.with(getApplicationContext())
                        .load(writeItems.get(position).text)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imageHolder.imageIV);
            }
        }

        /**
         * The inflater is fetched on first use and then reused. Type 0 inflates the edit row
         * layout, and any other type the image row layout.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (inflater == null)
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.row_just_edit, null);
                return new TextHolder(view);
            } else {
                View view = inflater.inflate(R.layout.row_just_image, null);
                return new ImageHolder(view);
            }
        }

        /**
         * Photo row whose top and bottom tap areas let the user insert a text row next to the
         * photo.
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
                // Each photo is a third of the screen width wide.
                imageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext()) / 3;

                // A top tap inserts an empty text row above only when the row above is also a
                // photo. At position 0, or below a text row, nothing changes.
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 바로 위 항목이 사진일 때에만 그 사이에 텍스트 칸을 추가

                        int i = getPosition();
                        Utils.logDebug("TopClick");
                        if (i == 0) {
                            // pass
                        } else {
                            if (writeItems.get(i - 1).type == 1) {
                                writeItems.add(i, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(i);
                            } else {
                                // 아무것도 하지 않음.
                            }
                        }
                    }
                });
                // A bottom tap inserts an empty text row below when this is the last row or the
                // next row is a photo, and position 0 is ignored. For example, in [text, photo,
                // photo], tapping under index 1 inserts at 2, giving [text, photo, text, photo].
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 마지막 항목이거나 바로 아래 항목이 사진일 때에만 아래에 텍스트 칸을 추가
                        int i = getPosition();
                        Utils.logDebug("BottomClick");
                        if (i == 0) {
                        } else {
                            if (i == writeItems.size() - 1) {
                                writeItems.add(i + 1, new WriteVO(0, 0, ""));
                                adapter.notifyItemInserted(i + 1);
                            } else {
                                if (writeItems.get(i + 1).type == 1) {
                                    writeItems.add(i + 1, new WriteVO(0, 0, ""));
                                    adapter.notifyItemInserted(i + 1);
                                } else {
                                    // 아무것도 하지 않음.
                                }
                            }
                        }
                    }
                });
            }
        }

        /**
         * Text row whose field keeps its row in writeItems current.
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
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every change copies the full field text into the row at the holder's
                        // current position, so rebinding and the next button see what was typed.
                        writeItems.get(getPosition()).text = editET.getText().toString();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
    }


}
