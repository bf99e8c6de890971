package unnamed;

/**
 * Receives the reply to a bridge message.
 */
public interface JsBridgeResponse {
    void respond(String data);
}
