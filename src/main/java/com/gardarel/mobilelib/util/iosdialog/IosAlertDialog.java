/*
 * Builds an iOS-style alert Dialog with an optional title, message and one or two buttons. All
 * parts come from a layout and start hidden. buildView() must run first, because it creates the
 * dialog and the views that every setter changes. Setters fill in text and set has* flags. show()
 * then calls updateButtons(), which makes the parts that were given visible and picks the button
 * backgrounds, before it shows the dialog. Button clicks go to external listener classes that
 * receive this instance and reach the dialog through the static getDialog.
 */
package com.gardarel.mobilelib.util.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.mobilelib.R;

import unnamed.AlertButtonListener;
import unnamed.AlertButtonWrapperListener;
import unnamed.AlertCancelListener;

/**
 * @func 仿ios弹出框<br/>
 * 自定义对话框
 */
public class IosAlertDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout bgLayout;
	private TextView titleView;
	private TextView messageView;
	private Button negativeButton;
	private Button positiveButton;
	private ImageView dividerLine;
	private Display display;
	/**
	 * The four flags are only ever set to true, never back to false; updateButtons reads them at
	 * each show().
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;

	public IosAlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public IosAlertDialog buildView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ios_view_alertdialog, null);
		// 获取背景
		bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		// 获取各控件并初始化
		titleView = (TextView) view.findViewById(R.id.ios_txt_title);
		// Every part starts hidden; updateButtons later shows only the parts that were set.
		titleView.setVisibility(View.GONE);
		messageView = (TextView) view.findViewById(R.id.ios_txt_msg);
		messageView.setVisibility(View.GONE);
		negativeButton = (Button) view.findViewById(R.id.ios_btn_neg);
		negativeButton.setVisibility(View.GONE);
		positiveButton = (Button) view.findViewById(R.id.ios_btn_pos);
		positiveButton.setVisibility(View.GONE);
		dividerLine = (ImageView) view.findViewById(R.id.ios_img_line);
		dividerLine.setVisibility(View.GONE);
		// 定义dialog布局和参数
		dialog = new Dialog(context, R.style.IosAlertDialogStyle);
		// After the view becomes the content, the background is given 85% of the screen width, for
		// example 918 px on a 1080 px display, with wrap-content height.
		dialog.setContentView(view);
		// 调整dialog背景大小
		bgLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), LayoutParams.WRAP_CONTENT));

		return this;
	}

	/*
	 * 设置标题
	 */
	public IosAlertDialog setTitle(String title) {
		hasTitle = true;
		// An empty string is replaced by a placeholder label; null does not equal "" and is passed
		// straight to setText.
		if ("".equals(title)) {
			titleView.setText("标题");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	/*
	 * 设置内容
	 */
	public IosAlertDialog setMessage(String msg) {
		hasMessage = true;
		if ("".equals(msg)) {
			messageView.setText("内容");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	/*
	 * 设置可否点击外部及回退键关闭对话框
	 */
	public IosAlertDialog setCancelable(boolean isCancelable) {
		dialog.setCancelable(isCancelable);
		return this;
	}

	/*
	 * 确定键监听器
	 */
	public IosAlertDialog setPositiveButton(String text,
			final View.OnClickListener listener) {
		// An empty label falls back to the default confirm text; the listener is wrapped together
		// with this dialog.
		hasPositive = true;
		if ("".equals(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}
		positiveButton.setOnClickListener(new AlertButtonListener(this,listener));
		return this;
	}
	/*
	 * 取消键监听器
	 */
	public IosAlertDialog setNegativeButton(String text,
			final View.OnClickListener listener) {
		// Uses a different wrapper class, AlertButtonWrapperListener, from the positive button.
		hasNegative = true;
		if ("".equals(text)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(text);
		}
		negativeButton.setOnClickListener(new AlertButtonWrapperListener(this,listener));
		return this;
	}
	/*
	 * 更改显示的button 
	 */
	private void updateButtons() {
		// Title
		if (!hasTitle && !hasMessage) {
			// If neither a title nor a message was set, the title is shown with a default prompt
			// so the dialog body is not empty.
			titleView.setText("提示");
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}
		// Buttons
		if (!hasPositive && !hasNegative) {
			// With no buttons set, the positive button is shown alone with a default label, and
			// its click goes to AlertCancelListener.
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.ios_alertdialog_single_selector);
			positiveButton.setOnClickListener(new AlertCancelListener(this));
		}
		// Two buttons split the bottom edge: right-shaped positive, left-shaped negative, with the
		// divider between them.
		if (hasPositive && hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.ios_alertdialog_right_selector);
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R.drawable.ios_alertdialog_left_selector);
			dividerLine.setVisibility(View.VISIBLE);
		}
		// A single button gets the full-width single background.
		if (hasPositive && !hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.ios_alertdialog_single_selector);
		}
		if (!hasPositive && hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R.drawable.ios_alertdialog_single_selector);
		}
	}
	/*
	 * 显示弹出框
	 */
	public void show() {
		// Runs at every show(); views are only ever made visible here, so later calls keep parts
		// shown by earlier ones.
		updateButtons();
		dialog.show();
	}
	public static Dialog getDialog(IosAlertDialog alertDialog) {
		return alertDialog.dialog;
	}
}
