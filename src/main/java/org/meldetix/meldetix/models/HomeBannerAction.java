package org.meldetix.meldetix.models;

/**
 * The home banner as the backend's HomeBannerAction server message describes it.
 */
public class HomeBannerAction {

    /**
     * A single shared instance; all fields are public and null until set.
     */
    public static HomeBannerAction homeBannerAction = new HomeBannerAction();

    public String messageToDisplayAtTop;
    public String messageToDisplayBottom;
    public String url;
    public String actionBarTitle;
    public String activityToGoClassName;
}
