/*
 * Reads the city table in two ways: a plain row count, and an index-grouped list built into lists
 * the caller supplies. Grouping reads the selected rows once into memory and then walks them again
 * for each group. The three output lists line up by position, so groups.get(i) and children.get(i)
 * describe the same index value.
 */
package com.cydatra.android.community.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydatra.android.community.model.City;
import com.mirevik.android.db.BaseDao;
import com.mirevik.android.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityDao extends BaseDao<City, String> {

    public CityDao(SQLiteOpenHelper helper) {
        super(helper);
    }

    public int countCities() {
        // The count stays -1 when the cursor is null, has no row, or reading fails. This lets
        // callers tell a failure from an empty table, which gives 0.
        int count = -1;
        SQLiteDatabase db = getDatabase(true);
        // The alias lets getColumnIndex find the count by name.
        String[] columns = new String[] { "COUNT(*) AS COUNT" };
        Cursor cursor = db.query(tableName, columns, null, null, null,
                null, null, null);
        try {
            if (cursor != null) {
                int index = cursor.getColumnIndex("COUNT");
                if (cursor.moveToNext())
                    count = cursor.getInt(index);
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage(), e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    /**
     * Fills the index titles, one group per index ("g") and, for every group,
     * the names of its cities ("c"). Type 0 loads only cities with shops.
     */
    public void loadGroupedCities(List<String> titles,
            List<Map<String, String>> groups,
            List<List<Map<String, String>>> children, int type) {
        // The output lists are only appended to and are never cleared here.
        SQLiteDatabase db = getDatabase(true);
        // Any type other than 0 leaves selection null and loads every city.
        String selection = null;
        if (type == 0)
            selection = "SHOP=1";
        // Hot cities sort first, then rows follow INDEX_FLAG, so groups appear in the order their
        // first city is met in this sort.
        Cursor cursor = db.query(tableName, null, selection, null, null, null,
                "HOT_FLAG DESC, INDEX_FLAG ASC", null);
        try {
            // mapTemp only records which index values already have a group; listTemp keeps every
            // city for the second pass.
            Map<String, String> mapTemp = new HashMap<String, String>();
            List<City> listTemp = new ArrayList<City>();
            for (; cursor.moveToNext();) {
                City city = cursorToEntity(cursor);
                listTemp.add(city);
                String index = city.getIndex();
                String key = String.valueOf(index);
                if (!mapTemp.containsKey(index)) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("g", index);
                    groups.add(map);
                    mapTemp.put(index, index);
                }
                if (!titles.contains(key))
                    titles.add(index);
            }
            // Example: rows A (index "B"), C (index "S") and D (index "B") give groups
            // [{g:B},{g:S}], children [[{c:A},{c:D}],[{c:C}]] and titles [B, S].
            for (int i = 0; i < groups.size(); i++) {
                String string = groups.get(i).get("g");
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (int j = 0; j < listTemp.size(); j++) {
                    City city = listTemp.get(j);
                    String index = city.getIndex();
                    String name = city.getName();
                    if (string.equals(index)) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("c", name);
                        list.add(map);
                    }
                }
                children.add(list);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, even those thrown part way through, so the lists
            // can be left partly filled.
            LogUtil.error(e.getMessage(), e);
        } finally {
            if (cursor != null) cursor.close();
        }
    }
}
