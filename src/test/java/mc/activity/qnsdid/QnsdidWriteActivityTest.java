/*
 * Writes a dog listing through the two write screens under Robolectric with the StubServerRule
 * server, then checks it in the home list. Before each test the member logs in, photo permissions
 * are granted and Butterknife clicks are enabled. openInfoForm sets a title on the first screen
 * and picks two photos. It then follows next into the info form, which each test fills in its own
 * way. The second test leaves the name empty and checks that the form refuses to go on.
 */
package mc.activity.qnsdid;

import static mc.activity.Account.until;
import static mc.activity.qnsdid.ListingForm.chooseInLatestDialog;
import static mc.activity.qnsdid.ListingForm.crop;
import static mc.activity.qnsdid.ListingForm.photo;
import static mc.activity.qnsdid.ListingForm.pickPhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QnsdidWriteActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @After
    public void settle() {
        Account.idle();
    }

    /**
     * Runs before each test: the login, the permissions and the click setup are all needed before
     * either form is touched.
     */
    @Before
    public void signIn() throws Exception {
        Account.login();
        Account.grantPhotoPermissions();
        ListingForm.clicksEnabled();
    }

    /**
     * A dog listing as the boards start it (type 102): two photos, then the form with birth date,
     * breed, neuter, address and a cropped main photo. The new listing leads the home list.
     */
    @Test
    public void writesAListingThatTheHomeListShows() throws Exception {
        QnsdidInfoWriteActivity info = openInfoForm("말티즈 가족 찾아요");
        ((EditText) info.findViewById(R.id.name)).setText("콩이");
        // Tapping the month field opens a picker dialog, and row 3 is its fourth entry.
        info.findViewById(R.id.ageMonth).performClick();
        chooseInLatestDialog(3);
        String months = ((TextView) info.findViewById(R.id.ageMonth)).getText().toString();
        assertTrue(months.endsWith("개월"));
        ((EditText) info.findViewById(R.id.weight)).setText("2kg");
        ((EditText) info.findViewById(R.id.vac)).setText("2차 완료");
        ((EditText) info.findViewById(R.id.feature)).setText("잘 웃어요");
        ((EditText) info.findViewById(R.id.price)).setText("300000");
        info.findViewById(R.id.race).performClick();
        chooseInLatestDialog(0);
        info.findViewById(R.id.neuter).performClick();
        // Row 1 of the neuter picker is chosen; the test does not assert its value afterwards.
        chooseInLatestDialog(1);
        info.findViewById(R.id.area).performClick();
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, 500,
                new Intent().putExtra("sido", "서울시").putExtra("gugun", "마포구"));
        Account.idle();
        info.findViewById(R.id.image).performClick();
        // The main image is one picked photo that then goes through crop, so both pending requests
        // are answered in order.
        pickPhotos(info, photo(info, "rp"));
        crop(info);
        info.findViewById(R.id.next).performClick();
        // The form finishes only after its submit completes, and then returns result code 200 to
        // its caller.
        until(info::isFinishing);
        assertEquals(200, shadowOf(info).getResultCode());

        // Argument t 0 requests the home list; its dog entries lead with the newest listing, which
        // is why index 0 is the one just written.
        JSONArray dogs = Account.post("/noti/getHomeList", "t", 0).getJSONArray("animalDog");
        JSONObject newest = dogs.getJSONObject(0);
        assertEquals("말티즈 가족 찾아요", newest.getString("title"));
        assertEquals("말티즈", newest.getString("race"));
        assertEquals("서울시 마포구", newest.getString("location"));
        // The server keeps only the number, so ageNum 4, for example, is rebuilt as 4 followed by
        // the unit suffix and must equal the text chosen in the dialog.
        assertEquals(months, newest.getInt("ageNum") + "개월");
    }

    /** Nothing is sent while a required field is empty: the first missing one is named. */
    @Test
    public void anEmptyNameIsToldAndNothingIsSent() throws Exception {
        QnsdidInfoWriteActivity info = openInfoForm("이름 없는 글");
        info.findViewById(R.id.image).performClick();
        pickPhotos(info, photo(info, "rp2"));
        crop(info);
        // Everything but the name is left empty, and the name is the field the form reports first.
        info.findViewById(R.id.next).performClick();
        assertEquals("이름을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        // The form stays open, so no result goes back and nothing is registered.
        assertEquals(false, info.isFinishing());
    }

    private static QnsdidInfoWriteActivity openInfoForm(String title) throws Exception {
        // Type 102 with detail 0 is the combination the boards start; these extras decide which
        // kind of listing the form writes.
        QnsdidWriteActivity write = Robolectric.buildActivity(QnsdidWriteActivity.class,
                new Intent().putExtra("type", 102).putExtra("detail", 0)).setup().get();
        ((EditText) write.findViewById(R.id.editTitle)).setText(title);
        write.findViewById(R.id.camera).performClick();
        // Two photos go to the first screen, answering the picker request that the camera button
        // started.
        pickPhotos(write, photo(write, "p1"), photo(write, "p2"));
        write.findViewById(R.id.next).performClick();
        // getNextStartedActivity returns the info form because pickPhotos already drained the
        // picker's entry from this queue.
        Intent next = shadowOf(write).getNextStartedActivity();
        return Robolectric.buildActivity(QnsdidInfoWriteActivity.class, next).setup().get();
    }
}
