/*
 * Specializes PhotoActivity's folder grid for videos through three hooks: the query URI, the
 * screen a folder opens and the list that collects picks. A result code of 102 from
 * VideoSelectActivity is passed straight to this activity's caller as RESULT_OK, and the album
 * closes. Any other result goes to PhotoActivity's handling.
 */
package mc.album;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * The album for videos: the same folder grid as PhotoActivity over the media store's video
 * folders, opening VideoSelectActivity. A single pick comes back as RESULT_OK with the video's own
 * file in "filePath", as VideoSelectActivity gives it.
 */
public class VideoPhotoActivity extends PhotoActivity {
    /**
     * The video picks of the current run. Emptied on every start and never replaced, because
     * VideoSelectActivity holds this same object.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    protected Uri mediaUri() {
        // The media store's external video collection, so the grid lists folders that hold videos
        // rather than images.
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected Class<?> selectActivity() {
        return VideoSelectActivity.class;
    }

    @Override
    protected ArrayList<String> picks() {
        // The static list itself is returned, never a copy, so PhotoActivity and
        // VideoSelectActivity change the same picks.
        return selectedPaths;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 102: VideoSelectActivity's single pick, with "filePath" already in data.
        if (resultCode == 102) {
            // data is forwarded unchanged, so the caller reads the same "filePath" extra
            // VideoSelectActivity put there.
            setResult(RESULT_OK, data);
            finish();
        } else {
            // Every other code, RESULT_CANCELED included, takes PhotoActivity's path.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
