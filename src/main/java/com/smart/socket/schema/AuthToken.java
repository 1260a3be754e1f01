/*
 * Read-only FlatBuffers view over a received table whose slot 0 holds a token string. getRootAs
 * finds the table, wrap and rebind point the view at it, and getToken reads the field.
 */
package com.smart.socket.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class AuthToken extends com.google.flatbuffers.Table {
    public static AuthToken getRootAs(ByteBuffer _bb) {
        return getRootAs(_bb, new AuthToken());
    }

    public static AuthToken getRootAs(ByteBuffer _bb, AuthToken obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // The first 32-bit word at position is the root table's offset relative to position; for
        // example, position 16 holding 12 puts the table at 28.
        return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public AuthToken wrap(int _i, ByteBuffer _bb) {
        rebind(_i, _bb);
        return this;
    }

    public void rebind(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }


    public String getToken() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
