/*
 * Builds and shows the rows of a bottom-sheet menu from three sources: feature codes mapped to
 * built-in string and drawable resources, client-supplied menu items with remote icons, and
 * section codes paired with URLs. setItemList merges these into one list, can filter and reorder
 * them by a list of codes, and then puts a single "FNX000" entry first when the preference manager
 * reports multi-team support. onBindViewHolder sends each entry, by its runtime type, to the
 * matching ViewHolder bind method and OnMenuClickListener overload, so a click reports the item
 * bound to that row.
 */
package sdk.fannex.ui.adapter.root;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.entity.appstart.ClientItem;
import sdk.fannex.entity.menu.BaseMenu;
import sdk.fannex.entity.menu.ClientMenu;
import sdk.fannex.entity.menu.FeatureMenu;
import sdk.fannex.entity.menu.SectionMenu;
import sdk.fannex.manager.IPreferenceManager;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ViewHolder> {

    private final Context context;
    private final OnMenuClickListener onMenuClickListener;
    private final IPreferenceManager preferenceManager;
    /**
     * Rebuilt by each setItemList call and read by getItemCount and onBindViewHolder. It starts
     * empty, so the adapter shows no rows until the first call.
     */
    private List<BaseMenu> itemList;

    /**
     * There is one overload per menu type, and onBindViewHolder chooses the overload from the
     * item's runtime type.
     */
    public interface OnMenuClickListener {

        void onClick(FeatureMenu featureMenu);

        void onClick(ClientMenu clientMenu);

        void onClick(SectionMenu sectionMenu);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView feature_textView;

        public ViewHolder(View view) {
            super(view);
            feature_textView = view.findViewById(R.id.feature_textView);
            imageView = view.findViewById(R.id.imageView);
        }

        /**
         * The click listener is set on every bind because holders are recycled, and a stale
         * listener would report the row's previous item.
         */
        public void bindFeatureItem(FeatureMenu featureMenu, View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
            feature_textView.setText(featureMenu.getTitleRes());
            imageView.setImageResource(featureMenu.getImageRes());
        }

        /**
         * A null or empty icon URL clears the image, so a recycled row does not keep its previous
         * icon. Otherwise Picasso loads the URL into the view asynchronously.
         */
        public void bindCustomMenuItem(ClientMenu menuItem, View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
            feature_textView.setText(menuItem.getName());
            if (menuItem.getIconUrl() != null && !menuItem.getIconUrl().isEmpty()) {
                Picasso.get().load(menuItem.getIconUrl()).into(imageView);
            } else {
                imageView.setImageDrawable(null);
            }
        }

        public void bindSectionItem(SectionMenu menuItem, View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
            feature_textView.setText(menuItem.getTitleRes());
            imageView.setImageResource(menuItem.getImageRes());
        }
    }

    public BottomSheetAdapter(Context context, OnMenuClickListener listener) {
        this.context = context;
        this.onMenuClickListener = listener;
        // Fetched once here from the app component. setItemList asks it about multi-team support
        // twice: once for "FNX000" feature codes and once for the final Teams row.
        preferenceManager = Fannex.getFannex().getAppComponent().providePreferenceManager();
        itemList = new ArrayList<>();
    }

    /**
     * Any argument may be null and is then skipped. Entries are collected in the order features,
     * client menus, sections before any ordering is applied.
     */
    public void setItemList(List<String> featureList,
                            List<ClientItem> customMenuList,
                            Map<String, String> sectionMap,
                            List<String> orderList) {
        // Clearing first makes each call replace the earlier content instead of appending to it.
        itemList.clear();
        List<BaseMenu> tempList = new ArrayList<>();

        if (featureList != null) {
            Stream.of(featureList)
                    .forEach(feature -> {
                        // -1 marks an unhandled code. A feature code that no case matches leaves
                        // both values at -1, and the check below adds nothing for it.
                        int titleRes = -1;
                        int imageRes = -1;
                        switch (feature) {
                            case "GDY005":
                                titleRes = R.string.fannex_game_schedule;
                                imageRes = R.drawable.fannex_ic_schedule;
                                break;
                            case "GDY007":
                                titleRes = R.string.fannex_linecharts;
                                imageRes = R.drawable.fannex_ic_linecharts;
                                break;
                            case "GDY006":
                                titleRes = R.string.fannex_standings;
                                imageRes = R.drawable.fannex_ic_standings;
                                break;
                            case "GDY003":
                                titleRes = R.string.fannex_deals;
                                imageRes = R.drawable.fannex_ic_deal;
                                break;
                            case "GDY001":
                                titleRes = R.string.fannex_game_notes;
                                imageRes = R.drawable.fannex_ic_note;
                                break;
                            case "FNX001":
                                titleRes = R.string.fannex_alerts;
                                imageRes = R.drawable.fannex_ic_alert;
                                break;
                            case "GDY010":
                                titleRes = R.string.fannex_map;
                                imageRes = R.drawable.fannex_ic_map;
                                break;
                            case "GDY011":
                                titleRes = R.string.fannex_fifty_fifty;
                                imageRes = R.drawable.fannex_ic_fifty;
                                break;
                            case "GDY014":
                                titleRes = R.string.fannex_fan_pics;
                                imageRes = R.drawable.fannex_ic_snapshot;
                                break;
                            case "FNX000":
                                if (preferenceManager.isMultiTeamSupport()) {
                                    titleRes = R.string.fannex_teams;
                                    imageRes = R.drawable.fannex_ic_team;
                                } else {
                                    // This return leaves only the current lambda call. It skips
                                    // this code while the stream goes on with the next feature.
                                    return;
                                }
                                break;
                        }

                        if (titleRes != -1 && imageRes != -1)
                            tempList.add(new FeatureMenu(feature, titleRes, imageRes));
                    });
        }

        if (customMenuList != null) {
            Stream.of(customMenuList)
                    .forEach(item -> {
                        // Every client item becomes a ClientMenu with no filtering. Its feature
                        // code becomes the item's code, which the ordering step matches.
                        tempList.add(new ClientMenu(
                                item.getFeatureCode(),
                                item.getViewUrl(),
                                item.getImageUrl(),
                                item.getName(),
                                item.getShowWebControls()
                        ));
                    });
        }

        if (sectionMap != null) {
            // Section rows follow the map's own iteration order, which matters only when orderList
            // is null.
            for (Map.Entry<String, String> entry : sectionMap.entrySet()) {
                String sectionCode = entry.getKey();
                String sectionUrl = entry.getValue();

                int titleRes;
                int imageRes;
                switch (sectionCode) {
                    case "FNX017":
                        titleRes = R.string.fannex_game_list;
                        imageRes = R.drawable.fannex_ic_game;
                        break;
                    case "GDY015":
                        titleRes = R.string.fannex_game_schedule;
                        imageRes = R.drawable.fannex_ic_schedule;
                        break;
                    case "GDY016":
                        titleRes = R.string.fannex_standings;
                        imageRes = R.drawable.fannex_ic_standings;
                        break;
                    case "GDY017":
                        titleRes = R.string.fannex_positions;
                        imageRes = R.drawable.fannex_ic_positions;
                        break;
                    default:
                        // A section code outside the four handled cases aborts the whole update.
                        // itemList stays cleared and no change is notified.
                        throw new RuntimeException("Unknown sectionUrl");
                }
                tempList.add(new SectionMenu(sectionCode, sectionUrl, titleRes, imageRes));
            }
        }

        // When an order is given, only the listed menus are shown, in that order
        if (orderList != null) {
            // Output follows orderList, and codes it doesn't name are dropped. For example,
            // tempList codes [A, B, C] with orderList [C, A] give [C, A]. A code repeated in
            // orderList adds nothing the second time, because its matches were already removed.
            // Several items with the same code all land together at that code's position.
            for (int i = 0; i < orderList.size(); i++) {
                String code = orderList.get(i);
                for (int j = 0; j < tempList.size(); j++) {
                    BaseMenu item = tempList.get(j);
                    if (item.getCode().equals(code)) {
                        // j steps back so the next item, now moved into this place, is checked too.
                        tempList.remove(j--);
                        itemList.add(item);
                    }
                }
            }
        } else {
            itemList.addAll(tempList);
        }

        // Every "FNX000" entry is removed here, wherever ordering placed it.
        List<BaseMenu> teams = Stream.of(itemList)
                .filter(item -> item.getCode().equals("FNX000"))
                .collect(Collectors.toList());
        if (!teams.isEmpty())
            itemList.removeAll(teams);

        // So a single Teams row sits at position 0 exactly when multi-team support is on, whatever
        // featureList or orderList contained.
        if (preferenceManager.isMultiTeamSupport())
            itemList.add(0, new FeatureMenu(
                    "FNX000",
                    R.string.fannex_teams,
                    R.drawable.fannex_ic_team
            ));
        // A full refresh is used because the list may have changed in any way.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent lets the layout's params apply. attachToRoot must be false because
        // the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fannex_item_bottom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Object menu = itemList.get(position);

        if (menu instanceof FeatureMenu) {
            FeatureMenu item = (FeatureMenu) menu;
            viewHolder.bindFeatureItem(item,v -> onMenuClickListener.onClick(item));
        } else if (menu instanceof ClientMenu) {
            ClientMenu item = (ClientMenu) menu;
            viewHolder.bindCustomMenuItem(item,v -> onMenuClickListener.onClick(item));
        } else if (menu instanceof SectionMenu) {
            SectionMenu item = (SectionMenu) menu;
            viewHolder.bindSectionItem(item, v -> onMenuClickListener.onClick(item));
        } else {
            // Unreachable for lists built by setItemList, which adds only the three handled types.
            throw new RuntimeException("Unknown item type");
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
