/*
 * Holds one home-page item (title, images, type, summary, creation time and a display flag) and
 * lets Android pass it between components as a Parcelable. writeToParcel writes the nine fields in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two sequences must change together, or values land in the wrong fields.
 */
package com.evvitix.soeasyessencedynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 首页的Model对象
 */
public class HomePageModel implements Parcelable {
    private int inforId;    //信息id
    private String Title;   //资讯标题
    private String SmallLogo;    //资讯列表logo
    private String Logo;    //资讯正文图片logo
    private int typeId;       //资讯所属类型id
    private String content; //简要描述信息
    private String creatTime; //创建时间
    private String typeName;    //类型名称
    /**
     * flag is an int whose values have no meaning defined in this class; the code that builds or
     * draws the item decides which image position each value means.
     */
    private int flag;   //标识图片显示在哪个位置
    
    public int getFlag() {
        return flag;
    }
    public void setFlag(int flag) {
        this.flag = flag;
    }
    public int getInforId() {
        return inforId;
    }
    public void setInforId(int inforId) {
        this.inforId = inforId;
    }
    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        Title = title;
    }
    public String getSmallLogo() {
        return SmallLogo;
    }
    public void setSmallLogo(String smallLogo) {
        SmallLogo = smallLogo;
    }
    public String getLogo() {
        return Logo;
    }
    public void setLogo(String logo) {
        Logo = logo;
    }
    public int getTypeId() {
        return typeId;
    }
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getCreatTime() {
        return creatTime;
    }
    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }
    public String getTypeName() {
        return typeName;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    
    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only thing
        // describeContents reports.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset strings round-trip as null without breaking the
        // sequence.
        dest.writeInt(inforId);
        dest.writeString(Title);
        dest.writeString(SmallLogo);
        dest.writeString(Logo);
        dest.writeInt(typeId);
        dest.writeString(content);
        dest.writeString(creatTime);
        dest.writeString(typeName);
        dest.writeInt(flag);
    }
    
    /**
     * Android looks up this static field by the name CREATOR to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<HomePageModel> CREATOR = new Creator<HomePageModel>() {
        
        @Override
        public HomePageModel createFromParcel(Parcel source) {
            return new HomePageModel(source);
        }
        
        @Override
        public HomePageModel[] newArray(int size) {
            return new HomePageModel[size];
        }
    };
    
    public HomePageModel(Parcel source) {
        setInforId(source.readInt());
        setTitle(source.readString());
        setSmallLogo(source.readString());
        setLogo(source.readString());
        setTypeId(source.readInt());
        setContent(source.readString());
        setCreatTime(source.readString());
        setTypeName(source.readString());
        setFlag(source.readInt());
    }
    /**
     * The no-arg constructor leaves every field at 0 or null, for callers that fill the item
     * through setters.
     */
    public HomePageModel() {
        super();
    }
    
    @Override
    public String toString() {
        return "HomePageModel [inforId=" + inforId + ", Title=" + Title
                + ", SmallLogo=" + SmallLogo + ", Logo=" + Logo
                + ", typeId=" + typeId + ", content=" + content
                + ", creatTime=" + creatTime + ", typeName=" + typeName
                + ", flag=" + flag + "]";
    }
}
