package com.privera.traincrisis.sw;

public class ConfigLt {

	public static final String PAY_6RMB = "001"; // 联通计费点: 6元
	public static final String PAY_10RMB = "002"; // 联通计费点: 10元
	public static final String PAY_20RMB = "003"; // 联通计费点: 20元
	public static final String PAY_28RMB = "004"; // 联通计费点: 28元
	public static final String PAY_01RMB = "005"; // 联通计费点: 0.1元

	public static final String PAY_JUMP = "006";
	public static final String PAY_OPEN = "007"; // 联通计费点: 解锁
	public static final String PAY_6RMBOPEN = "008"; // 联通计费点: 6元解锁
	/**
	 * Named PAY_30LEFT here but PAY_60LEFT in the other config classes. PAY_InfiniteLeft is 011
	 * here but 013 in ConfigJd.
	 */
	public static final String PAY_30LEFT = "009";
	public static final String PAY_10LEFT = "010";
	public static final String PAY_InfiniteLeft = "011";

}
