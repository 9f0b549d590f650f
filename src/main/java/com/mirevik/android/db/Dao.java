package com.mirevik.android.db;

import java.io.Serializable;

/**
 * Data access interface
 * 
 * @param <T>
 *            The types to be saved object
 * @param <PK>
 *            The object id type
 */
public interface Dao<T extends Serializable, PK extends Serializable> {
}
