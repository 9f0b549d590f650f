/*
 * Callback receiving the raw selected distance, before the labels double it.
 */
package com.cydatra.android.community.store;

/**
 * <p>Description :距离选择监听器</p>
 */
public interface DistanceSelectListener {
    void onDistanceSelected(long distance);
}
