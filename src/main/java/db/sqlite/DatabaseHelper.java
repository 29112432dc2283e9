/*
 * Opens an SQLite database by caller-given name and version through SQLiteOpenHelper; its create
 * and upgrade callbacks run no statements.
 */
package db.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(int version, String name, Context context) {
        // A null cursor factory makes the platform use its default cursors.
        super(context, name, null, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
