/*
 * Maps a timestamp to one of twelve month icon resources, using the current time when it is given
 * 0.
 */
package unnamed;

import com.gardarel.basiclib.R;

public class MonthIcon {

    /**
     * 切换 对应的月份图标
     */
    public static int getMonthIcon(long sTime) {

        long nowD = System.currentTimeMillis();
        // Only 0 means "no time given"; any other value, negative included, is formatted as is.
        if (sTime != 0) {
            nowD = sTime;
        }
        // The two-digit month string picks the icon: a March timestamp gives "03", so month_3.
        String month = DateUtil.format(nowD, "MM");
        // Default, kept if the formatted month matches none of the cases.
        int sourceId = R.mipmap.month_1;
        switch (month) {
            case "01":
                sourceId = R.mipmap.month_1;
                break;
            case "02":
                sourceId = R.mipmap.month_2;
                break;
            case "03":
                sourceId = R.mipmap.month_3;
                break;
            case "04":
                sourceId = R.mipmap.month_4;
                break;
            case "05":
                sourceId = R.mipmap.month_5;
                break;
            case "06":
                sourceId = R.mipmap.month_6;
                break;
            case "07":
                sourceId = R.mipmap.month_7;
                break;
            case "08":
                sourceId = R.mipmap.month_8;
                break;
            case "09":
                sourceId = R.mipmap.month_9;
                break;
            case "10":
                sourceId = R.mipmap.month_10;
                break;
            case "11":
                sourceId = R.mipmap.month_11;
                break;
            case "12":
                sourceId = R.mipmap.month_12;
                break;
        }
        return sourceId;
    }
}
