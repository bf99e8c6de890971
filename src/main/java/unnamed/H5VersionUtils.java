/*
 * Helpers for the locally stored H5 plugin resources. They build paths under the app's private
 * files directory and keep a JSON map from plugin authNo strings to version numbers in
 * html_version.properties. They also detect content changes by comparing a hash cached in
 * CacheManager, map plugin type codes to folder names, and ask the server for the plugin version
 * list.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.model.Apply;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApplyCallbacks.OnApplyResult;

public class H5VersionUtils
{

    public static boolean isDisabled()
    {
        return false;
    }

    public static String getFilesDirPath(Activity context)
    {
        // The trailing slash lets callers append a file name directly.
        return (new StringBuilder(String.valueOf(context.getApplicationContext().getFilesDir().getAbsolutePath()))).append("/").toString();
    }

    public static String getWwwDirPath(Activity context)
    {
        // Produces something like ".../files/www/", the folder that downloaded plugin zips are
        // unpacked into.
        return (new StringBuilder(String.valueOf(context.getApplicationContext().getFilesDir().getAbsolutePath()))).append("/").append("www").append("/").toString();
    }

    public static boolean updateHtmlVersionIfChanged(Activity context)
    {
        boolean reSult = false;
        // The current hash is compared with the one cached under "updateVersionHtml". Only a
        // difference stores the new hash and returns true, so repeated calls without changes
        // return false.
        String hash = HtmlHashUtils.computeHash(context);
        String savedHash = CacheManager.getInstance(context).getString("updateVersionHtml");
        if(!hash.equals(savedHash))
        {
            CacheManager.getInstance(context).put("updateVersionHtml", hash);
            reSult = true;
        }
        return reSult;
    }

    public static boolean saveHtmlVersions(Activity context, Map<String, String> map)
    {
        boolean result = false;
        // A null or empty map is not written, so the existing file is kept and false is returned.
        if(!EmptyUtils.isNotEmpty(map)){
            LogUtils.logError("----------versMap是空的");
        } else {
            String filename = "html_version.properties";
            FileOutputStream outputStream = null;
            try
            {
                // Mode 0 is Context.MODE_PRIVATE, which replaces any earlier content of the file.
                outputStream = context.openFileOutput(filename, 0);
                String vConfigStr = GsonUtils.toJsonString(map);
                // The JSON is encoded with the platform default charset, the same charset
                // loadHtmlVersions uses to decode it.
                outputStream.write(vConfigStr.getBytes());
                outputStream.close();
                LogUtils.logNotice((new StringBuilder("------------------->H5版本数据写入成功:")).append(GsonUtils.toJsonString(map)).toString());
                result = true;
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // This close covers a write that failed. After a successful write the stream is
                // already closed, and the repeat close is ignored.
                if(outputStream != null)
                    try { outputStream.close(); } catch(Exception ignored) { }
            }
        }
        return result;
    }

    public static Map<String, String> loadHtmlVersions(Activity context)
    {
        FileInputStream fin = null;
        try
        {
            String filename = "html_version.properties";
            // Any failure, including a missing file before the first save, is logged and makes the
            // method return null.
            fin = context.openFileInput(filename);
            int length;
            byte[] buffer = new byte[1024];
            StringBuilder sb = new StringBuilder();
            // The file is read in 1024-byte chunks until read returns -1 at end of file.
            while((length = fin.read(buffer)) != -1)
                sb.append(new String(buffer, 0, length));
            fin.close();
            String versionConfigJson = sb.toString();
            LogUtils.logNotice((new StringBuilder("-------------------本地H5存储html_version.properties： ")).append(versionConfigJson).toString());
            Map<String, String> json = JsonUtils.parseStringMap(versionConfigJson);
            return json;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(fin != null)
                try { fin.close(); } catch(Exception ignored) { }
        }
        return null;
    }

    /**
     * The folder name doubles as the zip file name in downloadApply. An unknown type falls to
     * default and returns an empty string.
     */
    public static String getAppDirByType(int type)
    {
        String result = "";
        switch(type)
        {
            default:
                break;

            case Apply.H5_MY_ATTENTION:
                result = "myattention";
                break;

            case Apply.H5_MY_SHOP:
                result = "myshop";
                break;

            case Apply.H5_SUPPLY:
                result = "supply";
                break;

            case Apply.H5_COMMON:
                result = "common";
                break;

            case Apply.APP_WAGES:
                result = "salary";
                break;

            case Apply.APP_OA:
                result = "oa";
                break;

            case Apply.APP_TALLY:
                result = "accounting";
                break;

            case Apply.APP_ASSETMANAGER:
                result = "assetmanager";
                break;

            case Apply.APP_CONTRACT:
                result = "contract";
                break;

            case Apply.APP_REIMBURSEMENT:
                result = "reimburse";
                break;
        }
        return result;
    }


    public static void queryAppVersions(Activity context, List<Integer> authNoList, OnApplyResult callback)
    {
        ApiClient client = ApiClient.getInstance(context);
        // This is the same endpoint as ApiPaths2.appVersionListPath, joined to the common service
        // base URL.
        String url = (new StringBuilder(RuntimeConfig.COMMON_SERVICE_URL)).append("/subAppVersion/getAppVersionListByAuthNo").toString();
        Map paras = new HashMap();
        paras.put("dataSrc", "1");
        paras.put("appType", "Android");
        paras.put("versionType", "2");
        // authNoList is sent only when it has entries, and is otherwise left out of the request.
        if(EmptyUtils.isNotEmpty(authNoList))
            paras.put("authNoList", authNoList);
        // VersionListCallback parses the reply into Apply objects and reports them through
        // callback. The same activity serves as both the host and the toast context.
        client.post(url, paras, new VersionListCallback(context, context, callback));
    }
}
