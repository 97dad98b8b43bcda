/*
 * Holds an airport's code, name, city and country as plain strings, filled by chained setters that
 * change this instance and return it. Every field is null until set, and the code is stored as
 * given, with no case change.
 */
package pl.lanrenex.domain;

import java.io.Serializable;

public class Airport implements Serializable {

    /**
     * Read by PromotionFlight to show the departure and arrival cities.
     */
    private String city;
    private String code;
    private String country;
    private String name;

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public Airport withName(String name) {
        this.name = name;
        return this;
    }

    public Airport withCode(String code) {
        this.code = code;
        return this;
    }

    public Airport inCity(String city) {
        this.city = city;
        return this;
    }

    public Airport inCountry(String country) {
        this.country = country;
        return this;
    }

    @Override
    public String toString() {
        return "Airport{" +
                "code='" + code + '\'' +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
