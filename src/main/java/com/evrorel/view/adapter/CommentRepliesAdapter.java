/*
 * Shows the replies under one comment, one row per CommentReply, inside a nested RecyclerView.
 * onBindViewHolder fills each row and uses the reply's isMine flag to choose between two controls.
 * One is a delete control that leads through a confirmation dialog to presenter.removeComment. The
 * other is a report control whose popup hands the reply id to the fragment. Successful deletes and
 * the add methods change the caller's list in place and then notify the view. The context must be
 * a BaseActivity, because the delete path reaches the presenter through a cast.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.CommentReply;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.components.ExpandableTextView;
import com.evrorel.view.fragments.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentRepliesAdapter extends RecyclerView.Adapter<CommentRepliesAdapter.ViewHolder> {

  private Context context;
  /**
   * getItemCount treats a null list as empty, but getSize, add, addAll and removeComment
   * dereference it directly and need it non-null.
   */
  List<CommentReply> comments;
  RecyclerView recyclerView;
  BaseFragment fragment;

  public CommentRepliesAdapter(RecyclerView recyclerView, Context context,
      List<CommentReply> comments, BaseFragment fragment) {
    this.context = context;
    this.comments = comments;
    this.fragment = fragment;
    this.recyclerView = recyclerView;
  }

  @Override
  public CommentRepliesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_comment_reply, parent, false);
    return new CommentRepliesAdapter.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(CommentRepliesAdapter.ViewHolder holder,
      final int position) {
    final CommentReply comment = comments.get(position);

    // Only an isMine of "Y", in any letter case, marks the reader's own reply; null or any other
    // value shows the report control. Each branch sets both visibilities because a recycled holder
    // keeps the state of the reply it showed before.
    if (comment.getIsMine() != null && comment.getIsMine().equalsIgnoreCase("Y")) {
      holder.reportComment.setVisibility(View.GONE);
      holder.deleteComment.setVisibility(View.VISIBLE);
      holder.deleteComment.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showConfirmDialog(comment.getReplyId(), position);
        }
      });
    } else {
      holder.deleteComment.setVisibility(View.GONE);
      holder.reportComment.setVisibility(View.VISIBLE);
      holder.reportComment.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The popup is anchored to the tapped report control. Only the item with id one sends a
          // report, typed "REPLY", and every item click returns true to mark it handled.
          PopupMenu popup = new PopupMenu(context, view);
          MenuInflater inflater = popup.getMenuInflater();
          inflater.inflate(R.menu.comment_popup_menu, popup.getMenu());
          popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
              if (item.getItemId() == R.id.one) {
                fragment.report("REPLY", comment.getReplyId());
              }
              return true;
            }
          });
          popup.show();
        }
      });
    }

    holder.commentDate
        .setText(Utils.customDateTimeFormat(comment.getReplyTime()));
    holder.userComment.setText(comment.getReply());
    holder.userName.setText(comment.getUserName());

    // Values containing "http" load as they are; any other non-empty value is appended to the
    // fixed storage base, so "/u/7.jpg" loads base + "/u/7.jpg". With no image, clearing Glide
    // first cancels any load still pending for this recycled view, so it cannot replace the
    // placeholder later.
    String imageUrl = comment.getThumpImageUrl();
    if (imageUrl != null && imageUrl.length() > 0) {
      if (imageUrl.contains("http")) {
        Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.placeholder_user)
            .into(holder.imageView);
      } else {
        Glide.with(context)
            .load("https://s3-sa-east-1.amazonaws.com/app-media.example" + imageUrl)
            .placeholder(R.drawable.placeholder_user)
            .into(holder.imageView);
      }
    } else {
      Glide.with(context).clear(holder.imageView);
      holder.imageView.setImageResource(R.drawable.placeholder_user);
    }

    holder.setTag(comment.getReplyId());
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
  }

  /**
   * Only the yes button acts: it sends the reply id, with a null comment id, to the presenter.
   * Nothing here removes the row unless onSuccess runs.
   */
  protected void showConfirmDialog(final int comment_reply_id, final int position) {
    Utils.openDialog(context, context.getString(R.string.confirm_delete_reply),
        context.getString(R.string.delete_reply_message),
        context.getString(R.string.yes), context.getString(R.string.no),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            // This is read from the bind-time index when yes is pressed, so position must still be
            // inside the list or get throws IndexOutOfBoundsException.
            final CommentReply reply = comments.get(position);
            ((BaseActivity) context).presenter
                .removeComment(null, comment_reply_id,
                    position, new VolleyCallBack() {
                      @Override
                      public void onSuccess() {
                        // This list is the same object the constructor received, so the caller's
                        // replies list shrinks too. The reply is looked up again because another
                        // removal may have moved it. The range change rebinds the following rows so
                        // their click listeners capture their new positions.
                        int idx = comments.indexOf(reply);
                        if (idx >= 0) {
                          comments.remove(idx);
                          notifyItemRemoved(idx);
                          notifyItemRangeChanged(idx, comments.size());
                        }
                      }
                    });
          }
        },
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            // User clicked Cancel button
          }
        });
  }

  @Override
  public int getItemCount() {
    return comments == null ? 0 : comments.size();
  }

  /**
   * location is an int, so List.remove(int) drops the element at that index. notifyDataSetChanged
   * then rebinds every row, which refreshes the positions the listeners captured.
   */
  public void removeComment (int location) {
    comments.remove(location);
    notifyDataSetChanged();
  }

  /**
   * Appends at the end, while add inserts at index 0 so a new reply is shown first; both redraw
   * the whole list.
   */
  public void addAll (ArrayList<CommentReply> cmts) {
    this.comments.addAll(cmts);
    notifyDataSetChanged();
  }

  public void add (CommentReply cmt) {
    this.comments.add(0, cmt);
    notifyDataSetChanged();
  }

  public int getSize() {
    return this.comments.size();
  }

  /**
   * ButterKnife.bind in the constructor fills the annotated fields through the matching
   * _ViewBinding class, so every view field is set before the holder is returned.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.post_comment_user_image)
    CircleImageView imageView;
    @BindView(R.id.post_comment_user_name)
    TextView userName;
    @BindView(R.id.post_comment_user_comment)
    ExpandableTextView userComment;
    @BindView(R.id.post_comment_date)
    TextView commentDate;
    @BindView(R.id.post_comment_delete_layout)
    LinearLayout deleteComment;
    @BindView(R.id.post_comment_report)
    FontTextView reportComment;

    int commentId;

    public ViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }

    public void setTag(Integer commentId) {
      this.commentId = commentId;
    }
  }
}
