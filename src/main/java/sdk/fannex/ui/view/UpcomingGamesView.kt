/*
 * Wraps a horizontal RecyclerView of game events and a schedule button in a LinearLayout. Every
 * constructor inflates the layout and creates the GamesCarouselAdapter. The public setters then
 * forward the team, data, background and listeners to that adapter, so they can be called at any
 * time after construction.
 */
package sdk.fannex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fannex_view_upcoming_games.view.*
import sdk.fannex.R
import sdk.fannex.entity.appstart.GameEvent
import sdk.fannex.ui.adapter.dashboard.GamesCarouselAdapter

class UpcomingGamesView : LinearLayout {

    /**
     * Initialised by setupViews in every constructor, so it is set before any public method can
     * read it.
     */
    lateinit var adapter: GamesCarouselAdapter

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
        inflate(context, R.layout.fannex_view_upcoming_games, this)
        val carouselLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        upcomingGames_recyclerView.layoutManager = carouselLayoutManager
        // A plain LinearLayoutManager is used here; the adapter is created without a click
        // listener, which is supplied later through the setters.
        this.adapter = GamesCarouselAdapter(context)
        upcomingGames_recyclerView.adapter = adapter
    }

    fun setCurrentTeam(teamName: String?) {
        adapter.setCurrentTeam(teamName)
    }

    fun setData(data: List<GameEvent>) {
        adapter.setData(data)
    }

    fun setCarouselBackGround(backgroundUrl: String) {
        adapter.setBackgroundUrl(backgroundUrl)
    }

    /**
     * This listener goes on the button itself, not through the adapter like the item listeners.
     */
    fun setOnScheduleClickListener(listener: OnClickListener) {
        upcomingGames_scheduleBtn.setOnClickListener(listener)
    }

    fun scrollToPosition() {
        // Scrolls smoothly to whatever adapter position getItemPositionWithIndex returns for index
        // 0, rather than to position 0 itself.
        upcomingGames_recyclerView.smoothScrollToPosition(adapter.getItemPositionWithIndex(0))
    }

    fun setOnActiveGameListener(l: GamesCarouselAdapter.OnActiveGame) {
        adapter.setOnActiveGameListener(l)
    }

    fun setOnItemClickListener(l: GamesCarouselAdapter.OnItemClickListener) {
        adapter.setOnItemClickListener(l)
    }

    /**
     * GONE removes the button from the layout entirely instead of leaving a blank space.
     */
    fun showScheduleBtn(isShow: Boolean) {
        if (isShow) {
            upcomingGames_scheduleBtn.visibility = View.VISIBLE
        } else {
            upcomingGames_scheduleBtn.visibility = View.GONE
        }
    }
}
