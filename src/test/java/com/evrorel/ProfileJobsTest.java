/*
 * Robolectric tests that drive the app's notices, push, profile, follow lists, settings and
 * sales-team screens, checking both what the screen shows and what the server answers. Each test
 * creates accounts by name through Flows, sets up server state by posting JSON with tokens from
 * REST logins, signs in on the device, and then taps through the UI. Ui.until polls a condition up
 * to a timeout in milliseconds, and Ui.settle waits a fixed time, because screen updates follow
 * asynchronous requests. The private helpers at the end find views by walking view trees, read the
 * top fragment, and reach popup windows and FileProvider internals through reflection.
 */
package com.evrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrorel.utils.MyFirebaseMessagingService;
import com.evrorel.view.activities.CountriesActivity;
import com.evrorel.view.activities.HomeActivity;
import com.evrorel.view.fragments.main.ChatMessagesFragment;
import com.evrorel.view.fragments.main.PostDetailsFragment;
import com.evrorel.view.fragments.addPost.SelectCityNeighborhoodsFragment;
import com.evrorel.view.fragments.profile.EditProfileFragment;
import com.evrorel.view.fragments.profile.SettingsFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Notifications, push, profile, edit profile, followers, settings, blocked users, contact, static pages, sales team. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Runs once, before the first test of the class, so every test relies on what Flows.backend()
     * prepares; JUnit requires the method to be static.
     */
    @BeforeClass
    public static void backend() {
        Flows.backend();
    }

    // ---- user paths ----

    @Test
    public void noticesListAllMineAndOthers() {
        // The helper posts an ad for the new account, has the other account follow it and comment
        // on that ad, then signs in and opens the notices tab, so exactly two notices are
        // expected.
        followedAndCommented("Nadia", "Karim", "Blue laptop");
        assertTrue(Flows.shows("Karim Tester started following you", 10000));
        assertTrue(Flows.shows("Karim Tester commented on \"Blue laptop\"", 1000));
        // The badge text keeps a space on each side, so two notices (one follow, one comment) read
        // " 2 ".
        assertEquals(" 2 ", ((TextView) Flows.view(R.id.notices_count_textview)).getText().toString());
        // A narrower search, then a wider one, shows every notice that matches the wider one.
        SearchView search = (SearchView) Flows.view(R.id.notices_search_view);
        // Passing false filters as typed without submitting the query.
        search.setQuery("commented", false);
        assertTrue(Ui.until(() -> !shown("started following you") && shown("commented on"), 10000));
        // Both notice texts contain an "e", so widening the query must bring back the follow
        // notice that the narrower query hid.
        search.setQuery("e", false);
        assertTrue(Ui.until(() -> shown("started following you") && shown("commented on"), 10000));
        // Clears the query so the tab filters below are not combined with a search.
        search.setQuery("", false);
        // The follow notice is not tied to an ad of this account, so only the comment on its own
        // ad should stay.
        Flows.click(R.id.notices_my_ads);
        assertTrue(Ui.until(() -> !shown("started following you"), 10000));
        assertTrue(shown("commented on"));
        // The opposite filter keeps the follow notice and drops the comment.
        Flows.click(R.id.notices_other_ads);
        assertTrue(Ui.until(() -> !shown("commented on"), 10000));
        assertTrue(shown("started following you"));
    }

    @Test
    public void actOnNoticesFollowBackAndOpenAd() {
        // Holds {token, id} of the account that is signed in on the device.
        String[] my = followedAndCommented("Lina", "Samir", "Red laptop");
        assertTrue(Flows.shows("started following you", 10000));
        // The follow notice's third button carries the follow-back label.
        View follow = noticeRow("started following you").findViewById(R.id.notice_button_three);
        assertEquals(Ui.current.getString(R.string.follow_back), ((TextView) follow).getText().toString());
        follow.performClick();
        // The row is looked up again on each poll because the list may rebind its views after the
        // follow request answers.
        assertTrue(Ui.until(() -> ((TextView) noticeRow("started following you").findViewById(R.id.notice_button_three)).getText()
                .toString().equals(Ui.current.getString(R.string.unfollow)), 10000));
        // Confirms on the server that the follow really happened, not just that the label changed.
        assertTrue(Flows.post(my[0], "listFollowees", "{}").contains("Samir Tester"));
        // Waits a little over a second before the next tap on the list.
        Ui.settle(1100);
        // The comment notice's second button opens the commented ad.
        noticeRow("commented on").findViewById(R.id.notice_button_two).performClick();
        assertTrue(Ui.until(() -> top() instanceof PostDetailsFragment, 10000));
        assertTrue(Flows.shows("Red laptop", 5000));
        // Opening the ad is expected to bring the server's unseen count to zero, polled because
        // the update is asynchronous.
        assertTrue(Ui.until(() -> Flows.post(my[0], "getUnseenCounts", "{}").contains("\"unseen_notifications_count\":0"), 5000));
    }

    @Test
    public void hideNoticeAndMarkAllRead() {
        String me = Flows.account("Maya");
        // Each array is {token, id}; two other accounts are needed so that one notice can be
        // hidden while another stays.
        String[] my = login(me), a = login(Flows.account("Tarek")), b = login(Flows.account("Ziad"));
        // Two follows create two follow notices for the first account.
        Flows.post(a[0], "follow", "{\"followee_id\":" + my[1] + "}");
        Flows.post(b[0], "follow", "{\"followee_id\":" + my[1] + "}");
        Flows.signedIn(me, Flows.PASSWORD);
        Flows.click(R.id.bottomBar_notices_layout);
        assertTrue(Flows.shows("Ziad Tester started following you", 10000));
        // Opens the row's own popup menu; its first item hides that one notice.
        noticeRow("Ziad Tester").findViewById(R.id.notice_menu).performClick();
        popupItem(0);
        assertTrue(Ui.until(() -> !shown("Ziad Tester"), 10000));
        // The hidden notice must be gone from the server's list as well, not only from the screen.
        assertFalse(Flows.post(my[0], "listNotifications", "{}").contains("Ziad Tester"));
        // The screen's menu item 0, confirmed in the dialog, marks every notice read.
        Flows.click(R.id.notices_menu);
        popupItem(0);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // With nothing unread, the count badge is no longer visible.
        assertTrue(Ui.until(() -> Flows.view(R.id.notices_count_textview).getVisibility() != View.VISIBLE, 10000));
        assertTrue(Flows.post(my[0], "getUnseenCounts", "{}").contains("\"unseen_notifications_count\":0"));
    }

    @Test
    public void noticeSettingsStoredAndReadBack() {
        // signedIn returns the account's email, reused below for a REST login.
        String me = Flows.signedIn("Rana");
        Flows.click(R.id.bottomBar_notices_layout);
        Flows.click(R.id.notices_settings_img);
        // The settings list is loaded from the server; four rows are expected.
        assertTrue(Ui.until(() -> Flows.rows(R.id.notification_settings_list) == 4, 10000));
        assertTrue(Flows.shows("Offers on my ads", 1000));
        settingSwitch("Offers on my ads").performClick();
        // Lets the toggle's request reach the server before it is read back.
        Ui.settle(500);
        String[] my = login(me), other = login(Flows.account("Hadi"));
        // The toggled setting is stored with type code "buy" and "N" for unchecked.
        assertTrue(Flows.post(my[0], "getNotificationSettings", "{}").contains("\"type_code\":\"buy\",\"type_desc\":\"Offers on my ads\",\"is_checked\":\"N\""));
        // A comment on this account's ad must not create a notice while that setting is off.
        Flows.post(other[0], "submitComment", "{\"post_id\":" + myAd(my, "Old laptop") + ",\"comment\":\"Hi\"}");
        assertFalse(Flows.post(my[0], "listNotifications", "{}").contains("commented"));
        // Leaving and reopening the screen makes it load the settings again, so the switch states
        // below come from the server.
        Ui.current.onBackPressed();
        Ui.settle(300);
        Flows.click(R.id.notices_settings_img);
        assertTrue(Ui.until(() -> Flows.rows(R.id.notification_settings_list) == 4, 10000));
        assertFalse(settingSwitch("Offers on my ads").isChecked());
        // The untouched setting stays on.
        assertTrue(settingSwitch("New ads I may like").isChecked());
    }

    @Test
    public void pushShownAndOpensTheRightTab() throws Exception {
        // Only the id is kept; it is sent as friend_user_id in the chat push below.
        String hadi = login(Flows.account("Hadi"))[1];
        Flows.signedIn("Omar");
        // setupService builds the service through its normal lifecycle, so it has a context for
        // the notification manager.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Data-only message: the test expects this notification_code to open the home screen on
        // tab 2.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("notification_code", "CMNT001")
                .addData("title", "New comment").addData("body", "Hadi commented on your ad").build());
        // Reads the notification posted with id 0.
        android.app.Notification n = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Hadi commented on your ad", shadowOf(n).getContentText().toString());
        // Fires the notification's PendingIntent, which starts a new activity; the wait below
        // detects it by Ui.current changing.
        n.contentIntent.send();
        Activity before = Ui.current;
        assertTrue(Ui.until(() -> Ui.current != before, 5000));
        assertEquals(2, ((HomeActivity) Ui.current).radioGroupViewPager.getCurrentItem());

        // Posted but never tapped; the chat message after it posts under the same id 0, so reading
        // id 0 then yields the chat text.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("notification_code", "FLLW001")
                .addData("title", "New follower").addData("body", "Hadi follows you").build()); // left untapped
        // A chat push carries the sender's id and name, which the app needs to open the
        // conversation with that user.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("notification_code", "CHAT001")
                .addData("title", "Hadi").addData("message", "Is it still available?").addData("friend_user_id", hadi)
                .addData("name", "Hadi Tester").build());
        n = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Is it still available?", shadowOf(n).getContentText().toString());
        n.contentIntent.send();
        Activity second = Ui.current;
        assertTrue(Ui.until(() -> Ui.current != second, 5000));
        // The chat push lands on tab 1 and then opens the conversation fragment on top.
        assertEquals(1, ((HomeActivity) Ui.current).radioGroupViewPager.getCurrentItem());
        assertTrue(Ui.until(() -> top() instanceof ChatMessagesFragment, 10000));
    }

    @Test
    public void notifyMeAboutAFolloweesNewAds() {
        String[] fadi = login(Flows.account("Fadi"));
        // login on the signed-in email gives a REST token for the same account the device uses.
        String[] my = login(Flows.signedIn("Yara"));
        // Following by REST puts exactly one row in the following list.
        Flows.post(my[0], "follow", "{\"followee_id\":" + fadi[1] + "}");
        profileRow(R.id.profile_following_text);
        assertTrue(Ui.until(() -> Flows.rows(R.id.following_list) == 1, 10000));
        TextView bell = (TextView) row(R.id.follow_item_layout, "Fadi Tester").findViewById(R.id.follow_notify_btn);
        // The slashed bell shows that new-ad alerts for this followee are off at first.
        assertEquals(Ui.current.getString(R.string.fa_bell_slash), bell.getText().toString());
        bell.performClick();
        // The row is looked up again on each poll in case the list rebinds after the request.
        assertTrue(Ui.until(() -> ((TextView) row(R.id.follow_item_layout, "Fadi Tester").findViewById(R.id.follow_notify_btn)).getText()
                .toString().equals(Ui.current.getString(R.string.fa_bell)), 10000));
        // The followee posts only after alerts were turned on, so the server should create a
        // new-ad notice.
        myAd(fadi, "Green laptop");
        assertTrue(Flows.post(my[0], "listNotifications", "{}").contains("Fadi Tester posted a new ad: Green laptop"));
    }

    @Test
    public void profileSummary() {
        Flows.signedIn("Dina");
        Flows.click(R.id.bottomBar_profile_radioButton);
        assertTrue(Flows.shows("Dina Tester", 10000));
        // A new account shows the free membership label and a member-since line.
        assertTrue(shown("Free " + Ui.current.getString(R.string.membership)));
        assertTrue(shown(Ui.current.getString(R.string.member_since)));
        // The account's email is verified while its phone is not, so only the email badge shows.
        assertTrue(Flows.view(R.id.profile_verified_email).isShown());
        assertFalse(Flows.view(R.id.profile_verified_phone).isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void editProfileStoredByTheStandIn() throws Exception {
        // {token, id} of the signed-in account, used to read its stored profile at the end.
        String[] my = login(Flows.signedIn("Hana"));
        profileRow(R.id.profile_edit_btn_layout);
        assertTrue(Ui.until(() -> top() instanceof EditProfileFragment, 10000));
        assertEquals("Hana", ((TextView) Flows.view(R.id.edit_profile_first_name_edittext)).getText().toString());
        Flows.type(R.id.edit_profile_first_name_edittext, "Hanan");
        Flows.type(R.id.edit_profile_phone_edittext, "+971501112233");
        Spinner currency = (Spinner) Flows.view(R.id.edit_profile_currency_spinner);
        // Selects EUR by its position in the adapter; the cast of the adapter is unchecked, hence
        // the annotation on the method.
        currency.setSelection(((ArrayAdapter<String>) currency.getAdapter()).getPosition("EUR"));
        Flows.click(R.id.edit_profile_city_text);
        // Waits for the adapter as well as the fragment, since expanding a group needs the adapter
        // in place.
        assertTrue(Ui.until(() -> top() instanceof SelectCityNeighborhoodsFragment && ((ExpandableListView) Flows.view(R.id.expandableListView)).getAdapter() != null, 10000));
        ((ExpandableListView) Flows.view(R.id.expandableListView)).expandGroup(1);
        // Gives the expanded group's child rows time to lay out before one is looked up.
        Ui.settle(300);
        // The child row's choice is shown back as city and neighbourhood joined by " > ".
        row(R.id.child_layout, "Al Reem").performClick();
        assertTrue(Ui.until(() -> ((TextView) Flows.view(R.id.edit_profile_city_text)).getText().toString().equals("Abu Dhabi > Al Reem"), 5000));
        // Grants camera and storage permissions so the image picker does not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.settle(1000);
        // Must run before the camera choice, which builds its output Uri through FileProvider.
        fileProviderRoots();
        Flows.click(R.id.edit_profile_image_layout);
        // The image dialog is a framework AlertDialog whose list's first item starts the camera.
        ListView items = ((android.app.AlertDialog) dialog()).getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        // Robolectric records the camera intent instead of launching anything.
        ShadowActivity.IntentForResult camera = shadowOf(Ui.current).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a file named after the output Uri's last segment into the public Pictures
        // directory, standing where a camera would have written.
        try (FileOutputStream f = new FileOutputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()))) {
            // An 8 by 8 bitmap compressed as JPEG at quality 90 is enough for the app to read and
            // upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        // Delivers RESULT_OK with no data; the app then works from the file it had named itself.
        shadowOf(Ui.current).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Ui.settle(1000);
        Flows.click(R.id.edit_profile_save_text);
        // top() returning null means the edit screen was closed; the profile then shows the new
        // first name with the surname.
        assertTrue(Ui.until(() -> top() == null && shown("Hanan Tester"), 15000));
        JsonObject p = body(Flows.post(my[0], "getUserProfile", "{}"));
        assertEquals("Hanan", p.get("first_name").getAsString());
        assertEquals("+971501112233", p.get("phone").getAsString());
        assertEquals("EUR", p.get("currency_code").getAsString());
        assertEquals("Al Reem", p.get("neighborhood_name").getAsString());
        // The server keeps the uploaded picture under a /files/ path.
        assertTrue(p.get("profile_image").getAsString().startsWith("/files/"));
    }

    @Test
    public void verifyPhoneWithTheCodeSent() {
        String[] my = login(Flows.signedIn("Rami"));
        profileRow(R.id.profile_edit_btn_layout);
        assertTrue(Ui.until(() -> top() instanceof EditProfileFragment, 10000));
        Flows.type(R.id.edit_profile_phone_edittext, "+971502223344");
        // Typing a new number makes the verify button appear.
        assertTrue(Flows.view(R.id.edit_profile_phone_verify).isShown());
        Flows.click(R.id.edit_profile_phone_verify);
        // Waits until the code dialog with its input field is showing.
        EditText code = dialogWith(R.id.input).findViewById(R.id.input);
        // Flows.code yields the code sent to that number once it exists, so it is polled.
        assertTrue(Ui.until(() -> Flows.code("+971502223344") != null, 5000));
        code.setText(Flows.code("+971502223344"));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Ui.until(() -> dialogTexts().contains(Ui.current.getString(R.string.phone_verified)), 10000));
        // Once verified, the verify button hides.
        assertFalse(Flows.view(R.id.edit_profile_phone_verify).isShown());
        // The server records the mobile as verified with "Y".
        assertEquals("Y", body(Flows.post(my[0], "getUserBasicInfo", "{}")).get("is_mobile_verified").getAsString());
    }

    @Test
    public void changePasswordRefusesTheOldOne() {
        String me = Flows.signedIn("Sami");
        profileRow(R.id.profile_edit_btn_layout);
        assertTrue(Ui.until(() -> top() instanceof EditProfileFragment, 10000));
        Flows.click(R.id.edit_profile_change_password);
        // Both fields of the change-password dialog get the same new password.
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.input1)).setText("Newpass456");
        ((EditText) d.findViewById(R.id.input2)).setText("Newpass456");
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Ui.until(() -> dialogTexts().contains(Ui.current.getString(R.string.password_changed)), 10000));
        // Login needs no token, so an empty one is passed; the old password must now be refused.
        assertTrue(Flows.post("", "loginRegularUser", "{\"email\":\"" + me + "\",\"password\":\"" + Flows.PASSWORD + "\"}").contains("Wrong email or password"));
        assertTrue(Flows.post("", "loginRegularUser", "{\"email\":\"" + me + "\",\"password\":\"Newpass456\"}").contains("I000000"));
    }

    @Test
    public void followersAndFollowingLists() {
        String me = Flows.account("Nour");
        String[] my = login(me), a = login(Flows.account("Adel")), b = login(Flows.account("Basma"));
        // One account follows this one and this one follows another, giving one row in each list.
        Flows.post(a[0], "follow", "{\"followee_id\":" + my[1] + "}");
        Flows.post(my[0], "follow", "{\"followee_id\":" + b[1] + "}");
        Flows.signedIn(me, Flows.PASSWORD);
        profileRow(R.id.profile_followers_text);
        assertTrue(Ui.until(() -> Flows.rows(R.id.followers_list) == 1, 10000));
        assertTrue(shown("Adel Tester"));
        Ui.current.onBackPressed();
        // The profile tab ignores taps for two seconds after the last one, so the test waits
        // before the next tap.
        Ui.settle(2000);
        // The profile tab is already shown, so the row is clicked directly.
        Flows.click(R.id.profile_following_text);
        assertTrue(Ui.until(() -> Flows.rows(R.id.following_list) == 1, 10000));
        assertTrue(shown("Basma Tester"));
    }

    @Test
    public void changeLanguageAndCountryFromSettings() {
        String[] my = login(Flows.signedIn("Leila"));
        profileRow(R.id.profile_settings_layout);
        Flows.click(R.id.settings_language_text);
        // Three languages are expected in the list.
        assertTrue(Ui.until(() -> Flows.rows(R.id.languages_list) == 3, 10000));
        // A rotation keeps the list.
        Ui.recreate();
        assertEquals(3, Flows.rows(R.id.languages_list));
        // The test expects row 2 to be the language stored as "fr".
        Flows.clickRow(R.id.languages_list, 2, R.id.language_item_layout);
        // A language change restarts the home activity; the wait needs a new one that is not
        // finishing.
        assertTrue(Ui.until(() -> Ui.current instanceof HomeActivity && !Ui.current.isFinishing(), 20000));
        assertEquals("fr", body(Flows.post(my[0], "getUserProfile", "{}")).get("language_code").getAsString());
        profileRow(R.id.profile_settings_layout);
        Flows.click(R.id.settings_country_text);
        assertTrue(Ui.at(CountriesActivity.class, 10000));
        // The test expects row 1 to be the country stored as "eg".
        Flows.clickRow(R.id.countries_recyclerview, 1, R.id.country_item_layout);
        assertTrue(Ui.at(HomeActivity.class, 20000));
        assertTrue(Flows.post(my[0], "getUserBasicInfo", "{}").contains("\"country_code\":\"eg\""));
    }

    @Test
    public void blockedUsersAndUnblock() {
        String[] other = login(Flows.account("Jad"));
        String[] my = login(Flows.signedIn("Rola"));
        // Blocking by REST gives the blocked-users screen exactly one row.
        Flows.post(my[0], "blockUser", "{\"user_id\":" + other[1] + "}");
        profileRow(R.id.profile_settings_layout);
        Flows.click(R.id.settings_blocked_users_layout);
        assertTrue(Ui.until(() -> Flows.rows(R.id.blocked_users_list) == 1, 10000));
        assertTrue(shown("Jad Tester"));
        // The row's button unblocks the user.
        row(R.id.block_item_layout, "Jad Tester").findViewById(R.id.bt_block_user).performClick();
        assertTrue(Ui.until(() -> Flows.rows(R.id.blocked_users_list) == 0, 10000));
        // The server's list must be empty afterwards.
        assertEquals(0, JsonParser.parseString(Flows.post(my[0], "listBlockedUsers", "{}")).getAsJsonObject().getAsJsonArray("body").size());
    }

    @Test
    public void contactUsStoredByTheStandIn() throws Exception {
        Flows.signedIn("Karam");
        profileRow(R.id.profile_settings_layout);
        Flows.click(R.id.settings_contact_us_text);
        // Sending the empty form first shows the name-required dialog.
        Flows.click(R.id.contact_us_send_text);
        assertTrue(dialogTexts().contains(Ui.current.getString(R.string.name_is_required)));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // A random UUID makes the subject unique, so the log search below cannot match an entry
        // from another test or run.
        String subject = "Refund " + UUID.randomUUID();
        Flows.type(R.id.contact_us_name_text, "Karam Tester");
        Flows.type(R.id.contact_us_mail_text, "karam@evrorel.test");
        Flows.type(R.id.contact_us_subject_text, subject);
        Flows.type(R.id.contact_us_message_text, "Please refund my ad package.");
        Flows.click(R.id.contact_us_send_text);
        assertTrue(Ui.until(() -> top() instanceof SettingsFragment, 10000));
        // The request is checked in the server log file whose path comes from the
        // evrorel.backendLog property, with subject and message in that order.
        assertTrue(Files.readString(Paths.get(System.getProperty("evrorel.backendLog"))).contains("\"subject\":\"" + subject + "\",\"message\":\"Please refund my ad package.\""));
    }

    @Test
    public void staticPages() {
        Flows.signedIn("Wafa");
        profileRow(R.id.profile_settings_layout);
        // Each pair is a settings row and the back button of the page it opens; the last three
        // pages share one back-button id.
        int[][] pages = {{R.id.settings_about_app_text, R.id.about_us_back_image}, {R.id.settings_terms_of_use_text, R.id.terms_of_use_back_image},
                {R.id.settings_privacy_policy_text, R.id.privacy_back_image}, {R.id.settings_payment_text, R.id.privacy_back_image},
                {R.id.settings_wallet_text, R.id.privacy_back_image}};
        // Texts line up with pages by index; the first two are literal, the rest come from string
        // resources.
        String[] texts = {"Evrorel is a marketplace", "By using Evrorel", Ui.current.getString(R.string.privacy_policy_txt),
                Ui.current.getString(R.string.payment_methods_txt), Ui.current.getString(R.string.wallet_txt)};
        for (int i = 0; i < pages.length; i++) {
            Flows.click(pages[i][0]);
            // The text is passed as the message so a failure names the page.
            assertTrue(texts[i], Flows.shows(texts[i], 5000));
            Flows.click(pages[i][1]);
            // Each page must return to Settings before the next row is tapped.
            assertTrue(Ui.until(() -> top() instanceof SettingsFragment, 5000));
        }
    }

    @Test
    public void salesTeamListAndCall() {
        Flows.signedIn("Ahmad");
        profileRow(R.id.profile_sales_layout);
        // Two team members are expected.
        assertTrue(Ui.until(() -> Flows.rows(R.id.sales_team_list) == 2, 10000));
        assertTrue(shown("Sara Haddad"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // An empty text matches any call view that holds at least one text, so the first such view
        // found is tapped.
        row(R.id.sales_team_item_call, "").performClick();
        // The app starts the dial intent from the application context, so it is read from the
        // application's shadow.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number expected for the first member.
        assertEquals("tel:+971500000001", dial.getData().toString());
    }

    @Test
    public void editProfileRefusals() {
        String[] my = login(Flows.signedIn("Tala"));
        profileRow(R.id.profile_edit_btn_layout);
        assertTrue(Ui.until(() -> top() instanceof EditProfileFragment, 10000));
        // Clearing the first name must block the save.
        Flows.type(R.id.edit_profile_first_name_edittext, "");
        Flows.click(R.id.edit_profile_save_text);
        assertTrue(dialogTexts().contains(Ui.current.getString(R.string.first_name_is_required)));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // The server still holds the old first name.
        assertEquals("Tala", body(Flows.post(my[0], "getUserProfile", "{}")).get("first_name").getAsString());

        Flows.type(R.id.edit_profile_phone_edittext, "+971503334455");
        // Waits after typing before the verify button is tapped.
        Ui.settle(1000);
        Flows.click(R.id.edit_profile_phone_verify);
        ((EditText) dialogWith(R.id.input).findViewById(R.id.input)).setText("99999");
        // A wrong code must be refused with the server's message.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Ui.until(() -> dialogTexts().stream().anyMatch(t -> t.contains("Wrong verification code")), 10000));
        // Closes the error dialog before the next step.
        dialogButton(DialogInterface.BUTTON_POSITIVE);

        Ui.settle(1000);
        Flows.click(R.id.edit_profile_change_password);
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.input1)).setText("Newpass456");
        ((EditText) d.findViewById(R.id.input2)).setText("Newpass457");
        // Two different passwords must be refused with the mismatch message.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogTexts().contains(Ui.current.getString(R.string.password_not_match)));
    }

    // ---- helpers ----

    /** Opens a row of the profile tab (its taps are ignored for two seconds after the last one). */
    private static void profileRow(int id) {
        // Going to the profile tab first makes the helper work from any screen.
        Flows.click(R.id.bottomBar_profile_radioButton);
        // Waits out the two seconds during which the tab ignores taps.
        Ui.settle(2000);
        Flows.click(id);
    }

    /** {token, id} of a REST login, as another device of that account would hold. */
    private static String[] login(String email) {
        // Logs in over REST with the shared test password and keeps the token and id from the
        // answer's body object.
        JsonObject b = body(Flows.rest("loginRegularUser", "{\"email\":\"" + email + "\",\"password\":\"" + Flows.PASSWORD + "\"}"));
        return new String[] {b.get("token").getAsString(), b.get("id").getAsString()};
    }

    private static JsonObject body(String answer) {
        // Every answer wraps its payload in a "body" object; a non-JSON or non-object answer
        // throws here.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("body");
    }

    /** An ad of the account {token, id} (Laptops in Dubai); returns its id. */
    /** Another account follows a new account and comments on its ad; the new account then opens its notices. */
    private static String[] followedAndCommented(String name, String otherName, String title) {
        // Creates the account named by name and returns its email, used for the device sign-in
        // below.
        String me = Flows.account(name);
        String[] my = login(me), other = login(Flows.account(otherName));
        // The ad is posted before the follow and the comment, since the comment needs its id.
        int post = myAd(my, title);
        Flows.post(other[0], "follow", "{\"followee_id\":" + my[1] + "}");
        Flows.post(other[0], "submitComment", "{\"post_id\":" + post + ",\"comment\":\"Still for sale?\"}");
        // Signing in after the server actions means the notices screen loads both notices at once.
        Flows.signedIn(me, Flows.PASSWORD);
        Flows.click(R.id.bottomBar_notices_layout);
        return my;
    }

    private static int myAd(String[] acct, String title) {
        // Every ad uses the same category, subcategory, city, price and one image path; only the
        // title changes.
        Flows.post(acct[0], "addPost", "{\"headers\":{\"country_id\":1},\"category_id\":3,\"subcategory_id\":32,\"title\":\"" + title
                + "\",\"description\":\"Good condition\",\"price\":500,\"city_id\":101,\"post_images\":[{\"image\":\"/files/a.jpg\"}]}");
        // Lists the account's ads by its id to find the one just posted.
        String list = Flows.post(acct[0], "listPosts", "{\"user_id\":" + acct[1] + "}");
        // Takes element 0 of the list; each caller here gives the account a single ad, so that is
        // the ad just added.
        return JsonParser.parseString(list).getAsJsonObject().getAsJsonArray("body").get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static boolean shown(String text) {
        // Substring match over every text on screen, so a fragment of a longer line is enough.
        return Ui.screenTexts().stream().anyMatch(t -> t.contains(text));
    }

    /** The screen added last over the activity's content. */
    private static Fragment top() {
        // Returns the fragment placed in the activity's content container, or null when none is
        // there, which tests use to tell that a screen closed.
        return ((FragmentActivity) Ui.current).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The shown view of id rowId that holds a text containing text. */
    private static View row(int rowId, String text) {
        // Collects every shown view with that id from the whole window before picking one.
        List<View> found = new ArrayList<>();
        find(Ui.current.getWindow().getDecorView(), rowId, found);
        // The first match in tree order wins, so a text shared by several rows picks the topmost
        // in the tree.
        for (View v : found) if (Ui.texts(v).stream().anyMatch(t -> t.contains(text))) return v;
        // An AssertionError makes a missing row read as a test failure.
        throw new AssertionError("no row with " + text);
    }

    private static void find(View v, int id, List<View> out) {
        // Hidden views are skipped, so rows of screens underneath do not count.
        if (v.getId() == id && v.isShown()) out.add(v);
        // Depth-first walk through every child of each view group.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, out);
    }

    private static View noticeRow(String text) {
        return row(R.id.notice_layout, text);
    }

    private static androidx.appcompat.widget.SwitchCompat settingSwitch(String text) {
        // The text view's parent holds the switch of the same setting row.
        return (androidx.appcompat.widget.SwitchCompat) ((View) row(R.id.notification_settings_txt, text).getParent())
                .findViewById(R.id.notification_settings_switch);
    }

    /** Taps item pos of the popup menu on screen (its drop-down list in a window of its own). */
    private static void popupItem(int pos) {
        // Gives the popup time to open its window.
        Ui.settle(100);
        ListView list = null;
        // Scans every window root; a later window with a list replaces an earlier one, so the last
        // one found is used.
        for (View root : windows()) {
            List<View> l = new ArrayList<>();
            findList(root, l);
            if (!l.isEmpty()) list = (ListView) l.get(0);
        }
        assertNotNull("popup menu", list);
        View item = list.getChildAt(pos);
        // Passes the adapter's item id, as a real tap would.
        list.performItemClick(item, pos, list.getItemIdAtPosition(pos));
        // Lets the chosen action start before the test goes on.
        Ui.settle(300);
    }

    private static void findList(View v, List<View> out) {
        if (v instanceof ListView && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findList(((ViewGroup) v).getChildAt(i), out);
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            // WindowManagerGlobal keeps the root view of each window in its private mViews list,
            // which reflection reads.
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            // Copies the list so the scan is not affected by windows opening or closing meanwhile.
            return new ArrayList<>((List<View>) f.get(global));
        } catch (Exception e) {
            // Any reflection failure is rethrown as an AssertionError so the test fails with its
            // cause.
            throw new AssertionError(e);
        }
    }

    /**
     * Lays out external storage as a device does (public directories inside it; Robolectric keeps them apart) and drops
     * FileProvider's static roots of an earlier test's directories.
     */
    private static void fileProviderRoots() throws Exception {
        // Makes external storage the parent of the public Pictures directory, so paths the app
        // builds under either one resolve to the same place.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // FileProvider caches its path roots in the static sCache map across tests; clearing it
        // makes them be built again from the storage set just above.
        java.lang.reflect.Field f = FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
    }

    private static Dialog dialog() {
        // ShadowDialog returns the dialog most recently created, which must also be showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("dialog", d != null && d.isShowing());
        return d;
    }

    private static Dialog dialogWith(int viewId) {
        // Waits because the dialog may open only after an asynchronous step, and it must already
        // contain the view asked for.
        assertTrue(Ui.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null, 10000));
        return dialog();
    }

    private static List<String> dialogTexts() {
        // Lists every text in the dialog's window, so message checks need no knowledge of its
        // layout.
        return Ui.texts(dialog().getWindow().getDecorView());
    }

    private static void dialogButton(int which) {
        // Handles both the AppCompat and the framework AlertDialog, since the app shows both
        // kinds; which is a DialogInterface button constant.
        Dialog d = dialog();
        (d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which)).performClick();
        // Gives the click's action time to run before the next step.
        Ui.settle(300);
    }
}
