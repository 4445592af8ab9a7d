/*
 * Stores the contact list in the friendContact table of a FriendDatabase and converts rows to and
 * from FriendInfo. Each FriendDao creates its own FriendDatabase helper on the main context. Reads
 * use the readable database, while adds and deletes use the writable one. Callers can call
 * isFriendExist before addFriend, since addFriend inserts without looking for an existing
 * friendId.
 */
package com.rallevik.maritimelogistics.db.friend;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendDao {

    FriendDatabase mFriendDatabase = new FriendDatabase(WzhUIUtil.getMainContext());

    public List<FriendInfo> getAllFriends() {

        List<FriendInfo> list = new ArrayList<>();
        SQLiteDatabase db = mFriendDatabase.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from friendContact", null);

        while (cursor.moveToNext()) {
            FriendInfo friendInfo = new FriendInfo();
            // Column 0 is skipped, and columns 1 to 4 are read in the order friendId, name, phone,
            // avatar.
            String friendId = cursor.getString(1);
            String name = cursor.getString(2);
            String mobile = cursor.getString(3);
            String icon = cursor.getString(4);
            friendInfo.setFriendId(friendId);
            friendInfo.setName(name);
            friendInfo.setPhone(mobile);
            friendInfo.setAvatar(icon);
            list.add(friendInfo);
        }
        cursor.close();
        return list;
    }

    public List<FriendInfo> getAllFriends(String phone) {

        List<FriendInfo> list = new ArrayList<>();
        SQLiteDatabase db = mFriendDatabase.getReadableDatabase();
        // Substring match on phone, so "138" matches any number containing 138. A null phone is
        // concatenated as text, giving the pattern %null%.
        Cursor cursor = db.rawQuery("select * from friendContact where phone like ?", new String[]{"%" + phone + "%"});

        while (cursor.moveToNext()) {
            FriendInfo friendInfo = new FriendInfo();
            String friendId = cursor.getString(1);
            String name = cursor.getString(2);
            String mobile = cursor.getString(3);
            String icon = cursor.getString(4);
            friendInfo.setFriendId(friendId);
            friendInfo.setName(name);
            friendInfo.setPhone(mobile);
            friendInfo.setAvatar(icon);
            list.add(friendInfo);
        }
        cursor.close();
        return list;
    }

    public void addFriend(FriendInfo info) {
        SQLiteDatabase db = mFriendDatabase.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("friendId", info.getFriendId());
        values.put("name", info.getName());
        values.put("phone", info.getPhone());
        values.put("avatar", info.getAvatar());
        // Keys here must match the friendContact column names. The row id that insert returns is
        // not used.
        db.insert("friendContact", null, values);
    }

    public boolean isFriendExist(String friendId) {
        // Starts as true, so a null or empty friendId reports an existing friend without querying
        // the database.
        boolean isExist = true;
        if (!TextUtils.isEmpty(friendId)) {
            SQLiteDatabase db = mFriendDatabase.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from friendContact where friendId=?", new String[]{friendId});
            // moveToFirst succeeds only if at least one row matched the friendId.
            isExist = cursor.moveToFirst() ? true : false;
            cursor.close();
        }
        return isExist;
    }

    public void deleteFriend() {
        SQLiteDatabase db = mFriendDatabase.getWritableDatabase();
        // A null where clause deletes every row in friendContact.
        db.delete("friendContact", null, null);
    }

    public void deleteOneFriend(String friendId) {
        SQLiteDatabase db = mFriendDatabase.getWritableDatabase();
        // num is the count of rows whose friendId matched, and is 0 when none did.
        int num = db.delete("friendContact", "friendId=?", new String[]{friendId});
        System.out.println("删除了:" + num);
    }

}
