/*
 * Reads and updates call log rows keyed by LOG_ID. The newest row is the one with the highest
 * LOG_ID, and its end time can be set afterwards.
 */
package com.cydatra.android.community.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.model.LogCall;
import com.mirevik.android.db.BaseDao;

import java.util.List;

public class LogCallDao extends BaseDao<LogCall, Integer> {

    public LogCallDao(SQLiteOpenHelper helper) {
        super(helper);
    }
    
    public LogCall findLatest() {
        // No limit is passed, so every row is loaded and only the first, the one with the highest
        // LOG_ID, is kept.
        List<LogCall> list = query2(null, null, null, null, null, "LOG_ID DESC", null);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void updateEndTime(int logId, long endTime) {
        ContentValues values = new ContentValues();
        values.put("END_TIME", endTime);
        SQLiteDatabase db = getDatabase(true);
        String WHERE_CLAUSE = "LOG_ID = ?";
        String[] WHERE_ARGS = new String[] { logId + "" };
        // A row that does not match the id is left as it is, and no error is raised.
        db.update(tableName, values, WHERE_CLAUSE, WHERE_ARGS);
    }

}
