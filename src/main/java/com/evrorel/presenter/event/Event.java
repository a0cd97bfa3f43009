/*
 * Carries one notification: its type plus an optional sender, payload, exception, message and
 * context object. Each static factory fills only some fields and leaves the others null, with
 * handled false. eventIsOneOf tests the type against a list of candidates.
 */
package com.evrorel.presenter.event;

import java.util.Arrays;

public class Event {
    public EventType event;
    public Object sender;
    public Object data;
    public Exception exception;
    public String errorMessage;
    public Object contextData;
    public boolean handled = false;


    public static Event Simple(EventType event, Exception exception) {
        Event result = new Event();
        result.event = event;
        result.exception = exception;
        return result;
    }

    public static Event Simple(EventType event, Exception exception, Object data) {
        Event result = new Event();
        result.event = event;
        result.exception = exception;
        result.data = data;
        return result;
    }

    public static Event SimpleWithSender(EventType event, Exception exception, Object data, Object sender) {
        Event result = new Event();
        result.event = event;
        result.exception = exception;
        result.data = data;
        result.sender = sender;
        return result;
    }

    public static Event Simple(EventType event, Exception exception, Object data, Object contextData) {
        Event result = new Event();
        result.event = event;
        result.exception = exception;
        result.data = data;
        result.contextData = contextData;
        return result;
    }

    /**
     * Overload choice matters here: if the third argument's static type is String, or it is a
     * literal null, Java picks this overload over the contextData one, so the value goes into
     * errorMessage, not data.
     */
    public static Event Simple(EventType event, Exception exception, String errorMessage, Object data) {
        Event result = new Event();
        result.event = event;
        result.exception = exception;
        result.errorMessage = errorMessage;
        result.data = data;
        return result;
    }

    /**
     * Matching uses equals, and a call with no arguments returns false.
     */
    public boolean eventIsOneOf(EventType... types) {
        return Arrays.asList(types).contains(event);
    }
}
