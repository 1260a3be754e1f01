/*
 * Builds a FlatBuffers table with key and value offsets in slots 0 and 1 and a long sequence in
 * slot 2; it has no readers, so only the builder side is used.
 */
package com.smart.socket.schema;

@SuppressWarnings("unused")
public final class KeyValueRecord extends com.google.flatbuffers.Table {
	public static int endRecord(com.google.flatbuffers.FlatBufferBuilder Record) {
		int o = Record.endTable();
		return o;
	}

	/**
	 * Both offsets must already exist on this builder, and a zero sequence is left out as the
	 * default.
	 */
	public static int createRecord(com.google.flatbuffers.FlatBufferBuilder Record , int keyOfs , int valueOfs , long sequence) {
		Record.startTable(3);

		addSequence(Record, sequence);
		addValue(Record, valueOfs);
		addKey(Record, keyOfs);
		return endRecord(Record);
	}

	public static void addKey(com.google.flatbuffers.FlatBufferBuilder Record , int keyOfs) {
		Record.addOffset(0, keyOfs, 0);
	}

	public static void addSequence(com.google.flatbuffers.FlatBufferBuilder Record , long sequence) {
		Record.addLong(2, sequence, 0L);
	}

	public static void addValue(com.google.flatbuffers.FlatBufferBuilder Record , int valueOfs) {
		Record.addOffset(1, valueOfs, 0);
	}
}
