/*
 * Fetches the single most recent message, judged by its DATE column.
 */
package com.cydatra.android.community.dao;

import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.model.MessageModel;
import com.cydatra.android.community.store.CommonUtils;
import com.mirevik.android.db.BaseDao;

import java.util.List;

public class MessageModelDao extends BaseDao<MessageModel, Long> {

    public MessageModelDao(SQLiteOpenHelper helper) {
        super(helper);
    }

    public MessageModel findLatest() {
        MessageModel mode = null;
        try {
            // Limit "1" returns at most the newest row; any exception is swallowed and the method
            // returns null.
            List<MessageModel> list = query2(null, null, null, null, null, "DATE DESC", "1");
            if (!CommonUtils.isEmpty(list)) {
                mode = list.get(0);
            }
        } catch (Exception e) {
        }
        return mode;
    }
}
