/*
 * Data holder for one placement's ad item lists, bound from JSON through JsonField. It keeps
 * separate lists under the keys biddingList, mtgBidding, ttmBidding and parallelList, plus an
 * on/off flag. Each list stays null when its key is missing.
 */
package com.privitro.common.config;

import com.privitro.common.bean.ItemBean;

import java.util.List;

import zw.annotation.JsonField;

public class PlacementConfig {
    
    @JsonField("biddingList")
    private List<ItemBean> biddingList;
    
    @JsonField("mtgBidding")
    private List<ItemBean> mtgBidding;
    
    @JsonField("ttmBidding")
    private List<ItemBean> ttmBidding;
    
    /**
     * The JSON key parallelList fills the field itemList. The accessors getParallelList and
     * setParallelList follow the JSON key, not the field name.
     */
    @JsonField("parallelList")
    private List<ItemBean> itemList;
    
    /**
     * Defaults to false when the key is absent. Its getter is named isIsPlacementOpen, so callers
     * must use that doubled name.
     */
    @JsonField("isPlacementOpen")
    private boolean isPlacementOpen;
    
    public List<ItemBean> getBiddingList() {
        return this.biddingList;
    }
    
    public List<ItemBean> getMtgBidding() {
        return this.mtgBidding;
    }
    
    public List<ItemBean> getParallelList() {
        return this.itemList;
    }
    
    public List<ItemBean> getTtmBidding() {
        return this.ttmBidding;
    }
    
    public boolean isIsPlacementOpen() {
        return this.isPlacementOpen;
    }
    
    public void setBiddingList(List<ItemBean> list) {
        this.biddingList = list;
    }
    
    public void setIsPlacementOpen(boolean isPlacementOpen) {
        this.isPlacementOpen = isPlacementOpen;
    }
    
    public void setMtgBidding(List<ItemBean> list) {
        this.mtgBidding = list;
    }
    
    public void setParallelList(List<ItemBean> list) {
        this.itemList = list;
    }
    
    public void setTtmBidding(List<ItemBean> list) {
        this.ttmBidding = list;
    }
}
