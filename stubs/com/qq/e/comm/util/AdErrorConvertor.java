// Stand-in for Tencent GDT (com.qq.e) AdErrorConvertor.
package com.qq.e.comm.util;

public class AdErrorConvertor {
    public static AdError formatErrorCode(int code) {
        return new AdError(code, String.valueOf(code));
    }
}
