/*
 * Tests MyInfoActivity for a logged-in member: the member's data appears, the introduction is
 * saved, and the photo is replaced through PhotoActivity and the cropper. The photo flow is driven
 * by hand. Each activity started for a result is taken from the shadow and answered with
 * receiveResult. The cropper is actually created, so that its own result code and intent can be
 * fed back. The saved values are then read back with Account.post, and a second test shows that a
 * refused token leads to ServerNoticeActivity.
 */
package mc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import mc.StubServerRule;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** My info: shown from the stand-in, the introduction saved, the photo changed through the picker. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheMemberSavesTheIntroductionAndChangesThePhoto() throws Exception {
        // Camera and storage are granted up front, so tapping the image is not met by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Account member = Account.login();
        MyInfoActivity info = Account.open(MyInfoActivity.class, null);
        TextView email = info.findViewById(R.id.email);
        // The fields fill in after the member's data arrives, so the test waits for a non-empty
        // e-mail. The address has the same id-based form that LoginActivityTest types at sign-up.
        Account.until(() -> email.getText().length() > 0);
        assertEquals(member.id + "@mail.example", email.getText().toString());
        assertEquals("미인증", ((TextView) info.findViewById(R.id.phone)).getText().toString());

        ((EditText) info.findViewById(R.id.introduce)).setText("콩이 아빠입니다");
        info.findViewById(R.id.introduceChangeLayout).performClick();
        // The only sign that the save succeeded is the toast, so the test waits for it before
        // starting the photo flow.
        Account.until(() -> "자기소개 변경 완료!".equals(ShadowToast.getTextOfLatestToast()));

        info.findViewById(R.id.image).performClick();
        // The image tap must start PhotoActivity for a result. The IntentForResult taken from the
        // shadow is what receiveResult needs in order to match the request.
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), album.intent.getComponent().getClassName());
        // A real 400 by 300 PNG is written to the cache directory, so the returned path names an
        // existing image file.
        File picked = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // PhotoActivity's answer is faked with RESULT_OK and a "photo" extra holding the file
        // path, and the screen must then start the cropper for a result.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("photo", picked.getPath()));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // The cropper is only created, not shown. The result code and intent its shadow holds
        // after creation are handed back to MyInfoActivity as if the cropper had finished.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(info).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Account.until(() -> "대표 이미지가 변경되었습니다.".equals(ShadowToast.getTextOfLatestToast()));

        // Reading the member's info back confirms that the server kept the new introduction and an
        // image address under the files path.
        JSONObject saved = Account.post("/members/rqMyInfos", new RequestParams(), member.token).getJSONObject("info");
        assertEquals("콩이 아빠입니다", saved.getString("intro"));
        assertTrue(saved.getString("image").startsWith("https://server.example:40398/files/"));
    }

    @Test
    public void aTokenThatNoLongerHoldsBringsTheServerNotice() throws Exception {
        // Saves a login with the token "stale" and made-up id and number, so the screen's request
        // is refused and ServerNoticeActivity is started. Opening that intent must then show a
        // non-empty notice.
        AppApplication.saveLogin("x", "stale", "1", "x");
        Intent notice = Account.started(Account.open(MyInfoActivity.class, null));
        assertEquals(ServerNoticeActivity.class.getName(), notice.getComponent().getClassName());
        ServerNoticeActivity screen = Account.open(ServerNoticeActivity.class, notice);
        assertTrue(((TextView) screen.findViewById(R.id.notice)).getText().length() > 0);
    }
}
