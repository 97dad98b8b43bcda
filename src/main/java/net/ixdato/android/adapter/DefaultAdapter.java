/*
 * Base list adapter over a list supplied by the caller. Count, item and id come straight from that
 * list. getView reuses a recycled row or inflates the item layout, then passes the row and its
 * item to the subclass to fill in.
 */
package net.ixdato.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class DefaultAdapter<T> extends BaseAdapter {

    /**
     * The list is held, not copied, and is protected so that subclasses can replace the list being
     * shown.
     */
    protected List<T> items;
    private LayoutInflater layoutInflater;
    private int itemLayoutResId;
    protected Context ctx;

    public DefaultAdapter(Context ctx, List<T> allItems, int itemLayoutResId) {
        this.ctx = ctx;
        this.itemLayoutResId = itemLayoutResId;
        this.items = allItems;
        this.layoutInflater = LayoutInflater.from(ctx);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        view = getView(view, viewGroup);
        T currentItem = items.get(position);
        return getView(currentItem, view);
    }

    protected View getView(View view, ViewGroup viewGroup) {
        // With attachToRoot false the ListView attaches the row itself, while the parent still
        // supplies the layout params.
        return (view != null) ? view : layoutInflater.inflate(itemLayoutResId, viewGroup, false);
    }

    public abstract View getView(T item, View view);
}
