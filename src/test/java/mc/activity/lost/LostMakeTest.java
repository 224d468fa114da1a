/*
 * Follows a report from its detail screen into the flyer screen. The intent started by the
 * detail's make button is replayed into LostMakeActivity, and its texts are read. Its make button
 * should then write a non-empty post.jpg into Constants.appDir and announce that with a toast.
 */
package mc.activity.lost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.Constants;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LostMakeTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** The detail's 전단지 만들기 hands the report to LostMakeActivity, which fills the flyer and saves it as post.jpg. */
    @Test
    public void makesFlyerFromTheDetail() throws Exception {
        Account.login();
        int lost = Kit.registerLost("인천시 연수구 송도동", 37.38, 126.65);
        LostDetailActivity detail = Robolectric.buildActivity(LostDetailActivity.class, new Intent().putExtra("lost", lost)).setup().get();
        // The make button is clicked only after the detail has loaded, since the flyer is built
        // from the loaded report.
        Account.until(() -> detail.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        Kit.click(detail.findViewById(R.id.bottom_make));
        Intent open = shadowOf(detail).getNextStartedActivity();

        // The test builds the flyer screen from the captured intent itself, so the extras that
        // screen reads are exactly the ones the detail put in.
        LostMakeActivity make = Robolectric.buildActivity(LostMakeActivity.class, open).setup().get();
        assertEquals("인천시 연수구 송도동에서 실종", ((TextView) make.findViewById(R.id.topAddr)).getText().toString());
        assertEquals("강아지를 찾습니다.", ((TextView) make.findViewById(R.id.type)).getText().toString());
        // Combines race 1, gender 0 and age "2살" from registerLost into "말티즈 남아 / 2살".
        assertEquals("말티즈 남아 / 2살", ((TextView) make.findViewById(R.id.race)).getText().toString());
        // registerLost always sends reward "10만원", and for that the reward layout is visible.
        assertEquals(View.VISIBLE, make.findViewById(R.id.rewardLayout).getVisibility());

        File poster = new File(Constants.appDir, "post.jpg");
        // Deleting any earlier file first makes the length check prove that this click wrote it;
        // deleting a file that is absent just returns false.
        poster.delete();
        Kit.click(make.findViewById(R.id.make));
        assertTrue(poster.length() > 0);
        assertEquals("전단지가 핸드폰에 저장되었습니다.", ShadowToast.getTextOfLatestToast());
    }
}
