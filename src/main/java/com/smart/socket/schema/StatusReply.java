/*
 * Reads a StatusReply table from a ByteBuffer; only the root lookup and the rebinding are
 * provided, with no field accessors.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StatusReply extends Table {
  public static StatusReply getRootAsStatusReply(ByteBuffer _bb) { return getRootAsStatusReply(_bb, new StatusReply()); }
  /**
   * Sets little-endian order on the caller's buffer and places the table at the current position
   * plus the uint32 stored there.
   */
  public static StatusReply getRootAsStatusReply(ByteBuffer _bb, StatusReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public StatusReply __init(int _i, ByteBuffer _bb) { bind(_i, _bb); return this; }
  public void bind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

}
