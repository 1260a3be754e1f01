package com.smart.socket.frame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FrameCodec {
	// Frame layout: big-endian code, big-endian payload length, then the payload bytes.
	public static byte[] encodeFrame(int code , byte[] data) {
		int length = data.length;
		// Adds 8 bytes of header: a 3-byte payload gives an 11-byte frame. A null data throws.
		ByteBuffer buffer = ByteBuffer.allocate(length + 8);
		buffer.order(ByteOrder.BIG_ENDIAN);

		buffer.putInt(code);
		buffer.putInt(length);
		buffer.put(data);
		return buffer.array();
	}
}
