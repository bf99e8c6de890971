/*
 * Turns a push message's JSON payload into an Intent to open. A logged-out user always gets a
 * LoginActivity intent. Otherwise the payload is parsed as a Notice, its type is converted to an
 * app code, and canOpenApp checks that code against the user's cached app list. An announcement
 * (type1 1) opens NoticeDetailActivity with its id, and type1 4 gets NoticeIntents' intent. null
 * means nothing should open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.basiclib.model.Notice;
import com.gardarel.prod.fcloud.ui.activity.LoginActivity;
import com.gardarel.prod.fcloud.ui.activity.NoticeDetailActivity;

import java.util.List;

public class MsgIntentUtils 
{

	/**
	 * @param context
	 * @param cusContent
	 *            push中的cusContent
	 * @return intent
	 */
	public static Intent buildNoticeIntent(Activity context, String cusContent) 
	{
		LogUtils.logNotice("MsgBasicUtils----cusContent------------------------->" + cusContent);
		// The payload is parsed before the login check, so a malformed payload is handled by the
		// parser even for logged-out users.
		Notice notice = JsonUtils.parseObject(cusContent, Notice.class);
		Intent intent = new Intent();
		if (!UserSession.isLoggedIn(context))
		{
			intent.setClass(context, LoginActivity.class);
		} else
		{
			if (EmptyUtils.isNotEmpty(notice)) 
			{
				// 转换消息类型
				notice.setNoticetype(NoticeIntents.toNoticeTypeCode(notice.getNoticetype()));
				LogUtils.logNotice("message.getNoticetype()------------------------------>" + notice.getNoticetype());

				if (canOpenApp(context, notice.getNoticetype())) 
				{
					// A type1 other than 1 or 4 returns an intent with no target class set.
					if (notice.getType1() == 1) 
					{// 公告
						intent.setClass(context,NoticeDetailActivity.class);
						Bundle b = new Bundle();
						b.putString("noticeId", notice.getObjectinfo());
						intent.putExtras(b);
					} else if (notice.getType1() == 4) 
					{
						// This branch discards the intent built above and returns the one from
						// NoticeIntents.
						intent = NoticeIntents.buildNoticeIntent(context, notice,false);
					}
				} else 
				{
					return null;
				}
			} else 
			{
				LogUtils.logNotice("MsgBasicUtils----------------------------->消息对象为null");
				return null;
			}
		}
		return intent;

	}

	/**
	 * 检查是否能打开应用
	 * 
	 * @param context
	 * @param authNo
	 * @return
	 */
	public static boolean canOpenApp(Activity context, int authNo) 
	{
		// The app list is cached per user, for example user id 42 reads the key "fcloud_applys42".
		List<Apply> mListData = (List<Apply>) CacheManager.getInstance(context).getObject("fcloud_applys" + UserSession.getUserId(context));
		Apply result = null;
		if (EmptyUtils.isNotEmpty(mListData)) 
		{
			// The first entry whose authNo matches is used.
			for (Apply html : mListData) 
			{
				if (html.getAuthNo() == authNo) 
				{
					result = html;
					break;
				}
			}
			if (!EmptyUtils.isNotEmpty(result)) 
			{
				LogUtils.logNotice("MsgBasicUtils-------------------------->没有搜索到应用");
				return false;
			} else 
			{
				// A blocked join state makes checkJoinState show its hint dialog, and the notice
				// is not opened.
				if (!UserStatusDialog.checkJoinState(context,result.getJoinState()))
					return false;
				// These five codes are plugin apps. Each needs a package name read from the
				// permission file under "package_" + authNo, for example "package_5".
				if ((authNo==1 || authNo==5 ||authNo==11 ||authNo==4 ||authNo==9)) 
				{
					String packageName = AssetProperties.getProperty(context, (new StringBuilder("package_")).append(authNo).toString(), AppConfig.PERMISSION_FILE);
					LogUtils.logNotice((new StringBuilder("MsgBasicUtils, packageName-------------------------------->")).append(packageName).toString());
					if (!EmptyUtils.isNotEmpty(packageName)) 
					{
						return false;
					}else
					{
						// If no bundle is found, the plugin is launched for installation with its
						// main activity from "main_activity_" + authNo, and false is returned so
						// this notice opens nothing.
						if (!EmptyUtils.isNotEmpty(PluginLauncher.findBundle(context, packageName))) 
						{
							LogUtils.logNotice("MsgBasicUtils, -------------------------------->应用没有安装");
							PluginLauncher.launchPlugin(context, result, packageName, AssetProperties.getProperty(context, (new StringBuilder("main_activity_")).append(authNo).toString(), AppConfig.PERMISSION_FILE));
							return false;
						}else
						{
							// For an installed plugin, the OSGi service is registered before true
							// is returned.
							PluginLauncher.registerOsgiService(context);
						}
					}
					LogUtils.logNotice("MsgBasicUtils, -------------------------------->应用已安装");
					return true;
				} else 
				{
					// Any other app code needs no plugin package and may open once the join check
					// passes.
					return true;
				}
			}
		} else 
		{
			LogUtils.logNotice("MsgBasicUtils-------------------------->应用列表为null");
			return false;
		}

	}
}
