/*
 * Tracks collected stores per user with an OP_TYPE marker. cancelByStoreAndUser sets it to 3,
 * while restoreByStore and bindUserToStore set it to 1. findActiveByUser filters on OP_TYPE below
 * 3 and sorts by SORT_FLAG descending. bindUserToStore rewrites a row's user code, and
 * findNewUserCollects reads the rows whose user code is the literal 'NewUser'.
 */
package com.cydatra.android.community.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.model.StoreCollect;
import com.cydatra.android.community.model.StoreCollect.CompositeId;
import com.mirevik.android.db.BaseDao;

import java.util.List;

public class StoreCollectDao extends BaseDao<StoreCollect, CompositeId> {

    public StoreCollectDao(SQLiteOpenHelper helper) {
        super(helper);
    }

    public List<StoreCollect> findNewUserCollects() {
        // The user code is written into the clause as a literal, so no argument is bound.
        return query2(null, "USER_CODE = 'NewUser'", null, null, null, null, null);
    }

    public List<StoreCollect> findActiveByUser(String userCode) {
        return query2(null, "OP_TYPE < ?  AND USER_CODE= ?",
                new String[] { "3", userCode },
                null, null, "SORT_FLAG DESC", null);
    }

    public List<StoreCollect> findByStoreAndUser(String userCode, String code) {
        return query2(null, "STORE_CODE = ? AND USER_CODE = ?",
                new String[] { String.valueOf(code), String.valueOf(userCode) },
                null, null, null, null);
    }

    public void bindUserToStore(String userCode, String oldUserCode, String storeCode) {
        ContentValues values = new ContentValues();
        values.put("USER_CODE", userCode);
        values.put("OP_TYPE", 1);
        SQLiteDatabase db = getDatabase(true);
        String WHERE_CLAUSE = "USER_CODE = ? AND STORE_CODE = ?";
        String[] WHERE_ARGS = new String[] {oldUserCode, storeCode };
        // The owner and OP_TYPE change in one update; rows of oldUserCode for other stores are
        // untouched.
        db.update(tableName, values, WHERE_CLAUSE, WHERE_ARGS);
    }

    public int restoreByStore(String shopCode) {
        SQLiteDatabase db = getDatabase(true);
        String WHERE_CLAUSE = "STORE_CODE = ?";
        String[] WHERE_ARGS = new String[] { shopCode };
        ContentValues values = new ContentValues();
        int intValue = Integer.valueOf(1);
        values.put("OP_TYPE", intValue);
        // Returns the number of rows changed. It touches this store's rows for every user.
        return db.update(tableName, values, WHERE_CLAUSE, WHERE_ARGS);
    }

    public int cancelByStoreAndUser(String userCode, String storeCode) {
        SQLiteDatabase db = getDatabase(true);
        String WHERE_CLAUSE = "STORE_CODE = ? AND USER_CODE = ?";
        String[] WHERE_ARGS = new String[] { storeCode, userCode };
        ContentValues values = new ContentValues();
        int intValue = Integer.valueOf(3);
        values.put("OP_TYPE", intValue);
        // Returns the number of rows changed, which is 0 when the user has no row for this store.
        return db.update(tableName, values, WHERE_CLAUSE, WHERE_ARGS);
    }
}
