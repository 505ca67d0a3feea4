// Stand-in for Realm (io.realm), whose native library can't load on a JVM: an in-memory database with
// only the members this app calls.
// (RealmRecyclerViewAdapter itself comes from Realm's android-adapters library, which needs the real Realm.)
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter over Realm results that, with autoUpdate, redraws whenever the results change. */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    private final boolean autoUpdate;
    private final OrderedRealmCollection<T> data;
    private final RealmChangeListener<RealmResults<T>> listener = new RealmChangeListener<RealmResults<T>>() {
        @Override
        public void onChange(RealmResults<T> results) {
            notifyDataSetChanged();
        }
    };

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.data = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (autoUpdate && data instanceof RealmResults) {
            ((RealmResults<T>) data).addChangeListener(listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (autoUpdate && data instanceof RealmResults) {
            ((RealmResults<T>) data).removeChangeListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return data != null && data.isValid() ? data.size() : 0;
    }

    public T getItem(int index) {
        return data != null && data.isValid() && index >= 0 && index < data.size() ? data.get(index) : null;
    }
}
