/*
 * A ContentProvider registered under the media authority, with image, video and thumbnail tables
 * in an in-memory SQLite database. add writes a three-byte file under the app's external files
 * folder and inserts a row for it. query maps the URI to a table and passes the screens' selection
 * and sort order straight to SQLite. Inserts, updates and deletes from the app change nothing, and
 * the thumbnail table never gets rows. A test calls install before add, because onCreate makes the
 * database.
 */
package mc.album;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's media store as the album screens query it ("media" authority): image and video
 * rows in SQLite, queried with the screens' own selection and order. Its thumbnail tables are
 * empty, as on a device that made none yet.
 */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * Created in onCreate, which setupContentProvider calls. add works only after install.
     */
    private SQLiteDatabase db;

    public static MediaStoreStandIn install() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** Writes a file into folder and lists it in the store, as the media scanner does. */
    public String add(Uri media, String folder, String name, long dateTaken) throws Exception {
        // null selects the top of the app's external files folder, and each album folder becomes a
        // subfolder of it.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes make the file exist and be non-empty.
            out.write(new byte[]{1, 2, 3});
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("bucket_display_name", folder);
        row.put("datetaken", dateTaken);
        db.insert(table(media), null, row);
        // The stored _data path is returned, so tests can compare it with what the pickers return.
        return file.getPath();
    }

    private static String table(Uri uri) {
        String path = uri.getPath();
        // Thumbnail URIs map to "thumbnails", checked first so image thumbnails never land in
        // "images". Paths with /images/ map to "images", and all others to "video". Example: the
        // images media URI path /external/images/media gives images.
        return path.endsWith("/thumbnails") ? "thumbnails" : path.contains("/images/") ? "images" : "video";
    }

    @Override
    public boolean onCreate() {
        // A null path makes the database exist only in memory, for the life of this provider.
        db = SQLiteDatabase.create(null);
        for (String t : new String[]{"images", "video"}) {
            db.execSQL("CREATE TABLE " + t + " (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, datetaken INTEGER)");
        }
        // No code here inserts into this table, so thumbnail queries return an empty cursor.
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER, video_id INTEGER, kind INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // No grouping or having clause is passed; the screens' own projection, selection and order
        // are used as given.
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
