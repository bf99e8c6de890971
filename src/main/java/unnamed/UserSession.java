/*
 * Keeps the logged-in user's data in CacheHelper. The User object sits under "FCloud-User" and a
 * display name under "User_Name". The login name and password are stored encrypted, with
 * KeyProvider's key and IV, under "user_name" and "user_pwd". getErpId and getUserId return an
 * empty string when no user is cached, and getUser returns null when the read fails. isLoggedIn,
 * getUser, the savers and clearUser catch exceptions and only log them; getErpId, getUserId,
 * saveCredentials and getPassword do not.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.model.User;

/**
 * Session的用户
 */
public class UserSession {
    /**
     * 是否已经登陆
     * @param context Context
     * @return boolean 校验结果
     */
    public static boolean isLoggedIn(Context context) {
        // Any cache read or cast failure is logged and counted as logged out.
        boolean result = false;
        try {
            User cu = (User) CacheHelper.getInstance(context).getObject("FCloud-User");
            if (EmptyChecker.isNotEmpty(cu)) {
                // A successful check also records the user id in BerLogger.
                BerLogger.setUserId(cu.getId());
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace(); 
        }
        return result;
    }

    /**
     * 获取用户的ERP_ID
     * @param context Context
     * @return String ERP ID
     */
    public static String getErpId(Context context) {
        String result = "";
        // Unlike isLoggedIn, a cache or cast failure here is not caught and reaches the caller.
        User cu = (User) CacheHelper.getInstance(context).getObject("FCloud-User");
        if (EmptyChecker.isNotEmpty(cu)) {
            result = cu.getErpId();
        }
        return result;
    }

    /**
     * 获取当前用户的ID
     * @param context Context
     * @return  用户ID
     */
    public static String getUserId(Context context) {
        String result = "";
        User cu = (User) CacheHelper.getInstance(context).getObject("FCloud-User");
        if (EmptyChecker.isNotEmpty(cu)) {
            result = cu.getId();
        }
        return result;
    }

    /**
     * 获取当前用户数据
     * @param context Context
     * @return 用户数据
     */
    public static User getUser(Context context) {
        User result = null;
        try {
            result = (User) CacheHelper.getInstance(context).getObject("FCloud-User");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 保存用户
     * @param context  Context
     * @param user  将要保存到缓存中的用户数据
     */
    public static void saveUser(Context context, User user) {
        try {
            // Replaces any cached user.
            CacheHelper.getInstance(context).putObject("FCloud-User", user);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 存储用户姓名
     * @param context Context
     * @param userInfo 用户姓名
     */
    public static void saveUserName(Context context, String userInfo) {
        try {
            CacheHelper.getInstance(context).putString("User_Name", userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取用户姓名
     * @param context Context
     * @return String
     */
    public static String getUserName(Context context) {
        String result = "";
        try {
            result = CacheHelper.getInstance(context).getString("User_Name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将用户名和密码保存到缓存中
     * @param context Context
     * @param username 用户名
     * @param pwd 密码
     */
    public static void saveCredentials(Context context, String username, String pwd) {
        // String.valueOf turns a null name or password into the text "null" before it is
        // encrypted.
        String account = EncryptUtils.getInstance().encrypt(
                KeyProvider.getDesKey(context),
                String.valueOf(username),
                KeyProvider.getDesIv(context)
        );
        String pswd = EncryptUtils.getInstance().encrypt(
                KeyProvider.getDesKey(context),
                String.valueOf(pwd),
                KeyProvider.getDesIv(context)
        );
        // Both values use the same key and IV, which getPassword needs in order to decrypt.
        CacheHelper.getInstance(context).putString("user_name", account);
        CacheHelper.getInstance(context).putString("user_pwd", pswd);
    }

    /**
     * 获取用户密码
     * @param context Context
     * @return 用户密码
     */
    public static String getPassword(Context context) {
        // Reads the encrypted value that saveCredentials stored and decrypts it with the same key
        // and IV.
        String AccountInfo = CacheHelper.getInstance(context).getString("user_pwd");
        String psword = EncryptUtils.getInstance().decrypt(
                KeyProvider.getDesKey(context),
                AccountInfo,
                KeyProvider.getDesIv(context)
        );
        return psword;
    }

    /**
     * 清除用户信息
     * @param context Context
     */
    public static void clearUser(Context context) {
        try {
            // Logout overwrites the three entries with empty strings; User_Name is left untouched.
            CacheHelper.getInstance(context).putString("FCloud-User", "");
            CacheHelper.getInstance(context).putString("user_name", "");
            CacheHelper.getInstance(context).putString("user_pwd", "");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }
}
