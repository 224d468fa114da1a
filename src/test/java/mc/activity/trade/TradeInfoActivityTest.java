/*
 * Robolectric tests of the listing detail screen, most of them built on detail(), which logs a
 * seller in, registers one listing, logs a second member in and opens TradeInfoActivity with the
 * extras a list row passes. The tests read the detail's pager pages (0 the content, 1 the animal,
 * 2 the seller, 3 the comments), press its bottom-bar and header controls, and check toasts and
 * started intents. Two tests turn the screen with ActivityController.recreate, and one wraps a
 * page's whole lifecycle in Account.failsAfterLeaving. Every test runs under the StubServerRule
 * field.
 */
package mc.activity.trade;

import static mc.activity.Account.until;
import static mc.activity.trade.Trades.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;
import mc.fragment.trade.TradeCommentFragment;
import mc.fragment.trade.TradeSellerInfoFragment;
import mc.view.ReportDialog;
import mc.view.ShareDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A listing's detail as a list row opens it (trade, type, adver), seen by another member. */
@RunWith(RobolectricTestRunner.class)
public class TradeInfoActivityTest {
    /**
     * Declared as a JUnit rule, so it is applied around every test method of the class.
     */
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * Both are set only by detail(); tests that build their own screen leave them null, and
     * sellersListingsFailingAfterThePageIsLeftAreDropped uses a local seller instead.
     */
    private Account seller, viewer;

