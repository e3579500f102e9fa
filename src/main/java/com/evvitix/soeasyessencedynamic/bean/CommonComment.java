/*
 * Carries one comment record plus a copy of the post it belongs to, so a list screen can draw the
 * comment beside the post's title, images, category and counters from a single object. Every field
 * is private and exposed only through plain getters and setters that neither validate nor copy, so
 * unset numbers read as 0 and unset strings as null. No method here relates the comment fields to
 * the post fields; whatever code fills the object must keep them consistent.
 */
package com.evvitix.soeasyessencedynamic.bean;

/**
* @Description 新版的评论POJO，包含作为分类回复到原帖子的对象
*/
public class CommonComment {
    private long cid;   //评论表id
    private int cType;  //评论的业务到类别id
    private long cKeyID;    //业务主键id
    private String content; //评论内容
    private long cUID;  //评论用户id
    private String commentTime; //评论时间
    private String commentTimeTip;  //时间提示
    private String ip;
    private int recmdType;
    private int status;
    private long rootID;
    private String cNick;   //用户昵称
    private String cAvatar; //用户头像
    /**
     * From here down the fields describe the post rather than the comment, and they are set
     * independently of cid and cKeyID.
     */
    private String logo;     //帖子列表Logo
    private String smallLogo;   //帖子列表小图
    private String typeName;    //帖子所属分类名称
    private int I_TypeID;   //帖子所属分类Id
    private int commentNum;  //帖子评论数
    private int clickNum;   //帖子点击数
    private String title;   //帖子标题
    
    public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getSmallLogo() {
		return smallLogo;
	}
	public void setSmallLogo(String smallLogo) {
		this.smallLogo = smallLogo;
	}
	public int getI_TypeID() {
		return I_TypeID;
	}
	/**
	 * Assigns without this. because the parameter is i_TypeID with a lowercase i; renaming the
	 * parameter to I_TypeID would make this line assign the parameter to itself and leave the
	 * field unchanged.
	 */
	public void setI_TypeID(int i_TypeID) {
		I_TypeID = i_TypeID;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public int getClickNum() {
		return clickNum;
	}
	public void setClickNum(int clickNum) {
		this.clickNum = clickNum;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public String getcNick() {
		return cNick;
	}
	public void setcNick(String cNick) {
		this.cNick = cNick;
	}
	public String getcAvatar() {
		return cAvatar;
	}
	public void setcAvatar(String cAvatar) {
		this.cAvatar = cAvatar;
	}
	public long getCid() {
		return cid;
	}
	public void setCid(long cid) {
		this.cid = cid;
	}
	public int getcType() {
		return cType;
	}
	public void setcType(int cType) {
		this.cType = cType;
	}
	public long getcKeyID() {
		return cKeyID;
	}
	public void setcKeyID(long cKeyID) {
		this.cKeyID = cKeyID;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public long getcUID() {
		return cUID;
	}
	public void setcUID(long cUID) {
		this.cUID = cUID;
	}
	public String getCommentTime() {
		return commentTime;
	}
	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}
	public String getCommentTimeTip() {
		return commentTimeTip;
	}
	public void setCommentTimeTip(String commentTimeTip) {
		this.commentTimeTip = commentTimeTip;
	}
	public int getRecmdType() {
		return recmdType;
	}
	public void setRecmdType(int recmdType) {
		this.recmdType = recmdType;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public long getRootID() {
		return rootID;
	}
	public void setRootID(long rootID) {
		this.rootID = rootID;
	}

    @Override
    public String toString() {
        // Prints only the comment-side fields from cid to rootID; nick, avatar and all the post
        // fields never appear, so a logged instance won't show which post a comment came from.
        return "Comment [cid=" + cid + ", cType=" + cType + ", cKeyID="
                + cKeyID + ", content=" + content + ", cUID=" + cUID + ", commentTime=" + commentTime
                + ", commentTimeTip=" + commentTimeTip + ", recmdType=" + recmdType + ", status=" + status
                + ", ip=" + ip + ", rootID=" + rootID + "]";
    }
}
