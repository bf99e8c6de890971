// The backend stand-in's user accounts: login (more with the account jobs).
package backend;

import com.google.gson.JsonObject;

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
    }
}
