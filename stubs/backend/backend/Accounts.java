// The backend stand-in's user accounts: login, register and password reset with SMS codes.
package backend;

import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

class Accounts {

    static void register(final Backend b) {
        // The app sends the MD5 of the password; data is the user, or none when the name is unknown.
        // msgCode 0 is a login; 1 a wrong password (msgCodeStr says why).
        b.route("/guser/login", r -> {
            JsonObject user = b.store.find("users", "username", r.str("username"));
            if (user == null) user = b.store.find("users", "mobile", r.str("username"));
            if (user == null) return Backend.ok(null);
            boolean right = Store.text(user, "password").equalsIgnoreCase(String.valueOf(r.str("password")));
            JsonObject reply = right ? Store.without(user, "password") : new JsonObject();
            reply.addProperty("msgCode", right ? 0 : 1);
            reply.addProperty("msgCodeStr", right ? "登录成功" : "用户名或密码错误");
            return Backend.ok(reply);
        });
        // data false: the name is free; true: taken.
        b.route("/guser/checkUserNameExists", r -> Backend.ok(b.store.find("users", "username", r.str("username")) != null));
        // data false: no account has the number; else that account (the reset screen keeps it).
        b.route("/guser/checkMobileExists", r -> {
            JsonObject user = b.store.find("users", "mobile", r.str("mobile"));
            return Backend.ok(user == null ? Boolean.FALSE : Store.without(user, "password"));
        });
        // SMS codes: type 1 registers a new number, type 2 resets the password of a registered one.
        b.route("/guser/regSendCode", r -> sendCode(b, r.str("mobile"), "1"));
        b.route("/guser/updateSendCode", r -> sendCode(b, r.str("mobile"), "2"));
        // data true when the code is the last one sent to the number for that purpose; it then
        // stays verified for the step that follows (reg / updatePassword).
        b.route("/guser/checkValidCode", r -> {
            JsonObject sms = b.store.find("smsCodes", "sendto", r.str("sendto") + "/" + r.str("type"));
            if (sms == null || !Store.text(sms, "code").equals(r.str("code"))) return Backend.fail("001", "验证码错误");
            sms.addProperty("verified", true);
            return Backend.ok(true);
        });
        b.route("/guser/reg", r -> {
            String mobile = r.str("mobile");
            if (b.store.find("users", "username", r.str("username")) != null) return Backend.fail("001", "用户名已存在");
            if (b.store.find("users", "mobile", mobile) != null) return Backend.fail("001", "手机号码已绑定");
            if (!verified(b, mobile, "1")) return Backend.fail("001", "手机号码未验证");
            if (r.str("password") == null || !r.str("password").equals(r.str("confirmpwd"))) return Backend.fail("001", "两次输入的密码不一致");
            JsonObject user = new JsonObject();
            user.addProperty("username", r.str("username"));
            user.addProperty("password", r.str("password"));
            user.addProperty("mobile", mobile);
            user.addProperty("deptName", "");
            user.addProperty("joinState", 0);
            return Backend.ok(Store.without(b.store.insert("users", user), "password"));
        });
        b.route("/guser/updatePassword", r -> {
            JsonObject user = b.store.find("users", "mobile", r.str("mobile"));
            if (user == null) return Backend.fail("001", "手机号码未注册");
            if (!verified(b, r.str("mobile"), "2")) return Backend.fail("001", "手机号码未验证");
            user.addProperty("password", r.str("password"));
            return Backend.ok(null);
        });
    }

    /** Issues a 6-digit code to the number and keeps it; no phone receives it, so the log shows it. */
    private static JsonObject sendCode(Backend b, String mobile, String type) {
        boolean registered = b.store.find("users", "mobile", mobile) != null;
        if ("1".equals(type) && registered) return Backend.fail("001", "手机号码已绑定");
        if ("2".equals(type) && !registered) return Backend.fail("001", "手机号码未注册");
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        JsonObject old = b.store.find("smsCodes", "sendto", mobile + "/" + type);
        if (old != null) b.store.remove("smsCodes", Store.text(old, "id"));
        JsonObject sms = new JsonObject();
        sms.addProperty("sendto", mobile + "/" + type);
        sms.addProperty("code", code);
        b.store.insert("smsCodes", sms);
        System.out.println("[backend] SMS code for " + mobile + " (type " + type + "): " + code);
        return Backend.ok(null);
    }

    /** Whether the number's last code of that type was checked; the check is used up here. */
    private static boolean verified(Backend b, String mobile, String type) {
        JsonObject sms = b.store.find("smsCodes", "sendto", mobile + "/" + type);
        if (sms == null || !sms.has("verified")) return false;
        b.store.remove("smsCodes", Store.text(sms, "id"));
        return true;
    }
}
