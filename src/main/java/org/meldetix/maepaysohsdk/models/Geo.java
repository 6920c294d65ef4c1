package org.meldetix.maepaysohsdk.models;

/** A district of the district_list asset. */
public class Geo {
    /**
     * Read from the asset's properties key; null when an entry lacks it.
     */
    private Properties properties;

    public Properties getProperties() { return properties; }
    public void setProperties(Properties properties) { this.properties = properties; }
}
