/*
 * Response carrying a set of module URLs and a gray-release flag for the home page. The outer
 * object holds one nested bean, reached through its getter and setter, and the bean keeps each URL
 * as a private string with plain accessors. Callers read getUrlinfo() and then the field they
 * need; getUrlinfo() returns null until the field is set.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class GetGrayUrlRet extends net.belterio.jy.jyjy.model.Result implements Serializable {


    private static final long serialVersionUID = 1L;
    /**
     * Private, so outside code reads and writes it through getUrlinfo and setUrlinfo.
     */
    private UrlinfoBean urlinfo;

    public UrlinfoBean getUrlinfo() {
        return urlinfo;
    }

    public void setUrlinfo(UrlinfoBean urlinfo) {
        this.urlinfo = urlinfo;
    }

    /**
     * Must be Serializable: the outer response is Serializable and holds this bean as a field, so
     * Java serialization of the response would otherwise throw NotSerializableException.
     */
    public static class UrlinfoBean implements Serializable {
        //urlnews : String 资讯url
        private String urlnews;
        //urlhomeedu : String 家校互动url
        private String urlhomeedu;
        //isindexgray : String 0 否       1是	1灰度 0不灰度（0否、1是）
        private String isindexgray;
        //urlwmh : String 我美好url
        private String urlwmh;
        //urlschoolpay : String 缴费url
        private String urlschoolpay;
        //urlschoolapp : String 门户应用url
        private String urlschoolapp;
        //urlpublicservice : String 公共服务url
        private String urlpublicservice;

        public String getUrlnews() {
            return urlnews;
        }

        public void setUrlnews(String urlnews) {
            this.urlnews = urlnews;
        }

        public String getUrlhomeedu() {
            return urlhomeedu;
        }

        public void setUrlhomeedu(String urlhomeedu) {
            this.urlhomeedu = urlhomeedu;
        }

        /**
         * Returns the raw flag text, "1" for gray and "0" for not; callers compare the string
         * themselves.
         */
        public String getIsindexgray() {
            return isindexgray;
        }

        public void setIsindexgray(String isindexgray) {
            this.isindexgray = isindexgray;
        }

        public String getUrlwmh() {
            return urlwmh;
        }

        public void setUrlwmh(String urlwmh) {
            this.urlwmh = urlwmh;
        }

        public String getUrlschoolpay() {
            return urlschoolpay;
        }

        public void setUrlschoolpay(String urlschoolpay) {
            this.urlschoolpay = urlschoolpay;
        }

        public String getUrlschoolapp() {
            return urlschoolapp;
        }

        public void setUrlschoolapp(String urlschoolapp) {
            this.urlschoolapp = urlschoolapp;
        }

        public String getUrlpublicservice() {
            return urlpublicservice;
        }

        public void setUrlpublicservice(String urlpublicservice) {
            this.urlpublicservice = urlpublicservice;
        }
    }
}
