/*
 * Billing-point ID constants, each a three-digit string code named for the amount or purchase it
 * stands for, as the inline notes give.
 */
package com.privera.traincrisis.sw;

/**
 * 计费点ID配置
 */
public class ConfigJd {

    public static final String PAY_6RMB = "001"; // 计费点: 6元
    public static final String PAY_10RMB = "002"; // 计费点: 10元
    public static final String PAY_20RMB = "003"; // 计费点: 20元
    public static final String PAY_28RMB = "004"; // 计费点: 28元
    public static final String PAY_01RMB = "005"; // 计费点: 0.1元

    public static final String PAY_JUMP = "006";
    public static final String PAY_OPEN = "007"; // 计费点: 解锁
    public static final String PAY_6RMBOPEN = "008"; // 计费点: 6元解锁
    public static final String PAY_60LEFT = "009";
    public static final String PAY_10LEFT = "010";
    /**
     * Code 013 sits out of order because 011 and 012 are taken by the two entries below.
     */
    public static final String PAY_InfiniteLeft = "013";

    public static final String PAY_10RMB_LEFT =  "011";
    public static final String PAY_10RMB_RIGHT = "012";

}
