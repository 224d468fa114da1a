package mc.fragment.temp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import mc.StubServerRule;
import mc.activity.temp.TempCare;
import mc.activity.temp.send.TempInfoSendActivity;
import mc.dogcat.R;
import mc.fragment.temp.receive.TempMyReceiveFragment;
import mc.fragment.temp.send.TempMySendFragment;

import org.junit.Assert;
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
        TempCare.Member member = TempCare.login();
        String title = "보낼 글 " + System.nanoTime();
        int send = member.send(title, 0, "세종시 조치원읍");
        FragmentActivity host = host(new TempMySendFragment());
        RecyclerView list = host.findViewById(R.id.listView);
        TempCare.until(() -> TempCare.row(list, title) != null);
        TempCare.click(TempCare.row(list, title));
        Intent opened = shadowOf(host).getNextStartedActivity();
        Assert.assertEquals(TempInfoSendActivity.class.getName(), opened.getComponent().getClassName());
        Assert.assertEquals(send, opened.getIntExtra("temp", 0));
    }

    @Test
    public void theReceivePageListsReceiveRequests() throws Exception {
        TempCare.Member member = TempCare.login();
        String title = "받을 글 " + System.nanoTime();
        member.receive(title, 2, "제주시 애월읍");
        FragmentActivity host = host(new TempMyReceiveFragment());
        RecyclerView list = host.findViewById(R.id.listView);
        TempCare.until(() -> TempCare.row(list, title) != null);
    }

    private static FragmentActivity host(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }
}
