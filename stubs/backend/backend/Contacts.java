// The backend stand-in's contacts and organisation: departments, employees, roles, sales contacts (linkmen).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Departments ("departments": id, erpId, name, parentId ("" for a company's top department), level,
 * sort, createrId) form a tree per company; employees are the "users" of that company (erpId), placed
 * in departments by "deptMembers" ({userId, deptId}); "roles" and "linkmen" are kept per company.
 */
class Contacts {

    static void register(final Backend b) {
        final Store s = b.store;
        b.route("/guser/find_by_id", r -> {
            JsonObject user = s.find("users", "id", r.str("id"));
            return user == null ? Backend.fail("001", "用户不存在") : Backend.ok(staff(s, user));
        });
        b.route("/staff_address_book/role_list", r -> Backend.ok(s.findAll("roles", "erpId", r.str("erpId"))));
        b.route("/staff_address_book/handle_all", r -> {
            JsonObject action = r.json.has("action") ? r.json.getAsJsonObject("action") : null;
            if (action == null) return createDepart(s, r.json);
            if (action.has("list")) return list(s, r, names(action, "list"));
            for (String op : new String[]{"add", "update", "delete"}) {
                if (!action.has(op)) continue;
                return names(action, op).contains("myself") ? (op.equals("delete") ? deleteDepart(s, r.str("id")) : updateDepart(s, r.json))
                        : op.equals("delete") ? deleteUsers(s, r.json) : saveUsers(s, r.json, op.equals("add"));
            }
            return Backend.fail("002", "未知操作");
        });
        // Colleagues of a company, of a department (with its sub-departments) when "id" is given,
        // whose name or mobile holds "searchField".
        b.route("/mycolleague/find_user_list", r -> {
            String id = r.str("id"), search = r.str("searchField");
            List<JsonObject> found = new ArrayList<JsonObject>();
            Set<String> inDepart = id == null || id.isEmpty() ? null : memberIds(s, subtree(s, id));
            for (JsonObject u : s.findAll("users", "erpId", r.str("erpId"))) {
                if (inDepart != null && !inDepart.contains(Store.text(u, "id"))) continue;
                if (search != null && !search.isEmpty() && !(String.valueOf(Store.text(u, "fullname")).contains(search)
                        || String.valueOf(Store.text(u, "mobile")).contains(search))) continue;
                found.add(staff(s, u));
            }
            return Backend.ok(Store.page(found, num(r, "currentPage"), num(r, "pageSize")));
        });
        // The company's departments below its top one, each with its sub-departments as "children".
        b.route("/mycolleague/find_dept_tree", r -> {
            JsonObject top = top(s, r.str("erpId"));
            List<JsonObject> tree = new ArrayList<JsonObject>();
            if (top != null) for (JsonObject d : children(s, Store.text(top, "id"))) tree.add(tree(s, d));
            return Backend.ok(Store.page(tree, num(r, "currentPage"), num(r, "pageSize")));
        });
        b.route("/linkman/query_linkman_list", r ->
                Backend.ok(Store.page(s.findAll("linkmen", "erpId", r.str("erpId")), num(r, "currentPage"), num(r, "pageSize"))));
    }

    /** {list: ["myself"]}: the company's top department (none when the company has none); else the children and/or users of "id". */
    private static JsonObject list(Store s, Backend.Request r, List<String> what) {
        if (what.contains("myself")) {
            JsonObject top = top(s, r.str("erpId"));
            return Backend.ok(top == null ? null : depart(s, top));
        }
        if (s.find("departments", "id", r.str("id")) == null) return Backend.fail("001", "部门不存在");
        JsonObject data = new JsonObject();
        if (what.contains("children")) {
            JsonArray list = new JsonArray();
            for (JsonObject d : children(s, r.str("id"))) list.add(depart(s, d));
            data.add("children", list);
        }
        if (what.contains("childrenUser")) {
            JsonArray list = new JsonArray();
            for (String userId : memberIds(s, java.util.Collections.singletonList(r.str("id")))) {
                JsonObject u = s.find("users", "id", userId);
                if (u != null) list.add(staff(s, u));
            }
            data.add("childrenUser", list);
        }
        return Backend.ok(data);
    }

