/*
 * Renders each Line as a row with up to three player slots (left, center, right), each showing a
 * name and a formatted number, on alternating translucent backgrounds. setLineList swaps in the
 * list and redraws everything, and the ViewHolder reads the adapter's lines field directly when
 * bound. Players are routed to a slot by their position string. Left winger and left defense share
 * the left slot, center and goalie share the center, and right defense and right winger share the
 * right.
 */
package sdk.fannex.ui.adapter.linecharts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sdk.fannex.R;
import sdk.fannex.entity.linecharts.Line;
import sdk.fannex.entity.linecharts.Player;

public class LineChartsAdapter extends RecyclerView.Adapter<LineChartsAdapter.ViewHolder> {

    /**
     * These are matched by the switch in bindItem. The match is exact and case sensitive, so any
     * other spelling places the player in no slot.
     */
    private final static String POSITION_LEFT_WINGER   = "Left Winger";
    private final static String POSITION_LEFT_DEFENSE  = "Left Defense";
    private final static String POSITION_CENTER        = "Center";
    private final static String POSITION_RIGHT_DEFENSE = "Right Defense";
    private final static String POSITION_RIGHT_WINGER  = "Right Winger";
    private final static String POSITION_GOALIE        = "Goalie";


    private       Context                 context;
    private       List<Line>              lines;

    public LineChartsAdapter(Context context) {
        this.context = context;
    }


    public void setLineList(List<Line> lineList) {
        this.lines = lineList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public LineChartsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fannex_item_linecharts, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull LineChartsAdapter.ViewHolder holder, int position) {
        holder.bindItem(position);
    }


    @Override
    public int getItemCount() {
        return lines == null ? 0 : lines.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView leftPlayer_textView;
        private final TextView centerPlayer_textView;
        private final TextView rightPlayer_textView;

        private final TextView leftPlayerNumber_textView;
        private final TextView centerPlayerNumber_textView;
        private final TextView rightPlayerNumber_textView;

        private final View container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            leftPlayer_textView = itemView.findViewById(R.id.leftPlayer_textView);
            centerPlayer_textView = itemView.findViewById(R.id.centerPlayer_textView);
            rightPlayer_textView = itemView.findViewById(R.id.rightPlayer_textView);

            leftPlayerNumber_textView = itemView.findViewById(R.id.leftPlayerNumber_textView);
            centerPlayerNumber_textView = itemView.findViewById(R.id.centerPlayerNumber_textView);
            rightPlayerNumber_textView = itemView.findViewById(R.id.rightPlayerNumber_textView);

            container = itemView.findViewById(R.id.container);
        }


        public void bindItem(int position) {
            final Line line = lines.get(position);
            // Clearing first matters because holders are recycled. Without it, a line that leaves
            // a slot empty would keep the name shown by the holder's previous row.
            clearView();
            // Even positions use fannex_alpha_white_88FFFFFF and odd positions use
            // fannex_alpha_white_e1FFFFFF, giving striped rows: rows 0 and 2 match, and row 1
            // differs.
            container.setBackgroundResource(position % 2 == 0 ? R.color.fannex_alpha_white_88FFFFFF : R.color.fannex_alpha_white_e1FFFFFF);
            // If two players map to the same slot, the later one in the list overwrites the
            // earlier. A position with no matching case is skipped.
            for (Player player : line.getPlayers()) {
                switch (player.getPosition()) {
                    case POSITION_LEFT_WINGER:
                    case POSITION_LEFT_DEFENSE:
                        setPlayerText(leftPlayer_textView, leftPlayerNumber_textView, player);
                        break;
                    case POSITION_CENTER:
                    case POSITION_GOALIE:
                        setPlayerText(centerPlayer_textView, centerPlayerNumber_textView, player);
                        break;
                    case POSITION_RIGHT_DEFENSE:
                    case POSITION_RIGHT_WINGER:
                        setPlayerText(rightPlayer_textView, rightPlayerNumber_textView, player);
                        break;
                }
            }
        }


        private void clearView() {
            leftPlayer_textView.setText(null);
            centerPlayer_textView.setText(null);
            rightPlayer_textView.setText(null);

            leftPlayerNumber_textView.setText(null);
            centerPlayerNumber_textView.setText(null);
            rightPlayerNumber_textView.setText(null);
        }


        private void setPlayerText(TextView playerTextView, TextView playerNumberTextView, Player player) {
            // A player is shown only with a non-empty name and a nonzero number. A zero number
            // blanks both fields even when a name is present.
            if (player.getName() != null && !player.getName().isEmpty() && player.getNumber() != 0) {
                playerTextView.setText(player.getName());
                // The number is formatted through the fannex_linecharts_player_number string,
                // using the context passed to the constructor.
                playerNumberTextView.setText(context.getString(R.string.fannex_linecharts_player_number, player.getNumber()));
            } else {
                playerTextView.setText(null);
                playerNumberTextView.setText(null);
            }
        }
    }

}
