/*
 * Contract for a crop host: it supplies crop options and its Activity, and receives picked,
 * cropped, failed and reset results.
 */
package com.cydatra.android.community.photo;

import android.app.Activity;
import android.net.Uri;

/**
 * 剪切视图的接口
 */
public interface CropView {

    CropOptions getOptions();

    /**
     * 剪切完成后得回调
     */
    void onCropped(Uri output);

    /**
     * 剪切失败的回调
     */
    void onCropFailed(String message);

    void onCropReset();

    void onOriginalPicked(Uri output);

    Activity getActivity();
}
