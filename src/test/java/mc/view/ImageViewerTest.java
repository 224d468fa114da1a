/*
 * Opens FitScaleImageView through Account.open with the extras its callers pass. Each test checks
 * what the viewer shows, which result it sets and whether it finishes.
 */
package mc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The picture viewer as the chat and report screens open it. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
    @Rule public final StubServerRule app = new StubServerRule(); // a fresh app's click guard
    private static final String IMAGE = "https://server.example:40398/files/0";

    @Test
    public void anAttachedPictureIsShownWithItsClearButtonWhichAnswersItsPosition() throws Exception {
        // type 1 makes the bottom bar with the clear button visible, and pos 2 is the value
        // expected back.
        FitScaleImageView fit = Account.open(FitScaleImageView.class, new Intent().putExtra("image", IMAGE).putExtra("type", 1).putExtra("pos", 2));
        assertEquals(View.VISIBLE, fit.findViewById(R.id.bottomLayout).getVisibility());
        fit.findViewById(R.id.clearLayoutButton).performClick();
        // The clear button sets result code 500 with pos still 2 and then finishes.
        assertEquals(500, shadowOf(fit).getResultCode());
        assertEquals(2, shadowOf(fit).getResultIntent().getIntExtra("pos", 0));
        assertTrue(fit.isFinishing());
    }

    @Test
    public void aMissingPictureIsToldAndTheViewerCloses() throws Exception {
        // The image extra is the four-letter text null, not a null value, and the viewer treats it
        // as a missing picture.
        FitScaleImageView fit = Account.open(FitScaleImageView.class, new Intent().putExtra("image", "null"));
        assertEquals("이미지를 불러오지 못했습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(fit.isFinishing());
    }
}
