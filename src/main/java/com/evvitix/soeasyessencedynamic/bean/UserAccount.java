/*
 * Holds the user profile returned by the server, plus a password kept alongside it, and makes it
 * Parcelable so it can be handed between Android components. writeToParcel writes fourteen values
 * in field order, and the Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order through the setters. The copy constructor builds a new account from an existing one
 * with a different password, and the no-arg constructor leaves everything at 0 or null.
 */
package com.evvitix.soeasyessencedynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 从服务器获取的用户信息
 */
public class UserAccount implements Parcelable{
	private int uId;            // 用户uid
    private String userName;    // 用户名  null
    private String myToken;     // 口令  null
    private String diminutive;  // 昵称  null
    private String realName;    // 真实名字  null
    private String mobile;      // 移动电话
    private String email;       // 邮箱  null
    /**
     * age is kept as a string, so it is parcelled with writeString and any numeric handling
     * happens outside this class.
     */
    private String age;         // 年龄  null
    private String avatar;      // 头像  null
    private String sign;        // 签名  null
    /**
     * The three like fields are plain ints, with no range or meaning checked here.
     */
    private int likePreferential;   // Preferential表示优惠
    private int likeProduct;    //  商品的偏爱
    private int likeBrand;      // 品牌
    
    private String password;//用户密码，另外加的
    
    
    
	@Override
	public String toString() {
		return "UserAccount [uId=" + uId + ", userName=" + userName
				+ ", myToken=" + myToken + ", diminutive=" + diminutive
				+ ", realName=" + realName + ", mobile=" + mobile + ", email="
				+ email + ", age=" + age + ", avatar=" + avatar + ", sign="
				+ sign + ", likePreferential=" + likePreferential
				+ ", likeProduct=" + likeProduct + ", likeBrand=" + likeBrand
				+ ", password=" + password + "]";
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Adding or moving a field means changing this sequence and the Parcel constructor's reads
		// at the same position; the three like ints sit between sign and password, so a mismatch
		// there shifts every later value.
		dest.writeInt(uId);
		dest.writeString(userName);
		dest.writeString(myToken);
		dest.writeString(diminutive);
		dest.writeString(realName);
		dest.writeString(mobile);
		dest.writeString(email);
		dest.writeString(age);
		dest.writeString(avatar);
		dest.writeString(sign);
		dest.writeInt(likePreferential);
		dest.writeInt(likeProduct);
		dest.writeInt(likeBrand);
		dest.writeString(password);
	}
	
/**
 * Android finds this field by the name CREATOR to rebuild accounts from a Parcel; newArray only
 * allocates an array of nulls.
 */
public static final Creator<UserAccount> CREATOR = new Creator<UserAccount>() {
		
		@Override
		public UserAccount createFromParcel(Parcel source) {
			return new UserAccount(source);
		}
		
		@Override
		public UserAccount[] newArray(int size) {
			return new UserAccount[size];
		}
	} ;
	
	public UserAccount(Parcel source) {
		setuId(source.readInt());
		setUserName(source.readString());
		setMyToken(source.readString());
		setDiminutive(source.readString());
		setRealName(source.readString());
		setMobile(source.readString());
		setEmail(source.readString());
		setAge(source.readString());
		setAvatar(source.readString());
		setSign(source.readString());
		setLikePreferential(source.readInt());
		setLikeProduct(source.readInt());
		setLikeBrand(source.readInt());
		setPassword(source.readString());
	}

    /**
     * Copies every profile field from user through its getters and takes the password from psword
     * instead of from user. The strings are shared references, which does no harm because String
     * is immutable. A null user throws NullPointerException on the first getter.
     */
    public UserAccount(UserAccount user, String psword){
           this.uId = user.getuId();
           this.userName = user.getUserName();
           this.myToken = user.getMyToken();
           this.diminutive = user.getDiminutive();
           this.realName = user.getRealName();
           this.mobile = user.getMobile();
           this.email = user.getEmail();
           this.age = user.getAge();
           this.avatar = user.getAvatar();
           this.sign = user.getSign();
           this.likePreferential = user.getLikePreferential();
           this.likeProduct = user.getLikeProduct();
           this.likeBrand = user.getLikeBrand();
           this.password = psword;
    }

	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getLikePreferential() {
		return likePreferential;
	}
	public void setLikePreferential(int likePreferential) {
		this.likePreferential = likePreferential;
	}
	public int getLikeProduct() {
		return likeProduct;
	}
	public void setLikeProduct(int likeProduct) {
		this.likeProduct = likeProduct;
	}
	public int getLikeBrand() {
		return likeBrand;
	}
	public void setLikeBrand(int likeBrand) {
		this.likeBrand = likeBrand;
	}
	
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public int getuId() {
		return uId;
	}
	/**
	 * The setter name keeps the field's lowercase u, so it is setuId rather than setUId; the
	 * Parcel constructor calls it by this name.
	 */
	public void setuId(int uId) {
		this.uId = uId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getMyToken() {
		return myToken;
	}
	public void setMyToken(String myToken) {
		this.myToken = myToken;
	}
	
	public String getDiminutive() {
		return diminutive;
	}
	public void setDiminutive(String diminutive) {
		this.diminutive = diminutive;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
    public UserAccount(){}
}
