/*
 * Writes a five-slot Packet table: int flags and size, offsets to payload and extra objects, and a
 * long sequence; createPacket returns the offset of the finished table.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class Packet extends Table {
  public static int createPacket(FlatBufferBuilder builder,
      int flags,
      int payload,
      int size,
      int extra,
      long sequence) {
    // The eight-byte sequence is added first and the four-byte fields after it, which limits
    // padding; payload and extra must be built before this call.
    builder.startTable(5);
    addSequence(builder, sequence);
    addExtra(builder, extra);
    addSize(builder, size);
    addPayload(builder, payload);
    addFlags(builder, flags);
    return endPacket(builder);
  }

  public static void addFlags(FlatBufferBuilder builder, int flags) { builder.addInt(0, flags, 0); }
  /**
   * Passing 0 as the offset omits the field, since 0 is the default.
   */
  public static void addPayload(FlatBufferBuilder builder, int payloadOffset) { builder.addOffset(1, payloadOffset, 0); }
  public static void addSize(FlatBufferBuilder builder, int size) { builder.addInt(2, size, 0); }
  public static void addExtra(FlatBufferBuilder builder, int extraOffset) { builder.addOffset(3, extraOffset, 0); }
  public static void addSequence(FlatBufferBuilder builder, long sequence) { builder.addLong(4, sequence, 0L); }
  public static int endPacket(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
