/*
 * Shows a clickable row with a title and an icon, inflated from a single layout. The icon can come
 * from a drawable resource or a URL. Either way, the icon is made visible and is tinted black on
 * API 21 and up.
 */
package sdk.fannex.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fannex_view_web_content.view.*
import sdk.fannex.R

class WebContentView : LinearLayout {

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
        inflate(context, R.layout.fannex_view_web_content, this)
    }

    fun setTitle(title: String) {
        viewWebContentTitle.text = title
    }

    fun setIcon(icon: Int) {
        viewWebContentIcon.visibility = View.VISIBLE
        // imageTintList exists only from API 21, so on older devices the drawable keeps its own
        // colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewWebContentIcon.imageTintList= ColorStateList.valueOf(Color.BLACK)
        }
        viewWebContentIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))

    }

    fun setIconUrl(iconUrl: String) {
        viewWebContentIcon.visibility = View.VISIBLE
        // An empty URL skips loading, but the icon view is still shown and keeps whatever image it
        // already had.
        if (iconUrl.isNotEmpty()) {
            Picasso
                .get()
                .load(iconUrl)
                .into(viewWebContentIcon)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewWebContentIcon.imageTintList= ColorStateList.valueOf(Color.BLACK)
        }

    }

    fun setClickListener(onClickListener: OnClickListener) {
        // The listener goes on the inner viewWebContent view, not on this layout itself.
        viewWebContent.setOnClickListener(onClickListener)
    }
}
