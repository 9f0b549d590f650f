/*
 * Callback for the take-photo choice on the chooser sheet.
 */
package com.cydatra.android.community.photo;

/**
 * 拍照的行为接口
 */
public interface TakeAction {
    void run();
}
