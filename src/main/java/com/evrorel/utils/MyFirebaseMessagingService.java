/*
 * Handles Firebase Cloud Messaging data messages and token refreshes. onMessageReceived takes the
 * code, title and text from the data map and passes them to sendNotification. That method opens
 * the splash screen or the home screen depending on whether a stored user with a nonzero id
 * exists, updates the unread counter, shows a single notification and sends two broadcasts.
 * onNewToken forwards a new token only when such a user is stored. The unread count lives in
 * shared preferences under SHP_NOTIFICATIONS_COUNT, which incrementCounter reads and rewrites on
 * every message.
 */
package com.evrorel.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.receiver.FcmIdReceiver;
import com.evrorel.presenter.receiver.NotificationReceiver;
import com.evrorel.view.activities.HomeActivity;
import com.evrorel.view.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";


    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        EvrorelApplication.writeToLogFile("MessageNotification");

        // Only the data map is read, so a message carrying its content solely in a notification
        // block yields null code, title and body here.
        String notificationCode = remoteMessage.getData().get("notification_code");

        String title = remoteMessage.getData().get("title");
        String bodyMessage = remoteMessage.getData().get("body");

        // Chat notifications carry their text in "message" instead of "body"
        if (notificationCode != null && notificationCode.equalsIgnoreCase("CHAT001")) {
            bodyMessage = remoteMessage.getData().get("message");
        }


        sendNotification(notificationCode, bodyMessage, title, remoteMessage.getData());
    }

    @Override
    public void onNewToken(String token) {
        sendRegistrationToServer(token);

    }

    private void handleNow() {
    }

    /**
     * Broadcasts the new FCM token for the logged-in user so it can be updated.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        UserResponse currentUser = JsonUtil.deserializeToObject(EvrorelApplication.get().getSharedPreferences()
                .getString(Constants.SHP_CURRENT_USER, ""), UserResponse.class);

        // A null user, or one whose id is null or 0, counts as logged out and nothing is sent, so
        // a token issued before login is not forwarded from here.
        if (currentUser != null && currentUser.getId() != null && currentUser.getId() != 0) {
            // setPackage restricts the broadcast to this app's receivers; they get the userId and
            // token extras.
            Intent sendActionServiceIntent = new Intent(FcmIdReceiver.ACTION_UPDATE_TOKEN).setPackage(getPackageName());
            Bundle arguments = new Bundle();
            arguments.putInt("userId", currentUser.getId());
            arguments.putString("token", token);
            sendActionServiceIntent.putExtras(arguments);
            this.sendBroadcast(sendActionServiceIntent);
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String notificationCode, String messageBody, String title, Map<String, String> data) {

        Intent intent;

        UserResponse currentUser = JsonUtil.deserializeToObject(EvrorelApplication.get().getSharedPreferences()
                .getString(Constants.SHP_CURRENT_USER, ""), UserResponse.class);


        // This is the same logged-out test as in sendRegistrationToServer; logged-out users are
        // sent to the splash screen with no extras.
        if (currentUser == null || currentUser.getId() == null || currentUser.getId() == 0) {
            intent = new Intent(this, SplashActivity.class);
        } else {
            intent = new Intent(this, HomeActivity.class);
            // A chat notification opens the home screen with notificationData 1 and the friend's
            // details copied from the payload, which may be null if a key is missing. Any other
            // code passes 0.
            if ("CHAT001".equalsIgnoreCase(notificationCode)) {
                intent.putExtra("notificationData", 1);
                intent.putExtra("friend_user_id", data.get("friend_user_id"));
                intent.putExtra("is_online", data.get("is_online"));
                intent.putExtra("name", data.get("name"));
                intent.putExtra("image", data.get("image"));
                intent.putExtra("phone", data.get("phone"));
                intent.putExtra("shop_id", data.get("shop_id"));
            } else {

                intent.putExtra("notificationData", 0);
            }

        }


        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Every notification uses request code 0. FLAG_UPDATE_CURRENT puts this message's extras
        // into a PendingIntent still pending from an earlier one; with FLAG_ONE_SHOT it can be sent
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // A chat message passes 1, which leaves the stored count unchanged but still reapplies it
        // to the badge; any other code adds one. For example, with 3 stored, a promotion makes it
        // 4, while a chat message keeps it at 3.
        int count = incrementCounter(("CHAT001".equalsIgnoreCase(notificationCode) ? 1 : 0));

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_status)
                        .setContentTitle((title != null && title.length() > 0) ? title : null)
                        .setContentText(messageBody)
                        .setSound(defaultSoundUri)
                        .setNumber(count)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "App Notification",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            // The channel is created again on every message; creating it with an existing id does
            // not add a second channel.
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = notificationBuilder.build();
        ShortcutBadger.applyNotification(getApplicationContext(), notification, count);

        // Because the id is fixed at 0, each new notification replaces the one before instead of
        // stacking, and setNumber shows the running total.
        notificationManager.notify(0 /* ID of notification */, notification);


        // Both broadcasts are implicit and set no package: this one goes through the application
        // context, and the "evrorel.NOTIFY" one below carries the default category.
        getApplicationContext().sendBroadcast(new Intent(NotificationReceiver.GET_NOTIFICATION_COUNT));

        //Broadcast


        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction("evrorel.NOTIFY");
        intentBroadcast.addCategory(Intent.CATEGORY_DEFAULT);
        this.sendBroadcast(intentBroadcast);


    }

    /**
     * commit() writes synchronously, so the new count is saved before the badge is set and before
     * the caller puts it on the notification.
     */
    private int incrementCounter(int chatFlag) {
        int count = EvrorelApplication.get().getSharedPreferences().getInt(Constants.SHP_NOTIFICATIONS_COUNT, 0);

        if (chatFlag == 0) {
            count += 1;
        }

        ShortcutBadger.applyCount(getApplicationContext(), count);
        EvrorelApplication.get().getSharedPreferences().edit()
                .putInt(Constants.SHP_NOTIFICATIONS_COUNT, count).commit();
        Utils.setBadge(getApplicationContext(), count);


        return count;
    }
}
