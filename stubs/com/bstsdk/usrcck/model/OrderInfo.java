// Stand-in for the channel's SDK (outside code): an order.
package com.bstsdk.usrcck.model;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class OrderInfo {
    private String cpOrderID, goodsID, goodsName, goodsDesc, extrasParams;
    private double amount;
    private int count;
}
