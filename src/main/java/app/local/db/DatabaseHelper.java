/*
 * Opens the app's SQLite database file and, on first creation, builds two upload tables and
 * t_search_history, which SearchHistoryStore reads and writes.
 */
package app.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Schema version 1 is handed to SQLiteOpenHelper. Raising it makes Android call onUpgrade
        // on existing installs instead of onCreate.
        super(context, "dajiankang.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table t_resuamable_upload " +
                "( id integer primary key autoincrement, user_id text,title text , is_sync text, video_duration text,add_time text,spare_first text, spare_second text, spare_third text)");
        db.execSQL("create table t_resuamable_upload_file " +
                "( id integer primary key autoincrement, task_id text , local_file_path text , oss_save_file_path text,is_upload text,spare_first text, spare_second text, spare_third text)");
        db.execSQL("create table t_search_history" +
                "(id integer primary key autoincrement,  userID integer,  type integer, keyWords text )");

        onUpgrade(db, 1, 1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = oldVersion; i < newVersion; i++) {

        }
    }
}
