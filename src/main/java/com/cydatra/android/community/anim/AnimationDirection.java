/*
 * Two values that choose whether a DirectionalAnimationSet builds its in animation or its out
 * animation.
 */
package com.cydatra.android.community.anim;

public enum AnimationDirection {

    IN,
    OUT
}
