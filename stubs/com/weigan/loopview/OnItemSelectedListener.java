// Stand-in for LoopView 0.2.x (com.weigan.loopview, not served by any registry): only the members this app calls.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
