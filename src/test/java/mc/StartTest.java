/*
 * Runs Start.launch without printing, then follows one path through the app it reaches. A report
 * posted straight to the server must show as a marker on the lost-report map, which is opened from
 * the hub's full menu.
 */
package mc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.loopj.android.http.RequestParams;

import mc.activity.Account;
import mc.activity.MainMenuActivity2;
import mc.activity.lost.LostMapActivity;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The program as the README starts it: Start.launch on Start's host. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceGeocoder.class)
public class StartTest {
    @Rule public final StubServerRule server = new StubServerRule();
    @Rule public final PlayServicesMaps maps = new PlayServicesMaps();

    /** From the hub it reaches, 전체 메뉴 › 실종/목격 opens the map, which marks the area's reports. */
    @Test
    public void theHubsLostMapMarksTheAreasReports() throws Exception {
        // launch returns the top screen, and the cast fails the test unless the program ended on
        // the hub.
        MainMenuActivity2 hub = (MainMenuActivity2) Start.launch(false);
        // Posted as a newly signed-up member whose token is passed directly, so the app's own
        // login stays as launch left it.
        Account.post("/losts/regi", new RequestParams("tp", 1, "amtp", 0, "race", 1, "gender", 0, "area", "서울시 강남구 역삼동",
                "lat", 37.4977, "lng", 127.0273), Account.signUp().token);
        hub.findViewById(R.id.bottom_menu).performClick();
        // Running what is due lets the menu open and its list lay out, so the holder at position
        // 13 exists before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) hub.findViewById(R.id.listRV)).findViewHolderForAdapterPosition(13).itemView.performClick();
        // Robolectric only records the start, so the recorded intent is waited for and then built
        // into a real LostMapActivity.
        Account.open(LostMapActivity.class, Account.started(hub));
        // Compares exactly with the posted coordinates; the wait ends once any marker has them.
        Account.until(() -> maps.markers().stream().anyMatch(m -> m.getPosition().equals(new LatLng(37.4977, 127.0273))));
    }
}
