/*
 * Application key and ID strings, kept as public constants.
 */
package com.privera.traincrisis.sw;

/**
 * 游戏配置
 */
public class GameConfig {
    public static final String APPKEY="YOUR_APP_KEY";
     public static final String APPID="YOUR_APP_ID";
}
