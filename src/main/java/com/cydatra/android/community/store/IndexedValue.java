/*
 * Pairs an int index with any object. getCode and getIndex return the same index, and the
 * no-argument constructor leaves index 0 and value null.
 */
package com.cydatra.android.community.store;

/**
 * <p>Description :定义带索引的值</p>
 */
public class IndexedValue {
    private int index;
    private Object value;

    public IndexedValue() {}

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public int getCode() {
        return index;
    }

    public Object getValue() {
        return value;
    }
}
