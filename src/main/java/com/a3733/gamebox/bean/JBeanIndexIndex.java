/*
 * Scopes BannerBean, an index banner entry of image, radius, scale and padding, all read through
 * getters only.
 */
package com.a3733.gamebox.bean;

public class JBeanIndexIndex extends JBeanBase {
    public static class BannerBean {
        private String image;
        private int radius;
        private double scale;
        private int padding;
        public String getImage() { return image; }
        public int getRadius() { return radius; }
        public double getScale() { return scale; }
        public int getPadding() { return padding; }
    }
}
