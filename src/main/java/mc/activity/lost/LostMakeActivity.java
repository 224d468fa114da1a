/*
 * Builds a printable pet flyer from a report passed in the launching Intent. onCreate inflates the
 * layout, binds the views with ButterKnife, then copies the extras into text and image views,
 * choosing its wording from the integer extras type and amtp. The make click handler then turns
 * captureLayout, as it appears at that moment, into the stored image file. Binding has to come
 * before both, since every view field is null until it runs.
 */
package mc.activity.lost;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.R;
import mc.utils.Utils;

public class LostMakeActivity extends Activity {

    @BindView(R.id.captureLayout) protected LinearLayout captureLayout;

    @BindView(R.id.typeLocation) protected TextView mTypeTimeTV, mTypeLocationTV;

    @BindView(R.id.topAddr) protected EditText mAreaET, mDateET, mFeatureET, mPhoneET, mRaceET, mRewardET, mTypeTV, mTopAddrTV;

    @BindView(R.id.rewardLayout) protected LinearLayout mRewardLayout;

    @BindView(R.id.imageTypeLayout2) protected LinearLayout imageTypeLayout1, imageTypeLayout2;

    @BindView(R.id.imageType23) protected ImageView image1IV, image21IV, image22IV, image23IV;

    // Saves the captured flyer layout as a JPEG and registers it with the media scanner.
    @OnClick protected void make() {

        // The drawing cache has to be enabled before getDrawingCache, which renders the layout as
        // it currently appears into a Bitmap.
        captureLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = captureLayout.getDrawingCache();
        File file = new File(Constants.appDir);

        if (!file.exists()) file.mkdirs();


        // The name is fixed, so each click replaces the previous flyer: createNewFile does nothing
        // for an existing file, and FileOutputStream truncates it.
        File postFile = new File(Constants.appDir, "post.jpg");
        FileOutputStream fos = null;

        try {
            postFile.createNewFile();
            fos = new FileOutputStream(postFile);
            // Any exception in this block is printed and swallowed, so the toast appears only when
            // file creation, opening and compression all finish without throwing.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Utils.showToast(getApplication(), "전단지가 핸드폰에 저장되었습니다.");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // fos is still null if opening failed; closing here releases the handle even when
            // compression threw.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The scan is requested whether or not the write succeeded; its callback only logs the
        // scanned path and the content Uri.
        MediaScannerConnection.scanFile(this, new String[] { postFile.toString() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });


    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_lost_make);
        Intent intent = getIntent();

        Utils.showToast(getApplicationContext(), "글씨를 누르시면 원하시는대로 변경하실 수 있습니다!");

        // Must come after setContentView, because binding looks the views up in the inflated
        // content view.
        ButterKnife.bind(this);
        if (intent != null) {
            String area = intent.getStringExtra("area");
            String areaDetail = intent.getStringExtra("areaDetail");
            int type = intent.getIntExtra("type", 0);
            int amtp = intent.getIntExtra("amtp", 0);
            String image1 = intent.getStringExtra("image1");
            String image2 = intent.getStringExtra("image2");
            String image3 = intent.getStringExtra("image3");
            // image1, image2 and image3 must be non-null, with an empty string meaning no picture;
            // if image1 is empty, neither image layout is made visible.
            if (!image1.equals("")) {
                // With only image1 present, the single-picture layout is used; otherwise the
                // three-slot layout shows image1 first, and when only one of image2 or image3 is
                // set it is repeated in both other slots, e.g. image2 "" and image3 "c" puts "c"
                // in both image22IV and image23IV.
                if (image2.equals("") && image3.equals("")) {
                    imageTypeLayout1.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(image1, image1IV, AppApplication.plainImageOptions);
                } else {
                    imageTypeLayout2.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(image1, image21IV, AppApplication.plainImageOptions);
                    if (!image2.equals("") && !image3.equals("")) {
                        ImageLoader.getInstance().displayImage(image2, image22IV, AppApplication.plainImageOptions);
                        ImageLoader.getInstance().displayImage(image3, image23IV, AppApplication.plainImageOptions);
                    } else if (image2.equals("")) {
                        ImageLoader.getInstance().displayImage(image3, image22IV, AppApplication.plainImageOptions);
                        ImageLoader.getInstance().displayImage(image3, image23IV, AppApplication.plainImageOptions);
                    } else {
                        ImageLoader.getInstance().displayImage(image2, image22IV, AppApplication.plainImageOptions);
                        ImageLoader.getInstance().displayImage(image2, image23IV, AppApplication.plainImageOptions);
                    }
                }
            }

            String race = intent.getStringExtra("race");
            String gender = intent.getStringExtra("gender");
            String age = intent.getStringExtra("age");
            String date = intent.getStringExtra("date");
            String time = intent.getStringExtra("time");
            String feature = intent.getStringExtra("feature");
            String phone = intent.getStringExtra("phone");
            String reward = intent.getStringExtra("reward");

            // A missing, empty or literal "null" reward leaves the reward row at its layout
            // default visibility.
            if (reward != null && !reward.equals("") && !reward.equals("null")) {
                mRewardLayout.setVisibility(View.VISIBLE);
                mRewardET.setText(reward);
            }
            // type 0, 1 and any other value pick the missing, sighting and rescue wording, here
            // and for the two labels below; e.g. area "Seoul" with type 1 gives "Seoul에서 목격".
            mTopAddrTV.setText(area + "에서 " + (type == 0 ? "실종" : type == 1 ? "목격" : "구조"));

            if (type == 0) {
                mTypeTimeTV.setText("실종날짜");
                mTypeLocationTV.setText("실종장소");
            } else if (type == 1) {
                mTypeTimeTV.setText("목격날짜");
                mTypeLocationTV.setText("목격장소");
            } else {
                mTypeTimeTV.setText("구조날짜");
                mTypeLocationTV.setText("구조장소");
            }

            // amtp 0 gives the dog headline and any other value gives the cat one; type 0 asks for
            // the animal, and any other type asks for its owner.
            if (amtp == 0) {
                if (type == 0) {
                    mTypeTV.setText("강아지를 찾습니다.");
                } else {
                    mTypeTV.setText("강아지주인을찾습니다.");
                }
            } else {
                if (type == 0) {
                    mTypeTV.setText("고양이를 찾습니다.");
                } else {
                    mTypeTV.setText("고양이주인을찾습니다.");
                }
            }
            // Optional parts bring their separator only when non-empty: race "Poodle", gender "F"
            // and age "" give "Poodle F", while age "3" gives "Poodle F / 3"; age, time and
            // areaDetail must be non-null.
            mRaceET.setText(race + " " + gender + (age.equals("") ? "" : " / " + age));
            mDateET.setText(date + (time.equals("") ? "" : " " + time));
            mAreaET.setText(area + (!areaDetail.equals("") ? " " + areaDetail : ""));
            mFeatureET.setText(feature);
            mPhoneET.setText(phone);
        }
    }
}
