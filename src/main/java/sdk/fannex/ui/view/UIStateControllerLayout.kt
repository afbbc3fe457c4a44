package sdk.fannex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame over content that may have to be loaded again: it keeps the callback that loads it
 * again and is told when its content is in place.
 */
open class UIStateControllerLayout : FrameLayout {

    private var reloadCallback: OnStartReloadCallback? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setReloadCallback(callback: OnStartReloadCallback?) {
        reloadCallback = callback
    }

    /**
     * The content is in place: the frame shows.
     */
    fun setUIStateContent() {
        visibility = VISIBLE
    }

    interface OnStartReloadCallback {
        fun onReload()
    }
}
