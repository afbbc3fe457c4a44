/*
 * Inflates a layout holding a watch card and a listen card, then lets callers attach click
 * listeners to either card and show or hide it. Every constructor inflates, so both cards exist
 * before any setter runs; each setter looks its card up by id on every call.
 */
package sdk.fannex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import sdk.fannex.R

class BroadcastsView : LinearLayout {

  constructor(context: Context) : super(context) {
    setupViews()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    setupViews()
  }

  constructor(
      context: Context,
      attrs: AttributeSet,
      defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {

    setupViews()
  }

  private fun setupViews() {
    // Passing this as the root attaches the inflated cards as children of this layout.
    View.inflate(context, R.layout.fannex_view_broadcasts, this)
  }

  fun setOnWatchClickListener(listener: OnClickListener) {
    findViewById<CardView>(R.id.broadcasts_watch).setOnClickListener(listener)
  }

  fun setOnListenClickListener(listener: OnClickListener) {
    findViewById<CardView>(R.id.broadcasts_listen).setOnClickListener(listener)
  }

  fun showWatch(state: Boolean) {
    // GONE rather than INVISIBLE, so a hidden card gives up its space to the other one.
    findViewById<CardView>(R.id.broadcasts_watch).visibility = if (state) VISIBLE else GONE
  }

  fun showListen(state: Boolean) {
    findViewById<CardView>(R.id.broadcasts_listen).visibility = if (state) VISIBLE else GONE
  }
}
