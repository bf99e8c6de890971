/* Page side of BridgeWebView: send / callHandler queue a message and load yy://__QUEUE_MESSAGE__/;
   the view then calls _fetchQueue and delivers its own messages through _handleMessageFromNative. */
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var iframe = document.createElement('iframe');
    iframe.style.display = 'none';
    document.documentElement.appendChild(iframe);

    var sendQueue = [];
    var receiveQueue = [];
    var handlers = {};
    var callbacks = {};
    var uniqueId = 1;

    function doSend(message, callback) {
        if (callback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            callbacks[callbackId] = callback;
            message.callbackId = callbackId;
        }
        sendQueue.push(message);
        iframe.src = 'yy://__QUEUE_MESSAGE__/';
    }

    function dispatch(json) {
        setTimeout(function () {
            var message = JSON.parse(json);
            if (message.responseId) {
                var callback = callbacks[message.responseId];
                if (callback) {
                    callback(message.responseData);
                    delete callbacks[message.responseId];
                }
                return;
            }
            var respond;
            if (message.callbackId) {
                var responseId = message.callbackId;
                respond = function (data) {
                    doSend({responseId: responseId, responseData: data});
                };
            }
            var handler = message.handlerName ? handlers[message.handlerName] : bridge._messageHandler;
            if (handler) {
                handler(message.data, respond);
            }
        });
    }

    var bridge = {
        init: function (messageHandler) {
            bridge._messageHandler = messageHandler;
            var queued = receiveQueue;
            receiveQueue = null;
            for (var i = 0; i < queued.length; i++) {
                dispatch(queued[i]);
            }
        },
        send: function (data, callback) {
            doSend({data: data}, callback);
        },
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, callback) {
            doSend({handlerName: name, data: data}, callback);
        },
        _fetchQueue: function () {
            var json = JSON.stringify(sendQueue);
            sendQueue = [];
            iframe.src = 'yy://return/_fetchQueue/' + encodeURIComponent(json);
        },
        _handleMessageFromNative: function (json) {
            if (receiveQueue) {
                receiveQueue.push(json);
            } else {
                dispatch(json);
            }
        }
    };
    window.WebViewJavascriptBridge = bridge;

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = bridge;
    document.dispatchEvent(readyEvent);
})();
