package com.mirevik.android.orm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 反射工具类
 */
public final class ReflectUtil {

	private ReflectUtil() {
	}

	/**
	 * Joins a class's own fields with its superclass's fields, own fields first. Static and
	 * synthetic fields (serialVersionUID, this$0) hold no row data and are left out.
	 */
	public static List<Field> mergeFields(Field[] fields, Field[] superFields) {
		List<Field> result = new ArrayList<Field>();
		addFields(result, fields);
		addFields(result, superFields);
		return result;
	}

	private static void addFields(List<Field> result, Field[] fields) {
		if (fields == null) {
			return;
		}
		for (Field f : fields) {
			if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
				continue;
			}
			result.add(f);
		}
	}
}
