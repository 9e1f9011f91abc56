package app.theme;

import androidx.fragment.app.Fragment;

import welvolix.StyleAdapter;

/**
 * Gives the style list its screen: the fragment whose list is refreshed when a style is chosen.
 * Kind 4 is the only kind used.
 */
public final class ThemeOwner implements StyleAdapter.StyleHost {
    public final int kind;
    public final Fragment fragment;

    public ThemeOwner(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
