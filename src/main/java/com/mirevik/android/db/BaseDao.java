/*
 * Reflection-based SQLite access for one entity type, taken from the type arguments a concrete
 * subclass gives BaseDao. The constructor gathers the table name, column fields and key columns
 * once. toContentValues and putField turn an entity into column values for insert, replace and
 * update2, while query2, readCursor, cursorToEntity and setFieldFromCursor turn rows back into
 * entities. A key is either one Id field or, when Id.type is non-zero, an embedded key object
 * whose Column fields become separate columns. All DAOs share one static database handle.
 */
package com.mirevik.android.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.ReflectUtil;
import com.mirevik.android.orm.Table;
import com.mirevik.android.util.LogUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 数据访问基类
 * 
 * @param <T>
 * @param <PK>
 */
@SuppressLint("SimpleDateFormat")
public class BaseDao<T extends Serializable, PK extends Serializable> implements Dao<T, PK> {
	/**
	 * Static, so each new DAO replaces it for every DAO; it is read only when the shared static
	 * database is first opened.
	 */
	protected static SQLiteOpenHelper helper;
	private static SQLiteDatabase database;

	protected Class<T> entityClass;
	protected Class<PK> idClass;

	/**
	 * Fields declared on the entity class and on its direct superclass, as merged by
	 * ReflectUtil.mergeFields.
	 */
	protected List<Field> columns;
	/**
	 * For a single key, this holds the entity's one Id field. For an embedded key, it holds the
	 * fields of the key class and its direct superclass. idColumns holds their column names in the
	 * same order.
	 */
	protected List<Field> idFields;
	protected List<String> idColumns;
	protected String tableName;

	public BaseDao(SQLiteOpenHelper o) {
		helper = o;
		// 获取父类的泛型参数
		entityClass = (Class<T>) ((ParameterizedType) (super.getClass().getGenericSuperclass())).getActualTypeArguments()[0];

		if (entityClass.isAnnotationPresent(Table.class)) {
			Table table = entityClass.getAnnotation(Table.class);
			tableName = table.name();
		}

		idColumns = new ArrayList<String>();
		columns = ReflectUtil.mergeFields(entityClass.getDeclaredFields(), entityClass.getSuperclass().getDeclaredFields());
		// Only the first field carrying Id is examined, because of the break below.
		for (Field f : columns) {
			if (f.isAnnotationPresent(Id.class)) {
				Id id = f.getAnnotation(Id.class);
				// Type 0 means a single key column, and that field must also carry Column for the
				// name lookup below.
				if (id.type() == 0) {
					Column column = f.getAnnotation(Column.class);
					idColumns.add(column.name());
					idFields = new ArrayList<Field>();
					idFields.add(f);
				} else {
					// For an embedded key, every field of the key class and its direct superclass
					// must carry Column.
					idClass = (Class<PK>) ((ParameterizedType) (super.getClass().getGenericSuperclass())).getActualTypeArguments()[1];
					idFields = ReflectUtil.mergeFields(idClass.getDeclaredFields(), idClass.getSuperclass().getDeclaredFields());
					for (Field idField : idFields) {
						Column column = idField.getAnnotation(Column.class);
						idColumns.add(column.name());
					}
				}
				break;
			}
		}
		LogUtil.debug("clazz:" + entityClass + " tableName:" + tableName + " idColumn:" + idColumns);
	}

	/**
	 * 将实体对象转换成ContentValues
	 * 
	 * @param o
	 * @param mode
	 * @return
	 * @throws IllegalAccessException
	 */
	protected synchronized ContentValues toContentValues(T o, int mode) throws IllegalAccessException {

		// Mode 0, used by insert and insertAll, leaves out an Id field whose strategy is
		// AUTOINCREMENT so the database assigns it. Modes 1 (update2) and 2 (replace) keep it so
		// the row can be matched. Example: an entity with an AUTOINCREMENT id and a name gives
		// only name on insert, but id and name on update.
		ContentValues value = new ContentValues();
		for (Field f : columns) {
			if (f.isAnnotationPresent(Id.class)) {
				Id id = f.getAnnotation(Id.class);
				if (mode == 0 && id.strategy().equals("AUTOINCREMENT")) {
					continue;
				}

				if (id.type() > 0) {
					f.setAccessible(true);
					Serializable idObject = (Serializable) f.get(o);
					if (idObject == null) {
						continue;
					}

					// 主键有多个的情况
					for (Field idField : idFields) {
						putField(value, idObject, idField);
					}
				}
			}
			// Every reached field, the key field included, then goes through putField, which adds
			// it only if it carries Column and is non-null.
			putField(value, o, f);
		}
		return value;
	}

