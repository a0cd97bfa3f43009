package com.evrorel.presenter.client.api;

/** Result of a file upload: the server's reply (the stored file name or the JSON list of paths). */
public interface UploadFileCallBack {
    void onSuccess(String response);

    void onFail();
}
