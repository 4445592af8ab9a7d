package com.baidu.mapapi.search.geocode;

/** Stand-in for the Baidu map SDK's GeoCodeOption: the city and address to look up. */
public class GeoCodeOption {

    String mCity;
    String mAddress;

    public GeoCodeOption city(String city) {
        this.mCity = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.mAddress = address;
        return this;
    }
}
