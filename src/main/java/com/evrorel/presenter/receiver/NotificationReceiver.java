/*
 * Defines the action name for notification-count broadcasts; onReceive has an empty body, so a
 * delivered broadcast has no effect.
 */
package com.evrorel.presenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {
    public static String GET_NOTIFICATION_COUNT = "evrorel.GET_NOTIFICATION_COUNT";
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
