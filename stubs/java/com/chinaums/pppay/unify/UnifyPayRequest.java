// Stand-in for the China UMS pay plugin: one payment request (channel and the order's pay data).
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
