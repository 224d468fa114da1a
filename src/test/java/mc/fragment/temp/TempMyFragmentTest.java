package mc.fragment.temp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import mc.StubServerRule;
import mc.activity.temp.TempActivity2;
import mc.activity.temp.TempCare;
import mc.activity.temp.receive.TempDoingReceiveActivity;
import mc.activity.temp.send.TempDoingSendActivity;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The hub's "My" tab: the member's send and receive posts with their request counts, accepting a
 * request, and the care in progress it starts (completed or cancelled there).
 */
@RunWith(RobolectricTestRunner.class)
public class TempMyFragmentTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void acceptsARequestToMySendPostAndCompletesTheCare() throws Exception {
        TempCare.Member owner = TempCare.login();
        String title = "보름 임보 " + System.nanoTime();
        int send = owner.send(title, 1, "서울시 강서구");
        TempCare.Member home = TempCare.login();
        String homeTitle = "넓은 마당 " + System.nanoTime();
        home.request(send, home.receive(homeTitle, 1, "서울시 강서구"), 0);
        owner.use();

        TempActivity2 hub = openMy();
        RecyclerView mine = list(hub, TempMyDetailSendFragment.class);
        TempCare.until(() -> TempCare.row(mine, title) != null);
        assertEquals("요청받은\n1건", ((TextView) TempCare.row(mine, title).findViewById(R.id.receiveCount)).getText().toString());
        TempCare.click(TempCare.row(mine, title).findViewById(R.id.receiveCountLayout));
        TempCare.click(TempCare.row(dialogList(homeTitle), homeTitle).findViewById(R.id.select));
        TempCare.until(() -> TempCare.row(mine, title) != null && "진행 중\n1건".contentEquals(((TextView) TempCare.row(mine, title).findViewById(R.id.doingCount)).getText()));

        TempCare.click(TempCare.row(mine, title).findViewById(R.id.doingCountLayout));
        TempCare.click(TempCare.row(dialogList(homeTitle), homeTitle));
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(send, started.getIntExtra("temp", 0));
        TempDoingSendActivity doing = Robolectric.buildActivity(TempDoingSendActivity.class, started).setup().get();
        TempCare.until(() -> title.contentEquals(((TextView) doing.findViewById(R.id.title)).getText()));
        TempCare.click(doing, R.id.bottom_complete_layout);
        TempCare.click(ShadowDialog.getLatestDialog().findViewById(R.id.completeLayout));
        TempCare.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        TempCare.until(() -> "임보/위탁이 완료되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void acceptsARequestToMyReceivePostAndCancelsTheCare() throws Exception {
        TempCare.Member home = TempCare.login();
        String title = "고양이 환영 " + System.nanoTime();
        int receive = home.receive(title, 0, "대구시 중구");
        TempCare.Member owner = TempCare.login();
        String sendTitle = "나비 부탁 " + System.nanoTime();
        int send = owner.send(sendTitle, 0, "대구시 중구");
        owner.request(receive, send, 1);
        home.use();

        TempActivity2 hub = openMy();
        RecyclerView mine = list(hub, TempMyDetailReceiveFragment.class);
        TempCare.until(() -> TempCare.row(mine, title) != null);
        TempCare.click(TempCare.row(mine, title).findViewById(R.id.receiveCountLayout));
        TempCare.click(TempCare.row(dialogList(sendTitle), sendTitle).findViewById(R.id.select));
        TempCare.until(() -> TempCare.row(mine, title) != null && "진행 중\n1건".contentEquals(((TextView) TempCare.row(mine, title).findViewById(R.id.doingCount)).getText()));

        TempCare.click(TempCare.row(mine, title).findViewById(R.id.doingCountLayout));
        TempCare.click(TempCare.row(dialogList(sendTitle), sendTitle));
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(send, started.getIntExtra("target", 0));
        TempDoingReceiveActivity doing = Robolectric.buildActivity(TempDoingReceiveActivity.class, started).setup().get();
        TempCare.until(() -> sendTitle.contentEquals(((TextView) doing.findViewById(R.id.title)).getText()));
        TempCare.click(doing, R.id.bottom_complete_layout);
        TempCare.click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteLayout));
        TempCare.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        TempCare.until(() -> "임보/위탁이 취소되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A request the post already sent is withdrawn from the sent list. */
    @Test
    public void withdrawsASentRequest() throws Exception {
        TempCare.Member owner = TempCare.login();
        String receiveTitle = "받아줄 곳 " + System.nanoTime();
        int receive = owner.receive(receiveTitle, 2, "광주시 북구");
        TempCare.Member asker = TempCare.login();
        String title = "맡겨요 " + System.nanoTime();
        asker.request(receive, asker.send(title, 1, "광주시 북구"), 1);

        TempActivity2 hub = openMy();
        RecyclerView mine = list(hub, TempMyDetailSendFragment.class);
        TempCare.until(() -> TempCare.row(mine, title) != null);
        TempCare.click(TempCare.row(mine, title).findViewById(R.id.requestCountLayout));
        TempCare.click(TempCare.row(dialogList(receiveTitle), receiveTitle).findViewById(R.id.select));
        TempCare.until(() -> "요청을 취소했습니다.".equals(ShadowToast.getTextOfLatestToast()));
        TempCare.until(() -> TempCare.row(mine, title) != null && "요청한\n0건".contentEquals(((TextView) TempCare.row(mine, title).findViewById(R.id.requestCount)).getText()));
    }

    private static TempActivity2 openMy() {
        TempActivity2 hub = Robolectric.buildActivity(TempActivity2.class, new Intent(RuntimeEnvironment.getApplication(), TempActivity2.class)).setup().get();
        TabLayout tabs = hub.findViewById(R.id.tabs);
        tabs.getTabAt(2).view.performClick();
        return hub;
    }

    private static RecyclerView list(TempActivity2 hub, Class<? extends Fragment> page) throws Exception {
        Fragment[] found = new Fragment[1];
        TempCare.until(() -> {
            for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof TempMyFragment)) continue;
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (page.isInstance(c) && c.getView() != null) found[0] = c;
            }
            return found[0] != null;
        });
        return found[0].getView().findViewById(R.id.listView);
    }

    private static RecyclerView dialogList(String showing) throws Exception {
        TempCare.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.listView) != null && TempCare.row(d.findViewById(R.id.listView), showing) != null;
        });
        return ShadowDialog.getLatestDialog().findViewById(R.id.listView);
    }
}
