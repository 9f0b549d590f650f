/*
 * Manages a user's addresses. It lists them with defaults first and inserts them, writing the new
 * row id back into the model. It also updates a row by its id and deletes all of a user's rows.
 */
package com.cydatra.android.community.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.model.UserAddress;
import com.mirevik.android.db.BaseDao;
import com.mirevik.android.util.LogUtil;

import java.util.List;

public class UserAddressDao extends BaseDao<UserAddress, Integer> {

    public UserAddressDao(SQLiteOpenHelper helper) {
        super(helper);
    }

    public List<UserAddress> findByUser(String userCode) {
        String WHERE_CLAUSE = "USER_CODE = ? ";
        String[] WHERE_ARGS = new String[] { String.valueOf(userCode) };
        // IS_DEFAULT DESC puts rows with the larger flag value first.
        List<UserAddress> list = query2(null, WHERE_CLAUSE, WHERE_ARGS, null, null, "IS_DEFAULT DESC",
                null);
        return list;
    }

    public boolean saveAddress(UserAddress model) {
        boolean longValue = false;
        // A result below 1 counts as a failed insert, and the model's id is then left as it was.
        long l = insert(model);
        if (l >= 1) {
            LogUtil.error("id == " +l);
            // The long id is narrowed to int, which holds only while row ids stay within the int
            // range.
            model.setId((int) l);
            longValue =  true;
        }
        return longValue;
    }

    /**
     * Saves each address in list order through saveAddress.
     */
    public void saveAddresses(List<UserAddress> list) {
        // The results of saveAddress are ignored, so a failed insert neither stops the loop nor
        // gets reported.
        for (UserAddress model : list) {
            saveAddress(model);
        }
    }

    public void updateAddress(UserAddress model) {
        ContentValues values = new ContentValues();
        values.put("IS_DEFAULT", model.getIsDefault());
        values.put("USER_CODE", model.getUserCode());
        values.put("PHONE", model.getPhone());
        values.put("NAME", model.getName());
        values.put("ADDRESS", model.getAddress());
        values.put("ADDRESS_ID", model.getAddressId());
        // The row is found by the model's id, which saveAddress set; the id column itself is not
        // written.
        String WHERE_CLAUSE = "ID = ?";
        String[] WHERE_ARGS = new String[] { model.getId() + "" };
        SQLiteDatabase db = getDatabase(true);
        db.update(tableName, values, WHERE_CLAUSE, WHERE_ARGS);
    }

    public void deleteByUser(String userCode) {
        try {
            String WHERE_CLAUSE = "USER_CODE = ? ";
            String[] WHERE_ARGS = new String[] { String.valueOf(userCode) };
            SQLiteDatabase db = getDatabase(true);
            // Exceptions are swallowed. String.valueOf maps a null code to the text "null".
            db.delete(tableName, WHERE_CLAUSE, WHERE_ARGS);
        } catch (Exception e) {
        }
    }
}
