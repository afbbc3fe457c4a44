package sdk.fannex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.fannex_view_check_in.view.*
import sdk.fannex.R
import sdk.fannex.entity.appstart.CheckInInfo

/**
 * The user's seat for the next game, or a call to check in. Its button reports the check-in when
 * there is one and asks for one when there is none.
 */
class CheckInView : LinearLayout {

    private var checkInInfo: CheckInInfo? = null
    private var onCheckInClick: OnCheckInClick? = null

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
        inflate(context, R.layout.fannex_view_check_in, this)
        checkIn_button.setOnClickListener {
            val info = checkInInfo
            if (info != null && info.checkedIn) onCheckInClick?.onCheckIn(info)
            else onCheckInClick?.onCheckInClick()
        }
        setCheckInInfo(null)
    }

    fun setOnCheckInClick(listener: OnCheckInClick?) {
        onCheckInClick = listener
    }

    fun setCheckInInfo(info: CheckInInfo?) {
        checkInInfo = info
        if (info != null && info.checkedIn) {
            checkIn_info.text = context.getString(R.string.fannex_check_in_view_seat, info.section, info.row, info.seat ?: 0)
            checkIn_button.setText(R.string.fannex_check_in_view_change)
        } else {
            checkIn_info.setText(R.string.fannex_check_in_view_none)
            checkIn_button.setText(R.string.fannex_check_in_view_check_in)
        }
    }

    interface OnCheckInClick {
        /** The button was tapped while checked in. */
        fun onCheckIn(checkInInfo: CheckInInfo)

        /** The button was tapped with no check-in. */
        fun onCheckInClick()
    }
}