    /**
     * Order matters: the listing is made while the seller is logged in, and the viewer logs in
     * only afterwards, so the detail is opened by a member other than the seller.
     */
    private TradeInfoActivity detail(String title) throws Exception {
        seller = Account.login();
        int td = listing(seller, title, 100, 4, 150000);
        viewer = Account.login();
        TradeInfoActivity info = open(TradeInfoActivity.class, new Intent().putExtra("trade", td).putExtra("type", 100).putExtra("adver", 0));
        // dataLayout becoming visible marks the loaded listing; Account.idle runs before any page
        // is read.
        until(() -> info.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        Account.idle();
        return info;
    }

    @Test
    public void showsTheListingAndItsSellerAndKeepsFavoritesCommentsSharesAndReports() throws Exception {
        TradeInfoActivity info = detail("러시안블루 입양");
        assertEquals("러시안블루 입양", ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertEquals("150,000원", ((TextView) info.findViewById(R.id.mainPrice)).getText().toString());
        ViewPager pager = info.findViewById(R.id.pager);
        // Page 0 holds the listing's content rows; exactly one row is expected, with the text the
        // listing helper gave it.
        assertEquals("사람을 좋아해요", text(rows(Trades.<androidx.fragment.app.Fragment>page(pager, 0).getView(), 1), 0, R.id.text));
        TradeSellerInfoFragment sellerTab = page(pager, 2);
        // The nickname line must carry seller.id, so the seller tab shows the seller, not the
        // viewer who is logged in.
        assertEquals("닉네임 : " + seller.id, ((TextView) sellerTab.getView().findViewById(R.id.mbNick)).getText().toString());
        assertEquals("중성화 약속", ((TextView) sellerTab.getView().findViewById(R.id.condition)).getText().toString());

        click(info.findViewById(R.id.favorite_n));
        // The filled icon appearing is the sign the favorite was taken.
        until(() -> info.findViewById(R.id.favorite_p).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, info.findViewById(R.id.favorite_p).getVisibility());

        pager.setCurrentItem(3);
        ((EditText) info.findViewById(R.id.commentText)).setText("건강한가요?");
        click(info.findViewById(R.id.commentRegi));
        TradeCommentFragment comments = page(pager, 3);
        // One row, since the comment just written is the only one on a fresh listing.
        RecyclerView list = rows(comments.getView(), 1);
        assertEquals("건강한가요?", text(list, 0, R.id.title));

        click(info.findViewById(R.id.bottom_share_layout));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        click(info.findViewById(R.id.reportLayout));
        // Robolectric only records the started intent; the report screen is built from it by open
        // below.
        Intent report = shadowOf(info).getNextStartedActivity();
        assertEquals(ReportDialog.class.getName(), report.getComponent().getClassName());
        // The default of -1 tells a missing tp extra apart from the 0 the detail passes.
        assertEquals(0, report.getIntExtra("tp", -1));
        ReportDialog reporting = open(ReportDialog.class, report);
        ((EditText) reporting.findViewById(R.id.text)).setText("가격이 이상해요");
        ((android.widget.RadioButton) reporting.findViewById(R.id.hide)).setChecked(true);
        click(reporting.findViewById(R.id.ok));
        assertTrue(toast("신고가").startsWith("신고가 완료되었습니다."));
    }

    /** Turning the screen rebuilds the pages, and the animal page still shows the listing's animal. */
    @Test
    public void theAnimalPageKeepsTheListingWhenTheScreenTurns() throws Exception {
        int td = listing(Account.login(), "회전해도 보이는 분양", 100, 4, 150000);
        org.robolectric.android.controller.ActivityController<TradeInfoActivity> turned = Robolectric.buildActivity(TradeInfoActivity.class,
                new Intent().putExtra("trade", td).putExtra("type", 100).putExtra("adver", 0)).setup();
        until(() -> turned.get().findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        // recreate destroys and rebuilds the activity, so the wait for dataLayout is repeated on
        // the new instance before its animal page (index 1) is read.
        TradeInfoActivity info = turned.recreate().get();
        until(() -> info.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        Account.idle();
        View animal = Trades.<androidx.fragment.app.Fragment>page(info.findViewById(R.id.pager), 1).getView();
        assertEquals("콩이", ((TextView) animal.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void asksToAdoptOnceAndOpensTheSellersPage() throws Exception {
        TradeInfoActivity info = detail("코숏 가족 찾아요");
        click(info.findViewById(R.id.bottom_buy_layout));
        // The condition needs a showing dialog that holds accessCheck, so no earlier dialog passes
        // for the adoption consent.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.accessCheck) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The first ok, box unchecked, gives the refusal toast; checked, the second ok sends the
        // request, and a further tap on buy gives the already-applied toast.
        click(ask.findViewById(R.id.ok)); // not agreed yet
        assertEquals("위 내용을 읽으시고 동의하셔야 입양 신청이 가능합니다.", toast("동의"));
        ((CheckBox) ask.findViewById(R.id.accessCheck)).setChecked(true);
        click(ask.findViewById(R.id.ok));
        assertTrue(toast("입양 신청이 완료").startsWith("입양 신청이 완료되었습니다."));
        click(info.findViewById(R.id.bottom_buy_layout));
        assertEquals("이미 입양을 신청했습니다.", toast("이미"));

        click(info.findViewById(R.id.mainMemberDetailInfoLayout));
        TradeDetailInfoActivity page = next(info, TradeDetailInfoActivity.class);
        until(() -> ((TextView) page.findViewById(R.id.nick)).getText().length() > 0);
        assertEquals(seller.id, ((TextView) page.findViewById(R.id.nick)).getText().toString());
        // The count reads 1 because detail() registered exactly one listing for this seller.
        assertEquals("총 분양등록 횟수: 1회", ((TextView) page.findViewById(R.id.regiCount)).getText().toString());
        RecyclerView listings = rows(Trades.<androidx.fragment.app.Fragment>page(page.findViewById(R.id.pager), 0).getView(), 1);
        assertEquals("코숏 가족 찾아요", text(listings, 0, R.id.title));
    }

    /** The seller's listings fail only after the seller's page was left: the failure is dropped, and the app goes on. */
    @Test
    public void sellersListingsFailingAfterThePageIsLeftAreDropped() throws Exception {
        Account seller = Account.login();
        // The page gets the seller's nick as tm and runs from setup to destroy inside the block
        // handed to failsAfterLeaving for /td/getInfoDetailList.
        Account.failsAfterLeaving("/td/getInfoDetailList", () -> {
            Robolectric.buildActivity(TradeDetailInfoActivity.class, new Intent().putExtra("tm", seller.nick)).setup().pause().stop().destroy();
        });
    }

    /** The viewer signed in again elsewhere, so the server refuses this screen's comment. */
    @Test
    public void aRefusedCommentIsNotToldAsRegistered() throws Exception {
        TradeInfoActivity info = detail("거절된 댓글");
        // A second login with the viewer's id is the sign-in elsewhere; viewer.use() follows
        // before the comment is sent from the screen opened earlier.
        Account.loginAs(viewer.id, "pass1234");
        viewer.use();
        ((ViewPager) info.findViewById(R.id.pager)).setCurrentItem(3);
        ((EditText) info.findViewById(R.id.commentText)).setText("건강한가요?");
        click(info.findViewById(R.id.commentRegi));
        // The refusal must show the failure toast rather than a registered comment.
        assertEquals("댓글 등록 실패!\n잠시 후 다시 시도해 주세요.", toast("댓글"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        TradeInfoActivity info = detail("빈 댓글");
        click(info.findViewById(R.id.commentRegi));
        assertEquals("댓글을 입력해 주세요.", toast("댓글"));
    }
}
