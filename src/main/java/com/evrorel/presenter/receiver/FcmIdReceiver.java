/*
 * Handles a token-update broadcast by loading the stored current user. If the broadcast's userId
 * matches that user, it passes the new token and the user's stored token to a Presenter built for
 * this broadcast.
 */
package com.evrorel.presenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evrorel.EvrorelApplication;
import com.evrorel.presenter.Presenter;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.UserResponse;
import com.squareup.otto.Bus;

public class FcmIdReceiver extends BroadcastReceiver {
    public static String ACTION_UPDATE_TOKEN = "evrorel.UPDATE_TOKEN";
    public Bus bus;
    public Presenter controller;


    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = EvrorelApplication.get().getSharedPreferences();
        UserResponse currentUser = JsonUtil.deserializeToObject(
                preferences.getString("currentUser", ""), UserResponse.class);
        // If deserializing gives no user, or the user's id is null or 0, handling ends before any
        // Bus or Presenter is created.
        if (currentUser == null || currentUser.getId() == null || currentUser.getId() == 0) {
            return;
        }
        bus = new Bus();
        controller = new Presenter(context, bus,true);
        // A missing extra defaults to 0, which can never match, because a user id of 0 has already
        // returned above.
        int userId = intent.getIntExtra("userId", 0);
        // refresh token for current user
        if (userId == currentUser.getId()) {
            String token = intent.getStringExtra("token");
            controller.refreshToken(token, currentUser.getToken());
        }

    }
}
