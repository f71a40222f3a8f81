/*
 * Describes one bike model and its connector: brand, model, year, up to three connector image
 * references, a connector name and a location, all as Strings. It can be built empty and filled
 * through setters, or filled at once by the eight-argument constructor. It implements
 * Serializable, so instances can be written with Java object serialization.
 */
package net.briletra.diagnostic.Database;

import java.io.Serializable;

public class Bike implements Serializable {
    private String brandName;
    private String modelName;
    /**
     * Year is kept as a String, so no range or format is enforced.
     */
    private String year;
    private String connectorImage1;
    private String connectorImage2;
    private String connectorImage3;
    private String connectorName;
    private String location;

    /**
     * Leaves every field null until its setter is called.
     */
    public Bike(){}

    /**
     * Argument order matters because all eight parameters are Strings. Swapping, say, modelName
     * and year compiles without error and silently stores the wrong values.
     */
    public Bike(String brandName, String modelName, String year, String connectorImage1, String connectorImage2, String connectorImage3, String connectorName, String location) {
        this.brandName = brandName;
        this.modelName = modelName;
        this.year = year;
        this.connectorImage1 = connectorImage1;
        this.connectorImage2 = connectorImage2;
        this.connectorImage3 = connectorImage3;
        this.connectorName = connectorName;
        this.location = location;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getConnectorImage1() {
        return connectorImage1;
    }

    public void setConnectorImage1(String connectorImage1) {
        this.connectorImage1 = connectorImage1;
    }

    public String getConnectorImage2() {
        return connectorImage2;
    }

    public void setConnectorImage2(String connectorImage2) {
        this.connectorImage2 = connectorImage2;
    }

    public String getConnectorImage3() {
        return connectorImage3;
    }

    public void setConnectorImage3(String connectorImage3) {
        this.connectorImage3 = connectorImage3;
    }

    public String getConnectorName() {
        return connectorName;
    }

    public void setConnectorName(String connectorName) {
        this.connectorName = connectorName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
