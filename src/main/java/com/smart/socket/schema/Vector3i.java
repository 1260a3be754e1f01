/*
 * Writes three ints x, y and z as a three-slot table rather than an inline struct, so any
 * coordinate equal to 0 is left out of the buffer.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class Vector3i extends Table {
  public static int createVector3i(FlatBufferBuilder builder, int x, int y, int z) {
    // Must not be called while another table is open in the same builder.
    builder.startTable(3);
    addZ(builder, z);
    addY(builder, y);
    addX(builder, x);
    return endVector3i(builder);
  }

  /**
   * Slot numbers match x, y and z in order, though createVector3i adds them in reverse.
   */
  public static void addX(FlatBufferBuilder builder, int x) { builder.addInt(0, x, 0); }
  public static void addY(FlatBufferBuilder builder, int y) { builder.addInt(1, y, 0); }
  public static void addZ(FlatBufferBuilder builder, int z) { builder.addInt(2, z, 0); }
  public static int endVector3i(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
