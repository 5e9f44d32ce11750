/*
 * Describes one ad source entry whose @JsonKey fields carry the configured values, plus a few
 * fields that only code sets. Its price is not stored directly: it is parsed from the tail of name
 * on first request and then cached. The cent getters scale that price, or floorPrice, by 100.
 * clone gives a field-by-field copy, so an item can be duplicated and then adjusted.
 */
package com.privitro.common.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vallelia.cleaner.StringDecoder;

import zw.json.JsonKey;

public class ItemBean implements Cloneable {
    @JsonKey("adType")
    private String adTypeId;
    @JsonKey("id")
    private String id;
    @JsonKey("id2")
    private String id2;
    @JsonKey("cpm") // eCPM
    private int cpm;
    @JsonKey("cpmLevel")
    private int cpmLevel = 1;
    @JsonKey("name")
    private String name = "";
    @JsonKey("layer")
    private int layer;
    @JsonKey("rType")
    private String rType;
    @JsonKey("cType")
    private String cType = "";
    @JsonKey("idType")
    private String idType = "";
    @JsonKey("pmId")
    private String pmId;
    @JsonKey("noretry")
    private int noRetry = 0;
    @JsonKey("baseId")
    private int baseId = 0;
    @JsonKey("mixPrice")
    private int mixPrice = 0;
    @JsonKey("floorPrice")
    private int floorPrice = 0; // 底价
    private String realEcpm = "";
    private boolean isBidding = false;
    private Integer price = null;
    /**
     * Set once price has been parsed, so a null result is cached too and parsing is not repeated.
     */
    private boolean findPriceRangRes = false;


    public ItemBean() {
    }

    // 从 name 的末尾解析价格，解析失败返回 null
    private Integer findPriceRang() {
        if (!TextUtils.isEmpty(name)) {
            // Finds the last occurrence of the decoded marker and parses the text that starts one
            // character after it. A tail of "35" gives 35, while a missing marker, a null or empty
            // name, or non-numeric text gives null.
            int index = name.lastIndexOf(StringDecoder.decode(""));
            if (index >= 0) {
                try {
                    return Integer.parseInt(name.substring(index + 1));
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, including the cached price and its flag, so a
        // clone keeps any price already parsed.
        return super.clone();
    }

    /**
     * Same as getCType: both read cType, not adTypeId.
     */
    public String getAdType() {
        return cType;
    }

    public String getAdTypeId() {
        return adTypeId;
    }

    public int getBaseId() {
        return baseId;
    }

    public String getCType() {
        return cType;
    }

    public int getCpm() {
        return cpm;
    }

    public int getCpmLevel() {
        return cpmLevel;
    }

    /**
     * floorPrice is scaled by 100, so 12 gives 1200.
     */
    public int getFloorPriceCent() {
        return floorPrice * 100;
    }

    public String getId() {
        return id;
    }

    public String getId2() {
        return id2;
    }

    public String getIdType() {
        return idType;
    }

    public int getLayer() {
        return layer;
    }

    public int getMixPrice() {
        return mixPrice;
    }

    public String getName() {
        return name;
    }

    public int getNoRetry() {
        return noRetry;
    }

    public String getPmId() {
        return pmId;
    }

    public Integer getPrice() {
        // The value from the first call is returned from then on, even if setName changes name
        // later.
        if (!findPriceRangRes) {
            price = findPriceRang();
            findPriceRangRes = true;
        }
        return price;
    }

    /**
     * With a parsed price of 35 this returns 3500; with no price it returns 0, so a zero price and
     * a missing one look the same.
     */
    public int getPriceCentOr0() {
        Integer price = getPrice();
        if (price != null) {
            return price * 100;
        } else {
            return 0;
        }
    }

    /**
     * Boxed form of the same fallback; it never returns null.
     */
    public Integer getPriceOr0() {
        Integer price = getPrice();
        if (price != null) {
            return price;
        } else {
            return 0;
        }
    }

    public String getRealEcpm() {
        return realEcpm;
    }

    public String getrType() {
        return rType;
    }

    public boolean isBidding() {
        return isBidding;
    }

    /**
     * Writes cType, the same field setcType writes.
     */
    public void setAdType(String cType) {
        this.cType = cType;
    }

    public void setAdTypeId(String adTypeId) {
        this.adTypeId = adTypeId;
    }

    public void setBaseId(int baseId) {
        this.baseId = baseId;
    }

    public void setBidding(boolean bidding) {
        isBidding = bidding;
    }

    public void setCpm(int cpm) {
        this.cpm = cpm;
    }

    public void setCpmLevel(int cpmLevel) {
        this.cpmLevel = cpmLevel;
    }

    public void setFloorPrice(int floorPrice) {
        this.floorPrice = floorPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setMixPrice(int mixPrice) {
        this.mixPrice = mixPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoRetry(int noRetry) {
        this.noRetry = noRetry;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public void setRealEcpm(String realEcpm) {
        this.realEcpm = realEcpm;
    }

    public void setcType(String cType) {
        this.cType = cType;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + adTypeId + '\'' +
                StringDecoder.decode("") + id + '\'' +
                StringDecoder.decode("") + cpm + '\'' +
                StringDecoder.decode("") + cpmLevel + '\'' +
                StringDecoder.decode("") + layer +
                StringDecoder.decode("") + cType +
                StringDecoder.decode("") + idType +
                StringDecoder.decode("") + noRetry +
                '}';
    }
}
