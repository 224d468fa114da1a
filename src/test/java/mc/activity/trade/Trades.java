/*
 * Registers listings over HTTP with Account.post, and opens screens, pager pages and list rows in
 * Robolectric the way the app reaches them. Each helper idles the main looper or waits through
 * Account.until, so the next step sees a settled UI. open builds an activity and idles; next
 * checks the class of the last started intent and opens it. rows waits for enough items and then
 * lays the list out so that its view holders can be read. toast waits for a matching message, and
 * click idles after each tap.
 */
package mc.activity.trade;

import static mc.activity.Account.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import mc.activity.Account;
import mc.dogcat.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * What the listing tests share (members, posts and waits are Account's): listings registered
 * through the stand-in's own registration endpoint (the one QnsdidInfoWriteActivity posts to),
 * and the screens, pages and rows as the program opens them.
 */
final class Trades {
    /** A listing of the member, registered as QnsdidInfoWriteActivity registers it; its number. */
    static int listing(Account m, String title, int type, int race, int price) throws Exception {
        // Every field but title, type, race and price is fixed. The "list" field carries one text
        // entry (type 0, sort 1), which the detail's first page shows as its first row. The
        // listing number is read from the "td" field of the answer.
        return Account.post("/td/regiTrade", Account.params("mb", m.no, "name", "콩이", "age", "", "ageNum", 3, "weight", "2kg",
                "sex", 0, "race", race, "vac", "1차", "feature", "순함", "other", "", "phone", "01012345678", "area", "서울시 마포구",
                "price", price, "safeDate", "15일", "safeMethod", "환불", "condition", "중성화 약속", "type", type, "detail", 0,
                "title", title, "neuter", 0, "open", 1, "video", "",
                "list", "[{\"no\":0,\"type\":0,\"text\":\"사람을 좋아해요\",\"sort\":1}]"), m.token).getInt("td");
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume. The idle that follows runs
        // whatever those steps posted to the main looper.
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        Account.idle();
        return a;
    }

    /** The screen the activity started last, opened as the program opens it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent i = Account.started(from);
        // If the activity started a different screen, the test fails and names the component that
        // was started.
        if (!i.getComponent().getClassName().equals(screen.getName())) throw new AssertionError("started " + i.getComponent());
        return open(screen, i);
    }

    /** The page fragment of a pager, as the screens reach it. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(ViewPager pager, int position) {
        // The fragment is reached through the adapter, so a page that has not been created yet
        // gets created. The cast is unchecked, so a wrong T fails only where the caller uses the
        // result.
        return (T) pager.getAdapter().instantiateItem(pager, position);
    }

    /** The list of a page, once it holds at least rows rows, laid out. */
    static RecyclerView rows(View root, int rows) throws InterruptedException {
        // A one-element array lets the lambda keep the list it found, because a lambda cannot
        // assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        until(() -> (list[0] = root.findViewById(R.id.listView)) != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= rows);
        // A RecyclerView binds and places its rows only during measure and layout. Without these
        // calls findViewHolderForAdapterPosition would return null. An exact 1080 by 1920 size
        // gives the rows room to be laid out.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        return list[0];
    }

    static String text(RecyclerView list, int position, int id) {
        // Works only for a position laid out inside the 1920-pixel height; a row outside it has no
        // view holder.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The toast shown last, once one with the text shows (requests answered). */
    static String toast(String part) throws InterruptedException {
        // The match is on part of the text, but the whole text is returned, so callers can compare
        // it exactly or by its prefix.
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(part));
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap, then the main looper runs (Butterknife's listeners take the next tap after that). */
    static void click(View v) {
        v.performClick();
        Account.idle();
    }
}