    /**
     * A department under "parentId"; without one, under the company's top department, or as the top
     * department (the company group) when the company has none. A creator with no company gets a new one.
     */
    private static JsonObject createDepart(Store s, JsonObject q) {
        String name = Store.text(q, "name"), erpId = Store.text(q, "erpId"), parentId = Store.text(q, "parentId");
        if (name == null || name.trim().isEmpty()) return Backend.fail("002", "名称不能为空");
        JsonObject parent = parentId != null ? s.find("departments", "id", parentId) : top(s, erpId);
        if (parentId != null && parent == null) return Backend.fail("001", "上级部门不存在");
        JsonObject d = new JsonObject();
        d.addProperty("name", name.trim());
        d.addProperty("createrId", Store.text(q, "createrId"));
        d.addProperty("parentId", parent == null ? "" : Store.text(parent, "id"));
        d.addProperty("level", parent == null ? 1 : parent.get("level").getAsInt() + 1);
        d.addProperty("sort", parent == null ? 0 : children(s, Store.text(parent, "id")).size() + 1);
        if (parent != null) {
            d.addProperty("erpId", Store.text(parent, "erpId"));
        } else if (erpId != null && !erpId.isEmpty()) {
            d.addProperty("erpId", erpId);
        } else {
            d.addProperty("erpId", Store.text(s.insert("companies", new JsonObject()), "id"));
            JsonObject creator = s.find("users", "id", Store.text(q, "createrId"));
            if (creator != null) {
                creator.addProperty("erpId", Store.text(d, "erpId"));
                creator.addProperty("enterpriseName", name.trim());
                creator.addProperty("joinState", 1);
            }
        }
        s.insert("departments", d);
        if (parent == null) member(s, Store.text(q, "createrId"), Store.text(d, "id"));
        return Backend.ok(depart(s, d));
    }

    private static JsonObject updateDepart(Store s, JsonObject q) {
        JsonObject d = s.find("departments", "id", Store.text(q, "id"));
        if (d == null) return Backend.fail("001", "部门不存在");
        String name = Store.text(q, "name");
        if (name == null || name.trim().isEmpty()) return Backend.fail("002", "名称不能为空");
        d.addProperty("name", name.trim());
        if (q.has("parentId") && !q.get("parentId").isJsonNull() && s.find("departments", "id", Store.text(q, "parentId")) != null) {
            d.addProperty("parentId", Store.text(q, "parentId"));
        }
        d.addProperty("updaterId", Store.text(q, "updaterId"));
        return Backend.ok(depart(s, d));
    }

    /** Only an empty department goes; the company's top department stays. */
    private static JsonObject deleteDepart(Store s, String id) {
        JsonObject d = s.find("departments", "id", id);
        if (d == null) return Backend.fail("001", "部门不存在");
        if (Store.text(d, "parentId").isEmpty()) return Backend.fail("002", "团队不能删除");
        if (!children(s, id).isEmpty() || !s.findAll("deptMembers", "deptId", id).isEmpty()) {
            return Backend.fail("002", "该部门下还有子部门或员工，不能删除");
        }
        s.remove("departments", id);
        return Backend.ok(null);
    }

    /**
     * Adds or updates employees (the users of a company). With a top-level "deptIdList", the
     * "childrenUser" entries are {id, type} (1 a user, 2 all users of a department) put into those departments.
     */
    private static JsonObject saveUsers(Store s, JsonObject q, boolean add) throws Exception {
        JsonArray items = q.getAsJsonArray("childrenUser");
        if (add && q.has("deptIdList")) {
            for (JsonElement e : items) {
                String id = Store.text(e.getAsJsonObject(), "id");
                Set<String> users = "2".equals(Store.text(e.getAsJsonObject(), "type"))
                        ? memberIds(s, java.util.Collections.singletonList(id)) : java.util.Collections.singleton(id);
                for (String userId : users) for (JsonElement dept : q.getAsJsonArray("deptIdList")) member(s, userId, dept.getAsString());
            }
            return Backend.ok(null);
        }
        for (JsonElement e : items) {
            JsonObject g = e.getAsJsonObject();
            JsonObject user = add ? new JsonObject() : s.find("users", "id", Store.text(g, "id"));
            if (user == null) return Backend.fail("001", "员工不存在");
            if (empty(g, "fullname") || empty(g, "mobile") || empty(g, "username")) return Backend.fail("002", "姓名、手机号和用户名不能为空");
            for (String unique : new String[]{"username", "mobile"}) {
                JsonObject other = s.find("users", unique, Store.text(g, unique));
                if (other != null && other != user) return Backend.fail("002", ("username".equals(unique) ? "用户名" : "手机号") + "已存在");
            }
            if (add) {
                if (empty(g, "password") || !Store.text(g, "password").equals(Store.text(g, "confirmpwd"))) return Backend.fail("002", "两次输入的密码不一致");
                user.addProperty("password", md5(Store.text(g, "password")));
                user.addProperty("erpId", Store.text(g, "erpId"));
                user.addProperty("isMaster", false);
                user.addProperty("joinState", 1);
                JsonObject top = top(s, Store.text(g, "erpId"));
                user.addProperty("enterpriseName", top == null ? "" : Store.text(top, "name"));
            }
            for (String f : new String[]{"fullname", "mobile", "email", "username", "job", "roleIdList", "isHideMobile", "staffAddressBookAdminType"}) {
                if (g.has(f)) user.add(f, g.get(f));
            }
            if (add) s.insert("users", user);
            if (g.has("deptIdList") && g.get("deptIdList").isJsonArray()) {
                s.list("deptMembers").removeAll(s.findAll("deptMembers", "userId", Store.text(user, "id")));
                for (JsonElement dept : g.getAsJsonArray("deptIdList")) member(s, Store.text(user, "id"), dept.getAsString());
            }
        }
        return Backend.ok(null);
    }

