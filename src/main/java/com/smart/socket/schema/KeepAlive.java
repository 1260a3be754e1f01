/*
 * Read-only view of a table whose only field, in slot 0, is an int interval.
 */
package com.smart.socket.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class KeepAlive extends com.google.flatbuffers.Table {
    public static KeepAlive getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new KeepAlive()); }
    public static KeepAlive getRootAs(ByteBuffer _bb, KeepAlive obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public KeepAlive wrap(int _i, ByteBuffer _bb) { rebind(_i, _bb); return this; }
    public void rebind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }


    /**
     * Returns 0 both when the sender wrote 0 and when the field is absent, because a builder may
     * omit values equal to the default.
     */
    public int getInterval() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
