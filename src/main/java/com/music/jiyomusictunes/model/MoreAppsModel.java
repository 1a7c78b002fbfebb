/*
 * Holds one app offered on the exit screen: a display name, a logo address and a link that a tap
 * opens. The id can be set but has no getter, so nothing here reads it back.
 */
package com.music.jiyomusictunes.model;

/**
 * One entry of the more-apps server's "recent_app" list.
 */
public class MoreAppsModel {
    private String id;
    private String app_name;
    private String app_logo;
    private String app_url;

    public void setId(String id) {
        this.id = id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
