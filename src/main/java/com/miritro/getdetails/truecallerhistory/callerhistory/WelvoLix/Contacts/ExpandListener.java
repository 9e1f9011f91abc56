/*
 * Lets a menu item's action view expand and collapse by returning true from both callbacks, adding
 * nothing else.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts;

import android.view.MenuItem;

public final class ExpandListener implements MenuItem.OnActionExpandListener {

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

}
