/*
 * Plays the random photo game against the stub server. enterPhoto posts a small PNG to the photo
 * contest so the draw has a member photo. A game screen refuses a message before a draw, then
 * draws, waits for the spin to settle, leaves a message and draws again for the prize. A second
 * screen opened afterwards shows that message and prize. The other test pulls again while the spin
 * is running and checks that it is refused.
 */
package mc.activity.game;

import static mc.SocialTests.*;
import static mc.activity.Account.settle;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.AppApplication;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The random photo game: a draw spins through ten members' contest photos and stops on one; a word
 * left on it greets the next player. Every second draw of a member (the seed's prize odds) wins the
 * prize, which is handed out once and listed to the next player.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomPhotoTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * The ten image views the spin fills, in order; each must end with a drawable.
     */
    private static final int[] SLOTS = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
            R.id.image6, R.id.image7, R.id.image8, R.id.image9, R.id.image10};

    /** Enters a photo in the photo contest, as ContestDetailActivity sends it. */
    private static void enterPhoto() throws Exception {
        // A 30 by 30 PNG in the cache directory is the entered photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cat.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RequestParams join = new RequestParams();
        join.put("contest", 1);
        join.put("nick", "나비");
        join.put("image", photo);
        // The post is sent with the logged-in member's token, and result 100 is the success code
        // checked throughout these tests.
        assertEquals(100, Account.post("https://api.example:40398/contests/join", join, AppApplication.getToken()).getInt("result"));
    }

    @Test
    public void drawnMemberPhotoTakesAMessageAndTheSecondDrawWinsThePrize() throws Exception {
        Account mom = Account.login(nick("mom"));
        enterPhoto();
        RandomPhotoActivity game = Robolectric.buildActivity(RandomPhotoActivity.class).setup().get();
        EditText msg = game.findViewById(R.id.msg);
        click(game.findViewById(R.id.send));
        // Sending before any draw is refused with this toast.
        assertEquals("사진을 뽑으신 후 메세지를 남기실 수 있습니다.", ShadowToast.getTextOfLatestToast());
        until(() -> msg.getText().length() > 0); // the last word left arrived
        click(game.findViewById(R.id.pull));
        until(msg::isEnabled); // the spin settled on a photo
        for (int slot : SLOTS) until(() -> ((ImageView) game.findViewById(slot)).getDrawable() != null); // each a member's photo
        // The message can be typed only because the settled spin enabled the field.
        msg.setText("귀여워요!");
        click(game.findViewById(R.id.send));
        until(() -> "사진에 한마디를 남겼습니다.".equals(ShadowToast.getTextOfLatestToast()));

        // The member's second draw is the one that wins.
        click(game.findViewById(R.id.pull));
        until(() -> "100 포인트 당첨! 상품이 지급되었습니다.".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh screen reloads the last message and the prize list from the server.
        RandomPhotoActivity next = Robolectric.buildActivity(RandomPhotoActivity.class).setup().get();
        EditText greeting = next.findViewById(R.id.msg);
        until(() -> greeting.getText().length() > 0);
        // The greeting joins the writer's nick and message with " : ".
        assertEquals(mom.nick + " : 귀여워요!", greeting.getText().toString());
        // Only the text up to the opening bracket is fixed, so contains is used.
        assertTrue(text(next.getWindow().getDecorView(), R.id.prizeText).contains(mom.nick + " : 100 포인트("));
    }

    @Test
    public void aSecondPullWaitsForTheSpin() throws Exception {
        Account.login(nick("dad"));
        enterPhoto();
        RandomPhotoActivity game = Robolectric.buildActivity(RandomPhotoActivity.class).setup().get();
        EditText msg = game.findViewById(R.id.msg);
        until(() -> msg.getText().length() > 0);
        click(game.findViewById(R.id.pull));
        settle(); // the draw came back and the spin is on
        // Pulling again while the spin runs is refused with a toast.
        click(game.findViewById(R.id.pull));
        assertEquals("사진이 확정되면 다시 뽑아주세요.", ShadowToast.getTextOfLatestToast());
    }
}
