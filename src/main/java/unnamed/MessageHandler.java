/*
 * Handler subclass that forwards every message it receives to the MessageCallback given at
 * construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler {
    private MessageCallback callback;

    public MessageHandler(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onMessage(msg);
    }

    /**
     * Implemented by owners such as ListLoader to receive the handler's messages.
     */
    public interface MessageCallback {
        void onMessage(Message msg);
    }
}
