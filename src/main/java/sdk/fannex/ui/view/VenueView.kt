/*
 * Shows a venue panel that switches between a location-permission alert, an at-venue layout and an
 * away-from-venue layout, driven by an AppStart object plus cached schedule and check-in data.
 * Callers set the state, navigation and cache managers, then pass an AppStart to handleAppStart,
 * which refreshes location state and picks a branch. Ticket buttons take the first schedule
 * entry's tickets URL through fetchTicketUrl, which shows the button picked by showTicketsFor, set
 * just before each call. Taps are posted as events on the default EventBus. handleCheckInInfo
 * fills the checked-in section separately, using the feature list of the last stored AppStart.
 */
package sdk.fannex.ui.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.app.ActivityCompat

import com.squareup.picasso.Picasso

import java.util.Calendar

import kotlinx.android.synthetic.main.fannex_view_venue.view.*

import org.greenrobot.eventbus.EventBus

import sdk.fannex.Fannex
import sdk.fannex.R
import sdk.fannex.bus.busevents.ADClickedEvent
import sdk.fannex.bus.busevents.CheckInClickedEvent
import sdk.fannex.bus.busevents.FanPicsClickedEvent
import sdk.fannex.bus.busevents.InteractiveClickedEvent
import sdk.fannex.bus.busevents.LutsClickedEvent
import sdk.fannex.bus.busevents.TicketsClickedEvent
import sdk.fannex.entity.Sponsorship
import sdk.fannex.entity.appstart.AppStart
import sdk.fannex.entity.appstart.CheckInInfo
import sdk.fannex.entity.appstart.GameEvent
import sdk.fannex.entity.appstart.content.GDY013
import sdk.fannex.entity.schedule.Schedule
import sdk.fannex.manager.IAppCacheManager
import sdk.fannex.manager.IApplicationStateManager
import sdk.fannex.manager.INavigationManager

class VenueView : LinearLayout{

    /**
     * Last AppStart given to handleAppStart. handleCheckInInfo and both interactive-button methods
     * read it later and change nothing while it is null.
     */
    var appStartInstance : AppStart? = null
    /**
     * While this is null, checkLocationReceived does nothing, so handleAppStart stores the
     * AppStart but changes no views; set it before calling handleAppStart.
     */
    var appStateManager: IApplicationStateManager? = null
    /**
     * Used only by the alert's action callback to open the settings screen; while null, tapping
     * the action does nothing.
     */
    var appNavigationManager: INavigationManager? = null
    /**
     * Only the at-venue branch reads this, to decide whether the checked-in container is shown.
     * fetchTicketUrl gets its own cache manager from the Fannex component instead.
     */
    var appCacheManager : IAppCacheManager? = null
    /**
     * fetchTicketUrl overwrites this on every call, so a list given to setScheduleList lasts only
     * until the next fetch.
     */
    private var scheduleList : List<Schedule>? = null
    /**
     * An empty string means there is no ticket URL. It keeps its old value when the fetched
     * schedule is empty or the first entry's URL is null, and click listeners read it at tap time.
     */
    var ticketsUrl = ""
    /**
     * Stays empty until a branch sets FOR_ALERT or FOR_VENUE. While it is empty, a non-empty URL
     * changes no button, but an empty URL still hides venue_tickets.
     */
    private var showTicketsFor = ""
    private val FOR_ALERT = "FOR_ALERT"
    private val FOR_VENUE = "FOR_VENUE"

