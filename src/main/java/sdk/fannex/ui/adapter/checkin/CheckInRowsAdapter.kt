/*
 * Lists seat rows for check-in, and a tapped row becomes the single highlighted choice. A tap on a
 * holder's label calls makeSelection. That method stores the row's name, posts a RowCheckedEvent
 * on the default EventBus and redraws every item. onBindViewHolder then compares each row's name
 * with the stored one to choose checked or plain styling.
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
import sdk.fannex.api.response.SeatsResponse
import sdk.fannex.bus.busevents.RowCheckedEvent

class CheckInRowsAdapter(val context: Context, val data: List<SeatsResponse.Row>) : RecyclerView.Adapter<CheckInRowsAdapter.ViewHolder>() {
    val inflater: LayoutInflater
    /**
     * Name of the selected row. Matching is by name, so every row sharing that name shows as
     * checked.
     */
    var checkedItemName = ""
    /**
     * False until the first tap. Until then, binding sets only the text and leaves the layout's
     * own styling.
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

    fun makeSelection(row: SeatsResponse.Row) {
        isChecked = true
        checkedItemName = row.name
        EventBus.getDefault().post(RowCheckedEvent(row))
        // Rebinds every item, so the old choice loses its highlight and the new one gains it.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView?

        init {
            label = itemView.findViewById(R.id.checkInSectionItemId)
            if (label != null) {
                // Reads the row at the holder's current position when tapped, because holders are
                // reused for other rows.
                label.setOnClickListener { makeSelection(data.get(adapterPosition)) }
            }
        }
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
