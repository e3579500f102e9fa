/*
 * Carries a result with a success flag and an error message alongside a user name, an e-mail and
 * an App_ID value, and is Serializable so it can be stored or passed as a whole.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.io.Serializable;

public class UserInfo implements Serializable{
    private static final long serialVersionUID = 5386282714853462474L;
    private boolean IsTrue;
    private String ErrMessage;
    private String UserName;
    private String Email;
    private int App_ID;
    
    public int getApp_ID() {
        return App_ID;
    }
    public void setApp_ID(int app_ID) {
        App_ID = app_ID;
    }
    public String getEmail() {
        return Email;
    }
    public void setEmail(String email) {
        Email = email;
    }
    public String getUserName() {
        return UserName;
    }
    public void setUserName(String userName) {
        UserName = userName;
    }
    public String getErrMessage() {
        return ErrMessage;
    }
    public void setErrMessage(String errMessage) {
        ErrMessage = errMessage;
    }
    /**
     * The getter is named isIsTrue because the bean prefix is added to a field already called
     * IsTrue.
     */
    public boolean isIsTrue() {
        return IsTrue;
    }
    public void setIsTrue(boolean isTrue) {
        IsTrue = isTrue;
    }
    
}
