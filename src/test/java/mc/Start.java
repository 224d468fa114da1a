package mc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of the README's start command ({@code mvn -q test -Dtest=Start}; the name keeps
 * it out of the normal test run). It starts the stand-in server and does a device's part that the
 * host lacks (Play services' map renderer, PlayServicesMaps; the geocoder, DeviceGeocoder; mock
 * locations off); Robolectric creates the Application named in the manifest; then it launches the
 * manifest's launcher activity and each screen the program starts, runs the main looper so that
 * the requests come back, and for every screen reached prints its visible views' ids and texts and
 * writes target/start/N-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceGeocoder.class)
public class Start {
    @Rule public final PlayServicesMaps maps = new PlayServicesMaps();

    @Test
    public void start() throws Exception {
        File[] old = new File("target/start").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        launch(true);
    }

    /** Runs the program until no screen has started for 15 s (60 s at most); returns the screen on top. */
    public static Activity launch(boolean show) throws Exception {
        StubServerRule.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        // Installed with the permissions its manifest asks for granted (as adb install -g does).
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Settings.Secure.putString(app.getContentResolver(), "mock_location", "0"); // mock locations off, as a device has it
        DeviceGeocoder.here = DeviceGeocoder.address("대한민국 서울특별시 강남구 역삼동 823", "서울특별시", "강남구"); // every point, as near the maps' default spot
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        int toasts = 0;
        for (long quiet = System.currentTimeMillis(), end = quiet + 60000;
                System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 15000; Thread.sleep(50)) {
            if (next != null) {
                ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
                if (target == null) {
                    System.out.println("(leaves the program: " + next + ")");
                } else {
                    ActivityController<? extends Activity> below = screens.peek();
                    if (below != null) {
                        if (show) print(below.get());
                        below.pause();
                    }
                    screens.push(Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), next).setup());
                    if (below != null) below.stop();
                }
                quiet = System.currentTimeMillis(); // the wait counts once the screen has started
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
                if (c.get().isFinishing()) {
                    boolean top = c == screens.peek();
                    screens.remove(c);
                    (top ? c.pause().stop() : c).destroy();
                    if (top && !screens.isEmpty()) screens.peek().restart().resume();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                if (show) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        Activity top = screens.isEmpty() ? null : screens.peek().get();
        if (show && top != null) print(top);
        return top;
    }

    private static int pictures = 0;

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        View window = screen.getWindow().getDecorView();
        describe(window);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                System.out.println("-- dialog");
                describe(d.getWindow().getDecorView());
            }
        }
        File png = new File("target/start/" + ++pictures + "-" + screen.getClass().getSimpleName() + ".png");
        try {
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png);
        } catch (Exception e) {
            System.out.println("(no picture: " + e + ")");
        }
    }

    /** One line per shown view that has an id of the app's or a library's, or a text. */
    private static void describe(View v) {
        if (!v.isShown()) return;
        String id = "";
        try {
            if (v.getId() != View.NO_ID && !v.getResources().getResourcePackageName(v.getId()).equals("android")) {
                id = "id/" + v.getResources().getResourceEntryName(v.getId());
            }
        } catch (RuntimeException notAResource) {
            // an id made at run time
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
        if (!id.isEmpty() || text.length() > 0) {
            System.out.println((id.isEmpty() ? v.getClass().getSimpleName() : id) + (text.length() > 0 ? "  \"" + text + "\"" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i));
        }
    }
}
