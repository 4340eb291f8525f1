/*
 * Holds nested static bean types only, since the outer class has no fields: a province is an
 * EntityBean, its cities are CityBeans and each city's areas are AreaBeans, each level reached
 * through the list getter of the level above.
 */
package mireto.chiyu.activity.address.entity;

import java.util.List;

/**
 * Regions as a tree for the location wheel: provinces, their cities and the cities' areas.
 */
public class WheelLocationEntity {

    public static class EntityBean {

        private int id;
        private String name;
        /**
         * Null until setCity is called; the setter stores the given list itself, so later changes
         * to that list show up here.
         */
        private List<CityBean> city;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        /**
         * A city under one province, with its own id, name and list of areas.
         */
        public static class CityBean {

            private int id;
            private String name;
            private List<AreaBean> area;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<AreaBean> getArea() {
                return area;
            }

            public void setArea(List<AreaBean> area) {
                this.area = area;
            }

            /**
             * Leaf of the tree: an id and a name, with no list below.
             */
            public static class AreaBean {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
