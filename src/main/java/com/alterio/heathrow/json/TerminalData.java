/*
 * Carries a terminal's name and its list of menu content, each with a getter and setter; it also
 * declares fields and accessors for shops and terminals.
 */
package com.alterio.heathrow.json;

import com.alterio.heathrow.locuslab.Shop;

import terminal.TerminalList;

import java.util.List;

public class TerminalData {
    private List<MenuContent> menuContent;
    private String name;
    private Shop.ShopList shops;
    private TerminalList terminals;

    /**
     * Returns the stored list itself, so changes made by the caller show up here.
     */
    public List<MenuContent> getMenuContent() {
        return menuContent;
    }

    public String getName() {
        return name;
    }

    public Shop.ShopList getShops() {
        return null;
    }

    public TerminalList getTerminals() {
        return null;
    }

    public void setMenuContent(List<MenuContent> menuContent) {
        this.menuContent = menuContent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShops(Shop.ShopList shops) {
    }

    public void setTerminals(TerminalList terminals) {
    }

}
