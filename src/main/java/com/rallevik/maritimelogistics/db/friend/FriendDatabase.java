package com.rallevik.maritimelogistics.db.friend;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地好友数据库. FriendDao reads columns 1 to 4 of friendContact by position, so the column order
 * below must stay as it is.
 */
public class FriendDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "friend.db";
    private static final int DB_VERSION = 1;

    public FriendDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table friendContact ("
                + "_id integer primary key autoincrement, "
                + "friendId text, "
                + "name text, "
                + "phone text, "
                + "avatar text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table only mirrors the server's friend list, so it is rebuilt.
        db.execSQL("drop table if exists friendContact");
        onCreate(db);
    }
}
