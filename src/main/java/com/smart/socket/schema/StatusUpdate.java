/*
 * Read-only view of a table with an int value in slot 0 and a label string in slot 1.
 */
package com.smart.socket.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StatusUpdate extends com.google.flatbuffers.Table {
    public static StatusUpdate getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new StatusUpdate()); }
    public static StatusUpdate getRootAs(ByteBuffer _bb, StatusUpdate obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public StatusUpdate wrap(int _i, ByteBuffer _bb) { rebind(_i, _bb); return this; }
    public void rebind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }


    public int getValue() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }


    /**
     * __string follows the stored relative offset to a length-prefixed UTF-8 string and decodes
     * it; an absent field gives null.
     */
    public String getLabel() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
}
