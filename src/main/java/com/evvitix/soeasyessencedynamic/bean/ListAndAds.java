/*
 * Pairs a list of comments with a list of AdvertModel objects so both can be returned as one
 * result; both lists stay null until a setter is called.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.util.List;

public class ListAndAds {
    private List<CommonComment> comments;
    private List<AdvertModel> advertModels;
    
    public List<CommonComment> getComments() {
        return comments;
    }
    public void setComments(List<CommonComment> comments) {
        this.comments = comments;
    }
    public List<AdvertModel> getAdvertModels() {
        return advertModels;
    }
    public void setAdvertModels(List<AdvertModel> advertModels) {
        this.advertModels = advertModels;
    }
}
