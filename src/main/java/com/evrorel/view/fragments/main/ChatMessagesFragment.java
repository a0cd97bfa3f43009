/*
 * Shows a one-to-one chat with another user or a shop, sending and receiving messages over the
 * application's shared Socket.IO connection and loading history pages through the presenter.
 * getInstance or update fill in the peer fields, and onCreateView then works out the sending id,
 * loads the download-reference map and asks for the first history page. That page's
 * ListChatHistoryOk event creates the MessageAdapter, and further pages are requested as the list
 * is scrolled to the top. Outgoing messages leave as "sendMessage" emits; incoming
 * "receivedMessage" payloads become ChatMessage rows on the UI thread, and echoes of the user's
 * own file messages are matched to their local rows by file name through pendingUploads.
 * Attachments come back through activity results, permission results and bus events, and onDestroy
 * unregisters the download receiver, leaves the room and detaches the socket listeners.
 */
package com.evrorel.view.fragments.main;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.ChatMessage;
import com.evrorel.presenter.client.model.ImagesForListPostsResponse;
import com.evrorel.presenter.client.model.ListPostsResponse;
import com.evrorel.presenter.client.model.MyChatFriendResponse;
import com.evrorel.presenter.client.model.OwnerShopForListPostsResponse;
import com.evrorel.presenter.client.model.OwnerShopResponse;
import com.evrorel.presenter.client.model.OwnerUserForListPostsResponse;
import com.evrorel.presenter.client.model.OwnerUserResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.ShopBasicInfoResponse;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.recorder.AudioRecorder;
import com.evrorel.recorder.RecorderContract;
import com.evrorel.utils.Constants;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.LocationPickerActivity;
import com.evrorel.view.adapter.LoadMoreTopRecyclerAdapter;
import com.evrorel.view.adapter.MessageAdapter;
import com.evrorel.view.components.DownloadChatFiles;
import com.evrorel.view.components.DownloadReference;
import com.evrorel.view.fragments.LocationFragment;
import com.evrorel.view.fragments.UserDetailsFragment;
import com.evrorel.view.fragments.profile.MyAdsFragment;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.opensooq.supernova.gligar.GligarPicker;
import com.shivtechs.maplocationpicker.MapUtility;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import info.androidhive.fontawesome.FontTextView;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on presenter, bus, runOnUiThread, getCurrentUser, onBackButtonPressed and the getAddress
 * flag, which are not declared here and so come from the parent fragment chain.
 */
public class ChatMessagesFragment extends LocationFragment {

    private static final String TAG = ChatMessagesFragment.class.getSimpleName();

    /**
     * Request codes for the location picker, the contact picker and the contacts permission;
     * onActivityResult and onRequestPermissionsResult tell results apart only by these values, so
     * they must stay distinct from the static codes below.
     */
    private final int PLACE_PICKER_REQUEST_CODE = 9106, SELECT_PHONE_NUMBER = 9107,
            PERMISSION_REQUEST_CONTACTS = 9108;
    /**
     * Passed to GligarPicker in openSelectFile; the matching result carries the chosen paths in
     * the "images" extra.
     */
    static final int PICKER_REQUEST_CODE = 9909;

    @BindView(R.id.message_action_attach)
    ImageView attachAction;
    @BindView(R.id.message_action_close_attach)
    ImageView closeAttachAction;
    @BindView(R.id.message_action_record_voice)
    ImageView recordVoiceAction;
    @BindView(R.id.message_send_imageview)
    ImageView sendBtn;
    @BindView(R.id.message_send_imageview_gray)
    ImageView sendBtnGray;
    /**
     * Hidden on creation and in update; it is also handed to MessageAdapter, and tapping it jumps
     * to the last message.
     */
    @BindView(R.id.message_scroll_down)
    FontTextView scrollDownImage;

    /**
     * Created in onCreateView from the resolved sender id and the peer id; public so that code
     * holding the fragment can reach it.
     */
    public DownloadChatFiles downloadChatFiles;

    @BindView(R.id.chat_user_online_stts_txt)
    TextView onlineSttsTxt;
    @BindView(R.id.chat_message_user_image)
    CircleImageView userImageView;
    @BindView(R.id.chat_message_user_name)
    TextView userNameText;
    @BindView(R.id.chat_online_stts)
    CircleImageView onlineStts;
    @BindView(R.id.chat_message_back_image)
    FontTextView backImage;

    @BindView(R.id.chat_message_call_user)
    FontTextView callUser;
    @BindView(R.id.chat_message_menu)
    FontTextView menuBtn;
    /**
     * Gets a null adapter in onCreateView and the real one when the first history page arrives, so
     * the list is empty until then.
     */
    @BindView(R.id.message_container_view)
    RecyclerView messagesView;
    @BindView(R.id.message_write_message_edittext)
    EmojiconEditText editText;
    /**
     * The input bar stays hidden from onCreateView until the server answers the join with
     * connectToRoom.
     */
    @BindView(R.id.message_actions_layout)
    LinearLayout chatActionsLayout;

    @BindView(R.id.chat_message_record_send)
    FontTextView sendAudio;
    @BindView(R.id.chat_message_record_delete)
    FontTextView deleteAudio;
    @BindView(R.id.txt_progress)
    TextView progressText;
    @BindView(R.id.chat_message_record_btn)
    TextView recordBtn;

    @BindView(R.id.chat_audio_record_layout)
    RelativeLayout audioRecordLayout;
    @BindView(R.id.chat_message_action_bar_layout)
    RelativeLayout actionBarLayout;
    /**
     * Selection mode bar: it replaces actionBarLayout while a message is selected, and cancel,
     * copy, delete and the back key all swap the two bars back.
     */
    @BindView(R.id.chat_message_single_actions_layout)
    RelativeLayout messageCopyDelLayout;
    @BindView(R.id.chat_message_user_image_layout)
    RelativeLayout userImageLayout;

    @BindView(R.id.chat_attach_layout)
    LinearLayout attachLayout;
    @BindView(R.id.chat_select_attach_photo_camera)
    LinearLayout selectAttachPhotoCamera;
    @BindView(R.id.chat_select_attach_video)
    LinearLayout selectAttachVideo;

    @BindView(R.id.attach_ads_action)
    LinearLayout attachAdsAction;
    @BindView(R.id.attach_location_action)
    LinearLayout attachLocationAction;
    @BindView(R.id.attach_contact_action)
    LinearLayout attachContactAction;
    @BindView(R.id.attach_video_photo_action)
    LinearLayout attachPhotoVideoAction;

    @BindView(R.id.chat_attach_photo_video_layout) LinearLayout attachVideoPhotoLayout;
    @BindView(R.id.message_action_smily) ImageView smilyImage;

    @BindView(R.id.chat_message_user_name_status) LinearLayout userNameSttsLayout;

    @BindView(R.id.chat_message_delete_message) FontTextView deleteMessage;
    @BindView(R.id.chat_message_copy_message) FontTextView copyMessage;
    @BindView(R.id.chat_message_cancel_actions) FontTextView cancelMessageAction;

    /**
     * Request codes for the video picker and the permission prompts, matched in onActivityResult
     * and onRequestPermissionsResult alongside the instance codes above.
     */
    static final int VIDEO_PICK_REQUEST = 9100;
    static final int PERMISSION_REQUEST_CAMERA = 9102;
    static final int SELECT_PHOTO_VIDEO_REQUEST = 9103;
    static final int PERMISSION_REQUEST_FILE = 9104;
    static final int PERMISSION_REQUEST_AUDIO = 9105;
    /**
     * Asked for in onCreateView; both a grant and a denial of it still end in the first history
     * request.
     */
    static final int PERMISSION_REQUEST_FILE_STORAGE = 9109;


