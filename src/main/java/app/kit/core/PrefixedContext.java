/*
 * Wraps a Context so every storage location it hands out is scoped to one kit. Directory getters
 * append the folder below the wrapped context's directory, database paths go into a matching
 * subfolder beside the normal database location, and preference files are renamed with a prefix.
 * Kit builds one with its identifier as prefix and its path as folder.
 */
package app.kit.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.io.File;

final class PrefixedContext extends ContextWrapper {
    private final String folder;
    private final String prefix;

    public PrefixedContext(Context context, String prefix, String folder) {
        super(context);
        this.prefix = prefix;
        this.folder = folder;
    }

    @Override
    public final File getCacheDir() {
        // Example: a cache dir of /data/app/cache and folder ".Fabric/beta" give
        // /data/app/cache/.Fabric/beta; the directory itself is not created here.
        return new File(super.getCacheDir(), this.folder);
    }

    @Override
    public final File getDatabasePath(String name) {
        // Databases named "a.db" land in the sibling folder, e.g. databases/.Fabric/beta/a.db, and
        // mkdirs creates that folder on each call so the database can be opened there.
        File file = new File(super.getDatabasePath(name).getParentFile(), this.folder);
        file.mkdirs();
        return new File(file, name);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public final File getExternalCacheDir() {
        return new File(super.getExternalCacheDir(), this.folder);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public final File getExternalFilesDir(String type) {
        return new File(super.getExternalFilesDir(type), this.folder);
    }

    @Override
    public final File getFilesDir() {
        return new File(super.getFilesDir(), this.folder);
    }

    @Override
    public final SharedPreferences getSharedPreferences(String name, int mode) {
        // With prefix "beta" and name "settings" the preferences file is "beta:settings", so two
        // kits using the same name get separate files.
        return super.getSharedPreferences(this.prefix + ":" + name, mode);
    }

    @Override
    public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Going through getDatabasePath keeps databases opened this way inside the kit's folder;
        // the mode argument is not passed on.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // Same path routing as the three-argument overload, adding the error handler, which is
        // only available from API level 11.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
