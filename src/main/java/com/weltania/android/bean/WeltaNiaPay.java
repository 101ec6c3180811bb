package com.weltania.android.bean;

/** An order of a role; prices in fen. */
public class WeltaNiaPay extends WeltaNiaRole {
    private String orderNum, productId, productName, productDesc, productPrice, productCount;

    public String getOrderNum() { return orderNum; }
    public void setOrderNum(String v) { orderNum = v; }
    public String getProductId() { return productId; }
    public void setProductId(String v) { productId = v; }
    public String getProductName() { return productName; }
    public void setProductName(String v) { productName = v; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String v) { productDesc = v; }
    public String getProductPrice() { return productPrice; }
    public void setProductPrice(String v) { productPrice = v; }
    public String getProductCount() { return productCount; }
    public void setProductCount(String v) { productCount = v; }
}
