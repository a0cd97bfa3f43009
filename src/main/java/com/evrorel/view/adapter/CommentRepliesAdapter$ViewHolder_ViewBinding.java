/*
 * Connects the six view fields of a CommentRepliesAdapter.ViewHolder to the views of one reply
 * row, and releases them again. The constructor looks up each view by id inside source and casts
 * it to the field's type. unbind nulls every field and forgets the target, so it can run only once
 * per binding.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.evrorel.view.components.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

public class CommentRepliesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentRepliesAdapter.ViewHolder target;

  public CommentRepliesAdapter$ViewHolder_ViewBinding(CommentRepliesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view is not of the given class. The reply row layout and these field types must therefore
    // agree.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.post_comment_user_image, "field 'imageView'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.post_comment_user_name, "field 'userName'", TextView.class);
    target.userComment = Utils.findRequiredViewAsType(source, R.id.post_comment_user_comment, "field 'userComment'", ExpandableTextView.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.post_comment_date, "field 'commentDate'", TextView.class);
    target.deleteComment = Utils.findRequiredViewAsType(source, R.id.post_comment_delete_layout, "field 'deleteComment'", LinearLayout.class);
    target.reportComment = Utils.findRequiredViewAsType(source, R.id.post_comment_report, "field 'reportComment'", FontTextView.class);
  }

  @Override
  public void unbind() {
    CommentRepliesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.userName = null;
    target.userComment = null;
    target.commentDate = null;
    target.deleteComment = null;
    target.reportComment = null;
  }
}