    /**
     * Every constructor inflates the same layout, so the synthetic view ids are ready as soon as
     * construction ends.
     */
    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setupViews()
    }


    fun getScheduleList(): List<Schedule>? {
        return scheduleList
    }

    fun setScheduleList(scheduleList: List<Schedule>?) {
        this.scheduleList = scheduleList
    }

    /**
     * Inflates with this view as the root, which attaches the layout's children directly under
     * this LinearLayout.
     */
    private fun setupViews() {
        inflate(context, R.layout.fannex_view_venue, this)
    }

    /**
     * Stores the AppStart first, because the location branches read appStartInstance while they
     * redraw.
     */
    fun handleAppStart(appStart: AppStart){
        appStartInstance = appStart

        checkLocationReceived()
    }

    /**
     * Reads the cached schedule and takes the first entry's tickets URL. For example, with
     * showTicketsFor FOR_ALERT and a non-empty URL, the game-day buy-tickets view is shown; with
     * FOR_VENUE, venue_tickets is shown; an empty URL hides the chosen one. A null or empty
     * schedule, or a null URL, changes no view and leaves ticketsUrl as it was.
     */
    fun fetchTicketUrl() {
        val manager: IAppCacheManager = Fannex.getFannex().appComponent.provideIAppCacheManager()
        scheduleList = manager.getSchedule()
        if (!scheduleList.isNullOrEmpty()){
            val url = scheduleList?.get(0)?.getTicketsUrl()

            url?.apply {
                ticketsUrl = url

                if (ticketsUrl != "") {
                    // This early return applies only to a non-empty URL, so the empty-URL branch
                    // below still runs when showTicketsFor is empty.
                    if (showTicketsFor == "") {
                        return
                    }

                    if (showTicketsFor == FOR_ALERT) {
                        showGameDayTicketsBtn(true)
                    }else{
                        showTicketsBtn(true)
                    }

                }else{
                    if (showTicketsFor == FOR_ALERT) {
                        showGameDayTicketsBtn(false)
                    }else{
                        showTicketsBtn(false)
                    }
                }
            }
        }
    }

    /**
     * The listener posts ticketsUrl as it is at tap time, not as it was when the button was shown.
     */
    private fun showGameDayTicketsBtn(isShow : Boolean) {
        if (isShow){
            venue_gameBuyTicketsView.visibility = View.VISIBLE
            venue_gameBuyTicketsView.setOnBuyTicketsClickListener {
                EventBus.getDefault().post(TicketsClickedEvent(ticketsUrl))
            }
        }else{
            venue_gameBuyTicketsView.visibility = View.GONE
        }
    }

    fun getAdvView() : ImageView {
        return venue_adv_view
    }

    private fun showTicketsBtn(state: Boolean) {
        if (state){
            venue_tickets.visibility = View.VISIBLE
            venue_tickets.setOnClickListener {
                EventBus.getDefault().post(TicketsClickedEvent(ticketsUrl))
            }
        }else{
            venue_tickets.visibility = View.GONE
        }
    }

    /**
     * Shows the alert only while coarse location permission is not granted and hides it once
     * granted, so a granted permission with no location yet leaves the alert hidden.
     */
    fun hideLocationView(){
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=  PackageManager.PERMISSION_GRANTED){
            venue_alertView.visibility = View.VISIBLE
        }else{
            venue_alertView.visibility = View.GONE
        }

    }

    fun showAdsView(show : Boolean){
        if (show)
            venue_adv_view.visibility = View.VISIBLE
        else
            venue_adv_view.visibility = View.GONE
    }

    /**
     * Calls update() before reading isLocationReceived so the branch uses fresh state. With no
     * location, the venue sections are hidden and the alert is set up; otherwise
     * handleLocationReceived builds the venue layout.
     */
    private fun checkLocationReceived(){
        appStateManager?.run {
            update()

            if (!isLocationReceived()) {
                venue_imageContainer.visibility = View.GONE
                venue_atVenueActionView.visibility = View.GONE
                venue_checkedInContainer.visibility = View.GONE

                hideLocationView()
                venue_alertView.setIcon(R.drawable.fannex_ic_location_disabled)
                venue_alertView.setMessage(appStartInstance?.getContent()?.getGDY013()?.getLocationUnavailableMessage()
                        ?: context.getString(R.string.fannex_location_services_are_used_for_interactive_features_during_live_games))
                venue_alertView.setIcon(R.drawable.fannex_ic_location_disabled)
                venue_alertView.setActionText("Allow location permissions >")

                // The alert is red only the first time it ever appears. The persisted flag makes
                // every later display gray; it is set only once the alert is visible.
                if (Fannex.getFannex().appComponent.providePreferenceManager().isLocationAlertShown()){
                    venue_alertView.setBackgroundColorResource(R.color.fannex_gray_F3F3F3)
                }else{
                    venue_alertView.setBackgroundColorResource(R.color.fannex_red_EECDCD)
                    // The flag is written only while the alert is visible, so an alert that stays
                    // hidden because permission is granted still gets the red background on its
                    // first visible display.
                    if (venue_alertView.visibility == View.VISIBLE)
                        Fannex.getFannex().appComponent.providePreferenceManager().setLocationAlertShown(true)
                }

                // Each call assigns a new callback, which replaces the earlier one instead of
                // adding another.
                venue_alertView.callback = object : AlertView.ActionCallback {
                    override fun onActionClick() {
                        appNavigationManager?.openAppSettingsScreen(context)
                    }
                }

                // The alert's ticket button is considered only when a next event exists.
                if(appStartInstance?.getNextEvent() != null){
                    showTicketsFor = FOR_ALERT
                    fetchTicketUrl()
                }

                // Asks for a redraw after the alert's icon, message, background and action text
                // were changed.
                venue_alertView.invalidate()

            }else{
                handleLocationReceived()
            }
        }
    }

    /**
     * Hides the optional sections first so each branch shows only what it needs.
     */
    private fun handleLocationReceived(){
        venue_imageContainer.visibility = View.GONE
        venue_atVenueActionView.visibility = View.GONE
        venue_checkedInContainer.visibility = View.GONE
        venue_alertView.visibility = View.GONE
        venue_tickets_with_notif.visibility = View.GONE

        appStartInstance?.run {
            var showInteractiveNativeBtn = false
            var showInteractiveWebBtn = false

            // The menu order decides which interactive buttons may appear. Each button also needs
            // a feature-list code, checked in showInteractiveNativeBtn and showInteractiveWebBtn.
            if (menu.getOrder().contains("FNX017"))
                showInteractiveWebBtn = true

            if (menu.getOrder().contains("FNX012"))
                showInteractiveNativeBtn = true

            if (this.isAtVenue()) {
                venue_atVenueActionView.visibility = View.VISIBLE
                venue_imageContainer.visibility = View.VISIBLE

                // Any non-null cached check-in info shows the checked-in container, and the
                // interactive buttons are set up only in that case.
                appCacheManager?.apply {
                    if (getCheckInInfo() != null){
                        venue_checkedInContainer.visibility = View.VISIBLE

                        if (showInteractiveNativeBtn)
                            showInteractiveNativeBtn()

                        if (showInteractiveWebBtn)
                            showInteractiveWebBtn()
                    }
                }

                // With GDY013 present, the at-venue masthead and the venue name are shown; without
                // it, the name and welcome become INVISIBLE.
                content?.getGDY013()?.run {
                    setImage(true, this)
                    showVenueName(true)
                    setVenueName(venueName)
                }?:run{
                    showVenueName(false)
                }

                // After fetchTicketUrl returns, venue_tickets is set again from whatever
                // ticketsUrl it left, which can be a value from an earlier call when the schedule
                // is empty.
                nextEvent?.run {
                    showTicketsFor = FOR_VENUE
                    fetchTicketUrl()
                    if (ticketsUrl != ""){
                        venue_tickets.visibility = View.VISIBLE

                        venue_tickets.setOnClickListener {
                            EventBus.getDefault().post(TicketsClickedEvent(ticketsUrl))
                        }
                    }else{
                        venue_tickets.visibility = View.GONE
                    }

                    venue_check_in.visibility = View.VISIBLE

                    venue_check_in.setOnClickListener {
                        EventBus.getDefault().post(CheckInClickedEvent())
                    }
                }?:run{
                    venue_check_in.visibility = View.GONE
                    venue_tickets.visibility = View.GONE
                }
            }else{

                showVenueName(false)

                // Captured so the game-day alert message can use the venue name outside the run
                // block.
                var venue : GDY013? = null

                content?.getGDY013()?.run {
                    venue = this
                    setImage(false, this)
                }

                // Away from the venue, a next event chooses between the game-day alert and the
                // tickets-with-notification row.
                nextEvent?.run {
                    showTicketsFor = FOR_VENUE
                    fetchTicketUrl()

                    val today = Calendar.getInstance()
                    today.timeInMillis = System.currentTimeMillis()

                    val gameDay = Calendar.getInstance()
                    // Example: an event starting at 23:00 today has the same YEAR and DAY_OF_YEAR
                    // as now, so it takes the game-day alert; one starting tomorrow at 01:00 takes
                    // the notification row.
                    gameDay.time = startingTime

                  // The year and the day of the year are compared in the default time zone.
                  if (today.get(Calendar.YEAR) == gameDay.get(Calendar.YEAR)
                          && today.get(Calendar.DAY_OF_YEAR) == gameDay.get(Calendar.DAY_OF_YEAR)){
                      venue_alertView.visibility = View.VISIBLE
                      venue_alertView.setIcon(R.drawable.fannex_ic_on_location)
                      // Falls back to a fixed venue name when GDY013 is missing.
                      venue_alertView.setMessage("Check in at ${venue?.venueName ?: "MTS Center"} for interactive features during live games.")
                      venue_alertView.setBackgroundColorResource(R.color.fannex_yellow_FDF2DC)

                      if (ticketsUrl != ""){
                          venue_gameBuyTicketsView.visibility = View.VISIBLE
                          venue_gameBuyTicketsView.setOnBuyTicketsClickListener {
                              EventBus.getDefault().post(TicketsClickedEvent(ticketsUrl))
                          }
                      }else{
                          venue_gameBuyTicketsView.visibility = View.GONE
                      }
                  }else{
                      if (ticketsUrl != ""){
                          venue_tickets_with_notif.visibility = View.VISIBLE

                          venue_tickets_with_notif_ticketsBtn.setOnClickListener {
                              EventBus.getDefault().post(TicketsClickedEvent(ticketsUrl))
                          }
                      }else{
                          venue_tickets_with_notif.visibility = View.GONE
                      }
                  }

                }?:run{
                    venue_gameBuyTicketsView.visibility = View.GONE
                }

            }

        }
    }

    /**
     * A null CheckInInfo, or one with checkedIn false, leaves every view as it was.
     */
    fun handleCheckInInfo(checkInInfo : CheckInInfo?){
        checkInInfo?.run {
            if (checkedIn) {
                venue_atVenueActionView.visibility = View.GONE
                venue_checkedInContainer.visibility = View.VISIBLE

                val section = "Section ${checkInInfo.getSection()}"
                // An empty row and a zero seat are left out. For example, section 114, row "F",
                // seat 7 gives "Section 114, Row F, Seat 7", and seat 0 gives "Section 114, Row
                // F".
                val row = if (checkInInfo.getRow() != "") ", Row ${checkInInfo.getRow()}" else ""
                val seat = checkInInfo.getSeat()?.let { if (it.toInt() != 0) ", Seat ${it.toInt()}" else "" } ?: ""

                venue_checkInInfo.text = "$section$row$seat"

                venue_checkInEditBtn.setOnClickListener {
                    EventBus.getDefault().post(CheckInClickedEvent())
                }

                // The fan-pics and LUTS buttons follow the GDY014 and FNX004 feature codes. If
                // appStartInstance or its feature list is null, both keep their earlier
                // visibility.
                appStartInstance?.
                getFeatureList()?.run {

                    if (this.contains("GDY014")){
                        venue_fanPicsBtn.visibility = View.VISIBLE

                        venue_fanPicsBtn.setOnClickListener {
                            EventBus.getDefault().post(FanPicsClickedEvent())
                        }
                    }else{
                        venue_fanPicsBtn.visibility = View.GONE
                    }

                    if (this.contains("FNX004")){
                        venue_lutsBtn.visibility = View.VISIBLE

                        venue_lutsBtn.setOnClickListener {
                            EventBus.getDefault().post(LutsClickedEvent())
                        }
                    }else{
                        venue_lutsBtn.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Returns the first event, in list order, whose index is zero or more, and null for an empty
     * list or when none match. For example, indices -2, -1, 0, 1 give the event with 0. return@run
     * leaves only the run block, which stops the loop at the first match.
     */
    private fun findNextCurrentGame(events: List<GameEvent>): GameEvent?{
        var gameDay: GameEvent? = null
        run {
            for (event in events) {
                if (event.getIndex().toInt() >= 0) {
                    gameDay = event
                    return@run
                }
            }
        }
        return gameDay
    }

    fun setNavigationManager(navigationManager: INavigationManager){
        this.appNavigationManager = navigationManager
    }

    /**
     * Same as assigning appStateManager, which must be set before handleAppStart has any effect.
     */
    fun setStateManager(stateManager: IApplicationStateManager){
        this.appStateManager = stateManager
    }

    /**
     * Loads the at-venue masthead when isAtStadium is true and the general masthead otherwise.
     * Picasso's fit() waits until the image view has a size, and centerCrop fills it.
     */
    fun setImage(isAtStadium : Boolean, gdy013 : GDY013) {
        if (isAtStadium) {
            Picasso.get()
                    .load(gdy013.getAtVenueMasthead())
                    .fit()
                    .centerCrop()
                    .into(venue_image)
        }else{
            Picasso.get()
                    .load(gdy013.getGeneralMasthead())
                    .fit()
                    .centerCrop()
                    .into(venue_image)
        }
    }

    fun setVenueName(venueName : String){
        venue_name.text = venueName
    }

    /**
     * INVISIBLE keeps the space these views take up, so the layout does not shift as the name is
     * toggled.
     */
    fun showVenueName(state: Boolean){
        if (state){
            venue_name.visibility = View.VISIBLE
            venue_welcome.visibility = View.VISIBLE
        }else{
            venue_name.visibility = View.INVISIBLE
            venue_welcome.visibility = View.INVISIBLE
        }
    }

    /**
     * A view holds one click listener, so whichever of this call and handleLocationReceived runs
     * last decides what a tap does.
     */
    fun setOnTicketsListener(listener: OnClickListener){
        venue_tickets.setOnClickListener(listener)
    }

    /**
     * Replaces the CheckInClickedEvent listener set in handleLocationReceived, and is replaced by
     * it in turn when that method runs later.
     */
    fun setOnCheckInClickListener(listener: OnClickListener){
        venue_check_in.setOnClickListener(listener)
    }

    /**
     * With null ads, nothing changes and the image view keeps any earlier image and listener. A
     * tap posts the ad object itself.
     */
    fun setAD(sponsorship: Sponsorship){
        val ad = sponsorship.getAds()

        ad?.apply {
            Picasso.get()
                    .load(this.getImageLink())
                    .into(venue_adv_view)

            venue_adv_view.setOnClickListener {
                EventBus.getDefault().post(ADClickedEvent(this))
            }
        }
    }

    /**
     * Shown when the feature list has FNX011 or FNX012, hidden otherwise; a null AppStart or
     * feature list leaves the button as it was.
     */
    fun showInteractiveNativeBtn(){
        appStartInstance?.getFeatureList()?.run {
            if (this.contains("FNX011") || this.contains("FNX012")){
                venue_interactiveBtn.visibility = View.VISIBLE

                venue_interactiveBtn.setOnClickListener {
                    EventBus.getDefault().post(InteractiveClickedEvent("NATIVE"))
                }
            }else{
                venue_interactiveBtn.visibility = View.GONE
            }
        }
    }

    /**
     * Same rule as the native button, but with FNX011 or FNX017, and it posts the "WEB" kind.
     */
    fun showInteractiveWebBtn(){
        appStartInstance?.getFeatureList()?.run {
            if (this.contains("FNX011") || this.contains("FNX017")){
                venue_interactiveWebBtn.visibility = View.VISIBLE

                venue_interactiveWebBtn.setOnClickListener {
                    EventBus.getDefault().post(InteractiveClickedEvent("WEB"))
                }
            }else{
                venue_interactiveWebBtn.visibility = View.GONE
            }
        }
    }
}
