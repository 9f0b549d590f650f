/*
 * Looks up, changes and removes cart rows by the pair of a price id and a store code, using the
 * generic queries of its base class. Each method binds both values as text arguments. The
 * arguments are listed in the same order as the placeholders of that method's where clause.
 */
package com.cydatra.android.community.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.model.Cart;
import com.mirevik.android.db.BaseDao;

import java.util.List;

public class CartDao extends BaseDao<Cart, Long> {

    public CartDao(SQLiteOpenHelper helper) {
        super(helper);
    }
    
    /**
     * Code comes first and price id second, to match the clause. The price id is bound as text.
     * The first matching row is returned, or null when none match.
     */
    public Cart findByStoreAndPrice(long priceId, String code) {
        List<Cart> list = query2(null, "STORE_CODE = ? "
                + " AND PRICE_ID= ?", new String[] { code,
                priceId + "" },
                null, null, null, null);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
    
    public void updateCount(int count, long priceId, String code) {
        ContentValues values = new ContentValues();
        values.put("COUNT", count);
        SQLiteDatabase db = getDatabase(true);
        String WHERE_CLAUSE = "PRICE_ID = ? AND STORE_CODE = ?";
        String[] WHERE_ARGS = new String[] {priceId + "", code};
        // The number of rows updated is dropped, so a missing row goes unnoticed.
        db.update(tableName, values, WHERE_CLAUSE, WHERE_ARGS);
    }
    
    public void deleteByStoreAndPrice(long priceId, String code) {
        String  WHERE_CLAUSE = "PRICE_ID = ? AND STORE_CODE = ?";
        String[] WHERE_ARGS = new String[] {priceId + "", String.valueOf(code)};
        SQLiteDatabase db = getDatabase(true);
        // Removes every row that has this price id and store code.
        db.delete(tableName, WHERE_CLAUSE, WHERE_ARGS);
    }
}
