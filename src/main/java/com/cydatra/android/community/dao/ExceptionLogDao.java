/*
 * Exposes exception-log entries, keyed by a Long id, through the base class's generic operations
 * only.
 */
package com.cydatra.android.community.dao;

import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.model.ExceptionLog;
import com.mirevik.android.db.BaseDao;

public class ExceptionLogDao extends BaseDao<ExceptionLog, Long> {

    public ExceptionLogDao(SQLiteOpenHelper helper) {
        super(helper);
    }

}
