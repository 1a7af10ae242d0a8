/*
 * Three-level tree of names: a JsonBean holds a name and a list of CityBean, and each CityBean
 * holds a name and a list of area strings.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class JsonBean {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * Returns name unchanged, the same value that getName gives.
     */
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        /**
         * The leaf level holds plain strings rather than beans, so an area carries only its text.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
