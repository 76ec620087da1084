package com.welravex.mobile.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welravex.R;
import com.welravex.mobile.beans.TVNAppInfo;
import com.welravex.mobile.beans.TVNNavItem;
import com.welravex.mobile.comunications.TVNAppRequest;
import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.views.TVNTextView;
import com.welravex.support.tracking.MenuItemInfo;
import com.welravex.support.tracking.TrackingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer panel with a user header, a search icon, a settings icon and a list of navigation items.
 * Clicks go to the listener set through setTVNNavigationDrawerViewListener.
 */
public class TVNNavigationDrawerView extends RelativeLayout {

    /**
     * Callbacks for each target the drawer can open.
     */
    interface TVNNavigationDrawerViewListener {
        void navigateToSettings();

        void navigateToProfile();

        void navigateToLogin();

        void navigateToSearch();

        void navigateToDrawerMenuItem(TVNNavItem navItem);
    }

    private TVNNavigationDrawerViewListener navigationDrawerViewListener;
    private DrawerRecyclerAdapter drawerAdapter;

    public void setTVNNavigationDrawerViewListener(TVNNavigationDrawerViewListener navigationDrawerViewListener) {
        this.navigationDrawerViewListener = navigationDrawerViewListener;
    }

    /**
     * TVNNavigationDrawerView constructor.
     *
     * @param context the application's environment.
     */
    public TVNNavigationDrawerView(Context context) {
        super(context);
        init();
    }

