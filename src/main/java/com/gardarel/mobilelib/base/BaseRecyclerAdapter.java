/*
 * Generic RecyclerView adapter that inflates one layout for every row and leaves filling each row
 * to the subclass's bindItem. The constructor adopts the data, takes the Context from the
 * RecyclerView and adds an AdapterScrollListener to it. Each bind then calls bindItem with the
 * selectable flag and installs a fresh ItemClickListener for that position.
 */
package com.gardarel.mobilelib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AdapterScrollListener;
import unnamed.ItemClickListener;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

	private OnItemClickListener itemClickListener;
	
	protected final int layoutId;
	
	public List<T> data;
	
	protected Context context;
	
	/**
	 * 标记数据是否可被选择列表项
	 */
	public boolean selectable;
	
	/**
	 * 绑定数据项的回调: 使用与 Listview的getView方法类似
	 */
	public abstract void bindItem(RecyclerHolder holder, T item, int position, boolean enabled);

	@Override
	public void onBindViewHolder(RecyclerHolder holder, int position) {
		
		this.bindHolder(holder, position);
	}
	
	@Override
	public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		return this.createHolder(parent, viewType);
	}
	
	public BaseRecyclerAdapter(RecyclerView recyclerView, Collection<T> data, int layoutId) {
		// A null collection becomes an empty list, so getItemCount returns 0. A List is used as
		// is, so later changes the caller makes to it show here once the adapter is notified. Any
		// other Collection is copied.
		if (data == null) {
			this.data = new ArrayList<T>();
		} else if (data instanceof List) {
			this.data = (List<T>) data;
		} else {
			this.data = new ArrayList<T>(data);
		}
		this.layoutId = layoutId;
		context = recyclerView.getContext();
		
		recyclerView.addOnScrollListener(new AdapterScrollListener(this));
	}
	
	public RecyclerHolder createHolder(final ViewGroup parent, final int viewType) {
		// With attachToRoot false, the parent supplies the layout params and RecyclerView itself
		// adds the view. viewType is ignored, so every row uses layoutId.
		View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		return new RecyclerHolder(itemView);
	}
	
	public void bindHolder(final RecyclerHolder holder, final int position) {
		bindItem(holder, data.get(position), position, selectable);

		// 构造点击事件回调监听器
		View itemView = holder.itemView;
		
		// Holders are recycled, so the listener is replaced on every bind to carry the current
		// position. That position is fixed at bind time.
		itemView.setOnClickListener(createClickListener(position));
	}
	
	@Override
	public int getItemCount() {
		return data.size();
	}
	
	public static OnItemClickListener getItemClickListener(BaseRecyclerAdapter adapter) {
		
		return adapter.itemClickListener;
	}
	
	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	/**
	 * 创建点击事件回调的监听器
	 */
	public View.OnClickListener createClickListener(int position) {
		return new ItemClickListener(this, position);
	}
	

	public interface OnItemClickListener {
		/**
		 * 列表项点击事件
		 * @param view 发生点击事件的子view
		 * @param item 列表项的数据
		 * @param position 列表项的位置
		 */
		public void onItemClick(View view, Object item, int position);
	}
	
	/**
	 * Follows the same rules as the constructor. No notify call is made here, so the caller must
	 * notify the adapter before the list redraws. Returns this so calls can be chained.
	 */
	public BaseRecyclerAdapter<T> setData(Collection<T> data) {
		if (data == null) {
			this.data = new ArrayList<T>();
		} else if (data instanceof List) {
			this.data = (List<T>) data;
		} else {
			this.data = new ArrayList<T>(data);
		}
		return this;
	}
	
}
