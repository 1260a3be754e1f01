/*
 * Builds a FlatBuffers table with a byte flag, name and tagged offsets, and a long timestamp in
 * slots 0 to 3, and offers writer methods only.
 */
package com.smart.socket.schema;

@SuppressWarnings("unused")
public final class TaggedRecord extends com.google.flatbuffers.Table {
	public static int endRecord(com.google.flatbuffers.FlatBufferBuilder Record) {
		int o = Record.endTable();
		return o;
	}

	/**
	 * The long goes in first and the byte last to keep padding small, and zero values are left
	 * out.
	 */
	public static int createRecord(com.google.flatbuffers.FlatBufferBuilder Record , byte flag , int nameOfs , int taggedOfs , long timestamp) {
		Record.startTable(4);

		addTimestamp(Record, timestamp);
		addTagged(Record, taggedOfs);
		addName(Record, nameOfs);
		addFlag(Record, flag);
		return endRecord(Record);
	}

	public static void addFlag(com.google.flatbuffers.FlatBufferBuilder Record , byte flag) {
		Record.addByte(0, flag, 0);
	}

	public static void addTagged(com.google.flatbuffers.FlatBufferBuilder Record , int taggedOfs) {
		Record.addOffset(2, taggedOfs, 0);
	}

	public static void addTimestamp(com.google.flatbuffers.FlatBufferBuilder Record , long timestamp) {
		Record.addLong(3, timestamp, 0L);
	}

	public static void addName(com.google.flatbuffers.FlatBufferBuilder Record , int nameOfs) {
		Record.addOffset(1, nameOfs, 0);
	}

	/**
	 * Reserves room for numElems 8-byte elements at 4-byte alignment, and no table may be open
	 * while the vector is built.
	 */
	public static void startTimestampVector(com.google.flatbuffers.FlatBufferBuilder Record , int numElems) {
		Record.startVector(8, numElems, 4);
	}
}
