/*
 * Connects AddPostFieldsFragment to its inflated layout by looking up its three views by id and
 * assigning them to the fragment's fields; unbind sets them back to null.
 */
package com.evrorel.view.fragments.addPost;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class AddPostFieldsFragment_ViewBinding implements Unbinder {
    private AddPostFieldsFragment target;

    public AddPostFieldsFragment_ViewBinding(AddPostFieldsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type.
        target.fieldNameText = Utils.findRequiredViewAsType(source, R.id.add_post_field_name, "field 'fieldNameText'", TextView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.add_post_field_back_image, "field 'backImage'", FontTextView.class);
        target.cancelAddPostImage = Utils.findRequiredViewAsType(source, R.id.add_post_cancel_image, "field 'cancelAddPostImage'", FontTextView.class);
    }

    @Override
    public void unbind() {
        AddPostFieldsFragment target = this.target;
        // Unbinding works once: target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fieldNameText = null;
        target.backImage = null;
        target.cancelAddPostImage = null;
    }
}
