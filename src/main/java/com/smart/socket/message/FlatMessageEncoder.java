/*
 * Turns typed call arguments into framed binary messages. Each build method writes one FlatBuffers
 * table through a schema helper, finishes the buffer, and hands the bytes to
 * FrameCodec.encodeFrame with a fixed number that differs per method. Every method that uses
 * FlatBuffers creates its own FlatBufferBuilder, so calls share no state and need no order. Most
 * tables also get a millisecond time from timestamp(), read at build time. buildData is the
 * exception: it skips FlatBuffers and frames the caller's payload under the given sessionId.
 */
package com.smart.socket.message;

import android.util.Log;

import com.smart.socket.device.CommandBuilder;
import com.smart.socket.error.ProtocolError;
import com.smart.socket.error.ProtocolException;
import com.smart.socket.frame.FrameCodec;
import com.smart.socket.schema.Attachment;
import com.smart.socket.schema.Color2;
import com.smart.socket.schema.Envelope;
import com.smart.socket.schema.EventRecord;
import com.smart.socket.schema.IntPair;
import com.smart.socket.schema.Link;
import com.smart.socket.schema.MessageMetaBuilder;
import com.smart.socket.schema.OpenSessionRequest;
import com.smart.socket.schema.Packet;
import com.smart.socket.schema.PlayConfig;
import com.smart.socket.schema.RegionRequest;
import com.smart.socket.schema.RemoveRequest;
import com.smart.socket.schema.SessionConfigBuilder;
import com.smart.socket.schema.SessionRequest;
import com.smart.socket.schema.SessionStreamRequest;
import com.smart.socket.schema.Setting;
import com.smart.socket.schema.TaggedRecord;
import com.smart.socket.schema.Transform;
import com.smart.socket.schema.Vector3i;

public class FlatMessageEncoder implements CommandBuilder {

    /**
     * Arguments fill OpenSessionRequest slots by position: tenantId, envId and packageName go to
     * slots 0-2, instanceId to 3, messageKind to 4, sdkVersion to 5, sessionId to 6 and the time
     * to 7.
     */
    @Override
    public byte[] buildBarcode(String tenantId, String envId, String packageName, int instanceId, int messageKind, String sdkVersion, int sessionId) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        // FlatBufferBuilder throws if a string is created while a table is open, so every string
        // is written before the table starts. The sdkVersion string, built inside the argument
        // list, is still in time because Java evaluates arguments before createOpenSessionRequest
        // calls startTable.
        int tenantIdOffset = builder.createString(tenantId);
        int envIdOffset = builder.createString(envId);
        int packageNameOffset = builder.createString(packageName);
        long time = timestamp();
        int offset = OpenSessionRequest.createOpenSessionRequest(builder, tenantIdOffset, envIdOffset, packageNameOffset, instanceId, messageKind, builder.createString(sdkVersion), sessionId, time);

        // finish writes the root offset that the getRootAs readers follow; sizedByteArray then
        // returns only the bytes in use, not the builder's whole backing array.
        builder.finish(offset);

