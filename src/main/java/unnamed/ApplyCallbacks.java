/*
 * Groups single-method listener interfaces for cancel, refresh, dialog confirm and dismiss, apply
 * results, loaded apply lists, typed text and selected text. Each nested interface holds one
 * method and no state, so implementers alone decide what each call does.
 */
package unnamed;

import android.app.Dialog;

import com.gardarel.basiclib.model.Apply;

import java.util.List;

/**
 * 申请模块接口回调集合
 */
public interface ApplyCallbacks {

    //取消事件
    interface OnCancel {
        void onCancel();
    }
    //刷新事件
    interface OnRefresh {
        void onRefresh();
    }
    //对话框确认事件
    interface OnDialogConfirm{
        void onConfirm(Dialog dialog, boolean isSure);
    }
    //对话框消失
    interface OnDialogDismiss{
        void onDismiss(Dialog dialog);
    }
    //申请结果
    interface OnApplyResult{
        void onResult(boolean result, List<Apply> applyList);
    }
    //输入文本
    interface OnTextInput{
        void onInput(String text);
    }
    //选择事件
    interface OnTextSelected{
        void onSelected(String text);
    }
    //申请加载回调
    interface OnApplysLoaded{
        void onLoaded(List<Apply> applys);
    }
}
