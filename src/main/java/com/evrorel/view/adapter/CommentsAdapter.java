/*
 * Shows a post's top-level comments; each row carries its own nested replies list, run by a new
 * CommentRepliesAdapter on every bind. While collapsed, only the first BATCH_COUNT comments become
 * rows, and showMoreLess switches between that and the full list while toggling moreLayout and
 * lessLayout. Deleting goes from a confirmation dialog to presenter.removeComment and, on success,
 * to a RemoveCommentOk event on the activity's bus. Replying goes from a text dialog to
 * presenter.replyToComment, and on success a locally built reply is appended to the comment. The
 * delete, report and reply buttons of all rows share one click debounce, and the context must be a
 * BaseActivity for the presenter, bus and current-user casts.
 */
package com.evrorel.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.CommentReply;
import com.evrorel.presenter.client.model.PostCommentsResponse;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.components.ExpandableTextView;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.utils.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

  private Context context;
  LinearLayout moreLayout;
  LinearLayout lessLayout;
  /**
   * Kept as passed, so add, addAll and removeComment change the caller's list. getItemCount allows
   * null, but those methods need it non-null.
   */
  ArrayList<PostCommentsResponse> comments;
  /**
   * Number of rows shown while collapsed. It starts at 3, grows by one on each add so the newest
   * comment does not push an older one out, and returns to 3 when showMoreLess(false) collapses
   * the list.
   */
  private int BATCH_COUNT = 3;
  boolean allShown;
  RecyclerView recyclerView;
  NestedScrollView nestedScrollView;
  BaseFragment fragment;
  /**
   * Holds an id, not an index. It is 0 until setCommentPosition is called, and it is compared with
   * each holder's commentId as rows attach.
   */
  int scrollToCommentId;
  /**
   * One timestamp serves all rows. A tap that comes less than Constants.CLICK_INTERVAL after the
   * last accepted tap, on any delete, report or reply button, returns early without moving the
   * timestamp, so the window counts from the accepted tap.
   */
  private long mLastClickTime = 0;

  public CommentsAdapter(RecyclerView recyclerView, NestedScrollView nestedScrollView, Context context,
      ArrayList<PostCommentsResponse> comments, LinearLayout moreLayout,
      LinearLayout lessLayout, BaseFragment fragment) {
    this.context = context;
    this.comments = comments;
    this.moreLayout = moreLayout;
    this.lessLayout = lessLayout;
    this.fragment = fragment;
    this.recyclerView = recyclerView;
    this.nestedScrollView = nestedScrollView;
    this.allShown = false;
  }

  public void setCommentPosition (int commentId) {
    this.scrollToCommentId = commentId;
  }

  @Override
  public CommentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_post_comment, parent, false);
    return new CommentsAdapter.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(CommentsAdapter.ViewHolder holder, int position) {
    final PostCommentsResponse comment = comments.get(position);

    // Only "Y", in any case, gives the delete control. Each branch sets both visibilities because
    // recycled holders keep the previous comment's state.
    if (comment.getIsMine() != null && comment.getIsMine().equalsIgnoreCase("Y")) {
      holder.reportComment.setVisibility(View.GONE);
      holder.deleteComment.setVisibility(View.VISIBLE);
      holder.deleteComment.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL){
                  return;
              }
              mLastClickTime = SystemClock.elapsedRealtime();
            showConfirmDialog(comment.getCommentId(), position);
          }
      });
    } else {
      holder.deleteComment.setVisibility(View.GONE);
      holder.reportComment.setVisibility(View.VISIBLE);
      holder.reportComment.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL){
                  return;
              }
              mLastClickTime = SystemClock.elapsedRealtime();
              PopupMenu popup = new PopupMenu(context, view);
              MenuInflater inflater = popup.getMenuInflater();
              inflater.inflate(R.menu.comment_popup_menu, popup.getMenu());
              popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                  public boolean onMenuItemClick(MenuItem item) {
                      // Only the menu item with id one reports, typed "COMMENT" with the comment
                      // id; returning true marks any item click as handled.
                      if (item.getItemId() == R.id.one) {
                          fragment.report("COMMENT", comment.getCommentId());
                      }
                      return true;
                  }
              });
              popup.show();
          }
      });
    }

    holder.commentDate
        .setText(Utils.customDateTimeFormat(comment.getCommentTime()));
    holder.userComment.setText(comment.getComment());
    holder.userName.setText(comment.getCommentedUserName());

    // Same rule as the reply rows: values containing "http" load directly, and other non-empty
    // values are appended to the storage base. An empty value cancels any pending Glide load
    // before the placeholder is set.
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

    holder.setTag(comment.getCommentId());

    // The comment's own list is used when it has entries, so reply deletions shrink it in place;
    // otherwise a throwaway empty list is used. Nested scrolling is off so that the outer
    // NestedScrollView does the scrolling.
    if (comment.getReplies() != null && comment.getReplies().size() > 0) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      holder.repliesList.setLayoutManager(layoutManager);
      holder.repliesList.setNestedScrollingEnabled(false);
      CommentRepliesAdapter repliesAdapter = new CommentRepliesAdapter(holder.repliesList,
          context, comment.getReplies(),
          fragment);
      holder.repliesList.setAdapter(repliesAdapter);
    } else {
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      holder.repliesList.setLayoutManager(layoutManager);
      holder.repliesList.setNestedScrollingEnabled(false);
      CommentRepliesAdapter repliesAdapter = new CommentRepliesAdapter(holder.repliesList,
          context, new ArrayList <>(),
          fragment);
      holder.repliesList.setAdapter(repliesAdapter);
    }

    holder.replyBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL){
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            showReplyDialog(comment, position);
        }
    });
  }

  /**
   * The dialog cannot be dismissed with back or an outside touch, only with its two buttons. OK
   * sends the trimmed text only when something remains: "  hi " is sent as "hi", while "   " sends
   * nothing and just closes the dialog.
   */
  private void showReplyDialog(final PostCommentsResponse commentToReply, final int position) {

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setCancelable(false);
    builder.setTitle(R.string.enter_reply);

    LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
    View v = layoutInflaterAndroid.inflate(R.layout.edittext, null, false);

    final EditText input = (EditText) v.findViewById(R.id.input);

    builder.setView(v);

    builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        if (input.getText() != null && input.getText().toString().trim().length() > 0) {

          ((BaseActivity) context).presenter
              .replyToComment(input.getText().toString().trim(),
                  commentToReply.getCommentId(),
                  new ObjectCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                      // The reply is built locally instead of reloading. isMine is "Y" so it gets
                      // the delete control, its time is the localized now string, and its id comes
                      // from object, which must be an Integer when present.
                      List <CommentReply> replies = commentToReply.getReplies();
                      if (replies == null) {
                        replies = new ArrayList <>();
                      }

                      UserResponse user = ((BaseActivity) context).getCurrentUser();

                      CommentReply thisReply = new CommentReply();
                      thisReply.setIsMine("Y");
                      thisReply.setUserUrl(user.getImageUrl());
                      thisReply.setReply(input.getText().toString().trim());
                      thisReply.setUserName(((BaseActivity) context).getCurrentUserName());
                      thisReply.setReplyTime(context.getString(R.string.now));

                      if (object != null) {
                        thisReply.setReplyId((Integer) object);
                      }

                      replies.add(thisReply);

                      commentToReply.setReplies(replies);
                      // The comment is looked up again because it may have moved since the dialog
                      // opened. A comment past the collapsed batch, for example index 4 with 3
                      // rows shown, is not notified and shows the reply once expanded. Only the
                      // two-argument onBindViewHolder is overridden, so the payload is ignored and
                      // the whole row, replies adapter included, is rebuilt.
                      int currentPosition = comments.indexOf(commentToReply);
                      if (currentPosition >= 0 && currentPosition < getItemCount()) {
                        notifyItemChanged(currentPosition, commentToReply);
                      }
                    }
                  });
        }
      }
    });

    builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
      public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
      }
    });

    builder.show();
  }

  @Override
  public void onViewAttachedToWindow(final ViewHolder holder) {
    super.onViewAttachedToWindow(holder);

    // This fires each time the row whose id equals scrollToCommentId attaches, since the value is
    // never reset. It scrolls the outer view fully down rather than to the row, and is posted to
    // run later on the view's queue instead of inside the attach callback.
    if (holder.commentId == scrollToCommentId) {
      nestedScrollView.post(new Runnable() {
        @Override
        public void run() {
          nestedScrollView.fullScroll(View.FOCUS_DOWN);
        }
      });
    }
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
  }

  /**
   * This dialog does not change the list itself: on success it posts RemoveCommentOk with the
   * comment's current index, and removeComment(int) updates the list and the toggles.
   */
  protected void showConfirmDialog(final int comment_id, final int position) {
    Utils.openDialog(context, context.getString(R.string.confirm_delete_comment),
        context.getString(R.string.delete_comment_message),
        context.getString(R.string.yes), context.getString(R.string.no),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            // position comes from bind time and must still be inside the list when yes is pressed,
            // or get throws IndexOutOfBoundsException.
            final PostCommentsResponse comment = comments.get(position);
            ((BaseActivity) context).presenter
                .removeComment(comment_id, null, position, new VolleyCallBack() {
                  @Override
                  public void onSuccess() {
                    // Looked up again: a comment above may have been added or removed meanwhile.
                    int currentPosition = comments.indexOf(comment);
                    if (currentPosition >= 0)
                      ((BaseActivity) context).bus.post(Event.Simple(EventType.RemoveCommentOk, null, currentPosition));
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
    // A null list gives 0, all shown gives the full size, and otherwise the result is the smaller
    // of size and BATCH_COUNT. With 5 comments and BATCH_COUNT 3 that is 3 rows; with 2 comments
    // it is 2.
    int count;
    if (comments == null)
      count = 0;
    else {
      if (this.allShown)
        count = comments.size();
      else {
        if (comments.size() > BATCH_COUNT)
          count = BATCH_COUNT;
        else
          count = comments.size();
      }
    }
    return count;
  }

  /**
   * location is an index into the full list. The toggles are hidden only when the list becomes
   * empty; for any other size they keep their state.
   */
  public void removeComment (int location) {
    comments.remove(location);
    notifyDataSetChanged();

    if (comments.size() == 0) {
      moreLayout.setVisibility(View.GONE);
      lessLayout.setVisibility(View.GONE);
    }
  }

  /**
   * true shows every comment and offers only the less control; false restores the batch of 3 and
   * offers only the more control. Both end with a full redraw so that getItemCount's new value
   * takes effect.
   */
  public void showMoreLess (boolean show) {
    allShown = show;

    if (show) {
      moreLayout.setVisibility(View.GONE);
      lessLayout.setVisibility(View.VISIBLE);
    } else {
      BATCH_COUNT = 3;
      moreLayout.setVisibility(View.VISIBLE);
      lessLayout.setVisibility(View.GONE);
    }

    notifyDataSetChanged();
  }

  /**
   * Appends without changing BATCH_COUNT, so while collapsed, entries past the first BATCH_COUNT
   * stay hidden.
   */
  public void addAll (ArrayList<PostCommentsResponse> pcrs) {
    this.comments.addAll(pcrs);
    notifyDataSetChanged();
  }

  /**
   * Inserting at index 0 and raising BATCH_COUNT keeps the earlier visible rows: 5 comments
   * showing 3 become 6 showing 4, with the new one first.
   */
  public void add (PostCommentsResponse pcr) {
    this.comments.add(0, pcr);
    BATCH_COUNT ++;
    notifyDataSetChanged();
  }

  public int getSize() {
    return this.comments.size();
  }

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
    @BindView(R.id.post_comment_replies_list)
    RecyclerView repliesList;
    @BindView(R.id.post_comment_reply_layout)
    LinearLayout replyBtn;

    /**
     * The id bound last, which onViewAttachedToWindow uses to spot the row to scroll for.
     */
    int commentId;

    public ViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
      // Every holder shows the reply button from creation, and onBindViewHolder never hides it.
      replyBtn.setVisibility(View.VISIBLE);
    }

    public void setTag(Integer commentId) {
      this.commentId = commentId;
    }
  }
}
