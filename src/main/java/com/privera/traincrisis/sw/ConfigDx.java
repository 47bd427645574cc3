package com.privera.traincrisis.sw;

/**
 * 电信计费点ID配置
 */
public class ConfigDx {

    /**
     * IDs run TOOL1 through TOOL11 in declaration order, and no two fields share a value. Renaming
     * a field leaves its ID unchanged.
     */
    public static final String PAY_6RMB = "TOOL1"; // 电信计费点: 6元
    public static final String PAY_10RMB = "TOOL2"; // 电信计费点: 10元
    public static final String PAY_20RMB = "TOOL3"; // 电信计费点: 20元
    public static final String PAY_28RMB = "TOOL4"; // 电信计费点: 28元
    public static final String PAY_01RMB = "TOOL5"; // 电信计费点: 0.1元

    public static final String PAY_JUMP = "TOOL6";
    public static final String PAY_OPEN = "TOOL7"; // 电信计费点: 解锁
    public static final String PAY_6RMBOPEN = "TOOL8"; // 电信计费点: 6元解锁
    public static final String PAY_60LEFT = "TOOL9";
    public static final String PAY_10LEFT = "TOOL10";
    public static final String PAY_InfiniteLeft = "TOOL11";

}
