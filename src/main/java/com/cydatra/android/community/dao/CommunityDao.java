/*
 * Stores communities and marks one of them with IS_DEFAULT = 1. The other rows have IS_DEFAULT = 0
 * and are read newest first. resetDefaultFlag sets the flag to 0 on every row, and clearDefault
 * deletes the rows whose flag is 0. Most methods swallow exceptions, so failures show up only as
 * null results or unchanged data.
 */
package com.cydatra.android.community.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.model.Community;
import com.mirevik.android.db.BaseDao;
import com.mirevik.android.util.LogUtil;

import java.util.List;

public class CommunityDao extends BaseDao<Community, String> {

    public CommunityDao(SQLiteOpenHelper helper) {
        super(helper);
    }

    public Community findDefault() {
        Community community = null;
        try {
            // If several rows carry flag 1, only the first is used.
            List<Community> list = queryByColumn("IS_DEFAULT", Integer.valueOf(1), null);
            if (list != null && list.size() > 0) {
                community = list.get(0);
            }
        } catch (Exception e) {
        }
        return community;
    }

    public Community findByCode(String code) {
        try {
            List<Community> list = queryByColumn("CODE", code, null);
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void clearDefault() {
        try {
            SQLiteDatabase db = getDatabase(true);
            String whereClause = "IS_DEFAULT = 0";
            // Deletes the rows whose flag is 0, the non-default ones, and keeps any row flagged 1.
            db.delete(tableName, whereClause, null);
        } catch (Exception e) {
        }
    }

    public List<Community> findNonDefault() {
        List<Community> list;
        try {
            // Returns at most 4 rows, newest UPDATE_TIME first.
            list = query2(null, "IS_DEFAULT = 0", null, null, null, "UPDATE_TIME DESC", "4");
        } catch (Exception e) {
            LogUtil.error("---\u83b7\u53d6\u975e\u9ed8\u8ba4\u5c0f\u533a\u5f02\u5e38---");
            list = null;
        }
        return list;
    }

    public void resetDefaultFlag() {
        try {
            ContentValues values = new ContentValues();
            values.put("IS_DEFAULT", Integer.valueOf(0));
            SQLiteDatabase db = getDatabase(true);
            String whereClause = null;
            String[] whereArgs = null;
            // A null where clause makes the update apply to every row of the table.
            db.update(tableName, values, whereClause, whereArgs);
        } catch (Exception e) {
        }
    }
}
