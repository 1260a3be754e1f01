/*
 * Writes an Attachment table into a FlatBufferBuilder: createAttachment opens a three-slot table,
 * adds the size, data and name fields, then closes it and returns the table's offset.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class Attachment extends Table {
  public static int createAttachment(FlatBufferBuilder builder,
      int name,
      int data,
      long size) {
    // Name and data are offsets, so their strings or vectors must be built before this call,
    // because the builder refuses to create a new object while a table is open.
    builder.startTable(3);
    addSize(builder, size);
    addData(builder, data);
    addName(builder, name);
    return endAttachment(builder);
  }

  public static void addName(FlatBufferBuilder builder, int name) { builder.addOffset(0, name, 0); }
  public static void addData(FlatBufferBuilder builder, int data) { builder.addOffset(1, data, 0); }
  public static void addSize(FlatBufferBuilder builder, long size) { builder.addLong(2, size, 0L); }
  public static int endAttachment(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
