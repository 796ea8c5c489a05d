/*
 * Serializable page of point records: public paging counts plus a list of ContentEntity rows, each
 * holding ids, names, an integral amount and time strings.
 */
package com.dallerio.xiamen.bean.integral;

import java.io.Serializable;
import java.util.List;

public class CardIntegralBean implements Serializable {
    
    public List<ContentEntity> content;
    public int page;
    public int total_integral;
    public int total_pages;
    public int total_elements;

    /**
     * Nested row type whose stadium_img is declared Object, unlike the other text fields, so it
     * accepts a value of any shape.
     */
    public static class ContentEntity {
        public int id ;
        public String name ;
        public int integral ;
        public String stadium_name ;
        public String stadium_address ;
        public Object stadium_img ;
        public String activity_time ;
        public String category_name ;
        public int category_id ;
        public int signinrecord_id ;
        public int stadium_id ;
        public String creation_time ;

    }

}
