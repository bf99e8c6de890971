/*
 * OnCancel callback given to H5PluginUpdater by SplashApplyListener; when it fires, splash startup
 * continues with initContext.
 */
package unnamed;

class SplashUpdateCallback
    implements ApplyCallbacks.OnCancel
{

    final SplashApplyListener outer;

    SplashUpdateCallback(SplashApplyListener splashapplylistener)
    {
        outer = splashapplylistener;
    }

    @Override
    public void onCancel()
    {
        LogUtils.logNotice("\u4E0B\u8F7D\u5B8C\u6210\uFF0C\u5904\u7406\u5176\u4ED6\u95EE\u9898------------------------------>");
        outer.activity.initContext();
    }
}
