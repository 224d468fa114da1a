/*
 * Helpers that drive the social screens from a test the way a person would. They wait through
 * Account.until for dialogs and list rows that arrive from the server, tap views and then drain
 * the main looper, lay a RecyclerView out so its rows exist, and check which activity a screen
 * started. The waiting helpers run the main looper themselves, so they must be called from the
 * test thread.
 */
package mc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mc.activity.Account;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the social screens' tests (members, posts and waits are Account's): unique names, dialogs, taps and rows as a person reaches them. */
public final class SocialTests {
    /**
     * A name unlikely to repeat among tests sharing one server: the prefix plus the last eight
     * decimal digits of the nanosecond clock. For example, prefix cat with a clock ending
     * 1234567890 gives cat34567890.
     */
    public static String nick(String prefix) {
        return prefix + System.nanoTime() % 100000000L;
    }

    /**
     * Polls until a showing dialog holds a view with this id, then returns that dialog. If several
     * match, the last one listed wins. It times out through Account.until.
     */
    public static Dialog dialogWith(int id) throws InterruptedException {
        // A one-element array, because the lambda may change an element of a captured array but
        // cannot assign a local.
        Dialog[] found = new Dialog[1];
        Account.until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Taps a view and runs the main looper: Butterknife's debouncing listener blocks every later
     * click until its re-enable task, posted on the main looper, has run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the list has an adapter with at least one row. An answer with no rows never
     * satisfies this and ends in the timeout.
     */
    public static RecyclerView loaded(RecyclerView list) throws InterruptedException {
        Account.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Lays the list out (as a frame would) and returns the row at position. */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only in a layout pass, so a fixed 1080 by 4000 pixel
        // box is measured and laid out first. A position whose row falls outside that box has no
        // holder, and the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /**
     * The found view is cast to TextView, so an id missing from root, or naming a view without
     * text, throws instead of giving empty text.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen from started last, checked to be of the class. */
    public static Intent started(Activity from, Class<?> screen) {
        // Takes the next intent from the activity's queue of started ones, so each call consumes
        // one. It does not wait, unlike Account.started, and asserts the intent's component is the
        // expected class.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
