package unnamed;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 安全的JS桥：把一个类的 public static 方法（第一个参数为 WebView）以 window.&lt;name&gt;.&lt;method&gt;(...)
 * 的形式提供给页面。页面端的桩通过 prompt() 传来 {method, args}，这里按方法名和参数个数反射调用，
 * 把返回值以 {"code":200,"result":...} 交回页面，桩再取出 result 返回。
 */
public class JsBridgeChromeClient extends WebChromeClient {
    private static final String PROMPT_PREFIX = "JsBridge:";

    private final Map<String, Method> methods = new HashMap<>();
    private final String injectJs;
    private boolean injected;

    public JsBridgeChromeClient(String injectedName, Class<?> injectedClass) {
        StringBuilder names = new StringBuilder();
        for (Method method : injectedClass.getDeclaredMethods()) {
            int modifiers = method.getModifiers();
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)
                    && types.length > 0 && types[0] == WebView.class) {
                methods.put(method.getName() + "_" + (types.length - 1), method);
                names.append(names.length() == 0 ? "" : ",").append('"').append(method.getName()).append('"');
            }
        }
        injectJs = "javascript:(function(){if(window." + injectedName + "&&window." + injectedName + ".__jsb)return;"
                + "var o={__jsb:true},n=[" + names + "];"
                + "for(var i=0;i<n.length;i++){(function(m){o[m]=function(){"
                + "var r=prompt('" + PROMPT_PREFIX + "'+JSON.stringify({method:m,args:Array.prototype.slice.call(arguments)}));"
                + "try{return JSON.parse(r).result;}catch(e){return r;}};})(n[i]);}"
                + "window." + injectedName + "=o;})()";
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 每个页面加载到 25% 以上时注入一次桩
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected) {
            view.loadUrl(injectJs);
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message == null || !message.startsWith(PROMPT_PREFIX)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        JSONObject reply = new JSONObject();
        try {
            JSONObject call = new JSONObject(message.substring(PROMPT_PREFIX.length()));
            JSONArray args = call.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            Method method = methods.get(call.getString("method") + "_" + count);
            if (method == null) {
                reply.put("code", 500);
            } else {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[count + 1];
                values[0] = view;
                for (int i = 0; i < count; i++) {
                    values[i + 1] = convert(args, i, types[i + 1]);
                }
                reply.put("code", 200);
                reply.put("result", method.invoke(null, values));
            }
        } catch (Exception e) {
            LogUtils.logError("JsBridgeChromeClient------->" + e.toString());
            try {
                reply.put("code", 500);
            } catch (Exception ignored) {
            }
        }
        result.confirm(reply.toString());
        return true;
    }

    private static Object convert(JSONArray args, int index, Class<?> type) throws Exception {
        if (args.isNull(index)) {
            return null;
        } else if (type == String.class) {
            return args.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return args.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return args.getLong(index);
        } else if (type == double.class || type == Double.class) {
            return args.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return args.getBoolean(index);
        }
        return args.get(index);
    }
}
