/*
 * Drives the edit flow of a receive request against the stub server. A request is created through
 * TempCare.receive, and its id opens the detail screen. The settings dialog then leads to a
 * two-step modify flow where the limit field is set to 3. Each finished screen's result is handed
 * back to its caller. The test checks both the limit text the detail screen shows and the count
 * the server reports. Every screen is reached only from the one before it, so the steps cannot be
 * reordered.
 */
package mc.activity.temp.receive;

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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The writer modifies a receive request from its detail screen's settings. */
@RunWith(RobolectricTestRunner.class)
public class TempReceiveModifyTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void modifiesTheLimit() throws Exception {
        String title = SocialTests.nick("고칠 집 ");
        // The area given here is what the modify form must later show already filled in.
        int receive = TempCare.receive(Account.login(), title, 0, "울산시 남구");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempInfoReceiveActivity.class).putExtra("temp", receive);
        TempInfoReceiveActivity info = Robolectric.buildActivity(TempInfoReceiveActivity.class, intent).setup().get();
        View setting = info.findViewById(R.id.setting);
        // The settings button is clicked only once it is visible, so the menu is opened from the
        // loaded detail screen.
        Account.until(() -> setting.getVisibility() == View.VISIBLE);
        SocialTests.click(setting);
        SocialTests.click(SocialTests.dialogWith(R.id.modifyLayout).findViewById(R.id.modifyLayout));

        TempReceiveModifyActivity modify = TempCare.next(info, TempReceiveModifyActivity.class);
        // Seeing the stored title in the edit field shows the modify screen has loaded the
        // existing post before next is pressed.
        Account.until(() -> title.equals(SocialTests.text(modify.getWindow().getDecorView(), R.id.editTitle)));
        click(modify, R.id.next);

        TempReceiveModifyInfoWriteActivity form = TempCare.next(modify, TempReceiveModifyInfoWriteActivity.class);
        Account.until(() -> "울산시 남구".equals(SocialTests.text(form.getWindow().getDecorView(), R.id.area)));
        TempCare.type(form, R.id.limit, "3");
        click(form, R.id.next);
        Account.until(form::isFinishing);
        // The form's result is passed back to the modify screen, which is expected to finish in
        // turn, as the next assertion checks.
        TempCare.back(modify, form);
        assertTrue(modify.isFinishing());
        TempCare.back(info, modify);
        Account.until(() -> "최대 3마리 가능".equals(SocialTests.text(info.getWindow().getDecorView(), R.id.limit)));
        // Reading the count back from the server shows the new limit was saved, not just
        // displayed.
        assertEquals(3, Account.post("/temp/getReceiveInfo", "temp", receive).getJSONObject("info").getInt("count"));
    }
}
