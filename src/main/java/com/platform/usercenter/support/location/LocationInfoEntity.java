/*
 * Holds one position fix (coordinates, radius, direction and address parts) and reads one back
 * from JSON text with Gson. isAvailable tells whether the address parts hold anything.
 */
package com.platform.usercenter.support.location;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * A located position: coordinates, accuracy radius and direction, and its address parts.
 */
@Keep
public class LocationInfoEntity {
    /**
     * Gson matches each JSON key to the field of the same spelling, so renaming a field stops
     * stored text from filling it.
     */
    private float radius;
    private float direction;
    /**
     * Left at 0.0 when the JSON has no latitude; longitude, radius and direction behave the same.
     */
    private double latitude;
    private double longitude;
    private String provice;
    private String city;
    private String district;
    private String address;
    private String coorType;
    private String adCode;
    private String cityCode;
    private String country;
    private String countryCode;
    /** Set when the entity is the stored copy of an earlier fix. */
    public boolean cache;

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /** True when the fix carries an address: a street address, a province or a city. */
    public boolean isAvailable() {
        // A fix with coordinates but no address, provice or city gives false. A city alone is
        // enough for true.
        return !TextUtils.isEmpty(address) || !TextUtils.isEmpty(provice) || !TextUtils.isEmpty(city);
    }

    /** The entity stored as JSON, or null when the text is empty or not an entity. */
    public static LocationInfoEntity parseFromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Gson also fills the public cache field, so an entity read back has cache as it was
            // saved. Fields missing from the JSON keep their defaults.
            return new Gson().fromJson(json, LocationInfoEntity.class);
        } catch (RuntimeException e) {
            // Malformed JSON makes Gson throw a runtime exception. It is turned into null, so
            // callers need only a null check.
            return null;
        }
    }
}
