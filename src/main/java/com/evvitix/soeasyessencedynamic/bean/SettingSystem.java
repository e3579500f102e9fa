/*
 * Holds the user's personal settings, which are whether images load on Wi-Fi and whether push
 * messages are on, together with the login user name and password.
 */
package com.evvitix.soeasyessencedynamic.bean;

/**
 * @Description 个人设置
 * 设置自己是否在Wifi情况下加载图片，
 * 是否开启消息推送
 */
public class SettingSystem {
    private boolean isWifiLoadImage;
    private boolean isMessagePush;
    private String userName; //登录用户名
    private String password; //登录密码
    
    /**
     * The no-arg constructor leaves both switches false and both strings null.
     */
    public SettingSystem(){}
    
    public SettingSystem(boolean isWifiLoadImage, boolean isMessagePush,
            String userName, String password) {
        this.isWifiLoadImage = isWifiLoadImage;
        this.isMessagePush = isMessagePush;
        this.userName = userName;
        this.password = password;
    }
    public boolean isWifiLoadImage() {
        return isWifiLoadImage;
    }
    /**
     * The setters drop the is prefix (setWifiLoadImage, setMessagePush) while the getters keep it,
     * matching bean naming for boolean properties.
     */
    public void setWifiLoadImage(boolean isWifiLoadImage) {
        this.isWifiLoadImage = isWifiLoadImage;
    }
    public boolean isMessagePush() {
        return isMessagePush;
    }
    public void setMessagePush(boolean isMessagePush) {
        this.isMessagePush = isMessagePush;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    
    
}
