/*
 * Edits a send request from its detail screen. The flow goes settings, the modify entry of the
 * dialog, a new title and two new photos, then the info form, where the price is replaced. Each
 * finished screen's result is passed back to its caller. The detail screen must then show the
 * edited title. Finally the price stored on the server is checked, and amtp is expected to still
 * be 1 after the edit.
 */
package mc.activity.temp.send;

import static mc.activity.temp.TempCare.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import mc.SocialTests;
import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.temp.TempCare;
import mc.dogcat.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The writer modifies a send request from its detail screen's settings. */
@RunWith(RobolectricTestRunner.class)
public class TempSendModifyTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void modifiesTitlePhotosAndPrice() throws Exception {
        String title = SocialTests.nick("고칠 글 ");
        int send = TempCare.send(Account.login(), title, 1, "인천시 남동구");
        // Photo permissions are granted before the camera button is used in the modify step.
        Account.grantPhotoPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempInfoSendActivity.class).putExtra("temp", send);
        TempInfoSendActivity info = Robolectric.buildActivity(TempInfoSendActivity.class, intent).setup().get();
        View setting = info.findViewById(R.id.setting);
        Account.until(() -> setting.getVisibility() == View.VISIBLE);
        SocialTests.click(setting);
        SocialTests.click(SocialTests.dialogWith(R.id.modifyLayout).findViewById(R.id.modifyLayout));

        TempSendModifyActivity modify = TempCare.next(info, TempSendModifyActivity.class);
        View root = modify.getWindow().getDecorView();
        // The original title must appear before it is replaced, so the edit is typed into the
        // loaded post rather than an empty field.
        Account.until(() -> title.equals(SocialTests.text(root, R.id.editTitle)));
        TempCare.type(modify, R.id.editTitle, title + " (수정)");
        click(modify, R.id.camera);
        TempCare.pick(modify, "c", "d");
        click(modify, R.id.next);

        TempSendModifyInfoWriteActivity form = TempCare.next(modify, TempSendModifyInfoWriteActivity.class);
        // The form is expected to open with the animal name "콩이" that posts from TempCare.send
        // carry.
        Account.until(() -> "콩이".equals(SocialTests.text(form.getWindow().getDecorView(), R.id.name)));
        TempCare.type(form, R.id.price, "하루 5천원");
        click(form, R.id.next);
        Account.until(form::isFinishing);
        TempCare.back(modify, form);
        assertTrue(modify.isFinishing());
        // Handing the modify screen's result back to the detail screen is what lets it show the
        // new title.
        TempCare.back(info, modify);
        Account.until(() -> (title + " (수정)").equals(SocialTests.text(info.getWindow().getDecorView(), R.id.title)));

        JSONObject post = Account.post("/temp/getSendInfo", "temp", send).getJSONObject("info");
        assertEquals("하루 5천원", post.getString("price"));
        // amtp is expected to stay 1 although only the title, photos and price were changed.
        assertEquals(1, post.getInt("amtp"));
    }
}
