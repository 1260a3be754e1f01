/*
 * Reads a FrameHeader table from a ByteBuffer; only the root lookup and the rebinding are
 * provided, with no field accessors.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FrameHeader extends Table {
  public static FrameHeader getRootAsFrameHeader(ByteBuffer _bb) { return getRootAsFrameHeader(_bb, new FrameHeader()); }
  /**
   * Changes the buffer's byte order to little-endian and offsets the table from the buffer's
   * current position, not from zero.
   */
  public static FrameHeader getRootAsFrameHeader(ByteBuffer _bb, FrameHeader obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public FrameHeader __init(int _i, ByteBuffer _bb) { bind(_i, _bb); return this; }
  public void bind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

}
