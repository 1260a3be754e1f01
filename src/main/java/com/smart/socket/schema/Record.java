/*
 * Reads and writes a Record table. The reader binds to a buffer and returns title and label
 * strings and int flags and count from slots 0 to 3, giving null or 0 for absent fields.
 * createRecord writes six slots: those four, an offset named name in slot 4 and a long total in
 * slot 5. Strings and other child objects referenced by offset must be finished before
 * createRecord starts the table.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Record extends Table {
  public static Record getRootAsRecord(ByteBuffer _bb) { return getRootAsRecord(_bb, new Record()); }
  public static Record getRootAsRecord(ByteBuffer _bb, Record obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Record __init(int _i, ByteBuffer _bb) { bind(_i, _bb); return this; }
  public void bind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  /**
   * Each vtable entry is two bytes and follows a four-byte header, so slot n sits at 4 + 2n:
   * offset 4 is slot 0 and offset 6 is slot 1.
   */
  public String title() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String label() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public int flags() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Offset 10 is slot 3, the same slot that addCount writes.
   */
  public int count() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static int createRecord(FlatBufferBuilder builder,
      int title,
      int label,
      int flags,
      int count,
      int name,
      long total) {
    // The count of six must cover the highest slot used, which is 5 for total.
    builder.startTable(6);
    addTotal(builder, total);
    addName(builder, name);
    addCount(builder, count);
    addFlags(builder, flags);
    addLabel(builder, label);
    addTitle(builder, title);
    return endRecord(builder);
  }

  public static void addTitle(FlatBufferBuilder builder, int titleOffset) { builder.addOffset(0, titleOffset, 0); }
  public static void addLabel(FlatBufferBuilder builder, int labelOffset) { builder.addOffset(1, labelOffset, 0); }
  public static void addFlags(FlatBufferBuilder builder, int flags) { builder.addInt(2, flags, 0); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addInt(3, count, 0); }
  /**
   * Slot 4 holds an offset, so 0 leaves it out and any other value must point to an object already
   * in the builder.
   */
  public static void addName(FlatBufferBuilder builder, int name) { builder.addOffset(4, name, 0); }
  public static void addTotal(FlatBufferBuilder builder, long total) { builder.addLong(5, total, 0L); }
  public static int endRecord(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
