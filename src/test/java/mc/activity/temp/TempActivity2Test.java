package mc.activity.temp;

import static mc.activity.Account.until;
import static mc.activity.store.StoreMainActivityTest.keepsTheRegionStep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import mc.SocialTests;
import mc.StubServerRule;
import mc.activity.Account;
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
import org.robolectric.shadows.ShadowDialog;

/** The temporary-care hub as the main menu opens it: the send and receive lists and their filter. */
@RunWith(RobolectricTestRunner.class)
public class TempActivity2Test {
    @Rule public final StubServerRule server = new StubServerRule();

    public static TempActivity2 open() {
        return Robolectric.buildActivity(TempActivity2.class, new Intent(RuntimeEnvironment.getApplication(), TempActivity2.class)).setup().get();
    }

    @Test
    public void browsesSendAndReceiveRequestsAndOpensEach() throws Exception {
        Account member = Account.login();
        String sendTitle = SocialTests.nick("임보 부탁해요 "), receiveTitle = SocialTests.nick("임보 가능해요 ");
        int send = TempCare.send(member, sendTitle, 1, "서울시 마포구");
        int receive = TempCare.receive(member, receiveTitle, 2, "서울시 마포구");
        TempActivity2 hub = open();

        SocialTests.click(TempCare.shown(list(hub, TempSendFragment.class), sendTitle));
        assertEquals(send, SocialTests.started(hub, TempInfoSendActivity.class).getIntExtra("temp", 0));
        SocialTests.click(TempCare.shown(list(hub, TempReceiveFragment.class), receiveTitle));
        assertEquals(receive, SocialTests.started(hub, TempInfoReceiveActivity.class).getIntExtra("temp", 0));
    }

    /** Ticking 강아지 reloads both lists with only dog requests (and homes that take dogs). */
    @Test
    public void theDogBoxKeepsOnlyDogRequests() throws Exception {
        Account member = Account.login();
        String cat = SocialTests.nick("고양이 "), dog = SocialTests.nick("강아지 ");
        TempCare.send(member, cat, 0, "부산시 해운대구");
        TempCare.send(member, dog, 1, "부산시 해운대구");
        TempActivity2 hub = open();
        RecyclerView sends = list(hub, TempSendFragment.class);
        TempCare.shown(sends, cat);

        TempCare.click(hub, R.id.dogCheckLayout);
        until(() -> TempCare.row(sends, dog) != null && TempCare.row(sends, cat) == null);
        assertNull(TempCare.row(sends, cat));
    }

    /** Turning the screen rebuilds the lists: after a tick on 강아지 the boxes wait for the receive list too. */
    @Test
    public void theBoxesWaitForTheReceiveListWhenTheScreenTurns() throws Exception {
        org.robolectric.android.controller.ActivityController<TempActivity2> turned = Robolectric.buildActivity(TempActivity2.class, new Intent(RuntimeEnvironment.getApplication(), TempActivity2.class)).setup();
        Account.settle();
        TempActivity2 hub = turned.recreate().get();
        Account.settle();
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        Object served = StubServerRule.failsOnceReleased("/temp/getReceiveList", held);
        try {
            TempCare.click(hub, R.id.dogCheckLayout);
            Account.settle(); // the send list is in, the receive list is held
            assertEquals(false, hub.findViewById(R.id.dogCheck).isEnabled());
            held.countDown();
            until(() -> hub.findViewById(R.id.dogCheck).isEnabled());
        } finally {
            held.countDown();
            StubServerRule.routes().put("/temp/getReceiveList", served);
        }
    }

    /** Turning the screen rebuilds the lists: a scroll down the send list still slides the bottom bar away. */
    @Test
    public void theSendListMovesTheBottomBarWhenTheScreenTurns() throws Exception {
        Account member = Account.login();
        TempCare.send(member, SocialTests.nick("스크롤 "), 1, "서울시 마포구");
        TempCare.send(member, SocialTests.nick("스크롤 "), 1, "서울시 마포구");
        TempActivity2 hub = Robolectric.buildActivity(TempActivity2.class, new Intent(RuntimeEnvironment.getApplication(), TempActivity2.class)).setup().recreate().get();
        RecyclerView sends = list(hub, TempSendFragment.class);
        until(() -> sends.getAdapter() != null && sends.getAdapter().getItemCount() >= 2);
        sends.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        sends.layout(0, 0, 1080, 100);
        for (int i = 0; i < 5; i++) sends.scrollBy(0, 10);
        Account.settle();
        View bar = hub.findViewById(R.id.bottomPanel);
        assertEquals(bar.getHeight() + 50f, bar.getTranslationY(), 0f);
    }

    /** A region with no districts leaves the region step: the next region picked loads its districts, and is not taken as a district. */
    @Test
    public void aRegionWithoutDistrictsKeepsTheRegionStep() throws Exception {
        TempActivity2 hub = open();
        hub.findViewById(R.id.bottom_search).performClick();
        keepsTheRegionStep(ShadowDialog.getLatestDialog());
    }

    /** The hub is left while its receive list is asked for, and the list fails after: the failure is dropped, and the app goes on. */
    @Test
    public void receiveRequestsFailingAfterTheHubIsLeftAreDropped() throws Exception {
        Account.failsAfterLeaving("/temp/getReceiveList", () -> Robolectric.buildActivity(TempActivity2.class, new Intent(RuntimeEnvironment.getApplication(), TempActivity2.class)).setup().pause().stop().destroy());
    }

    public static RecyclerView list(Activity screen, Class<? extends Fragment> page) throws Exception {
        Fragment[] found = new Fragment[1];
        until(() -> (found[0] = page(((FragmentActivity) screen).getSupportFragmentManager().getFragments(), page)) != null);
        return found[0].getView().findViewById(R.id.listView);
    }

    /** The page of the kind among fragments (or their children) that has its view. */
    public static Fragment page(java.util.List<Fragment> fragments, Class<? extends Fragment> page) {
        for (Fragment f : fragments) {
            if (f.getClass() == page && f.getView() != null) return f;
            Fragment child = f.isAdded() ? page(f.getChildFragmentManager().getFragments(), page) : null;
            if (child != null) return child;
        }
        return null;
    }
}
