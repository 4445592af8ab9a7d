/*
 * Reads province, city and district rows from a city.db SQLite file in the app's files directory
 * and maps them to CityInfo objects. The constructor copies the asset into place and opens one
 * connection, which every CityDao shares through a static field. Lookups form a chain: allProvince
 * yields province ids, findCityByProvince takes one of those to list its cities, and
 * findDistrictByCity takes a city to list its districts. Each child table is linked to its parent
 * by the twoId column. Each query closes its cursor before returning its list.
 */
package com.rallevik.maritimelogistics.db.city;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.domain.CityInfo;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CityDao {

    /**
     * Points at the shared static connection and is set once, in the constructor.
     */
    private SQLiteDatabase mSQLiteDatabase;

    /**
     * One connection for all instances, replaced only when it is missing or has been closed.
     */
    private static SQLiteDatabase sSharedDatabase;

    public CityDao(Context context) {

        //copy第一次运行复制到/data/data/包名/files/ 这个路径不是文件，而是目录
        WzhToolUtil.copyFileAssets2Data(MainApp.getMainContext(), "city.db");

        File filesDir = context.getFilesDir();
        String citypath = filesDir.getAbsolutePath()+"/city.db";

        if (!TextUtils.isEmpty(citypath)) {
            //第一个参数：SDCard中数据库的路径，第二个参数：用于查询数据库结果的光标工厂，
            // 传递null表示使用默认光标工厂，第三个参数：进入数据库的权限：
            // 可以是SQLiteDatabase.CREATE_IF_NECESSARY（表示数据库不存在就创建）、
            // SQLiteDatabase.OPEN_READONLY（只读）和SQLiteDatabase.OPEN_READWRITE（读写）
            synchronized (CityDao.class) {
                // The class lock keeps constructors on different threads from each opening a
                // connection, and a closed connection is reopened rather than handed out.
                if (sSharedDatabase == null || !sSharedDatabase.isOpen()) {
                    sSharedDatabase = SQLiteDatabase.openDatabase(citypath, null, SQLiteDatabase.OPEN_READWRITE);
                }
                mSQLiteDatabase = sSharedDatabase;
            }
        }
    }


    /**
     * 查询省份，关键字为空时返回全部
     */
    public List<CityInfo> allProvince(String keywords) {
        List<CityInfo> list = new ArrayList<>();
        Cursor cursor;
        // When StringUtils.isEmpty reports the keyword empty, all provinces are listed. Otherwise
        // LIKE with % on both sides matches the keyword anywhere, so "an" matches any province
        // name containing "an".
        if (StringUtils.isEmpty(keywords)) {
            cursor = mSQLiteDatabase.rawQuery("select * from province", null);
        } else {
            cursor = mSQLiteDatabase.rawQuery("select * from province where province like ?", new String[]{"%" + keywords + "%"});
        }

        // 遍历全部结果
        while (cursor.moveToNext()) {
            // Columns 2 and 3 of each row are read as name and id, so this depends on the column
            // order of the province table in city.db.
            String provice = cursor.getString(2);
            String proviceid = cursor.getString(3);
            CityInfo pro = new CityInfo();
            pro.setProvinceName(provice);
            pro.setProvinceId(proviceid);
            list.add(pro);
        }
        cursor.close();
        return list;
    }

    public List<CityInfo> allCity(String procityid) {
        List<CityInfo> list = new ArrayList<>();
        Cursor cursor;
        // 遍历查询city
        cursor = mSQLiteDatabase.rawQuery("select * from city where twoId=?", new String[]{procityid});
        while (cursor.moveToNext()) {
            String cityStr = cursor.getString(2);
            String cityScrid = cursor.getString(3);
            CityInfo cityInfo = new CityInfo();
            cityInfo.setCityName(cityStr);
            cityInfo.setCityId(cityScrid);
            list.add(cityInfo);
        }
        cursor.close();
        return list;
    }

    /**
     * 查询某个省对应的城市信息
     */
    public List<CityInfo> findCityByProvince(CityInfo cInfo, String keywords) {
        List<CityInfo> list = new ArrayList<>();
        String procityid = cInfo.getProvinceId();
        Cursor cursor;
        if (StringUtils.isEmpty(keywords)) {
            cursor = mSQLiteDatabase.rawQuery("select * from city where twoId=? ", new String[]{procityid});
        } else {
            // 遍历查询city
            cursor = mSQLiteDatabase.rawQuery("select * from city where twoId=? and city like ?", new String[]{procityid, "%" + keywords + "%"});
        }
        while (cursor.moveToNext()) {
            String citystr = cursor.getString(2);
            String cityid = cursor.getString(3);
            CityInfo info = new CityInfo();
            // The parent province fields are copied into each city, so a result can be passed on
            // to findDistrictByCity and still build a full address.
            info.setProvinceId(procityid);
            info.setProvinceName(cInfo.getProvinceName());
            info.setCityName(citystr);
            info.setCityId(cityid);
            list.add(info);
        }
        cursor.close();
        return list;
    }

    public List<CityInfo> findDistrictByCity(CityInfo cInfo, String keywords) {
        List<CityInfo> list = new ArrayList<>();
        String citrttid = cInfo.getCityId();// 获得该城市的id
        // 通过城市id作为条件查询district数据表获得该城市对应的区信息
        Cursor cursor;
        if (StringUtils.isEmpty(keywords)) {
            cursor = mSQLiteDatabase.rawQuery("select * from district where twoId=?", new String[]{citrttid});
        } else {
            // Both conditions must hold: the district belongs to this city and its name contains
            // the keyword.
            cursor = mSQLiteDatabase.rawQuery("select * from district where twoId=? and district like ?", new String[]{citrttid, "%" + keywords + "%"});
        }
        while (cursor.moveToNext()) {
            String wzhumstr = cursor.getString(2);
            String wzhumid = cursor.getString(3);
            CityInfo info = new CityInfo();
            // Province and city fields come from the argument, so each district result carries the
            // whole province, city and district chain.
            info.setProvinceId(cInfo.getProvinceId());
            info.setProvinceName(cInfo.getProvinceName());
            info.setCityName(cInfo.getCityName());
            info.setCityId(citrttid);
            info.setDistrictName(wzhumstr);
            info.setDistrictId(wzhumid);
            list.add(info);
        }
        cursor.close();
        return list;
    }
}
