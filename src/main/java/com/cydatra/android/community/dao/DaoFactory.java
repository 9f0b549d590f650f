/*
 * Hands out one shared DAO per integer tag, and all of them are built over a single database
 * helper. getInstance creates the factory once, using the first context it is given; later
 * contexts are ignored. getDao looks the tag up in a cache and builds the DAO only on a miss. As a
 * result each tag maps to at most one DAO for the life of the factory.
 */
package com.cydatra.android.community.dao;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import com.cydatra.android.community.database.CommunityDbHelper;
import com.mirevik.android.db.Dao;

public class DaoFactory {

    /**
     * Set once by getInstance and never reset.
     */
    private static DaoFactory instance;

    /**
     * SparseArray maps int keys to objects without boxing them.
     */
    private SparseArray<Dao<?, ?>> daoCache = new SparseArray<Dao<?, ?>>();

    private SQLiteOpenHelper helper;

    private DaoFactory(Context context) {
        // Every DAO shares this helper and so the same database.
        this.helper = new CommunityDbHelper(context);
    }

    /**
     * Synchronized so that two threads calling on first use cannot each build a factory.
     */
    public static synchronized DaoFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DaoFactory(context);
        }
        return instance;
    }

    // DAOs are created on first request and cached by their type id
    @SuppressWarnings("unchecked")
    public Dao<?, ?> getDao(int tag) {
        Dao dao = null;

        dao = daoCache.get(tag);

        if (dao == null) {
            // Each listed tag builds one DAO class. The numbers have gaps, and any tag without a
            // case falls to default.
            switch (tag) {
                case 24:
                    dao = new UserAddressDao(helper);
                    break;
                case 23:
                    dao = new PersonMessageDao(helper);
                    break;
                case 8:
                    dao = new LogActivationDao(helper);
                    break;
                case 5:
                    dao = new LogCallDao(helper);
                    break;
                case 10:
                    dao = new LogCustomCallDao(helper);
                    break;
                case 1:
                    dao = new CityDao(helper);
                    break;
                case 2:
                    dao = new CommunityDao(helper);
                    break;
                case 4:
                    dao = new StoreTypeDao(helper);
                    break;
                case 21:
                    dao = new NStoreDao(helper);
                    break;
                case 20:
                    dao = new MessageModelDao(helper);
                    break;
                case 0:
                    dao = new ExceptionLogDao(helper);
                    break;
                case 18:
                    dao = new CartDao(helper);
                    break;
                case 17:
                    dao = new StoreCollectDao(helper);
                    break;
                default:
                    break;
            }

            // Unknown tags return null and are not cached, so they are checked again on every
            // call.
            if (dao != null) {
                daoCache.put(tag, dao);
            }
        }
        return dao;
    }

}
