/*
 * Radio button that tints its top compound drawable with a color state list read from the
 * DrawableTintColor attribute. On each drawable-state change it looks up the color for the current
 * state and applies it as a SRC_IN color filter, so the icon follows the button's states. The
 * one-argument constructor skips init, which leaves no tint.
 */
package com.evrorel.view.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.DrawableUtils;

import com.evrorel.R;

public class CustomRadioButton extends AppCompatRadioButton {
    private static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    private ColorStateList drawableTint;

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.DrawableTintColor, defStyleAttr, 0);
        // Reads the first attribute of the DrawableTintColor styleable; it is null when unset,
        // which disables tinting. The array must be recycled after use.
        drawableTint = styledAttributes.getColorStateList(0);
        styledAttributes.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful list is applied; a single-color list is skipped entirely.
        if(drawableTint!=null && drawableTint.isStateful()){
            TintInfo tintInfo = new TintInfo();
            tintInfo.clear();
            tintInfo.mTintList = drawableTint;
            tintInfo.mHasTintList = true;

            // With no tint mode, tintDrawable falls back to DEFAULT_MODE (SRC_IN), which keeps the
            // icon's shape and replaces its colors.
            tintInfo.mHasTintMode=false;
            // Index 1 is the top drawable.
            tintDrawable(getCompoundDrawables()[1],tintInfo, getDrawableState());
        }
    }


    static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        // Tinting goes ahead unless the drawable is safe to mutate and mutate() returns a
        // different object; in that case the method returns without changing it.
        if (DrawableUtils.canSafelyMutateDrawable(drawable)
                && drawable.mutate() != drawable) {
            return;
        }

        if (tint.mHasTintList || tint.mHasTintMode) {
            drawable.setColorFilter(createTintFilter(
                    tint.mHasTintList ? tint.mTintList : null,
                    tint.mHasTintMode ? tint.mTintMode : DEFAULT_MODE, state));
        } else {
            drawable.clearColorFilter();
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // Force an invalidation on API 23 and below
            drawable.invalidateSelf();
        }
    }

    private static PorterDuffColorFilter createTintFilter(ColorStateList tint,
                                                          PorterDuff.Mode tintMode, final int[] state) {
        if (tint == null || tintMode == null) {
            return null;
        }
        // Transparent is the fallback when no entry in the list matches the state.
        final int color = tint.getColorForState(state, Color.TRANSPARENT);
        return AppCompatDrawableManager.getPorterDuffColorFilter(color, tintMode);
    }


    class TintInfo {
        public ColorStateList mTintList;
        public PorterDuff.Mode mTintMode;
        public boolean mHasTintList;
        public boolean mHasTintMode;

        /**
         * Clears all of the tint information.
         */
        void clear() {
            mTintList = null;
            mHasTintList = false;

            mTintMode = null;
            mHasTintMode = false;
        }
    }
}
