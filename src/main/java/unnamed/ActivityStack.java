/*
 * Keeps a process-wide registry of activities, reached through one lazily built instance: a static
 * stack filled by push and a separate list filled by addToList. Activities are pushed as they open
 * and removed as they close; the finish methods close the top, all but the top, one class, or
 * everything, and exitApp closes all before ending the process. The stack is created only on the
 * first push, so every stack method other than push assumes push has already run. isTopActivity
 * asks the system activity manager, not this stack.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityStack {
    private static Stack<Activity> activityStack;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    /**
     * 获得ActivityStack实例
     */
    public static ActivityStack getInstance() {
        // Not synchronized; the instance is built on the first call and reused afterwards.
        if (instance == null) instance = new ActivityStack();
        return instance;
    }

    /**
     * 入栈
     */
    public void push(Activity activity) {
        if (activityStack == null) activityStack = new Stack<Activity>();
        // add appends, so the last element is always the most recently pushed activity.
        activityStack.add(activity);
    }

    /**
     * 列表添加
     */
    private List<Activity> activityList;

    public void addToList(Activity activity) {
        // This list is separate from the stack; only finishListedActivities works on it.
        if (activityList == null) activityList = new ArrayList<>();
        activityList.add(activity);
    }

    /**
     * 获取栈顶元素
     */
    public Activity getTopActivity() {
        return activityStack.lastElement();
    }

    /**
     * 结束当前Activity
     */
    public void finishTopActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 只留下栈顶元素
     */
    public void finishAllExceptTop() {
        // Finishes every non-null entry that is not the same object as the top but leaves them all
        // in the stack; with a single entry nothing is finished.
        int index = activityStack.size();
        for (int i = 0; i < index; i++) {
            if (activityStack.get(i) != null && activityStack.lastElement() != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finishing so the stack stops referring to an activity that is going
            // away.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 移除指定的Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) activityStack.remove(activity);
    }

    /**
     * 结束指定Activity类的所有Activity
     */
    public void finishActivityByClass(Class<?> cls) {
        // iterate over a copy, finishActivity removes from the stack
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) finishActivity(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Finishes each non-null activity from bottom to top, then empties the whole stack in one
        // step.
        int index = activityStack.size();
        for (int i = 0; i < index; i++) {
            if (activityStack.get(i) != null) activityStack.get(i).finish();
        }
        activityStack.clear();
    }

    /**
     * 结束所有添加到列表的Activity
     */
    public void finishListedActivities() {
        // Finishes every listed activity and empties the list; the stack is not touched.
        for (Activity activity : activityList) activity.finish();
        activityList.clear();
    }

    /**
     * 退出应用程序
     *
     * @param context       AndroidContext
     * @param keepProcessor 为false时调用System.exit(0)
     */
    public void exitApp(Context context, Boolean keepProcessor) {
        try {
            finishAllActivities();
            // killProcess ends the current process; the finally block additionally calls
            // System.exit(0) when keepProcessor is false.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            return;
        } finally {
            if (!keepProcessor) {
                System.exit(0);
            }
        }
    }

    /**
     * 判断当前运行的栈顶Activity名称是否包含指定名
     *
     * @param context   AndroidContext
     * @param className 指定的Activity名
     */
    public boolean isTopActivity(Context context, String className) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        // Asks for at most one task, the one in front, and compares the string form of its top
        // component.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (runningTaskInfo != null) {
            ComponentName topActivity = runningTaskInfo.get(0).topActivity;
            topActivityClassName = topActivity.toString();
        }
        String str = "当前正在运行Activity:" + topActivityClassName + ",比较Activity:" + className;
        LogUtils.logInfoForClass(ActivityStack.class, str);
        // contains is a substring test, so a short className can match several activity names.
        if (topActivityClassName == null) return false;
        return topActivityClassName.contains(className);
    }
}