    /**
     * Created once in the constructor, so setupSocket, setupAfterDisconnect and onDestroy all
     * register or remove handlers for the same three events.
     */
    private Emitter.Listener invalidCredentials, onConnectToRoom, onNewMessage;
    private Socket mSocket;
    /**
     * fromUserId is the id messages are sent as (the user's own id or the shop owner's id),
     * toUserId is the peer; postId and postOwnerId go with every join, send and history request,
     * and this file only ever sets them to 0. isOnline equal to 1 shows the peer online.
     */
    private int fromUserId, toUserId, postId, postOwnerId, isOnline;
    /**
     * Non-zero means the peer is a shop, so profile taps and the menu open the shop instead of the
     * user details.
     */
    int shopId = 0;
    /**
     * userToken is copied from the current user in onCreateView and sent with every message;
     * toUserImg may be an absolute URL or a path that gets a fixed base URL in front of it.
     */
    String userToken, toUserName, toUserImg;

    private EmojIconActions emojIcon;
    /**
     * Null until the first history page arrives and set back to null by update, so the next
     * ListChatHistoryOk builds a new adapter rather than appending to the old one.
     */
    private MessageAdapter mAdapter;

    /**
     * Maps an uploaded file name to the local row id so that the server echo can give that row its
     * server id; it is created in getInstance and in update.
     */
    private HashMap<String, Integer> pendingUploads;
    /**
     * When null, the call action does nothing.
     */
    private String phoneNumber;

    /**
     * Fetched lazily in showAudioRecordLayout, which registers its callback only while this is
     * null.
     */
    private AudioRecorder audioRecorder;
    /**
     * Shows the elapsed recording time; it is built on the first prepare and reused after that.
     */
    private CountDownTimer audioTimer;

    private Uri fileUri;

    boolean firstPage = true;
    /**
     * Metadata of the last history page received; the load-more listener compares its page number
     * with the total to decide whether to ask for more.
     */
    PaginationResponse pagination;

