/*
 * Bundles a list of MenusMode objects with a list of AdvertModel objects as one value; unlike
 * ListHomePageAds, both lists start null until they are set.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.util.List;

public class MenusModeAdsLists {
    private List<MenusMode> menusModes;
    private List<AdvertModel> advertModels;
    
    public List<MenusMode> getMenusModes() {
        return menusModes;
    }
    public void setMenusModes(List<MenusMode> menusModes) {
        this.menusModes = menusModes;
    }
    public List<AdvertModel> getAdvertModels() {
        return advertModels;
    }
    public void setAdvertModels(List<AdvertModel> advertModels) {
        this.advertModels = advertModels;
    }
}
