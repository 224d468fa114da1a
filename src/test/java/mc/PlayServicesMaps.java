// Test stand-in for Google Play services' map renderer, which Robolectric does not have: the maps
// library asks Play services for its map creator, and this rule puts a creator in its place, so
// that MapView, MapFragment and SupportMapFragment get a plain view and hand the app a map through
// onMapReady. The map keeps what the app puts on it (markers, circles, listeners, the camera) and
// calls the app back as the renderer does: onMapReady, after each camera move its move started,
// move, change and idle listeners, and a marker tap when the test taps. Everything else answers
// with defaults.
// Use: @Rule public final PlayServicesMaps maps = new PlayServicesMaps();
package mc;

import android.content.Context;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzbz;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * As a JUnit rule, before installs a proxy as the maps library's static creator and after clears
 * it, so all map state lives in this rule instance and starts fresh for each test.
 */
public final class PlayServicesMaps extends ExternalResource {
    /**
     * Proxies returned by addMarker, each holding the app's MarkerOptions as its state; remove and
     * clear take them out.
     */
    private final List<Object> markers = new ArrayList<>();
    private final List<Object> circles = new ArrayList<>();
    /**
     * Listener objects keyed by the delegate setter name that set them, such as
     * setOnCameraIdleListener; setting a listener again replaces the earlier one.
     */
    private final Map<String, Object> listeners = new HashMap<>();
    /**
     * Starts at 0,0 with zoom 0; moveCamera, animateCamera and pan replace it, and
     * getCameraPosition returns it.
     */
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);

    @Override
    protected void before() throws Exception {
        // part makes a stateless proxy of the creator field's interface, and every object the
        // library later asks for descends from it.
        creator().set(null, part(creator().getType(), null));
    }

    /** The maps library's creator is static in the sandbox: later tests find Play services absent again. */
    @Override
    protected void after() {
        try {
            creator().set(null, null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The options (title, position) of the markers on the map, in the order they were added. */
    public List<MarkerOptions> markers() {
        List<MarkerOptions> options = new ArrayList<>();
        // Each marker's state is the options object the app passed to addMarker, which the
        // marker's setters also update, so a later setPosition shows here.
        for (Object marker : markers) options.add((MarkerOptions) state(marker));
        return options;
    }

    public int circles() {
        return circles.size();
    }

    public CameraPosition camera() {
        return camera;
    }

    /** A tap on the marker with this title: the app's marker click listener gets that marker. */
    public void tapMarker(String title) throws Exception {
        // Iterates over a copy because the click listener may add or remove markers; every marker
        // with the title is tapped, and nothing happens if no click listener is set.
        for (Object marker : new ArrayList<>(markers)) {
            if (title.equals(((MarkerOptions) state(marker)).getTitle())) call(listeners.get("setOnMarkerClickListener"), marker);
        }
        // Runs whatever the listener posted to the main looper before returning.
        ShadowLooper.idleMainLooper();
    }

    /** The person drags the map to target: the camera moves and the app hears of it. */
    public void pan(LatLng target) throws Exception {
        // Only the target changes; the current zoom is kept.
        camera = CameraPosition.fromLatLngZoom(target, camera.zoom);
        moveListeners(camera, GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
        ShadowLooper.idleMainLooper();
    }

    /** The listeners of a camera move, in the renderer's order: move started (reason), move, change, idle. */
    private void moveListeners(CameraPosition to, int reason) throws Exception {
        // Each tell does nothing when that listener was never set.
        tell("setOnCameraMoveStartedListener", reason);
        tell("setOnCameraMoveListener");
        tell("setOnCameraChangeListener", to);
        tell("setOnCameraIdleListener");
    }

    /** Calls the listener the app gave setter through the one method of its interface. */
    private void tell(String setter, Object... args) throws Exception {
        Object listener = listeners.get(setter);
        if (listener == null) return;
        // The listener's interface is the first parameter type of the delegate method named
        // setter, and its first declared method is called with args, so the interface must declare
        // exactly one method taking those arguments.
        for (Method set : IGoogleMapDelegate.class.getMethods()) {
            if (set.getName().equals(setter)) {
                try {
                    set.getParameterTypes()[0].getDeclaredMethods()[0].invoke(listener, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the app's own exception so a failing listener fails the test with
                    // its real cause.
                    throw (Exception) e.getCause();
                }
                return;
            }
        }
    }

    private static Field creator() {
        // The creator is found by type instead of by name: it is the first field of zzbz whose
        // type is a binder interface.
        for (Field f : zzbz.class.getDeclaredFields()) {
            if (IInterface.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                return f;
            }
        }
        throw new IllegalStateException("no map creator in the maps library");
    }

    private Object part(Class<?> type, Object state) {
        // Every renderer object is a dynamic proxy over its interface, and all of its calls go to
        // a new Part holding state.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new Part(state));
    }

    private static Object state(Object part) {
        // Works only on proxies made by part; any other object fails the cast.
        return ((Part) Proxy.getInvocationHandler(part)).state;
    }

    /** Calls the one method of an app-side callback that takes arg (as the renderer's binder call would). */
    private static void call(Object callback, Object arg) throws Exception {
        // A missing callback is ignored, as with a tap when no click listener is set.
        if (callback == null) return;
        for (Method m : callback.getClass().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            // Picks the first public one-parameter method whose parameter accepts arg, skipping
            // Object parameters so that equals is never chosen; if none fits, nothing is called.
            if (p.length == 1 && p[0] != Object.class && p[0].isInstance(arg)) {
                m.setAccessible(true);
                try {
                    m.invoke(callback, arg);
                } catch (InvocationTargetException e) {
                    throw (Exception) e.getCause();
                }
                return;
            }
        }
    }

    private interface Call {
        void run() throws Exception;
    }

    /** Runs call on the main looper later, as the renderer's answers come. */
    private static void post(Call call) {
        // Posting defers the call until the test idles the main looper, so app code gets it
        // asynchronously; checked exceptions are rethrown unchecked on the looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                call.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Every renderer object: the creator, map fragment and view delegates, the map, markers, circles, factories. */
    private final class Part implements InvocationHandler {
        /** The Context of a map view, the options of a marker or circle, else null. */
        final Object state;

        Part(Object state) {
            this.state = state;
        }

        @Override
        public Object invoke(Object self, Method m, Object[] a) throws Throwable {
            String name = m.getName();
            Class<?> returns = m.getReturnType();
            // The first argument, unwrapped if it came in an IObjectWrapper, drives most answers
            // below, and is null when there are no arguments.
            Object arg = a == null || a.length == 0 ? null : a[0] instanceof IObjectWrapper ? ObjectWrapper.unwrap((IObjectWrapper) a[0]) : a[0];
            if (m.getDeclaringClass() == Object.class) {
                // Object methods answer by identity, which lets proxies sit in lists and be found
                // by remove(self).
                return name.equals("equals") ? self == arg : name.equals("hashCode") ? System.identityHashCode(self) : "map part " + state;
            }
            // The view is built from this part's state, so only a part created with a Context can
            // answer these calls.
            if (name.equals("onCreateView") || name.equals("getView")) return ObjectWrapper.wrap(new FrameLayout((Context) state));
            if (returns == IObjectWrapper.class) {
                // The camera and bitmap factories: a camera update carries its position.
                return ObjectWrapper.wrap(arg instanceof LatLng ? CameraPosition.fromLatLngZoom((LatLng) arg, a.length > 1 ? (Float) a[1] : camera.zoom) : arg);
            }
            if (IInterface.class.isAssignableFrom(returns)) {
                // Any method returning a binder interface gets a new part whose state is the first
                // argument, so addMarker's part holds its MarkerOptions and a view delegate holds
                // its Context.
                Object part = part(returns, arg);
                if (name.equals("addMarker")) markers.add(part);
                if (name.equals("addCircle")) circles.add(part);
                return part;
            }
            if (name.equals("getMapAsync")) {
                Object map = part(IGoogleMapDelegate.class, null);
                // The map reaches the app's callback later on the main looper, as onMapReady.
                post(() -> call(arg, map));
            } else if (name.startsWith("moveCamera") || name.startsWith("animateCamera")) {
                // Only updates built from a LatLng by the factory above carry a CameraPosition;
                // other camera updates leave the camera and listeners untouched.
                if (arg instanceof CameraPosition) {
                    // The camera changes at once, but the listeners are told only when the looper
                    // runs.
                    CameraPosition moved = camera = (CameraPosition) arg;
                    // the listeners set by then hear of it (onMapReady moves first, listens after)
                    post(() -> moveListeners(moved, GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION));
                }
            } else if (name.equals("getCameraPosition")) {
                return camera;
            } else if (name.startsWith("setOn")) {
                // A null listener is stored as well, and tell treats it as unset.
                listeners.put(name, arg);
            } else if (name.equals("remove")) {
                // Drops this proxy by identity from both lists; on any other part this removes
                // nothing.
                markers.remove(self);
                circles.remove(self);
            } else if (name.equals("clear")) {
                markers.clear();
                circles.clear();
            } else if (state instanceof MarkerOptions || state instanceof CircleOptions) {
                // A marker or circle reads and writes its options: getTitle, isVisible, setPosition -> position.
                String option = name.startsWith("set") ? Character.toLowerCase(name.charAt(3)) + name.substring(4) : name;
                try {
                    // The delegate's argument array is passed straight through, so the options
                    // method must take the same parameter types.
                    return state.getClass().getMethod(option, m.getParameterTypes()).invoke(state, a);
                } catch (NoSuchMethodException e) {
                    // a renderer-only call (zIndex, icon wrapper, ...)
                }
            }
            // Everything else gets its type's default: zero or false for primitives, null
            // otherwise; reading slot 0 of a new one-element array yields that zero value boxed.
            return returns.isPrimitive() && returns != void.class ? Array.get(Array.newInstance(returns, 1), 0) : null;
        }
    }
}
