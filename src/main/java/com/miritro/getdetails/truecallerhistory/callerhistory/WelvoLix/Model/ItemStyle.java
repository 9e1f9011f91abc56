/*
 * Immutable pair of an int image value and a flag telling whether the item is free, both fixed
 * when it is constructed.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Model;

public class ItemStyle {
    private int image;
    private boolean free;

    public ItemStyle(int image, boolean free) {
        this.image = image;
        this.free = free;
    }

    public int getImage() {
        return image;
    }

    public boolean isFree() {
        return free;
    }
}
