/*
 * Shows game schedules in a RecyclerView, one row per game, with a month header above the first
 * game of each month. setScheduleList sorts the given list and stores it. onBindViewHolder passes
 * each row its schedule and the previous row's game date, so bindSchedule can decide whether the
 * header appears. Each row shows the team icon, team name, location, formatted date and optional
 * broadcast text, uses a separate background for away games, and shows a buy-tickets button that
 * opens the tickets URL through the navigation manager.
 */
package sdk.fannex.ui.adapter.schedule;

import android.app.Activity;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sdk.fannex.R;
import sdk.fannex.entity.schedule.Schedule;
import sdk.fannex.manager.INavigationManager;

public class SchedulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared to the location by exact, case-sensitive match.
     */
    private final static String AWAY_GAME = "Away";

    /**
     * Null until setScheduleList runs. getItemCount returns 0 meanwhile, so no row is bound.
     */
    private List<Schedule> schedules;
    private final INavigationManager navigationManager;
    private final Activity activity;


    public SchedulesAdapter(Activity activity, INavigationManager navigationManager) {
        this.activity = activity;
        this.navigationManager = navigationManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.fannex_item_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // 0 means the row has no predecessor, and bindSchedule then always shows the month header.
        // The previous position is the previous game only because setScheduleList sorts the list.
        long previousGameDate = position == 0 ? 0 : schedules.get(position - 1).getGameDate();
        ((ViewHolder) viewHolder).bindSchedule(schedules.get(position), previousGameDate);
    }

    @Override
    public int getItemCount() {
        return schedules == null ? 0 : schedules.size();
    }

    public void setScheduleList(List<Schedule> schedules) {
        // Sorts in place with Schedule's natural ordering, so the caller's list changes and must
        // be modifiable.
        Collections.sort(schedules);
        this.schedules = schedules;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView teamIcon_imageView;
        private final View scheduleHolder_viewGroup;
        private final TextView broadcastInfo_textView;
        private final TextView teamName_textView;
        private final TextView location_textView;
        private final TextView date_textView;
        private final TextView buyTickets_textView;
        private final LinearLayout buyTickets;
        private final TextView monthHeader_textView;

        public ViewHolder(View view) {
            super(view);
            teamIcon_imageView = view.findViewById(R.id.teamIcon_imageView);
            scheduleHolder_viewGroup = view.findViewById(R.id.scheduleHolder_viewGroup);
            broadcastInfo_textView = view.findViewById(R.id.broadcastInfo_textView);
            teamName_textView = view.findViewById(R.id.teamName_textView);
            location_textView = view.findViewById(R.id.location_textView);
            date_textView = view.findViewById(R.id.date_textView);
            buyTickets_textView = view.findViewById(R.id.buyTickets_textView);
            buyTickets = view.findViewById(R.id.buyTickets);
            monthHeader_textView = view.findViewById(R.id.monthHeader_textView);
        }

        public void bindSchedule(Schedule schedule, long previousGameDate) {
            // Game dates are in seconds. Multiplying by 1000L gives milliseconds in long
            // arithmetic.
            Date gameDate = new Date(schedule.getGameDate() * 1000L);
            Date previousDate = new Date(previousGameDate * 1000L);

            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(System.currentTimeMillis());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(gameDate);

            // The year is left out only when the game falls in the current year, by the device's
            // default calendar.
            SimpleDateFormat dateFormat = currentCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) ?
                    new SimpleDateFormat("MMM dd, hh:mm aaa", Locale.US) :
                    new SimpleDateFormat("MMM dd yyyy, hh:mm aaa", Locale.US);
            SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMMM", Locale.US);

            Picasso.get().load(schedule.getTeam().getTeamImageLink()).into(teamIcon_imageView);

            String broadcastString = schedule.getBroadcastInfo();
            // The view is hidden first and shown only for non-empty text, so a recycled row never
            // keeps the previous game's broadcast info.
            broadcastInfo_textView.setVisibility(View.GONE);
            if (broadcastString != null && !broadcastString.equals("")) {
                broadcastInfo_textView.setVisibility(View.VISIBLE);
                broadcastInfo_textView.setText(broadcastString);
            }

            if (schedule.getLocation() != null && schedule.getLocation().equals(AWAY_GAME)) {
                scheduleHolder_viewGroup.setBackgroundResource(R.color.fannex_gray_373737);
            } else {
                // Setting white explicitly resets a recycled row that last showed an away game.
                scheduleHolder_viewGroup.setBackgroundResource(android.R.color.white);
            }

            // A null location shows nothing. Otherwise a trailing newline is added after the text.
            String location = schedule.getLocation() != null ? schedule.getLocation() + "\n" : "";

            // The header appears on the first row, or when this game's month differs from the
            // previous game's month. Otherwise it is hidden and cleared for reuse.
            if (previousGameDate == 0 || gameDate.getMonth() != previousDate.getMonth()) {
                monthHeader_textView.setVisibility(View.VISIBLE);
                monthHeader_textView.setText(monthDateFormat.format(gameDate));
            } else {
                monthHeader_textView.setVisibility(View.GONE);
                monthHeader_textView.setText(null);
            }

            String date = dateFormat.format(gameDate);

            teamName_textView.setText(schedule.getTeamName());
            location_textView.setText(location);
            date_textView.setText(date);

            String url = schedule.getTicketsUrl();
            // The button appears only for a URL matching the web-URL pattern.
            if (url != null && Patterns.WEB_URL.matcher(url).matches()) {
                buyTickets.setVisibility(View.VISIBLE);
                // The lambda captures this bind's URL, and rebinding replaces the listener.
                buyTickets.setOnClickListener(v ->
                        navigationManager.startWebViewScreen(
                                url,
                                activity.getString(R.string.fannex_buy_tickets),
                                null,
                                true,
                                true
                        )
                );
            } else {
                // INVISIBLE, unlike GONE, keeps the button's space, so the row layout stays the
                // same.
                buyTickets.setVisibility(View.INVISIBLE);
            }
        }
    }
}
