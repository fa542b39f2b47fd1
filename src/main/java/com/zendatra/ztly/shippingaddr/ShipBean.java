/*
 * Holds the saved shipping-address reply. num is the status that ShipAddrActivity compares with 2,
 * the three adr id fields hold the region ids, and the adr strings hold the names and text it
 * displays. The activity copies these values into its views and ids in onEventGetShipAddr.
 */
package com.zendatra.ztly.shippingaddr;

public class ShipBean {

    private String adraddr;
    /**
     * Status code; 2 is the value the activity treats as success.
     */
    private int num;

    /**
     * These default to -1, the value ShipAddrActivity treats as not chosen, so an id the reply
     * leaves unset keeps that meaning.
     */
    private int adrpri = -1;
    private int adrcity = -1;
    private int adrqxian = -1;
    private String adrname;
    private String adrtel;
    private String adrsheng;
    private String adrshi;
    private String adrxian;

    public String getAdraddr() {
        return adraddr;
    }

    public void setAdraddr(String adraddr) {
        this.adraddr = adraddr;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAdrpri() {
        return adrpri;
    }

    public void setAdrpri(int adrpri) {
        this.adrpri = adrpri;
    }

    public int getAdrcity() {
        return adrcity;
    }

    public void setAdrcity(int adrcity) {
        this.adrcity = adrcity;
    }

    public int getAdrqxian() {
        return adrqxian;
    }

    public void setAdrqxian(int adrqxian) {
        this.adrqxian = adrqxian;
    }

    public String getAdrname() {
        return adrname;
    }

    public void setAdrname(String adrname) {
        this.adrname = adrname;
    }

    public String getAdrtel() {
        return adrtel;
    }

    public void setAdrtel(String adrtel) {
        this.adrtel = adrtel;
    }

    public String getAdrsheng() {
        return adrsheng;
    }

    public void setAdrsheng(String adrsheng) {
        this.adrsheng = adrsheng;
    }

    public String getAdrshi() {
        return adrshi;
    }

    public void setAdrshi(String adrshi) {
        this.adrshi = adrshi;
    }

    public String getAdrxian() {
        return adrxian;
    }

    public void setAdrxian(String adrxian) {
        this.adrxian = adrxian;
    }
}
