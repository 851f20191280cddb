// Stand-in for the Baidu location SDK (a map service with no served package, not rebuilt): a
// location fix with its address parts, filled by LocationClient from the device's own location.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String province;
    private String city;
    private String district;
    private String addrStr;
    private String coorType;
    private String adCode;
    private String cityCode;
    private String country;
    private String countryCode;
    private String locTypeDescription = "";

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    void setFix(double latitude, double longitude, float radius, float direction, String coorType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.coorType = coorType;
    }

    void setAddress(String addrStr, String country, String countryCode, String province, String city,
                    String district) {
        this.addrStr = addrStr;
        this.country = country;
        this.countryCode = countryCode;
        this.province = province;
        this.city = city;
        this.district = district;
        // The device's geocoder has no city or administrative-division codes: an address comes
        // with them empty, not missing.
        this.cityCode = "";
        this.adCode = "";
    }

    public void setLocTypeDescription(String description) {
        this.locTypeDescription = description;
    }
}
