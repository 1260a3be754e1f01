/*
 * Writes and reads a FlatBuffers table with label and source strings in slots 0 and 1, a target
 * offset in slot 2 and a long timestamp in slot 3. Readers go through getRootAsEvent, and writers
 * create the string offsets on the builder before calling createRecord.
 */
package com.smart.socket.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class EventRecord extends com.google.flatbuffers.Table {
	public EventRecord() {
	}

	public static EventRecord getRootAsEvent(ByteBuffer _bb) {
		return wrapRoot(_bb, new EventRecord());
	}

	public static EventRecord wrapRoot(ByteBuffer _bb , EventRecord target) {
		_bb.order(ByteOrder.LITTLE_ENDIAN);
		// The int at the current position is the root table's offset from that position, so
		// position 0 holding 16 binds the table at byte 16.
		return ((target).wrapAt(_bb.getInt(_bb.position()) + _bb.position() , _bb));
	}

	public String getLabel() {
		int o = __offset(4);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public String getSource() {
		int o = __offset(6);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public static int endRecord(com.google.flatbuffers.FlatBufferBuilder Record) {
		int o = Record.endTable();

		return o;
	}

	/**
	 * The long is added first so the later 4-byte fields need no padding, and any zero offset or
	 * timestamp is left out of the table.
	 */
	public static int createRecord(com.google.flatbuffers.FlatBufferBuilder Record , int labelOfs , int sourceOfs , int targetOfs , long timestamp) {
		Record.startTable(4);

		addTimestamp(Record, timestamp);
		addTarget(Record, targetOfs);
		addSource(Record, sourceOfs);
		addLabel(Record, labelOfs);
		return endRecord(Record);
	}

	public static void addLabel(com.google.flatbuffers.FlatBufferBuilder Record , int labelOfs) {
		Record.addOffset(0, labelOfs, 0);
	}

	public static void addSource(com.google.flatbuffers.FlatBufferBuilder Record , int sourceOfs) {
		Record.addOffset(1, sourceOfs, 0);
	}

	public static void addTarget(com.google.flatbuffers.FlatBufferBuilder Record , int targetOfs) {
		Record.addOffset(2, targetOfs, 0);
	}

	public static void addTimestamp(com.google.flatbuffers.FlatBufferBuilder Record , long timestamp) {
		Record.addLong(3, timestamp, 0L);
	}

	public EventRecord wrapAt(int _i , ByteBuffer _bb) {
		bindAt(_i , _bb);
		return this;
	}

	public void bindAt(int _i , ByteBuffer _bb) {
		__reset(_i, _bb);
	}
}
