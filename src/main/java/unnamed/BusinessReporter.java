/*
 * Records one business event by filling the shared LogContext singleton (event tag, network name,
 * enter time, Business payload), then having ReportHelper.saveReport serialize that whole context
 * and append it to the log file. Both report methods follow the same order: every field must be
 * set before saveReport, because the saved record is whatever the context holds at that moment.
 * After saving, per-event fields are reset so the next event starts without the previous payload.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.gardarel.logi.bean.Business;

public class BusinessReporter {
    /**
     * 正常操作事件记录
     * @param operateType 操作类型
     * @param desc 描述
     */
    public static void reportOperation(String operateType, String desc, String eventTag) {

        //操作事件类型
        LogContext.getInstance().setEventTag(eventTag);

        // The network type is read fresh for each event, so every record carries the connection
        // state at the time it was reported.
        int networkType = DeviceInfoHelper.getNetworkType(LogContext.getContext());
        LogContext
                .getInstance()
                .setNetworkType(NetworkType.getNetworkName(networkType));

        //记录进入时间
        LogContext.getInstance().setEnterTime(System.currentTimeMillis());
        //封装业务级日志参数
        Business business = new Business();
        business.setOperateType(operateType);
        business.setDesc(desc);
        LogContext.getInstance().setBusiness(business);

        //追加写入日志文件
        ReportHelper.saveReport();

        // The user id is cleared only after saveReport, so the "loginout" record itself still
        // carries the user and later records do not.
        if ("loginout".equals(operateType)) {
            LogContext.getInstance().setUserId("");
        }
        // Resetting leave time and installing an empty Business keeps this event's payload out of
        // records written later through the same context.
        LogContext.getInstance().setLeaveTime(0L);
        LogContext.getInstance().setBusiness(new Business());
    }

    public static void reportBusiness(Business business, String eventTag) {

        //操作事件类型
        LogContext.getInstance().setEventTag(eventTag);

        int networkType = DeviceInfoHelper.getNetworkType(LogContext.getContext());
        LogContext
                .getInstance()
                .setNetworkType(NetworkType.getNetworkName(networkType));

        //记录进入时间
        LogContext.getInstance().setEnterTime(System.currentTimeMillis());

        //封装业务级日志参数
        LogContext.getInstance().setBusiness(business);

        //追加写入日志文件
        ReportHelper.saveReport();

        // business must be non-null: it is stored and saved first, and this call would then throw.
        if ("loginout".equals(business.getOperateType())) {
            LogContext.getInstance().setUserId("");
        }
        LogContext.getInstance().setLeaveTime(0L);
        LogContext.getInstance().setBusiness(new Business());
    }

    /**
     * fastjson renders the entry as a single JSON text, which writeString appends as one line of
     * the log file.
     */
    public static String toJson(LogEntry entry) {
        String jsonLogs = JSONArray.toJSONString(entry);
        return jsonLogs;
    }

    /**
     * Example: "abc" gives "[abc] ", and null or "" gives "[-] "; the trailing space separates
     * consecutive bracketed fields.
     */
    private static String wrapInBrackets(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if (!StringUtils.isEmpty(content)) {
            sb.append(content);
        } else {
            sb.append("-");
        }
        sb.append("]");
        sb.append(" ");
        return sb.toString();
    }
}
