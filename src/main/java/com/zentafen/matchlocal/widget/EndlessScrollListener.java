package com.zentafen.matchlocal.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

	// The minimum amount of items to have below your current scroll position
	// before loading more.
	private int threshold = 8;

	// The total number of items in the dataset after the last load
	private int previousTotal = 0; 
	// True if we are still waiting for the last set of data to load.
	private boolean loading = true;
	// Sets the starting page index
	private int currentPage  = 0;

	private LinearLayoutManager layoutManager;

  public EndlessScrollListener(LinearLayoutManager layoutManager) {
      this.layoutManager = layoutManager;
  }

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int dx) {
		super.onScrollStateChanged(recyclerView, dx);
		int totalItemCount = layoutManager.getItemCount();
		int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

		 if (loading) {
			 // A load that adds no items keeps loading true, so nothing more is requested until
			 // reset().
			 if (totalItemCount > previousTotal) {
				 loading = false;
				 previousTotal = totalItemCount;
			 }
		 }
		 // Fires when firstVisibleItem is at most threshold (8); unlike the threshold variant, the
		 // total count only gates the loading flag.
		 if (!loading && (firstVisibleItem <= threshold)) {
			// End has been reached
			currentPage++;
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
