/*
 * Answers a script request that carried a callbackId by queueing, on the owner's web view, a reply
 * whose responseId is that id and whose responseData is the given data.
 */
package unnamed;

import com.gardarel.mobilelib.view.web.BridgeWebView;

class CallbackResponder implements JsBridgeResponse {
    final WebMessageHandler owner;
    final String callbackId;

    CallbackResponder(WebMessageHandler owner, String callbackId) {
        this.owner = owner;
        this.callbackId = callbackId;
    }

    @Override
    public void respond(String data) {
        BridgeMessage reply = new BridgeMessage();
        reply.setResponseId(callbackId);
        reply.setResponseData(data);
        owner.webView.queueMessage(reply);
    }
}
