package sdk.core.message;

import android.os.Handler;
import android.os.Message;

/**
 * Handler 消息的空安全封装: handler 为 null 时什么都不做.
 */
public class MessageSender {
    /**
     * With a null handler, the Message is built with no target, so it can only go to the null-safe
     * send helpers.
     */
    public static Message obtain(Handler handler, int what, int arg1, int arg2) {
        if (handler == null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            return msg;
        }
        return handler.obtainMessage(what, arg1, arg2);
    }

    public static void send(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public static void sendEmptyMessage(Handler handler, int what) {
        send(handler, what);
    }

    public static void sendDelayed(Handler handler, int what, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    /**
     * A null handler or a null message makes this a no-op.
     */
    public static void sendDelayed(Handler handler, Message msg, long delayMillis) {
        if (handler != null && msg != null) {
            handler.sendMessageDelayed(msg, delayMillis);
        }
    }

    public static void remove(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    /**
     * Per Handler semantics, a null token removes every pending callback and message.
     */
    public static void clear(Handler handler, Object token) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(token);
        }
    }

    public static void cancelAll(Handler handler, Object token) {
        clear(handler, token);
    }
}
