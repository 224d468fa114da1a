/*
 * Drives the mall screens under Robolectric against StubServerRule's data: the shop lists, a
 * product's pages, the cart, checkout and the order list. Small static helpers read a TextView's
 * text, wait for a RecyclerView holder, find a fragment's view and turn the next started intent
 * into a built screen. The tests chain these helpers so that each screen is opened from the intent
 * the one before it started. Tests that add product rows take them out again in a finally block,
 * and every test that touches the cart or the orders calls Account.login first.
 */
package mc.activity.mall;

import static mc.RewardsTestSupport.tap;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.shop.ShopActivity;
import mc.dogcat.R;
import mc.fragment.ShopMallBigDealListFragment;
import mc.fragment.mall.NewMallDeliveryFragment;
import mc.fragment.mall.NewMallInfoFragment;
import mc.fragment.mall.NewMallReviewFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pet mall: shop lists, a product, the cart, buying and the orders, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    @Rule public final StubServerRule server = new StubServerRule();

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The supplier is asked again on each check because the list's view may not exist yet or may
     * be replaced. The holder is looked up a second time after the wait, since until only hands
     * back the outcome of the check.
     */
    static RecyclerView.ViewHolder row(java.util.function.Supplier<View> list, int position) throws Exception {
        until(() -> list.get() != null && ((RecyclerView) list.get()).findViewHolderForAdapterPosition(position) != null);
        return ((RecyclerView) list.get()).findViewHolderForAdapterPosition(position);
    }

    /**
     * Returns the view of the first attached fragment of the given type, or null when none is
     * attached yet. Callers such as the big-deal test rely on that null while the pager is still
     * filling.
     */
    static <T extends Fragment> View page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    /**
     * Asserts which class the last tap started, then builds and sets up that screen from the same
     * intent. This keeps the extras the source put in, such as the cart's order list, on the
     * screen under test.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Puts product 1 in the member's cart through the product screen. */
    static void addToCart() throws Exception {
        // Product 1 is the single-option product whose order panel leads straight to the cart
        // button. The caller must already be logged in, and the toast is awaited because the cart
        // add finishes off the tap's call.
        MallDetailActivity detail = Robolectric.buildActivity(MallDetailActivity.class, new Intent().putExtra("no", 1)).setup().get();
        until(() -> detail.findViewById(R.id.orderInitLayout).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.orderInitLayout));
        tap(detail.findViewById(R.id.cartLayout));
        until(() -> "장바구니에 추가되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shopListsDogProductsAndOpensOne() throws Exception {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView.ViewHolder first = row(() -> shop.findViewById(R.id.listView), 0);
        assertEquals("강아지 사료 2kg", text(first.itemView, R.id.title));
        first.itemView.performClick();
        Intent opened = shadowOf(shop).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("no", 0));
    }

    /** A big deal shown with its two texts but no sColor (the server leaves it out): the row shows its texts, in the deal list and in the mall list. */
    @Test
    public void aBigDealWithoutTextColoursIsListed() throws Exception {
        // The row carries sText1 and sText2 but no sColor key, which is the case under test.
        Object deal = StubServerRule.row("{\"no\": 90, \"shopType\": 1, \"cate\": 2, \"deal\": 1, \"sType\": 1, \"title\": \"무색 특가\", "
                + "\"oriPrice\": 0, \"price\": 3000, \"point\": 0, \"image\": \"\", \"sText1\": \"오늘만\", \"sText2\": \"한정\"}");
        // It goes into the same product table the shop reads, and the finally block removes it so
        // the extra product cannot outlive this test even when an assert fails.
        StubServerRule.rows("mallProduct").add(deal);
        try {
            ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
            // Position 1 is used because the added deal is the second row of the deal list. The
            // supplier yields null until that fragment is attached, which keeps row waiting.
            View row = row(() -> page(shop, ShopMallBigDealListFragment.class) == null ? null : page(shop, ShopMallBigDealListFragment.class).findViewById(R.id.listView), 1).itemView;
            assertEquals("무색 특가", text(row, R.id.title));
            assertEquals("오늘만", text(row, R.id.showText1));
            RecyclerView mall = shop.findViewById(R.id.listView); // the dog tab, where the deal comes last
            // More than one item is needed before the last index means anything. With a single
            // row, last would be 0 and would point back at the first product.
            until(() -> mall.getAdapter() != null && mall.getAdapter().getItemCount() > 1);
            int last = mall.getAdapter().getItemCount() - 1;
            // A RecyclerView only has holders for laid-out rows, so the last row is scrolled into
            // view before row looks for it.
            mall.scrollToPosition(last);
            assertEquals("한정", text(row(() -> mall, last).itemView, R.id.showText2));
        } finally {
            StubServerRule.rows("mallProduct").remove(deal);
        }
    }

    /** The product lists fail only after the shop was closed: each failure is dropped, and the app goes on. */
    @Test
    public void listsFailingAfterTheShopIsLeftAreDropped() throws Exception {
        // The block creates the shop and tears it fully down inside failsAfterLeaving, so the list
        // failure arrives with no live screen.
        Account.failsAfterLeaving("/malls/getList", () -> Robolectric.buildActivity(ShopActivity.class).setup().pause().stop().destroy());
    }

    /** Search and category filter tapped before the category list has come back: no crash, the search dialog closes. */
    @Test
    public void searchAndFilterBeforeTheCategoriesArrive() throws Exception {
        // Only create() is run, without start or resume, so the category request is still
        // unanswered when search and filter are tapped.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).create().get(); // its category request still out
        shop.findViewById(R.id.bottom_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        search.findViewById(R.id.ok).performClick();
        assertFalse(search.isShowing());
        mc.activity.qnsdid.ListingForm.clicksEnabled();
        // There is no assert after this tap; the test fails only if the filter throws with no
        // categories loaded.
        shop.findViewById(R.id.filter).performClick();
    }

    @Test
    public void productShowsInfoReviewsDeliveryAndGoesIntoTheCart() throws Exception {
        Account.login();
        MallDetailActivity detail = Robolectric.buildActivity(MallDetailActivity.class, new Intent().putExtra("no", 1)).setup().get();
        // The info page is read only after the delivery and review pages exist, since all three
        // are filled from the product's load.
        until(() -> page(detail, NewMallDeliveryFragment.class) != null && page(detail, NewMallReviewFragment.class) != null);
        assertEquals("잘 먹는 강아지 사료입니다.", text(page(detail, NewMallInfoFragment.class), R.id.content));
        assertEquals("택배 (우체국택배)", text(page(detail, NewMallDeliveryFragment.class), R.id.dvWay));
        assertEquals("콩이맘", text(row(() -> page(detail, NewMallReviewFragment.class).findViewById(R.id.listView), 0).itemView, R.id.nick));

        tap(detail.findViewById(R.id.orderInitLayout));
        // One tap on plus takes the quantity from 1 to 2. At product 1's price of 15,000, that
        // gives 2 × 15,000 = 30,000.
        tap(detail.findViewById(R.id.noOptionPluse));
        assertEquals("30,000원", text(detail, R.id.noOptionPrice));
        tap(detail.findViewById(R.id.cartLayout));
        until(() -> "장바구니에 추가되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A product with options is bought only with an option picked; the pick goes to the order screen. */
    @Test
    public void optionProductNeedsAPickedOption() throws Exception {
        Account.login();
        MallDetailActivity detail = Robolectric.buildActivity(MallDetailActivity.class, new Intent().putExtra("no", 2)).setup().get();
        until(() -> detail.findViewById(R.id.orderInitLayout).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.orderInitLayout));
        tap(detail.findViewById(R.id.buyLayout));
        // The toast is checked at once, without until, so the missing-option rule is enforced
        // before any request is made.
        assertEquals("옵션을 최소 1개이상 선택해 주세요.", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.optionStartLayout));
        // The option dialog's list is awaited, and its second row is picked.
        row(() -> detail.findViewById(R.id.optionList), 1).itemView.performClick();
        tap(detail.findViewById(R.id.buyLayout));
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, buy.getIntExtra("type", 0));
        // The picked option's options value, 12, must come through in the serialized list extra
        // unchanged.
        assertEquals(12, ((ArrayList<mc.vo.mall.OptionVO>) buy.getSerializableExtra("list")).get(0).options);
    }

    @Test
    public void cartChangesQuantityThenOrdersAndTheOrderOpens() throws Exception {
        Account.login();
        addToCart();
        MallCartActivity cart = Robolectric.buildActivity(MallCartActivity.class).setup().get();
        row(() -> cart.findViewById(R.id.listView), 0).itemView.findViewById(R.id.quantityLayout).performClick();
        // Row 2 of the quantity dialog is quantity 3, since the rows count from 1 at position 0.
        row(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView), 2).itemView.performClick(); // 3
        // The total is 3 × 15,000 + 2,500 delivery = 47,500. It is awaited because the quantity
        // change goes through the server first.
        until(() -> "47,500원".equals(text(cart, R.id.totalPrice)));
        tap(cart.findViewById(R.id.order));

        MallBuyActivity buy = next(cart, MallBuyActivity.class);
        until(() -> "47,500원".equals(text(buy, R.id.totalPrice)));
        tap(buy.findViewById(R.id.order));
        // The first order tap leaves the detail address empty, so the form refuses it on the spot.
        // Only after these four fields are filled does the order go out.
        assertEquals("상세주소를 입력해 주세요", ShadowToast.getTextOfLatestToast());
        ((TextView) buy.findViewById(R.id.detailAddress)).setText("101동 202호");
        ((TextView) buy.findViewById(R.id.name)).setText("김펫");
        ((TextView) buy.findViewById(R.id.phone)).setText("010-0000-0000");
        ((TextView) buy.findViewById(R.id.accountName)).setText("김펫");
        tap(buy.findViewById(R.id.order));
        // The confirmation dialog appears only after the order call returns, so both its check
        // button and its showing state are awaited.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.check) != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.check).performClick();

        OrderDetailActivity order = next(buy, OrderDetailActivity.class);
        until(() -> "김펫".equals(text(order, R.id.name)));
        assertEquals("47,500원", text(order, R.id.totalPrice));
        // A fresh order still awaits payment, so there is no refund layout; compare the sent order
        // below, where it becomes visible.
        assertEquals(View.GONE, order.findViewById(R.id.refundLayout).getVisibility()); // waits for payment
    }

    /** Once the shop has sent an order, the buyer confirms it from the order list and earns its points. */
    @Test
    public void sentOrderIsConfirmedFromTheOrderList() throws Exception {
        Account.login();
        // One order line: product 1, quantity 1, at 15,000 with 150 points. That 150 is the sum
        // the credits below must show.
        String o = "[{\"mp\":1,\"cp\":1,\"option\":0,\"price\":15000,\"point\":150,\"quantity\":1}]";
        // The order is posted directly rather than through the checkout screens, so the list
        // starts with one unpaid order.
        Account.post("https://mall.example:40398/malls/productBuy", "addr", "", "addrDetail", 1, "name", "a", "phone", 1, "memo", "", "an", "a",
                "use", 0, "ttPrice", 15000, "ttDPrice", 2500, "type", 0, "mp", 1, "o", o);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView.ViewHolder first = row(() -> list.findViewById(R.id.listView), 0);
        assertEquals("입금 대기", text(first.itemView, R.id.status));
        first.itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();

        // The order is marked sent before the detail screen is built from the saved intent, so the
        // screen loads the sent state and shows the refund layout and the confirm button.
        mc.RewardsTestSupport.shipLatestOrder();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        until(() -> order.findViewById(R.id.refundLayout).getVisibility() == View.VISIBLE);
        tap(order.findViewById(R.id.confirm));
        until(() -> order.findViewById(R.id.review).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("구매확정이 완료되었습니다!"));
        // With a single line worth 150P, both the total and the one confirmation entry read 150P.
        assertEquals(java.util.Arrays.asList("총 적립포인트 : 150P", "구매 확정: 강아지 사료 2kg 150P"), mc.activity.SaveActivityTest.credits());
    }
}
