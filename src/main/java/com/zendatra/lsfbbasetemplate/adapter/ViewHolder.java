/*
 * View holder for list adapters: each instance inflates one item layout, stores itself as that
 * view's tag, and caches child views by id in a SparseArray so findViewById runs once per id.
 * getViewHolder either builds a new holder or pulls the existing one from a recycled convertView's
 * tag and updates its position. The setters fetch children through getView and return the holder,
 * so calls can be chained. setImg with a string goes through Fresco or through this holder's own
 * BaseInternet, depending on Config.useFresco and the view type.
 */
package com.zendatra.lsfbbasetemplate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.internet.BaseInternet;

public class ViewHolder {
	public static final String TAG = "ViewHolder";
	private Object tag;
	private BaseInternet baseInternet = new BaseInternet();

	private SparseArray<View> viewArray;

	private View mView;

	private int mPosition;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        viewArray = new SparseArray<View>();
        // With attachToRoot false, parent only supplies layout params, and the adapter attaches
        // the returned view itself.
        mView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // the holder is kept on its view so getViewHolder can reuse it
        mView.setTag(this);
        mPosition = position;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public View getmView() {
        return mView;
    }

    public void setmView(View mView) {
        this.mView = mView;
    }

    public static ViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int layoutId,
                                           int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
			// convertView must come from this class, whose constructor set the tag, and must use
			// the same layoutId, which is not checked. Another tag type fails this cast, and a
			// null tag throws on the next line.
			ViewHolder holder = ( ViewHolder ) convertView.getTag();
			holder.mPosition = position;
			return holder;
    }

    public <T extends View> T getView(int viewId) {
		// On a miss this falls back to findViewById and stores the result. For example, the first
		// getView for an id searches the tree, and later calls for that id are one SparseArray
		// lookup.
		View view = viewArray.get(viewId);
		if (view == null) {
			view = mView.findViewById(viewId);
            viewArray.put(viewId, view);
        }
		// This is an unchecked cast to the caller's expected type, so a wrong type surfaces as a
		// ClassCastException at the call site.
		return ( T ) view;
	}

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, String text, String color) {
        TextView tv = getView(viewId);
        tv.setText(text);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for other strings.
        tv.setTextColor(Color.parseColor(color));
        return this;
    }

    public ViewHolder setText(int viewId, Spanned text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

	public ViewHolder setViewVisible(int viewId, Boolean visible) {
		View view = getView(viewId);
		// Auto-unboxing makes a null Boolean throw NullPointerException. False uses GONE, so the
		// view also gives up its layout space.
		if (visible) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
		return this;
	}

    public ViewHolder setImg(int viewId, int imageResId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(imageResId);
        return this;
    }

    public ViewHolder setImg(int viewId, String uri, int defaultImg) {
        // Because getView caches, the repeated lookups here cost at most one tree search.
        // defaultImg is used only on the loadBitmap path.
        if (Config.useFresco && getView(viewId) instanceof SimpleDraweeView) {
            SimpleDraweeView draweeView = getView(viewId);
            Uri u = Uri.parse(uri);
            draweeView.setImageURI(u);
        } else {
            baseInternet.loadBitmap(getView(viewId), uri, defaultImg);
        }
        return this;
    }

    public ViewHolder setOnclick(int viewId,View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnclick(View.OnClickListener listener) {
        // These listeners sit on the item's root view, so they cover the whole row rather than one
        // child.
        mView.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setLongOnclick(View.OnLongClickListener listener) {
        mView.setOnLongClickListener(listener);
        return this;
    }

    public ViewHolder setColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }
}
