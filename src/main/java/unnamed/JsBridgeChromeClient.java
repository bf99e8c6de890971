package unnamed;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Chrome client that gives the page window.&lt;name&gt; with one function per public static method
 * of a class whose first parameter is a WebView. A call goes through prompt() as
 * {"bridge": name, "method": m, "args": [...]}; the method gets the WebView and the arguments
 * (String, int, long, double, boolean) and the page gets {"code": 200, "result": value} back
 * (500 and the error when the call fails).
 */
public class JsBridgeChromeClient extends WebChromeClient {

    private final String name;
    private final Map<String, Method> methods = new HashMap<String, Method>();
    private final String script;
    private boolean injected = false;

    public JsBridgeChromeClient(String name, Class<?> cls) {
        this.name = name;
        StringBuilder sb = new StringBuilder("javascript:(function(){if(window.").append(name)
                .append(")return;var b={};");
        for (Method method : cls.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!Modifier.isStatic(method.getModifiers()) || types.length == 0 || types[0] != WebView.class) {
                continue;
            }
            methods.put(method.getName(), method);
            sb.append("b.").append(method.getName()).append("=function(){return JSON.parse(prompt(JSON.stringify({bridge:'")
                    .append(name).append("',method:'").append(method.getName())
                    .append("',args:Array.prototype.slice.call(arguments)})));};");
        }
        script = sb.append("window.").append(name).append("=b;})()").toString();
    }

    /**
     * The object is (re)defined once a new page has loaded far enough to run scripts.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected) {
            view.loadUrl(script);
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        JSONObject call;
        try {
            call = JSON.parseObject(message);
        } catch (Exception e) {
            call = null;
        }
        if (call == null || !name.equals(call.getString("bridge"))) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        JSONObject answer = new JSONObject();
        try {
            Method method = methods.get(call.getString("method"));
            Class<?>[] types = method.getParameterTypes();
            JSONArray args = call.getJSONArray("args");
            Object[] values = new Object[types.length];
            values[0] = view;
            for (int i = 1; i < types.length; i++) {
                values[i] = args.getObject(i - 1, types[i]);
            }
            answer.put("code", 200);
            answer.put("result", method.invoke(null, values));
        } catch (Exception e) {
            answer.put("code", 500);
            answer.put("result", String.valueOf(e));
        }
        result.confirm(answer.toJSONString());
        return true;
    }
}
