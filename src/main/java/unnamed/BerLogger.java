/*
 * Static entry point for event logging. init fills a shared LogContext with the app credentials,
 * device and network details, and the log file path held in LogConfig. After that, each log, page
 * and business call writes the calling class or page into that context and passes an event tag,
 * text and level to BusinessReporter. init must run first and only once, because the other methods
 * call LogContext.getInstance() without a null check. Settings such as upload mode, URL, interval
 * and channel go straight into LogConfig's static fields.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.gardarel.logi.bean.Business;

import java.io.File;

/**
 * File description：埋点/日志 收集/处理/上传 的入口类
 */
public class BerLogger {

    /**
     * 日志级别-事件标签：登录
     */
    public static final String EVENT_LOGIN_IN = "loginin";
    /**
     * 日志级别-事件标签：登出
     */
    public static final String EVENT_LOGIN_OUT = "loginout";
    /**
     * 日志级别-事件标签：退出
     */
    public static final String EVENT_EXIT = "exit";
    /**
     * 日志级别-事件标签：提交
     */
    public static final String EVENT_COMMIT = "commit";
    /**
     * 日志级别-事件标签：删除
     */
    public static final String EVENT_DELETE = "delete";
    /**
     * 日志级别-事件标签：修改
     */
    public static final String EVENT_UPDATE = "update";
    /**
     * 日志级别-事件标签：查询
     */
    public static final String EVENT_QUERY = "query";
    /**
     * 日志级别-事件标签：开始
     */
    public static final String EVENT_START = "start";
    /**
     * 日志级别-事件标签：离开页面
     */
    public static final String EVENT_LEAVE_PAGE = "leavePage";
    /**
     * 日志级别-事件标签：崩溃
     */
    public static final String EVENT_CRASH = "crash";
    /**
     * 日志级别-事件标签：调试
     */
    public static final String EVENT_DEBUG = "debug";
    /**
     * 日志级别-事件标签：统计分析
     */
    public static final String EVENT_BI = "bi";

    /**
     * 日志上传地址，BerApplication.initStatistics 把它交给 setUploadModeAndUrl；启动前可改
     */
    public static String uploadUrl = "http://203.0.113.10:37080/log-receiver/log/app/json";

    /**
     * 在Application中初始化LogContext
     *
     * @param context   Application的Context
     * @param appId     容器分配ID
     * @param appKey    容器分配KEY
     * @param openDebug 是否开启调试模式
     */
    public static void init(Application context, String appId, String appKey, boolean openDebug) {
        // A non-null context means init already ran. A second call returns before changing
        // anything, so a later call with a different appId, appKey or openDebug is ignored.
        if (LogContext.getInstance() != null) {
            Logger.printWhenEnabled("init----------->已初始化，不能重复调用");
            return;
        }
        LogConfig.debugEnabled = openDebug;  // 调试日志开关
        // LogContext.init must come before the setters below, which all go through getInstance().
        LogContext.init(context);
        LogContext.getInstance().setAppKey(appKey);
        LogContext.getInstance().setAppId(appId);
        // Points LOG_FILE_PATH at the app's internal files directory, replacing the
        // external-storage default that LogConfig starts with.
        setLogDirectory(context.getFilesDir().getPath());
        // logEnabled is always reset to false here, whatever openDebug is. To turn it on, call
        // setDebugMode(true) after init.
        setDebugMode(false);
        ReportHelper.sendReports(context);
        // The stack is captured here so findCallerClassName finds init's frame and records the
        // class that called init as the current page.
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        LogContext.getInstance().setPageName(findCallerClassName(stacks));
        configureDevice(context);
    }

