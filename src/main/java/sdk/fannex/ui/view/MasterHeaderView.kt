/*
 * A header view for a collapsing app bar that shows a match-up (two team logos, names, and a score
 * or VS/AT) and a countdown clock, and moves or fades its children as the bar scrolls. Game data
 * comes in through handleAppStart, which picks the event with index 0 or falls back to a non-game
 * layout. Countdown ticks come in through setTime, which refreshes the clock and switches to the
 * current game once the start time has passed. onLayout records expanded child positions and
 * reapplies per-child ViewOffsetHelper offsets, and OnOffsetChangedListener changes those offsets
 * and alphas from the scroll fraction. Insets captured by setWindowInsets and the fragment passed
 * to setDashboardFragment are shared state that both paths read.
 */
package sdk.fannex.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

import sdk.fannex.Fannex
import sdk.fannex.R
import sdk.fannex.entity.Timer
import sdk.fannex.entity.appstart.AppStart
import sdk.fannex.entity.appstart.GameEvent
import sdk.fannex.ui.fragment.dashboard.DashboardFragment

/**
 * Each of the three constructors calls setupViews, so the collapsed dimensions and the inset
 * listener are in place whichever constructor inflation uses.
 */
class MasterHeaderView : FrameLayout {
    /**
     * Stays null until setDashboardFragment is called, and every use goes through ?., so until
     * then click navigation and current-game timer setup quietly do nothing.
     */
    private var dashboardFragment: DashboardFragment? = null
    /**
     * Set in handleAppStart. setVisibilityForClock ANDs it with its argument, so the clock stays
     * hidden until handleAppStart has run and found the feature entry.
     */
    private var isEnableTimerProgress: Boolean = false

    /**
     * Created once and reused, so onDetachedFromWindow removes the same instance that
     * onAttachedToWindow added, and re-attaching never registers a second copy.
     */
    private var mOnOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * The collapse animation only works when the direct parent is an AppBarLayout. With any other
     * parent no listener is added and children never get scroll offsets.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent
        if (parent is AppBarLayout) {
            // If we don't have an offset changed listener, create one
            if (mOnOffsetChangedListener == null) {
                mOnOffsetChangedListener = OnOffsetChangedListener()
            }
            // Add the listener
            parent.addOnOffsetChangedListener(mOnOffsetChangedListener)
        }

