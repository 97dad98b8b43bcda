/*
 * Narrows the shown items by typed text. On a worker thread, the filter keeps each item of the
 * full original list whose satisfies check passes; empty input brings back the full list.
 * publishResults then replaces the adapter's items on the main thread and notifies the list.
 */
package net.ixdato.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterableAdapter<T extends FilterableItem> extends DefaultAdapter<T> implements Filterable {

    /**
     * This is the full list given at construction. Filtering always starts from it and never from
     * the subset on screen, so deleting characters widens the results again.
     */
    private List<T> allItemsCache;

    private Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence userInput) {
            FilterResults filterResults = new FilterResults();
            List<T> filteredItems;
            if(TextUtils.isEmpty(userInput)) {
                // Returns the cached list itself, not a copy, so after a reset items and
                // allItemsCache are the same object.
                filteredItems = reset();
            } else {
                filteredItems = filterItemsByInput(userInput);
            }

            // This runs on a worker thread, so items is left alone here and replaced in
            // publishResults, on the main thread.
            filterResults.values = filteredItems;
            filterResults.count = filteredItems.size();
            return filterResults;
        }

        private List<T> filterItemsByInput(CharSequence userInput) {
            List<T> filteredItems = new ArrayList<T>();
            for(T item : allItemsCache) {
                if(item.satisfies(userInput)) {
                    filteredItems.add(item);
                }
            }
            return filteredItems;
        }

        private List<T> reset() {
            return allItemsCache;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            items = (List<T>) filterResults.values;
            // When nothing matches, the data set is invalidated instead of just refreshed. For
            // example, input that no item satisfies leaves items empty and calls
            // notifyDataSetInvalidated.
            if(items.size() > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    };

    public FilterableAdapter(Context ctx, List<T> allItems, int itemLayoutResId) {
        super(ctx, allItems, itemLayoutResId);
        this.allItemsCache = allItems;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
