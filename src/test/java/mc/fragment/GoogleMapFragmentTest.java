package mc.fragment;

import static org.junit.Assert.assertNotNull;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.MapView;

import mc.dogcat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map page a lost pet's detail shows: the fragment hosts its MapView and asks it for the map. */
@RunWith(RobolectricTestRunner.class)
public class GoogleMapFragmentTest {
    @Test
    public void mapPageHostsTheMap() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        frame.setId(R.id.mainLayout);
        host.setContentView(frame);
        GoogleMapFragment page = GoogleMapFragment.newInstance(host.getLayoutInflater(), 37.5665, 126.978);
        host.getSupportFragmentManager().beginTransaction().add(R.id.mainLayout, page).commitNow();
        MapView map = page.getView().findViewById(R.id.map_view);
        assertNotNull(map);
    }
}