    /**
     * Socket.IO callbacks arrive off the main thread, so each listener hops to the UI thread
     * before touching views or the adapter.
     */
    public ChatMessagesFragment() {
        invalidCredentials = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                try {
                    (ChatMessagesFragment.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final JSONObject data = (JSONObject) args[0];
                            try {
                                // Read only so that a payload without "message" throws, which
                                // skips the logout check and logs the payload instead.
                                data.getString("message");
                                String errCode = data.getString("err_code");
                                // Only an err_code of "500", compared case-insensitively as text,
                                // posts LogOutOk; any other code is ignored.
                                if (errCode.equalsIgnoreCase("500")) {
                                    bus.post(Event.Simple(EventType.LogOutOk, null, null));
                                }
                            } catch (Exception e) {
                                EvrorelApplication.writeToLogFile("Exception in invalidCredentials " + data.toString());
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    EvrorelApplication.writeToLogFile("Emitter.Listener invalidCredentials ", e);
                }
            }
        };

        onConnectToRoom = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                try {
                    (ChatMessagesFragment.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final JSONObject data = (JSONObject) args[0];
                            try {
                                // Runs before the error code is read, so the input bar appears on
                                // any connectToRoom reply, even when err_code is missing or not
                                // 200; a failing code is only logged.
                                chatActionsLayout.setVisibility(View.VISIBLE);

                                // errCode stays an Object and is compared with the string "200",
                                // so a numeric 200 in the payload does not match and is logged as
                                // well.
                                Object errCode = data.get("err_code");
                                if (!errCode.equals("200")) {
                                    EvrorelApplication.writeToLogFile("onConnectToRoom error code not 200 " + data.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                EvrorelApplication.writeToLogFile("Exception: on connect to room ", e);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    EvrorelApplication.writeToLogFile("Exception: Emitter.Listener onConnectToRoom ", e);
                }
            }
        };

        onNewMessage = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                try {
                    (ChatMessagesFragment.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final JSONObject data = (JSONObject) args[0];
                            try {

                                // A missing key throws here, and the whole payload is logged
                                // without any row being added.
                                int fromId = data.getInt("from");
                                int messageType = data.getInt("message_type");
                                int messageId = data.getInt("id");
                                String message = data.getString("message");

                                // Messages from the peer and echoes of our own messages mark the
                                // chat read; messages from other peers do not.
                                if (fromId == toUserId || fromId == fromUserId)
                                    presenter.markChatAsRead(fromId, postId);
                                // own contact (8), location (7), text (1) and post (6) messages come back from the server to be shown
                                if (fromId == toUserId || (fromId == fromUserId && (messageType == 8 ||
                                        messageType == 7 ||
                                        messageType == 1 ||
                                        messageType == 6))) {
                                    ChatMessage msg;

                                    // For post messages the "message" field holds JSON with id,
                                    // title, image_url and price; the row text becomes the post
                                    // id, e.g. {"id":12,...} gives "12". If parsing fails partway,
                                    // pst stays null or partly filled and is attached as it is.
                                    if (messageType == 6) {
                                        ListPostsResponse pst = null;
                                        try {
                                            JSONObject json = new JSONObject(data.getString("message"));
                                            message = json.getString("id");
                                            pst = new ListPostsResponse();
                                            pst.setId(json.getInt("id"));
                                            pst.setTitle(json.getString("title"));
                                            ImagesForListPostsResponse imagesRes = new ImagesForListPostsResponse();
                                            imagesRes.setThumbImageUrl(json.getString("image_url"));

                                            pst.setPostImage(imagesRes);

                                            // Built from toString so that a price sent as a number
                                            // or as a string parses the same way, e.g. 12.5
                                            // becomes BigDecimal 12.5.
                                            BigDecimal num = new BigDecimal(json.get("price").toString());
                                            pst.setPrice(num);
                                        } catch (Exception ee) {
                                            ee.printStackTrace();
                                            EvrorelApplication.writeToLogFile("onNewMessage " + data, ee);
                                        }
                                        // The row's timestamp is the local UTC time from
                                        // getServerTime, not a value from the payload.
                                        msg = new ChatMessage(ChatMessagesFragment.this, messageId, messageType, message, null, "Now", fromId == fromUserId, getServerTime(), true);
                                        msg.setPost(pst);
                                    } else {
                                        msg = new ChatMessage(ChatMessagesFragment.this, messageId, messageType, message, null, "Now", fromId == fromUserId, getServerTime(), true);
                                    }
                                    // Sent text, post, location and contact messages appear only
                                    // through this echo, because sendMessageToServer adds no row
                                    // itself.
                                    mAdapter.addServerMessage(msg);
                                } else {
                                    // This branch receives the user's own messages of the
                                    // remaining types (files such as images, audio and video);
                                    // messages from any other sender are dropped.
                                    if (fromId == fromUserId) {
                                        // File names not registered in pendingUploads, e.g. sent
                                        // from another device, are added as new messages.
                                        Integer key = pendingUploads.get(message);
                                        if (key != null)
                                            mAdapter.updateId(key, messageId, message);
                                        else
                                            mAdapter.addServerMessage(new ChatMessage(ChatMessagesFragment.this, messageId, messageType, message, null, "Now", true, getServerTime(), true));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                EvrorelApplication.writeToLogFile("onNewMessage data:" + data, e);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    EvrorelApplication.writeToLogFile("Exception: Emitter.Listener onNewMessage ", e);
                }
            }
        };

        // The application socket is fetched here and again in update, so the fragment always talks
        // over the connection the application currently holds.
        mSocket = EvrorelApplication.get().getSocket();
    }

    /**
     * The peer is taken from the first non-null argument in this order: ownerShop,
     * ownerShopForList, shopBasic, friend, ownerUser, ownerUserForList. The shop branches read id
     * and online state from ownerUser, ownerUserForList or friend, so that partner must be
     * non-null. For example, with shopBasic and friend set, the shop's name and logo are shown,
     * but messages go to friend's id. With every argument null, the peer fields keep their
     * defaults and toUserId is 0.
     */
    public static ChatMessagesFragment getInstance(OwnerUserResponse ownerUser, OwnerUserForListPostsResponse ownerUserForList, OwnerShopResponse ownerShop, OwnerShopForListPostsResponse ownerShopForList, MyChatFriendResponse friend, ShopBasicInfoResponse shopBasic, String phoneNumber) {
        ChatMessagesFragment chatMessagesFragment = new ChatMessagesFragment();
        chatMessagesFragment.pendingUploads = new HashMap<>();
        if (ownerShop != null) {
            chatMessagesFragment.shopId = ownerShop.getId();
            chatMessagesFragment.toUserId = ownerUser.getId();
            // The thumbnail logo is preferred, and the full logo is used only when no thumbnail
            // URL exists.
            chatMessagesFragment.toUserImg = ownerShop.getLogoThumpImageUrl() == null ? ownerShop.getLogoImageUrl() : ownerShop.getLogoThumpImageUrl();
            chatMessagesFragment.toUserName = ownerShop.getShopName();
            chatMessagesFragment.isOnline = ownerUser.getIsOnline();
        } else if (ownerShopForList != null) {
            chatMessagesFragment.shopId = ownerShopForList.getId();
            chatMessagesFragment.toUserId = ownerUserForList.getId();
            chatMessagesFragment.toUserImg = ownerShopForList.getLogoThumpImageUrl() == null ? ownerShopForList.getLogoImageUrl() : ownerShopForList.getLogoThumpImageUrl();
            chatMessagesFragment.toUserName = ownerShopForList.getShopName();
            chatMessagesFragment.isOnline = ownerUserForList.getIsOnline();
        } else if (shopBasic != null) {
            chatMessagesFragment.shopId = shopBasic.getId();
            chatMessagesFragment.toUserId = friend.getId();
            chatMessagesFragment.toUserImg = shopBasic.getLogoImageUrl();
            chatMessagesFragment.toUserName = shopBasic.getShopName();
            chatMessagesFragment.isOnline = friend.getIsOnline();
        } else if (friend != null) {
            chatMessagesFragment.toUserId = friend.getId();
            chatMessagesFragment.toUserImg = friend.getUserImageUrl();
            chatMessagesFragment.toUserName = friend.getUserName();
            chatMessagesFragment.isOnline = friend.getIsOnline();
        } else if (ownerUser != null) {
            chatMessagesFragment.toUserId = ownerUser.getId();
            chatMessagesFragment.toUserImg = ownerUser.getThumpImageUrl() == null ? ownerUser.getImageUrl() : ownerUser.getThumpImageUrl();
            chatMessagesFragment.toUserName = ownerUser.getPostedUsername();
            chatMessagesFragment.isOnline = ownerUser.getIsOnline();
        } else if (ownerUserForList != null) {
            chatMessagesFragment.toUserId = ownerUserForList.getId();
            chatMessagesFragment.toUserImg = ownerUserForList.getThumpImageUrl() == null ? ownerUserForList.getImageUrl() : ownerUserForList.getThumpImageUrl();
            chatMessagesFragment.toUserName = ownerUserForList.getUsername();
            chatMessagesFragment.isOnline = ownerUserForList.getIsOnline();
        }
        chatMessagesFragment.phoneNumber = phoneNumber;
        return chatMessagesFragment;
    }

    /**
     * Reuses a fragment whose views are already bound for another peer, using the same priority as
     * getInstance. It clears the adapter, recorder, timer, pagination and page so the next history
     * result starts a fresh list, but it neither joins a room nor requests history itself.
     */
    public void update(OwnerUserResponse ownerUser, OwnerUserForListPostsResponse ownerUserForList, OwnerShopResponse ownerShop, OwnerShopForListPostsResponse ownerShopForList, MyChatFriendResponse friend, ShopBasicInfoResponse shopBasic, String phoneNumber) {
        // Reset first because the friend and user branches below do not set shopId, and a stale
        // value would make profile taps open the previous shop.
        shopId = 0;
        scrollDownImage.setVisibility(View.GONE);
        pendingUploads = new HashMap<>();
        if (ownerShop != null) {
            shopId = ownerShop.getId();
            toUserId = ownerUser.getId();
            toUserImg = ownerShop.getLogoThumpImageUrl() == null ? ownerShop.getLogoImageUrl() : ownerShop.getLogoThumpImageUrl();
            toUserName = ownerShop.getShopName();
            isOnline = ownerUser.getIsOnline();
        } else if (ownerShopForList != null) {
            shopId = ownerShopForList.getId();
            toUserId = ownerUserForList.getId();
            toUserImg = ownerShopForList.getLogoThumpImageUrl() == null ? ownerShopForList.getLogoImageUrl() : ownerShopForList.getLogoThumpImageUrl();
            toUserName = ownerShopForList.getShopName();
            isOnline = ownerUserForList.getIsOnline();
        } else if (shopBasic != null) {
            shopId = shopBasic.getId();
            toUserId = friend.getId();
            toUserImg = shopBasic.getLogoImageUrl();
            toUserName = shopBasic.getShopName();
            isOnline = friend.getIsOnline();
        } else if (friend != null) {
            toUserId = friend.getId();
            toUserImg = friend.getUserImageUrl();
            toUserName = friend.getUserName();
            isOnline = friend.getIsOnline();
        } else if (ownerUser != null) {
            toUserId = ownerUser.getId();
            toUserImg = ownerUser.getThumpImageUrl() == null ? ownerUser.getImageUrl() : ownerUser.getThumpImageUrl();
            toUserName = ownerUser.getPostedUsername();
            isOnline = ownerUser.getIsOnline();
        } else if (ownerUserForList != null) {
            toUserId = ownerUserForList.getId();
            toUserImg = ownerUserForList.getThumpImageUrl() == null ? ownerUserForList.getImageUrl() : ownerUserForList.getThumpImageUrl();
            toUserName = ownerUserForList.getUsername();
            isOnline = ownerUserForList.getIsOnline();
        }
        postId = 0;
        this.phoneNumber = phoneNumber;

        // Nulled so that showAudioRecordLayout fetches the recorder again and registers a new
        // callback.
        audioRecorder = null;
        audioTimer = null;
        mAdapter = null;
        mSocket = EvrorelApplication.get().getSocket();
        editText.setText(null);
        postOwnerId = 0;
        fileUri = null;
        recording = false;
        pagination = null;
        // With page back at 1, the next history result scrolls the list to its newest message.
        page = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chat_messages, container, false);
        ButterKnife.bind(this, view);

        // Starts with the input bar hidden until the room is joined, and with the gray send button
        // shown until text is typed.
        Utils.showHideKeyboard(getActivity(), false);
        scrollDownImage.setVisibility(View.GONE);
        chatActionsLayout.setVisibility(View.GONE);
        sendBtn.setVisibility(View.GONE);
        sendBtnGray.setVisibility(View.VISIBLE);
        actionBarLayout.setVisibility(View.VISIBLE);
        messageCopyDelLayout.setVisibility(View.GONE);

        // Asks for the keyboard and for the window to resize, which shrinks the list and triggers
        // the layout listener below that scrolls to the bottom.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A shop member chats as the shop owner: for a user with id 40 and shopOwnerId 7,
        // fromUserId becomes 7; when shopOwnerId is null or equals the user's own id, the user's
        // id is used.
        UserResponse current = ((BaseActivity) getActivity()).getCurrentUser();
        if (current.getShopOwnerId() != null && current.getId().intValue() != current.getShopOwnerId().intValue()) {
            fromUserId = current.getShopOwnerId();
        } else
            fromUserId = current.getId();

        // Must come after fromUserId is resolved; toUserId was already set by getInstance or
        // update.
        downloadChatFiles = new DownloadChatFiles(fromUserId, toUserId, getContext());

        // The first history page is requested from loadRefFile, or directly when the storage
        // permission is denied.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_FILE_STORAGE);
        else {
            loadRefFile();
        }

        userToken = current.getToken();
        postOwnerId = 0;

        userNameText.setText(toUserName);
        // A value containing "http" is loaded as it is; any other value is treated as a relative
        // path and put after a fixed storage base URL.
        if (toUserImg != null) {
            if (toUserImg.contains("http"))
                Glide.with(getContext()).load(toUserImg).placeholder(R.drawable.placeholder_user).into(userImageView);
            else
                Glide.with(getContext()).load("https://s3-sa-east-1.amazonaws.com/bucket.example" + toUserImg).placeholder(R.drawable.placeholder_user).into(userImageView);
        }

        TooltipCompat.setTooltipText(backImage, getString(R.string.back));
        TooltipCompat.setTooltipText(menuBtn, getString(R.string.more_options));
        TooltipCompat.setTooltipText(callUser, getString(R.string.call));
        TooltipCompat.setTooltipText(sendAudio, getString(R.string.send));
        TooltipCompat.setTooltipText(deleteAudio, getString(R.string.cancel));
        TooltipCompat.setTooltipText(attachAction, getString(R.string.attach));
        TooltipCompat.setTooltipText(recordVoiceAction, getString(R.string.record_voice));

        // Every tap goes to onClick, which chooses the action by view id.
        backImage.setOnClickListener(this::onClick);
        sendBtn.setOnClickListener(this::onClick);
        attachAction.setOnClickListener(this::onClick);
        closeAttachAction.setOnClickListener(this::onClick);
        attachPhotoVideoAction.setOnClickListener(this::onClick);
        selectAttachVideo.setOnClickListener(this::onClick);
        selectAttachPhotoCamera.setOnClickListener(this::onClick);
        attachAdsAction.setOnClickListener(this::onClick);
        attachLocationAction.setOnClickListener(this::onClick);
        attachContactAction.setOnClickListener(this::onClick);
        smilyImage.setOnClickListener(this::onClick);
        recordBtn.setOnClickListener(this::onClick);
        recordVoiceAction.setOnClickListener(this::onClick);
        sendAudio.setOnClickListener(this::onClick);
        deleteAudio.setOnClickListener(this::onClick);
        menuBtn.setOnClickListener(this::onClick);

        userImageLayout.setOnClickListener(this::onClick);
        userNameSttsLayout.setOnClickListener(this::onClick);

        callUser.setOnClickListener(this::onClick);
        scrollDownImage.setOnClickListener(this::onClick);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        messagesView.setLayoutManager(layoutManager);
        // mAdapter is still null on a first creation; the working adapter is attached in onEvent
        // when the first history page arrives.
        messagesView.setAdapter(mAdapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of whitespace keeps the gray button, which matches the trim check
                // in showAndSendTextToServer.
                if (s.toString().trim().length() == 0) {
                    sendBtn.setVisibility(View.GONE);
                    sendBtnGray.setVisibility(View.VISIBLE);
                } else {
                    sendBtn.setVisibility(View.VISIBLE);
                    sendBtnGray.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        messagesView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int leftWas, int topWas, int rightWas, int bottomWas) {
                // A shrinking bottom edge, such as when the keyboard opens, scrolls to the last
                // message 100 ms later, after this layout pass; the null check covers the time
                // before history has loaded.
                if (bottom < bottomWas) {
                    messagesView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter != null)
                                messagesView.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }, 100);
                }
            }
        });

