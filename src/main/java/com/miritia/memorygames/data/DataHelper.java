package com.miritia.memorygames.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Works on a prebuilt data_memory.db copied from assets. onCreate stays empty because the tables
 * come from that copy.
 */
public class DataHelper extends SQLiteOpenHelper{

    public static final int DATABASE_VERSION = 1;

    // the folder of the helper's own file, getDatabasePath(DATABASE_NAME)
    public final String DATABASE_PATH;

    // db name
    private static final String DATABASE_NAME = "data_memory.db";

    // table name
    private static final String table = "challenge_mode";

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    public DataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    public void createDatabase() throws IOException {

        boolean dbExist = checkDataBase();

        if (dbExist) {
            Log.v("DB ok", "db exists");
            // do nothing - database already exist
        }

        // Only this second check decides; the first one just logs.
        dbExist = checkDataBase();

        if (!dbExist) {
            // Opening first creates the databases directory and an empty file, so FileOutputStream
            // can write there. The helper is closed before that file is overwritten.
            this.getReadableDatabase();

            try {
                this.close();
                copyDataBase();

            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    private boolean checkDataBase() {

        boolean dbExist = false;

        try {
            // Only existence is checked, so a partly copied file is still treated as ready.
            dbExist = new File(DATABASE_PATH + DATABASE_NAME).exists();
        } catch (SQLiteException e) {
        }

        return dbExist;

    }

    private void copyDataBase() throws IOException {

        // Copy the bundled db from assets to the database path
        OutputStream myOutput = new FileOutputStream(DATABASE_PATH + DATABASE_NAME);
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myInput.close();

        // Close the streams
        myOutput.flush();
        myOutput.close();

    }

    public void db_delete() {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void openDatabase() throws SQLException {

        // Open the database

        String myPath = DATABASE_PATH + DATABASE_NAME;
        // Opens the copied file directly, bypassing the helper's version check and onUpgrade.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized void closeDataBase() throws SQLException {

        if (myDataBase != null)
            myDataBase.close();

        super.close();
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION deletes the file, so the next createDatabase call copies the
        // asset again and stored scores are lost.
        if (newVersion > oldVersion) {

            Log.v("Database Upgrade", "Database version higher than old.");

            db_delete();

        }

    }

    /**
     * Get Score from table challenge by name
     */
    public int getScoreByName(String name) {
        //Declare a string variable for the query
        String query = "SELECT best_score FROM "+ table +" WHERE name = ?";
        //Declare a cursor to execute the query
        myDataBase = getReadableDatabase();
        // The name must already have a row (see checkNameExistAndInsert); with no match, getInt on
        // the empty cursor throws.
        Cursor c = myDataBase.rawQuery(query, new String[]{String.valueOf(name)});
        //move the cursor to select the first entry
        c.moveToFirst();
        int score = c.getInt(0);
        c.close();
        //return the result
        return score;
    }
    public int getLeverByName(String name) {
        //Declare a string variable for the query
        String query = "SELECT * FROM "+ table +" WHERE name = ?";
        //Declare a cursor to execute the query
        myDataBase = getReadableDatabase();
        Cursor c = myDataBase.rawQuery(query, new String[]{String.valueOf(name)});
        //read the lever column of the last matching entry
        int lever = -10;
        while(c.moveToNext()) {
            lever = c.getInt(3);
        }
        c.close();
        //return the result
        return lever;
    }
    public int getCupByName(String name) {
        //Declare a string variable for the query
        String query = "SELECT cup FROM "+ table +" WHERE name = ?";
        //Declare a cursor to execute the query
        myDataBase = getReadableDatabase();
        Cursor c = myDataBase.rawQuery(query, new String[]{String.valueOf(name)});
        //move the cursor to select the first entry
        c.moveToFirst();
        int cup = c.getInt(0);
        c.close();
        //return the result
        return cup;
    }

    /**
     * Update the score of user with indicated name
     */
    public void updateScoreByName(String nameUser, int score) {
        myDataBase = getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("best_score", score);
            // Matches the name exactly, while checkNameExistAndInsert ignores case, so callers
            // must pass the stored spelling.
            myDataBase.update(table, cv, "name = ?", new String[]{String.valueOf(nameUser)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Update the lever of user with indicated name
     */
    public void updateLeverByName(String nameUser, int lever) {
        myDataBase = getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("lever", lever);
            myDataBase.update(table, cv, "name = ?", new String[]{String.valueOf(nameUser)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update cup and lever of user when the new result is not worse than the stored one
     */
    public void updateCupByName(String nameUser, int bestLever, int cup) {
        // getCupByName throws if the name has no row, so the name must be inserted before this
        // call.
        myDataBase = getWritableDatabase();
        int cupCu = getCupByName(nameUser);
        int leverCu = getLeverByName(nameUser);
        ContentValues cv;


        // Example with stored lever 3 and cup 2: lever 2 changes nothing, and lever 3 with cup 1
        // changes nothing. Lever 3 with cup 4 stores cup 4, and lever 4 with cup 1 stores lever 4
        // and cup 1.
        if(bestLever >= leverCu) {
            if(cup >= cupCu) { // nếu last game <= new game
                try {
                    cv = new ContentValues();
                    cv.put("cup", cup);
                    myDataBase.update(table, cv, "name = ?", new String[]{String.valueOf(nameUser)});
                    Log.v("ok "+nameUser,"ok đã update cup mới");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A higher lever overwrites cup even when the new cup is lower. When cup >= cupCu, cup
            // is written twice with the same value.
            if (bestLever > leverCu) {//đã chơi trên lever mới
                // if user has best new lever
                cv = new ContentValues();
                cv.put("lever", bestLever);
                myDataBase.update(table, cv, "name = ?", new String[]{String.valueOf(nameUser)});
                Log.v("ok "+nameUser,"ok đã chơi trên lever mới");
                try {
                    cv = new ContentValues();
                    cv.put("cup", cup);
                    myDataBase.update(table, cv, "name = ?", new String[]{String.valueOf(nameUser)});
                    Log.v("ok "+nameUser,"ok đã update cup mới trên lever mới");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Get the last 5 values in table every day
     */
    public List<Float> getTop5(){
        List<Float> listFloat = new ArrayList<>();
        myDataBase = getReadableDatabase();

        // The offset is the row count minus 5, so 8 rows gives rows 4 to 8. With fewer than 5
        // rows, SQLite treats the negative offset as 0 and returns all rows. There is no ORDER BY,
        // so rows come in scan order.
        Cursor cursor = myDataBase.rawQuery("SELECT value FROM every_day LIMIT 5 OFFSET (SELECT COUNT(*) FROM every_day)-5", null);
        cursor.moveToFirst();
        // An empty table gives an empty list, because moveToFirst fails and isAfterLast is already
        // true.
        while ( !cursor.isAfterLast()) {
            listFloat.add(cursor.getFloat(0));
            cursor.moveToNext();
        }
        cursor.close();

        return  listFloat;
    }

    /**
     * Insert value into table every day
     */
    public void  insertEveryDay(float score) {
        ContentValues cv = new ContentValues();
        cv.put("value", score);

        myDataBase = getReadableDatabase();
        myDataBase.insert("every_day", null, cv);
    }

    /**
     * Check if the name does not exist in table => add a new name
     */
    public void checkNameExistAndInsert(String name) {
        boolean nameExists = false;
        ArrayList<String> list = new ArrayList<>();
        myDataBase = getReadableDatabase();

        Cursor cursor = myDataBase.rawQuery("select name from challenge_mode", null);
        cursor.moveToFirst();
        while ( !cursor.isAfterLast()) {/// chọn cột 0 đó là tên
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        for (int i = 0; i < list.size(); i++) {
            // The match ignores case, so if "Ann" exists, "ann" is not inserted.
            if(list.get(i).equalsIgnoreCase(name))
                nameExists = true;
        }
        if(nameExists == false) { // array list chưa chứa name. Tạo tên mới
            // New players start at lever 1, so getLeverByName returns 1 rather than -10 once this
            // row exists.
            ContentValues cv = new ContentValues();
            cv.put("name", name);
            cv.put("cup", 0);
            cv.put("lever", 1);
            cv.put("best_score", 0);
            myDataBase = getReadableDatabase();
            myDataBase.insert("challenge_mode", null, cv);
            Log.v("ok", "đã insert new "+name);
        }
        cursor.close();
    }
}
