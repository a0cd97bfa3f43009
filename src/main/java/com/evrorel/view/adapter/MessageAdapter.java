/*
 * Displays a chat conversation in a RecyclerView: each message row is a view holder that shows one
 * of several kinds of content (text, post, location, contact, image, audio, video) or a deleted
 * notice, and a null entry in the list becomes a loading row. The fragment and activity call in to
 * append, upload, delete, re-id and refresh messages, and these calls reach rows through the
 * shared objects list and the notifyItemChanged calls. Audio rows share one Handler progress loop
 * and a list of MediaPlayers, and map rows register their MapViews, so destroy() can stop and
 * release all of them when the screen goes away. Long-pressing a row stores selectedItemPos and
 * asks the fragment to show copy or delete actions, and deleting goes through the presenter, then
 * a socket event, then a rebind.
 */
package com.evrorel.view.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.ChatMessage;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.ListPostsResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.utils.UploadChatFileToServer;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.HomeActivity;
import com.evrorel.view.activities.ImageSliderActivity;
import com.evrorel.view.fragments.main.ChatMessagesFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Extends a load-more-at-top adapter whose inherited objects and pagination fields are assigned by
 * the constructor. Holders are recycled, so every bind path here sets the visibility of each
 * content section explicitly.
 */
public class MessageAdapter extends LoadMoreTopRecyclerAdapter<ChatMessage, RecyclerView.ViewHolder> {
    // View types
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 0;
    /**
     * A null entry in objects is given this type, so it is drawn with the loading layout and gets
     * no message binding.
     */
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_MESSAGE_SENT = 2;

    // Message types
    private static final int TEXT_MESSAGE = 1;
    /**
     * These must match the values returned by ChatMessage.getMessageType(). A row whose type
     * matches none of them is left as it was last drawn.
     */
    private static final int IMAGE = 2;
    private static final int AUDIO = 3;
    private static final int VIDEO = 4;
    private static final int POST = 6;
    private static final int LOCATION = 7;
    private static final int CONTACT = 8;

    /**
     * Adapter position of the audio row that last started playback. A bind at this position shows
     * the pause icon, and any other position shows play with the seek bar reset to 0.
     */
    int playedMessage;
    /**
     * Position of the long-pressed row, or -1 when no row is selected. onBindViewHolder sets the
     * activated state only on this row.
     */
    int selectedItemPos = -1;
    /**
     * Request code for the contact-insert activity started from a contact row. The result is
     * delivered to the fragment.
     */
    private final int ADD_CONTACT_REQUEST = 9109;
    /**
     * Casts in this class require this context to be a BaseActivity, and emitDeleteEvent further
     * requires it to be a HomeActivity.
     */
    Context context;
    /**
     * Runs the once-per-second audio progress loop. Clearing its callbacks in pauseAll, in the
     * completion listener and in destroy is what stops that loop.
     */
    Handler mHandler = new Handler();
    private ChatMessagesFragment fragment;
    /**
     * Every MediaPlayer created during binding is added here, so destroy() can stop and release
     * it.
     */
    private List<MediaPlayer> mediaPlayers;
    /**
     * Maps that have been started with onCreate/onResume are kept here so destroy() can finish
     * their lifecycle. The contains check at bind time stops duplicates.
     */
    private List<MapView> mapViews = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * The caller's messages list becomes the live backing list, so later add, remove and update
     * calls change that same list object.
     */
    public MessageAdapter(ChatMessagesFragment fragment, Context context, RecyclerView recyclerView, List<ChatMessage> messages, PaginationResponse pagination, FontTextView loadMoreProgressBar) {
        super(context, recyclerView, loadMoreProgressBar, R.layout.list_item_post);
        this.context = context;
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.objects = messages;
        this.pagination = pagination;
        mediaPlayers = new ArrayList<>();
    }

    /**
     * Appends an incoming message and scrolls to the newest row at the end of the list.
     */
    public void addServerMessage(ChatMessage chatMsg) {
        addMessage(chatMsg);
        recyclerView.scrollToPosition(getItemCount() - 1);
    }

    /**
     * Appends the user's own message, scrolls to it and starts its upload. The upload is given the
     * row's index at the moment it is appended.
     */
    public void addUserMessage(ChatMessage chatMsg, Uri uri, String mediaId) {
        addMessage(chatMsg);
        recyclerView.scrollToPosition(getItemCount() - 1);
        uploadFile(uri, mediaId, chatMsg);
    }

    private void uploadFile(Uri uri, String mId, ChatMessage chatMsg) {
        // The last index, getItemCount() - 1, is the message just appended. It is passed along so
        // the result can be applied to that row later, for example through updateId.
        new UploadChatFileToServer(fragment, uri, mId, chatMsg, getItemCount() - 1).execute();
    }

