/*
 * Writes the eight-slot table that FlatMessageEncoder.buildBarcode sends. Each add helper places
 * an int, a long or an offset in a fixed slot, and createOpenSessionRequest wraps them between
 * startTable and endTable. Strings referenced by offset must already be in the builder, because
 * nothing else may be serialised while the table is open.
 */
package com.smart.socket.schema;

public final class OpenSessionRequest extends com.google.flatbuffers.Table {

    public static void addName(com.google.flatbuffers.FlatBufferBuilder builder, int nameOffset) {
        builder.addOffset(0, nameOffset, 0);
    }

    public static void addHost(com.google.flatbuffers.FlatBufferBuilder builder, int hostOffset) {
        builder.addOffset(1, hostOffset, 0);
    }

    public static void addAuthToken(com.google.flatbuffers.FlatBufferBuilder builder, int authTokenOffset) {
        builder.addOffset(2, authTokenOffset, 0);
    }

    public static void addVersion(com.google.flatbuffers.FlatBufferBuilder builder, int version) {
        // The default here is 1, not 0, so a version equal to 1 is left out of the buffer, unlike
        // the other int slots, where 0 is left out.
        builder.addInt(3, version, 1);
    }

    public static void addPriority(com.google.flatbuffers.FlatBufferBuilder builder, int priority) {
        builder.addInt(4, priority, 0);
    }

    public static void addSessionKey(com.google.flatbuffers.FlatBufferBuilder builder, int sessionKeyOffset) {
        builder.addOffset(5, sessionKeyOffset, 0);
    }
    public static void addFlags(com.google.flatbuffers.FlatBufferBuilder builder, int flags) {
        builder.addInt(6, flags, 0);
    }
    public static void addTimestamp(com.google.flatbuffers.FlatBufferBuilder builder, long timestamp) {
        builder.addLong(7, timestamp, 0);
    }

    public static int endOpenSessionRequest(com.google.flatbuffers.FlatBufferBuilder builder) {
        int o = builder.endTable();
        return o;
    }

    /**
     * Parameter names differ from slot names: instanceId goes to the version slot, messageKind to
     * priority and sessionId to flags.
     */
    public static int createOpenSessionRequest(com.google.flatbuffers.FlatBufferBuilder builder, int nameOffset, int hostOffset, int authTokenOffset, int instanceId, int messageKind, int sessionKeyOffset, int sessionId, long timestamp) {
        builder.startTable(8);
        // Fields are added from slot 7 down to 0, starting with the long. FlatBuffers accepts any
        // order, and the order changes only the byte layout.
        OpenSessionRequest.addTimestamp(builder, timestamp);
        OpenSessionRequest.addFlags(builder, sessionId);
        OpenSessionRequest.addSessionKey(builder, sessionKeyOffset);
        OpenSessionRequest.addPriority(builder, messageKind);
        OpenSessionRequest.addVersion(builder, instanceId);
        OpenSessionRequest.addAuthToken(builder, authTokenOffset);
        OpenSessionRequest.addHost(builder, hostOffset);
        OpenSessionRequest.addName(builder, nameOffset);
        // endTable writes the vtable and returns the table offset that buildBarcode passes to
        // finish.
        return OpenSessionRequest.endOpenSessionRequest(builder);
    }
}
