/*
 * Callback for the local-photo choice on the chooser sheet.
 */
package com.cydatra.android.community.photo;

/**
 * 选择图片
 */
public interface PickAction {
    void run();
}
