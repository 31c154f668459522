/*
 * Login response envelope. Its data holds the user's phone, type, id and authorization flag under
 * my_info. agent_info and merchat_info map to classes with no fields, so none of their contents
 * are kept.
 */
package com.torvoza.New.api;

public class LoginBean extends BaseBean {

    public class Login {

        public MyInfo my_info;
        public AgentInfo agent_info;
        public MerchatInfo merchat_info;

        public class MyInfo {

            public String user_phone;
            public String user_type;
            public String user_id;
            public String is_authorized;

            
        }

        public  class AgentInfo {
        }

        public class MerchatInfo {
        }
    }
    public Login data;
}
