package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Write-only table: client id string, relay token string, timestamp.
 */
public final class RemoveRequest extends Table {
    public static int createRemoveRequest(FlatBufferBuilder builder, int clientIdOffset, int relayTokenOffset, long timestamp) {
        // Both strings must be built before the table is started. A zero timestamp or zero offset
        // is not written and reads back as the default.
        builder.startTable(3);
        builder.addLong(2, timestamp, 0L);
        builder.addOffset(1, relayTokenOffset, 0);
        builder.addOffset(0, clientIdOffset, 0);
        return builder.endTable();
    }
}