        return FrameCodec.encodeFrame(1000, builder.sizedByteArray());
    }

    @Override
    public byte[] buildCommand(String eventLabel, String inputLabel, String path) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        int eventLabelOffset = builder.createString(eventLabel);
        int inputLabelOffset = builder.createString(inputLabel);
        int pathOffset = builder.createString(path);
        long time = timestamp();

        int offset = EventRecord.createRecord(builder, eventLabelOffset, inputLabelOffset, pathOffset, time);

        builder.finish(offset);

        return FrameCodec.encodeFrame(2007, builder.sizedByteArray());
    }

    /**
     * The caller's timestamp string and the long time read here are stored separately: the string
     * goes to slot 1 of SessionRequest and the long to slot 2.
     */
    @Override
    public byte[] buildQuery(String id, String timestamp) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        int idOffset = builder.createString(id);
        int timestampOffset = builder.createString(timestamp);

        long time = timestamp();

        int offset = SessionRequest.createSessionRequest(builder, idOffset, timestampOffset, time);

        builder.finish(offset);

        return FrameCodec.encodeFrame(1006, builder.sizedByteArray());
    }

    /**
     * The token string is created inside the argument list, which Java evaluates before
     * createRegionRequest runs, so it is written before the table. sampleRate and channelCount go
     * in as plain ints.
     */
    @Override
    public byte[] buildRegion(String session, String deviceLabel, int sampleRate, int channelCount, String token) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        int sessionOffset = builder.createString(session);
        int deviceLabelOffset = builder.createString(deviceLabel);

        int offset = RegionRequest.createRegionRequest(builder, sessionOffset, deviceLabelOffset, sampleRate, channelCount, builder.createString(token), timestamp());

        builder.finish(offset);

        return FrameCodec.encodeFrame(1008, builder.sizedByteArray());
    }

    /**
     * label must be decimal integer text. Any other text, null included, makes parseInt throw
     * NumberFormatException, which is rethrown as PROTOCOL_KEYBOARD_KEY_ERR before any buffer is
     * built.
     */
    @Override
    public byte[] buildOption(String label, boolean enable, String value) throws ProtocolException {

        int configValue;

        try {
            configValue = Integer.parseInt(label);
        } catch (NumberFormatException e) {
            throw new ProtocolException(ProtocolError.PROTOCOL_KEYBOARD_KEY_ERR);
        }

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        // The cast keeps only the low 8 bits, so 300 is stored as 44 and 200 as -56; any value
        // outside -128..127 wraps this way.
        int offset = Setting.createSetting(builder, (byte) configValue, enable, builder.createString(value), timestamp());
        builder.finish(offset);

        return FrameCodec.encodeFrame(3003, builder.sizedByteArray());
    }

    @Override
    public byte[] buildFlags(boolean debug, boolean verbose, String tag) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        int tagOffset = builder.createString(tag);
        long time = timestamp();

        int offset = MessageMetaBuilder.createMessageMeta(builder, debug, verbose, tagOffset, time);
        builder.finish(offset);

        return FrameCodec.encodeFrame(2004, builder.sizedByteArray());
    }

    /**
     * Values land in PlayConfig slots by position. The four audio values fill slots 0-3
     * (PlayConfig's codec, width, height and depth), the four video values fill slots 4-7, and
     * version, env and packageName fill the string slots 8-10.
     */
    @Override
    public byte[] buildLabel(int audioCodec, int audioSampleRate, int audioBitrate, int audioChannelCount, int videoCodec, int videoWidth, int videoHeight, int videoFrameRate, String version, String env, String packageName) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        int versionOffset = builder.createString(version);
        int envOffset = builder.createString(env);
        int packageNameOffset = builder.createString(packageName);
        long time = timestamp();

        int offset = PlayConfig.createPlayConfig(builder, audioCodec, audioSampleRate, audioBitrate, audioChannelCount, videoCodec, videoWidth, videoHeight, videoFrameRate, versionOffset, envOffset, packageNameOffset, time);
        builder.finish(offset);
        return FrameCodec.encodeFrame(1002, builder.sizedByteArray());
    }

    @Override
    public byte[] buildRemove(String clientId, String relayToken) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        int clientIdOffset = builder.createString(clientId);
        int relayTokenOffset = builder.createString(relayToken);
        long time = timestamp();

        int offset = RemoveRequest.createRemoveRequest(builder, clientIdOffset, relayTokenOffset, time);
        builder.finish(offset);
        return FrameCodec.encodeFrame(1004, builder.sizedByteArray());
    }

    @Override
    public byte[] buildNumber(long sessionId, String streamId) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        int streamIdOffset = builder.createString(streamId);

        int offset = SessionStreamRequest.createSessionStreamRequest(builder, sessionId, streamIdOffset, timestamp());
        builder.finish(offset);
        return FrameCodec.encodeFrame(2009, builder.sizedByteArray());
    }

    @Override
    public byte[] buildParam(String paramName, String paramValue) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();
        int nameOffset = builder.createString(paramName);
        int valueOffset = builder.createString(paramValue);

        int offset = Attachment.createAttachment(builder, nameOffset, valueOffset, timestamp());
        builder.finish(offset);
        return FrameCodec.encodeFrame(3002, builder.sizedByteArray());
    }

    @Override
    public byte[] buildPenParam(int metricA, float metricB, float metricC, float metricD, String metricE) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        int offset = Color2.createColor(builder, metricA, metricB, metricC, metricD);
        builder.finish(offset);

        return FrameCodec.encodeFrame(3008, builder.sizedByteArray());
    }

    /**
     * Vector3i receives only the three ints and no timestamp argument, as do Color2 in
     * buildPenParam and Envelope in buildBitmap.
     */
    @Override
    public byte[] buildPosition(int metricR, int metricS, int metricT) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        int offset = Vector3i.createVector3i(builder, metricR, metricS, metricT);
        builder.finish(offset);

        return FrameCodec.encodeFrame(3010, builder.sizedByteArray());
    }

    @Override
    public byte[] buildStatus(String streamId, String signal) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        int streamIdOffset = builder.createString(streamId);
        int signalOffset = builder.createString(signal);

        int offset = Link.createLink(builder, streamIdOffset, signalOffset, timestamp());
        builder.finish(offset);

        return FrameCodec.encodeFrame(3000, builder.sizedByteArray());
    }

    /**
     * There is no FlatBuffers step here: payload is framed exactly as given, and sessionId takes
     * the place of the fixed number the other builders pass to encodeFrame.
     */
    @Override
    public byte[] buildData(int sessionId, byte[] payload) {

        return FrameCodec.encodeFrame(sessionId, payload);
    }

    @Override
    public byte[] buildBox(int maxBitrate, int fps, int videoWidth, int videoHeight, String deviceId) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        int deviceIdOffset = builder.createString(deviceId);
        int offset = SessionConfigBuilder.createSessionConfig(builder, maxBitrate, fps, videoWidth, videoHeight, deviceIdOffset, timestamp());

        builder.finish(offset);

        return FrameCodec.encodeFrame(2002, builder.sizedByteArray());
    }

    @Override
    public byte[] buildText(int flags, String token, int signal, String channel) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        // A null or empty token is passed as offset 0, and no string is written for it. The null
        // test comes first, so equals is never called on null. The channel string is always
        // created.
        int offset = Packet.createPacket(builder, flags, (token == null || token.equals("")) ? 0 : builder.createString(token), signal, builder.createString(channel), timestamp());

        builder.finish(offset);

        return FrameCodec.encodeFrame(2010, builder.sizedByteArray());
    }

    @Override
    public byte[] buildBitmap(int format, int height, int width, byte[] bitmap) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        // createByteVector copies bitmap into the builder, so changing the array afterwards does
        // not alter the message.
        int bitmapOffset = builder.createByteVector(bitmap);

        int offset = Envelope.createEnvelope(builder, format, height, width, bitmapOffset);

        builder.finish(offset);

        return FrameCodec.encodeFrame(3012, builder.sizedByteArray());
    }

    /**
     * logLevel serves as the point count: it bounds the loop and sets the vector length, so it
     * must not exceed the length of gestureTypes or xCoordinates.
     */
    @Override
    public byte[] buildPolyline(int showDebugInfo, int logLevel, int[] gestureTypes, int[] xCoordinates, String yCoordinates) {

        // Reads element 0 of both arrays unconditionally, so each array must hold at least one
        // element even when logLevel is 0.
        Log.d("WriteJLangObj", "Write Touch params:session=" + yCoordinates + ",type=" + showDebugInfo + ",count=" + logLevel + ",x-0=" + gestureTypes[0] + ",y-0=" + xCoordinates[0]);

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        for (int i = 0; i < logLevel; i++) {
            IntPair.createIntPair(builder, gestureTypes[i], xCoordinates[i]);
        }
        TaggedRecord.startTimestampVector(builder, logLevel);
        int pointsVector = builder.endVector();
        long time = timestamp();
        // The byte cast keeps the low 8 bits of showDebugInfo, so 257 becomes 1. The yCoordinates
        // string is created in the argument list, before createRecord runs.
        int offset = TaggedRecord.createRecord(builder, (byte) showDebugInfo, pointsVector, builder.createString(yCoordinates), time);

        builder.finish(offset);

        return FrameCodec.encodeFrame(3007, builder.sizedByteArray());
    }

    @Override
    public byte[] buildQuad(float eul_y, float eul_p, float eul_r, float qua_x, float qua_y, float qua_z, float acc_x, float acc_y, String timeStamp) {

        com.google.flatbuffers.FlatBufferBuilder builder = new com.google.flatbuffers.FlatBufferBuilder();

        int timeStampOffset = builder.createString(timeStamp);

        long time = timestamp();
        // The timeStamp string is stored as given, separate from the long millisecond time read
        // just above.
        int offset = Transform.createTransform(builder, eul_y, eul_p, eul_r, qua_x, qua_y, qua_z, acc_x, acc_y, timeStampOffset, time);

        builder.finish(offset);

        return FrameCodec.encodeFrame(3009, builder.sizedByteArray());
    }

    /**
     * Returns a boxed Long that auto-unboxes wherever a long parameter is expected, so each
     * message carries milliseconds since the Unix epoch as of build time.
     */
    private Long timestamp() {

        return System.currentTimeMillis();
    }
}
