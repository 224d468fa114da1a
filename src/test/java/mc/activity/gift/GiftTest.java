/*
 * Tests the gift shop screen against the stub server. row waits for the list page (0) or bought
 * page (1) fragment and one bound row. buy taps a row and the buy dialog's confirm button,
 * returning the resulting toast. The tests buy with points and read the gift code, are refused for
 * too few points and for a sold-out gift, and open each free-charge button. For one charge button
 * the advertising-ID service is answered through Robolectric's service binding so its offer wall
 * can open.
 */
package mc.activity.gift;

import static mc.RewardsTestSupport.givePoints;
import static mc.RewardsTestSupport.tap;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Parcel;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvanor.adlibrary.AppAllOfferwallActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.fragment.gift.GiftBuyFragment;
import mc.fragment.gift.GiftListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gift shop: its list, buying with points, the bought gifts, and the free-charge dialog's offer walls. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * Page 0 is GiftListFragment and any other page is GiftBuyFragment. The method waits first for
     * the fragment to be attached, then for the row at position to be bound.
     */
    static RecyclerView.ViewHolder row(GiftActivity gifts, int page, int position) throws Exception {
        Class<?> type = page == 0 ? GiftListFragment.class : GiftBuyFragment.class;
        until(() -> gifts.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        RecyclerView rv = gifts.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get()
                .getView().findViewById(R.id.listView);
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Taps gift row position and the buy dialog's 구매하기; returns the toast. */
    static String buy(GiftActivity gifts, int position) throws Exception {
        // Clears earlier toasts so the wait below cannot be met by an old message.
        ShadowToast.reset();
        row(gifts, 0, position).itemView.performClick();
        // The buy dialog is the latest dialog shown after the row click; R.id.ok is its confirm
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void giftIsBoughtWithPointsAndItsCodeShows() throws Exception {
        Account.login();
        // 500 points is enough for the first gift to be bought.
        givePoints(500);
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().get();
        // Only the start of the toast is fixed, so startsWith is used.
        assertTrue(buy(gifts, 0).startsWith("구매가 완료되었습니다."));

        // A new screen reloads the bought list from the server, which now holds the purchase.
        GiftActivity again = Robolectric.buildActivity(GiftActivity.class).setup().get();
        RecyclerView.ViewHolder bought = row(again, 1, 0);
        assertEquals("편의점 커피 교환권", ((TextView) bought.itemView.findViewById(R.id.title)).getText().toString());
        bought.itemView.performClick();
        // The code dialog appears after an asynchronous load, so the test waits until it exists,
        // has a code view and is showing.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.code) != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The code must be 880 followed by exactly ten digits, thirteen in all.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.code)).getText().toString().matches("880\\d{10}"));
    }

    /** Without enough points the server refuses; a sold-out gift is not even asked for. */
    @Test
    public void tooFewPointsAndSoldOutAreRefused() throws Exception {
        Account.login();
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().get();
        // No points were given here, so the first gift is refused.
        assertEquals("포인트가 부족합니다.", buy(gifts, 0));
        assertEquals("해당 상품은 현재 품절 상태입니다.", buy(gifts, 1));
    }

    @Test
    public void freeChargeOpensEachOfferWall() throws Exception {
        Account.login();
        // Grants the permissions the offer walls check before opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().get();
        tap(gifts.findViewById(R.id.freeCharge));
        Dialog charge = ShadowDialog.getLatestDialog();
        // One expected class per button in order; null means that click starts no activity, as for
        // the fifth button here.
        String[] opened = {"stubs.OfferwallActivity", "com.zalnomex.freecharge.OhcInitActivity", "kr.mibemex.offerwall_sdk.screens.ads.AdActivity",
                "stubs.OfferwallActivity", null, "stubs.OfferwallActivity", "stubs.OfferwallActivity"};
        int[] buttons = {R.id.charge1, R.id.charge2, R.id.charge3, R.id.charge4, R.id.charge5, R.id.charge6, R.id.charge7};
        for (int i = 0; i < buttons.length; i++) {
            charge.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(gifts).getNextStartedActivity();
            // A click that starts nothing leaves getNextStartedActivity null, which is compared as
            // null.
            assertEquals(opened[i], intent == null ? null : intent.getComponent().getClassName());
        }
        assertEquals("SDK initialization error.", ShadowToast.getTextOfLatestToast()); // AppAll: no advertising ID here
    }

    /** With Play services' advertising-ID service answering (a test stand-in binder), AppAll opens its wall (a served page) for the member. */
    @Test
    public void appAllOpensWithTheAdvertisingId() throws Exception {
        Account.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installing a package named com.android.vending makes the Play store appear present.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        // Binding to this intent reaches a Binder that answers every transaction with no exception
        // and the fixed ID string.
        Intent service = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        reply.writeNoException();
                        reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d");
                        return true;
                    }
                });
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().get();
        tap(gifts.findViewById(R.id.freeCharge));
        Dialog charge = ShadowDialog.getLatestDialog();
        // One-element array so the lambda below can store the intent it finds.
        Intent[] opened = new Intent[1];
        // The ID is fetched asynchronously, so charge5 is clicked again on each poll until a click
        // starts an activity.
        until(() -> {
            charge.findViewById(R.id.charge5).performClick();
            return (opened[0] = shadowOf(gifts).getNextStartedActivity()) != null;
        });
        assertEquals(AppAllOfferwallActivity.class.getName(), opened[0].getComponent().getClassName());
        // The wall is opened for the logged-in member's number.
        assertEquals(AppApplication.getUserNo(), opened[0].getStringExtra(AppAllOfferwallActivity.KEY_USER_ID));
        // The ID passed on is the one the binder returned.
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", opened[0].getStringExtra(AppAllOfferwallActivity.KEY_GOOGLE_ADID));
        AppAllOfferwallActivity wall = Robolectric.buildActivity(AppAllOfferwallActivity.class, opened[0]).setup().get();
        // The wall's WebView is the first child of the content view; its last loaded URL is what
        // it showed.
        String url = shadowOf((WebView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
        // Fetching that URL must return HTTP 200, so the address the wall built is actually
        // served.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }
}
