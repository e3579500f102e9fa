/*
 * Bundles the home-page items with the AdvertModel objects into one value.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.util.ArrayList;
import java.util.List;

public class ListHomePageAds {
    private List<HomePageModel> pageModels;
    private List<AdvertModel> advertModels;
    
    /**
     * The fields have no initializers, so both null checks always pass and every new instance
     * starts with two empty lists; only the setters can later make either one null.
     */
    public ListHomePageAds(){
        if (pageModels == null){
            pageModels = new ArrayList<HomePageModel>();
        }
        if (advertModels == null) {
            advertModels = new ArrayList<AdvertModel>();
        }
    }
    
    public List<HomePageModel> getPageModels() {
        return pageModels;
    }
    public void setPageModels(List<HomePageModel> pageModels) {
        this.pageModels = pageModels;
    }
    public List<AdvertModel> getAdvertModels() {
        return advertModels;
    }
    public void setAdvertModels(List<AdvertModel> advertModels) {
        this.advertModels = advertModels;
    }
}
