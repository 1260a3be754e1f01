package com.smart.oem.client.bean;

/**
 * An EventBus event: type says what happened, t carries the payload. Events whose payload is text
 * (a url, a phone number...) read it through getMessage().
 */
public class EventMessage<T> {
    private int type;
    /**
     * getT() returns T unchecked. If an event's payload is read as the wrong type, it fails with
     * ClassCastException where it is assigned.
     */
    private T t;

    public EventMessage(int type, T t) {
        this.type = type;
        this.t = t;
    }

    public int getType() {
        return type;
    }

    public T getT() {
        return t;
    }

    /**
     * The payload as text, or null when there is none.
     */
    public String getMessage() {
        // This uses the payload's toString, so a non-text payload gives its text form. For
        // example, an Integer 5 gives "5".
        return t == null ? null : t.toString();
    }

    @Override
    public String toString() {
        return "EventMessage{" +
                "type=" + type +
                ", t=" + t +
                '}';
    }
}
