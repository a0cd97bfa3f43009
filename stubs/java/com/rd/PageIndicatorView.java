// A small stand-in for PageIndicatorView (com.rd), which no registry serves.
// Replaces its PageIndicatorView: a row of dots, one per page, with the selected one in another colour.
package com.rd;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    /**
     * Colours and dot size are fixed here; the library's view reads them, with its count and
     * animation type, from piv_ attributes in the layout XML, which this stub ignores.
     */
    private static final int UNSELECTED = 0x66FFFFFF, SELECTED = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private final float radius, spacing;
    private int count, selection, selecting = -1;
    private float progress;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setCount(int count) {
        this.count = count;
        selection = Math.max(0, Math.min(selection, count - 1));
        selecting = -1;
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        selection = position;
        selecting = -1;
        invalidate();
    }

    /** Moves the highlight part of the way (progress 0..1) from the selected dot toward selectingPosition. */
    public void setProgress(int selectingPosition, float progress) {
        selecting = selectingPosition;
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = count * 2 * radius + Math.max(0, count - 1) * spacing;
        float x = (getWidth() - width) / 2 + radius, y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += 2 * radius + spacing) {
            int color = i == selection ? SELECTED : UNSELECTED;
            if (selecting >= 0 && selecting != selection) {
                if (i == selection) color = (Integer) evaluator.evaluate(progress, SELECTED, UNSELECTED);
                else if (i == selecting) color = (Integer) evaluator.evaluate(progress, UNSELECTED, SELECTED);
            }
            paint.setColor(color);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
