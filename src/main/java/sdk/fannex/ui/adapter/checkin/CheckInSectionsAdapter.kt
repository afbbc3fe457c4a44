/*
 * Lists venue sections for check-in, and a tapped section becomes the single highlighted choice. A
 * tap calls makeSelection. That method remembers the section's name, posts a SectionCheckedEvent
 * on the default EventBus and redraws every item. onBindViewHolder checks each section's name
 * against the remembered one to choose checked or plain styling.
 */
package sdk.fannex.ui.adapter.checkin

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.greenrobot.eventbus.EventBus

import sdk.fannex.R
import sdk.fannex.bus.busevents.SectionCheckedEvent
import sdk.fannex.entity.Section

class CheckInSectionsAdapter(val context: Context, val data: List<Section>) : RecyclerView.Adapter<CheckInSectionsAdapter.ViewHolder>() {
    val inflater: LayoutInflater
    /**
     * Name of the selected section. Sections are matched by name, so duplicates would all show as
     * checked.
     */
    var checkedItemName = ""
    /**
     * False until the first tap. Until then, binding sets only the label text and leaves the
     * layout's styling.
     */
    var isChecked = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.fannex_checkin_chooser_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        if (holder.label != null) {
            holder.label.text = item.name
            if (isChecked) {
                if (item.name == checkedItemName) {
                    holder.label.setTextColor(Color.WHITE)
                    holder.label.setBackgroundResource(R.drawable.fannex_bg_chooser_list_item_checked)
                } else {
                    holder.label.setTextColor(ContextCompat.getColor(context, R.color.fannex_text_dark))
                    holder.label.setBackgroundColor(Color.WHITE)
                }
            }
        }
    }

    fun makeSelection(section: Section) {
        isChecked = true
        checkedItemName = section.name
        EventBus.getDefault().post(SectionCheckedEvent(section))
        // Redraws all items so the previous section loses its highlight and the new one gains it.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView?

        init {
            label = itemView.findViewById(R.id.checkInSectionItemId)
            if (label != null) {
                // Uses the holder's current position when tapped, because a holder is rebound to
                // other sections as it is reused.
                label.setOnClickListener { makeSelection(data.get(adapterPosition)) }
            }
        }
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
