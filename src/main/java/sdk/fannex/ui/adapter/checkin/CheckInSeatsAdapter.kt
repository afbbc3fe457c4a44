/*
 * Lists seat numbers for check-in, and a tapped number becomes the single highlighted choice. A
 * tap calls makeSelection. That method records the number as text, posts a SeatCheckedEvent on the
 * default EventBus and redraws the list. onBindViewHolder compares each number's text with the
 * record to pick checked or plain styling.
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
import sdk.fannex.bus.busevents.SeatCheckedEvent

class CheckInSeatsAdapter(val context: Context, val data: List<Int>) : RecyclerView.Adapter<CheckInSeatsAdapter.ViewHolder>() {
    val inflater: LayoutInflater
    /**
     * Selected seat kept as text, compared against item.toString() when binding.
     */
    var checkedItemName = ""
    /**
     * False until the first tap. Until then, binding sets only the text and keeps the layout's
     * styling.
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
            holder.label.text = item.toString()
            if (isChecked) {
                if (item.toString() == checkedItemName) {
                    holder.label.setTextColor(Color.WHITE)
                    holder.label.setBackgroundResource(R.drawable.fannex_bg_chooser_list_item_checked)
                } else {
                    holder.label.setTextColor(ContextCompat.getColor(context, R.color.fannex_text_dark))
                    holder.label.setBackgroundColor(Color.WHITE)
                }
            }
        }
    }

    fun makeSelection(seat: Int) {
        isChecked = true
        // Builds the same text form binding uses, so seat 7 becomes "7" and matches the item
        // showing "7".
        checkedItemName = "" + seat
        EventBus.getDefault().post(SeatCheckedEvent(seat))
        // Rebinds every item so only the new seat appears checked.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView?

        init {
            label = itemView.findViewById(R.id.checkInSectionItemId)
            if (label != null) {
                // Looks up the seat at the holder's current position at tap time, since holders
                // are recycled.
                label.setOnClickListener { makeSelection(data.get(adapterPosition)) }
            }
        }
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
