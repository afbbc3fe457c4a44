/*
 * Describes a client-defined menu entry: its feature code and name, the page URL to show, an icon
 * URL, and how the page opens. Parcelable writes the six fields in a fixed order, and the Parcel
 * constructor reads them back in that order.
 */
package sdk.fannex.entity.appstart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A client's own menu entry: a web page under a feature code. openExternalBrowser is null when the
 * server leaves it out.
 */
public class ClientItem implements Parcelable {
    private String featureCode;
    private String name;
    private String viewUrl;
    private String imageUrl;
    private boolean showWebControls;
    /**
     * Unboxing this when it is null throws NullPointerException, so test for null before reading
     * it as true or false.
     */
    private Boolean openExternalBrowser;

    public String getFeatureCode() {
        return featureCode;
    }

    public String getName() {
        return name;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getShowWebControls() {
        return showWebControls;
    }

    public Boolean getOpenExternalBrowser() {
        return openExternalBrowser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.featureCode);
        dest.writeString(this.name);
        dest.writeString(this.viewUrl);
        dest.writeString(this.imageUrl);
        // The primitive flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.showWebControls ? (byte) 1 : (byte) 0);
        // writeValue keeps the null case, which a one-byte flag could not represent; on reading,
        // it comes back as null, TRUE or FALSE.
        dest.writeValue(this.openExternalBrowser);
    }

    protected ClientItem(Parcel in) {
        this.featureCode = in.readString();
        this.name = in.readString();
        this.viewUrl = in.readString();
        this.imageUrl = in.readString();
        this.showWebControls = in.readByte() != 0;
        // Reads the Boolean back using the type tag that writeValue wrote; this read must stay in
        // step with the write order.
        this.openExternalBrowser = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<ClientItem> CREATOR = new Creator<ClientItem>() {
        @Override
        public ClientItem createFromParcel(Parcel source) {
            return new ClientItem(source);
        }

        @Override
        public ClientItem[] newArray(int size) {
            return new ClientItem[size];
        }
    };
}
