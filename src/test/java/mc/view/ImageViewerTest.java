package mc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import mc.activity.Account;
import mc.activity.TouchImageViewActivity;
import mc.dogcat.R;
import mc.imageScale.ImageViewTouch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The image viewers as the detail, chat and report screens open them. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
    @Before
    public void clicksEnabled() throws Exception {
        Account.clicksEnabled();
    }

    private static final String IMAGE = "https://server.example:40398/files/0";

    @Test
    public void anAttachedPictureIsShownWithItsClearButtonWhichAnswersItsPosition() {
        FitScaleImageView fit = Robolectric.buildActivity(FitScaleImageView.class,
                new Intent().putExtra("image", IMAGE).putExtra("type", 1).putExtra("pos", 2)).setup().get();
        assertEquals(View.VISIBLE, fit.findViewById(R.id.bottomLayout).getVisibility());
        fit.findViewById(R.id.clearLayoutButton).performClick();
        assertEquals(500, shadowOf(fit).getResultCode());
        assertEquals(2, shadowOf(fit).getResultIntent().getIntExtra("pos", 0));
        assertTrue(fit.isFinishing());
    }

    @Test
    public void aMissingPictureIsToldAndTheViewerCloses() {
        FitScaleImageView fit = Robolectric.buildActivity(FitScaleImageView.class, new Intent().putExtra("image", "null")).setup().get();
        assertEquals("이미지를 불러오지 못했습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(fit.isFinishing());
    }

    @Test
    public void theZoomViewerOpensThePicture() {
        TouchImageViewActivity touch = Robolectric.buildActivity(TouchImageViewActivity.class, new Intent().putExtra("image", IMAGE)).setup().get();
        assertTrue(touch.findViewById(R.id.imageView) instanceof ImageViewTouch);
        assertFalse(touch.isFinishing());
    }
}
