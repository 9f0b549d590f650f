/*
 * Shows one store picture full screen, using a serialized Record from the "MEDIA" extra. onCreate
 * removes the title bar and sets full screen before setContentView, as Android requires. It then
 * binds the annotated fields by reflection, sizes the image and loads it. The screen closes
 * through ImageCloseTouchListener on the image, or on a touch-down that reaches the activity while
 * no view has focus.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.Record;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.lang.reflect.Field;

/**
 * 通用图片显示界面
 */
public class CommonImageActivity extends Activity  {

    @DbField(sortIndex = R.id.image_iv)
    private WebImageView imageView;

    private Record media;

    private void adjustImageHeight() {
        int width = CommonUtils.getScreenWidth(this);
        // Height keeps a 32:21 ratio to the screen width. For example, a 1080-pixel width gives
        // 1080*21/32 = 708, because integer division drops the .75.
        int height = width * 21 / 32;

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = height;
        imageView.setLayoutParams(params);
    }

    private void loadImage() {
        Intent intent = getIntent();
        media = (Record)intent.getSerializableExtra("MEDIA");

        // A missing extra closes the screen at once.
        if (media == null) {
            finish();
        } else {
            // The description holds the picture's path, which formatPath normalizes before it is
            // appended to the picture base address.
            String location = media.getDescription();
            location = CommonUtils.formatPath(location);
            String path = "http://data.app-site.example/res/storepic" + location;
            imageView.loadImage(this, path);
        }
    }

    private void setTouchListener() {
        imageView.setOnTouchListener(new ImageCloseTouchListener(this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_common_image);
        bindViews();
        adjustImageHeight();
        loadImage();
        setTouchListener();
    }

    /**
     * 手动绑定页面元素
     */
    public void bindViews() {
        // Only fields declared on this exact class are scanned, and a sortIndex that is not
        // positive is skipped. Any reflection failure ends the loop and is only printed, leaving
        // the remaining fields unbound.
        try {
            Class<?> clazz = this.getClass();
            Field[] fields = clazz.getDeclaredFields();

            for (Field field : fields) {
                if (field.isAnnotationPresent(DbField.class)) {
                    DbField dbField = field.getAnnotation(DbField.class);
                    int id = dbField.sortIndex();

                    if (id > 0) {
                        // setAccessible is needed to write private fields such as imageView.
                        field.setAccessible(true);
                        View view = findViewById(id);
                        field.set(this, view);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
	public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
		int action = event.getAction();

		// Every touch-down reaching the activity is consumed. The screen closes only when no view
		// currently has focus.
		if (action == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() == null) {
				finish();
			}
			ret = true;
		} else {
			ret = super.onTouchEvent(event);
		}
		return ret;
	}
}
