/*
 * Shows frames in a RecyclerView list and reports taps through OnFrameClickListener. Slot 0 is a
 * clear option, and the remaining slots are frame thumbnails. The constructor inserts a copy of
 * the first frame at index 0 so that positions line up with the list. That copy is never drawn:
 * tapping position 0 calls onFrameCanceled, and any other position passes data.get(position) to
 * onFrameClick.
 */
package sdk.fannex.ui.adapter.fanpics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import sdk.fannex.R;
import sdk.fannex.entity.fanpics.Frame;

public class FramesCarouselAdapter extends RecyclerView.Adapter<FramesCarouselAdapter.ViewHolder> {

    private List<Frame> data;
    private Context mContext;
    private OnFrameClickListener mClickListener;


    public FramesCarouselAdapter(Context context, List<Frame> data) {
        this.mContext = context;
        this.data = data;
        // Changes the passed list in place, so the caller's list grows by one, and an empty list
        // throws here because get(0) has no element. With frames [A, B], data becomes [A, A, B]:
        // slot 0 shows the clear icon, and slots 1 and 2 show A and B.
        data.add(0, data.get(0));
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.fannex_frame_list_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Slot 0 is the inserted copy. It shows the clear icon instead of the duplicated frame; a
        // load still pending for the holder's earlier frame is cancelled so it cannot replace it.
        if (position == 0) {
            Picasso.get().cancelRequest(holder.mImageView);
            holder.mImageView.setImageResource(R.drawable.fannex_ic_clear);
        } else {
            Picasso.get().load(data.get(position).getFrameImageUrl()).fit().into(holder.mImageView);
        }
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public Frame getCurrentFrame(int position) {
        return data.get(position);
    }


    public void setClickListener(OnFrameClickListener clickListener) {
        mClickListener = clickListener;
    }


    public interface OnFrameClickListener {
        void onFrameClick(Frame frame);

        void onFrameCanceled();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.frame_imageView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Taps do nothing until setClickListener has supplied a listener.
            if (mClickListener == null) return;
            if (getAdapterPosition() == 0) {
                mClickListener.onFrameCanceled();
            } else {
                mClickListener.onFrameClick(data.get(getAdapterPosition()));
            }
        }

    }

}
