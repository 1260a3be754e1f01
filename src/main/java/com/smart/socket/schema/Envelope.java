/*
 * Writes an Envelope table with three int fields (version, kind and priority) and an offset to a
 * body object; createEnvelope returns the offset of the finished table.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class Envelope extends Table {
  public static int createEnvelope(FlatBufferBuilder builder,
      int version,
      int kind,
      int priority,
      int body) {
    // The body object must be finished before startTable, because the builder cannot create
    // another object while this table is open.
    builder.startTable(4);
    addBody(builder, body);
    addPriority(builder, priority);
    addKind(builder, kind);
    addVersion(builder, version);
    return endEnvelope(builder);
  }

  public static void addVersion(FlatBufferBuilder builder, int version) { builder.addInt(0, version, 0); }
  public static void addKind(FlatBufferBuilder builder, int kind) { builder.addInt(1, kind, 0); }
  public static void addPriority(FlatBufferBuilder builder, int priority) { builder.addInt(2, priority, 0); }
  /**
   * An offset of 0 matches the default, so passing 0 leaves the body field out.
   */
  public static void addBody(FlatBufferBuilder builder, int bodyOffset) { builder.addOffset(3, bodyOffset, 0); }
  public static int endEnvelope(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
