/*
 * Shows a list of Carousel items in a RecyclerView, each row holding a headline and an image
 * loaded with Picasso. The caller builds the adapter with a click callback and later hands it data
 * through setCarouselList, which replaces the list and redraws every row; until then the row count
 * is zero. Each bind passes the row's item and its ImageView to the callback and gives that image
 * a transition name tied to its position, so the receiver can use the view as a shared element.
 */
package sdk.fannex.ui.adapter.dashboard;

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
import sdk.fannex.entity.Carousel;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ViewHolder> {

    private final Context context;
    private List<Carousel> carouselList;
    private final OnClickListener onClickListener;

    public CarouselAdapter(Context context,
                           OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * The list is stored by reference rather than copied, and a null list counts as empty.
     */
    public void setCarouselList(List<Carousel> carouselList) {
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
        Carousel carousel = carouselList.get(position);

        // The lambda captures this bind's item and holder, so a click reports the item last bound
        // to the row together with its ImageView.
        holder.bindItem(
                carousel,
                view -> {
                    onClickListener.onClick(carousel, holder.imageView);
                },
                position
        );
    }

    @Override
    public int getItemCount() {
        return carouselList == null ? 0 : carouselList.size();
    }

    @FunctionalInterface
    public interface OnClickListener {
        void onClick(Carousel carousel, ImageView imageView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView headline_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.itemCarousel_imageView);
            headline_textView = itemView.findViewById(R.id.itemCarousel_headline_textView);
        }

        public void bindItem(Carousel carousel, View.OnClickListener listener, int position) {
            itemView.setOnClickListener(listener);

            headline_textView.setText(carousel.getHeadline());

            Picasso.get()
                    .load(carousel.getImageLink())
                    .into(imageView);

            // The name is the position followed by the ImageView's runtime class name, so rows at
            // different positions get different names; position 3 yields "3" followed by that
            // class name.
            ViewCompat.setTransitionName(imageView, position + imageView.getClass().getSimpleName());
        }
    }
}