        // Request some insets
        ViewCompat.requestApplyInsets(this)
    }

    /**
     * The listener is removed before super, while parent still points at the AppBarLayout.
     */
    override fun onDetachedFromWindow() {
        // Remove our OnOffsetChangedListener if possible and it exists
        val parent = parent
        if (mOnOffsetChangedListener != null && parent is AppBarLayout) {
            // We have an parent AppBarLayout, so remove the listener
            parent.removeOnOffsetChangedListener(mOnOffsetChangedListener)
        }
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // super lays out the children first, which resets their positions, so every offset below
        // has to be applied after this call.
        super.onLayout(changed, left, top, right, bottom)

        // Every layout puts the children back in place, so the inset push and the offsets are
        // applied again each time. Expanded positions are only recalculated when this view's own
        // bounds change.
        val boundsChanged = isChanged(left, top, right, bottom)
        // The new bounds are stored only after the comparison, so the next layout compares against
        // these. Because the fields start at 0, the first layout with real bounds, for example (0,
        // 0, 1080, 600), always counts as changed.
        mLeft = left
        mTop = top
        mRight = right
        mBottom = bottom

        for (i in 0 until childCount) {
            val child = getChildAt(i)

            // If the child isn't set to fit system windows, lets offset it
            if (mLastInsets != null && !ViewCompat.getFitsSystemWindows(child)) {
                // If we have a top inset and it's too small, lets push it down
                val insetTop = if (mLastInsets == null) 0 else mLastInsets!!.systemWindowInsetTop
                // For example, with a 63 px top inset, a child at top 0 moves down to 63, while a
                // child already at 100 stays put. The helper below then records the pushed top as
                // its layout top.
                if (child.top < insetTop) {
                    ViewCompat.offsetTopAndBottom(child, insetTop)
                }
            }

            // Record the child's laid-out top and re-apply its current offset
            getViewOffsetHelper(child).onViewLayout()

            // Only these four ids get expanded positions recorded. The title's values are the ones
            // the scroll listener interpolates from.
            if (boundsChanged) {
                when (child.id) {
                    R.id.firstTeamLogo -> mFirstTeamLogoTopExpanded = child.top
                    R.id.secondTeamLogo -> mSecondTeamLogoTopExpanded = child.top
                    R.id.avatar -> {
                        mImageLeftExpanded = child.left
                        mImageTopExpanded = child.top
                    }
                    R.id.title -> {
                        mTitleLeftExpanded = child.left
                        mTitleTopExpanded = child.top
                    }
                }
            }

        }


    }

    /**
     * Bounds from the previous onLayout, compared by isChanged.
     */
    private var mLeft: Int = 0

    private var mTop: Int = 0

    private var mRight: Int = 0

    private var mBottom: Int = 0

    private fun isChanged(left: Int, top: Int, right: Int, bottom: Int) = left != mLeft || top != mTop || right != mRight || bottom != mBottom

    private var timeChanges: Boolean = false

    /**
     * Insets from the last dispatch. While this is null, the inset is treated as 0 both in
     * onLayout and in the scroll listener.
     */
    private var mLastInsets: WindowInsetsCompat? = null

    /**
     * Collapsed values come from dimension resources in setupViews, and expanded values come from
     * onLayout.
     */
    private var mImageTopCollapsed: Int = 0
    private var mImageTopExpanded: Int = 0
    private var mImageLeftCollapsed: Int = 0
    private var mImageLeftExpanded: Int = 0

    private var mTitleTopCollapsed: Int = 0
    private var mTitleTopExpanded: Int = 0
    private var mTitleLeftCollapsed: Int = 0
    private var mTitleLeftExpanded: Int = 0

    private var mSubtitleTopCollapsed: Int = 0
    private var mSubtitleTopExpanded: Int = 0
    private var mSubtitleLeftCollapsed: Int = 0
    private var mSubtitleLeftExpanded: Int = 0

    private var mVSLabelCollapsed: Int = 0
    private var mVSLabelExpanded: Int = 0

    private var mFirstTeamLogoTopExpanded: Int = 0
    private var mFirstTeamLogoCollapsed: Int = 0
    private var mSecondTeamLogoTopExpanded: Int = 0
    private var mSecondTeamLogoCollapsed: Int = 0


    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews()
    }

    /**
     * getDimensionPixelOffset truncates each dimension to whole pixels. The insets listener set
     * here takes over inset dispatch for this view and routes it into setWindowInsets.
     */
    private fun setupViews() {

        mImageLeftCollapsed = resources.getDimensionPixelOffset(R.dimen.fannex_image_left_margin_collapsed)
        mImageTopCollapsed = resources.getDimensionPixelOffset(R.dimen.fannex_image_top_margin_collapsed)

        mTitleLeftCollapsed = resources.getDimensionPixelOffset(R.dimen.fannex_title_left_margin_collapsed)
        mTitleTopCollapsed = resources.getDimensionPixelOffset(R.dimen.fannex_title_top_margin_collapsed)

        mSubtitleLeftCollapsed = resources.getDimensionPixelOffset(R.dimen.fannex_subtitle_left_margin_collapsed)
        mSubtitleTopCollapsed = resources.getDimensionPixelOffset(R.dimen.fannex_subtitle_top_margin_collapsed)


        ViewCompat.setOnApplyWindowInsetsListener(this, object : androidx.core.view.OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                return setWindowInsets(insets)
            }

        })

    }

    /**
     * Called on each countdown tick. It updates the progress and the clock text, then checks
     * whether the event has started.
     */
    fun setTime(timer: Timer) {

        val targetProgress = timer.progress

        // A GONE progress bar marks the clock as hidden, so the clock is asked to reappear. It
        // still stays hidden if the timer-progress feature is off.
        if (findViewById<ProgressBar>(R.id.progressBar).visibility == View.GONE) {
            setVisibilityForClock(true)
        }

        // The progress bar is updated only while timer compares below Timer(0, 3, 0, 1) by Timer's
        // own ordering. Otherwise it keeps its last value.
        if (timer < Timer(0, 3, 0, 1))
            setProgress(targetProgress)

        // Update TXTs
        if (timer.day == 0) {
            if (timer.hour == 0) {
                if (timer.minute == 0) {
                    if (timer.second > 0) {
                        findViewById<TextView>(R.id.time_textView).text = timer.second.toString()
                        findViewById<TextView>(R.id.time_labelView).text = "Second${if (timer.second <= 1) "" else "s"}"
                        Log.d(TAG, "Timer progress = $targetProgress; Type = Second; Value = ${timer.second}")
                    }
                } else {
                    findViewById<TextView>(R.id.time_textView).text = timer.minute.toString()
                    findViewById<TextView>(R.id.time_labelView).text = "Minute${if (timer.minute <= 1) "" else "s"}"
                    Log.d(TAG, "Timer progress = $targetProgress; Type = Minute; Value = ${timer.minute}")
                }
            } else {
                findViewById<TextView>(R.id.time_textView).text = timer.hour.toString()
                findViewById<TextView>(R.id.time_labelView).text = "Hour${if (timer.hour <= 1) "" else "s"}"
                Log.d(TAG, "Timer progress = $targetProgress; Type = Hour; Value = ${timer.hour}")
            }
        } else {
            findViewById<TextView>(R.id.time_textView).text = timer.day.toString()
            findViewById<TextView>(R.id.time_labelView).text = "Day${if (timer.day <= 1) "" else "s"}"
            Log.d(TAG, "Timer progress = $targetProgress; Type = Day; Value = ${timer.day}")
        }

        val timeNowInMillis = System.currentTimeMillis()
        // Once now is past the event start, the clock is hidden. The cached nextEvent is then
        // matched by id against appStart.events, and if that event has started, the fragment
        // starts its game timer and the header shows that game. This repeats on every later tick.
        if (timeNowInMillis > timer.eventStartInMillis) {
            setVisibilityForClock(false)

            val appStart = Fannex.getFannex().appComponent.provideIAppCacheManager().getAppStart()
            if (appStart?.events != null) {
                val nextEvent = Fannex.getFannex().appComponent.provideIAppCacheManager().getAppStart()?.nextEvent
                if (nextEvent != null) {

                    for (event in appStart.events!!) {
                        if (event.id == nextEvent.eventID) {
                            if (timeNowInMillis > event.startingTime.time) {
                                dashboardFragment?.setupFetchCurrentGameTimer(event)
                                updateCurrentGame(event)
                            }

                        }
                    }
                }
            }
        }

        timeChanges = false

    }

    fun setProgress(targetProgress: Int) {
        // Sets the value directly, with no animation.
        findViewById<ProgressBar>(R.id.progressBar).progress = targetProgress

    }

    fun setVisibilityForClock(isVisible: Boolean) {
        // The three views flip together. The progress bar goes GONE, which is the signal setTime
        // checks. The game-in container goes INVISIBLE, keeping its space. The display-text label
        // shows exactly when the clock does not.
        val clockVisibilityFeature = isVisible && isEnableTimerProgress

        findViewById<LinearLayout>(R.id.masterHeaderView_gameInContainer).visibility = if (clockVisibilityFeature) View.VISIBLE else View.INVISIBLE
        findViewById<ProgressBar>(R.id.progressBar).visibility = if (clockVisibilityFeature) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.scoreGameDisplayTextLabel).visibility = (if (clockVisibilityFeature) View.INVISIBLE else View.VISIBLE)

    }

    /**
     * handleNonGameState runs in both branches, so the second-team and score sections are always
     * hidden first. If an index-0 event exists, they are made visible again below and the logos
     * are overwritten by updateCurrentGame.
     */
    fun handleAppStart(appStart: AppStart) {
        var gameEvent: GameEvent? = null
        if (appStart.events != null) {
            for (event in appStart.events!!) {
                if (event.index != null && event.index!! == 0) {
                    gameEvent = event
                    break
                }
            }
            handleNonGameState(appStart)
        } else {
            handleNonGameState(appStart)
        }
        // Timer progress is enabled only when the feature list contains this exact entry.
        isEnableTimerProgress = appStart.featureList!!.contains("FNX021")

        // Event
        if (gameEvent != null) {
            val today = Calendar.getInstance()
            today.timeInMillis = System.currentTimeMillis()

            val gameEventTime = Calendar.getInstance()
            gameEventTime.time = gameEvent.startingTime
            // The date label shows only for a game that has not started yet. updateCurrentGame may
            // then change its visibility again based on displayText.
            if (gameEventTime.after(today)) {
                findViewById<TextView>(R.id.scoreGameDisplayTextLabel).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.scoreGameDisplayTextLabel).visibility = View.INVISIBLE
            }
            updateCurrentGame(gameEvent)
            findViewById<TextView>(R.id.firstTeamName).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.secondTeamSection).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.secondTeamSection2t).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.scoreSection).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.scoreSection1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.scoreSection2t).visibility = View.VISIBLE
        } else { //No any coming event
            val gdy013 = appStart.content.getGDY013()
            if (gdy013 != null) {
                Picasso.get().load(gdy013.teamLogo).into(findViewById<ImageView>(R.id.firstTeamLogo))
                Picasso.get().load(gdy013.teamLogo).into(findViewById<ImageView>(R.id.firstTeamLogo2t))
            }

            findViewById<TextView>(R.id.firstTeamName).visibility = View.GONE
            findViewById<LinearLayout>(R.id.secondTeamSection).visibility = View.GONE
            findViewById<LinearLayout>(R.id.secondTeamSection2t).visibility = View.GONE
            findViewById<LinearLayout>(R.id.scoreSection).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.scoreSection1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.scoreSection2t).visibility = View.GONE

        }
    }

    private fun handleNonGameState(appStart: AppStart) {
        val gdy013 = appStart.content.getGDY013()
        if (gdy013 != null) {
            Picasso.get().load(gdy013.teamLogo).into(findViewById<ImageView>(R.id.firstTeamLogo))
            Picasso.get().load(gdy013.teamLogo).into(findViewById<ImageView>(R.id.firstTeamLogo2t))
        }

        findViewById<TextView>(R.id.firstTeamName).visibility = View.GONE
        findViewById<LinearLayout>(R.id.secondTeamSection).visibility = View.GONE
        findViewById<LinearLayout>(R.id.secondTeamSection2t).visibility = View.GONE
        findViewById<LinearLayout>(R.id.scoreSection).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.scoreSection1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.scoreSection2t).visibility = View.GONE
    }

    fun updateCurrentGame(gameEvent: GameEvent) {
        // Determine client location and arrange the 2 logos and 2 team names
        // appropriately
        val isHome = gameEvent.clientIndicator.toLowerCase() == "home"
        // The client's team, logo and name, always takes the first slot, whether it plays home or
        // away.
        if (isHome) {
            Picasso.get().load(gameEvent.homeTeamLogoUrl).into(findViewById<ImageView>(R.id.firstTeamLogo))
            Picasso.get().load(gameEvent.homeTeamLogoUrl).into(findViewById<ImageView>(R.id.firstTeamLogo2t))

            Picasso.get().load(gameEvent.awayTeamLogoUrl).into(findViewById<ImageView>(R.id.secondTeamLogo))
            Picasso.get().load(gameEvent.awayTeamLogoUrl).into(findViewById<ImageView>(R.id.secondTeamLogo2t))
            findViewById<TextView>(R.id.firstTeamName).text = gameEvent.homeTeamName
            findViewById<TextView>(R.id.secondTeamName).text = gameEvent.awayTeamName
        } else {
            Picasso.get().load(gameEvent.awayTeamLogoUrl).into(findViewById<ImageView>(R.id.firstTeamLogo))
            Picasso.get().load(gameEvent.awayTeamLogoUrl).into(findViewById<ImageView>(R.id.firstTeamLogo2t))

            Picasso.get().load(gameEvent.homeTeamLogoUrl).into(findViewById<ImageView>(R.id.secondTeamLogo))
            Picasso.get().load(gameEvent.homeTeamLogoUrl).into(findViewById<ImageView>(R.id.secondTeamLogo2t))
            findViewById<TextView>(R.id.firstTeamName).text = gameEvent.awayTeamName
            findViewById<TextView>(R.id.secondTeamName).text = gameEvent.homeTeamName

        }

        // Check if we should display scores or vs
        if (gameEvent.homeTeamScore != null && gameEvent.awayTeamScore != null) {
            if (isHome) {
                findViewById<TextView>(R.id.scoreLabel).text = "${gameEvent.homeTeamScore} - ${gameEvent.awayTeamScore}"
                findViewById<TextView>(R.id.scoreLabel2t).text = "${gameEvent.homeTeamScore} - ${gameEvent.awayTeamScore}"
            } else {
                findViewById<TextView>(R.id.scoreLabel).text = "${gameEvent.awayTeamScore} - ${gameEvent.homeTeamScore}"
                findViewById<TextView>(R.id.scoreLabel2t).text = "${gameEvent.awayTeamScore} - ${gameEvent.homeTeamScore}"
            }
            findViewById<TextView>(R.id.scoreGameVsAt).text = if (isHome) "VS" else "AT"
            findViewById<TextView>(R.id.scoreGameVsAt).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.scoreLabel).text = if (isHome) "VS" else "AT"
            findViewById<TextView>(R.id.scoreLabel2t).text = if (isHome) "VS" else "AT"
            findViewById<TextView>(R.id.scoreGameVsAt).visibility = View.INVISIBLE
        }

        val displayText = gameEvent.displayText
        // A null displayText leaves visibility as it is. Non-empty text without "null" (in any
        // case) shows the formatted start time, not the text itself. For example, "Kickoff"
        // displays the date.
        if (displayText != null) {
            if (displayText.isNotEmpty()) {
                if (displayText.toLowerCase().indexOf("null") == -1) {
                    findViewById<TextView>(R.id.scoreGameDisplayTextLabel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.scoreGameDisplayTextLabel).text = displayDateText(gameEvent.startingTime.time)
                } else {
                    findViewById<TextView>(R.id.scoreGameDisplayTextLabel).visibility = View.INVISIBLE
                }
            } else {
                findViewById<TextView>(R.id.scoreGameDisplayTextLabel).visibility = View.INVISIBLE
            }
        }

        val urlString = gameEvent.url

        // The click target changes only for a string matching Patterns.WEB_URL. Otherwise the
        // previous URL stays.
        if (urlString != null) {
            if (Patterns.WEB_URL.matcher(urlString).matches()) {
                urlWebGame = urlString
            }
        }
    }

    private fun setWindowInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        // The comparison is by reference, so a new insets object with equal values still triggers
        // a layout. The insets are consumed, so children do not receive them.
        if (mLastInsets !== insets) {
            mLastInsets = insets

            // Request a layout so children are offset by the new insets
            requestLayout()
        }

        // Consume all of the insets
        return insets.consumeSystemWindowInsets()
    }

    /**
     * The helper lives in the child's tag under R.id.view_offset_helper. That gives exactly one
     * per child, and its offset survives every later layout.
     */
    private fun getViewOffsetHelper(view: View): ViewOffsetHelper {
        // Lazy-load the ViewOffsetHelper for a child view
        var offsetHelper: ViewOffsetHelper? = view.getTag(R.id.view_offset_helper) as ViewOffsetHelper?
        if (offsetHelper == null) {
            offsetHelper = ViewOffsetHelper(view)
            view.setTag(R.id.view_offset_helper, offsetHelper)
        }
        return offsetHelper
    }





    /**
     * The scroll fraction drives offsets and alpha. Scroll positions move children by changing
     * ViewOffsetHelper offsets, not layout params.
     */
    inner class OnOffsetChangedListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // The click listener is reset on every callback. A click opens urlWebGame only when it
            // is non-empty and a fragment has been set.
            findViewById<MasterHeaderView>(R.id.masterHeaderView).setOnClickListener {
                if (urlWebGame.isNotEmpty()) {
                    dashboardFragment?.navigationManager?.startWebViewScreen(urlWebGame, "", null, false, true)
                }
            }

            val insetTop = if (mLastInsets == null) 0 else mLastInsets!!.systemWindowInsetTop

            val scrollRange = appBarLayout.totalScrollRange

            // This runs from 0 when expanded to 1 when collapsed. For example, a verticalOffset of
            // -150 with a scrollRange of 300 gives 0.5.
            var offsetFactor = (-verticalOffset).toFloat() / scrollRange

            // Repeated offsets are skipped. Since lastVerticalOffset starts at 0, a first callback
            // at offset 0 also returns here.
            if (lastVerticalOffset == verticalOffset) {
                return
            } else lastVerticalOffset = verticalOffset

            Log.d(TAG, """onOffsetChanged(),
                offsetFactor = $offsetFactor,
                scrollRange = $scrollRange,
                insetTop = $insetTop,
                height = $height,
                verticalOffset = $verticalOffset""".trimMargin())


            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val offsetHelper = getViewOffsetHelper(child)

                // A Toolbar is held in place by cancelling the scroll while the visible height
                // still fits it. For example, height 600, inset 63 and offset -200 give 337, which
                // is at least a 168 px toolbar, so it stays pinned.
                if (child is Toolbar && height - insetTop + verticalOffset >= child.height) {
                    offsetHelper.setTopAndBottomOffset(-verticalOffset)
                }

                if (child.id == R.id.background) {
                    // The background moves at half the scroll speed. An offset of -200 gives +100,
                    // so it rises by a net 100 px.
                    offsetHelper.setTopAndBottomOffset(((-verticalOffset) * 0.5f).roundToInt())
                }

                if (child.id == R.id.avatar1) {
                    // Fades linearly, from fully opaque when expanded to transparent when
                    // collapsed.
                    child.alpha = 1 - offsetFactor
                }

                if (child.id == R.id.avatar2t) {
                    // Below 0.7 this avatar is hidden. Above that, the formula gives alpha 0 at
                    // 0.97 and 1 at a fully collapsed bar.
                    if (offsetFactor < 0.7) {
                        child.alpha = 0f
                        continue
                    }
                    val alpha = 1f - (1f - offsetFactor) * 100 / 3

                    Log.d(TAG, "onOffsetChanged(),toolbar alpha = $alpha".trimMargin())

                    child.alpha = alpha
                }

                if (child.id == R.id.title) {
                    // Interpolates between the expanded and collapsed tops, then adds
                    // -verticalOffset to cancel the scroll. For example, collapsed 20, expanded
                    // 200, factor 0.5 and offset -150 give -90 + 150 = 60.
                    val top: Int = ((mTitleTopCollapsed - mTitleTopExpanded) * offsetFactor).toInt() - verticalOffset
                    val left: Int = ((mTitleLeftCollapsed - mTitleLeftExpanded) * offsetFactor).toInt()
                    offsetHelper.setTopAndBottomOffset(top)

                    Log.d(TAG, "onOffsetChanged(), offsetting title top = $top, left = $left")

                    Log.d(TAG, "onOffsetChanged(), offsetting title mTitleLeftCollapsed = $mTitleLeftCollapsed, mTitleLeftExpanded = $mTitleLeftExpanded")
                }



            }
        }
    }

    // Helper class used to store/manage a View's layout offsets
    inner class ViewOffsetHelper(val view: View) {
        /**
         * mOffsetTop is the wanted offset from the layout position. mLayoutTop is the child's top
         * at the last layout.
         */
        private var mOffsetTop: Int = 0
        private var mLayoutTop: Int = 0

        fun onViewLayout() {
            mLayoutTop = view.top
            updateOffsets()
        }

        private fun updateOffsets() {
            // The view moves by the gap between the wanted offset and its current one. For
            // example, with layoutTop 100 and offset 40, a fresh layout moves it to 140. Then
            // setTopAndBottomOffset(60) moves it by 60 - 40 = 20, to 160.
            ViewCompat.offsetTopAndBottom(view, mOffsetTop - (view.top - mLayoutTop))

            // Manually invalidate the view and its parent below API 23
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                tickleInvalidationFlag(view)
                val parent = view.parent
                if (parent is View) {
                    tickleInvalidationFlag(parent)
                }
            }
        }

        /**
         * Nudging translationY and restoring it leaves the position unchanged but marks the view
         * for redraw.
         */
        private fun tickleInvalidationFlag(view: View) {
            val y = view.translationY
            view.translationY = y + 1
            view.translationY = y
        }

        /**
         * Set the top and bottom offset for this [ViewOffsetHelper]'s view.

         * @param offset the number of pixels to offset the view by
         */
        fun setTopAndBottomOffset(offset: Int): Boolean {
            // Returns true only when the offset actually changed. An equal offset does no work.
            if (mOffsetTop != offset) {
                mOffsetTop = offset
                updateOffsets()
                return true
            }
            return false
        }
    }

    /**
     * While this is empty, clicks on the header do nothing.
     */
    private var urlWebGame = ""

    /**
     * The last offset handled, used to skip duplicate callbacks.
     */
    private var lastVerticalOffset: Int = 0

    companion object {
        const val TAG = "MasterHeaderView"
    }

    /**
     * Must be called for click navigation and current-game timer setup to have any effect.
     */
    fun setDashboardFragment(dashboardFragment: DashboardFragment) {
        this.dashboardFragment = dashboardFragment
    }

    private fun displayDateText(gameTime: Long): String {

        // Produces an abbreviated weekday and month, the day number, a line break, then 12-hour
        // time with an AM/PM marker. It uses US names and the device's default time zone.
        val dateFormat = SimpleDateFormat("EEE MMM d,\nhh:mm aaa", Locale.US)

        return dateFormat.format(Date(gameTime))
    }
}
