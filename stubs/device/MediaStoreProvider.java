package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the device's media store (authority "media"): each query indexes the MP4 files
 * under a folder (the system property "videos", else the emulated external storage) into an
 * in-memory SQLite table and answers from it with the caller's projection, selection, arguments
 * and sort order. datetaken is the file's last-modified time.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " _size INTEGER, duration INTEGER, date_added INTEGER, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every query rebuilds the table from disk and ignores the uri, so any uri is answered
        // from the video table, unlike Android's media store, which keeps images, audio and video
        // apart.
        db.delete("video", null, null);
        index(new File(System.getProperty("videos", Environment.getExternalStorageDirectory().getPath())));
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    private void index(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                index(file);
            } else if (file.getName().endsWith(".mp4")) {
                ContentValues row = new ContentValues();
                row.put(MediaStore.Video.Media.DATA, file.getPath());
                row.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
                row.put(MediaStore.Video.Media.SIZE, file.length());
                try {
                    row.put(MediaStore.Video.Media.DURATION, DecoderMediaPlayer.readDuration(file.getPath()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                row.put(MediaStore.Video.Media.DATE_ADDED, file.lastModified() / 1000);
                row.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
                db.insert("video", null, row);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insert, delete and update change nothing here and report null or 0, unlike Android's
        // media store, which writes the rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
