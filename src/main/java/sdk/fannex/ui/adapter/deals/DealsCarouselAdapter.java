/*
 * Shows Deal items as a carousel, using the same row layout and view ids as CarouselAdapter, with
 * only a headline and a Picasso-loaded image per row. setCarouselList replaces the list and
 * redraws all rows, and the click callback receives the deal with its ImageView, whose transition
 * name is set per position.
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

import java.util.List;

import sdk.fannex.R;
import sdk.fannex.entity.Deal;

public class DealsCarouselAdapter extends RecyclerView.Adapter<DealsCarouselAdapter.ViewHolder> {

    private final Context context;
    private List<Deal> carouselList;
    private final OnClickListener onClickListener;

    public DealsCarouselAdapter(Context context,
                                OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Keeps the given list by reference; until it is set, or when it is null, there are no rows.
     */
    public void setCarouselList(List<Deal> carouselList) {
        this.carouselList = carouselList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fannex_item_carousel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Deal deal = carouselList.get(position);

        // The lambda captures this bind's deal, so a click reports the deal last bound to this
        // row.
        holder.bindItem(
                deal,
                view -> onClickListener.onClick(deal, holder.imageView),
                position
        );
    }

    @Override
    public int getItemCount() {
        return carouselList == null ? 0 : carouselList.size();
    }

    @FunctionalInterface
    public interface OnClickListener {
        void onClick(Deal deal, ImageView imageView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView headline_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.itemCarousel_imageView);
            headline_textView = itemView.findViewById(R.id.itemCarousel_headline_textView);
        }

        public void bindItem(Deal deal, View.OnClickListener listener, int position) {
            itemView.setOnClickListener(listener);

            headline_textView.setText(deal.getHeadline());

            Picasso.get()
                    .load(deal.getImageLink())
                    .into(imageView);

            // The name is the position followed by the view's runtime class name, so position 5
            // gives "5" then that name, and rows at different positions get different names.
            ViewCompat.setTransitionName(imageView, position + imageView.getClass().getSimpleName());
        }
    }
}
