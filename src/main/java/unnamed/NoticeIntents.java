/*
 * Turns a Notice into an Intent that opens a screen by class name, chosen by the notice's type and
 * option type, or returns null when no screen applies. buildNoticeIntent can first rewrite an old
 * type code through toNoticeTypeCode. It then marks the caller's notice as converted, so a notice
 * is converted at most once, however often it is passed in.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gardarel.basiclib.model.Notice;

public class NoticeIntents {
    /**
     * 构建消息的跳转数据
     *
     * @param notice          消息体
     * @param isUseConversion 是否使用转化消息类型
     */
    public static Intent buildNoticeIntent(Activity activity, Notice notice, boolean isUseConversion) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Runs only when asked and not done before. It writes the new code and the flag back into
        // the caller's notice: old type 7 becomes 11.
        if (!notice.isConversion() && isUseConversion) {
            notice.setNoticetype(toNoticeTypeCode(notice.getNoticetype()));
            notice.setIsConversion(true);
        }
        // Types 3, 6, 7 and 12 return a non-null intent with no target class, only the flag and
        // empty extras.
        switch (notice.getNoticetype()) {
            case 1: {
                // Option types 1 and 2 open the invoicing screen with the whole notice as extra.
                // Other option types fall through with no target set.
                if (notice.getOptiontype() == 1 || notice.getOptiontype() == 2) {
                    intent.setClassName(activity, "com.gardarel.fcloud.invoicing.ui.activity.JxcMianActivity");
                    LogUtils.logError("-----------1com.gardarel.financialcloud.ui.activity.JxcMainActivity------------");
                    bundle.putSerializable("notice", notice);
                }
                break;
            }
            case 3:
            case 6:
            case 7:
            case 12:
                break;

            case 5: {
                if (notice.getOptiontype() == 1) {
                    //付款消息
                    intent.setClassName(activity, "com.gardarel.fcloud.collectmoney.ui.activity.PayDetailActivity");
                    // objectinfo holds the id, under key payId for option 1 and gatheringId for
                    // option 2.
                    bundle.putString("payId", notice.getObjectinfo());
                } else if (notice.getOptiontype() == 2) {
                    intent.setClassName(activity, "com.gardarel.fcloud.collectmoney.ui.activity.GatheringDetailActivtiy");
                    bundle.putString("gatheringId", notice.getObjectinfo());
                } else {
                    // Null means there is nothing to open, so callers must check the result before
                    // starting it.
                    intent = null;
                }
                break;
            }

            case 9: {
                if (notice.getOptiontype() == 1 || notice.getOptiontype() == 2 || notice.getOptiontype() == 4) {
                    intent.setClassName(activity, "com.gardarel.fcloud.fileteam.ui.activity.FileDetailsActivity");
                    bundle.putString("fileId", notice.getObjectinfo());
                } else {
                    intent = null;
                }
                break;
            }

            case 11: {
                if (notice.getOptiontype() == 1) {
                    intent.setClassName(activity, "com.gardarel.fcloud.distribution.ui.activity.MainActivity");
                    bundle.putSerializable("notice", notice);
                    break;
                } else {
                    intent = null;
                }
                break;
            }

            // Unknown types give null. That includes 0, which toNoticeTypeCode returns for any
            // unmapped code.
            default:
                intent = null;
                break;
        }
        // Only a non-null intent gets the NEW_TASK flag and the bundle.
        if (EmptyChecker.isNotEmpty(intent)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * 转换过渡期代码
     */
    public static int toNoticeTypeCode(int code) {//转换为新代码
        // Each old code from 1 to 13 maps to a different new code, and anything else maps to 0.
        // For example, 10 gives 1, which opens the invoicing screen.
        int newCode = 0;
        switch (code) {
            case 1:
                newCode = 12;
                break;
            case 2:
                newCode = 6;
                break;
            case 3:
                newCode = 8;
                break;
            case 4:
                newCode = 9;
                break;
            case 5:
                newCode = 7;
                break;
            case 6:
                newCode = 13;
                break;
            case 7:
                newCode = 11;
                break;
            case 8:
                newCode = 4;
                break;
            case 9:
                newCode = 5;
                break;
            case 10:
                newCode = 1;
                break;
            case 11:
                newCode = 3;
                break;
            case 12:
                newCode = 2;
                break;
            case 13:
                newCode = 16;
                break;
        }
        return newCode;
    }
}
