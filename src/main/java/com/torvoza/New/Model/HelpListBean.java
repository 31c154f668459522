/*
 * Response holder whose data field lists entries, each with id, title and content strings.
 */
package com.torvoza.New.Model;

import com.torvoza.New.api.BaseBean;

import java.util.List;

public class HelpListBean extends BaseBean {

    public List<HelpList> data;

    public class HelpList{
        public String id;
        public String title;
        public String content;
    }
}
