package mc.fragment.temp;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import mc.SocialTests;
import mc.StubServerRule;
import mc.activity.temp.TempCare;
import mc.activity.temp.send.TempInfoSendActivity;
import mc.dogcat.R;
import mc.fragment.temp.receive.TempMyReceiveFragment;
import mc.fragment.temp.send.TempMySendFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two list pages nothing in the app hosts, opened on their own: each lists its posts. */
@RunWith(RobolectricTestRunner.class)
public class TempMyListFragmentsTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void theSendPageListsSendRequestsAndOpensOne() throws Exception {
        String title = SocialTests.nick("보낼 글 ");
        int send = TempCare.login().send(title, 0, "세종시 조치원읍");
        FragmentActivity host = host(new TempMySendFragment());
        SocialTests.click(TempCare.shown(host.findViewById(R.id.listView), title));
        assertEquals(send, SocialTests.started(host, TempInfoSendActivity.class).getIntExtra("temp", 0));
    }

    @Test
    public void theReceivePageListsReceiveRequests() throws Exception {
        String title = SocialTests.nick("받을 글 ");
        TempCare.login().receive(title, 2, "제주시 애월읍");
        TempCare.shown((RecyclerView) host(new TempMyReceiveFragment()).findViewById(R.id.listView), title);
    }

    private static FragmentActivity host(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }
}
