/*
 * Screen-transition and expand helpers. Both transition methods call overridePendingTransition
 * with the platform fade animations, so they only work right after startActivity or finish. expand
 * measures the view's natural height at its parent's width and animates the layout height from 0
 * up to that value. At the end it sets the height back to WRAP_CONTENT so the view can follow
 * later content changes.
 */
package com.helper.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AnimationUtil {

    /**
     * Fades the new screen in; call right after startActivity.
     */
    public static void startActivityAnimation(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Fades the closing screen out; call right after finish.
     */
    public static void closeActivityAnimation(Activity activity) {
        if (activity != null) {
            // Same fade pair as startActivityAnimation: the incoming screen fades in and the
            // closing one fades out.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Shows the view and grows its height from 0 to its content's height over duration ms.
     */
    public static void expand(final View view, int duration) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // With no layout params there is no height to animate; the view is still left visible.
        if (params == null) {
            return;
        }
        // Measuring at the parent's exact width lets wrapped text take its real line count. If the
        // parent is not a View or has no width yet, the width is unbounded, so multi-line text
        // measures on fewer lines and shorter.
        int parentWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        int widthSpec = parentWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Starts collapsed so the first frame does not flash the full height.
        params.height = 0;
        view.requestLayout();
        ValueAnimator animator = ValueAnimator.ofInt(0, view.getMeasuredHeight());
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            params.height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.start();
    }
}
