/*
 * Shows a fixed list of six subscription benefits in a RecyclerView, each with an icon, a header
 * and a subheader. The list is built once in init from resource ids, and every row inflates the
 * same item layout. Binding looks up the row's ItemData by position and writes its three resources
 * into the views that ButterKnife bound in the holder. The adapter has one view type, and the item
 * count is always six.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.matchlatam.ourtimeapp.R

class SubscribeItemsAdapterV2(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds resource ids only; the text and images are resolved when a row is bound.
     */
    inner class ItemData(
        private val iconRes: Int,
        private val headerRes: Int,
        private val subHeaderRes: Int
    ) {
        fun getIconRes(): Int = iconRes
        fun getHeaderRes(): Int = headerRes
        fun getSubHeaderRes(): Int = subHeaderRes
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.itemLayout)
        lateinit var itemLayout: View

        @BindView(R.id.icon)
        lateinit var iconView: ImageView

        @BindView(R.id.header)
        lateinit var headerView: TextView

        @BindView(R.id.description)
        lateinit var descriptionView: TextView

        /**
         * ButterKnife.bind runs the matching ViewBinding class, which fills the four lateinit
         * fields; reading them before this throws.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    private val items: ArrayList<ItemData> = ArrayList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Insertion order is display order, so the first add is position 0.
     */
    init {
        items.add(
            ItemData(
                R.drawable.ic_valueprop_msg,
                R.string.onboarding_subscribe_v2_item_1_header,
                R.string.onboarding_subscribe_v2_item_1_subHeader
            )
        )

        items.add(
            ItemData(
                R.drawable.ic_valueprop_interested,
                R.string.onboarding_subscribe_v2_item_2_header,
                R.string.onboarding_subscribe_v2_item_2_subHeader
            )
        )

        items.add(
            ItemData(
                R.drawable.ic_valueprop_readreceipts,
                R.string.onboarding_subscribe_v2_item_3_header,
                R.string.onboarding_subscribe_v2_item_3_subHeader
            )
        )

        items.add(
            ItemData(
                R.drawable.ic_valueprop_improveprofile,
                R.string.onboarding_subscribe_v2_item_4_header,
                R.string.onboarding_subscribe_v2_item_4_subHeader
            )
        )

        items.add(
            ItemData(
                R.drawable.ic_valueprop_skipline,
                R.string.onboarding_subscribe_v2_item_5_header,
                R.string.onboarding_subscribe_v2_item_5_subHeader
            )
        )

        items.add(
            ItemData(
                R.drawable.ic_valueprop_special_offer,
                R.string.onboarding_subscribe_v2_item_6_header,
                R.string.onboarding_subscribe_v2_item_6_subHeader
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * viewType is ignored because every row uses the same layout; attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): SubscribeItemsAdapterV2.ItemViewHolder {
        val view = inflater.inflate(R.layout.newonboarding_subscribe_item_v2, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ItemViewHolder.
        bindItemViewHolder(holder as ItemViewHolder, position)
    }

    fun bindItemViewHolder(holder: ItemViewHolder, position: Int) {
        val data = items[position]

        holder.iconView.setImageResource(data.getIconRes())
        // setText with an Int resolves a string resource id rather than printing a number.
        holder.headerView.setText(data.getHeaderRes())
        holder.descriptionView.setText(data.getSubHeaderRes())
    }

    override fun getItemCount(): Int = items.size
}
