package mc.activity.temp.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

/** Writing a send request (요청해요) from the hub's register panel, with photos and an area. */
@RunWith(RobolectricTestRunner.class)
public class TempSendWriteTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void writesADogSendRequestWithPhotosAndArea() throws Exception {
        TempCare.login();
        TempActivity2 hub = Robolectric.buildActivity(TempActivity2.class, new Intent(RuntimeEnvironment.getApplication(), TempActivity2.class)).setup().get();
        TempCare.click(hub, R.id.bottom_regi);
        TempCare.click(hub, R.id.regiRequest);
        TempCare.click(hub, R.id.regiDog);
        TempCare.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.accessCheck) != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        ((CheckBox) consent.findViewById(R.id.accessCheck)).setChecked(true);
        TempCare.click(consent.findViewById(R.id.ok));

        TempSendWriteActivity write = TempCare.next(hub, TempSendWriteActivity.class);
        assertEquals(1, write.getIntent().getIntExtra("type", -1));
        String title = "산책 좋아하는 콩이 " + System.nanoTime();
        ((TextView) write.findViewById(R.id.editTitle)).setText(title);
        TempCare.click(write, R.id.camera);
        TempCare.pick(write, "a", "b");
        TempCare.click(write, R.id.next);

        TempSendInfoWriteActivity info = TempCare.next(write, TempSendInfoWriteActivity.class);
        TempCare.click(info, R.id.image);
        TempCare.pick(info, "rp");
        TempCare.crop(info);
        TempCare.click(info, R.id.area);
        TempCare.answer(info, 500, new Intent().putExtra("sido", "서울시").putExtra("gugun", "마포구"));
        TempCare.click(info, R.id.neuter);
        RecyclerView neuter = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        neuter.measure(0, 0);
        neuter.layout(0, 0, 1000, 1000);
        TempCare.click(neuter.getChildAt(0));
        type(info, R.id.amount, "1");
        type(info, R.id.name, "콩이");
        type(info, R.id.age, "2살");
        type(info, R.id.weight, "3kg");
        type(info, R.id.feature, "사람을 좋아해요");
        type(info, R.id.vac, "건강해요");
        type(info, R.id.vacHistory, "있어요");
        TempCare.click(info, R.id.next);
        TempCare.until(info::isFinishing);
        assertEquals(200, shadowOf(info).getResultCode());
        TempCare.back(write, info);
        assertTrue(write.isFinishing());

        JSONObject post = TempCare.post("/temp/getSendList", new com.loopj.android.http.RequestParams("limit", 1), "").getJSONArray("list").getJSONObject(0);
        assertEquals(title, post.getString("title"));
        assertEquals("서울시 마포구", post.getString("location"));
        assertEquals(1, post.getInt("amtp"));
        assertTrue(post.getString("image").startsWith("https://"));
    }

    /** The form names the first field still missing and sends nothing. */
    @Test
    public void aMissingNameIsTold() throws Exception {
        TempCare.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempSendInfoWriteActivity.class).putExtra("type", 1).putExtra("title", "제목");
        TempSendInfoWriteActivity info = Robolectric.buildActivity(TempSendInfoWriteActivity.class, intent).setup().get();
        TempCare.click(info, R.id.image);
        TempCare.pick(info, "rp");
        TempCare.crop(info);
        TempCare.click(info, R.id.area);
        TempCare.answer(info, 500, new Intent().putExtra("sido", "서울시").putExtra("gugun", "마포구"));
        TempCare.click(info, R.id.neuter);
        RecyclerView neuter = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        neuter.measure(0, 0);
        neuter.layout(0, 0, 1000, 1000);
        TempCare.click(neuter.getChildAt(0));
        type(info, R.id.amount, "1");
        type(info, R.id.feature, "사람을 좋아해요");

        TempCare.click(info, R.id.next);
        assertEquals("이름을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(!info.isFinishing());
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
