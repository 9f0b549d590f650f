/*
 * Base animation set whose constructor runs one subclass hook, picked by the direction, and then
 * sets one duration for the whole set.
 */
package com.cydatra.android.community.anim;

import android.view.View;
import android.view.animation.AnimationSet;

public abstract class DirectionalAnimationSet extends
        AnimationSet {

	private final AnimationDirection direction;

    public DirectionalAnimationSet(AnimationDirection direction, long duration, View[] elements) {
        // true makes the child animations share this set's interpolator.
        super(true);

        this.direction = direction;

        // The hooks run during this constructor, before any subclass field initialisers, so they
        // should only add animations.
        switch (direction) {
            case IN:
                applyInAnimation(elements);
                break;
            case OUT:
            	 applyOutAnimation(elements);
                break;
        }

        this.setDuration(duration);
    }

    protected abstract void applyInAnimation(View[] elements);

    protected abstract void applyOutAnimation(View[] elements);
}
