/*
 * Extends BaseBean with a data object whose list holds print entries. Each entry carries mac,
 * machine_num and id strings, with no conversion or checks applied.
 */
package com.torvoza.JingYu.Bean;

import com.torvoza.New.api.BaseBean;

import java.util.List;

public class JYPrintListBean extends BaseBean {

    public ListBean data;

    public class ListBean{
        public List<PrintList> list;
    }

    public class PrintList{
        public String mac;
        public String machine_num;
        public String id;
    }

}
