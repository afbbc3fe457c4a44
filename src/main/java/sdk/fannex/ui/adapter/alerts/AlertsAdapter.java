/*
 * Fills a RecyclerView with alert rows from a list handed over by setItemList. Each bind fills one
 * holder's views and sets a row click that hands the alert and its image view to the
 * OnClickListener given at construction.
 */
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

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import sdk.fannex.R;
import sdk.fannex.entity.Alert;

/**
 * Shows alerts as full rows with a headline, the creation time and date, and an image.
 */
public class AlertsAdapter extends RecyclerView.Adapter<AlertsAdapter.ViewHolder> {

    /**
     * Null until setItemList is first called; getItemCount treats null as an empty list. The
     * reference is kept as given, so later edits to that list show only after another notify call.
     */
    private       List<Alert> itemList;
    private final Context           context;
    private final OnClickListener   onClickListener;


    public AlertsAdapter(Context context, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }


    /**
     * Replaces the whole list and redraws every row, so single-row changes are not animated.
     */
    public void setItemList(List<Alert> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.fannex_item_alert, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Alert alert = itemList.get(position);
        // The holder's image view goes with the alert, so the click handler gets the view whose
        // transition name bindItem set.
        holder.bindItem(alert, v -> onClickListener.onClick(alert, holder.alert_imageView), position);
    }


    @Override
    public int getItemCount() {
        // Zero rows before any list is set, or after null is set.
        return itemList == null ? 0 : itemList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView alert_imageView;
        private final TextView  headline_textView;
        private final TextView  time_textView;
        private final TextView  date_textView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            alert_imageView = itemView.findViewById(R.id.alert_imageView);
            headline_textView = itemView.findViewById(R.id.headline_textView);
            time_textView = itemView.findViewById(R.id.time_textView);
            date_textView = itemView.findViewById(R.id.date_textView);
        }


        public void bindItem(Alert alert, View.OnClickListener listener, int position) {
            // The listener is set on each bind because holders are recycled across alerts.
            itemView.setOnClickListener(listener);
            headline_textView.setText(alert.getHeadline());
            // A 12-hour clock and English day and month names are used whatever the device locale,
            // e.g. "03:05 PM" on "Monday, March 4". Both formatters are built anew on each bind.
            time_textView.setText(new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(alert.getCreated()));
            date_textView.setText(new SimpleDateFormat("EEEE, MMMM d", Locale.ENGLISH).format(alert.getCreated()));
            // fit() waits for the view's size and scales to it, centerInside keeps the whole image
            // visible, and noFade drops the fade-in.
            Picasso.get().load(alert.getImageLink()).noFade().fit().centerInside().into(alert_imageView);
            // This uses the same naming as the carousel, for example "0ImageView" for the first
            // alert. Both lists therefore produce identical names at equal positions.
            ViewCompat.setTransitionName(alert_imageView, position + alert_imageView.getClass().getSimpleName());
        }
    }


    @FunctionalInterface
    public interface OnClickListener {

        /**
         * Called on a row tap with that row's alert and image view.
         */
        void onClick(Alert alert, ImageView imageView);

    }

}
