/*
 * Callback with a single no-argument method that signals success.
 */
package com.evrorel.presenter.client.api;

public interface VolleyCallBack {
    void onSuccess();
}
