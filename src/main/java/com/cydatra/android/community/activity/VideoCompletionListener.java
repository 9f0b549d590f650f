/*
 * A completion listener for the video screen whose handler is empty, so the end of playback
 * triggers no action here.
 */
package com.cydatra.android.community.activity;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final CommonVideoActivity activity;

    VideoCompletionListener(CommonVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