    @Override
    public int getItemViewType(int position) {
        // Null means loading row. Otherwise the sender decides between the sent layout and the
        // received layout.
        return objects.get(position) == null ? VIEW_TYPE_LOADING : objects.get(position).isBelongsToCurrentUser() ? VIEW_TYPE_MESSAGE_SENT : VIEW_TYPE_MESSAGE_RECEIVED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two message view types set a layout. The loading type inflates its own layout
        // below.
        int layout = -1;
        switch (viewType) {
            case VIEW_TYPE_MESSAGE_RECEIVED:
                layout = R.layout.list_item_their_message;
                break;
            case VIEW_TYPE_MESSAGE_SENT:
                layout = R.layout.list_item_my_message;
                break;
        }

        if (viewType == VIEW_TYPE_MESSAGE_RECEIVED || viewType == VIEW_TYPE_MESSAGE_SENT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new ViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_loading_more, parent, false);
            return new LoadingViewHolder(view);
        }
        // Reached only for a view type outside the three constants, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows are LoadingViewHolder instances and are skipped, so they need no data.
        if (holder instanceof ViewHolder) {
            ViewHolder vHolder = (ViewHolder) holder;

            ChatMessage chatMsg = objects.get(position);
            // The activated state must be set in both directions, because a recycled holder may
            // still be activated from an earlier selected row.
            if(position == selectedItemPos)
                vHolder.itemView.setActivated(true);
            else
                vHolder.itemView.setActivated(false);
            vHolder.setMessage(chatMsg, position);
        }
    }

    @Override
    public int getItemCount() {
        return objects != null ? objects.size() : 0;
    }

    public ChatMessage getItem(int index) {
        return objects.get(index);
    }

    /** The message's current index, or -1 when it is not in the list. */
    public int indexOf(ChatMessage message) {
        // Uses ChatMessage equality as defined by that class.
        return objects.indexOf(message);
    }

    public void addMessage(ChatMessage chatMessage) {
        objects.add(chatMessage);
    }

    /**
     * Call when the screen is torn down. Clearing the handler first stops the progress runnable
     * from touching players that are about to be released.
     */
    public void destroy() {
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        for (MediaPlayer mp : mediaPlayers) {
            // Stop is called only on a playing player. Every player is then released whatever its
            // state.
            if (mp.isPlaying())
                mp.stop();
            mp.release();
        }
        // Pause comes before destroy to follow the MapView lifecycle order for each registered
        // map.
        for (MapView mv : mapViews) {
            mv.onPause();
            mv.onDestroy();
        }
    }

    /**
     * A clip time in whole seconds as minutes:seconds, e.g. 9 gives "0:09" and 75 gives "1:15".
     */
    private static String clipTime(int timeSec) {
        return timeSec / 60 + (timeSec % 60 < 10 ? ":0" : ":") + timeSec % 60;
    }

    /**
     * Clears the highlight by rebinding the previously selected row with selectedItemPos already
     * reset, so its bind sets activated to false.
     */
    public void clearSelection(){
        int prevPos = selectedItemPos;
        selectedItemPos = -1;
        notifyItemChanged(prevPos, objects.get(prevPos));
    }

    /**
     * Asks the presenter to delete on the server. Only on success is the message marked deleted
     * locally, the peer notified and the row redrawn.
     */
    public void deleteItem(final int deletePos){
        final ChatMessage message = objects.get(deletePos);
        ((BaseActivity)context).presenter.deleteSingleMessage(message.getId(), new VolleyCallBack() {
            @Override
            public void onSuccess() {
                // Marking the object itself lets a later rebind show the deleted notice, whatever
                // position the row has moved to.
                message.setMessageDeleted(true);
                emitDeleteEvent(message);
                // The index is looked up again because rows may have been inserted or removed
                // while the request was pending. If the message is gone (-1), no row is notified.
                int currentPos = objects.indexOf(message);
                if (currentPos >= 0)
                    notifyItemChanged(currentPos, message);
            }
        });
    }

    /**
     * Builds the socket payload from the current user, the chat partner id and the message id. If
     * building it throws, the error is logged and the emit still runs with the fields already put.
     */
    private void emitDeleteEvent(ChatMessage message){
        JSONObject jsonObject = new JSONObject();
        try {
            UserResponse currentUserResponse = ((BaseActivity) context).getCurrentUser();
            jsonObject.put("user_id", currentUserResponse.getId());
            jsonObject.put("user_token", currentUserResponse.getToken());
            jsonObject.put("to_user_id", fragment.getChatFriendId());
            jsonObject.put("message_id", message.getId());
        } catch (Exception e) {
            EvrorelApplication.writeToLogFile("deleteMessage " + message.getId(), e);
            e.printStackTrace();
        }
        ((HomeActivity)context).getSocket().emit("deleteMessage", jsonObject);
    }

    /**
     * Applies an upload result: stores the server id and the text or server link, and sets
     * fromServer so that bind hides the upload progress and the long-press delete check can pass
     * on a positive id.
     */
    public void updateId(int pos, int msgId, String msgText){
        objects.get(pos).setId(msgId);
        objects.get(pos).setFromServer(true);
        objects.get(pos).setTextOrServerLink(msgText);
        notifyItemChanged(pos, objects.get(pos));
    }

    /**
     * Marks every message whose id equals messageId as deleted and redraws each one. The loop does
     * not stop at the first match.
     */
    public void updateMessageDeleted(int messageId){
        ChatMessage message;
        for(int i = 0; i< objects.size(); i++){
            message = objects.get(i);
            if(message.getId() == messageId){
                objects.get(i).setMessageDeleted(true);
                notifyItemChanged(i, message);
            }
        }
    }

    /**
     * Removes the row from the backing list only. An index that is out of range is logged and
     * swallowed instead of thrown.
     */
    public void removeUserItem(int position){
        try {
            objects.remove(position);
        }catch (Exception e){
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: remove user item ", e);
        }
    }

    /**
     * Called when a download finishes. The first message with that download id is marked as on
     * disk, processFile() is run, and its row is rebound so the download icon is hidden.
     */
    public void removeDownloadIcon(long downloadID){
        ChatMessage message;
        for(int i = 0; i< objects.size(); i++){
            message = objects.get(i);
            if(message.getDownloadID() == downloadID){
                message.setExistOnFileSystem(true);
                message.processFile();
                notifyItemChanged(i, message);
                break;
            }
        }
    }

    public void refreshItem(ChatMessage chatMessage, int pos){
        notifyItemChanged(pos, chatMessage);
    }

    /**
     * Pauses every known player except exceptionMp. The progress loop is cleared first, so at most
     * one loop runs once the new clip starts its own.
     */
    private void pauseAll(MediaPlayer exceptionMp) {
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPlayers != null) {
            for (int i = 0; i < mediaPlayers.size(); i++) {
                MediaPlayer mp = mediaPlayers.get(i);
                // Null entries and the player about to start are skipped.
                if (mp != exceptionMp && mp != null) {
                    try {
                        // isPlaying can throw on a released player. Catching inside the loop lets
                        // the remaining players still be paused.
                        if (mp.isPlaying())
                            mp.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Plays a video in a full-screen dialog. Server paths are relative and get the storage base
     * prefixed, while local paths are parsed as they are.
     */
    private void showVideo(String videoPath, boolean fromServer) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        //noinspection ConstantConditions
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.setContentView(R.layout.message_view);
        // The dialog is shown before its views are looked up and configured.
        dialog.show();
        final VideoView videoView = (VideoView) dialog.findViewById(R.id.message_view_video);
        videoView.setVisibility(View.VISIBLE);
        if(fromServer){
            videoView.setVideoURI(Uri.parse("https://storage.example" + videoPath));
        }
        else
            videoView.setVideoURI(Uri.parse(videoPath));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The controller is attached only once the video size is known. It is then moved
                // from its default parent into the dialog's videoViewWrapper so it is drawn inside
                // the dialog.
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        MediaController mediaController = new MediaController(context);
                        videoView.setMediaController(mediaController);
                        mediaController.setAnchorView(videoView);
                        mediaController.show();
                        ((ViewGroup) mediaController.getParent()).removeView(mediaController);
                        ((FrameLayout) dialog.findViewById(R.id.videoViewWrapper)).addView(mediaController);
                        mediaController.setVisibility(View.VISIBLE);
                    }
                });
                videoView.start();
            }
        });
        // At the end of playback the player is reset and the dialog closed, so no frozen last
        // frame is left on screen.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                dialog.dismiss();
            }
        });
        ((FontTextView) dialog.findViewById(R.id.message_view_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the slider at index 0 with no orientation change (-1), over the file paths that Utils
     * builds from this path and the chat download directory.
     */
    private void showImageSlider(String path){
        openSlider(0, false, -1, Utils.getFilePaths(path, fragment.downloadChatFiles.getCCMExternalStorageDirector(context, 2)));
    }

    /**
     * Opens Image Slider
     * @param pos position to be selected in case multiple images
     * @param chgOrientation to indicate if need to change screen orientation
     * @param orientInt screen orientation
     * @param imagesUrl urls of images
     */
    public void openSlider( int pos, boolean chgOrientation, int orientInt, ArrayList<String> imagesUrl) {
        // The list travels as a JSON string extra. The activity is started from the fragment with
        // request code 10122, so the result goes to the fragment.
        try {
            Intent myIntent = new Intent(context, ImageSliderActivity.class);
            myIntent.putExtra("images", JsonUtil.serialize(imagesUrl));
            myIntent.putExtra("selected_position", pos);
            myIntent.putExtra("CHNG_ORIENT", chgOrientation);
            myIntent.putExtra("ORIENT_INT", orientInt);
            fragment.startActivityForResult(myIntent, 10122);
        } catch (Exception e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("open slider 2 " + Log.getStackTraceString(e));
        }
    }

    /**
     * Holds the views of one message row. The content sections are switched on and off per message
     * type, and a map state is kept for the life of the holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mMessageView;
        private ImageView mMessageImage;
        private TextView mMessageTime;
        private ImageView mMessageVideo;
        private RelativeLayout mMessagePost;
        private ImageView mPostImage;
        private TextView mPostTitle;
        private RelativeLayout mMessageAudio;
        private SeekBar mAudioSeekBar;
        private FontTextView mAudioPlay;
        private TextView mAudioTimeProgress;
        private TextView locText;
        private RelativeLayout locLayout;
        private MapView locMap;
        private GoogleMap googleMap;
        private boolean isPLAYING = false;
        private boolean paused = false;
        LinearLayout linearLayout;
        LinearLayout textLinearLayout;
        /**
         * Becomes true once the map of this holder has been created and is ready. Later binds then
         * reuse googleMap instead of creating the map again.
         */
        boolean mapViewed = false;
        boolean loaded = false;


        /**
         * Shown while a message is not yet from the server, or while a download started from a row
         * is running.
         */
        private ProgressBar uploadProgress;
        private RelativeLayout mMessageContact;
        private TextView addContact;
        private TextView mMessageContactName;
        private FontTextView downloadIcon;
        private RelativeLayout videoLayout;

        /**
         * Each id is looked up once here. Both the sent and received layouts must contain every id
         * used, because setMessage uses these views without null checks.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mMessageView = (TextView) itemView.findViewById(R.id.message_body);
            mMessageImage = (ImageView) itemView.findViewById(R.id.message_image);
            mMessageTime = (TextView) itemView.findViewById(R.id.message_time);
            mMessageVideo = (ImageView) itemView.findViewById(R.id.message_video);
            mMessagePost = (RelativeLayout) itemView.findViewById(R.id.message_post);
            mPostImage = (ImageView) itemView.findViewById(R.id.message_post_image);
            mPostTitle = (TextView) itemView.findViewById(R.id.message_post_title);
            mMessageAudio = (RelativeLayout) itemView.findViewById(R.id.message_audio);
            mAudioSeekBar = (SeekBar) itemView.findViewById(R.id.play_progress);
            mAudioPlay = (FontTextView) itemView.findViewById(R.id.play_audio_btn);
            mAudioTimeProgress = (TextView) itemView.findViewById(R.id.audio_time_progress);
            locText = (TextView) itemView.findViewById(R.id.message_location_val);
            locLayout = (RelativeLayout) itemView.findViewById(R.id.message_location);
            locMap = (MapView) itemView.findViewById(R.id.message_location_image);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.message_body_layout);
            textLinearLayout = (LinearLayout) itemView.findViewById(R.id.text_message_body_layout);
            uploadProgress = (ProgressBar) itemView.findViewById(R.id.message_progress);
            mMessageContact = (RelativeLayout) itemView.findViewById(R.id.message_contact);
            addContact = (TextView) itemView.findViewById(R.id.message_contact_add_btn);
            mMessageContactName = (TextView) itemView.findViewById(R.id.message_contact_name);
            downloadIcon = (FontTextView) itemView.findViewById(R.id.download_file);
            videoLayout = (RelativeLayout) itemView.findViewById(R.id.message_video_layout);
        }

        /**
         * Binds one message. A deleted message shows only a notice. Otherwise one type branch sets
         * up its section, then the long-press actions and the upload progress are set, and the
         * time is written last.
         */
        public void setMessage(final ChatMessage message, final int position) {
            // The adapter skips null entries before binding, so this guard only covers direct
            // calls.
            if (message == null) return;

            // A deleted message hides every content section and the download icon, whatever its
            // type.
            if(message.isMessageDeleted()){
                textLinearLayout.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                mMessageImage.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                mMessagePost.setVisibility(View.GONE);
                mMessageAudio.setVisibility(View.GONE);
                mMessageContact.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.GONE);
                locLayout.setVisibility(View.GONE);
                // The long-press listener is removed, so a deleted row offers no copy or delete
                // actions.
                itemView.setOnLongClickListener(null);
                if(message.isBelongsToCurrentUser()){
                    mMessageView.setText(R.string.you_deleted_message);
                }else{
                    mMessageView.setText(R.string.message_was_deleted);
                }
            }
            else {
            // Each branch below sets all nine sections, because a recycled holder may still show
            // sections from the message it drew before.
            if (message.getMessageType() == TEXT_MESSAGE) {
                mMessageView.setText(message.getTextOrServerLink());
                textLinearLayout.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                mMessageImage.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                mMessagePost.setVisibility(View.GONE);
                mMessageAudio.setVisibility(View.GONE);
                locLayout.setVisibility(View.GONE);
                mMessageContact.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.GONE);
            } else if (message.getMessageType() == POST) {
                // Post rows show the post card inside the shared body layout.
                textLinearLayout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                mMessageImage.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                mMessagePost.setVisibility(View.VISIBLE);
                mMessageAudio.setVisibility(View.GONE);
                mMessageContact.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.GONE);
                locLayout.setVisibility(View.GONE);


                final ListPostsResponse post = message.getPost();
                if (post != null) {
                    mPostTitle.setText(post.getTitle());
                    // Without a post image, Glide is cleared before the placeholder is set. This
                    // cancels any load still running from a recycled row, which could otherwise
                    // overwrite the placeholder.
                    if (post.getPostImage() != null) {
                        Glide.with(context).load("https://storage.example" + post.getPostImage().getThumbImageUrl()).placeholder(R.drawable.placeholder).into(mPostImage);
                    } else {
                        Glide.with(context).clear(mPostImage);
                        mPostImage.setImageResource(R.drawable.placeholder);
                    }
                    // Tapping the card asks the presenter for the full post by id. The second
                    // argument is -1.
                    mMessagePost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((BaseActivity) context).presenter.getPostDetails(post.getId(), -1);
                        }
                    });
                } else {
                    // A missing post falls back to a fixed title and the placeholder, and no click
                    // listener is set.
                    mPostTitle.setText("Post");
                    Glide.with(context).clear(mPostImage);
                    mPostImage.setImageResource(R.drawable.placeholder);
                }
            } else if (message.getMessageType() == LOCATION) {
                try {
                    // The expected form is "l,latitude,longitude,label". For example
                    // "l,48.85,2.35,Old Town, North" gives latitude 48.85, longitude 2.35 and
                    // label "Old Town, North".
                    String locRaw = message.getTextOrServerLink();
                    String[] locArray = locRaw.split(",");
                    // Only a first field equal to "l" (case ignored) is drawn as a map. Any other
                    // prefix hides every section.
                    if (locArray[0].equalsIgnoreCase("l")) {
                        final Double finalLatitude = Double.valueOf(locArray[1]);
                        final Double finalLongitude = Double.valueOf(locArray[2]);
                        // Finds the third comma, so the label keeps any commas of its own. For
                        // "l,1,2" there is no third comma, which gives -1 and an empty label.
                        int labelComma = locRaw.indexOf(',', locRaw.indexOf(',', locRaw.indexOf(',') + 1) + 1);
                        // A string too short for latitude and longitude throws on locArray before
                        // this point. The catch below swallows that, and the views stay as they
                        // were.
                        final String locStr = labelComma >= 0 ? locRaw.substring(labelComma + 1) : "";
                        locText.setText(locStr);

                        mMessagePost.setVisibility(View.GONE);
                        mMessageImage.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.GONE);
                        textLinearLayout.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                        mMessageAudio.setVisibility(View.GONE);
                        locLayout.setVisibility(View.VISIBLE);
                        mMessageContact.setVisibility(View.GONE);
                        downloadIcon.setVisibility(View.GONE);

                        // The geo URI repeats the coordinates as the query, so the map app drops a
                        // pin there.
                        final String uri = "geo:" + finalLatitude
                                + "," + finalLongitude + "?q="
                                + finalLatitude
                                + "," + finalLongitude;

                        locLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Uri gmmIntentUri = Uri.parse(uri);
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                // First try the map app by package. If that app is missing, try
                                // any handler of ACTION_VIEW, and if there is none, show a toast.
                                mapIntent.setPackage("com.google.android.apps.maps");
                                try {
                                    context.startActivity(mapIntent);
                                } catch (ActivityNotFoundException ex) {
                                    try {
                                        Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                        context.startActivity(unrestrictedIntent);
                                    } catch (ActivityNotFoundException innerEx) {
                                        Toast.makeText(context, "Please install a maps application", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });

                        // The first bind creates and resumes the map and waits for it
                        // asynchronously. A later bind on the same holder clears the old markers
                        // and draws the new location directly.
                        if (!mapViewed) {
                            // A null bundle is passed because no saved map state is kept for list
                            // rows.
                            locMap.onCreate(null);
                            locMap.onResume();
                            if (!mapViews.contains(locMap)) mapViews.add(locMap);
                            // getMapAsync delivers the map later. googleMap is stored for reuse,
                            // and drawing is posted to the UI thread.
                            locMap.getMapAsync(new OnMapReadyCallback() {
                                @Override
                                public void onMapReady(GoogleMap googleMap) {
                                    ViewHolder.this.googleMap = googleMap;
                                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            drawMap(finalLatitude, finalLongitude, locStr);
                                        }
                                    });
                                    // Set only when the map is ready, so a rebind before then does
                                    // not reach the googleMap branch.
                                    mapViewed = true;
                                }
                            });
                        } else if (googleMap != null) {
                            googleMap.clear();
                            drawMap(finalLatitude, finalLongitude, locStr);
                        }
                    } else {
                        mMessagePost.setVisibility(View.GONE);
                        mMessageImage.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.GONE);
                        textLinearLayout.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.GONE);
                        mMessageAudio.setVisibility(View.GONE);
                        locLayout.setVisibility(View.GONE);
                        mMessageContact.setVisibility(View.GONE);
                        downloadIcon.setVisibility(View.GONE);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (message.getMessageType() == CONTACT) {
                // Contact rows store "name,number". The split is at the last comma, so a name with
                // commas stays whole. For example "Ann, Lee,5551" gives name "Ann, Lee" and number
                // "5551".
                mMessagePost.setVisibility(View.GONE);
                mMessageImage.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                textLinearLayout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                mMessageAudio.setVisibility(View.GONE);
                locLayout.setVisibility(View.GONE);
                mMessageContact.setVisibility(View.VISIBLE);
                downloadIcon.setVisibility(View.GONE);
                final String contactName = message.getTextOrServerLink().substring(0, message.getTextOrServerLink().lastIndexOf(","));
                final String contactNum = message.getTextOrServerLink().substring(message.getTextOrServerLink().lastIndexOf(",") + 1);
                mMessageContactName.setText(contactName);
                addContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the platform contact-insert screen prefilled with the name and
                        // number. The result goes to the fragment under ADD_CONTACT_REQUEST.
                        Intent intent = new Intent("android.intent.action.INSERT");
                        intent.setType("vnd.android.cursor.dir/contact");
                        // On API levels above 14, the extra asks the contacts editor to finish
                        // after saving.
                        if (Integer.valueOf(Build.VERSION.SDK) > 14)
                            intent.putExtra("finishActivityOnSaveCompleted", true);

                        intent.putExtra("name", contactName);
                        intent.putExtra("phone", contactNum);
                        fragment.startActivityForResult(intent, ADD_CONTACT_REQUEST);
                    }
                });
            } else if (message.getMessageType() == IMAGE) {
                // The image view is shown in all three image sub-cases. Which click action and
                // download icon appear depends on where the file is.
                textLinearLayout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                mMessageImage.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                mMessagePost.setVisibility(View.GONE);
                mMessageAudio.setVisibility(View.GONE);
                locLayout.setVisibility(View.GONE);
                mMessageContact.setVisibility(View.GONE);
                // A server image that is already downloaded is read from disk and opens the
                // slider. One not yet downloaded shows a thumbnail and a download action.
                if(message.isFromServer()){
                    // Transparent clears the tint that showImageFromServer may have left on this
                    // recycled view.
                    mMessageImage.setBackgroundColor(Color.TRANSPARENT);
                    if(message.isExistOnFileSystem()){
                        downloadIcon.setVisibility(View.GONE);
                        mMessageImage.setImageURI(Uri.parse(message.getLocalSystemUri()));
                        mMessageImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showImageSlider(message.getLocalSystemUri());
                            }
                        });
                    }else {
                        showImageFromServer(message);
                    }
                }else {
                    // A local image that is still uploading has no click action. Clearing the
                    // listener drops any slider or download action left from a recycled row.
                    downloadIcon.setVisibility(View.GONE);
                    mMessageImage.setOnClickListener(null);
                    try {
                        mMessageImage.setImageURI(Uri.parse(message.getLocalSystemUri()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (message.getMessageType() == AUDIO) {
                // Audio rows keep their MediaPlayer on the ChatMessage, so playback state follows
                // the message, not the recycled holder.
                try {
                    // The player is created lazily on the first bind and registered so destroy()
                    // can release it.
                    if (message.messageAudioPlayer == null) {
                        message.messageAudioPlayer = new MediaPlayer();
                        mediaPlayers.add(message.messageAudioPlayer);
                    }
                    if(message.isFromServer()){
                        if(message.isExistOnFileSystem()){
                            downloadIcon.setVisibility(View.GONE);
                            // reset() returns the player to the idle state, which setDataSource
                            // requires, because a player reused across binds may already hold a
                            // source.
                            message.messageAudioPlayer.reset();
                            message.messageAudioPlayer.setDataSource(message.getLocalSystemUri());
                        }else{
                            showAudioFromServer(message);
                        }
                    }
                    else {
                        message.messageAudioPlayer.reset();
                        message.messageAudioPlayer.setDataSource(message.getLocalSystemUri());
                    }
                    // These listeners are attached on every bind so they point at this holder's
                    // views, since the player outlives holders.
                    message.messageAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // Shows the length rounded up to whole seconds and uses milliseconds
                            // as the seek bar range. For example 75400 ms becomes ceil(75.4) = 76
                            // s, shown as "1:16".
                            int durationMs = message.messageAudioPlayer.getDuration();
                            int timeSec = (int) Math.ceil((float) durationMs / 1000);

                            mAudioTimeProgress.setText(clipTime(timeSec));

                            mAudioSeekBar.setMax(durationMs);
                        }
                    });
                    message.messageAudioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                            // Returning false means the player then calls its completion listener,
                            // which resets the play button and stops the progress loop.
                            return false;
                        }
                    });
                    message.messageAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // On completion the icon goes back to play, the seek bar to 0, and the
                            // progress loop stops.
                            isPLAYING = false;
                            mAudioPlay.setText(R.string.fa_play_circle_solid);
                            mAudioSeekBar.setProgress(0);
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    EvrorelApplication.writeToLogFile("Audio Exception set data source ", e);
                }


                // Only the row recorded in playedMessage shows the pause icon. Any other row
                // resets to play, so a recycled holder does not show another clip's progress.
                if (playedMessage == position) {
                    mAudioPlay.setText(R.string.fa_pause_circle_solid);
                } else {
                    mAudioSeekBar.setProgress(0);
                    mAudioPlay.setText(R.string.fa_play_circle_solid);
                }

                try {
                    // Preparing asynchronously keeps the UI thread free. The duration appears in
                    // onPrepared. A failure, such as a player with no data source, is only logged.
                    message.messageAudioPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    EvrorelApplication.writeToLogFile("Audio Exception prepareAsync ", e);
                }

                // The seek listener is attached on the first tap. Its values are milliseconds,
                // matching the max set in onPrepared.
                mAudioPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                mAudioTimeProgress.setVisibility(View.VISIBLE);
                                // Progress 0 leaves the time label unchanged, so the total length
                                // stays visible after a reset.
                                if (i != 0) {
                                    // Shows the position rounded up to whole seconds. For example
                                    // 1500 ms gives ceil(1.5) = 2, shown as "0:02".
                                    int timeSec = (int) Math.ceil((float) i / 1000);

                                    mAudioTimeProgress.setText(clipTime(timeSec));
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                                mAudioTimeProgress.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                // A seek is applied only while the clip is playing. Dragging while
                                // paused moves the bar but not the player.
                                if (message.messageAudioPlayer != null && message.messageAudioPlayer.isPlaying())
                                    message.messageAudioPlayer.seekTo(seekBar.getProgress());
                            }
                        });
                        // A tap toggles playback. Starting first pauses every other player, then
                        // records this row as playedMessage and refreshes the previous row so its
                        // icon turns back to play.
                        if (!message.messageAudioPlayer.isPlaying()) {
                            mAudioPlay.setText(R.string.fa_pause_circle_solid);
                            isPLAYING = true;
                            pauseAll(message.messageAudioPlayer);
                            message.messageAudioPlayer.start();
                            final int prevPlayedMessage = playedMessage;
                            playedMessage = position;
                            // The previous row is refreshed only when it differs, which avoids
                            // rebinding, and so resetting, the row just started.
                            if (prevPlayedMessage != position)
                                notifyItemChanged(prevPlayedMessage);
                            ((BaseActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs now on the UI thread, then posts itself again after
                                    // 1000 ms, moving the seek bar to the current position each
                                    // second until the handler's callbacks are cleared.
                                    try {
                                        if (message.messageAudioPlayer != null)
                                            if (message.messageAudioPlayer.isPlaying()) {
                                                int min = message.messageAudioPlayer.getCurrentPosition();
                                                mAudioSeekBar.setProgress(min);
                                            }
                                    } catch (IllegalStateException e) {
                                        // An IllegalStateException from the player releases it.
                                        // The loop still posts itself again.
                                        message.messageAudioPlayer.release();
                                        e.printStackTrace();
                                        EvrorelApplication.writeToLogFile("mediaPlayer.reset ", e);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        EvrorelApplication.writeToLogFile("mediaPlayer.set progress ", ex);
                                    }

                                    mHandler.postDelayed(this, 1000);
                                }
                            });
                        } else {
                            // Pausing keeps the position, so the next tap resumes from where it
                            // stopped.
                            mAudioPlay.setText(R.string.fa_play_circle_solid);
                            isPLAYING = false;
                            if (message.messageAudioPlayer != null) {
                                message.messageAudioPlayer.pause();
                                paused = true;
                            }
                        }
                    }
                });
                textLinearLayout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                mMessageImage.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                mMessagePost.setVisibility(View.GONE);
                locLayout.setVisibility(View.GONE);
                mMessageAudio.setVisibility(View.VISIBLE);
                mMessageContact.setVisibility(View.GONE);
                // The download icon is shown only for a server clip not yet saved to disk. This is
                // set after the branches above and overrides what they set.
                downloadIcon.setVisibility(message.isFromServer() && !message.isExistOnFileSystem() ? View.VISIBLE : View.GONE);
            }else if (message.getMessageType() == VIDEO) {
                // Video rows show a thumbnail. The tap action plays the clip from disk, starts a
                // download, or plays the local file still being uploaded.
                textLinearLayout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                mMessageImage.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                mMessagePost.setVisibility(View.GONE);
                mMessageAudio.setVisibility(View.GONE);
                locLayout.setVisibility(View.GONE);
                mMessageContact.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.GONE);
                try {
                    if(message.isFromServer()) {
                        if(message.isExistOnFileSystem()){
                            // A video already on disk gets a local thumbnail and plays from its
                            // file path in the dialog.
                            mMessageVideo.setBackgroundColor(Color.TRANSPARENT);
                            downloadIcon.setVisibility(View.GONE);
                            Glide.with(context).load(message.getThumbPath()).placeholder(R.drawable.im_video).into(mMessageVideo);
                            videoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showVideo(message.getLocalSystemUri(), false);
                                }
                            });
                        }
                        else {
                            showVideoFromServer(message);
                        }
                    }
                    else {
                        // A clip that is not from the server is played from its own text or link
                        // value, treated as a local URI.
                        mMessageVideo.setBackgroundColor(Color.parseColor("#1d000000"));
                        videoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(message.getTextOrServerLink(), message.isFromServer());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Unknown message type: leave the item as it is
                return;
            }

            // Set on every bind of a live message so the listener captures the current message.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Read now: rows inserted above since the bind have moved this one.
                    int pos = getAdapterPosition();
                    // Returns true without showing actions when the holder is no longer attached
                    // to a position.
                    if (pos == RecyclerView.NO_POSITION) return true;
                    // Copy text is built per type. Delete is offered only for the user's own
                    // undeleted messages that have a positive id. Actions are shown only if at
                    // least one applies.
                    boolean showCopyText = false;
                    boolean showDelete = false;
                    String messageCopy = "";

                    if(message.getMessageType() == TEXT_MESSAGE && !message.isMessageDeleted()){
                        showCopyText = true;
                        messageCopy = message.getTextOrServerLink();
                    }else if(message.getMessageType() == LOCATION && !message.isMessageDeleted()){
                        showCopyText = true;
                        String[] locArray = message.getTextOrServerLink().split(",");
                        // The copy text combines the label shown in locText with the raw latitude
                        // and longitude fields.
                        messageCopy = "Location: " + locText.getText() + "\n (" + locArray[1] + "," + locArray[2] + ")";
                    }else if(message.getMessageType() == POST && !message.isMessageDeleted() && message.getPost() != null){
                        showCopyText = true;
                        messageCopy = "Ad: " + message.getPost().getTitle();
                    }else if(message.getMessageType() == CONTACT && !message.isMessageDeleted()){
                        showCopyText = true;
                        messageCopy = "Contact: " + message.getTextOrServerLink().substring(0, message.getTextOrServerLink().lastIndexOf(","))
                                + " " + message.getTextOrServerLink().substring(message.getTextOrServerLink().lastIndexOf(",") + 1);
                    }
                    if(!message.isMessageDeleted()
                            && message.isBelongsToCurrentUser()
                            && message.getId() > 0)
                        showDelete = true;

                    // The fragment is given the live position. The old and new selections are both
                    // rebound so their activated states swap.
                    if(showDelete || showCopyText) {
                        fragment.showMessageActions(showCopyText, showDelete, pos, messageCopy);
                        int prevPos = selectedItemPos;
                        selectedItemPos = pos;
                        notifyItemChanged(prevPos);
                        notifyItemChanged(pos);
                    }
                    return true;
                }
            });

            // The upload progress is shown until the message is marked as from the server, for
            // example by updateId.
            if(!message.isFromServer())
                uploadProgress.setVisibility(View.VISIBLE);
            else
                uploadProgress.setVisibility(View.GONE);
            }
            // Runs for deleted messages too. The early return for unknown types skips it.
            mMessageTime.setText(message.getMessageTime());
            loaded = true;
        }

        /**
         * Shows the download icon for a server clip not yet on disk, and points the player at the
         * remote file so it can be prepared before any download.
         */
        private void showAudioFromServer(final ChatMessage message){
            downloadIcon.setVisibility(View.VISIBLE);
            downloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping hides the icon and shows progress. When the download finishes,
                    // removeDownloadIcon marks the file present and rebinds the row.
                    downloadIcon.setVisibility(View.GONE);
                    uploadProgress.setVisibility(View.VISIBLE);
                    fragment.downloadChatFiles.startDownloadFile(message);
                }
            });
            try {
                message.messageAudioPlayer.reset();
                message.messageAudioPlayer.setDataSource("https://storage.example" + message.getTextOrServerLink());
            }catch (Exception e){
                e.printStackTrace();
                EvrorelApplication.writeToLogFile("Audio Exception set data source ", e);
            }
        }

        /**
         * Loads the remote thumbnail under the storage base and offers a download through both the
         * icon and the video area.
         */
        private void showVideoFromServer(final ChatMessage message) {
            downloadIcon.setVisibility(View.VISIBLE);
            mMessageVideo.setBackgroundColor(Color.parseColor("#1d000000"));
            Glide.with(context).load("https://storage.example" + message.getThumbPath()).placeholder(R.drawable.im_video).into(mMessageVideo);
            downloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadIcon.setVisibility(View.GONE);
                    uploadProgress.setVisibility(View.VISIBLE);
                    fragment.downloadChatFiles.downloadVideoFiles(message);
                }
            });
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadIcon.setVisibility(View.GONE);
                    uploadProgress.setVisibility(View.VISIBLE);
                    fragment.downloadChatFiles.downloadVideoFiles(message);
                    // After the first tap on the video area its listener is removed, so repeated
                    // taps do not start more downloads.
                    videoLayout.setOnClickListener(null);
                }
            });
        }

        /**
         * Shows a tinted remote thumbnail. Tapping the icon or the image starts the download, and
         * the image's own listener clears itself after one tap.
         */
        private void showImageFromServer(final ChatMessage message){
            downloadIcon.setVisibility(View.VISIBLE);
            mMessageImage.setBackgroundColor(Color.parseColor("#1d000000"));
            downloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadIcon.setVisibility(View.GONE);
                    uploadProgress.setVisibility(View.VISIBLE);
                    fragment.downloadChatFiles.startDownloadFile(message);
                }
            });
            mMessageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadIcon.setVisibility(View.GONE);
                    uploadProgress.setVisibility(View.VISIBLE);
                    fragment.downloadChatFiles.startDownloadFile(message);
                    mMessageImage.setOnClickListener(null);
                }
            });
            String url = message.getTextOrServerLink();
            // name keeps its leading slash. For example "/chat/a/pic.jpg" gives name "/pic.jpg"
            // and thumbPath "/chat/a/thumbnails/pic.jpg".
            String name = url.substring(url.lastIndexOf("/"), url.length());
            String thumbPath = url.substring(0, url.lastIndexOf("/") + 1) + "thumbnails" + name;
            Glide.with(context).load("https://storage.example" + thumbPath).into(mMessageImage);
        }

        /**
         * Adds a titled marker and animates the camera to zoom level 12. googleMap must already be
         * set, which the bind path ensures before calling this.
         */
        private void drawMap(double latitude, double longitude, String locName){
            LatLng latLng = new LatLng(latitude, longitude);
            googleMap.addMarker(new MarkerOptions().position(latLng).title(locName));
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(12).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }
}
