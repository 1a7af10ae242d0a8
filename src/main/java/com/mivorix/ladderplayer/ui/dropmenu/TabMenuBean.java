/*
 * Holds the display state of one drop-menu tab: its title, whether it opens a dropdown, whether it
 * is selected, and whether it is visible. The fields are public, so callers can read or change
 * them without the accessors.
 */
package com.mivorix.ladderplayer.ui.dropmenu;

public class TabMenuBean {
    public String title;
    public boolean canDropDown;
    public boolean isSelected;
    public boolean visibile;

    public String getTitle() {
        return title;
    }

    public boolean isCanDropDown() {
        return canDropDown;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isVisibile() {
        return visibile;
    }

    public void setCanDropDown(boolean canDropDown) {
        this.canDropDown = canDropDown;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisibile(boolean visibile) {
        this.visibile = visibile;
    }

    /**
     * Use this constructor when the tab's visibility must be set explicitly.
     */
    public TabMenuBean(String title, boolean canDropDown, boolean isSelected,boolean visibile) {
        this.title = title;
        this.canDropDown = canDropDown;
        this.isSelected = isSelected;
        this.visibile = visibile;
    }

    /**
     * visibile is not assigned here, so it keeps Java's default of false; a tab built with this
     * constructor starts hidden until setVisibile(true) is called.
     */
    public TabMenuBean(String title, boolean canDropDown, boolean isSelected) {
        this.title = title;
        this.canDropDown = canDropDown;
        this.isSelected = isSelected;
    }

}
