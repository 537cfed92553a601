package com.a3733.gamebox.bean;

public class JBeanIndexIndex extends JBeanBase {
    public static class BannerBean {
        private String image;
        private int radius;
        private double scale;
        private int padding;
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public int getRadius() { return radius; }
        public void setRadius(int radius) { this.radius = radius; }
        public double getScale() { return scale; }
        public void setScale(double scale) { this.scale = scale; }
        public int getPadding() { return padding; }
        public void setPadding(int padding) { this.padding = padding; }
    }
}
