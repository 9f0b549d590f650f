package com.mirevik.android.db;

import android.database.sqlite.SQLiteDatabase;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.ReflectUtil;
import com.mirevik.android.orm.Table;
import com.mirevik.android.util.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 根据实体类的注解创建、删除数据表
 */
public final class TableUtils {

	private TableUtils() {
	}

	/**
	 * One table per model class, named by its @Table. Existing tables are kept.
	 */
	public static void createTables(SQLiteDatabase db, Class<?>... classes) {
		for (Class<?> clazz : classes) {
			String sql = buildCreateSql(clazz);
			if (sql != null) {
				LogUtil.debug(sql);
				db.execSQL(sql);
			}
		}
	}

	/**
	 * Drops the table of each model class; a missing table is no error.
	 */
	public static void dropTables(SQLiteDatabase db, Class<?>... classes) {
		for (Class<?> clazz : classes) {
			String tableName = getTableName(clazz);
			if (tableName != null) {
				db.execSQL("DROP TABLE IF EXISTS " + tableName);
			}
		}
	}

	private static String getTableName(Class<?> clazz) {
		if (clazz.isAnnotationPresent(Table.class)) {
			return clazz.getAnnotation(Table.class).name();
		}
		LogUtil.warn("no @Table on " + clazz.getName(), null);
		return null;
	}

	/**
	 * Columns are read the way BaseDao reads them: fields of the class and its direct superclass;
	 * a composite key field (@Id with type > 0) adds the @Column fields of its key class.
	 */
	private static String buildCreateSql(Class<?> clazz) {
		String tableName = getTableName(clazz);
		if (tableName == null) {
			return null;
		}

		Set<String> names = new LinkedHashSet<String>();
		List<String> definitions = new ArrayList<String>();
		List<String> keys = new ArrayList<String>();
		boolean autoIncrement = false;

		List<Field> fields = ReflectUtil.mergeFields(clazz.getDeclaredFields(), superFields(clazz));
		for (Field f : fields) {
			Id id = f.getAnnotation(Id.class);
			if (id != null && id.type() > 0) {
				Class<?> idClass = f.getType();
				for (Field idField : ReflectUtil.mergeFields(idClass.getDeclaredFields(), superFields(idClass))) {
					Column column = idField.getAnnotation(Column.class);
					if (column != null && names.add(column.name())) {
						definitions.add(column.name() + " " + columnType(column, idField));
						keys.add(column.name());
					}
				}
			}

			Column column = f.getAnnotation(Column.class);
			if (column == null || !names.add(column.name())) {
				continue;
			}
			if (id != null && id.type() == 0) {
				if ("AUTOINCREMENT".equals(id.strategy())) {
					// SQLite only allows AUTOINCREMENT on an INTEGER PRIMARY KEY column.
					definitions.add(column.name() + " INTEGER PRIMARY KEY AUTOINCREMENT");
					autoIncrement = true;
					continue;
				}
				keys.add(column.name());
			}
			definitions.add(column.name() + " " + columnType(column, f));
		}

		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
		for (int i = 0; i < definitions.size(); i++) {
			if (i > 0) {
				sql.append(", ");
			}
			sql.append(definitions.get(i));
		}
		if (!autoIncrement && keys.size() > 0) {
			sql.append(", PRIMARY KEY (");
			for (int i = 0; i < keys.size(); i++) {
				if (i > 0) {
					sql.append(", ");
				}
				sql.append(keys.get(i));
			}
			sql.append(")");
		}
		sql.append(")");
		return sql.toString();
	}

	private static Field[] superFields(Class<?> clazz) {
		Class<?> superClass = clazz.getSuperclass();
		return superClass == null ? new Field[0] : superClass.getDeclaredFields();
	}

	private static String columnType(Column column, Field field) {
		if (column.type().length() > 0) {
			return column.type();
		}
		Class<?> type = field.getType();
		if (int.class == type || Integer.class == type || long.class == type || Long.class == type
				|| short.class == type || Short.class == type) {
			return "INTEGER";
		} else if (double.class == type || Double.class == type || float.class == type || Float.class == type) {
			return "DOUBLE";
		} else if (byte[].class == type) {
			return "BLOB";
		}
		return "TEXT";
	}
}
