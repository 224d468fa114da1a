/*
 * Holds one map entry: an int index, the LostVO it shows, and the Marker and Circle drawn for it,
 * all in public mutable fields.
 */
package mc.activity.lost;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

import mc.fragment.lost.LostVO;

public class MapVO {
    public int index;

    public Marker marker;
    public Circle circle;
    public LostVO lost;

    public MapVO(int index, String title, LostVO lost, Marker marker, Circle circle) {
        this.index = index;
        this.lost = lost;
        this.marker = marker;
        this.circle = circle;
    }
}
