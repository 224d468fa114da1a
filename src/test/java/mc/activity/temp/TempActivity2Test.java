package mc.activity.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import mc.StubServerRule;
import mc.activity.temp.receive.TempInfoReceiveActivity;
import mc.activity.temp.send.TempInfoSendActivity;
import mc.dogcat.R;
import mc.fragment.temp.receive.TempReceiveFragment;
import mc.fragment.temp.send.TempSendFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The temporary-care hub as the main menu opens it: the send and receive lists and their filters. */
@RunWith(RobolectricTestRunner.class)
public class TempActivity2Test {
    @Rule public final StubServerRule server = new StubServerRule();

    private TempActivity2 open() {
        return Robolectric.buildActivity(TempActivity2.class, new Intent(RuntimeEnvironment.getApplication(), TempActivity2.class)).setup().get();
    }

    @Test
    public void browsesSendAndReceiveRequestsAndOpensEach() throws Exception {
        TempCare.Member member = TempCare.login();
        String sendTitle = "임보 부탁해요 " + System.nanoTime(), receiveTitle = "임보 가능해요 " + System.nanoTime();
        int send = member.send(sendTitle, 1, "서울시 마포구");
        int receive = member.receive(receiveTitle, 2, "서울시 마포구");
        TempActivity2 hub = open();

        row(hub, TempSendFragment.class, sendTitle).performClick();
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(TempInfoSendActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(send, detail.getIntExtra("temp", 0));

        row(hub, TempReceiveFragment.class, receiveTitle).performClick();
        detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(TempInfoReceiveActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(receive, detail.getIntExtra("temp", 0));
    }

    /** Ticking 강아지 reloads both lists with only dog requests (and homes that take dogs). */
    @Test
    public void theDogBoxKeepsOnlyDogRequests() throws Exception {
        TempCare.Member member = TempCare.login();
        String cat = "고양이 " + System.nanoTime(), dog = "강아지 " + System.nanoTime();
        member.send(cat, 0, "부산시 해운대구");
        member.send(dog, 1, "부산시 해운대구");
        TempActivity2 hub = open();
        row(hub, TempSendFragment.class, cat);

        TempCare.click(hub, R.id.dogCheckLayout);
        TempCare.until(() -> find(list(hub, TempSendFragment.class), dog) != null && find(list(hub, TempSendFragment.class), cat) == null);
        assertNull(find(list(hub, TempSendFragment.class), cat));
    }

    static RecyclerView list(TempActivity2 hub, Class<? extends Fragment> page) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.listView);
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Waits for the row showing text in the page's list and returns it. */
    static View row(TempActivity2 hub, Class<? extends Fragment> page, String text) throws Exception {
        TempCare.until(() -> find(list(hub, page), text) != null);
        return find(list(hub, page), text);
    }

    static View find(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
