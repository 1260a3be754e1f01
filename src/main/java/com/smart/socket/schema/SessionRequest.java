/*
 * Writes the three-slot table that FlatMessageEncoder.buildQuery sends: two string offsets in
 * slots 0 and 1 and a long time in slot 2, all inside one startTable/endTable pair.
 */
package com.smart.socket.schema;

public final class SessionRequest extends com.google.flatbuffers.Table {
    public static void addSessionId(com.google.flatbuffers.FlatBufferBuilder builder, int sessionIdOffset) { builder.addOffset(0, sessionIdOffset, 0); }
    public static void addToken(com.google.flatbuffers.FlatBufferBuilder builder, int tokenOffset) { builder.addOffset(1, tokenOffset, 0); }
    public static void addTimestamp(com.google.flatbuffers.FlatBufferBuilder builder, long timestamp) { builder.addLong(2, timestamp, 0); }
    public static int endSessionRequest(com.google.flatbuffers.FlatBufferBuilder builder) {
        int o = builder.endTable();
        return o;
    }

    /**
     * buildQuery passes its caller's timestamp string as tokenOffset, so slot 1 holds that text
     * while slot 2 holds the time read by the encoder.
     */
    public static int createSessionRequest(com.google.flatbuffers.FlatBufferBuilder builder, int sessionIdOffset, int tokenOffset, long timestamp) {
        builder.startTable(3);
        SessionRequest.addTimestamp(builder, timestamp);
        SessionRequest.addToken(builder, tokenOffset);
        SessionRequest.addSessionId(builder, sessionIdOffset);
        return SessionRequest.endSessionRequest(builder);
    }
}
