/*
 * Text field that shows a clear icon in its left or right compound-drawable slot while it has
 * focus and holds text; a tap on the icon empties the text and notifies a Listener. It registers
 * itself as its own touch, focus and text listener, and forwards events it does not consume to the
 * caller's listeners. The icon is the drawable already in the chosen slot or, failing that, a
 * font-based cross. setClearIconVisible swaps it in and out of that slot and keeps the other three
 * slots.
 */
package com.evrorel.view.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.evrorel.R;
import com.evrorel.view.adapter.TextWatcherAdapter;

import info.androidhive.fontawesome.FontDrawable;

public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener,
  View.OnFocusChangeListener,
  TextWatcherAdapter.TextWatcherListener {
    private Drawable iconDrawable;
    private Location location = Location.RIGHT;
    private Listener listener;
    boolean main = false;
    View mainLayout;
    int originalLayout;
    
    /**
     * These are the caller's listeners. The overrides below store them instead of registering
     * them, because this view is itself the registered listener and forwards events to them.
     */
    private OnTouchListener touchListener;
    private OnFocusChangeListener focusChangeListener;
    
    public ClearableEditText(Context context) {
        super(context);
        init();
    }
    
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    
    /**
     * Stores which background resource to reapply on a focused text change, and where: on this
     * view when themeLayout is true, otherwise on layout. A resource of 0 turns this off.
     */
    public void updateTextChangeListener(boolean themeLayout,int originalLayout, View layout){
        this.originalLayout = originalLayout;
        this.main = themeLayout;
        this.mainLayout = layout;
    }
    
    /**
     * Sets a listener which receives a callback when the clear icon clears the text.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
    
    public void setIconLocation(Location location) {
        this.location = location;
        initIcon();
    }
    
    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
    
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getDisplayedDrawable() != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The hit area runs from the icon's inner edge to the view's edge. For RIGHT, a width
            // of 600, right padding of 20 and an icon of 48 give x from 532 to 600. For LEFT it
            // runs from 0 to the left padding plus the icon width.
            int left = location == Location.LEFT ? 0 : getWidth() - getPaddingRight() - iconDrawable.getIntrinsicWidth();
            int right = location == Location.LEFT ? getPaddingLeft() + iconDrawable.getIntrinsicWidth() : getWidth();
            
            boolean tappedX = x >= left && x <= right && y >= 0 && y <= (getBottom() - getTop());
            if (tappedX) {
                // Every event inside the area is consumed, so the text field never sees it, but
                // the text is cleared only when the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (listener != null) {
                        listener.didClearText();
                    }
                }
                return true;
            }
        }
        
        // Touches outside the icon, or any touch while the icon is hidden, go to the caller's
        // listener, or fall through unhandled if there is none.
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        } else {
            return false;
        }
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The icon shows only when the field has focus and its text is non-empty; losing focus
        // always hides it.
        if (hasFocus) {
            setClearIconVisible(getText().toString().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(view, hasFocus);
        }
    }
    
    @Override
    public void onTextChanged(EditText view, String text) {
        if (isFocused()) {
            setClearIconVisible(text.length() > 0);
            if(originalLayout!=0) {
                if (main)
                    setBackgroundResource(originalLayout);
                else if (mainLayout != null)
                    mainLayout.setBackgroundResource(originalLayout);
            }
        }
    }
    
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Every drawable change re-reads the icon slot, so a drawable set in that slot from
        // outside becomes the clear icon.
        super.setCompoundDrawables(left, top, right, bottom);
        initIcon();
    }
    
    /**
     * Hooks up the touch, focus and text listeners and initializes the icon
     */
    private void init() {
        // Registers with super, because this class's own setters only store the caller's listener.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcherAdapter(this, this));
        
        initIcon();
        originalLayout= 0;
        setClearIconVisible(false);
        
    }
    
    private void initIcon() {
        iconDrawable = null;
        // location is null if this runs from the superclass constructor through
        // setCompoundDrawables, because field initializers have not run yet; the null checks cover
        // that.
        if (location != null) {
            Drawable compoundDrawable = getCompoundDrawables()[location.idx];
            if (compoundDrawable != null) {
                iconDrawable = compoundDrawable;
            }
        }
        
        if (iconDrawable == null) {
            FontDrawable d = new FontDrawable(getContext(), R.string.fa_times_solid, true, false);
            d.setTextColor(getResources().getColor(R.color.shop_text));
    
            iconDrawable = d;
        }
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        // Keeps the view tall enough for the icon. For example, padding of 8 at top and bottom
        // with a 48 px icon needs a height of 64.
        int minHeight = getPaddingTop() + iconDrawable.getIntrinsicHeight() + getPaddingBottom();
        if (getSuggestedMinimumHeight() < minHeight) {
            setMinimumHeight(minHeight);
        }
    }
    
    /**
     * @return the drawable at the main icon location.
     */
    private Drawable getDisplayedDrawable() {
        return (location != null) ? getCompoundDrawables()[location.idx] : null;
    }
    
    protected void setClearIconVisible(boolean visible) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Visibility is read from whether the slot is filled, so the slot is rebuilt only when the
        // state actually changes.
        boolean wasVisible = (getDisplayedDrawable() != null);
        if (visible != wasVisible) {
            Drawable clearIcon = visible ? iconDrawable : null;
            // Calls super so that this class's override does not run initIcon, which would re-read
            // the slot just changed and replace iconDrawable.
            super.setCompoundDrawables(
              location == Location.LEFT ? clearIcon : compoundDrawables[0],
              compoundDrawables[1],
              location == Location.RIGHT ? clearIcon : compoundDrawables[2],
              compoundDrawables[3]);
    
        }
    }
    
    public enum Location {
        LEFT(0), RIGHT(2);
        
        /**
         * This is an index into the array from getCompoundDrawables, which is ordered left, top,
         * right, bottom.
         */
        final int idx;
        
        Location(int idx) {
            this.idx = idx;
        }
    }
    
    public interface Listener {
        void didClearText();
    }
}
