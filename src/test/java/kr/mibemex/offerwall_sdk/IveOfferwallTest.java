/*
 * Exercises the offerwall under Robolectric. Each test opens the ad list from a plain host
 * activity with the phone-state permission granted, then waits with Account.until for asynchronous
 * loads before acting. The first test joins an ad, runs the join service for its package, and
 * polls the ad repository until the package is recorded. It then checks the point balance and the
 * member's points history. The others open the second tab's banner detail dialog and the inquiry
 * form, checking the link joining opens and that the form refuses empty content.
 */
package kr.mibemex.offerwall_sdk;

import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import kr.mibemex.offerwall_sdk.ad.AdRepository;
import kr.mibemex.offerwall_sdk.screens.ads.AdActivity;
import kr.mibemex.offerwall_sdk.screens.inquiry.InquiryActivity;
import kr.mibemex.offerwall_sdk.services.AdJoinService;
import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.SaveActivityTest;
import mc.dogcat.AppApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The IVE offerwall against the stand-in ad service: its list, joining an ad and its completion. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IveOfferwallTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** Opens the offerwall as the gift shop's free-charge dialog does, for user uid. */
    static AdActivity open(String uid) {
        // Granted before openActivity so that the permission is already held when the offerwall
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IveOfferwall.openActivity(host, new IveOfferwall.UserData(uid));
        // Robolectric records a started activity instead of running it, so AdActivity is built
        // here from the host's next started intent.
        return Robolectric.buildActivity(AdActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Opened for a member (uid its number, as the gift shop's free-charge dialog gives it): the completion is in its points history. */
    @Test
    @Config(application = AppApplication.class)
    public void listJoinAndCompletionCreditThePoints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Account member = Account.login();
        // The member number is the uid, so the offerwall's points are credited to this logged-in
        // account.
        String uid = member.no;
        AdActivity ads = open(uid);

        ListView list = ads.findViewById(R.id.list_view);
        until(() -> list.getAdapter().getCount() > 1); // the ads and the inquiry row
        // Position 0 is the first ad; the list fills asynchronously, which is why the wait above
        // comes before the click.
        list.performItemClick(null, 0, 0);
        // The click starts the ad's link later, so the test waits for a started intent before
        // taking it.
        until(() -> shadowOf(ads).peekNextStartedActivity() != null);
        Intent link = shadowOf(ads).getNextStartedActivity();
        assertEquals("market://details?id=com.example.walklog", link.getDataString());

        // Runs the join service for the ad's package with no flags and start id 1, which is what
        // leads to the package being recorded as done.
        Robolectric.buildService(AdJoinService.class, new Intent().putExtra("bundle_key_package_name", "com.example.walklog"))
                .create().startCommand(0, 1);
        AdRepository done = new AdRepository();
        // init is called on every poll so that each check reads the repository's current contents
        // instead of a snapshot from the first call.
        until(() -> {
            done.init(app);
            return done.getPackageNames().contains("com.example.walklog");
        });
        // A one-element array lets the callback lambda write the balance; -1 means no answer yet,
        // and the wait ends only once it is 30.
        final long[] point = {-1};
        IveOfferwall.getPoint(app, uid, (ok, p, msg, hash) -> point[0] = p);
        until(() -> point[0] == 30);
        // The history lines are compared exactly, the total first and then the ad's credit, so any
        // change to the reward wording or amount fails here.
        assertEquals(Arrays.asList("총 적립포인트 : 30P", "산책 기록 앱 참여 적립 30P"), SaveActivityTest.credits());
    }

    /** The second tab's CPS banner opens its one ad in the detail dialog; joining opens the ad's link. */
    @Test
    public void cpsBannerOpensItsAdAndJoinOpensTheLink() throws Exception {
        // A nanoTime-based uid keeps this user apart from the users of other tests.
        AdActivity ads = open("c" + System.nanoTime());
        TabLayout tabs = ads.findViewById(R.id.kr_mibemex_offerwall_sdk_tab_layout);
        tabs.getTabAt(1).select();
        // The pager appears only once the tab's content has loaded, so the wait needs both the
        // view and at least one page in it.
        until(() -> ads.findViewById(R.id.kr_mibemex_offerwall_sdk_banner_pager) != null
                && ((ViewPager) ads.findViewById(R.id.kr_mibemex_offerwall_sdk_banner_pager)).getChildCount() > 0);
        until(() -> ads.findViewById(R.id.kr_mibemex_offerwall_sdk_recycler_view).getHeight() > 0); // the grid below the banner
        ((ViewPager) ads.findViewById(R.id.kr_mibemex_offerwall_sdk_banner_pager)).getChildAt(0).performClick();
        // The detail is added asynchronously as a DialogFragment tagged dialog.
        until(() -> ads.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment detail = (DialogFragment) ads.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("펫 용품 쇼핑", ((TextView) detail.getView().findViewById(R.id.ad_name_text_view)).getText().toString());
        detail.getView().findViewById(R.id.ad_join_textview).performClick();
        // Joining starts an intent whose data is the ad's link, which is read from the next
        // started activity.
        assertEquals("https://market.example:40398/cps", shadowOf(ads).getNextStartedActivity().getDataString());
    }

    /** The list's last row opens the inquiry form: an empty content is refused, a filled one is sent. */
    @Test
    public void inquiryNeedsContentThenIsSent() throws Exception {
        AdActivity ads = open("q" + System.nanoTime());
        ListView list = ads.findViewById(R.id.list_view);
        until(() -> list.getAdapter().getCount() > 1);
        // The last row, after the ads, opens the inquiry form.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class, shadowOf(ads).getNextStartedActivity()).setup().get();
        // The form counts as ready once its send button is visible, so the test waits for that
        // before filling it in.
        until(() -> inquiry.findViewById(R.id.kr_mibemex_offerwall_sdk_send_button).getVisibility() == View.VISIBLE);
        ((EditText) inquiry.findViewById(R.id.kr_mibemex_offerwall_sdk_email_edit_text)).setText("me@mail.example");
        ((EditText) inquiry.findViewById(R.id.kr_mibemex_offerwall_sdk_content_edit_text)).setText("");
        inquiry.findViewById(R.id.kr_mibemex_offerwall_sdk_send_button).performClick();
        // The refusal happens on the click itself, so the empty-content alert can be checked right
        // away.
        assertEquals(inquiry.getString(R.string.kr_mibemex_offerwall_sdk_alert_empty_content), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ((EditText) inquiry.findViewById(R.id.kr_mibemex_offerwall_sdk_content_edit_text)).setText("포인트가 안 들어왔어요");
        inquiry.findViewById(R.id.kr_mibemex_offerwall_sdk_send_button).performClick();
        String sent = inquiry.getString(R.string.kr_mibemex_offerwall_sdk_inquiry_result_success);
        // The empty-content alert stays the latest dialog until the send completes, so the test
        // polls until the latest message is the success text; String.valueOf tolerates a null
        // message.
        until(() -> sent.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }
}
