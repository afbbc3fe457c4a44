/*
 * Feeds a RecyclerView with a league standings table made of one fixed header row at position 0,
 * followed by one row per StandingTeam. setStandingTeamList swaps the backing list and redraws.
 * getItemCount and getItemViewType decide the row layout, and onCreateViewHolder inflates the
 * header or team layout to match. onBindViewHolder fills team rows through
 * ViewHolder.bindStandingTeam, shifting the adapter position down by one to skip the header.
 */
package sdk.fannex.ui.adapter.standings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import sdk.fannex.R;
import sdk.fannex.entity.standings.StandingTeam;

public class StandingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder;
     * getItemViewType produces only these two values.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_HEADER = 1;

    private final Context context;
    /**
     * Null until setStandingTeamList is first called; the reference passed in is kept as the
     * backing list.
     */
    private List<StandingTeam> standingTeamList;

    public StandingsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows wholesale; notifyDataSetChanged makes RecyclerView rebind every visible
     * row because no per-item change is reported.
     */
    public void setStandingTeamList(List<StandingTeam> standingTeamList) {
        this.standingTeamList = standingTeamList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.fannex_item_standing_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.fannex_item_standing_team, parent, false);
            holder = new ViewHolder(view);
        } else {
            // Not reachable through getItemViewType, which only returns the two codes above.
            throw new RuntimeException("Unknown viewType");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders carry no data, so only team rows are bound.
        if (holder instanceof ViewHolder) {
            // Position 0 is the header row
            StandingTeam standingTeam = standingTeamList.get(position - 1);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bindStandingTeam(standingTeam);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, not even the header, while an empty list shows the header
        // alone. With 3 teams the count is 4, and position 3 binds team index 2.
        return standingTeamList == null ? 0 : standingTeamList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    /**
     * Holds the header layout as inflated; it has no fields because nothing in it is bound.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView teamLogo_imageView;
        private final TextView teamName_textView;
        private final TextView gp_textView;
        private final TextView w_textView;
        private final TextView t_textView;
        private final TextView l_textView;
        private final TextView sw_textView;
        private final TextView pts_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            teamLogo_imageView = itemView.findViewById(R.id.teamLogo_imageView);
            teamName_textView = itemView.findViewById(R.id.teamName_textView);
            gp_textView = itemView.findViewById(R.id.gp_textView);
            w_textView = itemView.findViewById(R.id.w_textView);
            t_textView = itemView.findViewById(R.id.t_textView);
            l_textView = itemView.findViewById(R.id.l_textView);
            sw_textView = itemView.findViewById(R.id.sw_textView);
            pts_textView = itemView.findViewById(R.id.pts_textView);
        }

        /**
         * Fills one row from the team. Visibility is set to VISIBLE on every bind, so a recycled
         * row shows its logo and name whatever state it was left in. Picasso loads the logo
         * asynchronously from the team image link, and each numeric stat is shown through
         * String.valueOf.
         */
        public void bindStandingTeam(StandingTeam standingTeam) {
            teamLogo_imageView.setVisibility(View.VISIBLE);
            teamName_textView.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(standingTeam.getTeamImageLink())
                    .into(teamLogo_imageView);
            teamName_textView.setText(standingTeam.getTeamName());
            gp_textView.setText(String.valueOf(standingTeam.getLeagueGp()));
            w_textView.setText(String.valueOf(standingTeam.getLeagueW()));
            t_textView.setText(String.valueOf(standingTeam.getLeagueT()));
            l_textView.setText(String.valueOf(standingTeam.getLeagueL()));
            sw_textView.setText(String.valueOf(standingTeam.getLeagueSow()));
            pts_textView.setText(String.valueOf(standingTeam.getLeaguePts()));
        }

    }

}
