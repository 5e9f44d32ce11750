// Stand-in for the keep-alive library (com.yzytmac.libkeepalive): the native player does nothing here.
package com.yzytmac.libkeepalive;

public class NativeKeepAlive {
    public static void playMusic() {
    }
}
