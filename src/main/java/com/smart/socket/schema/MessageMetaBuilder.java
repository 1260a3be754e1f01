/*
 * Writes a four-slot MessageMeta table with two booleans, an offset to a payload object and a long
 * timestamp; createMessageMeta opens the table, adds the fields from widest to narrowest and
 * returns the closed table's offset.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class MessageMetaBuilder extends Table {
  public static int endMessageMeta(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(3, timestamp, 0L); }
  public static int createMessageMeta(FlatBufferBuilder builder,
      boolean ack, boolean reliable, int payload, long timestamp) {
    builder.startTable(4);
    addTimestamp(builder, timestamp);
    // The payload object must already be built, because no object can be started while this table
    // is open.
    addPayload(builder, payload);
    addReliable(builder, reliable);
    addAck(builder, ack);
    return endMessageMeta(builder);
  }

  /**
   * The default here is true, so passing true stores nothing and only false takes space; a reader
   * must take an absent field as true.
   */
  public static void addAck(FlatBufferBuilder builder, boolean ack) { builder.addBoolean(0, ack, true); }
  public static void addPayload(FlatBufferBuilder builder, int payload) { builder.addOffset(2, payload, 0); }
  public static void addReliable(FlatBufferBuilder builder, boolean reliable) { builder.addBoolean(1, reliable, true); }
}
