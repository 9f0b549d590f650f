/*
 * Out-only animation that grows a view to four times its size around its centre while fading it
 * from opaque to transparent over the given duration.
 */
package com.cydatra.android.community.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ZoomFadeOutAnimation extends DirectionalAnimationSet {

	public ZoomFadeOutAnimation(long duration) {
		// Elements are passed as null, and applyOutAnimation never reads them.
		super(AnimationDirection.OUT, duration, null);
	}

	@Override
	protected void applyInAnimation(View[] elements) {

	}

	@Override
	protected void applyOutAnimation(View[] elements) {
        // Scales from 1 to 4 on both axes, with the pivot at 0.5 of the view's own size, which is
        // its centre.
        ScaleAnimation scaleOut=new ScaleAnimation(1, 4, 1, 4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        addAnimation(scaleOut);
        AlphaAnimation aa=new AlphaAnimation(1, 0);
        addAnimation(aa);

	}

}
