/*
 * Dispatches a batch of bridge messages arriving from the page script. A message with a responseId
 * is a reply to an earlier call from Java and is matched against the web view's pending callbacks.
 * Any other message is a new request, routed to a named or default handler with a responder that
 * queues the answer back.
 */
package unnamed;

import android.text.TextUtils;

import com.gardarel.mobilelib.view.web.BridgeWebView;

import java.util.List;

public class WebMessageHandler implements JsBridgeResponse {
    final BridgeWebView webView;

    public WebMessageHandler(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void respond(String message) {
        List<BridgeMessage> messages;
        try {
            messages = BridgeMessage.parseList(message);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Nothing to dispatch for an empty batch or one that failed to parse at its first element.
        if (messages == null || messages.size() == 0) {
            return;
        }

        for (int i = 0; i < messages.size(); i++) {
            BridgeMessage oneMessage = messages.get(i);
            String responseId = oneMessage.getResponseId();

            // Android主动调用Js，Js处理完成后调用JS方法传回的数据responseId不为空
            if (!TextUtils.isEmpty(responseId)) {
                JsBridgeResponse jsBridgeResponse = webView.getResponseCallbacks().get(responseId);
                if (jsBridgeResponse != null) {
                    jsBridgeResponse.respond(oneMessage.getResponseData());
                }
                // The entry is removed after the call, and also when no callback was found, so
                // each responseId is answered at most once.
                webView.getResponseCallbacks().remove(responseId);
            } else {
                String callbackId = oneMessage.getCallbackId();
                JsBridgeResponse jsBridgeResponse = !TextUtils.isEmpty(callbackId) ?
                        new CallbackResponder(this, callbackId) : new EmptyCallback(this);
                JsBridgeHandler jsBridgeHandler;
                // Messages with no handler name go to the default handler.
                jsBridgeHandler = !TextUtils.isEmpty(oneMessage.getHandlerName()) ?
                        webView.getMessageHandlers().get(oneMessage.getHandlerName()) : webView.getDefaultHandler();
                // A name with no registered handler gets no handler call and so no reply.
                if (jsBridgeHandler != null) {
                    jsBridgeHandler.handle(oneMessage.getData(), jsBridgeResponse);
                }
            }
        }
    }
}
