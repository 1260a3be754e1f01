/*
 * Read-only view of five int fields (fps, height, width, quality and bitrate) in slots 0-4. Each
 * getter returns 0 when its field is missing.
 */
package com.smart.socket.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Metrics extends com.google.flatbuffers.Table {
    public static Metrics getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new Metrics()); }
    public static Metrics getRootAs(ByteBuffer _bb, Metrics obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public Metrics wrap(int _i, ByteBuffer _bb) { rebind(_i, _bb); return this; }
    public void rebind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }


    /**
     * Offsets step by 2 because each vtable entry is a 16-bit value, so offset 4 is slot 0 and
     * offset 12 is slot 4.
     */
    public int getFps() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

    public int getHeight() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

    public int getWidth() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

    public int getQuality() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

    public int getBitrate() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
