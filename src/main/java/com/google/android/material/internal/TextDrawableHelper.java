/*
 * Measures and styles text for a drawable-style host. A shared TextPaint is set up from a
 * TextAppearance, and the text's measured width and font ascent are cached until the textSizeDirty
 * flag is set. setTextAppearance pushes the appearance into the paint, copies the delegate's
 * drawable state into the paint before updateDrawState, then marks the cache dirty and asks the
 * delegate to redraw and re-run its state handling. The font callback marks the cache dirty and
 * invalidates the delegate when a font arrives later or fails to load. getTextWidth and getAscent
 * both recompute the two values together through updateMeasurements on the first call after the
 * flag is set.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextDrawableHelper {
    public float ascent;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both callbacks only mark the cached measurements stale and invalidate the delegate. A
     * synchronously resolved font is skipped because setTextAppearance already sets textSizeDirty
     * right after applying the appearance.
     */
    public final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
            TextDrawableHelper.this.textSizeDirty = true;
            TextViewDelegate textViewDelegate = TextDrawableHelper.this.delegateRef.get();
            if (textViewDelegate != null) {
                textViewDelegate.invalidateDrawable();
            }
        }

        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            if (fontResolvedSynchronously) {
                return;
            }
            TextDrawableHelper.this.textSizeDirty = true;
            TextViewDelegate textViewDelegate = TextDrawableHelper.this.delegateRef.get();
            if (textViewDelegate != null) {
                textViewDelegate.invalidateDrawable();
            }
        }
    };
    public TextAppearance textAppearance;
    /**
     * Held weakly, so the helper does not keep its host alive; every use checks get() for null
     * before calling the delegate.
     */
    public WeakReference<TextViewDelegate> delegateRef;
    public boolean textSizeDirty;
    public float textWidth;

    public interface TextViewDelegate {
        int[] getState();

        void invalidateDrawable();

        boolean onStateChange(int[] state);
    }

    public TextDrawableHelper(TextViewDelegate textViewDelegate) {
        this.textSizeDirty = true;
        // The reference object itself is never null, so later get() calls are safe even before a
        // delegate is set.
        this.delegateRef = new WeakReference<>(null);
        setDelegate(textViewDelegate);
    }

    /**
     * Returns the height above the baseline from the paint's current font metrics; FontMetrics
     * reports ascent as a negative number, hence abs. The text only decides null versus non-null,
     * not the value.
     */
    public final float getFontAscent(String text) {
        if (text == null) {
            return 0.0f;
        }
        return Math.abs(this.textPaint.getFontMetrics().ascent);
    }

    public final float measureText(CharSequence charSequence) {
        if (charSequence == null) {
            return 0.0f;
        }
        return this.textPaint.measureText(charSequence, 0, charSequence.length());
    }

    public TextAppearance getTextAppearance() {
        return this.textAppearance;
    }

    /**
     * Recomputes width and ascent together when dirty, so this call also refreshes textWidth for a
     * later getTextWidth without another measurement.
     */
    public float getAscent(String text) {
        if (!this.textSizeDirty) {
            return this.ascent;
        }
        updateMeasurements(text);
        return this.ascent;
    }

    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    public float getTextWidth(String text) {
        if (!this.textSizeDirty) {
            return this.textWidth;
        }
        updateMeasurements(text);
        return this.textWidth;
    }

    /**
     * Null text gives 0 for both values and still clears the flag, so later getters keep returning
     * 0 until something marks the cache dirty again.
     */
    public final void updateMeasurements(String text) {
        this.textWidth = measureText(text);
        this.ascent = getFontAscent(text);
        this.textSizeDirty = false;
    }

    public void setDelegate(TextViewDelegate textViewDelegate) {
        this.delegateRef = new WeakReference<>(textViewDelegate);
    }

    public void setTextAppearance(TextAppearance textAppearance, Context context) {
        // Compared by identity: passing the same TextAppearance instance again does nothing even
        // if its content changed; applyTextAppearance re-applies it instead.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                textAppearance.updateMeasureState(context, this.textPaint, this.fontCallback);
                TextViewDelegate textViewDelegate = this.delegateRef.get();
                if (textViewDelegate != null) {
                    this.textPaint.drawableState = textViewDelegate.getState();
                }
                textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
                this.textSizeDirty = true;
            }
            // Runs even when the appearance is cleared to null, so the host still redraws; in that
            // case the paint keeps its previous styling.
            TextViewDelegate textViewDelegate = this.delegateRef.get();
            if (textViewDelegate != null) {
                textViewDelegate.invalidateDrawable();
                textViewDelegate.onStateChange(textViewDelegate.getState());
            }
        }
    }

    public void setTextSizeDirty(boolean dirty) {
        this.textSizeDirty = dirty;
    }

    public void setDirty(boolean dirty) {
        this.textSizeDirty = dirty;
    }

    /**
     * Re-applies only the draw state to the paint and does not mark the measurements dirty; it
     * throws NullPointerException if no appearance has been set.
     */
    public void applyTextAppearance(Context context) {
        this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
    }
}
