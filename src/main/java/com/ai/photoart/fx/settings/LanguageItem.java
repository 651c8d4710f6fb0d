/*
 * Holds one entry of the language list: a display name shown in a row, a language value that is
 * saved and compared as the selection, and an optional icon resource.
 */
package com.ai.photoart.fx.settings;

public class LanguageItem {
    /**
     * Boxed Integer, so it stays null when the two-argument constructor is used.
     */
    private Integer iconRes;
    private String countryName;
    private String language;

    public LanguageItem(Integer icCountry, String tvCountry, String language) {
        this.iconRes = icCountry;
        this.countryName = tvCountry;
        this.language = language;
    }

    public LanguageItem(String tvCountry, String language) {
        this.countryName = tvCountry;
        this.language = language;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setIconRes(Integer icCountry) {
        this.iconRes = icCountry;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountryName(String tvCountry) {
        this.countryName = tvCountry;
    }
}