    /**
     * Copies device, OS, network, screen and carrier details into LogContext, then reports the app
     * start event. The event comes after these fields are set, and its text appends the carrier
     * just stored. ReportHelper.init runs last.
     */
    private static void configureDevice(Context context) {
        LogContext.getInstance().setDeviceId(DeviceIdProvider.getDeviceId());                   // 填写设备ID
        LogContext.getInstance().setUuid(DeviceIdProvider.getUuid());
        LogContext.getInstance().setDeviceModel(Build.MODEL);                     // 填写设备型号
        LogContext.getInstance().setOsName("Android");
        LogContext.getInstance().setOsVersion(Build.VERSION.RELEASE);             // 操作系统版本号
        LogContext.getInstance().setNetworkType(NetworkType.getNetworkName(DeviceInfoHelper.getNetworkType(context))); // 填写网络类型
        // Example: a 1080 by 1920 screen gives "1080x1920".
        LogContext.getInstance().setScreenResolution(ScreenUtils.getScreenWidth(context) + "x" + ScreenUtils.getScreenHeight(context)); // 填写分辨率
        // Density is stored as text, so 3.0f becomes "3.0".
        LogContext.getInstance().setDensity(context.getResources().getDisplayMetrics().density + "");                               // 填写密度
        LogContext.getInstance().setCarrier(DeviceInfoHelper.getCarrier(context));                       // 获取运营商信息

        BusinessReporter.reportOperation(EVENT_START, "启动app" + LogContext.getInstance().getCarrier(), LogEntry.LEVEL_INFO);
        Logger.printWhenEnabled("初始化参数配置：logi: " + LogContext.getInstance().toString());
        ReportHelper.init(context);
    }

    private static void setLogDirectory(String filePath) {
        // Example: a files directory of /x/files gives /x/files/BER_LOG_DATA.TXT, joined with
        // File.separator.
        LogConfig.LOG_FILE_PATH = filePath + File.separator + LogConfig.LOG_FILE_NAME;
        Logger.printToStdout("日志缓存目录----->:" + LogConfig.LOG_FILE_PATH);
    }

    public static void setUserId(String userId) {
        // Null or empty ids are ignored, so any user id set earlier stays in the context.
        if (userId == null || "".equals(userId)) {
            return;
        }
        LogContext.getInstance().setUserId(userId);
    }

    /**
     * 设置调试模式
     *
     * @param logEnabled 调试模式开关
     */
    public static void setDebugMode(boolean logEnabled) {
        // Only changes LogConfig.logEnabled. debugEnabled, which init sets from openDebug, is a
        // separate flag.
        LogConfig.logEnabled = logEnabled;
    }


    /**
     * 设置上传方式和上传地址
     *
     * @param mode 上传方式
     * @param url  上传地址
     */
    public static void setUploadModeAndUrl(int mode, String url) {
        // HttpUploadTask and UploadResultHandler each check LogConfig.uploadMode when they run.
        // Changing it between sending and handling the reply changes how the reply is read.
        LogConfig.uploadMode = mode;
        LogConfig.uploadUrl = url;
    }

    /**
     * 设置日志上传间隔
     *
     * @param minutes 分钟
     */
    public static void setUploadInterval(double minutes) {
        // Zero or negative values are ignored and the previous interval stays (600000 ms by
        // default). Example: 1.5 minutes gives 60 × 1.5 × 1000 = 90000 ms. The double-to-int cast
        // caps anything above about 35791 minutes at Integer.MAX_VALUE.
        if (minutes > 0) {
            LogConfig.uploadIntervalMs = (int) (60.0 * minutes * 1000.0);
        }
    }

    /**
     * 设置渠道
     *
     * @param channel 渠道
     */
    public static void setChannel(String channel) {
        LogConfig.channel = channel;
    }

    /**
     * 记录在页面开始时
     *
     * @param context 当前页面context
     */
    public static void onPageStart(Context context) {
        // The page name comes from the context's class, for example com.app.MainActivity.
        // getCanonicalName returns null for anonymous or local classes.
        LogContext.getInstance().setPageName(context.getClass().getCanonicalName());
        Logger.printWhenEnabled("记录页面进入时间: " + DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + ", 页面：" + context.getClass().getCanonicalName());
        LogContext.getInstance().setEnterTime(System.currentTimeMillis());
    }

    /**
     * 记录在页面结束时
     *
     * @param context 当前页面context
     */
    public static void onPageEnd(Context context) {
        LogContext.getInstance().setPageName(context.getClass().getCanonicalName());
        // The leave time is stored before the leave-page event is reported, so it is already in
        // the context when BusinessReporter runs.
        LogContext.getInstance().setLeaveTime(System.currentTimeMillis());
        BusinessReporter.reportOperation(EVENT_LEAVE_PAGE, "离开页面", LogEntry.LEVEL_INFO);
    }

    /**
     * Fragment versions of the two page hooks. They work like the Context overloads but take the
     * name from the fragment's class.
     */
    public static void onPageStart(Fragment fragment) {
        LogContext.getInstance().setPageName(fragment.getClass().getCanonicalName());
        Logger.printWhenEnabled("记录页面进入时间: " + DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + ", 页面：" + fragment.getClass().getCanonicalName());
        LogContext.getInstance().setEnterTime(System.currentTimeMillis());
    }

