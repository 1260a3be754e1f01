/*
 * Reads a ChannelInfo table from a ByteBuffer: the root lookup places the accessor, and two int
 * fields are read from it, each 0 when absent.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ChannelInfo extends Table {
  public static ChannelInfo getRootAsChannelInfo(ByteBuffer _bb) { return getRootAsChannelInfo(_bb, new ChannelInfo()); }
  public static ChannelInfo getRootAsChannelInfo(ByteBuffer _bb, ChannelInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public ChannelInfo __init(int _i, ByteBuffer _bb) { bind(_i, _bb); return this; }
  public void bind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  /**
   * Vtable offset 4 is slot 0 and offset 6 is slot 1; __offset returns 0 when the field was never
   * written, for instance because it equalled its default.
   */
  public int flags() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int channelId() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
