/*
 * Reads a Frame table from a ByteBuffer and exposes three int fields, type, checksum and size,
 * each 0 when not present.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Frame extends Table {
  public static Frame getRootAsFrame(ByteBuffer _bb) { return getRootAsFrame(_bb, new Frame()); }
  /**
   * Switches the caller's buffer to little-endian, then finds the root table from the uint32
   * stored at the current position.
   */
  public static Frame getRootAsFrame(ByteBuffer _bb, Frame obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Frame __init(int _i, ByteBuffer _bb) { bind(_i, _bb); return this; }
  public void bind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public int type() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int checksum() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Offset 8 is slot 2, the third field, since slot n sits at 4 + 2n.
   */
  public int size() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
