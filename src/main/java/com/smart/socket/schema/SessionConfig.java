/*
 * Reads a SessionConfig table from a ByteBuffer through four int accessors, each returning 0 when
 * its field is absent.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SessionConfig extends Table {
  public static SessionConfig getRootAsSessionConfig(ByteBuffer _bb) { return getRootAsSessionConfig(_bb, new SessionConfig()); }
  public static SessionConfig getRootAsSessionConfig(ByteBuffer _bb, SessionConfig obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public SessionConfig __init(int _i, ByteBuffer _bb) { bind(_i, _bb); return this; }
  public void bind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public int version() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Offset 18 maps to slot (18 - 4) / 2 = 7, offset 20 to slot 8 and offset 22 to slot 9.
   */
  public int timeout() { int o = __offset(18); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int retryCount() { int o = __offset(22); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Offset 20 lies between timeout and retryCount in the vtable even though this accessor is
   * declared last.
   */
  public int maxMessageSize() { int o = __offset(20); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
