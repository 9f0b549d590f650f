/*
 * Gives access to activation log rows, keyed by an Integer id, using only operations inherited
 * from the base class.
 */
package com.cydatra.android.community.dao;

import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.model.LogActivation;
import com.mirevik.android.db.BaseDao;

public class LogActivationDao extends BaseDao<LogActivation, Integer> {

    public LogActivationDao(SQLiteOpenHelper helper) {
        super(helper);
    }

}
