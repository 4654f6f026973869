/*
 * EventBus payload pairing a type string, such as event_edit_user_info, with an optional object;
 * subscribers branch on the type and may receive null.
 */
package com.velmeren.weien.baselibrary.entity;

public class MessageEvent {
    private String message_type;
    private Object message;

    public MessageEvent(String message_type, Object message) {
        this.message_type = message_type;
        this.message = message;
    }

    public String getMessage_type() {
        return message_type;
    }

    public Object getMessage() {
        return message;
    }
}
