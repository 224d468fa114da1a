/*
 * Checks that a registered listing can be changed through its two modify screens under Robolectric
 * with the StubServerRule server. register posts a listing directly with the writer's token and
 * returns its td number. The test opens the first modify screen with that td, checks that the
 * title loads and follows next to the info screen, which gets the same td. It renames the animal
 * there and finally reads the profile back from the server to confirm the change.
 */
package mc.activity.qnsdid;

import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QnsdidModifyActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * Account.idle runs after every test, whether it passed or failed.
     */
    @After
    public void settle() {
        Account.idle();
    }

    /** The writer opens a listing's modify screens (as the detail screens start them) and changes its name. */
    @Test
    public void changesARegisteredListing() throws Exception {
        Account me = Account.login();
        // Clicks are re-enabled before the first performClick, since the modify screens' next
        // buttons go through Butterknife's debouncing.
        ListingForm.clicksEnabled();
        int td = register(me, "푸들 분양");

        QnsdidModifyActivity modify = Robolectric.buildActivity(QnsdidModifyActivity.class, new Intent().putExtra("td", td)).setup().get();
        // The title arrives after the screen is set up, so the test waits for it to be non-empty
        // before comparing it with the registered title.
        until(() -> ((TextView) modify.findViewById(R.id.editTitle)).getText().length() > 0);
        assertEquals("푸들 분양", ((TextView) modify.findViewById(R.id.editTitle)).getText().toString());
        modify.findViewById(R.id.next).performClick();
        Intent next = shadowOf(modify).getNextStartedActivity();
        // The info screen must receive the same td; a missing extra would read as the default 0
        // and fail the assertion.
        assertEquals(td, next.getIntExtra("td", 0));

        QnsdidModifyInfoWriteActivity info = Robolectric.buildActivity(QnsdidModifyInfoWriteActivity.class, next).setup().get();
        until(() -> ((EditText) info.findViewById(R.id.name)).getText().length() > 0);
        // The name comes from the listing registered in register, so the loaded value matches the
        // name posted there.
        assertEquals("몽이", ((EditText) info.findViewById(R.id.name)).getText().toString());
        ((EditText) info.findViewById(R.id.name)).setText("뭉치");
        info.findViewById(R.id.next).performClick();
        until(info::isFinishing);
        // The info screen finishes and shows the change toast once the server has taken the new
        // name.
        assertEquals("정보가 변경되었습니다.", ShadowToast.getTextOfLatestToast());

        JSONObject profile = Account.post("/td/getProfileInfo", "td", td).getJSONObject("info");
        assertEquals("뭉치", profile.getString("name"));
        // Only the name was edited, so the breed name for race 2 stays as registered.
        assertEquals("푸들", profile.getString("raceName"));
    }

    /** A listing registered through the stand-in as the write form sends it (breed 2, 푸들; two photos). */
    static int register(Account me, String title) throws Exception {
        // The listing body is an ordered list of blocks: type 0 carries text and type 1 an image
        // address, with sort 1 to 3 giving their order.
        JSONArray list = new JSONArray()
                .put(new JSONObject().put("no", 0).put("type", 0).put("text", "사랑스러운 아이").put("sort", 1))
                .put(new JSONObject().put("no", 0).put("type", 1).put("text", "https://server.example:40398/files/0").put("sort", 2))
                .put(new JSONObject().put("no", 0).put("type", 1).put("text", "https://server.example:40398/files/1").put("sort", 3));
        // Params alternate key and value; type 102 with detail 0 matches what the write test's
        // form starts with, and the server's reply carries the new listing's td.
        return Account.post("/td/regiTrade", Account.params("mb", me.no, "name", "몽이", "age", "", "ageNum", 4, "weight", "2kg", "sex", 0,
                "race", 2, "vac", "1차", "feature", "활발", "other", "", "phone", "", "area", "서울시 마포구", "price", 0, "safeDate", "",
                "safeMethod", "", "condition", "", "type", 102, "detail", 0, "title", title, "neuter", 1, "open", 0, "video", "",
                "list", list), me.token).getInt("td");
    }
}
