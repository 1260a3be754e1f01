/*
 * Reads a MessageMeta table from a ByteBuffer: length and timestamp are ints, and sequence and
 * priority are unsigned 16-bit values; each is 0 when absent.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MessageMeta extends Table {
  public static MessageMeta getRootAsMessageMeta(ByteBuffer _bb) { return getRootAsMessageMeta(_bb, new MessageMeta()); }
  public static MessageMeta getRootAsMessageMeta(ByteBuffer _bb, MessageMeta obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public MessageMeta __init(int _i, ByteBuffer _bb) { bind(_i, _bb); return this; }
  public void bind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public int length() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int timestamp() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Masking with 0xFFFF treats the short as unsigned, which gives a range of 0 to 65535; a stored
   * -1 reads as 65535.
   */
  public int sequence() { int o = __offset(8); return o != 0 ? bb.getShort(o + bb_pos) & 0xFFFF : 0; }
  /**
   * Offset 10 is slot 3, read the same unsigned way as sequence.
   */
  public int priority() { int o = __offset(10); return o != 0 ? bb.getShort(o + bb_pos) & 0xFFFF : 0; }
}
