package net.ixdato.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter narrowed by each item's satisfies(). allItemsCache keeps the full list so that empty
 * input restores it.
 */
public abstract class FilterableAdapter<T extends FilterableItem> extends DefaultAdapter<T> implements Filterable {

    private List<T> allItemsCache;

    private Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence userInput) {
            FilterResults filterResults = new FilterResults();
            // Null or empty input shows all items again.
            if(TextUtils.isEmpty(userInput)) {
                reset();
            } else {
                filterAirportsByInput(userInput);
            }

            // items has already been replaced at this point. The results only report that list and
            // its size.
            filterResults.values = items;
            filterResults.count = items.size();
            return filterResults;
        }

        private void filterAirportsByInput(CharSequence userInput) {
            // A fresh list is built, so the cached full list is never modified by filtering.
            items = new ArrayList<T>();
            for(T item : allItemsCache) {
                if(item.satisfies(userInput)) {
                    items.add(item);
                }
            }
        }

        private void reset() {
            items = allItemsCache;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<FilterableItem> filteredAirports = (List<FilterableItem>) filterResults.values;
            // A nonempty result reports a change. An empty one invalidates the data set.
            if(filteredAirports.size() > 0) {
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
