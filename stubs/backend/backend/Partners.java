// The backend stand-in's jxc partners: settlement accounts, customers, suppliers, distributors and their levels.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Partners {

    /** The institution kinds (ntype): 1 customers, 2 suppliers, 4 distributors. */
    private static final String NTYPES = "124";

    static void register(final Backend b) {
        // Settlement accounts of a company (erp_id, snake case); each carries its type as accountType {id, name}.
        b.route("/account/find_for_page", r -> Backend.ok(Store.page(b.store.findAll("settlementAccounts", "erp_id", r.str("erp_id")), num(r, "currentPage"), num(r, "pageSize"))));
        // The account types: erp_id "0" are the system's own.
        b.route("/account/find_account_type", r -> Backend.ok(b.store.findAll("accountTypes", "erp_id", r.str("erp_id"))));
        b.route("/account/save", r -> {
            JsonObject type = b.store.find("accountTypes", "id", r.str("accountTypeNid"));
            if (blank(r.str("name")) || blank(r.str("accountNo")) || blank(r.str("erp_id"))) return Backend.fail("001", "账户名称和账号不能为空");
            if (type == null) return Backend.fail("001", "账户类型不存在");
            for (JsonObject o : b.store.findAll("settlementAccounts", "erp_id", r.str("erp_id"))) {
                if (r.str("accountNo").equals(Store.text(o, "accountNo")) && !Store.text(o, "id").equals(r.str("id"))) return Backend.fail("001", "账号已存在");
            }
            JsonObject account = saved(b, "settlementAccounts", r, "erp_id");
            if (account == null) return Backend.fail("001", "账户不存在");
            account.add("accountType", Store.without(type, "erp_id"));
            return Backend.ok(account);
        });
        b.route("/account/delete_by_id", r -> {
            JsonObject account = b.store.find("settlementAccounts", "id", r.str("id"));
            if (account == null || !Store.text(account, "erp_id").equals(r.str("erp_id"))) return Backend.fail("001", "账户不存在");
            b.store.remove("settlementAccounts", r.str("id"));
            return Backend.ok(null);
        });

        // Customers, suppliers and distributors of a company; "name" finds them by company or contact name.
        b.route("/institution/find_for_page", r -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            String key = r.str("name") == null ? "" : r.str("name");
            for (JsonObject o : b.store.findAll("institutions", "erpId", r.str("erpId"))) {
                if (Store.text(o, "ntype").equals(r.str("ntype"))
                        && (String.valueOf(Store.text(o, "name")).contains(key) || String.valueOf(Store.text(o, "psersoncharge")).contains(key))) {
                    found.add(joined(b, o));
                }
            }
            return Backend.ok(Store.page(found, num(r, "currentPage"), num(r, "pageSize")));
        });
        b.route("/institution/save", r -> {
            String ntype = r.str("ntype");
            if (ntype == null || ntype.length() != 1 || !NTYPES.contains(ntype)) return Backend.fail("001", "类型不正确");
            if (blank(r.str("psersoncharge")) || blank(r.str("telephone"))) return Backend.fail("001", "联系人和手机号码不能为空");
            if ("1".equals(ntype) && b.store.find("customerTypes", "id", r.str("customerTypeId")) == null) return Backend.fail("001", "客户级别不存在");
            if (r.str("distributionLevelId") != null && b.store.find("distributionLevels", "id", r.str("distributionLevelId")) == null) return Backend.fail("001", "分销商级别不存在");
            JsonObject saved = saved(b, "institutions", r, "erpId");
            return saved == null ? Backend.fail("001", "记录不存在") : Backend.ok(joined(b, saved));
        });
        b.route("/institution/delete", r -> b.store.remove("institutions", r.str("id")) ? Backend.ok(null) : Backend.fail("001", "记录不存在"));

        b.route("/customerType/find_for_page", r -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject o : b.store.findAll("customerTypes", "erpId", r.str("erpId"))) {
                if (Store.text(o, "ntype").equals(r.str("ntype")) && String.valueOf(Store.text(o, "name")).contains(r.str("name") == null ? "" : r.str("name"))) found.add(o);
            }
            return Backend.ok(Store.page(found, num(r, "currentPage"), num(r, "pageSize")));
        });

        // Distribution levels: a name and a rebate (a whole percent, 0..100).
        b.route("/distribution/query_distributionlevel_list", r -> Backend.ok(Store.page(b.store.findAll("distributionLevels", "erpId", r.str("erpId")), num(r, "currentPage"), num(r, "pageSize"))));
        b.route("/distribution/add_or_update_distributionlevel", r -> {
            String rebate = r.str("rebate");
            if (blank(r.str("levelName")) || rebate == null || !rebate.matches("\\d{1,3}") || Integer.parseInt(rebate) > 100) return Backend.fail("001", "级别名称或折扣不正确");
            for (JsonObject o : b.store.findAll("distributionLevels", "erpId", r.str("erpId"))) {
                if (r.str("levelName").equals(Store.text(o, "levelName")) && !Store.text(o, "id").equals(r.str("id"))) return Backend.fail("001", "级别名称已存在");
            }
            JsonObject level = saved(b, "distributionLevels", r, "erpId");
            if (level == null) return Backend.fail("001", "级别不存在");
            level.addProperty("rebate", Integer.parseInt(rebate));
            return Backend.ok(level);
        });
        b.route("/distribution/distributionlevel_delete", r -> b.store.remove("distributionLevels", r.str("id")) ? Backend.ok(null) : Backend.fail("001", "级别不存在"));
    }

    /**
     * Inserts the request's fields as a new record, or (with an id) writes them over the company's record of that id
     * (a selective update: fields sent as null are left as they were); null when there is no such record.
     */
    private static JsonObject saved(Backend b, String collection, Backend.Request r, String erpField) {
        JsonObject record = new JsonObject();
        String id = r.str("id");
        if (id != null) {
            record = b.store.find(collection, "id", id);
            if (record == null || !Store.text(record, erpField).equals(r.str(erpField))) return null;
        }
        for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
            if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) record.add(e.getKey(), e.getValue());
        }
        return id != null ? record : b.store.insert(collection, record);
    }

    /** A copy of an institution with the names of its customer level and distribution level (and that level's rebate). */
    private static JsonObject joined(Backend b, JsonObject o) {
        JsonObject copy = o.deepCopy();
        JsonObject type = b.store.find("customerTypes", "id", Store.text(o, "customerTypeId"));
        if (type != null) copy.addProperty("customerTypeName", Store.text(type, "name"));
        JsonObject level = b.store.find("distributionLevels", "id", Store.text(o, "distributionLevelId"));
        if (level != null) {
            copy.addProperty("distributionLevelName", Store.text(level, "levelName"));
            copy.add("rebate", level.get("rebate"));
        }
        return copy;
    }

    private static int num(Backend.Request r, String key) {
        return r.str(key) == null ? 0 : Integer.parseInt(r.str(key).replaceFirst("\\.0$", ""));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
