/*
 * Writes two ints as an inline eight-byte struct and returns its offset in the builder.
 */
package com.smart.socket.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Struct;

public final class IntPair extends Struct {
  public static int createIntPair(FlatBufferBuilder builder, int first, int second) {
    builder.prep(4, 8);
    // Second is written first because the builder fills backward, which leaves first at the lower
    // address.
    builder.putInt(second);
    builder.putInt(first);
    return builder.offset();
  }
}
