/*
 * Gives a bid-result source a name; BidSource implements it with its constant names.
 */
package com.privitro;

/**
 * 竞价结果的来源
 */
public interface AdListener {
    String getName();
}
