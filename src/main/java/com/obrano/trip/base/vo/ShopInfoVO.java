package com.obrano.trip.base.vo;

/**
 * A shop offered in the complaint's shop picker: its name and address.
 */
public class ShopInfoVO {

    private String name;
    private String address;

    public ShopInfoVO(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
