/*
 * Connects the eight view fields of a CommentsAdapter.ViewHolder to the views of one comment row,
 * and releases them. The constructor resolves each id inside source with a type check. unbind
 * nulls each field and drops the target, and a second call throws IllegalStateException because
 * the target is already null.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.evrorel.view.components.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

public class CommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.ViewHolder target;

  public CommentsAdapter$ViewHolder_ViewBinding(CommentsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.post_comment_user_image, "field 'imageView'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.post_comment_user_name, "field 'userName'", TextView.class);
    target.userComment = Utils.findRequiredViewAsType(source, R.id.post_comment_user_comment, "field 'userComment'", ExpandableTextView.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.post_comment_date, "field 'commentDate'", TextView.class);
    target.deleteComment = Utils.findRequiredViewAsType(source, R.id.post_comment_delete_layout, "field 'deleteComment'", LinearLayout.class);
    target.reportComment = Utils.findRequiredViewAsType(source, R.id.post_comment_report, "field 'reportComment'", FontTextView.class);
    // The nested replies list and the reply button are looked up like the other views. The comment
    // row layout must therefore also hold these two ids with these types, or construction throws
    // an exception naming the field.
    target.repliesList = Utils.findRequiredViewAsType(source, R.id.post_comment_replies_list, "field 'repliesList'", RecyclerView.class);
    target.replyBtn = Utils.findRequiredViewAsType(source, R.id.post_comment_reply_layout, "field 'replyBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind stop at the null check above instead
    // of nulling the fields twice.
    this.target = null;

    target.imageView = null;
    target.userName = null;
    target.userComment = null;
    target.commentDate = null;
    target.deleteComment = null;
    target.reportComment = null;
    target.repliesList = null;
    target.replyBtn = null;
  }
}
