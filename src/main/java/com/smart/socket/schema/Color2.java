/*
 * Writes a four-slot table holding an int kind and three floats named alpha, blue and green;
 * createColor adds them in reverse slot order and returns the finished table's offset.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class Color2 extends Table {
  public static int createColor(FlatBufferBuilder builder,
      int kind,
      float alpha,
      float blue,
      float green) {
    // No nested object is open here, and no object may be started until endColor has closed this
    // table.
    builder.startTable(4);
    addGreen(builder, green);
    addBlue(builder, blue);
    addAlpha(builder, alpha);
    addKind(builder, kind);
    return endColor(builder);
  }

  /**
   * A value equal to the default passed here is not stored unless the builder forces defaults, so
   * a reader sees the default in its place.
   */
  public static void addKind(FlatBufferBuilder builder, int kind) { builder.addInt(0, kind, 0); }
  public static void addAlpha(FlatBufferBuilder builder, float alpha) { builder.addFloat(1, alpha, 0.0); }
  public static void addBlue(FlatBufferBuilder builder, float blue) { builder.addFloat(2, blue, 0.0); }
  public static void addGreen(FlatBufferBuilder builder, float green) { builder.addFloat(3, green, 0.0); }
  public static int endColor(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
