/*
 * A menu entry with a name, description and link that can hold child entries of the same type, so
 * menus form a tree of any depth. getMenuContent returns the very list that was set, not a copy,
 * so changes made through it change this entry's children.
 */
package com.alterio.heathrow.json;

import java.util.List;

public class MenuContent {
    private String link;
    private String description;
    private String name;
    private List<MenuContent> menuContent;

    public MenuContent() {
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public List<MenuContent> getMenuContent() {
        return menuContent;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMenuContent(List<MenuContent> menuContent) {
        this.menuContent = menuContent;
    }

    public void setName(String name) {
        this.name = name;
    }
}
