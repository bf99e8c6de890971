/*
 * Builds an iOS-style action sheet: a Dialog pinned to the bottom of the screen, showing an
 * optional title, a list of text rows and a cancel row. Call buildView() first, because every
 * setter uses the dialog and views it creates. Then chain setTitle, addSheetItem and the cancel
 * options, and call show(). show() clears the list and rebuilds one TextView per stored SheetItem,
 * so rows added between shows appear on the next show. Row and cancel clicks are handed to
 * external listener classes that receive this instance. They reach the private dialog and listener
 * through the static getDialog and getListener accessors.
 */
package com.gardarel.mobilelib.util.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardarel.mobilelib.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSheetDismissListener;
import unnamed.ActionSheetItemClickListener;

/**
 * @func 仿ios弹出框<br/>
 * 自定义对话框
 */
public class IosActionSheetDialog {
	private Context context;
	private Dialog dialog;
	private TextView titleView;
	private TextView cancelView;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private Display display;
	/**
	 * Set only by the two-argument setCancelable and read from outside through getListener; the
	 * row listeners live in each SheetItem instead.
	 */
	private OnSheetItemClickListener listener;
	/**
	 * Set only by setTitle and read when rows are built, so setTitle must come before show() to
	 * change the row backgrounds.
	 */
	private boolean hasTitle = false;
	/**
	 * Created on the first addSheetItem call; null means no rows have been added, and addItemViews
	 * then adds nothing.
	 */
	private List<SheetItem> sheetItems;
	

	/**
	 * The default display captured here supplies the screen width for the sheet and the screen
	 * height that limits the scroll area.
	 */
	public IosActionSheetDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public IosActionSheetDialog buildView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ios_view_actionsheet, null);
		// 设置dialog宽度充满屏幕
		view.setMinimumWidth(display.getWidth());
		// 获取并初始化dialog控件
		scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
		contentLayout = (LinearLayout) view
				.findViewById(R.id.ios_lLayout_content);
		titleView = (TextView) view.findViewById(R.id.ios_txt_title);
		cancelView = (TextView) view.findViewById(R.id.ios_txt_cancel);
		cancelView.setOnClickListener(new ActionSheetDismissListener(this));
		// 定义dialog布局和参数
		dialog = new Dialog(context, R.style.IosActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Left-bottom gravity with zero x and y offsets puts the window in the bottom-left corner;
		// with full width it runs along the bottom edge.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.x = 0;
		layoutParams.y = 0;
		dialogWindow.setAttributes(layoutParams);
		return this;
	}

	/*
	 * 设置标题
	 */
	public IosActionSheetDialog setTitle(String title) {
		// The title view is shown at once, while hasTitle only takes effect when show() builds the
		// rows.
		hasTitle = true;
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		return this;
	}

	/*
	 * 设置可否点击外部及回退键关闭对话框
	 */
	public IosActionSheetDialog setCancelable(boolean isCancelable) {
		dialog.setCancelable(isCancelable);
		return this;
	}
	/**
	 * Behaves like the one-argument setCancelable and also stores a listener for external code to
	 * read through getListener.
	 */
	public IosActionSheetDialog setCancelable(boolean isCancelable,OnSheetItemClickListener listener) {
		dialog.setCancelable(isCancelable);
		this.listener = listener;
		return this;
	}

	/*
	 * 设置点击外部是否可关闭对话框
	 */
	public IosActionSheetDialog setCanceledOnTouchOutside(boolean isCancelable) {
		dialog.setCanceledOnTouchOutside(isCancelable);
		return this;
	}

	/*
	 * 添加菜单项（默认蓝色字体）
	 */
	public IosActionSheetDialog addSheetItem(String strItem,SheetItemColor color, OnSheetItemClickListener listener) {
		if (sheetItems == null) {
			sheetItems = new ArrayList<>();
		}
		// The color may be null; addItemViews then uses Blue.
		sheetItems.add(new SheetItem(strItem, color, listener));
		return this;
	}

	/*
	 * 动态生成项
	 */
	private void addItemViews() {
		if(null != sheetItems && sheetItems.size() > 0){
			int sheetItemSize = sheetItems.size();
			// 七项及以上时限制scrollview大小
			if (sheetItemSize >= 7) {
				LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
				// 设置scrollview高度为屏高一半
				params.height = display.getHeight() / 2;
				scrollView.setLayoutParams(params);
			}
			// 循环添加条目
			for (int i = 1; i <= sheetItemSize; i++) {
				SheetItem sheetItem = sheetItems.get(i - 1);
				String strItem = sheetItem.text;
				SheetItemColor color = sheetItem.color;
				final OnSheetItemClickListener listener = sheetItem.listener;
				TextView textView = new TextView(context);
				textView.setText(strItem);
				textView.setTextSize(18);
				textView.setGravity(Gravity.CENTER);
				// 背景图片、文字颜色
				if (sheetItemSize == 1) {
					if (hasTitle) {
						textView.setBackgroundResource(R.drawable.ios_actionsheet_bottom_selector);
					} else {
						textView.setBackgroundResource(R.drawable.ios_actionsheet_single_selector);
					}
				} else {
					if (hasTitle) {
						if (i >= 1 && i < sheetItemSize) {
							textView.setBackgroundResource(R.drawable.ios_actionsheet_middle_selector);
						} else {
							textView.setBackgroundResource(R.drawable.ios_actionsheet_bottom_selector);
						}
					} else {
						if (i == 1) {
							textView.setBackgroundResource(R.drawable.ios_actionsheet_top_selector);
						} else if (i < sheetItemSize) {
							textView.setBackgroundResource(R.drawable.ios_actionsheet_middle_selector);
						} else {
							textView.setBackgroundResource(R.drawable.ios_actionsheet_bottom_selector);
						}
					}
				}
				// A missing color falls back to Blue's hex string, which Color.parseColor turns
				// into the text color.
				if (color == null) {
					textView.setTextColor(Color.parseColor(SheetItemColor.Blue
							.getName()));
				} else {
					textView.setTextColor(Color.parseColor(color.getName()));
				}
				// 高度
				float scale = context.getResources().getDisplayMetrics().density;
				int height = (int) (45 * scale + 0.5f);
				textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
				// 点击事件
				textView.setOnClickListener(new ActionSheetItemClickListener(this,listener, i));
				contentLayout.addView(textView);
			}
		}
	}

	/*
	 * 显示dialog
	 */
	public void show() {
		// Clearing first keeps repeated show() calls from stacking duplicate rows.
		contentLayout.removeAllViews();
		addItemViews();
		dialog.show();
	}

	/*
	 * 点击监听
	 */
	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	/*
	 * 条目
	 */
	public class SheetItem {
		String text;
		OnSheetItemClickListener listener;
		SheetItemColor color;

		public SheetItem(String text, SheetItemColor color,OnSheetItemClickListener listener) {
			this.text = text;
			this.color = color;
			this.listener = listener;
		}
	}
	public static Dialog getDialog(IosActionSheetDialog dialog) {
		return dialog.dialog;
	}
	public static OnSheetItemClickListener getListener(IosActionSheetDialog actionSheetDialog) {
		return actionSheetDialog.listener;
	}

	/*
	 * 颜色枚举
	 */
	public enum SheetItemColor {
		/**
		 * Each constant carries a hex color string that addItemViews passes to Color.parseColor.
		 */
		Blue("#037BFF"), Red("#FD4A2E");
		private String name;

		private SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/**
		 * Changes the string on the shared enum constant, so it affects every later row built with
		 * that constant.
		 */
		public void setName(String name) {
			this.name = name;
		}
	}
}
