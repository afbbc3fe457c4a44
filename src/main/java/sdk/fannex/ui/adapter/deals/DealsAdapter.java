/*
 * Shows Deal items in a RecyclerView, each with an image, a headline and the creation time and
 * date as two English-formatted texts. The caller creates the adapter with a click callback and
 * supplies data through setDealList, which swaps the list and redraws every row; before that the
 * count is zero. Each bind passes the deal and its ImageView to the callback and gives the image a
 * per-position transition name for shared element use.
 */
package sdk.fannex.ui.adapter.deals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import sdk.fannex.R;
import sdk.fannex.entity.Deal;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.ViewHolder> {

    private final Context context;
    private List<Deal> dealList;
    private final OnClickListener onClickListener;

    public DealsAdapter(Context context,
                        OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Stored by reference; a null list counts as empty.
     */
    public void setDealList(List<Deal> dealList) {
        this.dealList = dealList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fannex_item_deal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Deal deal = dealList.get(position);

        // The lambda captures this bind's deal and holder, so a click reports the deal last bound
        // to the row with its ImageView.
        holder.bindItem(
                deal,
                view -> onClickListener.onClick(deal, holder.deal_imageView),
                position
        );
    }

    @Override
    public int getItemCount() {
        return dealList == null ? 0 : dealList.size();
    }

    @FunctionalInterface
    public interface OnClickListener {
        void onClick(Deal deal, ImageView dealImageView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView deal_imageView;
        private final TextView headline_textView;
        private final TextView time_textView;
        private final TextView date_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            deal_imageView = itemView.findViewById(R.id.deal_imageView);
            headline_textView = itemView.findViewById(R.id.headline_textView);
            time_textView = itemView.findViewById(R.id.time_textView);
            date_textView = itemView.findViewById(R.id.date_textView);
        }

        public void bindItem(Deal deal, View.OnClickListener listener, int position) {
            itemView.setOnClickListener(listener);

            headline_textView.setText(deal.getHeadline());
            // Locale.ENGLISH keeps weekday, month and AM/PM names in English whatever the device
            // language; the time is 12-hour with two-digit hours and minutes, and the date gives
            // the full weekday, the full month and the day.
            time_textView.setText(new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(deal.getCreated()));
            date_textView.setText(new SimpleDateFormat("EEEE, MMMM d", Locale.ENGLISH).format(deal.getCreated()));

            // A width of 0 lets Picasso scale the image to the deal's height while keeping its
            // aspect ratio, and noFade shows it without the fade-in.
            Picasso.get()
                    .load(deal.getImageLink())
                    .resize(0, deal.getImageHeight())
                    .noFade()
                    .into(deal_imageView);

            // The position followed by the view's runtime class name, so position 0 gives "0" then
            // that name and each position gets its own name.
            ViewCompat.setTransitionName(deal_imageView, position + deal_imageView.getClass().getSimpleName());
        }
    }
}