        // Any value other than 1 shows offline; later OnlineStatusChanged events repaint the same
        // two views.
        if (isOnline == 1) {
            onlineStts.setImageResource(R.color.green);
            onlineSttsTxt.setText(R.string.online);
        } else {
            onlineStts.setImageResource(R.color.gray_divider);
            onlineSttsTxt.setText(R.string.offline);
        }

        // The room is joined only on a connected socket; otherwise a reconnect is requested from
        // the application, and nothing in this method joins the room afterwards.
        if (mSocket.connected()) {
            setupSocket();
        } else {
            EvrorelApplication.writeToLogFile("Problem socket Not connected");
            EvrorelApplication.get().reconnect();
        }

        emojIcon = new EmojIconActions(getContext(), view, editText, smilyImage);
        emojIcon.setIconsIds(R.drawable.ic_action_keyboard, R.drawable.ic_emoji);

        // Removes itself before setting up the emoji popup, so that setup runs only once, after
        // the first layout.
        smilyImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                smilyImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                emojIcon.ShowEmojIcon();
            }
        });

        // Registered on each view creation and unregistered in onDestroy; every finished system
        // download reaches onDownloadComplete.
        getActivity().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        return view;
    }

    /**
     * Reads the saved download references for this sender and peer pair off the UI thread into the
     * global Constants map, using an empty map when there is nothing to read. The history request
     * is made only in onPostExecute, so the map is in place before any history page arrives.
     */
    private void loadRefFile() {
        new AsyncTask<Void, String, String>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(Void... params) {
                Constants.DOWNLOAD_REFERENCE_ID = DownloadReference.getInstance(getActivity(), fromUserId, toUserId).readRefs();
                if (Constants.DOWNLOAD_REFERENCE_ID == null)
                    Constants.DOWNLOAD_REFERENCE_ID = new HashMap<>();
                return "";
            }

            protected void onPostExecute(String result) {
                presenter.getChatHistory(fromUserId, toUserId, postId, postOwnerId, page);
            }

        }.execute(null, null, null);
    }

    /**
     * Leaves any room that is still joined, registers the handlers and only then emits "join", so
     * the connectToRoom reply cannot arrive before its handler exists. connectToRoom is handled
     * with once, so it fires at most once for each join.
     */
    private void setupSocket() {
        try {
            mSocket.emit("disconnect_from_room");

            mSocket.once("connectToRoom", onConnectToRoom);
            mSocket.on("invalidCredentials", invalidCredentials);
            mSocket.on("receivedMessage", onNewMessage);

            JSONObject jObj = new JSONObject();
            try {
                jObj.put("from", fromUserId);
                jObj.put("to", toUserId);
                jObj.put("from_token", getCurrentUser().getToken());
                jObj.put("post_id", postId);
                jObj.put("post_owner_id", postOwnerId);
            } catch (JSONException e) {
                e.printStackTrace();
                EvrorelApplication.writeToLogFile("setupsocket ", e);
            }

            mSocket.emit("join", jObj);
        } catch (Exception e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Setup Socket ", e);
        }
    }

    /**
     * Removing by event name drops every handler for that event before adding this fragment's one,
     * so after a reconnect or resume each event has exactly one handler and messages are not
     * handled twice.
     */
    public void setupAfterDisconnect() {
        mSocket.off("invalidCredentials");
        mSocket.on("invalidCredentials", invalidCredentials);

        mSocket.off("receivedMessage");
        mSocket.on("receivedMessage", onNewMessage);
    }

    /**
     * An empty message is not sent. When the adapter's last row belongs to the peer, the message
     * is flagged is_reply with that row's timestamp; when it is the user's own, is_reply is false;
     * with no adapter or no rows, neither key is sent. A failing put still emits the partly built
     * object.
     */
    public void sendMessageToServer(int messageType, String message) {
        if (message.length() > 0) {
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("message", message);
                jObj.put("from", fromUserId);
                jObj.put("to", toUserId);
                jObj.put("post_id", postId);
                jObj.put("post_owner_id", postOwnerId);
                jObj.put("message_type", messageType);
                jObj.put("token", userToken);
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    ChatMessage previousMessage = mAdapter.getItem(mAdapter.getItemCount() - 1);
                    if (!previousMessage.isBelongsToCurrentUser()) {
                        jObj.put("is_reply", true);
                        jObj.put("last_message_timestamp", previousMessage.getTimestamp());
                    } else {
                        jObj.put("is_reply", false);
                    }
                }
            } catch (Exception e) {
                EvrorelApplication.writeToLogFile("SendMessageToServer " + message + " " + messageType, e);
                e.printStackTrace();
            }
            mSocket.emit("sendMessage", jObj);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view takes focus so that its key listener receives the back key. On release, back
        // first closes selection mode and only otherwise leaves the chat; key presses are not
        // consumed.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP &&
                        keyCode == KeyEvent.KEYCODE_BACK) {
                    if (messageCopyDelLayout.getVisibility() == View.VISIBLE) {
                        actionBarLayout.setVisibility(View.VISIBLE);
                        messageCopyDelLayout.setVisibility(View.GONE);
                        mAdapter.clearSelection();
                    } else {
                        onBackButtonPressed();
                    }
                    return true;
                }
                return false;
            }
        });

        // Re-registers the message handlers when coming back to the screen; on a disconnected
        // socket nothing is re-registered here.
        if (mSocket.connected()) {
            try {
                setupAfterDisconnect();
            } catch (Exception e) {
                EvrorelApplication.writeToLogFile("resetup socket in chat " + Log.getStackTraceString(e));
                e.printStackTrace();
            }
        }
    }

    /**
     * Time of the last accepted profile tap, used to drop fast repeated taps.
     */
    private long mLastClickTime = 0;

    /**
     * Single tap handler switched on view id. Opening the attach panel disables the text field and
     * stops any recording; each chooser closes the panel and turns the field back on before
     * launching its picker.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attach_video_photo_action:
                attachVideoPhotoLayout.setVisibility(View.VISIBLE);
                attachLayout.setVisibility(View.GONE);
                break;
            case R.id.message_action_close_attach:
                attachLayout.setVisibility(View.GONE);
                closeAttachAction.setVisibility(View.GONE);
                attachAction.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
                recordVoiceAction.setVisibility(View.VISIBLE);
                attachVideoPhotoLayout.setVisibility(View.GONE);
                audioRecordLayout.setVisibility(View.GONE);
                // Stopping with false makes onStopRecord delete the recorded file instead of
                // sending it.
                if (audioRecorder != null && audioRecorder.isRecording())
                    audioRecorder.stopRecording(false);
                break;
            case R.id.message_send_imageview:
                showAndSendTextToServer();
                break;
            case R.id.message_scroll_down:
                messagesView.scrollToPosition(mAdapter.getItemCount() - 1);
                break;
            case R.id.message_action_attach:
                attachLayout.setVisibility(View.VISIBLE);
                closeAttachAction.setVisibility(View.VISIBLE);
                attachAction.setVisibility(View.GONE);
                editText.setEnabled(false);
                attachVideoPhotoLayout.setVisibility(View.GONE);
                audioRecordLayout.setVisibility(View.GONE);

                if (audioRecorder != null && audioRecorder.isRecording())
                    audioRecorder.stopRecording(false);

                break;
            case R.id.chat_select_attach_photo_camera:
                attachVideoPhotoLayout.setVisibility(View.GONE);
                closeAttachAction.setVisibility(View.GONE);
                attachAction.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
                openSelectFile();
                break;
            case R.id.chat_select_attach_video:
                attachVideoPhotoLayout.setVisibility(View.GONE);
                closeAttachAction.setVisibility(View.GONE);
                attachAction.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
                openVideo();
                break;
            // The chosen ad comes back as a SelectAdToAttachOk bus event, handled in onEvent.
            case R.id.attach_ads_action:
                ((BaseActivity) getActivity()).addFragment(MyAdsFragment.newInstance(2));
                attachVideoPhotoLayout.setVisibility(View.GONE);
                closeAttachAction.setVisibility(View.GONE);
                attachAction.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
                attachLayout.setVisibility(View.GONE);
                break;
            case R.id.attach_contact_action:
                attachVideoPhotoLayout.setVisibility(View.GONE);
                closeAttachAction.setVisibility(View.GONE);
                attachAction.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
                attachLayout.setVisibility(View.GONE);
                openAttachContact();
                break;
            case R.id.attach_location_action:
                attachVideoPhotoLayout.setVisibility(View.GONE);
                closeAttachAction.setVisibility(View.GONE);
                attachAction.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
                attachLayout.setVisibility(View.GONE);
                // Set before the picker starts; the GetAddressOk case in onEvent clears it again.
                getAddress = true;
                startActivityForResult(new Intent(getActivity(), LocationPickerActivity.class), PLACE_PICKER_REQUEST_CODE);
                break;
            case R.id.message_action_record_voice:
                // Recording needs both storage and microphone access; the PERMISSION_REQUEST_AUDIO
                // result reopens the record layout once all three are granted.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_AUDIO);
                else
                    showAudioRecordLayout();
                break;

            case R.id.chat_message_record_btn:
                // Only the first tap starts a recording; further taps while recording do nothing.
                // A null file stops here before any view changes. prepare leads to
                // onPrepareRecord, which starts the timer and the recording.
                if (!recording) {
                    File recordFile = createRecordFile();
                    if (recordFile == null)
                        break;
                    recordBtn.setSelected(true);
                    recordBtn.setText(R.string.recording);
                    recording = true;

                    sendAudio.setVisibility(View.VISIBLE);
                    deleteAudio.setVisibility(View.VISIBLE);

                    audioRecorder.prepare(recordFile.getAbsolutePath());
                }
                break;
            case R.id.chat_message_record_send:
                audioRecordLayout.setVisibility(View.GONE);
                editText.setEnabled(true);
                recordVoiceAction.setVisibility(View.VISIBLE);
                closeAttachAction.setVisibility(View.GONE);
                // Stopping with true makes onStopRecord send the file as an audio message; when no
                // recording is running, nothing is sent.
                if (audioRecorder.isRecording())
                    audioRecorder.stopRecording(true);
                break;

            case R.id.chat_message_record_delete:
                audioRecordLayout.setVisibility(View.GONE);
                editText.setEnabled(true);
                recordVoiceAction.setVisibility(View.VISIBLE);
                closeAttachAction.setVisibility(View.GONE);
                if (audioRecorder.isRecording())
                    audioRecorder.stopRecording(false);
                break;

            case R.id.chat_message_user_image_layout:
            case R.id.chat_message_user_name_status:

                // A tap arriving sooner than Constants.CLICK_INTERVAL ms after the last accepted
                // one returns without changing the stored time.
                if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (shopId != 0) {
                    ((BaseActivity) getActivity()).openShop(shopId);
                } else {
                    ((BaseActivity) getActivity()).addFragment(UserDetailsFragment.newInstance(toUserId));
                }
                break;
            case R.id.chat_message_call_user:
                // The call request carries the number together with postId.
                if (phoneNumber != null)
                    bus.post(Event.Simple(EventType.OpenCallUser, null, phoneNumber, postId));
                break;
            case R.id.chat_message_back_image:
                onBackButtonPressed();
                break;
            case R.id.chat_message_cancel_actions:
                actionBarLayout.setVisibility(View.VISIBLE);
                messageCopyDelLayout.setVisibility(View.GONE);
                mAdapter.clearSelection();
                break;
            case R.id.chat_message_copy_message:
                // The tags are set in showMessageActions: the copy button holds the message text
                // and the delete button holds the adapter position.
                String text_to_copy = (String) view.getTag();
                Utils.copy((BaseActivity) getActivity(), text_to_copy, false);
                actionBarLayout.setVisibility(View.VISIBLE);
                messageCopyDelLayout.setVisibility(View.GONE);
                mAdapter.clearSelection();
                break;
            case R.id.chat_message_delete_message:
                // The position is captured now and used only after the user confirms.
                final int deletePos = (Integer) view.getTag();
                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAdapter.deleteItem(deletePos);
                        actionBarLayout.setVisibility(View.VISIBLE);
                        messageCopyDelLayout.setVisibility(View.GONE);
                        mAdapter.clearSelection();
                    }
                };
                DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actionBarLayout.setVisibility(View.VISIBLE);
                        messageCopyDelLayout.setVisibility(View.GONE);
                        mAdapter.clearSelection();
                    }
                };
                Utils.openDialog(getActivity(), getString(R.string.delete_message), getString(R.string.confirm_delete_message), getString(R.string.yes), getString(R.string.cancel), yesListener, noListener);

                break;
            case R.id.chat_message_menu:
                // Menu items one, two and three delete the chat, open the peer's profile or shop,
                // and block the peer. Delete and block ask for confirmation first, and their
                // results come back as DeleteChatOk and BlockUserOk events, which close the chat.
                PopupMenu popup = new PopupMenu(getContext(), menuBtn, Gravity.NO_GRAVITY, R.attr.actionOverflowMenuStyle, 0);
                popup.getMenuInflater().inflate(R.menu.chat_popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.one) {
                            DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.deleteChat(postId, toUserId);
                                }
                            };
                            Utils.openDialog(getActivity(), getString(R.string.delete_chat), getString(R.string.confirm_delete_chat), getString(R.string.yes), getString(R.string.cancel), yesListener, null);
                        } else if (item.getItemId() == R.id.two) {
                            if (shopId == 0) {
                                ((BaseActivity) getActivity()).addFragment(UserDetailsFragment.newInstance(toUserId));
                            } else
                                ((BaseActivity) getActivity()).openShop(shopId);
                        } else if (item.getItemId() == R.id.three) {
                            DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.blockUser(toUserId);
                                }
                            };
                            Utils.openDialog(getActivity(), getString(R.string.block_user), getString(R.string.confirm_block_user), getString(R.string.yes), getString(R.string.cancel), yesListener, null);
                        }
                        return true;
                    }
                });
                popup.show();
                break;
        }
    }

    /**
     * Called again from onRequestPermissionsResult after a grant, so the picker opens without a
     * second tap.
     */
    private void openAttachContact() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CONTACTS);
        else {
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactPickerIntent, SELECT_PHONE_NUMBER);
        }
    }

    /**
     * Puts the record panel into its idle state with a zero time, not recording, and no send or
     * delete buttons until a recording starts. The recorder callback is registered only while
     * audioRecorder is null, that is, on the first use after creation or update.
     */
    private void showAudioRecordLayout() {
        attachLayout.setVisibility(View.GONE);
        closeAttachAction.setVisibility(View.GONE);
        attachAction.setVisibility(View.VISIBLE);
        editText.setEnabled(false);
        attachVideoPhotoLayout.setVisibility(View.GONE);
        audioRecordLayout.setVisibility(View.VISIBLE);

        /* audio */
        sendAudio.setVisibility(View.GONE);
        deleteAudio.setVisibility(View.GONE);
        recordVoiceAction.setVisibility(View.GONE);
        closeAttachAction.setVisibility(View.VISIBLE);

        progressText.setText(Utils.formatTimeIntervalHourMinSec2(0));
        recording = false;

        recordBtn.setSelected(false);
        recordBtn.setText(R.string.record);

        if (audioRecorder == null) {
            audioRecorder = AudioRecorder.getInstance();
            audioRecorder.setRecorderCallback(new RecorderContract.RecorderCallback() {
                @Override
                public void onStartRecord(File f) {
                }

                @Override
                public void onPauseRecord() {
                }

                @Override
                public void onPrepareRecord() {
                    if (audioTimer == null) {
                        // Counts down from one hour in one-second ticks, and the elapsed time
                        // shown is the difference: with 3,595,000 ms remaining the text shows
                        // 5,000 ms.
                        audioTimer = new CountDownTimer(3600000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                progressText.setText(Utils.formatTimeIntervalHourMinSec2(3600000 - millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                    }
                    // Cancelled before being started so that a reused timer restarts from zero for
                    // each new recording.
                    audioTimer.cancel();
                    audioTimer.start();
                    audioRecorder.startRecording();
                }

                @Override
                public void onRecordProgress(long mills, int amp) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                @Override
                public void onStopRecord(File f, boolean isSend) {
                    // The timer stops on every stop; a sent recording becomes an audio message
                    // with format "m4a", and a discarded one is deleted.
                    if (audioTimer != null)
                        audioTimer.cancel();
                    if (isSend) {
                        // 3: audio message
                        showAndSendFileToServer(3, Uri.fromFile(f), "m4a");
                    } else {
                        f.delete();
                    }
                }
            });
        }
    }

    /**
     * Returns the current time in UTC as "yyyy-MM-dd HH:mm:ss"; Locale.US keeps the digits and
     * separators fixed whatever the device language is.
     */
    private String getServerTime() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return timeFormat.format(new Date());
    }

    /**
     * The trimmed text is sent and the field is cleared; the row itself appears when the server
     * echoes the type 1 message.
     */
    private void showAndSendTextToServer() {
        if (editText.getText() != null && editText.getText().toString().trim().length() > 0) {
            sendMessageToServer(1, editText.getText().toString().trim());
            editText.setText("");
        }
    }

    /**
     * The address arrives already prefixed with "L,latitude,longitude," by onActivityResult.
     */
    private void showAndSendLocationToServer(String address) {
        sendMessageToServer(7, address);
    }

    private void showAndSendContactToServer(String name) {
        sendMessageToServer(8, name);
    }

    /**
     * Only the post id is sent; the echo carries the post as JSON in its message field, which
     * onNewMessage parses.
     */
    private void showAndSendAdToServer(ListPostsResponse post) {
        sendMessageToServer(6, post.getId() + "");
    }

    /**
     * The row starts with id -1 and the local file Uri; the adapter takes over from here, and the
     * id stored in pendingUploads comes from its later call to sendFileMessageToServer.
     */
    private void showAndSendFileToServer(int messageType, Uri uri, String format) {
        ChatMessage message = new ChatMessage(ChatMessagesFragment.this, -1, messageType, null, uri.toString(), "Now", true, getServerTime(), false);
        mAdapter.addUserMessage(message, uri, format);
    }

    /**
     * Needs storage access; after a grant, onRequestPermissionsResult calls this again. The picker
     * allows at most 10 images, the same limit that onActivityResult checks.
     */
    private void openSelectFile() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_FILE);
        else {
            new GligarPicker()
                    .requestCode(PICKER_REQUEST_CODE)
                    .withFragment(ChatMessagesFragment.this)
                    .limit(10)
                    .show();
        }
    }

    private void openVideo() {
        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, VIDEO_PICK_REQUEST);
    }

    /**
     * Resolves a media Uri to a file path through the DATA column and closes the cursor in
     * finally. A null cursor throws here, which the video branch of onActivityResult catches; a
     * null column value returns null, which shows the selection error.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContext().getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns null when the query yields no cursor; the cursor is managed by the activity and is
     * not closed here.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor  = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A video whose path cannot be resolved shows an error; otherwise its type comes from
        // Utils.getFileType and it is sent as a video message.
        if (requestCode == VIDEO_PICK_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String path = getRealPathFromURI(data.getData());
                    if (path == null) {
                        Utils.showError((BaseActivity) getActivity(), getString(R.string.problem_in_select_video));
                    } else {
                        String type = Utils.getFileType(getContext(), data.getData());
                        // 4: video message
                        showAndSendFileToServer(4, Uri.fromFile(new File(path)), type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PICKER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String[] paths = data.getExtras().getStringArray("images");
                // No paths, an empty list, or more than 10 paths all show the same limit error.
                if (paths == null || paths.length <= 0 || paths.length > 10) {
                    Utils.showError((BaseActivity) getActivity(), getString(R.string.max_num_of_images_exceeded));
                } else {
                    try {
                        for (String path : paths) {
                            Uri imgUrl = Uri.fromFile(new File(path));
                            // The format is the text after the last dot: "/a/b.photo.jpg" gives
                            // "jpg", and a path with no dot gives the whole path, because
                            // lastIndexOf returns -1 and the substring starts at 0.
                            String _fileType = path.substring(path.lastIndexOf(".") + 1);

                            // 2: image message
                            if (isImageFile(path))
                                showAndSendFileToServer(2, imgUrl, _fileType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == PLACE_PICKER_REQUEST_CODE) {
            // The result code is not checked here; any result with an address extra is sent.
            // Missing coordinates default to 0.0, so latitude 1.5, longitude 2.25 and address "X"
            // give "L,1.5,2.25,X".
            try {
                if (data != null && data.getStringExtra(MapUtility.ADDRESS) != null) {
                    String address = data.getStringExtra(MapUtility.ADDRESS);
                    double latitude = data.getDoubleExtra(MapUtility.LATITUDE, 0.0);
                    double longitude = data.getDoubleExtra(MapUtility.LONGITUDE, 0.0);
                    String add = "L,"+latitude + "," + longitude + ",";
                    showAndSendLocationToServer(add+address);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == SELECT_PHONE_NUMBER) {
            // Reads the picked contact's name, id and phone flag, then sends only its first number
            // as "name,number"; a contact without a number sends nothing. Cursors closed on the
            // normal path are skipped by the isClosed checks in finally.
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor c = null, phoneNumbers = null;
                try {
                    c = getActivity().getContentResolver().query(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                        String hasPhoneNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        if (Integer.valueOf(hasPhoneNumber) == 1) {
                            phoneNumbers = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            while (phoneNumbers.moveToNext()) {
                                String number = phoneNumbers.getString(phoneNumbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                String _name = name + "," + number;
                                showAndSendContactToServer(_name);
                                break;
                            }
                            phoneNumbers.close();
                        }
                        c.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EvrorelApplication.writeToLogFile("Exception: in attach contact  ", e);
                } finally {
                    if (phoneNumbers != null && !phoneNumbers.isClosed())
                        phoneNumbers.close();
                    if (c != null && !c.isClosed())
                        c.close();
                }
            }
        } else {
            // Request codes not handled here go to the parent fragment.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_AUDIO:
                // Needs all three results from the audio request granted before the record panel
                // opens.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    showAudioRecordLayout();
                } else {
                    Utils.showError((BaseActivity) getActivity(), getString(R.string.permission_denied));
                }
                return;
            // History is requested whether storage access is granted or not; on a denial, the
            // reference map is reset to empty and the history request is made here instead of from
            // loadRefFile.
            case PERMISSION_REQUEST_FILE_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadRefFile();
                } else {
                    Utils.showError((BaseActivity) getActivity(), getString(R.string.permission_denied));
                    Constants.DOWNLOAD_REFERENCE_ID = new HashMap<>();
                    presenter.getChatHistory(fromUserId, toUserId, postId, postOwnerId, page);
                }
                return;
            case PERMISSION_REQUEST_FILE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    openSelectFile();
                else {
                    Utils.showError((BaseActivity) getActivity(), getString(R.string.permission_denied));
                }
                return;
            // The picker opens if access was granted; otherwise the denial is reported.
            case PERMISSION_REQUEST_CONTACTS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    openAttachContact();
                else {
                    Utils.showError((BaseActivity) getActivity(), getString(R.string.permission_denied));
                }
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        if (onDownloadComplete != null) {
            try {
                getActivity().unregisterReceiver(onDownloadComplete);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mAdapter != null)
            mAdapter.destroy();
        if (audioTimer != null)
            audioTimer.cancel();

        // The room is left only on a connected socket; the listeners are always detached.
        if (mSocket.connected()) {
            mSocket.emit("disconnect_from_room");
        }
        mSocket.off("invalidCredentials");
        mSocket.off("receivedMessage");

        super.onDestroy();
    }

    /**
     * True between the first record tap and the next showAudioRecordLayout; it blocks further
     * starts while set.
     */
    boolean recording = false;
    /**
     * The history page last requested, starting at 1; onLoading advances it, and only page 1
     * scrolls the list to the bottom.
     */
    int page = 1;

    /**
     * Creates an empty "<current millis>.m4a" file under the app's external files directory in
     * Chat/Audio. It returns null when that directory is unavailable or file creation throws; if
     * the folders cannot be made, the createNewFile call that follows throws and also ends in
     * null.
     */
    public File createRecordFile() {
        File file_ou = null;
        try {
            File filesDir = getActivity().getExternalFilesDir(null);
            if (filesDir != null) {
                File audioDir = new File(filesDir.getAbsolutePath() + "/" + "Chat" + "/Audio/");
                if (!audioDir.exists() && !audioDir.mkdirs()) {
                    EvrorelApplication.writeToLogFile("failed to create audio file storage directory ");
                }
                file_ou = new File(audioDir, System.currentTimeMillis() + ".m4a");
                if (!file_ou.exists()) {
                    try {
                        boolean isNewFileCreated = file_ou.createNewFile();
                        if (isNewFileCreated) {
                            EvrorelApplication.writeToLogFile("The file was successfully created! - " + file_ou.getAbsolutePath());
                        } else {
                            EvrorelApplication.writeToLogFile("The file exist! - " + file_ou.getAbsolutePath());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        file_ou = null;
                        EvrorelApplication.writeToLogFile("createRecordFile Failed to create the file ", e);
                    }
                }
            } else {
                EvrorelApplication.writeToLogFile("ailed to create audio file storage directory, getExternalFilesDir is null. ");
            }
        } catch (Exception e) {
            EvrorelApplication.writeToLogFile("createRecordFile ", e);
            e.printStackTrace();
        }
        return file_ou;
    }

    /**
     * Builds an "IMG_yyyyMMdd_HHmmss.jpg" path in the public Pictures directory, creating the
     * directory if needed and returning null if that fails; the file itself is not created.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getPath());

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");

        return mediaFile;
    }

    /**
     * Unlike the single-argument getPath, this variant does not check for a null cursor.
     */
    public String getPath(Uri uri, Activity activity) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * The name is recorded before the emit, so the echo handled in onNewMessage can find the local
     * row; a second upload with the same name replaces the earlier entry.
     */
    public void sendFileMessageToServer(final int messageType, final String fileName, int id) {
        pendingUploads.put(fileName, id);
        sendMessageToServer(messageType, fileName);
    }

    public int getChatFriendId(){
        return toUserId;
    }

    /**
     * Called after the adapter has been created; it delegates the removal of a row to the adapter
     * by message id.
     */
    public void removeMessage(int messageId) {
        mAdapter.removeUserItem(messageId);
    }

    public void refreshMessage(ChatMessage message, int id) {
        mAdapter.refreshItem(message, id);
    }

    /**
     * Decides by the file name alone: "a.jpg" maps to image/jpeg and gives true, while an unknown
     * extension yields a null MIME type and gives false.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Switches the top bar into selection mode and stores the message text and position as view
     * tags for onClick to read; the copy and delete buttons appear only when their flags allow.
     */
    public void showMessageActions(boolean showCopy, boolean showDelete, int position, String text) {
        actionBarLayout.setVisibility(View.GONE);
        messageCopyDelLayout.setVisibility(View.VISIBLE);
        if (showCopy) {
            copyMessage.setVisibility(View.VISIBLE);
            copyMessage.setOnClickListener(this::onClick);
        } else
            copyMessage.setVisibility(View.GONE);

        if (showDelete) {
            deleteMessage.setVisibility(View.VISIBLE);
            deleteMessage.setOnClickListener(this::onClick);
        } else
            deleteMessage.setVisibility(View.GONE);

        cancelMessageAction.setOnClickListener(this::onClick);
        deleteMessage.setTag(position);
        copyMessage.setTag(text);
    }

    /**
     * Receives the completion of every system download; the id is -1 when the extra is missing,
     * and the adapter decides whether it belongs to one of its rows.
     */
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            try {
                if (mAdapter != null)
                    mAdapter.removeDownloadIcon(reference);
            } catch (Exception e) {
                e.printStackTrace();
                EvrorelApplication.writeToLogFile("Exception:on receive after download is done ", e);
            }
        }
    };

    /**
     * Bus events may be posted from any thread, so handling moves to the UI thread before any view
     * is touched.
     */
    @Subscribe
    public void onEvent(final Event event) {
        runOnUiThread(new Runnable() {
            @SuppressWarnings("unchecked")
            public void run() {
                switch (event.event) {
                    case OnlineStatusChanged:
                        try {
                            int user_id = (Integer) event.data;
                            boolean isOnline = (boolean) event.contextData;

                            // Only status changes for the current peer repaint the header.
                            if (toUserId == user_id) {
                                if (isOnline) {
                                    onlineStts.setImageResource(R.color.green);
                                    onlineSttsTxt.setText(R.string.online);
                                } else {
                                    onlineStts.setImageResource(R.color.gray_divider);
                                    onlineSttsTxt.setText(R.string.offline);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            EvrorelApplication.writeToLogFile("onlineSttsChanged chatmessages ", e);
                        }
                        break;
                    case ListChatHistoryOk:
                        // The event data is a list holding the raw message list and then the
                        // pagination; a null message list becomes an empty page.
                        ArrayList msgs = (ArrayList) ((List<Object>) event.data).get(0);
                        ArrayList<ChatMessage> messages;
                        pagination = (PaginationResponse) ((List<Object>) event.data).get(1);
                        if (msgs == null)
                            messages = new ArrayList<>();
                        else
                            messages = ChatMessage.getChats(ChatMessagesFragment.this, msgs, fromUserId);

                        // The first page builds the adapter and its load-more listener; later
                        // pages go to loadMoreDataLoaded on the existing adapter.
                        if (mAdapter == null) {
                            mAdapter = new MessageAdapter(ChatMessagesFragment.this, getContext(), messagesView, messages, pagination, scrollDownImage);
                            mAdapter.setOnDataLoadListener(new LoadMoreTopRecyclerAdapter.OnDataLoadListener<ChatMessage>() {
                                @Override
                                public void onLoading() {
                                    if (pagination != null) {
                                        // A further page is requested only with a network
                                        // connection and while pages remain: on page 2 of 5, page
                                        // becomes 3 and page 3 is requested.
                                        if (Utils.isNetworkAvailable(getActivity()) && pagination.getPageNumber() < pagination.getTotalPagesNum()) {
                                            if (mAdapter != null)
                                                mAdapter.showLoadingView();
                                            page = pagination.getPageNumber() + 1;
                                            presenter.getChatHistory(fromUserId, toUserId, postId, postOwnerId, page);
                                        }
                                    }
                                }

                                @Override
                                public void onLoaded(List<ChatMessage> data) {
                                }
                            });
                            messagesView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.loadMoreDataLoaded(messages, pagination);
                        }
                        // Only the first page scrolls to the newest message; older pages keep the
                        // current scroll position.
                        if (page == 1)
                            messagesView.scrollToPosition(mAdapter.getItemCount() - 1);
                        break;
                    case SelectAdToAttachOk:
                        // Closes the ad list that the attach action opened before sending the
                        // chosen post.
                        onBackButtonPressed();
                        ListPostsResponse post = (ListPostsResponse) event.data;
                        if (post != null)
                            showAndSendAdToServer(post);
                        break;
                    case GetAddressOk:
                        if (getAddress) {
                            getAddress = false;
                        }
                        break;
                    case DeleteChatOk:
                        onBackButtonPressed();
                        break;
                    case BlockUserOk:
                        // Without ids the event closes the chat; with ids it closes only when the
                        // block is between these two users, in either direction.
                        if (event.data == null || event.contextData == null) {
                            onBackButtonPressed();
                        } else {
                            int fromId = (int) event.data;
                            int toId = (int) event.contextData;
                            if ((fromId == fromUserId && toId == toUserId) || (fromId == toUserId && toId == fromUserId)) {
                                Utils.showError((BaseActivity) getActivity(), getString(R.string.can_not_chat_this_user));
                                onBackButtonPressed();
                            }
                        }
                        break;
                    case BlockStatusChanged:
                        // Only a block of the current peer closes the chat; an unblock or a change
                        // for another user is ignored.
                        if (event.data != null && event.contextData != null) {
                            int userId = (int) event.data;
                            boolean blockStatus = (boolean) event.contextData;

                            if (userId == toUserId) {
                                if (blockStatus) {
                                    Utils.showError((BaseActivity) getActivity(), getActivity().getString(R.string.can_not_chat_this_user));
                                    onBackButtonPressed();
                                }
                            }
                        }
                        break;
                    case DeleteMessageEvent:
                        // Marks the message as deleted only when the event concerns the current
                        // peer.
                        int friendId = (int) event.data;
                        int msgId = (int) event.contextData;

                        if (friendId == toUserId) {
                            mAdapter.updateMessageDeleted(msgId);
                        }
                        break;
                }
            }
        });
    }
}
