/*
 * Plain holder for a car name and two int values, CarImg and CarImgY. Unlike its neighbours, it
 * does not extend BaseBean.
 */
package com.yc.drvingtrain.ydj.mode.bean.myfragment_bean;

public class CarTypeBean {
    /**
     * An int rather than a string; this class gives it no meaning.
     */
    private int CarImg;
    private String CarName;
    private int CarImgY;

    public int getCarImgY() {
        return CarImgY;
    }

    public void setCarImgY(int carImgY) {
        CarImgY = carImgY;
    }

    public int getCarImg() {
        return CarImg;
    }

    public void setCarImg(int carImg) {
        CarImg = carImg;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }
}
