package com.mirevik.android.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
	/**
	 * 0: the field is the single key column, named by its own @Column. Any other value: the field
	 * holds a Serializable key object whose @Column fields are the key columns.
	 */
	int type() default 0;

	/**
	 * "AUTOINCREMENT" lets SQLite assign the key, so it is left out on insert.
	 */
	String strategy() default "";
}
