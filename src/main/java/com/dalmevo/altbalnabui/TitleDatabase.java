/*
 * Reads title rows from the "dalmevo.db" file in the app's database directory and turns each into
 * a TitleItem list. Every query goes through openDatabase, which sets the shared database field.
 * It then walks the cursor from the first row to past the last, and closes both cursor and
 * database, so no connection outlives a call. The SQLiteOpenHelper callbacks only configure or
 * delete the file. The queries open it by path, not through the helper.
 */
package com.dalmevo.altbalnabui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.util.ArrayList;

/**
 * Read access to the prebuilt "dalmevo.db" file at schema version 3; each query method opens the
 * file, reads every row and closes it again before returning.
 */
public class TitleDatabase extends SQLiteOpenHelper {



    /**
     * Connection shared by all queries; closeDatabase closes it but keeps the reference, so the
     * next openDatabase sees isOpen() false and opens a fresh one.
     */
    private SQLiteDatabase database;
    public static final String databaseDirectory = Environment.getDataDirectory() + "/data/com.dalmevo.altbalnabui/databases/";
    private Context context;
    public TitleDatabase(Context context) {
        super(context, "dalmevo.db", null,3);
        this.context = context;
    }


    /**
     * Does nothing while database is still null, i.e. before any query has run.
     */
    public void closeDatabase() {
        if (database != null)
            database.close();
    }

    public ArrayList<TitleItem> getMainTitles() {
        ArrayList<TitleItem> mainTitles = new ArrayList();
        openDatabase();
        Cursor mTitlesCursor = database.rawQuery("select * from Main_Titles", null);

        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        mTitlesCursor.moveToFirst();
        while (!mTitlesCursor.isAfterLast()) {
            int idIndex = mTitlesCursor.getColumnIndex("id");
            // getColumnIndex returns -1 for a missing column, so a row is added only when both id
            // and M_Titles exist.
            if (idIndex >= 0 && idIndex < mTitlesCursor.getColumnCount()) {
                String id = mTitlesCursor.getString(idIndex);
                int titleIndex = mTitlesCursor.getColumnIndex("M_Titles");
                if (titleIndex >= 0 && titleIndex < mTitlesCursor.getColumnCount()) {
                    String mTitles = mTitlesCursor.getString(titleIndex);
                    mainTitles.add(new TitleItem("", id, mTitles, ""));
                }
            }
            mTitlesCursor.moveToNext();
        }
        mTitlesCursor.close();

        closeDatabase();
        return mainTitles;
    }


    public ArrayList<TitleItem> getTitlesByMainTitle(String mTitle) {
        ArrayList<TitleItem> titles = new ArrayList();
        openDatabase();
        // No wildcard is added, so LIKE matches the whole Main_title, ignoring ASCII case; a null
        // mTitle becomes the text "null" through String.valueOf.
        Cursor subCursor = database.rawQuery("select * from Titles where Main_title like ?", new String[]{String.valueOf(mTitle)});

        subCursor.moveToFirst();
        while (!subCursor.isAfterLast()) {
            int idIndex = subCursor.getColumnIndex("id");
            // A row is added only when all three columns id, Main_title and Sub_title are found.
            if (idIndex >= 0 && idIndex < subCursor.getColumnCount()) {
                String id = subCursor.getString(idIndex);
                int mainTitleIndex = subCursor.getColumnIndex("Main_title");
                if (mainTitleIndex >= 0 && mainTitleIndex < subCursor.getColumnCount()) {
                    String mTitle_ = subCursor.getString(mainTitleIndex);
                    int subTitleIndex = subCursor.getColumnIndex("Sub_title");
                    if (subTitleIndex >= 0 && subTitleIndex < subCursor.getColumnCount()) {
                        String sTitle_ = subCursor.getString(subTitleIndex);
                        titles.add(new TitleItem("", id, mTitle_, sTitle_));
                    }
                }
            }
            subCursor.moveToNext();
        }
        subCursor.close();

        closeDatabase();
        return titles;
    }

    public ArrayList searchBySubTitle(String keyword) {
        ArrayList titles = new ArrayList();
        openDatabase();
        // The keyword is wrapped in % so any Sub_title containing it matches, e.g. "ab" becomes
        // "%ab%"; a % or _ inside the keyword also acts as a wildcard.
        Cursor subsCursor = database.rawQuery("select * from Titles where Sub_title like ?", new String[]{"%" + keyword + "%"});
        subsCursor.moveToFirst();
        while (!subsCursor.isAfterLast()) {
            int idIndex = subsCursor.getColumnIndex("id");
            if (idIndex >= 0 && idIndex < subsCursor.getColumnCount()) {
                String id = subsCursor.getString(idIndex);
                int mainTitleIndex = subsCursor.getColumnIndex("Main_title");
                if (mainTitleIndex >= 0 && mainTitleIndex < subsCursor.getColumnCount()) {
                    String mTitle_ = subsCursor.getString(mainTitleIndex);
                    int subTitleIndex = subsCursor.getColumnIndex("Sub_title");
                    if (subTitleIndex >= 0 && subTitleIndex < subsCursor.getColumnCount()) {
                        String sTitle_ = subsCursor.getString(subTitleIndex);
                        titles.add(new TitleItem("", id, mTitle_, sTitle_));
                    }
                }
            }
            subsCursor.moveToNext();
        }
        subsCursor.close();
        closeDatabase();
        return titles;
    }

    /**
     * Opens read-write with SQLiteDatabase.openDatabase by full path, so the helper's version
     * check and its onUpgrade are not run by the query methods.
     */
    public void openDatabase() {
        String myPath = context.getDatabasePath("dalmevo.db").getPath();
        // Reuses the connection while it is still open, so repeated calls do not stack
        // connections.
        if (database != null && database.isOpen()) {
            return;
        }
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        onCreate(db);
        super.onOpen(db);
        // disableWriteAheadLogging exists only from API 16 (Jelly Bean), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("Constraints", "Database Version: OLD: " + oldVersion + " = NEW: " + newVersion);
        // Instead of migrating, the whole file is deleted when the helper finds a stored version
        // older than 3; the outcome is only logged.
        boolean deleted = context.deleteDatabase("dalmevo.db");
        Log.i("Constraints", deleted ? "Database Deleted...." : "Database Not Deleted..");
    }
}
