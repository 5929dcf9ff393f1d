/*
 * Mutable holder for a place split into country, province and city. Unlike the reply beans, it has
 * setters and no error fields, so code fills it in itself.
 */
package com.alrera.im.push.bean;

/**
 * 定位结果：国家、省、市
 */
public class LocationModel {
    private String country;
    private String province;
    private String city;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
