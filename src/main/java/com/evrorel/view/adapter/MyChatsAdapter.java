package com.evrorel.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.model.MyChatsResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.utils.Constants;
import com.squareup.otto.Bus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Paged list of the user's conversations with a loading footer. A tap opens the chat, and a long
 * press offers delete or block.
 */
public class MyChatsAdapter extends LoadMoreRecyclerAdapter<MyChatsResponse, RecyclerView.ViewHolder> {

    List<MyChatsResponse> mainChats;
    Bus bus;
    Context context;
    private long mLastClickTime = 0;


    public MyChatsAdapter(final Context _context, RecyclerView _recyclerView, Bus _bus, List<MyChatsResponse> posts, PaginationResponse _response) {
        super(_context, _recyclerView, _bus, R.layout.list_item_post);
        this.context = _context;
        // objects and mainChats point to the same list instance, so a change made through either
        // is seen by both.
        this.objects = posts;
        this.pagination = _response;
        this.bus = _bus;
        mainChats = posts;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0: chat item, 1: loading-more footer
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mychat, parent, false);
            return new ViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_loading_more, parent, false);
            return new LoadingViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {

        // Only chat rows are bound; the loading footer needs no data.
        if (_holder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) _holder;

            final MyChatsResponse myChat = objects.get(position);
            // The boxed Boolean flags count as false when null.
            if (myChat.getMessageDeleted() != null && myChat.getMessageDeleted()) {
                if (myChat.getIsMine() != null && myChat.getIsMine()) {
                    holder.chatText.setText(R.string.you_deleted_message);
                } else {
                    holder.chatText.setText(R.string.message_was_deleted);
                }
            } else {
                holder.chatText.setText(myChat.getLastMessage());
            }
            holder.date.setText(Utils.customDateTimeFormat(myChat.getLastChatDate()));

            // A null or non-positive unseen count hides the badge.
            if (myChat.getUnseenMessagesCount() != null && myChat.getUnseenMessagesCount() > 0) {
                holder.notSeenCount.setVisibility(View.VISIBLE);
                int count = myChat.getUnseenMessagesCount();
                // One-digit counts get a space on each side, so 5 shows as " 5 " and 12 as "12".
                // This brings short counts closer in width to long ones.
                if (count >= 10)
                    holder.notSeenCount.setText(count + "");
                else
                    holder.notSeenCount.setText(" " + count + " ");
            } else {
                holder.notSeenCount.setVisibility(View.GONE);
            }

            if (myChat.getChatFriend() != null) {
                // A friend with a shop is shown by shop name and logo instead of user name and
                // photo.
                if (myChat.getChatFriend().getShop() != null) {
                    holder.userNameText.setText(myChat.getChatFriend().getShop().getShopName());
                    if (myChat.getChatFriend().getShop().getLogoImageUrl() != null) {
                        String chatShopImage = myChat.getChatFriend().getShop().getLogoImageUrl();
                        // A value containing "http" is loaded as a full URL. Anything else is
                        // treated as a path and prefixed with the fixed storage base URL.
                        if (chatShopImage.contains("http")) {
                            Glide.with(context)
                                    .load(chatShopImage).placeholder(R.drawable.placeholder_user).into(holder.userImage);
                        } else {
                            Glide.with(context)
                                    .load("https://storage.example" + chatShopImage).placeholder(R.drawable.placeholder_user).into(holder.userImage);

                        }
                    } else {
                        Glide.with(context).clear(holder.userImage);
                        holder.userImage.setImageResource(R.drawable.placeholder_user);
                    }
                    // getIsOnline() == 1 shows green. Any other value shows the divider gray.
                    if (myChat.getChatFriend().getIsOnline() == 1) {
                        holder.onlineStts.setImageResource(R.color.green);
                    } else {
                        holder.onlineStts.setImageResource(R.color.gray_divider);
                    }
                } else {
                    holder.userNameText.setText(myChat.getChatFriend().getUserName());
                    if (myChat.getChatFriend().getUserImageUrl() != null) {
                        String userImageUrl = myChat.getChatFriend().getUserImageUrl();
                        if (userImageUrl.contains("http")) {
                            Glide.with(context)
                                    .load(userImageUrl).placeholder(R.drawable.placeholder_user).into(holder.userImage);
                        } else {
                            Glide.with(context)
                                    .load("https://storage.example" + userImageUrl).placeholder(R.drawable.placeholder_user).into(holder.userImage);

                        }
                    } else {
                        Glide.with(context).clear(holder.userImage);
                        holder.userImage.setImageResource(R.drawable.placeholder_user);
                    }
                    if (myChat.getChatFriend().getIsOnline() == 1) {
                        holder.onlineStts.setImageResource(R.color.green);
                    } else {
                        holder.onlineStts.setImageResource(R.color.gray_divider);
                    }
                }
            }
            holder.chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mis-clicking prevention, using threshold of 1000 ms
                    if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                        return;
                    }
                    // The window is adapter-wide, so a tap on a different row within 1000 ms is
                    // ignored too.
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // The read mark is sent only for unseen chats with a known friend. Opening the
                    // chat also needs the friend.
                    if (myChat.getSeen() == 0 && myChat.getChatFriend() != null) {
                        ((BaseActivity) context).presenter.markChatAsRead(myChat.getChatFriend().getId(), myChat.getPostId());
                    }
                    if (myChat.getChatFriend() != null) {
                        ((BaseActivity) context).openChat(null, null, null, null, myChat.getChatFriend(), myChat.getChatFriend().getShop(), myChat.getChatFriend().getPhone());
                    }

                }
            });
            holder.chatLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    showChatOptionsDialog(myChat);

                    // Returning true consumes the long press, so the click listener does not also
                    // open the chat.
                    return true;
                }
            });

        }
    }

    private void showChatOptionsDialog(final MyChatsResponse chat) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // AlertDialog options names
        CharSequence[] options = new CharSequence[]{
                context.getResources().getString(R.string.delete_conversation),
                context.getResources().getString(R.string.block_user)
        };

        // Creating the AlertDialog
        builder.setTitle(context.getResources().getString(R.string.the_conversation))
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // which is an index into options, so cases 0 and 1 must follow that
                        // array's order. Both actions run only after confirmation and need
                        // chat.getChatFriend() non-null.
                        switch (which) {
                            // Delete conversation
                            case 0:
                                // Confirming the deletion
                                Utils.openDialog(context, context.getString(R.string.delete_chat), context.getString(R.string.confirm_delete_chat), context.getString(R.string.yes), context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        ((BaseActivity) context).presenter.deleteChat(chat.getPostId(), chat.getChatFriend().getId());
                                    }
                                }, null);
                                break;
                            case 1:
                                Utils.openDialog(context, context.getString(R.string.block_user), context.getString(R.string.confirm_block_user), context.getString(R.string.yes), context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        ((BaseActivity) context).presenter.blockUser(chat.getChatFriend().getId());
                                    }
                                }, null);
                                break;
                        }
                    }
                });

        builder.create().show();
    }


    @Override
    public int getItemCount() {
        return objects != null ? objects.size() : 0;
    }


    /**
     * Scans every row without stopping at the first match, so each chat with that friend gets the
     * new status.
     */
    public void updateOnline(int userID, boolean online) {
        for (int i = 0; i < objects.size(); i++) {
            MyChatsResponse item = objects.get(i);
            // getId() is checked for null before the comparison unboxes it.
            if (item.getChatFriend() != null && item.getChatFriend().getId() != null && item.getChatFriend().getId() == userID) {
                item.getChatFriend().setIsOnline(online ? 1 : 0);
                // The payload is passed to notifyItemChanged, but only the two-argument
                // onBindViewHolder is overridden, so the whole row is rebound.
                notifyItemChanged(i, objects.get(i));
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mychat_chat_text)
        TextView chatText;

        @BindView(R.id.mychat_user_name_text)
        TextView userNameText;

        @BindView(R.id.mychat_user_image)
        ImageView userImage;

        @BindView(R.id.mychat_user_online_status)
        CircleImageView onlineStts;

        @BindView(R.id.mychat_date_text)
        TextView date;

        @BindView(R.id.mychat_layout)
        RelativeLayout chatLayout;

        @BindView(R.id.chats_count_text)
        TextView notSeenCount;


        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
