/*
 * Describes one app feature by a code, a menu flag and two int resource values, plus an optional
 * FragmentWrapper that produces its Fragment. Only the code, the flag and the two ints go into the
 * Parcel; the wrapper is lost on a round trip, so it has to be set again with setFragmentWrapper
 * after unparceling.
 */
package sdk.fannex.entity.appstart;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public class Feature implements Parcelable {

    private String code;
    private boolean isMenu;
    private int titleRes;
    private int imageRes;
    /**
     * transient keeps the wrapper out of Java serialization and out of Gson's default handling, in
     * addition to it being skipped by writeToParcel.
     */
    private transient FragmentWrapper fragmentWrapper;

    public void setCode(String code) {
        this.code = code;
    }

    public FragmentWrapper getFragmentWrapper() {
        return fragmentWrapper;
    }

    public void setFragmentWrapper(FragmentWrapper fragmentWrapper) {
        this.fragmentWrapper = fragmentWrapper;
    }

    public Feature() {
    }

    public Feature(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public boolean isMenu() {
        return isMenu;
    }

    public void setMenu(boolean menu) {
        isMenu = menu;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Extends Serializable so that an implementation can itself be serialized on its own, even
     * though Feature's field holding it is transient.
     */
    public interface FragmentWrapper extends Serializable {
        Fragment returnFragment();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // The boolean travels as one byte, 1 for true and 0 for false, and the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.isMenu ? (byte) 1 : (byte) 0);
        dest.writeInt(this.titleRes);
        dest.writeInt(this.imageRes);
    }

    protected Feature(Parcel in) {
        this.code = in.readString();
        this.isMenu = in.readByte() != 0;
        this.titleRes = in.readInt();
        this.imageRes = in.readInt();
    }

    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel source) {
            return new Feature(source);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };
}
