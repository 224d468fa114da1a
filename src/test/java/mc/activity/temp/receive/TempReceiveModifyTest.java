package mc.activity.temp.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import mc.StubServerRule;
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

/** The writer modifies a receive request from its detail screen's settings. */
@RunWith(RobolectricTestRunner.class)
public class TempReceiveModifyTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void modifiesTheLimitFromTheSettings() throws Exception {
        TempCare.Member writer = TempCare.login();
        String title = "고칠 집 " + System.nanoTime();
        int receive = writer.receive(title, 0, "울산시 남구");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempInfoReceiveActivity.class).putExtra("temp", receive);
        TempInfoReceiveActivity info = Robolectric.buildActivity(TempInfoReceiveActivity.class, intent).setup().get();
        View setting = info.findViewById(R.id.setting);
        TempCare.until(() -> setting.getVisibility() == View.VISIBLE);
        TempCare.click(setting);
        TempCare.click(ShadowDialog.getLatestDialog().findViewById(R.id.modifyLayout));

        TempReceiveModifyActivity modify = TempCare.next(info, TempReceiveModifyActivity.class);
        TempCare.until(() -> title.contentEquals(((TextView) modify.findViewById(R.id.editTitle)).getText()));
        TempCare.click(modify, R.id.next);

        TempReceiveModifyInfoWriteActivity form = TempCare.next(modify, TempReceiveModifyInfoWriteActivity.class);
        TextView area = form.findViewById(R.id.area);
        TempCare.until(() -> "울산시 남구".contentEquals(area.getText()));
        ((TextView) form.findViewById(R.id.limit)).setText("3");
        TempCare.click(form, R.id.next);
        TempCare.until(form::isFinishing);
        TempCare.back(modify, form);
        assertTrue(modify.isFinishing());
        TempCare.back(info, modify);
        TempCare.until(() -> "최대 3마리 가능".contentEquals(((TextView) info.findViewById(R.id.limit)).getText()));

        JSONObject post = TempCare.post("/temp/getReceiveInfo", new RequestParams("temp", receive), "").getJSONObject("info");
        assertEquals(3, post.getInt("count"));
        assertEquals(title, post.getString("title"));
    }
}
