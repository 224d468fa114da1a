/*
 * Walks through writing a receive request from the hub. The path runs from the register panel
 * through the access-consent dialog to a title-and-photos step. An info step follows, with a
 * cropped image, an area, a limit and one kept animal. The info step must end with result code
 * 200, and once that result reaches the first step, that step must finish too. The newest receive
 * post on the server is then read back, and its title, location, count and kept animal's name and
 * image link are checked.
 */
package mc.activity.temp.receive;

import static mc.activity.temp.TempCare.click;
import static mc.activity.temp.TempCare.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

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
import org.robolectric.RobolectricTestRunner;

/** Writing a receive request (요청받아요) from the hub, with photos, an area and the animals kept. */
@RunWith(RobolectricTestRunner.class)
public class TempReceiveWriteTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void writesAReceiveRequestWithAnAnimal() throws Exception {
        Account.login();
        Account.grantPhotoPermissions();
        TempActivity2 hub = TempActivity2Test.open();
        click(hub, R.id.bottom_regi);
        click(hub, R.id.regiReceive);
        // The consent checkbox is ticked before OK is pressed, and only after that is the write
        // screen expected to be started.
        Dialog consent = SocialTests.dialogWith(R.id.accessCheck);
        ((CheckBox) consent.findViewById(R.id.accessCheck)).setChecked(true);
        SocialTests.click(consent.findViewById(R.id.ok));

        TempReceiveWriteActivity write = TempCare.next(hub, TempReceiveWriteActivity.class);
        String title = SocialTests.nick("고양이 임보 가능해요 ");
        type(write, R.id.editTitle, title);
        click(write, R.id.camera);
        TempCare.pick(write, "a", "b");
        click(write, R.id.next);

        TempReceiveInfoWriteActivity info = TempCare.next(write, TempReceiveInfoWriteActivity.class);
        click(info, R.id.image);
        TempCare.pick(info, "rp");
        TempCare.crop(info);
        click(info, R.id.area);
        // The area picker's answer is given by hand with request code 500 and sido and gugun
        // extras; the server later reports them joined as "경기도 성남시".
        TempCare.answer(info, 500, new Intent().putExtra("sido", "경기도").putExtra("gugun", "성남시"));
        type(info, R.id.limit, "2");
        click(info, R.id.animalAddLayout);
        // The animal dialog is found by its photo layout and stays in use for the photo, the name
        // and OK.
        Dialog animal = SocialTests.dialogWith(R.id.photoLayout);
        SocialTests.click(animal.findViewById(R.id.photoLayout));
        TempCare.pick(info, "nabi");
        TempCare.crop(info);
        ((TextView) animal.findViewById(R.id.name)).setText("나비");
        SocialTests.click(animal.findViewById(R.id.ok));
        click(info, R.id.next);
        Account.until(info::isFinishing);
        assertEquals(200, shadowOf(info).getResultCode());
        TempCare.back(write, info);
        assertTrue(write.isFinishing());

        // Asking for a list with limit 1 and reading its first entry assumes this test's post is
        // the newest one on the stub server.
        JSONObject post = Account.post("/temp/getReceiveList", "limit", 1).getJSONArray("list").getJSONObject(0);
        assertEquals(title, post.getString("title"));
        assertEquals("경기도 성남시", post.getString("location"));
        assertEquals(2, post.getInt("count"));
        JSONObject kept = Account.post("/temp/getReceiveInfo", "temp", post.getInt("temp")).getJSONArray("animal").getJSONObject(0);
        assertEquals("나비", kept.getString("nick"));
        // The kept animal's picked and cropped photo is expected back as an https link.
        assertTrue(kept.getString("image").startsWith("https://"));
    }
}
