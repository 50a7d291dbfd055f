package com.jalnotia.dictionary.awabeapp;

import java.io.Serializable;

/**
 * One app of the jalnotia-app list. Serializable, so it travels as the EXTRA_APP_ENTRY extra.
 */
public class AppEntry implements Serializable {
    private String strpackage;
    private String name;
    private String description;

    public AppEntry(String strpackage, String name, String description) {
        this.strpackage = strpackage;
        this.name = name;
        this.description = description;
    }

    public String getStrpackage() {
        return strpackage;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The icon lives on the icon server under the package name.
     */
    public String getUrlIcon() {
        return DefJalnotiaApp.URL_ICON_APP + strpackage + DefJalnotiaApp.TYPE_IMAGE_ICON_APP;
    }
}
