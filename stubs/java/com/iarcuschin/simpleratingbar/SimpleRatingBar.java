// A small stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar), which no registry serves.
// Replaces its SimpleRatingBar: five stars filled up to the rating; a touch sets a whole-star
// rating unless the view is disabled (android:enabled="false" makes it a display only).
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {

    /**
     * The star count and colour are fixed here; the library's view reads them, with its other srb_
     * attributes, from the layout XML, which this stub only passes on to View and otherwise
     * ignores.
     */
    private static final int STARS = 5, COLOR = 0xFFF08523;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG), border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float defaultSize, gap;
    private float rating;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        defaultSize = 24 * density;
        gap = 4 * density;
        fill.setColor(COLOR);
        border.setColor(COLOR);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(density);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    private float starSize() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(h, (w - (STARS - 1) * gap) / STARS));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (STARS * defaultSize + (STARS - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) defaultSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float size = starSize();
        if (size <= 0) return false;
        float x = event.getX() - getPaddingLeft();
        // A touch always sets a whole star from 1 to 5 here, unlike the library, whose step size
        // can be set to fractions of a star.
        setRating(Math.max(1, (float) Math.ceil(x / (size + gap))));
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            star.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI * p / 5 - Math.PI / 2;
                float r = p % 2 == 0 ? size / 2 : size / 5;
                float px = left + size / 2 + (float) (r * Math.cos(angle)), py = top + size / 2 + (float) (r * Math.sin(angle));
                if (p == 0) star.moveTo(px, py); else star.lineTo(px, py);
            }
            star.close();
            canvas.drawPath(star, border);
            float filled = Math.max(0, Math.min(1, rating - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * filled, top + size);
                canvas.drawPath(star, fill);
                canvas.restore();
            }
        }
    }
}
