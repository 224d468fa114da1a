package mc.activity.temp.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import mc.StubServerRule;
import mc.activity.temp.TempActivity2;
import mc.activity.temp.TempCare;
import mc.dogcat.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Writing a receive request (요청받아요) from the hub, with photos, an area and the animals kept. */
@RunWith(RobolectricTestRunner.class)
public class TempReceiveWriteTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void writesAReceiveRequestWithAnAnimal() throws Exception {
        TempCare.login();
        TempActivity2 hub = Robolectric.buildActivity(TempActivity2.class, new Intent(RuntimeEnvironment.getApplication(), TempActivity2.class)).setup().get();
        TempCare.click(hub, R.id.bottom_regi);
        TempCare.click(hub, R.id.regiReceive);
        TempCare.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.accessCheck) != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        ((CheckBox) consent.findViewById(R.id.accessCheck)).setChecked(true);
        TempCare.click(consent.findViewById(R.id.ok));

        TempReceiveWriteActivity write = TempCare.next(hub, TempReceiveWriteActivity.class);
        String title = "고양이 임보 가능해요 " + System.nanoTime();
        ((TextView) write.findViewById(R.id.editTitle)).setText(title);
        TempCare.click(write, R.id.camera);
        TempCare.pick(write, "a", "b");
        TempCare.click(write, R.id.next);

        TempReceiveInfoWriteActivity info = TempCare.next(write, TempReceiveInfoWriteActivity.class);
        TempCare.click(info, R.id.image);
        TempCare.pick(info, "rp");
        TempCare.crop(info);
        TempCare.click(info, R.id.area);
        TempCare.answer(info, 500, new Intent().putExtra("sido", "경기도").putExtra("gugun", "성남시"));
        ((TextView) info.findViewById(R.id.limit)).setText("2");
        TempCare.click(info, R.id.animalAddLayout);
        Dialog animal = ShadowDialog.getLatestDialog();
        TempCare.click(animal.findViewById(R.id.photoLayout));
        TempCare.pick(info, "nabi");
        TempCare.crop(info);
        ((TextView) animal.findViewById(R.id.name)).setText("나비");
        TempCare.click(animal.findViewById(R.id.ok));
        TempCare.click(info, R.id.next);
        TempCare.until(info::isFinishing);
        assertEquals(200, shadowOf(info).getResultCode());
        TempCare.back(write, info);
        assertTrue(write.isFinishing());

        JSONObject post = TempCare.post("/temp/getReceiveList", new com.loopj.android.http.RequestParams("limit", 1), "").getJSONArray("list").getJSONObject(0);
        assertEquals(title, post.getString("title"));
        assertEquals("경기도 성남시", post.getString("location"));
        assertEquals(2, post.getInt("count"));
        com.loopj.android.http.RequestParams which = new com.loopj.android.http.RequestParams("temp", post.getInt("temp"));
        JSONObject kept = TempCare.post("/temp/getReceiveInfo", which, "").getJSONArray("animal").getJSONObject(0);
        assertEquals("나비", kept.getString("nick"));
        assertTrue(kept.getString("image").startsWith("https://"));
    }
}
