/*
 * Binds each notification into a list row with its time and a message that can collapse. The row
 * also gets a grey or white background for unseen or seen, a popup menu to hide the notice, action
 * buttons chosen by notification code, and an icon chosen by notification type. State shared
 * across rows lives in the adapter: the caller's notice list, which a hide removes from; the set
 * of expanded notices; and one last-click time that debounces every action button in every row.
 * Most taps go through setAsSeen, which rebinds every row, so each bind rebuilds its row from the
 * notice and the expanded set. The context must be a BaseActivity, since each presenter call and
 * screen change casts it to one.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.NotificationResponse;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.UserDetailsFragment;
import com.evrorel.utils.Constants;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Lists notifications. Messages longer than maxChars characters collapse behind a "more"/"less"
 * link, and the notification code decides which action buttons show.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, so a hide also removes the notice from the caller's list.
     */
    ArrayList<NotificationResponse> notices;
    String showMore;
    /**
     * showLess starts with a space because it is appended straight after the full message, while
     * showMore already follows " ... ".
     */
    String showLess;
    /**
     * A 100-character message shows its first 60 characters, then " ... " and the "more" label.
     */
    int maxChars = 60;
    /**
     * Shared by all action buttons in all rows: a click on any row within Constants.CLICK_INTERVAL
     * of the last accepted click is dropped.
     */
    private long mLastClickTime = 0;
    private Context context;
    /**
     * Kept by identity: a notice's equals and hashCode change when it is marked seen or followed.
     */
    private final Set<NotificationResponse> expandedNotices =
            Collections.newSetFromMap(new IdentityHashMap<NotificationResponse, Boolean>());

    public NotificationsAdapter(Context context, ArrayList<NotificationResponse> notices) {
        this.context = context;
        this.notices = notices;
        showMore = this.context.getString(R.string.more_l);
        showLess = " " + this.context.getString(R.string.less_l);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_notification, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //get the notice object
        final NotificationResponse notice = notices.get(position);

        // The listeners below capture the notice object, not the position, since positions shift
        // when rows are removed.
        holder.time.setText(Utils.getClockTime(notice.getNotificationTime()));

        // Must not be null, since its length is read below.
        final String description = notice.getMessage();

        // Covers the message text apart from the more/less label, so a tap on the text marks the
        // notice seen. The empty updateDrawState leaves that text without the usual link colour
        // and underline.
        final ClickableSpan seePost = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                setAsSeen(notice);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }

        };

        // Only messages longer than maxChars get spans and the link movement method; shorter ones
        // are set as plain text.
        if (description.length() > maxChars) {

            // Read from the set rather than kept from before, because this holder may last have
            // shown another notice.
            holder.expanded = expandedNotices.contains(notice);

            String moreOrLess;

            if (!holder.expanded) {
                moreOrLess = description.substring(0, maxChars) + " ... " + showMore;
            } else {
                moreOrLess = description + showLess;
            }

            // Html.fromHtml renders any markup in the message, so the span offsets below are taken
            // from parsed lengths, not from the raw strings.
            SpannableString ss = new SpannableString(Html.fromHtml(moreOrLess));

            // Toggles the row in place without a rebind. It builds the other form of the text,
            // moves itself onto the new label, and updates both holder.expanded and the set.
            // Unlike seePost, it does not mark the notice seen.
            final ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {

                    if (!holder.expanded) {

                        //SHOW MORE. RUN A SPANNABLESTRING WHICH SHOWS THE FULL DESCRIPTION AND "SHOW LESS"
                        String longMsg = description + showLess;
                        SpannableString ss1 = new SpannableString(Html.fromHtml(longMsg));
                        // Passing this puts the same span on the new label, so the next tap
                        // toggles back.
                        ss1.setSpan(this,
                                ss1.length() - Html.fromHtml(showLess).length(),
                                ss1.length() - 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss1.setSpan(seePost, 0, ss1.length() - Html.fromHtml(showLess).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.message.setText(ss1);

                        // Expanded state is kept per notice, so a later bind of this notice
                        // redraws in the same state.
                        holder.expanded = true;
                        expandedNotices.add(notice);

                    } else {

                        //SHOW LESS. SHOW THE SHORT DESCRIPTION AND "SHOW MORE"
                        String shortMsg = description.substring(0, maxChars) + " ... " + showMore;
                        SpannableString ss2 = new SpannableString(Html.fromHtml(shortMsg));
                        ss2.setSpan(this,
                                ss2.length() - Html.fromHtml(showMore).length() + 1,
                                ss2.length() - 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss2.setSpan(seePost, 0, ss2.length() - Html.fromHtml(showMore).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.message.setText(ss2);

                        holder.expanded = false;
                        // Removal is by identity, so only this notice is dropped even if another
                        // notice compares equal.
                        expandedNotices.remove(notice);
                    }

                }

                // Calling super keeps the default link styling on the label, unlike the text under
                // seePost.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                }
            };

            // Uses the same layout the click handler builds: the toggle span inside the trailing
            // label, and seePost over everything before the label.
            if (!holder.expanded) {
                ss.setSpan(clickableSpan,
                        ss.length() - Html.fromHtml(showMore).length() + 1,
                        ss.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(seePost, 0, ss.length() - Html.fromHtml(showMore).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(clickableSpan,
                        ss.length() - Html.fromHtml(showLess).length(),
                        ss.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(seePost, 0, ss.length() - Html.fromHtml(showLess).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.message.setText(ss);
            // LinkMovementMethod is what delivers taps to the ClickableSpans. The transparent
            // highlight stops a tinted box from showing on press.
            holder.message.setMovementMethod(LinkMovementMethod.getInstance());
            holder.message.setHighlightColor(Color.TRANSPARENT);
        } else {
            // Reset so that a holder reused from an expanded long message does not carry that
            // state over.
            holder.expanded = false;
            holder.message.setText(description);
        }


        // Any seen value other than 0 counts as seen.
        if (notice.getSeen() == 0) {
            holder.noticeLayout.setBackgroundResource(R.drawable.rounded_corner_gray);
        } else {
            holder.noticeLayout.setBackgroundResource(R.drawable.rounded_corner_white);
        }

        // A tap anywhere on the row marks the notice seen, and the rebind that follows swaps the
        // background.
        holder.noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAsSeen(notice);
            }
        });


        // The popup's item one asks the server to hide the notice. The row leaves the list only
        // once that request succeeds.
        holder.menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.getMenuInflater().inflate(R.menu.notice_popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.one:
                                //make the api call for hide item
                                ((BaseActivity) context).presenter.hideNotification(notice.getNotificationId(), new VolleyCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // The index is looked up again on success because the list
                                        // may have changed while the request ran. A negative index
                                        // means the notice is already gone, and nothing is
                                        // removed.
                                        int index = notices.indexOf(notice);
                                        if (index < 0) return;
                                        notices.remove(index);
                                        notifyItemRemoved(index);
                                        // Rebinds the rows from the removed index onward, so rows
                                        // that moved up refresh.
                                        notifyItemRangeChanged(index, notices.size());
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });

                popupMenu.show();
            }
        });


        // Every case sets the visibility of both buttons, since the holder may still show buttons
        // from its previous notice; unknown codes hide both. A null code throws here.
        switch (notice.getNotificationCode()) {

            case "VRFY":

                //verify your profile
                holder.button2.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.GONE);
                holder.button2.setText(context.getString(R.string.verify));
                holder.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // For example, if CLICK_INTERVAL were 1,000 ms and the last accepted click
                        // came at 10,000 ms, a click at 10,400 ms would be ignored and one at
                        // 11,000 ms would run.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        //verify your profile
                        openEditProfile();
                        setAsSeen(notice);
                    }
                });

                break;

            case "CMNT001":
            case "CMNT002":

                holder.button2.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.GONE);
                holder.button2.setText(context.getString(R.string.view));
                // Opens the post at the related comment, passing 0 when the notice has no related
                // comment id.
                holder.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        //view post
                        openPostScreen(notice.getPostId(), notice.getRelatedCommentId() == null ? 0 : notice.getRelatedCommentId());
                        setAsSeen(notice);
                    }
                });

                break;

            case "FAV001":
            case "FLLW002":

                holder.button2.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.GONE);
                holder.button2.setText(context.getString(R.string.view_post));
                // The post screen opens only when the notice has a post id, with -1 passed as the
                // comment id. The notice is marked seen either way.
                holder.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        //view post
                        if (!(notice.getPostId() == null))
                            openPostScreen(notice.getPostId(), -1);
                        setAsSeen(notice);
                    }
                });
                break;

            case "FLLW001":

                holder.button2.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.VISIBLE);
                holder.button2.setText(context.getString(R.string.view_user));
                holder.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        //view user
                        openUserScreen(notice);
                        setAsSeen(notice);
                    }
                });

                // "Y" in either case shows an unfollow button, and anything else shows a
                // follow-back button; a null value throws here.
                if (notice.getIsFollowing().equalsIgnoreCase("Y")) {

                    holder.button3.setText(context.getString(R.string.unfollow));
                    // Starts the unfollow, which asks for confirmation first, and marks the notice
                    // seen right away rather than when the unfollow succeeds. A shop id, when
                    // present, is the target instead of the user id.
                    holder.button3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            //unfollow
                            follow(false, notice.getRelatedShopId() == null ? notice.getRelatedUserId() : notice.getRelatedShopId(), notice.getRelatedUserName(), new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    // The local flag flips only after the server call succeeds.
                                    // notifyItemChanged then rebinds that row, so button3 swaps
                                    // its label and action.
                                    notice.setIsFollowing("N");
                                    int index = notices.indexOf(notice);
                                    if (index >= 0) notifyItemChanged(index, notice);
                                }
                            });

                            //set notice as read
                            setAsSeen(notice);
                        }
                    });
                } else {

                    holder.button3.setText(context.getString(R.string.follow_back));
                    // Mirrors the unfollow branch, but without a confirmation step, and sets the
                    // flag to "Y" on success.
                    holder.button3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            //follow
                            follow(true, notice.getRelatedShopId() == null ? notice.getRelatedUserId() : notice.getRelatedShopId(), notice.getRelatedUserName(), new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    notice.setIsFollowing("Y");
                                    int index = notices.indexOf(notice);
                                    if (index >= 0) notifyItemChanged(index, notice);
                                }
                            });

                            //set notice as read
                            setAsSeen(notice);
                        }
                    });

                }
                break;

            // All four premium codes share one upgrade button.
            case "PRM001":
            case "PRM002":
            case "PRM003":
            case "PRM004":

                //premium upgrade
                holder.button2.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.GONE);
                holder.button2.setText(context.getString(R.string.upgrade_now));
                holder.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        //open membership upgrade
                        openUpgradingMembershipScreen();
                        setAsSeen(notice);
                    }
                });

                break;

            case "PRM005":

                //boost ads
                holder.button2.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.GONE);
                holder.button2.setText(context.getString(R.string.boost_ad));
                // Passes -2 as the comment id, and like the favourite case opens nothing when the
                // notice has no post id.
                holder.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        //open the post in boost mode
                        if (!(notice.getPostId() == null))
                            openPostScreen(notice.getPostId(), -2);
                        setAsSeen(notice);
                    }
                });

                break;

            default:
                holder.button2.setVisibility(View.GONE);
                holder.button3.setVisibility(View.GONE);
                break;

        }

        // The type is matched after lowercasing, and unknown types fall back to the promotions
        // icon, so every row gets an icon set here. A null type throws.
        switch (notice.getNotificationType().toLowerCase()) {

            case "account_actions":
                holder.typeImage.setImageResource(R.drawable.ic_notice_type_account_actions);
                break;

            case "buy":
                holder.typeImage.setImageResource(R.drawable.ic_notice_type_buy);
                break;

            case "chat_msgs":
                holder.typeImage.setImageResource(R.drawable.ic_notice_type_general_info);
                break;

            case "interested_in":
                holder.typeImage.setImageResource(R.drawable.ic_notice_type_interested_in);
                break;

            case "promotions":
                holder.typeImage.setImageResource(R.drawable.ic_notice_type_promotions);
                break;

            default:
                holder.typeImage.setImageResource(R.drawable.ic_notice_type_promotions);
                break;
        }

    }

    /**
     * The verify button only asks the presenter for the user's profile.
     */
    private void openEditProfile() {
        ((BaseActivity) context).presenter.getUserProfile();
    }

    /**
     * Sends the read request only while the notice is unseen, so repeated taps send one request.
     * The local flag is set without waiting for the server, and notifyDataSetChanged rebinds every
     * row, which is why expansion is kept in expandedNotices.
     */
    private void setAsSeen(NotificationResponse notice) {

        //SET NOTIFICATION AS SEEN
        if (notice.getSeen() == 0)
            ((BaseActivity) context).presenter.markNoticeAsRead(notice.getNotificationId());
        notice.setSeen(1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notices == null ? 0 : notices.size();
    }

    /**
     * Asks the presenter for membership usage when an upgrade button is tapped.
     */
    private void openUpgradingMembershipScreen() {
        ((BaseActivity) context).presenter.getUserMembershipUsage();
    }

    /**
     * commentId is passed through unchanged. Callers pass a real id, 0, -1 or -2.
     */
    private void openPostScreen(int postId, int commentId) {
        ((BaseActivity) context).presenter.getPostDetails(postId, commentId);
    }

    /**
     * Following calls the presenter at once. Unfollowing first shows a confirmation dialog and
     * calls unFollowAction only from that dialog's success callback. In both cases callBack runs
     * only after the presenter reports success, so the caller's flag change waits for the server.
     */
    private void follow(boolean followOrUnfollow, int id, String name, final VolleyCallBack callBack) {
        if (followOrUnfollow) {
            ((BaseActivity) context).presenter.followAction(id, new VolleyCallBack() {
                @Override
                public void onSuccess() {
                    callBack.onSuccess();
                }
            });
        } else {
            //ask for confirmation before unfollowing
            Utils.showConfirmUnFollowDialog(context, name, new VolleyCallBack() {
                @Override
                public void onSuccess() {
                    //unfollow
                    ((BaseActivity) context).presenter.unFollowAction(id, new VolleyCallBack() {
                        @Override
                        public void onSuccess() {
                            callBack.onSuccess();
                        }
                    });
                }
            });
        }
    }

    /**
     * A shop id opens the shop. Otherwise the user details screen for the related user id is added
     * as a fragment.
     */
    private void openUserScreen(NotificationResponse notice) {
        if (notice.getRelatedShopId() != null) {
            ((BaseActivity) context).openShop(notice.getRelatedShopId());
        } else {
            ((BaseActivity) context).addFragment(UserDetailsFragment.newInstance(notice.getRelatedUserId()));
        }

    }


    /**
     * Holds one row's views, filled by ButterKnife.bind, plus the expanded flag that the toggle
     * span reads when tapped.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notice_message)
        TextView message;
        @BindView(R.id.notice_time)
        TextView time;
        @BindView(R.id.notice_button_two)
        TextView button2;
        @BindView(R.id.notice_button_three)
        TextView button3;
        @BindView(R.id.notice_layout)
        RelativeLayout noticeLayout;
        @BindView(R.id.notice_menu)
        FontTextView menuIcon;
        @BindView(R.id.notice_type_image)
        ImageView typeImage;

        /**
         * Mirrors the bound notice's expanded state and starts collapsed.
         */
        boolean expanded = false;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
