/*
 * Opens the app's SQLite database, datacollection.db at schema version 17, whose tables are built
 * from model classes through TableUtils. A fresh install creates every class in the tables array
 * at once. An existing install instead walks onUpgrade, whose blocks run one after another from
 * the stored version and drop and recreate the tables that changed. Some blocks also reset
 * counters and the default name kept in UserConfig. The Context is kept so that upgrades can reach
 * UserConfig.
 */
package com.cydatra.android.community.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.Cart;
import com.cydatra.android.community.model.City;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model.ExceptionLog;
import com.cydatra.android.community.model.LogActivation;
import com.cydatra.android.community.model.LogCall;
import com.cydatra.android.community.model.LogCustomCall;
import com.cydatra.android.community.model.MessageModel;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.PersonMessage;
import com.cydatra.android.community.model.StoreCollect;
import com.cydatra.android.community.model.StoreType;
import com.cydatra.android.community.model.UserAddress;
import com.cydatra.android.community.model2.OrderAddress;
import com.mirevik.android.db.TableUtils;

public class CommunityDbHelper extends SQLiteOpenHelper {


    /**
     * Every model class created on a fresh install. A table added in a later version must appear
     * both here and in its onUpgrade block, or new and upgraded installs end up with different
     * schemas.
     */
    private Class<?>[] tables;
    private Context context;

    public CommunityDbHelper(Context context) {
        // Version 17 matches the last onUpgrade block; raising it needs a new oldVersion < 18
        // block for the changes.
        this(context, "datacollection.db", null, 17);

        this.context = context;
    }

    public CommunityDbHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

        this.context = context;
        tables = new Class<?>[] {ExceptionLog.class, City.class, Community.class,
                StoreType.class, LogCall.class, LogActivation.class,
                LogCustomCall.class, StoreCollect.class, Cart.class, MessageModel.class,
                NStore.class, OrderAddress.class, PersonMessage.class, UserAddress.class};
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableUtils.createTables(db, tables);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The blocks are not exclusive: each one runs, in order, whenever the stored version is
        // below its bound. For example, an install at version 12 runs the < 13, < 14, < 15, < 16
        // and < 17 blocks. MessageModel is then created and recreated, and NStore is created and
        // then recreated twice.
        if (oldVersion < 3) {
            Class<?>[] lt = {City.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
        }
        if (oldVersion < 4) {
            Class<?>[] lt = {LogCustomCall.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
        }
        if (oldVersion < 5) {
            Class<?>[] lt = new Class<?>[] {StoreType.class, Community.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
            // The post count is reset to 0 and written out with save; later blocks repeat this
            // reset, so an old install may do it several times.
            UserConfig config=UserConfig.getInstance(context);
            config.setPostCount(0);
            config.save(context);
        }
        if (oldVersion < 6) {
            Class<?>[] lt = new Class<?>[] {StoreType.class, Community.class, City.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
            UserConfig config=UserConfig.getInstance(context);
            config.setPostCount(0);
            config.save(context);
        }
        if (oldVersion < 7) {
            Class<?>[] lt = new Class<?>[] {StoreType.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
            UserConfig config=UserConfig.getInstance(context);
            config.setPostCount(0);
            config.save(context);
        }
        if (oldVersion < 8) {
            Class<?>[] lt = new Class<?>[] {Community.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
        }
        // There is no block for 9, so an install at 8 or 9 starts here.
        if (oldVersion < 10) {
            Class<?>[] lt = new Class<?>[] {StoreType.class, Community.class,
                    LogCustomCall.class, LogCall.class, StoreCollect.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
        }
        if (oldVersion < 11) {
            // Besides the table rebuild, the message count and page size are set to zero and the
            // default name is set before saving.
            UserConfig config=UserConfig.getInstance(context);
            config.setMsgCount(0);
            config.setPageSize(0);
            config.setDefaultName("NewUser");
            config.save(context);
            Class<?>[] lt = new Class<?>[] {Community.class,
                    StoreType.class, StoreCollect.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
        }
        if (oldVersion < 12) {
            UserConfig config=UserConfig.getInstance(context);
            config.setMsgCount(0);
            config.save(context);
            Class<?>[] lt = new Class<?>[] {Community.class, Cart.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
        }

        if (oldVersion < 13) {
            UserConfig config=UserConfig.getInstance(context);
            config.setMsgCount(0);
            config.save(context);
            Class<?>[] lt = new Class<?>[] {StoreType.class, Community.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
        }
        if (oldVersion < 14) {
            UserConfig config=UserConfig.getInstance(context);
            config.setMsgCount(0);
            config.save(context);
            Class<?>[] lt = new Class<?>[] {StoreCollect.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
            // MessageModel is new at this version, so it is only created here; the < 15 block then
            // drops and recreates it.
            lt = new Class<?>[] {MessageModel.class};
            TableUtils.createTables(db, lt);
        }

        if (oldVersion < 15) {
            // These three tables first appear at 15, so they are created without a prior drop; the
            // two later blocks rebuild NStore again.
            TableUtils.createTables(db, new Class<?>[]{
                    NStore.class,
                    OrderAddress.class,
                    PersonMessage.class
            });

            Class<?>[] lt = {MessageModel.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
        }

        if (oldVersion < 16) {
            UserConfig config=UserConfig.getInstance(context);
            config.setPostCount(0);
            config.setMsgCount(0);
            config.save(context);
            Class<?>[] lt = new Class<?>[] {NStore.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);
        }
        if (oldVersion < 17) {
            // UserAddress first appears at 17, so it is only created; the tables array must keep
            // listing it for fresh installs.
            TableUtils.createTables(db, new Class<?>[]{
                    UserAddress.class
            });
            Class<?>[] lt = new Class<?>[] {NStore.class};
            TableUtils.dropTables(db, lt);
            TableUtils.createTables(db, lt);

            UserConfig config=UserConfig.getInstance(context);
            config.setPostCount(0);
            config.setMsgCount(0);
            config.save(context);
        }
    }
}
