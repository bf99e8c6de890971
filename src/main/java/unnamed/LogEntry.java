/*
 * Plain data holder for one log record. It has level constants plus public fields for device, app,
 * page, session, timing, user, event and business data. Each field has a getter and setter that
 * read or write it directly. No field is checked or given a default beyond Java's null and 0.
 */
package unnamed;

import com.gardarel.logi.bean.Business;

/**
 * File description :日志文件对应的实体
 */
public class LogEntry {

    /**
     * Level names that BerLogger passes to BusinessReporter. logInfo, page events and business
     * logs use INFO; logDebug uses DEBUG, logError uses ERROR and logCrash uses CRASH.
     */
    public static final String LEVEL_INFO = "INFO";
    public static final String LEVEL_ERROR = "ERROR";
    public static final String LEVEL_DEBUG = "DEBUG";
    public static final String LEVEL_CRASH = "CRASH";

    // 设备ID
    public String deviceId;

    /**
     * BerLogger fills the context field of the same name from DeviceIdProvider.getDeviceId, and
     * the uuid from DeviceIdProvider.getUuid, so the two hold separate values.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    // 临时ID
    public String uuid;


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    // 操作系统名字
    public String osName;

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    // 操作系统版本号
    public String osVersion;

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
    // 网络类型
    public String networkType;
    public String getNetworkType() {
        return networkType;
    }
    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
    // 分辨率
    public String screenResolution;
    public String getScreenResolution() {
        return screenResolution;
    }
    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    // 凭证
    public String appKey;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    // 时长
    public long durationMs;

    /**
     * Stored as given. Nothing in this class computes it from enterTime and leaveTime.
     */
    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    // 事件名字
    public String eventName;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    // 事件标签
    public String eventTag;

    public String getEventTag() {
        return eventTag;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    // 进入时间
    public long enterTime;

    /**
     * BerLogger's page hooks set the context's matching enter and leave fields from
     * System.currentTimeMillis, so they are epoch milliseconds.
     */
    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    // 离开时间
    public long leaveTime;

    public long getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    // 设备型号
    public String deviceModel;

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    // 用户id
    public String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    // 业务
    public Business business;

    /**
     * Holds the Business object by reference, so later changes the caller makes to it show here.
     */
    public Business getBusiness() {
        return business;
    }
    public void setBusiness(Business business) {
        this.business = business;
    }
    // 应用id
    public String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
    // 页面名字
    public String pageName;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
    // 会话ID
    public String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    // 密度
    public String density;
    /**
     * Density and resolution are stored as text, such as "3.0" and "1080x1920", the way BerLogger
     * builds them for the context.
     */
    public String getDensity() {
        return density;
    }
    public void setDensity(String density) {
        this.density = density;
    }
    // 运营商
    public String carrier;

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }


}
