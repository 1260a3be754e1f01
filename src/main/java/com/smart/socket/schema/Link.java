/*
 * Writes a Link table with offsets to a source object and a target object and a long weight;
 * createLink opens three slots, adds the eight-byte weight first and returns the table's offset.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class Link extends Table {
  public static int createLink(FlatBufferBuilder builder,
      int source,
      int target,
      long weight) {
    // Source and target must be built before this call, because no other object can be created
    // while the table is open.
    builder.startTable(3);
    addWeight(builder, weight);
    addTarget(builder, target);
    addSource(builder, source);
    return endLink(builder);
  }

  public static void addSource(FlatBufferBuilder builder, int source) { builder.addOffset(0, source, 0); }
  public static void addTarget(FlatBufferBuilder builder, int target) { builder.addOffset(1, target, 0); }
  public static void addWeight(FlatBufferBuilder builder, long weight) { builder.addLong(2, weight, 0L); }
  public static int endLink(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