    /** A master account (one that registered itself) can't be deleted. */
    private static JsonObject deleteUsers(Store s, JsonObject q) {
        for (JsonElement e : q.getAsJsonArray("childrenUser")) {
            JsonObject user = s.find("users", "id", Store.text(e.getAsJsonObject(), "id"));
            if (user == null) return Backend.fail("001", "员工不存在");
            if ("true".equals(Store.text(user, "isMaster"))) return Backend.fail("002", "主账号不能删除");
            s.list("deptMembers").removeAll(s.findAll("deptMembers", "userId", Store.text(user, "id")));
            s.remove("users", Store.text(user, "id"));
        }
        return Backend.ok(null);
    }

    /** An employee as the app reads one: no password; departments, department names and role names filled in. */
    private static JsonObject staff(Store s, JsonObject user) {
        JsonObject g = Store.without(user, "password");
        JsonArray deptIds = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (JsonObject m : s.findAll("deptMembers", "userId", Store.text(user, "id"))) {
            JsonObject d = s.find("departments", "id", Store.text(m, "deptId"));
            if (d == null) continue;
            deptIds.add(Store.text(d, "id"));
            names.append(names.length() > 0 ? "," : "").append(Store.text(d, "name"));
            if (deptIds.size() > 1) continue;
            for (JsonObject a = d; a != null; a = s.find("departments", "id", Store.text(a, "parentId"))) {
                if (a.get("level").getAsInt() == 2) g.addProperty("secondDeptName", Store.text(a, "name"));
                if (a.get("level").getAsInt() == 1) g.addProperty("topDeptName", Store.text(a, "name"));
            }
        }
        g.add("deptIdList", deptIds);
        if (names.length() > 0) g.addProperty("deptName", names.toString());
        StringBuilder roles = new StringBuilder();
        if (g.has("roleIdList") && g.get("roleIdList").isJsonArray()) {
            for (JsonElement id : g.getAsJsonArray("roleIdList")) {
                JsonObject role = s.find("roles", "id", id.getAsString());
                if (role != null) roles.append(roles.length() > 0 ? "," : "").append(Store.text(role, "roleName"));
            }
        }
        g.addProperty("roleNames", roles.toString());
        return g;
    }

    /** A department with the number of employees in it and its sub-departments. */
    private static JsonObject depart(Store s, JsonObject d) {
        JsonObject copy = d.deepCopy();
        copy.addProperty("userCount", memberIds(s, subtree(s, Store.text(d, "id"))).size());
        return copy;
    }

    private static JsonObject tree(Store s, JsonObject d) {
        JsonObject node = depart(s, d);
        JsonArray children = new JsonArray();
        for (JsonObject c : children(s, Store.text(d, "id"))) children.add(tree(s, c));
        node.add("children", children);
        return node;
    }

    private static JsonObject top(Store s, String erpId) {
        for (JsonObject d : s.findAll("departments", "erpId", erpId)) {
            if (Store.text(d, "parentId").isEmpty()) return d;
        }
        return null;
    }

    private static List<JsonObject> children(Store s, String id) {
        return s.findAll("departments", "parentId", id);
    }

    private static List<String> subtree(Store s, String id) {
        List<String> ids = new ArrayList<String>();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++) {
            for (JsonObject c : children(s, ids.get(i))) ids.add(Store.text(c, "id"));
        }
        return ids;
    }

    private static Set<String> memberIds(Store s, List<String> deptIds) {
        Set<String> ids = new LinkedHashSet<String>();
        for (String deptId : deptIds) {
            for (JsonObject m : s.findAll("deptMembers", "deptId", deptId)) ids.add(Store.text(m, "userId"));
        }
        return ids;
    }

    private static void member(Store s, String userId, String deptId) {
        for (JsonObject m : s.findAll("deptMembers", "userId", userId)) {
            if (deptId.equals(Store.text(m, "deptId"))) return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("deptId", deptId);
        s.list("deptMembers").add(m);
    }

    private static List<String> names(JsonObject action, String key) {
        List<String> names = new ArrayList<String>();
        for (JsonElement e : action.getAsJsonArray(key)) names.add(e.getAsString());
        return names;
    }

    private static boolean empty(JsonObject o, String field) {
        String v = Store.text(o, field);
        return v == null || v.trim().isEmpty();
    }

    private static int num(Backend.Request r, String key) {
        String v = r.str(key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
