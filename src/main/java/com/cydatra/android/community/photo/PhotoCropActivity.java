/*
 * Base screen for taking or picking a photo and showing it. showChooser opens the action sheet,
 * whose actions start the camera or picker with the caller's request codes. onActivityResult
 * passes each result to PhotoUtils.handleActivityResult, with this activity as the CropView.
 * Subclasses supply options, originalView, cropView, cropEnabled and aspectMode, and options must
 * be set before a take action runs.
 */
package com.cydatra.android.community.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.cydatra.android.community.store.BitmapUtils;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.util.LogUtil;
import com.mirevik.android.util.webimage.WebImageView;

/**
 * 照片剪切界面
 */
public class PhotoCropActivity extends BaseActivity implements CropView {

    protected WebImageView originalView;//原始图片
    protected ImageView cropView;//剪切后图片
    public Bitmap bitmap;//当前图片

    protected boolean cropEnabled = false;//是否按比例模式显示
    protected CropOptions options = null;

    //显示选择器
    public void showChooser(int TAKE_PHOTO, int PICK_PHOTO) {
        PhotoChooser.createChooser(this,
                new TakePhotoAction(this, TAKE_PHOTO),
                new PickPhotoAction(this, PICK_PHOTO)
        ).show();
    }

    @Override
    public CropOptions getOptions() {
        return options;
    }

    //裁剪完成后得回调
    @Override
    public void onCropped(Uri uri) {
        LogUtil.error("Crop Uri in path: " + uri.getPath());
        hasPicture = true;
        // The uri argument is only logged; the image is read from options.outputUri and
        // recompressed at quality 70 before it is shown.
        bitmap = PhotoUtils.loadBitmap(this, options.outputUri);
        bitmap = BitmapUtils.compress(bitmap, 70);
        cropView.setImageBitmap(bitmap);
    }

    //裁剪失败的回调
    @Override
    public void onCropFailed(String message) {
        LogUtil.error("onCropFail --- " + message);
    }

    //裁剪重置的回调
    @Override
    public void onCropReset() {
    }

    protected int aspectMode;
    public boolean hasPicture = false;

    //从Uri中获取相关内容的回调
    @Override
    public void onOriginalPicked(Uri uri) {

        try {
            LogUtil.error("onOriginalPic onOriginalPic --- " + uri);
            hasPicture = true;
            // When cropEnabled is set, the image is fitted using aspectMode; otherwise it gets a
            // plain fit to the view.
            if (cropEnabled) {
                bitmap = BitmapUtils.decodeUri(uri, this);
                BitmapUtils.fitToViewWithMode(this, bitmap, originalView, aspectMode);
            } else {
                bitmap = BitmapUtils.decodeUri(uri, this);
                BitmapUtils.fitToView(this, bitmap, originalView);
            }
            originalView.setImageBitmap(bitmap);
        } catch (Exception e) {
            // If fitting fails after decoding, bitmap keeps the new image while hasPicture goes
            // back to false.
            LogUtil.error("onOriginalPic exception --- " + e.getMessage());
            hasPicture = false;
        }

    }

    //获取Activity
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //结果处理
        PhotoUtils.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Options may never have been set; when they were, the output file is removed as the
        // screen closes.
        if (getOptions() != null) {
            PhotoUtils.deleteUri(getOptions().outputUri);
        }
        super.onDestroy();
    }
}
