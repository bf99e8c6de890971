/*
 * Carries one bridge message between Java and the page script as five optional string fields, and
 * converts it to and from JSON. toJson writes a single object, fromJson reads one back, and
 * parseList reads a JSON array of such objects into a list; WebMessageHandler feeds each incoming
 * batch through parseList. A message with responseId set is a reply to an earlier call, while
 * handlerName, callbackId and data describe a new request. Parse failures are printed and
 * swallowed rather than thrown, so callers get partial results instead of an exception.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage {
    /**
     * Key names shared by toJson, fromJson and parseList; changing one alters the JSON both
     * written and read here.
     */
    private static final String KEY_HANDLER_NAME = "handlerName";
    private static final String KEY_CALLBACK_ID = "callbackId";
    private static final String KEY_DATA = "data";
    private static final String KEY_RESPONSE_ID = "responseId";
    private static final String KEY_RESPONSE_DATA = "responseData";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Returns null if a put fails. With org.json, a null field value removes the key, so unset
     * fields are left out of the output rather than written as null.
     */
    public String toJson() {
        JSONObject jo = new JSONObject();
        String json = null;
        try {
            jo.put(KEY_CALLBACK_ID, getCallbackId());
            jo.put(KEY_DATA, getData());
            jo.put(KEY_HANDLER_NAME, getHandlerName());
            jo.put(KEY_RESPONSE_DATA, getResponseData());
            jo.put(KEY_RESPONSE_ID, getResponseId());
            json = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns a message even when the input is not valid JSON. Fields are read in the order below,
     * so a failure partway leaves the earlier ones set and the rest null, and absent keys also map
     * to null.
     */
    public static BridgeMessage fromJson(String json) {
        BridgeMessage bridgeMessage = new BridgeMessage();
        try {
            JSONObject jo = new JSONObject(json);

            String handlerName = jo.has(KEY_HANDLER_NAME) ? jo.getString(KEY_HANDLER_NAME) : null;
            bridgeMessage.setHandlerName(handlerName);

            String callbackId = jo.has(KEY_CALLBACK_ID) ? jo.getString(KEY_CALLBACK_ID) : null;
            bridgeMessage.setCallbackId(callbackId);

            String responseData = jo.has(KEY_RESPONSE_DATA) ? jo.getString(KEY_RESPONSE_DATA) : null;
            bridgeMessage.setResponseData(responseData);

            String responseId = jo.has(KEY_RESPONSE_ID) ? jo.getString(KEY_RESPONSE_ID) : null;
            bridgeMessage.setResponseId(responseId);

            String data = jo.has(KEY_DATA) ? jo.getString(KEY_DATA) : null;
            bridgeMessage.setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bridgeMessage;
    }

    /**
     * Never returns null: on a parse error it returns the messages built before the failing
     * element. For example, [{"handlerName":"a"},{"responseId":"7","responseData":"x"}] gives two
     * messages, the first with only handlerName set and the second with only the two response
     * fields.
     */
    public static List<BridgeMessage> parseList(String array) {
        List<BridgeMessage> messages = new ArrayList<BridgeMessage>();
        try {
            JSONArray jArray = new JSONArray(array);
            for (int i = 0; i < jArray.length(); i++) {
                BridgeMessage bridgeMessage = new BridgeMessage();
                JSONObject jo = jArray.getJSONObject(i);

                String handlerName = jo.has(KEY_HANDLER_NAME) ? jo.getString(KEY_HANDLER_NAME) : null;
                bridgeMessage.setHandlerName(handlerName);

                String callbackId = jo.has(KEY_CALLBACK_ID) ? jo.getString(KEY_CALLBACK_ID) : null;
                bridgeMessage.setCallbackId(callbackId);

                String responseData = jo.has(KEY_RESPONSE_DATA) ? jo.getString(KEY_RESPONSE_DATA) : null;
                bridgeMessage.setResponseData(responseData);

                String responseId = jo.has(KEY_RESPONSE_ID) ? jo.getString(KEY_RESPONSE_ID) : null;
                bridgeMessage.setResponseId(responseId);

                String data = jo.has(KEY_DATA) ? jo.getString(KEY_DATA) : null;
                bridgeMessage.setData(data);

                messages.add(bridgeMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }
}
