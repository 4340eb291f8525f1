/*
 * Carries a site-information response as public fields: a success flag and message on the outer
 * object, and an InfoEntity with text fields such as title, contact details and logo addresses.
 * Nothing is wrapped in accessors, so code reads and writes the fields directly.
 */
package mireto.chiyu.entity;

public class ExtraInfoEntity {

    public String message;
    public boolean success;
    public InfoEntity entity;

    /**
     * A non-static inner class, so building one in code needs an enclosing instance, as in
     * outer.new InfoEntity().
     */
    public class InfoEntity {
        public String copyright;
        public String logo2;
        public String keywords;
        public String onlineUrl;
        public String onlineImageUrl;
        public String author;
        public String description;
        public String title;
        public String logo4;
        public String logo3;
        public String phone;
        public String logo;
        public String company;
        public String remarks;
        public String email;

        @Override
        public String toString() {
            return "InfoEntity{" +
                    "copyright='" + copyright + '\'' +
                    ", logo2='" + logo2 + '\'' +
                    ", keywords='" + keywords + '\'' +
                    ", onlineUrl='" + onlineUrl + '\'' +
                    ", onlineImageUrl='" + onlineImageUrl + '\'' +
                    ", author='" + author + '\'' +
                    ", description='" + description + '\'' +
                    ", title='" + title + '\'' +
                    ", logo4='" + logo4 + '\'' +
                    ", logo3='" + logo3 + '\'' +
                    ", phone='" + phone + '\'' +
                    ", logo='" + logo + '\'' +
                    ", company='" + company + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", email='" + email + '\'' +
                    '}';
        }
    }

}
