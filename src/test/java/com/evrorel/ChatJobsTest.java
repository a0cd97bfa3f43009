/*
 * Drives the app's chat screens under Robolectric against a backend started once for the class,
 * while other users are socket.io clients that log in over REST and then join rooms and emit
 * messages. Each test signs in through Flows, opens or lists chats, and acts through view clicks
 * and activity results. It then checks the screen, the events the peer sockets recorded, or what
 * REST queries report. Peer gathers every receivedMessage and newNotification payload into a list
 * that its got method searches, and each socket opened is closed after the test. Device answers
 * the media and contacts queries that picked URIs lead to, and answer feeds results back to the
 * activity that started a picker.
 */
package com.evrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.ImageSliderActivity;
import com.evrorel.view.activities.LocationPickerActivity;
import com.evrorel.view.fragments.main.ChatMessagesFragment;
import com.evrorel.view.fragments.main.PostDetailsFragment;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.opensooq.supernova.gligar.GligarPicker;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Chats over socket.io with the stand-in; other users are sockets of other devices. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatJobsTest {
    /**
     * Each socket made by connect is added here so closeSockets can close it. JUnit builds a new
     * instance for every test, so the list starts empty each time.
     */
    private final List<Socket> sockets = new ArrayList<>();

    @BeforeClass
    public static void start() {
        // Runs once for the class, before any test signs in, logs a peer in or opens a socket.
        Flows.backend();
    }

    @Before
    public void device() {
        // Storage access is granted before every test for the uploads and downloads. Audio,
        // location and contacts are granted only by the tests that use them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Device.class, "media");
        Robolectric.setupContentProvider(Device.class, "com.android.contacts");
    }

    @After
    public void closeSockets() {
        // Closing each peer's connection keeps it from recording events into the next test's run.
        for (Socket s : sockets) s.close();
    }

    /** A peer's first message shows live in my chats; it is a chat on my side (my ads), not on other ads. */
    @Test
    public void myChatsAllMineOthers() throws Exception {
        Flows.signedIn("Ann");
        Peer bee = peer("Bee");
        Flows.click(R.id.bottomBar_my_chats_layout);
        // A freshly signed-in user has no chats, so the list must start empty before the peer
        // writes.
        assertEquals(0, Flows.rows(R.id.my_chats_list));
        // Type 1 is plain text. say returns only after the sender's own echo arrives, so the
        // message is already stored by then.
        bee.say(me().getId(), 1, "Hello from Bee");
        // The row must appear without leaving and reopening the screen, and it must show the
        // sender's full name and the text.
        assertTrue("live row", Ui.until(() -> Flows.rows(R.id.my_chats_list) == 1, 10000));
        assertTrue(Ui.texts(Flows.view(R.id.my_chats_list)).containsAll(List.of("Bee Tester", "Hello from Bee")));
        // The chat must leave the list when switching to other ads and come back under my ads, so
        // each tab switch has to refresh the list.
        Flows.click(R.id.mychats_other_ads);
        assertTrue("other ads", Ui.until(() -> Flows.rows(R.id.my_chats_list) == 0, 10000));
        Flows.click(R.id.mychats_my_ads);
        assertTrue("my ads", Ui.until(() -> Flows.rows(R.id.my_chats_list) == 1, 10000));
    }

    /** From an ad, a chat with its owner: history, join, a live message marks the chat seen. */
    @Test
    public void openChatWithAdOwner() throws Exception {
        // The seller logs in over REST only, so its token can post an ad and open a socket while
        // the app is signed in as a different user.
        JSONObject seller = login(Flows.account("Omar"), Flows.PASSWORD);
        // Putting the seller's id in the title keeps it apart from ads of other accounts, so
        // tapText matches only this ad.
        String title = "Phone " + seller.getInt("id");
        // The title is joined into the JSON unescaped, so it must not contain quote characters.
        call("addPost", "{\"headers\":{\"country_id\":1},\"category_id\":3,\"subcategory_id\":31,\"title\":\"" + title
                + "\",\"description\":\"Like new\",\"price\":900,\"city_id\":101,\"subcategory_fields\":[{\"subcategory_field_id\":311,"
                + "\"lov_field_id\":3101},{\"subcategory_field_id\":312,\"lov_field_id\":3112}],"
                + "\"post_images\":[{\"image\":\"/files/phone.jpg\",\"is_main_image\":\"Y\"}]}", seller.getString("token"));
        Flows.signedIn("Ann");
        // connect is used instead of peer because the seller has already logged in above.
        Peer owner = connect(seller.getInt("id"), seller.getString("token"));
        owner.say(me().getId(), 1, "Yes, it is still for sale");
        assertTrue(owner.got("still for sale"));
        owner.say(me().getId(), 1, "Come on Saturday");
        assertTrue(owner.got("Saturday"));
        // Two unseen messages must raise the bottom-bar chat badge before any chat is opened.
        assertTrue("unseen badge", Ui.until(() -> Flows.view(R.id.chats_count_textview).isShown(), 10000));
        assertTrue(Flows.shows(title, 15000));
        Ui.until(() -> SystemClock.elapsedRealtime() > 5000, 10000); // the feed ignores taps in its first 4 s
        // tapText climbs from the matching text view to the nearest parent with a click listener.
        tapText(title);
        // The chat button must have a listener and not merely exist, or the click below would do
        // nothing.
        assertTrue("ad details", Ui.until(() -> Flows.view(R.id.post_details_chat_layout) != null
                && Flows.view(R.id.post_details_chat_layout).hasOnClickListeners(), 10000));
        Flows.click(R.id.post_details_chat_layout);
        // Blocks until the chat fragment is added, its action bar shows and its message list has
        // an adapter.
        chatRoom();
        // The chat header must show the seller's first name from the login answer.
        assertTrue(((TextView) Flows.view(R.id.chat_message_user_name)).getText().toString().contains(seller.getString("first_name")));
        assertTrue("history", bubblesShow("Yes, it is still for sale") && bubblesShow("Come on Saturday"));
        List<String> shown = Ui.texts(Flows.view(R.id.message_container_view));
        // indexOf works on the flattened texts of the list. Both texts were already checked, so
        // neither index is -1 here.
        assertTrue("oldest first", shown.indexOf("Yes, it is still for sale") < shown.indexOf("Come on Saturday"));
        owner.say(me().getId(), 1, "The price is firm");
        assertTrue("live message", bubblesShow("The price is firm"));
        // The badge follows whichever count answer comes last (the live alert's or the mark-seen's), so the stand-in is asked.
        assertEquals(0, call("getUnseenCounts", "{}", me().getToken()).getJSONObject("body").getInt("unseen_chats_count"));
    }

    /** My text comes back as receivedMessage and shows; the peer's device gets it too. */
    @Test
    public void sendText() throws Exception {
        Peer bee = inChat();
        // The spaces are typed on purpose. The echo and the peer both expect exactly "Hi Bee", so
        // the app must trim before sending.
        Flows.type(R.id.message_write_message_edittext, "  Hi Bee  ");
        Flows.click(R.id.message_send_imageview);
        assertTrue("echo", bubblesShow("Hi Bee"));
        assertTrue("peer", bee.got("\"message\":\"Hi Bee\""));
        // After a send the input box must be cleared.
        assertEquals("", ((TextView) Flows.view(R.id.message_write_message_edittext)).getText().toString());
    }

    /** A picked photo and a picked video are uploaded to the stand-in and sent as types 2 and 4. */
    @Test
    public void sendPhotoAndVideo() throws Exception {
        Peer bee = inChat();
        // The chat's activity is kept so results can be delivered back to it after a picker has
        // become current.
        Activity home = Ui.current;
        Flows.click(R.id.message_action_attach);
        Flows.click(R.id.attach_video_photo_action);
        Flows.click(R.id.chat_select_attach_photo_camera);
        assertTrue("picker", Ui.at(GligarPicker.PickerActivity.class, 5000));
        Activity picker = Ui.current;
        // The picker asked for GET_CONTENT itself; answering it with a file URI to a generated 8×8
        // JPEG lets it finish with its own result.
        answer(picker, Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("photo.jpg"))));
        // Relays the picker's result code and intent to the chat activity, as happens when the
        // picker finishes.
        answer(home, GligarPicker.PickerActivity.class.getName(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue("photo sent", bee.got("\"message_type\":2"));
        assertTrue(bee.got(".jpg\""));

        // The video pick returns a content URI, and Device.query answers the media authority with
        // this path in its _data column, so the app resolves it to the generated file.
        Device.data = file("clip.mp4").getAbsolutePath();
        Flows.click(R.id.message_action_attach);
        Flows.click(R.id.attach_video_photo_action);
        Flows.click(R.id.chat_select_attach_video);
        // The URI's media authority routes the app's lookup to Device, and Device.query does not
        // read the trailing id.
        answer(home, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        assertTrue("video sent", bee.got("\"message_type\":4"));
        assertTrue(bee.got(".mp4\""));
        // The wait needs at least one progress view to exist, so that "none shown" is not
        // trivially true of a screen with no media rows.
        assertTrue("uploads done", Ui.until(() -> Flows.view(R.id.message_progress) != null && !anyShown(R.id.message_progress), 10000));

        // Two picked photos whose uploads both fail: each one's pending message goes.
        int sent = Flows.rows(R.id.message_container_view);
        Flows.click(R.id.message_action_attach);
        Flows.click(R.id.attach_video_photo_action);
        Flows.click(R.id.chat_select_attach_photo_camera);
        // Files under this prefix are never created, so the uploads of both picked photos fail.
        String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone").getAbsolutePath();
        // The paths are handed straight to the chat activity in the "images" extra, without
        // opening the picker this time.
        answer(home, GligarPicker.PickerActivity.class.getName(), Activity.RESULT_OK,
                new Intent().putExtra("images", new String[]{gone + "1.jpg", gone + "2.jpg"}));
        // The row count must return to its value before the attach, meaning both pending rows were
        // removed and nothing stayed behind.
        assertTrue("failed uploads removed", Ui.until(() -> Flows.rows(R.id.message_container_view) == sent, 10000));
    }

    /** A recorded voice message is uploaded and sent as type 3 (m4a). */
    @Test
    public void sendVoice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Peer bee = inChat();
        Flows.click(R.id.message_action_record_voice);
        Flows.click(R.id.chat_message_record_btn);
        // The record button's label switches to show that recording has started.
        assertEquals("Recording…", ((TextView) Flows.view(R.id.chat_message_record_btn)).getText().toString());
        Ui.settle(1500);
        // After about 1.5 s of recording the timer must read 00:01 through 00:09.
        assertTrue(((TextView) Flows.view(R.id.txt_progress)).getText().toString().matches("00:0[1-9]"));
        Flows.click(R.id.chat_message_record_send);
        assertTrue("voice sent", bee.got("\"message_type\":3"));
        assertTrue(bee.got(".m4a\""));
        assertTrue("voice bubble", Ui.until(() -> anyShown(R.id.message_audio), 10000));
    }

    /** The device location picked in LocationPickerActivity is sent as type 7 and shows as a place. */
    @Test
    public void sendLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.2048);
        here.setLongitude(55.2708);
        here.setTime(System.currentTimeMillis());
        // Gives the GPS provider a fix at these coordinates. The picker must then show it with six
        // decimals, so 25.2048 becomes 25.204800.
        shadowOf(lm).simulateLocation(here);
        Peer bee = inChat();
        Activity home = Ui.current;
        Flows.click(R.id.message_action_attach);
        Flows.click(R.id.attach_location_action);
        assertTrue("picker", Ui.at(LocationPickerActivity.class, 5000));
        assertTrue(Flows.shows("25.204800, 55.270800", 5000));
        Flows.click(R.id.location_picker_send);
        Activity picker = Ui.current;
        // Relays the location picker's result to the chat activity as the finished picker would.
        answer(home, LocationPickerActivity.class.getName(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The peer receives the text "L,", then latitude, a comma, longitude and a trailing comma,
        // exactly as written here.
        assertTrue("location sent", bee.got("\"message\":\"L,25.2048,55.2708,\""));
        assertTrue("place bubble", Ui.until(() -> anyShown(R.id.message_location), 10000));
        longPressLast();
        Flows.click(R.id.chat_message_copy_message);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying a place must give text ending in the coordinates inside parentheses.
        assertTrue("copied coordinates", cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("(25.2048,55.2708)"));
    }

    /** A phone contact picked from the contacts app is sent as "name,number" (type 8). */
    @Test
    public void sendContact() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Peer bee = inChat();
        Activity home = Ui.current;
        Flows.click(R.id.message_action_attach);
        Flows.click(R.id.attach_contact_action);
        // Device returns the name row for this contacts URI. The app's follow-up query for the
        // number must use a path starting with /data/phones, or Device hands back the name row
        // again.
        answer(home, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        // The message joins the contact's name and the number from Device with a single comma.
        assertTrue("contact sent", bee.got("\"message\":\"Omar Said,+971501234567\""));
        assertTrue("contact bubble", bubblesShow("Omar Said"));
    }

    /** One of my ads attached from MyAdsFragment shows as an ad card; tapping it opens the ad. */
    @Test
    public void attachMyAd() throws Exception {
        Peer bee = inChat();
        attachNewAd("Pixel 7 for sale");
        assertTrue("peer", bee.got("\"message_type\":6"));
        Ui.until(() -> false, 100);
        // Clicks every shown ad-card view. Views with the same id that are not shown are skipped.
        for (View v : all(R.id.message_post)) if (v.isShown()) v.performClick();
        assertTrue("ad opens", Ui.until(() -> fragment(PostDetailsFragment.class) != null, 10000));
    }

    /** A deleted ad card stays a deleted message when the chat's history is loaded again. */
    @Test
    public void deletedAdCardInHistory() throws Exception {
        inChat();
        attachNewAd("Pixel 6 for sale");
        longPressLast();
        Flows.click(R.id.chat_message_delete_message);
        confirm();
        assertTrue("placeholder", bubblesShow("You deleted this message"));
        // Leaving and reopening reloads history from the backend, so the placeholder must come
        // from the stored deleted flag and not from the screen's earlier state.
        Flows.click(R.id.chat_message_back_image);
        openFirstChat();
        assertTrue("history", bubblesShow("You deleted this message"));
    }

    /** A received photo is downloaded through DownloadManager; when done it shows from the device. */
    @Test
    public void downloadReceivedPhoto() throws Exception {
        Peer bee = inChat();
        // Type 2 is a photo, sent as a server-side path that the app has to download.
        bee.say(me().getId(), 2, "/files/bee-photo.jpg");
        assertTrue("download icon", Ui.until(() -> anyShown(R.id.download_file), 10000));
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(new DownloadManager.Request(Uri.parse("https://example.test/earlier.pdf"))); // device ids don't start at 0
        for (View v : all(R.id.download_file)) if (v.isShown()) v.performClick();
        // The count includes the earlier dummy request, so exactly one request came from the app.
        assertEquals(2, shadowOf(dm).getRequestCount());
        // The app's request is the one enqueued after the dummy, which is id 1 in the shadow's
        // numbering.
        long id = 1;
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        // The request's URI must be the sent path under the storage base, and its destination must
        // keep the file name under an Images folder.
        assertEquals("https://storage.example/files/bee-photo.jpg", shadowOf(request).getUri().toString());
        File saved = new File(shadowOf(request).getDestination().getPath());
        assertTrue(saved.getPath().endsWith("Images/bee-photo.jpg"));
        // Nothing is downloaded under Robolectric, so a real JPEG is written where the app expects
        // the finished file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", saved);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Completion is broadcast with id 1. The app's receiver has to match it to its own
        // request, which is not id 0.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        assertTrue("downloaded", Ui.until(() -> !anyShown(R.id.message_progress), 10000));
        // Once done, both the progress ring and the download icon must be hidden.
        assertTrue(!anyShown(R.id.download_file));
        // The image now loads from the device, and tapping it opens the slider.
        for (View v : all(R.id.message_image)) if (v.isShown()) v.performClick();
        assertTrue("opens in the slider", Ui.at(ImageSliderActivity.class, 5000));
    }

    /** My message is copied, then deleted; the stand-in marks it and the peer's device is told (code 5). */
    @Test
    public void copyAndDeleteMessage() throws Exception {
        Peer bee = inChat();
        Flows.type(R.id.message_write_message_edittext, "Delete me");
        Flows.click(R.id.message_send_imageview);
        assertTrue(bubblesShow("Delete me"));
        longPressLast();
        Flows.click(R.id.chat_message_copy_message);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // A text message copies its exact text to the clipboard.
        assertEquals("Delete me", cm.getPrimaryClip().getItemAt(0).getText().toString());
        longPressLast();
        Flows.click(R.id.chat_message_delete_message);
        confirm();
        assertTrue("placeholder", bubblesShow("You deleted this message"));
        assertTrue("peer told", bee.got("\"message_code\":5"));
        // History is queried with the peer's token and my user id as the thread group id. Its
        // first entry must carry message_deleted set to true.
        JSONObject history = call("getChatHistory", "{\"chat_thread_group_id\":" + me().getId() + "}", bee.token);
        assertTrue(history.getJSONArray("body").getJSONObject(0).getBoolean("message_deleted"));
    }

    /** One conversation deleted from the list, then all of them from the menu. */
    @Test
    public void deleteChatAndAllChats() throws Exception {
        Flows.signedIn("Ann");
        // Two different peers each start a chat, giving two rows.
        peer("Bee").say(me().getId(), 1, "First chat");
        peer("Cid").say(me().getId(), 1, "Second chat");
        Flows.click(R.id.bottomBar_my_chats_layout);
        assertTrue(Ui.until(() -> Flows.rows(R.id.my_chats_list) == 2, 10000));
        RecyclerView list = (RecyclerView) Flows.view(R.id.my_chats_list);
        // A long press on the first row's layout opens an options dialog, whose first item is
        // taken as delete and confirmed below.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mychat_layout).performLongClick();
        Ui.settle(200);
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, 0, 0);
        Ui.settle(200);
        confirm();
        assertTrue("one left", Ui.until(() -> Flows.rows(R.id.my_chats_list) == 1, 10000));
        // The remaining row shows "First chat", so position 0 held the chat with the later
        // message.
        assertTrue(Ui.texts(Flows.view(R.id.my_chats_list)).contains("First chat"));
        // Item two of the my-chats menu deletes every chat after confirming.
        menu(R.id.my_chat_menu, R.id.two);
        confirm();
        assertTrue("none left", Ui.until(() -> Flows.rows(R.id.my_chats_list) == 0, 10000));
        // The backend must report no chats either, so the delete was not only cleared from the
        // screen.
        assertEquals(0, call("getMyChats", "{}", me().getToken()).getJSONArray("body").length());
    }

    /** Blocking from the chat menu closes the chat; the stand-in lists the block and the peer gets code 4. */
    @Test
    public void blockUser() throws Exception {
        Peer bee = inChat();
        // Item three of the chat menu is the block action confirmed below.
        menu(R.id.chat_message_menu, R.id.three);
        confirm();
        assertTrue("chat closed", Ui.until(() -> fragment(ChatMessagesFragment.class) == null, 10000));
        assertTrue("peer told", bee.got("\"status\":\"block\""));
        // The blocked list from the backend must contain the peer's id.
        assertTrue(call("listBlockedUsers", "{}", me().getToken()).getJSONArray("body").toString().contains("\"id\":" + bee.id));
    }

    /** All chats marked read from the menu: the badge goes and the stand-in counts none unseen. */
    @Test
    public void markAllRead() throws Exception {
        Flows.signedIn("Ann");
        peer("Bee").say(me().getId(), 1, "One");
        peer("Cid").say(me().getId(), 1, "Two");
        // The badge text is the count padded with one space on each side, so two unseen chats show
        // " 2 ".
        assertTrue("two unseen", Ui.until(() -> " 2 ".equals(((TextView) Flows.view(R.id.chats_count_textview)).getText().toString()), 10000));
        Flows.click(R.id.bottomBar_my_chats_layout);
        // Item one of the my-chats menu marks all chats read after confirming.
        menu(R.id.my_chat_menu, R.id.one);
        confirm();
        assertTrue("badge gone", Ui.until(() -> !Flows.view(R.id.chats_count_textview).isShown(), 10000));
        assertEquals(0, call("getUnseenCounts", "{}", me().getToken()).getJSONObject("body").getInt("unseen_chats_count"));
    }

    /** Live alerts: a new message (code 1) counts, a peer's delete (code 5) and block (code 4) reach the open chat. */
    @Test
    public void liveAlerts() throws Exception {
        Flows.signedIn("Ann");
        Peer bee = peer("Bee");
        bee.say(me().getId(), 1, "Oops, wrong chat");
        assertTrue("count", Ui.until(() -> " 1 ".equals(((TextView) Flows.view(R.id.chats_count_textview)).getText().toString()), 10000));
        // Relies on the peer's first recorded event being the receivedMessage echo. Cutting off
        // the event name and space leaves the JSON whose id is the message id.
        JSONObject sent = new JSONObject(bee.got.get(0).substring("receivedMessage ".length()));
        openFirstChat();
        // The REST call records the deletion, and the socket event then tells my open chat about
        // it.
        call("deleteSingleMessage", "{\"message_id\":" + sent.getInt("id") + "}", bee.token);
        bee.socket.emit("deleteMessage", new JSONObject().put("user_id", bee.id).put("user_token", bee.token)
                .put("to_user_id", me().getId()).put("message_id", sent.getInt("id")));
        assertTrue("deleted", bubblesShow("This message was deleted"));
        // Blocking is done both over REST and by the changeBlockStatus event, so the open chat is
        // told live.
        call("blockUser", "{\"user_id\":" + me().getId() + "}", bee.token);
        bee.socket.emit("changeBlockStatus", new JSONObject().put("from_id", bee.id).put("to_id", me().getId())
                .put("status", "block").put("from_token", bee.token));
        // dialogMessage returns "" while no dialog shows, so this wait never dereferences null.
        assertTrue("blocked", Ui.until(() -> "You cannot chat with this user".equals(dialogMessage()), 10000));
        assertTrue("chat closed", Ui.until(() -> fragment(ChatMessagesFragment.class) == null, 10000));
    }

    /** Blank text can't be sent; a peer's message can be copied but not deleted. */
    @Test
    public void messageRules() throws Exception {
        inChat();
        Flows.type(R.id.message_write_message_edittext, "   ");
        // Blank text hides the active send icon and shows the gray one instead.
        assertTrue(!Flows.view(R.id.message_send_imageview).isShown() && Flows.view(R.id.message_send_imageview_gray).isShown());
        // The last row is the peer's opening message, so only copy may be offered.
        longPressLast();
        assertTrue(Flows.view(R.id.chat_message_copy_message).isShown());
        assertTrue(!Flows.view(R.id.chat_message_delete_message).isShown());
    }

    /** A peer who blocked me refuses my message (code 3): the app says so and closes the chat. */
    @Test
    public void blockedPeerRefusesMessages() throws Exception {
        Peer bee = inChat();
        // The block is done only over REST with no socket event, so the refusal has to come from
        // the attempt to send.
        call("blockUser", "{\"user_id\":" + me().getId() + "}", bee.token);
        Flows.type(R.id.message_write_message_edittext, "Still there?");
        Flows.click(R.id.message_send_imageview);
        assertTrue("refused", Ui.until(() -> "You cannot chat with this user".equals(dialogMessage()), 10000));
        assertTrue("chat closed", Ui.until(() -> fragment(ChatMessagesFragment.class) == null, 10000));
        // The peer's recorded events must never contain the refused text.
        assertTrue(!bee.got.toString().contains("Still there?"));
    }

    /** Another user on another device. */
    private final class Peer {
        int id;
        String token;
        Socket socket;
        /**
         * socket.io event threads append to it while the test thread reads it, hence a
         * CopyOnWriteArrayList. Each entry is the event name, a space, then the payload.
         */
        final List<String> got = new CopyOnWriteArrayList<>();

        /** Joins the room with the user and sends a message in it. */
        void say(int to, int type, String text) throws Exception {
            // join goes before sendMessage so the peer is in the room with the user. Both use post
            // ids 0.
            socket.emit("join", new JSONObject().put("from", id).put("to", to).put("from_token", token).put("post_id", 0).put("post_owner_id", 0));
            socket.emit("sendMessage", new JSONObject().put("message", text).put("from", id).put("to", to).put("post_id", 0)
                    .put("post_owner_id", 0).put("message_type", type).put("token", token));
            // Waits for the sender's own echo. The text is JSON-quoted as in the payload, so Hi
            // Ann is looked for as "Hi Ann" with its quotes.
            assertTrue(got("\"message\":" + JSONObject.quote(text)));
        }

        boolean got(String part) {
            // Any substring of any recorded event counts, including earlier ones, so a text
            // repeated within a test matches its first arrival.
            return Ui.until(() -> got.stream().anyMatch(s -> s.contains(part)), 10000);
        }
    }

    private Peer peer(String name) throws Exception {
        // Logs the account in over REST, then opens its socket with the returned id and token.
        JSONObject u = login(Flows.account(name), Flows.PASSWORD);
        return connect(u.getInt("id"), u.getString("token"));
    }

    /** A socket.io connection of another device (polling transport), logged in as the user. */
    private Peer connect(int id, String token) throws Exception {
        IO.Options o = new IO.Options();
        // forceNew gives every peer its own connection instead of a shared manager, and only
        // polling is allowed as transport.
        o.forceNew = true;
        o.transports = new String[]{"polling"};
        Peer p = new Peer();
        p.id = id;
        p.token = token;
        // The chat server's address comes from the evrorel.chatUrl system property.
        p.socket = IO.socket(System.getProperty("evrorel.chatUrl"), o);
        // Listeners are attached before connecting so no early event is missed. Only each event's
        // first argument is kept.
        for (String event : new String[]{"receivedMessage", "newNotification"})
            p.socket.on(event, args -> p.got.add(event + " " + args[0]));
        sockets.add(p.socket);
        p.socket.connect();
        // The login emit below waits until the socket reports it is connected.
        assertTrue("peer socket", Ui.until(p.socket::connected, 10000));
        p.socket.emit("login", new JSONObject().put("user_id", id).put("user_token", token));
        return p;
    }

    private static JSONObject login(String email, String password) throws Exception {
        // Returns only the body of the login answer, which holds the user's id, token and
        // first_name.
        return new JSONObject(Flows.rest("loginRegularUser", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")).getJSONObject("body");
    }

    /** A REST call of the stand-in as a user of another device; its successful answer. */
    private static JSONObject call(String method, String json, String token) throws Exception {
        // Returns the whole parsed answer, and callers take its body themselves.
        return new JSONObject(Flows.restAs(token, method, json));
    }

    private static UserResponse me() {
        // The activity in Ui.current must be a BaseActivity, or the cast throws.
        return ((BaseActivity) Ui.current).getCurrentUser();
    }

    /** Signed in as a new user whom a new peer wrote to; the chat opened from my chats. */
    private Peer inChat() throws Exception {
        Flows.signedIn("Ann");
        Peer bee = peer("Bee");
        // The peer's message creates the chat that openFirstChat then opens.
        bee.say(me().getId(), 1, "Hi Ann");
        openFirstChat();
        assertTrue(bubblesShow("Hi Ann"));
        return bee;
    }

    /** Puts an ad of mine on the stand-in and attaches it from MyAdsFragment; its card shows. */
    private void attachNewAd(String title) throws Exception {
        // The ad is posted with my own token, so it belongs to the signed-in user and shows among
        // my ads. The title is joined in unescaped.
        call("addPost", "{\"headers\":{\"country_id\":1,\"language_code\":\"en\"},\"category_id\":3,\"subcategory_id\":31,"
                + "\"title\":\"" + title + "\",\"description\":\"Like new\",\"price\":1500,\"city_id\":102,\"subcategory_fields\":[{\"subcategory_field_id\":311,"
                + "\"lov_field_id\":3101},{\"subcategory_field_id\":312,\"lov_field_id\":3112}],"
                + "\"post_images\":[{\"image\":\"/files/pixel.jpg\",\"is_main_image\":\"Y\"}]}", me().getToken());
        Flows.click(R.id.message_action_attach);
        Flows.click(R.id.attach_ads_action);
        // Takes the first row of my ads, expecting the ad just posted there.
        Flows.clickRow(R.id.my_ads_list, 0, R.id.list_item_post_layout);
        assertTrue("ad card", bubblesShow(title));
    }

    private static void openFirstChat() {
        Flows.click(R.id.bottomBar_my_chats_layout);
        // Row 0 is clicked only after at least one chat is listed.
        assertTrue("chat rows", Ui.until(() -> Flows.rows(R.id.my_chats_list) > 0, 10000));
        Flows.clickRow(R.id.my_chats_list, 0, R.id.mychat_layout);
        chatRoom();
    }

    /** Waits until the chat is joined (its actions show) and its history is listed. */
    private static void chatRoom() {
        assertTrue("chat room", Ui.until(() -> fragment(ChatMessagesFragment.class) != null
                && Flows.view(R.id.message_actions_layout).isShown()
                && ((RecyclerView) Flows.view(R.id.message_container_view)).getAdapter() != null, 10000));
    }

    private static <T extends Fragment> T fragment(Class<T> cls) {
        // Only fragments still added count, so a removed fragment left in the manager does not
        // keep closing checks from passing.
        for (Fragment f : ((FragmentActivity) Ui.current).getSupportFragmentManager().getFragments())
            if (cls.isInstance(f) && f.isAdded()) return cls.cast(f);
        return null;
    }

    private static boolean bubblesShow(String text) {
        // Needs one text in the list equal to the whole string, not just containing it.
        return Ui.until(() -> Ui.texts(Flows.view(R.id.message_container_view)).contains(text), 10000);
    }

    private static void longPressLast() {
        RecyclerView rv = (RecyclerView) Flows.view(R.id.message_container_view);
        // The last adapter position must have a laid-out view holder; otherwise the call returns
        // null and this line throws.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performLongClick();
        Ui.settle(200);
    }

    private static List<View> all(int id) {
        List<View> out = new ArrayList<>();
        // Starts from the decor view, so dialogs and popups in other windows are not searched.
        collect(Ui.current.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // Depth-first, including the starting view, so the results come in tree order.
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    private static boolean anyShown(int id) {
        return all(id).stream().anyMatch(View::isShown);
    }

    /** Taps the shown text's nearest clickable parent, as a finger on it would. */
    private static void tapText(String text) {
        View hit = null;
        // When several shown views hold the text, the last one in tree order wins.
        for (View v : textViews(Ui.current.getWindow().getDecorView())) if (v.isShown() && text.equals(((TextView) v).getText().toString())) hit = v;
        while (hit != null && !hit.hasOnClickListeners()) hit = (View) hit.getParent();
        assertTrue("tappable " + text, hit != null);
        hit.performClick();
        Ui.settle(300);
    }

    private static List<View> textViews(View v) {
        List<View> out = new ArrayList<>();
        if (v instanceof TextView) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(textViews(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Picks the popup menu item of the button, as a finger on the shown menu would. */
    private static void menu(int buttonId, int itemId) {
        Flows.click(buttonId);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the ListView itself or a group whose first child is the
        // ListView.
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) list.performItemClick(null, i, itemId);
        Ui.settle(300);
    }

    private static void confirm() {
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Ui.settle(300);
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed counts as none, so stale dialogs give "".
        TextView t = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return t == null ? "" : t.getText().toString();
    }

    /** Answers what the app started for a result (by action or class), as the started app would. */
    private static void answer(Activity from, String what, int code, Intent data) {
        ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(from).getNextStartedActivityForResult();
            assertTrue("started " + what, r != null);
        } while (!what.equals(r.intent.getAction()) && (r.intent.getComponent() == null || !what.equals(r.intent.getComponent().getClassName())));
        shadowOf(from).receiveResult(r.intent, code, data);
        // Results go to the caller's activity, so it is made current again for the clicks that
        // follow.
        Ui.current = from;
        Ui.settle(300);
    }

    private static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A .jpg name gets a real 8×8 image. Any other name gets a file whose bytes are its own
        // name, so clip.mp4 is not a playable video.
        if (name.endsWith(".jpg")) ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
        else try (OutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /** The device's media store and contacts: a picked video's file, one contact with a phone number. */
    public static class Device extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself. The test sets it before a video
         * pick, and each media query returns it.
         */
        static String data;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c;
            // The phone-number path is checked before the authority, since it sits under the same
            // contacts authority as the name query.
            if (uri.getPath().startsWith("/data/phones")) {
                c = new MatrixCursor(new String[]{"data1"});
                c.addRow(new Object[]{"+971501234567"});
            } else if (uri.getAuthority().equals("com.android.contacts")) {
                c = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                c.addRow(new Object[]{"7", "Omar Said", "1"});
            } else {
                c = new MatrixCursor(new String[]{"_data"});
                c.addRow(new Object[]{data});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Reports video/mp4 for every URI, contacts included.
            return "video/mp4";
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider's registration finish.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored, so inserts return no URI and deletes and updates change no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
