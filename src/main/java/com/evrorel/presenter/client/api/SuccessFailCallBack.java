/*
 * Callback with one success and one failure method, each taking an untyped payload.
 */
package com.evrorel.presenter.client.api;

public interface SuccessFailCallBack {
    void onSuccess(Object data);

    void onFail(Object data);
}
