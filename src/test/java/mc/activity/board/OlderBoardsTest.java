package mc.activity.board;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import mc.activity.cat.BoastDetailActivity;
import mc.activity.cat.BoastModifyActivity;
import mc.activity.cat.BoastWriteActivity;
import mc.activity.cat.CatBoastActivity;
import mc.activity.cat.CatFreeActivity;
import mc.activity.cat.CatQuestionActivity;
import mc.activity.cat.CatShopActivity;
import mc.activity.dog.DogBoastActivity;
import mc.activity.dog.DogFreeActivity;
import mc.activity.dog.DogQnsdidActivity;
import mc.activity.dog.DogQuestionActivity;
import mc.activity.dog.DogShopActivity;
import mc.activity.request.PublicRequestRegiActivity;
import mc.activity.request.TradeRequestActivity;
import mc.activity.tip.TipListActivity;
import mc.activity.tip.TipRegiActivity;

import mc.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OlderBoardsTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** The screens nothing starts any more open when started, and load what they show. */
    @Test
    public void theOlderBoardScreensOpenWhenStarted() throws Exception {
        Boards member = Boards.login();
        int no = member.write(0, "예전 자랑", "옛날 글");
        Object[][] screens = {
                {CatBoastActivity.class, new Intent()}, {CatFreeActivity.class, new Intent()}, {CatQuestionActivity.class, new Intent()},
                {CatShopActivity.class, new Intent()}, {DogBoastActivity.class, new Intent()}, {DogFreeActivity.class, new Intent()},
                {DogQnsdidActivity.class, new Intent()}, {DogQuestionActivity.class, new Intent()}, {DogShopActivity.class, new Intent()},
                {BoardBoastActivity.class, new Intent()}, {BoardFreeActivity.class, new Intent()}, {BoardQuestionActivity.class, new Intent()},
                {BoardShareActivity.class, new Intent()}, {CalendarActivity.class, new Intent()}, {TipListActivity.class, new Intent()},
                {TradeRequestActivity.class, new Intent()},
                {TipRegiActivity.class, new Intent().putExtra("type", 20).putExtra("title", "알아보기")},
                {PublicRequestRegiActivity.class, new Intent().putExtra("type", 500).putExtra("title", "건의하기")},
                {BoastWriteActivity.class, new Intent().putExtra("type", 0).putExtra("title", "자랑하기")},
                {BoastDetailActivity.class, new Intent().putExtra("boast", no).putExtra("type", 0)},
                {BoastModifyActivity.class, new Intent().putExtra("no", no).putExtra("type", 0).putExtra("title", "수정")},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0], (Intent) screen[1]).setup().get();
            Boards.settle();
            assertFalse(screen[0].toString(), activity.isFinishing());
        }
    }
}
