/*
 * Reads and writes a Notice table. getRootAsNotice binds an accessor to a buffer to read the id
 * and text fields. createNotice writes an id, a text string offset and a timestamp into three
 * slots. The text string must be created in the builder before createNotice opens the table.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Notice extends Table {
  public static Notice getRootAsNotice(ByteBuffer _bb) { return getRootAsNotice(_bb, new Notice()); }
  public static Notice getRootAsNotice(ByteBuffer _bb, Notice obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Notice __init(int _i, ByteBuffer _bb) { bind(_i, _bb); return this; }
  public void bind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public long id() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Offset 6 is slot 1; __string follows the stored relative offset to a length-prefixed UTF-8
   * string and decodes it, or returns null when the field is absent.
   */
  public String text() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }

  public static int createNotice(FlatBufferBuilder builder,
      long id,
      int text,
      long timestamp) {
    // Both longs are added before the four-byte text offset, which keeps the eight-byte values
    // aligned with less padding.
    builder.startTable(3);
    addTimestamp(builder, timestamp);
    addId(builder, id);
    addText(builder, text);
    return endNotice(builder);
  }

  public static void addId(FlatBufferBuilder builder, long id) { builder.addLong(0, id, 0L); }
  public static void addText(FlatBufferBuilder builder, int textOffset) { builder.addOffset(1, textOffset, 0); }
  /**
   * Timestamp uses slot 2, the last of the three slots opened by startTable(3).
   */
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(2, timestamp, 0L); }
  public static int endNotice(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
