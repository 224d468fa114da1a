/*
 * Two tests of writing a send request. The first goes from the hub's register panel (request, then
 * dog) through consent, the title-and-photos step and the info form. That form takes a cropped
 * image, an area, a neuter choice and the animal's details. The info step must end with result
 * code 200, and the first step must finish once that result reaches it. The newest send post on
 * the server must then carry the title, the joined location, amtp 1 and an https image. The second
 * test opens the first step directly and expects a toast when next is pressed without a title.
 */
package mc.activity.temp.send;

import static mc.activity.temp.TempCare.click;
import static mc.activity.temp.TempCare.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import mc.SocialTests;
import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.temp.TempActivity2;
import mc.activity.temp.TempActivity2Test;
import mc.activity.temp.TempCare;
import mc.dogcat.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Writing a send request (요청해요) from the hub's register panel, with photos and an area. */
@RunWith(RobolectricTestRunner.class)
public class TempSendWriteTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void writesADogSendRequestWithPhotosAndArea() throws Exception {
        Account.login();
        Account.grantPhotoPermissions();
        TempActivity2 hub = TempActivity2Test.open();
        click(hub, R.id.bottom_regi);
        click(hub, R.id.regiRequest);
        click(hub, R.id.regiDog);
        Dialog consent = SocialTests.dialogWith(R.id.accessCheck);
        ((CheckBox) consent.findViewById(R.id.accessCheck)).setChecked(true);
        SocialTests.click(consent.findViewById(R.id.ok));

        TempSendWriteActivity write = TempCare.next(hub, TempSendWriteActivity.class);
        String title = SocialTests.nick("산책 좋아하는 콩이 ");
        type(write, R.id.editTitle, title);
        click(write, R.id.camera);
        TempCare.pick(write, "a", "b");
        click(write, R.id.next);

        TempSendInfoWriteActivity info = TempCare.next(write, TempSendInfoWriteActivity.class);
        click(info, R.id.image);
        TempCare.pick(info, "rp");
        TempCare.crop(info);
        click(info, R.id.area);
        // The area picker is answered by hand with request code 500; the server later reports
        // "서울시" and "마포구" joined with a space.
        TempCare.answer(info, 500, new Intent().putExtra("sido", "서울시").putExtra("gugun", "마포구"));
        click(info, R.id.neuter);
        // The neuter choice is made by tapping the first row of the dialog's list.
        SocialTests.tapRow(SocialTests.dialogWith(R.id.listView).findViewById(R.id.listView), 0);
        // The amount typed here is what the server later reports as amtp 1.
        type(info, R.id.amount, "1");
        type(info, R.id.name, "콩이");
        type(info, R.id.age, "2살");
        type(info, R.id.weight, "3kg");
        type(info, R.id.feature, "사람을 좋아해요");
        type(info, R.id.vac, "건강해요");
        type(info, R.id.vacHistory, "있어요");
        click(info, R.id.next);
        Account.until(info::isFinishing);
        // Result code 200 from the info step is what the first step is expected to react to by
        // finishing.
        assertEquals(200, shadowOf(info).getResultCode());
        TempCare.back(write, info);
        assertTrue(write.isFinishing());

        // Reading the first entry of a list with limit 1 assumes this test's post is the newest
        // send post.
        JSONObject post = Account.post("/temp/getSendList", "limit", 1).getJSONArray("list").getJSONObject(0);
        assertEquals(title, post.getString("title"));
        assertEquals("서울시 마포구", post.getString("location"));
        assertEquals(1, post.getInt("amtp"));
        assertTrue(post.getString("image").startsWith("https://"));
    }

    /** The first step needs a title before it goes on. */
    @Test
    public void anEmptyTitleIsTold() throws Exception {
        // Type 1 and detail 0 are passed as extras so the screen can be built without going
        // through the hub.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempSendWriteActivity.class).putExtra("type", 1).putExtra("detail", 0);
        TempSendWriteActivity write = Robolectric.buildActivity(TempSendWriteActivity.class, intent).setup().get();
        click(write, R.id.next);
        // With no title typed, only the toast is checked after next is pressed.
        assertEquals("제목을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
    }
}
