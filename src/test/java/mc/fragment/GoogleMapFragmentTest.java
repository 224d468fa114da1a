package mc.fragment;

import static org.junit.Assert.assertNotNull;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import mc.dogcat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map page of a lost pet's detail: it hosts its MapView and asks it for the map. */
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
        assertNotNull(page.getView().findViewById(R.id.map_view));
    }
}
