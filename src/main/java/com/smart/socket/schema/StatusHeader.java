/*
 * Reads a StatusHeader table from a ByteBuffer; only the root lookup and the rebinding are
 * provided, with no field accessors.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StatusHeader extends Table {
  public static StatusHeader getRootAsStatusHeader(ByteBuffer _bb) { return getRootAsStatusHeader(_bb, new StatusHeader()); }
  /**
   * Sets little-endian order on the caller's buffer and places the table at the current position
   * plus the uint32 stored there.
   */
  public static StatusHeader getRootAsStatusHeader(ByteBuffer _bb, StatusHeader obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public StatusHeader __init(int _i, ByteBuffer _bb) { bind(_i, _bb); return this; }
  public void bind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

}
