/*
 * Tests how TextDrawableHelper caches text measurements and reacts to font and appearance changes.
 * A counting Delegate stands in for the drawable that owns the helper. It records redraw requests
 * and state-change callbacks so the tests can check exactly how many of each the helper makes. The
 * dirty flag, textSizeDirty, decides whether getTextWidth measures again or returns the cached
 * width. Each test clears or sets that flag before a step so that the step's own effect can be
 * seen.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextDrawableHelperTest {
    /** Counts the calls a drawable using the helper would receive. */
    static class Delegate implements TextDrawableHelper.TextViewDelegate {
        int invalidations;
        int stateChanges;

        @Override
        public int[] getState() {
            // A fixed enabled state. Only the callback counters matter to these tests.
            return new int[]{android.R.attr.state_enabled};
        }

        @Override
        public void invalidateDrawable() {
            invalidations++;
        }

        @Override
        public boolean onStateChange(int[] state) {
            stateChanges++;
            // Returning false reports that the state change altered nothing.
            return false;
        }
    }

    @Test
    public void measuresTextOnlyWhenDirty() {
        Delegate delegate = new Delegate();
        TextDrawableHelper helper = new TextDrawableHelper(delegate);
        helper.getTextPaint().setTextSize(20f);
        // The first call measures, because a new helper starts dirty. The expected value is the
        // paint's own measureText at size 20.
        float width = helper.getTextWidth("abc");
        assertEquals(helper.getTextPaint().measureText("abc"), width, 0f);
        // The ascent is reported as a positive number, and the paint's font-metrics ascent is
        // negative, hence Math.abs.
        assertEquals(Math.abs(helper.getTextPaint().getFontMetrics().ascent), helper.getAscent("abc"), 0f);
        // Clean: the cached width comes back even for another text.
        assertEquals(width, helper.getTextWidth("abcdef"), 0f);
        helper.setTextSizeDirty(true);
        // With the flag set, the longer text "abcdef" is measured again, so its width differs from
        // the cached width of "abc".
        assertNotEquals(width, helper.getTextWidth("abcdef"), 0f);

        // A font that arrives later marks the size dirty and redraws; a synchronous one does not.
        helper.fontCallback.onFontRetrieved(Typeface.DEFAULT, true);
        assertFalse(helper.textSizeDirty);
        helper.fontCallback.onFontRetrieved(Typeface.DEFAULT, false);
        assertTrue(helper.textSizeDirty);
        helper.setTextSizeDirty(false);
        // A failed retrieval is handled like a late font: it marks the size dirty and redraws.
        helper.fontCallback.onFontRetrievalFailed(1);
        assertTrue(helper.textSizeDirty);
        assertEquals(2, delegate.invalidations);
    }

    @Test
    public void setTextAppearanceAppliesItToThePaintOnce() {
        Context context = RuntimeEnvironment.getApplication();
        Delegate delegate = new Delegate();
        TextDrawableHelper helper = new TextDrawableHelper(delegate);
        TextAppearance appearance = new TextAppearance(context, android.R.style.TextAppearance_Large);
        helper.setTextSizeDirty(false);
        helper.setTextAppearance(appearance, context);
        assertEquals(appearance.getTextSize(), helper.getTextPaint().getTextSize(), 0f);
        assertTrue(helper.textSizeDirty);
        // Applying the appearance reaches the delegate's onStateChange exactly once.
        assertEquals(1, delegate.stateChanges);
        helper.setTextAppearance(appearance, context);
        // Across both setTextAppearance calls with the same appearance, only one redraw is counted
        // in total.
        assertEquals(1, delegate.invalidations);
    }
}
