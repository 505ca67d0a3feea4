/*
 * Binds each feature state to a row showing its name, its variant and whether a development
 * override applies. Features under an A/B test or with an override are shown read-only. The rest
 * can be switched by tapping the row, which writes the chosen variant value to app preferences
 * under the feature's name. The list is fixed when the adapter is built, and the adapter itself
 * never changes it.
 */
package com.zentafen.matchlocal.flows.experiment.v2

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.abtest.provider.AbTestVariant
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.features.FeatureState
import com.zentafen.matchlocal.helpers.inflate
import com.matchlatam.ourtimeapp.R

class FeatureAdapter(private val featureList: List<FeatureState>) : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = featureList[position]
        holder.nameTextView.text = feature.name
        holder.variantTextView.text = "Variant: ${feature.variant.value}"
        // Checked means any variant other than CONTROL.
        holder.checkBox.isChecked = feature.variant != AbTestVariant.CONTROL
        holder.developmentOverrideTextView.visibility = if (feature.hasDevelopmentOverride) View.VISIBLE else View.GONE

        // For A/B-tested features the checkbox stays INVISIBLE, keeping its space, and the variant
        // text is shown in its place.
        holder.checkBox.visibility = if (feature.hasAbTest) View.INVISIBLE else View.VISIBLE
        holder.variantTextView.visibility = if (feature.hasAbTest) View.VISIBLE else View.GONE

        // A row is editable only when it has neither an A/B test nor a development override.
        val enabled = !(feature.hasAbTest || feature.hasDevelopmentOverride)
        holder.checkBox.isEnabled = enabled
        holder.nameTextView.isEnabled = enabled
        holder.variantTextView.isEnabled = enabled

        if (enabled) {
            holder.itemView.setOnClickListener {
                holder.checkBox.toggle()
                // The state is read after toggle, so a row that was unchecked stores TEST_1 and
                // one that was checked stores CONTROL.
                val variant = if (holder.checkBox.isChecked) AbTestVariant.TEST_1 else AbTestVariant.CONTROL
                AppPreferences.setStringPreference(feature.name, variant.value)
            }
        } else {
            // Holders are recycled, so clearing the listener keeps a disabled row from holding a
            // listener bound for an earlier, enabled feature.
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val view: View = parent.inflate(R.layout.item_feature)
        return FeatureViewHolder(view)
    }

    override fun getItemCount(): Int {
        return featureList.size
    }

    inner class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
        val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
        val variantTextView: TextView = itemView.findViewById(R.id.variantTextView)
        val developmentOverrideTextView: TextView = itemView.findViewById(R.id.developmentOverrideTextView)
    }
}
