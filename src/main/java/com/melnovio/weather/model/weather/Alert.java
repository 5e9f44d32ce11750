/*
 * Serializable record of one weather alert as received, pairing identifying fields such as
 * alertId, regionId and adcode with place names, a title and description, a publication timestamp
 * and a latlon list. Every field is public and also reachable through a getter and setter, and
 * nothing is validated or derived, so any field may be null.
 */
package com.melnovio.weather.model.weather;

import java.io.Serializable;
import java.util.List;

public class Alert implements Serializable {

    /**
     * Kept as a string separate from status; nothing in this class relates the two.
     */
    public String request_status;
    public String alertId;
    public Long pubtimestamp;//预警发布时间，时间戳
    public String status;
    public String regionId;
    public String adcode;
    public String location;
    public String province;
    public String city;
    public String county;
    public String code;
    public String source;
    public String title;
    public String description;
    /**
     * Serializing an Alert only succeeds if the list instance assigned here is itself
     * serializable; the class neither copies nor checks it.
     */
    public List<Double> latlon;

    /**
     * Parameters follow field declaration order; latlon is stored by reference, so later changes
     * to the caller's list show through getLatlon and the reverse.
     */
    public Alert(String request_status,
                 String alertId,
                 Long pubtimestamp,
                 String status,
                 String regionId,
                 String adcode,
                 String location,
                 String province,
                 String city,
                 String county,
                 String code,
                 String source,
                 String title,
                 String description,
                 List<Double> latlon) {
        this.request_status = request_status;
        this.alertId = alertId;
        this.pubtimestamp = pubtimestamp;
        this.status = status;
        this.regionId = regionId;
        this.adcode = adcode;
        this.location = location;
        this.province = province;
        this.city = city;
        this.county = county;
        this.code = code;
        this.source = source;
        this.title = title;
        this.description = description;
        this.latlon = latlon;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getAlertId() {
        return alertId;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getCounty() {
        return county;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this alert.
     */
    public List<Double> getLatlon() {
        return latlon;
    }

    public String getLocation() {
        return location;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Boxed Long, so it may be null; unboxing it into a primitive long without a check would
     * throw.
     */
    public Long getPubtimestamp() {
        return pubtimestamp;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRequest_status() {
        return request_status;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Replaces the reference without copying; passing null leaves getLatlon returning null.
     */
    public void setLatlon(List<Double> latlon) {
        this.latlon = latlon;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPubtimestamp(Long pubtimestamp) {
        this.pubtimestamp = pubtimestamp;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRequest_status(String request_status) {
        this.request_status = request_status;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