    public static void onPageEnd(Fragment fragment) {
        LogContext.getInstance().setPageName(fragment.getClass().getCanonicalName());
        LogContext.getInstance().setLeaveTime(System.currentTimeMillis());
        BusinessReporter.reportOperation(EVENT_LEAVE_PAGE, "离开页面", LogEntry.LEVEL_INFO);
    }

    /**
     * 记录业务日志
     *
     * @param business 业务数据
     */
    public static void logBusiness(Business business) {
        // The page name is updated even when business is null; in that case nothing is reported.
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        LogContext.getInstance().setPageName(findCallerClassName(stacks));
        if (business != null) {
            // isMobile is set to "1" on the caller's own object before reporting, so the Business
            // passed in is changed in place.
            business.setIsMobile("1");
            BusinessReporter.reportBusiness(business, LogEntry.LEVEL_INFO);
        }
    }

    /**
     * 记录日志
     *
     * @param eventTag tag 事件标识
     * @param content  content 日志内容
     */
    public static void logInfo(String eventTag, String content) {
        // logInfo, logDebug, logError and logCrash differ only in the LogEntry level constant
        // passed to BusinessReporter. Each captures the stack itself, so the frame after BerLogger
        // is its direct caller.
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        LogContext.getInstance().setPageName(findCallerClassName(stacks));
        BusinessReporter.reportOperation(eventTag, content, LogEntry.LEVEL_INFO);
    }

    /**
     * 记录调试
     *
     * @param eventTag tag 事件标识
     * @param content  content 日志内容
     */
    public static void logDebug(String eventTag, String content) {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        LogContext.getInstance().setPageName(findCallerClassName(stacks));
        BusinessReporter.reportOperation(eventTag, content, LogEntry.LEVEL_DEBUG);
    }


    /**
     * 记录错误
     *
     * @param eventTag tag 事件标识
     * @param content  content 日志内容
     */
    public static void logError(String eventTag, String content) {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        LogContext.getInstance().setPageName(findCallerClassName(stacks));
        BusinessReporter.reportOperation(eventTag, content, LogEntry.LEVEL_ERROR);
    }


    /**
     * 记录崩溃
     *
     * @param eventTag tag 事件标识
     * @param content  content 日志内容
     */
    public static void logCrash(String eventTag, String content) {
        // The tag is whatever the caller passes; EVENT_CRASH is not filled in automatically.
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        LogContext.getInstance().setPageName(findCallerClassName(stacks));
        BusinessReporter.reportOperation(eventTag, content, LogEntry.LEVEL_CRASH);
    }

    /**
     * 返回调用栈中紧跟在 BerLogger 之后的类名（去掉内部类部分），找不到时返回空串
     */
    public static String findCallerClassName(StackTraceElement[] stacks) {
        // A null or empty stack returns an empty string without reporting anything.
        if (stacks != null && stacks.length != 0) {
            String className = BerLogger.class.getName();
            String cls = "";
            StringBuilder stringBuilder = new StringBuilder();
            boolean flag = false;
            // Each frame is printed and added to a text dump. Because the flag is checked before
            // the class match, the loop returns the frame right after the first BerLogger frame.
            // Example: frames Thread, BerLogger, com.app.Main$1 give com.app.Main.
            for (int i = 0; i < stacks.length; i++) {
                cls = stacks[i].getClassName();
                String execingInfo = "当前执行：" + i + "<------>" + cls + "<------>" + stacks[i].getMethodName();
                Logger.printWhenEnabled(execingInfo);
                stringBuilder.append(execingInfo + "\r\n");
                if (flag) {
                    // Cuts at the first $, so inner and anonymous classes map to their outer
                    // class; for example a.B$C$1 becomes a.B.
                    cls = cls.contains("$") ? cls.substring(0, cls.indexOf("$")) : cls;
                    return cls;
                }

                if (className.equals(cls)) {
                    flag = true;
                }
            }
            // No BerLogger frame was found, so the whole stack dump is reported as a debug event
            // before an empty string is returned.
            if (!flag) {
                BusinessReporter.reportOperation(EVENT_DEBUG, stringBuilder.toString(), LogEntry.LEVEL_DEBUG);
            }
            // Also reached when BerLogger is the last frame, since no frame follows it. In that
            // case no dump is reported.
            return "";
        }
        return "";
    }
}
