package com.welravex.mobile.misc;

import static com.welravex.AppTest.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welravex.R;
import com.welravex.mobile.home.TVNHomeActivity;

/**
 * Test helper: opens the home's drawer and taps a menu item by its name, as a user does.
 */
public final class HomeMenu {

    private HomeMenu() {
    }

    public static void tap(TVNHomeActivity home, String name) {
        DrawerLayout drawer = home.findViewById(R.id.dl_drawer_layout_home);
        drawer.openDrawer(GravityCompat.START);
        RecyclerView list = home.findViewById(R.id.rv_drawer_items_recyclerview);
        // The menu arrives with app.json.
        View[] item = new View[1];
        waitFor(() -> (item[0] = find(list, name)) != null);
        item[0].performClick();
    }

    private static View find(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View cell = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = cell.findViewById(R.id.tv_title_drawer_item);
            if (title != null && name.contentEquals(title.getText())) {
                return cell;
            }
        }
        return null;
    }
}
