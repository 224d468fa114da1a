package mc.activity.center;

import static mc.activity.qnsdid.ListingForm.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TradeCenterActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @After
    public void settle() {
        mc.activity.qnsdid.ListingForm.idle();
    }

    /** The unreached shelter screen, started for dogs: its title and the breed picker's breeds. */
    @Test
    public void opensForDogsWithTheirBreeds() throws Exception {
        mc.activity.qnsdid.ListingForm.clicksEnabled();
        TradeCenterActivity centers = Robolectric.buildActivity(TradeCenterActivity.class, new Intent().putExtra("type", 1)).setup().get();
        assertEquals("반동라 [유기견]", ((TextView) centers.findViewById(R.id.title)).getText().toString());
        centers.findViewById(R.id.menu_search).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView breeds = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(5, breeds.getAdapter().getItemCount()); // 전체 and the dog breeds: 말티즈, 푸들, 기타, 포메라니안
    }
}
