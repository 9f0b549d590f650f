/*
 * Reads, marks and deletes one user's personal messages. Every method filters by USER_CODE.
 */
package com.cydatra.android.community.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.model.PersonMessage;
import com.mirevik.android.db.BaseDao;

import java.util.List;

public class PersonMessageDao extends BaseDao<PersonMessage, Integer> {

    public PersonMessageDao(SQLiteOpenHelper helper) {
        super(helper);
    }

    public List<PersonMessage> findByUser(String userCode) {
        List<PersonMessage> list = null;
        try {
            // Messages come highest ID first. On an exception the method returns null rather than
            // an empty list.
            list = query2(null, "USER_CODE = ? ",
                    new String[] { userCode },
                    null, null, "ID DESC", null);
        } catch (Exception e) {
        }
        return list;
    }

    public void updateReadFlag(String userCode, int readFlag, int id) {
        ContentValues values = new ContentValues();
        values.put("IS_READ", readFlag);
        SQLiteDatabase db = getDatabase(true);
        // Both user code and id must match, so giving the id of another user's message changes
        // nothing.
        String WHERE_CLAUSE = "USER_CODE = ? AND ID = ?";
        String[] WHERE_ARGS = new String[] { userCode, id + "" };
        db.update(tableName, values, WHERE_CLAUSE, WHERE_ARGS);
    }

    public void deleteByUser(String userCode) {
        String  WHERE_CLAUSE = "USER_CODE = ?";
        // String.valueOf turns a null user code into the text "null", and the delete then matches
        // that literal.
        String[] WHERE_ARGS = new String[] { String.valueOf(userCode) };
        SQLiteDatabase db = getDatabase(true);
        db.delete(tableName, WHERE_CLAUSE, WHERE_ARGS);
    }
    
}