	/**
	 * get SQLite database
	 * 
	 * @param writable
	 * @return
	 */
	public synchronized SQLiteDatabase getDatabase(boolean writable) {
		// Always returns the writable database, opened on first use and then kept in the static
		// field.
		if (database == null) {
			database = helper.getWritableDatabase();
		}
		return database;
	}

	/**
	 * create a entity object from Cursor
	 * 
	 * @param cursor
	 * @return
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws ParseException
	 */
	protected synchronized T cursorToEntity(Cursor cursor) throws IllegalAccessException, InstantiationException, ParseException {
		// create the instance
		T instance = entityClass.newInstance();

		// Needs public no-argument constructors on the entity class and, for embedded keys, on the
		// key class. An embedded key is rebuilt from its own columns and set on the entity before
		// the regular column copy.
		PK pk;

		// setting fields for instance
		for (Field f : columns) {

			if (f.isAnnotationPresent(Id.class)) {
				Id id = f.getAnnotation(Id.class);
				if (id.type() > 0) {
					pk = idClass.newInstance();
					for (Field idField : idFields) {
						setFieldFromCursor(pk, idField, cursor);
					}
					f.setAccessible(true);
					f.set(instance, pk);
				}
			}

			setFieldFromCursor(instance, f, cursor);
		}

		return instance;
	}

	public synchronized List<T> queryByColumn(String whereColumn, Object value, String orderBy) {
		// The value is bound as text by string concatenation, so null becomes the text null.
		return query2(null, "" + whereColumn + " = ?", new String[] { "" + value }, null, null, orderBy, null);
	}

	/**
	 * 查询数据，参数与 SQLiteDatabase.query 相同
	 */
	public synchronized List<T> query2(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		Cursor c = getDatabase(true).query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

		ArrayList<T> list = new ArrayList<T>();
		try {
			// On a read error, the rows already read stay in the list, which is returned after
			// logging; the cursor is closed in every case.
			readCursor(c, list);
			return list;
		} catch (Exception ex) {
			LogUtil.error(ex.getMessage(), ex);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return list;
	}

	protected synchronized void putField(ContentValues value, Object obj, Field field) throws IllegalAccessException {

		// A null value adds nothing. On update the column then keeps its stored value, and on
		// insert it gets the column default.
		if (field.isAnnotationPresent(Column.class)) {
			Column column = field.getAnnotation(Column.class);
			field.setAccessible(true);
			Object fieldValue = field.get(obj);
			if (fieldValue == null) {
				return;
			}

			Class<?> fieldType = field.getType();
			if (int.class == fieldType || Integer.class == fieldType) {
				value.put(column.name(), (Integer) fieldValue);
			} else if (String.class == fieldType) {
				value.put(column.name(), (String) fieldValue);
			} else if (long.class == fieldType || Long.class == fieldType) {
				value.put(column.name(), (Long) fieldValue);
			} else if (float.class == fieldType || Float.class == fieldType) {
				value.put(column.name(), (Float) fieldValue);
			} else if (short.class == fieldType || Short.class == fieldType) {
				value.put(column.name(), (Short) fieldValue);
			} else if (double.class == fieldType || Double.class == fieldType) {
				value.put(column.name(), (Double) fieldValue);
			} else if (byte[].class == fieldType) {
				value.put(column.name(), (byte[]) fieldValue);
			} else if (Date.class == fieldType) {
				// Dates are stored as text in the default time zone, in the same pattern that
				// setFieldFromCursor parses.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				value.put(column.name(), sdf.format((Date) fieldValue));
			} else {
				// Any other type, char included, is stored through toString; setFieldFromCursor
				// reads a char back as the first character of the text.
				value.put(column.name(), fieldValue.toString());
			}
		}
	}

	protected synchronized void readCursor(Cursor c, List<T> list) throws IllegalAccessException, InstantiationException, ParseException {
		if (c != null) {
			while (c.moveToNext()) {
				list.add(cursorToEntity(c));
			}
		}
	}

	protected synchronized void setFieldFromCursor(Object o, Field f, Cursor cursor) throws IllegalAccessException, ParseException {
		if (f.isAnnotationPresent(Column.class)) {
			Column column = f.getAnnotation(Column.class);
			f.setAccessible(true);
			Class<?> fieldType = f.getType();
			// A column missing from the cursor gives -1, which leaves the field as the constructor
			// set it.
			int index = cursor.getColumnIndex(column.name());
			if (index >= 0) {
				if (int.class == fieldType || Integer.class == fieldType) {
					f.set(o, cursor.getInt(index));
				} else if (String.class == fieldType) {
					f.set(o, cursor.getString(index));
				} else if (long.class == fieldType || Long.class == fieldType) {
					f.set(o, cursor.getLong(index));
				} else if (float.class == fieldType || Float.class == fieldType) {
					f.set(o, cursor.getFloat(index));
				} else if (short.class == fieldType || Short.class == fieldType) {
					f.set(o, cursor.getShort(index));
				} else if (double.class == fieldType || Double.class == fieldType) {
					f.set(o, cursor.getDouble(index));
				} else if (byte[].class == fieldType) {
					f.set(o, cursor.getBlob(index));
				} else if (Date.class == fieldType) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String dateText = cursor.getString(index);
					// 空值列不解析，保持字段为null
					if (dateText != null) {
						f.set(o, sdf.parse(dateText));
					}
				} else if (char.class == fieldType) {
					String str = cursor.getString(index);
					if (str != null && str.length() > 0) {
						f.set(o, str.charAt(0));
					}
				}
			}
		}
	}

