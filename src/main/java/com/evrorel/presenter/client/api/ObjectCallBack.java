/*
 * Callback that receives a result as an untyped Object, which the implementer must cast.
 */
package com.evrorel.presenter.client.api;

public interface ObjectCallBack {
    void onSuccess(Object object);
}
