package com.mirevik.android.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体字段对应的数据列，也用于复合主键类的字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	/**
	 * 列名
	 */
	String name();

	/**
	 * SQLite column type such as "TEXT", "INTEGER" or "DOUBLE". Left empty, TableUtils takes it
	 * from the field's Java type.
	 */
	String type() default "";
}
