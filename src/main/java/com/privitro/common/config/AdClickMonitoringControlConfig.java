/*
 * Data holder for the click-monitoring limits read from JSON. Each field is bound to a JSON key
 * through JsonField, and plain getters and setters expose the fields. The key placementList fills
 * the field itemList.
 */
package com.privitro.common.config;

import com.vallelia.cleaner.StringDecoder;

import java.util.HashSet;

import zw.annotation.JsonField;

/*
 *     desc   : 广告点击监控限制数据类
 */
public class AdClickMonitoringControlConfig {
    
    @JsonField("enable")
    private boolean enable;
    
    /**
     * Read from the clickUpperLimit key. It defaults to 0 when the key is absent, as every
     * primitive field here does.
     */
    @JsonField("clickUpperLimit")
    private int clickUpperLimit;
    
    /**
     * Stored as a long and read from the timeInterval key. The unit is not stated anywhere in this
     * class.
     */
    @JsonField("timeInterval")
    private long timeInterval;
    
    @JsonField("penaltyType")
    private int penaltyType;
    
    /**
     * The JSON key placementList differs from the field name, so renaming the field does not
     * change the key. A HashSet keeps only one copy of each duplicate entry, and the field stays
     * null when the key is absent.
     */
    @JsonField("placementList")
    private HashSet<String> itemList;
    
    public int getClickUpperLimit(){
        return this.clickUpperLimit;
    }
    
    public HashSet<String> getItemList(){
        return this.itemList;
    }
    
    public int getPenaltyType(){
        return this.penaltyType;
    }
    
    public long getTimeInterval(){
        return this.timeInterval;
    }
    
    public boolean isEnable(){
        return this.enable;
    }
    
    public void setClickUpperLimit(int clickUpperLimit){
        this.clickUpperLimit = clickUpperLimit;
    }
    
    public void setEnable(boolean enable){
        this.enable = enable;
    }
    
    public void setItemList(HashSet<String> hashSet){
        this.itemList = hashSet;
    }
    
    public void setPenaltyType(int penaltyType){
        this.penaltyType = penaltyType;
    }
    
    public void setTimeInterval(long timeInterval){
        this.timeInterval = timeInterval;
    }
    
    @Override // java.lang.Object
    public java.lang.String toString() {
        // Alternates decoded label strings with the field values in declaration order and closes
        // the text with a brace. A null itemList is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(this.enable);
        sb.append(StringDecoder.decode(""));
        sb.append(this.clickUpperLimit);
        sb.append(StringDecoder.decode(""));
        sb.append(this.timeInterval);
        sb.append(StringDecoder.decode(""));
        sb.append(this.penaltyType);
        sb.append(StringDecoder.decode(""));
        sb.append(this.itemList);
        sb.append("}");
        return sb.toString();
    }
}
