/*
 * Mutable holder for the result of an IP-based location lookup: seven string fields, each
 * reachable both as a public field and through a getter and setter pair. Nothing is parsed or
 * validated, so values such as status, infocode and rectangle stay raw text.
 */
package com.melnovio.weather.model.location;

/**
 * Has no constructor of its own, so the implicit no-argument one leaves every field null until
 * set; it does not implement Serializable.
 */
public class IPLocationResult {

    public String adcode;

    public String city;

    public String info;

    public String infocode;

    public String province;

    public String rectangle;

    public String status;

    public String getAdcode() {
        return adcode;
    }

    public String getCity() {
        return city;
    }

    public String getInfo() {
        return info;
    }

    public String getInfocode() {
        return infocode;
    }

    public String getProvince() {
        return province;
    }

    public String getRectangle() {
        return rectangle;
    }

    public String getStatus() {
        return status;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRectangle(String rectangle) {
        this.rectangle = rectangle;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
