/*
 * Writes a four-slot Setting table with a byte mode, a boolean enabled, an offset to a label
 * object and a long value, and returns the table's offset.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class Setting extends Table {
  public static int createSetting(FlatBufferBuilder builder,
      byte mode,
      boolean enabled,
      int label,
      long value) {
    // Fields go in from widest to narrowest, long first and byte last, and the label object must
    // already be built.
    builder.startTable(4);
    addValue(builder, value);
    addLabel(builder, label);
    addEnabled(builder, enabled);
    addMode(builder, mode);
    return endSetting(builder);
  }

  /**
   * A mode of 0 equals the default and is not stored.
   */
  public static void addMode(FlatBufferBuilder builder, byte mode) { builder.addByte(0, mode, 0); }
  /**
   * The default is true, so only false is written and a missing field means enabled.
   */
  public static void addEnabled(FlatBufferBuilder builder, boolean enabled) { builder.addBoolean(1, enabled, true); }
  public static void addLabel(FlatBufferBuilder builder, int label) { builder.addOffset(2, label, 0); }
  public static void addValue(FlatBufferBuilder builder, long value) { builder.addLong(3, value, 0L); }
  public static int endSetting(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
