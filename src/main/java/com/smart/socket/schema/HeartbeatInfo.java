/*
 * Reads a HeartbeatInfo table from a ByteBuffer and exposes a single int interval field.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class HeartbeatInfo extends Table {
  public static HeartbeatInfo getRootAsHeartbeatInfo(ByteBuffer _bb) { return getRootAsHeartbeatInfo(_bb, new HeartbeatInfo()); }
  public static HeartbeatInfo getRootAsHeartbeatInfo(ByteBuffer _bb, HeartbeatInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public HeartbeatInfo __init(int _i, ByteBuffer _bb) { bind(_i, _bb); return this; }
  public void bind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  /**
   * Reads slot 0 and returns 0 both when the stored value is 0 and when the field is absent, so
   * the two cases cannot be told apart.
   */
  public int interval() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
