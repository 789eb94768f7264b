/*
 * Opens themes.db at version 1; onCreate and onUpgrade do nothing, and execSql runs one statement
 * with no result on the writable database, opening or creating the file on first use.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's theme database; its Themes table is created by the theme list on first use. */
public class ThemeDatabase extends SQLiteOpenHelper {

    public ThemeDatabase(Context context) {
        super(context, "themes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void execSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }
}
