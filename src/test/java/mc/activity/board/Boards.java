package mc.activity.board;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;

import mc.activity.Account;
import mc.dogcat.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * What the board tests share (members, posts and waits are Account's): posts written through the
 * stand-in's own endpoint, pages, rows and taps as a person reaches them.
 */
public final class Boards {
    /** A post of the member, as BoastNewActivity sends one (one text block); returns its number. */
    public static int write(Account member, int type, String title, String text) throws Exception {
        return write(member, type, title, text, null);
    }

    /** The same with a photo block first when photo is a file's path. */
    public static int write(Account member, int type, String title, String text, String photo) throws Exception {
        RequestParams p = new RequestParams();
        JSONArray list = new JSONArray();
        if (photo != null) {
            list.put(new JSONObject().put("no", 0).put("type", 1).put("text", "file://" + photo).put("sort", list.length() + 1));
            p.put("1", new File(photo));
        }
        list.put(new JSONObject().put("no", 0).put("type", 0).put("text", text).put("sort", list.length() + 1));
        p.put("mb", member.no);
        p.put("type", type);
        p.put("title", title);
        p.put("list", list.toString());
        Account.post("/boast/newRegi", p, member.token);
        p = new RequestParams();
        p.put("tp", type <= 11 ? 100 : type);
        p.put("bp", type == 102 ? 3 : 2);
        p.put("start", 0);
        p.put("limit", 1);
        return Account.post("/boast/newGetList", p, member.token).getJSONArray("list").getJSONObject(0).getInt("bst");
    }

    /** The view of the pager's page at position (the pager adds its pages in another order). */
    public static View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Taps a view as a person does, a moment after the last tap (Butterknife takes one per turn). */
    public static void tap(View view) {
        Account.idle();
        view.performClick();
        Account.idle();
    }

    /** The first view under root with this id and class (a list's cells may reuse the id). */
    public static <T extends View> T find(View root, int id, Class<T> type) {
        if (root.getId() == id && type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), id, type);
            if (found != null) return found;
        }
        return null;
    }

    /** A screen as a test opens it. */
    public interface Opens { FragmentActivity open() throws Exception; }

    /**
     * Opens the board while the stand-in holds path's answers, searches keyword through the search
     * dialog that the view search opens, then lets the answers go; returns the pager's page list
     * once it has rows and the answers have settled.
     */
    public static RecyclerView searchedWhileLoading(String path, Opens board, int search, int page, String keyword) throws Exception {
        java.util.concurrent.CountDownLatch searched = new java.util.concurrent.CountDownLatch(1);
        Object route = mc.StubServerRule.heldUntilReleased(path, searched);
        try {
            FragmentActivity screen = board.open();
            tap(screen.findViewById(search));
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((android.widget.TextView) dialog.findViewById(R.id.keyword)).setText(keyword);
            dialog.findViewById(R.id.ok).performClick();
            searched.countDown();
            RecyclerView list = page(screen.findViewById(R.id.pager), page).findViewById(R.id.listView);
            rows(list, 1);
            Account.settle();
            return list;
        } finally {
            searched.countDown();
            mc.StubServerRule.routes().put(path, route);
        }
    }

    /** Waits until the list holds at least n rows. */
    public static void rows(RecyclerView list, int n) throws Exception {
        Account.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
    }

    /**
     * Makes the view of the pager's page 0 again for the same page, as a pager that keeps its pages
     * does; checks that the new list shows as many rows as the old one, and returns it.
     */
    public static RecyclerView listMadeAgain(FragmentActivity board) throws Exception {
        ViewPager pager = board.findViewById(R.id.pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        rows(page.getView().findViewById(R.id.listView), 1);
        int shown = ((RecyclerView) page.getView().findViewById(R.id.listView)).getAdapter().getItemCount();
        board.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        board.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        RecyclerView again = page.getView().findViewById(R.id.listView);
        rows(again, 1);
        Account.settle();
        assertEquals(shown, again.getAdapter().getItemCount());
        return again;
    }

    /** A photo on the device, as the album picker hands it out. */
    public static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The row at position as the list shows it (bound on a new holder if not laid out). */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
            list.getAdapter().bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /** Taps the row at position as a person does (the holder's view, bound if not laid out). */
    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }
}
