/*
 * Animates a TextView's uniform scale between two scene states. Both capture passes record the
 * view's scaleX under one key, and createAnimator builds a ValueAnimator whose update listener
 * writes each frame's value to scaleX and scaleY together.
 */
package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import java.util.Map;

import androidx.transition.TransitionValues;

public class TextScaleTransition extends Transition {

    /**
     * Only scaleX is recorded; scaleY is taken to match it and is overwritten with the same value
     * while animating.
     */
    private void captureScale(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            transitionValues.values.put("android:textscale:scale", Float.valueOf(((TextView) view).getScaleX()));
        }
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureScale(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureScale(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup viewGroup, TransitionValues startValues, TransitionValues endValues) {
        // No animator unless both ends exist and both views are TextViews; the view that gets
        // animated is the end view.
        if (startValues == null || endValues == null || !(startValues.view instanceof TextView)) {
            return null;
        }
        View view = endValues.view;
        if (!(view instanceof TextView)) {
            return null;
        }
        TextView textView = (TextView) view;
        Map startMap = startValues.values;
        Map endMap = endValues.values;
        // A missing entry falls back to scale 1, so for example start 1.0 and end 0.8 animate the
        // text down to 80 percent.
        float startScale = startMap.get("android:textscale:scale") != null ? ((Float) startMap.get("android:textscale:scale")).floatValue() : 1.0f;
        float endScale = endMap.get("android:textscale:scale") != null ? ((Float) endMap.get("android:textscale:scale")).floatValue() : 1.0f;
        // Equal scales need no animation; returning null tells the transition to skip this view.
        if (startScale == endScale) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(startScale, endScale);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedScale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                textView.setScaleX(animatedScale);
                textView.setScaleY(animatedScale);
            }
        });
        return animator;
    }
}
