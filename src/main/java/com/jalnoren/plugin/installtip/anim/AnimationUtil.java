package com.jalnoren.plugin.installtip.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimationUtil {
    // A small endless shake; on rotation, so a scale animation doesn't cancel it
    public static void startQuiver(View view) {
        ObjectAnimator quiver = ObjectAnimator.ofFloat(view, View.ROTATION, -3f, 3f);
        quiver.setDuration(100);
        quiver.setRepeatCount(ValueAnimator.INFINITE);
        quiver.setRepeatMode(ValueAnimator.REVERSE);
        quiver.start();
    }

    // Scales the view from nothing to full size
    public static void startScaleShow(View view) {
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)).setDuration(300).start();
    }
}
