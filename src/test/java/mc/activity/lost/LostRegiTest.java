/*
 * Drives the lost-report form from the photo to a stored report. The steps are the picture, type,
 * animal and race, gender and feature, then the date and time dialogs accepted as they open. The
 * map spot is set by panning and the area by the address search. The stored row is then read back
 * from the server listing. A second test checks that nothing is sent without a photo.
 */
package mc.activity.lost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import mc.PlayServicesMaps;
import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LostRegiTest {
    @Rule public final StubServerRule server = new StubServerRule();
    @Rule public final PlayServicesMaps maps = new PlayServicesMaps();

    @Before
    public void grant() {
        // Runs before each test, ahead of any click on the photo button.
        Account.grantPhotoPermissions();
    }

    /** The list's 등록 button opens LostRegiActivity: a cropped photo, the choices, date, time, place and map spot; the report is stored. */
    @Test
    public void registersSeenCatWithPhoto() throws Exception {
        Account.login();
        LostRegiActivity regi = Robolectric.buildActivity(LostRegiActivity.class, new Intent()).setup().get();
        Kit.click(regi.findViewById(R.id.photoAdd));
        Kit.pickPhoto(regi);
        // After pickPhoto has answered the album and any crop screen, the image list holds the one
        // picture.
        assertEquals(1, ((RecyclerView) regi.findViewById(R.id.imageList)).getAdapter().getItemCount());

        Kit.click(regi.findViewById(R.id.typeSee));
        Kit.click(regi.findViewById(R.id.animalCat));
        Kit.click(regi.findViewById(R.id.race));
        Account.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog races = ShadowDialog.getLatestDialog();
        // Row 1 of the cat races is picked, which the form shows as 러시안블루.
        Kit.click(Kit.row(races.findViewById(R.id.listView), 1));
        assertEquals("러시안블루", ((TextView) regi.findViewById(R.id.race)).getText().toString());
        Kit.click(regi.findViewById(R.id.genderGirl));
        ((EditText) regi.findViewById(R.id.feature)).setText("회색, 파란 눈");
        Kit.click(regi.findViewById(R.id.date));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Kit.click(regi.findViewById(R.id.time));
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The spot follows the map centre, 35.859 here, which comes back as the stored lat below.
        maps.pan(new LatLng(35.859, 128.625)); // the map under the form marks the spot
        Kit.click(regi.findViewById(R.id.area));
        Kit.pickAddress(regi, "대구시", "수성구", "범어동");
        assertEquals("대구시 수성구 범어동", ((TextView) regi.findViewById(R.id.area)).getText().toString());

        Kit.click(regi.findViewById(R.id.next));
        Account.until(regi::isFinishing);
        // The form finishes only once the report is accepted, with result 200.
        assertEquals(200, shadowOf(regi).getResultCode());
        // The same one-row listing as Kit.registerLost; it reads this member's newest report.
        JSONObject mine = Account.post("https://api.example:40398/losts/list", "start", 0, "limit", 1, "tp", 3, "amtp", -1, "addr", "")
                .getJSONArray("list").getJSONObject(0);
        assertEquals("러시안블루", mine.getString("race"));
        // typeSee is stored as tp 1, the value that LostListTest shows as 목격.
        assertEquals(1, mine.getInt("tp"));
        assertEquals("대구시 수성구 범어동", mine.getString("area"));
        assertEquals(35.859, mine.getDouble("lat"), 0);
        // A non-empty image field shows that the picked photo went with the report.
        assertFalse(mine.getString("image").isEmpty());
    }

    /** Without a photo nothing is sent; the first missing item is told. */
    @Test
    public void photoIsRequired() throws Exception {
        Account.login();
        LostRegiActivity regi = Robolectric.buildActivity(LostRegiActivity.class, new Intent()).setup().get();
        // Nothing is filled in, yet the photo message is the one shown, so the photo check runs
        // first.
        Kit.click(regi.findViewById(R.id.next));
        assertEquals("사진은 최소 1장 이상 등록해 주세요.", ShadowToast.getTextOfLatestToast());
    }
}
