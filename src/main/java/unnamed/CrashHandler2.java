/*
 * Replaces the default uncaught-exception handler so that a crash relaunches MainActivity with a
 * "crashFlag" extra of "Y" and then kills the process. init must run first, since it stores the
 * Context that every later call uses. The singleton also keeps one Properties object:
 * collectExceptionInfo and collectDeviceInfo fill it, and saveCrashReport writes it to a private
 * ".cr" file. clearCrashFiles lists those files with CrashFileFilter and deletes them.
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

import com.gardarel.prod.fcloud.ui.activity.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

/**
 * 自定义的UncaughtException处理类。
 * 在应用程序启动的时候，需要使用<br>
 * 		CrashHandler2.getInstance().init(this)<br>
 * 来实例化自定义的UncaughtException捕获异常类<br>
 * 清理崩溃文件使用<br>
 * 		CrashHandler2.getInstance().clearCrashFiles()<br>
 */
public class CrashHandler2 implements Thread.UncaughtExceptionHandler 
{
	public static final String TAG = "CrashHandler";

	public static final boolean DEBUG_ENABLED = true;

	private static CrashHandler2 instance;
	private static final String APP_VERSION_NAME_KEY = "appVersionName";
	private static final String APP_VERSION_CODE_KEY = "appVersionCode";

	private static final String STACK_TRACE_KEY = "STACK_TRACE";
	private static final String CRASH_FILE_SUFFIX = ".cr";

	private Context context;

	private Properties props = new Properties();

	private CrashHandler2() {
	}

	/**
	 * 获取CrashHandler实例 ,单例模式
	 */
	public static CrashHandler2 getInstance() {
		// Created lazily on the first call and reused afterwards.
		if (instance == null)
			instance = new CrashHandler2();
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// Applies to every thread that has no handler of its own. The context stored above is what
		// uncaughtException uses to start the activity.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该方法，重新启动主界面
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) 
	{
		handleException(ex);

		Intent intent = new Intent();
    	intent.setClass(context, MainActivity.class);	//设置要开启的activity
    	// NEW_TASK lets the stored context start an activity even when it is not an Activity.
    	// CLEAR_TOP removes activities above an existing MainActivity in its task.
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);//设置flag
    	Bundle bundle = new Bundle();
    	bundle.putString("crashFlag", "Y");				
    	intent.putExtras(bundle);
		// The intent is sent before the kill, since nothing after killProcess runs.
		context.startActivity(intent);
		
		// 退出程序
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Logs a warning for a null throwable and returns true in every case.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			Log.w(TAG, "handleException --- ex==null");
			return true;
		}

		return true;
	}

	/**
	 * 清除缓存中的崩溃文件
	 */
	public void clearCrashFiles() {
		deleteCrashFiles(context);
	}

	/**
	 * The null check covers File.list returning null. The TreeSet sorts the names and drops
	 * duplicates before each file is deleted from the files directory; delete results are ignored.
	 */
	private void deleteCrashFiles(Context context) {
		String crashFilesName[] = listCrashFiles(context);
		if (crashFilesName != null && crashFilesName.length > 0) {
			TreeSet<String> cr = new TreeSet<String>();
			cr.addAll(Arrays.asList(crashFilesName));
			for (String fileName : cr) {
				File cardFile = new File(context.getFilesDir(), fileName);
				cardFile.delete();
			}
		}
	}

	/**
	 * Sizes the buffer from available(), fills it with one read, then decodes with the platform
	 * default charset. Errors are printed, not thrown.
	 */
	private String readFile(File file) {
		FileInputStream in;
		byte[] fileBytes = null;
		try {
			in = new FileInputStream(file);
			fileBytes = new byte[in.available()];
			in.read(fileBytes);
			in.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			e.printStackTrace();
		}
		return new String(fileBytes);
	}

	private String[] listCrashFiles(final Context context) {
		File dir = context.getFilesDir();
		return dir.list(new CrashFileFilter(this));
	}

	/**
	 * 收集程序崩溃的异常堆栈
	 *
	 * @param ex
	 */
	private void collectExceptionInfo(Throwable ex) {

		// Prints the throwable's trace, then each cause's trace in turn, into one string stored
		// under STACK_TRACE. The localized message is stored under "EXEPTION" only when non-null,
		// because Properties rejects null values.
		StringWriter errors = new StringWriter();
		PrintWriter pw = new PrintWriter(errors);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		String result = errors.toString();
		pw.close();
		if (ex.getLocalizedMessage() != null)
			props.put("EXEPTION", ex.getLocalizedMessage());
		props.put(STACK_TRACE_KEY, result);
	}

	/**
	 * Names the file "crash-<date>-<time>.cr". The date part packs year*10000 + month*100 + day
	 * and the time part packs hour*10000 + minute*100 + second, so 9:05:03 gives 90503. A second
	 * report in the same second overwrites the first. Returns the file name, or null after any
	 * failure.
	 */
	@SuppressWarnings("unused")
	private String saveCrashReport(Throwable ex) {
		try {
			Time time = new Time("GMT+8");
			time.setToNow();
			int date = time.year * 10000 + time.month * 100 + time.monthDay;
			int time2 = time.hour * 10000 + time.minute * 100 + time.second;
			String fileName = "crash-" + date + "-" + time2 + CRASH_FILE_SUFFIX;
			FileOutputStream trace = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			props.store(trace, "");
			trace.flush();
			trace.close();
			return fileName;
		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing report file...", e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Records the package's version name ("not set" when null) and version code, then every field
	 * declared on Build, read reflectively as a static. A field that fails is logged and skipped
	 * so the rest are still collected.
	 */
	public void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				props.put(APP_VERSION_NAME_KEY, pi.versionName == null ? "not set"
						: pi.versionName);
				props.put(APP_VERSION_CODE_KEY, "" + pi.versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Error while collect package info", e);
			e.printStackTrace();
		}
		// 使用反射来收集设备信息.在Build类中包含各种设备信息,
		// 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				props.put(field.getName(), "" + field.get(null));
				if (DEBUG_ENABLED)
					Log.d(TAG, field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e(TAG, "Error while collect crash info", e);
				e.printStackTrace();
			}
		}
	}
}
