package com.evrorel.presenter.client;

/**
 * A failed REST call: the HTTP status (or 400/500 for a request that could not be built or a reply
 * that could not be read) and a message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
