/*
 * Wraps the Java-WebSocket client as one static connection and forwards its open, text, binary,
 * close and error events to a MessageCallback. Connect releases any earlier client, builds a new
 * one with the library's lost-connection check off, and waits for the handshake. Send reconnects a
 * dropped link with a blocking wait before sending. Ping starts a reconnect without waiting.
 * Release closes and forgets the client so the next Connect starts fresh.
 */
package com.smart.socket;

import android.util.Log;

import com.smart.log.SmartLog;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.enums.ReadyState;

import org.java_websocket.handshake.ServerHandshake;

/**
 * Holds one shared connection in a static field; the static methods all act on it. The stop flag
 * is set on close and error and cleared on open, and while it is set Send drops data and Ping
 * neither pings nor reconnects.
 */
public class WSClient extends org.java_websocket.client.WebSocketClient {
    private static final String TAG = "WSClient";
    private static com.smart.socket.WSClient client;
    static public boolean stop = false;

    private URI sUri;

    /**
     * Receives every event of this client; it is final, so a different callback needs a new client
     * through Connect.
     */
    private final com.smart.socket.WSClient.MessageCallback callBack;

    public WSClient(URI serverUri, com.smart.socket.WSClient.MessageCallback callback) {
        super(serverUri);
        sUri = serverUri;
        this.callBack = callback;
    }

    public interface MessageCallback {
        void onOpen2(ServerHandshake handshakedata);

        void onText(String message);

        void onBinary(ByteBuffer message);

        void onClosed(int code, String reason, boolean remote);

        void onError2(Exception ex);
    }

    public static void Close() {
        if (client == null) {
            return;
        }
        // With no client, or one that is not open, nothing happens and stop keeps its current
        // value.
        if (!client.isOpen()) {
            return;
        }

        try {
            // Set before the blocking close so Send and Ping already refuse work while the close
            // handshake runs.
            stop = true;
            client.closeBlocking();
        } catch (InterruptedException e) {
            SmartLog.e(TAG, "ws close error,stop flag i= " + stop);
            e.printStackTrace();
        }
    }

    public static boolean Connect(URI uri, com.smart.socket.WSClient.MessageCallback callback) {
        if (client != null) {
            //尝试释放客户端
            Release();
        }
        // Release always nulls the field, so a new client is built on every call.
        if (client == null) {
            client = new com.smart.socket.WSClient(uri, callback);
            //不主动发送ping
            client.setConnectionLostTimeout(0);
        }

        try {
            // The boolean result of connectBlocking is not used, so true below only means the wait
            // was not interrupted.
            client.connectBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //PING是客户端主动发起的 PONG是对PING的响应
    public static void Ping() {
        // onClose and onError set stop, so the reconnect branch below runs only while stop is
        // false, such as before the first open.
        if (stop) {
            Log.e(TAG, "WS client is stopped,The ping command cannot be sent");
            return;
        }
        if (client == null) {
            Log.e(TAG, "WS client is null,The ping command cannot be sent");
            return;
        }
        try {
            if (client.getReadyState() == ReadyState.OPEN) {
                client.sendPing();
            } else {
                Log.e(TAG, "WS send ping is error,client state is " + client.getReadyState());
                // reconnect() does not wait for the handshake, so the state logged next may not
                // yet be OPEN.
                client.reconnect();
                Log.e(TAG, "WS send ping is error,client reconnect status is " + client.getReadyState());
            }
        } catch (Exception e) {
            // Any exception from the library is only logged, so a failed ping never reaches the
            // caller.
            Log.e(TAG, "The ping command send error", e);
        }
    }

    public static boolean ReConnect() {
        if (client == null) {
            return false;
        }

        // An open link counts as success at once; otherwise the result is whether
        // reconnectBlocking managed to open it again.
        if (client.isOpen()) {
            return true;
        }

        try {
            return client.reconnectBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    //释放资源
    public static void Release() {
        // Close skips a client that is not open, but the reference is dropped either way.
        Close();
        client = null;
    }

    public static void Send(byte[] data) {
        // Checked first, so while stopped no reconnect is tried and the data is dropped after a
        // debug log.
        if (stop) {
            SmartLog.d(TAG, "websocket is stopped, The sending function is disabled!The message was not sent。");
            return;
        }

        if (client == null) {
            return;
        }


        boolean isOk = true;
        if (!client.isOpen()) {
            // Blocks the caller until the reconnect handshake finishes or fails.
            isOk = ReConnect();
        }

        if (isOk) {
            client.send(data);
            SmartLog.d(TAG, "ws sending message，message length =" + data.length);
            return;
        }
        // Reached when ReConnect fails; the data is not kept for a later retry.
        SmartLog.e(TAG, "ws message sending failure");
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d(TAG, String.format("ws client onOpen HttpStatus=%s, HttpStatusMsg=%s", handshakedata.getHttpStatus(), handshakedata.getHttpStatusMessage()));
        // Cleared before the callback so code run from onOpen2 can already Send and Ping.
        stop = false;
        callBack.onOpen2(handshakedata);
    }

    //主动调用发送PING
    @Override
    public void sendPing() {
        super.sendPing();
    }

    @Override
    public void onMessage(String text) {
        Log.d(TAG, String.format("ws client onMessage(String) message=%s", text));
        callBack.onText(text);
    }

    @Override
    public void onMessage(ByteBuffer message) {
        callBack.onBinary(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e(TAG, String.format("ws client onClose code=%s,reason=%s", code, reason));
        // Set before the callback so a Send from onClosed is dropped instead of starting a
        // reconnect.
        stop = true;
        callBack.onClosed(code, reason, remote);
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "ws connection throw exception ", ex);
        // After an error only a new open clears the flag, so Send and Ping stay disabled until
        // then.
        stop = true;
        callBack.onError2(ex);
    }
}
