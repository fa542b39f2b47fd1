/*
 * Base list adapter that maps each list item to one row of a single layout. getView gets a
 * recycled or new ViewHolder for the position. It passes the holder and the item to the subclass's
 * convert and returns the holder's view.
 */
package com.zendatra.lsfbbasetemplate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one row layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so changes to it show after notifyDataSetChanged; a null
        // list throws here.
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(mContext, convertView, parent, mLayoutId, position);
        convert(holder, getItem(position));
        return holder.getmView();
    }

    public abstract void convert(ViewHolder holder, T t);
}
