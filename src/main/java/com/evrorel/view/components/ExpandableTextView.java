/*
 * A text view that collapses to three lines and switches between collapsed and full height when
 * clicked. When collapsed and longer than three lines, it shows a down-arrow icon below the text;
 * when expanded, it shows an up-arrow. currentMaxLines mirrors every value passed to setMaxLines,
 * which lets onClick tell which state the view is in. Each text change collapses it again.
 */
package com.evrorel.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;

import info.androidhive.fontawesome.FontDrawable;

public class ExpandableTextView extends androidx.appcompat.widget.AppCompatTextView implements View.OnClickListener{

    private FontDrawable moreFontDrawable, lessFontDrawable;
    /**
     * Integer.MAX_VALUE marks the expanded state with no limit; the view starts that way until the
     * first text change collapses it.
     */
    private int currentMaxLines;
    private static final int MAX_LINES = 3;

    public ExpandableTextView(Context context) {
        super(context);
        currentMaxLines = Integer.MAX_VALUE;
        setOnClickListener(this);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentMaxLines = Integer.MAX_VALUE;
        setOnClickListener(this);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        currentMaxLines = Integer.MAX_VALUE;
        setOnClickListener(this);
        init();
    }

    /**
     * If creating the icons fails, they stay null and no arrow is drawn.
     */
    private void init(){
        try {
            moreFontDrawable = new FontDrawable(getContext(), R.string.fa_angle_double_down_solid, true, false);
            moreFontDrawable.setTextColor(getResources().getColor(R.color.orange));
            lessFontDrawable = new FontDrawable(getContext(), R.string.fa_angle_double_up_solid, true, false);
            lessFontDrawable.setTextColor(getResources().getColor(R.color.orange));
        } catch (Exception e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: comments text ", e);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int lengthBefore, final int lengthAfter) {
        // Posted so the line count is read after layout has processed the new text, since
        // getLineCount returns 0 when no layout exists yet.
        this.post(new Runnable() {
            @Override
            public void run() {
                if (getLineCount() > MAX_LINES) {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, moreFontDrawable); //bottom + down arrow
                }else{
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // Collapses after every text change, even if the user had expanded the view.
                setMaxLines(MAX_LINES);
            }
        });
    }

    @Override
    public void setMaxLines(int maxlines) {
        currentMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public int getMyMaxLines() {
        return currentMaxLines;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored for text of three lines or fewer. With 5 lines collapsed to 3, one
        // click sets MAX_VALUE and shows the up arrow, and a second click returns to 3 lines with
        // the down arrow.
        if (this.getLineCount() > MAX_LINES) {
            if (getMyMaxLines() == Integer.MAX_VALUE) {
                setMaxLines(MAX_LINES);
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, moreFontDrawable);
            } else {
                setMaxLines(Integer.MAX_VALUE);
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, lessFontDrawable);
            }
        }
    }
}