    /**
     * TVNNavigationDrawerView constructor
     *
     * @param context  the application's environment.
     * @param attrSet  attributes
     */
    public TVNNavigationDrawerView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        init();
    }

    /**
     * TVNNavigationDrawerView constructor.
     *
     * @param context  the application's environment.
     * @param attrSet  attributes.
     * @param defStyle style definition.
     */
    public TVNNavigationDrawerView(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        init();
    }

    /**
     * Rebuilds the list as top items, then editTopicsItem as the single fixed cell, then the
     * bottom items. Null lists throw here; a null editTopicsItem is added as a null entry.
     */
    public void updateDrawerDatas(List<TVNNavItem> topDrawerMenuItems,
                                  TVNNavItem editTopicsItem,
                                  List<TVNNavItem> bottomDrawerMenuItems) {

        // Every constructor creates the adapter through init, so this only stops calls made before
        // init has run.
        if (drawerAdapter == null) return;
        List<TVNNavItem> composeNavItemList = new ArrayList<>();
        addNavItemList(composeNavItemList, topDrawerMenuItems);
        addNavItemList(composeNavItemList, editTopicsItem);
        addNavItemList(composeNavItemList, bottomDrawerMenuItems);
        // The fixed cell sits right after the top items. With 3 top items it is at index 3, and
        // the bottom items start at index 4.
        int fixedCellPositionInDrawer = topDrawerMenuItems.size();
        // Must come before setDatas, because its notifyDataSetChanged rebinds rows and
        // getItemViewType then reads this index.
        drawerAdapter.setFixedCellPositionInDrawer(fixedCellPositionInDrawer);
        drawerAdapter.setDatas(composeNavItemList);
    }

    private void addNavItemList(List<TVNNavItem> containerNavItem,
                                List<TVNNavItem> datas) {

        for(TVNNavItem navItem: datas) {
            containerNavItem.add(navItem);
        }
    }

    private void addNavItemList(List<TVNNavItem> containerNavItem, TVNNavItem singleNavItem) {
        containerNavItem.add(singleNavItem);
    }

    /**
     * Redraws the header from the current login state. Call it after login or logout so the header
     * click opens the matching screen.
     */
    public void updateDrawerUser() {

        drawUser(UserManager.getInstance().isUserLogged());
    }

    /**
     * The layout must be inflated first, because drawDrawer and configureSearch look up views
     * inside it.
     */
    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.drawer_tvnhome_view, this, true);
        drawDrawer();
        configureSearch();
    }

    private void configureSearch() {
        findViewById(R.id.iv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationDrawerViewListener.navigateToSearch();
            }
        });
    }

    private void drawDrawer() {

        RecyclerView drawerRecyclerView = (RecyclerView) findViewById(R.id.rv_drawer_items_recyclerview);
        // The list's own size does not depend on its content, so adapter changes do not re-layout
        // the RecyclerView itself.
        drawerRecyclerView.setHasFixedSize(true);

        drawerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        drawerAdapter = new DrawerRecyclerAdapter();
        drawerRecyclerView.setAdapter(drawerAdapter);
        // The header is first drawn here; updateDrawerUser draws it again later.
        drawUser(UserManager.getInstance().isUserLogged());

        ImageView settingsDrawerIcon = (ImageView) findViewById(R.id.settings_icon_drawer);
        settingsDrawerIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if(navigationDrawerViewListener != null) {
                    navigationDrawerViewListener.navigateToSettings();
                }
            }
        });
    }

    /**
     * Fills the user header. The image stays hidden until the app info response reports the user
     * as enabled. Each call starts a new request.
     */
    private void drawUser(boolean isUserLogged) {
        TVNTextView textView = (TVNTextView) findViewById(R.id.tv_drawer_user_nick);
        ImageView userImageView = (ImageView) findViewById(R.id.iv_drawer_user_image);

        TVNAppRequest tvnAppRequest = new TVNAppRequest();

        final OnClickListener onProfileClickListener = v -> navigationDrawerViewListener.navigateToProfile();
        final OnClickListener onLoginClickListener = v -> navigationDrawerViewListener.navigateToLogin();

        userImageView.setVisibility(View.GONE);
        tvnAppRequest.setContext(getContext());
        tvnAppRequest.setResponseListener(response -> {
            TVNAppInfo tvnAppInfo = tvnAppRequest.getAppInfo();
            // Hidden again before the check, so a user who is not enabled never sees the image,
            // whatever an earlier call left.
            userImageView.setVisibility(View.GONE);
            if(tvnAppInfo.isUserEnabled()) {
                userImageView.setVisibility(View.VISIBLE);
            }
        });
        tvnAppRequest.launchConnection();

        String nickUser = isUserLogged ? UserManager.getInstance().getUserName() : getResources().getString(R.string.tvn_menu_user_login);
        // The click target follows the login state at the time of this call, not at click time.
        OnClickListener onClickListener = isUserLogged ? onProfileClickListener : onLoginClickListener;
        textView.setText(nickUser);
        userImageView.setOnClickListener(onClickListener);
    }


    /**
     * Adapter with two row types: the single row at mFixedCellPositionInDrawer is the fixed cell,
     * and every other row is a menu item.
     */
    private class DrawerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int FIXED_CELL_TYPE = 0;
        private static final int MENU_ITEM_CELL_TYPE = 1;

        /**
         * Stays 0 until updateDrawerDatas sets it. The list is empty until then, so no row is ever
         * bound with this default.
         */
        private int mFixedCellPositionInDrawer = 0;
        private List<TVNNavItem> mComposeNavItemList;

        DrawerRecyclerAdapter() {
            super();
            mComposeNavItemList = new ArrayList<>();
        }

        void setFixedCellPositionInDrawer(int fixedCellPositionInDrawer) {
            mFixedCellPositionInDrawer = fixedCellPositionInDrawer;
        }

        /**
         * Returns the view type of the item at position for the purposes of view recycling.
         * <p>
         * <p>The default implementation of this method returns 0, making the assumption of
         * a single view type for the adapter. Unlike ListView adapters, types need not
         * be contiguous. Consider using id resources to uniquely identify item view types.
         *
         * @param position position to query
         * @return integer value identifying the type of the view needed to represent the item at
         * <code>position</code>. Type codes need not be contiguous.
         */
        @Override
        public int getItemViewType(int position) {
            // Only one position gets the fixed type. If that index is past the end of the list, no
            // row is fixed.
            return (position == mFixedCellPositionInDrawer) ? FIXED_CELL_TYPE:MENU_ITEM_CELL_TYPE;
        }

        public void setDatas(List<TVNNavItem> composeNavItemList) {
            // Keeps the caller's list, not a copy; later changes to it show up on the next bind.
            mComposeNavItemList = composeNavItemList;
            notifyDataSetChanged();
        }

        /**
         * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
         * an item.
         * <p>
         * This new ViewHolder should be constructed with a new View that can represent the items
         * of the given type. You can either create a new View manually or inflate it from an XML
         * layout file.
         * <p>
         * The new ViewHolder will be used to display items of the adapter using
         * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
         * different items in the data set, it is a good idea to cache references to sub views of
         * the View to avoid unnecessary {@link View#findViewById(int)} calls.
         *
         * @param parent   The ViewGroup into which the new View will be added after it is bound to
         *                 an adapter position.
         * @param viewType The view type of the new View.
         * @return A new ViewHolder that holds a View of the given view type.
         * @see # getItemViewType(int)
         * @see #onBindViewHolder(ViewHolder, int)
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent,
                int viewType) {

            // Any type other than MENU_ITEM_CELL_TYPE builds the fixed cell.
            if (viewType != MENU_ITEM_CELL_TYPE) {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_tvnhome_drawer_topic_edit, parent, false);
                return new ViewHolderRecyclerFixedCellItem(v);

            } else {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_tvnhome_drawer_item, parent, false);
                return new ViewHolderRecyclerCellItem(v);

            }
        }

        /**
         * Called by RecyclerView to display the data at the specified position. This method should
         * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
         * position.
         * <p>
         * Note that unlike {@link ListView}, RecyclerView will not call this method
         * again if the position of the item changes in the data set unless the item itself is
         * invalidated or the new position cannot be determined. For this reason, you should only
         * use the <code>position</code> parameter while acquiring the related data item inside
         * this method and should not keep a copy of it. If you need the position of an item later
         * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
         * have the updated adapter position.
         * <p>
         * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
         * handle efficient partial bind.
         *
         * @param holder   The ViewHolder which should be updated to represent the contents of the
         *                 item at the given position in the data set.
         * @param position The position of the item within the adapter's data set.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ViewHolderRecyclerCellItem) {

                ViewHolderRecyclerCellItem recyclerCellItemViewHolder = (ViewHolderRecyclerCellItem)holder;
                // The listener is set again on every bind because holders are recycled between
                // rows.
                recyclerCellItemViewHolder.cellItemContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(navigationDrawerViewListener != null) {
                            // Tracking runs only when a listener is set, together with the
                            // navigation call.
                            TrackingManager.getInstance().launchMenuItem(MenuItemInfo.makeFromHolder(holder));
                            // The position is read at click time, so the item matches the current
                            // data even if rows moved after binding.
                            navigationDrawerViewListener.navigateToDrawerMenuItem(mComposeNavItemList.get(holder.getAdapterPosition()));
                        }
                    }
                });

                String itemName = mComposeNavItemList.get(position).mNavName;
                // When the title view is missing or the name is null, the recycled row keeps its
                // previous text.
                if ((recyclerCellItemViewHolder.getTitleViewDrawerItem() != null) && (itemName != null)) {
                    recyclerCellItemViewHolder.getTitleViewDrawerItem().setText(itemName);
                }
            }

            // The fixed cell keeps its layout text; only its click is bound here.
            if (holder instanceof ViewHolderRecyclerFixedCellItem) {

                ViewHolderRecyclerFixedCellItem fixedViewHolderRecyclerCellItem = (ViewHolderRecyclerFixedCellItem)holder;

                fixedViewHolderRecyclerCellItem.cellFixedContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(navigationDrawerViewListener != null) {
                            TrackingManager.getInstance().launchMenuItem(MenuItemInfo.makeFromHolder(holder));
                            navigationDrawerViewListener.navigateToDrawerMenuItem(mComposeNavItemList.get(holder.getAdapterPosition()));
                        }
                    }
                });
            }
        }

        /**
         * Returns the total number of items in the data set hold by the adapter.
         *
         * @return The total number of items in this adapter.
         */
        @Override
        public int getItemCount() {
            return mComposeNavItemList.size();
        }
    }


    public class ViewHolderRecyclerCellItem extends RecyclerView.ViewHolder {

        TVNTextView titleViewDrawerItem;
        RelativeLayout cellItemContainer;

        public TVNTextView getTitleViewDrawerItem() {
            return titleViewDrawerItem;
        }

        ViewHolderRecyclerCellItem(View itemView) {

            super(itemView);

            titleViewDrawerItem = (TVNTextView) itemView.findViewById(R.id.tv_title_drawer_item);
            cellItemContainer = (RelativeLayout) itemView.findViewById(R.id.rl_drawer_item_cell_container);
        }
    }

    public class ViewHolderRecyclerFixedCellItem extends RecyclerView.ViewHolder {

        TVNTextView topicNameView;
        TVNTextView editNametView;
        RelativeLayout cellFixedContainer;

        public TVNTextView getTitleViewDrawerItem() {
            return topicNameView;
        }

        ViewHolderRecyclerFixedCellItem(View itemView) {

            super(itemView);

            topicNameView = (TVNTextView) itemView.findViewById(R.id.tv_topic_text);
            editNametView = (TVNTextView) itemView.findViewById(R.id.tv_edit_name);
            cellFixedContainer = (RelativeLayout) itemView.findViewById(R.id.rl_cell_fixed_container);
        }
    }
}
