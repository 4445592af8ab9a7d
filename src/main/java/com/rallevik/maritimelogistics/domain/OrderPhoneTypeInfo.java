/*
 * Maps a result envelope of an integer code, a message and an integer payload from JSON text with
 * Gson. The static factories accept either the whole text or an outer object whose named member
 * holds it, which org.json reads out first, and each comes in a single-object and a list form.
 * Every call builds its own Gson instance, so the calls share no state.
 */
package com.rallevik.maritimelogistics.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPhoneTypeInfo implements Serializable {

    private int resultCode;
    private String resultMessage;
    private int resultData;

    public static OrderPhoneTypeInfo objectFromData(String str) {

        return new Gson().fromJson(str, OrderPhoneTypeInfo.class);
    }

    /**
     * Reads the member named key as a string and parses that. Invalid outer JSON or a missing key
     * raises JSONException, which is printed, and the method then returns null.
     */
    public static OrderPhoneTypeInfo objectFromData(String str, String key) {


        OrderPhoneTypeInfo info = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            info = new Gson().fromJson(jsonObject.getString(key), OrderPhoneTypeInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static List<OrderPhoneTypeInfo> arrayOrderPhoneTypeInfoFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson fills the list
        // with OrderPhoneTypeInfo objects.
        Type listType = new TypeToken<ArrayList<OrderPhoneTypeInfo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<OrderPhoneTypeInfo> arrayOrderPhoneTypeInfoFromData(String str, String key) {

        List<OrderPhoneTypeInfo> infoList = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<OrderPhoneTypeInfo>>() {
            }.getType();
            infoList = new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the single-object variant, a failure here yields an empty list rather than
            // null.
            infoList = new ArrayList<>();
        }
        return infoList;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public int getResultData() {
        return resultData;
    }

    public void setResultData(int resultData) {
        this.resultData = resultData;
    }
}
