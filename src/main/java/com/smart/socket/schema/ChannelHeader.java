/*
 * Reads a ChannelHeader table from a ByteBuffer; it has no field accessors, only the root lookup
 * and the rebinding that place the accessor on a table.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ChannelHeader extends Table {
  public static ChannelHeader getRootAsChannelHeader(ByteBuffer _bb) { return getRootAsChannelHeader(_bb, new ChannelHeader()); }
  /**
   * Sets the buffer to little-endian, then adds the uint32 at its position to that position:
   * position 4 holding 16 puts the table at 20.
   */
  public static ChannelHeader getRootAsChannelHeader(ByteBuffer _bb, ChannelHeader obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public ChannelHeader __init(int _i, ByteBuffer _bb) { bind(_i, _bb); return this; }
  public void bind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

}
