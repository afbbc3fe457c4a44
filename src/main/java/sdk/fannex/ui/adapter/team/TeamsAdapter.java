package sdk.fannex.ui.adapter.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import sdk.fannex.R;
import sdk.fannex.entity.team.Team;

/**
 * Lists teams with their logo and name; the team that was current when the adapter was made is
 * marked, and a tap hands the team to the listener.
 */
public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.ViewHolder> {

    private final Context context;
    private final OnClickListener onClickListener;
    private final Team currentTeam;
    private List<Team> teamList = new ArrayList<>();

    public interface OnClickListener {
        void onClick(Team team);
    }

    /**
     * @param currentTeam the team to mark, or null when no team is current yet
     */
    public TeamsAdapter(Context context, OnClickListener onClickListener, Team currentTeam) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.currentTeam = currentTeam;
    }

    public void setTeamList(List<Team> teamList) {
        this.teamList = teamList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fannex_item_team, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Team team = teamList.get(position);
        holder.name.setText(team.getName());
        // Picasso rejects an empty path; a team without a logo shows none.
        if (team.getLogoUrl() != null && !team.getLogoUrl().isEmpty()) {
            Picasso.get().load(team.getLogoUrl()).into(holder.logo);
        } else {
            holder.logo.setImageDrawable(null);
        }
        boolean current = currentTeam != null && currentTeam.getUid() != null
                && currentTeam.getUid().equals(team.getUid());
        holder.itemView.setActivated(current);
        holder.itemView.setOnClickListener(view -> onClickListener.onClick(team));
    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView logo;
        private final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.itemTeam_logo);
            name = itemView.findViewById(R.id.itemTeam_name);
        }
    }
}
