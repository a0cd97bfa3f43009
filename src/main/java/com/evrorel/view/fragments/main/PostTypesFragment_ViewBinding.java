/*
 * Binds PostTypesFragment's list and back icon by id, checking each view's type, and sets both to
 * null on unbind. A second unbind throws IllegalStateException because the first one has already
 * cleared target.
 */
package com.evrorel.view.fragments.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class PostTypesFragment_ViewBinding implements Unbinder {
    private PostTypesFragment target;

    public PostTypesFragment_ViewBinding(PostTypesFragment target, View source) {
        this.target = target;

        target.postTypesList = Utils.findRequiredViewAsType(source, R.id.boost_list, "field 'postTypesList'", RecyclerView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.boost_back_image, "field 'backImage'", FontTextView.class);
    }

    @Override
    public void unbind() {
        PostTypesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, and the check above relies on this to reject a
        // second call.
        this.target = null;

        target.postTypesList = null;
        target.backImage = null;
    }
}
