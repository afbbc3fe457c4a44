package sdk.fannex.ui.adapter.alerts;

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
import sdk.fannex.entity.Alert;

/**
 * Shows alerts in the shared carousel layout and view ids that CarouselAdapter uses.
 */
public class AlertsCarouselAdapter extends RecyclerView.Adapter<AlertsCarouselAdapter.ViewHolder> {

    private       List<Alert> carouselList;
    private final Context           context;
    private final OnClickListener   onClickListener;


    public AlertsCarouselAdapter(Context context, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }


    public void setCarouselList(List<Alert> carouselList) {
        this.carouselList = carouselList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.fannex_item_carousel, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Alert alert = carouselList.get(position);
        // The lambda captures this row's alert and image view, so the click handler gets the exact
        // view that carries this row's transition name.
        holder.bindItem(alert, v -> onClickListener.onClick(alert, holder.imageView), position);
    }


    @Override
    public int getItemCount() {
        return carouselList == null ? 0 : carouselList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView  headline_textView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.itemCarousel_imageView);
            headline_textView = itemView.findViewById(R.id.itemCarousel_headline_textView);
        }


        public void bindItem(Alert alert, View.OnClickListener listener, int position) {
            // The listener is replaced on every bind. Otherwise a recycled holder would still
            // report the alert it showed before.
            itemView.setOnClickListener(listener);
            headline_textView.setText(alert.getHeadline());
            Picasso.get().load(alert.getImageLink()).into(imageView);
            // The name is the position followed by the view's runtime class simple name, for
            // example "3ImageView" for row 3 with a plain ImageView. This keeps names unique per
            // row within this list.
            ViewCompat.setTransitionName(imageView, position + imageView.getClass().getSimpleName());
        }
    }


    @FunctionalInterface
    public interface OnClickListener {

        void onClick(Alert alert, ImageView imageView);

    }

}
