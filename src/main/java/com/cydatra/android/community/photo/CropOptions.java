/*
 * Holds the settings for one pick-or-capture and crop request; the constructor fills in defaults
 * that callers can overwrite through the public fields.
 */
package com.cydatra.android.community.photo;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 剪切配置参数
 */
public class CropOptions {
    /**
     * Enum name of the JPEG format, which is copied into outputFormat by default.
     */
    public static final String compressFormat = Bitmap.CompressFormat.JPEG.toString();
    /**
     * 输出图片路径
     */
    public Uri outputUri;
    /**
     * 原图路径
     */
    public String filePath;

    /**
     * 裁剪比例X
     */
    public int aspectX;

    /**
     * 裁剪比例Y
     */
    public int aspectY;

    /**
     * 最大输出图片宽度
     */
    public int outputWidth;

    /**
     * 最大输出图片高度
     */
    public int outputHeight;

    /**
     * 是否删除原图
     */
    public boolean deleteOnFinish;

    /**
     * 是否保存到相册
     */
    public boolean saveToGallery;

    /**
     * 是否裁剪图片
     */
    public boolean enableCrop;

    /**
     * 固定宽高比例
     */
    public boolean fixAspect;

    /**
     * 输出格式
     */
    public String outputFormat;

    /**
     * MIME类型
     */
    public String mimeType;

    /**
     * Defaults: crop on, square 1:1 aspect, 300 by 300 output, JPEG, any image MIME type, original
     * kept, saved to the gallery. outputUri is made per instance by PhotoUtils.createOutputUri.
     */
    public CropOptions(String filePath) {

        // general options
        outputUri = PhotoUtils.createOutputUri();
        this.mimeType = "image/*";
        outputFormat = compressFormat;

        // crop
        this.filePath = filePath;
        enableCrop = true;

        deleteOnFinish = false;
        saveToGallery = true;

        fixAspect = true; // fix as aspectX:aspectY
        aspectX = 1;
        aspectY = 1;

        outputWidth = 300;
        outputHeight = 300;
    }
}
