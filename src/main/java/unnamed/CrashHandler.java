/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it relaunches
 * BasicMianActivity in a new task with a "crashFlag" extra, then kills the current process.
 * Separately, it keeps one Properties table that collectDeviceInfo and collectErrorInfo fill and
 * saveCrashReport writes to a private ".cr" file in the app's files directory; clearOldReports
 * later finds those files through CrashReportFilter and deletes them. The table is never cleared,
 * so each saved report holds every entry collected so far. getInstance and then init must come
 * first, because init stores the Context used by the crash path, the report writer and
 * clearOldReports.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;

import com.gardarel.basiclib.activity.BasicMianActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
    public static final String TAG = "CrashHandler";

    //是否开启日志输出
    public static final boolean DEBUG =  true;

    //CrashHandler实例
    private static CrashHandler instance;

    //程序的Context对象
    private Context context;

    //用来存储设备信息和异常信息
    private Properties properties = new Properties();

    /** 保证只有一个CrashHandler实例 */
    private CrashHandler(){}

    private static final String versionNameKey = "appVersionName";
    private static final String versionCodeKey = "appVersionCode";
    private static final String stackTraceKey = "STACK_TRACE";
    private static final String reportSuffix = ".cr";


    /** 获取CrashHandler实例 ,单例模式*/
    public static CrashHandler getInstance(){
        if(instance == null){
            // Created lazily on the first call. The private constructor makes this the only way to
            // get an instance.
            instance = new CrashHandler();
        }

        return instance;
    }


    /** 初始化 */
    public void init(Context context){
        // The context is stored before the handler is installed, so a crash handled through this
        // path always has it.
        this.context = context;
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    /** 当UncaughtException发生时会转入该函数来处理 */
    @Override
    public void uncaughtException(Thread thread, Throwable ex){
        handleException(ex);
        Intent intent = new Intent();
        intent.setClass(context, BasicMianActivity.class);   //设置对应的页面
        // Starting an activity from a non-activity Context requires FLAG_ACTIVITY_NEW_TASK.
        // CLEAR_TOP removes any activities above an existing BasicMianActivity in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        // The relaunched activity can read "crashFlag" = "Y" from its extras to tell a restart
        // after a crash from a normal launch.
        bundle.putString("crashFlag","Y");
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Ends the process once the relaunch has been requested, so the handler never returns to
        // the failing thread.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * 处理异常,目前仅在ex为空时输出警告
     */
    private boolean handleException(final Throwable ex){
        // Returns true in both branches and logs only a null exception.
        if(ex == null){
            Log.w(TAG, "handleException --- ex==null");
            return true;
        }

        return true;
    }


    /** 清除报告 */
    public void clearOldReports(){
        deleteOldReports(context);
    }


    /**
     * 清除所有报告文件
     */
    private void deleteOldReports(Context context) {
        String[] reports = listCrashFiles(context);

        if (reports != null && reports.length > 0) {
            // The TreeSet sorts the names and drops duplicates, so files are deleted in name
            // order. File.delete's result is ignored, so a file that cannot be removed stays in
            // place.
            TreeSet<String> stringSet = new TreeSet<String>();
            stringSet.addAll(Arrays.asList(reports));
            Iterator<String> iter = stringSet.iterator();

            while (iter.hasNext()) {
                String reportFile = iter.next();
                new File(context.getFilesDir(), reportFile).delete();
            }
        }
    }


    /**
     * 读取文件内容
     */
    private String readFile(File f) {
        byte[] buffer = null;

        try{
            FileInputStream is = new FileInputStream(f);
            // The buffer size comes from available() and is filled by a single read. The bytes are
            // decoded with the platform default charset.
            int lenght = is.available();
            buffer = new byte[lenght];
            is.read(buffer);
            is.close();
        }catch (FileNotFoundException e){
            e.printStackTrace();
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
            e.printStackTrace();
        }

        return new String(buffer);
    }



    /**
     * 获取错误报告文件名
     */
    private String[] listCrashFiles(Context context){
        File dir = context.getFilesDir();

        // Lists only names ending in ".cr" in the same directory that saveCrashReport writes to.
        return dir.list(new CrashReportFilter(this));
    }



    /**
     * 收集程序崩溃的错误信息
     */
    private void collectErrorInfo(Throwable ex){
        Writer writer = new StringWriter(); //新建字符串写入器
        PrintWriter printWriter = new PrintWriter(writer); //创建打印写入器printWriter 把writer传给它

        // Prints ex's trace, then follows getCause() and prints each cause's trace, all into one
        // string.
        ex.printStackTrace(printWriter); //以print出当前调用栈信息
        Throwable cause  = ex.getCause();

        while(cause != null){
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        String result = writer.toString();
        printWriter.close(); //关闭打印写入器printWriter

        // Guarded because a Properties table, like any Hashtable, rejects null values with a
        // NullPointerException.
        if(ex.getLocalizedMessage() != null){
            properties.put("EXEPTION", ex.getLocalizedMessage());

        }

        properties.put(stackTraceKey, result);
    }


    private String saveCrashReport(Throwable ex){
        try{
            // Time fields are read in a fixed GMT+8 zone, not the device zone. Time.month is
            // zero-based, so the middle two digits of date are one below the calendar month.
            Time time = new Time("GMT+8");

            time.setToNow();
            int date = time.year * 10000 + time.month * 100 + time.monthDay;
            // Hour 9, minute 5 and second 7 give 90507. Leading zeros are lost, so 00:05:07 gives
            // 507 and file names vary in length.
            int timeValue = time.hour * 10000 + time.minute * 100;
            timeValue += time.second;
            String fileName = "crash-" + date + "-" + timeValue + reportSuffix;
            // MODE_PRIVATE replaces an existing file of the same name. The store below writes
            // every entry in the shared table with an empty comment. The method returns the file
            // name, or null if any step throws.
            FileOutputStream trace = context.openFileOutput(fileName,Context.MODE_PRIVATE);

            //写入异常信息
            properties.store(trace, "");
            trace.flush();
            trace.close();
            return fileName;
        }catch(Exception e){
            Log.e(TAG, "an error occured while writing report file...", e);
            e.printStackTrace();
        }

        return null;
    }



    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context context){
        try{
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);

            // The version name falls back to "not set", and versionCode is stored as its decimal
            // text.
            if(pi != null){
                properties.put(versionNameKey,
                        pi.versionName == null ? "not set" : pi.versionName);
                properties.put(versionCodeKey, pi.versionCode + "");
            }
        }catch (PackageManager.NameNotFoundException e){
            Log.e(TAG, "Error while collect package info", e);
            e.printStackTrace();
        }


        //使用反射来收集设备信息. 在Build类中包含各种设备信息,
        //例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
        Field[] fields = Build.class.getDeclaredFields();

        // Build's declared fields are read with field.get(null). The + "" turns a null value into
        // the text "null", so Properties never receives a null.
        for(Field field : fields){
            // Each field has its own try, so a field that cannot be read is logged and skipped
            // while the rest are still collected.
            try{
                field.setAccessible(true);
                properties.put(field.getName(), field.get(null) + "");
                Log.d(TAG, field.getName() + " : " + field.get(null));
            }catch(Exception e){
                Log.e(TAG, "Error while collect crash info", e);
                e.printStackTrace();
            }
        }
    }

}
