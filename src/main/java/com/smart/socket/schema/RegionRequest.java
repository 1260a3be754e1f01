package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Write-only table: session string, device label string, two ints, token string, timestamp.
 */
public final class RegionRequest extends Table {
    /**
     * Fields are added widest first (the long, then four-byte offsets and ints) to cut padding;
     * the slot numbers alone fix where each field is read.
     */
    public static int createRegionRequest(FlatBufferBuilder builder, int sessionOffset, int deviceLabelOffset, int sampleRate, int channelCount, int tokenOffset, long timestamp) {
        // The three string offsets must be built before this call, since the builder refuses to
        // nest a string in an open table. A value equal to its default of 0 is left out.
        builder.startTable(6);
        builder.addLong(5, timestamp, 0L);
        builder.addOffset(4, tokenOffset, 0);
        builder.addInt(3, channelCount, 0);
        builder.addInt(2, sampleRate, 0);
        builder.addOffset(1, deviceLabelOffset, 0);
        builder.addOffset(0, sessionOffset, 0);
        return builder.endTable();
    }
}
