/*
 * Discards any reply; WebMessageHandler uses it for script requests that carry no callbackId.
 */
package unnamed;

class EmptyCallback implements JsBridgeResponse {

    final WebMessageHandler owner;

    EmptyCallback(WebMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void respond(String data) {
        // do nothing
    }
}
