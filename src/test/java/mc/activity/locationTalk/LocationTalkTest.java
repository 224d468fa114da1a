/*
 * Tests the location talk screen against the stub server. The first test writes a type-101 post
 * for 서울시 through the API and picks 서울 from the drawer. It then checks that the post's row opens
 * BoastNewDetailActivity with its title and type, and that the write button passes the chosen
 * region to BoastNewActivity. The second test shows that the write button only toasts while no
 * region is picked.
 */
package mc.activity.locationTalk;

import static mc.SocialTests.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.loopj.android.http.RequestParams;

import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.boast.BoastNewActivity;
import mc.activity.boast.BoastNewDetailActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Location talk (the home tab's 동네톡): a region picked in the drawer, its posts (type 101) opened, writing there. */
@RunWith(RobolectricTestRunner.class)
public class LocationTalkTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void regionsPostsAreListedAndOpen() throws Exception {
        Account.login(nick("mom"));
        // nick makes the title unique, so the row opened below can be matched by it.
        String title = nick("서울 산책 모임 ");
        RequestParams write = new RequestParams(); // as BoastNewActivity sends a type-101 post
        write.put("type", 101);
        write.put("addr", "서울시");
        write.put("title", title);
        // The body is a JSON list holding one text block (type 0) at sort 1.
        write.put("list", new JSONArray().put(new JSONObject().put("type", 0).put("text", "같이 걸어요").put("sort", 1)).toString());
        assertEquals(100, Account.post("https://server.example:40398/boast/newRegi", write, AppApplication.getToken()).getInt("result"));

        LocationTalkActivity talk = Robolectric.buildActivity(LocationTalkActivity.class).setup().get();
        ((NavigationView) talk.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.seoul, 0);
        // The screen's title switches to the chosen region.
        assertEquals("서울시", text(talk.getWindow().getDecorView(), R.id.title));
        // loaded waits for the region's posts to fill the list before the first row is tapped.
        tapRow(loaded(talk.findViewById(R.id.list)), 0);
        Intent opened = started(talk, BoastNewDetailActivity.class);
        assertEquals(title, opened.getStringExtra("title"));
        assertEquals(101, opened.getIntExtra("type", 0));

        click(talk.findViewById(R.id.bottom_regi));
        // The write button starts BoastNewActivity for a result.
        Intent regi = shadowOf(talk).getNextStartedActivityForResult().intent;
        assertEquals(BoastNewActivity.class.getName(), regi.getComponent().getClassName());
        // The chosen region is passed on under addr.
        assertEquals("서울시", regi.getStringExtra("addr"));
    }

    @Test
    public void writingBeforePickingARegionIsTold() throws Exception {
        Account.login(nick("mom"));
        LocationTalkActivity talk = Robolectric.buildActivity(LocationTalkActivity.class).setup().get();
        click(talk.findViewById(R.id.bottom_regi));
        // With no region picked, the write button only shows this toast.
        assertEquals("왼쪽 위에 있는 메뉴를 통해 원하시는 지역 소모임을 선택해 주세요.", ShadowToast.getTextOfLatestToast());
    }
}
