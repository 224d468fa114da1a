package mc.activity.board;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mc.activity.Account;
import mc.StubServerRule;
import mc.dogcat.AppApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * What the board tests share: a member signed up and logged in through the stand-in's member
 * endpoints and kept as LoginActivity keeps it, posts written through the stand-in's own
 * endpoint, and running the main looper until the screens have their answers.
 */
public final class Boards {
    public static final String API = "https://api.example:40398";
    public final String no, token, nick;

    private Boards(String no, String token, String nick) {
        this.no = no;
        this.token = token;
        this.nick = nick;
    }

    /** A new member, logged in; the app acts as it, with the permissions the manifest asks for. */
    public static Boards login() throws Exception {
        StubServerRule.ensureStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        String id = "b" + System.nanoTime() % 100000000L;
        RequestParams p = new RequestParams();
        p.put("a", b64(id));
        p.put("b", b64("pass1234"));
        p.put("c", b64(id + "@mail.example"));
        p.put("n", b64(id));
        p.put("mtp", 0);
        post("/members/newMember", p, "");
        p = new RequestParams();
        p.put("user_id", id);
        p.put("user_pw", "pass1234");
        JSONObject m = post("/members/newServerLogin", p, "");
        Boards member = new Boards(m.getString("id"), m.getString("token"), id);
        AppApplication.saveLogin(id, member.token, member.no, id);
        return member;
    }

    /** A post of this member, as BoastNewActivity sends one (one text block); returns its number. */
    public int write(int type, String title, String text) throws Exception {
        return write(type, title, text, null);
    }

    /** The same with a photo block first when photo is a file's path. */
    public int write(int type, String title, String text, String photo) throws Exception {
        RequestParams p = new RequestParams();
        JSONArray list = new JSONArray();
        if (photo != null) {
            list.put(new JSONObject().put("no", 0).put("type", 1).put("text", "file://" + photo).put("sort", list.length() + 1));
            p.put("1", new File(photo));
        }
        list.put(new JSONObject().put("no", 0).put("type", 0).put("text", text).put("sort", list.length() + 1));
        p.put("mb", no);
        p.put("type", type);
        p.put("title", title);
        p.put("list", list.toString());
        post("/boast/newRegi", p, token);
        p = new RequestParams();
        p.put("tp", type <= 11 ? 100 : type);
        p.put("bp", type == 102 ? 3 : 2);
        p.put("start", 0);
        p.put("limit", 1);
        return post("/boast/newGetList", p, token).getJSONArray("list").getJSONObject(0).getInt("bst");
    }

    /** Posts to the stand-in as HttpHandler does, with the token, and waits for the JSON answer. */
    public static JSONObject post(String path, RequestParams params, String token) throws Exception {
        return Account.post(path, params, token);
    }

    /** Runs the main looper (and lets the network threads answer) until done holds, 20 s at most. */
    public static void until(BooleanSupplier done) throws Exception {
        Account.until(done);
    }

    /** The view of the pager's page at position (the pager adds its pages in another order). */
    public static View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Taps a view as a person does, a moment after the last tap (Butterknife takes one per turn). */
    public static void tap(View view) {
        idle();
        view.performClick();
        idle();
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

    /** Lets the requests a screen sent come back (one second of main looper and network). */
    public static void settle() throws Exception {
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs what the main looper has due (Butterknife takes a second click only after this). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list holds at least n rows. */
    public static void rows(RecyclerView list, int n) throws Exception {
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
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

    static String b64(String s) throws Exception {
        return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