	public synchronized void insertAll(List<T> value) {
		if (value == null || value.size() == 0) {
			return;
		}
		SQLiteDatabase db = getDatabase(true);
		T firstT;
		// All rows share one transaction. An exception while converting logs and ends the
		// transaction without success, rolling back every row. A row that SQLite rejects only
		// makes insert return -1, and the other rows are still committed.
		db.beginTransaction();
		try {
			for (T t : value) {
				firstT = t;
				ContentValues cz = toContentValues(firstT, 0);
				db.insert(tableName, null, cz);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogUtil.error(e.getMessage(), e);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Insert the entity into database.
	 * 
	 * @param value
	 *            the entity to insert
	 * @return the row id returned by the insert, or 0 if an error occurred
	 */
	public synchronized long insert(T value) {
		SQLiteDatabase db = getDatabase(true);
		try {
			ContentValues cz = toContentValues(value, 0);
			return db.insert(tableName, null, cz);
		} catch (Exception e) {
			LogUtil.error(e.getMessage(), e);
		}
		return 0;
	}

	public synchronized long replace(T value) {
		SQLiteDatabase db = getDatabase(true);
		long id = 0;
		try {
			// Mode 2 keeps an AUTOINCREMENT id, so replace can overwrite the existing row with
			// that key; it returns 0 when conversion throws.
			ContentValues cz = toContentValues(value, 2);
			id = db.replace(tableName, null, cz);
		} catch (Exception e) {
			LogUtil.error(e.getMessage(), e);
		}
		return id;
	}

	/**
	 * 通过主键查询数据
	 */
	public synchronized T findById(PK id) {
		try {
			Object[] where = buildIdWhere(id);
			List<T> list = query2(null, (String) where[0], (String[]) where[1], null, null, null, null);
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		} catch (IllegalArgumentException e) {
			LogUtil.error(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			LogUtil.error(e.getMessage(), e);
		}
		return null;
	}

	public synchronized List<T> queryOrderBy(String orderBy) {
		return query2(null, null, null, null, null, orderBy, null);
	}

	protected synchronized Object[] buildIdWhere(PK id) throws IllegalAccessException {
		Object[] result = new Object[2];
		// A single key column binds id.toString(); an embedded key is first split into its
		// columns. Example: columns a and b with key values 3 and 7 give the clause a = ? AND b =
		// ? and the arguments "3" and "7".
		if (idColumns.size() == 1) {
			result[0] = "" + idColumns.get(0) + " = ?";
			result[1] = new String[] { id + "" };
			return result;
		}

		ContentValues value = new ContentValues();
		for (Field idField : idFields) {
			putField(value, id, idField);
		}

		String[] arg = new String[idColumns.size()];
		StringBuffer prem = new StringBuffer();
		for (int i = 0; i < idColumns.size(); i++) {
			String column = idColumns.get(i);
			prem.append(column + " = ? ");
			if (i < idColumns.size() - 1) {
				prem.append("AND ");
			}
			arg[i] = value.get(column) + "";
			value.remove(column);
		}
		result[0] = prem.toString();
		result[1] = arg;

		return result;
	}

	public synchronized int update2(T persistance) {
		SQLiteDatabase db = getDatabase(true);
		int ret = 0;
		try {
			// Key values are read out of the converted row and then removed, so they appear only
			// in the WHERE clause and never in the SET list. The result is the count of updated
			// rows, or 0 on any exception.
			ContentValues cz = toContentValues(persistance, 1);
			String[] arg = new String[idColumns.size()];

			StringBuffer prem = new StringBuffer();
			for (int i = 0; i < idColumns.size(); i++) {
				String column = idColumns.get(i);
				prem.append(column + " = ? ");
				if (i < idColumns.size() - 1) {
					prem.append("AND ");
				}
				arg[i] = cz.get(column) + "";
				cz.remove(column);
			}
			String where = prem.toString();

			ret = db.update(tableName, cz, where, arg);
		} catch (Exception e) {
			LogUtil.error(e.getMessage(), e);
		}
		return ret;
	}

	public synchronized int deleteAll() {
		SQLiteDatabase db = getDatabase(true);
		int ret = db.delete(tableName, null, null);
		return ret;
	}
}
