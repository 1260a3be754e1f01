/*
 * Locates a table with no fields in a received buffer, so once wrapped it exposes no data beyond
 * its position.
 */
package com.smart.socket.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Goodbye extends com.google.flatbuffers.Table {
    public static Goodbye getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new Goodbye()); }
    /**
     * Switches the caller's buffer to little-endian as a side effect, then adds the stored root
     * offset to the current position.
     */
    public static Goodbye getRootAs(ByteBuffer _bb, Goodbye obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public Goodbye wrap(int _i, ByteBuffer _bb) { rebind(_i, _bb); return this; }
    public void rebind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
}
