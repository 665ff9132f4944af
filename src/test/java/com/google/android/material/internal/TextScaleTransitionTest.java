/*
 * Checks that TextScaleTransition records a view's scale at the start and end of a scene change
 * and builds an animator between the two values. The same TextView is captured twice with
 * different scaleX values. The animator is then moved to its ends directly with
 * setCurrentFraction, so no frames need to run.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.transition.TransitionValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextScaleTransitionTest {
    @Test
    public void capturesScaleAndAnimatesBetweenTwoScales() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TextScaleTransition transition = new TextScaleTransition();
        TransitionValues start = new TransitionValues(textView);
        TransitionValues end = new TransitionValues(textView);
        textView.setScaleX(0.5f);
        transition.captureStartValues(start);
        textView.setScaleX(2f);
        transition.captureEndValues(end);
        // The start values hold scaleX as a Float under the transition's own key, read at capture
        // time (0.5), not the later 2.
        assertEquals(0.5f, (Float) start.values.get("android:textscale:scale"), 0f);

        ValueAnimator animator = (ValueAnimator) transition.createAnimator(parent, start, end);
        animator.setCurrentFraction(0f);
        // At fraction 0, scaleY equals the captured scaleX. This shows the animator drives both
        // axes from the single captured value.
        assertEquals(0.5f, textView.getScaleY(), 0f);
        animator.setCurrentFraction(1f);
        assertEquals(2f, textView.getScaleX(), 0f);
        assertEquals(2f, textView.getScaleY(), 0f);

        // Equal start and end values give no animator at all.
        assertNull(transition.createAnimator(parent, end, end));
    }
}
