package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Write-only table: session id (long), stream id string, timestamp.
 */
public final class SessionStreamRequest extends Table {
    public static int createSessionStreamRequest(FlatBufferBuilder builder, long sessionId, int streamIdOffset, long timestamp) {
        // Both longs are added before the offset, so slot 0 comes after slot 2. The slot index,
        // not the call order, sets each field.
        builder.startTable(3);
        builder.addLong(2, timestamp, 0L);
        builder.addLong(0, sessionId, 0L);
        builder.addOffset(1, streamIdOffset, 0);
        return builder.endTable();
    }
}
