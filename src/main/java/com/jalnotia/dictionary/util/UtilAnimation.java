package com.jalnotia.dictionary.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades a view in or out. The visibility is set at once, so a later setVisibility is never undone
 * when the fade ends; a view already in the wanted state is left as it is.
 */
public class UtilAnimation {

    public static void fadeIn(View view, int duration) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        fade(view, 0f, 1f, duration);
    }

    public static void fadeOut(View view, int duration) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A GONE view that still has an animation is drawn until the animation ends.
        fade(view, 1f, 0f, duration);
        view.setVisibility(View.GONE);
    }

    private static void fade(View view, float from, float to, int duration) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
