/*
 * Writes a ten-slot Transform table: eight floats for position, rotation and scale, an offset to a
 * label object and a long id. createTransform adds them in reverse slot order, closes the table
 * and returns its offset.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class Transform extends Table {
  public static int createTransform(FlatBufferBuilder builder,
      float x,
      float y,
      float z,
      float rotationX,
      float rotationY,
      float rotationZ,
      float scaleX,
      float scaleY,
      int label,
      long id) {
    // The ten slots are numbered 0 to 9; the long id is added first, then the label offset and the
    // floats, so the eight-byte value is aligned before the narrower fields.
    builder.startTable(10);
    addId(builder, id);
    // The label object must already exist in the builder, because nothing else may be built
    // between startTable and endTransform.
    addLabel(builder, label);
    addScaleY(builder, scaleY);
    addScaleX(builder, scaleX);
    addRotationZ(builder, rotationZ);
    addRotationY(builder, rotationY);
    addRotationX(builder, rotationX);
    addZ(builder, z);
    addY(builder, y);
    addX(builder, x);
    return endTransform(builder);
  }

  /**
   * A coordinate equal to 0.0 is not stored unless the builder forces defaults, and a reader then
   * sees the default.
   */
  public static void addX(FlatBufferBuilder builder, float x) { builder.addFloat(0, x, 0.0); }
  public static void addY(FlatBufferBuilder builder, float y) { builder.addFloat(1, y, 0.0); }
  public static void addZ(FlatBufferBuilder builder, float z) { builder.addFloat(2, z, 0.0); }
  public static void addRotationX(FlatBufferBuilder builder, float rotationX) { builder.addFloat(3, rotationX, 0.0); }
  public static void addRotationY(FlatBufferBuilder builder, float rotationY) { builder.addFloat(4, rotationY, 0.0); }
  public static void addRotationZ(FlatBufferBuilder builder, float rotationZ) { builder.addFloat(5, rotationZ, 0.0); }
  public static void addScaleX(FlatBufferBuilder builder, float scaleX) { builder.addFloat(6, scaleX, 0.0); }
  public static void addScaleY(FlatBufferBuilder builder, float scaleY) { builder.addFloat(7, scaleY, 0.0); }
  /**
   * Slot 8 is an offset, so passing 0 leaves the label out.
   */
  public static void addLabel(FlatBufferBuilder builder, int labelOffset) { builder.addOffset(8, labelOffset, 0); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(9, id, 0L); }
  public static int endTransform(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
