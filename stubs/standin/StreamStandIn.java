/*
 * Stand-in for the cloud-phone stream server (the host the streaming SDK's WebSocket reaches after
 * phone-connect), which commands real cloud phones and can't be had here. A WebSocket server on
 * Java-WebSocket, on this machine's loopback, speaking the SDK's framing: binary messages of
 * [int type][int length][payload], big-endian, the payload a FlatBuffers table (WebSocketDriver,
 * FlatMessageEncoder). It draws nothing: the video it sends is H.264 access units of its own making
 * (SPS, PPS and an IDR slice of flat grey macroblocks) at the phone's screen size.
 *
 * A client opens a session (1000) with a token the backend stand-in got from admit(); an unknown
 * token is refused with 1099 and the socket closed. The play request (1002) is answered with the
 * session config (1003, no audio), the stream metrics (4000) and video (4009, again every second);
 * heartbeats (2009) get the delay back. What the client sends (keys, touches, text, clipboard,
 * transparent messages, sensors, GPS, stream profile changes) is kept decoded, one line each, for
 * received(). A test's own calls act as the cloud phone: copyOnPhone and rotate, and as the
 * network: dropClients.
 */
package standin;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StreamStandIn {

    private final Map<String, Admission> admissions = new HashMap<>();
    private final Map<WebSocket, Session> sessions = new HashMap<>();
    private final List<String> received = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final CountDownLatch started = new CountDownLatch(1);
    private ScheduledExecutorService video;
    private Server server;

    static class Admission {
        String instanceNo;
        int width;
        int height;
    }

    static class Session {
        String instanceNo;
        int width;
        int height;
        int fps = 30;
        int rotation;
        boolean playing;
    }

    public synchronized void start() {
        if (server != null) {
            return;
        }
        server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        server.setReuseAddr(true);
        server.start();
        video = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stream-standin-video");
            t.setDaemon(true);
            return t;
        });
        video.scheduleAtFixedRate(this::sendVideoToAll, 1, 1, TimeUnit.SECONDS);
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized void stop() {
        if (server != null) {
            video.shutdownNow();
            try {
                server.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            server = null;
        }
    }

    public int port() {
        return server.getPort();
    }

    /** A token for clients of this instance (reconnects reuse it), whose screen is width x height. */
    public synchronized String admit(String instanceNo, int width, int height) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x & 0xff));
        }
        Admission a = new Admission();
        a.instanceNo = instanceNo;
        a.width = width;
        a.height = height;
        admissions.put(token.toString(), a);
        return token.toString();
    }

    /** What reached it, decoded, one line a message, oldest first ("key 158 down", "copy abc"...). */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** The cloud phone copied text: its clipboard goes to the clients (2007). */
    public synchronized void copyOnPhone(String text) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int label = b.createString(text);
        int source = b.createString("clipboard");
        b.startTable(4);
        b.addOffset(1, source, 0);
        b.addOffset(0, label, 0);
        b.finish(b.endTable());
        for (WebSocket c : sessions.keySet()) {
            send(c, 2007, b.sizedByteArray());
        }
    }

    /** The cloud phone turned (rotation 0-3): landscape swaps the stream's sides. */
    public synchronized void rotate(int rotation) {
        for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
            Session s = e.getValue();
            if (s.playing && (s.rotation % 2 != rotation % 2)) {
                int w = s.width;
                s.width = s.height;
                s.height = w;
            }
            s.rotation = rotation;
            if (s.playing) {
                sendMetrics(e.getKey(), s);
                sendVideo(e.getKey(), s);
            }
        }
    }

    /** The link to every client drops, as a network cut would; the clients may connect again. */
    public synchronized void dropClients() {
        for (WebSocket conn : new ArrayList<>(sessions.keySet())) {
            conn.close();
        }
    }

    private class Server extends WebSocketServer {
        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            synchronized (StreamStandIn.this) {
                sessions.remove(conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            ByteBuffer bb = message.duplicate().order(ByteOrder.BIG_ENDIAN);
            if (bb.remaining() < 8) {
                return;
            }
            int type = bb.getInt();
            byte[] payload = new byte[Math.min(bb.getInt(), bb.remaining())];
            bb.get(payload);
            synchronized (StreamStandIn.this) {
                handle(conn, type, payload);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }

    /** Reads fields of a FlatBuffers table by slot number. */
    static class Fields extends Table {
        Fields(byte[] payload) {
            ByteBuffer bb = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
            __reset(bb.getInt(0), bb);
        }

        private int at(int slot) {
            return __offset(4 + 2 * slot);
        }

        int i(int slot, int def) {
            int o = at(slot);
            return o != 0 ? bb.getInt(o + bb_pos) : def;
        }

        long l(int slot) {
            int o = at(slot);
            return o != 0 ? bb.getLong(o + bb_pos) : 0;
        }

        int b(int slot) {
            int o = at(slot);
            return o != 0 ? bb.get(o + bb_pos) & 0xff : 0;
        }

        boolean z(int slot, boolean def) {
            int o = at(slot);
            return o != 0 ? bb.get(o + bb_pos) != 0 : def;
        }

        float f(int slot) {
            int o = at(slot);
            return o != 0 ? bb.getFloat(o + bb_pos) : 0;
        }

        String s(int slot) {
            int o = at(slot);
            return o != 0 ? __string(o + bb_pos) : "";
        }

        /** A vector of {int x, int y} structs, in the order the client listed the points. */
        String points(int slot) {
            int o = at(slot);
            StringBuilder out = new StringBuilder();
            int n = o != 0 ? __vector_len(o) : 0;
            for (int k = n - 1; k >= 0; k--) {
                int p = __vector(o) + 8 * k;
                out.append(' ').append(bb.getInt(p)).append(',').append(bb.getInt(p + 4));
            }
            return out.toString();
        }
    }

    private void handle(WebSocket conn, int type, byte[] payload) {
        Session s = sessions.get(conn);
        if (type == 1000) {
            Admission a = admissions.get(new Fields(payload).s(0));
            if (a == null) {
                send(conn, 1099, "token invalid".getBytes(StandardCharsets.UTF_8));
                conn.close();
                return;
            }
            s = new Session();
            s.instanceNo = a.instanceNo;
            s.width = a.width;
            s.height = a.height;
            sessions.put(conn, s);
            received.add("open " + s.instanceNo);
            return;
        }
        if (s == null) {
            return;
        }
        if (type == 4009 || type == 3011 || type == 3013) {
            received.add("data " + type + " " + payload.length);
            return;
        }
        Fields f = new Fields(payload);
        switch (type) {
            case 1002:
                s.fps = f.i(3, 30) > 0 ? f.i(3, 30) : 30;
                received.add("play " + f.i(1, 0) + "x" + f.i(2, 0) + " " + f.i(3, 0) + "fps " + f.i(4, 0) + "kbps");
                sendSessionConfig(conn);
                s.playing = true;
                sendMetrics(conn, s);
                sendVideo(conn, s);
                break;
            case 2009:
                send(conn, 2009, String.valueOf(Math.max(0, System.currentTimeMillis() - f.l(0))).getBytes(StandardCharsets.UTF_8));
                break;
            case 2002:
                received.add("profile " + f.i(2, 0) + "x" + f.i(3, 0) + " " + f.i(1, 0) + "fps " + f.i(0, 0) + "kbps");
                if (f.i(1, 0) > 0) {
                    s.fps = f.i(1, 0);
                }
                if (f.i(2, 0) > 0 && f.i(3, 0) > 0 && (f.i(2, 0) != s.width || f.i(3, 0) != s.height)) {
                    s.width = f.i(2, 0);
                    s.height = f.i(3, 0);
                    sendMetrics(conn, s);
                    sendVideo(conn, s);
                }
                break;
            case 3003:
                received.add("key " + f.b(0) + (f.z(1, true) ? " down" : " up"));
                break;
            case 3007:
                received.add("touch " + f.b(0) + f.points(1));
                break;
            case 2010:
                received.add("text " + f.s(1));
                break;
            case 2007:
                received.add("copy " + f.s(0));
                break;
            case 3002:
                received.add("trans " + f.s(0) + " " + f.s(1));
                break;
            case 3008:
                received.add("sensor " + f.i(0, 0) + " " + f.f(1) + " " + f.f(2) + " " + f.f(3));
                break;
            case 3009:
                received.add("gps " + f.f(0) + " " + f.f(1) + " " + f.f(2));
                break;
            default:
                received.add("message " + type);
                break;
        }
    }

    private static void send(WebSocket conn, int type, byte[] payload) {
        ByteBuffer frame = ByteBuffer.allocate(8 + payload.length).order(ByteOrder.BIG_ENDIAN);
        frame.putInt(type).putInt(payload.length).put(payload).flip();
        if (conn.isOpen()) {
            conn.send(frame);
        }
    }

    /** 1003: audio codec 0 (none), sample-rate index and channels unused. */
    private static void sendSessionConfig(WebSocket conn) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        b.startTable(9);
        b.addInt(8, 0, -1);
        b.addInt(7, 0, -1);
        b.addInt(0, 0, -1);
        b.finish(b.endTable());
        send(conn, 1003, b.sizedByteArray());
    }

    /** 4000: fps, height, width, rotation, bitrate of the stream. */
    private static void sendMetrics(WebSocket conn, Session s) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        b.startTable(5);
        b.addInt(4, 4096, -1);
        b.addInt(3, s.rotation, -1);
        b.addInt(2, s.width, -1);
        b.addInt(1, s.height, -1);
        b.addInt(0, s.fps, -1);
        b.finish(b.endTable());
        send(conn, 4000, b.sizedByteArray());
    }

    private synchronized void sendVideoToAll() {
        for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
            if (e.getValue().playing) {
                sendVideo(e.getKey(), e.getValue());
            }
        }
    }

    /** 4009: one access unit, SPS + PPS + IDR, each NAL after a 4-byte start code. */
    private static void sendVideo(WebSocket conn, Session s) {
        ByteArrayOutputStream au = new ByteArrayOutputStream();
        for (byte[] nal : new byte[][]{H264.sps(s.width, s.height), H264.pps(), H264.idr(s.width, s.height)}) {
            au.write(0);
            au.write(0);
            au.write(0);
            au.write(1);
            au.write(nal, 0, nal.length);
        }
        send(conn, 4009, au.toByteArray());
    }

    /** A minimal H.264 baseline stream: every macroblock I_16x16, DC prediction, no residual. */
    static class H264 {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int bits;
        private int count;

        private H264(int nalHeader) {
            out.write(nalHeader);
        }

        private H264 u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                bits = (bits << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(bits);
                    bits = 0;
                    count = 0;
                }
            }
            return this;
        }

        /** Exp-Golomb code of an unsigned value. */
        private H264 ue(int value) {
            int v = value + 1;
            int len = 32 - Integer.numberOfLeadingZeros(v);
            return u(len - 1, 0).u(len, v);
        }

        /** rbsp trailing bits, then emulation prevention (00 00 0x -> 00 00 03 0x). */
        private byte[] end() {
            u(1, 1);
            while (count != 0) {
                u(1, 0);
            }
            byte[] raw = out.toByteArray();
            ByteArrayOutputStream nal = new ByteArrayOutputStream();
            int zeros = 0;
            for (byte x : raw) {
                if (zeros >= 2 && (x & 0xff) <= 3) {
                    nal.write(3);
                    zeros = 0;
                }
                nal.write(x);
                zeros = x == 0 ? zeros + 1 : 0;
            }
            return nal.toByteArray();
        }

        static byte[] sps(int width, int height) {
            int mbW = (width + 15) / 16;
            int mbH = (height + 15) / 16;
            H264 w = new H264(0x67).u(8, 66).u(8, 0xC0).u(8, 40)
                    .ue(0).ue(0).ue(2).ue(1).u(1, 0)
                    .ue(mbW - 1).ue(mbH - 1).u(1, 1).u(1, 1);
            boolean crop = mbW * 16 != width || mbH * 16 != height;
            w.u(1, crop ? 1 : 0);
            if (crop) {
                w.ue(0).ue((mbW * 16 - width) / 2).ue(0).ue((mbH * 16 - height) / 2);
            }
            return w.u(1, 0).end();
        }

        static byte[] pps() {
            return new H264(0x68).ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0)
                    .u(1, 0).u(2, 0).ue(0).ue(0).ue(0).u(1, 0).u(1, 0).u(1, 0).end();
        }

        static byte[] idr(int width, int height) {
            int mbs = ((width + 15) / 16) * ((height + 15) / 16);
            // first_mb 0, slice_type I, pps 0, frame_num 0, idr_pic_id 0, dec_ref_pic_marking 0 0,
            // slice_qp_delta 0
            H264 w = new H264(0x65).ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).ue(0);
            for (int i = 0; i < mbs; i++) {
                // mb_type I_16x16_2_0_0, chroma DC, qp delta 0, luma DC block without coefficients
                w.ue(3).ue(0).ue(0).u(1, 1);
            }
            return w.end();
        }
    }
}
