/*
 * Plain holder of one district's properties, reached through Geo.getProperties. Every field has a
 * getter and a setter that store and return values unchanged, with no checks.
 */
package org.meldetix.maepaysohsdk.models;

/** A district's names and codes (the asset's "properties"). */
public class Properties {
    private String ST;
    private String STPCODE;
    private String DTPCODE;
    /**
     * shapeLeng and shapeArea are primitives, so an unset value reads as 0.0 rather than null, and
     * a zero cannot be told apart from a missing value.
     */
    private double shapeLeng;
    private double shapeArea;
    /**
     * DTMya, myanmar3 and zawgyione are three separate text slots; nothing here converts one into
     * another.
     */
    private String DTMya;
    private String myanmar3;
    private String zawgyione;
    private String state;

    public String getST() { return ST; }
    public void setST(String ST) { this.ST = ST; }
    public String getSTPCODE() { return STPCODE; }
    public void setSTPCODE(String STPCODE) { this.STPCODE = STPCODE; }
    public String getDTPCODE() { return DTPCODE; }
    public void setDTPCODE(String DTPCODE) { this.DTPCODE = DTPCODE; }
    public double getShapeLeng() { return shapeLeng; }
    public void setShapeLeng(double shapeLeng) { this.shapeLeng = shapeLeng; }
    public double getShapeArea() { return shapeArea; }
    public void setShapeArea(double shapeArea) { this.shapeArea = shapeArea; }
    public String getDTMya() { return DTMya; }
    public void setDTMya(String DTMya) { this.DTMya = DTMya; }
    public String getMyanmar3() { return myanmar3; }
    public void setMyanmar3(String myanmar3) { this.myanmar3 = myanmar3; }
    public String getZawgyione() { return zawgyione; }
    public void setZawgyione(String zawgyione) { this.zawgyione = zawgyione; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
}
