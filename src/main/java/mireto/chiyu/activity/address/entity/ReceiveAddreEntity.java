package mireto.chiyu.activity.address.entity;

import java.io.Serializable;

/**
 * One delivery address. status is default, normal or del; address is the area names and the detail
 * joined by spaces.
 */
public class ReceiveAddreEntity implements Serializable {

    /**
     * It is Serializable so it can travel in an Intent extra or Bundle; every field must stay
     * serializable.
     */
    private int id;
    /**
     * name, phone and status are public and may be written directly, unlike the other fields.
     */
    public String name;
    public String phone;
    public String status;
    private String address;
    private String province;
    private String city;
    private String county;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }
}
