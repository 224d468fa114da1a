package mc.activity.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import mc.activity.store.SignedInMember;
import mc.dogcat.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * What the listing tests share: members (SignedInMember: signed up and logged in through the
 * stand-in's member endpoints, the last one is the app's), listings registered through the
 * stand-in's own registration endpoint (the one QnsdidInfoWriteActivity posts to), and waiting
 * for the screens' answers.
 */
final class Trades {
    static final String API = "https://api.example:40398";

    /** A listing of the member, registered as QnsdidInfoWriteActivity registers it; its number. */
    static int listing(SignedInMember m, String title, int type, int race, int price) throws Exception {
        String form = "token=" + m.token + "&mb=" + m.no + "&name=" + enc("콩이") + "&age=&ageNum=3&weight=" + enc("2kg")
                + "&sex=0&race=" + race + "&vac=" + enc("1차") + "&feature=" + enc("순함") + "&other=&phone=01012345678&area="
                + enc("서울시 마포구") + "&price=" + price + "&safeDate=" + enc("15일") + "&safeMethod=" + enc("환불")
                + "&condition=" + enc("중성화 약속") + "&type=" + type + "&detail=0&title=" + enc(title) + "&neuter=0&open=1&video="
                + "&list=" + enc("[{\"no\":0,\"type\":0,\"text\":\"사람을 좋아해요\",\"sort\":1}]");
        return SignedInMember.post(API + "/td/regiTrade", form).getInt("td");
    }

    /** A POST to the stand-in as the member. */
    static org.json.JSONObject post(SignedInMember m, String path, String form) throws Exception {
        return SignedInMember.post(API + path, "token=" + m.token + "&no=" + m.no + "&" + form);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return a;
    }

    /** The screen the activity started last, opened as the program opens it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent i = null;
        for (int n = 0; n < 200 && i == null; n++) {
            i = shadowOf(from).getNextStartedActivity();
            if (i == null) pause();
        }
        if (!i.getComponent().getClassName().equals(screen.getName())) throw new AssertionError("started " + i.getComponent());
        return open(screen, i);
    }

    /** The page fragment of a pager, as the screens reach it. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(ViewPager pager, int position) {
        return (T) pager.getAdapter().instantiateItem(pager, position);
    }

    /** The list of a page, once it holds at least rows rows, laid out. */
    static RecyclerView rows(View root, int rows) throws InterruptedException {
        RecyclerView list = null;
        for (int i = 0; i < 200 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < rows); i++) {
            pause();
            list = root.findViewById(R.id.listView);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) pause();
    }

    /** The toast shown last, once one with the text shows (requests answered). */
    static String toast(String part) throws InterruptedException {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(part));
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap, then the main looper runs (Butterknife's listeners take the next tap after that). */
    static void click(View v) {
        v.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() throws InterruptedException {
        Thread.sleep(25);
        idle();
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
