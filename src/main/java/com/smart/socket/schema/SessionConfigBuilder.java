/*
 * Writes a six-slot SessionConfig table: createSessionConfig opens the table, adds a long session
 * id, a name offset and four ints, then closes it and returns the table's offset. The add methods
 * can also be used between a caller's own startTable(6) and endSessionConfig.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class SessionConfigBuilder extends Table {
  public static int endSessionConfig(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  /**
   * Slots are numbered apart from method order: maxMessageSize is slot 0, version slot 1 and
   * sessionId slot 5.
   */
  public static void addVersion(FlatBufferBuilder builder, int version) { builder.addInt(1, version, 0); }
  public static void addTimeout(FlatBufferBuilder builder, int timeout) { builder.addInt(2, timeout, 0); }
  public static void addRetryCount(FlatBufferBuilder builder, int retryCount) { builder.addInt(3, retryCount, 0); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(4, nameOffset, 0); }
  public static void addSessionId(FlatBufferBuilder builder, long sessionId) { builder.addLong(5, sessionId, 0L); }
  public static void addMaxMessageSize(FlatBufferBuilder builder, int maxSize) { builder.addInt(0, maxSize, 0); }
  public static int createSessionConfig(FlatBufferBuilder builder,
      int maxSize, int version, int timeout, int retryCount, int name, long sessionId) {
    // The name object must be built before this call, because the builder rejects new objects
    // while a table is open.
    builder.startTable(6);
    addSessionId(builder, sessionId);
    addName(builder, name);
    addRetryCount(builder, retryCount);
    addTimeout(builder, timeout);
    addVersion(builder, version);
    addMaxMessageSize(builder, maxSize);
    return endSessionConfig(builder);
  }
}
