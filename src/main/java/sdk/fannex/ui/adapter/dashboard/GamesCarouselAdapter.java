/*
 * Shows game events in a RecyclerView, each row with a background image, both team logos, a start
 * date, scores and a row of pagination dots. Data arrives through the two-argument constructor or
 * setData, and every bind rebuilds the dots for the whole list so that each row marks its own
 * place. A click on a row goes to OnItemClickListener only when the event has a URL. The data list
 * is shared by binding, clicks, updateCurrentGame and the active-game removal, so every position
 * lookup depends on its current contents.
 */
package sdk.fannex.ui.adapter.dashboard;

import android.content.Context;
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
import java.util.Date;
import java.util.List;

import sdk.fannex.R;
import sdk.fannex.entity.appstart.GameEvent;

public class GamesCarouselAdapter extends RecyclerView.Adapter<GamesCarouselAdapter.ViewHolder> {

    private Context context;
    private List<GameEvent> data;
    private OnItemClickListener listener;
    private String mCurrentTeam;
    private String backgroundUrl;
    private OnActiveGame onActiveGameListener;

    public GamesCarouselAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference and redraws all rows; null makes the count zero.
     */
    public void setData(List<GameEvent> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Stores the list without any change notice.
     */
    public GamesCarouselAdapter(Context context, List<GameEvent> events) {
        this.context = context;
        this.data = events;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fannex_item_game_event, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Read only during bind, so rows already on screen keep their old background until rebound;
     * null falls back to the bundled drawable.
     */
    public void setBackgroundUrl(String url) {
        this.backgroundUrl = url;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GameEvent event = data.get(position);

        if (backgroundUrl != null) {
            Picasso.get().load(backgroundUrl).into(holder.bg);
        } else {
            Picasso.get().load(R.drawable.fannex_game_event_carousel_item_bg).into(holder.bg);
        }

        Date eventDate = event.getStartingTime();
        // The pattern uses the device's default locale: the weekday on the first line, then the
        // abbreviated month, the day and a 12-hour time with an AM/PM marker.
        SimpleDateFormat sdfDate = new SimpleDateFormat("EEEE\nMMM d, hh:mm aaa");
        String strDate = sdfDate.format(eventDate);

        // A recycled row may still show an earlier game's scores, so both start hidden again.
        holder.tvScoreHome.setVisibility(View.INVISIBLE);
        holder.tvScoreAway.setVisibility(View.INVISIBLE);

        // For "home" the home team fills the logoHome and tvScoreHome views and the text is "VS";
        // any other value swaps both logos and both scores, so the away team fills those views,
        // and the text is "AT". The match is case-sensitive.
        if (event.getClientIndicator().equals("home")) {
            holder.tvInfo.setText(strDate);
            holder.tvVs.setText("VS");

            Picasso.get().load(event.getHomeTeamLogoUrl()).into(holder.logoHome);
            Picasso.get().load(event.getAwayTeamLogoUrl()).into(holder.logoAway);

            // A score that is set is made visible here. The "future" check below hides both again.
            if (event.getHomeTeamScore() != null) {
                holder.tvScoreHome.setVisibility(View.VISIBLE);
                // Appending "" passes a string to setText, so a numeric score is shown as digits
                // rather than taken as a resource id.
                holder.tvScoreHome.setText(event.getHomeTeamScore() + "");
            }
            if (event.getAwayTeamScore() != null) {
                holder.tvScoreAway.setText(event.getAwayTeamScore() + "");
                holder.tvScoreAway.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvInfo.setText(strDate);
            holder.tvVs.setText("AT");

            Picasso.get().load(event.getHomeTeamLogoUrl()).into(holder.logoAway);
            Picasso.get().load(event.getAwayTeamLogoUrl()).into(holder.logoHome);

            if (event.getAwayTeamScore() != null) {
                holder.tvScoreHome.setVisibility(View.VISIBLE);
                holder.tvScoreHome.setText(event.getAwayTeamScore() + "");
            }
            if (event.getHomeTeamScore() != null) {
                holder.tvScoreAway.setText(event.getHomeTeamScore() + "");
                holder.tvScoreAway.setVisibility(View.VISIBLE);
            }
        }

        // Every child after the first is removed, so a recycled row drops the dots from its
        // earlier bind; the first child stays.
        if (holder.paginationContainer.getChildCount() > 0) {
            holder.paginationContainer.removeViews(1, holder.paginationContainer.getChildCount() - 1);
        }

        if (getItemCount() > 0) {
            View inactivePagination;

            // One inactive dot per item is added, copying paginationView's layout params. The kept
            // first child is then hidden, and child position + 1 is marked active, the offset
            // skipping that first child: with 4 items and position 2 the container holds 5
            // children, child 0 gone and child 3 active.
            for (int i = 0; i < getItemCount(); i++) {
                inactivePagination = new View(context);
                inactivePagination.setLayoutParams(holder.paginationView.getLayoutParams());
                inactivePagination.setBackgroundResource(R.drawable.fannex_ic_pagination_not_active);
                holder.paginationContainer.addView(inactivePagination);
            }

            holder.paginationContainer.getChildAt(0).setVisibility(View.GONE);
            holder.paginationContainer.getChildAt(position + 1).setBackgroundResource(R.drawable.fannex_ic_pagination_active);
        }

        // Status "future", compared ignoring case, overrides the visibility set above, so scores
        // never show for such a game.
        if (event.getStatus().equalsIgnoreCase("future")) {
            holder.tvScoreHome.setVisibility(View.INVISIBLE);
            holder.tvScoreAway.setVisibility(View.INVISIBLE);
        }

        // Both calendars use the default time zone, so "today" is judged by the device's clock.
        Calendar todayDate = Calendar.getInstance();
        Calendar eventCal = Calendar.getInstance();
        eventCal.setTime(event.getStartingTime());

        // Applies only to the event with index 0 when it starts today, is "active" and is
        // "detailed", and only when a listener is set. The event is passed to the listener and,
        // once the list has finished its layout (it can't change while computing it), removed from
        // the stored list. The rows after it are then rebound so their positions and dots update.
        if (event.getIndex() == 0 && isToday(eventCal, todayDate) && event.getStatus().equals("active") &&
                event.getType().equals("detailed")) {
            if (onActiveGameListener != null) {
                onActiveGameListener.onGameActive(event);
                holder.itemView.post(() -> {
                    data.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount());
                });
            }
        }
    }

    /**
     * Compares year, month and day of month only, so any start time within the same calendar day
     * counts as today.
     */
    private boolean isToday(Calendar eventDate, Calendar todayDate) {
        if ((eventDate.get(Calendar.YEAR) == todayDate.get(Calendar.YEAR)) &&
                (eventDate.get(Calendar.MONTH) == todayDate.get(Calendar.MONTH)) &&
                (eventDate.get(Calendar.DAY_OF_MONTH) == todayDate.get(Calendar.DAY_OF_MONTH))) {

            return true;
        }

        return false;
    }

    /**
     * Scans in order and returns the first position whose event index equals the argument; when
     * nothing matches, or the list is empty, it returns 0, the same as a match at the first row.
     */
    public int getItemPositionWithIndex(int index) {
        for (int i = 0; i < getItemCount(); i++) {
            if (data.get(i).getIndex().equals(index)) return i;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Overwrites the row holding index 0, or row 0 when none holds it, then redraws all rows; the
     * list must be non-empty for set to succeed.
     */
    public void updateCurrentGame(GameEvent event) {
        data.set(getItemPositionWithIndex(0), event);
        notifyDataSetChanged();
    }

    public void setCurrentTeam(String team) {
        this.mCurrentTeam = team;
    }

    public interface OnItemClickListener {
        void onItemClick(GameEvent event);
    }

    public void setOnActiveGameListener(OnActiveGame onActiveGameListener) {
        this.onActiveGameListener = onActiveGameListener;
    }

    public interface OnActiveGame {
        void onGameActive(GameEvent game);
    }

    /**
     * Looks up each view once per inflated row and registers itself as the row's click handler, so
     * clicks go through onClick below instead of a listener set on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout paginationContainer;
        View paginationView;

        ImageView bg;
        ImageView logoHome, logoAway;
        TextView tvInfo, tvVs; // gameSummaryDate_view, gameSummaryVs
        TextView tvScoreHome, tvScoreAway; //gameSummaryHome_view, gameSummaryAway_view
        TextView stadium; //gameSummaryStadium_name

        public ViewHolder(View itemView) {
            super(itemView);

            bg = itemView.findViewById(R.id.gameSummaryBg_view);
            logoHome = itemView.findViewById(R.id.gameSummaryHomeLogo_view);
            logoAway = itemView.findViewById(R.id.gameSummaryAwayLogo_view);

            tvInfo = itemView.findViewById(R.id.gameSummaryDate_view);
            tvScoreHome = itemView.findViewById(R.id.gameSummaryHome_view);
            tvScoreAway = itemView.findViewById(R.id.gameSummaryAway_view);
            tvVs = itemView.findViewById(R.id.gameSummaryVs);

            stadium = itemView.findViewById(R.id.gameSummaryStadium_name);

            paginationContainer = itemView.findViewById(R.id.gameSummaryPagination_container);
            paginationView = itemView.findViewById(R.id.gameSummaryPagination_view);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Clicks are forwarded only when a listener is set, the row is still in the list
                // and the clicked event has a URL.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                GameEvent event = data.get(getAdapterPosition());
                if (event.getUrl() != null) {
                    listener.onItemClick(event);
                }
            }
        }
    }
}
