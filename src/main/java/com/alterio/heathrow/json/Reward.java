/*
 * A reward entry. It holds an int category code and int status, a type, a code, a name and
 * description, small and large image codes, and a start date as a long. Every field has a plain
 * getter and setter, and none is checked here. Numbers default to 0 and strings to null until set.
 */
package com.alterio.heathrow.json;

public class Reward {
    private int categoryCode;
    private String code;
    private String description;
    private String largeImageCode;
    private String name;
    private String smallImageCode;
    /**
     * Kept as a raw long; this class neither converts it nor fixes its unit.
     */
    private long startDate;
    private int status;
    private String type;

    public Reward() {
    }

    public int getCategoryCode() {
        return categoryCode;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getLargeImageCode() {
        return largeImageCode;
    }

    public String getName() {
        return name;
    }

    public String getSmallImageCode() {
        return smallImageCode;
    }

    public long getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setCategoryCode(int categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLargeImageCode(String largeImageCode) {
        this.largeImageCode = largeImageCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallImageCode(String smallImageCode) {
        this.smallImageCode = smallImageCode;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
