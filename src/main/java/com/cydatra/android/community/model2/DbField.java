package com.cydatra.android.community.model2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity field to be filled with the view of the given id (see
 * BaseActivity.injectViews). The id is given as sortIndex or as id; 0 means unset.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DbField {
	int sortIndex() default 0;

	int id() default 0;
}
