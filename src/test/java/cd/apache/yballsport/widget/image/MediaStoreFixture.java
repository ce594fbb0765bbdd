/*
 * Writes small PNG files into the external DCIM folder and serves their paths from a content
 * provider registered under the media authority. Code that queries the external images URI
 * therefore finds them. Each call to images makes a new provider, so each call replaces the list
 * that earlier calls set up. query answers only the external images URI and puts each path in the
 * DATA column, and the write, delete and update methods change nothing.
 */
package cd.apache.yballsport.widget.image;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * The device's media store for tests: real 10x10 PNG files in DCIM, served under MediaStore's
 * "media" authority in the order they were added.
 */
public class MediaStoreFixture extends ContentProvider {

    /**
     * Every picture is written from these same bytes, so the files differ only in their names.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAoAAAAKCAIAAAAC"
            + "UFjqAAAAEklEQVR42mNwaDiABzGMSmNDAKZ8lgGFmByDAAAAAElFTkSuQmCC");

    private final List<String> paths = new ArrayList<>();

    /** Writes the pictures, oldest first, into a new media store; returns their paths. */
    public static List<String> images(String... names) throws IOException {
        // setupContentProvider registers the new instance for the media authority, so later
        // queries reach this store.
        MediaStoreFixture store = Robolectric.setupContentProvider(MediaStoreFixture.class, "media");
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // mkdirs creates the folder, which may not yet exist in the test's file system.
        dcim.mkdirs();
        for (String name : names) {
            store.paths.add(writePng(new File(dcim, name).getPath()));
        }
        // The returned list is the provider's own, in the order the names were given.
        return store.paths;
    }

    public static String writePng(String path) throws IOException {
        Files.write(new File(path).toPath(), PNG);
        return path;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            return null;
        }
        List<String> rows = new ArrayList<>(paths);
        // Only the exact sort string "date_added DESC" reverses the rows, putting the last added
        // file first; any other sort keeps the insertion order.
        if ("date_added DESC".equals(sort)) {
            Collections.reverse(rows);
        }
        // The cursor's columns are the caller's projection, and each row sets only DATA, so any
        // other requested column stays null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String path : rows) {
            cursor.newRow().add(MediaStore.Images.Media.DATA, path);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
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
