/*
 * A banner view with a message, an optional icon, an optional action text and a background colour
 * that can be set. Each constructor runs setupViews, which inflates the layout into this
 * LinearLayout and sets the action click listener once, forwarding taps to callback. The icon and
 * action become visible only when their setters are called, and until then they stay as the layout
 * defines them.
 */
package sdk.fannex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import sdk.fannex.R

class AlertView : LinearLayout {
    companion object {
        const val TYPE_SIMPLE = 0
        const val TYPE_HIGHLIGHTED = 1
    }

    /**
     * Read at tap time, so it can be set after construction; while it is null, taps do nothing.
     */
    var callback: ActionCallback? = null

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews()
    }

    private fun setupViews() {
        inflate(context, R.layout.fannex_view_alert, this)

        findViewById<TextView>(R.id.alert_view_action_text).setOnClickListener {
            callback?.onActionClick()
        }
    }

    fun setMessage(message: String) {
        findViewById<TextView>(R.id.alert_view_message).text = message
    }

    fun setActionText(text: String) {
        // Makes the action visible; nothing in this class hides it again.
        findViewById<TextView>(R.id.alert_view_action_text).visibility = View.VISIBLE
        findViewById<TextView>(R.id.alert_view_action_text).text = text
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        findViewById<ImageView>(R.id.alert_view_icon).visibility = View.VISIBLE
        // The drawable is resolved through the view's context, so its theme applies.
        findViewById<ImageView>(R.id.alert_view_icon)
                .setImageDrawable(ContextCompat.getDrawable(context, iconRes))
    }

    fun setBackgroundColorResource(@ColorRes color: Int) {
        // Colours the inner root view from the layout, not this LinearLayout itself, after turning
        // the resource id into a colour value.
        findViewById<LinearLayout>(R.id.alert_view_root)
                .setBackgroundColor(ContextCompat.getColor(context, color))
    }

    interface ActionCallback {
        fun onActionClick()
    }
}
