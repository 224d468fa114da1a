package mc.activity.game;

import static mc.SocialTests.*;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The random photo game: a draw spins through ten contest photos and stops on one; a word left on it greets the next player. */
@RunWith(RobolectricTestRunner.class)
public class RandomPhotoTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void drawnPhotoTakesAMessageTheNextPlayerSees() throws Exception {
        Account mom = Account.login(nick("mom"));
        RandomPhotoActivity game = Robolectric.buildActivity(RandomPhotoActivity.class).setup().get();
        EditText msg = game.findViewById(R.id.msg);
        click(game.findViewById(R.id.send));
        assertEquals("사진을 뽑으신 후 메세지를 남기실 수 있습니다.", ShadowToast.getTextOfLatestToast());
        until(() -> msg.getText().length() > 0); // the last word left arrived
        click(game.findViewById(R.id.pull));
        until(msg::isEnabled); // the spin settled on a photo
        msg.setText("귀여워요!");
        click(game.findViewById(R.id.send));
        until(() -> "사진에 한마디를 남겼습니다.".equals(ShadowToast.getTextOfLatestToast()));

        EditText greeting = Robolectric.buildActivity(RandomPhotoActivity.class).setup().get().findViewById(R.id.msg);
        until(() -> greeting.getText().length() > 0);
        assertEquals(mom.nick + " : 귀여워요!", greeting.getText().toString());
    }
}
