/*
 * Plain data holder for a buy-now response, which OrderActivity passes to BaseInternet.getData as
 * the type to parse into. It holds integer ids such as keyz and oid, text fields such as title,
 * img, money, name and tel, and the numbers memtgnum and crmemprize. Only keyz and num have
 * setters; every other field has a getter alone, and money is kept as a String while crmemprize is
 * a double.
 */
package com.zendatra.ztly.order;

public class orderBean {
    private int keyz;//订单编号
    private int num;
    private int oid;
    private String order;
    private String img;
    private String title;
    private String appname;
    private String money;
    private String name;
    private String tel;
    private String bianhao;
    private int memtgnum;
    private double crmemprize;

    public int getKeyz() {
        return keyz;
    }

    public void setKeyz(int keyz) {
        this.keyz = keyz;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOid() {
        return oid;
    }

    public String getOrder() {
        return order;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getAppname() {
        return appname;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getBianhao() {
        return bianhao;
    }

    public int getMemtgnum() {
        return memtgnum;
    }

    public double getCrmemprize() {
        return crmemprize;
    }
}
