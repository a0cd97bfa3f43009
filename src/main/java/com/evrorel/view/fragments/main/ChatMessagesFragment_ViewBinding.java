/*
 * Connects 37 view fields of ChatMessagesFragment to its inflated layout by id, and clears them
 * again. The constructor stores the fragment and then assigns each field in turn. A missing id or
 * a mismatched view type stops it with an IllegalStateException, so the layout must contain every
 * id listed. unbind nulls the stored target and the same 37 fields. These direct assignments
 * compile only while the fragment keeps the fields package-visible or wider.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import info.androidhive.fontawesome.FontTextView;

public class ChatMessagesFragment_ViewBinding implements Unbinder {
  private ChatMessagesFragment target;

  public ChatMessagesFragment_ViewBinding(ChatMessagesFragment target, View source) {
    this.target = target;

    // The declared type decides the cast: the view under this id must be an EmojiconEditText, not
    // a plain EditText, or the lookup throws.
    target.editText = Utils.findRequiredViewAsType(source, R.id.message_write_message_edittext, "field 'editText'", EmojiconEditText.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.message_send_imageview, "field 'sendBtn'", ImageView.class);
    target.sendBtnGray = Utils.findRequiredViewAsType(source, R.id.message_send_imageview_gray, "field 'sendBtnGray'", ImageView.class);
    // Only the view reference is bound here. No adapter or layout manager is set on messagesView
    // by this class.
    target.messagesView = Utils.findRequiredViewAsType(source, R.id.message_container_view, "field 'messagesView'", RecyclerView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.chat_message_user_name, "field 'userNameText'", TextView.class);
    // Several controls, such as backImage, sendAudio and the message action buttons, are bound as
    // FontTextView rather than ImageView, so the layout must declare them with that class.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.chat_message_back_image, "field 'backImage'", FontTextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.chat_message_user_image, "field 'userImageView'", CircleImageView.class);
    target.onlineStts = Utils.findRequiredViewAsType(source, R.id.chat_online_stts, "field 'onlineStts'", CircleImageView.class);
    target.attachAction = Utils.findRequiredViewAsType(source, R.id.message_action_attach, "field 'attachAction'", ImageView.class);
    target.recordVoiceAction = Utils.findRequiredViewAsType(source, R.id.message_action_record_voice, "field 'recordVoiceAction'", ImageView.class);
    target.closeAttachAction = Utils.findRequiredViewAsType(source, R.id.message_action_close_attach, "field 'closeAttachAction'", ImageView.class);
    target.onlineSttsTxt = Utils.findRequiredViewAsType(source, R.id.chat_user_online_stts_txt, "field 'onlineSttsTxt'", TextView.class);
    // The attach views from here to selectAttachPhotoCamera are all cast to LinearLayout. Swapping
    // one for another container type in the layout means changing its type here too.
    target.attachLayout = Utils.findRequiredViewAsType(source, R.id.chat_attach_layout, "field 'attachLayout'", LinearLayout.class);
    target.attachPhotoVideoAction = Utils.findRequiredViewAsType(source, R.id.attach_video_photo_action, "field 'attachPhotoVideoAction'", LinearLayout.class);
    target.attachAdsAction = Utils.findRequiredViewAsType(source, R.id.attach_ads_action, "field 'attachAdsAction'", LinearLayout.class);
    target.attachLocationAction = Utils.findRequiredViewAsType(source, R.id.attach_location_action, "field 'attachLocationAction'", LinearLayout.class);
    target.attachContactAction = Utils.findRequiredViewAsType(source, R.id.attach_contact_action, "field 'attachContactAction'", LinearLayout.class);
    target.attachVideoPhotoLayout = Utils.findRequiredViewAsType(source, R.id.chat_attach_photo_video_layout, "field 'attachVideoPhotoLayout'", LinearLayout.class);
    target.selectAttachVideo = Utils.findRequiredViewAsType(source, R.id.chat_select_attach_video, "field 'selectAttachVideo'", LinearLayout.class);
    target.selectAttachPhotoCamera = Utils.findRequiredViewAsType(source, R.id.chat_select_attach_photo_camera, "field 'selectAttachPhotoCamera'", LinearLayout.class);
    target.smilyImage = Utils.findRequiredViewAsType(source, R.id.message_action_smily, "field 'smilyImage'", ImageView.class);
    target.recordBtn = Utils.findRequiredViewAsType(source, R.id.chat_message_record_btn, "field 'recordBtn'", TextView.class);
    // audioRecordLayout is cast to RelativeLayout, unlike the attach containers above.
    target.audioRecordLayout = Utils.findRequiredViewAsType(source, R.id.chat_audio_record_layout, "field 'audioRecordLayout'", RelativeLayout.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'progressText'", TextView.class);
    target.sendAudio = Utils.findRequiredViewAsType(source, R.id.chat_message_record_send, "field 'sendAudio'", FontTextView.class);
    target.deleteAudio = Utils.findRequiredViewAsType(source, R.id.chat_message_record_delete, "field 'deleteAudio'", FontTextView.class);
    target.menuBtn = Utils.findRequiredViewAsType(source, R.id.chat_message_menu, "field 'menuBtn'", FontTextView.class);
    // chatActionsLayout, actionBarLayout and messageCopyDelLayout are container views. This class
    // only assigns their references and changes no visibility.
    target.chatActionsLayout = Utils.findRequiredViewAsType(source, R.id.message_actions_layout, "field 'chatActionsLayout'", LinearLayout.class);
    target.userImageLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_user_image_layout, "field 'userImageLayout'", RelativeLayout.class);
    target.userNameSttsLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_user_name_status, "field 'userNameSttsLayout'", LinearLayout.class);
    target.callUser = Utils.findRequiredViewAsType(source, R.id.chat_message_call_user, "field 'callUser'", FontTextView.class);
    target.actionBarLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_action_bar_layout, "field 'actionBarLayout'", RelativeLayout.class);
    target.messageCopyDelLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_single_actions_layout, "field 'messageCopyDelLayout'", RelativeLayout.class);
    target.copyMessage = Utils.findRequiredViewAsType(source, R.id.chat_message_copy_message, "field 'copyMessage'", FontTextView.class);
    target.cancelMessageAction = Utils.findRequiredViewAsType(source, R.id.chat_message_cancel_actions, "field 'cancelMessageAction'", FontTextView.class);
    target.deleteMessage = Utils.findRequiredViewAsType(source, R.id.chat_message_delete_message, "field 'deleteMessage'", FontTextView.class);
    // This last assignment runs only if all earlier lookups succeeded. A failure partway leaves
    // the fields before it set and the rest unchanged.
    target.scrollDownImage = Utils.findRequiredViewAsType(source, R.id.message_scroll_down, "field 'scrollDownImage'", FontTextView.class);
  }

  @Override
  public void unbind() {
    ChatMessagesFragment target = this.target;
    // target is read and cleared before any field is touched, so a second unbind throws
    // IllegalStateException rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here in the same order, so adding a binding
    // means adding a matching line in both places.
    target.editText = null;
    target.sendBtn = null;
    target.sendBtnGray = null;
    target.messagesView = null;
    target.userNameText = null;
    target.backImage = null;
    target.userImageView = null;
    target.onlineStts = null;
    target.attachAction = null;
    target.recordVoiceAction = null;
    target.closeAttachAction = null;
    target.onlineSttsTxt = null;
    target.attachLayout = null;
    target.attachPhotoVideoAction = null;
    target.attachAdsAction = null;
    target.attachLocationAction = null;
    target.attachContactAction = null;
    target.attachVideoPhotoLayout = null;
    target.selectAttachVideo = null;
    target.selectAttachPhotoCamera = null;
    target.smilyImage = null;
    target.recordBtn = null;
    target.audioRecordLayout = null;
    target.progressText = null;
    target.sendAudio = null;
    target.deleteAudio = null;
    target.menuBtn = null;
    target.chatActionsLayout = null;
    target.userImageLayout = null;
    target.userNameSttsLayout = null;
    target.callUser = null;
    target.actionBarLayout = null;
    target.messageCopyDelLayout = null;
    target.copyMessage = null;
    target.cancelMessageAction = null;
    target.deleteMessage = null;
    // After this the fragment holds no reference to any of these views, so its code that touches
    // them must run only between binding and unbind.
    target.scrollDownImage = null;
  }
}
