/*
 * Reads a FlatBuffers status table with an int code in slot 0, a detail string in slot 1 and a
 * message string in slot 2. Reading starts at getRootAsStatus, which switches the buffer to
 * little-endian and binds the root table.
 */
package com.smart.socket.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StatusRecord extends com.google.flatbuffers.Table {
	public StatusRecord() {
	}

	public static StatusRecord getRootAsStatus(ByteBuffer _bb) {
		return wrapRoot(_bb, new StatusRecord());
	}

	public static StatusRecord wrapRoot(ByteBuffer _bb , StatusRecord target) {
		_bb.order(ByteOrder.LITTLE_ENDIAN);
		return ((target).wrapAt(_bb.getInt(_bb.position()) + _bb.position() , _bb));
	}

	public int getCode() {
		int o = __offset(4);
		// An absent code reads as 0, the same as a stored zero.
		return o != 0 ? bb.getInt(o + bb_pos) : 0;
	}

	public String getMessage() {
		int o = __offset(8);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public String getDetail() {
		int o = __offset(6);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public StatusRecord wrapAt(int _i , ByteBuffer _bb) {
		bindAt(_i , _bb);
		return this;
	}

	public void bindAt(int _i , ByteBuffer _bb) {
		__reset(_i, _bb);
	}
}
