/*
 * Clips each draw to a rounded rectangle the size of the view, then lets the image view draw
 * inside it. The path and rectangle are fields reused on every frame.
 */
package com.evrorel.view.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn with rounded corners (8dp).
 */
public class RoundRectCornerImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundRectCornerImageView(Context context) {
        super(context);
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 8 dp converted to pixels, e.g. 16 px at density 2.0.
        float radius = 8 * getResources().getDisplayMetrics().density;
        // Rebuilt on each draw, so the clip follows the view's current size.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so that the image is drawn only inside the
        // rounded shape.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
