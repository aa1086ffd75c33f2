/*
 * Base list adapter holding one list of items and reusing row views: getView inflates a row
 * through createView and builds a holder through createHolder only when no recycled view is given,
 * keeps that holder in the view's tag, and then calls bindView with the holder and position.
 */
package com.briviza.mobile.discuz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataAdapter<D, T> extends BaseAdapter {

	private List<D> items = null;
	private LayoutInflater inflater;

	public BaseDataAdapter(Context context) {
		items = new ArrayList<D>();
		inflater = LayoutInflater.from(context);
	}

	public abstract View createView(LayoutInflater inflater, ViewGroup parent);

	public abstract T createHolder(View view);

	public abstract void bindView(T holder, int position);

	/**
	 * clear, addAll and replaceItems do not notify the list; only setItems with notify true calls
	 * notifyDataSetChanged.
	 */
	public void clear() {
		items.clear();
	}

	public void addAll(List<D> newItems) {
		items.addAll(newItems);
	}

	public void setItems(List<D> items, boolean notify) {
		this.items.clear();
		this.items.addAll(items);
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public void replaceItems(List<D> newItems) {
		setItems(newItems, false);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public D getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow rows rather than items and shift when items
		// are inserted or removed.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		T holder;
		if (convertView == null) {
			convertView = createView(inflater, parent);
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (T) convertView.getTag();
		}
		bindView(holder, position);
		return convertView;
	}

	@Override
	public boolean isEmpty() {
		return items == null || items.isEmpty();
	}
}
