/*
 * Stores and reads each user's search keywords in t_search_history through one shared
 * DatabaseHelper. getInstance must be called first, since it creates both the singleton and the
 * helper. Every other method opens the database, runs its query and closes it again. All of them
 * are synchronized on the single instance, so their calls never overlap.
 */
package app.local.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryStore {
    private static SearchHistoryStore instance;
    private static DatabaseHelper dbHelper;

    private SearchHistoryStore() {

    }

    /**
     * Only the first call's context is used, reduced to the application context so no Activity is
     * kept alive. Later calls ignore their argument.
     */
    public synchronized static SearchHistoryStore getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryStore();
            dbHelper = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Null or empty keywords are dropped. An existing user/keyword pair is rewritten with the same
     * values rather than inserted again, so this method never adds a second row for that pair.
     */
    public synchronized void saveSearchKeyword(String uid, String keyWords) {
        if (TextUtils.isEmpty(keyWords)) {
            return;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String table = "t_search_history";
        Cursor c = db.query(table, null, "userID = ? and keyWords = ? ", new String[]{uid, keyWords}, null, null, null);
        ContentValues values = new ContentValues();
        values.put("keyWords", keyWords);
        values.put("userID", uid);
        /*如果之前搜索过则更新记录，否则插入*/
        if (c.getCount() > 0) {
            db.update(table, values, "userID = ? and keyWords = ? ", new String[]{uid, keyWords});
        } else {
            db.insert(table, null, values);
        }
        c.close();
        db.close();
    }

    public synchronized void deleteSearchHistory(String uid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String table = "t_search_history";
        Cursor cursor = db.query(table, null, "userID=? ", new String[]{uid}, null, null, null);

        if (cursor.getCount() > 0) {
            db.delete(table, "userID=? ", new String[]{uid});
        }
        cursor.close();
        db.close();
    }

    /**
     * Returns the keywords in whatever order SQLite yields without ORDER BY, or an empty list when
     * the user has none.
     */
    public synchronized List<String> getSearchHistory(String uid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String table = "t_search_history";
        Cursor cursor = db.query(table, null, "userID=? ", new String[]{uid}, null, null, null);
        List<String> history = new ArrayList<String>();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String keywords = cursor.getString(cursor.getColumnIndex("keyWords"));
                history.add(keywords);
            }
        }
        cursor.close();
        db.close();
        return history;
    }


}
