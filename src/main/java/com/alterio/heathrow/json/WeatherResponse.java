package com.alterio.heathrow.json;

/**
 * Holds a weather lookup result: city, continent and country names, a WeatherDay for the current
 * day, and the Met Office site identifiers. The class has no setters, so nothing in it changes the
 * fields once they are filled.
 */
public class WeatherResponse {
    private String city;
    private String continent;
    private String country;
    private WeatherDay currentDay;
    private String metofficeSiteId;
    private String metofficeSiteName;
    private String requestedForecastDate;

    public String getCity() {
        return city;
    }

    public String getContinent() {
        return continent;
    }

    public String getCountry() {
        return country;
    }

    public WeatherDay getCurrentDay() {
        return currentDay;
    }

    public String getMetofficeSiteId() {
        return metofficeSiteId;
    }

    public String getMetofficeSiteName() {
        return metofficeSiteName;
    }

}
