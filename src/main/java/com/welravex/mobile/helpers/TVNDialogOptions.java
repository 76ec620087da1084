/*
 * Shows the entries of a menu resource either as a list dialog or as a popup anchored to a view,
 * and passes the chosen MenuItem to one OnClickElement listener. Callers set the menu with
 * setMenu, the anchor with setButtonToggle when needed, and the listener, then call showDialog or
 * showToggle. Both first require a context and a non-zero menu id, and otherwise log and return
 * without showing anything. Only showDialog drops the WhatsApp share item when that package is not
 * installed.
 */
package com.welravex.mobile.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.welravex.R;

public class TVNDialogOptions {

    //region Private Properties
    private String TAG = "TVNDialogOptions";

    private Context mContext;
    private View mButtonToggle;
    /**
     * Menu resource id; 0, the field default, means no menu was set and blocks both show methods.
     */
    private int mMenuReference;

    private OnClickElement mOnClickElement;

    //endregion

    //region Public Interfaces
    public interface OnClickElement{
        public void onClickElement(MenuItem itemSelected);
    }

    public void setOnClickElement(OnClickElement onClickElement) {
        this.mOnClickElement = onClickElement;
    }

    //endregion

    //region Constructor
    public TVNDialogOptions(Context context){
        this.mContext = context;
    }

    //endregion

    //region Private Methods
    private boolean checkDatas(){
        if(mContext == null){
            Log.d("TAG", "You must set context {@link TVNDialogOptions#setContext}");
            return  false;
        }

        if(mMenuReference == 0){
            Log.d("TAG", "You must set menu {@link TVNDialogOptions#setMenu}");
            return  false;
        }

        return true;
    }

    public boolean isAppInstalled(Context context, String packageName){
        try
        {
            context.getPackageManager().getApplicationInfo(packageName, 0);

            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Removes entries that cannot work on this device, here only the WhatsApp share item, which
     * needs the com.whatsapp app.
     */
    private void filterNotAvailableMenuItems(Menu menu){
        if(menu == null)
            return;

        //Validate if exists install whats app app.
        if(!isAppInstalled(mContext, "com.whatsapp")){
            menu.removeItem(R.id.action_share_content_whatsapp);
        }
    }

    //endregion

    //region Setter
    public void setMenu(int reference){
        this.mMenuReference = reference;
    }

    public void setButtonToggle(View toggle){
        this.mButtonToggle = toggle;
    }
    //endregion

    //region Public Methods
    public void showDialog(){

        if(!checkDatas())
            return;

        // This PopupMenu is never shown; it only inflates the resource into a Menu, so no anchor
        // is needed.
        final PopupMenu popupMenu = new PopupMenu(mContext, null);
        popupMenu.inflate(mMenuReference);

        final Menu menu = popupMenu.getMenu();

        //Filter NOT Available menu items
        filterNotAvailableMenuItems(menu);

        // Titles are copied after filtering, so row i of the dialog matches menu.getItem(i); with
        // three items and WhatsApp removed, tapping the second row returns the second remaining
        // item.
        CharSequence [] items = new CharSequence[menu.size()];
        for(int i = 0; i < menu.size(); i++){
            items[i] = menu.getItem(i).getTitle();
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);

        dialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(mOnClickElement != null)
                    mOnClickElement.onClickElement(menu.getItem(which));
            }
        });

        dialog.create();
        dialog.show();

    }

    public void showToggle(){

        if(!checkDatas())
            return;

        if(mButtonToggle == null){
            Log.d("TAG", "You must set mButtonToggle {@link TVNDialogOptions#setButtonToggle}");
            return;
        }

        // Unlike showDialog, the full inflated menu is shown here, WhatsApp item included.
        PopupMenu popup = new PopupMenu(mContext, mButtonToggle);
        popup.inflate(mMenuReference);


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                // The click counts as handled only when a listener received it.
                if(mOnClickElement != null) {
                    mOnClickElement.onClickElement(item);
                    return true;
                }

                return false;
            }
        });

        popup.show();
    }
    //endregion
}
