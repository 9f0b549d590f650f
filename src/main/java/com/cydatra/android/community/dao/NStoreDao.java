/*
 * Lists and deletes store rows selected by community code, type id and flag. One of the queries
 * also filters by user code. Lists come back in ascending SELF_SORT order.
 */
package com.cydatra.android.community.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.NStore.CompositeId;
import com.mirevik.android.db.BaseDao;

import java.util.List;

public class NStoreDao extends BaseDao<NStore, CompositeId>
{

    public NStoreDao(SQLiteOpenHelper helper) {
        super(helper);
    }
    
    /**
     * shopCode is matched against COMMUNITY_CODE. The two ints are bound as text, in the same
     * order as the clause.
     */
    public List<NStore> findByCommunityTypeFlag(String shopCode, int storeType, int flag) {
        return query2(null, "COMMUNITY_CODE = ? AND TYPE_ID = ? AND FLAG = ?",
                new String[] { shopCode, storeType + "", flag + "" },
                null, null, "SELF_SORT ASC", null);
    }

    public List<NStore> findByUserCommunityTypeFlag(String userCode, String shopCode,
            int storeType, int flag) {
        return query2(null, "USER_CODE = ? AND COMMUNITY_CODE = ? AND TYPE_ID = ? AND FLAG = ?",
                new String[] { userCode, shopCode, storeType + "", flag + "" },
                null, null, "SELF_SORT ASC", null);
    }

    public void deleteByCommunityTypeFlag(String shopCode, int storeType, int flag) {
        String[] WHERE_ARGS = new String[] { shopCode, storeType+"", flag+""};
        SQLiteDatabase db = getDatabase(true);
        // Deletes every row with this community, type and flag, whatever its user code.
        db.delete(tableName, "COMMUNITY_CODE = ? AND TYPE_ID = ? AND FLAG = ?", WHERE_ARGS);
    }
}
