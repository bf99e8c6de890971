/*
 * Ignores the incoming message and, when a responder is given, answers with a fixed text reply.
 */
package unnamed;

public class DefaultBridgeHandler implements JsBridgeHandler {

    String defaultName = "DefaultHandler";

    @Override
    public void handle(String message, JsBridgeResponse response) {
        if (response != null) {
            String res = "DefaultHandler response data";
            response.respond(res);
        }
    }
}
