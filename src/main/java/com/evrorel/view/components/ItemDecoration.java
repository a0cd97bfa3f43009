package com.evrorel.view.components;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space on every side of each item. Items before pos (a header such as a banner) get
 * none.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private int pos = 0;

    public ItemDecoration(int space) {
        this.space = space;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) >= pos)
            outRect.set(space, space, space, space);
    }
}
