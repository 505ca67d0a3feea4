/*
 * Base RecyclerView adapter for the flyby feed. It holds the loaded items plus an optional
 * loading-footer row at the end, and leaves item layout, holder creation and per-item binding to
 * subclasses. View type 1 marks the footer and 0 an item. addItems appends a page, refreshes the
 * whole list and posts on EventBus an IntHolder with the number of recent items at the head.
 * clearItems empties the list and turns the footer back on. hideLoadingFooter turns the footer off
 * once every item is loaded.
 */
package com.zentafen.matchlocal.flows.missedconnection.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.networklib.model.FlybyResponse.FlybyItem;
import com.zentafen.matchlocal.analytics.MapDateHelper;
import com.zentafen.matchlocal.flows.missedconnection.IntHolder;
import com.zentafen.matchlocal.flows.missedconnection.UserSelectionListener;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "FeedAdapter";
    protected final Context context;
    private final List<FlybyItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Starts true and is reset to true by clearItems. hideLoadingFooter changes it without
     * notifying, so the footer disappears on the next bind or data change.
     */
    private boolean showLoadingFooter = true;
    protected UserSelectionListener listener;

    public FeedAdapter(Context context, UserSelectionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 only comes from getItemViewType for the row just past the last item.
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(itemView);
        }
        int layoutResId = getItemLayoutResId();
        View view = inflater.inflate(layoutResId, parent, false);
        return createItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FeedListViewHolder) {
            FeedListViewHolder itemViewHolder = (FeedListViewHolder) viewHolder;
            FlybyItem item = getItem(position);
            // The item is handed to the holder before subclass binding, so its click handlers act
            // on this row's data.
            itemViewHolder.setItem(item);
            bindItemViewHolder(itemViewHolder, item);
        } else if (viewHolder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
            loadingViewHolder.progressBar.setIndeterminate(true);
            // A footer bound after hideLoadingFooter stays in the layout but is hidden with GONE.
            loadingViewHolder.progressBar.setVisibility(showLoadingFooter ? View.VISIBLE : View.GONE);
        }
    }

    protected abstract int getItemLayoutResId();

    protected abstract FeedListViewHolder createItemViewHolder(View view);

    protected abstract void bindItemViewHolder(FeedListViewHolder holder, FlybyItem item);

    @Override
    public int getItemCount() {
        // While more pages remain, the loading footer is one more row after the items.
        return showLoadingFooter && !items.isEmpty() ? items.size() + 1 : items.size();
    }

    public int getFlybyCount() {
        return items.size();
    }

    /**
     * Synchronized with clearItems so an append and a clear do not interleave. The whole list is
     * redrawn, and the recent count is recomputed over all items, not just the new page.
     */
    public synchronized void addItems(List<FlybyItem> values) {
        items.addAll(values);
        notifyDataSetChanged();
        EventBus.getDefault().post(new IntHolder(countLeadingViewed()));

    }

    // Counts the items at the start of the list whose flyby date is recent.
    private int countLeadingViewed() {
        int count = 0;
        for (FlybyItem item : items) {
            if (MapDateHelper.isRecentDate(item.getFlybyOn())) {
                count++;
            } else {
                // Counting stops at the first item that is not recent. For example, recent,
                // recent, old, recent gives 2.
                break;
            }
        }
        return count;
    }

    public synchronized void clearItems() {
        showLoadingFooter = true;
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? 1 : 0;
    }

    private boolean isFooterPosition(int position) {
        // The footer is the row after the last item, there only while showLoadingFooter is true.
        return showLoadingFooter && position == items.size();
    }

    public FlybyItem getItem(int position) {
        // Valid only for item rows. The footer position equals items.size() and would throw
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    public void hideLoadingFooter() {
        showLoadingFooter = false;
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
