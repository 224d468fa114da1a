package mc.chat;

import static mc.SocialTests.*;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test chat on the firebase-database stand-in: what the cat side writes both sides show. */
@RunWith(RobolectricTestRunner.class)
public class TestChatTest {
    @Rule public final StubServerRule server = new StubServerRule();

    private static boolean shows(TestChatActivity side, String line) {
        ListView list = side.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (line.equals(list.getAdapter().getItem(i))) return true;
        return false;
    }

    @Test
    public void messageOfOneSideReachesBoth() throws Exception {
        TestChatActivity cat = Robolectric.buildActivity(TestChatActivity.class, new Intent().putExtra("type", 0)).setup().get();
        TestChatActivity dog = Robolectric.buildActivity(TestChatActivity.class, new Intent().putExtra("type", 1)).setup().get();
        String text = nick("야옹 ");
        ((EditText) cat.findViewById(R.id.msg)).setText(text);
        click(cat.findViewById(R.id.send));
        waitFor(() -> shows(cat, "cat: " + text) && shows(dog, "cat: " + text));
    }
}
