/*
 * Sends data to the page, optionally with a callback that receives the reply.
 */
package unnamed;

public interface WebBridge {
    void send(String data);

    void sendWithCallback(String data, JsBridgeResponse callback);
}
