package unnamed;

/**
 * Handles one message that the page sends to a registered bridge handler.
 */
public interface JsBridgeHandler {
    void handle(String data, JsBridgeResponse response);
}
