/*
 * Holds a request's outcome: a success flag, an error code, a readable message and a returned
 * value.
 */
package com.evvitix.soeasyessencedynamic.bean;

/**
* @Description 错误提示信息
*/
public class ErrorInfo {
    public int Code;    //当前请求错误对应的错误代号
    public boolean IsTrue;  //返回状态成功或失败  成功为true 失败false
    public String ErrMessage;   //当前请求错误的具体信息（友好正常）
    public String Value;    //后台Value值
    
    public int getCode() {
        return Code;
    }
    public void setCode(int code) {
        Code = code;
    }
    /**
     * IsTrue() and isTrue() both return the same field, so either name reads the flag set by
     * setTrue; the fields are public and can also be written directly.
     */
    public boolean IsTrue() {
        return IsTrue;
    }
    public boolean isTrue() {
        return IsTrue;
    }
    public void setTrue(boolean isTrue) {
        IsTrue = isTrue;
    }
    public String getErrMessage() {
        return ErrMessage;
    }
    public void setErrMessage(String errMessage) {
        ErrMessage = errMessage;
    }
    public String getValue() {
        return Value;
    }
    public void setValue(String value) {
        Value = value;
    }
}
