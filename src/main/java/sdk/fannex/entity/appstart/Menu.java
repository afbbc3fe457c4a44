/*
 * Holds the menu's code order and client items and parcels both lists: the strings go through
 * writeStringList and come back as an ArrayList, and the items go through writeTypedList and are
 * rebuilt one by one by ClientItem.CREATOR.
 */
package sdk.fannex.entity.appstart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The menu: the feature codes in display order, and the client's own items.
 */
public class Menu implements Parcelable {
    private List<String> order;
    private List<ClientItem> clientItems;

    public List<String> getOrder() {
        return order;
    }

    public List<ClientItem> getClientItems() {
        return clientItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.order);
        dest.writeTypedList(this.clientItems);
    }

    /**
     * Both lists come back as new ArrayList instances, and a list written as null is read back as
     * null, so callers still need a null check.
     */
    protected Menu(Parcel in) {
        this.order = in.createStringArrayList();
        this.clientItems = in.createTypedArrayList(ClientItem.CREATOR);
    }

    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel source) {
            return new Menu(source);
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };
}
