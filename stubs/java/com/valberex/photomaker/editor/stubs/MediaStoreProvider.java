// Stand-in for the device's media library (the MediaStore provider, authority "media"), which
// Robolectric does not have: the images table in an in-memory SQLite database, with insert, query
// and openFile, seeded from a folder of image files. Register it with
// Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package com.valberex.photomaker.editor.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " _display_name TEXT, mime_type TEXT, bucket_id TEXT, bucket_display_name TEXT,"
                + " date_added INTEGER, date_modified INTEGER, width INTEGER, height INTEGER,"
                + " orientation INTEGER DEFAULT 0)");
        return true;
    }

    /**
     * Adds every image file under folder (its size read from the file, its album the parent
     * folder, its date the file's modification time).
     */
    public static void seed(Context context, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                seed(context, file);
                continue;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // decodeStream on a stream closed here, not decodeFile: Robolectric's native
            // graphics cannot close decodeFile's descriptor on a JDK without --add-opens.
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                continue;
            }
            if (options.outWidth <= 0) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(Media.DATA, file.getAbsolutePath());
            values.put(Media.DATE_MODIFIED, file.lastModified() / 1000L);
            values.put(Media.WIDTH, options.outWidth);
            values.put(Media.HEIGHT, options.outHeight);
            values.put(Media.MIME_TYPE, options.outMimeType);
            context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * As the media library does, derives the name, album and dates from _data when not given.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(values.getAsString(Media.DATA));
        String parent = file.getParentFile().getAbsolutePath();
        if (!values.containsKey(Media.DISPLAY_NAME)) {
            values.put(Media.DISPLAY_NAME, file.getName());
        }
        values.put(Media.BUCKET_ID, String.valueOf(parent.toLowerCase(Locale.ROOT).hashCode()));
        values.put(Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        if (!values.containsKey(Media.DATE_MODIFIED)) {
            values.put(Media.DATE_MODIFIED, file.lastModified() / 1000L);
        }
        if (!values.containsKey(Media.DATE_ADDED)) {
            values.put(Media.DATE_ADDED, values.getAsLong(Media.DATE_MODIFIED));
        }
        // The row always goes into images and the returned URI is always under the external images
        // URI, whatever uri was passed, whereas the real media provider inserts into the table and
        // volume that the URI names.
        return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every URI reads the images table, whereas the real media provider picks the table from
        // the URI.
        if (isItem(uri)) {
            selection = "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
            String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
            args[0] = uri.getLastPathSegment();
            if (selectionArgs != null) {
                System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
            }
            selectionArgs = args;
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor cursor = query(uri, new String[]{Media.DATA}, null, null, null);
        try {
            if (!isItem(uri) || !cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        } finally {
            cursor.close();
        }
    }

    private static boolean isItem(Uri uri) {
        return uri.getLastPathSegment().matches("\\d+");
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return isItem(uri) ? "image/*" : "vnd.android.cursor.dir/image";
    }

    /**
     * Deletes nothing and reports 0 rows, whereas the real media provider removes the matching
     * rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes no row and reports 0, whereas the real media provider updates the matching rows.
        return 0;
    }
}
