/*
 * Locates a table with no fields in a received buffer; wrapping it is the only operation it
 * offers.
 */
package com.smart.socket.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Hello extends com.google.flatbuffers.Table {
    public static Hello getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new Hello()); }
    public static Hello getRootAs(ByteBuffer _bb, Hello obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public Hello wrap(int _i, ByteBuffer _bb) { rebind(_i, _bb); return this; }
    /**
     * rebind moves an existing view to another table position without allocating a new object.
     */
    public void rebind(int _i, ByteBuffer _bb) { __reset(_i, _bb); }



}
