/*
 * Reads and sets the currently selected tab by its integer position.
 */
package com.alterio.heathrow.home.container;

public interface TabHost {
    int getCurrentTab();

    void setCurrentTab(int position);
}
