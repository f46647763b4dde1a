package com.valrovex.lonbonconfig.config;

/**
 * 配置项
 * One value of a section, with whether it changed since it was last reported and when.
 */
public class Config {
    private String section;
    private String key;
    private String value;
    private boolean isChanged;
    private String last_modify;

    public static Config CreateNewConfig(String section, String key, String value) {
        Config config = new Config();
        config.section = section;
        config.key = key;
        config.value = value;
        // A new config counts as a change, so setValue reports it.
        config.isChanged = true;
        return config;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getIsChanged() {
        return isChanged;
    }

    public void setIsChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public void setLast_modify(String last_modify) {
        this.last_modify = last_modify;
    }
}
