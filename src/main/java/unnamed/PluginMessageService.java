/*
 * Handles host service calls and picks an action by sid. It can clear the session and open login,
 * or dismiss the loading dialog. It can also report whether the mpos bundle is installed, start
 * its main activity with the request data, or broadcast an mpos result to a fixed receiver class.
 * Return types differ by action: an empty string, booleans, or the integer codes 103 and 100 in
 * the open-mpos case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gardarel.prod.fcloud.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.zenlavia.Bundle.ZenlaviaOSGIService;
import org.osgi.framework.BundleContext;

//处理主APK的消息服务
public class PluginMessageService implements ZenlaviaOSGIService {

    public final static String PLUGIN_KEY_NAME = "servicePluginKey";
    public final static String PLUGIN_VALUE_NAME = "servicePluginValue";

    /**
     * 服务端收到请求的数据
     */
    public final static String COLLECT_DATA_KEY = "key_collect_data";

    /**
     * 返回前台的结果
     */
    public final static String COLLECT_RESULT_KEY = "key_collect_result";

    /**
     * These are the sid values callers pass to choose an action; any other value falls to the
     * default and returns true.
     */
    public final static int ACTION_EMPTY = 1;//空指令
    public final static int ACTION_LOGIN = 2;//重登录
    public final static int ACTION_CLOSE_DIALOG = 3;//关闭对话框
    public final static int ACTION_OPEN_MPOS = 4;//打开mpos
    public final static int ACTION_CHECK_MPOS = 5;//检测mpos是否安装
    public final static int ACTION_SEND_RESULT = 6;//返回mpos执行结果

    @Override
    public Object ZenlaviaOSGIService(BundleContext bc, String name, int sid, Object... objects) {
        LogUtils.logError("-------------------->主应用OSGIService->" + name + ", " +sid + ","+objects);
        Context context = null;
        switch (sid) {
            case ACTION_EMPTY:
                return "";
            case ACTION_LOGIN:
                context = bc.getAndroidContext();
                // The session is cleared before login starts, so login opens with no stored user.
                UserSession.clearUser(context);//清除用户登录信息
                Intent intent = new Intent(context, LoginActivity.class);
                // The host's context is no activity: a start from it needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            case ACTION_CLOSE_DIALOG:
                LoadingDialogUtils.dismiss();
                LogUtils.logNotice("------------------->弹出框关闭完成......");
                return true;
            case ACTION_CHECK_MPOS://检测MPOS是否安装
                // Returns whatever isBundleInstalled reports for the mpos bundle.
                return PluginLauncher.isBundleInstalled(bc.getAndroidContext(), "com.gardarel.fcloud.mpos");
            case ACTION_OPEN_MPOS://打开MPOS
                String mpos_data = "";
                // Only the first extra argument is used, as a string; a missing argument leaves it
                // empty.
                if (objects != null && objects.length > 0) {
                    mpos_data = objects[0].toString();
                }
                if (TextUtils.isEmpty(mpos_data)) {
                    // Empty request data returns 103 without checking for the bundle.
                    return 103;
                }
                Context applicationContext = bc.getAndroidContext();
                boolean mpos = PluginLauncher.isBundleInstalled(applicationContext, "com.gardarel.fcloud.mpos");
                if (mpos) {
                    Map<String, String> map = new HashMap<>();
                    map.put(COLLECT_DATA_KEY, mpos_data);
                    LogUtils.logNotice("直接打开mpos应用.............>>>>>" + map.toString());
                    PluginLauncher.startActivityAsync(applicationContext, "com.gardarel.fcloud.mpos.ui.activity.MposMainActivity", map);
                    // 100 is returned only after an async start was requested. A missing bundle
                    // returns true instead, so callers must handle both an Integer and a Boolean.
                    return 100;
                }
                return true;
            case ACTION_SEND_RESULT:
                //广播mpos执行结果
                Intent broad = new Intent();
                // The explicit component sends the broadcast to that one receiver class in that
                // package.
                broad.setClassName("com.gardarel.fcloud.collectmoney",
                        "com.gardarel.fcloud.collectmoney.plugin.MposCollectResultReceiver");
                // Unlike the open action, objects is not checked here, so a first argument must be
                // present.
                broad.putExtra(COLLECT_RESULT_KEY, objects[0].toString());
                bc.getAndroidContext().sendBroadcast(broad);
                return true;
            default:
                return true;
        }
    }
}
