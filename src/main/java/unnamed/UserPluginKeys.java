/*
 * String constants used as a tag and storage keys for user-related settings. It holds no
 * behaviour.
 */
package unnamed;

public interface UserPluginKeys
{
	
	public static final String userTag = "FCloud-User";
	
	/**
	 * 用户插件键
	 */
	public static final String pluginKey = "user_plugin";
	
	public static final String skipKey = "login_apply_skip";
	
	public static final String guideKey = "guide";
	
}
