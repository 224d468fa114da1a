/*
 * Tests the photo and video album pickers the way the write screens use them. MediaStoreStandIn
 * supplies the media rows, and AsyncTask work runs inline. openFolder taps a folder row, records
 * the intent started for a result, and opens the select screen with it. tap clicks a grid cell,
 * and answer gives the album the select screen's result code and intent. A single pick ends on the
 * tap with code 101 for photos. A multi-pick needs upload and answers 200, leaving the picks in
 * the static selectedPaths.
 */
package mc.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import mc.dogcat.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The album pickers as the write screens use them: started with "max", a folder tapped, pictures
 * tapped in ImageSelectActivity / VideoSelectActivity, and the answer the callers read.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest {
    /**
     * JUnit applies this rule around each test method.
     */
    @Rule public final mc.StubServerRule app = new mc.StubServerRule();
    /**
     * media is filled by each test. request is set by openFolder and read again by answer.
     */
    private MediaStoreStandIn media;
    private Intent request;

    @Before
    public void setUp() {
        // AsyncTask work runs on the calling thread, so media queries finish before the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registering the provider under MediaStore.AUTHORITY makes the screens' media queries
        // reach these tables.
        media = MediaStoreStandIn.install();
    }

    private static void idle() {
        // Runs the tasks pending on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the folder at position in the album and returns the select screen it starts. */
    private <T extends Activity> T openFolder(Activity album, int position, Class<T> select) {
        RecyclerView folders = album.findViewById(R.id.list);
        // The folder row must already be laid out, or no view holder exists for the position.
        folders.findViewHolderForAdapterPosition(position).itemView.performClick();
        request = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(select.getName(), request.getComponent().getClassName());
        T screen = Robolectric.buildActivity(select, request).setup().get();
        idle();
        return screen;
    }

    private static void tap(Activity screen, int position) {
        GridView grid = screen.findViewById(R.id.list);
        // The child index matches the position only while the grid shows its first cells.
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    private void answer(Activity album, Activity select) {
        // Delivers the select screen's code and result intent to the album, as the framework
        // would.
        shadowOf(album).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void singlePickReturnsThePhotoExtra() throws Exception {
        // The dates 1000, 2000 and 3000 set the newest-first order. Folder position 1 is Camera,
        // and grid position 1 is a.jpg, the older file.
        String older = media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "a.jpg", 1000);
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "b.jpg", 2000);
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Download", "c.jpg", 3000);

        Activity album = Robolectric.buildActivity(PhotoActivity.class, new Intent().putExtra("max", 1)).setup().get();
        idle();
        // Folders come newest first: Download, then Camera; the grid too: b.jpg, then a.jpg.
        ImageSelectActivity select = openFolder(album, 1, ImageSelectActivity.class);
        tap(select, 1);

        // A single pick answers 101 at once, with no upload tap.
        assertEquals(101, shadowOf(select).getResultCode());
        answer(album, select);
        assertTrue(album.isFinishing());
        assertEquals(older, shadowOf(album).getResultIntent().getStringExtra("photo"));
        assertEquals(Arrays.asList(older), PhotoActivity.selectedPaths);
    }

    @Test
    public void multiPickLeavesThePicksInSelectedPaths() throws Exception {
        String older = media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "a.jpg", 1000);
        String newer = media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "b.jpg", 2000);

        Activity album = Robolectric.buildActivity(PhotoActivity.class, new Intent().putExtra("max", 5)).setup().get();
        idle();
        ImageSelectActivity select = openFolder(album, 0, ImageSelectActivity.class);
        // The newer picture (position 1 of newest-first) is tapped first, then the older; the
        // paths follow grid order, not tap order, older before newer.
        tap(select, 1);
        tap(select, 0);
        // The upload button sends the picks and finishes with 200.
        select.findViewById(R.id.upload).performClick();
        idle();

        assertEquals(200, shadowOf(select).getResultCode());
        answer(album, select);
        assertTrue(album.isFinishing());
        assertEquals(Arrays.asList(older, newer), PhotoActivity.selectedPaths);
        // The "photo" extra carries the first of the selected paths.
        assertEquals(older, shadowOf(album).getResultIntent().getStringExtra("photo"));
    }

    @Test
    public void videoPickReturnsTheFilePath() throws Exception {
        String clip = media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "clip.mp4", 1000);

        Activity album = Robolectric.buildActivity(VideoPhotoActivity.class, new Intent().putExtra("max", 1)).setup().get();
        idle();
        VideoSelectActivity select = openFolder(album, 0, VideoSelectActivity.class);
        // With max 1, one tap ends the pick, and the album answers RESULT_OK with the path in
        // "filePath".
        tap(select, 0);

        answer(album, select);
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(clip, shadowOf(album).getResultIntent().getStringExtra("filePath"));
    }

    @Test
    public void videoMultiPickLeavesTheVideoPaths() throws Exception {
        String older = media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "a.mp4", 1000);
        String newer = media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "b.mp4", 2000);

        Activity album = Robolectric.buildActivity(VideoPhotoActivity.class, new Intent().putExtra("max", 5)).setup().get();
        idle();
        VideoSelectActivity select = openFolder(album, 0, VideoSelectActivity.class);
        // The same two taps as in the image multi-pick give the same path order.
        tap(select, 1);
        tap(select, 0);
        select.findViewById(R.id.upload).performClick();
        idle();

        assertEquals(200, shadowOf(select).getResultCode());
        answer(album, select);
        assertEquals(Arrays.asList(older, newer), VideoPhotoActivity.selectedPaths);
        assertEquals(older, shadowOf(album).getResultIntent().getStringExtra("photo"));
    }
}
