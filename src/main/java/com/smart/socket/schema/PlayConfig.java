/*
 * Writes the twelve-slot table that FlatMessageEncoder.buildLabel sends: eight ints in slots 0-7,
 * three string offsets in slots 8-10 and a long time in slot 11. Each add helper writes one slot,
 * and createPlayConfig opens the table, fills every slot and closes it, so the three strings must
 * be built first.
 */
package com.smart.socket.schema;

public final class PlayConfig extends com.google.flatbuffers.Table {

    public static void addCodec(com.google.flatbuffers.FlatBufferBuilder builder, int codec) {
        // Each int slot defaults to 0, so a zero codec, width, bitrate and so on is left out of
        // the buffer and reads back as 0.
        builder.addInt(0, codec, 0);
    }

    public static void addWidth(com.google.flatbuffers.FlatBufferBuilder builder, int width) {
        builder.addInt(1, width, 0);
    }

    public static void addHeight(com.google.flatbuffers.FlatBufferBuilder builder, int height) {
        builder.addInt(2, height, 0);
    }

    public static void addDepth(com.google.flatbuffers.FlatBufferBuilder builder, int depth) {
        builder.addInt(3, depth, 0);
    }

    public static void addFrameRate(com.google.flatbuffers.FlatBufferBuilder builder, int frameRate) {
        builder.addInt(4, frameRate, 0);
    }

    public static void addBitrate(com.google.flatbuffers.FlatBufferBuilder builder, int bitrate) {
        builder.addInt(5, bitrate, 0);
    }

    public static void addProfile(com.google.flatbuffers.FlatBufferBuilder builder, int profile) {
        builder.addInt(6, profile, 0);
    }

    public static void addChannels(com.google.flatbuffers.FlatBufferBuilder builder, int channels) {
        builder.addInt(7, channels, 0);
    }

    /**
     * Only the slot number, 8, decides where this offset is stored; the parameter name plays no
     * part.
     */
    public static void addUrl(com.google.flatbuffers.FlatBufferBuilder builder, int rtmpOffset) {
        builder.addOffset(8, rtmpOffset, 0);
    }

    public static void addTitle(com.google.flatbuffers.FlatBufferBuilder builder, int webrtcOffset) {
        builder.addOffset(9, webrtcOffset, 0);
    }

    public static void addLabel(com.google.flatbuffers.FlatBufferBuilder builder, int openSessionKeyOffset) {
        builder.addOffset(10, openSessionKeyOffset, 0);
    }

    public static void addTimestamp(com.google.flatbuffers.FlatBufferBuilder builder, long timestamp) {
        builder.addLong(11, timestamp, 0);
    }

    public static int endPlayConfig(com.google.flatbuffers.FlatBufferBuilder builder) {
        int o = builder.endTable();
        return o;
    }

    /**
     * The mapping is positional: codec→0, width→1, height→2, alpha→3 (depth), lineStartX1→4
     * (frameRate), lineStartY1→5 (bitrate), lineStartZ1→6 (profile) and lineStartW1→7 (channels).
     * For example, buildLabel's audioChannelCount ends up in the depth slot.
     */
    public static int createPlayConfig(com.google.flatbuffers.FlatBufferBuilder builder, int codec, int width, int height, int alpha, int lineStartX1, int lineStartY1, int lineStartZ1, int lineStartW1, int urlOffset, int titleOffset, int labelOffset, long timestamp) {
        builder.startTable(12);
        // Slots are filled from 11 down to 0, starting with the long; the order changes only the
        // byte layout, not which slot each value lands in.
        PlayConfig.addTimestamp(builder, timestamp);
        PlayConfig.addLabel(builder, labelOffset);
        PlayConfig.addTitle(builder, titleOffset);
        PlayConfig.addUrl(builder, urlOffset);
        PlayConfig.addChannels(builder, lineStartW1);
        PlayConfig.addProfile(builder, lineStartZ1);
        PlayConfig.addBitrate(builder, lineStartY1);
        PlayConfig.addFrameRate(builder, lineStartX1);
        PlayConfig.addDepth(builder, alpha);
        PlayConfig.addHeight(builder, height);
        PlayConfig.addWidth(builder, width);
        PlayConfig.addCodec(builder, codec);
        return PlayConfig.endPlayConfig(builder);
    }
}
