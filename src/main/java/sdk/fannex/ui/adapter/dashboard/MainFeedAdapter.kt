/*
 * Shows a list of ready-made ViewGroups, one per row, inside recycled FrameLayout rows that all
 * inflate the same layout. Binding puts the stored view into the row's container, and recycling
 * takes it out again so the view can go into another row later. clear and addViewToFeed change the
 * list and refresh the whole list.
 */
package sdk.fannex.ui.adapter.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import sdk.fannex.R

class MainFeedAdapter(val context: Context) : RecyclerView.Adapter<MainFeedAdapter.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Each entry is the finished view for one row, and its index in this list is the row's adapter
     * position.
     */
    val data = ArrayList<ViewGroup>()

    override fun getItemCount(): Int {
        return data.size
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun addViewToFeed(view: ViewGroup, position: Int) {
        data.add(view)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainFeedAdapter.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.fannex_main_feed_item, parent, false))
    }

    override fun onBindViewHolder(holder: MainFeedAdapter.ViewHolder, position: Int) {
        // Fills the row's width and wraps its own height, and replaces any layout params the
        // stored view had before.
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)

        val view = data[position]
        view.layoutParams = params

        // addView needs the stored view to have no parent, so this relies on onViewRecycled having
        // emptied the container the view was in before.
        holder.container.addView(view)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Takes the feed view out of its container so it can be added to a later holder; without
        // this, adding the same view again would throw because it still has a parent.
        holder.container.removeAllViews()
        super.onViewRecycled(holder)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: FrameLayout

        init {
            container = itemView.findViewById(R.id.mainFeedItem_root)
        }
    }
}
