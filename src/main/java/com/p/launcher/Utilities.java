/*
 * A geometry helper that finds where a view sits inside one of its ancestors.
 */
package com.p.launcher;

import android.view.View;

public final class Utilities {

    /**
     * Writes into coord the top-left of descendant in ancestor's coordinates: the position and
     * translation of each view up the chain, less the scroll of the views in between. When
     * includeRootScroll is set, the ancestor's own scroll is taken off too.
     */
    public static void getDescendantCoordRelativeToAncestor(View descendant, View ancestor, int[] coord, boolean includeRootScroll) {
        float x = 0;
        float y = 0;
        // descendant must lie under ancestor, or the loop climbs past the root.
        for (View view = descendant; view != ancestor; ) {
            x += view.getLeft() + view.getTranslationX();
            y += view.getTop() + view.getTranslationY();
            view = (View) view.getParent();
            if (view != ancestor || includeRootScroll) {
                x -= view.getScrollX();
                y -= view.getScrollY();
            }
        }
        // Rounding once at the end stops fractional translations from adding up errors. Example: a
        // child at left 10 inside a parent at left 20 that is scrolled by 5 gives x 25.
        coord[0] = Math.round(x);
        coord[1] = Math.round(y);
    }

}
