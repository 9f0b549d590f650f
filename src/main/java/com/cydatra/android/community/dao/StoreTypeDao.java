/*
 * Gives access to store type rows, keyed by an Integer id, using only operations of the base
 * class.
 */
package com.cydatra.android.community.dao;

import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.model.StoreType;
import com.mirevik.android.db.BaseDao;

public class StoreTypeDao extends BaseDao<StoreType, Integer> {

    public StoreTypeDao(SQLiteOpenHelper helper) {
        super(helper);
    }

}
