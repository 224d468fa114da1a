package mc.activity.temp.send;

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

/** The writer modifies a send request from its detail screen's settings. */
@RunWith(RobolectricTestRunner.class)
public class TempSendModifyTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void modifiesTitleAndPriceFromTheSettings() throws Exception {
        TempCare.Member writer = TempCare.login();
        String title = "고칠 글 " + System.nanoTime();
        int send = writer.send(title, 1, "인천시 남동구");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempInfoSendActivity.class).putExtra("temp", send);
        TempInfoSendActivity info = Robolectric.buildActivity(TempInfoSendActivity.class, intent).setup().get();
        View setting = info.findViewById(R.id.setting);
        TempCare.until(() -> setting.getVisibility() == View.VISIBLE);
        TempCare.click(setting);
        TempCare.click(ShadowDialog.getLatestDialog().findViewById(R.id.modifyLayout));

        TempSendModifyActivity modify = TempCare.next(info, TempSendModifyActivity.class);
        TextView editTitle = modify.findViewById(R.id.editTitle);
        TempCare.until(() -> title.contentEquals(editTitle.getText()));
        editTitle.setText(title + " (수정)");
        TempCare.click(modify, R.id.camera);
        TempCare.pick(modify, "c", "d");
        TempCare.click(modify, R.id.next);

        TempSendModifyInfoWriteActivity form = TempCare.next(modify, TempSendModifyInfoWriteActivity.class);
        TextView name = form.findViewById(R.id.name);
        TempCare.until(() -> "콩이".contentEquals(name.getText()));
        ((TextView) form.findViewById(R.id.price)).setText("하루 5천원");
        TempCare.click(form, R.id.next);
        TempCare.until(form::isFinishing);
        TempCare.back(modify, form);
        assertTrue(modify.isFinishing());
        TempCare.back(info, modify);
        TempCare.until(() -> (title + " (수정)").contentEquals(((TextView) info.findViewById(R.id.title)).getText()));

        JSONObject post = TempCare.post("/temp/getSendInfo", new RequestParams("temp", send), "").getJSONObject("info");
        assertEquals("하루 5천원", post.getString("price"));
        assertEquals(1, post.getInt("amtp"));
    }
}
