/*
 * Read-only view of a reply table holding a code, a message and a session id. Each getter looks up
 * its slot and falls back to 0 or null when the field is absent.
 */
package com.smart.socket.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ConnectResponse extends com.google.flatbuffers.Table {
    public static ConnectResponse getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new ConnectResponse()); }
    public static ConnectResponse getRootAs(ByteBuffer _bb, ConnectResponse obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public ConnectResponse wrap(int _i, ByteBuffer _bb) { rebind(_i, _bb); return this; }
    public void rebind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

    /**
     * Vtable offsets map to slots as 4 + 2 × slot, so 8 is slot 2, coming after code at 4 (slot 0)
     * and message at 6 (slot 1).
     */
    public String getSessionId() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
    public int getCode() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
    public String getMessage() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
}
