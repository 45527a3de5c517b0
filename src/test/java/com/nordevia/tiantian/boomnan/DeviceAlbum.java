/*
 * A media store for tests, registered under the "media" authority. Each insert remembers a file in
 * the cache's DCIM directory and returns a row URI whose id is the file's 1-based position in a
 * list. Opening that URI for writing writes the file, through a supplier registered with
 * Robolectric's resolver shadow. query turns the id back into the file through file() and answers
 * "_data" with its path. The list is the only state, so ids follow insert order and never repeat
 * within one provider.
 */
package com.nordevia.tiantian.boomnan;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store (authority "media") as an app saving to the album meets it: an insert makes a row with a
 * file, the row opens for writing into that file and its "_data" column gives the path. Robolectric's own fake refuses the
 * "image/*" MIME type that a device accepts.
 */
public class DeviceAlbum extends ContentProvider {

    /**
     * Row id n maps to files.get(n - 1). Entries are only added, never removed.
     */
    private final List<File> files = new ArrayList<>();

    public static void install() {
        // Called from each test's setUp, since the registration holds only within one test.
        Robolectric.setupContentProvider(DeviceAlbum.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = new File(getContext().getCacheDir(), "DCIM");
        dir.mkdirs();
        // The prefix is the count before adding, so two inserts with the same display name never
        // share a file. For example, the first "a.jpg" becomes "0_a.jpg" and the second becomes
        // "1_a.jpg".
        File file = new File(dir, files.size() + "_" + values.getAsString("_display_name"));
        files.add(file);
        // The id is the count after adding, so it is the prefix plus one: file "0_a.jpg" is row 1.
        Uri row = ContentUris.withAppendedId(uri, files.size());
        // Each time the row is opened, a new FileOutputStream replaces the file's earlier
        // contents. The checked exception is wrapped because the supplier cannot throw it.
        Shadows.shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return row;
    }

    private File file(Uri uri) throws FileNotFoundException {
        int id = (int) ContentUris.parseId(uri);
        // Any id outside 1..size means no row.
        if (id < 1 || id > files.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return files.get(id - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        try {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // file() runs only for a "_data" column. A query for other columns on an unknown
                // id therefore still gets one row of nulls.
                row[i] = "_data".equals(projection[i]) ? file(uri).getPath() : null;
            }
            cursor.addRow(row);
        } catch (FileNotFoundException e) {
            // no such row: an empty cursor
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Reports one changed row and stores nothing.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
