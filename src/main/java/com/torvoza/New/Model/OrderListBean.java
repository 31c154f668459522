/*
 * Response holder whose data list carries order records. Every field is a String, including
 * numeric-looking ones such as weight, postage and print_num, so callers parse them before doing
 * arithmetic. OrderBean is a non-static inner class, so each instance belongs to an enclosing
 * OrderListBean.
 */
package com.torvoza.New.Model;

import com.torvoza.New.api.BaseBean;

import java.util.List;

public class OrderListBean extends BaseBean {

    public List<OrderBean> data;

    public  class OrderBean {
        public String id;
        public String order_num;
        public String recipient;
        public String recipient_tel;
        public String transport_num;
        public String weight;
        public String postage;
        public String service_note;
        public String content;
        public String goods_desc;
        public String goods_num;
        public String num_meters;
        public String user_name;
        public String create_at;
        public String print_time;
        public String address;
        public String client_name;
        public String city;
        public String out_at;
        public String transport_way;
        public String print_num;
        public String area;
        public String province;
    }
}
