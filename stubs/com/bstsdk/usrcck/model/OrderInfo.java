// Stand-in for the channel's SDK (outside code): an order, kept by name.
package com.bstsdk.usrcck.model;

import java.util.HashMap;

public class OrderInfo extends HashMap<String, Object> {
    public String getCpOrderID() { return (String) get("cpOrderID"); }
    public void setCpOrderID(String v) { put("cpOrderID", v); }
    public void setAmount(double v) { put("amount", v); }
    public void setCount(int v) { put("count", v); }
    public void setGoodsID(String v) { put("goodsID", v); }
    public void setGoodsName(String v) { put("goodsName", v); }
    public void setGoodsDesc(String v) { put("goodsDesc", v); }
    public void setExtrasParams(String v) { put("extrasParams", v); }
}
