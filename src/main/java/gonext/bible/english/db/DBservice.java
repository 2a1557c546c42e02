package gonext.bible.english.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The verses, in the app's SQLite database, which is filled on first open from assets/bible.tsv
 * (testament, book, chapter, verse and text, tab separated).
 */
public class DBservice extends SQLiteOpenHelper {
    private final Context context;

    public DBservice(Context context) {
        // Version 1 with an empty onUpgrade: onCreate runs only when bible.db is missing, so a
        // changed bible.tsv never reaches an existing database.
        super(context, "bible.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER affinity stores the file's numeric strings as numbers, so chapter 10 sorts after
        // 9, not after 1.
        db.execSQL("CREATE TABLE ZBIBLE (ZTYPE TEXT, ZBOOK TEXT, ZCHAPTER INTEGER, ZSECTION INTEGER, ZCONTENT TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("bible.tsv"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line must give exactly five fields, or the bind-argument count mismatches
                // and execSQL throws; split drops trailing empty fields, so an empty text fails
                // too.
                db.execSQL("INSERT INTO ZBIBLE VALUES (?, ?, ?, ?, ?)", line.split("\t"));
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException; the open fails, the helper's transaction rolls
            // back the table, and the next open starts over.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The verses of the book titled key (surrounding spaces ignored) in testament type ("old" or
     * "new"), in chapter then verse order.
     */
    public List<BibleContent> getContent(String type, String key) {
        List<BibleContent> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT ZCHAPTER, ZSECTION, ZCONTENT FROM ZBIBLE"
                + " WHERE ZTYPE = ? AND TRIM(ZBOOK) = ? ORDER BY ZCHAPTER, ZSECTION", new String[]{type, key.trim()})) {
            while (c.moveToNext()) {
                list.add(new BibleContent(c.getInt(0), c.getInt(1), c.getString(2)));
            }
        }
        return list;
    }
}
