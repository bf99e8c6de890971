package com.gardarel.mobilelib.view.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BridgeMessage;
import unnamed.DefaultBridgeHandler;
import unnamed.JsBridgeHandler;
import unnamed.JsBridgeResponse;
import unnamed.WebBridge;
import unnamed.WebMessageHandler;

/**
 * WebView with a JS bridge. The page script (asset WebViewJavascriptBridge.js, injected when a page
 * finishes loading) queues messages and signals them by loading yy://__QUEUE_MESSAGE__/; the view
 * then fetches the queue, which comes back as yy://return/_fetchQueue/&lt;json&gt;, and hands each
 * message to the handler registered under its name (WebMessageHandler). Replies and messages from
 * Java go to the page through WebViewJavascriptBridge._handleMessageFromNative.
 */
public class BridgeWebView extends WebView implements WebBridge {
    private static final String RETURN_DATA = "yy://return/";
    private static final String QUEUE_MESSAGE = "yy://__QUEUE_MESSAGE__/";
    private static final String FETCH_QUEUE_FUNCTION = "_fetchQueue";
    private static final String FETCH_QUEUE_JS = "WebViewJavascriptBridge._fetchQueue();";
    private static final String HANDLE_MESSAGE_JS = "WebViewJavascriptBridge._handleMessageFromNative('%s');";
    private static final String BRIDGE_JS_ASSET = "WebViewJavascriptBridge.js";

    private final Map<String, JsBridgeResponse> responseCallbacks = new HashMap<String, JsBridgeResponse>();
    private final Map<String, JsBridgeHandler> messageHandlers = new HashMap<String, JsBridgeHandler>();
    private JsBridgeHandler defaultHandler = new DefaultBridgeHandler();
    /** Messages sent before the first page has the bridge script; null afterwards. */
    private List<BridgeMessage> startupMessages = new ArrayList<BridgeMessage>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    /**
     * Keeps the bridge working when a screen sets its own client: bridge URLs are handled here,
     * everything else goes to the given client.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new BridgeWebViewClient(client));
    }

    public Map<String, JsBridgeResponse> getResponseCallbacks() {
        return responseCallbacks;
    }

    public Map<String, JsBridgeHandler> getMessageHandlers() {
        return messageHandlers;
    }

    public JsBridgeHandler getDefaultHandler() {
        return defaultHandler;
    }

    /** Handler for page messages that name no handler. */
    public void setDefaultHandler(JsBridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Makes handler answer the page's callHandler(name, ...). */
    public void registerHandler(String name, JsBridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(name, handler);
        }
    }

    @Override
    public void send(String data) {
        sendWithCallback(data, null);
    }

    /** Sends data to the page's default handler; callback gets the page's reply. */
    @Override
    public void sendWithCallback(String data, JsBridgeResponse callback) {
        BridgeMessage message = new BridgeMessage();
        message.setData(data);
        if (callback != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + SystemClock.currentThreadTimeMillis();
            responseCallbacks.put(callbackId, callback);
            message.setCallbackId(callbackId);
        }
        queueMessage(message);
    }

    /** Sends a message to the page now, or after the bridge script is in place. */
    public void queueMessage(BridgeMessage message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(BridgeMessage message) {
        // The JSON goes inside a single-quoted JS string.
        String json = message.toJson().replace("\\", "\\\\").replace("'", "\\'");
        final String script = String.format(HANDLE_MESSAGE_JS, json);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runScript(script);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    runScript(script);
                }
            });
        }
    }

    /** Asks the page for its queued messages; they come back through handleReturnData. */
    void flushMessageQueue() {
        responseCallbacks.put(FETCH_QUEUE_FUNCTION, new WebMessageHandler(this));
        runScript(FETCH_QUEUE_JS);
    }

    /** yy://return/&lt;function&gt;/&lt;data&gt;: hands data to the callback waiting under that function name. */
    void handleReturnData(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        String functionName = slash < 0 ? rest : rest.substring(0, slash);
        String data = slash < 0 ? null : rest.substring(slash + 1);
        JsBridgeResponse callback = responseCallbacks.remove(functionName);
        if (callback != null) {
            callback.respond(data);
        }
    }

    void runScript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    /** Injects the page side of the bridge and sends what was queued before it. */
    void onBridgePageFinished() {
        try {
            InputStream in = getContext().getAssets().open(BRIDGE_JS_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            runScript(out.toString("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (startupMessages != null) {
            List<BridgeMessage> messages = startupMessages;
            startupMessages = null;
            for (BridgeMessage message : messages) {
                dispatchMessage(message);
            }
        }
    }

    /** Handles the bridge URLs and passes everything else to the screen's own client. */
    private class BridgeWebViewClient extends WebViewClient {
        private final WebViewClient client;

        BridgeWebViewClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith(QUEUE_MESSAGE)) {
                flushMessageQueue();
                return true;
            } else if (url.startsWith(RETURN_DATA)) {
                try {
                    // The page encodes the data with encodeURIComponent; '+' is data, not a space.
                    handleReturnData(URLDecoder.decode(url.replace("+", "%2B"), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return client != null && client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (client != null) {
                client.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (client != null) {
                client.onPageFinished(view, url);
            }
            onBridgePageFinished();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (client != null) {
                client.onReceivedError(view, errorCode, description, failingUrl);
            }
        }
    }
}
