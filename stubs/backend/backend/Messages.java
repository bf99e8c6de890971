// The backend stand-in's notices, feedback and uploaded files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

class Messages {

    static final String FILES = "/cportalFileServer/files/";
    /** The file server takes files of up to 1 MB. */
    static final int MAX_FILE_BYTES = 1024 * 1024;

    static void register(final Backend b) {
        b.route("/notice/findNoticeById", r -> {
            JsonObject notice = b.store.find("notices", "id", r.str("id"));
            return notice == null ? Backend.fail("001", "公告不存在") : Backend.ok(notice);
        });
        // The feedback is kept as sent: content and mobile are required, ftype is 1-4 (功能建议, 界面体验, 程序错误, 其他), pics are paths the file server gave.
        b.route("/feedback/save", r -> {
            if (isEmpty(r.str("content")) || isEmpty(r.str("mobile"))) return Backend.fail("001", "反馈内容和手机号码不能为空");
            if (!String.valueOf(r.str("ftype")).matches("[1-4]")) return Backend.fail("001", "反馈类型错误");
            if (r.str("pics") != null) {
                for (String pic : r.str("pics").split(",")) {
                    if (b.store.find("files", "url", pic) == null) return Backend.fail("001", "图片不存在: " + pic);
                }
            }
            return Backend.ok(b.store.insert("feedbacks", r.json.deepCopy()));
        });
        // The file server: one file in "Filedata" (with userid and module), answered as {code, desc, list: [url]}.
        b.route("/cportalFileServer/uploadfile.xhtml", r -> {
            Map.Entry<String, byte[]> file = r.files.entrySet().isEmpty() ? null : r.files.entrySet().iterator().next();
            if (file == null || file.getValue().length == 0) return Backend.fail("001", "没有上传文件");
            if (file.getValue().length > MAX_FILE_BYTES) return Backend.fail("001", "文件大小不能超过1M");
            JsonObject record = new JsonObject();
            record.addProperty("userid", r.form.get("userid"));
            record.addProperty("module", r.form.get("module"));
            record.addProperty("content", Base64.getEncoder().encodeToString(file.getValue()));
            b.store.insert("files", record);
            String url = r.form.get("module") + "/" + Store.text(record, "id") + (file.getValue()[0] == (byte) 0x89 ? ".png" : ".jpg");
            record.addProperty("url", url);
            JsonObject reply = Backend.ok(null);
            JsonArray list = new JsonArray();
            list.add(url);
            reply.add("list", list);
            return reply;
        });
        // The uploaded files, by the path the upload answered.
        b.route(FILES, r -> {
            JsonObject file = b.store.find("files", "url", r.path.substring(r.path.indexOf(FILES) + FILES.length()));
            return file == null ? Backend.fail("404", "no such file") : Base64.getDecoder().decode(Store.text(file, "content"));
        });
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
