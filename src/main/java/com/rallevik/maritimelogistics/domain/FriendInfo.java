/*
 * Holds one friend contact and its sort key for an alphabetical list. getIndex derives the key
 * from the pinyin of the name, and compareTo orders friends by that key, so a list of FriendInfo
 * can be sorted directly through Comparable.
 */
package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.view.WzhPinyinUtil;

import java.io.Serializable;

public class FriendInfo implements Serializable, Comparable<FriendInfo> {

    /**
     * Empty until getIndex or setIndex runs, and toString prints this raw value.
     */
    private String index = ""; // 显示的数据
    private String friendId;
    private String name;
    private String phone;
    private String avatar;
    private String id;
    private boolean isDelete;

    public String getId() {
        return WzhToolUtil.changeStringNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return WzhToolUtil.changeStringNull(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getIndex() {
        // Only the marker # survives this check. Any other value, including one given to setIndex,
        // is replaced on each call by the upper-cased pinyin of the current name.
        if (!"#".equals(index)) {
            index = WzhPinyinUtil.getPinYin(getName()).toUpperCase();
        }
        return index;
    }

    public String getFriendId() {
        return WzhToolUtil.changeStringNull(friendId);
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getPhone() {
        return WzhToolUtil.changeStringNull(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return WzhToolUtil.changeStringNull(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIndex(String data) {
        // An empty string throws here because charAt(0) has no character to read. For "3abc" the
        // first character 3 is a digit, so index becomes #.
        char c = data.toUpperCase().charAt(0);
        if (c >= '0' && c <= '9') {
            index = "#";// 如果首字符是数字
        } else {
            index = data;
        }
    }

    @Override
    public int compareTo(FriendInfo another) {
        // # is character 35 and sorts before upper-case letters (65 and up) under
        // String.compareTo, so friends keyed # come first.
        return getIndex().compareTo(another.getIndex());
    }

    @Override
    public String toString() {
        return "FriendInfo{" +
                "index='" + index + '\'' +
                ", friendId='" + friendId + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", avatar='" + avatar + '\'' +
                ", isDelete=" + isDelete +
                '}';
    }
}
