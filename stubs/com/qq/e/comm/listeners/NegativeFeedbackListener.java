// Stand-in for Tencent GDT (com.qq.e) NegativeFeedbackListener.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
