/*
 * Plays one store video full screen, shows its praise count and lets the current user add a
 * praise. onCreate binds the annotated fields by reflection, sizes the video, then reads the
 * "MEDIA" Record and "STORE_CODE" extras. When a Record is present, playback starts and the praise
 * list is requested. loadPraises and sendPraise post the same store code, user code and media id
 * to two gateway endpoints, with VideoPraiseListener and VideoRefreshListener receiving the
 * replies. Touch, completion and praise-button listeners are attached last.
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
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.Record;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用视频显示界面
 */
public class CommonVideoActivity extends Activity {

    @DbField(sortIndex = R.id.videoView)
    private VideoView videoView;

    @DbField(sortIndex = R.id.title_tv)
    private TextView titleView;

    @DbField(sortIndex = R.id.praise_tv)
    TextView praiseView;

    @DbField(sortIndex = R.id.praiseUserCount_tv)
    TextView praiseCountView;

    @DbField(sortIndex = R.id.praise_layout)
    LinearLayout praiseLayout;

    /**
     * Set from the "MEDIA" extra. When it is null the screen finishes and no requests are sent.
     */
    private Record media;
    private String storeCode;
    /**
     * Taken from the Record's timestamp and used as the video's id in both praise requests.
     */
    private long mediaId;

    private void adjustVideoHeight() {
        int width = CommonUtils.getScreenWidth(this);
        // Same 32:21 ratio as the image screen. For example, a 720-pixel width gives 720*21/32 =
        // 472 after integer division.
        int height = width * 21 / 32;

        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        params.height = height;
        videoView.setLayoutParams(params);
    }

    private void loadMedia() {
        Intent intent = getIntent();
        media = (Record) intent.getSerializableExtra("MEDIA");
        storeCode = intent.getStringExtra("STORE_CODE");

        // finish() does not end onCreate, so bindListeners still runs after this branch.
        if (media == null) {
            finish();
        } else {
            mediaId = media.getTimestamp();
            titleView.setText(media.getName());
            playVideo();
            loadPraises();
        }
    }

    private void playVideo() {
        // The controller is made invisible before it is attached to the video.
        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.INVISIBLE);

        // The Record's location is appended directly to the video base address. Unlike the image
        // screen, it gets no path normalization.
        String location = "http://data.app-site.example/res/storevideo" + media.getLocation();
        videoView.setVideoPath(location);
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        videoView.requestFocus();
        videoView.start();
    }

    private void bindListeners() {
        videoView.setOnTouchListener(new VideoCloseTouchListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        praiseView.setOnClickListener(new VideoPlayClickListener(this));
    }

    /**
     * Package-visible so listener classes built with this activity can call it. The media id goes
     * into the map as a boxed long, and HttpTask is given -1, 0, -1 as its message arguments.
     */
    final void loadPraises() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeCode", storeCode);
        params.put("userCode", UserConfig.getInstance(this).getDefaultName());
        params.put("mediaId", mediaId);

        HttpRequest request = new HttpRequest("http://data.app-site.example/gateway/store/media/praise/list", params);
        new HttpTask(this, -1, 0, -1, new VideoPraiseListener(this))
            .execute(request);
    }

    /**
     * Sends the same three parameters as loadPraises to the praise endpoint. Its reply goes to
     * VideoRefreshListener instead.
     */
    final void sendPraise() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeCode", storeCode);
        params.put("userCode", UserConfig.getInstance(this).getDefaultName());
        params.put("mediaId", mediaId);

        HttpRequest request = new HttpRequest("http://data.app-site.example/gateway/store/media/praise", params);
        new HttpTask(this, -1, 0, -1, new VideoRefreshListener(this))
            .execute(request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_common_video);
        bindViews();
        adjustVideoHeight();
        loadMedia();
        bindListeners();
    }

    /**
     * 手动绑定页面元素
     */
    public void bindViews() {
        // Binds every annotated field declared on this class, private or not, such as praiseView
        // and praiseLayout. A failure on any field stops the loop and is only printed.
        try {
            Class<?> clazz = this.getClass();
            Field[] fields = clazz.getDeclaredFields();

            for (Field field : fields) {
                if (field.isAnnotationPresent(DbField.class)) {
                    DbField dbField = field.getAnnotation(DbField.class);
                    int id = dbField.sortIndex();

                    if (id > 0) {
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

        // Every touch-down reaching the activity is consumed. The screen finishes only when no
        // view has focus.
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
