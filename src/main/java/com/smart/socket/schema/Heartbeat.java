/*
 * Locates a table with no fields in a received buffer; there is nothing to read from it once
 * wrapped.
 */
package com.smart.socket.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Heartbeat extends com.google.flatbuffers.Table {
    public static Heartbeat getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new Heartbeat()); }
    /**
     * Passing a reused Heartbeat as obj avoids allocating a new view per message, since wrap
     * returns that same object.
     */
    public static Heartbeat getRootAs(ByteBuffer _bb, Heartbeat obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public Heartbeat wrap(int _i, ByteBuffer _bb) { rebind(_i, _bb); return this; }
    public void rebind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }



}
