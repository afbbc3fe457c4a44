/*
 * Feeds a ViewPager one full-size ImageView per frame, loading each frame's image URL with
 * Picasso. setFrameList replaces the list and asks the pager to refresh. getItemPosition answers
 * POSITION_NONE, so on that refresh every page is destroyed and rebuilt instead of being kept. The
 * page object is the ImageView itself, which is why isViewFromObject compares by identity and
 * destroyItem removes the object as a view.
 */
package sdk.fannex.ui.adapter.fanpics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

import sdk.fannex.entity.fanpics.Frame;

public class FramePagerAdapter extends PagerAdapter {

    private final Context             context;
    /**
     * Null until setFrameList is called. getCount reports zero pages while it is null, but
     * getCurrentFrame and instantiateItem index it directly.
     */
    private List<Frame> frameList;


    public FramePagerAdapter(Context context) {
        this.context = context;
    }


    public void setFrameList(List<Frame> frameList) {
        this.frameList = frameList;
        notifyDataSetChanged();
    }


    public Frame getCurrentFrame(int position) {
        return frameList.get(position);
    }


    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        final String frameImageUrl = frameList.get(position).getFrameImageUrl();
        final ImageView imageView  = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.get().load(frameImageUrl).noFade().into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }


    @Override
    public int getCount() {
        return frameList == null ? 0 : frameList.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
