/*
 * Gson target for one browse/list entry: the field names match the JSON keys as written,
 * snake_case here, and numbers in the JSON arrive as text, such as 1 as "1".
 */
package com.ixritor.loan.bean;

public class BrowseListBean {
    private String logo, name, lower_limit_amount, upper_limit_amount, rate, lower_limit_stage, upper_limit_stage;

    public String getLogo() { return logo; }
    public String getName() { return name; }
    public String getLower_limit_amount() { return lower_limit_amount; }
    public String getUpper_limit_amount() { return upper_limit_amount; }
    public String getRate() { return rate; }
    public String getLower_limit_stage() { return lower_limit_stage; }
    public String getUpper_limit_stage() { return upper_limit_stage; }
}
