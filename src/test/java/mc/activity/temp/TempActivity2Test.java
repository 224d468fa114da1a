package mc.activity.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
        TempCare.until(() -> TempCare.row(list(hub, TempSendFragment.class), dog) != null && TempCare.row(list(hub, TempSendFragment.class), cat) == null);
        assertNull(TempCare.row(list(hub, TempSendFragment.class), cat));
    }

    static RecyclerView list(android.app.Activity hub, Class<? extends Fragment> page) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) hub).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.listView);
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Waits for the row showing text in the page's list and returns it. */
    static View row(android.app.Activity hub, Class<? extends Fragment> page, String text) throws Exception {
        TempCare.until(() -> TempCare.row(list(hub, page), text) != null);
        return TempCare.row(list(hub, page), text);
    }

    /** The screen nothing starts any more (the hub's older sibling) opens with its lists. */
    @Test
    public void theOlderTempScreenOpensWithItsLists() throws Exception {
        TempCare.Member member = TempCare.login();
        String title = "예전 화면 " + System.nanoTime();
        member.send(title, 1, "대전시 서구");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempActivity.class).putExtra("type", 1);
        TempActivity older = Robolectric.buildActivity(TempActivity.class, intent).setup().get();
        assertEquals("강아지 임보/위탁", ((android.widget.TextView) older.findViewById(R.id.title)).getText().toString());
        row(older, TempSendFragment.class, title);
    }
}
