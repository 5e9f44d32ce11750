/*
 * Names the three sources a winning bid can come from, each reported by its enum constant name.
 */
package com.privitro;

/**
 * 竞价胜出方的来源
 */
public enum BidSource implements AdListener {
    BIDDING, PARALLEL, LOW_FLOOR_PRICE;

    @Override
    public String getName() {
        return name();
    }
}
