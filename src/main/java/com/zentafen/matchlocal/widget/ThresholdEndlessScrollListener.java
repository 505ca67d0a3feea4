package com.zentafen.matchlocal.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThresholdEndlessScrollListener extends RecyclerView.OnScrollListener {
	// The minimum amount of items to have below your current scroll position
	// before loading more.
	private int threshold = 8;

	// The total number of items in the dataset after the last load
	private int previousTotal = 0;
	// True if we are still waiting for the last set of data to load.
	private boolean loading = true;
	// Sets the starting page index
	private int currentPage = 0;

	private LinearLayoutManager layoutManager;

	public ThresholdEndlessScrollListener(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	public ThresholdEndlessScrollListener(LinearLayoutManager layoutManager, int threshold) {
		this.layoutManager = layoutManager;
		this.threshold = threshold;
	}

	@Override public void onScrollStateChanged(RecyclerView recyclerView, int dx) {
		super.onScrollStateChanged(recyclerView, dx);
		int visibleItemCount = recyclerView.getChildCount();
		int totalItemCount = layoutManager.getItemCount();
		int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

		// The flag clears only when the total grows past the last recorded total; a load that adds
		// nothing blocks further requests until reset().
		if (loading) {
			if (totalItemCount > previousTotal) {
				loading = false;
				previousTotal = totalItemCount;
			}
		}
		// Fires when remaining items are within threshold of the first visible: total 50, visible
		// 10, first 32, threshold 8 gives 40 <= 40.
		if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + threshold)) {
			// End has been reached
			currentPage++;
			// Incremented first, so the first request is page 1.
			onLoadMore(currentPage);

			loading = true;
		}
	}

	public void reset() {
		this.loading = true;
		this.previousTotal = 0;
		this.currentPage = 0;
	}

	// Defines the process for actually loading more data based on page number
	public abstract void onLoadMore(int page);
}
